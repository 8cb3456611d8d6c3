/*
 * Paints the text with a left-to-right gradient set as the shader on the text paint. The gradient
 * must span the current width, so it is rebuilt both when the size changes and when the effect is
 * switched on or off. The two colours are fixed in the fields.
 */
package com.ch999.View.suppertext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose text can be painted with a left-to-right gradient (text shader). */
public class SuperTextView extends AppCompatTextView {

    private boolean textShaderEnable;
    private int textShaderStartColor = Color.parseColor("#FF7A45");
    private int textShaderEndColor = Color.parseColor("#F21C1C");

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextShaderEnable(boolean textShaderEnable) {
        this.textShaderEnable = textShaderEnable;
        // Uses the current width; before layout the width is 0, so the shader waits for
        // onSizeChanged.
        updateShader(getWidth());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(w);
    }

    private void updateShader(int width) {
        if (textShaderEnable && width > 0) {
            // The gradient runs from x = 0 to the view's width and is clamped beyond it; on a 300
            // px view the start colour is at the left edge and the end colour at the right, so
            // shorter text shows only part of the range.
            getPaint().setShader(new LinearGradient(0, 0, width, 0, textShaderStartColor, textShaderEndColor,
                    Shader.TileMode.CLAMP));
        } else {
            // Clears the shader, so the normal text colour shows again.
            getPaint().setShader(null);
        }
    }
}
