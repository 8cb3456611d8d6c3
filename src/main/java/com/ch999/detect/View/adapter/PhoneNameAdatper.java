/*
 * Shows brand DataBeans by name in a RecyclerView, with the selected brand on white and the others
 * on light grey. Taps report only the index, which is read from the holder at tap time.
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

/** The brands on the left of the model choice; the selected brand is highlighted. */
public class PhoneNameAdatper extends RecyclerView.Adapter<PhoneNameAdatper.Holder> {
    private final Context context;
    /**
     * Held by reference and never replaced. To change the selection, callers edit the beans' flags
     * in place, and the change shows after a notify call.
     */
    private final List<PhoneGoodsMode.DataBean> data;
    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void onClickItemListener(int i);
    }

    public PhoneNameAdatper(Context context, List<PhoneGoodsMode.DataBean> data) {
        this.context = context;
        this.data = data;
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
        PhoneGoodsMode.DataBean bean = data.get(position);
        holder.name.setText(bean.getName());
        // Both colours are set on every bind, so a recycled row drops the previous row's
        // highlight.
        holder.name.setBackgroundColor(bean.isSeleced() ? Color.WHITE : Color.parseColor("#F5F5F5"));
        holder.itemView.setOnClickListener(v -> {
            if (onClickItemListener != null) {
                onClickItemListener.onClickItemListener(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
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
