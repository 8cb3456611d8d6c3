// Stand-in for the Tencent LiteAV constants (com.tencent.rtmp.TXLiveConstants): those the app reads.
package com.tencent.rtmp;

public class TXLiveConstants {

    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    public static final String EVT_MSG = "EVT_MSG";

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
}
