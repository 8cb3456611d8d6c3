/*
 * Shows recommended products as a two-column grid of square-image cards, each built from the first
 * SKU of a list entry. The constructor computes the cover size once from the screen width, and
 * each new view holder applies it to its image. Binding fills the title, price and image. A tap on
 * the cart icon goes to the listener set through setOnPayAdapterClickListener, while a tap on the
 * card body opens the product detail page directly.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.RoutersUtil;
import com.ch999.product.R;
import com.ch999.product.data.ProCityDetailEntity;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailLookProductAdapter extends RecyclerView.Adapter<DetailLookProductAdapter.ItemViewHolder> {
    private Context mContext;
    private List<ProCityDetailEntity.ListBean> mLists = new ArrayList<>();
    private final int PADDING5;
    /**
     * Edge in pixels of the square cover: screen width minus five 5dp gaps, halved for two
     * columns. For example, a 1080px screen at density 3 gives (1080 - 75) / 2 = 502.
     */
    private final int mItemWidth;
    LookProductClickListener mOnClickListener;

    public DetailLookProductAdapter(Context context, List<ProCityDetailEntity.ListBean> lists){
        mContext = context;
        PADDING5 = UITools.dip2px(mContext, 5);
        mItemWidth = (mContext.getResources().getDisplayMetrics().widthPixels - PADDING5*5)/2;
        mLists = lists;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.product_detail_recommend_product_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Even positions are the left column and get a 5dp right margin as the gap between
        // columns. The margin is set on every bind because a recycled holder may move between
        // columns.
        params.rightMargin = position % 2 == 0 ? PADDING5 : 0;

        // Each entry needs at least one SKU; only the first one is shown here and used by clicks.
        holder.tv_title.setText(mLists.get(position).getName()+" "+mLists.get(position).getSku().get(0).getName());
        holder.tv_price.setText("¥"+ PririlixTools.formatPrice(mLists.get(position).getSku().get(0).getPrice()));

        AsynImageUtil.display(mLists.get(position).getSku().get(0).getImagePath(), holder.iv_cover);
    }

    @Override
    public int getItemCount() {
        return mLists == null? 0: mLists.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tv_title;
        TextView tv_price;
        ImageView iv_cover;
        ImageView iv_addcart;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_addcart = itemView.findViewById(R.id.iv_addcart);
            ViewGroup.LayoutParams params = iv_cover.getLayoutParams();
            params.width = mItemWidth;
            params.height = mItemWidth;

            iv_addcart.setOnClickListener(this);
            itemView.findViewById(R.id.llItemRecommend).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            // The position is read at click time, so the tapped entry matches the current data
            // even after items move.
            int position = getAdapterPosition();
            ProCityDetailEntity.ListBean listBean = mLists.get(position);
            if (id == R.id.iv_addcart){
                // Add-to-cart taps are ignored until a listener is set.
                if (mOnClickListener != null){
                    mOnClickListener.addProductToCart(listBean.getSku().get(0).getPpid());
                }
            } else if (id == R.id.llItemRecommend){
                // The ppid and price are turned into strings by concatenation, and the last
                // argument is passed empty.
                RoutersUtil.showProductDetail(mContext, listBean.getSku().get(0).getPpid()+"", listBean.getSku().get(0).getImagePath(),
                    listBean.getName(), listBean.getSku().get(0).getPrice()+"", "");
            }
        }
    }

    public interface LookProductClickListener{
       void addProductToCart(final int ppid);
    }

    public void setOnPayAdapterClickListener(LookProductClickListener onClickListener){
        mOnClickListener = onClickListener;
    }

}
