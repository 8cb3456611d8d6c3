/*
 * Wraps the radiobutton_product_spec layout, whose root is a single RadioButton and the only view
 * this binding holds. inflate builds it and passes it to bind, which checks it for null and casts
 * it.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class RadiobuttonProductSpecBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    private RadiobuttonProductSpecBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static RadiobuttonProductSpecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadiobuttonProductSpecBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radiobutton_product_spec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadiobuttonProductSpecBinding bind(@NonNull View rootView) {
        // No child lookups run here, so this check is what turns a null argument into a
        // NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view given is not a RadioButton.
        return new RadiobuttonProductSpecBinding((RadioButton) rootView);
    }
}
