// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry):
// extras of a text message whose extras.type is "video" (fields as in the message JSON).
package com.beetle.bauhinia.db.message;

public class EBVideo extends Text.MsgBodyBean.ExtrasBean {
    private String src;
    private String poster;
    private String width;
    private String height;
    private String duration;

    public String getSrc() {
        return src;
    }

    public String getPoster() {
        return poster;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getDuration() {
        return duration;
    }
}
