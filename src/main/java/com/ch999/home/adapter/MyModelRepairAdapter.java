/*
 * Shows repair products as cards in a row sized so that three and a half cards span the screen
 * width. Each card's width is fixed once in the constructor and applied when its holder is
 * created. convert then sets per-position margins, a rounded background from the product's color
 * text, the title and price, and a tap action that opens the product link.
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
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.jiujibase.util.PririlixUITools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import java.util.List;

public class MyModelRepairAdapter extends BaseQuickAdapter<CommonProductBean, MyModelRepairAdapter.ViewHolder> {
    private int margin5;
    private int margin10;
    private int mItemSize;
    private float mScreenCount = 3.5F;

    public MyModelRepairAdapter(Context context, List<CommonProductBean> data) {
        super(R.layout.item_mymodel_repair_product, data);
        mContext = context;
        margin5 = UITools.dip2px(mContext, 5F);
        margin10 = UITools.dip2px(mContext, 10F);
        // Each card's width is the screen width minus three 10 dp gaps and three 5 dp gaps,
        // divided by 3.5. Example at 3x density on a 1080 px screen: the margins are 15 px and 30
        // px, and (1080 - 90 - 45) / 3.5 = 270 px.
        mItemSize = (int)((context.getResources().getDisplayMetrics().widthPixels - margin10 * 3 - margin5 * 3) / mScreenCount);
    }

    @Override
    protected void convert(MyModelRepairAdapter.ViewHolder helper, CommonProductBean item) {
        int position = helper.getAdapterPosition();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)helper.itemView.getLayoutParams();
        // The first card gets a 10 dp left margin, the last card a 10 dp right margin, and the
        // others 5 dp on the right only; a single card gets 10 dp on both sides. Margins are set
        // on every bind because recycled views keep the params from their last position.
        layoutParams.setMargins(position == 0 ? margin10 : 0, 0, position >= getItemCount()-1 ? margin10 : margin5, 0 );
        helper.itemView.setLayoutParams(layoutParams);
        helper.tvName.setText(item.getSellingPoint());
        helper.tvDesc.setText(item.getDescription());
        GradientDrawable drawable = new GradientDrawable();
        // A missing or malformed color string makes parseColor throw, and 0 is then kept, which is
        // fully transparent, so the card keeps its rounded shape but shows no fill.
        int bgColor = 0;
        try {
            bgColor = Color.parseColor(item.getBgColor());
        }catch (Exception ignore){
        }
        drawable.setColor(bgColor);
        drawable.setCornerRadius(UITools.dip2px(mContext, 5F));
        helper.itemView.setBackground(drawable);
        // This call runs after the selling point was set above, so the name view ends up showing
        // the title.
        helper.tvName.setText(item.getTitle());
        helper.tvPrice.setText(PririlixUITools.changePriceTextSize(item.getPriceText(), 10));
        // A card with an empty link does nothing when tapped; otherwise the router opens the link
        // using the tapped view's context.
        helper.itemView.setOnClickListener((view) -> {
            if(Tools.isEmpty(item.getLink())) return;
            new MDRouters.Builder().build(item.getLink()).create(view.getContext()).go();
        });
    }

    /**
     * The holder is an inner class rather than static so it can read mItemSize. Card width is
     * applied once when the holder is created, the name is fixed to two lines and the description
     * stays hidden. itemView's layout params must already exist here, because they are changed in
     * place.
     */
    public class ViewHolder extends BaseViewHolder{
        TextView tvName, tvPrice, tvDesc;
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_product_name);
            tvPrice = itemView.findViewById(R.id.tv_product_price);
            tvDesc = itemView.findViewById(R.id.tv_product_desc);
            tvName.setLines(2);
            tvDesc.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = mItemSize;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
