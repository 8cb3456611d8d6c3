/*
 * Exposes three ImageViews of the image gallery layout, whose top-level view is a FrameLayout. The
 * inflate overloads create the hierarchy and always finish in bind. bind looks up each image by id
 * and builds the binding only when all three exist, otherwise it throws. A caller therefore either
 * gets a fully populated binding or an exception naming the first absent view.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

/**
 * A view binding class for the view
 * at res/layout/product_image_gallery_activity.xml.
 */
@SuppressWarnings("all")
public final class ProductImageGalleryActivityBinding implements ViewBinding {
    /**
     * Private; getRoot returns it as a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageViewAdv;

    @NonNull
    public final ImageView zhezhao;

    /**
     * Reached only from bind, after every view passed has been checked as non-null.
     */
    private ProductImageGalleryActivityBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageView, @NonNull ImageView imageViewAdv,
            @NonNull ImageView zhezhao) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageViewAdv = imageViewAdv;
        this.zhezhao = zhezhao;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductImageGalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductImageGalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root that bind needs.
        View root = inflater.inflate(R.layout.product_image_gallery_activity, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductImageGalleryActivityBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the field whose view is missing.
        int id;
        String missingId;
        missingId: {
            // Checked in declaration order; if imageView and zhezhao are both absent, only
            // "imageView" is reported.
            id = R.id.imageView;
            missingId = "imageView";
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView_adv;
            missingId = "imageViewAdv";
            ImageView imageViewAdv = rootView.findViewById(id);
            if (imageViewAdv == null) {
                break missingId;
            }

            id = R.id.zhezhao;
            missingId = "zhezhao";
            ImageView zhezhao = rootView.findViewById(id);
            if (zhezhao == null) {
                break missingId;
            }

            // Throws ClassCastException if the top-level view is not a FrameLayout.
            return new ProductImageGalleryActivityBinding((FrameLayout) rootView, imageView,
                    imageViewAdv, zhezhao);
        }
        // Uses the field name, not the resource id name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
