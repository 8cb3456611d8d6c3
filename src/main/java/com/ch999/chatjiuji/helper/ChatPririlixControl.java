/*
 * Wraps the chat service's HTTP endpoints for the IM screens: sessions, message history, read
 * status, customer-service ratings, welcome text, orders, products and file upload. Every method
 * except uploadFile builds one request by appending a fixed path to IM_BASE_URL and adding its
 * arguments as named parameters. It then passes the caller's ResultCallback to execute, so results
 * arrive only through that callback. uploadFile delegates to PririlixBaseControl instead. The
 * methods share only the context and base URL, and this class needs no particular order of calls.
 */
package com.ch999.chatjiuji.helper;

import android.content.Context;

import com.ch999.chatjiuji.database.ProductDataBean;
import com.ch999.chatjiuji.model.EvaluateTagBean;
import com.ch999.chatjiuji.model.ExclusiveWelcomeBean;
import com.ch999.chatjiuji.model.KefuProfile;
import com.ch999.chatjiuji.model.MyConversation;
import com.ch999.chatjiuji.model.MyMessage;
import com.ch999.chatjiuji.model.OrderDataListBean;
import com.ch999.chatjiuji.model.UserComment;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.util.BaseData;
import com.gardevex.baselib.http.OkHttpUtils;

import java.io.File;
import java.util.List;

/**
 * Every request method starts from a new OkHttpUtils builder, so calls share no builder state and
 * one instance can issue many requests in turn.
 */
public class ChatPririlixControl {

    /**
     * Used to tag each request, passed to PririlixBaseControl for uploads, and used once in the
     * constructor to load user data.
     */
    public Context mContext;
    /**
     * Read once, when the control is built, from BaseInfo for the given context.
     */
    public BaseData mUserData;

    /**
     * Public and not final, and each method appends its path to this value at call time, so
     * reassigning it redirects later calls. Paths have no leading slash, so the value must end
     * with one.
     */
    public String IM_BASE_URL = "https://im.service.example/";
    public String UPLOAD_BASE_URL = "https://m.service.example/";

    public ChatPririlixControl(Context context) {
        mContext = context;
        mUserData = BaseInfo.getInstance(context).getInfo();
    }

    /**
     * 获取会话列表
     */
    public void getConversationList(ResultCallback<List<MyConversation>> result) {
        new OkHttpUtils().get()
                .url(IM_BASE_URL + "imservice/api/imSession/list/v1")
                .tag(mContext)
                .build()
                .execute(result);
    }


    /**
     * 设置会话列表项 已隐藏/显示
     */
    public void updateHideStatus(String id, boolean isHide, ResultCallback<String> result) {
        // id names the session entry to change, and isHide is sent as a boolean parameter rather
        // than as text.
        new OkHttpUtils().post()
                .url(IM_BASE_URL + "imservice/api/imSession/oa/updateHideStatus/v1")
                .tag(mContext)
                .param("id", id)
                .param("isHide", isHide)
                .build()
                .execute(result);
    }

    /**
     * 获取历史聊天记录
     */
    public void getConversationHistory(String targetId, long begTime, boolean groupFlag, ResultCallback<List<MyMessage>> callback) {
        // The page size is fixed at 20 here, so callers can move through history only by changing
        // begTime. The long is sent as text by string concatenation, so 1234 becomes "1234".
        new OkHttpUtils().get()
                .url(IM_BASE_URL + "imservice/api/chatLog/msg/member/history/v1")
                .tag(mContext)
                .param("beginTime", begTime + "")
                .param("size", "20")
                .param("targetId", targetId)
                .param("groupFlag", groupFlag)
                .build()
                .execute(callback);
    }

    /**
     * The upload is delegated with the "imservice" module name, so the file is grouped under that
     * service by PririlixBaseControl.
     */
    public void uploadFile(File file, ResultCallback<FileResultBean> callback) {
        new PririlixBaseControl().postFile(mContext, file, "imservice", callback);
    }

    /**
     * ids is sent as one string exactly as given, so joining several ids is left to the caller.
     */
    public void getUserOrderByTypeAndIds(String type, String ids, ResultCallback<OrderDataListBean> callback) {
        new OkHttpUtils().get()
                .url(IM_BASE_URL + "web/api/im/getUserOrderByTypeAndIds/v1")
                .tag(mContext)
                .param("type", type)
                .param("ids", ids)
                .build()
                .execute(callback);
    }

    /**
     * Same endpoint family as getUserOrderByTypeAndIds, but filtered by type alone.
     */
    public void getUserOrderByType(String type, ResultCallback<OrderDataListBean> callback) {
        new OkHttpUtils().get()
                .url(IM_BASE_URL + "web/api/im/getUserOrderByType/v1")
                .tag(mContext)
                .param("type", type)
                .build()
                .execute(callback);
    }

    /**
     * ppid is sent unchanged, and the callback receives a list even though a single id goes in.
     */
    public void getProductInfo(String ppid, ResultCallback<List<ProductDataBean>> callback) {
        new OkHttpUtils().get()
                .url(IM_BASE_URL + "web/api/im/getProductInfo/v1")
                .tag(mContext)
                .param("ppid", ppid)
                .build()
                .execute(callback);
    }

    public void getUserBrowsingHistory(ResultCallback<List<ProductDataBean>> callback) {
        new OkHttpUtils().get()
                .url(IM_BASE_URL + "web/api/im/getUserBrowsingHistory/v1")
                .tag(mContext)
                .build()
                .execute(callback);
    }


