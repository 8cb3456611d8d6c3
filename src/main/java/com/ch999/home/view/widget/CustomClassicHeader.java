/*
 * Subclasses the SmartRefreshLayout ClassicsHeader so that callers can overwrite its inherited
 * mTextRelease string.
 */
package com.ch999.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CustomClassicHeader extends ClassicsHeader {
    public CustomClassicHeader(Context context) {
        super(context);
    }

    public CustomClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only assigns the field; nothing here redraws the header.
     */
    public void setTextRelease(String text){
        this.mTextRelease = text;
    }
}
