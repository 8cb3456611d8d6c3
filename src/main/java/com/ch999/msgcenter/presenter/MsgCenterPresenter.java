/*
 * Presenter for the message-center screen. Most public methods start a request through
 * MsgCenterControl or PririlixBaseControl and use an anonymous callback to turn the result into
 * calls on the view. Action methods call showLoading before the request and hideLoading on both
 * the success and the error path. The list fetches use isRefresh and page to choose between a
 * header-only refresh, replacing the first page and appending a later page. Cached responses are
 * shown only when the device has no network. detachView cancels the requests tagged with the given
 * context.
 */
package com.ch999.msgcenter.presenter;

import android.content.Context;
import android.util.Log;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.ch999.msgcenter.contract.MsgCenterContract;
import com.ch999.msgcenter.model.bean.MsgCenterDataModel;
import com.ch999.msgcenter.model.bean.MsgCenterNewData;
import com.ch999.msgcenter.model.bean.NewEditionMsgCenterData;
import com.ch999.msgcenter.model.request.MsgCenterControl;
import com.ch999.msgcenter.model.request.MsgResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.ACache;

import config.PreferencesProcess;

import okhttp3.Call;

public class MsgCenterPresenter implements MsgCenterContract.IMsgCenterPresenter {

    /**
     * Every callback calls this directly, so it must stay non-null for as long as requests can
     * still complete.
     */
    private MsgCenterContract.IMsgCenterView view;

    /**
     * Passed to every callback and used for the offline check before cached data is shown.
     */
    private Context mContext;

    private MsgCenterControl dataControl;

    private PririlixBaseControl pririlixBaseControl;

