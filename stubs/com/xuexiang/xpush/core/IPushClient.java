// Stand-in for the XPush push-channel client (com.xuexiang.xpush.core.IPushClient).
package com.xuexiang.xpush.core;

public interface IPushClient {

    int getPlatformCode();

    String getPlatformName();
}
