/*
 * Subclass of the IM SDK's Message that carries rows the SDK never stored, so the chat list can
 * draw them with the same code as SDK messages. History from the server is parsed into the private
 * fields. The server-history fillMessage then copies msg_body into the extras of a TextContent and
 * derives the row's direction, status, sender and time. Local files and tips come from the other
 * fillMessage methods. The transient fields back the overridden getters, and the SDK's send,
 * receipt and progress hooks do nothing; createMessage instead asks a Conversation for a real SDK
 * message.
 */
package com.ch999.chatjiuji.model;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetReceiptDetailsCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.ch999.chatjiuji.database.FileDataBean;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.google.gson.Gson;

import java.util.Map;

/**
 * A chat message the IM SDK does not hold: one from the server's history (the fields below are
 * its JSON), a local file still uploading, or a tip the app shows (welcome, offline, quick menu).
 * Every chat message is a text message whose extra "type" says what it is (text, image, voice,
 * order, product, offline, welcomeTip, fastMenu, rebot ...). The static create method makes the
 * SDK messages the chat sends.
 */
public class MyMessage extends Message {
    /** Bus action the chat screen takes as "a message of mine was just sent". */
    public static final int ACTION_MESSAGE_SENT = 10056;

    /**
     * The fields from msgid to msg_body mirror the keys of a server history record; msgid is what
     * getServerMessageId returns, 0 for rows not from the server.
     */
    private long msgid;
    private String msg_type;
    private String from_id;
    private String target_id;
    private String msg_ctime;
    private Map<String, Object> msg_body;

    /**
     * Marked transient, so Gson and Java serialization leave them out. The defaults describe a
     * received, delivered single-chat message created now, and each fillMessage overrides only
     * what differs.
     */
    private transient long fid;
    private transient MessageDirect myDirect = MessageDirect.receive;
    private transient MessageStatus myStatus = MessageStatus.receive_success;
    private transient ConversationType myTargetType = ConversationType.single;
    private transient Object myTargetInfo;
    private transient UserInfo fromUser;
    private transient long myCreateTime = System.currentTimeMillis();
    /**
     * Starts true, and setHaveRead only sets it true again, so these rows never count as unread.
     */
    private transient boolean haveRead = true;

    public MyMessage() {
    }

    /**
     * Every row the app makes is a text whose extras "type" and "content" hold the kind and the
     * text. The fillMessage methods rely on content being set here before they add their own
     * extras.
     */
    private MyMessage(String type, String text) {
        TextContent textContent = new TextContent(text);
        textContent.setStringExtra("type", type);
        textContent.setStringExtra("content", text);
        setContent(textContent);
    }

    /**
     * Writes the inherited content fields directly, since the SDK does not build these rows;
     * contentType comes from the content, so it is always text here.
     */
    private void setContent(MessageContent messageContent) {
        content = messageContent;
        contentType = messageContent.getContentType();
    }

    /**
     * A new message for the conversation (made by the SDK, status created; the caller sends it).
     * type: 0 text, 1 image, 2 voice, 3 order card, 4 product card. A non-zero menuId makes a text
     * a quick-menu question ("rebot") that carries menuId and menuType.
     */
    public static Message createMessage(Context context, int type, String content, String url, long fsize,
                                        int width, int height, int duration, long orderId, String orderType,
                                        long ppid, Conversation conversation, int menuId, String menuType) {
        // Media and card types keep only a placeholder body text and put their data into extras.
        // The content argument is used only by the text case, and url, fsize, orderId and the
        // others only by the case that needs them. Any type outside 1 to 4 falls through to the
        // text case.
        TextContent textContent;
        switch (type) {
            case 1:
                textContent = new TextContent("[图片]");
                textContent.setStringExtra("type", "image");
                textContent.setStringExtra("src", url);
                textContent.setNumberExtra("fsize", fsize);
                textContent.setNumberExtra("width", width);
                textContent.setNumberExtra("height", height);
                break;
            case 2:
                textContent = new TextContent("[语音]");
                textContent.setStringExtra("type", "voice");
                textContent.setStringExtra("src", url);
                textContent.setNumberExtra("fsize", fsize);
                textContent.setNumberExtra("duration", duration);
                break;
            case 3:
                textContent = new TextContent("[订单]");
                textContent.setStringExtra("type", "order");
                textContent.setNumberExtra("orderId", orderId);
                textContent.setStringExtra("orderType", orderType);
                break;
            case 4:
                textContent = new TextContent("[商品]");
                textContent.setStringExtra("type", "product");
                textContent.setNumberExtra("ppid", ppid);
                break;
            default:
                textContent = new TextContent(content);
                // Example: type 0, content "hi" and menuId 12 give type "rebot" with menuId 12 and
                // menuType; menuId 0 gives a plain "text" with no menu extras.
                textContent.setStringExtra("type", menuId != 0 ? "rebot" : "text");
                textContent.setStringExtra("content", content);
                if (menuId != 0) {
                    textContent.setNumberExtra("menuId", menuId);
                    textContent.setStringExtra("menuType", menuType);
                }
                break;
        }
        // The message comes back unsent, with status created; the caller passes it to the SDK's
        // send. The overrides below do not apply to it, because it is the SDK's own message.
        return conversation.createSendMessage(textContent);
    }

