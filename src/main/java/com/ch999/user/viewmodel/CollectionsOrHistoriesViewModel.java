/*
 * Loads, deletes and clears the user's favourites and browsing history, adds items to the cart and
 * fetches the cart count. Each public method sends one request through UserControl or
 * PririlixBaseControl. Its callback wraps the outcome in a BaseObserverData success or failure
 * value and sets it on one of five MutableLiveData fields. observeLiveData forwards each field to
 * a matching result method on CollectionOrHistoryActivity. Several requests share one field, so
 * the activity must know which request it last made in order to read a result. Because
 * LiveData.setValue is only legal on the main thread, these callbacks are expected to arrive
 * there.
 */
package com.ch999.user.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.ch999.jiujibase.aacBase.BaseViewModel;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.user.request.UserControl;
import com.ch999.user.view.CollectionOrHistoryActivity;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

/**
 * Description: 收藏、历史记录
 */
public class CollectionsOrHistoriesViewModel extends BaseViewModel<CollectionOrHistoryActivity> {
    /**
     * mUserControl serves the list, delete, clear and add-cart requests, while mBaseControl is
     * used only by getCartCount to fetch user info.
     */
    private UserControl mUserControl = new UserControl();
    private PririlixBaseControl mBaseControl = new PririlixBaseControl();
    /**
     * Shared by getBrowsingHistory and getCollections, so if both are in flight the activity sees
     * whichever response lands last.
     */
    private MutableLiveData<BaseObserverData<CollectionsOrHistoriesData>> recordsData = new MutableLiveData<>();
    /**
     * Receives results from single and batch history deletes and from collection deletes alike; a
     * success always carries true, whatever the server returned.
     */
    private MutableLiveData<BaseObserverData<Boolean>> deleteItemData = new MutableLiveData<>();
    /**
     * Shared by clearCollection and clearBrowsingHistory.
     */
    private MutableLiveData<BaseObserverData<Boolean>> clearResultData = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<Boolean>> addCartResultData = new MutableLiveData<>();
    /**
     * Holds the cart count taken from the user-info response, not from a dedicated cart request.
     */
    private MutableLiveData<BaseObserverData<Integer>> cartCountResultData = new MutableLiveData<>();


    @Override
    protected void observeLiveData() {
        // Observing with the activity as LifecycleOwner delivers values only while it is started
        // and drops the observer when it is destroyed; a value set before subscribing is still
        // delivered once on subscription.
        recordsData.observe(mViewInstance, res->{
            mViewInstance.onGetRecordsResult(res);
        });

        cartCountResultData.observe(mViewInstance, res -> {
            mViewInstance.onGetCartCountResult(res);
        });

        addCartResultData.observe(mViewInstance, res -> {
            mViewInstance.onAddCartResult(res);
        });

        deleteItemData.observe(mViewInstance, res -> {
            mViewInstance.onDeleteItemResult(res);
        });

        clearResultData.observe(mViewInstance, res -> {
            mViewInstance.onClearResult(res);
        });
    }

