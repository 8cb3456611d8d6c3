/*
 * Builds chat-room messages for a live-stream room and reads sender names from them. createMsg
 * wraps text in a JMessage TextContent that carries type, version, platform and push-tip extras.
 * createStudioMessage builds the other message model, Studio, from the stored user profile. Both
 * getName overloads pull a sender name and mask it when it holds eleven digits in a row, and
 * isTextMsg tells which type strings are shown as chat text.
 */
package com.ch999.live.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.Studio;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.live.bean.LocalMsg;
import com.ch999.util.BaseData;
import com.gardevex.mylib.Tools.Tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveUtils {

    /**
     * Values for the "type" extra that createMsg sets or createStudioMessage receives; isTextMsg
     * groups some of them.
     */
    public static final String MSG_TYPE_CLICK_LIKE = "clickLike";
    public static final String MSG_TYPE_TEXT = "text";
    public static final String MSG_TYPE_TOP_ANNOUNCEMENT = "topAnnouncement";
    public static final String MSG_TYPE_LOCAL_MSG = "localMsg";
    public static final String MSG_TYPE_LIVE_BOT = "live_bot";
    public static final String MSG_TYPE_NOTICE_1 = "notice1";
    public static final String MSG_TYPE_NOTICE_2 = "notice2";
    public static final String MSG_TYPE_IN_ROOM = "inRoom";
    public static final String MSG_TYPE_LEAVE_ROOM = "leaveRoom";
    public static final String MSG_TYPE_ATTENTION = "attentionText";

    /**
     * 后台推送类型
     */
    public static final String MSG_TYPE_REFRESH = "refresh"; //更新所有信息
    public static final String MSG_TYPE_REFRESH_PRODUCT = "refreshProduct"; //刷新商品
    public static final String MSG_TYPE_REFRESH_ANCHOR = "refreshAnchorInfo"; //更新直播间主播信息
    public static final String MSG_TYPE_REFRESH_QUESTION = "refreshQuestionList"; //刷新想带货的商品类型
    public static final String MSG_TYPE_REFRESH_POSTER = "refreshPasterList"; //刷新海报列表
    public static final String MSG_TYPE_REFRESH_DISCOUNT = "refreshDiscount"; //刷新优惠券
    public static final String MSG_TYPE_LIMIT_DISCOUNT = "refreshLimitDiscount"; //刷新限时优惠
    public static final String MSG_TYPE_SOLD_NOTICE = "sold_notice"; //售卖公示
    /**
     * 公告
     */
    public static final String MSG_TYPE_REFRESH_ANNOUNCEMENT = "refreshAnnouncement";

    /**
     * Matches a run of eleven consecutive digits anywhere in a name, and both getName overloads
     * use it to decide whether to mask.
     */
    private static final Pattern IMEI_PATTERN = Pattern.compile("[0-9]{11}");
    public interface LiveMsgCallBack{
        void onClickAttention();
    }

    /**
     * 创建聊天消息
     * @param content
     * @param conversation
     */
    public static Message createMsg(Context context, String content, String type, Conversation conversation) {
        // Returns null before building anything when no JMessage user is logged in, since the
        // push-tip extra below needs that user's name.
        if(JMessageClient.getMyInfo()==null) return null;
        TextContent textContent=new TextContent(content);
        textContent.setStringExtra("type",type);
        textContent.setStringExtra("content",content);
        // Receivers read the type, version 2, a non-anchor flag "0" and the sender platform, e.g.
        // "Android/" plus the app version name.
        textContent.setNumberExtra("version",2);
        textContent.setStringExtra("isAnchor","0");
        textContent.setStringExtra("platform","Android/"+ Tools.getVersionName(context));
        textContent.setStringExtra("ios_push_tips",JMessageClient.getMyInfo().getUserName() + "|chatRoom");
        // With a conversation the message is created for sending; without one only localMsg,
        // notice1 and notice2 become local messages, and every other type yields null, so callers
        // must check the result.
        if(conversation!=null){
            return conversation.createSendMessage(textContent);
        }else if(MSG_TYPE_LOCAL_MSG.equals(type)
                ||MSG_TYPE_NOTICE_1.equals(type)
                ||MSG_TYPE_NOTICE_2.equals(type) ){
            return LocalMsg.createLocalMessage(textContent);
        }
        return null;
    }

    public static Studio createStudioMessage(Context context, String content, String type) {
        // Sender fields come from the cached BaseInfo profile: the user level parsed to a double,
        // the user name, and the stored currentUid followed by "|chatRoom".
        BaseData baseData = BaseInfo.getInstance(context).getInfo();
        return Studio.newStudio(type, content, 3, false,
                "Android/" + Tools.getVersionName(context),
                PririlixTools.parseToDouble(baseData.getUserLevel()),
                baseData.getUserName(),
                IMSPManager.getLong("currentUid") + "|chatRoom");
    }

    /**
     * 获取IM消息的发送人名字
     * @param imMessage
     */
    public static String getName(IMessage imMessage) {
        String str = "";
        // Only Studio content carries a nick name; a null message or other content gives an empty
        // string.
        if ((imMessage != null) && (imMessage.content instanceof Studio)) {
            Studio studio = (Studio)imMessage.content;
            str = studio.nickName;
            if (str == null) {
                str = "";
            }
            Matcher matcher = IMEI_PATTERN.matcher(str);
            // A match means the name has at least 11 characters, so replace(3, 7) stays in range;
            // it masks indices 3 to 6 of the whole name, e.g. "13812345678" becomes "138****5678".
            if (matcher.find()) {
                StringBuilder stringBuilder = new StringBuilder(str);
                stringBuilder.replace(3, 7, "****");
                return stringBuilder.toString();
            }
        }
        return str;
    }

    public static String getName(UserInfo userInfo) {
        String name = "";
        if(userInfo==null) return name;
        // Prefers the nickname, falls back to the user name, and keeps an empty string when both
        // are empty, then masks like the Studio overload.
        if(!TextUtils.isEmpty(userInfo.getNickname())){
            name = userInfo.getNickname();
        }else if(!TextUtils.isEmpty(userInfo.getUserName())){
            name = userInfo.getUserName();
        }
        if (IMEI_PATTERN.matcher(name).find()) {
            StringBuilder stringBuilder = new StringBuilder(name);
            stringBuilder.replace(3, 7, "****");
            return stringBuilder.toString();
        }
        return name;
    }

    public static boolean isTextMsg(String type){
        // True for the seven chat-like types; inRoom, leaveRoom, topAnnouncement, the refresh
        // pushes, sold_notice and null all give false.
        return MSG_TYPE_LOCAL_MSG.equals(type)
                ||MSG_TYPE_CLICK_LIKE.equals(type)
                ||MSG_TYPE_LIVE_BOT.equals(type)
                ||MSG_TYPE_NOTICE_1.equals(type)
                ||MSG_TYPE_NOTICE_2.equals(type)
                ||MSG_TYPE_TEXT.equals(type)
                ||MSG_TYPE_ATTENTION.equals(type);
    }
}
