/*
 * Registers the finance routes for the payment password, initial-info verification, personal info,
 * check, authorization and instalment home screens. Each target gets a separate ExtraTypes, and
 * only payPassword types any parameters.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.finance.activity.AllinCheckActivity;
import com.ch999.finance.activity.PayPasswordActivity;
import com.ch999.finance.activity.PersonalInfoActivity;
import com.ch999.finance.activity.VerifyInitialInfoActivity;
import com.ch999.finance.view.CapitalManageActivity;
import com.ch999.finance.view.StageHomeActivity;

public final class RouterMapping_finance {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // For payPassword, flag is converted to an int and isBaitiao to a boolean. Both calls fill
        // the same ExtraTypes, so one query can carry both, as in
        // payPassword?flag=1&isBaitiao=true.
        extra.setIntExtra("flag".split(","));
        extra.setBooleanExtra("isBaitiao".split(","));
        Routers.map("payPassword", PayPasswordActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("verifyInitialInfo", VerifyInitialInfoActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("PersonalInfoActivity", PersonalInfoActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("allinCheck", AllinCheckActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // Full URLs on the separate baitiao host are registered, so links to that host open native
        // screens too.
        Routers.map("https://baitiao.store.example/m/instalmentauthorization", CapitalManageActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // Four aliases open StageHomeActivity: URLs on two different hosts and two plain names.
        Routers.map("https://m.store.example/baitiao", StageHomeActivity.class, null, extra);
        Routers.map("https://baitiao.store.example/m/account", StageHomeActivity.class, null, extra);
        Routers.map("baitiao", StageHomeActivity.class, null, extra);
        Routers.map("stageHome", StageHomeActivity.class, null, extra);
    }
}
