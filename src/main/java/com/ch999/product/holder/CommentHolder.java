/*
 * Binds one product review into a list row: reviewer info, star rating, a media grid, an official
 * reply, and like and reply controls. The constructor builds a presenter, which passes itself back
 * through setPresenter. The holder then caches its views, and fillData is called for each bound
 * review to fill them and tag the item, like and reply views with the review. Like and reply
 * clicks first wait for a login check. A like goes through the presenter and is saved in a private
 * SharedPreferences file keyed by review id, so the liked state survives rebinding and restarts.
 */
package com.ch999.product.holder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MyGridView;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.SearchPictureActivity;
import com.ch999.product.R;
import com.ch999.product.contract.ProductDetailContract;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.product.model.ProductDetailCommentModel;
import com.ch999.product.presenter.ProductDetailCommentPresenter;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.activity.CommentDetailActivity;
import com.gcssloop.widget.RCImageView;
import com.joanzapata.android.BaseAdapterHelper;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.Utils;
import com.gardevex.mylib.utils.AsynImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.functions.Action1;

public class CommentHolder extends RecyclerView.ViewHolder implements ProductDetailContract.CommentContract.ICommentView,View.OnClickListener {

    Context context;
    private CircleImageView avatar;
    private TextView name;
    private TextView officialReplyName;
    private TextView productInfo;
    private TextView officialReplyTime;
    private TextView officialReplyContent;
    private TextView date;
    private TextView content;
    private TextView commentText;
    private TextView praiseText;
    private TextView mBuyTypeText;
    private ImageView ivPraise;
    private ImageView ivComment;
    private ImageView ivLevel;
    private ImageView mTagMy;
    private LinearLayout llOfficialReply;
    private LinearLayout llPraise;
    private LinearLayout llComment;
    private LinearLayout rating;
    /**
     * The review last passed to fillData; the media grid's click handler sends it to the picture
     * viewer.
     */
    private CommentDataListBean mItemEntity;
    private MyGridView horizontalScrollView;
    /**
     * Local record of reviews this device has liked, read together with the server's flag to
     * decide liked state.
     */
    private SharedPreferences praiseSP;
    /**
     * Set only through setPresenter; onPraiseClick needs it to be non-null.
     */
    private ProductDetailContract.CommentContract.ICommentPresenter presenter;

    public CommentHolder(View itemView) {
        super(itemView);
        context=itemView.getContext();
        // The holder's Context is used for every preference, resource and activity start.
        praiseSP=context.getSharedPreferences("user_praise_record", Context.MODE_PRIVATE);
        // the presenter hands itself back through setPresenter
        new ProductDetailCommentPresenter(context,this,new ProductDetailCommentModel(context));
        initViews(itemView);
    }

