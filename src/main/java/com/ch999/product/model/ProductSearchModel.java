/*
 * Keeps product search history in a local Realm table and sends search-related requests to the
 * server. Each of the three request methods builds one OkHttp call and hands the parsed response
 * to the caller's callback. The other methods work on the local table through the
 * ProductRealmOperation singleton. getSearchHistoryFromDB also refreshes an in-memory copy of the
 * keys. saveSearchHistoryToDB checks that copy to remove an earlier row for the same key before
 * saving, so duplicate removal only covers keys seen in the last load.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.contract.ProductSearchContract;
import com.ch999.product.data.ImmediateSearchEntity;
import com.ch999.product.data.ProductRealmOperation;
import com.ch999.product.data.ProductSearchHistoryEntity;
import com.ch999.product.data.SearchHostoryEntity;
import com.google.gson.Gson;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.http.iface.DataResponse;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductSearchModel implements ProductSearchContract.IProductSearchModel {
    /**
     * Keys from the most recent getSearchHistoryFromDB call, newest first. The list starts empty
     * and only that method refills it, so saveSearchHistoryToDB finds no duplicates until a load
     * has run. Clearing or deleting rows leaves this list as it is.
     */
    private ArrayList<String> mHistoryList = new ArrayList<>();

    /**
     * Sends the history string and the search type as query parameters; the parsed
     * SearchHostoryEntity goes to dataResponse.
     */
    @Override
    public void RequestHotSearchTag(Context context, String history, String searchType, ResultCallback<SearchHostoryEntity> dataResponse) {
        new OkHttpUtils()
                .get()
                .url("https://m.mall.example/web/api/search/hotAndHistorySearch/v1")
                .param("history", history)
                .param("searchType", searchType)
                .tag(context)
                .build()
                .execute(dataResponse);
    }

    /**
     * Asks for suggestions for a keyword, with the count parameter fixed at 10.
     */
    @Override
    public void requestImmediateSearch(Context context, String keyword, ResultCallback<ArrayList<ImmediateSearchEntity>> dataResponse) {
        new OkHttpUtils()
                .get()
                .url("https://m.mall.example/web/api/search/recommendSearch/v2")
                .param("keyword", keyword)
                .param("count", 10)
                .tag(context)
                .build()
                .execute(dataResponse);
    }

    /**
     * Posts the keys as a raw JSON array body, for example ["phone","case"], rather than as form
     * parameters.
     */
    @Override
    public void requestClearSearchHistory(Context context, List<String> data, ResultCallback<String> dataResponse) {
        new OkHttpUtils()
                .postString()
                .content(new Gson().toJson(data))
                .url("https://m.mall.example/web/api/search/deleteHistory/v2")
                .tag(context)
                .build()
                .execute(dataResponse);
    }

    /**
     * Writes one search key stamped with the current time as a string of epoch milliseconds. If
     * the key was in the last loaded list, its old row is deleted first, so a repeated search
     * appears once, at the top of the time-sorted history.
     */
    @Override
    public void saveSearchHistoryToDB(Context context, String searchKey) {
        ProductSearchHistoryEntity historyEntity = new ProductSearchHistoryEntity();
        ProductRealmOperation realmUtil = ProductRealmOperation.getInstance();
        if (mHistoryList.contains(searchKey)) {
            realmUtil.deleteSearchHistoryFromTable(searchKey);
        }
        historyEntity.setSearchKey(searchKey);
        historyEntity.setSearchTime(String.valueOf(new Date().getTime()));
        realmUtil.save(historyEntity);
    }

    /**
     * Bulk insert that builds one entity per key and inserts them together. It skips the duplicate
     * check that saveSearchHistoryToDB applies; an empty list inserts nothing.
     */
    @Override
    public void saveAllSearchHistoryToDB(Context context, ArrayList<String> searchKeys) {
        List<ProductSearchHistoryEntity> list = new ArrayList<>();
        for (String searchKey : searchKeys) {
            list.add(new ProductSearchHistoryEntity(searchKey));
        }
        ProductRealmOperation realmUtil = ProductRealmOperation.getInstance();
        realmUtil.insertAll(list);
    }

    /**
     * Reads every row sorted by searchTime descending and keeps only the keys. It replaces
     * mHistoryList with them and returns them through onSucc on the calling thread; an empty table
     * gives an empty list.
     */
    @Override
    public void getSearchHistoryFromDB(Context context, DataResponse dataResponse) {
        ProductRealmOperation realmUtil = ProductRealmOperation.getInstance();
        RealmResults<ProductSearchHistoryEntity> historyEntities =
                realmUtil.findAll(ProductSearchHistoryEntity.class, "searchTime", Sort.DESCENDING);
        List<String> list = new ArrayList<>();
        for (ProductSearchHistoryEntity historyEntity : historyEntities) {
            list.add(historyEntity.getSearchKey());
        }
        BaseInfo.getInstance(context).getInfo();
        mHistoryList.clear();
        mHistoryList.addAll(list);
        dataResponse.onSucc(list);
    }

    /**
     * Clears the whole table of whatever entity class is passed, not only search history.
     */
    @Override
    public void deleteSearchHistoryFromDB(Context context, Class entityClass) {
        ProductRealmOperation realmUtil = ProductRealmOperation.getInstance();
        realmUtil.clearTable(entityClass);
    }

    /**
     * Removes the rows for one key only; mHistoryList is not updated.
     */
    @Override
    public void deleteSearchHistorySingleFromDB(Context context, String searchKey) {
        ProductRealmOperation realmUtil = ProductRealmOperation.getInstance();
        realmUtil.deleteSearchHistoryFromTable(searchKey);
    }


}
