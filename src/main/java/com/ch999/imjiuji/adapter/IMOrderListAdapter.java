/*
 * Binds one order card per OrderDataBean: order number, shop, a coloured status, submit time, a
 * price with a smaller currency sign, the item count, and a nested horizontal strip of product
 * pictures built by the inner OrderProductPicAdapter. The strip's adapter is created inside a post
 * on the product row, so the row's measured width is known; that width becomes the right padding
 * of the last picture. Clicks on the card, the product row or any picture all go to the one
 * OnItemClickListener, which must be set before rows are bound to take effect.
 */
package com.ch999.imjiuji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.imjiuji.R;
import com.ch999.imjiuji.model.IMOrderListNewBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class IMOrderListAdapter extends BaseQuickAdapter<IMOrderListNewBean.OrderDataBean, BaseViewHolder> {

    /**
     * Read during each bind, so a listener set after rows are shown only reaches rows bound later.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Kept for the dip-to-pixel conversions in both this adapter and the inner picture adapter.
     */
    private Context mContext;

    public IMOrderListAdapter(Context context, List<IMOrderListNewBean.OrderDataBean> list) {
        super(R.layout.im_item_order_list_layout, list);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder baseHolder, IMOrderListNewBean.OrderDataBean bean) {
        LinearLayout llProduct = baseHolder.getView(R.id.llProduct);
        RecyclerView rvOrderPic = baseHolder.getView(R.id.rv_order_pic);
        if (mOnItemClickListener != null) {
            baseHolder.itemView.setOnClickListener(v -> mOnItemClickListener.onClick(bean));
            llProduct.setOnClickListener(v -> mOnItemClickListener.onClick(bean));
        }
        baseHolder.setText(R.id.tv_order_num, "订单号：" + bean.getId());
        baseHolder.setText(R.id.tv_order_shop, bean.getShop().getName());
        // Status text and colour are skipped when there is no status; Color.parseColor throws
        // IllegalArgumentException if the font colour string cannot be parsed.
        if (bean.getStatus() != null) {
            baseHolder.setText(R.id.tv_order_state, bean.getStatus().getText());
            baseHolder.setTextColor(R.id.tv_order_state, Color.parseColor(bean.getStatus().getFontColor()));
        }
        baseHolder.setText(R.id.tv_order_time, bean.getSubDate());
        TextView tvOrderPric = baseHolder.getView(R.id.tv_order_pric);
        // With no pay value the price view is hidden rather than showing a bare currency sign.
        if (Tools.isEmpty(bean.getPay())) {
            tvOrderPric.setVisibility(View.GONE);
        } else {
            tvOrderPric.setVisibility(View.VISIBLE);
            String str = "¥" + bean.getPay();
            SpannableString spannableString = new SpannableString(str);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
            // Only index 0 to 1, the currency sign, is shrunk to 10 dip (the true flag means dip),
            // so for a pay of 99.00 the text reads ¥99.00 with a small ¥.
            spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvOrderPric.setText(spannableString);
        }

        baseHolder.setText(R.id.tv_order_count,"共 "+bean.getProductCount()+" 件");
        //设置RecyclerView
        llProduct.post(() -> {
            // Posting waits until llProduct has been laid out, so getMeasuredWidth returns its
            // real width instead of 0; a new picture adapter is built on every bind.
            OrderProductPicAdapter orderProductPicAdapter = new OrderProductPicAdapter(bean.getProducts(), llProduct.getMeasuredWidth());
            // A tap on any picture replays a tap on the whole card, reaching the same listener as
            // a card click.
            orderProductPicAdapter.setOnItemClickListener((adapter, view, position) -> baseHolder.itemView.performClick());
            rvOrderPic.setAdapter(orderProductPicAdapter);
        });
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) baseHolder.itemView.getLayoutParams();
        // Recycled views keep their old margin, so both branches set it: with 5 orders only
        // position 4 gets the 24 dp bottom gap and the rest are reset to 0.
        if (baseHolder.getAdapterPosition() == getData().size() - 1) {
            layoutParams.bottomMargin = UITools.dip2px(mContext, 24);
        } else {
            layoutParams.bottomMargin = UITools.dip2px(mContext, 0);
        }
    }

    public interface OnItemClickListener {
        void onClick(IMOrderListNewBean.OrderDataBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 商品图片列表适配器
     */
    class OrderProductPicAdapter extends BaseQuickAdapter<IMOrderListNewBean.OrderDataBean.ProductsBean, BaseViewHolder> {
        /**
         * Width in pixels of the product row, measured by the outer adapter, added as extra right
         * padding after the last picture.
         */
        int priceWidth = 0;

        public OrderProductPicAdapter(List<IMOrderListNewBean.OrderDataBean.ProductsBean> list, int priceWidth) {
            super(R.layout.item_im_order_product_pic, list);
            this.priceWidth = priceWidth;
        }

        @Override
        protected void convert(BaseViewHolder helper, IMOrderListNewBean.OrderDataBean.ProductsBean item) {
            ImageView ivProductPic = helper.getView(R.id.ivProductPic);
            AsynImageUtil.display(item.getImg(), ivProductPic);
            // Every picture gets 10 dp of right spacing; the last one also gets priceWidth, so it
            // can scroll clear of the whole row.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                helper.itemView.setPadding(0, 0, priceWidth + UITools.dip2px(mContext, 10), 0);
            } else {
                helper.itemView.setPadding(0, 0, UITools.dip2px(mContext, 10), 0);
            }
            TextView productName = helper.getView(R.id.tvProductName);
            // The product name shows only when the order has exactly one product; with two or more
            // only pictures appear.
            if (getData().size() == 1) {
                productName.setVisibility(View.VISIBLE);
                productName.setText(item.getProductName());
            } else {
                productName.setVisibility(View.GONE);
            }
        }
    }

}