    /**
     * 评价标签
     */
    public void getKeFuComment(int ruId, ResultCallback<List<EvaluateTagBean>> callback) {
        // The argument is sent under the name id rather than ruId, and this call uses version 2 of
        // the endpoint.
        new OkHttpUtils().get()
                .url(IM_BASE_URL + "imservice/api/kefu/getKeFuComment/v2")
                .param("id", ruId)
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * 评价接口
     *
     * @param ruId     客服id
     * @param startNum 星级
     * @param content  建议
     * @param labels   标签tagIds
     */
    public void addKeFuComment(int ruId, int startNum, String labels, String dialogueId, String content, ResultCallback<String> callback) {
        // Parameter names differ from the Java names: ruId goes as staffId, startNum as star, and
        // labels as tagIds. Callers must follow the signature order (labels, dialogueId, content),
        // which is not the order of the doc comment above.
        new OkHttpUtils().post()
                .url(IM_BASE_URL + "imservice/api/kefu/addKeFuComment/v1")
                .param("staffId", ruId)
                .param("star", startNum)
                .param("tagIds", labels)
                .param("dialogueId", dialogueId)
                .param("content", content)
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * 获取用户评价
     */
    public void getCurrentUserComment(ResultCallback<List<UserComment>> callback) {
        new OkHttpUtils().get()
                .url(IM_BASE_URL + "imservice/api/kefu/getCurrentUserComment/v1")
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * A POST with no parameters, whose String result comes back only through the callback.
     */
    public void IntelligentReplyMessage(ResultCallback<String> callback) {
        new OkHttpUtils().post()
                .url(IM_BASE_URL + "imservice/api/IntelligentReplyMessage/session/start/v1")
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * 获取欢迎语
     */
    public void getWelcomeInfo(ResultCallback<String> callback) {
        new OkHttpUtils().get()
                .url(IM_BASE_URL + "imservice/api/HomePage/get/welcome/info/v2")
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * targetId is the only parameter, and the callback expects an ExclusiveWelcomeBean.
     */
    public void getExclusiveWelecomes(String targetId, ResultCallback<ExclusiveWelcomeBean> callback) {
        new OkHttpUtils().get()
                .url(IM_BASE_URL + "imservice/api/jiuji/kefu/getExclusiveWelecomes/v1")
                .param("targetId", targetId)
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * targetId is sent under the name userName, so the caller must pass the user name of the
     * customer-service account.
     */
    public void getKefuProfile(String targetId, ResultCallback<KefuProfile> callback) {
        new OkHttpUtils().get()
                .url(IM_BASE_URL + "imservice/api/kefu/getKefuProfile/v1")
                .param("userName", targetId)
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * 消息已读
     */
    public void sendImMsgStatus(String msgIds, ResultCallback<String> callback) {
        // msgIds is sent as one string as given, so joining several message ids is the caller's
        // job.
        new OkHttpUtils().post()
                .url(IM_BASE_URL + "imservice/api/imMsgStatus/update/site/msg/status/v1")
                .tag(mContext)
                .param("msgIds", msgIds)
                .build()
                .execute(callback);
    }

    /**
     * 添加订单信息
     */
    public void addOrderInfo(String targetId, int type, int orderId, ResultCallback<String> callback) {
        // Sent as a GET with all three values as query parameters. type and orderId are ints, not
        // strings.
        new OkHttpUtils().get()
                .url(IM_BASE_URL + "imservice/api/imOrderInfo/addOrderInfo/v1")
                .tag(mContext)
                .param("targetId", targetId)
                .param("type", type)
                .param("orderId", orderId)
                .build()
                .execute(callback);
    }


    /**
     * 上报入口来源
     */
    public void uploadEntrance(String fromType, String fromId, ResultCallback<String> callback) {
        // fromType and fromId are forwarded unchanged as POST parameters.
        new OkHttpUtils().post()
                .url(IM_BASE_URL + "imservice/api/entrance/upload/v1")
                .tag(mContext)
                .param("fromType", fromType)
                .param("fromId", fromId)
                .build()
                .execute(callback);
    }

    /**
     * 获取新客服id
     */
    public void getNewStaffId(String oldStaffId, String sessionId, ResultCallback<String> callback) {
        // Both the old staff id and the session id are sent, so the lookup is tied to one session.
        new OkHttpUtils().get()
                .url(IM_BASE_URL + "imservice/api/imStaffHandover/getNewStaffId/v1")
                .tag(mContext)
                .param("oldStaffId", oldStaffId)
                .param("sessionId", sessionId)
                .build()
                .execute(callback);
    }

    /**
     * 删除客服聊天记录
     */
    public void deleteKefuHistory(long deleteTs, ResultCallback<String> callback) {
        // deleteTs is turned into text before sending, the same way beginTime is in
        // getConversationHistory.
        new OkHttpUtils().post()
                .url(IM_BASE_URL + "imservice/api/imMsgStatus/delete/kefu/message/v1")
                .tag(mContext)
                .param("deleteTs", deleteTs + "")
                .build()
                .execute(callback);
    }

    /**
     * 上报专属信息
     */
    public void reportExclusive(ResultCallback<String> callback) {
        // Sends an empty POST, so the request carries no report data of its own.
        new OkHttpUtils().post()
                .url(IM_BASE_URL + "imservice/api/member/report/exclusive/info/v1")
                .tag(mContext)
                .build()
                .execute(callback);
    }
}
