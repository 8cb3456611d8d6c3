/*
 * Wraps the client's IM, order and staff HTTP endpoints. Every method except uploadFile builds a
 * new OkHttpUtils request on one of three base URLs held in public fields, adds its parameters and
 * passes the caller's ResultCallback to execute. Results therefore arrive through that callback
 * rather than as return values. The constructor fills in the base URLs and keeps a Context that
 * the requests use as their tag. Each base URL is read when a request is built, so reassigning a
 * field after construction changes every later request. File upload alone goes through
 * PririlixBaseControl.
 */
package com.ch999.imjiuji.helper;

import android.content.Context;
import android.net.Uri;

import com.ch999.imjiuji.model.EmployeeWorkStatusBean;
import com.ch999.imjiuji.model.IMCommonWordsBean;
import com.ch999.imjiuji.model.IMEvaluateTagBean;
import com.ch999.imjiuji.model.IMExclusiveWelcomeBean;
import com.ch999.imjiuji.model.IMMyConversation;
import com.ch999.imjiuji.model.IMMyMessage;
import com.ch999.imjiuji.model.IMOrderDataListBean;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.model.IMUserComment;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMStaffInfo;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

import java.io.File;
import java.util.List;

/**
 * Holds no per-request state, so one instance can issue any number of requests, each with its own
 * builder.
 */
public class IMPririlixControl {

    /**
     * Used as the request tag by every OkHttpUtils call except getUserInfoByUsername, and passed
     * to the file upload.
     */
    public Context mContext;
    /**
     * Prefix for the chat log, session, customer-service, entrance and message-tool endpoints;
     * paths are appended directly, so the value must end with a slash.
     */
    public String IM_BASE_URL ;
    /**
     * Prefix for the order, product and browsing-history lookups.
     */
    public String IM_BASE_WEB_URL;
    /**
     * Prefix used only by getEmployeeWorkStatus.
     */
    public String BASE_WEB_OA_URL ;

    /**
     * Sets the three prefixes to fixed values before storing the context; no request is made here.
     */
    public IMPririlixControl(Context context){
        IM_BASE_URL = "https://im.service.example/imservice/api/";
        IM_BASE_WEB_URL = "https://im.service.example/web/api/im/";
        BASE_WEB_OA_URL = "https://m.service.example/web/api/oa/";
        mContext = context;
    }

    /**
     * 获取历史消息
     * @param beginTime
     * @param size
     * @param targetId
     * @param groupFlag
     * @param callback
     */
    public void getHistoryMsg(long beginTime,
                              int size,
                              String targetId,
                              boolean groupFlag,
                              ResultCallback<List<IMMyMessage>> callback){
        // beginTime is sent as a decimal string, while size and groupFlag go through the builder's
        // own param overloads; the callback is typed for a list of IMMyMessage.
        new OkHttpUtils().get().url(IM_BASE_URL+"chatLog/newIM/msg/member/history/v1")
                .param("beginTime",beginTime+"")
                .param("size",size)
                .param("targetId",targetId)
                .param("groupFlag",groupFlag)
                .tag(mContext).build().execute(callback);
    }

    /**
     * 从服务拉取会话列表
     * @param callback
     */
    public void getHistoryConv(ResultCallback<List<IMMyConversation>> callback){
        new OkHttpUtils().get().url(IM_BASE_URL+"imSession/newIM/list/v1")
                .tag(mContext).build().execute(callback);
    }

    /**
     * 根据用户名或uid获取用户信息
     * @param username
     * @param uid
     * @param callback
     */
    public void getUserInfoByUsername(Context context, String username, String uid, ResultCallback<IMUserInfo> callback){
        // Tags the request with the caller-supplied context instead of mContext; both userName and
        // uid are always sent as given, even when the lookup uses only one of them.
        new OkHttpUtils().get().url(IM_BASE_URL+"common/pririlix/getUserInfo")
                .tag(context)
                .param("userName",username)
                .param("uid",uid)
                .build().execute(callback);
    }


    /**
     * @param file 文件
     * @param url 文件为空时使用的本地Uri
     * @param callback
     * 文件上传
     */
    public void uploadFile(File file,Uri url,ResultCallback<FileResultBean> callback){
        // When file is null the Uri is uploaded instead: uploadFile(null, uri, cb) posts uri,
        // while uploadFile(f, uri, cb) posts f and ignores uri.
        new PririlixBaseControl().postFile(mContext,(file == null ? url : file),"imservice",callback);
    }

