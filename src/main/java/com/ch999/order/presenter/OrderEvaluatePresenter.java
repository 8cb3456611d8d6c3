/*
 * Bridges an evaluation screen to the network layer: each public method fires one asynchronous
 * request and forwards the outcome to the EvaluateView passed to the constructor. getEvaluateInfo
 * loads the evaluation data, postEvaluateVideo uploads one image or video and writes the returned
 * path into a FilesBean the caller supplies, and postEvaluate submits the final JSON and records
 * the submission time in preferences. Each callback is a ResultCallback built with a
 * JsonGenericsSerializator and typed to the response expected by its request.
 */
package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.OrderEvaluateData;
import com.ch999.order.model.request.OrderControl;
import com.ch999.order.view.EvaluateView;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;

import config.PreferencesProcess;

import okhttp3.Call;

public class OrderEvaluatePresenter {

    /**
     * Upload type flags for postEvaluateVideo; only UPLOAD_IMG is tested, so any other value, not
     * just UPLOAD_VIDEO, takes the video branches.
     */
    public static final int UPLOAD_IMG = 0x1003001;
    public static final int UPLOAD_VIDEO = 0x1003002;

    Context context;
    EvaluateView view;
    OrderControl mOrderControl;

    public OrderEvaluatePresenter(Context context,EvaluateView view) {
        this.context = context;
        this.view = view;
        this.mOrderControl = new OrderControl();
    }

    public void getEvaluateInfo(String orderID,String productID,String productCode){
        mOrderControl.getOrderEvaluateInfo(context, orderID,productID, new ResultCallback<OrderEvaluateData>(context,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object bean, String codeid, String msg, int id) {
                view.onSucc(bean);
            }
        });

    }
    public void postEvaluateVideo(Context activity,Object object, final int type,OrderEvaluateData.ProductCommentsBean.FilesBean imgList){
        // A null payload returns at once, so the view gets neither a success nor a failure
        // callback.
        if (object==null)return;
        new PririlixBaseControl().postFile(activity,object, "javaweb", new ResultCallback<FileResultBean>(activity,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (type == UPLOAD_IMG){
                    view.onFail(e.getMessage());
                }else {
                    view.onPostVideoFailed(e.getMessage());
                }
            }

            @Override
            public void onSucc(Object bean, String codeid, String msg, int id) {
                FileResultBean data = (FileResultBean) bean;
                // An empty returned path ends without any view callback; otherwise the same
                // FilesBean instance is filled in and handed back with the type, so the caller can
                // match it to the slot it came from.
                if (!Tools.isEmpty(data.getFilePath())){
                    if (type == UPLOAD_IMG) {
                        imgList.setImage(data.getFilePath());
                    }else {
                        imgList.setVideo(data.getFilePath());
                    }
                    view.onPostViderSucc(imgList,type);
                }
            }
        });
    }
    public void postEvaluate(String json){
        mOrderControl.postEvalute(context, json, new ResultCallback<String>(context,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object bean, String codeid, String msg, int id) {
                // The submission time in milliseconds is stored under a fixed preferences key
                // before the view is told of success.
                PreferencesProcess.putLong("TimeLastCommentProduct",System.currentTimeMillis());
                view.onPostEvaluateSucc(msg);
            }
        });
    }


}
