/*
 * Gives typed access to the video item layout: two ImageViews and a FrameLayout inside a
 * RelativeLayout root. Both inflate overloads funnel into bind. bind resolves each child and
 * constructs the binding only if all three are present. R.id.imageView_adv is also looked up by
 * the gallery binding, but each bind searches only the hierarchy it is given, so the two never
 * collide.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

/**
 * A view binding class for the view
 * at res/layout/product_item_video.xml.
 */
@SuppressWarnings("all")
public final class ProductItemVideoBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageViewAdv;

    @NonNull
    public final ImageView productPlayBtn;

    @NonNull
    public final FrameLayout videoContainer;

    /**
     * Only bind constructs instances, so no field can be null.
     */
    private ProductItemVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageViewAdv, @NonNull ImageView productPlayBtn,
            @NonNull FrameLayout videoContainer) {
        this.rootView = rootView;
        this.imageViewAdv = imageViewAdv;
        this.productPlayBtn = productPlayBtn;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item's own root rather than parent.
        View root = inflater.inflate(R.layout.product_item_video, parent, false);
        // When attaching, parent must not be null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductItemVideoBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the field whose view is missing.
        int id;
        String missingId;
        missingId: {
            // Lookups stop at the first absent view, which is the one the exception names.
            id = R.id.imageView_adv;
            missingId = "imageViewAdv";
            ImageView imageViewAdv = rootView.findViewById(id);
            if (imageViewAdv == null) {
                break missingId;
            }

            id = R.id.product_play_btn;
            missingId = "productPlayBtn";
            ImageView productPlayBtn = rootView.findViewById(id);
            if (productPlayBtn == null) {
                break missingId;
            }

            id = R.id.video_container;
            missingId = "videoContainer";
            // findViewById's result is cast to FrameLayout here, so a view of another class under
            // this id throws ClassCastException rather than being reported as missing.
            FrameLayout videoContainer = rootView.findViewById(id);
            if (videoContainer == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout as the layout's top-level view.
            return new ProductItemVideoBinding((RelativeLayout) rootView, imageViewAdv,
                    productPlayBtn, videoContainer);
        }
        // The message carries the field name, for example "Missing required view with ID:
        // videoContainer".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
