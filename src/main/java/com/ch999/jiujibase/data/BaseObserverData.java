/*
 * Carries the outcome of an async call: the data, a success flag, a message, an extra string, an
 * integer id and an optional exception, built by static factories that fix which fields are set.
 * Success factories leave the exception null. Failure factories leave data null and id 0 and carry
 * either a message or an exception, which toastErrorMsg turns into a toast.
 */
package com.ch999.jiujibase.data;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.commonUI.CustomMsgDialog;

public class BaseObserverData<T> {

    private T data;
    private boolean isSucc;
    /**
     * Defaults to empty, but the constructor overwrites it with whatever is passed, which may be
     * null.
     */
    private String msg = "";
    private String extra = "";
    private int id;
    private Exception e;

    public BaseObserverData(T data, boolean isSucc, String msg, String extra, int id, Exception e) {
        this.data = data;
        this.isSucc = isSucc;
        this.msg = msg;
        this.extra = extra;
        this.id = id;
        this.e = e;
    }

    public static <O> BaseObserverData<O> obtainSuccData(O data, String msg, String extra, int id) {
        return new BaseObserverData<>(data, true, msg, extra, id, null);
    }

    public static <O> BaseObserverData<O> obtainFailData(Exception e) {
        return new BaseObserverData<O>(null, false, "", "", 0, e);
    }

    public static <O> BaseObserverData<O> obtainFailData(String msg) {
        return new BaseObserverData<O>(null, false, msg, "", 0, null);
    }

    public static <O> BaseObserverData<O> obtainSuccData(O data) {
        return new BaseObserverData<O>(data, true, "", "", 0, null);
    }

    /**
     * Shows the message when it is non-empty, and otherwise falls back to the exception's own
     * message; if both are empty or absent, nothing is shown. A failure built from an exception
     * has an empty msg, so its exception text is what appears.
     */
    public void toastErrorMsg(Context context) {
        String msg = getMsg();
        if (!TextUtils.isEmpty(msg)) {
            CustomMsgDialog.showToastDilaog(context, msg);
        } else if (getE() != null) {
            msg = getE().getMessage();
            if (!TextUtils.isEmpty(msg)) {
                CustomMsgDialog.showToastDilaog(context, msg);
            }
        }
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSucc() {
        return isSucc;
    }

    public void setSucc(boolean succ) {
        isSucc = succ;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Exception getE() {
        return e;
    }

    public void setE(Exception e) {
        this.e = e;
    }

}
