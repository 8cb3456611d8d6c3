/*
 * Holds typed references to the views of the item_product_search_list_linear layout, so callers
 * use fields instead of repeated ID lookups. Either inflate overload builds the view tree from
 * that layout and passes it to bind. bind finds each of the 25 required child views by ID, casts
 * each to its declared type and hands them all to the private constructor. bind also works alone
 * on a view tree inflated elsewhere. Every field is final, so an instance always refers to the
 * tree it was bound to.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.product.R;
import com.gcssloop.widget.RCRelativeLayout;

/**
 * Implements ViewBinding so code that only knows the interface can still get the root view through
 * getRoot.
 */
public final class ItemProductSearchListLinearBinding implements ViewBinding {
    /**
     * The view passed to bind, typed as RelativeLayout because bind casts it to that class; this
     * is the view callers add to a hierarchy.
     */
    private final RelativeLayout rootView;
    /**
     * Each public field below holds the descendant found under its matching R.id in bind. None is
     * null after construction, because bind throws before calling the constructor if any lookup
     * returns null.
     */
    public final TextView bargain;
    public final CheckedTextView btnContrast;
    public final TextView byStage;
    public final TextView consult;
    public final TextView ershou;
    public final TextView evaluate;
    public final HorizontalScrollView hsvTag;
    /**
     * FlowLayout here is the class from com.ch999.jiujibase.view. The layout must declare that
     * class, or a subclass, at both list_discount_tag and list_price_and_tag, or bind's casts
     * fail.
     */
    public final FlowLayout listDiscountTag;
    public final FlowLayout listPriceAndTag;
    public final LinearLayout llPrice;
    public final LinearLayout llRank;
    public final LinearLayout llTopRightContent;
    public final ImageView productImage;
    public final TextView productName;
    public final TextView productPrice;
    public final ImageView productPromotionImage;
    public final LinearLayout productTag;
    public final TextView rank;
    public final RCRelativeLayout rlProduct;
    public final TextView stageInfo;
    public final LinearLayout stageLayout;
    public final LinearLayout subsidy;
    public final TextView tvIsAppPrice;
    public final TextView tvProductStatus;
    public final TextView tvStockName;

    /**
     * Returns the same root instance on every call. The covariant RelativeLayout return type
     * spares callers a cast from View.
     */
    @Override
    @NonNull
    public final RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private so instances come only from bind, which has already checked every argument. The
     * constructor itself only stores references and performs no checks.
     */
    private ItemProductSearchListLinearBinding(@NonNull RelativeLayout rootView, @NonNull TextView bargain, @NonNull CheckedTextView btnContrast, @NonNull TextView byStage, @NonNull TextView consult, @NonNull TextView ershou, @NonNull TextView evaluate, @NonNull HorizontalScrollView hsvTag, @NonNull FlowLayout listDiscountTag, @NonNull FlowLayout listPriceAndTag, @NonNull LinearLayout llPrice, @NonNull LinearLayout llRank, @NonNull LinearLayout llTopRightContent, @NonNull ImageView productImage, @NonNull TextView productName, @NonNull TextView productPrice, @NonNull ImageView productPromotionImage, @NonNull LinearLayout productTag, @NonNull TextView rank, @NonNull RCRelativeLayout rlProduct, @NonNull TextView stageInfo, @NonNull LinearLayout stageLayout, @NonNull LinearLayout subsidy, @NonNull TextView tvIsAppPrice, @NonNull TextView tvProductStatus, @NonNull TextView tvStockName) {
        this.rootView = rootView;
        this.bargain = bargain;
        this.btnContrast = btnContrast;
        this.byStage = byStage;
        this.consult = consult;
        this.ershou = ershou;
        this.evaluate = evaluate;
        this.hsvTag = hsvTag;
        this.listDiscountTag = listDiscountTag;
        this.listPriceAndTag = listPriceAndTag;
        this.llPrice = llPrice;
        this.llRank = llRank;
        this.llTopRightContent = llTopRightContent;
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
     * Inflates with no parent, so the inflater builds no LayoutParams from the root's layout_
     * attributes. Prefer the three-argument overload when the parent container is known.
     */
    @NonNull
    public static ItemProductSearchListLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductSearchListLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot so inflate returns the layout's own root rather than
        // parent. A non-null parent still supplies LayoutParams for that root. Attaching, if
        // requested, happens on the next lines.
        View root = inflater.inflate(R.layout.item_product_search_list_linear, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly. Because the view is added before bind runs, a missing-ID exception leaves
            // it already attached.
            parent.addView(root);
        }
        // Delegates to bind, so inflating and binding an existing tree apply the same checks and
        // fail the same way.
        return bind(root);
    }

