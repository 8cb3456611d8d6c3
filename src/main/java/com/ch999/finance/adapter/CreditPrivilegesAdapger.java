/*
 * Lists credit privilege entries as rows of `item_credit_privileges` with a title, subtitle, link
 * label and icon. Tapping a row re-reads its entry by adapter position and, only when the entry
 * has a url, opens it through the `MDRouters` builder. Rows without a url ignore taps.
 */
package com.ch999.finance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.finance.R;
import com.ch999.finance.data.CreditPrivilegesData;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class CreditPrivilegesAdapger extends RecyclerView.Adapter<CreditPrivilegesAdapger.MyViewHolder> {

    private Context mContext;
    private List<CreditPrivilegesData.DataBean> mList;

    public CreditPrivilegesAdapger(Context mContext, List<CreditPrivilegesData.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_credit_privileges,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CreditPrivilegesData.DataBean db=mList.get(position);
        // The name fills the title and the description fills the subtitle.
        holder.title.setText(db.getName());
        holder.subTitle.setText(db.getDescription());
        // The third text view shows the url's label rather than the description.
        holder.desc.setText(db.getUrlLabel());
        // The icon is loaded asynchronously into the row's image view.
        AsynImageUtil.display(db.getIcon(),holder.icon);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView title;
        private TextView subTitle;
        private TextView desc;

        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            title = view.findViewById(R.id.tv_title);
            subTitle = view.findViewById(R.id.sub_title);
            desc = view.findViewById(R.id.tv_desc);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CreditPrivilegesData.DataBean db=mList.get(getAdapterPosition());
            // `TextUtils.isEmpty` is true for both null and "", so either case skips routing.
            if (!TextUtils.isEmpty(db.getUrl())){
             // The builder is used in the order build(url), create(context), go() to open the
             // target.
             new MDRouters.Builder().build(db.getUrl()).create(mContext).go();
            }
        }
    }
}
