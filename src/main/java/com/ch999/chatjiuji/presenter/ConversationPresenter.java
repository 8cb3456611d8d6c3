/*
 * Connects the chat screens to ChatPririlixControl: each public method issues one request and
 * routes the parsed result to a view interface, and some results are also written to Realm-backed
 * stores or shared preferences. Only the interface passed to the constructor is set; the other two
 * fields stay null, and each method reports through whichever interface its callbacks name. Image
 * and voice uploads move a FileDataBean through status values 1, then 3 on failure, or 2 and 4 on
 * success, and report the row index the file store returns for it. Welcome text is cached in
 * preferences after the first fetch and read from there afterwards.
 */
package com.ch999.chatjiuji.presenter;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.alibaba.fastjson.JSONObject;
import com.ch999.chatjiuji.database.FileDataBean;
import com.ch999.chatjiuji.database.ProductDataBean;
import com.ch999.chatjiuji.helper.ChatPririlixControl;
import com.ch999.chatjiuji.model.EvaluateTagBean;
import com.ch999.chatjiuji.model.ExclusiveWelcomeBean;
import com.ch999.chatjiuji.model.MyConversation;
import com.ch999.chatjiuji.model.MyMessage;
import com.ch999.chatjiuji.model.OrderDataListBean;
import com.ch999.chatjiuji.model.UserComment;
import com.ch999.chatjiuji.model.WelcomeInfoBean;
import com.ch999.chatjiuji.operation.FileDataRealmOperation;
import com.ch999.chatjiuji.operation.OrderDataRealmOperation;
import com.ch999.chatjiuji.operation.ProductDataRealmOperation;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.google.gson.Gson;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.imageManage.BitmapUtil;

import java.io.File;
import java.util.List;

import okhttp3.Call;

@SuppressWarnings("all")
public class ConversationPresenter {

    private ChatPririlixControl chatPririlixControl;
    private Context mContext;
    /**
     * Set only by the ICView constructor.
     */
    private ICView iclView;
    /**
     * Set only by the IOLView constructor.
     */
    private IOLView iolView;
    /**
     * Set only by the IOWRView constructor.
     */
    private IOWRView iowrView;


    /**
     * Receives the result of getUserOrderByType.
     */
    public interface IOLView {
        void getUserOrderByTypeSucc(OrderDataListBean orderData);

        void getUserOrderByTypeFail(String errorMsg);
    }

    /**
     * Receives the result of getUserBrowsingHistory.
     */
    public interface IOWRView {
        void getUserBrowsingHistory(List<ProductDataBean> list);

        void getUserBrowsingHistoryFail(String errorMsg);
    }

    /**
     * Receives results for the conversation screen: history, uploads, group id, welcome text,
     * staff comments and staff changes.
     */
    public interface ICView {
        /**
         * action receives the id of the message built after an upload, and index the row index of
         * the uploaded file in the file store.
         */
        void handleSendMsg(int action, int index);

        void handleUploadFail(int index);

        void getHistorySucc(List<MyMessage> messageList);

        void getHistoryFail(String errorMsg);

        void getOrderOrProductSucc();

        void getGroupIdSucc(long groupId);

        void getGroupIdFail(String errorMsg);

        void getWelcomeInfoSucc(WelcomeInfoBean welcomeInfoBean);

        void getWelcomeInfoFail(String errorMsg);

        void getExclusiveWelcomeSucc(ExclusiveWelcomeBean bean);

        void getKeFuCommentSucc(int toChatId, List<EvaluateTagBean> list);

        void getKeFuCommentFail(String errorMsg);

        void showToast(String errorMsg);

        void getCurrentUserCommentSucc(List<UserComment> list);

        void getNewStaffIdSucc(String staffId);

        void deleteKefuHistorySucc(String staffId);
    }


    /**
     * The overload is chosen by the static type of the view argument; this one fills only iclView.
     */
    public ConversationPresenter(Context mContext, ICView iclView) {
        this.mContext = mContext;
        chatPririlixControl = new ChatPririlixControl(mContext);
        this.iclView = iclView;
    }

    /**
     * Fills only iowrView.
     */
    public ConversationPresenter(Context mContext, IOWRView iowrView) {
        this.mContext = mContext;
        chatPririlixControl = new ChatPririlixControl(mContext);
        this.iowrView = iowrView;
    }

