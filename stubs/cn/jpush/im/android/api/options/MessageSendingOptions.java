// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry).
package cn.jpush.im.android.api.options;

public class MessageSendingOptions {
    private boolean needReadReceipt;

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    /** Read by the stand-in's JMessageClient.sendMessage. */
    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }
}
