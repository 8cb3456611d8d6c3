// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry):
// extras of a text message whose extras.type is "evaluate" (fields as in the message JSON).
package com.beetle.bauhinia.db.message;

public class EBEvaluate extends Text.MsgBodyBean.ExtrasBean {
    private int staffId;
    private String dialogueId;

    public int getStaffId() {
        return staffId;
    }

    public String getDialogueId() {
        return dialogueId;
    }
}
