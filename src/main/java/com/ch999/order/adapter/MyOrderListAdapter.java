/*
 * Shows the products of one order as list rows, each with a picture, name and description, a price
 * with enlarged digits, and a quantity. Only a limited number of products are shown at first.
 * getCount caps the row count at itemCount when the order has more than three products, and
 * addItemNum changes that limit and redraws.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.jiujibase.util.StrokeBackgroundSpan;
import com.ch999.order.R;
import com.ch999.order.model.bean.NewMyOrderData;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

public class MyOrderListAdapter extends BaseAdapter {

    private Context mContext;
    private NewMyOrderData.OrderDataBean mList;
    /**
     * The number of rows to show when an order has more than three products; it starts at 3.
     */
    private int itemCount = 3;
    private int totalSize = 0;

    public MyOrderListAdapter(Context mContext, NewMyOrderData.OrderDataBean list) {
        this.mContext = mContext;
        this.mList = list;
        totalSize = mList.getProductCount();
    }

    @Override
    public int getCount() {
        int orderNum = 0;
        if (mList.getProducts() != null && mList.getProducts().size() != 0) {
            // For example, five products give 3 rows by default, or 5 after addItemNum(5). An
            // order of two products gives 2 rows whatever itemCount is.
            if (mList.getProducts().size() > 3) {
                orderNum = itemCount;
            } else {
                orderNum = mList.getProducts().size();
            }
        }
        return orderNum;
    }

    @Override
    public Object getItem(int i) {
        return mList.getProducts().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and kept in the tag, so recycled rows reuse
        // them.
        if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_list, null);
                holder.mImg = (ImageView) convertView.findViewById(R.id.iv_goods);
                holder.mContent = (TextView) convertView.findViewById(R.id.tv_content);
                holder.mPrice = (TextView) convertView.findViewById(R.id.tv_price);
                holder.mCount = (TextView) convertView.findViewById(R.id.tv_product_count);
                convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NewMyOrderData.OrderDataBean.ProductsBean bean = mList.getProducts().get(position);
        AsynImageUtil.display(bean.getImg(), holder.mImg);
        String content = bean.getProductName() + " " + bean.getDesc();
        // A non-empty type name is prefixed to the text. It is drawn at 8dp inside a stroked red
        // background span that covers only the prefix characters.
        if (!Tools.isEmpty(bean.getTypeName())) {
            int orderTypeNameLen = bean.getTypeName().length();
            Spannable span = new SpannableString(bean.getTypeName() + content);
            span.setSpan(new AbsoluteSizeSpan(8, true), 0, orderTypeNameLen, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            StrokeBackgroundSpan strokeBackgroundSpan = new StrokeBackgroundSpan(mContext, 10, 3, 5, 1, mContext.getResources().getColor(R.color.es_red1), 0.5f, 8);
            span.setSpan(strokeBackgroundSpan, 0, orderTypeNameLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mContent.setText(span);
        } else {
            holder.mContent.setText(content);
        }

        // A price containing the digits 1234567 is replaced by a fixed pending label. Otherwise
        // full-width yen signs are turned into the half-width ¥ so that the checks below find
        // them.
        String price = bean.getPrice().contains("1234567") ? "¥待发布" : bean.getPrice().replace("￥", "¥");
        if (price.contains("¥")) {
            SpannableStringBuilder str = new SpannableStringBuilder(price);
            // Everything except the ¥ sign itself is enlarged to 15dp. If text comes before the
            // sign, both sides get a span: from¥99 enlarges from and 99. If the sign comes first,
            // as in ¥99, the span covers index 1 onward.
            if (price.indexOf("¥") > 0) {
                str.setSpan(new AbsoluteSizeSpan(15, true), 0, price.indexOf("¥"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                str.setSpan(new AbsoluteSizeSpan(15, true), price.indexOf("¥") + 1, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                str.setSpan(new AbsoluteSizeSpan(15, true), 1, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.mPrice.setText(str);
        } else {
            holder.mPrice.setText(price);
        }
        // A zero count hides the quantity with INVISIBLE, so the row keeps its space and layout.
        if (Tools.isEmpty(String.valueOf(bean.getCount())) || bean.getCount() == 0) {
            holder.mCount.setVisibility(View.INVISIBLE);
        } else {
            holder.mCount.setVisibility(View.VISIBLE);
            holder.mCount.setText("x" + bean.getCount());
        }
        return convertView;
    }

    public void addItemNum(int number){
        this.itemCount = number;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private ImageView mImg;
        private TextView mContent;
        private TextView mPrice;
        private TextView mCount;
    }
}
