/*
 * A product-detail tab that shows a description page in one WebView, an optional subsidy page in a
 * second WebView, and a two-column grid of recommended products whose click adds that product to
 * the cart. The host must call setData after onViewCreated, because setData reads the views that
 * findView binds and the presenter that setUp creates. The fields content and subsidyAppUrl
 * remember what was last loaded, so repeated setData calls with the same values do not reload
 * either WebView. Add-to-cart results come back through the BaseView callbacks onSucc and onFail.
 */
package com.ch999.product.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.FullyGridLayoutManager;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.product.R;
import com.ch999.product.adapter.DetailLookProductAdapter;
import com.ch999.product.customize.CustomWebView;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.presenter.ProductAddCartPresenter;
import com.ch999.product.view.baseview.ScrollAbleFragment;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;

public class ProductDetailImageTextFragment extends ScrollAbleFragment implements BaseView {
    private String content;
    private LinearLayout mLookLayout;
    private RecyclerView mLookProductList;
    private ImageView mLookTitle;
    private ProductAddCartPresenter mPresenter;
    private View mRootView;
    private CustomWebView mWwebViewOldForNew;
    private String subsidyAppUrl = "";
    private CustomWebView webView;

    /**
     * The root is inflated once and reused when the view is recreated; with a null parent the
     * inflater ignores the root element's layout_* attributes.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.mRootView == null) {
            this.mRootView = inflater.inflate(R.layout.fragment_product_detail_image_text, null);
        }
        return this.mRootView;
    }

    /**
     * findView and setUp run on every view creation, so a reused root is re-bound and gets a new
     * presenter each time.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView();
        setUp();
    }

    public void findView() {
        this.webView = (CustomWebView) this.mRootView.findViewById(R.id.wv);
        this.mWwebViewOldForNew = (CustomWebView) this.mRootView.findViewById(R.id.wv_old_for_new);
        this.mLookLayout = (LinearLayout) this.mRootView.findViewById(R.id.ll_look_and_look);
        this.mLookTitle = (ImageView) this.mRootView.findViewById(R.id.iv_look_title);
        this.mLookProductList = (RecyclerView) this.mRootView.findViewById(R.id.rlv_product);
        // FullyGridLayoutManager with span 2 lays the recommended products out as a vertical
        // two-column grid, and nested scrolling is off so the grid scrolls with the outer view.
        this.mLookProductList.setLayoutManager(new FullyGridLayoutManager(this.context, 2, RecyclerView.VERTICAL, false));
        this.mLookProductList.setNestedScrollingEnabled(false);
    }

    public void setUp() {
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.mWwebViewOldForNew.getSettings().setJavaScriptEnabled(true);
        this.mPresenter = new ProductAddCartPresenter(getContext(), this);
    }

    public View getScrollableView() {
        return this.mRootView;
    }

    /**
     * A null content, or content equal to the last one loaded, leaves the description WebView
     * unchanged. Values starting with "http" are loaded as a URL; anything else is rendered as
     * inline HTML with no base URL.
     */
    public void setData(String content, String subsidyAppUrl, ProCityDetailEntity.GuessYouLike youLike) {
        if (isAlive()) {
            if (!(content == null || content.equals(this.content) || this.webView == null)) {
                this.content = content;
                if (content.startsWith("http")) {
                    this.webView.loadUrl(content);
                } else {
                    this.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                }
            }
            CustomWebView customWebView = this.mWwebViewOldForNew;
            if (customWebView != null) {
                // A null or empty subsidy URL hides the subsidy view but keeps the stored URL, so
                // showing that same URL again later does not reload it. Because the field starts
                // as "", the equals call never meets a null field.
                if (Tools.isEmpty(subsidyAppUrl)) {
                    customWebView.setVisibility(View.GONE);
                } else {
                    customWebView.setVisibility(View.VISIBLE);
                    if (!this.subsidyAppUrl.equals(subsidyAppUrl)) {
                        this.mWwebViewOldForNew.loadUrl(subsidyAppUrl);
                    }
                    this.subsidyAppUrl = subsidyAppUrl;
                }
            }
            if (this.mLookLayout != null) {
                // A missing or empty recommendation list hides the whole section; the return then
                // only skips the remaining steps of this block.
                if (youLike == null || youLike.getList() == null || youLike.getList().size() <= 0) {
                    this.mLookLayout.setVisibility(View.GONE);
                    return;
                }
                this.mLookLayout.setVisibility(View.VISIBLE);
                if (Tools.isEmpty(youLike.getTitleImage())) {
                    this.mLookTitle.setVisibility(View.GONE);
                } else {
                    this.mLookTitle.setVisibility(View.VISIBLE);
                    AsynImageUtil.display(youLike.getTitleImage(), this.mLookTitle);
                }
                DetailLookProductAdapter lookProductAdapter = new DetailLookProductAdapter(this.context, youLike.getList());
                this.mLookProductList.setAdapter(lookProductAdapter);
                // A fresh adapter is attached on each call, and its click callback passes the
                // value it receives, turned into a string, to the presenter's addCart.
                lookProductAdapter.setOnPayAdapterClickListener(i -> this.mPresenter.addCart("" + i));
            }
        }
    }

    /**
     * The target offset adds the parent's top to the WebView's top within that parent. For
     * example, with the parent at 400px and the WebView at 120px inside it, the root scrolls to
     * 520px. Only this one level of nesting is counted.
     */
    public void scrollToOldForNewView() {
        CustomWebView customWebView = this.mWwebViewOldForNew;
        if (customWebView != null && this.mRootView != null) {
            int top = ((View) customWebView.getParent()).getTop() + this.mWwebViewOldForNew.getTop();
            this.mRootView.scrollTo(0, top);
        }
    }

    /**
     * Shows the result text, then posts a bus event with action 10051 so that listeners elsewhere
     * can react to the successful cart add.
     */
    public void onSucc(Object o) {
        CustomMsgDialog.showToastWithDilaog(getContext(), o.toString());
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(10051);
        BusProvider.getInstance().post(busEvent);
    }

    public void onFail(String failInfo) {
        CustomMsgDialog.showToastDilaog(getContext(), failInfo);
    }

    public void onLoading() {
    }

    public void refreshView() {
    }
}
