/*
 * Fills a ListView with linked articles, each row showing a picture, title, author, review count
 * and, for type 3, a play icon. getView reuses rows through a ViewHolder stored in the view's tag.
 * It also sets a click handler that opens NewsDetailActivity, PicNewsActivity or VideoNewsActivity
 * according to the item's type. ChagngeData swaps the list and invalidates the view.
 */
package com.ch999.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.news.R;
import com.ch999.news.model.CommentsData;
import com.ch999.news.view.NewsDetailActivity;
import com.ch999.news.view.PicNewsActivity;
import com.ch999.news.view.VideoNewsActivity;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {

    private Context mContext;
    private List<CommentsData.LinkBean> mLinkList;

    public RecommendAdapter(Context context,List<CommentsData.LinkBean> linkList) {
        mContext=context;
        this.mLinkList = linkList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mLinkList == null ? 0 : mLinkList.size();
    }

    @Override
    public Object getItem(int position) {
        return mLinkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder=null;
        // A new row inflates the layout and caches its views in a ViewHolder tag, while a recycled
        // row reads that holder back instead of searching its views again.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lisview_item_style_for_reply,null);
            mHolder.mPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            mHolder.mPlay = (ImageView) convertView.findViewById(R.id.iv_play);
            mHolder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mHolder.mAuthor = (TextView) convertView.findViewById(R.id.tv_author);
            mHolder.mReadNum = (TextView) convertView.findViewById(R.id.tv_read_num);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set in both branches because a recycled row may carry the previous item's
        // state.
        if (mLinkList.get(position).getType() == 3) {
            mHolder.mPlay.setVisibility(View.VISIBLE);
        } else {
            mHolder.mPlay.setVisibility(View.GONE);
        }

        if (mLinkList != null) {
            AsynImageUtil.display(mLinkList.get(position).getPic(),mHolder.mPic);
            mHolder.mTitle.setText(mLinkList.get(position).getTitle());
            mHolder.mAuthor.setText(mLinkList.get(position).getAuthor());
            mHolder.mReadNum.setText(mLinkList.get(position).getReview() + "阅读");
            // The listener is replaced on every bind, so a recycled row opens its current item.
            // Types 1 and 3 pass id, author and the review count alone as readNum, type 2 passes
            // only id, and other types do nothing.
            convertView.setOnClickListener(v -> {
                int type = mLinkList.get(position).getType();
                Intent intent;
                switch (type) {
                    case 1:
                        intent= new Intent(mContext, NewsDetailActivity.class);
                        intent.putExtra("id",mLinkList.get(position).getId());
                        intent.putExtra("author",mLinkList.get(position).getAuthor());
                        intent.putExtra("readNum",mLinkList.get(position).getReview() + "");
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        intent= new Intent(mContext, PicNewsActivity.class);
                        intent.putExtra("id",mLinkList.get(position).getId());
                        mContext.startActivity(intent);
                        break;
                    case 3:
                        intent= new Intent(mContext, VideoNewsActivity.class);
                        intent.putExtra("id",mLinkList.get(position).getId());
                        intent.putExtra("author",mLinkList.get(position).getAuthor());
                        intent.putExtra("readNum",mLinkList.get(position).getReview() + "");
                        mContext.startActivity(intent);
                        break;
                    default:
                        break;
                }
            });
        }
        return convertView;
    }

    /**
     * Replaces the list and calls notifyDataSetInvalidated, which tells the ListView that the old
     * data is no longer valid.
     */
    public void ChagngeData(List<CommentsData.LinkBean> linkList){
        this.mLinkList = linkList;
        this.notifyDataSetInvalidated();
    }

    /**
     * Row view cache stored in each row's tag.
     */
    class ViewHolder {
        private ImageView mPic;
        private ImageView mPlay;
        private TextView mTitle;
        private TextView mAuthor;
        private TextView mReadNum;
    }

}
