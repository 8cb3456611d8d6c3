/*
 * Binds the item_product_activity_info layout, a ConstraintLayout root with twelve descendants
 * found by ID: one nested ConstraintLayout, four LinearLayouts and seven TextViews. inflate
 * creates the tree from the resource and passes its root to bind. bind resolves each ID in field
 * order and builds the binding only if none is missing, otherwise it throws NullPointerException
 * naming the first gap. The result keeps the root and all twelve views in final fields, so one
 * lookup pass serves every later access.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductActivityInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found by R.id.layout_product_activity, separate from rootView, which is
     * the tree's own root and is reached only through getRoot.
     */
    @NonNull
    public final ConstraintLayout layoutProductActivity;

    @NonNull
    public final LinearLayout llOldForNew;

    @NonNull
    public final LinearLayout llPromotion;

    @NonNull
    public final LinearLayout llWhiteBill;

    /**
     * promotion and llPromotion are distinct fields, bound from R.id.promotion and
     * R.id.ll_promotion; both are required, and either one missing fails bind.
     */
    @NonNull
    public final LinearLayout promotion;

    @NonNull
    public final TextView tvOldForNewDesc;

    @NonNull
    public final TextView tvOldForNewLocal;

    @NonNull
    public final TextView tvOldForNewTitle;

    @NonNull
    public final TextView tvProductActivity;

    /**
     * whiteBill is a TextView, while the similarly named llWhiteBill is a LinearLayout; the two
     * are bound from different IDs.
     */
    @NonNull
    public final TextView whiteBill;

    @NonNull
    public final TextView whiteBillTag;

    @NonNull
    public final TextView whiteBillTitle;

    /**
     * Private and called only from bind after every lookup has succeeded, which is why each field
     * can be marked NonNull. The arguments must match the field order, since eleven of them share
     * a type with another argument.
     */
    private ItemProductActivityInfoBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ConstraintLayout layoutProductActivity,
                                           @NonNull LinearLayout llOldForNew, @NonNull LinearLayout llPromotion,
                                           @NonNull LinearLayout llWhiteBill, @NonNull LinearLayout promotion,
                                           @NonNull TextView tvOldForNewDesc, @NonNull TextView tvOldForNewLocal,
                                           @NonNull TextView tvOldForNewTitle, @NonNull TextView tvProductActivity,
                                           @NonNull TextView whiteBill, @NonNull TextView whiteBillTag,
                                           @NonNull TextView whiteBillTitle) {
        this.rootView = rootView;
        this.layoutProductActivity = layoutProductActivity;
        this.llOldForNew = llOldForNew;
        this.llPromotion = llPromotion;
        this.llWhiteBill = llWhiteBill;
        this.promotion = promotion;
        this.tvOldForNewDesc = tvOldForNewDesc;
        this.tvOldForNewLocal = tvOldForNewLocal;
        this.tvOldForNewTitle = tvOldForNewTitle;
        this.tvProductActivity = tvProductActivity;
        this.whiteBill = whiteBill;
        this.whiteBillTag = whiteBillTag;
        this.whiteBillTitle = whiteBillTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so no attaching happens and the root has no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on: the inflater returns root rather than parent, and the
        // attach step below adds it by hand, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.item_product_activity_info, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; with a null parent this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductActivityInfoBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the exception names the first missing view.
        String missingId;
        // Each step first records the field name and then looks up its ID; breaking leaves the
        // last recorded name in missingId for the throw below.
        missingId: {
            missingId = "layoutProductActivity";
            // findViewById searches the whole tree under rootView, so the nested ConstraintLayout
            // is found at any depth.
            ConstraintLayout layoutProductActivity = rootView.findViewById(R.id.layout_product_activity);
            if (layoutProductActivity == null) {
                break missingId;
            }

            missingId = "llOldForNew";
            LinearLayout llOldForNew = rootView.findViewById(R.id.ll_old_for_new);
            if (llOldForNew == null) {
                break missingId;
            }

            missingId = "llPromotion";
            LinearLayout llPromotion = rootView.findViewById(R.id.ll_promotion);
            if (llPromotion == null) {
                break missingId;
            }

            missingId = "llWhiteBill";
            LinearLayout llWhiteBill = rootView.findViewById(R.id.ll_white_bill);
            if (llWhiteBill == null) {
                break missingId;
            }

            missingId = "promotion";
            LinearLayout promotion = rootView.findViewById(R.id.promotion);
            if (promotion == null) {
                break missingId;
            }

            missingId = "tvOldForNewDesc";
            TextView tvOldForNewDesc = rootView.findViewById(R.id.tv_old_for_new_desc);
            if (tvOldForNewDesc == null) {
                break missingId;
            }

            missingId = "tvOldForNewLocal";
            TextView tvOldForNewLocal = rootView.findViewById(R.id.tv_old_for_new_local);
            if (tvOldForNewLocal == null) {
                break missingId;
            }

            missingId = "tvOldForNewTitle";
            TextView tvOldForNewTitle = rootView.findViewById(R.id.tv_old_for_new_title);
            if (tvOldForNewTitle == null) {
                break missingId;
            }

            missingId = "tvProductActivity";
            TextView tvProductActivity = rootView.findViewById(R.id.tv_product_activity);
            if (tvProductActivity == null) {
                break missingId;
            }

            missingId = "whiteBill";
            TextView whiteBill = rootView.findViewById(R.id.white_bill);
            if (whiteBill == null) {
                break missingId;
            }

            missingId = "whiteBillTag";
            TextView whiteBillTag = rootView.findViewById(R.id.white_bill_tag);
            if (whiteBillTag == null) {
                break missingId;
            }

            missingId = "whiteBillTitle";
            TextView whiteBillTitle = rootView.findViewById(R.id.white_bill_title);
            if (whiteBillTitle == null) {
                break missingId;
            }

            // Casting rootView to ConstraintLayout throws ClassCastException if bind is given a
            // view of another type, such as one of the children.
            return new ItemProductActivityInfoBinding((ConstraintLayout) rootView, layoutProductActivity, llOldForNew,
                    llPromotion, llWhiteBill, promotion, tvOldForNewDesc, tvOldForNewLocal, tvOldForNewTitle,
                    tvProductActivity, whiteBill, whiteBillTag, whiteBillTitle);
        }
        // The message names the field, not the resource: a layout without R.id.white_bill_tag
        // fails with "...ID: whiteBillTag", provided every earlier ID was found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
