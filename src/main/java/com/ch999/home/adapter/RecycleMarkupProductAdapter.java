/*
 * Shows a horizontal row of HomeRecycleMarkupBean products, sized so three and a half cards fit
 * the screen width. Each card shows the image, name, base price, add-price text and final price,
 * and opens the product link through MDRouters when tapped. refreshData copies the given beans
 * into the adapter's own list and rebinds everything.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.model.bean.HomeRecycleMarkupBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class RecycleMarkupProductAdapter extends RecyclerView.Adapter<RecycleMarkupProductAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeRecycleMarkupBean.ProductBean> mData = new ArrayList<>();
    private int mItemWidth;
    private int mItemMargin;

    public RecycleMarkupProductAdapter(Context context) {
        this.mContext = context;
        mItemMargin = UITools.dip2px(mContext, 5);
        // Example: a 1080 px screen at density 3 gives a 15 px margin, so (1080 - 75) / 3.5 = 287
        // px per card.
        mItemWidth = (int) ((mContext.getResources().getDisplayMetrics().widthPixels - 5 * mItemMargin) / 3.5);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycle_limit_markup_product, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HomeRecycleMarkupBean.ProductBean bean = mData.get(position);

        RecyclerView.MarginLayoutParams lp = (RecyclerView.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Only the first card gets a double left margin, and only the last a double right one.
        // Margins are set on every bind because holders move between positions.
        lp.leftMargin = position == 0 ? 2 * mItemMargin : mItemMargin;
        lp.rightMargin = position == getItemCount() - 1 ? 2 * mItemMargin : 0;

        AsynImageUtil.displayWithGif(bean.getPic(), holder.ivProduct);
        holder.tvProductName.setText(bean.getProductName());

        holder.tvRecyclePrice.setText("¥" + PririlixTools.formatNoPriceText(bean.getBasePrice()));
        holder.tvAddPrice.setText(bean.getAddPriceText());
        holder.tvPrice.setText(PririlixUITools.changePriceTextSize("¥" + PririlixTools.formatNoPriceText(bean.getFinalPrice()), 10));

        holder.itemView.setOnClickListener(v -> {
            new MDRouters.Builder().build(bean.getLink()).create(mContext).go();
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * 数据刷新
     */
    public void refreshData(List<HomeRecycleMarkupBean.ProductBean> beans) {

        // The list is cleared first, so null or empty input leaves the row empty rather than
        // keeping stale items.
        mData.clear();
        if (beans != null && beans.size() > 0) {
            // Copies the elements, so later changes to the caller's list object do not affect this
            // adapter.
            mData.addAll(beans);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProduct;
        TextView tvProductName;
        TextView tvRecyclePrice;   //回收
        TextView tvAddPrice;       //加价
        TextView tvPrice;          //叠加后的价格

        public ViewHolder(View itemView) {
            super(itemView);

            ivProduct = itemView.findViewById(R.id.iv_markup_product);
            tvProductName = itemView.findViewById(R.id.tv_markup_product_name);
            tvRecyclePrice = itemView.findViewById(R.id.tv_markup_product_recycle_price);
            tvAddPrice = itemView.findViewById(R.id.tv_markup_product_addprice);
            tvPrice = itemView.findViewById(R.id.tv_markup_product_price);

            RecyclerView.MarginLayoutParams lp = (RecyclerView.MarginLayoutParams) itemView.getLayoutParams();
            lp.width = mItemWidth;

            // The image is made square at the card width.
            lp = (RecyclerView.MarginLayoutParams) ivProduct.getLayoutParams();
            lp.width = mItemWidth;
            lp.height = mItemWidth;
        }
    }
}
