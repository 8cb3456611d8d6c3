/*
 * Lists AddrData entries with title and address, colouring the first occurrence of the keyword in
 * each title through getAddrText. The keyword is fixed at construction. Taps report the row
 * position to a listener, but a click handler is attached only to rows bound while a listener is
 * set.
 */
package com.ch999.cart.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.R;
import com.ch999.cart.model.AddrData;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

public class DetailAddressHintAdapter extends RecyclerView.Adapter<DetailAddressHintAdapter.MyViewHolder> {
    private Context mContext;
    private List<AddrData> mData;
    private String mKeyWord;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public DetailAddressHintAdapter(Context context, List<AddrData> data, String keyWord) {
        mContext = context;
        mData = data;
        mKeyWord = keyWord;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_addr, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Rows bound before setOnItemClickListener get no click handler until they are rebound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onClick(position));
        }
        holder.tvTitle.setText(getAddrText(mData.get(position).getTitle()));
        holder.tvSubTitle.setText(mData.get(position).getAddress());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSubTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle=itemView.findViewById(R.id.tv_sub);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }



    /**
     * Only the first match is coloured, and only for a non-empty keyword; for keyword "park" in
     * "North park gate" indexOf gives 6, so the span covers 6 up to 10.
     */
    public SpannableString getAddrText(String str){
        SpannableString stringBuilder = new SpannableString(str);
        if(!Tools.isEmpty(mKeyWord)){
            int keyWordStart = str.indexOf(mKeyWord);
            if(keyWordStart>=0){
                int keyWordEnd = keyWordStart + mKeyWord.length();
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.es_red1));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                // either edge of the match.
                stringBuilder.setSpan(span,keyWordStart,keyWordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return stringBuilder;
    }
}
