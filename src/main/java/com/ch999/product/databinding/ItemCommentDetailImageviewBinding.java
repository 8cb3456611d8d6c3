/*
 * Binds the item_comment_detail_imageview layout: a RelativeLayout root holding an RCImageView
 * img, an ImageView ivPlay and a TextView tvPlayTime. The inflate overloads create the tree and
 * pass it to bind. bind finds the three children in order and throws NullPointerException naming
 * the first one that is missing.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

public final class ItemCommentDetailImageviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RCImageView img;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final TextView tvPlayTime;

    private ItemCommentDetailImageviewBinding(@NonNull RelativeLayout rootView,
            @NonNull RCImageView img, @NonNull ImageView ivPlay, @NonNull TextView tvPlayTime) {
        this.rootView = rootView;
        this.img = img;
        this.ivPlay = ivPlay;
        this.tvPlayTime = tvPlayTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentDetailImageviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout parameters are not applied until the view
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentDetailImageviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false for the inflater so it returns the new root, not the parent; attaching
        // happens separately below.
        View root = inflater.inflate(R.layout.item_comment_detail_imageview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentDetailImageviewBinding bind(@NonNull View rootView) {
        // Each failed lookup records the name of the missing view and leaves the block.
        int id;
        String missingId;
        missingId: {
            // The search stops at the first gap: if img is found but iv_play is not, the message
            // names ivPlay and tv_play_time is never looked up. img must be an RCImageView, so a
            // plain ImageView with this ID throws ClassCastException.
            id = R.id.img;
            RCImageView img = (RCImageView) rootView.findViewById(id);
            if (img == null) {
                missingId = "img";
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) rootView.findViewById(id);
            if (ivPlay == null) {
                missingId = "ivPlay";
                break missingId;
            }

            id = R.id.tv_play_time;
            TextView tvPlayTime = (TextView) rootView.findViewById(id);
            if (tvPlayTime == null) {
                missingId = "tvPlayTime";
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ItemCommentDetailImageviewBinding((RelativeLayout) rootView, img, ivPlay,
                    tvPlayTime);
        }
        // Reached only through a break, so missingId is always set here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
