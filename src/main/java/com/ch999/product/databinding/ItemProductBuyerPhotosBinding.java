/*
 * Binds the item_product_buyer_photos layout, a LinearLayout root holding a LinearLayout, a
 * RecyclerView and a TextView found by ID. inflate builds the tree and hands its root to bind.
 * bind returns a binding only when all three lookups succeed, and otherwise throws
 * NullPointerException naming the first one missing. The RecyclerView is only referenced, so its
 * adapter and layout manager must be set by the caller.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductBuyerPhotosBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buyerPhotosTitle;

    /**
     * Stored as found: bind gives it no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView listBuyerPhotos;

    @NonNull
    public final TextView tvBuyerPhotosCount;

    private ItemProductBuyerPhotosBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout buyerPhotosTitle,
                                          @NonNull RecyclerView listBuyerPhotos,
                                          @NonNull TextView tvBuyerPhotosCount) {
        this.rootView = rootView;
        this.buyerPhotosTitle = buyerPhotosTitle;
        this.listBuyerPhotos = listBuyerPhotos;
        this.tvBuyerPhotosCount = tvBuyerPhotosCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductBuyerPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no container layout params and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductBuyerPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // parent is passed only for layout params, with attachment forced off so the inflater
        // returns the root itself for bind.
        View root = inflater.inflate(R.layout.item_product_buyer_photos, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; a null parent makes this line
            // throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductBuyerPhotosBinding bind(@NonNull View rootView) {
        // The field name is recorded before each lookup so the exception names the first missing view.
        String missingId;
        // Lookups run in field order and stop at the first null; the later IDs are not looked up
        // at all.
        missingId: {
            missingId = "buyerPhotosTitle";
            LinearLayout buyerPhotosTitle = rootView.findViewById(R.id.buyer_photos_title);
            if (buyerPhotosTitle == null) {
                break missingId;
            }

            missingId = "listBuyerPhotos";
            RecyclerView listBuyerPhotos = rootView.findViewById(R.id.list_buyer_photos);
            if (listBuyerPhotos == null) {
                break missingId;
            }

            missingId = "tvBuyerPhotosCount";
            TextView tvBuyerPhotosCount = rootView.findViewById(R.id.tv_buyer_photos_count);
            if (tvBuyerPhotosCount == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; binding a view of another type throws
            // ClassCastException.
            return new ItemProductBuyerPhotosBinding((LinearLayout) rootView, buyerPhotosTitle, listBuyerPhotos,
                    tvBuyerPhotosCount);
        }
        // The text names the field, e.g. "listBuyerPhotos" when R.id.list_buyer_photos is absent
        // and buyer_photos_title was found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
