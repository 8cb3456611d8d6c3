/*
 * Draws a borderless rounded progress bar: a track, a fill, and a label shown only as white text
 * clipped to the filled width. The first onMeasure builds the paints, a full-size track rectangle
 * and an offscreen bitmap. onDraw paints the track, then the fill through that bitmap used as a
 * shader, then measures the label and draws the clipped copy. The fill bitmap is never cleared
 * between frames, so the painted area only grows until reset() swaps in a fresh bitmap.
 */
package com.ch999.home.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ch999.home.R;
import com.gardevex.mylib.Tools.Tools;

public class QianggouChameleonProgressBar extends View {
    private Paint strokePaint;
    private Paint bgPaint;
    private Paint pgPaint;
    private Paint textPaint;
    private Canvas pgCanvas;
    private Bitmap pgBitmap;
    private String textString;
    private Rect textRect;
    private String progressText;

    private int radius,textSize,progressColor,bgColor;//圆角弧度，字体大小，进度条颜色，背景颜色
    private BitmapShader bitmapShader;
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    private RectF bgRectf;
    private int DEFAULT_HEIGHT_DP = 16;
    /**
     * With a zero border, the track rectangle and the fill bitmap span the whole measured view.
     */
    private int borderWidth = 0;
    private float maxProgress = 100;
    private float progress = 0;


    public QianggouChameleonProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }
    public QianggouChameleonProgressBar(Context context) {
        this(context,null);
    }
    public QianggouChameleonProgressBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }


    private void initAttrs(AttributeSet attrs) {
        // Reads the ChameleonProgressBar attribute set, so both bars take the same XML attributes.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChameleonProgressBar);
        try {
            textSize = (int) typedArray.getDimension(R.styleable.ChameleonProgressBar_cp_textSize, 11);
            radius = (int) typedArray.getDimension(R.styleable.ChameleonProgressBar_cp_radius,8.f);
            // Density is applied to the dimension again: the default 8 becomes 24 px at density 3.
            radius = dp2px(radius);
            progressColor = typedArray.getColor(R.styleable.ChameleonProgressBar_cp_loadingColor, Color.parseColor("#ffffff"));
            bgColor = Color.parseColor("#99ffffff");
        }finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mHeight = MeasureSpec.getSize(heightMeasureSpec);
        switch (mHeightMode) {
            // AT_MOST, as from wrap_content, falls through to the break after taking 16 dp, 48 px
            // at density 3; the other modes keep the spec height.
            case MeasureSpec.AT_MOST:
                mHeight = dp2px(DEFAULT_HEIGHT_DP);
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.EXACTLY:
                break;
        }
        setMeasuredDimension(mWidth,mHeight);
        // Setup runs only on the first measure; later size changes reuse the first bitmap.
        if (pgBitmap == null){
            init();
        }
    }

    private void init() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dp2px(borderWidth));
        strokePaint.setColor(progressColor);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bgPaint.setColor(bgColor);
        pgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        pgPaint.setStyle(Paint.Style.FILL);
        pgPaint.setColor(progressColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextSize(textSize);
        textRect = new Rect();
        bgRectf = new RectF(dp2px(borderWidth), dp2px(borderWidth), getMeasuredWidth() - dp2px(borderWidth), getMeasuredHeight() - dp2px(borderWidth));
        initPgBitMap();
    }

    private void initPgBitMap() {
        pgBitmap = Bitmap.createBitmap(getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth, Bitmap.Config.ARGB_8888);
        pgCanvas = new Canvas(pgBitmap);
    }

    /**
     * Takes pixels and does not invalidate, so the radius applies on the next draw.
     */
    public void setRadius(int radius){
        this.radius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackGround(canvas);
        drawStroke(canvas);
        drawProgress(canvas);
        drawProgressText(canvas);
        drawColorProgressText(canvas);
    }

    private void drawBackGround(Canvas canvas) {
        canvas.drawRoundRect(bgRectf, radius, radius, bgPaint);
    }
    private void drawStroke(Canvas canvas) {
    }

    private void drawProgress(Canvas canvas) {
        // Fill width: progress 25 of 100 on a 200 px view gives 50 px.
        float progressWidth = progress/maxProgress * getMeasuredWidth();
        // Nothing is cleared before drawing, so an area filled at a higher progress stays filled
        // if progress later drops.
        pgCanvas.save();
        Path path = new Path();
        path.addRoundRect(new RectF(0 ,0,progressWidth,getMeasuredHeight()), radius, radius, Path.Direction.CCW);
        pgCanvas.clipPath(path);
        pgCanvas.drawColor(progressColor);
        pgCanvas.restore();
        pgPaint.setXfermode(xfermode);
        pgPaint.setXfermode(null);
        // The bitmap is applied as the shader of a rounded rectangle in the track's shape, which
        // trims the fill to the rounded outline.
        bitmapShader = new BitmapShader(pgBitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
        pgPaint.setShader(bitmapShader);
        canvas.drawRoundRect(bgRectf, radius, radius, pgPaint);
    }

    // 只测量文字边界，文字由 drawColorProgressText 绘制
    private void drawProgressText(Canvas canvas) {
        textPaint.setColor(Color.parseColor("#fa6571"));
        progressText = getTextContent();
        textPaint.getTextBounds(progressText,0,progressText.length(),textRect);
        int textHeight = textRect.height();
        float textX = dp2px(9);
        float textY = (getMeasuredHeight() + textHeight)/2.f;
    }

    private void drawColorProgressText(Canvas canvas) {
        textPaint.setColor(Color.WHITE);
        int textWidth = textRect.width();
        int textHeight = textRect.height();
        float textX = dp2px(9);
        // Baseline centred by the bounds height minus 2 px: a 48 px view and 20 px text give 32.
        float textY = (getMeasuredHeight() + textHeight)/2.f - 2;
        float currentWidth = progress/maxProgress * getMeasuredWidth();
        // The label appears only after the fill passes textX, 9 dp; with textX 27, width 60 and
        // fill at 50 px, the clip ends at min(50, 93) = 50.
        if (currentWidth > textX){
            canvas.save();
            canvas.clipRect(textX,0,Math.min(currentWidth,textX+textWidth  *1.1f),getMeasuredHeight());
            canvas.drawText(progressText,textX,textY,textPaint);
            canvas.restore();
        }
    }

    public void setProgress(float progress) {
        // Only the upper end is clamped; negative values are kept.
        if (progress < maxProgress){
            this.progress = progress;
        }else{
            this.progress = maxProgress;
        }
        invalidate();
    }
    public void setText(String text) {
        this.textString = text;
        invalidate();
    }

    public void reset(){
        progress = 0;
        progressText="";
        // Call only after measuring: at a zero measured size createBitmap throws.
        initPgBitMap();
        invalidate();
    }


    private int dp2px(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    public float getProgress() {
        return progress;
    }
    private String getTextContent() {
        // The default label is the float with a percent sign, so 25 shows as "25.0%".
        if (Tools.isEmpty(textString)){
            return progress + "%";
        }else{
            return textString;
        }
    }
}
