/*
 * RecyclerView adapter that shows bargain products in one of two layouts, chosen by the
 * constructor's type. Type 0 shows a listing row with the lowest price the item can be cut to and
 * a struck-through original price. Any other type shows an in-progress bargain with a progress
 * bar, discount texts and a live countdown. Countdown timers live in timeMap, keyed by each
 * holder's hours TextView. All of them are cancelled when the RecyclerView leaves the window, when
 * the adapter is detached, or when setData replaces the list. Taps on a row or its button go to
 * ItemClickListener.itemClick.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.model.bean.BargainProductBean;
import com.ch999.jiujibase.data.TextAttributeBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.gcssloop.widget.RCRelativeLayout;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.Utils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BargainProductListAdapter extends RecyclerView.Adapter<BargainProductListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * 0 selects the listing layout and any other value the bargaining layout; the ViewHolder
     * constructor also reads it to decide which views to look up.
     */
    private int type;
    private List<BargainProductBean> mDataList = new ArrayList<>();

    private ItemClickListener itemClickListener;
    /**
     * Each holder owns one distinct tvHours view, so this map holds at most one running timer per
     * holder, and rebinding a holder can find and cancel that holder's old timer.
     */
    private Map<TextView, CountDownTimer> timeMap = new HashMap<>();

    /**
     * When the list comes back on screen, rebinding every visible row restarts the countdowns that
     * were cancelled on detach, each from its bean's full countdown value.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            notifyDataSetChanged();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            cancelAllTimers();
        }
    };

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BargainProductListAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type == 0) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bargainlist_product, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bargaining_product, parent, false));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BargainProductBean bean = mDataList.get(position);
        AsynImageUtil.displayWithGif(bean.getImagePath(), holder.mProductImg);
        holder.mTvTitle.setText(bean.getProductName());
        if (type == 0) {
            // The prefix "可砍至 ¥" is five characters, so a span starting at index 5 enlarges only
            // the price digits to 16dp.
            SpannableStringBuilder minBuilder = new SpannableStringBuilder("可砍至 ¥" + bean.getMinToPrice());
            AbsoluteSizeSpan sp = new AbsoluteSizeSpan(16, true);
            minBuilder.setSpan(sp, 5, minBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mTvPriceMin.setText(minBuilder);
            SpannableStringBuilder maxBuilder = new SpannableStringBuilder("¥" + bean.getPrice());
            StrikethroughSpan spansingle = new StrikethroughSpan();
            maxBuilder.setSpan(spansingle, 0, maxBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvPriceMax.setText(maxBuilder);
            holder.mTvButton.setOnClickListener((v) -> gotoBargain(bean));
            holder.itemView.setOnClickListener((v) -> gotoBargain(bean));
            showTag(holder.itemView,bean);
        } else {
            // Hides the divider on the last row only.
            holder.bottomLine.setVisibility(position == mDataList.size()-1 ? View.GONE : View.VISIBLE);

            SpannableStringBuilder builder = PririlixUITools.getSpannableText(bean.getAttributedArr(), 12, 16);
            // Bolds the whole attributed price text built from the bean's attribute list.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mTvPriceMax.setText(builder);
            // Progress is the share of the total bargain amount already cut, scaled to 0..100 and
            // cast to int for the SeekBar.
            int progress = (int) (bean.getHaveBargainAmount() / (bean.getHaveBargainAmount() + bean.getCanBargainAmount()) * 100);
            holder.seekBar.setProgress(progress);
            if(Tools.isEmpty(bean.getDiscounting())){
                holder.tvSaleCurrent.setVisibility(View.GONE);
            }else{
                holder.tvSaleCurrent.setVisibility(View.VISIBLE);
                holder.tvSaleCurrent.setText(bean.getDiscounting());
            }//已砍优惠

            if(Tools.isEmpty(bean.getDiscountFinal())){
                holder.tvSaleMax.setVisibility(View.GONE);
            }else{
                holder.tvSaleMax.setVisibility(View.VISIBLE);
                holder.tvSaleMax.setText(bean.getDiscountFinal());
            }//再砍下去降价

            // A recycled holder may still have a timer from its previous row, which would keep
            // writing into these TextViews. It is cancelled before any new timer starts.
            if (timeMap.get(holder.tvHours) != null) {
                timeMap.get(holder.tvHours).cancel();
            }
            // Nothing is started when the countdown is missing or not positive, so the time fields
            // keep whatever text they already have.
            if (PririlixTools.parseToLong(bean.getCountDown()) > 0) {
                // The countdown is given in seconds and becomes milliseconds here. Ticking every
                // 100 ms keeps the tenths-of-a-second field current.
                CountDownTimer countDownTimer = new CountDownTimer(PririlixTools.parseToLong(bean.getCountDown()) * 1000, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // formatTime always returns four colon-separated fields, so indexes 0 to 3
                        // are always present.
                        String time = formatTime(millisUntilFinished);
                        holder.tvHours.setText(time.split(":")[0]);
                        holder.tvMinute.setText(time.split(":")[1]);
                        holder.tvSecond.setText(time.split(":")[2]);
                        holder.tvMillisecond.setText(time.split(":")[3]);
                    }

                    @Override
                    public void onFinish() {
                        // When a countdown ends, a bus event with action 10018 is posted so
                        // subscribers elsewhere can react.
                        BusEvent busEvent = new BusEvent();
                        busEvent.setAction(10018);
                        BusProvider.getInstance().post(busEvent);
                    }
                };
                countDownTimer.start();
                timeMap.put(holder.tvHours, countDownTimer);
            }
            holder.mTvButton.setOnClickListener((v) -> gotoBargain(bean));
            holder.itemView.setOnClickListener((v) -> gotoBargain(bean));

        }
        // Re-enables the button because a recycled holder may have been disabled by an earlier
        // bind.
        holder.mTvButton.setEnabled(true);
        //按钮有值
        if(bean.getButtons()!=null&&bean.getButtons().size()>0){
            holder.mTvButton.setVisibility(View.VISIBLE);
            holder.mTvButton.setText(bean.getButtons().get(0).getText());

            // Only the first button is used. When its flag is set, the cover is hidden and the
            // button looks active. Otherwise the cover is shown, and the button is disabled only
            // in the bargaining layout.
            if(bean.getButtons().get(0).isFlag()){
                holder.mRlCover.setVisibility(View.GONE);
                if (holder.mTvButtonCover != null)
                    holder.mTvButtonCover.setVisibility(View.GONE);
                holder.mTvButton.setBackgroundResource(type == 0 ? R.color.transparent : R.drawable.shape_qianggou_rect_red);

            }else {
                holder.mTvButton.setEnabled(type == 0);
                holder.mRlCover.setVisibility(View.VISIBLE);
                if (holder.mTvButtonCover != null)
                    holder.mTvButtonCover.setVisibility(View.VISIBLE);
                holder.mTvButton.setBackgroundResource(R.color.transparent);
            }
        }else{
            holder.mRlCover.setVisibility(View.GONE);
            holder.mTvButton.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up tv_desc on each bind; this is the same view the holder stores as mTvDesc in the
     * listing layout.
     */
    private void showTag(View view, BargainProductBean bean) {
        TextView descTv = (TextView) view.findViewById(R.id.tv_desc);

        descTv.setText(bean.getSellingPoint());
    }

    /**
     * Bolds everything after the first attribute's content and strikes through the last
     * attribute's content except its first character. It assumes the list is non-empty and that
     * the builder text ends with the last attribute's content.
     */
    private void setTextHandle(SpannableStringBuilder builder, BargainProductBean bean) {
        builder.setSpan(new StyleSpan(Typeface.BOLD), bean.getAttributedArr().get(0).getContent().length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        List<TextAttributeBean> list = bean.getAttributedArr();
        builder.setSpan(new StrikethroughSpan(), builder.length() - list.get(list.size() - 1).getContent().length() + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Whole days are taken off but not printed, so the hours wrap at 24. For example, 90,061,500
     * ms is 1 day, 1 h, 1 min, 1 s and 500 ms, which gives "01:01:01:5".
     */
    private String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        // A day is 86,400,000 ms, which still fits in an Integer.
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        // Format "hh:mm:ss:t", where t is tenths of a second
        StringBuffer sb = new StringBuffer();
        sb.append(String.format("%02d", hour) + ":");
        sb.append(String.format("%02d", minute) + ":");
        sb.append(String.format("%02d", second) + ":");
        sb.append(String.format("%d", (int) (milliSecond / 100)));
        return sb.toString();
    }

    /**
     * Both the row and its button lead here, and taps are dropped when no listener is set.
     */
    private void gotoBargain(BargainProductBean bean) {
        if (itemClickListener != null) {
            itemClickListener.itemClick(bean);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener lets timers stop and restart with the window attachment of the RecyclerView
        // itself, not just with the adapter.
        recyclerView.addOnAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachListener);
        // Cancels the timers so they stop writing into views of a list that no longer uses this
        // adapter.
        cancelAllTimers();
    }

    private void cancelAllTimers() {
        for (CountDownTimer timer : timeMap.values()) {
            timer.cancel();
        }
        timeMap.clear();
    }

    /**
     * Sizes are worked out from the screen width once per holder. For example, a 1080 px screen
     * with 24dp equal to 72 px leaves 1008. The content height is 362, the cover 302, the state
     * icon 257, and the product image is 302 square.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RCRelativeLayout mRlCover;
        ImageView ivCoverState;
        ImageView mProductImg;
        TextView mTvTitle;
        TextView mTvDesc;
        TextView mTvPriceMin;
        TextView mTvPriceMax;
        TextView mTvButton;
        TextView mTvButtonCover;

        //bottom_line
        TextView bottomLine;
        SeekBar seekBar;
        TextView tvSaleCurrent;
        TextView tvSaleMax;
        TextView tvHours;
        TextView tvMinute;
        TextView tvSecond;
        TextView tvMillisecond;

        public ViewHolder(View itemView) {
            super(itemView);
            int padding = UITools.dip2px(mContext, 24);
            int screenWidth = Utils.getWidth(mContext) - padding;
            // The chained assignment sets the content container's height and keeps that value for
            // the sizes below.
            int contentHeight = itemView.findViewById(R.id.rl_bargain_product).getLayoutParams().height = (int) (screenWidth * 0.36);

            RelativeLayout.LayoutParams mRlCoverParam = (RelativeLayout.LayoutParams) (mRlCover = itemView.findViewById(R.id.rl_cover)).getLayoutParams();
            // The cover is square, and every other image size is derived from it.
            mRlCoverParam.width = mRlCoverParam.height = (int) (contentHeight * 0.8347);

            RelativeLayout.LayoutParams ivCoverStateParam = (RelativeLayout.LayoutParams) (ivCoverState = itemView.findViewById(R.id.iv_cover_state)).getLayoutParams();
            ivCoverStateParam.width = ivCoverStateParam.height = (int) (mRlCoverParam.width * 0.8515);

            RelativeLayout.LayoutParams mProductImgParam = (RelativeLayout.LayoutParams) (mProductImg = (ImageView) itemView.findViewById(R.id.iv_cover)).getLayoutParams();
            mProductImgParam.width = mRlCoverParam.width;
            mProductImgParam.height = mRlCoverParam.width;
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvPriceMax = (TextView) itemView.findViewById(R.id.tv_price_max);

            mTvButton = (TextView) itemView.findViewById(R.id.tv_button);
            mTvButtonCover = (TextView) itemView.findViewById(R.id.tv_button_cover);

            // Not every layout has this container. Where it exists, its minimum height is set to
            // the image height so the text column is never shorter than the picture.
            if(itemView.findViewById(R.id.ll_contenttext) != null){
                itemView.findViewById(R.id.ll_contenttext).setMinimumHeight(mProductImgParam.height);
            }

            // Fields for the other layout stay null, so bind code for each type must touch only
            // the views of its own layout.
            if (type == 0) {
                mTvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
                mTvPriceMin = (TextView) itemView.findViewById(R.id.tv_price_min);
            } else {
                seekBar = itemView.findViewById(R.id.seekbar);
                bottomLine = itemView.findViewById(R.id.bottom_line);
                tvSaleCurrent = itemView.findViewById(R.id.tv_sale_current);
                tvSaleMax = itemView.findViewById(R.id.tv_sale_max);
                tvHours = itemView.findViewById(R.id.tvHours);
                tvMinute = itemView.findViewById(R.id.tvMinute);
                tvSecond = itemView.findViewById(R.id.tvSecond);
                tvMillisecond = itemView.findViewById(R.id.tvMillisecond);
                // The progress bar is display-only: consume touches and pass a tap on to the item
                seekBar.setOnTouchListener((v, event) -> {
                    Log.d("ACETEST", "监听:" + event.getAction());
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        itemView.performClick();
                    }
                    return true;
                });
            }
        }
    }

    /**
     * Implemented by the screen hosting the list; this adapter calls only itemClick.
     */
    public interface ItemClickListener {
        void itemClick(BargainProductBean product);

        void btnClick(BargainProductBean product);
    }

    /**
     * A null list becomes an empty one. Any other list is stored as is, not copied, so later
     * outside changes show up only after a notify.
     */
    public void setData(List<BargainProductBean> list) {
        if (list == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList = list;
        }
        // Timers for the old rows are stopped before the rebind, so stale countdowns can neither
        // update views nor post finish events.
        cancelAllTimers();
        notifyDataSetChanged();
    }
}
