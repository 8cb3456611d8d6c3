/*
 * Paints a clickable span in one of two colours, chosen by a pressed flag that the caller toggles
 * with setPressed, and leaves the click action to subclasses.
 */
package com.ch999.commonUI.autolinktextview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span with its own colours for the normal and the pressed state, underlined or not.
 */
public abstract class TouchableSpan extends ClickableSpan {

    private final int normalTextColor;
    private final int pressedTextColor;
    private final boolean underLineEnabled;
    private boolean isPressed;

    public TouchableSpan(int normalTextColor, int pressedTextColor, boolean underLineEnabled) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.underLineEnabled = underLineEnabled;
    }

    public void setPressed(boolean isSelected) {
        isPressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The superclass sets the link colour and underline first. The lines below override both
        // and clear any background highlight.
        super.updateDrawState(textPaint);
        textPaint.setColor(isPressed ? pressedTextColor : normalTextColor);
        textPaint.bgColor = 0;
        textPaint.setUnderlineText(underLineEnabled);
    }
}