    /**
     * Fills only iolView.
     */
    public ConversationPresenter(Context mContext, IOLView iolView) {
        this.mContext = mContext;
        chatPririlixControl = new ChatPririlixControl(mContext);
        this.iolView = iolView;
    }


    /**
     * fristLaod and msgId are passed straight to ChatPririlixControl. How they page the history is
     * decided there.
     */
    public void getConversationHistory(String targetId, long msgId, boolean fristLaod) {
        // The history list is passed on with an unchecked cast.
        chatPririlixControl.getConversationHistory(targetId, msgId, fristLaod, new ResultCallback<List<MyMessage>>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->getConversationHistoryFail:" + e.getLocalizedMessage());
                iclView.getHistoryFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("jchat->getConversationHistorySucc:" + msg);
                iclView.getHistorySucc((List<MyMessage>) data);
            }
        });
    }

    public void getUserOrderByTypeAndIds(String orderType, String ids, final boolean needCallback) {
        // Failures are only logged, so the view is never told when this request fails.
        chatPririlixControl.getUserOrderByTypeAndIds(orderType, ids, new ResultCallback<OrderDataListBean>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->getUserOrderByTypeAndIdsFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("jchat->getUserOrderByTypeAndIdsSucc:" + msg);
                OrderDataListBean orderDataListBean = (OrderDataListBean) data;
                // A null body skips both the store write and the callback, even when needCallback
                // is true.
                if (orderDataListBean != null) {
                    // Orders are saved before the view is notified, so the view can read the fresh
                    // rows from the store when getOrderOrProductSucc arrives.
                    OrderDataRealmOperation.getInstance().insertOrUpdate(orderDataListBean.getList());
                    if (needCallback) {
                        iclView.getOrderOrProductSucc();
                    }
                }
            }
        });
    }

    public void getUserOrderByType(final String orderType) {
        // Unlike getUserOrderByTypeAndIds, the result is not stored; it goes straight to iolView.
        chatPririlixControl.getUserOrderByType(orderType, new ResultCallback<OrderDataListBean>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->getUserOrderByTypeFail:" + e.getLocalizedMessage());
                iolView.getUserOrderByTypeFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("jchat->getUserOrderByTypeSucc:" + msg);
                OrderDataListBean orderInfoBean = (OrderDataListBean) data;
                iolView.getUserOrderByTypeSucc(orderInfoBean);
            }
        });
    }


    public void getProductInfo(String productIds, final boolean needCallback) {
        chatPririlixControl.getProductInfo(productIds, new ResultCallback<List<ProductDataBean>>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->getProductInfoFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("jchat->getProductInfoSucc:" + msg);
                // The product list is stored before the optional callback; the view gets the same
                // getOrderOrProductSucc call used for orders, so it cannot tell which request
                // finished.
                ProductDataRealmOperation.getInstance().insertOrUpdate((List<ProductDataBean>) data);
                if (needCallback) {
                    iclView.getOrderOrProductSucc();
                }
            }
        });
    }

    public void getUserBrowsingHistory() {
        // Reports to iowrView, so this presenter must have been built with an IOWRView.
        chatPririlixControl.getUserBrowsingHistory(new ResultCallback<List<ProductDataBean>>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->getUserBrowsingHistoryFail:" + e.getLocalizedMessage());
                iowrView.getUserBrowsingHistoryFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("jchat->getUserBrowsingHistorySucc:" + msg);
                iowrView.getUserBrowsingHistory((List<ProductDataBean>) data);
            }
        });
    }

    public void sendImageToService(final FileDataBean fileDataBean, final Conversation mConv) {
        // Status 1 is written before the upload starts, so the store reflects the in-progress file
        // even if no callback ever arrives.
        FileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 1);
        chatPririlixControl.uploadFile(new File(fileDataBean.getFilePath()), new ResultCallback<FileResultBean>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->uploadFail:" + fileDataBean.toString());
                CustomMsgDialog.showToastWithDilaog(mContext, "图片上传失败");
                FileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 3);
                // The index is looked up after status 3 is written, so the view reloads the row
                // with its failed status.
                iclView.handleUploadFail(FileDataRealmOperation.getInstance().getIndex(fileDataBean.getId()));

            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("jchat->uploadSucc:" + fileDataBean.toString());
                FileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 2);
                // Width and height are read from the local file, while the message uses the remote
                // path returned by the upload, plus the local size and duration.
                BitmapFactory.Options bitmapWidthAndHight = BitmapUtil.getBitmapWidthAndHight(fileDataBean.getFilePath());
                Message message = MyMessage.createMessage(mContext, 1, "", ((FileResultBean) data).getFilePath(), fileDataBean.getFsize(), bitmapWidthAndHight.outWidth, bitmapWidthAndHight.outHeight, fileDataBean.getDuration(), 0L, "", 0, mConv, 0, "");
                // Status 4 is written only after the message is created and handed to the view;
                // status 2 marks the window between upload and message creation.
                iclView.handleSendMsg(message.getId(), FileDataRealmOperation.getInstance().getIndex(fileDataBean.getId()));
                FileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 4);
            }
        });
    }

    public void sendVoiceToService(final FileDataBean fileDataBean, final Conversation mConv) {
        FileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 1);
        chatPririlixControl.uploadFile(new File(fileDataBean.getFilePath()), new ResultCallback<FileResultBean>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->uploadFail:" + fileDataBean.toString());
                CustomMsgDialog.showToastWithDilaog(mContext, "语音上传失败");
                FileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 3);
                iclView.handleUploadFail(FileDataRealmOperation.getInstance().getIndex(fileDataBean.getId()));

            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("jchat->uploadSucc:" + fileDataBean.toString());
                FileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 2);
                // Voice uses message type 2 and passes 0 for width and height; the duration comes
                // from the FileDataBean.
                Message message = MyMessage.createMessage(mContext, 2, "", ((FileResultBean) data).getFilePath(), fileDataBean.getFsize(), 0, 0, fileDataBean.getDuration(), 0L, "", 0, mConv, 0, "");
                iclView.handleSendMsg(message.getId(), FileDataRealmOperation.getInstance().getIndex(fileDataBean.getId()));
                FileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 4);
            }
        });
    }

    public void getGroupid(final String loginUserid) {
        chatPririlixControl.getConversationList(new ResultCallback<List<MyConversation>>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->getGroupidFail:" + e.getLocalizedMessage());
                iclView.getGroupIdFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                // 0 serves as the "not found" value: a group whose target id is not numeric makes
                // parseLong throw, the exception is caught, and groupId stays 0, so the failure
                // branch runs.
                long groupId = 0;
                try {
                    for (MyConversation myConversation : ((List<MyConversation>) data)) {
                        if (myConversation.isIsGroup()) {
                            groupId = Long.parseLong(myConversation.getTargetId());
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (groupId != 0) {
                    Logs.Debug("jchat->getGroupidSucc:" + groupId);
                    // Stored as user id, "_", group id, e.g. user "7" with group 123 gives
                    // "7_123".
                    SharePreferenceManager.setGroupId(loginUserid + "_" + groupId);
                    iclView.getGroupIdSucc(groupId);
                } else {
                    Logs.Debug("jchat->getGroupidFail:没有groupid");
                    iclView.getGroupIdFail("没有groupid");
                }
            }
        });
    }

    public void IntelligentReplyMessage() {
        // The response is only logged; no view is notified either way.
        chatPririlixControl.IntelligentReplyMessage(new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->IntelligentReplyMessageFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("jchat->IntelligentReplyMessageSucc:" + msg);
            }
        });
    }

    public void getWelcomeInfo(int unreadCount) {
        Logs.Debug("jchat->showWelcomeInfo:" + SharePreferenceManager.getShowWelcomeInfo() + "unreadcount：" + unreadCount);
        // Welcome text is offered only when the preference flag is on and nothing is unread; e.g.
        // unreadCount 3 skips straight to the failure callback with a fixed message.
        if (SharePreferenceManager.getShowWelcomeInfo() && unreadCount <= 0) {
            String welconeInfo = SharePreferenceManager.getWelconeInfo();
            // An empty cache triggers a network fetch; otherwise the cached JSON is parsed locally
            // with no request.
            if (Tools.isEmpty(welconeInfo)) {
                Logs.Debug("jchat->getWelcomeInfo---chat");
                chatPririlixControl.getWelcomeInfo(new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logs.Debug("jchat->getWelcomeInfoFail:" + e.getLocalizedMessage());
                        iclView.getWelcomeInfoFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object data, String msg, String extra, int id) {
                        Logs.Debug("jchat->getWelcomeInfoSucc:" + msg);
                        WelcomeInfoBean welcomeInfoBean = new Gson().fromJson((String) data, WelcomeInfoBean.class);
                        iclView.getWelcomeInfoSucc(welcomeInfoBean);
                        // The raw JSON is cached after the view gets the parsed bean, so the next
                        // call takes the cached branch.
                        SharePreferenceManager.setWelcomeInfo((String) data);
                    }
                });
            } else {
                WelcomeInfoBean welcomeInfoBean = new Gson().fromJson(welconeInfo, WelcomeInfoBean.class);
                iclView.getWelcomeInfoSucc(welcomeInfoBean);
            }
        } else {
            iclView.getWelcomeInfoFail("正在对话中，不需要欢迎信息");
        }
    }

    public void getExclusiveWelecomes(String shopid) {
        // Errors are only logged; the view hears only about success.
        chatPririlixControl.getExclusiveWelecomes(shopid, new ResultCallback<ExclusiveWelcomeBean>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->getExclusiveWelecomesFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("jchat->getExclusiveWelecomesSucc:" + msg);
                iclView.getExclusiveWelcomeSucc((ExclusiveWelcomeBean) data);
            }
        });
    }

    public void getKeFuComment(final int targetId) {
        // targetId is echoed back with the tag list so the view knows which staff member the tags
        // belong to.
        chatPririlixControl.getKeFuComment(targetId, new ResultCallback<List<EvaluateTagBean>>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                iclView.getKeFuCommentFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                iclView.getKeFuCommentSucc(targetId, (List<EvaluateTagBean>) data);
            }
        });
    }

    /**
     * The caller's own callback receives the result; this presenter neither logs nor routes it.
     */
    public void addKeFuComment(int staffId, int score, String tags, String content, String targetName, ResultCallback resultCallback) {
        chatPririlixControl.addKeFuComment(staffId, score, tags, content, targetName, resultCallback);
    }

    public void getCurrentUserComment() {
        chatPririlixControl.getCurrentUserComment(new ResultCallback<List<UserComment>>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The error's extra data is parsed as JSON; a parse failure is treated the same as
                // having no JSON.
                JSONObject json = null;
                try {
                    json = JSONObject.parseObject(getExtraData());
                } catch (Exception parseError) {
                    json = null;
                }
                // The toast appears when extra is not JSON or carries a code other than 1004; e.g.
                // {"code":1004} and JSON without a code key stay silent, while {"code":500} shows
                // the error.
                if (json == null || (json.containsKey("code") && json.getIntValue("code") != 1004)) {
                    iclView.showToast(e.getLocalizedMessage());
                }
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                iclView.getCurrentUserCommentSucc((List<UserComment>) data);
            }
        });
    }

    public void addOrderInfo(String orderid, int ordertype,int status) {
        // Fire and forget: both outcomes are only logged.
        chatPririlixControl.addOrderInfo(orderid, ordertype,status, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("addOrderInfoFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("addOrderInfoSucc:" + msg);
            }
        });
    }

    public void uploadEntrance(String entrance, String fromType) {
        Logs.Debug("uploadEntrance:" + entrance + ":" + fromType);
        // Results are only logged; nothing is reported to a view.
        chatPririlixControl.uploadEntrance(entrance, fromType, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("uploadEntranceFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("uploadEntranceSucc:" + msg);
            }
        });
    }

    public void getNewStaffId(String oldStaffId, String reasonId) {
        // Failures are only logged; success passes the body to the view as a String.
        chatPririlixControl.getNewStaffId(oldStaffId, reasonId, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("getNewStaffIdFail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("getNewStaffIdSucc:" + msg);
                iclView.getNewStaffIdSucc((String) data);
            }
        });
    }

    public void deleteKefuHistory(long event) {
        // On success the view receives the response's extra string, not the data.
        chatPririlixControl.deleteKefuHistory(event, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("deleteKefuHistoryFail:" + e.getLocalizedMessage());
                iclView.showToast(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("deleteKefuHistorySucc:" + msg);
                iclView.deleteKefuHistorySucc(extra);
            }
        });
    }

    public void reportExclusive() {
        // Results are only logged; nothing is reported to a view.
        chatPririlixControl.reportExclusive(new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("reportExclusive:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String extra, int id) {
                Logs.Debug("reportExclusive:" + msg);
            }
        });
    }
}
