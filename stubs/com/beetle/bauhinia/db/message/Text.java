// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db.message;

import com.beetle.bauhinia.db.IMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * A text message ({"text": ..., "uuid": ...}). In this app the text is itself the JSON of a
 * MsgBodyBean: {"from_id": ..., "text": ..., "extras": {"type": "text", "content": ...}}, where
 * extras.type (one of the MSG_TYPE_* values) says what the message really is (text, image, order,
 * ...) and the other extras fields carry it.
 */
public class Text extends MessageContent {
    public static final String MSG_TYPE_TEXT = "text";
    public static final String MSG_TYPE_IMAGE = "image";
    public static final String MSG_TYPE_VOICE = "voice";
    public static final String MSG_TYPE_VIDEO = "video";
    public static final String MSG_TYPE_ORDER = "order";
    public static final String MSG_TYPE_PRODUCT = "product";
    public static final String MSG_TYPE_NOTICE = "notice";
    public static final String MSG_TYPE_EVALUATE = "evaluate";
    public static final String MSG_TYPE_BOT = "bot";
    public static final String MSG_TYPE_REBOT = "rebot";
    public static final String MSG_TYPE_OFFLINE = "offline";
    public static final String MSG_TYPE_FAST_MENU = "fastMenu";

    private static final Gson GSON = new Gson();

    public String text;

    Text(String text) {
        this.text = text;
    }

    /** A new text message (with a new uuid); text is normally a MsgBodyBean's JSON. */
    public static Text newText(String text) {
        Text content = new Text(text);
        content.init("text", new JsonPrimitive(text));
        return content;
    }

    /** The message body of a text message, or null for other kinds or text that is not such JSON. */
    public static MsgBodyBean parseText(IMessage msg) {
        JsonObject body = body(msg);
        return body == null ? null : GSON.fromJson(body, MsgBodyBean.class);
    }

    /** True for a text message whose body has extras. */
    public static boolean checkIsTextAndExtraNotNull(IMessage msg) {
        JsonObject body = body(msg);
        return body != null && body.has("extras") && body.get("extras").isJsonObject();
    }

    /** extras.type of a text message, else null. */
    public static String getMsgType(IMessage msg) {
        MsgBodyBean.ExtrasBean extras = parserExtras(msg);
        return extras == null ? null : extras.getType();
    }

    /**
     * The extras of a text message as the bean of its type (EBText for "text", EBImage for
     * "image", ...; a plain ExtrasBean for other types), or null without extras.
     */
    public static MsgBodyBean.ExtrasBean parserExtras(IMessage msg) {
        if (!checkIsTextAndExtraNotNull(msg)) {
            return null;
        }
        JsonObject extras = body(msg).getAsJsonObject("extras");
        String type = extras.has("type") && extras.get("type").isJsonPrimitive()
                ? extras.get("type").getAsString() : null;
        return GSON.fromJson(extras, extrasClass(type));
    }

    private static Class<? extends MsgBodyBean.ExtrasBean> extrasClass(String type) {
        if (type == null) {
            return MsgBodyBean.ExtrasBean.class;
        }
        switch (type) {
            case MSG_TYPE_TEXT:
                return EBText.class;
            case MSG_TYPE_IMAGE:
                return EBImage.class;
            case MSG_TYPE_VOICE:
                return EBVoice.class;
            case MSG_TYPE_VIDEO:
                return EBVideo.class;
            case MSG_TYPE_ORDER:
                return EBOrder.class;
            case MSG_TYPE_PRODUCT:
                return EBProduct.class;
            case MSG_TYPE_NOTICE:
                return EBNotice.class;
            case MSG_TYPE_EVALUATE:
                return EBEvaluate.class;
            case MSG_TYPE_BOT:
                return EBBot.class;
            case MSG_TYPE_REBOT:
                return EBRebot.class;
            case MSG_TYPE_OFFLINE:
                return EBOffline.class;
            case MSG_TYPE_FAST_MENU:
                return EBFastMenu.class;
            default:
                return MsgBodyBean.ExtrasBean.class;
        }
    }

    private static JsonObject body(IMessage msg) {
        if (msg == null || !(msg.content instanceof Text) || ((Text) msg.content).text == null) {
            return null;
        }
        try {
            return JsonParser.parseString(((Text) msg.content).text).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static class MsgBodyBean {
        private String from_id;

        public String getFrom_id() {
            return from_id;
        }

        public static class ExtrasBean {
            private String type;

            public String getType() {
                return type;
            }
        }
    }
}
