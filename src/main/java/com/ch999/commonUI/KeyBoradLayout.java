/*
 * A RelativeLayout that forwards size changes to an optional listener and, on KitKat and later,
 * stores the side and top system window insets for callers before the default inset handling runs.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 记录系统窗口的 left、top、right insets 并将其置零，同时回调尺寸变化。
 */
public class KeyBoradLayout  extends RelativeLayout {

    private int[] mInsets = new int[4];//依次保存 left、top、right

    public KeyBoradLayout(Context context) {
        super(context);
    }

    public KeyBoradLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoradLayout(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //w、h 为新尺寸，oldw、oldh 为旧尺寸
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener is null until set; it runs after the superclass has handled the change.
        if (OnResizeListener != null) {
            OnResizeListener.OnResize(w, h, oldw, oldh);
        }
    }
    /**
     * 获取软键盘遮挡部分{@link Rect#left}，{@link Rect#top}，{@link Rect#right}
     */
    public final int[] getInsets() {
        // Returns the live array, so later inset updates show through the same reference.
        return mInsets;
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // Below KitKat nothing is stored, the array stays all zeros and the insets pass through
        // unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            mInsets[0] = insets.left;
            mInsets[1] = insets.top;
            mInsets[2] = insets.right;

            // Zeroed so the superclass, which pads the view from the insets when fitsSystemWindows
            // is set, applies only the bottom one.
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    private OnResizeListener OnResizeListener;

    public void setOnResizeListener(OnResizeListener listener) {
        OnResizeListener = listener;
    }

    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }
}
