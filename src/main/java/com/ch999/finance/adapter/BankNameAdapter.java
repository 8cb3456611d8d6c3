/*
 * Shows the bank entries of `UserBankData` as rows of `item_bankname`, each a radio button
 * labelled with the bank's text. The adapter adds no click handling and keeps no selection of its
 * own; it only supplies labels, with `bankList` held by reference for counting and binding.
 */
package com.ch999.finance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.finance.R;
import com.ch999.finance.data.UserBankData;

import java.util.List;

public class BankNameAdapter extends RecyclerView.Adapter<BankNameAdapter.MyViewHolder> {

    private Context context;
    private List<UserBankData.BankListBean> bankList;

    public BankNameAdapter(Context context, List<UserBankData.BankListBean> bankList) {
        this.context = context;
        this.bankList = bankList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bankname,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        UserBankData.BankListBean bank=bankList.get(position);
        // Binding sets only the label text and leaves the radio button's checked state unchanged.
        holder.rb.setText(bank.getText());
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private RadioButton rb;


        public MyViewHolder(View view) {
            super(view);
            // The radio button is looked up once per holder and reused on every bind.
            rb = view.findViewById(R.id.rb);
        }
    }
}
