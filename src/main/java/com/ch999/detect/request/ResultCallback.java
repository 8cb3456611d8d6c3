/*
 * Callback base that checks the JSON body of a reply and keeps a persistent log of request errors.
 * validateReponse accepts two envelope styles: one keyed by "stats", where 1 means success, and
 * one keyed by "code", where 0 means success. It stores the payload through setValidateData and
 * the message through setExtraMsg. onErrorRecord builds a log line, and saveExceptionLog appends
 * it to a JSON array kept in MDCache under "AppExceptionLog" before the superclass handles the
 * error.
 */
package com.ch999.detect.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardevex.baselib.http.callback.GenericsCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.cache.MDCache;
import com.gardevex.mylib.Tools.Logs;

import okhttp3.Call;

import org.json.JSONArray;

public abstract class ResultCallback<T> extends GenericsCallback<T> {

    private Context mContext;

    public ResultCallback(JsonGenericsSerializator serializator, Context context) {
        super(serializator);
        mContext = context;
    }

    /**
     * 错误记录
     *
     * @param call
     * @param e
     * @param url
     * @param error
     */
    @Override
    public void onErrorRecord(Call call, Exception e, String url, String error) {
        // Joins url, current epoch millis and error with "---"; for example, url "u" and error
        // "timeout" give "u---<millis>---timeout".
        String warp = url + "---" + System.currentTimeMillis() + "---" + error;
        saveExceptionLog(warp);
        super.onErrorRecord(call, e, url, error);
    }

    /**
     * 保存错误后信息
     *
     * @param recordInfo
     */
    private synchronized void saveExceptionLog(String recordInfo) {
        Logs.Error(recordInfo);
        Context context = mContext;
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new MDCache(context).getJSONArray("AppExceptionLog");
        } catch (Exception e) {
        }
        jsonArray.put(recordInfo);
        new MDCache(context).put("AppExceptionLog", jsonArray);
    }

    /**
     * Returns an empty string once the payload is accepted, and the reply's message for any other
     * status. A body with neither "stats" nor "code" also returns an empty string, without setting
     * validate data.
     */
    @Override
    public String validateReponse(String response, int id) throws Exception {
        JSONObject rsp = JSON.parseObject(response);
        if (rsp == null) return "Response is not json data!!";

        setExtraData(rsp.toJSONString());
        if (rsp.containsKey("stats")) {
            int stats = rsp.getIntValue("stats");
            String data = rsp.getString("data");
            String msg = rsp.getString("msg");
            setExtraMsg(TextUtils.isEmpty(msg) ? "" : msg);
            if (stats == -1) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("loginExp", true);
                return msg;
            }
            if (stats == 1 && !TextUtils.isEmpty(data)) {
                setValidateData(data);
            } else if (stats == 1) {
                setValidateData("成功");
            } else {
                return msg;
            }
        } else if (rsp.containsKey("code")) {
            int stats = rsp.getIntValue("code");
            String data = rsp.getString("data");
            String msg = null;
            // Prefers a non-empty userMsg over msg when both keys are present. For example,
            // {"code":0,"msg":"x","userMsg":"ok"} with no data stores "ok" as the validated data.
            if (rsp.containsKey("msg") && rsp.containsKey("userMsg")) {
                if (TextUtils.isEmpty(rsp.getString("userMsg"))) {
                    msg = rsp.getString("msg");
                } else {
                    msg = rsp.getString("userMsg");
                }
            } else if (rsp.containsKey("msg")) {
                msg = rsp.getString("msg");
            } else if (rsp.containsKey("userMsg")) {
                msg = rsp.getString("userMsg");
            } else {
                msg = "";
            }
            if (TextUtils.isEmpty(msg))
                msg = "";
            setExtraMsg(msg);
            if (stats == 0 && !TextUtils.isEmpty(data)) {
                setValidateData(data);
            } else if (stats == 0) {
                setValidateData(TextUtils.isEmpty(msg) ? "成功" : msg);
            } else {
                return msg;
            }
        }
        return "";
    }
}
