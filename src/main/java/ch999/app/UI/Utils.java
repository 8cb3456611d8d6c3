/*
 * Copies the user's stored location and session data into cookies for the shop's cookie domain, so
 * that web pages shown in a WebView see the same state. The work is posted to the given view to
 * run 50 ms later, and it reads BaseInfo at that moment. hide_live_product is the reverse of the
 * show_product_detail_living flag: if the flag is true or unset, the cookie is 0.
 */
package ch999.app.UI;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.util.BaseData;
import com.gardevex.mylib.Tools.Tools;

import config.PreferencesProcess;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utils {

    public static void syncCookie(final Context context, final View myWebView) {
        Tools.getCookie(context, ".mall.example");

        // postDelayed runs the block on the view's thread after 50 ms, so any value saved into
        // BaseInfo before then is included.
        myWebView.postDelayed(new Runnable() {
            @Override
            public void run() {

                BaseData baseData = BaseInfo.getInstance(context).getInfo();

                // s_1 marks that the area has a shop, and s_0 that it has none.
                String city = "s_" + (baseData.isHasShop() ? "1" : "0");
                String pid = String.valueOf(baseData.getPid());
                String pname = baseData.getPname();
                String zid = String.valueOf(baseData.getZid());
                String cname = baseData.getZname();
                String cityid = String.valueOf(baseData.getCityId());
                String cityname = baseData.getCityName();
                // For pid 5, pname A, zid 12, zname B, cityid 530, cityname C and a shop present,
                // the value is 5_A-12_B-530_C-s_1. It is then URL-encoded as UTF-8.
                String cookieCity = pid + "_" + pname + "-" + zid + "_" + cname + "-" + cityid + "_" + cityname + "-" + city;
                String Authorization = baseData.getAuthorization();

                try {
                    Tools.setCookie(context, ".mall.example", "city=" + URLEncoder.encode(cookieCity, "UTF-8"));
                    Tools.setCookie(context, ".mall.example", "cityid=" + baseData.getCityId());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The Authorization cookie is written only when a value exists, so an empty value
                // leaves the existing cookie unchanged.
                if (!TextUtils.isEmpty(Authorization)) {
                    Tools.setCookie(context, ".mall.example", "Authorization=" + Authorization);
                }
                //lat lng
                Tools.setCookie(context, ".mall.example", "latitude=" + baseData.getLatStr());
                Tools.setCookie(context, ".mall.example", "longitude=" + baseData.getLngStr());

                //uuid
                Tools.setCookie(context, ".mall.example", "uuid=" + baseData.getUUID());

                //隐藏直播产品
                Tools.setCookie(context, ".mall.example", "hide_live_product=" + (PreferencesProcess.getBoolean("show_product_detail_living", true) ? 0 : 1));
            }
        }, 50);
    }
}
