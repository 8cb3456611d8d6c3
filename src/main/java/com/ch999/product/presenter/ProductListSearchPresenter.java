/*
 * Drives the product list and search screen. setOrigInfo records the opening search type and the
 * query parameters of the opening URL. getProductListOrSerarchNew sends those parameters only
 * while the current filter still has that original search type. List results, cached first pages,
 * gift lookups and special-price refreshes are all forwarded to IProductSearchListView.
 * setOrigInfo has to run before the first list request, or the parameter map is still empty.
 */
package com.ch999.product.presenter;

import android.content.Context;
import android.net.Uri;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.contract.ProductSearchListContract;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.view.baseview.BaseSearchListActivity;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

public class ProductListSearchPresenter implements ProductSearchListContract.IProductListSearchPresenter {

    Context context;
    ProductSearchListContract.IProductSearchListView mView;
    ProductSearchListContract.IProductListSearchModel mIProductListSearchModel;
    /**
     * The search type the screen opened with. Each request's filter is compared against it to
     * decide whether the saved parameters still apply.
     */
    protected String mOrigSearchType;
    /**
     * Holds the query parameters of the opening URL. Only setOrigInfo fills it, and the same map
     * instance is handed to each request that has the original search type.
     */
    private HashMap<String, String> mRequestParams = new HashMap<>();

    public ProductListSearchPresenter(Context context, ProductSearchListContract.IProductSearchListView mView
            , ProductSearchListContract.IProductListSearchModel mIProductListSearchModel) {
        this.context = context;
        this.mView = mView;
        this.mIProductListSearchModel = mIProductListSearchModel;
    }

    @Override
    public void setOrigInfo(String origSearchType, String url) {
        mOrigSearchType = origSearchType;
        // The map is cleared first, so a second call replaces the previous parameters instead of
        // merging with them. If parsing throws, the map keeps whatever was added before the
        // exception.
        mRequestParams.clear();
        try {
            Uri uri = Uri.parse(url);
            // A non-hierarchical URI yields an empty set here, which leaves the map empty.
            Set<String> queryParameterNames = uri.isHierarchical()
                    ? uri.getQueryParameterNames()
                    : new HashSet<String>();
            for (String key : queryParameterNames) {
                // getQueryParameter returns the first value of a repeated key, so "?a=1&a=2"
                // stores a=1.
                String value = uri.getQueryParameter(key);
                // The KEY_HSPID and KEY_TYPE parameters are left out of the map; hspId reaches
                // each request through its own argument.
                if (!BaseSearchListActivity.KEY_HSPID.equals(key) &&
                        !BaseSearchListActivity.KEY_TYPE.equals(key)) {
                    if (!mRequestParams.containsKey(key)) {
                        mRequestParams.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getProductListOrSerarchNew(String hspId, String employeeId, String origCode, int page, ProSearchFilterBean s, boolean headerRefresh, boolean isSearch) {
        // For example, if the screen opened with search type X and "?a=1&b=2", a filter whose
        // search type is X sends {a=1, b=2}, and any other type sends an empty map. getSearchType
        // must not return null, or the equals call throws.
        mIProductListSearchModel.getProductListOrSerarchNew(hspId, employeeId, origCode, page, s,
                (s.getSearchType().equals(mOrigSearchType))
                        ? mRequestParams
                        : new HashMap<String, String>()
                ,isSearch, new ResultCallback<ProducListSearchEntity>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // true marks a request failure; the false passed below marks a null or
                        // empty result.
                        mView.getProductListOnFail( true, e.getMessage());
                    }

                    @Override
                    public void onSucc(Object entity, String SourceData, String msg, int id) {
                        ProducListSearchEntity entityP = (ProducListSearchEntity) entity;
                        if (entityP != null && !entityP.isEmpty()) {
                            // A header refresh only updates the screening options. The list, the
                            // price check and the gift check run only on a normal load.
                            if(headerRefresh){
                                mView.refreshScreening(entityP);
                            }else{
                                mView.initProductListDataView(entityP);
                                mView.checkPrice(entityP.getProduct().getPorductList());
                                mView.checkGift(entityP.isHasGift());
                            }
                        }else {
                            mView.getProductListOnFail(false, msg);
                        }
                    }


                    @Override
                    public void onCache(Object entity, String SourceData, int id) {
                        super.onCache(entity, SourceData, id);
                        // Cached data is shown only for the first page of a normal load, so the
                        // cache never overrides a header refresh or a later page. An empty cache
                        // reports failure with an empty message.
                        if(!headerRefresh && page == 1){
                            ProducListSearchEntity entityP = (ProducListSearchEntity) entity;
                            if (entityP != null && !entityP.isEmpty()) {
                                mView.initProductListDataView(entityP);
                            }else {
                                mView.getProductListOnFail(false, "");
                            }
                        }
                    }
                }
        );
    }


    @Override
    public void getGiftInfo(String code) {
        // Spaces are stripped from the code before the lookup. Failures are ignored.
        mIProductListSearchModel.requestGiftInfo(code.replace(" ",""), new ResultCallback<GiftEntity>(context, new JsonGenericsSerializator()) {

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                GiftEntity detail = (GiftEntity) entity;
                // A gift with zero or negative price is not shown. A null entity shows no gift.
                if (detail != null && detail.getPrice() > 0) {
                    mView.bindGift(detail);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void refreshProductPrice(String goodId) {
        // Price refresh failures are ignored, which leaves the current prices on screen.
        mIProductListSearchModel.getSpecialPrice(goodId, new ResultCallback<ArrayList<SpaciaPriceEntity>>(context, new JsonGenericsSerializator()) {

            @Override
            public void onSucc(Object entity, String SourceData, String msg, int id) {
                mView.refreshCurrentPrice((ArrayList<SpaciaPriceEntity>) entity);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

        });
    }
}
