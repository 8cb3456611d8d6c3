/*
 * Turns the app's chat content into JSON text bodies and back into one-line previews, and maps
 * server history rows to IMessage objects. createTextMessage fills the extras for the chosen type
 * and writes a summary into body.text. The fillMessage overloads do one of three things: wrap
 * extras with local() into display-only messages stamped with the current time, copy a server
 * row's fields, or build a pending file bubble by running the file's data through
 * createTextMessage. checkContent and checkContentForMsgBody read a parsed body's extras to give
 * the preview.
 */
package com.ch999.imjiuji.model;

import android.content.Context;

import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.EBImage;
import com.beetle.bauhinia.db.message.EBOrder;
import com.beetle.bauhinia.db.message.EBProduct;
import com.beetle.bauhinia.db.message.EBText;
import com.beetle.bauhinia.db.message.EBVideo;
import com.beetle.bauhinia.db.message.EBVoice;
import com.beetle.bauhinia.db.message.Text;
import com.ch999.imjiuji.realm.object.IMFileDataBean;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * A message of the chat history as the IM server returns it, and the builders of the app's
 * messages: a text message whose text is the JSON body {"from_id", "text", "extras"}, where
 * extras.type says what the message is (text, image, voice, video, order, product, ...).
 */
public class IMMyMessage {
    /** Message types of createTextMessage. */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VOICE = 2;
    private static final int TYPE_ORDER = 3;
    private static final int TYPE_PRODUCT = 4;
    private static final int TYPE_MENU = 5;
    private static final int TYPE_VIDEO = 6;

    private String msg_uuid;
    /**
     * Uids; fillMessage(serverMsg, myUid) compares sender with myUid to tell our own messages from
     * the peer's.
     */
    private long sender;
    private long receiver;
    /** The message's raw content ({"text": ..., "uuid": ...}). */
    private String content;
    /** Seconds. */
    private int timestamp;
    /**
     * Copied unchanged into the IMessage by fillMessage(serverMsg, myUid).
     */
    private int readStats;
    private int msgStats;

    public String getMsg_uuid() {
        return msg_uuid;
    }

    /**
     * A message of the given type from sender to the peer (or the service group). Only the
     * arguments of that type are used: text content; image url, size and dimensions; voice url
     * and duration; video url, poster, dimensions and duration; order id and type; product ppid
     * and type; menu id and text.
     */
    public static Text createTextMessage(Context context, int type, String content, String url, String poster,
                                         long fsize, int width, int height, int duration, long orderId,
                                         String orderType, long ppid, String productType, int menuId,
                                         String menuText, IMUserInfo receiver, IMUserInfo sender, long groupId) {
        // extras gets the fields of the chosen type, and summary becomes body.text. Numbers are
        // added as strings, so a 1024-byte image gives "size":"1024"; only menuId goes in as a
        // JSON number.
        JsonObject extras = new JsonObject();
        String summary;
        // Any type outside 1 to 6, TYPE_TEXT (0) included, takes the default branch and is sent as
        // plain text of content.
        switch (type) {
            case TYPE_IMAGE:
                extras.addProperty("type", Text.MSG_TYPE_IMAGE);
                extras.addProperty("src", url);
                extras.addProperty("size", String.valueOf(fsize));
                extras.addProperty("width", String.valueOf(width));
                extras.addProperty("height", String.valueOf(height));
                // Each media summary is the same tag checkContentForMsgBody returns for that kind,
                // so a list preview matches body.text.
                summary = "[图片]";
                break;
            case TYPE_VOICE:
                extras.addProperty("type", Text.MSG_TYPE_VOICE);
                extras.addProperty("src", url);
                extras.addProperty("duration", String.valueOf(duration));
                summary = "[语音]";
                break;
            case TYPE_VIDEO:
                extras.addProperty("type", Text.MSG_TYPE_VIDEO);
                extras.addProperty("src", url);
                extras.addProperty("poster", poster);
                extras.addProperty("width", String.valueOf(width));
                extras.addProperty("height", String.valueOf(height));
                extras.addProperty("duration", String.valueOf(duration));
                summary = "[视频]";
                break;
            case TYPE_ORDER:
                extras.addProperty("type", Text.MSG_TYPE_ORDER);
                extras.addProperty("orderId", String.valueOf(orderId));
                extras.addProperty("orderType", orderType);
                summary = "[订单]";
                break;
            case TYPE_PRODUCT:
                extras.addProperty("type", Text.MSG_TYPE_PRODUCT);
                extras.addProperty("ppid", String.valueOf(ppid));
                extras.addProperty("productType", productType);
                summary = "[商品]";
                break;
            // A menu tap goes out as an ordinary text message of menuText, with menuId added to
            // its extras.
            case TYPE_MENU:
                extras.addProperty("type", Text.MSG_TYPE_TEXT);
                extras.addProperty("content", menuText);
                extras.addProperty("menuId", menuId);
                summary = menuText;
                break;
            default:
                extras.addProperty("type", Text.MSG_TYPE_TEXT);
                extras.addProperty("content", content);
                summary = content;
                break;
        }
        JsonObject body = new JsonObject();
        // A null sender gives an empty from_id. Without a receiver the message is addressed to the
        // group: groupId 88 gives "to_id":"88".
        body.addProperty("from_id", sender == null ? "" : sender.getUsername());
        body.addProperty("to_id", receiver != null ? receiver.getUsername() : String.valueOf(groupId));
        body.addProperty("text", summary);
        body.add("extras", extras);
        return Text.newText(body.toString());
    }

