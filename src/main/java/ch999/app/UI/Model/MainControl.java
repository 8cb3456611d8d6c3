/*
 * Asks the server for its current version. requestVersion sends a GET with a fixed city cookie, an
 * action name and a millisecond timestamp. It maps the JSON "stats" field to onSucc or onFail,
 * passing the "data" string in both cases.
 */
package ch999.app.UI.Model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.RequestParams;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.http.iface.TextHandler;

import java.util.Date;

public class MainControl {
    private static final String HOST = "https://m.shop.example";

    /**
     * 获取服务端版本号
     * @param context
     * @param callback
     */
    public static void requestVersion(Context context, DataResponse callback){
        RequestParams params = new RequestParams();
        params.setCookie("cityid=39");
        params.put("act", "GetVersion");
        // The current time in milliseconds makes each request's query string differ from the last.
        params.put("t",  new Date().getTime()+"");
        MyHttp.get("", params, new TextHandler() {
            // Network failure is swallowed here: the DataResponse gets no call, so a caller
            // waiting on it hears nothing.
            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                JSONObject json = JSON.parseObject(response.toString());
                Logs.Debug("gg========" + json.getInteger("stats"));
                // Only stats equal to 1 counts as success; any other value sends the same "data"
                // field to onFail as the message.
                if (json.getInteger("stats") == 1) {
                    callback.onSucc(json.getString("data"));
                } else
                    callback.onFail(json.getString("data"));
            }
        });
    }
}
