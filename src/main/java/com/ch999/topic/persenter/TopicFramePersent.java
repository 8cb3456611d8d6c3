/*
 * Presenter that sends three TopicControl requests, each reporting to its own listener.
 * getFlowinfo loads a FrameData page and passes it to baseView. submitCharge reports to
 * submitChareInterface through succs and fail. flowSubmit reports to subInterFace through isSucc
 * and isFail. Each single-listener constructor leaves the other two listeners null, so only call
 * the methods whose listener was supplied, or use the three-argument constructor.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class TopicFramePersent {
    TopicControl control=new TopicControl();
    TopicLocatInterface submitChareInterface;
    BaseView baseView;
    SubmitInterFace subInterFace;
    /**
     * Holds the latest FrameData from the network or the cache, and stays null until one of them
     * delivers.
     */
    FrameData frameData;
    public TopicFramePersent(BaseView baseView) {
        this.baseView=baseView;
    }

    public TopicFramePersent(SubmitInterFace subInterFace) {
        this.subInterFace=subInterFace;
    }

    public TopicFramePersent(TopicLocatInterface submitChareInterface) {
        this.submitChareInterface=submitChareInterface;

    }

    public TopicFramePersent(TopicLocatInterface submitChareInterface,BaseView baseView,SubmitInterFace subInterFace) {
        this.baseView=baseView;
        this.subInterFace=subInterFace;
        this.submitChareInterface=submitChareInterface;
    }

//服务器返回的页面
    public void getFlowinfo(Context context, String id){
        // The callback's type argument, FrameData, is the type that onSucc and onCache below cast
        // each result to.
        control.getFlowInfo(context, id, new ResultCallback<FrameData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object object, String hasMore, String reversion, int id) {
                frameData= (FrameData) object;
                baseView.onSucc(frameData);
            }


            @Override
            public void onCache(Object object, int id) {
                super.onCache(object, id);
                // A null cache entry is skipped. A non-null one is shown at once, and the network
                // result may then call baseView.onSucc a second time.
                if(object!=null){
                    frameData= (FrameData) object;
                    baseView.onSucc(frameData);
                }
            }
        });
    }

    /**
     * Sends params for flowId and passes the result Object to succs without a cast, although the
     * callback is typed String.
     */
    public void submitCharge(Context context, String flowId,String params){
        control.submitChargeOrder(context, flowId,params, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                submitChareInterface.fail(e.getMessage());
            }

            @Override
            public void onSucc(Object object, String hasMore, String reversion, int id) {
                submitChareInterface.succs(object);
            }
        });
    }

    /**
     * Follows the same pattern with a caller-chosen url and has no onCache override.
     */
    public void flowSubmit(Context context,String id, String url, String params){
        control.flowSubmit(context, id, url, params, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                subInterFace.isFail(e.getMessage());
            }

            @Override
            public void onSucc(Object object, String hasMore, String reversion, int id) {
                subInterFace.isSucc(object);
            }
        });
    }
}
