/*
 * Runs the store keyword search through TopicControl and reports to a BaseView. A successful
 * result is passed on uncast; a failure is passed on as the exception message.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.StoreSearchData;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class StoreSearchPresenter {
    TopicControl mControl = new TopicControl();
    BaseView mBaseView;

    public StoreSearchPresenter(BaseView baseView) {
        this.mBaseView = baseView;
    }

    /**
     * 予至店搜索
     */

    public void getStoreSearchImmediateList(Context context, String keyWord) {

        // The keyword goes through as given, with no trimming or empty check here. The response is
        // deserialized as StoreSearchData.
        mControl.getStoreSearchImmediateList(context, keyWord, new ResultCallback<StoreSearchData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mBaseView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                mBaseView.onSucc(result);
            }
        });
    }
}
