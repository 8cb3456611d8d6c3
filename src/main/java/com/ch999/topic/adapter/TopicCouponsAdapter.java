/*
 * Shows a list of coupons, one row each with its tag, description, limit price, formatted price
 * and title, and passes row taps by position to the listener set through setOnItemClickListener.
 * refreshData swaps in a new list and redraws, and a null list shows no rows.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.topic.R;
import com.ch999.topic.model.ShopdetailData;

import java.util.ArrayList;
import java.util.List;

public class TopicCouponsAdapter extends RecyclerView.Adapter<TopicCouponsAdapter.CouponsItemHolder> {

    private Context mContext;

    /**
     * Starts empty, but the constructor replaces it with the given list, which may be null.
     */
    private List<ShopdetailData.CouponsBean> mCouponsList = new ArrayList<>();

    public TopicCouponsAdapter(Context context, List<ShopdetailData.CouponsBean> couponsBeans){
        mContext = context;
        mCouponsList = couponsBeans;
    }

    @NonNull
    @Override
    public CouponsItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_coupons, null, false);
        return new CouponsItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponsItemHolder holder, final int position) {

        // setOnItemClickListener must be called before any row is tapped, since the listener is
        // invoked without a null check; the position is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onClick(position));

        holder.mTagTxt.setText(mCouponsList.get(position).getTag());

        holder.mDescriptionTxt.setText(mCouponsList.get(position).getDescription());

        holder.mLimitPrice.setText(mCouponsList.get(position).getLimitPrice());

        // Only the price goes through PririlixTools.formatPrice; the other fields are shown as
        // given.
        holder.mPriceTxt.setText(PririlixTools.formatPrice(mCouponsList.get(position).getPrice()));

        holder.mTitleTxt.setText(mCouponsList.get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        return mCouponsList == null? 0 : mCouponsList.size();
    }

    /**
     * Replaces the list reference and redraws all rows, which also rebinds the click positions.
     */
    public void refreshData(List<ShopdetailData.CouponsBean> couponsBeans){
        mCouponsList = couponsBeans;
        notifyDataSetChanged();
    }

    class CouponsItemHolder extends RecyclerView.ViewHolder{

        TextView mTitleTxt;
        TextView mTagTxt;
        TextView mPriceTxt;
        TextView mDescriptionTxt;
        TextView mLimitPrice;

        public CouponsItemHolder(@NonNull View itemView) {
            super(itemView);

            mDescriptionTxt = itemView.findViewById(R.id.tv_description);
            mTagTxt = itemView.findViewById(R.id.tv_tag);
            mLimitPrice = itemView.findViewById(R.id.tv_limitPrice);
            mTitleTxt = itemView.findViewById(R.id.tv_title);
            mPriceTxt = itemView.findViewById(R.id.tv_price);
        }
    }

    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped coupon.
     */
    public interface OnItemClickListener{
        void onClick(int position);
    }
}
