/*
 * Binds reply items into the item_news_comment layout through BaseQuickAdapter's convert, which
 * runs once per bound item. Each row shows the replier's avatar and an optional badge, then a
 * colored reply line made of a fixed prefix, the target user name and the content. An optional
 * device line and the praise state follow. Taps on the praise area and on the row go to an
 * optional CommentCallback, with the position captured when the row was bound.
 */
package com.ch999.news.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.news.R;
import com.ch999.news.model.HotReplyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class NewsReplyAdapter extends  BaseQuickAdapter<HotReplyBean, NewsReplyAdapter.ViewHolder> {

    private CommentCallback mCallback;

    public NewsReplyAdapter(List<HotReplyBean> hotReplyList){
        super(R.layout.item_news_comment, hotReplyList);
    }


    @Override
    protected void convert(ViewHolder holder, HotReplyBean item) {
        // Captured once, so both click handlers report the position at bind time.
        int pos=holder.getAdapterPosition();

        // The badge is hidden only when both images are empty; when present, the official image is
        // used instead of the level image.
        holder.mIvLevel.setVisibility(Tools.isEmpty(item.getLevelImg())&&Tools.isEmpty(item.getOfficialImg())
                ?View.GONE:View.VISIBLE);
        AsynImageUtil.display(Tools.isEmpty(item.getOfficialImg())?
                item.getLevelImg():item.getOfficialImg(),holder.mIvLevel);

        AsynImageUtil.display(item.getAvatar(),holder.mIvUser);

        // The first row gets no top padding and every other row gets 10 dp; the other paddings are
        // kept.
        holder.itemView.setPadding(holder.itemView.getPaddingLeft(),
                pos==0?0:UITools.dip2px(mContext,10),
                holder.itemView.getPaddingRight(),holder.itemView.getPaddingBottom());

        // Three spans cover the prefix, the name and the content. With toUserName abc, the name
        // part "@abc  " is 6 chars and the prefix is 4, so the spans cover 0 to 4, 4 to 10 and 10
        // to the end.
        String replyToUserName="@"+item.getToUserName()+"  ";
        String content="回复  "+replyToUserName+item.getContent();
        Spannable spannableString=new SpannableString(content);

        ForegroundColorSpan mSpan=new ForegroundColorSpan(mContext.getResources()
                .getColor(R.color.es_gr));
        spannableString.setSpan(mSpan, 0, "回复  ".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan nameSpan=new ForegroundColorSpan(Color.parseColor("#37517A"));
        spannableString.setSpan(nameSpan, "回复  ".length(),"回复  ".length()+replyToUserName.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ForegroundColorSpan contentSpan=new ForegroundColorSpan(mContext.getResources()
                .getColor(R.color.font_dark));
        spannableString.setSpan(contentSpan, "回复  ".length()+replyToUserName.length(),
                        content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // An empty device clears the text so a reused view shows nothing stale. Otherwise
        // changeTextColor is given start 2 and the string's length, which covers the device text
        // after its two-character prefix.
        if(Tools.isEmpty(item.getDevice())) {
            holder.mTvDevice.setText("");
        }else{
            String deviceStr="来自"+item.getDevice();
            holder.mTvDevice.setText(PririlixUITools.changeTextColor(deviceStr,
                    Color.BLACK,2,deviceStr.length()));
        }
        // The praise count is blank at zero or below, and the icon follows isIsPraised.
        holder.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_time, item.getPastTime())
                .setText(R.id.tv_content, spannableString)
                .setText(R.id.tv_zan_num, item.getPraiseCount()>0?""+item.getPraiseCount():"")
                .setVisible(R.id.line_divider_news,true)
                .setImageResource(R.id.iv_pirse,item.isIsPraised()?R.mipmap.make_zan_news:R.mipmap.iv_not_zan_black);
        holder.mLayoutPraise.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onItemPraised(item.getReplyId(),pos);
            }
        });
        holder.itemView.setOnClickListener(view -> {
            if (mCallback != null) {
                mCallback.onItemReplied(pos);
            }
        });
    }

    public void setCallback(CommentCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Caches the views that convert sets directly rather than through the setText helpers.
     */
    class ViewHolder extends BaseViewHolder {
        private ImageView mIvUser;
        private ViewGroup mLayoutPraise;
        private ImageView mIvLevel;
        private TextView mTvDevice;


        public ViewHolder(View itemView) {
            super(itemView);
            mIvUser = itemView.findViewById(R.id.iv_head);
            mIvLevel= itemView.findViewById(R.id.iv_user_level);
            mLayoutPraise = itemView.findViewById(R.id.ll_pirse);
            mTvDevice=itemView.findViewById(R.id.tv_device);
        }

    }

    /**
     * Receives the reply id for praise taps and the bound position for both praise and row taps.
     */
    public interface CommentCallback{
        void onItemPraised(String replyId, int postion);
        void onItemReplied(int postion);
    }
}