    private void initViews(View view) {
        avatar = (CircleImageView) view.findViewById(R.id.avatar);
        name = (TextView) view.findViewById(R.id.name);
        rating = (LinearLayout) view.findViewById(R.id.rating);
        date = (TextView) view.findViewById(R.id.date);
        content = (TextView) view.findViewById(R.id.content);
        productInfo = (TextView) view.findViewById(R.id.product_info);
        llPraise = (LinearLayout) view.findViewById(R.id.llPraise);
        llComment = (LinearLayout) view.findViewById(R.id.llComment);
        ivPraise = (ImageView) view.findViewById(R.id.praiseImg);
        ivComment = (ImageView) view.findViewById(R.id.commentImg);
        praiseText = (TextView) view.findViewById(R.id.praiseText);
        commentText = (TextView) view.findViewById(R.id.commentText);
        ivLevel = (ImageView) view.findViewById(R.id.ivLevel);
        horizontalScrollView = (MyGridView) view.findViewById(R.id.hsv);
        mTagMy = (ImageView) view.findViewById(R.id.img_my_evaluate);
        mBuyTypeText = (TextView) view.findViewById(R.id.tv_buy_type);
        llOfficialReply = (LinearLayout) view.findViewById(R.id.ll_officialReply);
        officialReplyName = (TextView) view.findViewById(R.id.tv_officialReply_name);
        officialReplyTime = (TextView) view.findViewById(R.id.tv_officialReply_time);
        officialReplyContent = (TextView) view.findViewById(R.id.tv_officialReply_content);

        // The listener reads the review from the view's tag, so a tap only works after fillData
        // has set that tag. The detail screen opens only if the login check reports true.
        view.setOnClickListener(clicked ->
                BaseInfo.getInstance(context).checkLogin().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean){
                    CommentDataListBean bean = (CommentDataListBean) clicked.getTag();
                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("ppid", "");
                    context.startActivity(intent);
                }
            }
        }));
    }

    /**
     * Every visibility and image is set on both branches because the holder is reused for other
     * reviews. isCommentReply is not read here.
     */
    public void fillData(CommentDataListBean item, boolean isCommentReply) {
        mItemEntity = item;
        if (Tools.isEmpty(item.getProduct())) {
            productInfo.setVisibility(View.GONE);
        } else {
            productInfo.setVisibility(View.VISIBLE);
            productInfo.setText(getProductInfo(item));
        }
        mBuyTypeText.setText("购买方式："+item.getBuyType());
        name.setText(item.getUserName());
        content.setText(item.getContent());
        String avatarUrl;
        // An empty avatar falls back to the fixed default icon URL. That same URL is what the
        // avatar click passes to the gallery.
        if (!Tools.isEmpty(item.getAvatar()))
            avatarUrl = item.getAvatar();
        else
            avatarUrl = "https://img.shop.example//images/usericon.png";
        AsynImageUtil.display(avatarUrl, avatar);
        // Opens the gallery with a one-item list holding the shown avatar URL.
        avatar.setOnClickListener(v -> {
            ArrayList<String> list=new ArrayList<>();
            list.add(avatarUrl);
            ImageGalleryActivity.startActivity(context,list,1,0,"");
        });
        // Shows the comment time when present and falls back to getTime otherwise.
        if (TextUtils.isEmpty(item.getCommentTime())) {
            date.setText(item.getTime());
        } else {
            date.setText(item.getCommentTime());
        }
        // A zero count shows the placeholder text instead of "0". Liked state is taken from either
        // the server flag or the local record.
        praiseText.setText(item.getPraiseCount() > 0 ? String.valueOf(item.getPraiseCount()) : "点赞");
        praiseText.setTextColor(isPraise(item) ? context.getResources().getColor(R.color.es_r) : context.getResources().getColor(R.color.es_gr));
        // onClick gets the review back from this tag, so the tag must be set before any click.
        llPraise.setTag(item);
        llPraise.setOnClickListener(this);
        setPraise(isPraise(item));

        itemView.setTag(item);
        llComment.setTag(item);
        commentText.setText(item.getReplyCount() > 0 ? "" + item.getReplyCount() : "评论");
        llComment.setOnClickListener(this);
        setCommentDrawable();

        int stars = item.getStars();

        // Turns the 1-based star count into the last red index. For example, 3 stars gives index
        // 2, so children 0 to 2 turn red and 3 to 4 turn gray.
        if (stars >= 1) {
            stars--;
        }
        // Assumes the rating layout has at least five ImageView children; getChildAt returns null
        // past its count.
        for (int i = 0; i < 5; i++) {
            ImageView im = (ImageView) rating.getChildAt(i);
            if (i <= stars) {
                AsynImageUtil.display(R.mipmap.ic_star_red, im);
            } else if (i - stars < 1) {

                AsynImageUtil.display(R.mipmap.ic_star_half, im);
            } else {
                AsynImageUtil.display(R.mipmap.ic_star_gray, im);
            }
        }

        // A null or empty file list hides the grid. Otherwise a new adapter is built for this
        // review's files.
        if (item.getFiles() != null && item.getFiles().size() > 0) {
            horizontalScrollView.setVisibility(View.VISIBLE);
            horizontalScrollView.setAdapter(new PicAdapter(item.getFiles()));
        } else {
            horizontalScrollView.setVisibility(View.GONE);
        }
        if (!Tools.isEmpty(item.getLevelImg())) {
            ivLevel.setVisibility(View.VISIBLE);
            AsynImageUtil.display(item.getLevelImg(), ivLevel);
        } else {
            ivLevel.setVisibility(View.GONE);
        }
        CommentDataListBean.OfficialReplyBean officialReplyBean = item.getOfficialReply();
        // The reply block shows only when a reply object exists and has a non-empty user name.
        if (officialReplyBean != null && !Tools.isEmpty(officialReplyBean.getUserName())) {
            llOfficialReply.setVisibility(View.VISIBLE);
            officialReplyName.setText(officialReplyBean.getUserName());
            officialReplyTime.setText(officialReplyBean.getAddTime());
            MyUtil.limitStringTo140(officialReplyBean.getContent(), officialReplyContent, null);
        } else {
            llOfficialReply.setVisibility(View.GONE);
        }
    }

    /**
     * 获取商品相关信息
     */
    private String getProductInfo(CommentDataListBean entity) {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(entity.getProduct()))
            sb.append(entity.getProduct());
        return sb.toString();
    }

    /**
     * Feeds the review's images to the grid; a null list counts as empty.
     */
    private class PicAdapter extends BaseAdapter {
        private List<FilesBean> mList = new ArrayList<>();

        PicAdapter(List<FilesBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // BaseAdapterHelper reuses the recycled view when one is given, so size and margin are
            // set only for newly made cells.
            BaseAdapterHelper helper = BaseAdapterHelper.get(context, view, viewGroup, R.layout.item_buyer_imageview);
            if (view == null) {
                // Three square cells share the screen width less 50dp. Every cell outside the
                // third column gets a 5dp right gap, so positions 0 and 1 have one and position 2
                // does not.
                int width =  Utils.getWidth(context) - UITools.dip2px(context, 50);
                int itemWidth = width / 3;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);

                if ((i + 1) % 3 != 0)
                    params.rightMargin = UITools.dip2px(context, 5);

                helper.getView().setLayoutParams(params);
            }
            String url = mList.get(i).getImage();
            RCImageView imageView = helper.getView(R.id.img);
            ImageView imgPlay = helper.getView(R.id.iv_play);
            TextView tvTime = helper.getView(R.id.tv_play_time);
            // An empty image address shows the default logo resource instead.
            if (Tools.isEmpty(mList.get(i).getImage())) {
                AsynImageUtil.display(R.mipmap.default_log, imageView);
            } else {
                AsynImageUtil.display(url, imageView);
            }
            // Files of type 2 show the play icon and a rounded, half-transparent duration badge.
            if (mList.get(i).getType() == 2) {
                imgPlay.setVisibility(View.VISIBLE);
                // A duration over 1 is floored, so 3.7 shows as "3.0秒". A duration between 0 and 1
                // keeps one decimal, so 0.4 shows as "0.4秒". Any other value hides the badge.
                if (mList.get(i).getDuration() > 1) {
                    tvTime.setText(Math.floor(mList.get(i).getDuration()) + "秒");
                    tvTime.setVisibility(View.VISIBLE);
                } else if (mList.get(i).getDuration() > 0 && mList.get(i).getDuration() < 1) {
                    tvTime.setText(String.format("%.1f", mList.get(i).getDuration()) + "秒");
                } else {
                    tvTime.setVisibility(View.GONE);
                }
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(UITools.dip2px(context, 8));
                gradientDrawable.setColor(Color.parseColor("#80000000"));
                tvTime.setBackgroundDrawable(gradientDrawable);

            } else {
                imgPlay.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
            }

            // Sends the whole review as a one-item list plus the tapped position to the picture
            // viewer.
            helper.getView().setOnClickListener(v -> {
                List<CommentDataListBean> list = new ArrayList<>();
                list.add(mItemEntity);
                Intent intent = new Intent(context, SearchPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_COMMENT_LIST", (Serializable) list);
                bundle.putInt("COMMENT_POSITION", i);
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
            });

            return helper.getView();
        }
    }


    /**
     * Stops with a toast if either the local record or the server flag says the review is already
     * liked. Otherwise it asks the presenter to like it.
     */
    private void onPraiseClick(CommentDataListBean entity) {
        boolean p=praiseSP.getBoolean(entity.getId(),false) ||entity.isIsPrise();
        if(p){
            CustomMsgDialog.showToastDilaog(context,"您已经点过赞了~");
            return;
        }
        presenter.doPraise(String.valueOf(entity.getId()),new ResultCallback<String>(context,new JsonGenericsSerializator()){

            @Override
            public void onError(Call call, Exception e, int id) {
                CustomMsgDialog.showToastDilaog(context,e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                // commit writes the flag at once, so a rebind right after this reads the review as
                // liked. The count is then raised locally rather than refetched.
                praiseSP.edit().putBoolean(entity.getId(),true).commit();
                entity.setPraiseCount(entity.getPraiseCount() + 1);
                setPraise(true);
                praiseText.setText(String.valueOf(entity.getPraiseCount()));
            }
        });
    }

    /**
     * The server flag wins; the local record only matters when the server says not liked.
     */
    private boolean isPraise(CommentDataListBean entity) {
        if(entity.isIsPrise())
            return true;
        return praiseSP.getBoolean(entity.getId(),false);
    }

    /**
     * Only swaps the icon; the caller sets the count text and color.
     */
    private void setPraise(boolean isPraise) {
        int id=isPraise?R.mipmap.ic_like:R.mipmap.ic_not_like;
        ivPraise.setImageResource(id);
    }

    private void setCommentDrawable() {
        ivComment.setImageResource(R.mipmap.ic_comment);
    }
    /**
     * Both branches get the review from the tapped view's tag, which fillData sets. They act only
     * after the login check reports true.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.llPraise) {
            BaseInfo.getInstance(context).checkLogin().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if(aBoolean){
                        CommentDataListBean entity = (CommentDataListBean) view.getTag();
                        onPraiseClick(entity);
                    }
                }
            });

        } else if (view.getId() == R.id.llComment) {
            BaseInfo.getInstance(context).checkLogin().subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if(aBoolean){
                        CommentDataListBean bean = (CommentDataListBean) view.getTag();
                        Intent intent = new Intent(context, CommentDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("ppid", "");
                        context.startActivity(intent);
                    }
                }
            });

        }
    }

    /**
     * The presenter calls this while the constructor runs, which gives onPraiseClick its
     * reference.
     */
    @Override
    public void setPresenter(ProductDetailContract.CommentContract.ICommentPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void getProductEvaluate(ProductDetailCommentDataEntity result, boolean isMore) {

    }

    @Override
    public void onFail(String LocalizedMessage) {

    }
}
