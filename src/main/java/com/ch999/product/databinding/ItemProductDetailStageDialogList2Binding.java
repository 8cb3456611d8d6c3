/*
 * Binds a row layout with a RelativeLayout root holding a divider view, a LinearLayout llStageInfo
 * and two TextViews, stageTitle and stageDes. Both inflate overloads inflate the row and delegate
 * to bind, which can also be used on an existing root. bind looks up line, llStageInfo, stageDes
 * and stageTitle in that order and constructs the binding only if all four are present.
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

public final class ItemProductDetailStageDialogList2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View line;

    /**
     * Typed as LinearLayout, so a view of another class under the ID ll_stage_info makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final LinearLayout llStageInfo;

    @NonNull
    public final TextView stageDes;

    @NonNull
    public final TextView stageTitle;

    private ItemProductDetailStageDialogList2Binding(@NonNull RelativeLayout rootView,
            @NonNull View line, @NonNull LinearLayout llStageInfo, @NonNull TextView stageDes,
            @NonNull TextView stageTitle) {
        this.rootView = rootView;
        this.line = line;
        this.llStageInfo = llStageInfo;
        this.stageDes = stageDes;
        this.stageTitle = stageTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailStageDialogList2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root gets no layout
        // parameters from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailStageDialogList2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent shape the layout parameters without attaching
        // the view; addView below attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_product_detail_stage_dialog_list2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailStageDialogList2Binding bind(@NonNull View rootView) {
        // Leaves the block with the name of the first required view that is not found.
        String missingId;
        missingId: {
            missingId = "line";
            View line = rootView.findViewById(R.id.line);
            if (line == null) {
                break missingId;
            }

            missingId = "llStageInfo";
            LinearLayout llStageInfo = (LinearLayout) rootView.findViewById(R.id.ll_stage_info);
            if (llStageInfo == null) {
                break missingId;
            }

            missingId = "stageDes";
            TextView stageDes = (TextView) rootView.findViewById(R.id.stage_des);
            if (stageDes == null) {
                break missingId;
            }

            missingId = "stageTitle";
            TextView stageTitle = (TextView) rootView.findViewById(R.id.stage_title);
            if (stageTitle == null) {
                break missingId;
            }

            return new ItemProductDetailStageDialogList2Binding((RelativeLayout) rootView, line,
                    llStageInfo, stageDes, stageTitle);
        }
        // missingId holds the last name assigned before the break. For example, it holds
        // "stageDes" when line and llStageInfo were found but stageDes was not. The message uses
        // field names, not resource names such as stage_des.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
