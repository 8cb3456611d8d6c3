/*
 * Turns a nonzero IM response code into a short toast.
 */
package com.ch999.chatjiuji.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Tells the user why an IM call failed, from the SDK's response code.
 */
public class HandleResponseCode {
    private HandleResponseCode() {
    }

    public static void onHandle(Context context, int status, boolean isCenter) {
        // Status 0 means success, so no toast is shown.
        if (status == 0) {
            return;
        }
        String text;
        switch (status) {
            case 871300:
                text = "尚未登录，请重新登录";
                break;
            case 871301:
                text = "参数错误";
                break;
            case 871302:
                text = "文件不存在";
                break;
            case 898002:
                text = "对方不存在";
                break;
            default:
                // Any code without its own case shows the generic text with the number added, so
                // 123 gives "发送失败(123)".
                text = "发送失败(" + status + ")";
                break;
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // When isCenter is true the toast is centred on screen instead of using its default
        // position.
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
