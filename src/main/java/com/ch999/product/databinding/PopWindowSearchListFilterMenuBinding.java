/*
 * Exposes seven child views of the popup filter menu layout as typed fields. It holds two
 * LinearLayout rows, each paired with an ImageView, plus a content container and two text views.
 * Both inflate overloads build the hierarchy and pass it to bind, and a view inflated elsewhere
 * can go straight to bind. bind resolves every child by id before it calls the private
 * constructor, so a binding never holds a null field. All fields are final, so the binding keeps
 * pointing at the same views for its whole lifetime.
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
 * at res/layout/pop_window_search_list_filter_menu.xml.
 */
@SuppressWarnings("all")
public final class PopWindowSearchListFilterMenuBinding implements ViewBinding {
    /**
     * Private, so callers reach the top-level view only through getRoot, which returns it typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout sale;

    @NonNull
    public final ImageView saleSelectFlag;

    @NonNull
    public final LinearLayout synthesize;

    @NonNull
    public final ImageView synthesizeSelectFlag;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvSalectFlag;

    /**
     * Only bind calls this, and only after every argument has been found in the hierarchy.
     */
    private PopWindowSearchListFilterMenuBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout content, @NonNull LinearLayout sale,
            @NonNull ImageView saleSelectFlag, @NonNull LinearLayout synthesize,
            @NonNull ImageView synthesizeSelectFlag, @NonNull TextView textView,
            @NonNull TextView tvSalectFlag) {
        this.rootView = rootView;
        this.content = content;
        this.sale = sale;
        this.saleSelectFlag = saleSelectFlag;
        this.synthesize = synthesize;
        this.synthesizeSelectFlag = synthesizeSelectFlag;
        this.textView = textView;
        this.tvSalectFlag = tvSalectFlag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWindowSearchListFilterMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere, so the caller must add it to a view group itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWindowSearchListFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the inflater returns the layout's own root
        // rather than parent. That root is what bind needs. parent, if given, still supplies the
        // layout params.
        View root = inflater.inflate(R.layout.pop_window_search_list_filter_menu, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWindowSearchListFilterMenuBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the field whose view is missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.content;
            missingId = "content";
            // findViewById checks rootView itself and then all its descendants, so the matching
            // view can sit at any depth.
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.sale;
            missingId = "sale";
            LinearLayout sale = rootView.findViewById(id);
            if (sale == null) {
                break missingId;
            }

            id = R.id.sale_select_flag;
            missingId = "saleSelectFlag";
            ImageView saleSelectFlag = rootView.findViewById(id);
            if (saleSelectFlag == null) {
                break missingId;
            }

            id = R.id.synthesize;
            missingId = "synthesize";
            LinearLayout synthesize = rootView.findViewById(id);
            if (synthesize == null) {
                break missingId;
            }

            id = R.id.synthesize_select_flag;
            missingId = "synthesizeSelectFlag";
            ImageView synthesizeSelectFlag = rootView.findViewById(id);
            if (synthesizeSelectFlag == null) {
                break missingId;
            }

            id = R.id.textView;
            missingId = "textView";
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_salect_flag;
            missingId = "tvSalectFlag";
            TextView tvSalectFlag = rootView.findViewById(id);
            if (tvSalectFlag == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a LinearLayout; any other root
            // type throws ClassCastException here, even though every lookup succeeded.
            return new PopWindowSearchListFilterMenuBinding((LinearLayout) rootView, content, sale,
                    saleSelectFlag, synthesize, synthesizeSelectFlag, textView, tvSalectFlag);
        }
        // Reached only through a break. The message names the field, not the resource: a layout
        // without R.id.sale yields "Missing required view with ID: sale". Checks run in a fixed
        // order, so only the first missing view is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
