// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry):
// extras of a text message whose extras.type is "text" (fields as in the message JSON).
package com.beetle.bauhinia.db.message;

public class EBText extends Text.MsgBodyBean.ExtrasBean {
    private String content;

    public String getContent() {
        return content;
    }
}
