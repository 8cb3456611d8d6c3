/*
 * A full-screen image viewer. onViewCreated loads the URL from the "img" argument into a zoomable
 * PhotoView and fades in a mask. A tap, a released back key or onBackPressed leads to
 * exitFragment, which starts the fade-out and pops the back stack at once, without waiting for the
 * fade to end. When the fade ends, the mask and the view that was passed in are both hidden.
 */
package com.ch999.imjiuji.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ch999.View.photoView.ImageInfo;
import com.ch999.View.photoView.PhotoView;
import com.ch999.imjiuji.R;
import com.gardevex.mylib.utils.AsynImageUtil;

public class BigViweImageFragment extends Fragment {
    public static final String IMAGE_URL = "ima_url";

    private PhotoView mPhotoView;
    private View mask;

    private ImageInfo imageInfo;
    private String img;

    /**
     * The bundle must carry the image URL under the key "img", because that is the key
     * onViewCreated reads.
     */
    public static BigViweImageFragment getInstance(Bundle bundle) {
        BigViweImageFragment fragment = new BigViweImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 返回Fragment绑定的视图布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout parameters of the XML root are not resolved
        // against container.
        return inflater.inflate(R.layout.layout_view_detail, null);
    }

    /**
     * 当调用Fragment.onCreateView()返回之后，Fragment会继续调用onViewCreated()方法。并且该方法的调用一定会发生在onActivityCreated()之前
     *
     * @param view               onCreateView()方法中返回的视图
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPhotoView = (PhotoView) view.findViewById(R.id.image_detail);
        mask = view.findViewById(R.id.mask);
        // The mask fade starts before the image load is requested. mask must already be found,
        // because runEnterAnimation uses it.
        runEnterAnimation();
        // getArguments() must be non-null here; a fragment built without getInstance would fail on
        // this line.
        img = getArguments().getString("img");
        AsynImageUtil.display(img, mPhotoView);
        // The view is made focusable in touch mode and given focus so that key events, above all
        // the back key, reach pressKeyListener.
        mPhotoView.setFocusableInTouchMode(true);
        mPhotoView.requestFocus();
        mPhotoView.setOnKeyListener(pressKeyListener);
        mPhotoView.setOnClickListener(onClickListener);
        mPhotoView.touchEnable(true);
    }

    private View.OnKeyListener pressKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The back key's down event, and any other non-up action, is consumed so that the
                // exit runs once, on release. Other keys return false and pass on.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                exitFragment(v);
                return true;
            } else {
                return false;
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            exitFragment(view);
        }
    };

    /**
     * Fades the mask from transparent to opaque over 300 ms, speeding up as it goes.
     */
    private void runEnterAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300L);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        mask.startAnimation(alphaAnimation);
    }

    private void exitFragment(View v) {
        // The pop does not wait for the exit animation. popFragment runs right after the animation
        // starts.
        runExitAnimation(v);
        popFragment();
    }

    /**
     * Lets a host activity forward its back press. It always returns true, so the caller treats
     * the press as handled.
     */
    public boolean onBackPressed() {
        exitFragment(mPhotoView);
        return true;
    }

    /**
     * Pops the Fragment from the Back Stack
     */
    private void popFragment() {
        // Pops only while resumed; a paused or stopped fragment ignores the exit request.
        if (!isResumed()) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.popBackStack();
        }
    }

    /**
     * Fades the mask from opaque to transparent over 300 ms. Without fillAfter, the mask would
     * snap back to full alpha when the animation ends, so onAnimationEnd sets both the mask and v
     * to GONE.
     */
    public void runExitAnimation(final View v) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300L);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mask.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
            }
        });
        mask.startAnimation(alphaAnimation);
    }
}
