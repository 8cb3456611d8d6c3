/*
 * Shows a capital flow list that mixes header rows and entry rows, all wrapped in
 * `RepaymentEntityWrapp`. `getItemViewType` returns each wrapper's style, and `onCreateViewHolder`
 * turns `PAYMENTS_HEADER` into a header holder and every other style into a content holder.
 * `onBindViewHolder` then casts the wrapped object to a String for headers or a
 * `CapitalData.ItemsBean` for entries. Tapping an entry opens `CapitalDetailActivity` with that
 * entry as the "data" extra.
 */
package com.ch999.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.finance.R;
import com.ch999.finance.data.CapitalData;
import com.ch999.finance.model.RepaymentEntityWrapp;
import com.ch999.finance.view.CapitalDetailActivity;

import java.util.List;

public class CapitalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<RepaymentEntityWrapp> mList;

    public CapitalAdapter(Context mContext, List<RepaymentEntityWrapp> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any style other than `PAYMENTS_HEADER` gets the content layout, not just one specific
        // content value.
        return viewType==RepaymentEntityWrapp.PAYMENTS_HEADER?new HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_repayment_header,parent,false))
                :new ContentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_capital_content,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RepaymentEntityWrapp rp=mList.get(position);
        // Dispatch goes by holder class, which matches the style because both come from
        // `getItemViewType`. The wrapped object must be a String for headers and an `ItemsBean`
        // otherwise, or the casts throw `ClassCastException`.
        if (holder instanceof HeaderHolder){
            ((HeaderHolder)holder).time.setText((String)rp.getObject());
        }else{
            CapitalData.ItemsBean rb= (CapitalData.ItemsBean) rp.getObject();
            ContentHolder h= (ContentHolder) holder;
            h.tvTitle.setText(rb.getRemark());
            h.tvTime.setText(rb.getTime());
            h.tvPrice.setText(rb.getAmount());
            h.tvDesc.setText(rb.getOpt());
            // `getOpt()` must be non-null here because `equals` is called on it. Only an exact
            // match of the literal "解冻转支付" gets the red colour.
            if (rb.getOpt().equals("解冻转支付")){
                h.tvDesc.setTextColor(mContext.getResources().getColor(R.color.es_red1));
            }else{
                // recycled holders may still carry the highlight colour
                h.tvDesc.setTextColor(h.defaultDescColors);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapper's style value is both the view type and the key `onCreateViewHolder` tests
        // against `PAYMENTS_HEADER`.
        return mList.get(position).getStyle();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ContentHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvPrice;
        TextView tvTime;
        TextView tvDesc;
        /**
         * Captured at creation, before any bind recolours the text, so the non-matching branch can
         * restore the layout's own colours.
         */
        ColorStateList defaultDescColors;

        public ContentHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvPrice = view.findViewById(R.id.tv_price);
            tvTime = view.findViewById(R.id.tv_time);
            tvDesc = view.findViewById(R.id.tv_desc);
            defaultDescColors = tvDesc.getTextColors();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, CapitalDetailActivity.class);
                    // The entry is read at tap time by the current adapter position, so it follows
                    // the row even after the list shifts.
                    intent.putExtra("data", (CapitalData.ItemsBean) mList.get(getAdapterPosition()).getObject());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        TextView time;

        public HeaderHolder(View view) {
            super(view);
            // The header shows the wrapped String directly.
            time = view.findViewById(R.id.text);
        }
    }
}
