// Stand-in for the Tencent LiteAV player settings (com.tencent.rtmp.TXLivePlayConfig): the stand-in
// player has no buffer, so the cache times are taken and dropped.
package com.tencent.rtmp;

public class TXLivePlayConfig {

    public void setAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }
}
