/*
 * Shows product names as toggleable text items with at most one selected, tracked in each bean's
 * flag. Tapping the selected item clears every flag and reports -1 to the listener, so the caller
 * can treat -1 as no product chosen. Tapping any other item reports its position and then selects
 * only that item. resetCheckState clears every flag and redraws without calling the listener.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.ProducListSearchEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterProductAdapter extends RecyclerView.Adapter<SearchFilterProductAdapter.MyViewHolder> {

    /**
     * Holds the caller's list by reference, so the selection flags set here are written into the
     * caller's beans.
     */
    private List<ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean> modelListBeans = new ArrayList<>();
    private Context context;
    private ItemCkeckedListener itemCkeckedListener;

    public SearchFilterProductAdapter(Context context) {
        this.context = context;
    }

    public void setModelListBeans(List<ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean> modelListBeans){
        this.modelListBeans = modelListBeans;
        notifyDataSetChanged();
    }
    /**
     * Clears the selection from outside the adapter; because the listener is not told, the caller
     * has to keep its own record of the chosen product in step.
     */
    public void resetCheckState(){
        for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean bean : modelListBeans) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public void setItemCkeckedListener(ItemCkeckedListener itemCkeckedListener){
        this.itemCkeckedListener = itemCkeckedListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder( LayoutInflater.from(context).inflate(R.layout.item_searchfilter_product,parent,  false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean bean = modelListBeans.get(position);
        holder.text.setText(bean.getPname());

        // Colour and background are set in both branches because a recycled text view carries the
        // previous row's look.
        if (bean.isSelected()) {
            holder.text.setTextColor(context.getResources().getColor(R.color.es_r));
            holder.text.setBackgroundResource(R.drawable.bg_searchfilter_item_select);
        } else {
            holder.text.setTextColor(context.getResources().getColor(R.color.es_b));
            holder.text.setBackgroundResource(R.drawable.bg_searchfilter_item_unselect);
        }

        holder.text.setOnClickListener(v -> {
            // In both branches the listener is called first, while the flags still show the old
            // selection.
            if (!bean.isSelected()) {
                if (itemCkeckedListener != null){
                    itemCkeckedListener.ItemChecked(position);
                }

                for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean bean2 : modelListBeans) {
                    bean2.setSelected(false);
                }
                bean.setSelected(true);
                notifyDataSetChanged();
            }else {
                if (itemCkeckedListener != null){
                    itemCkeckedListener.ItemChecked(-1);
                }

                for (ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean bean2 : modelListBeans) {
                    bean2.setSelected(false);
                }
                notifyDataSetChanged();
            }

        });
    }

    @Override
    public int getItemCount() {
        return modelListBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView text;
        public MyViewHolder(View itemView) {
            super(itemView);
            text =  itemView.findViewById(R.id.text);
        }
    }
    public interface ItemCkeckedListener{
        void ItemChecked(int position);
    }
}
