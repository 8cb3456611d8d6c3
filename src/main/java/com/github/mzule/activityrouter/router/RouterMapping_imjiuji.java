/*
 * Registers one route, imChat, which opens ImChatActivity with no typed or renamed parameters.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.imjiuji.activity.ImChatActivity;

public final class RouterMapping_imjiuji {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("imChat", ImChatActivity.class, null, extra);
    }
}
