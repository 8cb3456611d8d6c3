/*
 * Overlay that places a square frame around one detected face over a camera preview and spins
 * loading rings inside it. Each constructor ends in init, which inflates the frame layout, hides
 * the frame and starts the two endless rotations once. updateFaces then moves and resizes the
 * frame for each detection, and removeRect and showLoading toggle visibility. The close button
 * finishes the hosting Activity, so the view needs an Activity context.
 */
package com.ch999.facedetect.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ch999.facedetect.R;
import com.ch999.facedetect.util.Util;

public class DrawFacesView extends FrameLayout {
    private int outerSize = 0;
    private RelativeLayout mFaceView;
    private RelativeLayout mLoadingLayout;

    public DrawFacesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DrawFacesView(Context context) {
        this(context, null);
    }

    public DrawFacesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        RelativeLayout mRoot = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_face_rect, null);
        mFaceView = mRoot.findViewById(R.id.layout_face);
        mLoadingLayout = mRoot.findViewById(R.id.layout_loading);
        View mCloseImage = mRoot.findViewById(R.id.img_close);
        mCloseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        addView(mRoot);
        mFaceView.setVisibility(INVISIBLE);
        initLoadingAnimation();
    }

    /**
     * Update the view with the face detected
     */
    public void updateFaces(Matrix matrix, Camera.Face face) {
        if (face != null) {
            RectF rectF = new RectF(face.rect);
            // The caller's matrix must map Camera.Face coordinates, which run from -1000 to 1000,
            // into this view's pixels.
            matrix.mapRect(rectF);
            // 取宽高中较大者作为人脸框边长
            int max = (int) (rectF.width() > rectF.height() ? rectF.width() : rectF.height());
            outerSize = (int) (max * 0.5);
            // Example: a 200 px face gives outerSize 100 and half 50. The frame is 300 px, placed
            // 50 px left of and above the face rect, and the loading layout is 50 px, centred in
            // its parent.
            int half = (outerSize + max) / 6;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(half, half);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mLoadingLayout.setLayoutParams(lp);
            int size = max + outerSize;
            RelativeLayout.LayoutParams lo = new RelativeLayout.LayoutParams(size, size);
            lo.leftMargin = (int) rectF.left - outerSize / 2;
            lo.topMargin = (int) rectF.top - outerSize / 2;

            mFaceView.setLayoutParams(lo);
            mFaceView.setVisibility(VISIBLE);
        } else {
            mFaceView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 移除人脸框
     */
    public void removeRect() {
        mFaceView.setVisibility(INVISIBLE);
        mLoadingLayout.setVisibility(INVISIBLE);
    }

    /**
     * 展示loading动画
     */
    public void showLoading() {
        mLoadingLayout.setVisibility(VISIBLE);
    }

    private void initLoadingAnimation() {
        // Both views are looked up inside the face frame. The ring gets one random period of 5 to
        // 10 s, chosen once per view instance.
        View mRing = mFaceView.findViewById(R.id.face_ring1);
        View mLoading = mFaceView.findViewById(R.id.loading);
        Util.setLoadingAnimation(mRing, Util.getRandomTime(5, 10), true);
        Util.setLoadingAnimation(mLoading, 640, false);
    }
}
