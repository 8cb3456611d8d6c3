/*
 * Binds the search-history operation row, a LinearLayout holding a delete icon and a delete panel
 * with "delete all" and "finish" text views. bind resolves the four children in a fixed order,
 * stops at the first one it cannot find and reports it by field name. The inflate overloads
 * produce the view and then delegate to bind, so every instance has all four references set.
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

public final class ItemSearchHistoryOperationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIshoDelete;

    @NonNull
    public final LinearLayout llIshoDeleteView;

    @NonNull
    public final TextView tvIshoDeleteAll;

    @NonNull
    public final TextView tvIshoDeleteFinish;

    private ItemSearchHistoryOperationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIshoDelete, @NonNull LinearLayout llIshoDeleteView,
            @NonNull TextView tvIshoDeleteAll, @NonNull TextView tvIshoDeleteFinish) {
        this.rootView = rootView;
        this.ivIshoDelete = ivIshoDelete;
        this.llIshoDeleteView = llIshoDeleteView;
        this.tvIshoDeleteAll = tvIshoDeleteAll;
        this.tvIshoDeleteFinish = tvIshoDeleteFinish;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the row; attaching is done afterwards
        // by addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_search_history_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryOperationBinding bind(@NonNull View rootView) {
        // Each step sets missingId before its lookup, so the name that is thrown always matches
        // the step that failed.
        String missingId;
        missingId: {
            missingId = "ivIshoDelete";
            ImageView ivIshoDelete = (ImageView) rootView.findViewById(R.id.iv_isho_delete);
            if (ivIshoDelete == null) {
                break missingId;
            }

            missingId = "llIshoDeleteView";
            // Resource ids here mix snake and camel case, for example ll_isho_deleteView, while
            // the reported name is the field name llIshoDeleteView.
            LinearLayout llIshoDeleteView = (LinearLayout) rootView.findViewById(R.id.ll_isho_deleteView);
            if (llIshoDeleteView == null) {
                break missingId;
            }

            missingId = "tvIshoDeleteAll";
            TextView tvIshoDeleteAll = (TextView) rootView.findViewById(R.id.tv_isho_deleteAll);
            if (tvIshoDeleteAll == null) {
                break missingId;
            }

            missingId = "tvIshoDeleteFinish";
            TextView tvIshoDeleteFinish = (TextView) rootView.findViewById(R.id.tv_isho_deleteFinish);
            if (tvIshoDeleteFinish == null) {
                break missingId;
            }

            // Only reached after all four lookups return non-null views; the root must be a
            // LinearLayout or the cast throws.
            return new ItemSearchHistoryOperationBinding((LinearLayout) rootView, ivIshoDelete,
                    llIshoDeleteView, tvIshoDeleteAll, tvIshoDeleteFinish);
        }
        // Example: if ll_isho_deleteView exists but tv_isho_deleteAll does not, the message is
        // "Missing required view with ID: tvIshoDeleteAll" and tv_isho_deleteFinish is never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
