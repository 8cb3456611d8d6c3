/*
 * Sends the two captcha requests, one to fetch an image and one to check an answer. Each is a POST
 * that carries the user's UUID from BaseInfo, lowercased, as token.
 */
package com.ch999.jiujibase.request;

import android.content.Context;

import com.ch999.commonModel.CaptchaImgData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

public class SwipeCaptchaControl {
    public SwipeCaptchaControl(){}
    public void getCaptchaCode(Context context, ResultCallback<CaptchaImgData> callback){
        // spec is a fixed string, and the token is lowercased exactly as the check call lowercases
        // it.
        new OkHttpUtils().post().url("https://m.mall.example/validation/api/image/getCode")
                .param("spec","300*200")
                .param("token", BaseInfo.getInstance(context).getInfo().getUUID().toLowerCase())
                .tag(context).build().execute(callback);
    }

    public void checkCaptchaCode(Context context,int point,long timeCount,String userTrail, ResultCallback<String> callback){
        // timeCount is turned into its decimal text before being added, so 2500 becomes "2500",
        // while point is passed as an int.
        new OkHttpUtils().post().url("https://m.mall.example/validation/api/image/check")
                .param("point",point)
                .param("timeDiff",timeCount+"")
                .param("timeEvent",userTrail)
                .param("token", BaseInfo.getInstance(context).getInfo().getUUID().toLowerCase())
                .tag(context).build().execute(callback);
    }
}
