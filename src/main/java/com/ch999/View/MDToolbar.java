/*
 * Builds a title bar entirely in code: an inner RelativeLayout bar fills the view and holds the
 * back group on the left, the centred title and the right text. Every child view is created in the
 * constructor, so the setters work at any time afterwards. Both side items send their clicks
 * through one listener; while that listener is null, clicks do nothing. onMeasure gives the bar a
 * height of 48dp unless the layout sets an exact one.
 */
package com.ch999.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ch999.baseres.R;

/**
 * The app's title bar: a back item on the left (icon and text), the title in the middle (id
 * "title") and a right item (icon or text); clicks on the side items go to an
 * {@link OnMenuClickListener}.
 */
public class MDToolbar extends RelativeLayout {

    /**
     * onBackClick comes from the whole back group; onRigthClick comes from the right text view,
     * whether or not it carries an icon.
     */
    public interface OnMenuClickListener {
        void onBackClick();

        void onRigthClick();
    }

    /** The bar the views sit on (id base_toolbar): screens drawn under it make it transparent. */
    private RelativeLayout bar;
    /**
     * Holds the back icon and the back text; it is both the click target and what
     * setBackVisibility hides, so the two parts always hide and respond together.
     */
    private LinearLayout backGroup;
    private ImageView backIcon;
    private TextView backView;
    private TextView titleView;
    private TextView rightView;
    private OnMenuClickListener onMenuClickListener;

    public MDToolbar(Context context) {
        this(context, null);
    }

    public MDToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MDToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12dp of horizontal padding on each side item, which widens its touch area.
        int padding = dp(12);
        int textColor = ContextCompat.getColor(context, R.color.font_dark);
        bar = new RelativeLayout(context);
        bar.setId(R.id.base_toolbar);
        // The bar is the only direct child and holds everything else; setToolbarBackgroud colours
        // this bar, not the outer view.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The back item: the icon (id back, an ImageView as screens look it up) and its text.
        backGroup = new LinearLayout(context);
        backGroup.setOrientation(LinearLayout.HORIZONTAL);
        backGroup.setGravity(Gravity.CENTER_VERTICAL);
        backGroup.setPadding(padding, 0, padding, 0);
        backIcon = new ImageView(context);
        backIcon.setId(R.id.back);
        backIcon.setContentDescription("返回");
        backIcon.setImageResource(R.mipmap.icon_back_black);
        backGroup.addView(backIcon, new LinearLayout.LayoutParams(dp(20), dp(20)));
        backView = new TextView(context);
        backView.setPadding(dp(4), 0, 0, 0);
        backView.setTextColor(textColor);
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        backGroup.addView(backView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        bar.addView(backGroup, backParams);

        titleView = new TextView(context);
        titleView.setId(R.id.title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title is at most 3/5 of the screen width (1080 px gives 648), so a long title ends
        // in an ellipsis instead of running under the side items.
        titleView.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 5);
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        bar.addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setId(R.id.right);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        rightView.setTextColor(textColor);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        bar.addView(rightView, rightParams);

        // The listeners read the field at click time, so setOnMenuClickListener can be called or
        // replaced after construction.
        backGroup.setOnClickListener(v -> {
            if (onMenuClickListener != null) {
                onMenuClickListener.onBackClick();
            }
        });
        rightView.setOnClickListener(v -> {
            if (onMenuClickListener != null) {
                onMenuClickListener.onRigthClick();
            }
        });
        // The bar gets its default colour only when the outer view has no background of its own;
        // otherwise the bar stays transparent and the outer background shows through.
        if (getBackground() == null) {
            bar.setBackgroundColor(ContextCompat.getColor(context, R.color.es_w));
        }
    }

    /** The bar takes its standard height (48dp) unless its layout gives it an exact one. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED specs, as wrap_content gives, become exactly 48dp; an exact
        // height from the layout is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 12dp at density 2.625 is 31.5, plus 0.5, which gives 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public void setMainTitle(String title) {
        titleView.setText(title);
    }

    public void setMainTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setMainTitleSize(int sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setBackTitle(String title) {
        backView.setText(title);
    }

    public void setBackTitleColor(int color) {
        backView.setTextColor(color);
    }

    public void setBackIcon(int resId) {
        // The icon keeps its current layout size: 20dp, unless the three-argument form has
        // replaced it.
        backIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setBackIcon(int resId, int width, int height) {
        backIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        // width and height are in pixels, not dp, and the new params replace the 20dp size for all
        // later calls.
        backIcon.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public void setBackVisibility(int visibility) {
        backGroup.setVisibility(visibility);
    }

    public void setRightTitle(String title) {
        rightView.setText(title);
    }

    public void setRightTitleColor(int color) {
        rightView.setTextColor(color);
    }

    public TextView getRightTitleView() {
        return rightView;
    }

    public void setRightIcon(int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        // Places the icon to the right of any right text, at the drawable's intrinsic size.
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setRightIcon(int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        // When no drawable is returned, null is passed on, which clears the right icon.
        if (drawable != null) {
            // Sizes are in pixels; setCompoundDrawables uses the drawable's bounds exactly as they
            // are, so they must be set before the call.
            drawable.setBounds(0, 0, width, height);
        }
        rightView.setCompoundDrawables(null, null, drawable, null);
    }

    public void setRightVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }

    public void setToolbarBackgroud(int color) {
        bar.setBackgroundColor(color);
    }
}
