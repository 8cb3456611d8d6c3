/*
 * Receives push callbacks through PririlixPushReceiver, logs each one and passes the payload to
 * the static handlers in JPushReceiver. Arriving notifications and pass-through messages go to
 * handleTransmitMsg, and clicks go to handleNotificationClick. For notification events the payload
 * is taken by getExtraMsg; pass-through messages use the message's own extra field directly.
 * Connection status changes write the shared JPushUtils.isJpushInit flag.
 */
package com.ch999.jiujibase.jpush.receiver;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.util.JPushUtils;
import com.ch999.xpush.PririlixPushReceiver;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.xuexiang.xpush.entity.XPushCommand;
import com.xuexiang.xpush.entity.XPushMsg;

import org.json.JSONObject;

public class CustomPushReceiver extends PririlixPushReceiver {
    private final String TAG = CustomPushReceiver.class.getName();

    @Override
    public void onConnectStatusChanged(Context context, int status) {
        super.onConnectStatusChanged(context, status);
        Logs.Error(TAG,"onConnectStatusChanged:" + status);
        // The flag only moves from false to true here: status 12 sets it, and no later status
        // clears it once set.
        if (!JPushUtils.isJpushInit){
            JPushUtils.isJpushInit = status == 12;
        }
    }

    @Override
    public void onNotification(Context context, XPushMsg msg) {
        Logs.Error(TAG,"onNotification:" + msg.toString());
        super.onNotification(context, msg);
        JPushReceiver.handleTransmitMsg(getExtraMsg(msg));
    }

    @Override
    public void onNotificationClick(Context context, XPushMsg msg) {
        super.onNotificationClick(context, msg);
        Logs.Error(TAG,"onNotificationClick:" + msg.toString());


        JPushReceiver.handleNotificationClick(context,getExtraMsg(msg));
    }

    @Override
    public void onMessageReceived(Context context, XPushMsg msg) {
        Logs.Error(TAG,"onMessageReceived:" + msg.toString());
        super.onMessageReceived(context, msg);
        JPushReceiver.handleTransmitMsg(msg.getExtraMsg());
    }

    @Override
    public void onCommandResult(Context context, XPushCommand command) {
        super.onCommandResult(context, command);
        Logs.Error(TAG, command.getDescription() + ", " + command.toString());
    }

    /**
     * Payload is chosen in order: the "extra" key when a key-value map exists, else the plain
     * message, then the message's extra field, then the map serialized as JSON. If the result is
     * JSON shaped like {"m_content":{"n_extras":"X"}}, X is returned instead. A parse failure is
     * only printed, and the unparsed string is returned.
     */
    private String getExtraMsg(XPushMsg msg){
        String extraMsg ="";
        if (msg.getKeyValue()==null||msg.getKeyValue().size()==0){
            extraMsg = msg.getMsg();
        }else {
            extraMsg =  msg.getKeyValue().get("extra");
        }
        // An empty "extra" value or message text falls through to the next source rather than
        // being returned.
        if (Tools.isEmpty(extraMsg)){
            extraMsg = msg.getExtraMsg();
        }
        if (Tools.isEmpty(extraMsg)){
            extraMsg = JSON.toJSONString(msg.getKeyValue());
        }else {
            try {
                JSONObject jsonObject = new JSONObject(extraMsg);
                if (jsonObject.has("m_content")){
                    jsonObject = jsonObject.getJSONObject("m_content");
                    if (jsonObject.has("n_extras")){
                        extraMsg =  jsonObject.getString("n_extras");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return extraMsg;
    }
}
