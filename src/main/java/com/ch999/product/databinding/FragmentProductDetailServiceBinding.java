/*
 * Binds the product-detail after-sales layout, a ScrollView root plus a LinearLayout, a nested
 * ScrollView and a CustomWebView, all required. inflate creates
 * R.layout.fragment_product_detail_service, and bind looks the children up in that order. When
 * several are absent, the exception reports only the first missing one.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.ch999.product.customize.CustomWebView;

/**
 * 商品详情售后tab界面
 */
public final class FragmentProductDetailServiceBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * 保养门店
     */
    @NonNull
    public final LinearLayout llMaintainStation;

    /**
     * Kept apart from rootView in the fields, but findViewById also matches the root itself, so
     * both refer to one object if the root carries the scrollview id.
     */
    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final CustomWebView wv;

    private FragmentProductDetailServiceBinding(@NonNull ScrollView rootView,
                                                @NonNull LinearLayout llMaintainStation,
                                                @NonNull ScrollView scrollview, @NonNull CustomWebView wv) {
        this.rootView = rootView;
        this.llMaintainStation = llMaintainStation;
        this.scrollview = scrollview;
        this.wv = wv;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductDetailServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductDetailServiceBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView below attaches the root once.
        View root = inflater.inflate(R.layout.fragment_product_detail_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductDetailServiceBinding bind(@NonNull View rootView) {
        // idName holds the field name of the view currently being looked up
        int id;
        String idName;
        missingId:
        {
            id = R.id.ll_maintain_station;
            idName = "llMaintainStation";
            LinearLayout llMaintainStation = rootView.findViewById(id);
            if (llMaintainStation == null) {
                break missingId;
            }

            // Reached only if ll_maintain_station was found; a tree holding just the web view
            // fails at the first lookup and reports "llMaintainStation", not "scrollview".
            id = R.id.scrollview;
            idName = "scrollview";
            ScrollView scrollview = rootView.findViewById(id);
            if (scrollview == null) {
                break missingId;
            }

            // The R.id.wv constant is also used by another layout, but findViewById searches only
            // beneath this root, so a view with that id elsewhere in the window is never picked
            // up.
            id = R.id.wv;
            idName = "wv";
            CustomWebView wv = rootView.findViewById(id);
            if (wv == null) {
                break missingId;
            }

            // The root cast is the last possible failure; all three children are non-null by this
            // point.
            return new FragmentProductDetailServiceBinding((ScrollView) rootView, llMaintainStation, scrollview, wv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
