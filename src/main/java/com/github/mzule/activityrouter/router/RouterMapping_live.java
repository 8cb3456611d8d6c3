/*
 * Registers livePlayer for LivePlayerActivity and converts the staffId and isProduct query values
 * to ints before delivery.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.live.view.LivePlayerActivity;

public final class RouterMapping_live {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        extra.setIntExtra("staffId,isProduct".split(","));
        Routers.map("livePlayer", LivePlayerActivity.class, null, extra);
    }
}
