/*
 * Sends a request that turns do-not-disturb on or off for one message type and reports the
 * server's answer to a MsgNoDisturbView. If the view is null, both the success and the error
 * outcome are dropped without effect.
 */
package com.ch999.msgcenter.presenter;

import android.content.Context;

import com.ch999.msgcenter.model.request.MsgCenterControl;
import com.ch999.msgcenter.model.request.MsgResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

/**
 * 打开消息免打扰
 */

public class MsgNoDisturbPresenter {

    private Context mContext;
    private MsgCenterControl mControl;
    /**
     * May be null; every callback checks it before use.
     */
    private MsgNoDisturbView mCallBackView;

    public MsgNoDisturbPresenter(Context context, MsgNoDisturbView callBackView) {
        this.mContext = context;
        this.mCallBackView = callBackView;
        mControl = new MsgCenterControl(context);
    }

    /**
     * 开启或关闭指定类型消息的免打扰
     *
     * @param status 是否开启
     * @param type   消息类型
     */
    public void queryYouHuiMaList(boolean status, int type) {
        // On success the response is cast to String and passed on. On error only the exception
        // message reaches the view.
        mControl.openMsgNotDisturb(status, type, new MsgResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (null != mCallBackView) {
                    mCallBackView.openNotDisturbFail(e.getMessage());
                }
            }

            @Override
            public void onSucc(Object response, String code, String message, int id) {
                if (null != mCallBackView) {
                    mCallBackView.openNotDisturbSuccess((String) response);
                }
            }
        });

    }
}
