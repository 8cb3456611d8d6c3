/*
 * Contract for the product list and search results page: the presenter queries products by
 * category, brand, attribute, page and filter, refreshes special prices and loads gift info, and
 * two view interfaces receive the list, filters, prices, gifts and sort changes.
 */
package com.ch999.product.contract;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.common.ViewCommon;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface ProductSearchListContract {

    interface IProductListSearchPresenter {
        void getProductListOrSerarchNew(String cate, String brand, String attr, int page, ProSearchFilterBean filterBean, boolean ExpressIsSelect, boolean attrs);
        void refreshProductPrice(String ids);

        void getGiftInfo(String productId);

        void setOrigInfo(String key, String value);
    }

    interface IProductListSearchModel {
        /**
         * The model takes brand before cate, the reverse of the presenter's order, and a category
         * map in place of the attrs flag, so an implementation has to map arguments by name rather
         * than by position.
         */
        void getProductListOrSerarchNew(String brand, String cate, String attr, int page, ProSearchFilterBean filterBean, HashMap<String, String> categoryMap, boolean ExpressIsSelect, ResultCallback<ProducListSearchEntity> callback);
        /**
         * The ids string given to refreshProductPrice yields a list of price entries, the type the
         * view receives in refreshCurrentPrice.
         */
        void getSpecialPrice(String ids, ResultCallback<ArrayList<SpaciaPriceEntity>> callback);

        void requestGiftInfo(String productId, ResultCallback<GiftEntity> callback);
    }

    interface IProductSearchListView extends ViewCommon<IProductListSearchPresenter> {
        void initProductListDataView(ProducListSearchEntity entity);
        void getProductListOnFail(boolean type, String error);
        void refreshScreening(ProducListSearchEntity bean);
        void refreshCurrentPrice(ArrayList<SpaciaPriceEntity> priceEntities);

        void bindGift(GiftEntity giftEntities);
        void checkGift(boolean hasGift);

        void checkPrice(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> bean);
    }

    /**
     * Does not extend ViewCommon, so it has no presenter binding; it carries sort, filter,
     * advertisement and product-list updates.
     */
    interface IBaseViewActivity {
        void refreshCateDate(ProducListSearchEntity bean);
        void refreshAdvertimentsData(List<ProducListSearchEntity.AdvertisementsBean> advertisements);
        void changeSortList(int sortType, int colType);
        void changeSortMode(int type);
        void bindSearchProductDate(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> mListData);
        void searchFailed(boolean type);
        void changeSortView(int sortType, int colType);
        void refreshScreeningDate(ArrayList<ProducListSearchEntity.SearchTypes> searchTypes, ArrayList<ProducListSearchEntity.ScreeningBean> screening, ArrayList<ProducListSearchEntity.ModelListBean> modellist);
        String getCollString();
    }


}
