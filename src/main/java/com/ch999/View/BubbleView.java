/*
 * Paints a pale rounded rectangle behind the text, with a downward arrow centred under it. The
 * constructor adds the arrow's height to the bottom padding so the text stays inside the body.
 * onDraw uses the same arrowSize to leave that bottom strip for the arrow.
 */
package com.ch999.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text shown in a tip bubble: a rounded rectangle with a small arrow under it. */
public class BubbleView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float arrowSize;
    private final float cornerRadius;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arrowSize = 5 * density;
        cornerRadius = 4 * density;
        paint.setColor(Color.parseColor("#FFF1F1"));
        // The extra bottom padding is added only once, here; a later setPadding call replaces it.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // For a 120x40 view at density 2, the arrow is 10 px, the body is 0,0 to 120,30 and the
        // tip is at 60,40.
        rect.set(0, 0, w, h - arrowSize);
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        path.moveTo(w / 2 - arrowSize, h - arrowSize);
        path.lineTo(w / 2, h);
        path.lineTo(w / 2 + arrowSize, h - arrowSize);
        path.close();
        canvas.drawPath(path, paint);
        // The text is drawn after the path, so it lies over the bubble.
        super.onDraw(canvas);
    }
}
