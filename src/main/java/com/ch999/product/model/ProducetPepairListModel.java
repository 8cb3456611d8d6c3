/*
 * Fetches a city's brands and a brand's repair shops over GET, and hands the area tree lookup to
 * PririlixBaseControl. Requests are tagged with the context held from construction and answered
 * through the caller's ResultCallback. Only the repair-shop request gains an optional position
 * parameter, through builderPosition.
 */
package com.ch999.product.model;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.common.ModelCommon;
import com.ch999.product.data.BrandsPeirPositionEntity;
import com.ch999.product.data.ProducListSearchEntity;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;

public class ProducetPepairListModel extends ModelCommon{
    private Context mContext ;
    public ProducetPepairListModel(Context context){
        this.mContext=context;
    }

    public void requestBrandsList(String requestCityId, ResultCallback<List<ProducListSearchEntity.ModelListBean.BrandsBean>> callback) {
        new OkHttpUtils().get().url("https://m.shop.example/web/api/area/getBrands/v1")
                .param("cityId",requestCityId)
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * builderPosition runs on the unfinished GetBuilder, before tag and build, because parameters
     * can only be added at that stage.
     */
    public void requestBrandsPepairList(String requestCityId, int brandsId, ResultCallback<ArrayList<BrandsPeirPositionEntity>> callback) {
        builderPosition(new OkHttpUtils().get().url("https://m.shop.example/web/api/area/getRepairShops/v1")
                .param("cityId",requestCityId)
                .param("brandId",brandsId))
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * The context parameter shadows the field, so this call uses whatever context the caller
     * passes; 1 is forwarded unchanged to getAllAreaTree.
     */
    public void requestCityInfo(Context mContext, ResultCallback<List<ProvinceData>> callback) {
        new PririlixBaseControl().getAllAreaTree(mContext, 1, callback);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty; in either case the builder comes back
     * untouched and the request carries no position.
     */
    private GetBuilder builderPosition(GetBuilder builder) {
        String mPosition = BaseInfo.getInstance(mContext).getInfo().getLngLatStr();
        if (TextUtils.isEmpty(mPosition)) return builder;
        return builder.param("position", mPosition);
    }
}
