/*
 * Fills a popup menu from a list of maps, where each row is an icon, a label and a target URL. A
 * tap first dismisses the PopupWindow given at construction and then routes to the URL through
 * MDRouters. URLs containing "member" are routed only after BaseInfo reports a logged-in user.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.R;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductDetailsSelectAdapter extends RecyclerView.Adapter<ProductDetailsSelectAdapter.MyViewHolder> {
    private Context mContext;
    private List<Map<String,Object>> mList = new ArrayList<>();
    private PopupWindow mPopupWindow;
    public ProductDetailsSelectAdapter(Context context,PopupWindow popupWindow) {
        this.mContext = context;
        this.mPopupWindow = popupWindow;
    }

    /**
     * Copies the given maps into the adapter's own list and redraws all rows, so later changes to
     * the caller's list are not seen.
     */
    public void setData(List<Map<String, Object>> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_product_selsect_popupwindow, null, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each map must hold an Integer under "img", a label under "tab" and a String under "url".
        // A missing "img" fails on int unboxing, and a missing "tab" is shown as the text "null".
        Map<String, Object> map = mList.get(position);
        int img = (int) map.get("img");
        AsynImageUtil.display(img,holder.imgIv);
        holder.txtTv.setText(map.get("tab") + "");
        // The divider below a row is hidden for the last row only.
        if (position == mList.size()-1){
            holder.view.setVisibility(View.GONE);
        }
        String url = (String) map.get("url");
        holder.itemView.setOnClickListener(v -> {
            // Dismissed before either branch runs, so the menu closes even when the login check
            // later reports no user.
            mPopupWindow.dismiss();
            if (url.contains("member")){
                // checkLogin is subscribed here and routes only when it emits true. On false
                // nothing is opened, and the popup is already gone.
                BaseInfo.getInstance(mContext)
                        .checkLogin()
                        .subscribe(login -> {
                            if (login){
                                new MDRouters.Builder().build(url).create(mContext).go();
                            }
                        });
            }else {
                new MDRouters.Builder().build(url).create(mContext).go();
            }

        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgIv;
        TextView txtTv;
        View view;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgIv = itemView.findViewById(R.id.iv_product_select_photo);
            txtTv = itemView.findViewById(R.id.tv_product_select_tab);
            view = itemView.findViewById(R.id.v_productdeatil_select_view);
        }
    }
}
