/*
 * Replaces a run of text with a rounded label. getSize reserves the text width plus padding, and
 * draw paints the rectangle and then the text with the shared Paint, restoring its colour and
 * style afterwards.
 */
package com.ch999.jiujibase.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text as a small rounded label: filled with bgColor, or only outlined in
 * bgColor when fill is false, with the text in textColor.
 */
public class PririlixBackgroundDrawableSpan extends ReplacementSpan {

    private static final int PADDING_LEFT = 10;
    private static final int PADDING_TOP = 4;
    private static final int RADIUS = 6;

    private final int bgColor;
    private final int textColor;
    private final boolean fill;

    public PririlixBackgroundDrawableSpan(int bgColor, int textColor, boolean fill) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.fill = fill;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text plus 10 px on each side plus 8 more, so a 50 px text reserves 78
        // px. The box drawn ends 20 px past the text start, which leaves about 8 px after it. fm
        // is left unchanged, so the line height does not change.
        return (int) paint.measureText(text, start, end) + PADDING_LEFT * 2 + 8;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The Paint is shared with the rest of the text layout, so its colour and style are saved
        // here and restored at the end.
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        float textWidth = paint.measureText(text, start, end);
        paint.setColor(bgColor);
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        // Spans the line from top to bottom, inset 4 px at each end, and horizontally from 1 px
        // past x to the text width plus both paddings.
        RectF rect = new RectF(x + 1, top + PADDING_TOP, x + textWidth + PADDING_LEFT * 2, bottom - PADDING_TOP);
        canvas.drawRoundRect(rect, RADIUS, RADIUS, paint);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        // The text starts after the left padding and is raised 2 px above the baseline.
        canvas.drawText(text, start, end, x + PADDING_LEFT, y - PADDING_TOP / 2f, paint);
        paint.setColor(color);
        paint.setStyle(style);
    }
}
