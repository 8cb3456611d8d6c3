/*
 * Shows a horizontal strip of repair-service cards for one device model, each at a fixed width so
 * that about two and a half cards fit across the screen. The constructor works out the card width
 * once from the screen width. The view holder applies that width when each card view is created.
 * convert then sets per-position margins and fills the texts, background colour and tap routing.
 * The model name set through setModelName is shared by every card rather than read from each item.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.model.bean.HomeProductBean;
import com.ch999.jiujibase.util.PririlixUITools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

public class MyModelRepairDetailAdapter extends BaseQuickAdapter<HomeProductBean, MyModelRepairDetailAdapter.ViewHolder> {

    /**
     * Card width in pixels, computed once in the constructor and read by every ViewHolder
     * constructor, so it must be set before any holder exists.
     */
    private int             mItemSize;
    private float           mScreenCount = 2.5f;
    private int             margin5;
    private int             margin10;
    private String          modelName;

    public MyModelRepairDetailAdapter(Context context, List<HomeProductBean> dataList) {
        super(R.layout.item_mymodel_repair_product, dataList);
        mContext = context;
        margin5 = UITools.dip2px(mContext, 5);
        margin10 = UITools.dip2px(mContext, 10);

        // Subtracts three 10dp and three 5dp gaps from the screen width, then divides by 2.5. At
        // density 3 on a 1080px screen this gives (1080 - 90 - 45) / 2.5 = 378px.
        mItemSize = (int) ((mContext.getResources().getDisplayMetrics().widthPixels
                - margin10 * 3 - margin5 * 3) / mScreenCount);
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    @Override
    protected void convert(ViewHolder helper, HomeProductBean item) {
        int position = helper.getAdapterPosition();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        // The first card gets a 10dp left margin and the last gets a 10dp right margin. Every
        // other card gets a 5dp right margin and no left margin, so each gap between cards is 5dp.
        layoutParams.setMargins(
                position == 0 ? margin10 : 0,
                0,
                position >= getItemCount() - 1 ? margin10 : margin5,
                0);
        helper.itemView.setLayoutParams(layoutParams);

        // Every card shows the same model name; the item's own title goes into the description
        // line instead.
        helper.tvName.setText(modelName);
        helper.tvDesc.setText(item.getTitle());
        GradientDrawable mBackGroudColor = new GradientDrawable();
        // If the colour string is missing or cannot be parsed, the colour stays 0, which is fully
        // transparent, so the card has no fill.
        int bgColor =0;
        try {
            bgColor = Color.parseColor(item.getMyBgColor());
        } catch (Exception e) {}
        mBackGroudColor.setColor(bgColor);
        mBackGroudColor.setCornerRadius(UITools.dip2px(mContext, 5));
        helper.itemView.setBackground(mBackGroudColor);
        helper.tvPrice.setText(PririlixUITools.changePriceTextSize(item.getPriceText(),10));
        // A tap does nothing when the item has no link; otherwise the router opens the link from
        // the tapped view's context.
        helper.itemView.setOnClickListener(v->{
            if (Tools.isEmpty(item.getLink()))
                return;

            new MDRouters.Builder().build(item.getLink()).create(v.getContext()).go();
        });
    }

    public class ViewHolder extends BaseViewHolder {

        TextView tvName;
        TextView tvPrice;
        TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_product_name);
            tvPrice = itemView.findViewById(R.id.tv_product_price);
            tvDesc = itemView.findViewById(R.id.tv_product_desc);
            tvName.setLines(1);
            tvDesc.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // Only the width is fixed, and the height wraps the content; the params object is
            // changed in place without being set back on the view.
            params.width = mItemSize;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

}
