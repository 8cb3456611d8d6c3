/*
 * Shows store search results as a list of names and reports each row tap to a SearchItemCallback
 * along with the position and the item. updateList swaps the list reference and redraws every row.
 */
package com.ch999.topic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.topic.R;
import com.ch999.topic.model.StoreSearchData;

import java.util.List;

public class StoreSearchAdapter extends RecyclerView.Adapter<StoreSearchAdapter.ItemViewHolder> {
    private List<StoreSearchData.ItemBean> listBeen;
    private Context context;
    private SearchItemCallback mCallback;

    public StoreSearchAdapter(Context context, List<StoreSearchData.ItemBean> beanList, SearchItemCallback callback) {
        this.listBeen = beanList;
        this.context = context;
        mCallback = callback;
    }

    /**
     * Keeps the given reference without copying it; a null list makes getItemCount return 0.
     */
    public void updateList(List<StoreSearchData.ItemBean> beanList) {
        this.listBeen = beanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.store_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.itemName.setText(listBeen.get(position).getName());
        // The position is captured at bind time, and the item is read from the current list when
        // the tap happens.
        holder.itemViewLayout.setOnClickListener(v -> {
            // With no callback, taps are ignored.
            if (null != mCallback){
                mCallback.onItemClick(position, listBeen.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != listBeen ? listBeen.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView itemName;
        View itemViewLayout;

        public ItemViewHolder(View view) {
            super(view);
            itemName = view.findViewById(R.id.tv_item_name);
            itemViewLayout = view.findViewById(R.id.rl_root_layout);
        }
    }

    /**
     * Receives the tapped row's adapter position together with its item.
     */
    public interface SearchItemCallback{
        void onItemClick(int position, StoreSearchData.ItemBean itemBean);
    }
}
