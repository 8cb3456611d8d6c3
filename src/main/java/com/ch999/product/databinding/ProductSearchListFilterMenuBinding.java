/*
 * Gives typed access to the views of the product_search_list_filter_menu layout: a LinearLayout
 * root holding twenty child views. Among them are the filter and classify RecyclerViews, the
 * lowest and highest EditTexts, the reset and confirm TextViews and several LinearLayout sections.
 * Each inflate overload builds the tree and passes it to bind, which may also be called on a tree
 * inflated elsewhere. bind finds each required view in a fixed order and builds the binding only
 * if all are present; otherwise it throws, naming the first missing one. The object only holds
 * references and sets no state on the views.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

/**
 * 更多
 */
public final class ProductSearchListFilterMenuBinding implements ViewBinding {
    /**
     * Set to the view passed to bind and returned by getRoot. bind casts it to LinearLayout, so
     * the layout's top element must be one, or binding fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 分类
     */
    @NonNull
    public final TextView category;

    /**
     * 当前选中的目录
     */
    @NonNull
    public final TextView checkedCate;

    /**
     * 确认
     */
    @NonNull
    public final TextView confirm;

    /**
     * 筛选列表
     */
    @NonNull
    public final RecyclerView filterList;

    /**
     * 输入的最高值
     */
    @NonNull
    public final EditText highest;

    /**
     * 背景
     */
    @NonNull
    public final View ivBg;

    /**
     * 分类型号
     */
    @NonNull
    public final LinearLayout llCateModel;

    /**
     * This section's ids use two spellings, camel case such as R.id.llCateModelChecked and snake
     * case such as R.id.ll_cate_normal. bind looks each up by its exact id, so renaming one in the
     * layout without changing bind makes binding throw.
     */
    @NonNull
    public final LinearLayout llCateModelChecked;

    @NonNull
    public final LinearLayout llCateModelTitle;

    @NonNull
    public final LinearLayout llCateNormal;

    @NonNull
    public final LinearLayout llCateTitle;

    /**
     * 分类区域
     */
    @NonNull
    public final LinearLayout llClassify;

    /**
     * 推荐分类布局
     */
    @NonNull
    public final LinearLayout llRecommendCate;

    @NonNull
    public final LinearLayout llRight;

    /**
     * 输入的最低值
     */
    @NonNull
    public final EditText lowest;

    /**
     * 重置
     */
    @NonNull
    public final TextView reset;

    /**
     * rvClassify and filterList are separate RecyclerViews. The binding attaches no adapter or
     * layout manager to either, so that is left to the code holding it.
     */
    @NonNull
    public final RecyclerView rvClassify;

    @NonNull
    public final TextView tvCateModelChecked;

    @NonNull
    public final TextView tvCateModelChose;

    @NonNull
    public final TextView tvClassifyTitle;

