/*
 * Gives typed access to the five children of the item_product_comment layout, whose root is a
 * RelativeLayout: a CircleImageView avatar, the content, date and name text views, and the rating
 * LinearLayout. Each inflate overload creates the tree and calls bind. bind resolves the ids in a
 * fixed order and returns a fully populated binding, or throws a NullPointerException naming the
 * first absent field.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemProductCommentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView name;

    @NonNull
    public final LinearLayout rating;

    private ItemProductCommentBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView avatar, @NonNull TextView content, @NonNull TextView date,
            @NonNull TextView name, @NonNull LinearLayout rating) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.date = date;
        this.name = name;
        this.rating = rating;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means the root's layout_ attributes from the XML are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the RelativeLayout root instead of the parent,
        // which is what bind casts. The parent is used only for its layout params. The later
        // addView runs only on request and throws with a null parent.
        View root = inflater.inflate(R.layout.item_product_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductCommentBinding bind(@NonNull View rootView) {
        // On a missing view, the field name of that view is reported.
        String missingId;
        // The search stops at the first absent view, so one call reports at most one missing id.
        // For example, if date and rating are both absent, the message names "date", because it is
        // looked up third and rating fifth.
        missingId: {
            missingId = "avatar";
            // A view with id avatar that is not a CircleImageView throws ClassCastException at
            // this cast.
            CircleImageView avatar = (CircleImageView) rootView.findViewById(R.id.avatar);
            if (avatar == null) {
                break missingId;
            }

            missingId = "content";
            TextView content = (TextView) rootView.findViewById(R.id.content);
            if (content == null) {
                break missingId;
            }

            missingId = "date";
            TextView date = (TextView) rootView.findViewById(R.id.date);
            if (date == null) {
                break missingId;
            }

            missingId = "name";
            TextView name = (TextView) rootView.findViewById(R.id.name);
            if (name == null) {
                break missingId;
            }

            missingId = "rating";
            LinearLayout rating = (LinearLayout) rootView.findViewById(R.id.rating);
            if (rating == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after all five lookups, so a root of another class
            // fails here rather than in the missing-view path.
            return new ItemProductCommentBinding((RelativeLayout) rootView, avatar, content, date,
                    name, rating);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
