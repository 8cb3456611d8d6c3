// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry).
package cn.jpush.im.android.api.callback;

import java.util.List;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * Simplified: the stand-in reports only the receivers that have not read the message yet.
 */
public abstract class GetReceiptDetailsCallback {

    public abstract void gotResult(int responseCode, String responseMessage, List<UserInfo> unreceiptedUsers);
}
