/*
 * Shows a product's comments in a RecyclerView and picks the row view from each bean's item type.
 * Type 1, and any type other than 2 or 3, gets a CommentHolder row. Types 2 and 3 share a fold-bar
 * holder. For type 2 the bar is a header that can be tapped to expand a panel, which holds a
 * description and a link built from the CommentDesBean. Type 3 shows only the bar's third section.
 * setData does not notify the adapter, so the caller must refresh it, and getItemCount reads the
 * list directly, so setData has to run before the first layout.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.product.R;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.product.holder.CommentHolder;
import com.gardevex.mylib.Routers.MDRouters;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CommentDataListBean> listBeans;
    private boolean mFoldViewVisible = false;//评价折叠视图是否可见
    private BolderImgClickListener mBolderImgClickListener;
    /**
     * Count of low-value comments that the fold title shows; with 5 the collapsed title reads
     * "已折叠5条对您帮助不大的评价".
     */
    private int mHiddenSize;
    private ProductDetailCommentDataEntity.CommentDesBean mCommentDes;

    public CommentAdapter(Context context) {
        this.context = context;
    }


    public void setData(List<CommentDataListBean> listBeans,
                        ProductDetailCommentDataEntity.CommentDesBean commentDesBean, int hiddenSize) {
        this.listBeans = listBeans;
        this.mHiddenSize = hiddenSize;
        this.mCommentDes = commentDesBean;
    }


    public void setFoldViewVisible(boolean foldViewVisible) {
        this.mFoldViewVisible = foldViewVisible;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 1 gets a comment row; types 2 and 3 both fall through to the fold layout.
        if (viewType == 1) {
            return new CommentHolder(View.inflate(context, R.layout.item_product_detail_comment_list, null));
        }
        return new BoldViewHolder(View.inflate(context, R.layout.item_product_fold_view, null));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CommentDataListBean bean = listBeans.get(position);
        // Passed to CommentHolder so the final row can be told apart from the others.
        boolean isLast = position == listBeans.size() - 1;
        if (holder instanceof CommentHolder) {
            ((CommentHolder) holder).fillData(bean, isLast);
        } else if (holder instanceof BoldViewHolder) {
            final BoldViewHolder boldViewHolder = (BoldViewHolder) holder;
            String tac;
            // A bean of type 3 also reaches this holder and takes the else branch, which shows
            // only the third section.
            if (bean.getItemType() == 2) {
                // On rebind, for example after scrolling, the panel's visibility comes from the
                // stored flag rather than from whatever state the recycled view held.
                if (mFoldViewVisible) {
                    tac = "已展开";
                    boldViewHolder.foldTwo.setVisibility(View.VISIBLE);
                    boldViewHolder.foldArrowImg.setBackgroundResource(R.mipmap.comment_down_arrow_up);
                } else {
                    tac = "已折叠";
                    boldViewHolder.foldTwo.setVisibility(View.GONE);
                    boldViewHolder.foldArrowImg.setBackgroundResource(R.mipmap.comment_down_arrow_down);
                }
                boldViewHolder.foldOne.setVisibility(View.VISIBLE);
                boldViewHolder.foldThree.setVisibility(View.GONE);
                boldViewHolder.foldOneTitle.setText(tac + mHiddenSize + "条对您帮助不大的评价");
            } else {
                boldViewHolder.foldOne.setVisibility(View.GONE);
                boldViewHolder.foldTwo.setVisibility(View.GONE);
                boldViewHolder.foldThree.setVisibility(View.VISIBLE);
            }

            // The click decides which way to toggle from the panel's current visibility, not from
            // mFoldViewVisible.
            boldViewHolder.foldOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tac;
                    // Set to true only when this tap collapses the panel; it is also the value
                    // passed to the listener.
                    boolean isCheckOne = false;
                    if (boldViewHolder.foldTwo.getVisibility() == View.VISIBLE) {
                        tac = "已折叠";
                        isCheckOne = true;
                        boldViewHolder.foldTwo.setVisibility(View.GONE);
                        boldViewHolder.foldArrowImg.setBackgroundResource(R.mipmap.comment_down_arrow_down);
                    } else {
                        tac = "已展开";
                        boldViewHolder.foldTwo.setVisibility(View.VISIBLE);
                        boldViewHolder.foldArrowImg.setBackgroundResource(R.mipmap.comment_down_arrow_up);
                        boldViewHolder.foldTwoTitle.setText(mCommentDes.getDes());
                        // Needs a non-null mCommentDes whose desMsgs has at least two entries:
                        // entry 0 gives the plain prefix, and entry 1 gives the link text and its
                        // route.
                        String clickTxt = mCommentDes.getDesMsgs().get(0).getMsg();
                        String appTxt = mCommentDes.getDesMsgs().get(1).getMsg();
                        String url = mCommentDes.getDesMsgs().get(1).getLink();
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(clickTxt + appTxt);
                        // The span covers only the second message. With a 4-character prefix and
                        // 3-character link text it spans [4, 7).
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                new MDRouters.Builder().build(url).create(context).go();
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(Color.parseColor("#3A75FF"));
                                ds.setUnderlineText(false);
                            }
                        }, clickTxt.length(), clickTxt.length() + appTxt.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Without LinkMovementMethod the ClickableSpan never gets touch events, so
                        // the link would not respond.
                        boldViewHolder.foldTwoContent.setMovementMethod(LinkMovementMethod.getInstance());
                        boldViewHolder.foldTwoContent.setText(builder);
                    }
                    boldViewHolder.foldOneTitle.setText(tac + mHiddenSize + "条对您帮助不大的评价");
                    // Stores the new state so that a later rebind shows the bar the same way.
                    mFoldViewVisible = !isCheckOne;
                    if (mBolderImgClickListener != null) {
                        mBolderImgClickListener.bolderClick(isCheckOne);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (listBeans.get(position).getItemType() == 2) {
            return 2; //第一种样式
        }
        if (listBeans.get(position).getItemType() == 3) {
            return 3; //第三种样式
        }

        return 1; //第二种样式
    }


    public void setBolderImgClickListener(BolderImgClickListener bolderImgClickListener) {
        mBolderImgClickListener = bolderImgClickListener;
    }

    /**
     * The host is told true when the panel was collapsed and false when it was expanded.
     */
    public interface BolderImgClickListener {
        void bolderClick(boolean isCheckOne);
    }

    /**
     * Holds the three sections of the fold bar; binding shows either the header-and-panel pair or
     * section three.
     */
    class BoldViewHolder extends RecyclerView.ViewHolder {

        LinearLayout foldOne;
        LinearLayout foldTwo;
        LinearLayout foldThree;
        TextView foldOneTitle;
        TextView foldTwoTitle;
        TextView foldTwoContent;
        ImageView foldArrowImg;

        public BoldViewHolder(View itemView) {
            super(itemView);
            foldOne = itemView.findViewById(R.id.fold_item_one);
            foldOneTitle = itemView.findViewById(R.id.fold_item_one_title);
            foldArrowImg = itemView.findViewById(R.id.fold_img);
            foldTwo = itemView.findViewById(R.id.fold_item_two);
            foldTwoTitle = itemView.findViewById(R.id.fold_item_two_title);
            foldTwoContent = itemView.findViewById(R.id.fold_item_two_content);
            foldThree = itemView.findViewById(R.id.fold_item_three);
        }
    }
}
