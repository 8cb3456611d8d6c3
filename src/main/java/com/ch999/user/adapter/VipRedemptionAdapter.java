/*
 * Shows redeemable goods in a horizontal strip, each card with a square image, a name and a price
 * line built from points and money. The image size is fixed once from the screen width in the
 * constructor and applied when each ViewHolder is created. setDataList swaps the list and redraws.
 * The last card gets a trailing margin, and tapping a card opens its link when one is present.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class VipRedemptionAdapter extends RecyclerView.Adapter<VipRedemptionAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts as an empty list so getItemCount returns zero before setDataList is called.
     */
    private List<VipClubBean.GoodsBean> mGoodsList = new ArrayList<>();
    private int mItemWidth;
    public VipRedemptionAdapter(Context context){
        this.mContext = context;
        // Screen width minus 50dp, divided by 2.5, so about two and a half images span the screen;
        // e.g. 1080px wide with 50dp at 150px gives (1080-150)/2.5 = 372px.
        mItemWidth = (int)((context.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(context,50))/2.5F);
    }



    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_redemption_product,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        VipClubBean.GoodsBean info = mGoodsList.get(position);
        // The price has up to two parts: points when point > 0 and money when the parsed price >
        // 0, joined by " + " only when both exist. E.g. point 100 with a positive price gives
        // "100积分 + ¥" followed by the formatted price; zero points and a zero price give an empty
        // label.
        StringBuilder priceStr = new StringBuilder();
        if (info.getPoint()>0){
            priceStr.append(info.getPoint()+"积分");
        }
        if (PririlixTools.parsePriceToDouble(info.getPrice())>0){
            priceStr.append(priceStr.length()>0?" + ":"");
            priceStr.append("¥"+PririlixTools.formatPrice(info.getPrice()));
        }
        ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).rightMargin = (position >= getItemCount()-1?UITools.dip2px(mContext, 10):0);
        holder.mProductNameText.setText(info.getName());
        holder.tvCost.setText(priceStr.toString());
        AsynImageUtil.display(info.getImagePath(), holder.productImg);
        holder.itemView.setOnClickListener(v -> {
            if (!Tools.isEmpty(info.getLink())) {
                new MDRouters.Builder().build(info.getLink()).create(mContext).go();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGoodsList.size();
    }

    public void setDataList(List<VipClubBean.GoodsBean> goodsList){
        // Kept by reference, not copied.
        this.mGoodsList = goodsList;
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvCost;
        ImageView productImg;
        TextView btnExchange;
        AppCompatTextView mProductNameText;

        public ViewHolder(@NonNull View v) {
            super(v);
            tvCost = v.findViewById(R.id.tv_product_cost);
            productImg = v.findViewById(R.id.iv_product_img);
            btnExchange = v.findViewById(R.id.btn_exchange);
            mProductNameText = v.findViewById(R.id.text_product);

            // Sized here rather than in binding because mItemWidth never changes after
            // construction.
            ViewGroup.LayoutParams params = productImg.getLayoutParams();
            params.width = mItemWidth;
            params.height = mItemWidth;

            // The arrow needs explicit 12dp bounds because setCompoundDrawables draws with the
            // drawable's bounds.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.white_right_arrow);
            int arrowWidth = UITools.dip2px(mContext, 12);
            drawable.setBounds(0,0, arrowWidth, arrowWidth);
            btnExchange.setCompoundDrawables(null, null, drawable, null);
        }
    }

}
