/*
 * Binds a vertical list of news items, each row showing a title, elapsed time, read count and
 * cover image, and forwards row taps to an optional listener. BaseQuickAdapter calls
 * onCreateViewHolder to inflate item_toutiao into a NewsHolder that caches the row's views, then
 * calls convert to fill them for each item.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.home.R;
import com.ch999.home.model.bean.ToutiaoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class ToutiaoListAdapter extends BaseQuickAdapter<ToutiaoBean, ToutiaoListAdapter.NewsHolder> {

    OnItemClickListener mListener;

    public ToutiaoListAdapter(Context context, List<ToutiaoBean> data, OnItemClickListener listener) {
        super(data);
        // mContext is a field inherited from BaseQuickAdapter; it is assigned here because
        // onCreateViewHolder inflates rows with it.
        mContext = context;
        mListener = listener;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_toutiao, parent, false));
    }

    @Override
    protected void convert(NewsHolder helper, ToutiaoBean item) {
        helper.tvTitle.setText(item.getTitle());
        helper.tvTime.setText(item.getPastTime());
        // The page view count is followed by a suffix meaning "reads".
        helper.tvReadCount.setText(item.getPageView()+"阅读");
        AsynImageUtil.displayWithGif(item.getPicture(), helper.ivCover);
        // The listener is set on every bind so a recycled row reports the item it currently shows;
        // a null listener makes taps do nothing.
        helper.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClick(ToutiaoBean item);
    }

    class NewsHolder extends BaseViewHolder{
    private ImageView ivCover;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvReadCount;

        public NewsHolder(View view) {
            super(view);
            ivCover = view.findViewById(R.id.iv_cover);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvReadCount = view.findViewById(R.id.tv_read_count);
        }
    }
}
