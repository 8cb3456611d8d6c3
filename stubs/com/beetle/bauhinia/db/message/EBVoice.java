// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry):
// extras of a text message whose extras.type is "voice" (fields as in the message JSON).
package com.beetle.bauhinia.db.message;

public class EBVoice extends Text.MsgBodyBean.ExtrasBean {
    private String src;
    private String duration;

    public String getSrc() {
        return src;
    }

    public String getDuration() {
        return duration;
    }
}
