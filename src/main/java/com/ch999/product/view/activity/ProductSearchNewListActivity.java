/*
 * Fills the shared search list screen: initView reads the extras into the base class's filter
 * state and starts the first load, and the overrides below take each page, each failure and each
 * gift check. A page sets the page counts, the filter and sort bars, the ads and the products, in
 * that order. checkPrice and checkGift turn page data into presenter requests, and bindGift opens
 * the red packet screen with the search word.
 */
package com.ch999.product.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.view.baseview.BaseViewSearchNewListActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The product list: either a category list, opened by a list link whose ":coll" names the
 * category and filters ("12-0-0-0-0_0"), or the results of a search for the word in KEY_W (or
 * KEY_KEYWORD), opened from the search screen. KEY_TYPE picks the search type. A page of results fills the filters, sorts and list; its special prices are then asked
 * for, and a search that comes with a red packet opens the red packet screen.
 */
public class ProductSearchNewListActivity extends BaseViewSearchNewListActivity {

    @Override
    protected void initView() {
        // An intent without extras gets an empty bundle, so each lookup below gives null instead
        // of throwing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String searchType = extras.getString(KEY_TYPE);
        // An empty type leaves the base class's default search type in place.
        if (!TextUtils.isEmpty(searchType)) {
            mFilterBean.setSearchType(searchType);
            mSearchType = searchType;
            // Kept as both the current and the original type, and passed to the filter and the
            // list adapter so all of them agree.
            mOrigSearchType = searchType;
            mSearchListAdapter.setSearchType(searchType);
        }
        String coll = extras.getString(KEY_COLL);
        String keyword = extras.getString(KEY_W);
        // KEY_W wins; KEY_KEYWORD is read only when KEY_W is missing or empty.
        if (TextUtils.isEmpty(keyword)) {
            keyword = extras.getString(KEY_KEYWORD);
        }
        // A keyword always makes it a search, even when coll is given too; coll "3-1-0" with no
        // keyword gives the category items "3", "1" and "0".
        if (!TextUtils.isEmpty(coll) && TextUtils.isEmpty(keyword)) {
            mSearchFrom = SEARCH_FROM_CATEGORY;
            // Wrapped in a new ArrayList because Arrays.asList returns a fixed-size list.
            setProductCollItems(new ArrayList<>(Arrays.asList(coll.split("-"))));
        } else {
            mSearchFrom = SEARCH_FROM_INPUT;
            String productId = extras.getString(KEY_APPID);
            // A null keyword or product id is passed as an empty string.
            setCenterSearchText(getProductCollItems(0), keyword == null ? "" : keyword,
                    productId == null ? "" : productId, false);
        }
        refreshListDate(true);
    }

    @Override
    public void initProductListDataView(ProducListSearchEntity entity) {
        // The same total-page count feeds both setters.
        setAllPageCount(entity.getProduct().getTotalPage());
        setTotalPage(entity.getProduct().getTotalPage());
        refreshScreening(entity);
        refreshCateDate(entity);
        refreshAdvertimentsData(entity.getAdvertisements());
        // Products are bound last, after the filters, sorts and ads are set.
        bindSearchProductDate(entity.getProduct().getPorductList());
    }

    @Override
    public void refreshScreening(ProducListSearchEntity bean) {
        refreshScreeningDate(bean.getSearchTypes(), bean.getScreening(), bean.getModelList());
        updateTopSortView(bean.getSort());
        updateActivityFilterView(bean.getScreeningActivity());
    }

    @Override
    public void getProductListOnFail(boolean type, String error) {
        // type is true for a failed request, false for a search that found nothing.
        searchFailed(type);
    }

    @Override
    public void checkPrice(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> bean) {
        // Joins the ppids with commas; for example, ppids 101, 102 and 103 give "101,102,103".
        StringBuilder ppids = new StringBuilder();
        for (ProducListSearchEntity.ProductBean.PorductListEntity item : bean) {
            if (ppids.length() > 0) {
                ppids.append(",");
            }
            ppids.append(item.getPpid());
        }
        // An empty page sends no price request.
        if (ppids.length() > 0) {
            mPresenter.refreshProductPrice(ppids.toString());
        }
    }

    @Override
    public void checkGift(boolean hasGift) {
        // Gift info is asked for only when the page reports a gift and the search box holds text.
        if (hasGift && !TextUtils.isEmpty(getSearchText())) {
            mPresenter.getGiftInfo(getSearchText());
        }
    }

    @Override
    public void bindGift(GiftEntity giftEntities) {
        // GiftEntity travels as an extra, so it must be Parcelable or Serializable; the search
        // word goes along with it.
        Intent intent = new Intent(this, RedPacketActivity.class);
        intent.putExtra("gift", giftEntities);
        intent.putExtra("searchkey", getSearchText());
        startActivity(intent);
    }
}
