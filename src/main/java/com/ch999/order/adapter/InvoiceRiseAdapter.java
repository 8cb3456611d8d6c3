/*
 * Lists saved invoice titles. Each row shows the kind, name, credit code and a checkbox marking
 * the default one, plus set-default, edit and delete actions. The adapter only displays state:
 * every tap, on the row or on an action, is passed as a position to a single ClickListerner. The
 * shown list changes only when updateData is given a new one.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.order.R;
import com.ch999.order.model.bean.InvoiceRiseData;

import java.util.List;

public class InvoiceRiseAdapter extends RecyclerView.Adapter<InvoiceRiseAdapter.MyViewHolder> {

    private List<InvoiceRiseData> riseDataList;
    private Context context;
    private ClickListerner listerner;

    public void setListerner(ClickListerner listerner) {
        this.listerner = listerner;
    }

    public void updateData(List<InvoiceRiseData> riseDataList) {
        this.riseDataList = riseDataList;
        notifyDataSetChanged();
    }

    public InvoiceRiseAdapter(List<InvoiceRiseData> riseDataList, Context context) {

        this.riseDataList = riseDataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invoicerise, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Rows are spaced 5dp apart, with the first row's top and the last row's bottom doubled to
        // 10dp. Both margins are set on every bind because views are recycled.
        int margin = UITools.dip2px(context, 5);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        lp.topMargin = position == 0 ? margin * 2 : margin;
        lp.bottomMargin = position >= getItemCount() - 1 ? margin * 2 : margin;

        InvoiceRiseData riseData = riseDataList.get(position);
        holder.type.setText(riseData.getKindName());
        holder.name.setText(riseData.getName());
        holder.no.setText(riseData.getCreditCode());

        // The checkbox mirrors the default flag from the data and is never toggled by the user
        // directly.
        if (riseData.isIsdefaut()) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return riseDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView type, name, no;
        CheckBox cb;
        LinearLayout llDefault, llEdit, llDelete;

        public MyViewHolder(View view) {
            super(view);
            type = (TextView) view.findViewById(R.id.type);
            name = (TextView) view.findViewById(R.id.name);
            no = (TextView) view.findViewById(R.id.no);
            cb = (CheckBox) view.findViewById(R.id.cb);
            llDefault = (LinearLayout) view.findViewById(R.id.llDefault);
            llEdit = (LinearLayout) view.findViewById(R.id.llEdit);
            llDelete = (LinearLayout) view.findViewById(R.id.llDelete);

            // Taps on the checkbox are disabled, so default changes go through the llDefault
            // action instead.
            cb.setClickable(false);
            Drawable drawable = context.getResources().getDrawable(R.drawable.bg_checkbox);
            int size = UITools.dip2px(context, 14);
            // setCompoundDrawables draws the drawable within its own bounds, so the 14dp square
            // has to be set first. With unset bounds it would draw at zero size.
            drawable.setBounds(0, 0, size, size);
            cb.setCompoundDrawables(drawable, null, null, null);

            // Each action reads the position at tap time. setListerner must have been called
            // before any tap, since the listener is used without a check.
            llDefault.setOnClickListener(v -> {
                listerner.setDefault(getAdapterPosition());
            });
            llEdit.setOnClickListener(v -> {
                listerner.edit(getAdapterPosition());
            });
            llDelete.setOnClickListener(v -> {
                listerner.delete(getAdapterPosition());
            });

            view.setOnClickListener(v -> {
                listerner.itemClick(getAdapterPosition());
            });
        }
    }

    public interface ClickListerner {
        void setDefault(int position);
        void edit(int position);
        void delete(int position);
        void itemClick(int position);
    }
}
