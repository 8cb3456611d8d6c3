/*
 * Gives typed access to the views of the item_appointment_layout layout: a LinearLayout root and
 * nine children, each held as a field so callers need no repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind finds each child by its resource ID in a fixed
 * order and calls the private constructor only when all nine are present. The fields are final and
 * set once, so a binding describes only the tree it was bound to; a different inflated tree needs
 * its own bind call.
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

public final class ItemAppointmentLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather
     * than the plain View the interface asks for.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivProduct;

    @NonNull
    public final LinearLayout llHandleButton;

    @NonNull
    public final TextView tvDeleteBooking;

    @NonNull
    public final TextView tvGoBuy;

    @NonNull
    public final TextView tvJoinCart;

    @NonNull
    public final TextView tvProductMessage;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvProductStatus;

    @NonNull
    public final TextView tvSubscribeTime;

    /**
     * Private, so bind is the only way to get an instance, and bind has already checked every
     * argument for null before calling it.
     */
    private ItemAppointmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
            @NonNull LinearLayout llHandleButton, @NonNull TextView tvDeleteBooking,
            @NonNull TextView tvGoBuy, @NonNull TextView tvJoinCart, @NonNull TextView tvProductMessage,
            @NonNull TextView tvProductName, @NonNull TextView tvProductStatus,
            @NonNull TextView tvSubscribeTime) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.llHandleButton = llHandleButton;
        this.tvDeleteBooking = tvDeleteBooking;
        this.tvGoBuy = tvGoBuy;
        this.tvJoinCart = tvJoinCart;
        this.tvProductMessage = tvProductMessage;
        this.tvProductName = tvProductName;
        this.tvProductStatus = tvProductStatus;
        this.tvSubscribeTime = tvSubscribeTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppointmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container to build layout parameters from and
        // the root's layout attributes in the XML are not applied until some later addView
        // supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppointmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag given to the inflater is always false, because with true it would return
        // the parent instead of the new root and bind would search the wrong view. The parent is
        // still passed so the root gets layout parameters that match it.
        View root = inflater.inflate(R.layout.item_appointment_layout, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps the returned root the new item; calling with attachToParent
            // true and a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppointmentLayoutBinding bind(@NonNull View rootView) {
        // Each failed lookup records the name of the missing view and leaves the block.
        int id;
        String missingId;
        missingId: {
            // Lookups run in field order and the first gap ends the search: if iv_product is found
            // but ll_handle_button is not, the message reads "Missing required view with ID:
            // llHandleButton" and the seven later views are never looked up. A view with the right
            // ID but another class throws ClassCastException instead.
            id = R.id.iv_product;
            ImageView ivProduct = (ImageView) rootView.findViewById(id);
            if (ivProduct == null) {
                missingId = "ivProduct";
                break missingId;
            }

            id = R.id.ll_handle_button;
            LinearLayout llHandleButton = (LinearLayout) rootView.findViewById(id);
            if (llHandleButton == null) {
                missingId = "llHandleButton";
                break missingId;
            }

            id = R.id.tv_delete_booking;
            TextView tvDeleteBooking = (TextView) rootView.findViewById(id);
            if (tvDeleteBooking == null) {
                missingId = "tvDeleteBooking";
                break missingId;
            }

            id = R.id.tv_go_buy;
            TextView tvGoBuy = (TextView) rootView.findViewById(id);
            if (tvGoBuy == null) {
                missingId = "tvGoBuy";
                break missingId;
            }

            id = R.id.tv_join_cart;
            TextView tvJoinCart = (TextView) rootView.findViewById(id);
            if (tvJoinCart == null) {
                missingId = "tvJoinCart";
                break missingId;
            }

            id = R.id.tv_product_message;
            TextView tvProductMessage = (TextView) rootView.findViewById(id);
            if (tvProductMessage == null) {
                missingId = "tvProductMessage";
                break missingId;
            }

            id = R.id.tv_product_name;
            TextView tvProductName = (TextView) rootView.findViewById(id);
            if (tvProductName == null) {
                missingId = "tvProductName";
                break missingId;
            }

            id = R.id.tv_product_status;
            TextView tvProductStatus = (TextView) rootView.findViewById(id);
            if (tvProductStatus == null) {
                missingId = "tvProductStatus";
                break missingId;
            }

            id = R.id.tv_subscribe_time;
            TextView tvSubscribeTime = (TextView) rootView.findViewById(id);
            if (tvSubscribeTime == null) {
                missingId = "tvSubscribeTime";
                break missingId;
            }

            // The root itself must be a LinearLayout; any other root class throws
            // ClassCastException here even after all nine children were found.
            return new ItemAppointmentLayoutBinding((LinearLayout) rootView, ivProduct,
                    llHandleButton, tvDeleteBooking, tvGoBuy, tvJoinCart, tvProductMessage,
                    tvProductName, tvProductStatus, tvSubscribeTime);
        }
        // Reached only through a break, so missingId is always assigned when the message is built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