    @Override
    public void detachView(Context context) {
        try {
            new OkHttpUtils().cancelTag(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MsgCenterPresenter(Context mContext, MsgCenterContract.IMsgCenterView view) {
        this.mContext = mContext;
        this.view = view;
        this.dataControl = new MsgCenterControl(mContext);
        this.pririlixBaseControl = new PririlixBaseControl();
    }

    @Override
    public void getMsgCenterData(String token, boolean isRefresh, int page) {

        dataControl.getMsgCenterData(token, isRefresh, page, new MsgResultCallback<NewEditionMsgCenterData>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (page == 1) {
                    view.stateError();
                }
                view.loadMoreEnable();
                view.hideLoading();
            }

            @Override
            public void onCache(Object response, String cacheKey, int id) {
                super.onCache(response, cacheKey, id);
                boolean isConnectNet = Tools.isNetworkAvailable(mContext);
                if (isConnectNet) {
                    return;
                }

                if (isRefresh) {//刷新
                    view.refreshHeader(((NewEditionMsgCenterData) response).getUnreadCount(), ((NewEditionMsgCenterData) response).getIconList());
                } else {//分页
                    if (page == 1) {//刷新
                        view.refreshData(((NewEditionMsgCenterData) response));
                        view.loadMoreEnable();
                        view.hideLoading();
                    }
                }
            }

            @Override
            public void onSucc(Object response, String code, String message, int id) {
                // A header refresh leaves the loading and load-more state untouched; only list
                // loads reset them.
                if (isRefresh) {//刷新
                    view.refreshHeader(((NewEditionMsgCenterData) response).getUnreadCount(), ((NewEditionMsgCenterData) response).getIconList());
                } else {//分页
                    if (page == 1) {//刷新
                        view.refreshData(((NewEditionMsgCenterData) response));
                    } else {//加载更多
                        view.loadMoreData(((NewEditionMsgCenterData) response));
                    }
                    view.loadMoreEnable();
                    view.hideLoading();
                }

            }
        });
    }


    @Override
    public void getMsgCenterDataV3(Context context, String type, boolean isRefresh, int page) {
        dataControl.getMsgCenterDataV3(context, type, isRefresh, page, new MsgResultCallback<MsgCenterNewData>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (page == 1) {
                    view.stateError();
                }
                view.loadMoreEnable();
                view.hideLoading();
            }

            @Override
            public void onCache(Object response, String cacheKey, int id) {
                super.onCache(response, cacheKey, id);
                boolean isConnectNet = Tools.isNetworkAvailable(mContext);
                if (isConnectNet) {
                    return;
                }
                view.refreshDataV3((MsgCenterNewData) response);
                view.loadMoreEnable();
                view.hideLoading();
            }

            @Override
            public void onSucc(Object response, String code, String message, int id) {
                view.refreshDataV3((MsgCenterNewData) response);
                view.loadMoreEnable();
                view.hideLoading();
            }
        });
    }

    @Override
    public void clearUnreadMsg() {
        view.showLoading();
        dataControl.clearUnreadMsg(new MsgResultCallback<NewEditionMsgCenterData>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getMessage());

            }

            @Override
            public void onSucc(Object response, String code, String message, int id) {
                view.hideLoading();
                view.refreshHeader(((NewEditionMsgCenterData) response).getUnreadCount(), ((NewEditionMsgCenterData) response).getIconList());
                view.cleanMsgSuccess();

            }
        });

    }

    @Override
    public void getUserInfo(final Context mContext) {
        if (mContext == null || pririlixBaseControl == null) return;

        pririlixBaseControl.getUserInfo(mContext, new ResultCallback<BaseUserInfoData>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure is only logged; the view is not notified.
                Log.i("TAG", String.valueOf(e.getMessage()));
            }

            @Override
            public void onSucc(Object response, String code, String message, int id) {
                // The user level is written to ACache and the address switch to
                // PreferencesProcess. The profile fields go to BaseInfo before the view is told.
                BaseUserInfoData infoData = (BaseUserInfoData) response;
                ACache.get(mContext).put("userlevel", String.valueOf(infoData.getLevel()));
                PreferencesProcess.putBoolean("key_addr_switch", infoData.getAddressSwitch());
                // The stored mobile number is replaced only by a non-empty value, so a blank
                // mobile from the server keeps the previous one.
                if (infoData != null && !Tools.isEmpty(infoData.getMobile())) {
                    BaseInfo.getInstance(mContext).update("mobile", infoData.getMobile());
                }
                BaseInfo.getInstance(mContext).update("user_level", String.valueOf(infoData.getLevel()));
                BaseInfo.getInstance(mContext).update("username", infoData.getUserName());
                BaseInfo.getInstance(mContext).update("userface", infoData.getAvatar());
                // The welcome info is enabled only when the user is not in a customer-service
                // consultation.
                SharePreferenceManager.setShowWelcomeInfo(!infoData.isConsultingCustomerService());

                view.updateUserSuccess();
            }
        });
    }

    @Override
    public void imConversationDel(MsgCenterDataModel conv) {
        view.showLoading();
        dataControl.delIMConversation(conv.getTargetId(), new MsgResultCallback<String>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String code, String message, int id) {
                view.hideLoading();
                view.delImSuccess(conv);
            }
        });
    }

    @Override
    public void imConversationTop(MsgCenterDataModel conv, int action) {
        view.showLoading();
        dataControl.topIMConversation(conv.getTargetId(), action, new MsgResultCallback<String>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String code, String message, int id) {
                view.hideLoading();
                view.topImSuccess(conv,action);
            }
        });
    }

    @Override
    public void serviceConversationDel(MsgCenterDataModel conv) {
        view.showLoading();
        dataControl.delServiceConversation(conv.getType(), new MsgResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String code, String message, int id) {
                view.hideLoading();
                view.delServiceSuccess(conv);
            }
        });
    }

    @Override
    public void serviceConversationTop(MsgCenterDataModel conv, int action) {
        view.showLoading();
        dataControl.topServiceConversation(conv.getType(), action, new MsgResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String code, String message, int id) {
                view.hideLoading();
                view.topServiceSuccess(conv);
            }
        });
    }

}
