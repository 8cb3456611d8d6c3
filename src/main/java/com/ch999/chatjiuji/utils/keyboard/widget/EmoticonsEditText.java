/*
 * Runs every added emoticon filter on each text change and forwards view size changes to one
 * optional listener. Filters are kept in the order added and all run, one after another, on the
 * same change. appendMention writes a name at the cursor, or at the end when there is no cursor.
 */
package com.ch999.chatjiuji.utils.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ch999.chatjiuji.utils.keyboard.interfaces.EmoticonFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input: runs its emoticon filters on each text change and reports size changes (the
 * chat then keeps its list scrolled to the bottom).
 */
public class EmoticonsEditText extends AppCompatEditText {
    /**
     * Created on the first addEmoticonFilter call, so it stays null while no filter exists.
     */
    private List<EmoticonFilter> mFilterList;
    private OnSizeChangedListener onSizeChangedListener;

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The same filter object can be added twice; it would then run twice per change.
     */
    public void addEmoticonFilter(EmoticonFilter emoticonFilter) {
        if (mFilterList == null) {
            mFilterList = new ArrayList<>();
        }
        mFilterList.add(emoticonFilter);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The null check covers both having no filters and text changes that arrive before any
        // filter is added.
        if (mFilterList != null) {
            for (EmoticonFilter filter : mFilterList) {
                // Each filter gets this view, so it can change the text it is inspecting.
                filter.filter(this, text, start, lengthBefore, lengthAfter);
            }
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        onSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The listener only hears about changes after the view itself has handled the new size.
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    /** Adds "name " after the "@" the user typed (a mention of a group member). */
    public void appendMention(String name) {
        // A negative start means there is no cursor. For example, with "hi @" and the cursor at 4,
        // name "Tom" gives "hi @Tom ".
        int start = getSelectionStart();
        if (start < 0) {
            append(name + " ");
        } else {
            getText().insert(start, name + " ");
        }
    }
}