    /**
     * Private and called only from bind once every lookup has succeeded, so no field of a built
     * instance is null.
     */
    private ProductSearchListFilterMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView category,
            @NonNull TextView checkedCate, @NonNull TextView confirm, @NonNull RecyclerView filterList,
            @NonNull EditText highest, @NonNull View ivBg, @NonNull LinearLayout llCateModel,
            @NonNull LinearLayout llCateModelChecked, @NonNull LinearLayout llCateModelTitle,
            @NonNull LinearLayout llCateNormal, @NonNull LinearLayout llCateTitle, @NonNull LinearLayout llClassify,
            @NonNull LinearLayout llRecommendCate, @NonNull LinearLayout llRight, @NonNull EditText lowest,
            @NonNull TextView reset, @NonNull RecyclerView rvClassify, @NonNull TextView tvCateModelChecked,
            @NonNull TextView tvCateModelChose, @NonNull TextView tvClassifyTitle) {
        this.rootView = rootView;
        this.category = category;
        this.checkedCate = checkedCate;
        this.confirm = confirm;
        this.filterList = filterList;
        this.highest = highest;
        this.ivBg = ivBg;
        this.llCateModel = llCateModel;
        this.llCateModelChecked = llCateModelChecked;
        this.llCateModelTitle = llCateModelTitle;
        this.llCateNormal = llCateNormal;
        this.llCateTitle = llCateTitle;
        this.llClassify = llClassify;
        this.llRecommendCate = llRecommendCate;
        this.llRight = llRight;
        this.lowest = lowest;
        this.reset = reset;
        this.rvClassify = rvClassify;
        this.tvCateModelChecked = tvCateModelChecked;
        this.tvCateModelChose = tvCateModelChose;
        this.tvClassifyTitle = tvClassifyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout parameters and is not
     * attached. The caller adds getRoot wherever it is shown.
     */
    @NonNull
    public static ProductSearchListFilterMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductSearchListFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can create layout parameters suited to it. Attach
        // is false so that inflate returns this layout's root instead of the parent, and addView
        // then attaches it by hand. When attachToParent is true, parent must be non-null, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.product_search_list_filter_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only searches rootView and its descendants with findViewById, so it also works on a tree
     * inflated by other means.
     */
    @NonNull
    public static ProductSearchListFilterMenuBinding bind(@NonNull View rootView) {
        String missingId;
        // Each step stores a name in missingId, looks up one view and breaks out of this labeled
        // block on null. Steps follow field order, so if both highest and lowest were absent, the
        // message would name highest, which is checked first.
        missingId: {
            missingId = "category";
            TextView category = rootView.findViewById(R.id.category);
            if (category == null) {
                break missingId;
            }

            missingId = "checkedCate";
            TextView checkedCate = rootView.findViewById(R.id.checkedCate);
            if (checkedCate == null) {
                break missingId;
            }

            missingId = "confirm";
            TextView confirm = rootView.findViewById(R.id.confirm);
            if (confirm == null) {
                break missingId;
            }

            // The stored name is the Java field name, not the id: filterList is looked up as
            // R.id.filter_list.
            missingId = "filterList";
            RecyclerView filterList = rootView.findViewById(R.id.filter_list);
            if (filterList == null) {
                break missingId;
            }

            missingId = "highest";
            EditText highest = rootView.findViewById(R.id.highest);
            if (highest == null) {
                break missingId;
            }

            missingId = "ivBg";
            View ivBg = rootView.findViewById(R.id.iv_bg);
            if (ivBg == null) {
                break missingId;
            }

            missingId = "llCateModel";
            LinearLayout llCateModel = rootView.findViewById(R.id.ll_cate_model);
            if (llCateModel == null) {
                break missingId;
            }

            missingId = "llCateModelChecked";
            LinearLayout llCateModelChecked = rootView.findViewById(R.id.llCateModelChecked);
            if (llCateModelChecked == null) {
                break missingId;
            }

            missingId = "llCateModelTitle";
            LinearLayout llCateModelTitle = rootView.findViewById(R.id.llCateModelTitle);
            if (llCateModelTitle == null) {
                break missingId;
            }

            missingId = "llCateNormal";
            LinearLayout llCateNormal = rootView.findViewById(R.id.ll_cate_normal);
            if (llCateNormal == null) {
                break missingId;
            }

            missingId = "llCateTitle";
            LinearLayout llCateTitle = rootView.findViewById(R.id.llCateTitle);
            if (llCateTitle == null) {
                break missingId;
            }

            missingId = "llClassify";
            LinearLayout llClassify = rootView.findViewById(R.id.ll_classify);
            if (llClassify == null) {
                break missingId;
            }

            missingId = "llRecommendCate";
            LinearLayout llRecommendCate = rootView.findViewById(R.id.llRecommendCate);
            if (llRecommendCate == null) {
                break missingId;
            }

            missingId = "llRight";
            LinearLayout llRight = rootView.findViewById(R.id.ll_right);
            if (llRight == null) {
                break missingId;
            }

            missingId = "lowest";
            EditText lowest = rootView.findViewById(R.id.lowest);
            if (lowest == null) {
                break missingId;
            }

            missingId = "reset";
            TextView reset = rootView.findViewById(R.id.reset);
            if (reset == null) {
                break missingId;
            }

            missingId = "rvClassify";
            RecyclerView rvClassify = rootView.findViewById(R.id.rv_classify);
            if (rvClassify == null) {
                break missingId;
            }

            missingId = "tvCateModelChecked";
            TextView tvCateModelChecked = rootView.findViewById(R.id.tvCateModelChecked);
            if (tvCateModelChecked == null) {
                break missingId;
            }

            missingId = "tvCateModelChose";
            TextView tvCateModelChose = rootView.findViewById(R.id.tvCateModelChose);
            if (tvCateModelChose == null) {
                break missingId;
            }

            missingId = "tvClassifyTitle";
            TextView tvClassifyTitle = rootView.findViewById(R.id.tv_classify_title);
            if (tvClassifyTitle == null) {
                break missingId;
            }

            // Reached only when all twenty lookups found a view.
            return new ProductSearchListFilterMenuBinding((LinearLayout) rootView, category, checkedCate, confirm,
                    filterList, highest, ivBg, llCateModel, llCateModelChecked, llCateModelTitle, llCateNormal,
                    llCateTitle, llClassify, llRecommendCate, llRight, lowest, reset, rvClassify, tvCateModelChecked,
                    tvCateModelChose, tvClassifyTitle);
        }
        // Reached only through a break, so missingId holds the name set just before the failed
        // lookup, giving for example "Missing required view with ID: reset".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
