/*
 * Binds a list of brand entries to rows that show the brand name, with a single selection kept in
 * each bean's selected flag. The caller supplies the list through setModelListBeans, and
 * getBrandsBeans hands back that same list, so selection changes made here are visible to the
 * caller. A tap on an unselected row first tells the registered listener its position, then clears
 * every flag, marks the tapped bean and redraws the whole list. A tap on the row that is already
 * selected does nothing.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.ProducListSearchEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterBrandAdapter extends RecyclerView.Adapter<SearchFilterBrandAdapter.MyViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setModelListBeans replaces
     * it with the caller's own list reference.
     */
    private List<ProducListSearchEntity.ModelListBean.BrandsBean> brandsBeans = new ArrayList<>();
    private Context context;
    private ItemCkeckedListener itemCkeckedListener;

    public SearchFilterBrandAdapter(Context context) {
        this.context = context;
    }

    public void setModelListBeans(List<ProducListSearchEntity.ModelListBean.BrandsBean> modelListBeans){
        this.brandsBeans = modelListBeans;
        notifyDataSetChanged();
    }

    public List<ProducListSearchEntity.ModelListBean.BrandsBean> getBrandsBeans() {
        return brandsBeans;
    }

    public void setItemCkeckedListener(ItemCkeckedListener itemCkeckedListener){
        this.itemCkeckedListener = itemCkeckedListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder( LayoutInflater.from(context).inflate(R.layout.item_searchfilter_brand,parent,  false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ProducListSearchEntity.ModelListBean.BrandsBean bean = brandsBeans.get(position);
        holder.name.setText(bean.getBrandName());

        // Each branch sets text colour, marker visibility and background together, because a
        // recycled holder keeps whatever its previous row left; INVISIBLE keeps the marker's
        // space, so names stay aligned whether or not they are selected.
        if (bean.isSelected()) {
            holder.name.setTextColor(context.getResources().getColor(R.color.es_r));
            holder.tag.setVisibility(View.VISIBLE);
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.es_gr3));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.es_b));
            holder.tag.setVisibility(View.INVISIBLE);
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.es_w));
        }


        holder.layout.setOnClickListener(v -> {
            // The listener runs before the flags change, so during the callback the previously
            // selected bean is still marked and this one is not.
            if (!bean.isSelected()) {
                if (itemCkeckedListener != null){
                    itemCkeckedListener.ItemChecked(position);
                }

                for (ProducListSearchEntity.ModelListBean.BrandsBean bean2 : brandsBeans) {
                    bean2.setSelected(false);
                }
                bean.setSelected(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return  brandsBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout;
        View tag;
        TextView name;
        public MyViewHolder(View itemView) {
            super(itemView);
            layout =  itemView.findViewById(R.id.layout);
            tag =  itemView.findViewById(R.id.tag);
            name =  itemView.findViewById(R.id.name);
        }
    }
    public interface ItemCkeckedListener{
        void ItemChecked(int position);
    }
}
