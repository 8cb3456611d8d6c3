/*
 * Paints a white speech bubble behind its children and pads them so they stay inside the body,
 * clear of the arrow. The padding the view had at construction is kept as a base, and applyPadding
 * adds the arrow's size on the arrow side only. onDraw shapes the body and the arrow from the same
 * arrowSize, so the padding and the drawing always agree. setArrowDirection is the way to change
 * the side, because it redoes the padding and then redraws.
 */
package com.ch999.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame drawn as a speech bubble: a rounded rectangle with a small triangle on one side
 * ({@link ArrowDirection}); the content is padded away from the arrow.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * 8dp in pixels; it is the depth of the triangle, half the width of its base, and the extra
     * padding on the arrow side.
     */
    private final float arrowSize;
    private final float cornerRadius;
    private ArrowDirection arrowDirection = ArrowDirection.TOP;
    /**
     * The padding the view had before any arrow padding was added; keeping it lets a direction
     * change replace the old arrow padding instead of adding to it.
     */
    private int basePaddingLeft;
    private int basePaddingTop;
    private int basePaddingRight;
    private int basePaddingBottom;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arrowSize = 8 * density;
        cornerRadius = 4 * density;
        paint.setColor(Color.WHITE);
        // FrameLayout skips onDraw by default; without this call the bubble would never be
        // painted.
        setWillNotDraw(false);
        basePaddingLeft = getPaddingLeft();
        basePaddingTop = getPaddingTop();
        basePaddingRight = getPaddingRight();
        basePaddingBottom = getPaddingBottom();
        applyPadding();
    }

    public void setArrowDirection(ArrowDirection arrowDirection) {
        this.arrowDirection = arrowDirection;
        applyPadding();
        invalidate();
    }

    private void applyPadding() {
        // Cut down to whole pixels: at density 2.75 the arrow is 22f, so the padding is 22 px.
        int a = (int) arrowSize;
        // Only the arrow side gets the extra padding; for example, TOP with a base top padding of
        // 10 gives a top padding of 10 + a, and the other sides keep their base values.
        super.setPadding(basePaddingLeft + (arrowDirection == ArrowDirection.LEFT ? a : 0),
                basePaddingTop + (arrowDirection == ArrowDirection.TOP ? a : 0),
                basePaddingRight + (arrowDirection == ArrowDirection.RIGHT ? a : 0),
                basePaddingBottom + (arrowDirection == ArrowDirection.BOTTOM ? a : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The body rectangle leaves a strip arrowSize deep on the arrow side for the triangle; for
        // a 200x100 view with BOTTOM and arrowSize 16, the body is 0,0 to 200,84.
        rect.set(arrowDirection == ArrowDirection.LEFT ? arrowSize : 0,
                arrowDirection == ArrowDirection.TOP ? arrowSize : 0,
                w - (arrowDirection == ArrowDirection.RIGHT ? arrowSize : 0),
                h - (arrowDirection == ArrowDirection.BOTTOM ? arrowSize : 0));
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        float cx = w / 2;
        float cy = h / 2;
        // The triangle's base lies on the body's edge, centred on the width for TOP and BOTTOM or
        // on the height for LEFT and RIGHT, with its tip on the view's outer edge; RIGHT is
        // handled by default.
        switch (arrowDirection) {
            case TOP:
                path.moveTo(cx - arrowSize, arrowSize);
                path.lineTo(cx, 0);
                path.lineTo(cx + arrowSize, arrowSize);
                break;
            case BOTTOM:
                path.moveTo(cx - arrowSize, h - arrowSize);
                path.lineTo(cx, h);
                path.lineTo(cx + arrowSize, h - arrowSize);
                break;
            case LEFT:
                path.moveTo(arrowSize, cy - arrowSize);
                path.lineTo(0, cy);
                path.lineTo(arrowSize, cy + arrowSize);
                break;
            default:
                path.moveTo(w - arrowSize, cy - arrowSize);
                path.lineTo(w, cy);
                path.lineTo(w - arrowSize, cy + arrowSize);
                break;
        }
        // The body and the triangle are in one path filled with one paint, so they read as a
        // single shape; super.onDraw runs afterwards, so the content is drawn on top of it.
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
