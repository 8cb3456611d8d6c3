/*
 * Shows one level of a three-level nested CitySelData list in a RecyclerView, chosen by index.
 * Level 1 lists the top entries, level 2 the getC() entries under top entry sel1, and level 3 the
 * getA() entries under sel1's sel2 entry. setAdapterData swaps the list and the selection path
 * together and redraws. Clicks report only the row position, so the caller must map it back to the
 * level it set.
 */
package com.ch999.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.R;
import com.ch999.commonModel.CitySelData;

import java.util.List;

public class CityAdaptr extends RecyclerView.Adapter<CityAdaptr.ViewHolder> {

    Context context;
    List<CitySelData> list;
    /**
     * index picks the level (1 to 3); sel1 and sel2 are positions in the levels above that both
     * getItemCount and onBindViewHolder follow.
     */
    int index, sel1, sel2, sel3;
    OnItemClickListener mOnCityItemClickListener;


    public CityAdaptr(Context context, List<CitySelData> list, int index, int sel1, int sel2, int sel3) {
        this.context = context;
        this.list = list;
        this.index = index;
        this.sel1 = sel1;
        this.sel2 = sel2;
        this.sel3 = sel3;
    }


    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCityTitle;
        ImageView imgShop;


        public ViewHolder(View view) {
            super(view);
            tvCityTitle = view.findViewById(R.id.city_title);
            imgShop=view.findViewById(R.id.shop);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gridview_item_sel_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // This switch must match the one in getItemCount; for an index outside 1 to 3 the count is
        // 0, so no row is ever bound with an unmatched level.
        switch (index) {
            case 1:
                holder.tvCityTitle.setText(list.get(position).getP());
                break;
            case 2:
                holder.tvCityTitle.setText(list.get(sel1).getC().get(position).getN());
                break;
            case 3:
                holder.tvCityTitle.setText(list.get(sel1).getC().get(sel2).getA().get(position).getS());
                break;
        }
        // The listener field is read at click time, so setOnItemClickListener also works for rows
        // bound before it was called; the position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (null != mOnCityItemClickListener) {
                mOnCityItemClickListener.onClickItemListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, with index 3, sel1 = 2 and sel2 = 0 the count is the size of getA() on the
        // first getC() entry of the third top entry.
        switch (index) {
            case 1:
                return list.size();
            case 2:
                return list.get(sel1).getC().size();
            case 3:
                return list.get(sel1).getC().get(sel2).getA().size();
        }
        return 0;

    }


    /**
     * All fields are replaced before notifyDataSetChanged, so the level and path match the new
     * list when rows are counted and rebound.
     */
    public void setAdapterData(List<CitySelData> list,int index, int sel1, int sel2, int sel3) {
        this.list = list;
        this.index = index;
        this.sel1 = sel1;
        this.sel2 = sel2;
        this.sel3 = sel3;
        notifyDataSetChanged();
    }

    /*
     * item 点击事件
     * */
    public interface OnItemClickListener {
        void onClickItemListener(int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnCityItemClickListener = onItemClickListener;
    }
}
