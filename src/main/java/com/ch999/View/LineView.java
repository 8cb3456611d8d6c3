/*
 * Custom view that draws a timeline marker: a dot at the top center with a vertical line running
 * down past the bottom edge. The shape comes from state, read from the lineview state attribute in
 * the constructor or set later with setState, and onDraw picks one of three styles from it.
 */
package com.ch999.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ch999.baseres.R;
import com.ch999.commonUI.UITools;

public class LineView extends View {

    /**
     * 1 and 2 draw the same small dot; 3 draws a larger es_g dot; any other value draws nothing.
     */
    private int state;
    private Paint paint;


    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other constructors chain here; with null attrs the default applies, so state starts
        // as 1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.lineview);
        state = typedArray.getInt(R.styleable.lineview_state, 1);
        typedArray.recycle();


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is made on every draw, and setColor and setStyle reconfigure it between the
        // dot and the line.
        paint = new Paint();


        switch (state) {
            //小圆点加竖线
            case 1:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getResources().getColor(R.color.es_gr2));
                paint.setAntiAlias(true);// 设置画笔的锯齿效果
                // For width 40 the dot is centered at (20, 8) with radius 8, covering y 0 to 16;
                // the line starts at the dot center and ends 10dp below the view height.
                canvas.drawCircle(getWidth()/2f,8,8,paint);
                paint.setColor(getResources().getColor(R.color.es_gr2));
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);// 设置画笔的锯齿效果

                paint.setStrokeWidth(2f);//线条宽度
                canvas.drawLine(getWidth()/2f,8,getWidth()/2f,getHeight()+ UITools.dip2px(getContext(),10),paint);

                break;
            //小圆点加竖线
            case 2:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getResources().getColor(R.color.es_gr2));
                paint.setAntiAlias(true);// 设置画笔的锯齿效果
                canvas.drawCircle(getWidth()/2f,8,8,paint);
                paint.setColor(getResources().getColor(R.color.es_gr2));
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);// 设置画笔的锯齿效果

                paint.setStrokeWidth(2f);//线条宽度
                canvas.drawLine(getWidth()/2f,8,getWidth()/2f,getHeight()+ UITools.dip2px(getContext(),10),paint);
                break;
            //大圆点加竖线
            case 3:

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getResources().getColor(R.color.es_g));
                paint.setAntiAlias(true);// 设置画笔的锯齿效果
                // Radius 12 covers y 0 to 24, and the line starts at 28, leaving a 4 pixel gap;
                // its end is 10 pixels, not dp, below the height.
                canvas.drawCircle(getWidth()/2f,12,12,paint);
                paint.setColor(getResources().getColor(R.color.es_gr2));
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);// 设置画笔的锯齿效果
                paint.setStrokeWidth(2f);//线条宽度
                canvas.drawLine(getWidth()/2f,28,getWidth()/2f,getHeight()+10f,paint);
                break;


        }






    }


    /**
     * Only stores the value; it shows on the next onDraw, so callers needing an immediate change
     * must trigger a redraw.
     */
    public void setState(int state) {
        this.state = state;

    }
}
