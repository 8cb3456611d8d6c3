/*
 * Wraps the stub_product_detail_advertisement layout, whose root is a single ImageView and the
 * only view this binding holds. inflate builds it and optionally adds it to a parent, and bind
 * checks and casts it.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class StubProductDetailAdvertisementBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private StubProductDetailAdvertisementBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static StubProductDetailAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubProductDetailAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stub_product_detail_advertisement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubProductDetailAdvertisementBinding bind(@NonNull View rootView) {
        // With no child lookups to fail first, this check turns a null argument into a
        // NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the view given is an ImageView.
        return new StubProductDetailAdvertisementBinding((ImageView) rootView);
    }
}
