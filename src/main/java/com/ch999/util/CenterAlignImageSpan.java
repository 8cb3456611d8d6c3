/*
 * Draws an inline image so that its vertical center lines up with the middle of the text's
 * ascent-to-descent band instead of sitting on the baseline.
 */
package com.ch999.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        //获取drawable
        Drawable drawable = getDrawable();
        //字体的度量标准
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // Takes the midpoint of the text band and subtracts half the drawable's height. For
        // example, baseline y=100, ascent -30, descent 8 and bounds bottom 40 give 89-20=69.
        int transY = ((y + fmPaint.descent + y + fmPaint.ascent) / 2)
                - drawable.getBounds().bottom / 2;
        // Save and restore keep the translation from affecting later drawing on this canvas.
        canvas.save();
        //绘制图片位置的偏移量
        canvas.translate(x, transY);
        //绘制图片
        drawable.draw(canvas);
        canvas.restore();
    }

}
