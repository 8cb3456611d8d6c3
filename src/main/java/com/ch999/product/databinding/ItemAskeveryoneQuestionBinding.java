/*
 * Binds the item_askeveryone_question layout, whose LinearLayout root holds the llNullAsk
 * container and the tvCount and tvTitle text views. The inflate overloads build the tree and pass
 * it to bind, which resolves the three children in order and throws NullPointerException at the
 * first one missing.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemAskeveryoneQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llNullAsk;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvTitle;

    private ItemAskeveryoneQuestionBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llNullAsk, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llNullAsk = llNullAsk;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAskeveryoneQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAskeveryoneQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added by hand below, so the binding's root is the item
        // rather than the parent.
        View root = inflater.inflate(R.layout.item_askeveryone_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAskeveryoneQuestionBinding bind(@NonNull View rootView) {
        // Each failed lookup records the name of the missing view and leaves the block.
        int id;
        String missingId;
        missingId: {
            // Checked in the order llNullAsk, tvCount, tvTitle; if both tvCount and tvTitle are
            // absent, only tvCount is named, because the block is left at the first gap.
            id = R.id.ll_nullAsk;
            LinearLayout llNullAsk = (LinearLayout) rootView.findViewById(id);
            if (llNullAsk == null) {
                missingId = "llNullAsk";
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = (TextView) rootView.findViewById(id);
            if (tvCount == null) {
                missingId = "tvCount";
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                missingId = "tvTitle";
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemAskeveryoneQuestionBinding((LinearLayout) rootView, llNullAsk, tvCount,
                    tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
