// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry):
// extras of a text message whose extras.type is "notice" (fields as in the message JSON).
package com.beetle.bauhinia.db.message;

public class EBNotice extends Text.MsgBodyBean.ExtrasBean {
    private String content;
    private boolean need_popup;
    private String popup_tips;

    public String getContent() {
        return content;
    }

    public boolean isNeed_popup() {
        return need_popup;
    }

    public String getPopup_tips() {
        return popup_tips;
    }
}
