/*
 * Gives typed access to the stub_product_detail_config layout, a LinearLayout root with two
 * TextViews, tvContent and tvTitle. inflate builds the tree and passes it to bind, which finds
 * both views and builds the binding, or throws naming the first one missing.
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

public final class StubProductDetailConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private StubProductDetailConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StubProductDetailConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubProductDetailConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns this layout's root rather than the parent. With
        // attachToParent true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.stub_product_detail_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubProductDetailConfigBinding bind(@NonNull View rootView) {
        String missingId;
        // tvContent is checked before tvTitle, so if both are absent the message is "Missing
        // required view with ID: tvContent".
        missingId: {
            missingId = "tvContent";
            TextView tvContent = rootView.findViewById(R.id.tvContent);
            if (tvContent == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires the root itself to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new StubProductDetailConfigBinding((LinearLayout) rootView, tvContent, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
