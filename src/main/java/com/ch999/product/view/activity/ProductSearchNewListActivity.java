package com.ch999.product.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ch999.product.view.baseview.BaseViewSearchNewListActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The product list: either a category list, opened by a list link whose ":coll" names the
 * category and filters ("12-0-0-0-0_0"), or the results of a search for the word in KEY_W (or
 * KEY_KEYWORD), opened from the search screen. KEY_TYPE picks the search type, KEY_STYLE "1" shows
 * the grid.
 */
public class ProductSearchNewListActivity extends BaseViewSearchNewListActivity {

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String searchType = extras.getString(KEY_TYPE);
        if (!TextUtils.isEmpty(searchType)) {
            mFilterBean.setSearchType(searchType);
            mSearchType = searchType;
            mOrigSearchType = searchType;
            mSearchListAdapter.setSearchType(searchType);
        }
        setDisplayStyle("1".equals(extras.getString(KEY_STYLE)) ? DISPLAY_TYPE_GRID : DISPLAY_TYPE_LIST);
        String coll = extras.getString(KEY_COLL);
        String keyword = extras.getString(KEY_W);
        if (TextUtils.isEmpty(keyword)) {
            keyword = extras.getString(KEY_KEYWORD);
        }
        if (!TextUtils.isEmpty(coll) && TextUtils.isEmpty(keyword)) {
            mSearchFrom = SEARCH_FROM_CATEGORY;
            setProductCollItems(new ArrayList<>(Arrays.asList(coll.split("-"))));
        } else {
            mSearchFrom = SEARCH_FROM_INPUT;
            String productId = extras.getString(KEY_APPID);
            setCenterSearchText(new ArrayList<>(), keyword == null ? "" : keyword,
                    productId == null ? "" : productId, false);
        }
        refreshListDate(true);
    }
}
