/*
 * Presenter for a ZxingView that runs three requests and reports each through its own pair of view
 * methods. getORCResult uploads a File and reports through qrcSucc and qrcFail. getAppInstall
 * sends an AData record and reports through getAppInstallSucc and getAppInstallFail. getCheckPpid
 * checks a code and reports through onSucc and onFail. None of them overrides onCache, so only
 * network results reach the view.
 */
package com.ch999.topic.persenter;

import android.app.Activity;
import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.ZxingView;
import com.ch999.topic.model.OrcData;
import com.ch999.topic.request.TopicControl;
import com.ch999.util.AData;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.io.File;

import okhttp3.Call;

public class TopicQRScanPersent {
    ZxingView baseView;
    TopicControl control=new TopicControl();
    public TopicQRScanPersent(ZxingView baseView) {
        this.baseView=baseView;
    }

    public void getORCResult(Context context, File file){
        control.getORCResult(context, file, new ResultCallback<OrcData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.qrcFail(e.getMessage());
            }

            @Override
            public void onSucc(Object object, String hasMore, String reversion, int id) {
                baseView.qrcSucc(object);
            }
        });
    }

    //记录埋点
    public void getAppInstall(Activity activity, AData aData) {
        // The Activity serves as the Context for both the request and the callback.
        control.insertAppInstall(activity, aData, new ResultCallback<Boolean>(activity, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {

                baseView.getAppInstallFail(e.getMessage());
            }

            @Override
            public void onSucc(Object object, String hasMore, String reversion, int id) {
                baseView.getAppInstallSucc(object);
            }
        });
    }

    public void getCheckPpid(Context context,String pcode){
        // CheckProduct is called on the class itself, not through the control field.
        TopicControl.CheckProduct(context, pcode, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On error, onFail receives pcode itself rather than the exception message.
                baseView.onFail(pcode);
            }

            @Override
            public void onSucc(Object object, String hasMore, String reversion, int id) {
                baseView.onSucc(object);
            }
        });
    }
}
