/*
 * Builds the route bundle from the fragment's detailStatic inside call, then starts the
 * "product_appointment" route through MDRouters with the fragment's activity.
 */
package com.ch999.product.view.fragment;

import android.net.Uri;
import android.os.Bundle;

import com.gardevex.mylib.Routers.MDRouters;

import rx.functions.Action1;

/**
 * On a true result, opens the appointment screen with the current product, expecting a result
 * under request code 10024.
 */
class OpenAppointmentAfterLogin implements Action1<Boolean> {
    final ProductDetailFragment fragment;

    OpenAppointmentAfterLogin(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    public void call(Boolean loggedIn) {
        if (loggedIn) {
            Bundle bundle = new Bundle();
            // Each value is read when the result arrives, so it matches the product shown at that
            // moment.
            bundle.putString("productImg", this.fragment.detailStatic.getImagePath());
            // Name and SKU are joined by a space and URI-encoded so the routed value survives as
            // one string.
            bundle.putString("productName", Uri.encode(this.fragment.detailStatic.getProductName() + " " + this.fragment.detailStatic.getSkuName()));
            // ppid is passed as a string because the bundle carries only string extras here.
            bundle.putString("ppid", this.fragment.detailStatic.getPpid() + "");
            // The product's profile is sent as the appointment message.
            bundle.putString("appointMessage", this.fragment.detailStatic.getProfile());
            // getActivity is also read at this moment, not when the callback was built.
            new MDRouters.Builder().bind(bundle).build("product_appointment").requestCode(10024).create(this.fragment.getActivity()).go();
        }
    }
}
