/*
 * Builds product search and list requests from a caller's term map plus an optional filter bean.
 * It also fetches search gift info and the special prices for a set of products.
 * getProductListOrSerarchNew copies the term map, layers filter values over it, then attaches the
 * fixed search parameters before sending. The held context tags every request.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.common.ModelCommon;
import com.ch999.product.contract.ProductSearchListContract;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductListSearchModel extends ModelCommon implements ProductSearchListContract.IProductListSearchModel {
    private final Context mContext;


    public ProductListSearchModel(Context context) {
        this.mContext = context;
    }

    @Override
    public void getProductListOrSerarchNew(String col, String keyWord, String pro, int page, ProSearchFilterBean sp,
                                           HashMap<String, String> term, boolean needSortListData,
                                           ResultCallback<ProducListSearchEntity> callback) {
        // term is copied, so the caller's map is never changed; it must not be null, because
        // HashMap.putAll throws on null.
        HashMap<String, String> map = new HashMap<>();
        map.putAll(term);

        if (sp != null) {
            // Filter entries are put after the copy, so a ppid, cityId or stockId from sp replaces
            // the same key taken from term.
            if (!Tools.isEmpty(sp.getPpid())) {
                map.put("ppid", sp.getPpid());
            }

            // getHspid must not return null. Each id is followed by a comma, so ["3","7"] becomes
            // "3,7," with a trailing comma.
            if (!sp.getHspid().isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (String id : sp.getHspid()) {
                    builder.append(id).append(",");
                }
                map.put("hspid", builder.toString());
            }

            if (!Tools.isEmpty(sp.getCityId())) {
                map.put("cityId", sp.getCityId());
            }
            if (!Tools.isEmpty(sp.getStockId())) {
                map.put("stockId", sp.getStockId());
            }

            // Whenever sp exists, inStock and searchType are sent as text, even when they hold
            // default values.
            map.put("inStock", sp.getInStock() + "");
            map.put("searchType", sp.getSearchType() + "");
        }

        new OkHttpUtils().get().url("https://m.shop.example/web/api/products/search/v1")
                .params(map)
                .param("coll", col)
                .param("keyword", keyWord)
                .param("productId", pro)
                .param("page", page)
                .param("screeningAct", needSortListData ? 1 : 0)
                .tag(mContext)
                .build()
                .execute(callback);
    }

    @Override
    public void requestGiftInfo(String term, ResultCallback<GiftEntity> callback) {
        new OkHttpUtils().get().url("https://m.shop.example/app/3_0/UserHandler.ashx")
                .param("act", "loadSearchGift")
                .param("word", term)
                .tag(mContext)
                .build()
                .execute(callback);
    }

    @Override
    public void getSpecialPrice(String pids, ResultCallback<ArrayList<SpaciaPriceEntity>> callback) {
        new OkHttpUtils().get().url("https://m.shop.example/web/api/nc/products/getSpecialPrice/v1")
                .param("ppids",pids)
                .param("data",System.currentTimeMillis()+"")
                .tag(mContext)
                .build()
                .execute(callback);
    }
}
