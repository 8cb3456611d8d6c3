/*
 * Maps flash-sale products from a JSON array with Gson and stamps every bean of one call with the
 * same parse time. The relative start and end offsets stay as sent; getMyStartTime and
 * getMyEndTime add them to that stamp on each call, so their results stay fixed however late they
 * are read. statusName and appointRemind have setters so a caller can change them after parsing.
 */
package com.ch999.home.model.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A flash-sale product. statusCode: 0 or less not started (remind me), 1-2 on sale, 3 sold out.
 * startTime and endTime are seconds from the moment of the answer; getMyStartTime/getMyEndTime
 * give them as local epoch milliseconds, counted from when the bean was parsed.
 */
public class QiangGouProductBean {

    private int id;
    private String name;
    private String description;
    private String imagePath;
    private String url;
    private String price;
    private String originalPrice;
    private int statusCode;
    private String statusName;
    private int progress;
    private int surplusCount;
    private boolean appointRemind;
    private long startTime;
    private long endTime;
    /**
     * transient like parsedAt; only a setter touches it here.
     */
    private transient String startTimeStr;
    /**
     * transient, so Gson neither fills nor writes it. Only getBeans sets it, and a bean made any
     * other way keeps 0.
     */
    private transient long parsedAt;

    /**
     * Null data gives an empty list.
     */
    public static List<QiangGouProductBean> getBeans(JSONArray data) {
        if (data == null) {
            return new ArrayList<>();
        }
        List<QiangGouProductBean> list = new Gson().fromJson(data.toString(), new TypeToken<List<QiangGouProductBean>>() {
        }.getType());
        // One clock reading shared by the whole list keeps the beans' deadlines consistent with
        // each other.
        long now = System.currentTimeMillis();
        for (QiangGouProductBean bean : list) {
            bean.parsedAt = now;
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getProgress() {
        return progress;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public boolean isAppointRemind() {
        return appointRemind;
    }

    public void setAppointRemind(boolean appointRemind) {
        this.appointRemind = appointRemind;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getMyStartTime() {
        // For example, parsedAt 1,000,000 and startTime 30 give 1,030,000; with parsedAt 0 the
        // result is startTime * 1000 alone.
        return parsedAt + startTime * 1000;
    }

    public long getMyEndTime() {
        return parsedAt + endTime * 1000;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }
}
