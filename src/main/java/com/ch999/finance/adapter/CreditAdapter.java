/*
 * Renders `CreditData` certification items as rows with an icon, title, description, next arrow
 * and optional divider, and routes taps by item text and name. Binding rewrites the description
 * and hides the arrow for completed items whose name contains "芝麻信用". A tap first checks whether
 * the item is exactly "未完成" with a non-empty url and routes there through `MDRouters`. Otherwise
 * the first name substring that matches picks an activity, passing `getDate()` as the "data" extra
 * where one is sent. Items are read from the list again at tap time by adapter position.
 */
package com.ch999.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.finance.R;
import com.ch999.finance.activity.ChsiOrGjjInfoActivity;
import com.ch999.finance.activity.HonourRecordActivity;
import com.ch999.finance.activity.PersonalInfoActivity;
import com.ch999.finance.data.CreditData;
import com.ch999.finance.view.CreditPrivilegesActivity;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class CreditAdapter extends RecyclerView.Adapter<CreditAdapter.MyViewHolder> {

    private Context mContext;
    private List<CreditData.CertificationItemsBean> mList;

    public CreditAdapter(Context mContext, List<CreditData.CertificationItemsBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_credit,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CreditData.CertificationItemsBean ib=mList.get(position);
        AsynImageUtil.display(ib.getIcon(),holder.ivIcon);
        holder.tvTitle.setText(ib.getName());
        holder.tvDes.setText(ib.getText());
        // For a name containing "芝麻信用" whose text lacks "未完成", the text is treated as the score:
        // for example, text "650" becomes "当前分数为650" and the arrow is hidden. Every other item
        // shows the arrow. Both branches set visibility, so recycled rows never keep a stale
        // state.
        if (ib.getName().contains("芝麻信用") && !ib.getText().contains("未完成")){
            holder.ivNext.setVisibility(View.GONE);
            holder.tvDes.setText(String.format("当前分数为%s",ib.getText()));
        }else{
            holder.ivNext.setVisibility(View.VISIBLE);
        }
        // `isSpaceFlag` alone decides the divider, and it is set on every bind for the same
        // recycling reason.
        if (ib.isSpaceFlag()){
            holder.line.setVisibility(View.VISIBLE);
        }else{
            holder.line.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvDes;
        private ImageView ivNext;
        private View line;

        public MyViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            tvDes = view.findViewById(R.id.tv_desc);
            ivNext = view.findViewById(R.id.iv_next);
            line = view.findViewById(R.id.line);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CreditData.CertificationItemsBean ib=mList.get(getAdapterPosition());
            // The text must equal "未完成" exactly, and the url must be neither null nor empty. If
            // either fails, the tap falls through to the name checks below.
            if (ib.getText().equals("未完成") && !TextUtils.isEmpty(ib.getUrl())){
                new MDRouters.Builder().build(ib.getUrl()).create(mContext).go();
            }else{
                // The branches are tested in order and the first substring match wins. A name
                // matching none of them makes the tap do nothing.
                if (ib.getName().contains("身份信息")){
                    Intent intent=new Intent(mContext, PersonalInfoActivity.class);
                    intent.putExtra("data",ib.getDate());
                    mContext.startActivity(intent);
                }else if (ib.getName().contains("芝麻信用")){
                    // completed credit score items open nothing
                }else if (ib.getName().contains("履约记录")){
                    mContext.startActivity(new Intent(mContext, HonourRecordActivity.class));
                }else if (ib.getName().contains("信用特权")){
                    mContext.startActivity(new Intent(mContext, CreditPrivilegesActivity.class));
                }else if (ib.getName().contains("公积金认证")){
                    Intent intent=new Intent(mContext, ChsiOrGjjInfoActivity.class);
                    // Both credential screens use the same activity; the boolean "isChsi" extra
                    // selects which one, false here and true in the next branch.
                    intent.putExtra("isChsi",false);
                    intent.putExtra("data",ib.getDate());
                    mContext.startActivity(intent);
                }else if (ib.getName().contains("学历认证")){
                    Intent intent=new Intent(mContext, ChsiOrGjjInfoActivity.class);
                    intent.putExtra("isChsi",true);
                    intent.putExtra("data",ib.getDate());
                    mContext.startActivity(intent);
                }
            }
        }
    }
}
