/*
 * Binds the item_product_search_list_grid layout, a product cell whose root is an RCRelativeLayout
 * with twenty-six looked-up children. These are twelve TextViews, two ImageViews, five
 * LinearLayouts, a RelativeLayout, two FlowLayouts, two HorizontalScrollViews, a CheckedTextView
 * and one untyped View. bind finds each child by ID in a single chain and throws a
 * NullPointerException naming the first absent field; otherwise it passes all of them to the
 * private constructor. Both inflate overloads end in bind and getRoot returns the stored root, so
 * callers read views straight from the public final fields.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.product.R;
import com.gcssloop.widget.RCRelativeLayout;

/**
 * Instances come only from bind, because the constructor is private. Each public field is final
 * and assigned once there, so a holder cannot be re-pointed at other views after creation.
 */
public final class ItemProductSearchListGridBinding implements ViewBinding {

    /**
     * Found by R.id.bargain and cast to TextView. Like every view field in this class it is
     * non-null, because bind throws before construction when any lookup returns null.
     */
    public final TextView bargain;

    /**
     * A CheckedTextView, which implements Checkable, so a checked state is held on the view
     * itself; bind casts the view found under btn_contrast to this class.
     */
    public final CheckedTextView btnContrast;

    /**
     * The only field typed as plain View. bind stores the btn_contrast_hook result without any
     * cast, so any widget class under that ID is accepted.
     */
    public final View btnContrastHook;

    public final TextView byStage;

    public final TextView consult;

    public final TextView ershou;

    public final TextView evaluate;

    /**
     * hsvTag is cast to HorizontalScrollView, and so is llEvaluate whatever its prefix suggests.
     * Changing either widget's class in the layout means changing the field type and the cast in
     * bind together.
     */
    public final HorizontalScrollView hsvTag;

    /**
     * FlowLayout comes from com.ch999.jiujibase.view, not the Android framework; listDiscountTag
     * and listPriceAndTag are both cast to it in bind.
     */
    public final FlowLayout listDiscountTag;

    public final FlowLayout listPriceAndTag;

    public final HorizontalScrollView llEvaluate;

    /**
     * Bound from R.id.llPrice, an ID written in camel case unlike most IDs here, so searching the
     * resources for ll_price will not find it. llRank follows the same pattern.
     */
    public final LinearLayout llPrice;

    public final LinearLayout llRank;

    public final ImageView productImage;

    public final TextView productName;

    public final TextView productPrice;

    public final ImageView productPromotionImage;

    /**
     * productTag is a LinearLayout container, separate from the two FlowLayout tag lists; bind
     * casts the product_tag view to LinearLayout.
     */
    public final LinearLayout productTag;

    public final TextView rank;

    /**
     * Typed as the framework RelativeLayout found under rl_product, whereas rootView is typed as
     * RCRelativeLayout from com.gcssloop.widget.
     */
    public final RelativeLayout rlProduct;

    /**
     * Private; callers reach it only through getRoot, which returns it as RCRelativeLayout because
     * bind casts the root argument to that class.
     */
    private final RCRelativeLayout rootView;

    public final TextView stageInfo;

    public final LinearLayout stageLayout;

    public final LinearLayout subsidy;

    /**
     * These last three fields are also the last three lookups in bind. A layout missing one of
     * them still runs all twenty-three earlier lookups before the exception.
     */
    public final TextView tvIsAppPrice;

    public final TextView tvProductStatus;

    public final TextView tvStockName;

    /**
     * Takes the root first, then the twenty-six children in alphabetical field order, and bind
     * passes them in exactly this order. Many parameters share a type such as TextView, so
     * swapping two in the call would still compile and bind the wrong views. Adding a view means
     * updating the parameter list, the assignments and the call in bind together.
     */
    private ItemProductSearchListGridBinding(RCRelativeLayout rootView, TextView bargain, CheckedTextView btnContrast, View btnContrastHook, TextView byStage, TextView consult, TextView ershou, TextView evaluate, HorizontalScrollView hsvTag, FlowLayout listDiscountTag, FlowLayout listPriceAndTag, HorizontalScrollView llEvaluate, LinearLayout llPrice, LinearLayout llRank, ImageView productImage, TextView productName, TextView productPrice, ImageView productPromotionImage, LinearLayout productTag, TextView rank, RelativeLayout rlProduct, TextView stageInfo, LinearLayout stageLayout, LinearLayout subsidy, TextView tvIsAppPrice, TextView tvProductStatus, TextView tvStockName) {
        this.rootView = rootView;
        this.bargain = bargain;
        this.btnContrast = btnContrast;
        this.btnContrastHook = btnContrastHook;
        this.byStage = byStage;
        this.consult = consult;
        this.ershou = ershou;
        this.evaluate = evaluate;
        this.hsvTag = hsvTag;
        this.listDiscountTag = listDiscountTag;
        this.listPriceAndTag = listPriceAndTag;
        this.llEvaluate = llEvaluate;
        this.llPrice = llPrice;
        this.llRank = llRank;
        this.productImage = productImage;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productPromotionImage = productPromotionImage;
        this.productTag = productTag;
        this.rank = rank;
        this.rlProduct = rlProduct;
        this.stageInfo = stageInfo;
        this.stageLayout = stageLayout;
        this.subsidy = subsidy;
        this.tvIsAppPrice = tvIsAppPrice;
        this.tvProductStatus = tvProductStatus;
        this.tvStockName = tvStockName;
    }

