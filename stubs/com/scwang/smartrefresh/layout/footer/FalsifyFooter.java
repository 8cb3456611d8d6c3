// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): FalsifyFooter, a blank footer that only lets the content be pulled up; it never loads more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class FalsifyFooter extends View implements RefreshFooter {

    public FalsifyFooter(Context context) {
        this(context, null);
    }

    public FalsifyFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
