/*
 * Shows a news article's comment section in a RecyclerView whose single list, mData, holds real
 * comments alongside placeholder beans that mark an optional header view (type 0), a title row
 * (type 1) and a footer row (type 3); any other type is bound as a comment. refreshData rebuilds
 * that list in order, and getItemViewType reads each bean's type, so a row's kind comes from the
 * data rather than from position arithmetic. Comment rows bind author, text, praise state and hot
 * replies, and send taps through CommentCallback, with replying and praising gated by a login
 * check; setItemPraised updates a bean in place.
 */
package com.ch999.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.news.R;
import com.ch999.news.model.CommentsData;
import com.ch999.news.model.HotReplyBean;
import com.ch999.news.view.ReplyCommentListActivity;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class NewsCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "NewsCommentsAdapter";
    /**
     * Positions passed to CommentCallback and setItemPraised index into this list, placeholders
     * included.
     */
    private List<CommentsData.ReviewsBean.ListBean> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Controls only the footer text's visibility; the footer row itself exists whenever
     * refreshData received data.
     */
    private boolean bShowFooter;
    private View mHeaderView;
    private CommentCallback mCallback;

    public NewsCommentsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // A View can have only one parent, so the header is detached from its previous parent
            // before it is wrapped again. Type 0 rows exist only when mHeaderView was non-null at
            // insertion.
            if (mHeaderView.getParent() != null) {
                ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
            }
            return new RecyclerView.ViewHolder(mHeaderView) {};
        } else if (viewType == 1) {//title
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_news_comments_title, parent, false);
            return new TitleHolder(item);
        } else if (viewType == 3) {//尾部
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_news_comments_footer, parent, false);
            return new FooterHolder(item);
        } else {//正常的数据
            View item = LayoutInflater.from(mContext).inflate(R.layout.listview_item_style_for_review, parent, false);
            return new CommentsViewHolder(item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TitleHolder) {
            TitleHolder holder = (TitleHolder) viewHolder;
            //当item只有Title和其他Header时，说明无数据显示暂无评论
            holder.mTvEmpty.setVisibility(getItemCount() <= 2 ? View.VISIBLE : View.GONE);
            holder.mTvTitle.setOnClickListener(v ->{
                if (mCallback != null) {
                    mCallback.onClickTitle();
                }
            });
        } else if (viewHolder instanceof FooterHolder) {
            FooterHolder holder = (FooterHolder) viewHolder;
            holder.tvFooter.setVisibility(bShowFooter ? View.VISIBLE : View.GONE);
        } else if (viewHolder instanceof CommentsViewHolder){
            CommentsViewHolder holder = (CommentsViewHolder) viewHolder;
            // Position indexes mData directly, because placeholders occupy their own slots.
            CommentsData.ReviewsBean.ListBean entity = mData.get(position);
            //等级
            holder.mIvLevel.setVisibility(Tools.isEmpty(entity.getLevelImg())?View.GONE:View.VISIBLE);
            AsynImageUtil.display(entity.getLevelImg(), holder.mIvLevel);
            //用户名
            holder.tv_name.setText(entity.getUserName());
            //时间
            holder.tv_time.setText(entity.getPastTime());
            //内容
            holder.tv_content.setText(entity.getContent());
            if(Tools.isEmpty(entity.getDevice())){
                holder.tv_device.setText("");
            }else{
                // The span passed for recoloring starts at index 2, just past the two-character
                // prefix, so it covers only the device name.
                String device = "来自"+entity.getDevice();
                holder.tv_device.setText(PririlixUITools.changeTextColor(device, Color.BLACK, 2,device.length()));
            }

            // Zero and negative counts both show "0".
            if( entity.getPraiseCount()>0){
                holder.zanNum.setText(""+entity.getPraiseCount());
            }else{
                holder.zanNum.setText("0");
            }

            if (entity.isIsPraised()) {
                holder.iv_pirse.setImageResource(R.mipmap.make_zan_news);
                // A praised comment gets a disabled button so it cannot be praised twice;
                // rebinding a recycled holder re-enables it for unpraised comments.
                holder.mEnterZan.setEnabled(false);
                holder.zanNum.setTextColor(ContextCompat.getColor(mContext,R.color.es_red1));
            } else {
                holder.iv_pirse.setImageResource(R.mipmap.iv_not_zan_gray);
                holder.mEnterZan.setEnabled(true);
                holder.zanNum.setTextColor(ContextCompat.getColor(mContext,R.color.es_gr));
            }

            //item间距
            holder.itemView.setPadding(0, position > 2 ? UITools.dip2px(mContext, 10) : 0, 0, 0);
            //头像
            String imgurl = !Tools.isEmpty(entity.getAvatar()) ? entity.getAvatar() : "https://img2.images.example//images/usericon.png";

            // An empty avatar falls back to a fixed default image URL, which is also what tapping
            // the avatar opens in the gallery.
            AsynImageUtil.display(imgurl, holder.iv_head);
            //分割线：当数据只有一条时没有，但此Adapter需要复用，暂不处理，当是Title和Header时，也没有
            holder.mDivider.setVisibility(position >= getItemCount() - 2  ? View.GONE : View.VISIBLE);

            //回复
            holder.mReplyList.setLayoutManager(new LinearLayoutManager(mContext));
            // A new ReplyAdapter is built on every bind. getHotReply() must be non-null, since its
            // isEmpty() is also called below.
            ReplyAdapter replyAdapter = new ReplyAdapter(mContext, entity.getHotReply(), entity.getNewsId()+"", entity.getId());
            holder.mReplyList.setAdapter(replyAdapter);

            //热门回复
            holder.mLLReply.setVisibility(entity.getHotReply().isEmpty() ? View.GONE : View.VISIBLE);
            //查看回复区域
            holder.mLLReplyCount.setVisibility(entity.getReplyCount() > 2 ? View.VISIBLE : View.GONE);
            // The count row is only visible above two replies; for example, 3 replies show
            // "共3条回复".
            holder.mReplyCount.setText("共"+entity.getReplyCount()+"条回复");
            //查看大图
            String finalImgurl = imgurl;
            // Opens the gallery with a one-item list starting at index 0.
            holder.iv_head.setOnClickListener(v->{
                ArrayList<String> items = new ArrayList<>();
                items.add(finalImgurl);
                ImageGalleryActivity.startActivity(mContext, items, 0, 0, "");
            });
            //回复
            holder.llParent.setOnClickListener(v -> {
                // The login result arrives on the main thread, and only true reaches
                // onItemReplied, with the position captured at bind time; mCallback must be set
                // before any tap.
                BaseInfo.getInstance(mContext).checkLogin()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(b->{
                            if (b) {
                                mCallback.onItemReplied(position);
                            }
                        });
            });
            //点赞
            holder.mEnterZan.setOnClickListener(v->BaseInfo.getInstance(mContext)
                    .checkLogin()
                    .subscribe(b->{
                if (b) {
                    // The button is disabled before the callback, so repeated taps cannot send a
                    // second praise; setItemPraised later marks the bean praised, which keeps it
                    // disabled on rebind.
                    holder.mEnterZan.setEnabled(false);
                    mCallback.onItemPraised(entity.getId(),position);
                }
            }));
            //查看全部回复
            holder.mLLReply.setOnClickListener(v->{
                // Opens the full reply list for this comment, keyed by news id and comment id.
                ReplyCommentListActivity.startAction(mContext,
                        entity.getNewsId()+"", entity.getId());
            });

        } else {
            // Only header rows reach this branch, because every other type has its own holder
            // class.
            viewHolder.itemView.setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onClickHeader();
                }
            });
        }


    }



    @Override
    public int getItemCount() {
        // Placeholders are counted too, so a list with a header and no comments reports 2.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholders carry 0, 1 or 3, and real comment beans supply their own type from the
        // data.
        return mData.get(position).getItemType();
    }

    /**
     * Inserts the header placeholder at position 0 immediately, without notifying. refreshData
     * clears mData and adds it again, so calling refreshData afterwards keeps exactly one header.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        addHeaderItem();
    }

    private void addHeaderItem(){
        if(mHeaderView != null){
            CommentsData.ReviewsBean.ListBean item = new CommentsData.ReviewsBean.ListBean();
            item.setItemType(0);
            mData.add(0, item);
        }
    }

    private void addTitleItem() {
        CommentsData.ReviewsBean.ListBean item = new CommentsData.ReviewsBean.ListBean();
        item.setItemType(1);
        mData.add(item);
    }

    private void addFooterItem(){
        // A footer needs at least one row beyond the header; refreshData calls this after adding
        // the title and data, so the check passes there.
        if((mHeaderView != null && mData.size() > 1) || (mHeaderView == null && !mData.isEmpty())){
            CommentsData.ReviewsBean.ListBean item = new CommentsData.ReviewsBean.ListBean();
            item.setItemType(3);
            mData.add(item);
        }
    }

    public void setShowFooter(boolean hasFooter){
        bShowFooter = hasFooter;
        if (hasFooter) {
            // The footer is the last row, at getItemCount() - 1. Passing false only stores the
            // flag, so the text hides at the footer's next bind.
            notifyItemChanged(getItemCount()-1);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        private TextView mTvTitle, mTvEmpty;

        public TitleHolder(View view){
            super(view);
            mTvTitle = (TextView) view.findViewById(R.id.tv_review_title);
            mTvEmpty = (TextView) view.findViewById(R.id.tv_review_empty);
        }

    }

    class FooterHolder extends RecyclerView.ViewHolder {
        TextView tvFooter;
        public FooterHolder(View view){
            super(view);
            tvFooter = (TextView) view.findViewById(R.id.tv_footer);
        }
    }

    /**
     * Looks up the comment row's views once per inflated layout, so binding does no lookups.
     */
    class CommentsViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_time, tv_content, tv_device,zanNum;
        ImageView iv_head,mIvLevel,  iv_pirse;
        RecyclerView mReplyList;
        LinearLayout llParent, mLLReply, mEnterZan;
        private ViewGroup mLLReplyCount;
        private TextView mReplyCount;

        View mDivider;

        public CommentsViewHolder(View contentView) {
            super(contentView);
            tv_name = (TextView) contentView.findViewById(R.id.tv_name);
            mIvLevel = (ImageView) contentView.findViewById(R.id.iv_user_level);
            tv_time = (TextView) contentView.findViewById(R.id.tv_time);
            tv_device = (TextView) contentView.findViewById(R.id.tv_device);
            tv_content = (TextView) contentView.findViewById(R.id.tv_content);
            iv_head = (ImageView) contentView.findViewById(R.id.iv_head);
            iv_pirse = (ImageView) contentView.findViewById(R.id.iv_pirse);
            mEnterZan = (LinearLayout) contentView.findViewById(R.id.ll_pirse);
            zanNum = (TextView) contentView.findViewById(R.id.tv_zan_num);
            mReplyList = (RecyclerView) contentView.findViewById(R.id.mlv_reply);
            llParent = contentView.findViewById(R.id.ll_content);
            mLLReply = contentView.findViewById(R.id.ll_reply);
            mLLReplyCount = contentView.findViewById(R.id.ll_reply_count);
            mReplyCount = contentView.findViewById(R.id.tv_reply_count);

            mDivider = contentView.findViewById(R.id.line_divider);
        }
    }
    public List<CommentsData.ReviewsBean.ListBean>  getData(){
        return mData;
    }

    /**
     * replyPos -1 means the comment itself; any other value indexes its hot replies. An
     * out-of-range position throws inside the try and is only printed, so no toast or refresh
     * follows.
     */
    public void setItemPraised(int itemPos, int replyPos) {
        try {
            CommentsData.ReviewsBean.ListBean bean = mData.get(itemPos);

            if (replyPos == -1) {//点赞评论
                bean.setIsPraised(true);
                bean.setPraiseCount(bean.getPraiseCount() + 1);

            } else {//点赞回复评论
                HotReplyBean hotReplyBean = bean.getHotReply().get(replyPos);
                hotReplyBean.setIsPraised(true);
                hotReplyBean.setPraiseCount(hotReplyBean.getPraiseCount() + 1);
            }
            CustomMsgDialog.showToastWithDilaog(mContext, "赞+1");
            notifyItemChanged(itemPos);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the list as header, title, comments, footer. When data is null or empty, mData
     * holds only the header and title.
     */
    public void refreshData(List<CommentsData.ReviewsBean.ListBean> data) {
        // With a header and 3 comments the result is header, title, 3 comments and footer: 6 rows,
        // with comments at positions 2 to 4.
        mData.clear();
        addHeaderItem();
        addTitleItem();
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
            addFooterItem();
        }
        notifyDataSetChanged();

    }

    public void setCallback(CommentCallback callback) {
        mCallback = callback;
    }

    /**
     * Positions passed to onItemReplied and onItemPraised are adapter positions, the same index
     * setItemPraised takes as itemPos.
     */
    public interface CommentCallback{
        void onClickTitle();

        void onItemReplied(int position);

        void onItemPraised(String commentId, int position);

        void onClickHeader();
    }
}
