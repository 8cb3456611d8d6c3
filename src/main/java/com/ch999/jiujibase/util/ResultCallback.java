/*
 * Checks a raw HTTP response body before the generic callback turns it into T. The body is parsed
 * as JSON, its payload field is picked out, and whichever status field is present decides whether
 * the request succeeded. On success the payload goes to setValidateData and a fixed marker string
 * is returned; on failure the returned string is a hint for the user. Whenever the body parses,
 * its whole JSON text is stored with setExtraData and any status value found is stored with
 * setRequestCode.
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
import com.gardevex.mylib.Tools.Tools;

public abstract class ResultCallback<T> extends GenericsCallback<T> {

    private Context context;

    public ResultCallback( Context context,JsonGenericsSerializator serializator ) {
        super(serializator);
        this.context=context;
    }



    @Override
    public String validateReponse(String response, int id) {
        JSONObject jsonObject=null;
        try {
            jsonObject=JSON.parseObject(response);
        } catch (Exception e){
            e.printStackTrace();
        }
        // A body that is not a JSON object stops here with a fixed parse-error message, before any
        // extra data or request code is set.
        if (jsonObject==null){
            Logs.Error("Response is not json data->"+response);
            return "数据解析出错，请稍后再试";
        }
        setExtraData(jsonObject.toJSONString());
        // The payload comes from the first of data, result and Data that exists, and an empty
        // value falls back to the whole JSON text. With none of them, response stays the original
        // body. For example {"code":0,"data":{"a":1}} gives the payload {"a":1}.
        if (jsonObject.containsKey("data")){
            response=jsonObject.getString("data");
            if (TextUtils.isEmpty(response)){
                response=jsonObject.toJSONString();
            }
        }else if (jsonObject.containsKey("result")){
            response=jsonObject.getString("result");
            if (TextUtils.isEmpty(response)){
                response=jsonObject.toJSONString();
            }
        }else if (jsonObject.containsKey("Data")){
            response=jsonObject.getString("Data");
            if (TextUtils.isEmpty(response)){
                response=jsonObject.toJSONString();
            }
        }
        // Status fields are tried in the order code, stats, status, Status, and only the first one
        // present is used. With code, success is 0 and the hint prefers userMsg over msg.
        if (jsonObject.containsKey("code")){
            int code=jsonObject.getIntValue("code");
            setRequestCode(code);
            String hint=Tools.isEmpty(jsonObject.getString("userMsg"))?(Tools.isEmpty(jsonObject.getString("msg"))?"":jsonObject.getString("msg")):jsonObject.getString("userMsg");
            setExtraMsg(hint);
            // A success code with an empty payload still fails and returns the hint.
            if (code==0&&!TextUtils.isEmpty(response)){
                setValidateData(response);
            }else {
                // These codes act before returning: 1000 calls loginOut and opens login, 1003
                // opens the safeVerify route, and 1004 shows the dialog field and returns its own
                // marker instead of the hint.
                if (code==1000){
                    Logs.Debug("logout->接口返回错误码10000，退出登录");
                    PririlixTools.loginOut(context);
                    new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
                    hint="鉴别失败，需要重新登录";
                } else if (code==1003){
                    new MDRouters.Builder().build("safeVerify").create(context).go();
                    hint="需要账号验证";
                }else if (code==1004){
                    if (context!=null&&jsonObject.containsKey("dialog")) {
                        PririlixUITools.showDialogBeanMsgDerect(context, jsonObject.getString("dialog"));
                    }
                    hint="error_msg_validate_onTruncated";
                }
                return hint;
            }
        }else if (jsonObject.containsKey("stats")){
            int code=jsonObject.getIntValue("stats");
            setRequestCode(code);
            // When result exists, it alone decides: 1 validates the payload, and any other value
            // returns the result text without reading msg.
            if (jsonObject.containsKey("result")){
                if (code==1){
                    setValidateData(response);
                }else {
                    response=jsonObject.getString("result");
                    return response;
                }
            }else {
                String hint=jsonObject.getString("msg");
                if (!TextUtils.isEmpty(hint)){
                    setExtraMsg(hint);
                }else {
                    // For example, {"stats":0} with no msg returns the original body.
                    hint=response;
                }
                if (code==1&&!TextUtils.isEmpty(response)){
                    setValidateData(response);
                }else {
                    return hint;
                }
            }
        } else if (jsonObject.containsKey("status")){
            int code=jsonObject.getIntValue("status");
            setRequestCode(code);
           String hint=jsonObject.getString("msg");
            if (!TextUtils.isEmpty(hint)){
                setExtraMsg(hint);
            }else {
                hint=response;
            }
            if (code==1&&!TextUtils.isEmpty(response)){
                setValidateData(response);
            }else {
                return hint;
            }
        }else if (jsonObject.containsKey("Status")){
            int code=jsonObject.getIntValue("Status");
            setRequestCode(code);
            String hint=jsonObject.getString("ErrorMsg");
            if (!TextUtils.isEmpty(hint)){
                setExtraMsg(hint);
            }else {
                hint=response;
            }
            if (code==1&&!TextUtils.isEmpty(response)){
                setValidateData(response);
            }else {
                return hint;
            }
        }else if (jsonObject.containsKey("data")){
            setValidateData(response);
        }
        //验证通过,返回的信息是标识,具体逻辑在onSuccess中判断
        return "error_msg_validate_onSuccess";
    }

}
