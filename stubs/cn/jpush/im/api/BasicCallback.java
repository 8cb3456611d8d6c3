// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): result callback.
package cn.jpush.im.api;

/**
 * Result of an IM call: responseCode 0 means success. The stand-in delivers it on the main looper,
 * after the call returns, as the SDK does.
 */
public abstract class BasicCallback {

    public BasicCallback() {
    }

    public abstract void gotResult(int responseCode, String responseMessage);
}
