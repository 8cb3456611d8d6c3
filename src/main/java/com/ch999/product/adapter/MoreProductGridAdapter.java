/*
 * Binds recommended products into fixed-width square cells laid out three per row. The constructor
 * works out one cell width from the screen width. bindItemData sizes the image to that width and
 * fills in the name and price. bindItemEvent sends a tap either to the product detail screen or to
 * the item's own URL. The position is saved as a String tag on the root view during binding and
 * parsed back in the click listener, so the two bind steps depend on each other.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.RoutersUtil;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.ProCityDetailEntity;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

public class MoreProductGridAdapter<T> extends RecyclerViewAdapterCommon<ProCityDetailEntity.RecommendBean.ListBeanX> {

    private final int mItemWidth;

    private Context context;


    public MoreProductGridAdapter(Context context){
        this.context=context;
        int parentPadding = UITools.dip2px(context,10);
        int row = 3;
        int marginEach = UITools.dip2px(context,5);
        int screenWith = context.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080 px wide screen at density 3 gives 30 px padding and a 15 px gap, so
        // (1080 - 60 - 15*2) / 3 = 330 px; integer division drops any remainder.
        mItemWidth = (screenWith - parentPadding*2 - marginEach*(row-1))/row;
    }

    @Override
    protected void preSetUp() {
        setLayoutResId(R.layout.item_product_detail_like_grid);
    }

    @Override
    protected void bindItemData(RecyclerViewHolderCommon holder, ProCityDetailEntity.RecommendBean.ListBeanX o, int position) {
        ImageView ivProductImg = (ImageView) holder.getComponentView(R.id.product_image);
        TextView tvProductName = (TextView) holder.getComponentView(R.id.product_name);
        TextView tvProductPrice = (TextView) holder.getComponentView(R.id.product_price);
        ViewGroup.LayoutParams param = ivProductImg.getLayoutParams();
        // Width and height are both set to the cell width, so every image is square however large
        // the bitmap is.
        param.width = mItemWidth;
        param.height = mItemWidth;
        ivProductImg.setLayoutParams(param);

        AsynImageUtil.display(o.getImagePath(),ivProductImg);
        tvProductName.setText(o.getName());
        tvProductPrice.getPaint().setFakeBoldText(true);
        // When isNoPrice accepts the price, placeholder text is shown instead of the formatted
        // price string.
        if (PririlixTools.isNoPrice(o.getPrice())) {
            tvProductPrice.setText("¥待发布");
        } else {
            tvProductPrice.setText(context.getString(R.string.product_detail_price_flag,o.getPrice()));
        }
        // The listener reads this tag back with Integer.parseInt, so it must stay a decimal
        // String.
        holder.getRootView().setTag(String.valueOf(position));
    }

    @Override
    protected void bindItemEvent(RecyclerViewHolderCommon holder, ProCityDetailEntity.RecommendBean.ListBeanX o, int position) {
        holder.getRootView().setOnClickListener(view -> {
            Object tagObj = view.getTag();
            int tagPosition = Integer.parseInt((String) tagObj);
            // The item is looked up by tag in the current data at tap time, not taken from the
            // bound argument.
            ProCityDetailEntity.RecommendBean.ListBeanX itemData = getData().get(tagPosition);
            String routerUrl=itemData.getUrl();
            // An empty URL or any URL containing "product" opens the detail screen by ppid; every
            // other URL is handed to the router as it is.
            if(TextUtils.isEmpty(routerUrl)||routerUrl.contains("product")){
                RoutersUtil.showProductDetail(context,String.valueOf(itemData.getPpid()),"","","","");
            }else{
                new MDRouters.Builder().build(routerUrl).create(context).go();
            }
        });
    }
}
