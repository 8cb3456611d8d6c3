/*
 * Binds flash-sale products to item_qianggou rows through BaseQuickAdapter, which calls convert
 * for each bean. The status code picks the colour of the status label and whether the progress bar
 * is shown. Taps on the label come back to onClick through the bean stored in its tag, and are
 * passed to QiangGouButtonClickListener. refresh appends a page to mData or replaces the data.
 */
package com.ch999.home.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ch999.home.R;
import com.ch999.home.model.bean.QiangGouProductBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class ProductRecyclerAdapter extends BaseQuickAdapter<QiangGouProductBean, ProductRecyclerAdapter.ViewHolder> implements View.OnClickListener {
    private QiangGouButtonClickListener mListener;


    public ProductRecyclerAdapter(List<QiangGouProductBean> data, QiangGouButtonClickListener listener) {
        super(R.layout.item_qianggou, data);
        this.mListener = listener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, QiangGouProductBean bean) {
        viewHolder.tvTitle.setText(bean.getName());
        viewHolder.tvDesc.setText(bean.getDescription());
        // The sold text and the bar both use bean.getProgress(), so a progress of 40 shows "已售40%"
        // with the bar at 40.
        viewHolder.tvSoldPercent.setText("已售" + bean.getProgress() + "%");
        viewHolder.tvPriceNow.setText("¥" + bean.getPrice());
        viewHolder.tvPriceBefore.setText("¥" + bean.getOriginalPrice());
        // Visibility is reset to VISIBLE on each bind, because the sold-out branch below hides the
        // bar on a view that may be recycled.
        viewHolder.progressBar.setProgress(bean.getProgress());
        AsynImageUtil.display(bean.getImagePath(), viewHolder.ivCover);
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.tvStatus.setText(bean.getStatusName());
        // Codes of zero or less are green and codes 1 and 2 are red; any code of 3 or more is gray
        // and replaces the percentage with the sold-out text.
        if (bean.getStatusCode() <= 0) {
            viewHolder.tvStatus.setBackgroundResource(R.drawable.shape_qianggou_green);
        } else if (bean.getStatusCode() < 3) {
            viewHolder.tvStatus.setBackgroundResource(R.drawable.shape_qianggou_red);
        } else {
            viewHolder.tvStatus.setBackgroundResource(R.drawable.shape_qianggou_gray);
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.tvSoldPercent.setText("已抢光");
        }
        viewHolder.tvStatus.setTag(bean);
        viewHolder.tvStatus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_status) {
            QiangGouProductBean bean = (QiangGouProductBean) v.getTag();
            // Only code 0 toggles between cancelling and setting the reminder; every other code
            // opens the detail.
            if (bean.getStatusCode() == 0) {
                if (bean.isAppointRemind()) {
                    mListener.disappointReservation(bean);
                } else {
                    mListener.showNotify(bean);
                }
            } else {
                mListener.showDetail(bean);
            }
        }
    }

    public interface QiangGouButtonClickListener {
        void showNotify(QiangGouProductBean productBean);
        void disappointReservation(QiangGouProductBean productBean);
        void showDetail(QiangGouProductBean productBean);
    }

    class ViewHolder extends BaseViewHolder {
        private TextView tvTitle, tvDesc, tvSoldPercent, tvPriceBefore, tvPriceNow, tvStatus;
        private ImageView ivCover;
        private ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvSoldPercent = (TextView) itemView.findViewById(R.id.tv_sold_percent);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvPriceBefore = (TextView) itemView.findViewById(R.id.tv_price_before);
            tvPriceNow = (TextView) itemView.findViewById(R.id.tv_price_now);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb);
            // The holder is also stored as the item view's tag.
            itemView.setTag(this);
            // Set once per holder, so every row bound to it shows the original price struck
            // through.
            tvPriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }

    /**
     * An appending refresh adds to the library's current mData and redraws; otherwise setNewData
     * replaces the data.
     */
    public void refresh(boolean loadMore, List<QiangGouProductBean> list) {
        if (loadMore) {
            mData.addAll(list);
            notifyDataSetChanged();
        } else {
            setNewData(list);
        }
    }


}
