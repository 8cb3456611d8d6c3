/*
 * Draws a rounded horizontal progress bar whose label changes colour where the fill passes beneath
 * it. The first onMeasure creates the paints, the inset track rectangle and an offscreen bitmap.
 * onDraw then paints the track, the border, the fill (rendered into the offscreen bitmap and
 * applied as a shader), the label in the accent colour, and a white copy of the label clipped to
 * the filled width. setProgress and setText only store state and invalidate. drawProgressText must
 * run before drawColorProgressText, because it fills progressText and textRect, which the later
 * step reuses.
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

public class ChameleonProgressBar extends View {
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
    private int borderWidth = 1;
    private float maxProgress = 100;
    private float progress = 0;


    public ChameleonProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }
    public ChameleonProgressBar(Context context) {
        this(context,null);
    }
    public ChameleonProgressBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }


    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ChameleonProgressBar);
        try {
            // The default 11 is used as raw pixels, not scaled by density.
            textSize = (int) typedArray.getDimension(R.styleable.ChameleonProgressBar_cp_textSize, 11);
            radius = (int) typedArray.getDimension(R.styleable.ChameleonProgressBar_cp_radius,8.f);
            // The dimension read above is multiplied by density once more; with no attribute set,
            // the default 8 at density 3 becomes 24 px.
            radius = dp2px(radius);
            progressColor = typedArray.getColor(R.styleable.ChameleonProgressBar_cp_loadingColor, Color.parseColor("#fa6571"));
            bgColor = Color.parseColor("#19c80f1e");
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
            // wrap_content arrives as AT_MOST and falls through to the break after taking the 16
            // dp default, e.g. 48 px at density 3; EXACTLY and UNSPECIFIED keep the spec size, and
            // the width is always the spec size.
            case MeasureSpec.AT_MOST:
                mHeight = dp2px(DEFAULT_HEIGHT_DP);
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.EXACTLY:
                break;
        }
        setMeasuredDimension(mWidth,mHeight);
        // Paints and the bitmap are built only on the first measure, so later size changes keep
        // the first bitmap and track rectangle.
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
        // This inset uses the raw borderWidth, not pixels; createBitmap throws if the measured
        // width or height does not exceed it.
        pgBitmap = Bitmap.createBitmap(getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth, Bitmap.Config.ARGB_8888);
        pgCanvas = new Canvas(pgBitmap);
    }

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
        canvas.drawRoundRect(bgRectf, radius, radius, strokePaint);
    }

    private void drawProgress(Canvas canvas) {
        // Fill width in pixels: progress 40 of 100 on a 300 px view gives 120 px.
        float progressWidth = progress/maxProgress * getMeasuredWidth();
        // Clears the layer first so that a lower progress value does not leave the earlier, wider
        // fill behind.
        pgCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        pgCanvas.save();
        Path path = new Path();
        path.addRoundRect(new RectF(0 ,0,progressWidth,getMeasuredHeight()), radius, radius, Path.Direction.CCW);
        pgCanvas.clipPath(path);
        pgCanvas.drawColor(progressColor);
        pgCanvas.restore();
        pgPaint.setXfermode(xfermode);
        pgPaint.setXfermode(null);
        // The layer becomes the shader for a rounded rectangle of the track's shape, so the fill
        // appears only where both the track outline and the clipped fill cover.
        bitmapShader = new BitmapShader(pgBitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
        pgPaint.setShader(bitmapShader);
        canvas.drawRoundRect(bgRectf, radius, radius, pgPaint);
    }

    private void drawProgressText(Canvas canvas) {
        textPaint.setColor(Color.parseColor("#fa6571"));
        progressText = getTextContent();
        textPaint.getTextBounds(progressText,0,progressText.length(),textRect);
        int textHeight = textRect.height();
        float textX = dp2px(9);
        // Centres the baseline using the bounds height, minus 2 px: a 48 px view and 20 px text
        // give (48 + 20) / 2 − 2 = 32.
        float textY = (getMeasuredHeight() + textHeight)/2.f - 2;
        canvas.drawText(progressText,textX,textY,textPaint);
    }

    private void drawColorProgressText(Canvas canvas) {
        textPaint.setColor(Color.WHITE);
        int textWidth = textRect.width();
        int textHeight = textRect.height();
        float textX = dp2px(9);
        float textY = (getMeasuredHeight() + textHeight)/2.f - 2;
        float currentWidth = progress/maxProgress * getMeasuredWidth();
        // White text is drawn only once the fill passes the text start, clipped at whichever comes
        // first, the fill edge or the text end plus 10%; with textX 27, text width 60 and fill at
        // 50 px, the clip ends at min(50, 93) = 50, so only the first 23 px of the label turn
        // white.
        if (currentWidth > textX){
            canvas.save();
            canvas.clipRect(textX,0,Math.min(currentWidth,textX+textWidth  *1.1f),getMeasuredHeight());
            canvas.drawText(progressText,textX,textY,textPaint);
            canvas.restore();
        }
    }

    public void setProgress(float progress) {
        // Values at or above maxProgress are clamped to it; lower values, negative ones included,
        // are stored as given.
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
        // Before the first measure there is no bitmap to replace, and creating one at width 0
        // would throw.
        if (pgBitmap != null) {
            initPgBitMap();
        }
        invalidate();
    }


    private int dp2px(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    public float getProgress() {
        return progress;
    }
    private String getTextContent() {
        // With no custom text the label is the float progress plus a percent sign, so 40 becomes
        // "40.0%".
        if (Tools.isEmpty(textString)){
            return progress + "%";
        }else{
            return textString;
        }
    }
}
