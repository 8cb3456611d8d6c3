/*
 * Maps a voice recorder error code to a short message and shows it as a Toast. Known codes get
 * fixed texts; any other code gets a generic message with the number in it.
 */
package com.ch999.imjiuji.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Tells the user what an error code of the voice recorder means.
 */
public class HandleResponseCode {

    /** 1000 recording failed, 1001 recording too short, 1002 no storage, 1003 no microphone permission. */
    public static void onHandle(Context context, int code, boolean longToast) {
        String msg;
        switch (code) {
            case 1000:
                msg = "录音失败";
                break;
            case 1001:
                msg = "录音时间太短";
                break;
            case 1002:
                msg = "没有可用的存储空间";
                break;
            case 1003:
                msg = "没有录音权限，请在设置中打开";
                break;
            default:
                // The code is put into the text so unknown errors can still be told apart; for
                // example 1004 shows with "1004" in brackets.
                msg = "出错了（" + code + "）";
                break;
        }
        // Toasts must be shown from a thread with a Looper, normally the main thread. longToast
        // picks LENGTH_LONG, otherwise LENGTH_SHORT.
        Toast.makeText(context, msg, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
