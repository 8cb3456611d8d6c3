/*
 * Draws the image as usual and then paints a filled band along the bottom edge, bounded above by a
 * quadratic curve, in a color set through setBgColor. The curve height comes from the arcHeight
 * attribute, read once in the constructor. Measuring keeps exact sizes and otherwise uses the size
 * the image view measured.
 */
package com.ch999.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ch999.commonUI.UITools;
import com.ch999.user.R;

/**
 * 功能:底部绘制弧形背景的ImageView
 */
public class ArcImageView extends AppCompatImageView {

    private int mHeight;
    private int mWidth;
    /**
     * Transparent by default, so the band is invisible until setBgColor is called.
     */
    private int mBgColor = Color.TRANSPARENT;
    private int mArcHeight;
    private Paint mPaint;
    private Context mContext;

    public ArcImageView(Context context) {
        this(context, null);
    }

    public ArcImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcImageView);
        // Read in pixels; a missing attribute gives 0, which shrinks the band to a sliver: the
        // curve's midpoint then sits at (h + 2(h − 3dp) + h) / 4 = h − 1.5dp, so at most 1.5dp
        // tall.
        mArcHeight = typedArray.getDimensionPixelSize(R.styleable.ArcImageView_arcHeight, 0);
        typedArray.recycle();
        this.mContext = context;
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the band is painted over it, not under it.
        super.onDraw(canvas);
        clip(canvas);
    }

    public void setBgColor(int mBgColor) {
        this.mBgColor = mBgColor;
        // Redraws so the new color shows on the next frame.
        invalidate();
    }

    private void clip(Canvas canvas) {
        Path mPath = new Path();
        // The left end starts 10% higher than the right end: with height 200 and arcHeight 20 the
        // curve runs from y = 178 on the left to y = 180 on the right, bending toward the control
        // point 3dp above the bottom.
        mPath.moveTo(0, (float) (getHeight() - mArcHeight * 1.1));
        // 控制点在水平中点靠近底部，终点在右侧弧高处
        mPath.quadTo(getWidth() / 2f, (float) (getHeight() - UITools.dip2px(mContext, 3f)), getWidth(), getHeight() - mArcHeight);
        // Going down the right edge, along the bottom and back up the left makes the filled region
        // everything below the curve.
        mPath.lineTo(getWidth(), getHeight());
        mPath.lineTo(0, getHeight());
        mPath.lineTo(0, (float) (getHeight() - mArcHeight * 1.1));

        mPath.close();
        // SRC_OVER is ordinary alpha blending, so a translucent color lets the image show through
        // the band.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        //设置弧形区域的颜色
        mPaint.setColor(mBgColor);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // EXACTLY specs set the size directly; with wrap_content (AT_MOST) or UNSPECIFIED the view
        // uses the size measured by the superclass.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY)// 如果是match_parent或者精确值
        {
            mWidth = widthSize;// 则把传入的值当做View的宽度
        }
        if (heightMode == MeasureSpec.EXACTLY)// 如果是match_parent或者精确值
        {
            mHeight = heightSize;// 同理
        }
        setMeasuredDimension(mWidth, mHeight);// 不是精确值时使用父类测量的宽高
    }
}
