/*
 * Turns emoji typed into an EditText into image spans: on each change it removes emoji spans from
 * the change start to the end of the text, rescans that tail, and spans each match that has a
 * drawable, sized to the font height that is measured once and then cached.
 */
package com.ch999.chatjiuji.filter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.widget.EditText;

import com.ch999.chatjiuji.utils.keyboard.interfaces.EmoticonFilter;
import com.ch999.chatjiuji.utils.keyboard.utils.EmoticonsKeyboardUtils;
import com.sj.emoji.EmojiDisplay;
import com.sj.emoji.EmojiSpan;

import java.util.regex.Matcher;

/**
 * Description: 过滤表情
 */
public class EmojiFilter extends EmoticonFilter{


    /**
     * -1 marks the size as not measured yet.
     */
    private int emojiSize = -1;
    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        emojiSize = (emojiSize == -1)? EmoticonsKeyboardUtils.getFontHeight(editText): emojiSize;
        clearSpan(editText.getText(), start, text.toString().length());
        // The matcher sees only the tail from start, so its offsets are relative and start is
        // added back when the span is set; with start 5, a match at 0 to 2 covers 5 to 7.
        Matcher matcher = EmojiDisplay.getMatcher(text.toString().substring(start, text.toString().length()));
        if(matcher != null) {
            while (matcher.find()) {
                String key = matcher.group();
                // The resource name is built from the match's first code point in hex, so code
                // point 0x1F600 gives "emoji_0x1f600".
                String resIdStr = "emoji_0x" + Integer.toHexString(Character.codePointAt(key, 0));
                Drawable drawable = getDrawable(editText.getContext(),resIdStr);
                // Matches with no drawable stay as plain text.
                if (drawable != null) {
                    int width;
                    int height;
                    if (emojiSize == -1){
                        width = height =  drawable.getIntrinsicHeight();
                        width = drawable.getIntrinsicWidth();
                    }else {
                        width = height = emojiSize;
                    }
                    drawable.setBounds(0, 0, height, width);
                    EmojiSpan span = new EmojiSpan(drawable);
                    editText.getText().setSpan(span, start + matcher.start(), start + matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }

    }

    private void clearSpan(Spannable span, int start, int end){
        // An empty range has nothing to clear.
        if(start == end) return;

        EmojiSpan[] spans = span.getSpans(start, end, EmojiSpan.class);
        for (int i = 0; i < spans.length; i++) {
            span.removeSpan(spans[i]);
        }
    }
}
