/*
 * Draws a card outlined as a rounded rectangle with two half-circle bites and a dashed divider
 * joining them. Every onDraw rebuilds the shape from the current size. The rectangle goes into
 * path, circles centred on both side edges go into a second path, and Path.op subtracts them
 * before the fill. Sizes scale with density, so at density 2 the notch radius is 16 px and the
 * corners are 12 px.
 */
package com.ch999.commonUI.ticketview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ticket-shaped card: a rounded white rectangle with a half-circle notch on each side and a dashed
 * line between them; the notches sit at a percentage of the height.
 */
public class TicketView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Defaults to the vertical middle. Values are not clamped to 0-100.
     */
    private float scallopPositionPercent = 50f;
    private final float scallopRadius;
    private final float cornerRadius;

    public TicketView(Context context) {
        this(context, null);
    }

    public TicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        scallopRadius = 8 * density;
        cornerRadius = 6 * density;
        backgroundPaint.setColor(Color.WHITE);
        dividerPaint.setColor(Color.parseColor("#E5E5E5"));
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(density);
        // Dashes are 4 dp long with 3 dp gaps, drawn with a 1 dp stroke.
        dividerPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** Where the notches sit, as a percentage (0-100) of the view's height. */
    public void setScallopPositionPercent(float scallopPositionPercent) {
        this.scallopPositionPercent = scallopPositionPercent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // Example: a height of 300 at 50 percent puts the notch centres at y = 150.
        float y = height * scallopPositionPercent / 100f;
        path.reset();
        rect.set(0, 0, width, height);
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        Path notches = new Path();
        // Centred exactly on the edge, only the inner half of each circle overlaps the card, which
        // leaves a half-circle notch.
        notches.addCircle(0, y, scallopRadius, Path.Direction.CW);
        notches.addCircle(width, y, scallopRadius, Path.Direction.CW);
        path.op(notches, Path.Op.DIFFERENCE);
        canvas.drawPath(path, backgroundPaint);
        // The line stops 1.5 radii from each edge, half a radius clear of the notch. At radius 16
        // it runs from 24 to width - 24.
        canvas.drawLine(scallopRadius * 1.5f, y, width - scallopRadius * 1.5f, y, dividerPaint);
    }
}
