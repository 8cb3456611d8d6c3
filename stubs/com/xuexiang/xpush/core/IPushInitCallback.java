// Stand-in for the XPush channel choice callback (com.xuexiang.xpush.core.IPushInitCallback).
package com.xuexiang.xpush.core;

public interface IPushInitCallback {

    /** Asked once per known channel; true picks that channel. */
    boolean onInitPush(int platformCode, String channelName);
}
