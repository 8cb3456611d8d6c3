/*
 * Wraps a Drawable with a fixed size and two tags. StickerView moves and turns the canvas first,
 * then calls draw, which lays the drawable out from the canvas origin. The setters return this, so
 * they can be chained after the constructor.
 */
package com.ch999.live.widget.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A picture placed on a {@link StickerView}, drawn at the given size. The tag holds the data the
 * sticker came from (e.g. an advert picture bean); userSet marks stickers placed from server data.
 */
public class DrawableSticker {

    private final Drawable drawable;
    private final int width;
    private final int height;
    private boolean userSet;
    private Object tagInfo;

    public DrawableSticker(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    public DrawableSticker setUserSet(boolean userSet) {
        this.userSet = userSet;
        return this;
    }

    public DrawableSticker setTagInfo(Object tagInfo) {
        this.tagInfo = tagInfo;
        return this;
    }

    void draw(Canvas canvas) {
        // Bounds are reset on every draw, so the sticker always fills width by height from the
        // current origin, whatever bounds the drawable held before.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
    }
}
