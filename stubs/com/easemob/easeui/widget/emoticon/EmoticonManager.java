// Stand-in for the local EaseUI module (com.easemob.easeui.widget.emoticon): EmoticonManager, the emoticon
// registry the chat keyboard reads; init keeps the application context it loads from.
package com.easemob.easeui.widget.emoticon;

import android.content.Context;

public final class EmoticonManager {

    private static final EmoticonManager INSTANCE = new EmoticonManager();
    private Context mContext;

    private EmoticonManager() {
    }

    public static EmoticonManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
