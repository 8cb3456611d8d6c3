/*
 * Reports a display to the presenter when the owner starts, then every 840 seconds while it stays
 * started. It observes the owner's lifecycle: ON_START posts an immediate message, handleMessage
 * submits and schedules its own next message, and ON_STOP cancels anything pending, so the cycle
 * restarts from each start. A wall-clock submit time is kept in preferences under
 * SP_KEY_SUBMIT_TIME.
 */
package com.ch999.product.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.ch999.product.presenter.ShowPlayPresenter;
import com.gardevex.mylib.Tools.Logs;

import config.PreferencesProcess;

public class ShowPlayAlertor implements LifecycleObserver, Handler.Callback {
    /**
     * 840,000 ms, that is 14 minutes between submits.
     */
    private static final int SUBMIT_INTERVAL = 840 * 1000;
    private ShowPlayPresenter mPresenter;
    private long timePoint;
    private String ppid, area, shopId;
    private static final String TAG = "ShowPlayAlertor";
    private Handler mHandler;

    public static String SP_KEY_SUBMIT_TIME = "showPlaySubmitTime";

    public ShowPlayAlertor(LifecycleOwner owner, ShowPlayPresenter presenter, String area, String shopId, String ppid) {
        owner.getLifecycle().addObserver(this);
        mPresenter = presenter;
        mHandler = new Handler(this);

        long lastSubmitTime = PreferencesProcess.getLong(SP_KEY_SUBMIT_TIME, -1L);  //用特殊的时间来填充，代表之前没有提交记录
        // -1 marks that no time was stored. Example: a value stored 60,000 ms ago with uptime
        // 5,000,000 gives timePoint 4,940,000.
        if (lastSubmitTime != -1) {
            //sp中记录的是上次提交时的系统时间，用当前的uptime减去距上次提交经过的时间，即为上次提交对应的uptime
            long spendTime = System.currentTimeMillis() - lastSubmitTime;
            timePoint = SystemClock.uptimeMillis() - spendTime;
            Logs.Error(TAG, "初始化，sp中有值， spendTime:" + spendTime);
        } else {
            //没有提交记录，当作刚刚提交过一次
            timePoint = SystemClock.uptimeMillis();
            PreferencesProcess.putLong(SP_KEY_SUBMIT_TIME, System.currentTimeMillis());
        }

        this.ppid = ppid;
        this.area = area;
        this.shopId = shopId;
    }

    /**
     * 自动启动timer
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        Message message = new Message();
        message.what = 0;
        // arg1 1 marks the first submit after a start; rescheduled messages carry 0, and
        // handleMessage passes arg1 straight to submitDisplay.
        message.arg1 = 1;
        mHandler.sendMessage(message);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        Logs.Error(TAG, "onStop:");
        // A null token removes every pending message on this handler, which halts the cycle until
        // the next ON_START.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            timePoint = SystemClock.uptimeMillis();
            Message message = new Message();
            message.what = 0;
            message.arg1 = 0; //second submit
            mHandler.sendMessageAtTime(message, calcSendTime());
            mPresenter.submitDisplay(area, shopId, ppid, msg.arg1);
            Logs.Error(TAG, "submit, time:" + timePoint);
        }
        return true;
    }

    private long calcSendTime() {
        long tmp = timePoint + SUBMIT_INTERVAL;
        // Example: timePoint 1,234,567 plus the interval is 2,074,567, rounded down to a whole
        // second at 2,074,000 on the uptime clock that sendMessageAtTime expects.
        return tmp - tmp % 1000;
    }
}
