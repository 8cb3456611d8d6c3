// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry):
// extras of a text message whose extras.type is "offline" (fields as in the message JSON).
package com.beetle.bauhinia.db.message;

public class EBOffline extends Text.MsgBodyBean.ExtrasBean {
    private String offlineText;
    private boolean needJump;
    private String jumpTextColor;

    public String getOfflineText() {
        return offlineText;
    }

    public boolean isNeedJump() {
        return needJump;
    }

    public String getJumpTextColor() {
        return jumpTextColor;
    }
}
