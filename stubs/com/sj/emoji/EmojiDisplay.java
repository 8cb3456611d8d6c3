// Stand-in for the emoji library (com.sj.emoji): EmojiDisplay finds emoji characters in a text.
package com.sj.emoji;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiDisplay {

    private static final Pattern EMOJI_PATTERN = Pattern.compile(
            "[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2B00}-\\x{2BFF}\\x{2300}-\\x{23FF}]");

    private EmojiDisplay() {
    }

    public static Matcher getMatcher(String matchStr) {
        return EMOJI_PATTERN.matcher(matchStr);
    }
}
