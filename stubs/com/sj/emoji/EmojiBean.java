// Stand-in for the emoji library (com.sj.emoji): EmojiBean, one emoji of the emoticon keyboard.
package com.sj.emoji;

public class EmojiBean {
    public String emoji;
}
