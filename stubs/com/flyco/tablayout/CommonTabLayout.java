// Stand-in for FlycoTabLayout (com.flyco.tablayout): CommonTabLayout, a row of equal tabs (icon + title) built
// from CustomTabEntity data; a click selects the tab and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private final ArrayList<TextView> mTitles = new ArrayList<>();
    private final ArrayList<ImageView> mIcons = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // The indicator colour and the title colours used in updateTabSelection are fixed here,
        // and no XML attribute of the layout is read. FlycoTabLayout instead takes these colours
        // from its styled attributes.
        mIndicatorPaint.setColor(Color.parseColor("#F21C1C"));
        mIndicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        removeAllViews();
        mTitles.clear();
        mIcons.clear();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(mTabEntitys.get(i).getTabTitle());
            tab.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(v -> {
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTitles.add(title);
            mIcons.add(icon);
        }
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    public void setCurrentTab(int currentTab) {
        if (mTabEntitys.isEmpty()) {
            mCurrentTab = currentTab;
            return;
        }
        mCurrentTab = Math.max(0, Math.min(currentTab, mTabEntitys.size() - 1));
        updateTabSelection();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public TextView getTitleView(int tab) {
        return mTitles.get(tab);
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTitles.size(); i++) {
            boolean selected = i == mCurrentTab;
            TextView title = mTitles.get(i);
            title.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            CustomTabEntity entity = mTabEntitys.get(i);
            ImageView icon = mIcons.get(i);
            int res = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            String url = selected ? entity.getTabSelectedIconUrl() : entity.getTabUnselectedIconUrl();
            if (res != 0) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(res);
            } else if (!TextUtils.isEmpty(url)) {
                icon.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(url).into(icon);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentTab < getChildCount()) {
            View tab = getChildAt(mCurrentTab);
            canvas.drawRect(tab.getLeft() + tab.getWidth() / 4f, getHeight() - mIndicatorHeight,
                    tab.getRight() - tab.getWidth() / 4f, getHeight(), mIndicatorPaint);
        }
    }
}
