/*
 * Adds a checked flag to a text view and feeds it into the drawable state, so state-list
 * backgrounds and text colours switch whenever setChecked or toggle changes it.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view with a checked state; the state is exposed as android:state_checked so a selector
 * background or text colour follows it.
 */
public class CheckableTextView extends AppCompatTextView implements Checkable {

    /**
     * Shared by all instances and only read, merged into the state array when checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean checked;

    public CheckableTextView(Context context) {
        super(context);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // Skips the drawable refresh when the value does not change.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so mergeDrawableStates has room for state_checked; without it
        // the merge would run past the array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
