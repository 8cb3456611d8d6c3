/*
 * Shows flash-sale products in a RecyclerView and styles each row from its bean's status code. The
 * code picks one of four looks: before the sale (green), selling with a progress bar and a
 * remaining count (red), code 3 with the cover overlay and a zero bar, and any higher code (gray).
 * Taps on the status area go to onClick, which reads the bean stored in that view's tag and routes
 * to QiangGouButtonClickListener. Taps on the whole row go to ItemClickListener. refresh either
 * appends a page or replaces the list; each call redraws every row.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.model.bean.QiangGouProductBean;
import com.ch999.home.view.widget.QianggouChameleonProgressBar;
import com.gcssloop.widget.RCRelativeLayout;
import com.gardevex.mylib.Utils;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyHolder> implements View.OnClickListener {
    private QiangGouButtonClickListener listener;
    /**
     * May be null, because getItemCount treats null as empty. An appending refresh needs it to be
     * non-null and to support addAll.
     */
    private List<QiangGouProductBean> list;
    private Context context;
    /**
     * Optional: when it is null, row taps do nothing.
     */
    private ItemClickListener itemClickListener;

    public ProductListAdapter(Context context, List<QiangGouProductBean> list, QiangGouButtonClickListener mListener,ItemClickListener itemClickListener) {
        this.context = context;
        this.list = list;
        this.listener = mListener;
        this.itemClickListener=itemClickListener;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_new_qianggou, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        QiangGouProductBean bean = list.get(position);
        holder.tvTitle.setText(bean.getName());
        holder.tvDesc.setText(bean.getDescription());
        holder.tvPriceNow.setText(bean.getPrice());
        holder.tvPriceBefore.setText("¥" + bean.getOriginalPrice());
        AsynImageUtil.displayWithGif(bean.getImagePath(), holder.ivCover);
        holder.tvStatus.setText(bean.getStatusName());
        // A new progress bar is added on each bind that shows one, so the old one must be removed
        // first; without this a recycled row would stack several bars.
        holder.progressBar.removeAllViews();
        // Status codes of zero or less show the green pre-sale look. A booked reminder gets the
        // green2 background and green text, and otherwise white text. Neither the progress bar nor
        // the count is shown.
        if (bean.getStatusCode() <= 0) {
            holder.rl_cover.setVisibility(View.GONE);
            holder.tvBtnCover.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvCount.setVisibility(View.GONE);
            if (bean.isAppointRemind()) {
                holder.cl_status.setBackgroundResource(R.drawable.shape_qianggou_rect_green2);
                holder.tvStatus.setTextColor(Color.parseColor("#2AC57F"));
            } else {
                holder.cl_status.setBackgroundResource(R.drawable.shape_qianggou_rect_green);
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.es_w));
            }
            holder.tvPriceTag.setTextColor(context.getResources().getColor(R.color.es_r));
            holder.tvPriceNow.setTextColor(context.getResources().getColor(R.color.es_r));
            holder.progressBar.setVisibility(View.GONE);
            holder.ivFinish.setVisibility(View.GONE);
            holder.tvFinish.setVisibility(View.GONE);
        } else if (bean.getStatusCode() < 3) {
            holder.rl_cover.setVisibility(View.GONE);
            holder.cl_status.setBackgroundResource(R.drawable.shape_qianggou_rect_red);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.es_w));
            holder.tvBtnCover.setVisibility(View.GONE);
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvPriceTag.setTextColor(context.getResources().getColor(R.color.es_r));
            holder.tvPriceNow.setTextColor(context.getResources().getColor(R.color.es_r));
            holder.ivFinish.setVisibility(View.GONE);
            holder.tvFinish.setVisibility(View.GONE);
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.addView(createPb(bean.getProgress()));
            holder.tvCount.setText("剩" + bean.getSurplusCount() + "件");
        } else if (bean.getStatusCode() == 3) {
            holder.rl_cover.setVisibility(View.VISIBLE);
            holder.tvBtnCover.setVisibility(View.VISIBLE);
            holder.cl_status.setBackgroundResource(R.drawable.shape_qianggou_rect_red);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.es_w));
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvPriceTag.setTextColor(Color.parseColor("#000000"));
            holder.tvPriceNow.setTextColor(Color.parseColor("#000000"));
            holder.ivFinish.setVisibility(View.GONE);
            holder.tvFinish.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.addView(createPb(0));
            holder.tvCount.setText("");
        } else {
            holder.rl_cover.setVisibility(View.GONE);
            holder.cl_status.setBackgroundResource(R.drawable.shape_qianggou_rect_gray);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.es_w));
            holder.tvCount.setVisibility(View.GONE);
            holder.ivFinish.setVisibility(View.GONE);
            holder.tvBtnCover.setVisibility(View.GONE);
            holder.tvFinish.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.tvPriceTag.setTextColor(context.getResources().getColor(R.color.es_r));
            holder.tvPriceNow.setTextColor(context.getResources().getColor(R.color.es_r));
        }
        // The bean is stored on the status view so that the shared onClick can find which product
        // was tapped.
        holder.cl_status.setTag(bean);
        holder.cl_status.setOnClickListener(this);
        // Uses rl_cover's height as it stands when the row is bound; layouts without
        // ll_contenttext skip this step.
        if (holder.itemView.findViewById(R.id.ll_contenttext)!=null){
            holder.itemView.findViewById(R.id.ll_contenttext).setMinimumHeight(holder.rl_cover.getHeight());
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener!=null){
                itemClickListener.itemClick(bean);
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvDesc, tvPriceNow, tvStatus, tvCount,tvBtnCover;
        private TextView tvPriceBefore,tvPriceTag;
        private ImageView ivCover,ivFinish;
        private LinearLayout progressBar;
        private ConstraintLayout cl_status;
        private RCRelativeLayout rl_cover;
        private TextView tvFinish;
        private ImageView ivCoverState;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            // Same sizing as the group-buy rows: row height is 0.36 of (screen width minus
            // dip2px(24)), and the cover is a square of 0.8347 of that height. With w 1008, the
            // row is 362 and the cover is 302.
            int w = (Utils.getWidth(context) - UITools.dip2px(context, 24));
            View rlQianggouProduct = itemView.findViewById(R.id.rl_qianggou_product);
            ViewGroup.LayoutParams rlQianggouProductLp = rlQianggouProduct.getLayoutParams();
            rlQianggouProductLp.height = (int) (w * 0.36);
            //cover
            rl_cover = itemView.findViewById(R.id.rl_cover);
            RelativeLayout.LayoutParams coverLp = (RelativeLayout.LayoutParams) rl_cover.getLayoutParams();
            coverLp.width = (int) (rlQianggouProductLp.height * 0.8347);
            coverLp.height = coverLp.width;

            //cover tag
            ivCoverState = itemView.findViewById(R.id.iv_cover_state);
            RelativeLayout.LayoutParams ivCoverStateLp = (RelativeLayout.LayoutParams) ivCoverState.getLayoutParams();
            ivCoverStateLp.width = (int) (coverLp.width * 0.8515);
            ivCoverStateLp.height = ivCoverStateLp.width;


            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDesc = itemView.findViewById(R.id.tv_desc);

            //product image
            ivCover = itemView.findViewById(R.id.iv_cover);
            RelativeLayout.LayoutParams productImgLp = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
            productImgLp.width = coverLp.width;
            productImgLp.height = coverLp.width;

            //finish
            tvFinish = itemView.findViewById(R.id.tv_finish_tag);
            ivFinish = itemView.findViewById(R.id.iv_finish_tag);
            RelativeLayout.LayoutParams finishLp = (RelativeLayout.LayoutParams) ivFinish.getLayoutParams();
            // The finish tag is a square based on the row height, not on the cover; with a row
            // height of 362 it is (int)(203.44) = 203.
            finishLp.width = (int) (rlQianggouProductLp.height * 0.562);
            finishLp.height = finishLp.width;

            //cover btn
            tvBtnCover = itemView.findViewById(R.id.tv_button_cover);
            tvCount = itemView.findViewById(R.id.tv_count);

            cl_status = itemView.findViewById(R.id.cl_status);
            tvPriceBefore = itemView.findViewById(R.id.tv_price_before);
            tvPriceNow = itemView.findViewById(R.id.tv_price_now);
            tvPriceTag = itemView.findViewById(R.id.tv_price_tag);
            tvStatus = itemView.findViewById(R.id.tv_status);
            progressBar = itemView.findViewById(R.id.pb_layout);
            // Set once per holder, so the original price is struck through in every row that
            // reuses it.
            tvPriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }

    /**
     * Builds a new bar on each call, 4 dip high and as wide as its parent. The reset runs only
     * when the new bar already reports progress above 0.
     */
    private QianggouChameleonProgressBar createPb(int progress) {
        QianggouChameleonProgressBar chameleonProgressBar = new QianggouChameleonProgressBar(context);
        chameleonProgressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UITools.dip2px(context, 4)));
        if (chameleonProgressBar.getProgress() > 0) {
            chameleonProgressBar.reset();
        }
        chameleonProgressBar.setProgress(progress);
        return chameleonProgressBar;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * loadMore true adds the page to the current list in place; false keeps the given list itself
     * as the data. In both cases the whole list is redrawn.
     */
    public void refresh(boolean loadMore, List<QiangGouProductBean> list) {
        if (loadMore) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only status code 0 leads to the reminder actions, toggled by isAppointRemind. Every
        // other code, including negative ones that the bind styles green, calls showDetail.
        if (v.getId() == R.id.cl_status) {
            QiangGouProductBean bean = (QiangGouProductBean) v.getTag();
            if (bean.getStatusCode() == 0) {
                if (bean.isAppointRemind()) {
                    listener.disappointReservation(bean);
                } else {
                    listener.showNotify(bean);
                }
            } else {
                listener.showDetail(bean);
            }
        }
    }
    /**
     * Receives the status-area actions that onClick dispatches.
     */
    public interface QiangGouButtonClickListener {
        void showNotify(QiangGouProductBean productBean);
        void disappointReservation(QiangGouProductBean productBean);
        void showDetail(QiangGouProductBean productBean);
    }
    public interface ItemClickListener{
            void itemClick(QiangGouProductBean productBean);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
