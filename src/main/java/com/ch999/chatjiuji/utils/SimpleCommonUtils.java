/*
 * Static helpers for the chat input. They attach the emoji filter to the input, build the emoticon
 * grid's adapter from the classic emoji map, and send a delete key press when the grid's delete
 * key is tapped.
 */
package com.ch999.chatjiuji.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ch999.chatjiuji.filter.EmojiFilter;
import com.ch999.chatjiuji.utils.keyboard.adapter.EmoticonsAdapter;
import com.ch999.chatjiuji.utils.keyboard.data.EmoticonEntity;
import com.ch999.chatjiuji.utils.keyboard.interfaces.EmoticonClickListener;
import com.ch999.chatjiuji.utils.keyboard.widget.EmoticonsEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sets up the chat input and its emoticon panel.
 */
public class SimpleCommonUtils {
    private SimpleCommonUtils() {
    }

    /** Emoji typed or pasted into the input are drawn as pictures. */
    public static void initEmoticonsEditText(EmoticonsEditText etContent) {
        etContent.addEmoticonFilter(new EmojiFilter());
    }

    /** The classic emoticons ("[0]" to "[79]") with a delete key at the end. */
    public static EmoticonsAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        List<EmoticonEntity> entities = new ArrayList<>();
        Map<String, Integer> classic = EmotionUtils.getEmojiMap(EmotionUtils.EMOTION_CLASSIC_TYPE);
        // The loop counts up from "[0]" and stops at the first missing key. If "[0]" through
        // "[79]" exist, 80 entries are built; if "[0]" is missing, the list is empty and the grid
        // shows only the delete key.
        for (int i = 0; classic.containsKey("[" + i + "]"); i++) {
            // There is no separate image URI, and the "[i]" key itself is the text the emoticon
            // puts into the input.
            entities.add(new EmoticonEntity(classic.get("[" + i + "]"), null, "[" + i + "]"));
        }
        // The delete key is not an entry in this list. The adapter adds it as an extra last
        // position.
        return new EmoticonsAdapter(context, entities, emoticonClickListener);
    }

    /** What the delete key of the emoticon panel does: deletes before the cursor. */
    public static void delClick(EditText editText) {
        // Only a KEY_DOWN is passed to onKeyDown. That single call removes one character, or one
        // selection, before the cursor.
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
