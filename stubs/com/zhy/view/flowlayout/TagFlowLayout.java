// Stand-in for flowlayout-lib (com.zhy.view.flowlayout): TagFlowLayout, a FlowLayout of tags from a TagAdapter;
// a click toggles the tag's checked state and calls the
// OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.attach(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView wrapper = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            MarginLayoutParams wrapperLp;
            if (lp instanceof MarginLayoutParams) {
                wrapperLp = new MarginLayoutParams((MarginLayoutParams) lp);
            } else {
                int m = (int) (5 * getResources().getDisplayMetrics().density);
                wrapperLp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                wrapperLp.setMargins(m, m, m, m);
            }
            tagView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            wrapper.addView(tagView);
            addView(wrapper, wrapperLp);
            final int position = i;
            wrapper.setOnClickListener(v -> {
                doSelect((TagView) v, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(((TagView) v).getChildAt(0), position, TagFlowLayout.this);
                }
            });
        }
        applyPreselected();
    }

    void applyPreselected() {
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            boolean checked = mTagAdapter.getPreCheckedList().contains(i);
            setChecked(i, checked);
        }
    }

    private void setChecked(int position, boolean checked) {
        TagView view = (TagView) getChildAt(position);
        view.setChecked(checked);
    }

    /**
     * Toggles with no limit and tells no one but the click listener; the library's TagFlowLayout
     * also honours a max-select count (unlimited by default, and at 1 a click moves the selection)
     * and reports changes to the adapter's selection hooks and an OnSelectListener, which this
     * stub lacks.
     */
    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            setChecked(position, true);
        } else {
            setChecked(position, false);
        }
    }

    /** Wraps a tag view and carries its checked state (children duplicate it for state_checked selectors). */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }
    }
}
