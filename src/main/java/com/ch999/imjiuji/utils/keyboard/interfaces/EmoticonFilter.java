/*
 * Base for text-change hooks that EmoticonsEditText calls with its own onTextChanged arguments.
 * Its static helper looks up a picture resource by name, so subclasses can turn emoticon text into
 * images.
 */
package com.ch999.imjiuji.utils.keyboard.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

/**
 * Runs on each change of the input's text, e.g. to draw emoji as pictures.
 */
public abstract class EmoticonFilter {

    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);

    /** The drawable or mipmap of that name, or null when there is none. */
    public static Drawable getDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        // getIdentifier returns 0 when no resource of that name and type exists, so a mipmap wins
        // over a drawable of the same name.
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }
}
