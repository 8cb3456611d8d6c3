/*
 * Registers the message center routes for the center list, the do-not-disturb setting, search and
 * the message list.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.msgcenter.view.MsgCenterListActivity;
import com.ch999.msgcenter.view.MsgListActivity;
import com.ch999.msgcenter.view.MsgSearchActivity;
import com.ch999.msgcenter.view.NoDisturbSettingActivity;

public final class RouterMapping_msgcenter {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // MsgCenterList and MsgNoDisturbSetting declare the same typing, itemType as int and
        // noDisturb as boolean. Each builds its own ExtraTypes, so changing one leaves the other
        // untouched.
        extra.setIntExtra("itemType".split(","));
        extra.setBooleanExtra("noDisturb".split(","));
        Routers.map("MsgCenterList", MsgCenterListActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        extra.setIntExtra("itemType".split(","));
        extra.setBooleanExtra("noDisturb".split(","));
        Routers.map("MsgNoDisturbSetting", NoDisturbSettingActivity.class, null, extra);
        // MsgSearch and MsgList take no typed parameters.
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("MsgSearch", MsgSearchActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("MsgList", MsgListActivity.class, null, extra);
    }
}
