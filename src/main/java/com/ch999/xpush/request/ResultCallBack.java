/*
 * Turns the gateway's JSON envelope into input for the generic callback base class.
 * validateReponse parses the body and keeps the raw JSON as extra data. It takes the message from
 * "userMsg", or else "msg", or else "", and hands the "data" payload on as validated data when
 * "code" is 0. Otherwise it returns a message string instead of deferring to the base class.
 */
package com.ch999.xpush.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardevex.baselib.http.callback.GenericsCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

public abstract class ResultCallBack<T> extends GenericsCallback<T> {

    public ResultCallBack(JsonGenericsSerializator mJsonGenericsSerializator) {
        super(mJsonGenericsSerializator);
    }

    @Override
    public String validateReponse(String response, int id) throws Exception {
        JSONObject json = null;
        try {
            // A parse failure is only printed, leaving json null so that the fixed error message
            // is returned.
            json = JSON.parseObject(response);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (json == null) {
            return "数据解析出错，请稍后再试";
        }
        setExtraData(json.toJSONString());
        String dataJson = null;
        if (json.containsKey("data")) {
            String s = json.getString("data");
            // An empty "data" value falls back to the whole JSON text. For
            // {"code":0,"data":"abc"}, dataJson is "abc".
            if (!TextUtils.isEmpty(s)) {
                dataJson = s;
            } else {
                dataJson = json.toJSONString();
            }
        }
        if (json.containsKey("code")) {
            int code = json.getIntValue("code");
            String msg = TextUtils.isEmpty(json.getString("userMsg")) ? (TextUtils.isEmpty(json.getString("msg")) ? "" : json.getString("msg")) : json.getString("userMsg");
            setExtraMsg(msg);
            // A missing "data" key leaves dataJson null, so {"code":0} returns the message instead
            // of setting validated data.
            if (code == 0 && !TextUtils.isEmpty(dataJson)) {
                setValidateData(dataJson);
            } else {
                return msg;
            }
        }
        // Reached on success, and also when the body has no "code" key; in that case no validated
        // data is set here.
        return super.validateReponse(response, id);
    }

}
