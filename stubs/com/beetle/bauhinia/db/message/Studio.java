// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db.message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** A live-room message ({"studio": {...}, "uuid": ...}); studioType says what it is. */
public class Studio extends MessageContent {
    private static final Gson GSON = new Gson();

    private String studioType;
    public String content;
    private int version;
    /** "1" anchor, "2" highlighted, "0" viewer. */
    public String isAnchor;
    private String platform;
    private double userLevel;
    public String nickName;
    private String ios_push_tips;
    private long receiverUid;
    private String receiverNickName;

    /** A new room message from this client (with a new uuid). */
    public static Studio newStudio(String studioType, String content, int version, boolean isAnchor,
                                   String platform, double userLevel, String nickName, String pushTips) {
        Studio studio = new Studio();
        studio.studioType = studioType;
        studio.content = content;
        studio.version = version;
        studio.isAnchor = isAnchor ? "1" : "0";
        studio.platform = platform;
        studio.userLevel = userLevel;
        studio.nickName = nickName;
        studio.ios_push_tips = pushTips;
        studio.init("studio", GSON.toJsonTree(studio));
        return studio;
    }

    static Studio fromJson(JsonElement json) {
        return GSON.fromJson(json, Studio.class);
    }

    public String getStudioType() {
        return studioType;
    }

    public String getContent() {
        return content;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public double getUserLevel() {
        return userLevel;
    }

    /** The viewer an anchor answers (0 when none). */
    public long getReceiverUid() {
        return receiverUid;
    }

    public String getReceiverNickName() {
        return receiverNickName;
    }
}
