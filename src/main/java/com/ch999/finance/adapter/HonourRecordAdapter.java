/*
 * Shows repayment records grouped under header rows, using `RepaymentEntityWrapp` styles to choose
 * between a header layout and the `item_repaymnets` content layout. Header wrappers must carry a
 * String. Content wrappers carry a `RepaymentsEntity.RepaymentsBean.ItemBean`, whose pay type,
 * amount, time and pay way fill four text views. Tapping any content row opens
 * `PaymentRecordActivity` with no extras, whichever row was tapped.
 */
package com.ch999.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.finance.R;
import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.finance.model.RepaymentEntityWrapp;
import com.ch999.finance.view.PaymentRecordActivity;

import java.util.List;

public class HonourRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RepaymentEntityWrapp> rps;

    public HonourRecordAdapter(Context context, List<RepaymentEntityWrapp> rps) {
        this.context = context;
        this.rps = rps;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // `PAYMENTS_HEADER` selects the header layout, and every other style value selects the
        // content layout.
        return viewType==RepaymentEntityWrapp.PAYMENTS_HEADER?new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_repayment_header,parent,false))
                :new ContentHolder(LayoutInflater.from(context).inflate(R.layout.item_repaymnets,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RepaymentEntityWrapp rp=rps.get(position);
        // The holder class mirrors the style chosen in `onCreateViewHolder`. A wrapped object of
        // the wrong type for its style fails on the cast.
        if (holder instanceof HeaderHolder){
            ((HeaderHolder)holder).time.setText((String)rp.getObject());
        }else{
            RepaymentsEntity.RepaymentsBean.ItemBean rb= (RepaymentsEntity.RepaymentsBean.ItemBean) rp.getObject();
            ContentHolder h= (ContentHolder) holder;
            // The columns are filled in a fixed order: `tv1` pay type, `tv2` amount, `tv3` time,
            // `tv4` pay way.
            h.tv1.setText(rb.getPayType());
            h.tv2.setText(rb.getAmount());
            h.tv3.setText(rb.getTime());
            h.tv4.setText(rb.getPayWay());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapper's style is returned unchanged as the view type.
        return rps.get(position).getStyle();
    }

    @Override
    public int getItemCount() {
        return rps.size();
    }

    class ContentHolder extends RecyclerView.ViewHolder {

        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;

        public ContentHolder(View view) {
            super(view);
            tv1 = view.findViewById(R.id.tv1);
            tv2 = view.findViewById(R.id.tv2);
            tv3 = view.findViewById(R.id.tv3);
            tv4 = view.findViewById(R.id.tv4);
            // The listener never reads the row's position, so every content row opens the same
            // record screen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PaymentRecordActivity.class));
                }
            });
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        TextView time;

        public HeaderHolder(View view) {
            super(view);
            // The header text view receives the wrapped String on bind.
            time = view.findViewById(R.id.text);
        }
    }
}
