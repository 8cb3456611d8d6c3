/*
 * Fetches repair-related lists for the repair list screen and hands each result to it through
 * LiveData. Each request method gives the model a callback that wraps the outcome as success or
 * failure data. The callback sets that data on one of three LiveData fields, whose observers,
 * registered in observeLiveData, forward it to the matching activity method. observeLiveData also
 * creates the model, so it must have run before any request is made.
 */
package com.ch999.product.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.aacBase.BaseViewModel;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.BrandsPeirPositionEntity;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.model.ProducetPepairListModel;
import com.ch999.product.view.activity.ProductRepairListActivity;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductPeirListViewModel extends BaseViewModel<ProductRepairListActivity> {

    private MutableLiveData<BaseObserverData<List<ProducListSearchEntity.ModelListBean.BrandsBean>>> mBrandsListResult = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<ArrayList<BrandsPeirPositionEntity>>> mBrandsPeirListResult = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<ArrayList<ProvinceData>>> mProvinceResult = new MutableLiveData<>();

    private ProducetPepairListModel mPeairModel;
    private String mCityId;


    @Override
    protected void observeLiveData() {
        // Observers are bound to the activity's lifecycle, so results reach it only while it is at
        // least started.
        mBrandsListResult.observe(mViewInstance, data -> mViewInstance.showBrands(data));
        mBrandsPeirListResult.observe(mViewInstance, data -> mViewInstance.showBrandsPeirPosition(data));
        mProvinceResult.observe(mViewInstance, data -> mViewInstance.onCityInfo(data));
        mPeairModel = new ProducetPepairListModel(mViewInstance);
    }

    public void requestBrandsList(String cityId) {
        // The city id is kept in mCityId before the request goes out.
        mCityId = cityId;
        mPeairModel.requestBrandsList(cityId, new ResultCallback<List<ProducListSearchEntity.ModelListBean.BrandsBean>>(mViewInstance, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mBrandsListResult.setValue(BaseObserverData.obtainFailData("查询品牌异常，请稍后再试"));

            }

            @Override
            public void onSucc(Object result, String msg, String token, int id) {
                List<ProducListSearchEntity.ModelListBean.BrandsBean> response = (List<ProducListSearchEntity.ModelListBean.BrandsBean>) result;
                // A successful call with an empty list is reported as a failure with a "no brand
                // data" message, so the view only receives success data that holds at least one
                // brand.
                if (response.size() > 0){
                    mBrandsListResult.setValue(BaseObserverData.obtainSuccData(response));
                }else {
                    mBrandsListResult.setValue(BaseObserverData.obtainFailData("未查询到品牌数据"));
                }
            }
        });
    }

    public void requestBrandsPeirList(String cityId, int id) {
        mPeairModel.requestBrandsPepairList(cityId, id, new ResultCallback<ArrayList<BrandsPeirPositionEntity>>(mViewInstance, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mBrandsPeirListResult.setValue(BaseObserverData.obtainFailData("查询品牌维修点异常，请下拉刷新。"));
            }

            @Override
            public void onSucc(Object result, String msg, String token, int id) {
                ArrayList<BrandsPeirPositionEntity> response = (ArrayList<BrandsPeirPositionEntity>) result;
                if (response.size() > 0) {
                    mBrandsPeirListResult.setValue(BaseObserverData.obtainSuccData(response));
                } else {
                    // An empty repair point list is also reported as a failure, but with an empty
                    // message, unlike the brand request, which supplies text.
                    mBrandsPeirListResult.setValue(BaseObserverData.obtainFailData(""));
                }
            }
        });
    }

    public void getCityInfo() {
        mPeairModel.requestCityInfo(mViewInstance,new ResultCallback<List<ProvinceData>>(mViewInstance, new JsonGenericsSerializator()) {

            @Override
            public void onSucc(Object result, String msg, String token, int id) {
                // Province data is always reported as success, with no empty-list check. On error,
                // the exception's message is passed through as the failure text.
                List<ProvinceData> response = (List<ProvinceData>) result;
                mProvinceResult.setValue(BaseObserverData.obtainSuccData((ArrayList<ProvinceData>) response));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mProvinceResult.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }
        });

    }
}