    /** Tells the chat screen that one of my messages went out (it then checks for a reply). */
    public static void sendEventByCreateAdnSendMessage() {
        // Only the action is set, so the event carries no message data; subscribers have to look
        // at the conversation themselves.
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(ACTION_MESSAGE_SENT);
        BusProvider.getInstance().post(busEvent);
    }

    /** An "offline" tip; showContact adds the link to the online customer service. */
    public static MyMessage fillMessage(String tip, boolean showContact) {
        MyMessage message = new MyMessage("offline", tip);
        // Extras here are strings, so the flag goes in as the text "true" or "false" and readers
        // have to compare strings.
        message.content.setStringExtra("showContact", String.valueOf(showContact));
        // Tip rows keep the default direction receive and status receive_success, so they draw as
        // incoming messages.
        message.fromUser = systemUser();
        return message;
    }

    /** The welcome line of the online customer service. */
    public static MyMessage fillMessage(String welcomeTip) {
        MyMessage message = new MyMessage("welcomeTip", welcomeTip);
        message.fromUser = systemUser();
        return message;
    }

    /** The quick-menu card of the welcome info (its questions are in the extra "content"). */
    public static MyMessage fillMessage(WelcomeInfoBean welcomeInfoBean) {
        // Both the body text and the extra "content" hold the JSON of the whole WelcomeInfoBean,
        // the welcome line and the menus together, so the card can be rebuilt from that JSON.
        MyMessage message = new MyMessage("fastMenu", new Gson().toJson(welcomeInfoBean));
        message.fromUser = systemUser();
        return message;
    }

    /** The staff member's own welcome line in an empty chat with them. */
    public static MyMessage fillMessageForExclusiveWelcome(String welcome, UserInfo staff) {
        MyMessage message = new MyMessage("text", welcome);
        // The staff member is both sender and target, and the direction stays receive, so the line
        // shows as coming from them.
        message.fromUser = staff;
        message.myTargetInfo = staff;
        return message;
    }

