/*
 * A ClickableSpan that passes taps to a listener and changes only the underline when drawn.
 */
package com.ch999.user.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link inside a text that calls the given listener when tapped; it keeps the text's own colour
 * and draws no underline.
 */
public class CustomerClickableSpan extends ClickableSpan {

    private final View.OnClickListener listener;

    public CustomerClickableSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener, a tap on the link does nothing instead of failing.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's link colour is not applied and the text keeps
        // its paint colour.
        ds.setUnderlineText(false);
    }
}