    /** A local (never sent) message with the given extras. */
    private static IMessage local(JsonObject extras) {
        // Local bodies have an empty from_id and neither to_id nor text, only the extras.
        JsonObject body = new JsonObject();
        body.addProperty("from_id", "");
        body.add("extras", extras);
        IMessage msg = new IMessage();
        msg.setContent(Text.newText(body.toString()));
        // Current time in seconds, cut to int; 12345678 ms becomes 12345.
        msg.timestamp = (int) (System.currentTimeMillis() / 1000);
        return msg;
    }

    /** The welcome tip shown at the top of the service chat. */
    public static IMessage fillMessage(String welcomeTip) {
        JsonObject extras = new JsonObject();
        extras.addProperty("type", Text.MSG_TYPE_NOTICE);
        extras.addProperty("content", welcomeTip);
        return local(extras);
    }

    /** The welcome card of the service chat: the quick menus, activities and actions. */
    public static IMessage fillMessage(IMWelcomeInfoBean welcomeInfoBean) {
        Gson gson = new Gson();
        JsonObject extras = new JsonObject();
        extras.addProperty("type", Text.MSG_TYPE_FAST_MENU);
        // Each list is serialized with Gson and stored as a JSON string value, so a reader must
        // parse it again; a null list becomes the string "null".
        extras.addProperty("recommends", gson.toJson(welcomeInfoBean.getMainMenus()));
        extras.addProperty("activityConfigs", gson.toJson(welcomeInfoBean.getActivityConfigs()));
        extras.addProperty("actions", gson.toJson(welcomeInfoBean.getActions()));
        return local(extras);
    }

    /**
     * The tip about the staff member's state (offline, busy); with needJump its last four
     * characters link to the online customer service.
     */
    public static IMessage fillMessage(String tips, String color, boolean needJump) {
        JsonObject extras = new JsonObject();
        extras.addProperty("type", Text.MSG_TYPE_OFFLINE);
        extras.addProperty("offlineText", tips);
        extras.addProperty("needJump", needJump);
        extras.addProperty("jumpTextColor", color);
        return local(extras);
    }

    /** The exclusive staff member's welcome, shown as a message from them. */
    public static IMessage fillMessageForExclusiveWelcome(String welcome, IMUserInfo peerUserInfo) {
        JsonObject extras = new JsonObject();
        extras.addProperty("type", Text.MSG_TYPE_TEXT);
        extras.addProperty("content", welcome);
        IMessage msg = local(extras);
        // Without peer info no sender is set on the message.
        if (peerUserInfo != null) {
            msg.sender = peerUserInfo.getUid();
        }
        return msg;
    }

