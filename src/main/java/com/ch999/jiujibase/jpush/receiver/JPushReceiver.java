package com.ch999.jiujibase.jpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.PririlixBaseApplication;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.jpush.utils.CustomNotification;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.JPushUtils;
import com.ch999.jiujibase.util.RoutersUtil;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import config.PreferencesProcess;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Replaced on every onReceive, and read later by onClickPushNotifation, including from the
     * delayed handler message, so it holds the context of the latest broadcast.
     */
    private Context mContext;


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        mContext = context;

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            receiveNotification();
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // The open is reported with the message id before any routing, so it is counted even
            // when the payload is later ignored.
            JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
            notificationClick(bundle);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            // Same one-way latch as in CustomPushReceiver: a later disconnect does not reset a
            // flag already set to true.
            if (!JPushUtils.isJpushInit){
                JPushUtils.isJpushInit = connected;
            }
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // The notification id and the connection flag are stored as int and boolean, and
        // Bundle.getString returns null for non-string values, so those two keys are read with
        // their own typed getters.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    public static void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

        // Any message text containing "customMsg" is drawn as a custom notification. An empty or
        // other message sends the extras string to handleTransmitMsg instead.
        if (!Tools.isEmpty(message) && message.contains("customMsg")) {
            new CustomNotification(context).notifyNotification(message);
        }else {
            handleTransmitMsg(bundle.getString(JPushInterface.EXTRA_EXTRA));
        }
    }

    /**
     * Returns 0 when the value is not JSON or has no int "type", so 0 also stands for a parse
     * failure.
     */
    public int getType(String value) {
        int type = 0;
        try {
            JSONObject obj = new JSONObject(value);
            type = obj.getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }


    private void notificationClick(Bundle bundle){

        // While isLaunchMainPaged is false, the click is posted 300 ms later. Otherwise it is
        // handled at once.
        if (!isLaunchMainPaged){
            Message message = Message.obtain();
            message.what = NOTIFICATION_CLICK_ACTION;
            message.obj = bundle;
            mHandler.sendMessageDelayed(message,300);
        }else {
            onClickPushNotifation(bundle);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this receiver
     * instance. After a deferred click it resets isLaunchMainPaged to false.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == NOTIFICATION_CLICK_ACTION){
                onClickPushNotifation((Bundle) msg.obj);
                isLaunchMainPaged = false;
            }
        }
    };
    private void onClickPushNotifation(Bundle bundle) {
        // "error" serves as the marker for a missing extra, so a click with no extras, or with an
        // extra equal to "error", routes nowhere.
        String value = bundle.getString(JPushInterface.EXTRA_EXTRA, "error");
        if (!value.equals("error")) {
            handleNotificationClick(mContext, value);
        }
    }
    public static void receiveNotification(){
        // The counter lives in preferences under "msgCount" and grows by one per notification, for
        // example from 4 to 5.
        int num = PreferencesProcess.getInt("msgCount", 0);
        PreferencesProcess.putInt("msgCount", ++num);

        // Two payload-free events are posted for subscribers to refresh on. Their meaning is
        // decided by whoever listens for these action numbers.
        BusEvent br = new BusEvent();
        br.setAction(10031);
        BusProvider.getInstance().post(br);

        BusEvent jy = new BusEvent();
        jy.setAction(110027);
        BusProvider.getInstance().post(jy);
    }
    /**
     * Routing needs both "type" and "value". For example {"type":1,"value":"123"} opens the
     * product page with ppid "123". Type 0 does nothing, type 2 treats value as a route, type 3
     * opens value only when it starts with "http" and otherwise opens a fixed page, and any other
     * type opens the main page. Bad JSON is caught and nothing opens.
     */
    public static void handleNotificationClick(Context context,String value) {
        try {
            JSONObject obj = new JSONObject(value);

            if (obj.has("type")) {
                int type = obj.getInt("type");
                // This read comes before the switch, so a missing "value" aborts the click even
                // for type 0.
                String tabId = obj.getString("value");
                Log.d(TAG, "onClickPushNotifation: " + type);
                Bundle bundle = new Bundle();
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        bundle = new Bundle();
                        bundle.putString("ppid", tabId);
                        new MDRouters.Builder().bind(bundle).build(RoutersAction.PRODUCT).create(context).go();
                        break;
                    case 2:
                        new MDRouters.Builder().build(tabId).create(context).go();
                        break;
                    case 3:
                        if (!Tools.isEmpty(tabId) && tabId.startsWith("http")){
                            new MDRouters.Builder().build(tabId).create(context).go();
                        }else {
                            new MDRouters.Builder().build("https://m.shop.example?index=2").create(context).go();
                        }
                        break;
                    default:
                        new MDRouters.Builder().bind(bundle).build(RoutersAction.MAIN).create(context).go();
                        break;
                }
            } else if (obj.has("ios_push_tips")) {
                String pushDrainageDic = obj.getString("ios_push_tips");
                if (!Tools.isEmpty(pushDrainageDic) && pushDrainageDic.contains("|")) {
                    String qianTa[] = pushDrainageDic.split("\\|");
                    // With no activity counted, the main page is opened first, and needQuestAD is
                    // cleared before the chat screen is shown.
                    if (PririlixBaseApplication.mActivityCount < 1) {
                        RoutersUtil.showMainPage(context, 0, 1);
                        PririlixBaseApplication.needQuestAD = false;
                    }

                    /*
                     ios_push_tips 格式为 中心id|single 或者
                     ios_push_tips 格式为 中心id|group_chat
                     */
                    if ("group_chat".equals(qianTa[1])) {
                        JGApplication.gotoChatView(context, "", null, 0);
                    } else {
                        JGApplication.gotoChatView(context, qianTa[0], null, 0);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the first matching key is used, checked in the order MsgRead, show, close, input,
     * topicInfo, and each maps to its own bus action. Any exception, including a null or non-JSON
     * message, is caught and nothing is posted.
     */
    public static void handleTransmitMsg(String msg){
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(msg);
            BusEvent tag = new BusEvent();
            if (jsonObject.containsKey("MsgRead")) {
                String msgId = jsonObject.getString("MsgRead");
                // An empty MsgRead id posts nothing.
                if (!TextUtils.isEmpty(msgId)) {
                    tag.setAction(10034);
                    tag.setObject(msgId);
                    BusProvider.getInstance().post(tag);
                }
            }else if (jsonObject.containsKey("show")){
                tag.setAction(10035);
                // "show" carries the raw string, while "topicInfo" carries the object
                // re-serialized by fastjson.
                tag.setObject(msg);
                BusProvider.getInstance().post(tag);
            }else if (jsonObject.containsKey("close")){
                tag.setAction(10036);
                BusProvider.getInstance().post(tag);
            }else if (jsonObject.containsKey("input")){
                tag.setAction(10037);
                boolean isInput =   jsonObject.getBoolean("input");
                tag.setObject(isInput);
                BusProvider.getInstance().post(tag);
            }else if (jsonObject.containsKey("topicInfo")) {
                tag.setAction(10038);
                tag.setObject(jsonObject.toString());
                BusProvider.getInstance().post(tag);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by notificationClick to choose between immediate and deferred routing, and reset to
     * false after each deferred click.
     */
    public static boolean isLaunchMainPaged = false;

    //点击通知
    private static final int NOTIFICATION_CLICK_ACTION = 1008612;

}
