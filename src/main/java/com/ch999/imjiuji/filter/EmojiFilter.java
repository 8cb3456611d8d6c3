/*
 * Turns emoji characters typed into an EditText into image spans. On each text change, filter
 * removes the EmojiSpans from the changed position to the end of the text. It then adds a span for
 * each match that EmojiDisplay's matcher finds in that tail, using a drawable named from the
 * emoji's code point. The span size comes from the field's font height, measured once and cached
 * in emojiSize.
 */
package com.ch999.imjiuji.filter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.EditText;

import com.ch999.imjiuji.utils.keyboard.interfaces.EmoticonFilter;
import com.ch999.imjiuji.utils.keyboard.utils.EmoticonsKeyboardUtils;
import com.sj.emoji.EmojiDisplay;
import com.sj.emoji.EmojiSpan;

import java.util.regex.Matcher;

/**
 * 三方键盘--表情过滤器
 */

public class EmojiFilter extends EmoticonFilter {

    /**
     * -1 means not yet measured; the first filter call replaces it with the font height, which
     * later calls reuse.
     */
    private int emojiSize = -1;

    @Override
    public void filter(EditText text, CharSequence charSequence, int start, int before, int count) {
        emojiSize = emojiSize == -1 ? EmoticonsKeyboardUtils.getFontHeight(text) : emojiSize;
        // The end passed is the full text length, so every EmojiSpan from start onward is dropped
        // and rebuilt by the matching below.
        clearSpan(text.getText(), start, charSequence.toString().length());// 1. 清空start后所有emoji span,重新添加
        // Matching runs on the substring from start, so match offsets are relative to start and
        // are shifted back by start when each span is set.
        Matcher matcher = EmojiDisplay.getMatcher(charSequence.toString().substring(start, charSequence.toString().length()));
        if (matcher == null)
            return;
        while (matcher.find()) {
            /*Icon=emoji_0x*/
            String icon = Integer.toHexString(Character.codePointAt(matcher.group(), 0));
            Drawable drawable = getDrawable(text.getContext(), "emoji_0x" + icon);
            int realSize = 0;
            // A match with no drawable gets no span and stays as plain text.
            if (drawable != null) {
                realSize = emojiSize;
                int realWidth = emojiSize;
                // emojiSize was set from the font height at the top, so the intrinsic size is used
                // only if that height itself came back as -1.
                if (emojiSize == -1) {
                    realSize = drawable.getIntrinsicHeight();
                    realWidth = drawable.getIntrinsicWidth();
                }
                drawable.setBounds(0, 0, realSize, realWidth);
                EmojiSpan span = new EmojiSpan(drawable);
                text.getText().setSpan(span, matcher.start() + start, matcher.end() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 清空span
     */
    private void clearSpan(Spannable content, int start, int end) {
        // An empty range, e.g. when start equals the text length, has no spans to remove.
        if (start == end) {
            return;
        }
        EmojiSpan[] spans = content.getSpans(start, end, EmojiSpan.class);
        for (int i = 0; i < spans.length; i++) {
            content.removeSpan(spans[i]);
        }
    }
}
