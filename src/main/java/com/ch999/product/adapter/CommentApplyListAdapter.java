/*
 * Shows the reply thread of one comment. A style-0 header row shows the main comment, and the rows
 * after it show replies. Each row wraps a ReviewReplyBean.ListBean in a CommentApplyStyleBean.
 * Praise state is read from a private SharedPreferences file keyed by reply id. This adapter only
 * reads that file, and it sends praise, reply and comment-tap actions to the ViewClickListener.
 * setStyleBeans has to supply the entity too, because the header takes its comment text from it.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.model.CommentApplyStyleBean;
import com.ch999.util.CenterAlignImageSpan;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentApplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows until setStyleBeans runs.
     */
    private List<CommentApplyStyleBean> styleBeans = new ArrayList<>();

    private Context context;
    /**
     * Stores one boolean per reply id, true once that reply has been praised; this class reads it
     * but never writes it.
     */
    private SharedPreferences praiseSP;
    private ViewClickListener clickListener;
    private ProductCommentReplyEntity entity;

    public CommentApplyListAdapter(Context context) {
        this.context = context;
        praiseSP = context.getSharedPreferences("user_praise_record", Context.MODE_PRIVATE);
    }

    public void setStyleBeans(List<CommentApplyStyleBean> styleBeans,
                              ProductCommentReplyEntity entity) {
        // Keeps the caller's list as given, then refreshes the whole adapter.
        this.styleBeans = styleBeans;
        this.entity = entity;
        notifyDataSetChanged();
    }

    public void setClickListener(ViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's style is used directly as the view type: 0 means the header, and any other
        // value means a reply row.
        return styleBeans.get(position).getStyle();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == 0 ? new HeaderViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_comment_reply_header, parent, false)) :
                new ReplyViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.item_product_comment_reply_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // The wrapped object must be a ListBean for both row kinds, or the cast throws
            // ClassCastException.
            fillHeaderData((HeaderViewHolder) holder,
                    (ProductCommentReplyEntity.ReviewReplyBean.ListBean) styleBeans.get(position).getObject());
        } else if (holder instanceof ReplyViewHolder) {
            fillReplyData((ReplyViewHolder) holder,
                    (ProductCommentReplyEntity.ReviewReplyBean.ListBean) styleBeans.get(position).getObject());
        }
    }

    @Override
    public int getItemCount() {
        return styleBeans.size();
    }


    public void fillHeaderData(final HeaderViewHolder holder,
                               final ProductCommentReplyEntity.ReviewReplyBean.ListBean bean) {
        // The first five characters, "image", are covered by the tag icon span below. The two
        // spaces after them keep the icon apart from the comment text.
        String comment = "image  " + entity.getContent();
        SpannableString spannableString = new SpannableString(comment);
        Drawable drawable = PririlixUITools.getDrawablebySize(context, R.mipmap.icon_comment_tag, 23, 14);

        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, 5, 1);
        holder.tvCommentContent.setText(spannableString);
        holder.ll_comment_content.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.commentContentClick();
            }
        });
        // Shows the reply count with a "回复" suffix, for example 3 gives "3回复".
        holder.tvReplyCount.setText(bean.getReplyConut() + "回复");
        // An empty or missing avatar URL falls back to the bundled default icon, so a recycled row
        // never keeps another user's picture.
        if (bean.getAvatar() != null && !TextUtils.isEmpty(bean.getAvatar())) {  //头像
            AsynImageUtil.display(bean.getAvatar(), holder.head);
        } else {
            holder.head.setImageResource(R.mipmap.default_icon);
        }
        if (!Tools.isEmpty(bean.getLevelImg())) {  //等级
            holder.ivLevel.setVisibility(View.VISIBLE);
            AsynImageUtil.display(bean.getLevelImg(), holder.ivLevel);
        } else {
            holder.ivLevel.setVisibility(View.GONE);
        }
        holder.iv_bought_tag.setVisibility(bean.isBuyFlag() ? View.VISIBLE : View.GONE);

        holder.name.setText(bean.getUserName());  //用户名
        holder.content.setText(bean.getContent()); //回复内容
        holder.praiseText.setText(bean.getPraiseCount() + "");  //点赞数
        // Color and icon both come from the stored praise flag, so an already praised reply shows
        // red with the liked icon.
        holder.praiseText.setTextColor(isPraise(bean) ?
                context.getResources().getColor(R.color.es_r) :
                context.getResources().getColor(R.color.es_gr));
        holder.praiseImg.setImageResource(isPraise(bean) ? R.mipmap.ic_like : R.mipmap.ic_not_like);
        holder.llPraise.setOnClickListener(view -> {
            if (clickListener != null) {
                // Reads the flag again when the tap happens instead of using its value at bind
                // time. A reply that is already praised shows a toast and is not sent to the
                // listener.
                if (praiseSP.getBoolean(bean.getId(), false)) {
                    CustomMsgDialog.showToastDilaog(context, "您已经点过赞了~");
                } else {
                    // true marks this as the main comment, as opposed to the reply rows below it.
                    clickListener.priseComment(bean.getId(), true);
                }
            }
        });
        holder.time.setText(bean.getAddTimeStr());
    }

    //是否已点赞
    private boolean isPraise(ProductCommentReplyEntity.ReviewReplyBean.ListBean bean) {
        return praiseSP.getBoolean(bean.getId(), false);
    }

    private void fillReplyData(final ReplyViewHolder holder,
                               final ProductCommentReplyEntity.ReviewReplyBean.ListBean bean) {
        if (bean.getAvatar() != null && !TextUtils.isEmpty(bean.getAvatar())) {  //头像
            AsynImageUtil.display(bean.getAvatar(), holder.head);
        } else {
            holder.head.setImageResource(R.mipmap.default_icon);
        }
        holder.name.setText(bean.getUserName());
        // getToUserName must not be null, because its length sets the colored range.
        String content = "回复 @" + bean.getToUserName() + ": " + bean.getContent();
        // Colors from 2 to name length + 5. For the name "Amy" that is 2 and 8, which are the
        // positions of " @Amy:" in the built string.
        holder.content.setText(PririlixUITools.changeTextColor(content,
                Color.parseColor("#37517a"), 2, bean.getToUserName().length() + 5));
        holder.time.setText(bean.getAddTimeStr());
        // Reply rows in this list never show nested replies, so that container is hidden on every
        // bind.
        holder.llReplys.setVisibility(View.GONE);
        if (!Tools.isEmpty(bean.getLevelImg())) {  //等级
            holder.ivLevel.setVisibility(View.VISIBLE);
            AsynImageUtil.display(bean.getLevelImg(), holder.ivLevel);
        } else {
            holder.ivLevel.setVisibility(View.GONE);
        }
        holder.iv_bought_tag.setVisibility(bean.isBuyFlag() ? View.VISIBLE : View.GONE);
        holder.praiseText.setText(bean.getPraiseCount() + "");  //点赞数
        holder.praiseText.setTextColor(isPraise(bean) ?
                context.getResources().getColor(R.color.es_r) :
                context.getResources().getColor(R.color.es_gr));
        holder.praiseImg.setImageResource(isPraise(bean) ? R.mipmap.ic_like : R.mipmap.ic_not_like);
        holder.llPraise.setOnClickListener(view -> {
            if (clickListener != null) {
                if (praiseSP.getBoolean(bean.getId(), false)) {
                    CustomMsgDialog.showToastDilaog(context, "您已经点过赞了~");
                } else {
                    clickListener.priseComment(bean.getId(), false);
                }
            }
        });
        // Tapping anywhere on a reply row starts a reply to that reply's author.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.beginComment(bean.getId(), bean.getUserName());
            }
        });
    }

    /**
     * Holder for a reply row; its views are looked up once here and reused on each bind.
     */
    class ReplyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView head;
        ImageView ivLevel, iv_bought_tag, praiseImg;
        TextView name, content, time, praiseText;
        LinearLayout llReplys, llPraise;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            llReplys = itemView.findViewById(R.id.llReplys);
            ivLevel = itemView.findViewById(R.id.ivLevel);
            iv_bought_tag = itemView.findViewById(R.id.iv_bought_tag);
            llPraise = itemView.findViewById(R.id.llPraise);
            praiseText = itemView.findViewById(R.id.praiseText);
            praiseImg = itemView.findViewById(R.id.praiseImg);
        }
    }

    /**
     * Holder for the header row, which adds the main comment text and the reply count to the
     * reply-row fields.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        CircleImageView head;
        ImageView ivLevel, iv_bought_tag, praiseImg;
        TextView name, content, time, praiseText, tvReplyCount, tvCommentContent;
        LinearLayout llPraise, ll_comment_content;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ll_comment_content = itemView.findViewById(R.id.ll_comment_content);
            tvCommentContent = itemView.findViewById(R.id.comment_content);
            head = itemView.findViewById(R.id.head);
            ivLevel = itemView.findViewById(R.id.ivLevel);
            iv_bought_tag = itemView.findViewById(R.id.iv_bought_tag);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            llPraise = itemView.findViewById(R.id.llPraise);
            praiseText = itemView.findViewById(R.id.praiseText);
            praiseImg = itemView.findViewById(R.id.praiseImg);
            tvReplyCount = itemView.findViewById(R.id.tv_replyCounts);
        }
    }

    public interface ViewClickListener {
        void beginComment(String replyId, String userName);   //去回复

        /**
         * isMainComment is true only when the tap came from the header row.
         */
        void priseComment(String replyId, boolean isMainComment);  //点赞

        void commentContentClick();        //点击评论
    }
}
