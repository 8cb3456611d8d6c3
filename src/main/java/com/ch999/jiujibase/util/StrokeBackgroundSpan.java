/*
 * Draws a span's text at its own fixed size inside a rounded rectangle, either outlined in one
 * color or filled with a solid color, centered vertically on the surrounding line's text. getSize
 * switches the shared paint to the span size and records the paint's earlier size in a field. draw
 * restores that size first to find the original text's center, so getSize must run before draw on
 * the same paint. Sizes given in sp and dp are converted to pixels once, in the constructor.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.ch999.commonUI.UITools;

//带描边背景的ReplacementSpan

public class StrokeBackgroundSpan extends ReplacementSpan {

    private float textSize;
    private int textPaddingVertical;
    private int textPaddingHorizontal;
    private int marginRight;
    private int cornerRadius;
    private int paintColor;
    private float strokeWidth;

    /**
     * Reused across draw calls rather than allocated on each call.
     */
    private RectF rectf=new RectF();
    private float originTextSize;

    /**
     * Zero means unset, and draw then outlines the box with paintColor instead of filling it.
     */
    private int solidColor;

    private int textColor;

    public void setSolidColor(int solidColor){
        this.solidColor=solidColor;
    }
    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    /**
     *
     * @param context
     * @param textSize 字体大小: sp
     * @param marginRight View与右侧其他View距离: dp
     * @param textPaddingHorizontal 文字背景左右空余: dp
     * @param textPaddingVertical 文字背景上下空余: dp
     * @param paintColor 文字和背景颜色
     * @param strokeWidth 描边宽度: dp
     * @param cornerRadius 圆角弧度: dp
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public StrokeBackgroundSpan(Context context, float textSize, float marginRight,
                                float textPaddingHorizontal, float textPaddingVertical, int paintColor, float strokeWidth, float cornerRadius) {
        this.textSize = UITools.sp2px(context,textSize);
        this.textPaddingHorizontal = UITools.dip2px(context,textPaddingHorizontal);
        this.textPaddingVertical = UITools.dip2px(context,textPaddingVertical);
        this.marginRight = UITools.dip2px(context,marginRight);
        this.paintColor = paintColor;
        this.strokeWidth = UITools.dip2px(context,strokeWidth);
        this.cornerRadius = UITools.dip2px(context,cornerRadius);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The paint's size from before this span is kept so draw can measure the surrounding
        // text's metrics.
        originTextSize = paint.getTextSize();
        paint.setTextSize(this.textSize);
        // Example: text measuring 40px with 6px horizontal padding, a 2px stroke and an 8px right
        // margin gives 40+12+4+8 = 64px of advance.
        return (int) (paint.measureText(text, start, end)+
                textPaddingHorizontal*2+strokeWidth*2+ marginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setTextSize(originTextSize);
        //原文字上下边界的中心线
        float originBottom=y+paint.getFontMetrics().descent;
        float originTop=y+paint.getFontMetrics().ascent;
        // Midpoint between the original font's ascent and descent; the span's own text box is
        // centered on this line.
        float centerY=originTop+(originBottom-originTop)/2;

        if (solidColor!=0){
            paint.setColor(solidColor);
            paint.setStyle(Paint.Style.FILL);
        }else {
            paint.setColor(paintColor);
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(this.textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float b=fm.descent;
        float a=fm.ascent;
        float tempTop=centerY-(b-a)/2;
        float tempBottom=centerY+(b-a)/2;
        // Padding grows the box vertically, but top and bottom are clamped to half a stroke inside
        // the line bounds so the stroke stays within them.
        float newTop = tempTop-textPaddingVertical>top+strokeWidth/2?
                tempTop-textPaddingVertical:top+strokeWidth/2;
        float newBottom = tempBottom+textPaddingVertical>bottom-strokeWidth/2?
                bottom-strokeWidth/2:
                tempBottom+textPaddingVertical;
        // The left edge sits half a stroke right of x, and the right edge leaves out the right
        // margin as empty space; with the numbers above the rectangle runs from x+1 to x+56.
        rectf.set(x+strokeWidth/2,
                newTop,
                x+ paint.measureText(text,start,end)+
                        textPaddingHorizontal*2+strokeWidth*2,
                newBottom);
        canvas.drawRoundRect(rectf,cornerRadius,cornerRadius,paint);

        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.FILL);
        // The baseline is placed so the descent ends at tempBottom, which centers the span's text
        // on centerY; a nonzero textColor overrides paintColor.
        float textY=tempBottom-fm.descent;
        if (textColor!=0){
            paint.setColor(textColor);
        }
        canvas.drawText(text,start,end,x+textPaddingHorizontal+strokeWidth,textY,paint);
    }
}
