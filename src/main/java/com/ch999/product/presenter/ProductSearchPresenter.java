/*
 * Drives the product search screen. It loads hot terms, ads, URL shortcuts and search history from
 * the server, keeps a local store of past keywords, and fetches live suggestions as the user
 * types. For a signed-in user, the local keywords go up with the hot-term request, and the
 * server's history is saved locally and shown. For a guest, history is read back from the local
 * store. Deleting history on the server calls subscribe again to refresh the whole screen.
 */
package com.ch999.product.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.contract.ProductSearchContract;
import com.ch999.product.data.ImmediateSearchEntity;
import com.ch999.product.data.ProductRealmOperation;
import com.ch999.product.data.ProductSearchHistoryEntity;
import com.ch999.product.data.SearchHostoryEntity;
import com.ch999.product.model.ProductSearchModel;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.http.iface.DataResponse;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductSearchPresenter implements ProductSearchContract.IProductSearchPresenter {

    private ProductSearchContract.IProductSearchModel mModel;
    private ProductSearchContract.IProductSearchView mView;
    private Context mContext;

    /**
     * Calling setPresenter here wires the view to this presenter before any request can start.
     * After that the model is used only through its contract interface.
     */
    public ProductSearchPresenter(ProductSearchActivity view, ProductSearchModel model, Context context) {
        this.mView = view;
        this.mModel = model;
        mView.setPresenter(this);
        this.mContext = context;
    }

    @Override
    public void subscribe(String searchKeyword) {
        // Local history is sent only when a user id is present; a guest sends an empty string.
        String searchHistory = "";
        if (!TextUtils.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId()))
            searchHistory = getSearchHistoryFromDB(mContext);

        mModel.RequestHotSearchTag(mContext, searchHistory, searchKeyword, new ResultCallback<SearchHostoryEntity>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onSucc(Object data, String s, String s1, int i) {
                SearchHostoryEntity o = (SearchHostoryEntity) data;
                // A null response, or one whose isEmpty reports true, stops here, so nothing is
                // saved or bound.
                if (o == null || o.isEmpty())
                    return;
                ArrayList<String> hotSearch = o.getHotSearch();

                //从请求热词中获取历史搜索记录
                ArrayList<String> history = o.getHistory();

                // A non-empty server history list is handed to the model to save locally.
                if (history != null && history.size() > 0) {
                    mModel.saveAllSearchHistoryToDB(mContext, history);
                }

                mView.bindHotSearchData(o.getSearchExtr());
                mView.bindAdvertiseData(o.getAdvertise());
                mView.bindUrlSearchesData(o.getUrlSearches());

                // A guest's history comes asynchronously from the local store through
                // getSearchHistory. A signed-in user sees the server's list directly.
                if (TextUtils.isEmpty(BaseInfo.getInstance(mContext).getInfo().getUserId()))
                    getSearchHistory(mContext);
                else
                    mView.bindSearchHistoryData(history);

            }

        });

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getSearchHistory(Context context) {
        mModel.getSearchHistoryFromDB(context, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                // The model's payload is cast to a string list without a type check.
                mView.bindSearchHistoryData((ArrayList<String>) o);
            }

            @Override
            public void onFail(String s) {

            }

        });
    }

    @Override
    public void saveSearchHistory(Context context, String searchKeyword) {
        mModel.saveSearchHistoryToDB(context, searchKeyword);
    }

    @Override
    public void clearSearchHistory(Context context, Class cls) {
        mModel.deleteSearchHistoryFromDB(context, cls);
    }

    @Override
    public void clearSearchHistorySingle(Context context, String content) {
        mModel.deleteSearchHistorySingleFromDB(context, content);
    }

    @Override
    public void getImmediateSearch(Context context, String key) {
        mModel.requestImmediateSearch(context, key, new ResultCallback<ArrayList<ImmediateSearchEntity>>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onSucc(Object data, String s, String s1, int i) {
                // Suggestions are bound as returned, and an error leaves the current suggestions
                // unchanged.
                mView.bindImmediateSearchResult((ArrayList<ImmediateSearchEntity>) data);
            }


        });
    }

    @Override
    public void deleteSearchHistoryFromServer(Context context, List<String> content, String searchType) {
        mModel.requestClearSearchHistory(context, content, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                // On success, subscribe runs again with searchType as the keyword, which reloads
                // hot terms and history after the deletion.
                subscribe(searchType);
            }

        });
    }

    /**
     * Joins the stored search keys into one comma-separated string, newest first by searchTime.
     * For example, keys a (latest), b and c give "a,b,c". No comma follows the last key, and an
     * empty store gives "".
     */
    public String getSearchHistoryFromDB(Context context) {
        RealmResults<ProductSearchHistoryEntity> result = ProductRealmOperation.getInstance().findAll(ProductSearchHistoryEntity.class, "searchTime", Sort.DESCENDING);
        StringBuilder builder = new StringBuilder();
        int size = result.size();
        for (int i = 0; i < size; i++) {
            ProductSearchHistoryEntity entity = result.get(i);
            builder.append(entity.getSearchKey());
            // The separator is skipped after the final element, so the string never ends with a
            // comma.
            if (i < size - 1)
                builder.append(",");
        }
        return builder.toString();
    }
}
