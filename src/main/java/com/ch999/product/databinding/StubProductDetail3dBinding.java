/*
 * Wraps the stub_product_detail_3d layout, whose root is a single TextView and the only view this
 * binding holds. inflate builds it, and bind checks it for null and casts it.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class StubProductDetail3dBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private StubProductDetail3dBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static StubProductDetail3dBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubProductDetail3dBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.stub_product_detail_3d, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubProductDetail3dBinding bind(@NonNull View rootView) {
        // No child lookups run, so this check is what turns a null argument into a
        // NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the view given is a TextView.
        return new StubProductDetail3dBinding((TextView) rootView);
    }
}
