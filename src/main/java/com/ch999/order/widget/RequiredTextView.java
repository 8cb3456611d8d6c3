/*
 * Keeps the label text it was created with and rebuilds the displayed text from that label on
 * every setPrefix call, so prefixes never pile up.
 */
package com.ch999.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A form label that can mark its field as required: setPrefix("*") shows a red star in front of
 * the label text, setPrefix("") shows the label alone.
 */
public class RequiredTextView extends AppCompatTextView {

    private CharSequence mLabel;

    public RequiredTextView(Context context) {
        this(context, null);
    }

    public RequiredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once: a later setText changes what is shown but not mLabel, so the next
        // setPrefix brings back the original label.
        mLabel = getText();
    }

    public void setPrefix(String prefix) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (prefix != null && prefix.length() > 0) {
            text.append(prefix);
            // Only the prefix characters are coloured; for example, "*" colours index 0 only.
            text.setSpan(new ForegroundColorSpan(Color.RED), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.append(mLabel);
        setText(text);
    }
}
