/*
 * Turns chat-screen actions into IMPririlixControl requests and reports each result to a view
 * callback, caching some replies in Realm or shared preferences. Each constructor stores the
 * context, builds its own control, and sets exactly one of the three view fields, leaving the
 * other two null. A caller should therefore only use methods whose callbacks target the view it
 * supplied. The three media senders share one status sequence on the Realm file record: 1 before
 * upload, 2 on success, 4 after the message is handed to the view, or 3 on failure.
 */
package com.ch999.imjiuji.presenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.PeerMessageDB;
import com.beetle.bauhinia.db.message.Text;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.imjiuji.helper.IMPririlixControl;
import com.ch999.imjiuji.model.EmployeeWorkStatusBean;
import com.ch999.imjiuji.model.IMCommonWordsBean;
import com.ch999.imjiuji.model.IMEvaluateTagBean;
import com.ch999.imjiuji.model.IMExclusiveWelcomeBean;
import com.ch999.imjiuji.model.IMMyMessage;
import com.ch999.imjiuji.model.IMOrderDataListBean;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.ch999.imjiuji.model.IMUserComment;
import com.ch999.imjiuji.model.IMWatchRecordListNewBean;
import com.ch999.imjiuji.model.IMWelcomeInfoBean;
import com.ch999.imjiuji.realm.object.IMFileDataBean;
import com.ch999.imjiuji.realm.object.IMProductDataBean;
import com.ch999.imjiuji.realm.object.IMStaffInfo;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.imjiuji.realm.operation.IMFileDataRealmOperation;
import com.ch999.imjiuji.realm.operation.IMOrderDataRealmOperation;
import com.ch999.imjiuji.realm.operation.IMProductDataRealmOperation;
import com.ch999.imjiuji.realm.operation.IMStaffInfoRealmOperation;
import com.ch999.imjiuji.realm.operation.IMUserInfoRealmOperation;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.ch999.util.AndroidQUtils;
import com.google.gson.Gson;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.imageManage.BitmapUtil;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * Presenter for the chat screen. It turns IMPririlixControl network calls into callbacks on one of
 * three view interfaces, and caches some results in Realm or shared preferences.
 */
public class IMConversationPresenter {

    /**
     * Passed to every ResultCallback and to the toast and dialog helpers, so it must stay usable
     * until pending requests finish.
     */
    private Context mContext;
    /**
     * Each presenter owns its own control, built from the same context in every constructor, and
     * routes every request through it.
     */
    private IMPririlixControl imOaControl;
    /**
     * Set only by the ICView constructor; it receives chat messages, uploads, user info, welcome
     * text, comments, staff and recall or delete results.
     */
    private ICView iclView;
    /**
     * Set only by the IOLView constructor; only getUserOrderByType reports to it.
     */
    private IOLView iolView;
    /**
     * Set only by the IOWRView constructor; only getUserBrowsingHistory reports to it.
     */
    private IOWRView iowrView;

    /**
     * Use this constructor for the chat screen itself, because most methods below report to
     * iclView.
     */
    public IMConversationPresenter(Context mContext, ICView iclView) {
        this.mContext = mContext;
        this.imOaControl = new IMPririlixControl(mContext);
        this.iclView = iclView;
    }

    /**
     * With this constructor, only getUserBrowsingHistory and the methods that never touch a view
     * have a view to report to.
     */
    public IMConversationPresenter(Context mContext, IOWRView iowrView) {
        this.mContext = mContext;
        this.imOaControl = new IMPririlixControl(mContext);
        this.iowrView = iowrView;
    }

    /**
     * With this constructor, only getUserOrderByType and the methods that never touch a view have
     * a view to report to.
     */
    public IMConversationPresenter(Context mContext, IOLView iolView) {
        this.mContext = mContext;
        this.imOaControl = new IMPririlixControl(mContext);
        this.iolView = iolView;
    }

