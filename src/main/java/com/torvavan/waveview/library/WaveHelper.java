/*
 * Drives a WaveView through three property animations played together: a horizontal shift, a
 * rising water level and a pulsing amplitude. The constructor builds the AnimatorSet but starts
 * nothing. start() shows the wave and runs the set, and cancel() ends it. ObjectAnimator sets each
 * property by name, so WaveView needs float setters matching waveShiftRatio, waterLevelRatio and
 * amplitudeRatio.
 */
package com.torvavan.waveview.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class WaveHelper {

    private WaveView mWaveView;

    private AnimatorSet mAnimatorSet;

    /**
     * Target water level for the rise animation; the constructor always replaces this default.
     */
    private float mProgesss = (float)0.5;

    public WaveHelper(WaveView waveView, float progress, boolean isStartAnim) {
        this.mWaveView = waveView;
        this.mProgesss = progress;
        // Builds the animators right away, so start() and cancel() work at any time after
        // construction.
        initAnimation(isStartAnim);
    }

    /**
     * 启动动画
     */
    public void start() {
        mWaveView.setShowWave(true);

        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }


    /**
     * 初始化动画
     */
    private void initAnimation(boolean isStart) {
        List<Animator> animators = new ArrayList<>();

        // horizontal animation.
        // wave waves infinitely.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(
                mWaveView, "waveShiftRatio", 0f, 1f);
        // The shift goes from 0 to 1 linearly every 1000 ms and then restarts, so the wave scrolls
        // one full shift per second without pausing.
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);

        // vertical animation.
        // water level increases from 0 to mProgesss
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(
                mWaveView, "waterLevelRatio", 0f, mProgesss);

        // With isStart, the level refills from 0 to mProgesss every 10 s forever; otherwise it
        // rises once and stays at mProgesss.
        if (isStart) {
            waterLevelAnim.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            waterLevelAnim.setRepeatCount(0);
        }

        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);

        // amplitude animation.
        // wave grows big then grows small, repeatedly
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(
                mWaveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the amplitude climb from 0.0001 to 0.05 in 5 s and then fall back in 5 s,
        // a 10 s cycle.
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animators.add(amplitudeAnim);

        mAnimatorSet = new AnimatorSet();
        // playTogether starts all three animators at once. The infinitely repeating ones keep the
        // set running until it is ended.
        mAnimatorSet.playTogether(animators);
    }

    /**
     * 关闭动画
     */
    public void cancel() {
        if (mAnimatorSet != null) {
            // end() stops every animator in the set, including the ones that repeat forever.
            mAnimatorSet.end();
        }
    }
}