    /**
     * 获取足迹
     * @param page
     * @param pageSize
     */
    public void getBrowsingHistory(Context context,int page, int pageSize){
        // page and pageSize are passed through unchecked; paging rules belong to UserControl and
        // the server.
        mUserControl.getBrowsingHistory(context, page, pageSize, new ResultCallback<CollectionsOrHistoriesData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String message, String code, int flag) {
                // The raw Object is cast to the callback's type parameter, which
                // JsonGenericsSerializator is given to deserialize into.
                recordsData.setValue(BaseObserverData.obtainSuccData((CollectionsOrHistoriesData) data));
            }

            @Override
            public void onError(Call call, Exception e, int flag) {
                e.printStackTrace();
                // Exception.getMessage() can be null, and it is wrapped as is, so the activity
                // must cope with a failure that has no text.
                recordsData.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }
        });
    }

    /**
     * 获取收藏
     * @param page
     * @param pageSize
     */
    public void getCollections(Context context,int page,int pageSize){
        mUserControl.getCollections(context, page, pageSize, new ResultCallback<CollectionsOrHistoriesData>(context,new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String message, String code, int flag) {
                recordsData.setValue(BaseObserverData.obtainSuccData((CollectionsOrHistoriesData) data));
            }

            @Override
            public void onError(Call call, Exception e, int flag) {
                e.printStackTrace();
                recordsData.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }
        });
    }

    /**
     * 删除足迹记录
     * @param id
     */
    public void deleteBrowsingHistory(Context context,String id){
        mUserControl.deleteBrowsingHistory(context, id, new ResultCallback<Boolean>(context,new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String message, String code, int flag) {
                // The Boolean payload from the server is ignored; reaching onSucc alone counts as
                // a successful delete.
                deleteItemData.setValue(BaseObserverData.obtainSuccData(true));
            }

            @Override
            public void onError(Call call, Exception e, int flag) {
                deleteItemData.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }
        });
    }

    /**
     * 删除足迹记录
     * @param ids  id列表
     */
    public void deleteBrowsingHistories(Context context,String ids){
        // ids is one string forwarded unchanged, so joining several ids into it is the caller's
        // job.
        mUserControl.deleteBrowsingHistories(context, ids, new ResultCallback<Boolean>(context,new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String message, String code, int flag) {
                deleteItemData.setValue(BaseObserverData.obtainSuccData(true));
            }

            @Override
            public void onError(Call call, Exception e, int flag) {
                deleteItemData.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }
        });
    }

    /**
     * 删除收藏
     * @param id
     */
    public void deleteCollection(Context context,String id){
        // A single id goes to deleteCollectionList, and its result lands in the same field as the
        // history deletes.
        mUserControl.deleteCollectionList(context, id, new ResultCallback<Boolean>(context,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int flag) {
                deleteItemData.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }

            @Override
            public void onSucc(Object data, String message, String code, int flag) {
                deleteItemData.setValue(BaseObserverData.obtainSuccData(true));
            }
        });
    }

    /**
     * 清空所有收藏
     */
    public void clearCollection(Context context){
        mUserControl.clearCollectionList(context, new ResultCallback<Boolean>(context,new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String message, String code, int flag) {
                // Success is reported as true without reading the response body.
                clearResultData.setValue(BaseObserverData.obtainSuccData(true));
            }

            @Override
            public void onError(Call call, Exception e, int flag) {
                clearResultData.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }
        });

    }

    /**
     * 清空浏览足迹
     */
    public void clearBrowsingHistory(Context context) {
        mUserControl.clearBrowsingHistory(context, new ResultCallback<Boolean>(context,new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String message, String code, int flag) {
                clearResultData.setValue(BaseObserverData.obtainSuccData(true));
            }

            @Override
            public void onError(Call call, Exception e, int flag) {
                clearResultData.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }
        });
    }

    /**
     * 添加购物车
     * @param productId
     * @param count
     */
    public void addCart(Context context,int productId, int count) {
        // The response is typed as String but never read; success is signalled as true.
        mUserControl.addCart(context, productId, count, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String message, String code, int flag) {
                addCartResultData.setValue(BaseObserverData.obtainSuccData(true));
            }

            @Override
            public void onError(Call call, Exception e, int flag) {
                e.printStackTrace();
                addCartResultData.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }
        });
    }

    /**
     * 获取购物车数
     */
    public void getCartCount(Context context){
        // The cart count is derived from a full user-info request, which is then reduced to its
        // cart count on success.
        mBaseControl.getUserInfo(context, new ResultCallback<BaseUserInfoData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int flag) {
                cartCountResultData.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }

            @Override
            public void onSucc(Object data, String message, String code, int flag) {
                // Unwraps only getCartCount from the BaseUserInfoData response; any other user
                // info in it is discarded.
                cartCountResultData.setValue(BaseObserverData.obtainSuccData(((BaseUserInfoData) data).getCartCount()));
            }
        });

    }
}
