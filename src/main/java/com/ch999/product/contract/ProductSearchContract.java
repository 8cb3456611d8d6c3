/*
 * Contract for the product search screen: the presenter serves keyword suggestions, search history
 * kept both in a local database and on the server, and hot-search data, while the view binds each
 * kind of result through its own method.
 */
package com.ch999.product.contract;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.common.PresenterCommon;
import com.ch999.product.common.ViewCommon;
import com.ch999.product.data.ImmediateSearchEntity;
import com.ch999.product.data.SearchHostoryEntity;
import com.gardevex.mylib.http.iface.DataResponse;

import java.util.ArrayList;
import java.util.List;

public interface ProductSearchContract {

    interface IProductSearchView extends ViewCommon<IProductSearchPresenter> {
        void bindImmediateSearchResult(ArrayList<ImmediateSearchEntity> resultList);

        void bindSearchHistoryData(ArrayList<String> resultList);

        void bindUrlSearchesData(ArrayList<SearchHostoryEntity.UrlSearchesBean> urlSearchesList);

        void bindAdvertiseData(ArrayList<SearchHostoryEntity.AdvertiseBean> advertiseList);

        void bindHotSearchData(SearchHostoryEntity.SearchExtraBean hotList);
    }

    interface IProductSearchPresenter extends PresenterCommon {
        void getImmediateSearch(Context context, String keyword);

        void getSearchHistory(Context context);

        /**
         * Takes an extra filter string that the model's requestClearSearchHistory lacks.
         */
        void deleteSearchHistoryFromServer(Context context, List<String> keyword, String filter);

        void clearSearchHistorySingle(Context context, String keyword);

        void clearSearchHistory(Context context, Class clazz);

        void saveSearchHistory(Context context, String keyword);

    }

    interface IProductSearchModel {
        void requestImmediateSearch(Context context, String keyword, ResultCallback<ArrayList<ImmediateSearchEntity>> callback);

        /**
         * Reports through DataResponse instead of the ResultCallback used by the other model
         * requests.
         */
        void getSearchHistoryFromDB(Context context, DataResponse resultCallback);

        void requestClearSearchHistory(Context context, List<String> keyword, ResultCallback<String> callback);

        void saveSearchHistoryToDB(Context context, String keyword);

        void deleteSearchHistoryFromDB(Context context, Class clazz);

        void deleteSearchHistorySingleFromDB(Context context, String keyword);

        /**
         * Stores a whole keyword list at once, unlike saveSearchHistoryToDB, which takes a single
         * keyword.
         */
        void saveAllSearchHistoryToDB(Context context, ArrayList<String> keyword);

        /**
         * One SearchHostoryEntity result holds the url-search, advertise and hot-search parts that
         * the view binds through three separate methods.
         */
        void RequestHotSearchTag(Context mContext, String txt, String shopId, ResultCallback<SearchHostoryEntity> searchHostoryEntityResultCallback);
    }
}
