/*
 * Gives typed access to the views of the product_search_list_filter_menu2 layout: a LinearLayout
 * root with thirteen child views, four of them RecyclerViews. Instances come only from the static
 * methods. Each inflate overload builds the view tree and passes it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks up every required view and either hands them all
 * to the private constructor or throws, naming the first one it could not find. The binding only
 * holds these references; it sets no listeners, text or adapters.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

/**
 * 更多筛选2级
 */
public final class ProductSearchListFilterMenu2Binding implements ViewBinding {
    /**
     * Set to the view given to bind and returned by getRoot. bind casts it to LinearLayout, so the
     * layout's top element must be one, or binding fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 返回按钮
     */
    @NonNull
    public final ImageView backmenu2;

    /**
     * 确认按钮
     */
    @NonNull
    public final TextView confirmMenu2;

    /**
     * 背景
     */
    @NonNull
    public final View ivBg;

    @NonNull
    public final LinearLayout llRight2;

    /**
     * 重置按钮
     */
    @NonNull
    public final TextView resetMenu2;

    @NonNull
    public final RelativeLayout rlCateModelMenu2;

    /**
     * 品牌列表
     */
    @NonNull
    public final RecyclerView rvBrandMenu2;

    /**
     * 目录列表
     */
    @NonNull
    public final RecyclerView rvCategoryMenu2;

    /**
     * 产品列表
     */
    @NonNull
    public final RecyclerView rvProductMenu2;

    @NonNull
    public final RecyclerView rvmenu2;

    /**
     * 标题
     */
    @NonNull
    public final TextView titleMenu2;

    /**
     * 热门型号
     */
    @NonNull
    public final TextView tvHotModelMenu2;

    /**
     * 不限品牌
     */
    @NonNull
    public final TextView tvUnlimitedBrandsMenu2;

    /**
     * Private and called only from bind after every lookup has succeeded, so once an instance
     * exists none of its fields is null.
     */
    private ProductSearchListFilterMenu2Binding(@NonNull LinearLayout rootView, @NonNull ImageView backmenu2,
            @NonNull TextView confirmMenu2, @NonNull View ivBg, @NonNull LinearLayout llRight2,
            @NonNull TextView resetMenu2, @NonNull RelativeLayout rlCateModelMenu2,
            @NonNull RecyclerView rvBrandMenu2, @NonNull RecyclerView rvCategoryMenu2,
            @NonNull RecyclerView rvProductMenu2, @NonNull RecyclerView rvmenu2, @NonNull TextView titleMenu2,
            @NonNull TextView tvHotModelMenu2, @NonNull TextView tvUnlimitedBrandsMenu2) {
        this.rootView = rootView;
        this.backmenu2 = backmenu2;
        this.confirmMenu2 = confirmMenu2;
        this.ivBg = ivBg;
        this.llRight2 = llRight2;
        this.resetMenu2 = resetMenu2;
        this.rlCateModelMenu2 = rlCateModelMenu2;
        this.rvBrandMenu2 = rvBrandMenu2;
        this.rvCategoryMenu2 = rvCategoryMenu2;
        this.rvProductMenu2 = rvProductMenu2;
        this.rvmenu2 = rvmenu2;
        this.titleMenu2 = titleMenu2;
        this.tvHotModelMenu2 = tvHotModelMenu2;
        this.tvUnlimitedBrandsMenu2 = tvUnlimitedBrandsMenu2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * added anywhere. The caller must attach getRoot itself.
     */
    @NonNull
    public static ProductSearchListFilterMenu2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductSearchListFilterMenu2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed so the inflater can build layout parameters for that
        // container type. Attach stays false so that inflate returns this layout's root rather
        // than the parent, and addView then attaches it by hand. With attachToParent true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.product_search_list_filter_menu2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that contains these ids, since it only searches rootView and its
     * descendants with findViewById.
     */
    @NonNull
    public static ProductSearchListFilterMenu2Binding bind(@NonNull View rootView) {
        String missingId;
        // Each step records a name in missingId, looks the view up and breaks out of this labeled
        // block on null. Steps run in field order, so if both confirmMenu2 and rvmenu2 were
        // absent, the message would name confirmMenu2 only.
        missingId: {
            missingId = "backmenu2";
            ImageView backmenu2 = rootView.findViewById(R.id.backmenu2);
            if (backmenu2 == null) {
                break missingId;
            }

            // The recorded name is the Java field name, not the resource id: confirmMenu2 is
            // looked up as R.id.confirm_menu2.
            missingId = "confirmMenu2";
            TextView confirmMenu2 = rootView.findViewById(R.id.confirm_menu2);
            if (confirmMenu2 == null) {
                break missingId;
            }

            missingId = "ivBg";
            View ivBg = rootView.findViewById(R.id.iv_bg);
            if (ivBg == null) {
                break missingId;
            }

            missingId = "llRight2";
            LinearLayout llRight2 = rootView.findViewById(R.id.ll_right2);
            if (llRight2 == null) {
                break missingId;
            }

            missingId = "resetMenu2";
            TextView resetMenu2 = rootView.findViewById(R.id.reset_menu2);
            if (resetMenu2 == null) {
                break missingId;
            }

            missingId = "rlCateModelMenu2";
            RelativeLayout rlCateModelMenu2 = rootView.findViewById(R.id.rl_cate_model_menu2);
            if (rlCateModelMenu2 == null) {
                break missingId;
            }

            missingId = "rvBrandMenu2";
            RecyclerView rvBrandMenu2 = rootView.findViewById(R.id.rv_brand_menu2);
            if (rvBrandMenu2 == null) {
                break missingId;
            }

            missingId = "rvCategoryMenu2";
            RecyclerView rvCategoryMenu2 = rootView.findViewById(R.id.rv_category_menu2);
            if (rvCategoryMenu2 == null) {
                break missingId;
            }

            missingId = "rvProductMenu2";
            RecyclerView rvProductMenu2 = rootView.findViewById(R.id.rv_product_menu2);
            if (rvProductMenu2 == null) {
                break missingId;
            }

            missingId = "rvmenu2";
            RecyclerView rvmenu2 = rootView.findViewById(R.id.rvmenu2);
            if (rvmenu2 == null) {
                break missingId;
            }

            missingId = "titleMenu2";
            TextView titleMenu2 = rootView.findViewById(R.id.title_menu2);
            if (titleMenu2 == null) {
                break missingId;
            }

            missingId = "tvHotModelMenu2";
            TextView tvHotModelMenu2 = rootView.findViewById(R.id.tv_hot_model_menu2);
            if (tvHotModelMenu2 == null) {
                break missingId;
            }

            missingId = "tvUnlimitedBrandsMenu2";
            TextView tvUnlimitedBrandsMenu2 = rootView.findViewById(R.id.tv_Unlimited_brands_menu2);
            if (tvUnlimitedBrandsMenu2 == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view.
            return new ProductSearchListFilterMenu2Binding((LinearLayout) rootView, backmenu2, confirmMenu2, ivBg,
                    llRight2, resetMenu2, rlCateModelMenu2, rvBrandMenu2, rvCategoryMenu2, rvProductMenu2, rvmenu2,
                    titleMenu2, tvHotModelMenu2, tvUnlimitedBrandsMenu2);
        }
        // Reached only through a break, so missingId holds the name set just before the failed
        // lookup, for example "Missing required view with ID: ivBg".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
