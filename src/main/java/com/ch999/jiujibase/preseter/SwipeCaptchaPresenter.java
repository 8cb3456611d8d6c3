/*
 * Drives a slide-captcha view: getCaptchaCode fetches captcha image data, and checkCaptchaCode
 * submits the user's answer, both through SwipeCaptchaControl with a ResultCallback built on the
 * caller's Context. Results go to SwipeCaptchaView as untyped Objects: on success the parsed data,
 * on failure the exception's message. No Context is stored, so each call must supply one.
 */
package com.ch999.jiujibase.preseter;

import android.content.Context;

import com.ch999.commonModel.CaptchaImgData;
import com.ch999.jiujibase.request.SwipeCaptchaConnector;
import com.ch999.jiujibase.request.SwipeCaptchaControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class SwipeCaptchaPresenter {
    SwipeCaptchaControl mControl;
    SwipeCaptchaConnector.SwipeCaptchaView mSwipeCaptchaView;

    public SwipeCaptchaPresenter(SwipeCaptchaConnector.SwipeCaptchaView view) {
        this.mSwipeCaptchaView = view;
        mControl = new SwipeCaptchaControl();
    }

    public void getCaptchaCode(Context context) {
        mControl.getCaptchaCode(context, new ResultCallback<CaptchaImgData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mSwipeCaptchaView.getCodeFailed(e.getMessage());
            }

            @Override
            public void onSucc(Object v, String result, String md5, int id) {
                // v is passed without a cast, so the view must cast it to CaptchaImgData itself.
                mSwipeCaptchaView.getCodeSuc(v);
            }
        });
    }

    /**
     * point, timeCount and userTrail are sent under the field names point, timeDiff and timeEvent
     * by SwipeCaptchaControl.
     */
    public void checkCaptchaCode(Context context, int point, long timeCount, String userTrail) {
        mControl.checkCaptchaCode(context, point, timeCount, userTrail, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mSwipeCaptchaView.checkCodeFailed(e.getMessage());
            }

            @Override
            public void onSucc(Object v, String result, String md5, int id) {
                // The reply is parsed as a String but reaches the view typed as Object.
                mSwipeCaptchaView.checkCodeSuc(v);
            }
        });
    }
}
