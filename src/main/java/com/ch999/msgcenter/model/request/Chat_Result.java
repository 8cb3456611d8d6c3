/*
 * Wraps a JSON reply whose Status, ErrorMsg and Data keys are read into an object; parse builds
 * one from the raw result's string form, and isSuccess treats only Status 1 as success.
 */
package com.ch999.msgcenter.model.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class Chat_Result {
    public static final String KEY_Status = "Status";
    public static final String KEY_ErrorMsg = "ErrorMsg";
    public static final String KEY_Data = "Data";
    public static final String KEY_Time = "Time";


    private int Status;
    private String Data;
    private String ErrorMsg;

    public static Chat_Result parse(Object result) {
        // Calls toString on result, so a null result throws; Data is kept as a string, leaving any
        // nested JSON for the caller to parse.
        JSONObject object=JSON.parseObject(result.toString());
        // getInteger returns an Integer that is unboxed into the int constructor parameter, so a
        // reply without Status throws NullPointerException.
        return new Chat_Result(object.getInteger(KEY_Status), object.getString(KEY_ErrorMsg), object.getString(KEY_Data));
    }

    public Chat_Result(int status, String errorMag, String data) {
        setStatus(status);
        setErrorMsg(errorMag);
        setData(data);
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMag) {
        ErrorMsg = errorMag;
    }

    public boolean isSuccess() {
        return Status == 1;
    }
}
