/*
 * Shows discount-code rows from a list given to setCodeList, each with code, range, condition,
 * amount and validity period, and reports taps with the row position. Background, type icon and
 * result text are picked per row from the bean's flags, and most branches set both outcomes so
 * recycled rows do not keep old state. The position travels from onBindViewHolder to onClick
 * through the item view's tag.
 */
package com.ch999.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.R;
import com.ch999.cart.model.DiscountCodeData;

import java.util.List;

/**
 * The adapter itself is the click listener for every row and reads the position back from the view
 * tag.
 */
public class DiscountCodeListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public interface OnRecyclerViewItemClickListener {
        void onItemClicked(View view, int pos);
    }

    Context mContext;

    OnRecyclerViewItemClickListener mClickedListener = null;

    List<DiscountCodeData.DataBean.CodesBean> mCodeList;

    public DiscountCodeListAdapter(Context context) {
        mContext = context;
    }

    public void setClickedListener(OnRecyclerViewItemClickListener clickedListener) {
        this.mClickedListener = clickedListener;
    }

    public void setCodeList(List<DiscountCodeData.DataBean.CodesBean> mCodeList) {
        this.mCodeList = mCodeList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setCodeList, shows no rows.
        return mCodeList == null ? 0 : mCodeList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view =  LayoutInflater.from(mContext).inflate(R.layout.discount_code_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        DiscountCodeData.DataBean.CodesBean data = mCodeList.get(i);
        ViewHolder holder = (ViewHolder) viewHolder;
        // The code number sits on a second line under a fixed label.
        holder.mCodeNo.setText("优惠码\n"+data.getMa());
        holder.mUseRange.setText("使用范围："+ data.getRange());
        holder.mUseCondition.setText("使用条件:"+data.getTotalRemark());
        holder.mCodePrice.setText(data.getTotal());
        holder.mCodeUseTime.setText(data.getStartTime()+"~"+data.getEndTime());
        // Both branches set a colour so a recycled row does not keep a previous row's highlight.
        if(data.isChecked()){
            holder.mItemContainer.setBackgroundColor(mContext.getResources().getColor(R.color.es_gr));
        }else{
            holder.mItemContainer.setBackgroundColor(mContext.getResources().getColor(R.color.es_w));
        }
        if(data.isLimit2()){
            holder.mPicType.setImageResource(R.mipmap.lan);
        }else{
            holder.mPicType.setImageResource(R.mipmap.hong);
        }

        if (!data.isIspass()) {
            // The status icon is hidden again for valid codes, so a recycled row does not keep it.
            holder.mCodeStatus.setVisibility(View.VISIBLE);
            // Replaces the type icon chosen just above, so codes failing isIspass always show the
            // hui icon whatever isLimit2 returns.
            holder.mPicType.setImageResource(R.mipmap.hui);
            holder.mResult.setText(data.getResult());
        } else {
            holder.mCodeStatus.setVisibility(View.GONE);
            // getLimit1 must hold a decimal integer or Integer.parseInt throws
            // NumberFormatException; for values other than 1 to 4 no case matches and mResult is
            // not set here.
            int limit = Integer.parseInt(data.getLimit1());
            switch (limit) {
                case 1:
                    holder.mResult.setText("大件优惠码");
                    break;
                case 2:
                    holder.mResult.setText("小件优惠码");
                    break;
                case 3:
                    holder.mResult.setText("无限制优惠码");
                    break;
                case 4:
                    holder.mResult.setText("大小件优惠码");
                    break;
            }
        }
        // The boxed position is what onClick casts back to Integer; it is the position at bind
        // time.
        viewHolder.itemView.setTag(i);
        holder.itemView.setOnClickListener(this);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView mPicType;
        TextView mCodeNo;
        TextView mUseRange;
        TextView mUseCondition;
        TextView mCodePrice;
        TextView mCodeUseTime;
        RelativeLayout mItemContainer;
        TextView mResult;
        ImageView mCodeStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemContainer = itemView.findViewById(R.id.cartAddress_lyt_address_shell);
            mPicType = itemView.findViewById(R.id.pic_type);
            mCodeStatus = itemView.findViewById(R.id.img_stats);
            mCodeNo = itemView.findViewById(R.id.item_select_code);
            mUseRange = itemView.findViewById(R.id.item_select_code_Range);
            mUseCondition = itemView.findViewById(R.id.item_select_code_Condition);
            mCodePrice = itemView.findViewById(R.id.code_price);
            mCodeUseTime = itemView.findViewById(R.id.item_select_code_Time);
            mResult = itemView.findViewById(R.id.result);
        }

    }

    @Override
    public void onClick(View v) {
        if (null != mClickedListener) {
            // The cast depends on every row's tag being the Integer set in onBindViewHolder.
            mClickedListener.onItemClicked(v, (Integer) v.getTag());
        }
    }
}
