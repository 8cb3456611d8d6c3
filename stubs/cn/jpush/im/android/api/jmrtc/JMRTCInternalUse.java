// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): JMRTC context access.
package cn.jpush.im.android.api.jmrtc;

import android.content.Context;

import cn.jpush.im.android.api.model.ImStore;

public class JMRTCInternalUse {

    /** The application context given to JMessageClient.init, or null before init. */
    public static Context getApplicationContext() {
        return ImStore.context;
    }
}
