/*
 * Checks a raw JSON response before typed parsing and recognizes three envelope shapes, keyed by
 * "code", "state" or "stats" and checked in that order. On success it stores the data to use
 * through setValidateData and returns the marker string "error_msg_validate_onSuccess". Otherwise
 * it returns another string, which serves as the failure message. Some codes also open a route or
 * a dialog through the context.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.RoutersAction;
import com.gardevex.baselib.http.callback.GenericsCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;

public abstract class UserResultCallback<T> extends GenericsCallback<T> {
   private Context mContext;
    public UserResultCallback(Context mContext,JsonGenericsSerializator serializator) {
        super(serializator);
        this.mContext=mContext;
    }

    @Override
    public String validateReponse(String response, int id) throws Exception {
        JSONObject jsonObject = null;
        try {
            jsonObject =JSON.parseObject(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A response that fails to parse, or parses to null, yields a fixed error message and sets
        // no extra data.
        if(jsonObject==null){
            Logs.Error("Response is not json data->"+response);
            return "数据解析出错，请稍后再试";
        }
        // Every parsed response, whether it succeeds or not, is kept as re-serialized JSON.
        setExtraData(jsonObject.toJSONString());
        if(jsonObject.containsKey("code")){
            int code=jsonObject.getIntValue("code");
            setRequestCode(code);
            String data =  jsonObject.getString("data");
            // userMsg is preferred over msg when it is non-empty; this is the message returned for
            // unlisted codes.
            String msg =TextUtils.isEmpty(jsonObject.getString("userMsg"))?jsonObject.getString("msg"):jsonObject.getString("userMsg");
            switch (code){
                // 1000 opens the login route when a context is available; each explicitly listed
                // code returns a fixed string rather than msg.
                case 1000:
                    if(mContext!=null){
                        new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(mContext).go();
                    }
                    return "鉴权失败，需要重新登录";
                case 1003:
                    new MDRouters.Builder().build("safeVerify").create(mContext).go();
                    return "需要账号验证";
                case 1004:
                    if(mContext!=null&&jsonObject.containsKey("dialog"))
                         PririlixUITools.showDialogBeanMsgDerect(mContext,jsonObject.getString("dialog"));
                    return "error_msg_validate_onTruncated";
                // These four codes count as success and pass the full response on.
                case 0://正确
                case 2001:
                case 2000:
                case 5000:
                    setValidateData(response);
                    return "error_msg_validate_onSuccess";
                default:
                    return msg;
            }

        }else if(jsonObject.containsKey("state")){
            int code=jsonObject.getIntValue("state");
            setRequestCode(code);
            String data =  jsonObject.getString("data");
            String msg =jsonObject.getString("msg");
            if(code==1){
                // With state 1 and empty data, msg itself becomes the validated data.
                if(TextUtils.isEmpty(data))
                    setValidateData(msg);
                else
                    setValidateData(response);
                return "error_msg_validate_onSuccess";
            }else{
                return msg;
            }
        }else if(jsonObject.containsKey("stats")){//1成功
            int stats=jsonObject.getIntValue("stats");
            setRequestCode(stats);
            String data =  jsonObject.getString("data");
            String msg =jsonObject.getString("msg");
            if(stats==1){
                // Unlike the state branch, stats 1 with empty data returns msg as a failure.
                if(TextUtils.isEmpty(data))
                    return msg;
                setValidateData(response);
                return "error_msg_validate_onSuccess";
            }else{
                return msg;
            }
        }
        // A JSON object with none of the three keys is accepted as it is.
        setValidateData(response);
        return "error_msg_validate_onSuccess";
    }
}
