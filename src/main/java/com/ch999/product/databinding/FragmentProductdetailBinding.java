/*
 * Binds the main product-detail layout, a RelativeLayout that holds a SmartRefreshLayout, a
 * ScrollableLayout, a SlidingTabLayout with a ViewPager, a live-room panel, a buy-record
 * ViewFlipper and an included recommendation section. inflate creates
 * R.layout.fragment_productdetail, and bind resolves twelve direct children in a fixed order. It
 * also resolves one included view and turns it into its own ItemProductRecommandAccessoriesBinding
 * through that class's bind. The first missing id ends the lookups and is reported by field name
 * in a NullPointerException. The immutable holder is built only when all are found.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.product.R;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 商品详情
 */
public final class FragmentProductdetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * 置顶按钮
     */
    @NonNull
    public final ImageView btnUp;

    /**
     * Required like every other field: a layout without iv_living_close fails bind with
     * "ivLivingClose" even though the live-room image lookup comes later.
     */
    @NonNull
    public final ImageButton ivLivingClose;

    /**
     * 直播图片
     */
    @NonNull
    public final ImageView ivLivingImg;

    @NonNull
    public final LinearLayout ll1;

    /**
     * 直播间
     */
    @NonNull
    public final RelativeLayout llLiving;

    /**
     * 商品推荐/配件布局
     */
    @NonNull
    public final ItemProductRecommandAccessoriesBinding llProductRecommand;

    /**
     * Typed as SmartRefreshLayout, so the view with id ptrframeLayout must be that class or a
     * subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout ptrframeLayout;

    /**
     * 直播商品列表
     */
    @NonNull
    public final RecyclerView rvLivingProducts;

    /**
     * 滑动容器
     */
    @NonNull
    public final ScrollableLayout scrollableLayout;

    /**
     * Checked right after scrollableLayout; a missing tlDetail reports "tlDetail", and no later
     * lookup is attempted.
     */
    @NonNull
    public final SlidingTabLayout tlDetail;

    /**
     * 直播主题名
     */
    @NonNull
    public final TextView tvLivingContent;

    /**
     * 跑马灯-购买记录
     */
    @NonNull
    public final ViewFlipper viewflipperBuyRecord;

    /**
     * This is the last lookup in bind, so it is checked only after all twelve earlier views have
     * been found.
     */
    @NonNull
    public final ViewPager vpDetail;

    private FragmentProductdetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnUp,
                                         @NonNull ImageButton ivLivingClose, @NonNull ImageView ivLivingImg,
                                         @NonNull LinearLayout ll1, @NonNull RelativeLayout llLiving,
                                         @NonNull ItemProductRecommandAccessoriesBinding llProductRecommand,
                                         @NonNull SmartRefreshLayout ptrframeLayout,
                                         @NonNull RecyclerView rvLivingProducts,
                                         @NonNull ScrollableLayout scrollableLayout,
                                         @NonNull SlidingTabLayout tlDetail, @NonNull TextView tvLivingContent,
                                         @NonNull ViewFlipper viewflipperBuyRecord, @NonNull ViewPager vpDetail) {
        this.rootView = rootView;
        this.btnUp = btnUp;
        this.ivLivingClose = ivLivingClose;
        this.ivLivingImg = ivLivingImg;
        this.ll1 = ll1;
        this.llLiving = llLiving;
        this.llProductRecommand = llProductRecommand;
        this.ptrframeLayout = ptrframeLayout;
        this.rvLivingProducts = rvLivingProducts;
        this.scrollableLayout = scrollableLayout;
        this.tlDetail = tlDetail;
        this.tvLivingContent = tvLivingContent;
        this.viewflipperBuyRecord = viewflipperBuyRecord;
        this.vpDetail = vpDetail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductdetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the tree is not attached, and the root layout
        // params from the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Attach is always off here, so the returned view is the inflated RelativeLayout root and
        // not the parent, and bind receives the right object.
        View root = inflater.inflate(R.layout.fragment_productdetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductdetailBinding bind(@NonNull View rootView) {
        // idName holds the field name of the view currently being looked up
        int id;
        String idName;
        missingId:
        {
            id = R.id.btn_up;
            idName = "btnUp";
            // Lookups run in field order from here; each one overwrites id and idName before
            // searching, so the throw below names the view that failed.
            ImageView btnUp = rootView.findViewById(id);
            if (btnUp == null) {
                break missingId;
            }

            id = R.id.iv_living_close;
            idName = "ivLivingClose";
            ImageButton ivLivingClose = rootView.findViewById(id);
            if (ivLivingClose == null) {
                break missingId;
            }

            id = R.id.iv_living_img;
            idName = "ivLivingImg";
            ImageView ivLivingImg = rootView.findViewById(id);
            if (ivLivingImg == null) {
                break missingId;
            }

            id = R.id.ll1;
            idName = "ll1";
            LinearLayout ll1 = rootView.findViewById(id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.ll_living;
            idName = "llLiving";
            RelativeLayout llLiving = rootView.findViewById(id);
            if (llLiving == null) {
                break missingId;
            }

            // The included section is first found as a plain View, so its absence is reported like
            // any other missing id.
            id = R.id.ll_product_recommand;
            idName = "llProductRecommand";
            View llProductRecommand = rootView.findViewById(id);
            if (llProductRecommand == null) {
                break missingId;
            }
            // Built before ptrframeLayout is checked, so this nested bind runs even when a later
            // lookup fails and the outer binding is never created.
            ItemProductRecommandAccessoriesBinding binding__llProductRecommand =
                    ItemProductRecommandAccessoriesBinding.bind(llProductRecommand);

            id = R.id.ptrframeLayout;
            idName = "ptrframeLayout";
            SmartRefreshLayout ptrframeLayout = rootView.findViewById(id);
            if (ptrframeLayout == null) {
                break missingId;
            }

            id = R.id.rv_living_products;
            idName = "rvLivingProducts";
            RecyclerView rvLivingProducts = rootView.findViewById(id);
            if (rvLivingProducts == null) {
                break missingId;
            }

            id = R.id.scrollableLayout;
            idName = "scrollableLayout";
            ScrollableLayout scrollableLayout = rootView.findViewById(id);
            if (scrollableLayout == null) {
                break missingId;
            }

            id = R.id.tlDetail;
            idName = "tlDetail";
            SlidingTabLayout tlDetail = rootView.findViewById(id);
            if (tlDetail == null) {
                break missingId;
            }

            id = R.id.tv_living_content;
            idName = "tvLivingContent";
            TextView tvLivingContent = rootView.findViewById(id);
            if (tvLivingContent == null) {
                break missingId;
            }

            id = R.id.viewflipper_buy_record;
            idName = "viewflipperBuyRecord";
            ViewFlipper viewflipperBuyRecord = rootView.findViewById(id);
            if (viewflipperBuyRecord == null) {
                break missingId;
            }

            id = R.id.vpDetail;
            idName = "vpDetail";
            ViewPager vpDetail = rootView.findViewById(id);
            if (vpDetail == null) {
                break missingId;
            }

            // The nested binding is passed instead of the raw included view, so callers reach the
            // recommendation section's children through llProductRecommand's fields.
            return new FragmentProductdetailBinding((RelativeLayout) rootView, btnUp, ivLivingClose, ivLivingImg, ll1,
                    llLiving, binding__llProductRecommand, ptrframeLayout, rvLivingProducts, scrollableLayout,
                    tlDetail, tvLivingContent, viewflipperBuyRecord, vpDetail);
        }
        // For example, a tree missing only rv_living_products reaches here with idName
        // "rvLivingProducts", after six direct lookups, the included view lookup and its nested
        // bind have succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
