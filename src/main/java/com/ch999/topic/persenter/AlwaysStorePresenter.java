/*
 * Loads the always-store list through TopicControl and drives the view's loading, empty, error and
 * content states. Network and cache results both go through processAlwaysStoreData. That method
 * joins each item's service list into one string on an io thread, then posts the list to the main
 * thread. One Subscription field holds that background job, so a newer result cancels an older one
 * still running. detachView cancels the HTTP calls tagged with the context and the job.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.AlwaysStoreData;
import com.ch999.topic.model.iterface.AlwaysStoreInterface;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlwaysStorePresenter implements AlwaysStoreInterface.IAlwaysStorePresenter {
    private TopicControl control;
    private AlwaysStoreInterface.IAlwaysStoreView mView;
    private Context context;
    /**
     * Only the latest processing job is kept here; processAlwaysStoreData and detachView
     * unsubscribe it.
     */
    private Subscription subscription;

    public AlwaysStorePresenter(Context context, AlwaysStoreInterface.IAlwaysStoreView mView) {
        this.context = context;
        this.mView = mView;
        this.control = new TopicControl();
    }

    @Override
    public void requestAlwaysStore() {
        // The callback can fire twice, once from onCache and once from onSucc, so the list may be
        // processed twice. The second run cancels the first if it is still going.
        control.getAlwaysStore(context, new ResultCallback<List<AlwaysStoreData>>(context,new JsonGenericsSerializator()){
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showErrorView();
                mView.hideLoading();
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                // A null result means nothing to show, so the empty view is shown and the loading
                // state ends here without starting any background work.
                if (result == null) {
                    mView.showEmptyView();
                    mView.hideLoading();
                } else {
                    List<AlwaysStoreData> mAlwaysStoreDataList = (List<AlwaysStoreData>) result;
                    processAlwaysStoreData(mAlwaysStoreDataList);
                }
            }
            @Override
            public void onCache(Object cache, String msg, int id) {
                // The super call runs first so the base class still handles the cache before this
                // override reads it. A null cache shows the empty view just as a null network
                // result does.
                super.onCache(cache, msg, id);
                if (cache == null) {
                    mView.showEmptyView();
                    mView.hideLoading();
                } else {
                    List<AlwaysStoreData> mAlwaysStoreDataList = (List<AlwaysStoreData>) cache;
                    processAlwaysStoreData(mAlwaysStoreDataList);
                }
            }
        });
    }

    private void processAlwaysStoreData(final List<AlwaysStoreData> alwaysStoreDataList) {
        // Cancelling first means only the newest list reaches the view, even when the cache and
        // the network results arrive close together.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = Observable.create(new Observable.OnSubscribe<List<AlwaysStoreData>>() {
            @Override
            public void call(Subscriber<? super List<AlwaysStoreData>> subscriber) {
                for (AlwaysStoreData mAlwaysStoreData : alwaysStoreDataList) {
                    // Each item's service strings are joined with one space after each. For
                    // example ["A", "B"] becomes "A B ", and a null list gives "".
                    StringBuilder builder = new StringBuilder("");
                    if (mAlwaysStoreData.getService() != null) {
                        for (String ser : mAlwaysStoreData.getService()) {
                            builder.append(ser).append(" ");
                        }
                    }
                    mAlwaysStoreData.setServiceStr(builder.toString());
                }
                // The same list instance, now changed in place, is emitted once and then the
                // stream completes.
                subscriber.onNext(alwaysStoreDataList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<AlwaysStoreData>>() {
                    @Override
                    public void call(List<AlwaysStoreData> mAlwaysStoreDataList) {
                        // A list that is not null but empty still ends on the empty view. Only a
                        // list with at least one item sends the data and then shows the content
                        // view.
                        if (mAlwaysStoreDataList.size() > 0) {
                            mView.getAlwaysStoreSuccess(mAlwaysStoreDataList);
                            mView.showContentView();
                        } else {
                            mView.showEmptyView();
                        }
                        mView.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error in processing shows the error view; this branch does not call
                        // hideLoading.
                        mView.showErrorView();
                    }
                });
    }

    @Override
    public void detachView() {
        // The finally block runs whether or not cancelTag throws, so the processing job is
        // unsubscribed either way.
        try{
            new OkHttpUtils().cancelTag(context);
        }catch (Exception e){
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

        }finally {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }

    }

}
