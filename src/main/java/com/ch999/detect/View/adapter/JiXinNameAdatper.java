/*
 * Lists model ItemsBeans by pname in a RecyclerView, colouring the one flagged as selected red and
 * the rest black. The adapter never changes that flag itself. The click listener gets the tapped
 * bean and its index, and the caller marks the selection and refreshes through setData or a notify
 * call so the colours move.
 */
package com.ch999.detect.View.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.detect.R;
import com.ch999.detect.mode.bean.PhoneGoodsMode;

import java.util.List;

/** The models of the chosen brand; a tap chooses the model. */
public class JiXinNameAdatper extends RecyclerView.Adapter<JiXinNameAdatper.Holder> {
    private final Context context;
    private List<PhoneGoodsMode.DataBean.ItemsBean> data;
    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void onClickItemListener(PhoneGoodsMode.DataBean.ItemsBean items, int i);
    }

    public JiXinNameAdatper(Context context, List<PhoneGoodsMode.DataBean.ItemsBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<PhoneGoodsMode.DataBean.ItemsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_detect_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PhoneGoodsMode.DataBean.ItemsBean bean = data.get(position);
        holder.name.setText(bean.getPname());
        // The colour is set on every bind, so a recycled row never keeps a previous row's red.
        holder.name.setTextColor(bean.isSelected() ? Color.RED : Color.BLACK);
        holder.itemView.setOnClickListener(v -> {
            // Looked up at tap time rather than captured at bind, so the bean matches the row's
            // current place in the list.
            int i = holder.getAdapterPosition();
            // NO_POSITION (-1) appears while a removed or refreshed row has no adapter position.
            // Such taps are dropped instead of indexing data at -1.
            if (onClickItemListener != null && i != RecyclerView.NO_POSITION) {
                onClickItemListener.onClickItemListener(data.get(i), i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_detect_name);
        }
    }
}
