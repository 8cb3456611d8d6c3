/*
 * An image view that carries the page index of one tab, set inside this package through mIndex and
 * read through getIndex.
 */
package com.ch999.commonUI;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** One image tab of a {@link CustomViewTabIndicator}, knowing the page index it stands for. */
public class CustomIndicator extends AppCompatImageView {

    int mIndex;

    public CustomIndicator(Context context) {
        super(context);
    }

    public int getIndex() {
        return mIndex;
    }
}
