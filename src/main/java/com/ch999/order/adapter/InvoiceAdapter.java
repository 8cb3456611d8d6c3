/*
 * Shows a RecyclerView list of invoices. Each row gives the invoice medium, status, name, an
 * optional kind, the price split into whole and fractional parts, and the date. Tapping a row
 * routes to the invoice detail page with that invoice's id. The list is held by reference and
 * replaced wholesale through updateData, which redraws every row.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.order.R;
import com.ch999.order.model.bean.InvoiceData;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.MyViewHolder> {

    private List<InvoiceData> riseDataList;
    private Context context;

    public InvoiceAdapter(List<InvoiceData> riseDataList, Context context){
        this.riseDataList = riseDataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invoice,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Only the last row gets a 10dp bottom margin. The else branch resets the margin to 0
        // because recycled views keep whatever margin an earlier bind gave them.
        lp.bottomMargin = position >= getItemCount() - 1 ? UITools.dip2px(context, 10) : 0;

        InvoiceData invoiceData = riseDataList.get(position);
        // Invoice type 3 is labelled as an electronic invoice, and every other value as a paper
        // one.
        holder.type.setText(invoiceData.getInvoiceType() == 3 ? "电子发票" : "纸质发票");
        holder.state.setText(invoiceData.getStatusName());
        holder.name.setText(invoiceData.getName());
        holder.typeName.setText(invoiceData.getKindName());
        holder.typeName.setVisibility(Tools.isEmpty(invoiceData.getKindName()) ? View.GONE : View.VISIBLE);
        // The price is split at the first dot, and the dot stays with the second part: 128.5 gives
        // 128 and .5. A price with no dot, such as 128, gives 128 and 00.
        String price = invoiceData.getPrice() + "";
        if (price.indexOf(".") != -1) {
            holder.price1.setText(price.substring(0, price.indexOf(".")));
            holder.price2.setText(price.substring(price.indexOf(".")));
        } else {
            holder.price1.setText(price);
            holder.price2.setText("00");
        }
        holder.date.setText(invoiceData.getDate());
    }

    @Override
    public int getItemCount() {
        return riseDataList.size();
    }

    public void updateData(List<InvoiceData> riseDataList) {
        this.riseDataList = riseDataList;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView type,state,name,price1,price2,typeName,date;

        public MyViewHolder(View view) {
            super(view);
            type = (TextView) view.findViewById(R.id.type);
            state = (TextView) view.findViewById(R.id.state);
            name = (TextView) view.findViewById(R.id.name);
            typeName = (TextView) view.findViewById(R.id.tv_type_name);
            price1 = (TextView) view.findViewById(R.id.price1);
            price2 = (TextView) view.findViewById(R.id.price2);
            date = (TextView) view.findViewById(R.id.date);

            view.setOnClickListener(view1 -> {
                // The position is read at tap time, and NO_POSITION is skipped, so a tap during a
                // pending layout change opens nothing.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The id travels as a string under the key id.
                bundle.putString("id", riseDataList.get(pos).getId() + "");
                new MDRouters.Builder().build("invoiceDetail").bind(bundle).create(context).go();
            });
        }

    }
}
