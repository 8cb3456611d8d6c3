/*
 * Runs each added item through the converter and places the view on a line chosen by lineTop.
 * After layout, it animates translationX linearly from the container's width to minus the view's
 * width, then removes the view. The converter must be set before addDanmu is called, and the
 * container should already have its size, since the line choice and the start point both read it.
 */
package com.ch999.topic.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A barrage: each added item becomes a view (through the converter) that flies from the right edge
 * to the left on a random line, moving speed pixels per frame, and is removed when it has left.
 * spanList holds the views of every item added so far (callers stop adding at a count). The gravity tells where the lines may be: Gravity.TOP, CENTER
 * and BOTTOM thirds, combined (7 = all).
 */
public class DanmuContainerView<T> extends FrameLayout {
    /** One frame of the flight, in ms. */
    private static final int FRAME_MS = 16;
    /**
     * Bit flags of the vertical thirds; setGravity takes them ORed together, e.g. 1 | 4 = 5 allows
     * the top and bottom thirds only.
     */
    private static final int TOP = 1;
    private static final int CENTER = 2;
    private static final int BOTTOM = 4;

    /**
     * Nothing here removes from spanList, even after a view leaves the layout, so its size counts
     * every item ever added.
     */
    public final List<View> spanList = new ArrayList<>();
    private final Random mRandom = new Random();
    private DanmuConverter<T> mConverter;
    private OnItemClickListener<T> mItemClickListener;
    private int mSpeed = 3;
    private int mGravity = TOP | CENTER | BOTTOM;

    public DanmuContainerView(Context context) {
        super(context);
    }

    public DanmuContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConverter(DanmuConverter<T> converter) {
        mConverter = converter;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void addDanmu(final T item) {
        if (mConverter == null) {
            throw new IllegalStateException("no converter set");
        }
        final View view = mConverter.convert(item);
        view.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(item);
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.topMargin = lineTop();
        addView(view, params);
        spanList.add(view);
        // Flies from the right edge until it has left on the left, speed pixels per frame.
        view.setTranslationX(getWidth());
        // Posted so the view has been measured; the end point must be minus its full width for the
        // view to leave the screen.
        view.post(() -> {
            float from = getWidth();
            float to = -view.getWidth();
            ValueAnimator flight = ValueAnimator.ofFloat(from, to);
            flight.setInterpolator(new LinearInterpolator());
            // Duration is the distance divided by speed, times 16 ms per frame: a 1000 px wide
            // container and a 200 px view with speed 3 give 1200 / 3 * 16 = 6400 ms.
            flight.setDuration((long) ((from - to) / Math.max(1, mSpeed) * FRAME_MS));
            flight.addUpdateListener(animation -> view.setTranslationX((float) animation.getAnimatedValue()));
            flight.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(view);
                }
            });
            flight.start();
        });
    }

    /** The top of a random line among those the gravity allows. */
    private int lineTop() {
        int lineHeight = Math.max(1, mConverter.getSingleLineHeight());
        int lines = Math.max(1, getHeight() / lineHeight);
        List<Integer> allowed = new ArrayList<>();
        for (int i = 0; i < lines; i++) {
            int third = i * 3 / lines;
            int part = third == 0 ? TOP : third == 1 ? CENTER : BOTTOM;
            if ((mGravity & part) != 0) {
                allowed.add(i);
            }
        }
        int line = allowed.isEmpty() ? 0 : allowed.get(mRandom.nextInt(allowed.size()));
        return line * lineHeight;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }
}
