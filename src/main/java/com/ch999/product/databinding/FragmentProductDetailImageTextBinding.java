/*
 * Binds the product-detail image-text layout, whose ScrollView root holds one required
 * CustomWebView found by R.id.wv; inflate creates the tree and bind checks that child and wraps
 * both.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.ch999.product.customize.CustomWebView;

public final class FragmentProductDetailImageTextBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomWebView wv;

    private FragmentProductDetailImageTextBinding(@NonNull ScrollView rootView, @NonNull CustomWebView wv) {
        this.rootView = rootView;
        this.wv = wv;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductDetailImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductDetailImageTextBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attaching is left to
        // addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_product_detail_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductDetailImageTextBinding bind(@NonNull View rootView) {
        // idName holds the field name of the view currently being looked up
        int id;
        String idName;
        missingId:
        {
            id = R.id.wv;
            idName = "wv";
            // findViewById searches the root and all of its descendants, so this succeeds at any
            // depth below the ScrollView.
            CustomWebView wv = rootView.findViewById(id);
            if (wv == null) {
                break missingId;
            }

            // With only one lookup, reaching here means wv was found; a root that is not a
            // ScrollView fails at this cast instead.
            return new FragmentProductDetailImageTextBinding((ScrollView) rootView, wv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