    /**
     * @param business 业务类型
     * @param keyword 搜索关键字
     * @param pageNo 页码
     * @param callback 订单回调
     * 按类型获取用户订单列表，每页20条
     */
    public void getUserOrderByType(String business,String keyword,int pageNo,ResultCallback<IMOrderListNewBean> callback){
        // pageSize is fixed at 20, so pageNo alone selects the window; this v2 endpoint sits under
        // IM_BASE_WEB_URL, not IM_BASE_URL.
        new OkHttpUtils().get().url(IM_BASE_WEB_URL+"getUserOrderByType/v2")
                .tag(mContext)
                .param("business",business)
                .param("keyword",keyword)
                .param("pageNo",pageNo)
                .param("pageSize",20)
                .build().execute(callback);
    }

    /**
     * @param ids 商品ID集合
     * @param type 类型
     */
    public void getProductInfo(String ids,
                               String type,
                               ResultCallback<List<IMProductDataBean>> callback){
        // ids goes out under the key ppids as one string, so any several IDs must already be
        // combined by the caller.
        new OkHttpUtils().get().url(IM_BASE_WEB_URL+"getProductInfo/v2")
                .tag(mContext)
                .param("ppids",ids)
                .param("type",type)
                .build().execute(callback);
    }

    /***
     * @param tab 类型
     * @param page 分页
     * @param callback 返回
     */
    public void getUserBrowsingHistory(String tab,int page,ResultCallback<IMWatchRecordListNewBean> callback){
        // The single tab argument is sent under the plural key tabs; the page size is fixed at 20,
        // as in getUserOrderByType.
        new OkHttpUtils().get().url(IM_BASE_WEB_URL+"getUserBrowsingHistory/v2")
                .param("tabs",tab)
                .param("pageNo",page)
                .param("pageSize",20)
                .tag(mContext)
                .build().execute(callback);
    }

    /**
     * Fetches orders of one type by explicit IDs; unlike the paged order list, it sends no page
     * parameters.
     */
    public void getUserOrderByTypeAndIds(String type,
                                         String ids,
                                         ResultCallback<IMOrderDataListBean> callback){
        new OkHttpUtils().get().url(IM_BASE_WEB_URL+"getOrderInfoByIds/v1")
                .tag(mContext)
                .param("type",type)
                .param("ids",ids)
                .build().execute(callback);
    }

    /**
     * 获取当前客服最新的评价
     * @param callback
     */
    public void getCurrentUserComment(ResultCallback<List<IMUserComment>> callback){
        new OkHttpUtils().get().url(IM_BASE_URL+"kefu/getCurrentUserComment/v1")
                .tag(mContext).build().execute(callback);
    }

    /**
     * 获取评价标签
     * @param id
     * @param callback
     */
    public void getKeFuComment(int id,ResultCallback<List<IMEvaluateTagBean>> callback){
        new OkHttpUtils().get().url(IM_BASE_URL+"kefu/getKeFuComment/v2")
                .param("id",id).tag(mContext).build().execute(callback);
    }

    /**
     * 添加客服评价
     */
    public void addKeFuComment(int staff_id,
                               int star,
                               String tag_id,
                               String dialogueId,
                               String content,
                               ResultCallback<String> callback){
        // Sent as a POST; staff_id becomes staffId and tag_id becomes tagIds, and tag_id is a
        // single string, so several tag IDs must be combined by the caller.
        new OkHttpUtils().post()
                .url(IM_BASE_URL+"kefu/addKeFuComment/v1")
                .param("staffId",staff_id)
                .param("star",star)
                .param("tagIds",tag_id)
                .param("dialogueId",dialogueId)
                .param("content",content)
                .tag(mContext)
                .build().execute(callback);
    }

    /**
     *  im获取欢迎信息
     * @param callback
     */

    public void getWelcomeInfo(ResultCallback<String> callback){
        // The callback is typed String, so the welcome payload is not mapped to a model here.
        new OkHttpUtils().get().url(IM_BASE_URL + "HomePage/get/welcome/info/v2")
                .tag(mContext).build().execute(callback);
    }


