/*
 * Binds a list of bank card entities to rows of `item_bankcard`, showing the bank name, the card
 * number, a default marker and two images loaded through `AsynImageUtil`. Each row's holder passes
 * long presses to the single listener set by `setOnItemLongClickListener`, along with the row's
 * adapter position. The holder reads that listener field at the moment of the press, so it can be
 * set before or after rows exist. The adapter keeps the caller's list object itself, so the caller
 * must notify the adapter after changing it.
 */
package com.ch999.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.finance.R;
import com.ch999.finance.data.BankCardEntity;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.MyViewHolder>{
    private Context context;
    private List<BankCardEntity> bankcardList;
    /**
     * The list reference is stored as given, and `getItemCount` and `onBindViewHolder` read it
     * directly on every call.
     */
    public BankCardAdapter(Context context, List<BankCardEntity> bankcardList) {
        this.context = context;
        this.bankcardList = bankcardList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bankcard,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,  int position) {
        BankCardEntity bc=bankcardList.get(position);
        holder.tvBankName.setText(bc.getBankName());
        holder.tvBankNo.setText(bc.getBankNo());
        // Only a payment flag of exactly 1 shows the marker; any other value (0, 2, …) sets it to
        // GONE. This also clears a marker left on a recycled row.
        holder.ivDefault.setVisibility(bc.getPaymentFlag()==1? View.VISIBLE:View.GONE);
        // The background and logo are loaded from the entity's `getBg` and `getIcon` values into
        // their image views.
        AsynImageUtil.display(bc.getBg(),holder.iv_bg);
        AsynImageUtil.display(bc.getIcon(),holder.ivLogo);
    }

    @Override
    public int getItemCount() {
        return bankcardList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        private TextView tvBankName;
        private TextView tvBankNo;
        private ImageView ivDefault;
        private ImageView iv_bg;
        private ImageView ivLogo;
        private TextView tvBankNameBin;

        public MyViewHolder(View view) {
            super(view);
            tvBankName = view.findViewById(R.id.tv_bankname);
            tvBankNameBin = view.findViewById(R.id.tv_banknamebin);
            tvBankNo = view.findViewById(R.id.tv_bankNo);
            iv_bg = view.findViewById(R.id.iv_bg);
            ivLogo = view.findViewById(R.id.ivLogo);
            ivDefault = view.findViewById(R.id.iv_default);
            view.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            if (myItemLongClickListener!=null){
                // The position is taken when the press happens, so it reflects the row's current
                // place in the adapter.
                myItemLongClickListener.onLongClick(v,getAdapterPosition());
            }
            return true;
        }
    }

    /**
     * This is one listener shared by all holders; null means long presses are consumed but not
     * reported.
     */
    private MyItemLongClickListener myItemLongClickListener;
    public void setOnItemLongClickListener(MyItemLongClickListener myItemLongClickListener){
        this.myItemLongClickListener=myItemLongClickListener;
    }
    /**
     * The callback receives the pressed item view and its adapter position.
     */
    public interface MyItemLongClickListener {
        void onLongClick(View view, int postion);
    }
}