    /**
     * Uploads an image, then builds an image message from the returned server path and the local
     * pixel size. The record moves to status 1 before the request so its state changes even while
     * the upload is still in flight.
     */
    public void sendImageToService(final IMFileDataBean fileDataBean, final IMUserInfo receiver, final IMUserInfo sender, final long groupId) {
        IMFileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 1);
        // Exactly one source is non-null: a content Uri when isUri() is true, otherwise a File.
        // Both are built from the same getFilePath() string.
        imOaControl.uploadFile(fileDataBean.isUri() ? null : new File(fileDataBean.getFilePath()), fileDataBean.isUri() ? Uri.parse(fileDataBean.getFilePath()) : null, new ResultCallback<FileResultBean>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "uploadSucc:" + fileDataBean.toString());
                FileResultBean fileResultBean = (FileResultBean) result;
                IMFileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 2);
                // Dimensions come from the local copy rather than the upload, so a Uri source must
                // go through AndroidQUtils instead of a file-path decode.
                BitmapFactory.Options options;
                if (fileDataBean.isUri()) {
                    options = AndroidQUtils.get(mContext, Uri.parse(fileDataBean.getFilePath()));
                } else {
                    options = BitmapUtil.getBitmapWidthAndHight(fileDataBean.getFilePath());
                }
                // Message type 1 carries the server path from the upload result, the local size
                // and duration, and the width and height measured above. The receiver, sender and
                // groupId captured at call time are passed through unchanged.
                Text text = IMMyMessage.createTextMessage(mContext, 1, "", fileResultBean.getFilePath(), "", fileDataBean.getFsize(), options.outWidth, options.outHeight, fileDataBean.getDuration(), 0, "", 0, "", 0, "", receiver, sender, groupId);
                // The record's creation time is the timestamp given to the view on both success
                // and failure, so both outcomes report the same value for one upload.
                iclView.handleSendMsg(text, IMFileDataRealmOperation.getInstance().getCreateTime(fileDataBean.getId()));
                // Status 4 is written only after handleSendMsg returns, so an exception in the
                // view leaves the record at status 2.
                IMFileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 4);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "uploadFail:" + fileDataBean.toString());
                UITools.toastShowShort(mContext, "图片上传失败");
                // A failed upload leaves the record at status 3 and never builds a message.
                IMFileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 3);
                iclView.handleUploadFail(IMFileDataRealmOperation.getInstance().getCreateTime(fileDataBean.getId()));
            }
        });
    }

    /**
     * Follows the same status and callback steps as sendImageToService, but measures the poster
     * image and builds a type 6 message.
     */
    public void sendVideoToService(final IMFileDataBean fileDataBean, final IMUserInfo receiver, final IMUserInfo sender, final long groupId) {
        IMFileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 1);
        // Picks the upload source from isUri() in the same way as the image path.
        imOaControl.uploadFile(fileDataBean.isUri() ? null : new File(fileDataBean.getFilePath()), fileDataBean.isUri() ? Uri.parse(fileDataBean.getFilePath()) : null, new ResultCallback<FileResultBean>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "uploadSucc:" + fileDataBean.toString());
                FileResultBean fileResultBean = (FileResultBean) result;
                IMFileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 2);
                // Width and height come from the local poster file, not from the video, so
                // getPoster() must name a decodable image.
                BitmapFactory.Options options = BitmapUtil.getBitmapWidthAndHight(fileDataBean.getPoster());
                // The second URL is the server path with ".jpg?ss=0" appended. For example, a
                // returned path "v/a.mp4" gives "v/a.mp4.jpg?ss=0".
                Text text = IMMyMessage.createTextMessage(mContext, 6, "", fileResultBean.getFilePath(), fileResultBean.getFilePath() + ".jpg?ss=0", fileDataBean.getFsize(), options.outWidth, options.outHeight, fileDataBean.getDuration(), 0, "", 0, "", 0, "", receiver, sender, groupId);
                iclView.handleSendMsg(text, IMFileDataRealmOperation.getInstance().getCreateTime(fileDataBean.getId()));
                IMFileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 4);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "uploadFail:" + fileDataBean.toString());
                UITools.toastShowShort(mContext, "视频上传失败");
                // As with images, a failed upload sets status 3 and reports the record's creation
                // time to the view.
                IMFileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 3);
                iclView.handleUploadFail(IMFileDataRealmOperation.getInstance().getCreateTime(fileDataBean.getId()));
            }
        });
    }

    /**
     * Voice uploads always send a File from getFilePath() with a null Uri, so a content Uri string
     * would not be read here.
     */
    public void sendVoiceToService(final IMFileDataBean fileDataBean, final IMUserInfo receiver, final IMUserInfo sender, final long groupId) {
        IMFileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 1);
        imOaControl.uploadFile(new File(fileDataBean.getFilePath()), null, new ResultCallback<FileResultBean>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "uploadSucc:" + fileDataBean.toString());
                FileResultBean fileResultBean = (FileResultBean) result;
                IMFileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 2);
                // Type 2 message with width and height fixed at 0. Only size and duration describe
                // the clip.
                Text text = IMMyMessage.createTextMessage(mContext, 2, "", fileResultBean.getFilePath(), "", fileDataBean.getFsize(), 0, 0, fileDataBean.getDuration(), 0, "", 0, "", 0, "", receiver, sender, groupId);
                iclView.handleSendMsg(text, IMFileDataRealmOperation.getInstance().getCreateTime(fileDataBean.getId()));
                IMFileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 4);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "uploadFail:" + fileDataBean.toString());
                UITools.toastShowShort(mContext, "语音上传失败");
                IMFileDataRealmOperation.getInstance().updateStatus(fileDataBean.getId(), 3);
                iclView.handleUploadFail(IMFileDataRealmOperation.getInstance().getCreateTime(fileDataBean.getId()));
            }
        });
    }

    /**
     * hasUid and isMe are not sent to the server; they are echoed unchanged to whichever view
     * callback fires.
     */
    public void getIMUserInfo(String toUsername, String fromUsername, final boolean hasUid, final boolean isMe) {
        imOaControl.getUserInfoByUsername(mContext, toUsername, fromUsername, new ResultCallback<IMUserInfo>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "getUserInfoByUsernameSucc:" + rawData);
                IMUserInfo IMUserInfo = (IMUserInfo) result;
                // The view is told before the Realm write, so it receives the fresh object even if
                // the cache write later fails.
                iclView.getUserInfoSucc(IMUserInfo, hasUid, isMe);
                IMUserInfoRealmOperation.getInstance().insertOrUpdate(IMUserInfo);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "getUserInfoByUsernameFail:" + e.getLocalizedMessage());
                iclView.getUserInfoFail(e.getLocalizedMessage(), hasUid, isMe);
            }
        });
    }

    /**
     * Makes the same request as getIMUserInfo but hands the caller's callback straight to the
     * control. Nothing is cached in Realm and no view is called.
     */
    public void getIMUserInfoAndCallback(String toUsername, String fromUsername, ResultCallback callback) {
        imOaControl.getUserInfoByUsername(mContext, toUsername, fromUsername, callback);
    }

    /**
     * timeStamp, size, toUserName and isDown are forwarded unchanged to the control.
     * needScrollToBottom is only echoed back with the result list.
     */
    public void getHistoryMsg(long timeStamp, int size, String toUserName, boolean isDown, final boolean needScrollToBottom) {
        imOaControl.getHistoryMsg(timeStamp, size, toUserName, isDown, new ResultCallback<List<IMMyMessage>>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "getHistoryMsgSucc:" + rawData);
                // The result is cast to the list type declared on the callback without any null or
                // size check.
                iclView.getHistorySucc((List<IMMyMessage>) result, needScrollToBottom);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "getHistoryMsgFail:" + e.getLocalizedMessage());
                iclView.getHistoryFail(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Reports to iolView, so this needs the IOLView constructor.
     */
    public void getUserOrderByType(String pin, String pid, int type) {
        imOaControl.getUserOrderByType(pin, pid, type, new ResultCallback<IMOrderListNewBean>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("jchat->getUserOrderByTypeSucc:" + rawData);
                iolView.getUserOrderByTypeSucc((IMOrderListNewBean) result);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("jchat->getUserOrderByTypeFail:" + e.getLocalizedMessage());
                iolView.getUserOrderByTypeFail(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Reports to iowrView, so this needs the IOWRView constructor.
     */
    public void getUserBrowsingHistory(String pid, int type) {
        imOaControl.getUserBrowsingHistory(pid, type, new ResultCallback<IMWatchRecordListNewBean>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("jchat->getUserBrowsingHistorySucc:" + rawData);
                iowrView.getUserBrowsingHistory((IMWatchRecordListNewBean) result);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("jchat->getUserBrowsingHistoryFail:" + e.getLocalizedMessage());
                iowrView.getUserBrowsingHistoryFail(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches product data and caches it in Realm. Failures are only logged and never reach the
     * view.
     */
    public void getProductInfo(String category, String uqId, final boolean needCallback) {
        imOaControl.getProductInfo(category, uqId, new ResultCallback<List<IMProductDataBean>>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("jchat->getProductInfoSucc:" + rawData);
                List<IMProductDataBean> list = (List<IMProductDataBean>) result;
                // A null or empty list stores nothing and skips the callback, even when
                // needCallback is true.
                if (list != null && list.size() > 0) {
                    for (IMProductDataBean data : list) {
                        // Each item's uqId is copied into ppid before insertOrUpdate, so the Realm
                        // rows carry that value in ppid.
                        data.setPpid(data.getUqId());
                    }
                    IMProductDataRealmOperation.getInstance().insertOrUpdate(list);
                    // The view is notified only after the Realm write and only when the caller
                    // asked for it.
                    if (needCallback) {
                        iclView.getOrderOrProductSucc();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("jchat->getProductInfoFail:" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * Order counterpart of getProductInfo, caching the orders in Realm through
     * IMOrderDataRealmOperation.
     */
    public void getUserOrderByTypeAndIds(String category, String ids, final boolean needCallback) {
        imOaControl.getUserOrderByTypeAndIds(category, ids, new ResultCallback<IMOrderDataListBean>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("jchat->getUserOrderByTypeAndIdsSucc:" + rawData);
                IMOrderDataListBean orderData = (IMOrderDataListBean) result;
                // A null wrapper, a null inner list or an empty inner list each skip both the
                // Realm write and the callback.
                if (orderData != null) {
                    if (orderData.getList() != null && orderData.getList().size() > 0) {
                        IMOrderDataRealmOperation.getInstance().insertOrUpdate(orderData.getList());
                        // Uses the same view callback as getProductInfo, so the view cannot tell
                        // whether orders or products triggered it.
                        if (needCallback) {
                            iclView.getOrderOrProductSucc();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("jchat->getUserOrderByTypeAndIdsFail:" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * staffId is captured and returned with the tag list, so the view can tell which staff member
     * the tags belong to.
     */
    public void getKeFuComment(final int staffId) {
        imOaControl.getKeFuComment(staffId, new ResultCallback<List<IMEvaluateTagBean>>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                iclView.getKeFuCommentSucc(staffId, (List<IMEvaluateTagBean>) result);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                iclView.getKeFuCommentFail(e.getLocalizedMessage());
            }
        });
    }

    /**
     * The caller's callback receives the raw result; the presenter adds no view call, logging or
     * caching.
     */
    public void addKeFuComment(final int consultId, int isSolve, String tags, String content, String uid, final ResultCallback callback) {
        imOaControl.addKeFuComment(consultId, isSolve, tags, content, uid, callback);
    }

    /**
     * Fetches the current user's comments. Some server replies are treated as "nothing to show"
     * rather than as errors.
     */
    public void getCurrentUserComment() {
        imOaControl.getCurrentUserComment(new ResultCallback<List<IMUserComment>>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                iclView.getCurrentUserCommentSucc((List<IMUserComment>) result);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                // jsonObject stays null if parsing the callback's extra data throws a
                // RuntimeException, and that case falls through to the toast.
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSONObject.parseObject(getExtraData());
                } catch (RuntimeException ignored) {
                }
                // Stays silent when the extra data parses to an object with no "code" key, or with
                // code 1004. For example, {"code":1004} and {} both return quietly, while
                // {"code":500} or non-JSON text shows a toast.
                if (jsonObject != null && (!jsonObject.containsKey("code") || jsonObject.getIntValue("code") == 1004)) {
                    return;
                }
                iclView.showToast(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Shows welcome text only when the shared-preference flag is on and unreadCount is 0 or less.
     * For example, unreadCount 3 goes straight to the failure callback without any request.
     */
    public void getWelcomeInfo(final int unreadCount) {
        Logs.Debug("jchat->showWelcomeInfo:" + SharePreferenceManager.getShowWelcomeInfo() + "unreadcount：" + unreadCount);
        if (SharePreferenceManager.getShowWelcomeInfo() && unreadCount <= 0) {
            // A non-empty stored string is parsed locally, so only the first call, or a call made
            // while nothing is stored, goes to the network.
            String welconeInfo = SharePreferenceManager.getWelconeInfo();
            if (Tools.isEmpty(welconeInfo)) {
                Logs.Debug("jchat->getWelcomeInfo---chat");
                imOaControl.getWelcomeInfo(new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
                    @Override
                    public void onSucc(Object result, String rawData, String extraData, int code) {
                        Logs.Debug("jchat->getWelcomeInfoSucc:" + rawData);
                        String data = (String) result;
                        // The network result is a raw JSON string; Gson parses it into the bean
                        // here, and the same raw string is what gets stored.
                        IMWelcomeInfoBean bean = new Gson().fromJson(data, IMWelcomeInfoBean.class);
                        iclView.getWelcomeInfoSucc(bean);
                        // Saved after the view callback. Later calls then take the cached branch
                        // until the stored value is emptied.
                        SharePreferenceManager.setWelcomeInfo(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int code) {
                        Logs.Debug("jchat->getWelcomeInfoFail:" + e.getLocalizedMessage());
                        iclView.getWelcomeInfoFail(e.getLocalizedMessage());
                    }
                });
            } else {
                // The cached path calls the same success method as the network path, so the view
                // cannot tell the two sources apart.
                IMWelcomeInfoBean bean = new Gson().fromJson(welconeInfo, IMWelcomeInfoBean.class);
                iclView.getWelcomeInfoSucc(bean);
            }
        } else {
            iclView.getWelcomeInfoFail("正在对话中，不需要欢迎信息");
        }
    }

    /**
     * Only success reaches the view; a failure is just logged, so the view gets no call at all.
     */
    public void getExclusiveWelecomes(String bizUnit) {
        imOaControl.getExclusiveWelecomes(bizUnit, new ResultCallback<IMExclusiveWelcomeBean>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("jchat->getExclusiveWelecomesSucc:" + rawData);
                iclView.getExclusiveWelcomeSucc((IMExclusiveWelcomeBean) result);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("jchat->getExclusiveWelecomesFail:" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * The request is sent and its outcome is only logged; no view or cache is touched.
     */
    public void reportExclusive() {
        imOaControl.reportExclusive(new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("reportExclusive:" + rawData);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("reportExclusive:" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends content with category and bizUnit; the reply is only logged.
     */
    public void addOrderInfo(String content, int category, int bizUnit) {
        imOaControl.addOrderInfo(content, category, bizUnit, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("addOrderInfoSucc:" + rawData);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("addOrderInfoFail:" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends the user name and entrance; success and failure are only logged.
     */
    public void uploadEntrance(String userName, String entrance) {
        Logs.Debug("uploadEntrance:" + userName + ":" + entrance);
        imOaControl.uploadEntrance(userName, entrance, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("uploadEntranceSucc:" + rawData);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("uploadEntranceFail:" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * On success the view gets the callback's extraData string, not the parsed result, as the
     * value it names lastTime.
     */
    public void deleteKefuHistory(long sessionId) {
        imOaControl.deleteKefuHistory(sessionId, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("deleteKefuHistorySucc:" + rawData);
                iclView.deleteKefuHistorySucc(extraData);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("deleteKefuHistoryFail:" + e.getLocalizedMessage());
                iclView.showToast(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Refreshes the staff cache in Realm. The view is told only when the cache was empty before
     * this reply arrived.
     */
    public void getStaffList() {
        imOaControl.getStaffList(new ResultCallback<List<IMStaffInfo>>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("getStaffListSucc:" + rawData);
                // The local list is read before the insert. Reading it afterwards would almost
                // always find rows, and the first-load callback would not fire.
                List<IMStaffInfo> localList = IMStaffInfoRealmOperation.getInstance().getAll();
                IMStaffInfoRealmOperation.getInstance().insertOrUpdate((List<IMStaffInfo>) result);
                if (localList.size() == 0) {
                    iclView.getStaffListSucc();
                }
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("getStaffListFail:" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * On success, marks the local message with stats 2 and passes the server's string result and
     * the original message to the view.
     */
    public void recallMessage(IMessage msg) {
        imOaControl.recallMessage(msg.getUUID(), new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("jchat->recallMessageSucc:" + rawData);
                // The local database changes only after the server confirms, so a failed recall
                // leaves the stored message untouched.
                PeerMessageDB.getInstance().setMessageStats(msg.msgLocalID, 2);
                iclView.recallMsgSucc((String) result, msg);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("jchat->recallMessageFail:" + e.getLocalizedMessage());
                // Errors appear in a dialog-style toast built from the context, not through
                // iclView.
                CustomMsgDialog.showToastDilaog(mContext, e.getLocalizedMessage());
            }
        });
    }

    /**
     * Mirrors recallMessage, but on success it writes stats 1 instead of 2 and reports through
     * deleteMsgSucc.
     */
    public void deleteMessage(IMessage msg) {
        imOaControl.deleteMessage(msg.getUUID(), new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("jchat->deleteMessageSucc:" + rawData);
                PeerMessageDB.getInstance().setMessageStats(msg.msgLocalID, 1);
                iclView.deleteMsgSucc((String) result, msg);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("jchat->deleteMessageFail:" + e.getLocalizedMessage());
                CustomMsgDialog.showToastDilaog(mContext, e.getLocalizedMessage());
            }
        });
    }

    /**
     * type selects the word list on the server and is echoed back, so the view can file each reply
     * under the right type.
     */
    public void getCommonWords(final int type) {
        imOaControl.imCommonlyUsedWords(type, new ResultCallback<List<IMCommonWordsBean>>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("jchat->getCommonWordsSucc:" + rawData);
                iclView.getCommonWordsSucc((List<IMCommonWordsBean>) result, type);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("jchat->getCommonWordsFail:" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * Only success reaches the view; a failed status lookup is just logged.
     */
    public void getEmployeeWorkStatus(int cskId) {
        imOaControl.getEmployeeWorkStatus(cskId, new ResultCallback<EmployeeWorkStatusBean>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String rawData, String extraData, int code) {
                Logs.Debug("jchat->getEmployeeWorkStatusSucc:" + rawData);
                iclView.getEmployeeWorkStatusSucc((EmployeeWorkStatusBean) result);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                Logs.Debug("jchat->getEmployeeWorkStatusFail:" + e.getLocalizedMessage());
            }
        });
    }

    /**
     * Callbacks for the chat screen. Some reply to one request, such as getHistorySucc;
     * getOrderOrProductSucc is shared by the product and order lookups, and showToast by several
     * error paths.
     */
    public interface ICView {
        void getUserInfoSucc(IMUserInfo IMUserInfo, boolean hasUid, boolean isMe);

        void getUserInfoFail(String errMsg, boolean hasUid, boolean isMe);

        void getHistorySucc(List<IMMyMessage> list, boolean needScrollToBottom);

        void getHistoryFail(String errMsg);

        /**
         * timeStamp is the upload record's creation time from Realm, not the send time.
         */
        void handleSendMsg(Text result, long timeStamp);

        void handleUploadFail(long timeStamp);

        void showToast(String toastStr);

        void getOrderOrProductSucc();

        void getKeFuCommentSucc(int staffId, List<IMEvaluateTagBean> tagData);

        void getKeFuCommentFail(String errMsg);

        void getCurrentUserCommentSucc(List<IMUserComment> userComments);

        void getWelcomeInfoSucc(IMWelcomeInfoBean bean);

        void getWelcomeInfoFail(String errMsg);

        void getExclusiveWelcomeSucc(IMExclusiveWelcomeBean data);

        /**
         * Receives the extraData string from deleteKefuHistory, not the parsed result.
         */
        void deleteKefuHistorySucc(String lastTime);

        /**
         * Takes no data because the staff list has already been written to Realm when this fires.
         */
        void getStaffListSucc();

        void recallMsgSucc(String uuId, IMessage msg);

        void deleteMsgSucc(String uuId, IMessage msg);

        void getCommonWordsSucc(List<IMCommonWordsBean> data, int type);

        void getEmployeeWorkStatusSucc(EmployeeWorkStatusBean bean);
    }

    /**
     * Callbacks for the browsing-history view; they are reached only through
     * getUserBrowsingHistory.
     */
    public interface IOWRView {
        void getUserBrowsingHistory(IMWatchRecordListNewBean recordListBean);

        void getUserBrowsingHistoryFail(String errMsg);
    }

    /**
     * Callbacks for the order-list view; they are reached only through getUserOrderByType.
     */
    public interface IOLView {
        void getUserOrderByTypeSucc(IMOrderListNewBean result);

        void getUserOrderByTypeFail(String errMsg);
    }
}