    /**
     * Turns a message of the server's history into a row: mine when from_id is my user name.
     * msg_ctime is milliseconds as a decimal string.
     */
    public static MyMessage fillMessage(MyMessage serverMsg, String myHeadUrl, String otherHeadUrl, String myUserName) {
        // The body text is the string of msg_body's "content" value; with no msg_body the text is
        // empty and no extras are added.
        TextContent textContent = new TextContent(serverMsg.msg_body == null ? "" : String.valueOf(serverMsg.msg_body.get("content")));
        if (serverMsg.msg_body != null) {
            // Each body entry becomes an extra under the same key: Numbers stay numbers, other
            // non-null values become strings, and null values are dropped. Example: a body with
            // type "image", src "a.jpg" and fsize 2048 gives string extras type and src and the
            // number extra fsize.
            for (Map.Entry<String, Object> entry : serverMsg.msg_body.entrySet()) {
                if (entry.getValue() instanceof Number) {
                    textContent.setNumberExtra(entry.getKey(), (Number) entry.getValue());
                } else if (entry.getValue() != null) {
                    textContent.setStringExtra(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // The object passed in is filled in place and returned, so serverMsg itself is changed.
        serverMsg.setContent(textContent);
        // Direction and status both follow from this one check; a null myUserName makes every row
        // a received one.
        boolean mine = myUserName != null && myUserName.equals(serverMsg.from_id);
        serverMsg.myDirect = mine ? MessageDirect.send : MessageDirect.receive;
        serverMsg.myStatus = mine ? MessageStatus.send_success : MessageStatus.receive_success;
        // Any msg_type other than "group", null included, counts as a single chat.
        serverMsg.myTargetType = "group".equals(serverMsg.msg_type) ? ConversationType.group : ConversationType.single;
        serverMsg.fromUser = ImStore.user(serverMsg.from_id, null);
        // For my own messages the target is the partner, and for received ones it is the login
        // user.
        serverMsg.myTargetInfo = mine ? ImStore.user(serverMsg.target_id, null) : JMessageClient.getMyInfo();
        try {
            // Example: "1500" becomes 1500 ms. A null or non-numeric msg_ctime throws
            // NumberFormatException, which leaves the time at 0.
            serverMsg.myCreateTime = Long.parseLong(serverMsg.msg_ctime);
        } catch (NumberFormatException e) {
            serverMsg.myCreateTime = 0;
        }
        return serverMsg;
    }

    /**
     * A picked file shown while it uploads (type 0 image, else voice); a file left over from an
     * earlier visit (failed) shows as failed.
     */
    public static MyMessage fillMessage(FileDataBean fileDataBean, String myHeadUrl, String myUserName, boolean failed) {
        // Type 0 is an image and any other type a voice; the body text and the extra "content" are
        // empty.
        MyMessage message = new MyMessage(fileDataBean.getType() == 0 ? "image" : "voice", "");
        // src holds the local file path, and duration is added whatever the type.
        message.content.setStringExtra("src", fileDataBean.getFilePath());
        message.content.setNumberExtra("duration", fileDataBean.getDuration());
        // getFid hands back the id of the FileDataBean a row came from, so callers can find its
        // record; rows of other kinds keep 0.
        message.fid = fileDataBean.getId();
        message.from_id = myUserName;
        message.fromUser = JMessageClient.getMyInfo();
        message.myDirect = MessageDirect.send;
        // Example: a record with status 3, or any record when failed is true, shows send_fail; a
        // record with status 1 shows created.
        message.myStatus = failed || fileDataBean.getStatus() == 3 ? MessageStatus.send_fail : MessageStatus.created;
        // The record id is used as the creation time, the same value as fid.
        message.myCreateTime = fileDataBean.getId();
        return message;
    }

    /** The same row, marked as failed to send. */
    public static MyMessage setMsgSendFail(MyMessage myMessage) {
        // Changes the given object and returns the same reference, so the row already in a list is
        // updated too.
        myMessage.myStatus = MessageStatus.send_fail;
        return myMessage;
    }

    public long getFid() {
        return fid;
    }

    public String getFrom_id() {
        return from_id;
    }

    public String getMsg_ctime() {
        return msg_ctime;
    }

    private static UserInfo systemUser() {
        // the IM stand-in's user directory gives the account the tips come from
        return ImStore.user("系统消息", null);
    }

    @Override
    public int getId() {
        // Every row reports local id 0, so the id does not tell these rows apart; the server id or
        // fid does.
        return 0;
    }

    @Override
    public Long getServerMessageId() {
        return msgid;
    }

    @Override
    public MessageDirect getDirect() {
        return myDirect;
    }

    @Override
    public MessageStatus getStatus() {
        return myStatus;
    }

    @Override
    public ConversationType getTargetType() {
        return myTargetType;
    }

    @Override
    public Object getTargetInfo() {
        return myTargetInfo;
    }

    @Override
    public long getCreateTime() {
        return myCreateTime;
    }

    /**
     * Hooks that belong to messages the SDK sends do nothing here: callbacks are dropped, and the
     * exists checks always answer false.
     */
    @Override
    public void setOnSendCompleteCallback(BasicCallback callback) {
    }

    @Override
    public boolean isSendCompleteCallbackExists() {
        return false;
    }

    @Override
    public void setOnContentUploadProgressCallback(ProgressUpdateCallback callback) {
    }

    @Override
    public boolean isContentUploadProgressCallbackExists() {
        return false;
    }

    @Override
    public void setOnContentDownloadProgressCallback(ProgressUpdateCallback callback) {
    }

    @Override
    public boolean isContentDownloadProgressCallbackExists() {
        return false;
    }

    @Override
    public String getTargetAppKey() {
        // App keys come from the target and sender UserInfo; a target that is not a UserInfo, or a
        // missing sender, gives null.
        return myTargetInfo instanceof UserInfo ? ((UserInfo) myTargetInfo).getAppKey() : null;
    }

    @Override
    public String getFromAppKey() {
        return fromUser == null ? null : fromUser.getAppKey();
    }

    @Override
    public UserInfo getFromUser() {
        return fromUser;
    }

    @Override
    public void setHaveRead(BasicCallback callback) {
        // The callback is never called; the flag was already true.
        haveRead = true;
    }

    @Override
    public boolean haveRead() {
        return haveRead;
    }

    /**
     * Cancelling and receipt queries do nothing; the receipt counters are always 0, and their
     * setters ignore the value passed.
     */
    @Override
    public void cancelSend() {
    }

    @Override
    public void getReceiptDetails(GetReceiptDetailsCallback callback) {
    }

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
        // The target id and the target name both return target_id, which rows built from files or
        // tips leave null.
        return target_id;
    }

    @Override
    public String getTargetName() {
        return target_id;
    }

    @Override
    public void setUnreceiptCnt(int count) {
    }

    @Override
    public void setUnreceiptMtime(long mtime) {
    }

    @Override
    public boolean isAtMe() {
        // No row is ever an @ mention, and the @ user list callback is never called.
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
