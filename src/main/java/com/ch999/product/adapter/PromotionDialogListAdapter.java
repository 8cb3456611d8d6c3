/*
 * Fills a promotion dialog list in which each PromotionStyleBean's style value is both the view
 * type and the layout key. Coupon rows host a vertical nested list driven by
 * PromotionCouponAdapter, gift rows host a horizontal list driven by PromotionGiftAdapter, and
 * package rows build their goods views inline. Any other style shows a title, a description and an
 * optional arrow. The two nested adapters are inner classes so they can reach the enclosing
 * fragment. Every gift row reads and writes the same fragment.mSelectedGift map, and coupon claims
 * go through fragment.requestSendCouponCode.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.RoutersUtil;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.data.PromotionStyleBean;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.fragment.ProductDetailFragment;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PromotionDialogListAdapter extends RecyclerViewAdapterCommon<PromotionStyleBean> {
    /**
     * Also used by the inner gift and coupon adapters, for the shared gift selection map, coupon
     * claims and city-aware link navigation.
     */
    private ProductDetailFragment fragment;
    private Context context;
    public PromotionDialogListAdapter(Context context,ProductDetailFragment fragment, ArrayList<PromotionStyleBean> datas) {
        super(datas);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void preSetUp() {
        // Counts the gift-style entries. The value passed on is size minus gifts plus one: 6
        // entries, 2 of them gifts, gives 5.
        int giftNum = 0;
        for (PromotionStyleBean item : getData()){
            // 赠品样式
            if (item.getStyle() == 2236963){
                giftNum ++;
            }
        }
        setShowingItemCount(getData().size() - giftNum + 1);
        // Layouts are keyed by the same style value that determineViewType returns. The coupon
        // style reuses the gift layout because both bind the tag, description and gift_list views.
        putLayoutResIntoMap(2236962,R.layout.item_product_detail_promotion_padding);
        putLayoutResIntoMap(2236963,R.layout.item_product_detail_promotion_dialog_gift);
        putLayoutResIntoMap(2236964,R.layout.item_product_detail_promotion_dialog_package);
        putLayoutResIntoMap(2236965,R.layout.item_product_detail_promotion_dialog_gift);
    }

    @Override
    protected void bindItemData(RecyclerViewHolderCommon commonHolder, PromotionStyleBean data, int position) {
       // 优惠券
       if (data.getStyle() == 2236965){
           // The object's type depends on the style: a PromotionCouponBean here, and a
           // ProCityDetailEntity.PromotionsBean in every other branch.
           PromotionCouponBean promotionCouponBean = (PromotionCouponBean)data.getObject();
           TextView tag = commonHolder.getComponentView(R.id.tag);
           TextView description = commonHolder.getComponentView(R.id.description);
           tag.setText(promotionCouponBean.getTag());
           description.setText(promotionCouponBean.getDescription());
           RecyclerView giftList = commonHolder.getComponentView(R.id.gift_list);
           giftList.setFocusableInTouchMode(false);
           giftList.requestFocus();
           MyUtil.enableRecyclerViewNestedScrolling(giftList);
           giftList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
           // A new nested adapter is created on every bind. It keeps the promotion id so a claim
           // request can name the promotion.
           PromotionCouponAdapter adapter = new PromotionCouponAdapter(promotionCouponBean.getPromotionId(),promotionCouponBean.getCouponList());
           giftList.setAdapter(adapter);
       // 赠品
       }else if (data.getStyle() == 2236963){
           ProCityDetailEntity.PromotionsBean promotionsBean = (ProCityDetailEntity.PromotionsBean)data.getObject();
           TextView tag = commonHolder.getComponentView(R.id.tag);
           TextView description = commonHolder.getComponentView(R.id.description);
           tag.setText(promotionsBean.getTitle());
           description.setText(promotionsBean.getDescription());
           RecyclerView giftList = commonHolder.getComponentView(R.id.gift_list);
           giftList.setFocusableInTouchMode(false);
           giftList.requestFocus();
           MyUtil.enableRecyclerViewNestedScrolling(giftList);
           giftList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
           PromotionGiftAdapter adapter = new PromotionGiftAdapter(context,promotionsBean);
           giftList.setAdapter(adapter);
           // The gift options are handed over after the adapter is attached. The cast requires
           // getOptions to return an ArrayList.
           adapter.setData((ArrayList<ProCityDetailEntity.PromotionsBean.Option>) promotionsBean.getOptions());
       // 套餐
       }else if (data.getStyle() == 2236964){
           ProCityDetailEntity.PromotionsBean promotionsBean = (ProCityDetailEntity.PromotionsBean)data.getObject();
           TextView tag = commonHolder.getComponentView(R.id.tag);
           TextView description = commonHolder.getComponentView(R.id.description);
           final LinearLayout packageList = commonHolder.getComponentView(R.id.package_list);
           tag.setText(promotionsBean.getTitle());
           description.setText(promotionsBean.getDescription());
           // The description tap opens the package link through the fragment's city-aware
           // navigation.
           description.setOnClickListener(v->fragment.goToLinkWithCityId(promotionsBean.getLink()));
           // Goods views are added by hand, so old children are removed first to keep a rebound
           // row from showing them twice.
           packageList.removeAllViews();
           for (int i = 0; i < promotionsBean.getGoodsListBeans().size(); i++) {
               ProCityDetailEntity.GoodsListBean goodsListBean  = promotionsBean.getGoodsListBeans().get(i);
               LayoutInflater inflater = LayoutInflater.from(context);
               View view = inflater.inflate(R.layout.item_product_promotion_package_goods,packageList,false);
               RCImageView thumb = view.findViewById(R.id.iv_product);
               TextView savePrice = view.findViewById(R.id.tv_save_money);
               AsynImageUtil.display(goodsListBean.getPicUrl(),thumb);
               savePrice.setVisibility(View.VISIBLE);
               // A parsed reduced price of zero or less leaves the text empty; a positive one
               // shows "省¥" followed by the formatted price.
               savePrice.setText( PririlixTools.parsePriceToDouble(goodsListBean.getReducedPrice()) <= 0 ? "" : "省¥" + PririlixTools.formatPrice(goodsListBean.getReducedPrice()));
               view.setOnClickListener(v-> RoutersUtil.showProductDetail(context,goodsListBean.getPpid() + "","",goodsListBean.getName(),"",""));
               packageList.addView(view);
               // A tv_and separator goes between goods and not after the last: 3 goods give goods,
               // and, goods, and, goods, which is 5 children.
               if (i != promotionsBean.getGoodsListBeans().size()-1){
                   packageList.addView(LayoutInflater.from(context).inflate(R.layout.tv_and,null));
               }
           }
       }else{
           ProCityDetailEntity.PromotionsBean promotionsBean = (ProCityDetailEntity.PromotionsBean)data.getObject();
           View rootView = commonHolder.getComponentView(R.id.root_view);
           // Adds a 2dp bottom padding to plain promotion rows only.
           rootView.setPadding(0,0,0, UITools.dip2px(context,2.0f));
           TextView tag = commonHolder.getComponentView(R.id.tag);
           TextView description = commonHolder.getComponentView(R.id.description);
           tag.setText(promotionsBean.getTitle());
           description.setText(promotionsBean.getDescription());
           ImageView arrowRight = commonHolder.getComponentView(R.id.iv_arrow_right);
           // The arrow is looked up with a null check and is shown only when the promotion has a
           // link.
           if(MyUtil.checkNotNull(promotionsBean.getLink()) && arrowRight != null){
               arrowRight.setVisibility(View.VISIBLE);
           }else {
               if (arrowRight != null){
                   arrowRight.setVisibility(View.INVISIBLE);
               }
           }
       }
        View line = commonHolder.getComponentView(R.id.line);
        // The divider is hidden on the last data item only.
        line.setVisibility(position == getData().size()-1 ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void bindItemEvent(RecyclerViewHolderCommon commonHolder, PromotionStyleBean data, int position) {
        // 套餐和优惠券不处理整行点击
        if (data.getStyle() == 2236964 || data.getStyle() == 2236965){
            return;
        }
        // Only links starting with "http" get a whole-row click through MDRouters; any other value
        // sets no listener.
        if (MyUtil.checkNotNull(((ProCityDetailEntity.PromotionsBean)data.getObject()).getLink()) && ((ProCityDetailEntity.PromotionsBean)data.getObject()).getLink().startsWith("http")) {
           commonHolder.getRootView().setOnClickListener(v->new MDRouters.Builder().build(((ProCityDetailEntity.PromotionsBean)data.getObject()).getLink()).create(context).go());
        }
    }

    @Override
    protected int determineViewType(int position) {
        // The style value itself is the view type, which matches the keys registered in preSetUp.
        return getData().get(position).getStyle();
    }

    /**
     * A non-static inner class, so its checkbox handlers can read and write the outer fragment's
     * mSelectedGift.
     */
    public class PromotionGiftAdapter extends RecyclerViewAdapterCommon<ProCityDetailEntity.PromotionsBean.Option> {
        private Context context;
        /**
         * The promotion type 0 means every gift comes with the purchase and the checkbox is
         * hidden. A type above 0 is also the maximum number of gifts, compared against the size of
         * mSelectedGift.
         */
        private final static int GIFT_CLASS_ALL = 0;
        private final static int GIFT_CLASS_SINGLE = 1;
        ProCityDetailEntity.PromotionsBean promotionsBean;
        // 保持只能选择一个的 selection
        private final SparseArray<CheckBox> checkBoxList = new SparseArray<>();
        /**
         * Set during bind to the position of a checked option, and only when the type equals
         * GIFT_CLASS_SINGLE.
         */
        private int preSelection = -1;
        public PromotionGiftAdapter(Context context,ProCityDetailEntity.PromotionsBean promotionsBean) {
            this.context = context;
            this.promotionsBean = promotionsBean;
        }

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_product_detail_promotion_dialog_gift_item_layout);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon commonHolder, ProCityDetailEntity.PromotionsBean.Option data, int position) {
                LinearLayout giftList = commonHolder.getComponentView(R.id.ll_gif_list);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)giftList.getLayoutParams();
                // Only the first option gets a 38dp left inset, while every option gets a 24dp
                // right margin.
                marginLayoutParams.leftMargin = position == 0 ? UITools.dip2px(context,38.0f) : 0;
                marginLayoutParams.rightMargin = UITools.dip2px(context,24.0f);
                int childSize = data.getList().size();
                // Gift views are added by hand, so giftList is cleared first to keep a rebound
                // holder from showing them again.
                giftList.removeAllViews();
                for (int i = 0 ; i < childSize; i++) {
                    ProCityDetailEntity.PromotionsBean.Option.ListBean giftListBean = data.getList().get(i);
                    ViewGroup view = ((ViewGroup)LayoutInflater.from(context).inflate(R.layout.item_product_promotion_package_goods,giftList,false));
                    CheckBox checkBox = view.findViewById(R.id.stage_checkbox);
                    ImageView giftIcon = view.findViewById(R.id.iv_product);
                    AsynImageUtil.display(giftListBean.getImagePath(),giftIcon);
                    giftIcon.setOnClickListener(v-> new MDRouters.Builder().build(giftListBean.getLink()).create(context).go());
                    giftList.addView(view);
                    checkBox.setVisibility(promotionsBean.getType() == GIFT_CLASS_ALL ? View.GONE : View.VISIBLE);
                    // The checked state is restored from the fragment's map keyed by ppid, so
                    // selections survive rebinding and dialog reopening.
                    if (MyUtil.checkNotNull(fragment.mSelectedGift.get(giftListBean.getPpid()))){
                        checkBox.setChecked(true);
                        preSelection = promotionsBean.getType() == GIFT_CLASS_SINGLE ? position : preSelection;
                    }
                    // For types above 0, tapping the whole gift view toggles the checkbox, which
                    // runs the listener below.
                    if (promotionsBean.getType() > 0){
                        view.setOnClickListener(v-> checkBox.setChecked(!checkBox.isChecked()));
                    }
                    // The listener is attached after the checked state is restored, so restoring
                    // during bind does not run the selection logic again.
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked){
                            if (promotionsBean.getType() == GIFT_CLASS_ALL){
                                fragment.mSelectedGift.put(giftListBean.getPpid(), String.valueOf(giftListBean.getPpid()));
                            }else{
                                // The limit counts every entry in the fragment's map, across all
                                // gift rows. With type 2 and two gifts stored, the toast shows and
                                // the box is unchecked. That uncheck re-enters this listener with
                                // false and deletes a ppid that was never stored.
                                if (fragment.mSelectedGift.size() >= promotionsBean.getType()){
                                    CustomMsgDialog.showToastDilaog(context,"只能选择"+promotionsBean.getType()+"件赠品哦");
                                    checkBox.setChecked(false);
                                }else{
                                    fragment.mSelectedGift.put(giftListBean.getPpid(), String.valueOf(giftListBean.getPpid()));
                                }
                            }
                        }else{
                            // Unchecking a type 0 gift is reverted. setChecked(true) re-enters the
                            // listener and puts the same ppid again.
                            if (promotionsBean.getType() == GIFT_CLASS_ALL){
                                fragment.mSelectedGift.put(giftListBean.getPpid(), String.valueOf(giftListBean.getPpid()));
                                CustomMsgDialog.showToastDilaog(context,"买即赠赠品不能取消");
                                checkBox.setChecked(true);
                            }else{
                                fragment.mSelectedGift.delete(giftListBean.getPpid());
                            }
                        }
                    });
                    checkBoxList.put(position,checkBox);
                }

        }
    }


    /**
     * Shows one coupon card per entry; claiming a coupon goes through the outer fragment.
     */
    public class PromotionCouponAdapter extends RecyclerViewAdapterCommon<PromotionCouponBean.CouponListEntity> {
        private String mPromotionId;

        public PromotionCouponAdapter(String promotionId,List<PromotionCouponBean.CouponListEntity> couponList) {
            this.mPromotionId = promotionId;
            // The cast requires getCouponList to return an ArrayList.
            setData((ArrayList<PromotionCouponBean.CouponListEntity>) couponList);
        }

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_product_coupons);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon commonHolder, PromotionCouponBean.CouponListEntity data, int position) {
            TextView priceTv = (TextView) commonHolder.getComponentView(R.id.tv_price);
            TextView priceTagTv = (TextView) commonHolder.getComponentView(R.id.tv_price_tag);
            TextView priceStrTv = (TextView) commonHolder.getComponentView(R.id.tv_price_str);
            priceTv.setText(data.getPrice());
            priceStrTv.setText(data.getLimitPrice());

            TextView confineTag = (TextView) commonHolder.getComponentView(R.id.tv_confine_tag);
            confineTag.setText(data.getType().getName());

            ImageView imgNotReceived = (ImageView) commonHolder.getComponentView(R.id.iv_coupon_received);
            TextView limitPriceTv = (TextView) commonHolder.getComponentView(R.id.tv_confine_big);
            TextView limitTimeTv = (TextView) commonHolder.getComponentView(R.id.tv_confine_date);
            TextView getBtn = (TextView) commonHolder.getComponentView(R.id.btn_get_coupon);
            LinearLayout rootView = (LinearLayout) commonHolder.getComponentView(R.id.ll_root_left);
            String temp = "";
            // Both limit texts are cleared first so a reused holder keeps no text from an earlier
            // coupon.
            limitPriceTv.setText(temp);
            limitTimeTv.setText(temp);
            List<String> limitBeans = data.getLimit();
            int limitLength = limitBeans.size();
            if (limitLength > 0) {
                // Every limit except the last is joined with "\r\n". For limits A, B, C, temp
                // becomes "A\r\nB\r\n" and is shown as "A\r\nB\r".
                for (int k = 0; k < limitLength - 1; k++) {
                    temp += limitBeans.get(k) + "\r\n";
                }
                // substring drops only the trailing "\n" of the final "\r\n". With a single entry,
                // temp is empty and is left as it is.
                if (temp.length() > 0) {
                    limitPriceTv.setText(temp.substring(0, temp.length() - 1));
                }
                // The last limit goes to the date view only when there are at least two limits,
                // and a non-empty valid time replaces it. With a single limit, both views stay
                // empty.
                if (limitLength > 1) {
                    if (Tools.isEmpty(data.getValidTime())) {
                        limitTimeTv.setText(limitBeans.get(limitLength - 1));
                    } else {
                        limitTimeTv.setText(data.getValidTime());
                    }

                }
            }

            // A received coupon hides the claim button, shows the received image and uses white
            // text on es_red2. An unclaimed one uses es_red2 text on a light pink background.
            if (data.isIsUserReceive()) {
                getBtn.setVisibility(View.GONE);
                imgNotReceived.setVisibility(View.VISIBLE);
                rootView.setBackgroundColor(ContextCompat.getColor(context, com.ch999.product.R.color.es_red2));

                priceTv.setTextColor(ContextCompat.getColor(context, com.ch999.product.R.color.es_w));
                priceTagTv.setTextColor(ContextCompat.getColor(context, com.ch999.product.R.color.es_w));
                priceStrTv.setTextColor(ContextCompat.getColor(context, com.ch999.product.R.color.es_w));
            } else {
                getBtn.setVisibility(View.VISIBLE);
                imgNotReceived.setVisibility(View.GONE);
                rootView.setBackgroundColor(Color.parseColor("#FFE6E6"));
                priceTv.setTextColor(ContextCompat.getColor(context, com.ch999.product.R.color.es_red2));
                priceTagTv.setTextColor(ContextCompat.getColor(context, com.ch999.product.R.color.es_red2));
                priceStrTv.setTextColor(ContextCompat.getColor(context, com.ch999.product.R.color.es_red2));
            }
            //去使用或者领取
            getBtn.setOnClickListener(v -> {
                if (data.isIsUserReceive()) {
                            new MDRouters.Builder().build(data.getLimitUrl())
                            .create(context).go();

                } else {
                    //领券
                    fragment.requestSendCouponCode(data.getCode(),mPromotionId);
                }
            });
        }
    }
}
