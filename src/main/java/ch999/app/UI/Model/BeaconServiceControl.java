/*
 * Sends the two beacon HTTP calls and keeps no state between them. The GET fetches beacon metadata
 * from a fixed path under HOST. The POST sends a BeaconReportBean, serialized by fastjson, to a
 * URL the caller gives. Both calls tag the request with the context and hand the outcome to the
 * supplied ResultCallback.
 */
package ch999.app.UI.Model;

import android.content.Context;

import ch999.app.UI.Model.Bean.BeaconInfoList;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * 描述: 蓝牙信标请求控制类
 */
public class BeaconServiceControl {
    private static final String HOST = "https://m.shop.example/web/api/";


    public static void getBeaconInfoList(Context mContext, ResultCallback<BeaconInfoList> callback) {
        new OkHttpUtils().get()
                .url(HOST + "lbs/beaconInfo/list")
                .tag(mContext)
                .build()
                .execute(callback);
    }


    /**
     * The url is used exactly as passed and is not joined to HOST, so the caller must give a full
     * address.
     */
    public static void reportData(Context mContext, String url, BeaconReportBean bean, ResultCallback<String> callback) {
        new OkHttpUtils().postString()
                .url(url)
                .content(JSON.toJSONString(bean))
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * Public fields with no accessors; fastjson writes each field under its own name, so renaming
     * one changes the JSON key sent.
     */
    public static class BeaconReportBean {
        public String major;
        public String minor;
        public String mac;
        public String imei;
        public int rssi;
        public String beaconUuid;
        public String accuracy;
        public String lat;
        public String lng;
        public String userId;
        public String registrationID;
    }
}
