/*
 * Lists nearby stores' stock for a product, one row per ShopListBean, showing the name, a coloured
 * status line, the distance and a real-machine image tag. Tapping a row opens the store's detail
 * page through the router, with the store name as the title. Two flags, set by setAvailable and
 * setRealMachine, filter the rows. A filtered row stays in the adapter but is collapsed to zero
 * height, so positions still match the data list. Each setter redraws every row.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.DetailNoCacheEntity;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

/**
 * 描述：最近门店推荐
 */
public class NearbyStoreAdapter extends RecyclerViewAdapterCommon<DetailNoCacheEntity.ShopStockBean.ShopListBean> {

    private Context context;
    private boolean isAvailable;
    /**
     * Both flags start false, and then every row is shown.
     */
    private boolean isRealMachine;

    public NearbyStoreAdapter(Context context) {
        this.context = context;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
        notifyDataSetChanged();
    }

    public void setRealMachine(boolean realMachine) {
        isRealMachine = realMachine;
        notifyDataSetChanged();
    }

    @Override
    protected void preSetUp() {
        setLayoutResId(R.layout.item_product_detail_store_stock);
    }

    @Override
    protected void bindItemData(RecyclerViewHolderCommon holder, DetailNoCacheEntity.ShopStockBean.ShopListBean shopListBean, int position) {

        ViewGroup.LayoutParams param = holder.itemView.getLayoutParams();

        // Example: with only isAvailable, statuses 1, 6 and 11 show and all others are hidden.
        // With only isRealMachine, a row is hidden exactly when it has no image. With both,
        // statuses 1, 6 and 11 show, and any other status shows only if it has an image.
        boolean shouldHideItem = false;
        if (isAvailable) {
            shouldHideItem = !(shopListBean.getStatus() == 1 || shopListBean.getStatus() == 6 || shopListBean.getStatus() == 11);
        }
        // in real-machine mode the item's visibility depends on whether it has a real-machine image
        if (isRealMachine && (!isAvailable || shouldHideItem)) {
            shouldHideItem = Tools.isEmpty(shopListBean.getRealMachineImg());
        }
        if (shouldHideItem) {
            // Returns before any text is set, so a hidden row keeps the stale content but takes no
            // space; the else branch must restore WRAP_CONTENT because holders are recycled.
            param.height = 0;
            return;
        } else {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        TextView tvProductName =holder.getRootView().findViewById(R.id.tv_store_name);
        TextView tvStockTip = holder.getRootView().findViewById(R.id.tv_stock_status);
        TextView tvStoreDistance = holder.getRootView().findViewById(R.id.tv_store_distance);
        LinearLayout layoutDistance = holder.getRootView().findViewById(R.id.layout_distance);
        ImageView ivTag = holder.getRootView().findViewById(R.id.iv_store_tag);
        tvProductName.setText(shopListBean.getName());

        // 库存状态格式化，有颜色的显示[与门店无货] XXXX状态扩展
        String statusContent = "";
        if (!Tools.isEmpty(shopListBean.getStatusText())) {
            statusContent = "["+ shopListBean.getStatusText() +"] ";
        }
        String stockStr = "";
        if (!Tools.isEmpty(shopListBean.getStockStr())) {
            stockStr =shopListBean.getStockStr();
        }
        String stockTime = "";
        if (!Tools.isEmpty(shopListBean.getStockTime())) {
            stockTime = shopListBean.getStockTime();
        }
        // Only statuses that index STATUS_COLOR_ARR get coloured text; any other status, including
        // a negative one, shows plain text.
        if (shopListBean.getStatus() >= 0 && shopListBean.getStatus() < DetailNoCacheEntity.ShopStockBean.STATUS_COLOR_ARR.length) {
            int baseIndex = stockStr.indexOf("{time}");
            int prefixLength = statusContent.length();
            // Example: statusText "A", stockStr "arrives {time}", stockTime "3pm" give prefix "[A]
            // " (length 4), baseIndex 8 and timeIndex 12. The text becomes "[A] arrives 3pm", with
            // characters 0–4 in the status colour and 12–15 in es_red1.
            int timeIndex = baseIndex + prefixLength;
            statusContent += stockStr.replace("{time}", stockTime);
            SpannableString spannableString = PririlixUITools.changeTextColor(statusContent, Color.parseColor(DetailNoCacheEntity.ShopStockBean.STATUS_COLOR_ARR[shopListBean.getStatus()]),0, prefixLength);
            // Only the first "{time}" is coloured. An empty stockTime makes a zero-length span.
            if (baseIndex >= 0){
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)),timeIndex,timeIndex+stockTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvStockTip.setText(spannableString);
        } else {
            statusContent += stockStr.replace("{time}", stockTime);
            tvStockTip.setText(statusContent);
        }

        String distance = shopListBean.getDistance();
        // The whole distance block is hidden when there is no distance, not just its text.
        if (!Tools.isEmpty(distance)) {
            tvStoreDistance.setText(distance);
            layoutDistance.setVisibility(View.VISIBLE);
        }else {
            layoutDistance.setVisibility(View.GONE);
        }
        // The tag image is shown only when a real-machine image URL is present, and it loads that
        // same URL.
        if (Tools.isEmpty(shopListBean.getRealMachineImg())) {
            ivTag.setVisibility(View.GONE);
        } else {
            ivTag.setVisibility(View.VISIBLE);
            AsynImageUtil.display(shopListBean.getRealMachineImg(), ivTag);
        }
    }

    @Override
    protected void bindItemEvent(RecyclerViewHolderCommon holder, DetailNoCacheEntity.ShopStockBean.ShopListBean shopListBean, int position) {
        // The store name goes into the bundle both as the webview title and under "shopName". The
        // store id is added to the detail page URL as its query value.
        holder.setOnItemClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString(RoutersAction.WEBVIEWTITLE, shopListBean.getName());
            bundle.putString("shopName", shopListBean.getName());
            new MDRouters.Builder().bind(bundle).build("https://m.store.example/store/shopdetail.aspx?id=" + shopListBean.getId()).create(context).go();
        });
    }

}
