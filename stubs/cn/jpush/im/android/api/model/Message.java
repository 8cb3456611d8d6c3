// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): an IM message.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetReceiptDetailsCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

/**
 * Abstract as in the SDK (the app subclasses it for local-only messages). Messages made by a
 * Conversation or received through the stand-in are ImStore.StoredMessage instances.
 */
public abstract class Message {
    protected ContentType contentType;
    protected MessageContent content;
    int id;
    Long serverMessageId = 0L;
    MessageDirect direct;
    MessageStatus status;
    ConversationType targetType;
    Object targetInfo;
    long createTime;

    protected Message() {
    }

    /** Local id, unique in this process; 0 for messages the app built itself. */
    public int getId() {
        return id;
    }

    /** 0 until the message has been sent or when it was built locally. */
    public Long getServerMessageId() {
        return serverMessageId;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public ConversationType getTargetType() {
        return targetType;
    }

    /** The conversation's target: a UserInfo (single), GroupInfo (group) or ChatRoomInfo. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    /** Milliseconds since the epoch. */
    public long getCreateTime() {
        return createTime;
    }

    public abstract void setOnSendCompleteCallback(BasicCallback callback);

    public abstract boolean isSendCompleteCallbackExists();

    public abstract void setOnContentUploadProgressCallback(ProgressUpdateCallback callback);

    public abstract boolean isContentUploadProgressCallbackExists();

    public abstract void setOnContentDownloadProgressCallback(ProgressUpdateCallback callback);

    public abstract boolean isContentDownloadProgressCallbackExists();

    public abstract String getTargetAppKey();

    public abstract String getFromAppKey();

    public abstract UserInfo getFromUser();

    public abstract void setHaveRead(BasicCallback callback);

    public abstract boolean haveRead();

    public abstract void cancelSend();

    public abstract void getReceiptDetails(GetReceiptDetailsCallback callback);

    public abstract int getUnreceiptCnt();

    public abstract long getUnreceiptMtime();

    public abstract String getTargetID();

    public abstract String getTargetName();

    public abstract void setUnreceiptCnt(int count);

    public abstract void setUnreceiptMtime(long mtime);

    public abstract boolean isAtMe();

    public abstract boolean isAtAll();

    public abstract void getAtUserList(GetUserInfoListCallback callback);
}
