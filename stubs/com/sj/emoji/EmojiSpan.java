// Stand-in for the emoji library (com.sj.emoji): EmojiSpan draws an emoji image in place of its text.
package com.sj.emoji;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Drawable drawable) {
        super(drawable, ALIGN_BOTTOM);
    }
}