    /**
     * Looks up the 25 IDs in a fixed order, each lookup nested inside the previous success, and
     * returns a binding only when all are found. The first null result skips the remaining lookups
     * and records that field's name. Example: if bargain and btnContrast are found but
     * R.id.by_stage is absent, the NullPointerException reads "Missing required view with ID:
     * byStage". A view of the wrong class fails its cast with ClassCastException instead.
     */
    @NonNull
    public static ItemProductSearchListLinearBinding bind(@NonNull View rootView) {
        // Every failing branch assigns this before control reaches the throw, so it is always set
        // when the exception is built.
        String missingId;
        // findViewById checks rootView itself and all its descendants, so the IDs need not belong
        // to direct children. If an ID occurs more than once, the first match found is used.
        TextView bargain = (TextView) rootView.findViewById(R.id.bargain);
        if (bargain != null) {
            CheckedTextView btnContrast = (CheckedTextView) rootView.findViewById(R.id.btn_contrast);
            if (btnContrast != null) {
                TextView byStage = (TextView) rootView.findViewById(R.id.by_stage);
                if (byStage != null) {
                    TextView consult = (TextView) rootView.findViewById(R.id.consult);
                    if (consult != null) {
                        TextView ershou = (TextView) rootView.findViewById(R.id.ershou);
                        if (ershou != null) {
                            TextView evaluate = (TextView) rootView.findViewById(R.id.evaluate);
                            if (evaluate != null) {
                                HorizontalScrollView hsvTag = (HorizontalScrollView) rootView.findViewById(R.id.hsv_tag);
                                if (hsvTag != null) {
                                    FlowLayout listDiscountTag = (FlowLayout) rootView.findViewById(R.id.list_discount_tag);
                                    if (listDiscountTag != null) {
                                        FlowLayout listPriceAndTag = (FlowLayout) rootView.findViewById(R.id.list_price_and_tag);
                                        if (listPriceAndTag != null) {
                                            // llPrice and llRank use camelCase resource IDs,
                                            // unlike most IDs here. Renaming them in the layout
                                            // must keep R.id.llPrice and R.id.llRank matching
                                            // exactly.
                                            LinearLayout llPrice = (LinearLayout) rootView.findViewById(R.id.llPrice);
                                            if (llPrice != null) {
                                                LinearLayout llRank = (LinearLayout) rootView.findViewById(R.id.llRank);
                                                if (llRank != null) {
                                                    LinearLayout llTopRightContent = (LinearLayout) rootView.findViewById(R.id.ll_top_right_content);
                                                    if (llTopRightContent != null) {
                                                        ImageView productImage = (ImageView) rootView.findViewById(R.id.product_image);
                                                        if (productImage != null) {
                                                            TextView productName = (TextView) rootView.findViewById(R.id.product_name);
                                                            if (productName != null) {
                                                                TextView productPrice = (TextView) rootView.findViewById(R.id.product_price);
                                                                if (productPrice != null) {
                                                                    ImageView productPromotionImage = (ImageView) rootView.findViewById(R.id.product_promotion_image);
                                                                    if (productPromotionImage != null) {
                                                                        LinearLayout productTag = (LinearLayout) rootView.findViewById(R.id.product_tag);
                                                                        if (productTag != null) {
                                                                            TextView rank = (TextView) rootView.findViewById(R.id.rank);
                                                                            if (rank != null) {
                                                                                // rlProduct must be an RCRelativeLayout from
                                                                                // com.gcssloop.widget, or a subclass. A plain
                                                                                // RelativeLayout at rl_product fails this cast.
                                                                                RCRelativeLayout rlProduct = (RCRelativeLayout) rootView.findViewById(R.id.rl_product);
                                                                                if (rlProduct != null) {
                                                                                    TextView stageInfo = (TextView) rootView.findViewById(R.id.stage_info);
                                                                                    if (stageInfo != null) {
                                                                                        LinearLayout stageLayout = (LinearLayout) rootView.findViewById(R.id.stage_layout);
                                                                                        if (stageLayout != null) {
                                                                                            LinearLayout subsidy = (LinearLayout) rootView.findViewById(R.id.subsidy);
                                                                                            if (subsidy != null) {
                                                                                                // The resource ID tv_isAppPrice mixes cases, while
                                                                                                // the field and the error text use tvIsAppPrice.
                                                                                                TextView tvIsAppPrice = (TextView) rootView.findViewById(R.id.tv_isAppPrice);
                                                                                                if (tvIsAppPrice != null) {
                                                                                                    TextView tvProductStatus = (TextView) rootView.findViewById(R.id.tv_product_status);
                                                                                                    if (tvProductStatus != null) {
                                                                                                        TextView tvStockName = (TextView) rootView.findViewById(R.id.tv_stock_name);
                                                                                                        if (tvStockName != null) {
                                                                                                            // The root is cast to RelativeLayout only here,
                                                                                                            // after all 25 children are found. A root of another
                                                                                                            // class therefore fails with ClassCastException only
                                                                                                            // once every ID check has passed.
                                                                                                            return new ItemProductSearchListLinearBinding((RelativeLayout) rootView, bargain, btnContrast, byStage, consult, ershou, evaluate, hsvTag, listDiscountTag, listPriceAndTag, llPrice, llRank, llTopRightContent, productImage, productName, productPrice, productPromotionImage, productTag, rank, rlProduct, stageInfo, stageLayout, subsidy, tvIsAppPrice, tvProductStatus, tvStockName);
                                                                                                        }
                                                                                                        // Reached only when every lookup but the last has
                                                                                                        // succeeded. Each else branch going outward names
                                                                                                        // the lookup one step earlier in the order.
                                                                                                        missingId = "tvStockName";
                                                                                                    } else {
                                                                                                        missingId = "tvProductStatus";
                                                                                                    }
                                                                                                } else {
                                                                                                    missingId = "tvIsAppPrice";
                                                                                                }
                                                                                            } else {
                                                                                                missingId = "subsidy";
                                                                                            }
                                                                                        } else {
                                                                                            missingId = "stageLayout";
                                                                                        }
                                                                                    } else {
                                                                                        missingId = "stageInfo";
                                                                                    }
                                                                                } else {
                                                                                    missingId = "rlProduct";
                                                                                }
                                                                            } else {
                                                                                missingId = "rank";
                                                                            }
                                                                        } else {
                                                                            missingId = "productTag";
                                                                        }
                                                                    } else {
                                                                        missingId = "productPromotionImage";
                                                                    }
                                                                } else {
                                                                    missingId = "productPrice";
                                                                }
                                                            } else {
                                                                missingId = "productName";
                                                            }
                                                        } else {
                                                            missingId = "productImage";
                                                        }
                                                    } else {
                                                        missingId = "llTopRightContent";
                                                    }
                                                } else {
                                                    missingId = "llRank";
                                                }
                                            } else {
                                                missingId = "llPrice";
                                            }
                                        } else {
                                            missingId = "listPriceAndTag";
                                        }
                                    } else {
                                        missingId = "listDiscountTag";
                                    }
                                } else {
                                    missingId = "hsvTag";
                                }
                            } else {
                                missingId = "evaluate";
                            }
                        } else {
                            missingId = "ershou";
                        }
                    } else {
                        missingId = "consult";
                    }
                } else {
                    missingId = "byStage";
                }
            } else {
                missingId = "btnContrast";
            }
        } else {
            missingId = "bargain";
        }
        // The message carries the field name, not the resource name. For example "tvStockName"
        // means R.id.tv_stock_name is absent, so match the name against bind's lookups to find the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
