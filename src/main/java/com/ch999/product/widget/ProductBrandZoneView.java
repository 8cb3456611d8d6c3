/*
 * A brand-zone card that inflates its own layout and fills it from a MonopolyBean with the brand
 * icon, name, follower text, an optional button and a horizontally scrolling product list. Callers
 * hand data to showProductBrandZone, which hides the whole card when the bean, its store link or
 * its product list is missing, and otherwise refreshes the views and the list the adapter was
 * built on. Taps on the button, name or follower text open the stored store link through
 * MDRouters, and do nothing until a link has been stored.
 */
package com.ch999.product.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.view.LinearLayoutPagerManager;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;
import com.ch999.product.adapter.GoodsBrandAdapter;
import com.ch999.product.data.DetailStaticEntity;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductBrandZoneView extends ConstraintLayout {
    private AppCompatImageView mImgBrandIcon;
    private AppCompatTextView mBrandName;
    private AppCompatTextView mBrandFans;
    private RoundButton mBtInBrand;
    /**
     * Filled in place by showProductBrandZone; this same list object is the one handed to the
     * adapter below.
     */
    private List<DetailStaticEntity.MonopolyBean.ProductListBean> mBrandGoodsList = new ArrayList<>();
    private RecyclerView mBrandGoodsRecycler;
    private GoodsBrandAdapter mGoodsBrandA = new GoodsBrandAdapter(mBrandGoodsList);
    /**
     * Null until showProductBrandZone accepts a bean, so taps made before then are ignored by
     * openStore.
     */
    private String mStoreLink;
    private final String TAG = "ProductBrandZoneView";


    public ProductBrandZoneView(Context context) {
        super(context);
        initView(context);
    }

    public ProductBrandZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductBrandZoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Every constructor calls this, so all child views exist before showProductBrandZone runs; the
     * layout is inflated with this view as its parent.
     */
    private void initView(Context context) {
        inflate(context, R.layout.item_product_brand_zone, this);
        mImgBrandIcon = findViewById(R.id.imageBrandIcon);
        mBrandName = findViewById(R.id.textBrandName);
        mBrandFans = findViewById(R.id.textBrandFans);
        mBrandGoodsRecycler = findViewById(R.id.brandGoodsRecyler);
        mBtInBrand = findViewById(R.id.btInBrand);
        mBrandGoodsRecycler = findViewById(R.id.brandGoodsRecyler);
        mBrandGoodsRecycler.setAdapter(mGoodsBrandA);
        mBrandGoodsRecycler.setLayoutManager(new LinearLayoutPagerManager(getContext(), RecyclerView.HORIZONTAL, false, 4.5f));
        mBtInBrand.setOnClickListener(v -> openStore());
        mBrandName.setOnClickListener(v -> openStore());
        mBrandFans.setOnClickListener(v -> openStore());
    }

    public void showProductBrandZone(DetailStaticEntity.MonopolyBean monopolyBean) {
        // Only a null product list hides the card; an empty list still shows the brand header with
        // no products.
        if (monopolyBean == null || TextUtils.isEmpty(monopolyBean.getBrandStoreLink()) || monopolyBean.getProductList() == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        AsynImageUtil.display(monopolyBean.getTitleImage(), 10, com.ch999.jiujibase.R.mipmap.default_log, mImgBrandIcon);
        // The button icon loads asynchronously and is attached only once ready, so the button can
        // first appear without it.
        AsynImageUtil.getDrawable(monopolyBean.getBtnImage(), com.ch999.jiujibase.R.mipmap.default_log, new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // setCompoundDrawables draws using the drawable's own bounds, so they are set here
                // to a 14dp square before attaching.
                int size = UITools.dip2px(getContext(), 14);
                resource.setBounds(0, 0, size, size);
                mBtInBrand.setCompoundDrawables(resource, null, null, null);
            }

            // Nothing is cleared here, so a previously attached icon stays on the button.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        mBrandName.setText(monopolyBean.getName());
        mBrandFans.setText(monopolyBean.getCareNum());
        // With no button text the button is hidden, but the name and follower text still open the
        // store.
        if (TextUtils.isEmpty(monopolyBean.getBtnText())) {
            mBtInBrand.setVisibility(GONE);
        } else {
            mBtInBrand.setVisibility(View.VISIBLE);
            mBtInBrand.setText(monopolyBean.getBtnText());
        }
        // The list is cleared and refilled, then the adapter is notified of the whole change.
        mBrandGoodsList.clear();
        mBrandGoodsList.addAll(monopolyBean.getProductList());
        mGoodsBrandA.notifyDataSetChanged();
        // The link is known to be non-empty at this point because the guard above returned
        // otherwise.
        mStoreLink = monopolyBean.getBrandStoreLink();
    }

    /**
     * Shared tap handler for all three clickable views; it routes to the link saved by the last
     * showProductBrandZone call.
     */
    private void openStore() {
        if (!TextUtils.isEmpty(mStoreLink)) {
            new MDRouters.Builder()
                    .build(mStoreLink).create(getContext()).go();
        }
    }
}
