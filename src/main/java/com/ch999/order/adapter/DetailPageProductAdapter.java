/*
 * Binds each product of an order's detail page to a row showing its image, its name with optional
 * bordered red tags, price, configuration, count and extra notes, plus several optional actions
 * that each appear only when their data is present. Red-packet records from the order are matched
 * to rows by basket id, and the claim button opens one of two activities depending on the packet
 * type. A row with stock status opens a bottom sheet listing the status of every product in the
 * order that has one. A row with a DIY image opens a centred dialog showing it. Tapping the row
 * itself routes to the product's own link or, without one, to the product page with its id, name,
 * price and image in a bundle.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.util.StrokeBackgroundSpan;
import com.ch999.order.R;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.view.HongBaoActivity;
import com.ch999.order.view.KaActivity;
import com.gcssloop.widget.RCImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailPageProductAdapter extends RecyclerView.Adapter<DetailPageProductAdapter.ItemHoder> {


    /**
     * Root of the last bottom sheet shown. getDialogView uses it only as the parent for layout
     * params when inflating, and createDialog overwrites it with the view it shows.
     */
    private View mBottomSheetRootView = null;

    private Context mContext;
    private List<NewOrderData.ProductListBean> mProductList = new ArrayList<>();
    private NewOrderData mOrderData;

    public DetailPageProductAdapter(Context context, NewOrderData data) {
        this.mContext = context;
        this.mOrderData = data;
        // Rows come straight from the order's product list; the empty list set at the field
        // declaration is replaced here.
        this.mProductList = data.getProductList();
    }

    @Override
    public ItemHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params on the row layout's root are not
        // resolved against the RecyclerView.
        return new ItemHoder(LayoutInflater.from(mContext).inflate(R.layout.item_product_information, null, false));
    }

    @Override
    public void onBindViewHolder(ItemHoder holder, int position) {
        NewOrderData.ProductListBean productBean = mProductList.get(position);
        //设置商品图标
        AsynImageUtil.display(productBean.getImage(), holder.mProductImg);
        //设置商品名称
        if (productBean.isOld()) {
            // The used-device tag is prefixed here; the type-name prefix further down is put in
            // front of this already-tagged text, keeping its span.
            holder.mProductName.setText(getSpannable("旧机", productBean.getName() + productBean.getSpecifications()));
        } else {
            holder.mProductName.setText(productBean.getName() + productBean.getSpecifications());
        }
        String priceText = "¥" + productBean.getPriceText();
        holder.mProductPrice.setText(PririlixUITools.changePriceTextSize(priceText, 11));
        if (Tools.isEmpty(productBean.getConfig())) {
            holder.mParameterTxt.setVisibility(View.GONE);
        } else {
            holder.mParameterTxt.setVisibility(View.VISIBLE);
            holder.mParameterTxt.setText("配置:" + productBean.getConfig());
        }
        // The count gets an x prefix, so a count of 2 shows as x2.
        holder.mProductNum.setText("x" + productBean.getCount());
        // Runs after the used-device branch, so a type name becomes the outermost prefix; the else
        // branch keeps the name as it is, spans included.
        if (!Tools.isEmpty(productBean.getTypeName())) {
            holder.mProductName.setText(TextUtils.concat(getSpannable(productBean.getTypeName(), ""), holder.mProductName.getText()));
        } else {
            holder.mProductName.setText(holder.mProductName.getText());
        }
        // The rebuy button needs both the half-buy flag and a positive half-buy count; a flag of
        // true with a count of 0 keeps it hidden.
        if (productBean.isHalfBuy() && productBean.getHalfBuyCount() > 0) {
            holder.mBtnRebuy.setVisibility(View.VISIBLE);
            holder.mBtnRebuy.setOnClickListener(view -> new MDRouters.Builder().build(productBean.getHalfBuyLink()).create(mContext).go());
        } else {
            holder.mBtnRebuy.setVisibility(View.GONE);
        }
        List<String> extraInfo = productBean.getExtraInfo();
        // Extra lines are joined with newlines and no trailing newline, so A and B become A, a
        // line break, then B.
        if (extraInfo != null && extraInfo.size() > 0) {
            holder.tv_extra.setVisibility(View.VISIBLE);
            StringBuilder temp = new StringBuilder();
            for (int i = 0; i < extraInfo.size(); i++) {
                temp.append(extraInfo.get(i));
                if (i != extraInfo.size() - 1) {
                    temp.append("\n");
                }
            }
            holder.tv_extra.setText(temp.toString());
        } else {
            holder.tv_extra.setVisibility(View.GONE);
        }
        //设置红包提示
        holder.mRedPacketTxt.setVisibility(View.GONE);
        if (mOrderData.getOrderRecord().getRedPacket() != null && mOrderData.getOrderRecord().getRedPacket().size() > 0) {
            for (int i = 0; i < mOrderData.getOrderRecord().getRedPacket().size(); i++) {
                // Packet basket ids are strings, parsed to int before comparing with the product's
                // basket id. Every packet is checked, so if several match, the last match decides
                // the tag, text and enabled state.
                if (productBean.getBasketid() == Integer.parseInt(mOrderData.getOrderRecord().getRedPacket().get(i).getBasketid())) {
                    // The tag holds the matched packet; RedOnClickListener reads the packet from
                    // this tag when clicked rather than using the one it was built with.
                    holder.mRedPacketTxt.setTag(mOrderData.getOrderRecord().getRedPacket().get(i));
                    if (productBean.getName().contains("红包")) {
                        holder.mRedPacketTxt.setVisibility(View.VISIBLE);
                        holder.mRedPacketTxt.setOnClickListener(new RedOnClickListener(position, mOrderData.getOrderRecord().getRedPacket().get(i)));
                    }
                    // An isgrant of 0 enables the button with the claim text; any other value
                    // disables it and shows the claimed text. This runs for every match, even when
                    // the button stays hidden.
                    if (mOrderData.getOrderRecord().getRedPacket().get(i).getIsgrant() == 0) {
                        holder.mRedPacketTxt.setText("立即领取");
                        holder.mRedPacketTxt.setEnabled(true);
                    } else {
                        holder.mRedPacketTxt.setText("已领取");
                        holder.mRedPacketTxt.setEnabled(false);
                    }
                }
            }
        }
        //设置商品状态
        if (productBean.getMkcInfo() != null && productBean.getMkcInfo().size() > 0) {
            holder.mProductDetailStatus.setVisibility(View.VISIBLE);
            // The row shows only the first mkc entry's status, but tapping it opens a sheet that
            // covers every product with mkc info, not just this one.
            holder.mStatusText.setText(productBean.getMkcInfo().get(0).getStatus());
            holder.mProductDetailStatus.setOnClickListener(view -> createDialog(getDialogView()));
        } else {
            holder.mProductDetailStatus.setVisibility(View.GONE);
        }
        //ll_product_diy
        boolean hasDiy = productBean.getDiyInfo() != null && !Tools.isEmpty(productBean.getDiyInfo().getImage());
        holder.mLLProductDiy.setVisibility(hasDiy ? View.VISIBLE : View.GONE);
        holder.mLLProductDiy.setOnClickListener(view -> {
            showDiyInfoDialog(productBean.getDiyInfo());
        });

        String serviceTitle = productBean.getServiceTitle();
        String link = productBean.getServiceLink();
        // The service intro needs both a title and a link; if either is empty, the whole section
        // is hidden.
        if (!TextUtils.isEmpty(serviceTitle) && !TextUtils.isEmpty(link)) {
            holder.llServiceIntroduce.setVisibility(View.VISIBLE);
            holder.tvServiceTitle.setText(serviceTitle);
            holder.llServiceIntroduce.setOnClickListener(view -> {
                new MDRouters.Builder().build(link).create(mContext).go();
            });
        } else {
            holder.llServiceIntroduce.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
            // Without a product link, the row routes to the product page with a bundle of strings;
            // ppid and price are turned into text by concatenating with an empty string.
            if (Tools.isEmpty(productBean.getLink())) {
                Bundle bundle = new Bundle();
                bundle.putString("ppid", "" + productBean.getPpid());
                bundle.putString("product_name", productBean.getName());
                bundle.putString("product_price", "" + productBean.getPrice());
                bundle.putString("product_image", productBean.getImage());
                new MDRouters.Builder().bind(bundle).build(RoutersAction.PRODUCT).create(mContext).go();
            } else {
                new MDRouters.Builder().build(productBean.getLink()).create(mContext).go();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    /**
     * 按照需求给前缀红色文字加边框效果
     *
     * @param spanStr 前缀
     */
    private Spannable getSpannable(String spanStr, String title) {
        // The full text is the prefix followed by the title, and the stroke span covers only the
        // prefix. For example, a two-character prefix with the title X gives three characters,
        // with the span on indices 0 to 2 (end exclusive).
        String str = spanStr + title;
        Spannable oldTag = new SpannableString(str);
        float round = 10;
        float horPadding = 3;
        float verPadding = 5;
        float topPadding = 8;
        float strokeSp = 1;

        int colorId = mContext.getResources().getColor(R.color.es_red1);
        // Values go to StrokeBackgroundSpan in this order: radius, horizontal padding, vertical
        // padding, stroke, colour, 0.5f, then topPadding, even though topPadding is declared
        // before strokeSp.
        oldTag.setSpan(new StrokeBackgroundSpan(mContext, round, horPadding, verPadding, strokeSp, colorId, 0.5f, topPadding), 0, spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return oldTag;
    }

    /**
     * Builds a fresh sheet layout with one status row for each product in the order that has mkc
     * info; products without it are left out.
     */
    private View getDialogView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_product_status, (ViewGroup) mBottomSheetRootView, false);
        LinearLayout list = view.findViewById(R.id.list_product_status);
        list.removeAllViews();
        for (NewOrderData.ProductListBean bean : mProductList) {
            if (bean.getMkcInfo() != null && bean.getMkcInfo().size() > 0) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_product_status, null, false);
                RCImageView imageView = itemView.findViewById(R.id.iv_product_icon);
                TextView productName = itemView.findViewById(R.id.tv_product_name);
                TextView status = itemView.findViewById(R.id.tv_status_detail);
                AsynImageUtil.display(bean.getImage(), imageView);
                productName.setText(bean.getName());
                // The text is the status in square brackets, a space, then the description. Bold
                // and red cover index 0 through the first closing bracket, so a status of OK gives
                // [OK] with spans on 0 to 4; a status containing a closing bracket cuts the span
                // at that bracket.
                SpannableString ss = new SpannableString("[" + bean.getMkcInfo().get(0).getStatus() + "]" + " " + bean.getMkcInfo().get(0).getDescription());
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.toString().indexOf("]") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.es_red1)), 0, ss.toString().indexOf("]") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                status.setText(ss);
                list.addView(itemView);
            }
        }
        return view;
    }


    /**
     * Shows rootView in a new bottom sheet at the common dialog height, with a peek height of half
     * the screen, and opens it fully expanded. A null view is ignored.
     */
    public void createDialog(View rootView) {
        if (rootView == null) return;
        BottomSheetDialog mBottomSheetDialog;//Bottom Dialog
        BottomSheetBehavior<View> mBottomSheetBehavior;//底部弹窗行为


        mBottomSheetDialog = new BottomSheetDialog(mContext);
        // A view can have only one parent, so it is removed from any previous sheet before being
        // set as content again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        mBottomSheetDialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PririlixUITools.getCommonDialogHeight(mContext)));
        mBottomSheetRootView = rootView;

        // Material's sheet container gets a transparent background so that only the content
        // layout's own background shows.
        mBottomSheetDialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        // The behavior belongs to the sheet container that now holds rootView, so this lookup must
        // come after setContentView.
        mBottomSheetBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        //底部弹窗行为刚开始显示的高度
        mBottomSheetBehavior.setPeekHeight(mContext.getResources().getDisplayMetrics().heightPixels / 2);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When the sheet is swiped to hidden, the dialog is dismissed and the behavior is
                // set back to collapsed, so it is not left in the hidden state.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    SafeDialogHandler.INSTANCE.safeDismissDialog(mBottomSheetDialog);
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

        });
        SafeDialogHandler.INSTANCE.safeShowDailog(mBottomSheetDialog);
        // The expanded state is set after showing, so the sheet opens fully rather than at the
        // peek height.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // iv_cancel is looked up in the view just shown, so any layout passed to createDialog
        // needs a view with that id.
        mBottomSheetRootView.findViewById(R.id.iv_cancel).setOnClickListener(view -> SafeDialogHandler.INSTANCE.safeDismissDialog(mBottomSheetDialog));
    }

    class ItemHoder extends RecyclerView.ViewHolder {
        ImageView mProductImg;
        TextView mProductName;
        TextView mParameterTxt;
        TextView mProductPrice;
        TextView mItemTag;
        TextView mProductNum;
        TextView tv_extra;
        LinearLayout mInsuranceLyout;
        TextView mRedPacketTxt;
        RelativeLayout mProductDetailStatus;
        LinearLayout mLLProductDiy;
        TextView mStatusText;
        LinearLayout llServiceIntroduce;
        TextView tvServiceTitle;
        TextView mBtnRebuy;

        public ItemHoder(View itemView) {
            super(itemView);
            mProductImg = (ImageView) itemView.findViewById(R.id.img_product);
            mProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            mParameterTxt = (TextView) itemView.findViewById(R.id.tv_parameter);
            mProductPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mItemTag = (TextView) itemView.findViewById(R.id.tv_item_tag);
            mProductNum = (TextView) itemView.findViewById(R.id.tv_product_num);
            tv_extra = itemView.findViewById(R.id.tv_extra);
            mInsuranceLyout = (LinearLayout) itemView.findViewById(R.id.layout_insurance);
            mRedPacketTxt = (TextView) itemView.findViewById(R.id.tv_red_packet);
            mProductDetailStatus = itemView.findViewById(R.id.rl_product_status);
            mLLProductDiy = itemView.findViewById(R.id.ll_product_diy);
            mStatusText = itemView.findViewById(R.id.tv_product_status);
            llServiceIntroduce = itemView.findViewById(R.id.ll_service_introduce);
            tvServiceTitle = itemView.findViewById(R.id.tv_service_title);
            mBtnRebuy = itemView.findViewById(R.id.btn_rebuy);
        }
    }

    /**
     * Click handler for a row's red-packet button; it keeps the row position so the matching
     * product can be passed along.
     */
    private final class RedOnClickListener implements View.OnClickListener {
        private NewOrderData.OrderRecordBean.RedPacketBean mEntity;
        private int mIndex;

        private RedOnClickListener(int index, NewOrderData.OrderRecordBean.RedPacketBean entity) {
            mEntity = entity;
            mIndex = index;
        }

        @Override
        public void onClick(View view) {
            // The packet is read from the view's tag set during binding, replacing the one given
            // to the constructor.
            mEntity = (NewOrderData.OrderRecordBean.RedPacketBean) view.getTag();
            Intent intent = null;
            // Type 0 opens HongBaoActivity with the order, the packet and the product at mIndex;
            // type 1 opens KaActivity with the order and the packet's basket id.
            switch (mEntity.getType()) {
                case 0:
                    intent = new Intent(mContext, HongBaoActivity.class);
                    intent.putExtra("data", mOrderData);
                    intent.putExtra("basket_entity", mEntity);
                    // mIndex is the adapter position at bind time, which indexes the same product
                    // list the rows come from.
                    intent.putExtra("basket", (Serializable) mOrderData.getProductList().get(mIndex));
                    break;
                case 1:
                    intent = new Intent(mContext, KaActivity.class);
                    intent.putExtra("data", mOrderData);
                    intent.putExtra("basketid", mEntity.getBasketid());
                    break;
            }
            mContext.startActivity(intent);
        }
    }

    private void showDiyInfoDialog(NewOrderData.ProductListBean.DiyInfo info) {
        if (info != null && !Tools.isEmpty(info.getImage())) {
            MDCoustomDialog dialog = new MDCoustomDialog(mContext);
            View contentLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_diyinfo, null);
            TextView tv_diy_title = contentLayout.findViewById(R.id.tv_diy_title);
            ImageView iv_diy_info = contentLayout.findViewById(R.id.iv_diy_info);
            LinearLayout ll_diy_phone = contentLayout.findViewById(R.id.ll_diy_phone);
            TextView tv_diy_phone = contentLayout.findViewById(R.id.tv_diy_phone);

            // The image is a square whose side is 75% of the screen width minus 40dp. For example,
            // 1080 px with dip2px giving 120 px for 40dp yields 810 minus 120, which is 690 px.
            int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.75 - UITools.dip2px(mContext, 40));
            ViewGroup.LayoutParams params = iv_diy_info.getLayoutParams();
            params.width = width;
            params.height = width;
            tv_diy_title.setText(info.getTitle());
            ll_diy_phone.setVisibility(Tools.isEmpty(info.getPhone()) ? View.GONE : View.VISIBLE);
            tv_diy_phone.setText(info.getPhone());
            AsynImageUtil.display(info.getImage(), iv_diy_info, R.mipmap.default_log);
            contentLayout.findViewById(R.id.btn_ok).setOnClickListener(view -> dialog.dismiss());
            dialog.setCustomView(contentLayout);
            // The dialog wraps its content, so its size follows the square image set above and the
            // title and phone rows.
            dialog.setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setDialog_width(ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setGravity(Gravity.CENTER);
            dialog.setBackgroundColor(Color.TRANSPARENT);
            dialog.create();
            // Shown through SafeDialogHandler instead of calling show on the dialog directly.
            SafeDialogHandler.INSTANCE.safeShowDailog(dialog.getDialog());
        }
    }
}