    /**
     * Walks a nested if-else chain, one level per child, in the same alphabetical order as the
     * fields. Each level either records the missing field name and falls out to the single throw
     * at the end, or goes one level deeper; only the innermost branch returns. For example, if the
     * layout lacks both consult and tvStockName, the chain stops at consult and the message reads
     * "Missing required view with ID: consult".
     */
    public static ItemProductSearchListGridBinding bind(View rootView) {
        // Every path that reaches the throw assigns this, since each else branch either assigns or
        // returns. That meets Java's definite-assignment rule without an initializer.
        String missingId;
        // findViewById searches rootView and all its descendants, so an ID placed anywhere in the
        // inflated tree is found. A view of the wrong class throws ClassCastException here rather
        // than the NullPointerException at the end.
        TextView bargain = (TextView) rootView.findViewById(R.id.bargain);
        if (bargain == null) {
            missingId = "bargain";
        } else {
            CheckedTextView btnContrast = (CheckedTextView) rootView.findViewById(R.id.btn_contrast);
            if (btnContrast == null) {
                missingId = "btnContrast";
            } else {
                // There is no cast on this lookup, so only absence can make it fail.
                View btnContrastHook = rootView.findViewById(R.id.btn_contrast_hook);
                if (btnContrastHook == null) {
                    missingId = "btnContrastHook";
                } else {
                    TextView byStage = (TextView) rootView.findViewById(R.id.by_stage);
                    if (byStage == null) {
                        missingId = "byStage";
                    } else {
                        TextView consult = (TextView) rootView.findViewById(R.id.consult);
                        if (consult == null) {
                            missingId = "consult";
                        } else {
                            TextView ershou = (TextView) rootView.findViewById(R.id.ershou);
                            if (ershou == null) {
                                missingId = "ershou";
                            } else {
                                TextView evaluate = (TextView) rootView.findViewById(R.id.evaluate);
                                if (evaluate == null) {
                                    missingId = "evaluate";
                                } else {
                                    HorizontalScrollView hsvTag = (HorizontalScrollView) rootView.findViewById(R.id.hsv_tag);
                                    if (hsvTag == null) {
                                        missingId = "hsvTag";
                                    } else {
                                        // Both tag lists are checked separately, so the message
                                        // tells which of the two FlowLayouts is absent.
                                        FlowLayout listDiscountTag = (FlowLayout) rootView.findViewById(R.id.list_discount_tag);
                                        if (listDiscountTag == null) {
                                            missingId = "listDiscountTag";
                                        } else {
                                            FlowLayout listPriceAndTag = (FlowLayout) rootView.findViewById(R.id.list_price_and_tag);
                                            if (listPriceAndTag == null) {
                                                missingId = "listPriceAndTag";
                                            } else {
                                                HorizontalScrollView llEvaluate = (HorizontalScrollView) rootView.findViewById(R.id.ll_evaluate);
                                                if (llEvaluate == null) {
                                                    missingId = "llEvaluate";
                                                } else {
                                                    LinearLayout llPrice = (LinearLayout) rootView.findViewById(R.id.llPrice);
                                                    if (llPrice == null) {
                                                        missingId = "llPrice";
                                                    } else {
                                                        LinearLayout llRank = (LinearLayout) rootView.findViewById(R.id.llRank);
                                                        if (llRank == null) {
                                                            missingId = "llRank";
                                                        } else {
                                                            ImageView productImage = (ImageView) rootView.findViewById(R.id.product_image);
                                                            if (productImage == null) {
                                                                missingId = "productImage";
                                                            } else {
                                                                TextView productName = (TextView) rootView.findViewById(R.id.product_name);
                                                                if (productName == null) {
                                                                    missingId = "productName";
                                                                } else {
                                                                    TextView productPrice = (TextView) rootView.findViewById(R.id.product_price);
                                                                    if (productPrice == null) {
                                                                        missingId = "productPrice";
                                                                    } else {


                                                                        // productPromotionImage and productImage are both
                                                                        // ImageViews under different IDs, so swapping them
                                                                        // in the constructor call would compile yet show
                                                                        // each image in the other's place.
                                                                        ImageView productPromotionImage = (ImageView) rootView.findViewById(R.id.product_promotion_image);
                                                                        if (productPromotionImage == null) {
                                                                            missingId = "productPromotionImage";
                                                                        } else {
                                                                            LinearLayout productTag = (LinearLayout) rootView.findViewById(R.id.product_tag);
                                                                            if (productTag == null) {
                                                                                missingId = "productTag";
                                                                            } else {
                                                                                TextView rank = (TextView) rootView.findViewById(R.id.rank);
                                                                                if (rank == null) {
                                                                                    missingId = "rank";
                                                                                } else {
                                                                                    RelativeLayout rlProduct = (RelativeLayout) rootView.findViewById(R.id.rl_product);
                                                                                    if (rlProduct == null) {
                                                                                        missingId = "rlProduct";
                                                                                    } else {
                                                                                        TextView stageInfo = (TextView) rootView.findViewById(R.id.stage_info);
                                                                                        if (stageInfo == null) {
                                                                                            missingId = "stageInfo";
                                                                                        } else {
                                                                                            LinearLayout stageLayout = (LinearLayout) rootView.findViewById(R.id.stage_layout);
                                                                                            if (stageLayout == null) {
                                                                                                missingId = "stageLayout";
                                                                                            } else {
                                                                                                LinearLayout subsidy = (LinearLayout) rootView.findViewById(R.id.subsidy);
                                                                                                if (subsidy == null) {
                                                                                                    missingId = "subsidy";
                                                                                                } else
                                                                                                {
                                                                                                    // The resource name keeps its mixed case,
                                                                                                    // tv_isAppPrice, while the field becomes
                                                                                                    // tvIsAppPrice, the name used in the error message.
                                                                                                    TextView tvIsAppPrice = (TextView) rootView.findViewById(R.id
                                                                                                            .tv_isAppPrice);
                                                                                                    if (tvIsAppPrice == null) {
                                                                                                        missingId = "tvIsAppPrice";
                                                                                                    } else {
                                                                                                        TextView tvProductStatus = (TextView) rootView.findViewById(R.id
                                                                                                                .tv_product_status);
                                                                                                        if (tvProductStatus == null) {
                                                                                                            missingId = "tvProductStatus";
                                                                                                        } else {
                                                                                                            TextView tvStockName = (TextView) rootView.findViewById(R.id
                                                                                                                    .tv_stock_name);
                                                                                                            if (tvStockName == null) {
                                                                                                                missingId = "tvStockName";
                                                                                                            } else {
                                                                                                                // Reached only when all twenty-six lookups
                                                                                                                // succeeded. The root is cast to RCRelativeLayout
                                                                                                                // here, after the children, so a root of another
                                                                                                                // class fails with ClassCastException only at this
                                                                                                                // point.
                                                                                                                return new ItemProductSearchListGridBinding((RCRelativeLayout) rootView, bargain, btnContrast, btnContrastHook, byStage, consult, ershou, evaluate, hsvTag, listDiscountTag, listPriceAndTag, llEvaluate, llPrice, llRank, productImage, productName, productPrice, productPromotionImage, productTag, rank, rlProduct, stageInfo, stageLayout, subsidy, tvIsAppPrice, tvProductStatus, tvStockName);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the twenty-six failing branches. The message carries the field name,
        // such as tvStockName, not the resource name tv_stock_name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Shorthand for inflating with no parent and no attachment. With a null parent the inflater
     * has nothing to build layout params from, so the root's layout_ attributes from the XML are
     * dropped.
     */
    public static ItemProductSearchListGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params even when attachToParent is false. When attachToParent is
     * true, parent must be non-null, since addView is called on it directly.
     */
    public static ItemProductSearchListGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than parent, which bind needs in order to cast it to RCRelativeLayout.
        View root = inflater.inflate(R.layout.item_product_search_list_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child still throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Narrows the ViewBinding return type to RCRelativeLayout, so callers get the concrete root
     * without casting.
     */
    @Override
    public RCRelativeLayout getRoot() {
        return this.rootView;
    }
}
