/*
 * Shows exclusive groups in a RecyclerView, one row per ExclusiveGroupBean with its name and a
 * check mark when isBelong is true. The caller supplies data through setExclusiveGroupBeans, which
 * rebinds every row, and receives row taps and trash taps through an ItemEventListener.
 */
package com.ch999.imjiuji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.ExclusiveGroupBean;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupListAdapter extends RecyclerView.Adapter<ChatGroupListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before data arrives; the setter then keeps the
     * caller's list itself, not a copy.
     */
    private List<ExclusiveGroupBean> exclusiveGroupBeans=new ArrayList<>();

    public ChatGroupListAdapter(Context context) {
        this.context = context;
    }
    /**
     * A null list here makes the next getItemCount throw, since size() is called on the field.
     */
    public void setExclusiveGroupBeans(List<ExclusiveGroupBean> exclusiveGroupBeans){
        this.exclusiveGroupBeans=exclusiveGroupBeans;
        notifyDataSetChanged();
    }
    /**
     * May be null or set after binding, because the click lambdas read this field at tap time.
     */
    private ItemEventListener eventListener;
    public interface ItemEventListener{
        void itemClick(ExclusiveGroupBean exclusiveGroupBean);
        void itemDelete(ExclusiveGroupBean exclusiveGroupBean);
    }

    public void setEventListener(ItemEventListener eventListener) {
        this.eventListener=eventListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chatsetting_grouplist,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ExclusiveGroupBean exclusiveGroupBean=exclusiveGroupBeans.get(position);
        holder.tvGroupName.setText(exclusiveGroupBean.getGroupName());
        // Both branches are needed because holders are recycled; without the GONE branch a row
        // could keep the previous row's check mark.
        if(exclusiveGroupBean.isBelong()){
            holder.ivChecked.setVisibility(View.VISIBLE);
        }else {
            holder.ivChecked.setVisibility(View.GONE);
        }
        holder.ll_item_group.setOnClickListener(v -> {
            if(eventListener!=null){
                eventListener.itemClick(exclusiveGroupBean);
            }
        });
        // The trash tap reaches itemDelete only when isBelong is false; for a checked group it is
        // dropped silently.
        holder.cart_trash.setOnClickListener(v -> {
            if(!exclusiveGroupBean.isBelong()) {
            if (eventListener != null) {
                eventListener.itemDelete(exclusiveGroupBean);

            }
            }
        });

    }

    @Override
    public int getItemCount() {
        return exclusiveGroupBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvGroupName;
        ImageView ivChecked;
        LinearLayout ll_item_group;
        TextView cart_trash;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGroupName=itemView.findViewById(R.id.tv_groupName);
            ivChecked=itemView.findViewById(R.id.iv_checked);
            ll_item_group=itemView.findViewById(R.id.ll_item_group);
            cart_trash=itemView.findViewById(R.id.cart_trash);
        }
    }
}
