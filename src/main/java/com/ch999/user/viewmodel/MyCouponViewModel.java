/*
 * Drives the coupon screen behind MyCouponContract. It loads the user's coupons, recommended
 * coupons, exchange codes and service coupons, claims a recommended coupon and redeems a prize
 * code. Each request posts a BaseObserverData into its own MutableLiveData, and observeLiveData
 * forwards each one to the matching contract method. Failures wrap the Exception object itself
 * rather than its message. Two successes change data before posting: claiming marks the passed
 * list item as received, and redeeming stamps the entered code onto the result.
 */
package com.ch999.user.viewmodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ch999.jiujibase.aacBase.BaseViewModel;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.contract.MyCouponContract;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.ch999.user.request.MyCouponControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

/**
 * The view type is a contract interface rather than an activity, so it is cast to LifecycleOwner
 * wherever LiveData needs one.
 */
public class MyCouponViewModel extends BaseViewModel<MyCouponContract> {
    /**
     * Handles every request except claiming a coupon, which goes through a new
     * PririlixBaseControl.
     */
    private MyCouponControl mControl = new MyCouponControl();
    private MutableLiveData<BaseObserverData<MyCouponListBean>> mYouhuimaListResult = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<RecommendCouponBean>> mRecommendListResult = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<String>> mGetCouponResult = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<ExchangeCouponListBean>> mGetExchangeCouponResult = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<ServiceCouponBean>> mGetServiceCouponResult = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<AddCouponResultBean>> mAddCouponResult = new MutableLiveData<>();

    @Override
    protected void observeLiveData() {
        // The cast throws ClassCastException at subscription if the MyCouponContract
        // implementation is not also a LifecycleOwner.
        mYouhuimaListResult.observe((LifecycleOwner) mViewInstance, data -> {
            mViewInstance.onGetYouhuimaList(data);
        });
        mRecommendListResult.observe((LifecycleOwner) mViewInstance, data -> {
            mViewInstance.onGetRecommendList(data);
        });
        mGetCouponResult.observe((LifecycleOwner) mViewInstance,data ->{
            mViewInstance.onGetCouponResult(data);
        });
        mGetExchangeCouponResult.observe((LifecycleOwner) mViewInstance, data -> {
            mViewInstance.onGetExchangeCouponList(data);
        });
        mGetServiceCouponResult.observe((LifecycleOwner) mViewInstance, data -> {
            mViewInstance.onGetServiceCouponList(data);
        });
        mAddCouponResult.observe((LifecycleOwner) mViewInstance, data -> {
            mViewInstance.onAddCouponResult(data);
        });
    }

    public void getYouHuiMaList(Context context){
        mControl.getYouHuiMaList(context, new ResultCallback<MyCouponListBean>(context,new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This overload takes the Exception, so the contract can inspect its type
                        // as well as its message.
                        mYouhuimaListResult.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(Object o, String message, String bdcode, int requestTag) {
                        mYouhuimaListResult.setValue(BaseObserverData.obtainSuccData((MyCouponListBean) o));
                    }
        });
    }

    public void getRecommendYouHuiMaList(Context context){
        mControl.getRecommendYouHuiMaList(context, new ResultCallback<RecommendCouponBean>(context,new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mRecommendListResult.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(Object o, String message, String bdcode, int requestTag) {
                        mRecommendListResult.setValue(BaseObserverData.obtainSuccData((RecommendCouponBean) o));
                    }
        });
    }

    public void getCoupon(Context context,MyCouponListBean.ListBean data){
        // data must be non-null because getRuleCode is read before any request is sent; a new
        // PririlixBaseControl is created for each call.
        new PririlixBaseControl().sendCouponCode(context, data.getRuleCode(), new ResultCallback<String>(context,new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mGetCouponResult.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(Object o, String resultMessage, String bdcode, int requestTag) {
                        // Flags the same ListBean instance the caller passed in, so any list
                        // holding that object shows it as received. This runs before the post, so
                        // observers already see the updated flag.
                        data.setUserReceive(true);
                        // The payload is the server's result message, not the deserialized body,
                        // so the view can show it directly.
                        mGetCouponResult.setValue(BaseObserverData.obtainSuccData(resultMessage));
                    }
        });
    }

    public void getExchangeCodeList(Context context){
        mControl.getExchangeCodeList(context, new ResultCallback<ExchangeCouponListBean>(context,new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mGetExchangeCouponResult.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(Object o, String resultMessage, String bdcode, int requestTag) {
                        mGetExchangeCouponResult.setValue(BaseObserverData.obtainSuccData((ExchangeCouponListBean) o));
                    }
        });
    }

    public void getServiceCodeList(Context context){
        mControl.getServiceCodeList(context, new ResultCallback<ServiceCouponBean>(context,new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mGetServiceCouponResult.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(Object o, String resultMessage, String bdcode, int requestTag) {
                        mGetServiceCouponResult.setValue(BaseObserverData.obtainSuccData((ServiceCouponBean) o));
                    }
        });
    }

    /**
     * code is final because the anonymous callback captures it to attach to the result.
     */
    public void addPrizeCode(Context context,final String code) {
        mControl.addPrizeCode(context, code, new ResultCallback<AddCouponResultBean>(context,new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mAddCouponResult.setValue(BaseObserverData.obtainFailData(e));
                    }

                    @Override
                    public void onSucc(Object o, String resultMessage, String bdcode, int requestTag) {
                        AddCouponResultBean data = (AddCouponResultBean) o;
                        // The response is tagged with the submitted code so the contract knows
                        // which code the result refers to.
                        data.setMyCode(code);
                        mAddCouponResult.setValue(BaseObserverData.obtainSuccData(data));

                    }
        });

    }


}
