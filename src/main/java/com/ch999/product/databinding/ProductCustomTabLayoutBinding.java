/*
 * Gives typed access to five children of the custom tab layout: three TextViews, an ImageView and
 * a LinearLayout that the video image and text names suggest belong together. inflate creates the
 * hierarchy and hands its root to bind. bind finds every child by id and only then constructs the
 * binding. A binding can therefore be used without null checks, and bind also accepts a view
 * inflated elsewhere, provided its top-level view is a LinearLayout.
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

/**
 * A view binding class for the view
 * at res/layout/product_custom_tab_layout.xml.
 */
@SuppressWarnings("all")
public final class ProductCustomTabLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; callers use that instead of this field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tabPictureText;

    @NonNull
    public final TextView tabProductDetail;

    @NonNull
    public final ImageView tabVideoImg;

    @NonNull
    public final LinearLayout tabVideoLayout;

    @NonNull
    public final TextView tabVideoText;

    /**
     * Private, so bind's lookups are the only path to an instance.
     */
    private ProductCustomTabLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tabPictureText, @NonNull TextView tabProductDetail,
            @NonNull ImageView tabVideoImg, @NonNull LinearLayout tabVideoLayout,
            @NonNull TextView tabVideoText) {
        this.rootView = rootView;
        this.tabPictureText = tabPictureText;
        this.tabProductDetail = tabProductDetail;
        this.tabVideoImg = tabVideoImg;
        this.tabVideoLayout = tabVideoLayout;
        this.tabVideoText = tabVideoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductCustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductCustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root, which bind expects,
        // rather than parent.
        View root = inflater.inflate(R.layout.product_custom_tab_layout, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductCustomTabLayoutBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the field whose view is missing.
        int id;
        String missingId;
        missingId: {
            // Lookups run in this order. If several ids are missing, the exception names only the
            // first, so tabPictureText is reported before tabVideoText.
            id = R.id.tab_picture_text;
            missingId = "tabPictureText";
            TextView tabPictureText = rootView.findViewById(id);
            if (tabPictureText == null) {
                break missingId;
            }

            id = R.id.tab_product_detail;
            missingId = "tabProductDetail";
            TextView tabProductDetail = rootView.findViewById(id);
            if (tabProductDetail == null) {
                break missingId;
            }

            id = R.id.tab_video_img;
            missingId = "tabVideoImg";
            ImageView tabVideoImg = rootView.findViewById(id);
            if (tabVideoImg == null) {
                break missingId;
            }

            id = R.id.tab_video_layout;
            missingId = "tabVideoLayout";
            // findViewById's generic result is cast to the local type, so a view of a different
            // class under this id throws ClassCastException instead of returning null.
            LinearLayout tabVideoLayout = rootView.findViewById(id);
            if (tabVideoLayout == null) {
                break missingId;
            }

            id = R.id.tab_video_text;
            missingId = "tabVideoText";
            TextView tabVideoText = rootView.findViewById(id);
            if (tabVideoText == null) {
                break missingId;
            }

            // A top-level view that is not a LinearLayout throws ClassCastException at this cast.
            return new ProductCustomTabLayoutBinding((LinearLayout) rootView, tabPictureText,
                    tabProductDetail, tabVideoImg, tabVideoLayout, tabVideoText);
        }
        // The message uses the field name, for example "Missing required view with ID:
        // tabVideoText".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
