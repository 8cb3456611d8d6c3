/*
 * Maps bracketed index tokens such as "[0]" through "[79]" to drawable resource ids for the
 * classic emoticon set, filling the map once in a static initializer. Both lookup methods switch
 * on an integer type flag, and the classic flag is the only one handled. getImgByName resolves one
 * token to an id or -1, while getEmojiMap hands back the whole map, or a shared empty map for any
 * other flag. Both maps are public, static and non-final, so every caller reads and writes the
 * same instances.
 */
package com.ch999.chatjiuji.utils;

import androidx.collection.ArrayMap;

import com.ch999.chatjiuji.R;

public class EmotionUtils {
    //表情类型标志
    public static final int EMOTION_CLASSIC_TYPE = 0x0001;//经典表情

    /**
     * Returned for every unknown type as one shared instance, so an entry a caller puts into it
     * would appear in later unknown-type results.
     */
    public static ArrayMap<String, Integer> EMPTY_MAP = new ArrayMap<>();
    /**
     * Holds 80 entries keyed by bracket, decimal index, bracket; lookups need that exact text, so
     * "[05]" or "[0] " find nothing.
     */
    public static ArrayMap<String, Integer> EMOTION_CLASSIC_MAP;

    static {
        // Runs once when the class is loaded, before any static method can read the map.
        EMOTION_CLASSIC_MAP = new ArrayMap<>();
        // Key indices start at 0 while drawable suffixes start at 1, so "[n]" maps to e(n+1):
        // "[0]" gives e1 and "[79]" gives e80.
        EMOTION_CLASSIC_MAP.put("[0]", R.drawable.e1);
        EMOTION_CLASSIC_MAP.put("[1]", R.drawable.e2);
        EMOTION_CLASSIC_MAP.put("[2]", R.drawable.e3);
        EMOTION_CLASSIC_MAP.put("[3]", R.drawable.e4);
        EMOTION_CLASSIC_MAP.put("[4]", R.drawable.e5);
        EMOTION_CLASSIC_MAP.put("[5]", R.drawable.e6);
        EMOTION_CLASSIC_MAP.put("[6]", R.drawable.e7);
        EMOTION_CLASSIC_MAP.put("[7]", R.drawable.e8);
        EMOTION_CLASSIC_MAP.put("[8]", R.drawable.e9);
        EMOTION_CLASSIC_MAP.put("[9]", R.drawable.e10);

        EMOTION_CLASSIC_MAP.put("[10]", R.drawable.e11);
        EMOTION_CLASSIC_MAP.put("[11]", R.drawable.e12);
        EMOTION_CLASSIC_MAP.put("[12]", R.drawable.e13);
        EMOTION_CLASSIC_MAP.put("[13]", R.drawable.e14);
        EMOTION_CLASSIC_MAP.put("[14]", R.drawable.e15);
        EMOTION_CLASSIC_MAP.put("[15]", R.drawable.e16);
        EMOTION_CLASSIC_MAP.put("[16]", R.drawable.e17);
        EMOTION_CLASSIC_MAP.put("[17]", R.drawable.e18);
        EMOTION_CLASSIC_MAP.put("[18]", R.drawable.e19);
        EMOTION_CLASSIC_MAP.put("[19]", R.drawable.e20);

        EMOTION_CLASSIC_MAP.put("[20]", R.drawable.e21);
        EMOTION_CLASSIC_MAP.put("[21]", R.drawable.e22);
        EMOTION_CLASSIC_MAP.put("[22]", R.drawable.e23);
        EMOTION_CLASSIC_MAP.put("[23]", R.drawable.e24);
        EMOTION_CLASSIC_MAP.put("[24]", R.drawable.e25);
        EMOTION_CLASSIC_MAP.put("[25]", R.drawable.e26);
        EMOTION_CLASSIC_MAP.put("[26]", R.drawable.e27);
        EMOTION_CLASSIC_MAP.put("[27]", R.drawable.e28);
        EMOTION_CLASSIC_MAP.put("[28]", R.drawable.e29);
        EMOTION_CLASSIC_MAP.put("[29]", R.drawable.e30);

        EMOTION_CLASSIC_MAP.put("[30]", R.drawable.e31);
        EMOTION_CLASSIC_MAP.put("[31]", R.drawable.e32);
        EMOTION_CLASSIC_MAP.put("[32]", R.drawable.e33);
        EMOTION_CLASSIC_MAP.put("[33]", R.drawable.e34);
        EMOTION_CLASSIC_MAP.put("[34]", R.drawable.e35);
        EMOTION_CLASSIC_MAP.put("[35]", R.drawable.e36);
        EMOTION_CLASSIC_MAP.put("[36]", R.drawable.e37);
        EMOTION_CLASSIC_MAP.put("[37]", R.drawable.e38);
        EMOTION_CLASSIC_MAP.put("[38]", R.drawable.e39);
        EMOTION_CLASSIC_MAP.put("[39]", R.drawable.e40);

        EMOTION_CLASSIC_MAP.put("[40]", R.drawable.e41);
        EMOTION_CLASSIC_MAP.put("[41]", R.drawable.e42);
        EMOTION_CLASSIC_MAP.put("[42]", R.drawable.e43);
        EMOTION_CLASSIC_MAP.put("[43]", R.drawable.e44);
        EMOTION_CLASSIC_MAP.put("[44]", R.drawable.e45);
        EMOTION_CLASSIC_MAP.put("[45]", R.drawable.e46);
        EMOTION_CLASSIC_MAP.put("[46]", R.drawable.e47);
        EMOTION_CLASSIC_MAP.put("[47]", R.drawable.e48);
        EMOTION_CLASSIC_MAP.put("[48]", R.drawable.e49);
        EMOTION_CLASSIC_MAP.put("[49]", R.drawable.e50);

        EMOTION_CLASSIC_MAP.put("[50]", R.drawable.e51);
        EMOTION_CLASSIC_MAP.put("[51]", R.drawable.e52);
        EMOTION_CLASSIC_MAP.put("[52]", R.drawable.e53);
        EMOTION_CLASSIC_MAP.put("[53]", R.drawable.e54);
        EMOTION_CLASSIC_MAP.put("[54]", R.drawable.e55);
        EMOTION_CLASSIC_MAP.put("[55]", R.drawable.e56);
        EMOTION_CLASSIC_MAP.put("[56]", R.drawable.e57);
        EMOTION_CLASSIC_MAP.put("[57]", R.drawable.e58);
        EMOTION_CLASSIC_MAP.put("[58]", R.drawable.e59);
        EMOTION_CLASSIC_MAP.put("[59]", R.drawable.e60);

        EMOTION_CLASSIC_MAP.put("[60]", R.drawable.e61);
        EMOTION_CLASSIC_MAP.put("[61]", R.drawable.e62);
        EMOTION_CLASSIC_MAP.put("[62]", R.drawable.e63);
        EMOTION_CLASSIC_MAP.put("[63]", R.drawable.e64);
        EMOTION_CLASSIC_MAP.put("[64]", R.drawable.e65);
        EMOTION_CLASSIC_MAP.put("[65]", R.drawable.e66);
        EMOTION_CLASSIC_MAP.put("[66]", R.drawable.e67);
        EMOTION_CLASSIC_MAP.put("[67]", R.drawable.e68);
        EMOTION_CLASSIC_MAP.put("[68]", R.drawable.e69);
        EMOTION_CLASSIC_MAP.put("[69]", R.drawable.e70);

        EMOTION_CLASSIC_MAP.put("[70]", R.drawable.e71);
        EMOTION_CLASSIC_MAP.put("[71]", R.drawable.e72);
        EMOTION_CLASSIC_MAP.put("[72]", R.drawable.e73);
        EMOTION_CLASSIC_MAP.put("[73]", R.drawable.e74);
        EMOTION_CLASSIC_MAP.put("[74]", R.drawable.e75);
        EMOTION_CLASSIC_MAP.put("[75]", R.drawable.e76);
        EMOTION_CLASSIC_MAP.put("[76]", R.drawable.e77);
        EMOTION_CLASSIC_MAP.put("[77]", R.drawable.e78);
        EMOTION_CLASSIC_MAP.put("[78]", R.drawable.e79);
        EMOTION_CLASSIC_MAP.put("[79]", R.drawable.e80);
    }

