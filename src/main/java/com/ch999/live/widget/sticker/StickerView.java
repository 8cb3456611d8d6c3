/*
 * Keeps stickers and their places in two parallel lists that are added to and cleared together.
 * onDraw paints them in insertion order, so later stickers cover earlier ones.
 */
package com.ch999.live.widget.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers over the live video, each at its own top-left point and turned by its angle (in
 * degrees). A locked view lets touches through to the views below it.
 */
public class StickerView extends FrameLayout {

    /**
     * Index i of stickers matches index i of places, so both lists must always change together.
     */
    private final List<DrawableSticker> stickers = new ArrayList<>();
    /**
     * Each entry is {x, y, angle in degrees}.
     */
    private final List<float[]> places = new ArrayList<>();
    private boolean locked;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; this call turns drawing on.
        setWillNotDraw(false);
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public StickerView addSticker(DrawableSticker sticker, float x, float y, float angle) {
        stickers.add(sticker);
        places.add(new float[]{x, y, angle});
        invalidate();
        return this;
    }

    public void removeAllStickers() {
        stickers.clear();
        places.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            float[] place = places.get(i);
            canvas.save();
            // Translates, then rotates, so each sticker turns about its own top-left point. For
            // example, place {100, 50, 90} puts the corner at (100, 50) and turns the sticker a
            // quarter turn clockwise.
            canvas.translate(place[0], place[1]);
            canvas.rotate(place[2]);
            stickers.get(i).draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When locked, it returns false without handling the event, so the touch goes on to the
        // views behind.
        return !locked && super.onTouchEvent(event);
    }
}
