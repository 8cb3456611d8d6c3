// Stand-in for the local EaseUI module (com.easemob.easeui.widget.emoticon): EmoticonManager, which the app
// initialises at start; the stand-in holds no emoticons, so init loads nothing.
package com.easemob.easeui.widget.emoticon;

import android.content.Context;

public final class EmoticonManager {

    private static final EmoticonManager INSTANCE = new EmoticonManager();

    private EmoticonManager() {
    }

    public static EmoticonManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
