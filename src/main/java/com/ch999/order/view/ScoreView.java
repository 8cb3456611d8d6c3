/*
 * Draws a 270° gauge: a light grey track, then a coloured arc from the same start whose sweep
 * follows the clamped percentage, with the sort text centred. All values are fixed in the
 * constructor and cannot be changed later, so showing a new score needs a new view.
 */
package com.ch999.order.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * A staff ranking gauge of the staff home page: an arc filled to the score percentage with the
 * ranking in its middle. The type picks the arc colour (1 area, 2 area code, 3 overall).
 */
public class ScoreView extends View {

    private static final int[] COLORS = {0xfff21c1c, 0xffff9900, 0xff387df7};

    private final String mSort;
    private final float mPercent;
    private final int mColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();

    public ScoreView(Context context, String sort, float percent, int type) {
        super(context);
        mSort = sort;
        // Clamped to the range 0 to 100; for example, 130 draws a full arc.
        mPercent = Math.max(0f, Math.min(100f, percent));
        // type 1 to 3 picks a colour. Values below 1 use the first colour and values above 3 use
        // the last, so the index never goes out of range.
        mColor = COLORS[Math.max(0, Math.min(COLORS.length - 1, type - 1))];
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentDescription(sort);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getResources().getDisplayMetrics().density * 4;
        // A square fitted to the smaller side and inset by the stroke so the thick line is not
        // clipped. For example, a 200×300 view with an 8px stroke gets a centred 192px square.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        mArc.set(left, top, left + size, top + size);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.LTGRAY);
        // Starts at 135° (lower left) and sweeps 270° clockwise, which leaves the gap at the
        // bottom.
        canvas.drawArc(mArc, 135, 270, false, mPaint);
        mPaint.setColor(mColor);
        // For example, a percent of 50 sweeps 135°.
        canvas.drawArc(mArc, 135, 270 * mPercent / 100f, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(size / 4);
        // The baseline is moved down by size/12 so the text sits near the vertical centre instead
        // of above it.
        canvas.drawText(mSort, getWidth() / 2f, getHeight() / 2f + size / 12, mPaint);
    }
}
