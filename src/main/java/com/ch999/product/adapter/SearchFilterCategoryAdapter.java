/*
 * Lays out category entries as cells, each with a name and a picture loaded through AsynImageUtil,
 * sized to a quarter of the attached RecyclerView's measured width. onAttachedToRecyclerView must
 * run before the first bind, because binding reads the stored RecyclerView to compute that width.
 * Selection is single and held in each bean's flag. Tapping an unselected cell reports its
 * position to the listener, clears all flags, marks the tapped bean and redraws every cell.
 * Tapping the selected cell has no effect.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.ProducListSearchEntity;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterCategoryAdapter extends RecyclerView.Adapter<SearchFilterCategoryAdapter.MyViewHolder> {

    private List<ProducListSearchEntity.ModelListBean> modelListBeans = new ArrayList<>();
    private Context context;
    private ItemCkeckedListener itemCkeckedListener;

    /**
     * Cached cell width in pixels; 0 means not yet known, and the next bind then measures again.
     */
    private int mItemWidth;
    /**
     * Number of cells meant to fit across the RecyclerView's width.
     */
    private int mScreenCount = 4;
    private RecyclerView mRecylerView;

    public SearchFilterCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setModelListBeans(List<ProducListSearchEntity.ModelListBean> modelListBeans){
        this.modelListBeans = modelListBeans;
        notifyDataSetChanged();
    }

    public void setItemCkeckedListener(ItemCkeckedListener itemCkeckedListener){
        this.itemCkeckedListener = itemCkeckedListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder( LayoutInflater.from(context).inflate(R.layout.item_searchfilter_category,parent,  false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecylerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ProducListSearchEntity.ModelListBean bean = modelListBeans.get(position);

        // Measured lazily because the RecyclerView has no width until it is laid out; for example,
        // 1080 px wide gives 1080 / 4 = 270 px per cell. A result of 0 is not cached, so later
        // binds retry, and once positive the value is kept for the adapter's lifetime.
        if (mItemWidth <= 0) {
            mItemWidth = mRecylerView.getMeasuredWidth()/mScreenCount;
        }

        // While the width is still 0, the item layout's own width is left in place.
        if (mItemWidth > 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
            params.width = mItemWidth;
        }

        holder.tv.setText(bean.getCategoryName());
        AsynImageUtil.display(bean.getPic(),holder.iv);

        // Both branches reset colour and background, so recycled cells never keep a previous row's
        // selected look.
        if (bean.isSelected()) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.es_r));
            holder.rl.setBackgroundResource(R.drawable.bg_searchfilter_model_select);

        } else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.es_b));
            holder.rl.setBackgroundResource(R.drawable.bg_searchfilter_model_unselect);
        }

        holder.itemView.setOnClickListener(v -> {
            if (!bean.isSelected()) {
                if (itemCkeckedListener != null){
                    itemCkeckedListener.ItemChecked(position);
                }

                for (ProducListSearchEntity.ModelListBean bean2 : modelListBeans) {
                    bean2.setSelected(false);
                }
                bean.setSelected(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelListBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout rl;
        ImageView iv;
        TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rl =  itemView.findViewById(R.id.rl);
            iv =  itemView.findViewById(R.id.img);
            tv =  itemView.findViewById(R.id.text);
        }
    }
    public interface ItemCkeckedListener{
        void ItemChecked(int position);
    }
}
