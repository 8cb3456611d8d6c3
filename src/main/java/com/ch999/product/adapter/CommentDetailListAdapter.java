/*
 * Renders a comment detail screen in a RecyclerView: one header row for the main review, then one
 * row per top-level reply, with the row kind chosen by each CommentDetailStyleBean's style value.
 * setStyleBeans supplies both the row list and the review entity, and the entity is later put into
 * intents that open CommentReplyActivity. Header rows show the author, stars, review media and an
 * optional official reply. Reply rows show up to two nested replies inline, plus a row that opens
 * the full thread. Praise state is read from a private SharedPreferences file keyed by reply id,
 * and praise or reply taps go to the ViewClickListener.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ch999.View.ImageGalleryActivity;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.model.CommentDetailStyleBean;
import com.ch999.product.view.activity.CommentReplyActivity;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.Utils;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Style value that selects the header layout; every other style value gets the reply layout.
     */
    private static final int TYPE_STYLE_HEADER = 0;

    /**
     * Rows in display order. The list passed to setStyleBeans is stored as is, so it must be
     * non-null, or getItemCount will throw.
     */
    private List<CommentDetailStyleBean> styleBeans = new ArrayList<>();

    private Context context;
    /**
     * Optional receiver for praise and reply taps; when it is null those taps do nothing.
     */
    private ViewClickListener clickListener;

    /**
     * Per-id praise flags: a true value under a reply id marks that reply as already praised. This
     * class only reads these flags.
     */
    private SharedPreferences praiseSP;

    /**
     * Review entity sent as the "entity" extra whenever a nested reply or a view-more row opens
     * CommentReplyActivity.
     */
    private ProductCommentReplyEntity entity;

    public CommentDetailListAdapter(Context context) {
        this.context = context;
        // Opens the private preferences file once, so every bind and click reads the same praise
        // records.
        praiseSP = context.getSharedPreferences("user_praise_record", Context.MODE_PRIVATE);
    }

    /**
     * Replaces the row list and the review entity together, then redraws every row, because any
     * position may now hold a different style.
     */
    public void setStyleBeans(List<CommentDetailStyleBean> styleBeans, ProductCommentReplyEntity productCommentReplyEntity) {
        this.styleBeans = styleBeans;
        this.entity = productCommentReplyEntity;
        notifyDataSetChanged();
    }

    public void setClickListener(ViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The style value doubles as the view type, so one style must always pair with one object
        // type; onBindViewHolder casts on that basis.
        return styleBeans.get(position).getStyle();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A value of 0 inflates the header layout; any other value falls through to the reply
        // layout.
        return viewType == TYPE_STYLE_HEADER ?
                new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_detail_header, parent, false)) :
                new ReplyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_comment_reply_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast follows the holder kind. A header row's object must be a
        // ProductCommentReplyEntity and a reply row's a ListBean, or a ClassCastException is
        // thrown.
        if (holder instanceof HeaderViewHolder) {
            fillHeaderData((HeaderViewHolder) holder, (ProductCommentReplyEntity) styleBeans.get(position).getObject());
        } else if (holder instanceof ReplyViewHolder) {
            fillReplyData((ReplyViewHolder) holder, (ProductCommentReplyEntity.ReviewReplyBean.ListBean) styleBeans.get(position).getObject());
        }
    }

    @Override
    public int getItemCount() {
        return styleBeans.size();
    }

    /**
     * Caches the header layout's views once per holder so binding does no lookups.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;

        private TextView name;

        private LinearLayout rating;

        private TextView date;

        private TextView content;

        private TextView productInfo;

        private ImageView ivLevel;

        private LinearLayout llImageList;
        private TextView mBuyTypeText;

        private TextView tvReplyCount;

        private LinearLayout llOfficialReply;
        private CircleImageView officialReplyHead;
        private TextView officialReplyName;
        private TextView officialReplyTime;
        private TextView officialReplyContent;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            rating = (LinearLayout) itemView.findViewById(R.id.rating);
            date = (TextView) itemView.findViewById(R.id.date);
            content = (TextView) itemView.findViewById(R.id.content);
            productInfo = (TextView) itemView.findViewById(R.id.product_info);
            ivLevel = (ImageView) itemView.findViewById(R.id.ivLevel);
            llImageList = (LinearLayout) itemView.findViewById(R.id.content_list);
            mBuyTypeText = itemView.findViewById(R.id.tv_buy_type);
            tvReplyCount = (TextView) itemView.findViewById(R.id.tv_replyCounts);

            llOfficialReply = (LinearLayout) itemView.findViewById(R.id.ll_officialReply);
            officialReplyHead = (CircleImageView) itemView.findViewById(R.id.iv_officialReply_head);
            officialReplyName = (TextView) itemView.findViewById(R.id.tv_officialReply_name);
            officialReplyTime = (TextView) itemView.findViewById(R.id.tv_officialReply_time);
            officialReplyContent = (TextView) itemView.findViewById(R.id.tv_officialReply_content);
        }
    }

    /**
     * Caches the views of one top-level reply row; the same layout is inflated again for nested
     * replies in createReplyView.
     */
    class ReplyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView head;

        TextView name;

        TextView content;

        TextView time;

        LinearLayout llReplys;

        ImageView ivLevel;

        ImageView iv_bought_tag;

        LinearLayout llPraise;
        TextView praiseText;
        ImageView praiseImg;

        public ReplyViewHolder(View itemView) {
            super(itemView);

            head = (CircleImageView) itemView.findViewById(R.id.head);
            name = (TextView) itemView.findViewById(R.id.name);
            content = (TextView) itemView.findViewById(R.id.content);
            time = (TextView) itemView.findViewById(R.id.time);

            llReplys = (LinearLayout) itemView.findViewById(R.id.llReplys);

            ivLevel = (ImageView) itemView.findViewById(R.id.ivLevel);
            iv_bought_tag = (ImageView) itemView.findViewById(R.id.iv_bought_tag);
            llPraise = (LinearLayout) itemView.findViewById(R.id.llPraise);
            praiseText = (TextView) itemView.findViewById(R.id.praiseText);
            praiseImg = (ImageView) itemView.findViewById(R.id.praiseImg);
        }
    }


    /**
     * Binds the main review. Every visibility and child list is reset on each call, because
     * recycled holders keep what the last bind left in them.
     */
    public void fillHeaderData(HeaderViewHolder holder, ProductCommentReplyEntity product) {
        // A positive count shows the number followed by a reply label; zero or less shows a
        // no-replies label.
        holder.tvReplyCount.setText(product.getReplyConut() > 0 ? product.getReplyConut() + "回复" : "暂无回复");
        holder.productInfo.setText(product.getProductColor());
        holder.mBuyTypeText.setText("购买方式："+product.getShopName());
        holder.name.setText(product.getUserName());
        holder.content.setText(product.getContent());
        String avatar = "https://img2.cdn.example//images/usericon.png";
        // An empty avatar keeps the built-in default image URL, and that same URL is then shown
        // and opened on tap.
        if (!Tools.isEmpty(product.getAvatar())) {
            avatar = product.getAvatar();
        }
        AsynImageUtil.display(avatar, holder.avatar);
        // The lambda needs an effectively final copy, because avatar may be reassigned above.
        String finalAvatar = avatar;
        holder.avatar.setOnClickListener((v) -> {
            ArrayList<String> urls = new ArrayList<>();
            urls.add(finalAvatar);
            ImageGalleryActivity.startActivity(context, urls, 1, 0, "");
        });
        if (!Tools.isEmpty(product.getLevelImg())) {
            holder.ivLevel.setVisibility(View.VISIBLE);
            AsynImageUtil.display(product.getLevelImg(), holder.ivLevel);
        } else {
            holder.ivLevel.setVisibility(View.GONE);
        }
        holder.date.setText(product.getTimeStr());
        // Lowers a positive star count by one so it becomes the index of the last red star. For
        // example, 4 becomes 3, so children 0 to 3 get the red icon and child 4 gets gray. The
        // rating layout must hold five ImageView children, because getChildAt would return null
        // past the end.
        int star = product.getStar() >= 1 ? product.getStar() - 1 : product.getStar();
        for (int j = 0; j < 5; j++) {
            ImageView imageView = (ImageView) holder.rating.getChildAt(j);
            if (j <= star) {
                AsynImageUtil.display(R.mipmap.ic_star_red, imageView);
            } else if (j - star < 1) {
                AsynImageUtil.display(R.mipmap.ic_star_half, imageView);
            } else {
                AsynImageUtil.display(R.mipmap.ic_star_gray, imageView);
            }
        }

        // Clears images from the previous bind before adding this review's images, one view per
        // entry in list order.
        holder.llImageList.removeAllViews();
        if (product.getReviewImage() != null && product.getReviewImage().size() > 0) {
            for (int i = 0; i < product.getReviewImage().size(); i++) {
                holder.llImageList.addView(
                        createImageView(product.getReviewImage().get(i), i)
                );
            }
        }


        ProductCommentReplyEntity.OfficialReplyBean officialReply = product.getOfficialReply();
        // The official reply block is shown only when that object exists and has a non-empty user
        // name; otherwise it is hidden.
        if (officialReply != null&&!Tools.isEmpty(officialReply.getUserName())) {
            holder.llOfficialReply.setVisibility(View.VISIBLE);
            AsynImageUtil.display(officialReply.getAvatar(), holder.officialReplyHead);
            holder.officialReplyName.setText(officialReply.getUserName());
            holder.officialReplyTime.setText(officialReply.getAddTime());
            holder.officialReplyContent.setText(officialReply.getContent());
        } else {
            holder.llOfficialReply.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one top-level reply, with its nested replies, level badge, bought tag and praise
     * state.
     */
    private void fillReplyData(ReplyViewHolder holder, ProductCommentReplyEntity.ReviewReplyBean.ListBean listBean) {
        // A null or empty avatar falls back to the bundled default icon.
        if (listBean.getAvatar() != null && !TextUtils.isEmpty(listBean.getAvatar())) {
            AsynImageUtil.display(listBean.getAvatar(), holder.head);
        } else {
            holder.head.setImageResource(R.mipmap.default_icon);
        }
        holder.name.setText(listBean.getUserName());
        holder.content.setText(listBean.getContent());
        holder.time.setText(listBean.getAddTimeStr());
        List<ProductCommentReplyEntity.ReviewReplyBean.ListBean> replys = listBean.getReplyList();
        if (replys != null && !replys.isEmpty()) {
            holder.llReplys.setVisibility(View.VISIBLE);
            // Cleared only here. In the else branch the container is hidden, so stale children
            // from a recycled holder stay out of sight.
            holder.llReplys.removeAllViews();

            // At most two nested replies are shown inline, so index equals min(size, 2).
            int index = replys.size() > 2 ? 2 : replys.size();
            for (int i = 0; i < index; i++) {
                ProductCommentReplyEntity.ReviewReplyBean.ListBean bean = replys.get(i);
                holder.llReplys.addView(
                        createReplyView(bean, listBean, i == 1 || i == replys.size() - 1)
                );
            }

            // Adds a view-more row only when some replies were left out.
            if (replys.size() > 2) {
                holder.llReplys.addView(createViewMoreView(listBean));
            }
        } else {
            holder.llReplys.setVisibility(View.GONE);
        }
        if (!Tools.isEmpty(listBean.getLevelImg())) {
            holder.ivLevel.setVisibility(View.VISIBLE);
            AsynImageUtil.display(listBean.getLevelImg(), holder.ivLevel);
        } else {
            holder.ivLevel.setVisibility(View.GONE);
        }

        holder.iv_bought_tag.setVisibility(listBean.isBuyFlag() ? View.VISIBLE : View.GONE);

        holder.praiseText.setText(listBean.getPraiseCount() + "");
        // Praised replies get the red color and filled icon; others get gray and the outline icon.
        holder.praiseText.setTextColor(isPraise(listBean) ? context.getResources().getColor(R.color.es_r) : context.getResources().getColor(R.color.es_gr));
        holder.praiseImg.setImageResource(isPraise(listBean) ? R.mipmap.ic_like : R.mipmap.ic_not_like);

        holder.llPraise.setOnClickListener(view -> {
            if (clickListener != null) {
                // A reply already marked in the praise file only shows a toast. Otherwise the
                // listener is asked to praise it, with cancel set to false.
                if (praiseSP.getBoolean(listBean.getId(), false)) {
                    CustomMsgDialog.showToastDilaog(context, "您已经点过赞了~");
                    return;
                }
                clickListener.priseComment(listBean.getId(), false);
            }
        });

        // Tapping the row starts a reply aimed at this reply's id and author.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.beginComment(listBean.getId(), listBean.getUserName());
            }
        });
    }

    /**
     * Missing ids read as false, meaning not praised.
     */
    private boolean isPraise(ProductCommentReplyEntity.ReviewReplyBean.ListBean listBean) {
        return praiseSP.getBoolean(listBean.getId(), false);
    }

    //动态生成的回复，点开详情有回复的回复
    private View createReplyView(ProductCommentReplyEntity.ReviewReplyBean.ListBean listBean, ProductCommentReplyEntity.ReviewReplyBean.ListBean parentBean, boolean lastLine) {
        // Inflated with no parent, so root layout params from the XML are not applied; the
        // divider's params are adjusted below.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_product_comment_reply_list, null);
        CircleImageView head = (CircleImageView) itemView.findViewById(R.id.head);
        TextView name = (TextView) itemView.findViewById(R.id.name);
        TextView content = (TextView) itemView.findViewById(R.id.content);
        TextView time = (TextView) itemView.findViewById(R.id.time);
        TextView line = (TextView) itemView.findViewById(R.id.line);
        ImageView ivLevel = (ImageView) itemView.findViewById(R.id.ivLevel);
        ImageView ivBoughtTag = (ImageView) itemView.findViewById(R.id.iv_bought_tag);
        LinearLayout llPraise = (LinearLayout) itemView.findViewById(R.id.llPraise);
        TextView praiseText = (TextView) itemView.findViewById(R.id.praiseText);
        ImageView praiseImg = (ImageView) itemView.findViewById(R.id.praiseImg);

        if (listBean.getAvatar() != null && !TextUtils.isEmpty(listBean.getAvatar())) {
            AsynImageUtil.display(listBean.getAvatar(), head);
        } else {
            head.setImageResource(R.mipmap.default_icon);
        }
        // lastLine hides the divider under the final inline nested reply.
        line.setVisibility(lastLine ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams lineLP = (LinearLayout.LayoutParams) line.getLayoutParams();
        lineLP.leftMargin = UITools.dip2px(context, 10);
        lineLP.rightMargin = UITools.dip2px(context, 10);
        name.setText(listBean.getUserName());

        //回复@某某 蓝色
        content.setText(PririlixUITools.changeTextColor("回复 @" + listBean.getToUserName() + ": " + listBean.getContent(), Color.parseColor("#37517a"), 2, listBean.getToUserName().length() + 5));

        time.setText(listBean.getAddTimeStr());
        if (!Tools.isEmpty(listBean.getLevelImg())) {
            ivLevel.setVisibility(View.VISIBLE);
            AsynImageUtil.display(listBean.getLevelImg(), ivLevel);
        } else {
            ivLevel.setVisibility(View.GONE);
        }
        ivBoughtTag.setVisibility(listBean.isBuyFlag() ? View.VISIBLE : View.GONE);

        praiseText.setText(listBean.getPraiseCount() + "");
        if (isPraise(listBean)) {
            praiseImg.setImageResource(R.mipmap.ic_like);
        } else {
            praiseImg.setImageResource(R.mipmap.ic_not_like);
        }

        praiseText.setTextColor(isPraise(listBean) ? context.getResources().getColor(R.color.es_r) : context.getResources().getColor(R.color.es_gr));

        // Praise controls are hidden on nested replies, so only top-level rows show them.
        llPraise.setVisibility(View.GONE);

        llPraise.setOnClickListener(view -> {
            if (clickListener != null) {
                if (praiseSP.getBoolean(listBean.getId(), false)) {
                    CustomMsgDialog.showToastDilaog(context, "您已经点过赞了~");
                    return;
                }
                clickListener.priseComment(listBean.getId(), false);
            }
        });

        // Opens the full thread of the parent reply, not this nested one, using the adapter's
        // current entity.
        itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, CommentReplyActivity.class);
            intent.putExtra("entity", entity);
            intent.putExtra("replyID", parentBean.getId());
            context.startActivity(intent);
        });
        return itemView;
    }

    // 共num条回复
    private View createViewMoreView(ProductCommentReplyEntity.ReviewReplyBean.ListBean listBean) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_comment_viewmore, null);
        TextView tvReplyCount = itemView.findViewById(R.id.tv_reply_count);
        tvReplyCount.setText("共" + listBean.getReplyConut() + "条回复");
        itemView.setOnClickListener((v) -> {
            Intent intent = new Intent(context, CommentReplyActivity.class);
            intent.putExtra("entity", entity);
            intent.putExtra("replyID", listBean.getId());
            context.startActivity(intent);
        });
        return itemView;
    }

    private View createImageView(ProductCommentReplyEntity.ReviewImageBean reviewImageBean, int index) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_comment_detail_imageview, null);
        // Makes a square tile as wide as the screen minus 20dp, with a 10dp gap above it.
        int width = Utils.getWidth(context) - UITools.dip2px(context, 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.topMargin = UITools.dip2px(context, 10);
        v.setLayoutParams(params);

        String url = reviewImageBean.getImage();
        RCImageView img = (RCImageView) v.findViewById(R.id.img);
        ImageView ivPlay = (ImageView) v.findViewById(R.id.iv_play);
        TextView tvTime = (TextView) v.findViewById(R.id.tv_play_time);
        // An empty image URL loads the bundled placeholder instead.
        if (Tools.isEmpty(reviewImageBean.getImage()))
            Glide.with(context).load(R.mipmap.default_log).into(img);
        else
            Glide.with(context).load(url).into(img);
        // Type 2 marks a video entry, which gets a play icon and a duration label.
        if (reviewImageBean.getType() == 2) {
            ivPlay.setVisibility(View.VISIBLE);
            // Durations above 1 are floored but kept as a double, so 12.7 shows as 12.0.
            if (reviewImageBean.getDuration() > 1) {
                double playTime = Math.floor(reviewImageBean.getDuration());
                tvTime.setText(playTime + "秒");
                tvTime.setVisibility(View.VISIBLE);
            } else if (reviewImageBean.getDuration() > 0 && reviewImageBean.getDuration() < 1) {
                String playTimePf = String.format("%.1f", reviewImageBean.getDuration());
                tvTime.setText(playTimePf + "秒");
            } else {
                tvTime.setVisibility(View.GONE);
            }
            //圆角背景
            GradientDrawable drawable = new GradientDrawable();
            // Semi-transparent black rounded background so the label stays readable over the
            // image.
            drawable.setCornerRadius(UITools.dip2px(context, 8));
            drawable.setColor(Color.parseColor("#80000000"));
            tvTime.setBackgroundDrawable(drawable);
        } else {
            ivPlay.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
        }
        v.setOnClickListener(view -> {
            //点击图片
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(reviewImageBean.getImage());
            // Opens the gallery with this single image and passes the entry's video value along;
            // for non-video entries that value is passed as is.
            ImageGalleryActivity.startActivity(context, imgList, 0, 0, reviewImageBean.getVideo());
        });

        return v;
    }

    /**
     * Callbacks the host supplies to act on praise and reply taps from this adapter.
     */
    public interface ViewClickListener {

        /**
         * 点赞
         *
         * @param id         评论ID
         * @param cancelZzan 是否取消赞
         */
        void priseComment(String id, boolean cancelZzan);

        /**
         * Called with the tapped reply's id and user name so the host can start a reply to it.
         */
        void beginComment(String id, String userName);
    }
}
