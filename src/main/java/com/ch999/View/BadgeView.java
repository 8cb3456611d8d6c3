/*
 * Shows a count as white 11sp text whose visibility follows its text: every setText, including
 * those from setBadgeCount and setHideOnNull, decides GONE or VISIBLE first. setTargetView moves
 * the badge into a frame together with its target, reusing the target's parent when that is
 * already a frame. The badge's own layout params place it at that frame's top right.
 */
package com.ch999.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small count shown on the top-right corner of another view: setTargetView puts the target and
 * the badge in one frame at the target's place. With hideOnNull a null, empty or "0" text hides
 * the badge.
 */
public class BadgeView extends AppCompatTextView {

    /**
     * True by default, so a new badge, whose constructor sets "0", starts hidden.
     */
    private boolean hideOnNull = true;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        setLayoutParams(lp);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        // Four density-independent pixels: at a density of 2 that is 8 px on each side.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setText("0");
    }

    public void setHideOnNull(boolean hideOnNull) {
        this.hideOnNull = hideOnNull;
        // Setting the current text again reapplies the visibility rule under the new flag.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The text is trimmed before the test, so " 0 " and blank text hide the badge too, while
        // "00" does not.
        if (hideOnNull && (text == null || text.toString().trim().length() == 0 || "0".equals(text.toString().trim()))) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        // The text is stored even while hidden, so turning hideOnNull off later shows it.
        super.setText(text, type);
    }

    public void setBadgeCount(int count) {
        // A count of 0 hides the badge while hideOnNull is on; a negative count shows with its
        // sign.
        setText(String.valueOf(count));
    }

    /** Shows the badge over the target view's top-right corner. */
    public void setTargetView(View target) {
        // The badge first leaves any earlier parent, so it only ever sits over one target.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A null target leaves the badge detached.
        if (target == null) {
            return;
        }
        // A frame parent is used as it is, and the badge, added last, draws above the target. A
        // target without a parent matches neither branch, and the badge stays detached.
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            // The new frame takes the target's index and layout params, so it sits where the
            // target was, and the target then fills the frame.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            parent.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
    }
}
