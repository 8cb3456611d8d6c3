/*
 * Empty-state view that inflates its image and description into itself when constructed, then
 * changes them through setters.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.baseres.R;

public class EmptyFlagView extends LinearLayout {
    private ImageView mFlag;
    private TextView mDescription;

    public EmptyFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_empty_flag, this);
        initView();
    }

    private void initView() {
        mFlag = (ImageView)findViewById(R.id.flag);
        mDescription = (TextView)findViewById(R.id.description);
    }

    public void setFlagSrc(int resId) {
        mFlag.setImageResource(resId);
    }

    /**
     * Also forces the text visible, so setting a description is enough to show it.
     */
    public void setDescription(String description) {
        mDescription.setText(description);
        mDescription.setVisibility(VISIBLE);
    }

    public void setTextSize(float textSize) {
        // TextView.setTextSize(float) reads the value as scaled pixels.
        mDescription.setTextSize(textSize);
    }

    public void setFlagSize(int width, int height) {
        // Edits the image's current layout params in place, in pixels; the new size shows once the
        // view is next laid out.
        mFlag.getLayoutParams().width = width;
        mFlag.getLayoutParams().height = height;
    }
}
