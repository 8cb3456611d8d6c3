/*
 * Binds the item_comment_detail_header layout: a LinearLayout root and eighteen children, among
 * them avatar and official-reply images, several LinearLayout and RelativeLayout containers, and
 * text views for content, date, name, product info, buy type, reply counts and the official
 * reply's content, name and time. The inflate overloads build the tree and hand it to bind. bind
 * resolves all eighteen children in a fixed order and calls the private constructor only when
 * every one is present, so each public field is non-null for the life of the binding.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommentDetailHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout; bind's cast requires the layout's root to be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final LinearLayout contentList;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final CircleImageView ivOfficialReplyHead;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final LinearLayout llOfficialReply;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView productInfo;

    /**
     * Bound as a LinearLayout, so a view of another class with the rating ID throws
     * ClassCastException in bind.
     */
    @NonNull
    public final LinearLayout rating;

    /**
     * Despite its prefix this field is a LinearLayout, and bind casts to LinearLayout; a
     * RelativeLayout under rl_bottom would throw ClassCastException.
     */
    @NonNull
    public final LinearLayout rlBottom;

    /**
     * Unlike rlBottom, this one really is cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvBuyType;

    @NonNull
    public final TextView tvOfficialReplyContent;

    @NonNull
    public final TextView tvOfficialReplyName;

    @NonNull
    public final TextView tvOfficialReplyTime;

    @NonNull
    public final TextView tvReplyCounts;

    /**
     * Takes the root plus eighteen children; bind passes them positionally, so the argument order
     * here and in bind's final call must stay identical or views land in the wrong fields.
     */
    private ItemCommentDetailHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView avatar, @NonNull TextView content,
            @NonNull LinearLayout contentList, @NonNull TextView date, @NonNull ImageView ivLevel,
            @NonNull CircleImageView ivOfficialReplyHead, @NonNull LinearLayout llName,
            @NonNull LinearLayout llOfficialReply, @NonNull TextView name,
            @NonNull TextView productInfo, @NonNull LinearLayout rating,
            @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlContent,
            @NonNull TextView tvBuyType, @NonNull TextView tvOfficialReplyContent,
            @NonNull TextView tvOfficialReplyName, @NonNull TextView tvOfficialReplyTime,
            @NonNull TextView tvReplyCounts) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.contentList = contentList;
        this.date = date;
        this.ivLevel = ivLevel;
        this.ivOfficialReplyHead = ivOfficialReplyHead;
        this.llName = llName;
        this.llOfficialReply = llOfficialReply;
        this.name = name;
        this.productInfo = productInfo;
        this.rating = rating;
        this.rlBottom = rlBottom;
        this.rlContent = rlContent;
        this.tvBuyType = tvBuyType;
        this.tvOfficialReplyContent = tvOfficialReplyContent;
        this.tvOfficialReplyName = tvOfficialReplyName;
        this.tvOfficialReplyTime = tvOfficialReplyTime;
        this.tvReplyCounts = tvReplyCounts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout parameters are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's attach flag is always false, so it returns the new root rather than the
        // parent, and bind searches the item's own tree.
        View root = inflater.inflate(R.layout.item_comment_detail_header, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentDetailHeaderBinding bind(@NonNull View rootView) {
        // Each failed lookup records the name of the missing view and leaves the block.
        int id;
        String missingId;
        missingId: {
            // findViewById searches the whole subtree and returns the first match, so if an ID
            // such as content or name appears more than once in the layout, only the first one
            // found is bound.
            id = R.id.avatar;
            CircleImageView avatar = (CircleImageView) rootView.findViewById(id);
            if (avatar == null) {
                missingId = "avatar";
                break missingId;
            }

            id = R.id.content;
            TextView content = (TextView) rootView.findViewById(id);
            if (content == null) {
                missingId = "content";
                break missingId;
            }

            id = R.id.content_list;
            LinearLayout contentList = (LinearLayout) rootView.findViewById(id);
            if (contentList == null) {
                missingId = "contentList";
                break missingId;
            }

            id = R.id.date;
            TextView date = (TextView) rootView.findViewById(id);
            if (date == null) {
                missingId = "date";
                break missingId;
            }

            id = R.id.ivLevel;
            ImageView ivLevel = (ImageView) rootView.findViewById(id);
            if (ivLevel == null) {
                missingId = "ivLevel";
                break missingId;
            }

            // The error message uses the field name, not the resource name: a missing
            // iv_officialReply_head is reported as ivOfficialReplyHead.
            id = R.id.iv_officialReply_head;
            CircleImageView ivOfficialReplyHead = (CircleImageView) rootView.findViewById(id);
            if (ivOfficialReplyHead == null) {
                missingId = "ivOfficialReplyHead";
                break missingId;
            }

            id = R.id.llName;
            LinearLayout llName = (LinearLayout) rootView.findViewById(id);
            if (llName == null) {
                missingId = "llName";
                break missingId;
            }

            id = R.id.ll_officialReply;
            LinearLayout llOfficialReply = (LinearLayout) rootView.findViewById(id);
            if (llOfficialReply == null) {
                missingId = "llOfficialReply";
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) rootView.findViewById(id);
            if (name == null) {
                missingId = "name";
                break missingId;
            }

            id = R.id.product_info;
            TextView productInfo = (TextView) rootView.findViewById(id);
            if (productInfo == null) {
                missingId = "productInfo";
                break missingId;
            }

            id = R.id.rating;
            LinearLayout rating = (LinearLayout) rootView.findViewById(id);
            if (rating == null) {
                missingId = "rating";
                break missingId;
            }

            // Here a missing rl_bottom stops the search, and rl_content and all later views go
            // unchecked.
            id = R.id.rl_bottom;
            LinearLayout rlBottom = (LinearLayout) rootView.findViewById(id);
            if (rlBottom == null) {
                missingId = "rlBottom";
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(id);
            if (rlContent == null) {
                missingId = "rlContent";
                break missingId;
            }

            id = R.id.tv_buy_type;
            TextView tvBuyType = (TextView) rootView.findViewById(id);
            if (tvBuyType == null) {
                missingId = "tvBuyType";
                break missingId;
            }

            id = R.id.tv_officialReply_content;
            TextView tvOfficialReplyContent = (TextView) rootView.findViewById(id);
            if (tvOfficialReplyContent == null) {
                missingId = "tvOfficialReplyContent";
                break missingId;
            }

            id = R.id.tv_officialReply_name;
            TextView tvOfficialReplyName = (TextView) rootView.findViewById(id);
            if (tvOfficialReplyName == null) {
                missingId = "tvOfficialReplyName";
                break missingId;
            }

            id = R.id.tv_officialReply_time;
            TextView tvOfficialReplyTime = (TextView) rootView.findViewById(id);
            if (tvOfficialReplyTime == null) {
                missingId = "tvOfficialReplyTime";
                break missingId;
            }

            id = R.id.tv_replyCounts;
            TextView tvReplyCounts = (TextView) rootView.findViewById(id);
            if (tvReplyCounts == null) {
                missingId = "tvReplyCounts";
                break missingId;
            }

            // The root must be a LinearLayout; any other root class throws ClassCastException even
            // when all eighteen children were found.
            return new ItemCommentDetailHeaderBinding((LinearLayout) rootView, avatar, content,
                    contentList, date, ivLevel, ivOfficialReplyHead, llName, llOfficialReply, name,
                    productInfo, rating, rlBottom, rlContent, tvBuyType, tvOfficialReplyContent,
                    tvOfficialReplyName, tvOfficialReplyTime, tvReplyCounts);
        }
        // Reached only by a break, so missingId always holds the first missing field's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
