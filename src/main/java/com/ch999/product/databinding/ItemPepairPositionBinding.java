/*
 * Binds the item_pepair_position layout. inflate builds the view tree from that resource and
 * passes its root to bind, which looks up eight child views by ID and hands them, with the root,
 * to the private constructor. Callers then read the children from public final fields and the
 * whole tree from getRoot, so each lookup happens once. bind either returns a binding with every
 * child set or throws, so no instance holds a null child. The root must be a ConstraintLayout,
 * because bind casts it to that type.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;

public final class ItemPepairPositionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextImageView btCallPhone;

    @NonNull
    public final TextImageView btNavigate;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextImageView textBusnissHours;

    @NonNull
    public final TextImageView textPepairAddress;

    @NonNull
    public final AppCompatTextView textPepairName;

    @NonNull
    public final TextImageView textPepairPhone;

    @NonNull
    public final AppCompatTextView textStoreDistance;

    /**
     * Private, so bind is the only place that creates an instance, and every argument has already
     * passed a null check there.
     */
    private ItemPepairPositionBinding(@NonNull ConstraintLayout rootView, @NonNull TextImageView btCallPhone,
                                      @NonNull TextImageView btNavigate, @NonNull View line,
                                      @NonNull TextImageView textBusnissHours, @NonNull TextImageView textPepairAddress,
                                      @NonNull AppCompatTextView textPepairName, @NonNull TextImageView textPepairPhone,
                                      @NonNull AppCompatTextView textStoreDistance) {
        this.rootView = rootView;
        this.btCallPhone = btCallPhone;
        this.btNavigate = btNavigate;
        this.line = line;
        this.textBusnissHours = textBusnissHours;
        this.textPepairAddress = textPepairAddress;
        this.textPepairName = textPepairName;
        this.textPepairPhone = textPepairPhone;
        this.textStoreDistance = textStoreDistance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPepairPositionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached; the caller must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPepairPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater always gets false here, even when attachToParent is true. parent is still
        // used to build the root's layout params, and attaching is done below, because the
        // inflater would return parent instead of root if it attached, and bind needs the root.
        View root = inflater.inflate(R.layout.item_pepair_position, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; a null parent reaches this
            // call and throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPepairPositionBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the exception names the first missing view.
        String missingId;
        // Labeled block: each failed lookup breaks out to the throw after it, and success returns
        // from inside, so the throw is reached only through a break.
        missingId: {
            missingId = "btCallPhone";
            TextImageView btCallPhone = rootView.findViewById(R.id.bt_call_phone);
            if (btCallPhone == null) {
                break missingId;
            }

            missingId = "btNavigate";
            TextImageView btNavigate = rootView.findViewById(R.id.bt_navigate);
            if (btNavigate == null) {
                break missingId;
            }

            missingId = "line";
            View line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }

            missingId = "textBusnissHours";
            TextImageView textBusnissHours = rootView.findViewById(R.id.text_busnissHours);
            if (textBusnissHours == null) {
                break missingId;
            }

            missingId = "textPepairAddress";
            TextImageView textPepairAddress = rootView.findViewById(R.id.text_pepair_address);
            if (textPepairAddress == null) {
                break missingId;
            }

            missingId = "textPepairName";
            AppCompatTextView textPepairName = rootView.findViewById(R.id.text_pepair_name);
            if (textPepairName == null) {
                break missingId;
            }

            missingId = "textPepairPhone";
            TextImageView textPepairPhone = rootView.findViewById(R.id.text_pepair_phone);
            if (textPepairPhone == null) {
                break missingId;
            }

            missingId = "textStoreDistance";
            AppCompatTextView textStoreDistance = rootView.findViewById(R.id.textStoreDistance);
            if (textStoreDistance == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed in is not a ConstraintLayout,
            // for example when bind is given a child view instead of the layout root.
            return new ItemPepairPositionBinding((ConstraintLayout) rootView, btCallPhone, btNavigate, line,
                    textBusnissHours, textPepairAddress, textPepairName, textPepairPhone, textStoreDistance);
        }
        // The message carries the field name, not the resource name: a layout without
        // R.id.text_busnissHours ends the message with "textBusnissHours".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
