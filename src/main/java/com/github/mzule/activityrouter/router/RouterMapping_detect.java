/*
 * Registers the device-detection screens under four plain names, revaluation, newDetect,
 * screenView and ontouch, each bound to one Activity. None of them declares typed parameters, and
 * setTransfer(null) turns off renaming, so every query parameter reaches its Activity unchanged as
 * a string.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.detect.View.activity.MainActivityApp;
import com.ch999.detect.View.activity.NewDetectActivity;
import com.ch999.detect.View.activity.OnTouchActivty;
import com.ch999.detect.View.activity.ScreenActivityApp;

public final class RouterMapping_detect {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("revaluation", MainActivityApp.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("newDetect", NewDetectActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("screenView", ScreenActivityApp.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("ontouch", OnTouchActivty.class, null, extra);
    }
}
