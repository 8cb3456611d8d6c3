/*
 * Receives the push library's callbacks for this app. Notification clicks go only to the base
 * class. Command results go to the base class first and then to a presenter, which turns
 * successful register, unregister, tag and alias results into uploads to the push gateway.
 */
package com.ch999.xpush;

import android.content.Context;

import com.ch999.xpush.presenter.PushReportPresenter;
import com.xuexiang.xpush.core.receiver.impl.XPushReceiver;
import com.xuexiang.xpush.entity.XPushCommand;
import com.xuexiang.xpush.entity.XPushMsg;

/**
 * @desc XPushReceiver实现类
 */
public class PririlixPushReceiver extends XPushReceiver {

    /**
     * Each receiver has its own presenter, but the registration list, the ref id and the
     * first-register flag are static in the presenter, so every instance shares them.
     */
    private PushReportPresenter mPresenter =new PushReportPresenter();

    /**
     * 通知消息点击处理
     * @param context 上下文
     * @param xPushMsg 透传消息
     */
    @Override
    public void onNotificationClick(Context context, XPushMsg xPushMsg) {
        super.onNotificationClick(context, xPushMsg);
    }

    /**
     * 命令结果处理
     * @param context 上下文
     * @param xPushCommand 命令
     */
    @Override
    public void onCommandResult(Context context, XPushCommand xPushCommand) {
        super.onCommandResult(context, xPushCommand);
        // Runs after the base handling. The presenter drops any command whose isSuccess() is
        // false, so only successful results are reported.
        mPresenter.handlePushAction(context,xPushCommand);
    }
}