    /**
     * 获取用户可查看的专属客服信息
     */
    public void getExclusiveWelecomes(String notki,ResultCallback<IMExclusiveWelcomeBean> callback){
        // The notki argument is sent under the key targetId.
        new OkHttpUtils().get().url(IM_BASE_URL+"jiuji/kefu/getExclusiveWelecomes/v1")
                .param("targetId",notki).tag(mContext).build().execute(callback);
    }

    /**
     * 上报专属客服信息
     * @param callback
     */
    public void reportExclusive(ResultCallback<String> callback){
        // A POST with no parameters.
        new OkHttpUtils().post().url(IM_BASE_URL+"member/report/exclusive/info/v2")
                .tag(mContext).build().execute(callback);
    }
    /**
     * 添加订单信息
     * @param targetId
     * @param orderType
     * @param orderId
     */
    public void addOrderInfo(String targetId,
                              int orderType,
                              int orderId,
                              ResultCallback<String> callback){
        // Issued as a GET, with targetId, type (taken from orderType) and orderId as query
        // parameters.
        new OkHttpUtils().get().url(IM_BASE_URL+"imOrderInfo/addOrderInfo/v1")
                .tag(mContext).param("targetId",targetId)
                .param("type",orderType)
                .param("orderId",orderId)
                .build().execute(callback);
    }

    /**
     * 入口上报
     * @param entranceKey 来源key
     * @param banner3key 来源id
     * @param callback
     */
    public void uploadEntrance(String entranceKey,
                               String banner3key,
                               ResultCallback<String> callback){
        // The entrance key and banner id are sent under the keys fromType and fromId.
        new OkHttpUtils().post().url(IM_BASE_URL+"entrance/upload/v1")
                .tag(mContext)
                .param("fromType",entranceKey)
                .param("fromId",banner3key)
                .build().execute(callback);
    }

    /**
     * 清除客服会话历史记录
     * @param timestamp：时间
     * @param callback
     */
    public void deleteKefuHistory(long timestamp,ResultCallback<String> callback){
        // timestamp is turned into a string for deleteTs, the same way getHistoryMsg sends
        // beginTime.
        new OkHttpUtils().post().url(IM_BASE_URL+"imMsgStatus/delete/kefu/message/v1")
                .tag(mContext)
                .param("deleteTs",timestamp+"")
                .build().execute(callback);
    }

    public void getStaffList(ResultCallback<List<IMStaffInfo>> callback){
        // isGoBelieve is always sent as true, and callers have no way to change it.
        new OkHttpUtils().get().url(IM_BASE_URL+"kefu/staffList")
                .param("isGoBelieve",true)
                .tag(mContext)
                .build().execute(callback);
    }
    // 撤回消息
    public void recallMessage(String messageId, ResultCallback<String> callback ){
        // userType is sent as the string "0", and msgIds carries messageId unchanged.
        new OkHttpUtils().post().url(IM_BASE_URL + "messageTools/recall/messages/v1")
                .tag(mContext)
                .param("userType", "0")
                .param("msgIds", messageId)
                .build()
                .execute(callback);
    }

    // 删除消息
    public void deleteMessage(String messageId, ResultCallback<String> callback){
        // Same request shape as recallMessage, but userType 0 goes through the int overload of
        // param.
        new OkHttpUtils().post().url(IM_BASE_URL + "messageTools/delete/messages/v1")
                .tag(mContext)
                .param("userType", 0)
                .param("msgIds", messageId)
                .build()
                .execute(callback);
    }
    // 获取快捷回复
    public void imCommonlyUsedWords(int type, ResultCallback<List<IMCommonWordsBean>> callback){
        // type is the only filter passed to the records endpoint.
        new OkHttpUtils().get().url(IM_BASE_URL + "imCommonlyUsedWords/getRecords/v1")
                .tag(mContext)
                .param("type", type)
                .build()
                .execute(callback);
    }
    public void getEmployeeWorkStatus(int ch999Id, ResultCallback<EmployeeWorkStatusBean> callback ){
        // The only request built on BASE_WEB_OA_URL; the employee is identified by ch999Id.
        new OkHttpUtils().get()
                .url(BASE_WEB_OA_URL + "getEmployeeWorkStatus")
                .tag(mContext)
                .param("ch999Id", ch999Id)
                .build()
                .execute(callback);
    }
}
