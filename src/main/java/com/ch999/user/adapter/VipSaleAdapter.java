/*
 * Renders sale products in a two-column grid of cards. Each card has a square picture, a name that
 * may carry a highlighted tag prefix, a price line in points and money, and a sold-out overlay.
 * Picture size is computed once from the screen width and applied per ViewHolder.
 * setProductBeanList replaces the list and redraws all cards, and getProductBeanList hands back
 * that same list. Tapping a card opens its link when the link is non-empty.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.StrokeBackgroundSpan;
import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class VipSaleAdapter extends RecyclerView.Adapter<VipSaleAdapter.ViewHolder> {
    private Context mContext;
    private List<VipClubBean.ProductBean> productBeanList;
    /**
     * Half of the screen width after 25dp is removed; e.g. 1080px wide with 25dp at 75px gives
     * (1080-75)/2 = 502px, since integer division drops the remainder.
     */
    private int imageWith;

    public VipSaleAdapter(Context context) {
        this.mContext = context;
        imageWith = (context.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(context, 25)) / 2;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
    }

    @NonNull
    @Override
    public VipSaleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vip_salelist_sale, parent, false);
        return new ViewHolder(view);
    }

    public void setProductBeanList(List<VipClubBean.ProductBean> productBeanList) {
        this.productBeanList = productBeanList;
        notifyDataSetChanged();
    }

    /**
     * Returns the same reference that was set, or null before any set call.
     */
    public List<VipClubBean.ProductBean> getProductBeanList() {
        return productBeanList;
    }

    @Override
    public void onBindViewHolder(@NonNull final VipSaleAdapter.ViewHolder holder, int position) {
        VipClubBean.ProductBean info = productBeanList.get(position);
        AsynImageUtil.display(info.getPic(), holder.ivSaleProductPic);
        if (!Tools.isEmpty(info.getTag())) {
            // Tag and name are joined into one string so the tag can be styled in place as a
            // prefix.
            SpannableStringBuilder spanStr = new SpannableStringBuilder(info.getTag() + info.getName());
            StrokeBackgroundSpan span = new StrokeBackgroundSpan(mContext, 10F, 4, 3, 1, Color.parseColor("#2D2D32"), 0f, 2);
            span.setSolidColor(Color.parseColor("#F5D493"));
            // The span covers exactly the tag's characters, from index 0 up to the tag length.
            // With INCLUSIVE_EXCLUSIVE, text inserted at the start joins the span while text added
            // at its end does not.
            spanStr.setSpan(span, 0, info.getTag().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvSaleProductName.setText(spanStr);
        } else {
            holder.tvSaleProductName.setText(info.getName());
        }
        StringBuilder priceStr = new StringBuilder();
        if (info.getPoint() > 0) {
            priceStr.append(info.getPoint() + "积分");
        }
        // Money appears only when the parsed price is positive, and "+ " joins the two parts only
        // when points came first, e.g. "200积分+ ¥" followed by the formatted price.
        if (PririlixTools.parsePriceToDouble(info.getPrice()) > 0) {
            priceStr.append(priceStr.length() > 0 ? "+ " : "");
            priceStr.append("¥" + PririlixTools.formatPrice(info.getPrice()));
        }
        holder.tvSaleProductPrice.setText(priceStr.toString());
        // A surplus count of zero or below marks the item sold out. Both branches set alpha and
        // visibility, so a recycled card drops a former sold-out look.
        boolean saleout = info.getSurplusCount() <= 0;
        holder.ivSaleProductPic.setAlpha(saleout ? 0.3f : 1f);
        holder.ivSaleProductStatus.setVisibility(saleout ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (!Tools.isEmpty(info.getLink())) {
                new MDRouters.Builder().build(info.getLink()).create(mContext).go();
            }
        });
    }

    @Override
    public int getItemCount() {
        return productBeanList != null ? productBeanList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llRootView;
        ImageView ivSaleProductPic, ivSaleProductStatus;
        TextView tvSaleProductName, tvSaleProductPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llRootView = itemView.findViewById(R.id.ll_root);
            ivSaleProductPic = itemView.findViewById(R.id.iv_sale_product_pic);
            ivSaleProductStatus = itemView.findViewById(R.id.iv_sale_product_status);
            tvSaleProductName = itemView.findViewById(R.id.tv_sale_product_name);
            tvSaleProductPrice = itemView.findViewById(R.id.tv_sale_product_price);

            ViewGroup.LayoutParams params = ivSaleProductPic.getLayoutParams();
            params.height = imageWith;
            params.width = imageWith;

            ViewGroup.LayoutParams statusParams = ivSaleProductStatus.getLayoutParams();
            // The status badge is a square scaled from the picture width and cast to int.
            statusParams.width = (int) (imageWith * 0.5655);
            statusParams.height = statusParams.width;
        }
    }
}
