/*
 * Sends the message-center HTTP requests, GET for reading lists and POST for changing settings or
 * conversations, each built with OkHttpUtils and tagged with the Context given to the constructor.
 * Three of the four GET methods add cityid and userid read from BaseInfo's current BaseData.
 * LoadmsginfoList adapts a MsgResultCallback into the caller's DataResponse, while every other
 * method passes the caller's MsgResultCallback straight to execute. Either way,
 * MsgResultCallback.validateReponse checks the reply envelope before results reach the caller.
 */
package com.ch999.msgcenter.model.request;

import android.content.Context;

import com.ch999.jiujibase.config.API;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.msgcenter.model.bean.MsgCenterNewData;
import com.ch999.msgcenter.model.bean.MsgDetailData;
import com.ch999.msgcenter.model.bean.NewEditionMsgCenterData;
import com.ch999.util.BaseData;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.builder.GetBuilder;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.http.iface.DataResponse;

import java.util.List;

import okhttp3.Call;

public class MsgCenterControl {
    /**
     * Every request is tagged with this Context, and it is also the key for looking up BaseInfo.
     */
    private Context mContext;
    private final String BASE_SEVER_URL =  "https://m.msgcenter.example/web/api/";
    private final String IM_SERVER_URL =  "https://im.msgcenter.example";

    public MsgCenterControl(Context context) {
        mContext = context;
    }

    /**
     * Fetches one page of message details from API.SALE_EXP with act=Mymsginfo, sending page as a
     * string plus the fixed values plat=1 and remedy=1; the callback is typed as
     * List<MsgDetailData>.
     */
    public void LoadmsginfoList(String showType, String kind, int page, DataResponse callback) {

        // City and user ids are read at call time, so a change of user shows up in the next
        // request.
        BaseData data = BaseInfo.getInstance(mContext).getInfo();
        GetBuilder builder = new OkHttpUtils().get()
                .url(API.SALE_EXP)
                .param("act", "Mymsginfo")
                .param("cityid", data.getCityId())
                .param("type", "show")
                .param("showtype", showType)
                .param("page", "" + page)
                .param("kind", kind)
                .param("plat", "1")
                .param("remedy", "1")
                .param("userid", data.getUserId())
                .tag(mContext);
        builder.build().execute(new MsgResultCallback<List<MsgDetailData>>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object response, String msg, String extraData, int rquestCode) {
                // Only the response object is forwarded; msg, extraData and the request code are
                // dropped.
                callback.onSucc(response);
            }

            @Override
            public void onCache(Object response, int requestCode) {
                super.onCache(response, requestCode);
                // Cached data is passed to onSucc only for page 1, so the caller may get onSucc
                // from the cache before the network reply; later pages ignore the cache.
                if (page == 1)
                    callback.onSucc(response);
            }


            @Override
            public void onError(Call call, Exception e, int requestCode) {
                // Errors reach the caller as onFail with the exception message, which can be null.
                callback.onFail(e.getMessage());
            }
        });
    }

    /**
     * 获取消息中心列表（v3）
     */
    public void getMsgCenterDataV3(Context context, String type, boolean isRefresh, int page, MsgResultCallback<MsgCenterNewData> callback) {
        GetBuilder builder = new OkHttpUtils().get().url(BASE_SEVER_URL + "/user/msgCenter/v3")
                .tag(mContext);
        builder.build().execute(callback);
    }

    /**
     * 获取消息中心列表
     */
    public void getMsgCenterData(String type, boolean isRefresh, int page, MsgResultCallback<NewEditionMsgCenterData> callback) {
        BaseData data = BaseInfo.getInstance(mContext).getInfo();
        // page and isRefresh go out as their int and boolean values, type chooses the list, and
        // the ids come from the current BaseData.
        GetBuilder builder = new OkHttpUtils().get().url(BASE_SEVER_URL + "/user/msgCenter/v1")
                .param("cityid", data.getCityId())
                .param("type", type)
                .param("page", page)
                .param("isRefresh", isRefresh)
                .param("userid", data.getUserId())
                .tag(mContext);
        builder.build().execute(callback);
    }

    /**
     * 清空未读消息
     */
    public void clearUnreadMsg(MsgResultCallback<NewEditionMsgCenterData> callback) {
        BaseData data = BaseInfo.getInstance(mContext).getInfo();
        GetBuilder builder = new OkHttpUtils().get().url(BASE_SEVER_URL + "/user/clearMsg/v1")
                .param("cityid", data.getCityId())
                .param("userid", data.getUserId())
                .tag(mContext);
        builder.build().execute(callback);
    }

    /**
     * 消息中心免打扰
     * @param noDisturb 状态
     * @param type 页面
     */
    public void openMsgNotDisturb(boolean noDisturb, int type, MsgResultCallback<String> callback) {
        // A setting change is sent as POST with noDisturb and type exactly as given, without city
        // or user ids.
        new OkHttpUtils().post().url(BASE_SEVER_URL + "/msgcenterNodisturb/changeNoDisturb/v1")
                .param("noDisturb", noDisturb)
                .param("type", type)
                .tag(mContext).build()
                .execute(callback);
    }

    /**
     * 删除消息中心对话
     */
    public void delIMConversation(String targetId, MsgResultCallback<String> callback) {
        // Conversation actions go to the IM host rather than the web API host; targetId names the
        // session to delete.
        new OkHttpUtils().post().url(IM_SERVER_URL + "/imservice/api/messageTools/delete/exclusive/session/v1")
                .param("targetId", targetId)
                .tag(mContext).build()
                .execute(callback);
    }

    /**
     * 消息中心置顶/取消置顶
     */
    public void topIMConversation(String targetId, int action, MsgResultCallback<String> callback) {
        // action chooses between pinning and unpinning, and its value is not checked here.
        new OkHttpUtils().post().url(IM_SERVER_URL + "/imservice/api/messageTools/top/exclusive/session/v1")
                .param("targetId", targetId)
                .param("action", action)
                .tag(mContext).build()
                .execute(callback);
    }

    /**
     * 删除系统消息对话
     *
     * @param type 消息类型
     */
    public void delServiceConversation(int type, MsgResultCallback<String> callback) {
        // System-message conversations are addressed by a numeric type instead of a targetId, and
        // go to IM_SERVER_URL under a /web/api path.
        new OkHttpUtils().post().url(IM_SERVER_URL + "/web/api/msgCenterSetting/saveDel/v1")
                .param("type", type)
                .tag(mContext).build()
                .execute(callback);
    }

    /**
     * 系统消息置顶/取消
     *
     * @param type 消息类型
     */
    public void topServiceConversation(int type, int action, MsgResultCallback<String> callback) {
        // Same addressing as delServiceConversation, with action choosing between pinning and
        // unpinning.
        new OkHttpUtils().post().url(IM_SERVER_URL + "/web/api/msgCenterSetting/saveTop/v1")
                .param("action", action)
                .param("type", type)
                .tag(mContext).build()
                .execute(callback);
    }
}
