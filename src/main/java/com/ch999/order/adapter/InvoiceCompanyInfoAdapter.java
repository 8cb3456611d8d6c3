/*
 * Lists company invoice-title suggestions. Each row shows the name, with the first match of a
 * search key coloured red, and the tax number beneath it. The key is fixed at construction, and
 * item taps reach a listener set through setOnItemClickListener.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.R;
import com.ch999.order.model.bean.InvoiceCompanyInfoData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class InvoiceCompanyInfoAdapter extends RecyclerView.Adapter<InvoiceCompanyInfoAdapter.ItemViewHolder> {

    private List<InvoiceCompanyInfoData> mLists = new ArrayList<>();
    private Context mContext;
    private String mKey;

    public InvoiceCompanyInfoAdapter(Context context,String key,List<InvoiceCompanyInfoData> list){
        this.mContext = context;
        this.mLists = list;
        this.mKey = key;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hint_invoice_title,null));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (null != mItemClickListener){
            // The click handler is attached only when a listener was set before binding. It uses
            // the bound position, not one read at tap time.
            holder.itemView.setOnClickListener(view -> mItemClickListener.itemClick(position));
        }

        int start = 0;
        int end = 0;
        // A prefix match highlights from 0 to the key length. Otherwise the text before the first
        // occurrence gives the start. For example, name ABkeyC with key key splits into AB and C,
        // so start is 2 and end is 5.
        if (mLists.get(position).getInvoicename().startsWith(mKey)) {
            start = 0;
            end = mKey.length();
        } else if(mLists.get(position).getInvoicename().contains(mKey)) {
            if (mLists.get(position).getInvoicename().split(Pattern.quote(mKey)).length > 0) {
                start = mLists.get(position).getInvoicename().split(Pattern.quote(mKey))[0].length();
                end = start + mKey.length();
            }
        }
        SpannableString spannableString = new SpannableString(mLists.get(position).getInvoicename());
        // end stays 0 when there is no match, or when the key is empty, since an empty key is a
        // prefix of any name. In either case no span is set.
        if (end != 0 && end <= mLists.get(position).getInvoicename().length()) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.es_red1));
            spannableString.setSpan(colorSpan, start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.mTitleTxt.setText(spannableString);

        holder.mCodeTxt.setText(mLists.get(position).getTaxnum());
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 :mLists.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleTxt;
        TextView mCodeTxt;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Layout params are set here because the row is inflated without a parent and so has
            // none of its own.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            mTitleTxt = (TextView) itemView.findViewById(R.id.tv_title);
            mCodeTxt = (TextView) itemView.findViewById(R.id.tv_code);
        }
    }

    private ItemClickListener mItemClickListener;

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface ItemClickListener{
        void itemClick(int position);
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.mItemClickListener = listener;
    }
}
