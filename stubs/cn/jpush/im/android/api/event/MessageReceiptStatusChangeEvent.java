// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): event passed to
// the receivers registered with JMessageClient.registerEventReceiver. The stand-in never sends
// this one, so it carries nothing.
package cn.jpush.im.android.api.event;

import java.util.Collections;
import java.util.List;

/** Read-receipt counts of sent messages changed. */
public class MessageReceiptStatusChangeEvent {

    public List<MessageReceiptMeta> getMessageReceiptMetas() {
        return Collections.emptyList();
    }

    public static class MessageReceiptMeta {

        public long getServerMsgId() {
            return 0;
        }

        public int getUnReceiptCnt() {
            return 0;
        }
    }
}
