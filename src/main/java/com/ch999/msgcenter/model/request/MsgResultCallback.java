/*
 * Checks each raw reply before GenericsCallback passes it on. It parses the body as JSON, records
 * the whole object as extra data, and recognises three envelope styles, keyed by Status, state or
 * code. On success it stores the inner data string with setValidateData and returns a fixed
 * success marker. On failure it returns a message for the caller, and some code values also open
 * login or verification screens using the stored Context.
 */
package com.ch999.msgcenter.model.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.util.PririlixUITools;
import com.gardevex.baselib.http.callback.GenericsCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;

public abstract class MsgResultCallback<T> extends GenericsCallback<T> {
    /**
     * Used to launch screens and show dialogs inside validateReponse; the 1004 branch checks it
     * for null before showing a dialog.
     */
    Context context;

    public MsgResultCallback(Context mContext,JsonGenericsSerializator serializator) {
        super(serializator);
        context=mContext;

    }

    @Override
    public String validateReponse(String response, int i) throws Exception {
        JSONObject object = null;
        // A parse failure is caught, so a non-JSON body reaches the null check below and yields a
        // readable message instead of an exception.
        try {
            object = JSON.parseObject(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (object == null) {
            Logs.Error("Response is not json data->" + response);
            return "数据解析出错，请稍后再试";
        }
        this.setExtraData(object.toJSONString());
        // Keys are tested in the order Status, state, code, so a body holding both Status and code
        // is judged by Status alone.
        if (object.containsKey("Status")) {
            int status = object.getIntValue("Status");
            // The raw status becomes the request code, so the value, such as 1 or an error number,
            // is passed on as the request code.
            this.setRequestCode(status);
            String data = object.getString("Data");
            // Uses ErrorMsg, falling back to msg when ErrorMsg is empty.
            String msg = Tools.isEmpty(object.getString("ErrorMsg")) ? object.getString("msg") : object.getString("ErrorMsg");
            switch (status) {
                case 1:
                    //status=success
                    this.setValidateData(data);
                    break;
                default:
                    return msg;
            }
        } else if (object.containsKey("state")) {
            int state = object.getIntValue("state");
            this.setRequestCode(state);
            String data = object.getString("data");
            String msg = Tools.isEmpty(object.getString("userMsg")) ? object.getString("msg") : object.getString("userMsg");
            switch (state) {
                case 1:
                    //state=1
                    this.setValidateData(data);
                    break;
                default:
                    return msg;
            }
        } else if (object.containsKey("code")) {
            int code = object.getIntValue("code");
            this.setRequestCode(code);
            String data = object.getString("data");
            String msg = Tools.isEmpty(object.getString("userMsg")) ? object.getString("msg") : object.getString("userMsg");
            switch (code) {
                case 0:
                    this.setValidateData(data);
                    break;
                case 1000:
                    // Code 1000 opens the login route and then returns an authentication-failure
                    // message.
                    new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN)
                            .create(context).go();
                    return "鉴别失败，需要重新登录";
                case 1003:
                    new MDRouters.Builder().build("safeVerify").create(context).go();
                    return "需要账号验证";
                case 1004:
                    // Code 1004 shows the server's dialog text when a context and a dialog key
                    // exist, then returns a fixed marker string instead of a message.
                    if(context!=null && object.containsKey("dialog"))
                        PririlixUITools.showDialogBeanMsgDerect(context,object.getString("dialog"));
                   return "error_msg_validate_onTruncated";
                default:
                    return msg;
            }
        }
        // Reached after success in any envelope, and also when none of the three keys is present,
        // in which case no validated data was set.
        return "error_msg_validate_onSuccess";
    }
}
