/*
 * Holds the views of one item_product_search_history row: a delete icon, a content LinearLayout
 * and two TextViews, all under a LinearLayout root. bind resolves them by ID and throws if any is
 * missing. The inflate overloads create the layout and then go through bind, so a built instance
 * always has all four views.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

public final class ItemProductSearchHistoryBinding implements ViewBinding {

    public final ImageView ivIpshDelete;

    public final LinearLayout llIpshContent;

    private final LinearLayout rootView;

    public final TextView tvIpshLine;

    public final TextView tvIpshText;

    private ItemProductSearchHistoryBinding(LinearLayout rootView, ImageView ivIpshDelete, LinearLayout llIpshContent, TextView tvIpshLine, TextView tvIpshText) {
        this.rootView = rootView;
        this.ivIpshDelete = ivIpshDelete;
        this.llIpshContent = llIpshContent;
        this.tvIpshLine = tvIpshLine;
        this.tvIpshText = tvIpshText;
    }

    /**
     * Looks up the four children in declaration order and reports only the first absent one. For
     * example, the message names "llIpshContent" when the icon exists but the content container
     * does not. The message uses the camel-case field name, not the resource name.
     */
    public static ItemProductSearchHistoryBinding bind(View rootView) {
        String missingId;
        ImageView ivIpshDelete = (ImageView) rootView.findViewById(R.id.iv_ipsh_delete);
        if (ivIpshDelete == null) {
            missingId = "ivIpshDelete";
        } else {
            LinearLayout llIpshContent = (LinearLayout) rootView.findViewById(R.id.ll_ipsh_content);
            if (llIpshContent == null) {
                missingId = "llIpshContent";
            } else {
                TextView tvIpshLine = (TextView) rootView.findViewById(R.id.tv_ipsh_line);
                if (tvIpshLine == null) {
                    missingId = "tvIpshLine";
                } else {
                    TextView tvIpshText = (TextView) rootView.findViewById(R.id.tv_ipsh_text);
                    if (tvIpshText == null) {
                        missingId = "tvIpshText";
                    } else {
                        return new ItemProductSearchHistoryBinding((LinearLayout) rootView, ivIpshDelete, llIpshContent, tvIpshLine, tvIpshText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemProductSearchHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemProductSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned View is the
        // layout's own root rather than the parent. parent still supplies layout params, and the
        // add happens on the next lines.
        View root = inflater.inflate(R.layout.item_product_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
