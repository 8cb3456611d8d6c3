/*
 * Wraps a server JSON reply as a status code, a message and the raw payload string, and turns that
 * payload into typed objects with Gson. parse decides which JSON key supplies the payload. The
 * single-argument getters parse on the calling thread. The DataResponse overloads parse on the io
 * scheduler and report to the main thread. Each list parse also overwrites jsonArray.
 */
package com.ch999.news.model;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.gardevex.mylib.http.iface.DataResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class Result   {
    private int stats;
    private String msg;
    /**
     * Holds the payload as unparsed JSON text; it is converted only when a getter asks for it.
     */
    private String data;
    private com.alibaba.fastjson.JSONArray jsonArray;

    public <T> T getGsonObject(Class<T> c) {
        return new Gson().fromJson(getData(), c);
    }

    /**
     * First parses the payload as an array with fastjson, then turns each element back into a
     * string and parses that with Gson. For example "[{..},{..}]" gives a list of two. An empty
     * array gives an empty list.
     */
    public <T> List<T> getGsonList(Class<T> c) {
        setJsonArray(JSON.parseArray(getData()));
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < getJsonArray().size(); i++) {
            com.alibaba.fastjson.JSONObject jsonObject = getJsonArray()
                    .getJSONObject(i);
            T t = new Gson().fromJson(jsonObject.toString(), c);
            list.add(t);
        }
        return list;
    }

    public <T> void getGsonList(final Class<T> c, final DataResponse dr) {
        // The list is parsed on the io scheduler when subscribed, so parse errors
        // reach dr.onFail.
        Observable.defer(new Func0<Observable<List<T>>>() {
                    @Override
                    public Observable<List<T>> call() {
                        return Observable.just(getGsonList(c));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<T>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Gson and fastjson exceptions both end up here. getLocalizedMessage may
                        // return null, so dr can receive a null message.
                        dr.onFail(throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(List<T> t) {
                        dr.onSucc(t);
                    }
                });
    }

    /**
     * Single-object version of the list overload above. Deferral keeps the parse off the caller's
     * thread, and both parse errors and results are delivered on the main thread.
     */
    public <T> void getGsonObject(final Class<T> c, final DataResponse dr) {
        Observable.defer(new Func0<Observable<T>>() {
                    @Override
                    public Observable<T> call() {
                        return Observable.just(getGsonObject(c));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dr.onFail(throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(T t) {
                        dr.onSucc(t);
                    }
                });
    }

    public String getString()
    {
        return getData();
    }
    /**
     * The payload is taken from "info", "Data", "result" or "data", checked in that order.
     * A missing stats key fails on unboxing.
     */
    public static Result parse(Object obj) {
        // obj is read through toString, so either a JSON string or a JSON object works. Because
        // containsKey is used, a reply holding both "info" and "data" takes "info", even when
        // "info" is null.
        com.alibaba.fastjson.JSONObject jsObject = JSON.parseObject(obj.toString());
        if (jsObject.containsKey("info")) {
            return new Result(jsObject.getInteger("stats"), jsObject.getString("msg"),
                    jsObject.getString("info"));
        } else if (jsObject.containsKey("Data")) {
            return new Result(jsObject.getInteger("stats"), jsObject.getString("msg"),
                    jsObject.getString("Data"));
        }
        if (jsObject.containsKey("result"))
            return new Result(jsObject.getInteger("stats"),
                    jsObject.getString("msg"), jsObject.getString("result"));
        // When none of the four keys is present, getString returns null, so the payload is null.
        return new Result(jsObject.getInteger("stats"),
                jsObject.getString("msg"), jsObject.getString("data"));
    }

    public Result(int stats, String msg, String data) {
        super();
        this.setStats(stats);
        this.setMsg(msg);
        this.setData(data);
    }

    public com.alibaba.fastjson.JSONArray getJsonArray() {
        return jsonArray;
    }

    public void setJsonArray(com.alibaba.fastjson.JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    /**
     * Only a stats value of 1 counts as success; 0 and every other value are failures.
     */
    public boolean isSucc() {
        return stats == 1;
    }

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Result{" +
                "stats=" + stats +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                ", jsonArray=" + jsonArray +
                '}';
    }
}