    /**
     * 根据名称获取当前表情图标R值
     *
     * @param EmotionType 表情类型标志
     * @param imgName     名称
     * @return 图标R值，未找到时为 -1
     */
    public static int getImgByName(int EmotionType, String imgName) {
        // Starting at null makes an unmatched type flag fall through the switch and end as -1
        // below.
        Integer integer = null;
        switch (EmotionType) {
            case EMOTION_CLASSIC_TYPE:
                // ArrayMap.get yields null for an absent key, so a token past the table such as
                // "[80]" also ends as -1.
                integer = EMOTION_CLASSIC_MAP.get(imgName);
                break;
        }
        // Unboxes a found id; callers must check for -1 before using the result as a drawable
        // resource id.
        return integer == null ? -1 : integer;
    }

    /**
     * 根据类型获取表情集合
     *
     * @param EmotionType 表情类型标志
     * @return 表情集合，未知类型时为空集合
     */
    public static ArrayMap<String, Integer> getEmojiMap(int EmotionType) {
        // Returns the live static map rather than a copy, so entries added or removed through it
        // change what getImgByName finds.
        switch (EmotionType) {
            case EMOTION_CLASSIC_TYPE:
                return EMOTION_CLASSIC_MAP;
            default:
                // Reached for any flag other than 1, for example 0 or 2, giving an empty map
                // instead of null so callers can iterate without a null check.
                return EMPTY_MAP;
        }
    }
}
