/*
 * Shows group-buy hot products, each row with an image, name, group price and the earlier price
 * struck through. A tap opens the item's link through MDRouters, and an item with an empty link
 * does nothing when tapped. The row layout is shared with the cart recommendation list, so the
 * view holder shows the tag view and hides the add-cart icon.
 */
package com.ch999.cart.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.R;
import com.ch999.cart.model.OrderPayStateEntity;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class PintuanOrderPayStateAdapter extends RecyclerView.Adapter<PintuanOrderPayStateAdapter.PintuanProductViewHolder> {
    private Context mContext;
    /**
     * Null until setData is called, and getItemCount then returns 0.
     */
    private List<OrderPayStateEntity.RegimentalInfo.HotListBean> mDataList;


    public PintuanOrderPayStateAdapter(Context context) {
        this.mContext = context;
    }


    @NonNull
    @Override
    public PintuanOrderPayStateAdapter.PintuanProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cart_recommend_product_item,parent,false);
        return new PintuanProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (mDataList == null) {
            return 0;
        }
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PintuanOrderPayStateAdapter.PintuanProductViewHolder holder, int position) {
        OrderPayStateEntity.RegimentalInfo.HotListBean item = mDataList.get(position);
        AsynImageUtil.display(item.getImagePath(),holder.iv_cover);
        holder.tv_title.setText(item.getProductName());
        // The group price goes in the main price view and the regular price in the struck-through
        // view; both strings are shown as returned, with no currency formatting.
        holder.tv_price.setText(item.getRaPrice());
        holder.tv_price_before.setText(item.getPrice());
        // setFlags replaces the paint's flags with the strike-through flag alone instead of adding
        // it to the existing ones.
        holder.tv_price_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.itemView.setOnClickListener(view -> {
                    // Items with an empty link get a listener that does nothing.
                    if (!Tools.isEmpty(item.getLink())) {

                        new MDRouters.Builder().build(item.getLink()).create(mContext).go();

                    }
                }
        );

    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<OrderPayStateEntity.RegimentalInfo.HotListBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    class PintuanProductViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag;
        TextView tv_title;
        TextView tv_price;
        TextView tv_price_before;
        ImageView iv_cover;
        ImageView iv_addcart;

        public PintuanProductViewHolder(View view) {
            super(view);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_price_before = (TextView) view.findViewById(R.id.tv_price_before);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
            iv_addcart = (ImageView) view.findViewById(R.id.iv_addcart);

            // The layout is shared with the recommendation list, so this list shows the tag and
            // hides the add-cart button, which it never uses.
            tv_tag.setVisibility(View.VISIBLE);
            iv_addcart.setVisibility(View.GONE);
        }

    }
}
