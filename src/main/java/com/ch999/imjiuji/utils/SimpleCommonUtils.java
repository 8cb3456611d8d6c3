/*
 * Static helpers that wire up the chat input. One attaches the emoji filter to the input. One
 * builds the emoticon grid adapter from the fixed code-point table. One deletes before the cursor
 * for the panel's delete key. The adapter built here goes into IMXhsEmoticonsKeyBoard.setAdapter,
 * and its click listener is expected to call delClick when the delete cell is tapped.
 */
package com.ch999.imjiuji.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ch999.imjiuji.filter.EmojiFilter;
import com.ch999.imjiuji.utils.keyboard.adapter.EmoticonsAdapter;
import com.ch999.imjiuji.utils.keyboard.data.EmoticonEntity;
import com.ch999.imjiuji.utils.keyboard.interfaces.EmoticonClickListener;
import com.ch999.imjiuji.utils.keyboard.widget.EmoticonsEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the chat input and its emoticon panel.
 */
public class SimpleCommonUtils {
    /** The emoji of the panel. */
    private static final int[] EMOJI = {0x1f600, 0x1f601, 0x1f602, 0x1f603, 0x1f604, 0x1f605, 0x1f606,
            0x1f609, 0x1f60a, 0x1f60b, 0x1f60d, 0x1f618, 0x1f61c, 0x1f61d, 0x1f622, 0x1f62d, 0x1f620,
            0x1f621, 0x1f631, 0x1f44d, 0x1f44f};

    /**
     * Only static members; the private constructor keeps instances from being made.
     */
    private SimpleCommonUtils() {
    }

    /** Emoji typed or pasted into the input are drawn as pictures. */
    public static void initEmoticonsEditText(EmoticonsEditText etContent) {
        etContent.addEmoticonFilter(new EmojiFilter());
    }

    /** The emoji with a delete key at the end. */
    public static EmoticonsAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        List<EmoticonEntity> entities = new ArrayList<>();
        // Character.toChars returns a surrogate pair for code points above U+FFFF, so an entity's
        // content can be two chars long rather than one.
        for (int codePoint : EMOJI) {
            entities.add(new EmoticonEntity(new String(Character.toChars(codePoint))));
        }
        // The list holds only the emoji; EmoticonsAdapter itself adds the delete key as one extra
        // cell after them.
        return new EmoticonsAdapter(context, entities, emoticonClickListener);
    }

    /** What the delete key of the emoticon panel does: deletes before the cursor. */
    public static void delClick(EditText editText) {
        // Sends a DEL key-down through the view's own key handling, so it deletes exactly as a
        // hardware delete key would, including removing a selection.
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
