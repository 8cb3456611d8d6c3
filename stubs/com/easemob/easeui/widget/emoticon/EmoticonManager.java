// Stand-in for the EaseUI emoticon manager (com.easemob.easeui.widget.emoticon, a local module not
// served by any registry): the stand-in has no emoticon set to load.
package com.easemob.easeui.widget.emoticon;

import android.content.Context;

public class EmoticonManager {

    private static final EmoticonManager INSTANCE = new EmoticonManager();

    public static EmoticonManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
