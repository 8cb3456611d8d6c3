// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry):
// extras of a text message whose extras.type is "image" (fields as in the message JSON).
package com.beetle.bauhinia.db.message;

public class EBImage extends Text.MsgBodyBean.ExtrasBean {
    private String src;
    private String width;
    private String height;

    public String getSrc() {
        return src;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
