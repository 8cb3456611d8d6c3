/*
 * Loads one page of topic activity detail for a TopicActFragment. Network results, and cached
 * results for page 1 only, are cast to TopicActDetailsData, kept in data, logged, and sent to the
 * fragment's onSucc. Errors are logged and sent to onFail.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.request.TopicControl;
import com.ch999.topic.view.fragment.TopicActFragment;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;

import okhttp3.Call;

public class TopicActDetailPersent {
    TopicControl control ;
    TopicActFragment baseView;
    TopicActDetailsData data;
   public TopicActDetailPersent(TopicActFragment baseView){
       control = new TopicControl();
       this.baseView = baseView;
   }

   public void getDetails(Context context, final int page, String actId){
       // The page number is final because onCache reads it to decide whether a cached result may
       // be shown.
       control.GetActList(context, page, actId, new ResultCallback<TopicActDetailsData>(context,new JsonGenericsSerializator()){

           @Override
           public void onError(Call call, Exception e, int id) {
               Logs.Debug("+++++错误"+e.getMessage());
               baseView.onFail(e.getMessage());
           }

           @Override
           public void onSucc(Object result, String msg, String code, int id) {
               data =(TopicActDetailsData) result;
               // The debug log calls data.getMoreproduct().getProduct().size(), so the moreproduct
               // and product parts must be non-null before onSucc is reached.
               Logs.Debug("++++请求的数据"+ data.getMoreproduct().getProduct().size());

               baseView.onSucc(data);
           }

           @Override
           public void onCache(Object cache, int id) {
               super.onCache(cache, id);
               // The cache is used only for page 1. This keeps a cached first page from being
               // shown in place of a later page that was asked for, such as page 3.
               if (cache!=null && page == 1) {
                   data = (TopicActDetailsData) cache;
                   Logs.Debug("++++请求的数据"+ data.getMoreproduct().getProduct().size());
                   baseView.onSucc(data);
               }
           }
       });
   }
}
