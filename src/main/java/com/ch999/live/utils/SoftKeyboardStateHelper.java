/*
 * Detects the soft keyboard opening and closing by watching how far the visible window frame
 * shrinks, and relays each change to registered listeners. The constructor registers the helper as
 * a global layout listener on the root view. Each layout pass then runs onGlobalLayout, which
 * compares the current visible bottom with the first one seen and flips the opened state across a
 * pixel threshold. Static helpers show or hide the keyboard through InputMethodManager.
 */
package com.ch999.live.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.LinkedList;
import java.util.List;

//这里使用观察者模式
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private int lastSoftKeyboardHeightInPx;
    private boolean isSoftKeyboardOpened;
    /**
     * Minimum shrink in pixels that counts as a keyboard; constructors passing -1 keep 150.
     */
    private int heightBoundary=150;//px单位键盘高度
    /**
     * Visible-frame bottom recorded on the first layout pass; later passes measure against it.
     */
    private int originScreenHeight;

    public SoftKeyboardStateHelper(View activityRootView) {
        this(activityRootView, false,-1);
    }

    public SoftKeyboardStateHelper(View activityRootView, int heightBoundary) {
        this(activityRootView, false,heightBoundary);
    }

    public SoftKeyboardStateHelper(View activityRootView, boolean isSoftKeyboardOpened,
                                   int heightBoundary) {
        this.activityRootView = activityRootView;
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        if(heightBoundary!=-1){
            this.heightBoundary = heightBoundary;
        }
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        activityRootView.getWindowVisibleDisplayFrame(r);
        // Zero means no baseline yet, so the first pass records one and yields a difference of 0.
        if(originScreenHeight==0){
            originScreenHeight = r.bottom;
        }
        int heightDiff = originScreenHeight - r.bottom;

        // With a baseline of 2000 and a boundary of 150, a bottom of 1200 gives 800, so the state
        // opens and listeners get 800; a difference exactly equal to the boundary changes nothing.
        if (!isSoftKeyboardOpened && heightDiff > heightBoundary) { // if more than heightBoundary pixels, its probably a keyboard...
            isSoftKeyboardOpened = true;
            // Skipped only when the difference equals the last reported height, which a close
            // resets to 0.
            if(lastSoftKeyboardHeightInPx!=heightDiff){
                notifyOnSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < heightBoundary) {
            isSoftKeyboardOpened = false;
            notifyOnSoftKeyboardClosed();
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    private void notifyOnSoftKeyboardOpened(int keyboardHeightInPx) {
        this.lastSoftKeyboardHeightInPx = keyboardHeightInPx;

        // addSoftKeyboardStateListener accepts null, so null entries are skipped here.
        for(SoftKeyboardStateListener listener: listeners) {
            if(listener != null)
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
        }
    }

    private void notifyOnSoftKeyboardClosed() {
        this.lastSoftKeyboardHeightInPx = 0;

        for(SoftKeyboardStateListener listener: listeners) {
            if(listener != null)
                listener.onSoftKeyboardClosed();
        }
    }

    /**
     * 显示键盘
     * @param mInputView 目标输入View
     */
    public static void showKeyboard(Context mContext, View mInputView) {
        InputMethodManager m = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to show even without an explicit user request.
        m.showSoftInput(mInputView, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyBoard(Context mContext, View mInputView) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mInputView.getWindowToken(), 0);
    }

    public boolean isKeyboardOpened(){
        return isSoftKeyboardOpened;
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);
        void onSoftKeyboardClosed();
    }
}
