// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): event passed to
// the receivers registered with JMessageClient.registerEventReceiver.
package cn.jpush.im.android.api.event;

import java.util.List;

/** Read-receipt counts of sent messages changed. */
public class MessageReceiptStatusChangeEvent {
    private final List<MessageReceiptMeta> messageReceiptMetas;

    public MessageReceiptStatusChangeEvent(List<MessageReceiptMeta> messageReceiptMetas) {
        this.messageReceiptMetas = messageReceiptMetas;
    }

    public List<MessageReceiptMeta> getMessageReceiptMetas() {
        return messageReceiptMetas;
    }

    public static class MessageReceiptMeta {
        private final long serverMsgId;
        private final int unReceiptCnt;

        public MessageReceiptMeta(long serverMsgId, int unReceiptCnt) {
            this.serverMsgId = serverMsgId;
            this.unReceiptCnt = unReceiptCnt;
        }

        public long getServerMsgId() {
            return serverMsgId;
        }

        public int getUnReceiptCnt() {
            return unReceiptCnt;
        }
    }
}
