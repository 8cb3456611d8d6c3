/*
 * Binds R.layout.item_product_recommand_accessories, keeping its LinearLayout root and three
 * children: an ImageView, a nested LinearLayout and a TextView. inflate creates the tree and
 * forwards it to bind. bind resolves the ids in field order and either returns a binding with
 * every field set or throws a NullPointerException carrying the first missing field's name.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductRecommandAccessoriesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnRecommandClose;

    /**
     * findViewById also checks the root's own id. If the root carried
     * ll_product_recommand_content, this field would be the root itself.
     */
    @NonNull
    public final LinearLayout llProductRecommandContent;

    @NonNull
    public final TextView tvProductRecommandTitle;

    private ItemProductRecommandAccessoriesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnRecommandClose,
            @NonNull LinearLayout llProductRecommandContent,
            @NonNull TextView tvProductRecommandTitle) {
        this.rootView = rootView;
        this.btnRecommandClose = btnRecommandClose;
        this.llProductRecommandContent = llProductRecommandContent;
        this.tvProductRecommandTitle = tvProductRecommandTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductRecommandAccessoriesBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Returns a detached root; the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductRecommandAccessoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_recommand_accessories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductRecommandAccessoriesBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view can be reported.
        String missingId;
        // Each search covers the whole subtree under rootView, including rootView itself. A break
        // leaves missingId at the field being searched, for example "llProductRecommandContent"
        // when only that id is missing.
        missingId: {
            missingId = "btnRecommandClose";
            ImageView btnRecommandClose = rootView.findViewById(R.id.btn_recommand_close);
            if (btnRecommandClose == null) {
                break missingId;
            }

            missingId = "llProductRecommandContent";
            LinearLayout llProductRecommandContent =
                    rootView.findViewById(R.id.ll_product_recommand_content);
            if (llProductRecommandContent == null) {
                break missingId;
            }

            missingId = "tvProductRecommandTitle";
            TextView tvProductRecommandTitle =
                    rootView.findViewById(R.id.tv_product_recommand_title);
            if (tvProductRecommandTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null. The root must be a
            // LinearLayout for the cast to succeed.
            return new ItemProductRecommandAccessoriesBinding((LinearLayout) rootView,
                    btnRecommandClose, llProductRecommandContent, tvProductRecommandTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
