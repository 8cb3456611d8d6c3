/*
 * A product-detail tab that builds a specification table from parameter groups, and shows the same
 * optional subsidy WebView and recommended-product grid as the image-text tab. setData rebuilds
 * the table only when it receives a new list. Single-argument groups become one key/value row.
 * Other groups become a titled block of rows, and a row's value becomes a tappable route when the
 * argument carries a link. The host must call setData after onViewCreated has bound the views and
 * created the presenter. Cart results come back through onSucc and onFail.
 */
package com.ch999.product.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.FullyGridLayoutManager;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.product.R;
import com.ch999.product.adapter.DetailLookProductAdapter;
import com.ch999.product.customize.CustomWebView;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.presenter.ProductAddCartPresenter;
import com.ch999.product.view.baseview.ScrollAbleFragment;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class ProductDetailParamFragment extends ScrollAbleFragment implements BaseView {
    private List<ProductDetailDetailEntity.ParamsBean> list;
    private LinearLayout llContent;
    private LinearLayout mLLOldForNew;
    private LinearLayout mLookLayout;
    private RecyclerView mLookProductList;
    private ImageView mLookTitle;
    private ProductAddCartPresenter mPresenter;
    private View mRootView;
    private CustomWebView mWwebViewOldForNew;
    private String subsidyAppUrl = "";

    /**
     * The root is inflated once and reused on later view creations; because the parent is null,
     * the root element's layout_* attributes are ignored.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.mRootView == null) {
            this.mRootView = inflater.inflate(R.layout.fragment_product_detail_params, null);
        }
        return this.mRootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView();
        setUp();
    }

    public void findView() {
        this.llContent = (LinearLayout) this.mRootView.findViewById(R.id.ll_content);
        this.mLLOldForNew = (LinearLayout) this.mRootView.findViewById(R.id.ll_old_for_new);
        this.mWwebViewOldForNew = (CustomWebView) this.mRootView.findViewById(R.id.wv_old_for_new);
        this.mLookLayout = (LinearLayout) this.mRootView.findViewById(R.id.ll_look_and_look);
        this.mLookTitle = (ImageView) this.mRootView.findViewById(R.id.iv_look_title);
        this.mLookProductList = (RecyclerView) this.mRootView.findViewById(R.id.rlv_product);
        // The recommended products use a two-column vertical grid with nested scrolling off, so
        // the grid scrolls together with the outer scrollable root.
        this.mLookProductList.setLayoutManager(new FullyGridLayoutManager(this.context, 2, RecyclerView.VERTICAL, false));
        this.mLookProductList.setNestedScrollingEnabled(false);
    }

    public void setUp() {
        this.mWwebViewOldForNew.getSettings().setJavaScriptEnabled(true);
        this.mPresenter = new ProductAddCartPresenter(getContext(), this);
    }

    /**
     * A null list, or one equal to the last list under List.equals, keeps the existing rows.
     * Otherwise every row in llContent is removed and the table is rebuilt from the new list.
     */
    public void setData(List<ProductDetailDetailEntity.ParamsBean> list, String subsidyAppUrl, ProCityDetailEntity.GuessYouLike youLike) {
        if (isAlive()) {
            if (!(list == null || list.equals(this.list))) {
                this.list = list;
                this.llContent.removeAllViews();
                // One LayoutParams instance is shared by every argument row added below: full
                // width, with height wrapping the content.
                LinearLayout.LayoutParams argumentRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                for (ProductDetailDetailEntity.ParamsBean paramsBean : list) {
                    View view = null;
                    // A group with exactly one argument is drawn as a single row: the group title
                    // is the key, the argument's value is the value, and its link is not used. A
                    // group with zero arguments takes the else branch and shows only its title
                    // header.
                    if (paramsBean.getArguments().size() == 1) {
                        view = getItemView(paramsBean.getTitle(), paramsBean.getArguments().get(0).getValue());
                    } else {
                        view = View.inflate(getContext(), R.layout.item_params_outer01, null);
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_arguments);
                        TextView textView = (TextView) view.findViewById(R.id.tv_title);
                        // The header is hidden when the group title is empty, so an untitled group
                        // shows only its rows.
                        if (Tools.isEmpty(paramsBean.getTitle())) {
                            textView.setVisibility(View.GONE);
                        } else {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(paramsBean.getTitle());
                        }
                        for (ProductDetailDetailEntity.ParamsBean.ArgumentsBean mArgumentsBean : paramsBean.getArguments()) {
                            linearLayout.addView(getItemView(mArgumentsBean.getKey(), mArgumentsBean.getValue(), mArgumentsBean.getLink()), argumentRowParams);
                            // Dividers go between argument rows but not after the last one. The
                            // position test uses indexOf, which returns the first equal element,
                            // so with duplicate arguments the comparison uses that element's first
                            // position.
                            if (paramsBean.getArguments().indexOf(mArgumentsBean) != paramsBean.getArguments().size() - 1) {
                                addHorizontalLine(linearLayout);
                            }
                        }
                    }
                    this.llContent.addView(view);
                    // Every group, including the last, is followed by a divider in the outer
                    // container.
                    addHorizontalLine(this.llContent);
                }
            }
            CustomWebView customWebView = this.mWwebViewOldForNew;
            if (customWebView != null) {
                // An empty subsidy URL only hides the view and leaves the stored URL unchanged, so
                // the same URL is not reloaded when it is shown again.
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
                // With no recommendations the section is hidden and the method ends. Otherwise the
                // title image is shown only when present, and a new adapter is bound whose click
                // adds the item to the cart.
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
                lookProductAdapter.setOnPayAdapterClickListener(i -> this.mPresenter.addCart("" + i));
            }
        }
    }

    /**
     * Scrolls the root to the parent's top plus the WebView's top inside it. For example, 300px
     * plus 80px gives a scroll to 380px.
     */
    public void scrollToOldForNewView() {
        CustomWebView customWebView = this.mWwebViewOldForNew;
        if (customWebView != null && this.mRootView != null) {
            int top = ((View) customWebView.getParent()).getTop() + this.mWwebViewOldForNew.getTop();
            this.mRootView.scrollTo(0, top);
        }
    }

    /**
     * Builds a plain key/value row; no link handling is applied, unlike the three-argument
     * overload.
     */
    private View getItemView(String key, String value) {
        View root = View.inflate(getContext(), R.layout.item_params_inner01, null);
        TextView tvKey = (TextView) root.findViewById(R.id.tv_key);
        TextView tvValue = (TextView) root.findViewById(R.id.tv_value);
        tvKey.setText(key);
        tvValue.setText(value);
        return root;
    }

    private View getItemView(String key, String value, String link) {
        View root = View.inflate(getContext(), R.layout.item_params_inner01, null);
        TextView tvKey = (TextView) root.findViewById(R.id.tv_key);
        TextView tvValue = (TextView) root.findViewById(R.id.tv_value);
        tvKey.setText(key);
        tvValue.setText(value);
        // The value becomes clickable only when both link and value are non-empty. One span then
        // covers the whole value, from 0 to value.length().
        if (!(TextUtils.isEmpty(link) || TextUtils.isEmpty(value))) {
            tvValue.setTextColor(Color.parseColor("#5465A1"));
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(value);
            style.setSpan(new ClickableSpan() {
                public void onClick(View widget) {
                    // Opens the link through the MDRouters builder, using the fragment's context.
                    new MDRouters.Builder().build(link).create(ProductDetailParamFragment.this.context).go();
                }

                // Only turns off the underline; the text colour comes from the setTextColor call
                // above.
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvValue.setText(style);
            // A ClickableSpan receives taps only under LinkMovementMethod, and the transparent
            // highlight colour stops the tapped text from being tinted.
            tvValue.setHighlightColor(Color.TRANSPARENT);
            tvValue.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return root;
    }

    public View getScrollableView() {
        return this.mRootView;
    }

    /**
     * Adds a full-width divider that is 1dp high, converted to pixels with dip2px.
     */
    private void addHorizontalLine(LinearLayout ll) {
        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#f5f5f5"));
        ll.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UITools.dip2px(this.context, 1.0f)));
    }

    /**
     * Shows the result text and posts a bus event with action 10051 so that other subscribers
     * learn that the cart add succeeded.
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
