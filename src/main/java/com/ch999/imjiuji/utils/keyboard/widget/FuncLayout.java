/*
 * Vertical container that keeps function views by int key and shows at most one at a time.
 * addFuncView registers a view hidden; showFuncView makes that key's view the only visible child,
 * shows the panel and tells every listener it popped; hideAllFuncView hides the whole panel and
 * tells them it closed. mCurrentKey tracks the shown key so toggleFuncView can tell "press the
 * same key again" from "switch to another key".
 */
package com.ch999.imjiuji.utils.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel under the chat input that shows one function view at a time (emoticons, tools,
 * common words), each under its own key; pressing a key again hides the panel.
 */
public class FuncLayout extends LinearLayout {
    /**
     * Maps key to its view; a key can be registered only once.
     */
    private final SparseArray<View> mFuncViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> mListeners = new ArrayList<>();
    /**
     * Integer.MIN_VALUE marks that no key is shown; it is restored whenever the panel hides.
     */
    private int mCurrentKey = Integer.MIN_VALUE;

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Starts hidden, so nothing shows until a key is shown.
        setVisibility(GONE);
    }

    public void addFuncView(int key, View view) {
        // A second view for a key already in use is ignored and the first view stays.
        if (mFuncViews.get(key) != null) {
            return;
        }
        mFuncViews.put(key, view);
        // New views start hidden so adding one never changes what is on screen.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        mListeners.add(listener);
    }

    /** Shows the view of that key, or hides the panel when it is the one shown. */
    public void toggleFuncView(int key) {
        // Both conditions are needed: the same key with the panel hidden (for example after
        // hideAllFuncView) shows it again rather than doing nothing.
        if (getVisibility() == VISIBLE && mCurrentKey == key) {
            hideAllFuncView();
        } else {
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        // An unknown key leaves the panel and current key unchanged and fires no callback.
        if (mFuncViews.get(key) == null) {
            return;
        }
        for (int i = 0; i < mFuncViews.size(); i++) {
            // Every registered view is set, so switching keys hides the previous one in the same
            // pass.
            mFuncViews.valueAt(i).setVisibility(mFuncViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        mCurrentKey = key;
        setVisibility(VISIBLE);
        for (OnFuncKeyBoardListener listener : mListeners) {
            // setVisibility only schedules a new layout, so getHeight here is the height from the
            // last completed layout pass.
            listener.OnFuncPop(getHeight());
        }
    }

    public void hideAllFuncView() {
        // Hiding an already hidden panel fires no OnFuncClose, so listeners only hear real
        // transitions.
        if (getVisibility() == GONE) {
            return;
        }
        setVisibility(GONE);
        mCurrentKey = Integer.MIN_VALUE;
        for (OnFuncKeyBoardListener listener : mListeners) {
            listener.OnFuncClose();
        }
    }

    public boolean isOnSoftKeyboardOrFunc() {
        // Reads only this panel's visibility.
        return getVisibility() == VISIBLE;
    }
}
