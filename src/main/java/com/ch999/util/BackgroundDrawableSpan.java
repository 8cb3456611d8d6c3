/*
 * A ReplacementSpan that draws its text range inside an outlined rounded box. getSize reserves the
 * text width plus horizontal padding. draw strokes the box in bgColor, paints the text in
 * textColor and puts the paint's original color back. Padding defaults to 16 horizontally and 6
 * vertically, with a corner radius of 50. The setters only take effect in layout done after they
 * are called, since getSize reads them.
 */
package com.ch999.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

public class BackgroundDrawableSpan extends ReplacementSpan {

    private int mRadius;
    private int bgColor;
    private int paddingTop;
    private int paddingLeft;
    private int textColor;

    public BackgroundDrawableSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.paddingLeft = 16;
        this.paddingTop = 6;
        mRadius = 50;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        // With text measuring 40 px and paddingLeft 16, the span reserves 40 + 32 + 10 = 82 px,
        // while the box drawn later ends at x - 1 + 72, leaving slack on the right.
        return (int) paint.measureText(charSequence, start, end) + paddingLeft * 2 + 10; //设置左右边距
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        float left = x + 2;
        int textLength = (int) paint.measureText(charSequence, start, end);
        // With top 0, bottom 40 and paddingTop 6, the box spans y 6 to 35; horizontally it runs
        // from x + 2 to x - 1 + textLength + 2 * paddingLeft.
        RectF r = new RectF(left, top + paddingTop, x - 1 + (textLength + paddingLeft * 2), bottom - paddingTop + 1);
        canvas.drawRoundRect(r, mRadius, mRadius, paint);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // Text starts paddingLeft in from x and sits paddingTop above the baseline y, keeping it
        // inside the stroked box.
        canvas.drawText(charSequence, start, end, x + paddingLeft, y - paddingTop, paint);
        paint.setColor(color);
    }

}