    /** A message of the server history as the chat shows it; ours when myUid sent it. */
    public static IMessage fillMessage(IMMyMessage serverMsg, long myUid) {
        IMessage msg = new IMessage();
        msg.sender = serverMsg.sender;
        msg.receiver = serverMsg.receiver;
        msg.timestamp = serverMsg.timestamp;
        // The server's content string is stored as it came, without parsing.
        msg.setContent(serverMsg.content);
        // Direction rests only on comparing sender with myUid. An outgoing history message is
        // marked acked, as the server already has it.
        msg.isOutgoing = serverMsg.sender == myUid;
        if (msg.isOutgoing) {
            msg.setAck(true);
        }
        msg.readStats = serverMsg.readStats;
        msg.msgStats = serverMsg.msgStats;
        return msg;
    }

    /**
     * The bubble of a local file being sent (image, voice or video) before it is uploaded; a
     * record loaded again (localData) shows as failed, to be resent.
     */
    public static IMessage fillMessage(Context context, IMFileDataBean fileData, boolean localData,
                                       IMUserInfo peerUserInfo, IMUserInfo myUserInfo, long groupId) {
        // Maps the stored file type (0 image, 1 voice, 2 video) to the builder's type; any other
        // value is built as an image.
        int type = fileData.getType() == 1 ? TYPE_VOICE : fileData.getType() == 2 ? TYPE_VIDEO : TYPE_IMAGE;
        // The local file path goes in as src and width and height as 0, so a pending image gives
        // "width":"0"; the order, product and menu arguments are empty.
        Text text = createTextMessage(context, type, "", fileData.getFilePath(), fileData.getPoster(),
                fileData.getFsize(), 0, 0, fileData.getDuration(), 0, "", 0, "", 0, "",
                peerUserInfo, myUserInfo, groupId);
        IMessage msg = new IMessage();
        msg.setContent(text);
        // fid carries the IMFileDataBean id, tying the bubble to its stored file row.
        msg.fid = fileData.getId();
        msg.isOutgoing = true;
        msg.sender = myUserInfo == null ? 0 : myUserInfo.getUid();
        // With no peer the receiver is groupId, the same rule createTextMessage uses for to_id.
        msg.receiver = peerUserInfo != null ? peerUserInfo.getUid() : groupId;
        // A reloaded record keeps its saved createTime when it is above 0; a new bubble, or a
        // record with createTime 0, takes the current time in seconds.
        msg.timestamp = localData && fileData.getCreateTime() > 0 ? (int) fileData.getCreateTime()
                : (int) (System.currentTimeMillis() / 1000);
        if (localData) {
            msg.setFailure(true);
        }
        return msg;
    }

    /** Marks the message as failed to send. */
    public static IMessage setMsgSendFail(IMessage message) {
        message.setFailure(true);
        return message;
    }

    /**
     * The one-line text of a message as lists show it: a text message's words, or a tag such as
     * [图片] for the other kinds; null for a message that is not one of the app's text messages.
     * With withSender, the sender's name (when given) goes in front.
     */
    public static String checkContent(Context context, IMessage msg, boolean withSender, String senderName) {
        // Null marks a message that is not one of the app's text messages; a text message of an
        // unknown kind gives an empty string instead.
        if (!Text.checkIsTextAndExtraNotNull(msg)) {
            return null;
        }
        String content = checkContentForMsgBody(Text.parserExtras(msg));
        // The prefix needs withSender and a non-empty name; with name "A", an image message gives
        // "A: [图片]".
        if (withSender && senderName != null && !senderName.isEmpty()) {
            return senderName + ": " + content;
        }
        return content;
    }

    /** The one-line text of a message body's extras (see checkContent). */
    public static String checkContentForMsgBody(Text.MsgBodyBean.ExtrasBean extras) {
        // The checks run in this order; extras of none of these six classes fall through to an
        // empty string.
        if (extras instanceof EBText) {
            return ((EBText) extras).getContent();
        } else if (extras instanceof EBImage) {
            return "[图片]";
        } else if (extras instanceof EBVoice) {
            return "[语音]";
        } else if (extras instanceof EBVideo) {
            return "[视频]";
        } else if (extras instanceof EBOrder) {
            return "[订单]";
        } else if (extras instanceof EBProduct) {
            return "[商品]";
        }
        return "";
    }
}
