/*
 * Shows a horizontal strip of banner images loaded from a list of URLs. Each banner's size and
 * edge margins are computed per position, and taps are reported by position. refreshData swaps the
 * list and rebinds. The click handler calls whichever listener setOnItemClickListener stored.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.topic.R;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Utils;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicStoreBannerAdapter extends RecyclerView.Adapter<TopicStoreBannerAdapter.ItemHolder>
{
    private Context mContext;
    private RelativeLayout.LayoutParams mLayoutParams;
    private List<String> mUrlList = new ArrayList<>();

    private OnBannerItemClickListener mOnItemClickListener;


    public TopicStoreBannerAdapter(Context context,List<String> urlList)
    {
        mContext = context;
        mUrlList = urlList;
    }

    /**
     * Replaces the list reference and rebinds every item; the last item's right margin then
     * follows the new size.
     */
    public void refreshData(List<String> urlList)
    {
        mUrlList = urlList;
        notifyDataSetChanged();
    }

    public void setItemLayoutParams(RelativeLayout.LayoutParams layoutParams)
    {
        mLayoutParams = layoutParams;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.topic_store_banner_item, null, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position)
    {
        int screenWidth = Utils.getWidth(mContext);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mBannerImg.getLayoutParams();
        // Only the first item gets 10 dp on its left, and the others get 5 dp; only the last gets
        // 10 dp on its right. The strip's ends get matching outer margins with 5 dp gaps between
        // banners.
        params.leftMargin = Utils.dip2px(mContext, position == 0 ? 10 : 5);
        params.rightMargin = Utils.dip2px(mContext, (position == mUrlList.size() -1) ? 10 : 0);
        // Width is the screen less 20 dp and height is 0.547 of that, truncated; with 10 dp = 30
        // px on a 1080 px screen, that gives 1020 × 557 px.
        int width = screenWidth-Utils.dip2px(mContext, 10)*2;
        params.width = width;
        params.height = (int) (width * 0.547d);
        holder.mBannerImg.setLayoutParams(params);
        AsynImageUtil.display(mUrlList.get(position),holder.mBannerImg);
        // Reports the position captured at bind time.
        holder.itemView.setOnClickListener(view -> mOnItemClickListener.onClick(position));
    }

    @Override
    public int getItemCount()
    {
        return mUrlList!=null?mUrlList.size():0;
    }

    class ItemHolder extends RecyclerView.ViewHolder
    {
        RCImageView mBannerImg;
        public ItemHolder(View itemView)
        {
            super(itemView);
            mBannerImg = (RCImageView) itemView.findViewById(R.id.banner_img);

        }
    }

    /**
     * Receives the index in the URL list of the tapped banner.
     */
    public interface OnBannerItemClickListener
    {
        public void onClick(int position);
    }

    public void setOnItemClickListener(OnBannerItemClickListener listener)
    {
        mOnItemClickListener = listener;
    }
}
