/*
 * Makes a chat Message that lives only on the device and holds text content, made through
 * createLocalMessage. Every overridden method in it does nothing or returns null, false or 0. As a
 * result it has no sender, target or app key, no read state, no receipts and no @-mentions, and
 * any callbacks passed in are dropped.
 */
package com.ch999.live.bean;

import cn.jpush.im.android.api.callback.GetReceiptDetailsCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class LocalMsg extends Message {

    /**
     * Sets the inherited contentType and content fields directly, so the message reports type text
     * with the given content. Nothing else, such as sender or target, is filled in.
     */
    public static LocalMsg createLocalMessage(TextContent content){
        LocalMsg localMsg = new LocalMsg();
        localMsg.contentType = ContentType.text;
        localMsg.content = content;
        return localMsg;
    }

    /**
     * This setter and the progress-callback setters below keep nothing, which is why the matching
     * exists checks always return false.
     */
    @Override
    public void setOnSendCompleteCallback(BasicCallback basicCallback) {

    }

    @Override
    public boolean isSendCompleteCallbackExists() {
        return false;
    }

    @Override
    public void setOnContentUploadProgressCallback(ProgressUpdateCallback progressUpdateCallback) {

    }

    @Override
    public boolean isContentUploadProgressCallbackExists() {
        return false;
    }

    @Override
    public void setOnContentDownloadProgressCallback(ProgressUpdateCallback progressUpdateCallback) {

    }

    @Override
    public boolean isContentDownloadProgressCallbackExists() {
        return false;
    }

    /**
     * Both app keys, the sender, the target id and the target name are all null here, so code that
     * reads them from this message gets null.
     */
    @Override
    public String getTargetAppKey() {
        return null;
    }

    @Override
    public String getFromAppKey() {
        return null;
    }

    @Override
    public UserInfo getFromUser() {
        return null;
    }

    /**
     * Read state is not tracked: the callback is never called and haveRead always returns false.
     */
    @Override
    public void setHaveRead(BasicCallback basicCallback) {

    }

    @Override
    public boolean haveRead() {
        return false;
    }

    /**
     * cancelSend and getReceiptDetails do nothing, and the receipts callback is never called.
     */
    @Override
    public void cancelSend() {

    }

    @Override
    public void getReceiptDetails(GetReceiptDetailsCallback getReceiptDetailsCallback) {

    }

    /**
     * Receipt count and time always read 0, and the matching setters discard what they are given.
     */
    @Override
    public int getUnreceiptCnt() {
        return 0;
    }

    @Override
    public long getUnreceiptMtime() {
        return 0;
    }

    @Override
    public String getTargetID() {
        return null;
    }

    @Override
    public String getTargetName() {
        return null;
    }

    @Override
    public void setUnreceiptCnt(int i) {

    }

    @Override
    public void setUnreceiptMtime(long l) {

    }

    /**
     * isAtMe and isAtAll always return false, and getAtUserList never calls its callback.
     */
    @Override
    public boolean isAtMe() {
        return false;
    }

    @Override
    public boolean isAtAll() {
        return false;
    }

    @Override
    public void getAtUserList(GetUserInfoListCallback callback) {

    }

}
