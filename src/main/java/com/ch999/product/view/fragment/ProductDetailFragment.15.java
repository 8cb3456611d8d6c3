package com.ch999.product.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.product.R;
import com.ch999.product.adapter.LivingProductsAdapter;
import com.ch999.product.adapter.NearbyStoreAdapter;
import com.ch999.product.adapter.PromotionDialogListAdapter;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductLiveAddress;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.data.PromotionStyleBean;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.baseview.IProductView;
import com.ch999.product.view.baseview.ScrollAbleFragment;
import com.ch999.util.BaseData;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.squareup.otto.Subscribe;

import config.PreferencesProcess;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {
    public String mProductTag;
    private LinearLayout mCommentTitleLayout;
    //计数器，限时抢购展示倒计时
    private CountDownTimer mCountDownTimer;
    private ConstraintLayout mRushBuyArea;
    private ViewGroup mPriceArea;
    private ViewGroup mLayoutRushState;
    private LinearLayout mRushSaleLayout;
    private TextView mRushCountDownDay;
    private TextView mRushCountDownHour;
    private TextView mRushCountDownMinute;
    private TextView mRushCountDownSecond;
    private TextView mRushDescriptionText;
    private LinearLayout mRushTagInfoArea;
    private TextView mRushTag;
    private TextView mRushTagText;
    private LinearLayout mRushPriceTag;
    private TextView mOriginalPrice;
    private TextView mRushTagOriginalPrice;
    private RelativeLayout ll_salesList;
    private BaseData mBaseInfo;
    DetailStaticEntity detailStatic;
    private DetailNoCacheEntity noCacheEntity;
    private TextView salesList;
    private LinearLayout ll_askeveryone;
    private List<ScrollAbleFragment> mDetailIntroductFragments;
    private RelativeLayout llLiving;
    private ImageView ivLivingImg;
    private TextView tvLivingContent;
    private ImageView ivLivingClose;
    private RecyclerView rvLivingProducts;

    private ScrollableLayout scrollableLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private int[] scrollY=new int[3];
    private DetailNoCacheEntity mShopStockList;
    RelativeLayout productImgLayout;
    private ProCityDetailEntity proCityDetail;
    int permissionType=-2;

    private PromotionDialogListAdapter mPromotionDialogListAdapter;

    private ArrayList<PromotionStyleBean> mPromotionStyleList = new ArrayList<>();

    private NearbyStoreAdapter mNearByStoreAdapter;

    private String state = "";

    private void initLimitBuy() {
        DetailNoCacheEntity.LimitBuyEntity limitBuy = noCacheEntity.getLimitbuy();
        // The whole rush area is hidden when the city stock status is 3, or when there is no
        // limit-buy setting. noCacheEntity and its city stock must be non-null to reach the limit
        // check.
        if (noCacheEntity.getCityStock().getStatus()==3 ||
               limitBuy==null||!limitBuy.isSetLimit()) {
            mRushBuyArea.setVisibility(View.GONE);
            mRushTagInfoArea.setVisibility(View.GONE);
            mRushSaleLayout.setVisibility(View.GONE);
            return;
        }
        mLayoutRushState.setVisibility(View.VISIBLE);
        mRushBuyArea.setVisibility(View.VISIBLE);
        mRushTagInfoArea.setVisibility(View.VISIBLE);
        mPriceArea.setVisibility(View.GONE);
        // The tag row is cleared and mRushTag re-added first, so repeated calls do not stack
        // duplicate price tags.
        mRushPriceTag.removeAllViews();
        mRushPriceTag.addView(mRushTag);
        PririlixUITools.addPriceTag(context, this.noCacheEntity.getHintTags(), mRushPriceTag, -2, 11, 11, 11, 2, 3, 10, 3, true);
        mRushTag.setText("限时抢购");
        // This overrides the text set on the line above. Only the short-name-based label is ever
        // shown.
        mRushTag.setText(getString(R.string.comp_pririlix_short_name) + "抢购");
        mProductTag = getString(R.string.comp_pririlix_short_name) + ",抢购";
        // Any running countdown is stopped before the views are rewritten. Together with the check
        // further down, this means only one timer ever updates these TextViews.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        String originalPriceText = "¥" + limitBuy.getOriginalPrice();
        mOriginalPrice.setText(originalPriceText);
        // Only prices with a decimal point get the span. It starts at index 1, so the "¥" keeps
        // its default size and the digits are drawn at 16dip.
        if (originalPriceText.contains(".")) {
            SpannableString spannableString = new SpannableString(originalPriceText);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 1, originalPriceText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mRushTagOriginalPrice.setText(spannableString);
        } else {
            mRushTagOriginalPrice.setText(originalPriceText);
        }
        //计时
        long countDownMilliSeconds;
        if (limitBuy.getStatusCode() == 1) {//预约
            // During the reservation phase the large original price is cleared and the countdown
            // targets the start time. Otherwise it targets the end time.
            mRushTagOriginalPrice.setText("");
            mRushTagText.setText("预约中");
            state="距开始 ";
            mRushDescriptionText.setText("预约后请关注提醒，及时抢购哟~");
            // Removing '-' turns a negative remaining time into its absolute value before parsing.
            // A null or non-numeric string throws here.
            countDownMilliSeconds = Long.parseLong(limitBuy.getToStartTime().replace("-",""));
        } else {
            mRushTagText.setText("抢购中");
            state="距结束 ";
            mRushDescriptionText.setText("抢购结束后恢复原价 ");
            countDownMilliSeconds = Long.parseLong(limitBuy.getToEndTime().replace("-",""));
        }
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // The parsed value is in seconds and is scaled here to milliseconds, ticking once per
        // second. For example, "-90" becomes 90, which gives a 90000 ms countdown.
        mCountDownTimer = new CountDownTimer( countDownMilliSeconds*1000 , 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Days, hours and minutes all come from whole minutes. For example, 90061000 ms
                // gives totalMinutes 1501, so d = 1, h = 25 - 24 = 1 and m = 1501 - 1440 - 60 = 1.
                long totalMinutes = millisUntilFinished / 60000;
                int d = (int) (totalMinutes / 24 / 60);
                int h = (int) (totalMinutes / 60 - d * 24 );
                int m = (int) (totalMinutes - d * 24 * 60 - h * 60);
                // Seconds come straight from the millisecond value. In the same example, 90061000
                // % 86400000 = 3661000, then % 60000 = 1000, and / 1000 = 1.
                int s = (int) ((millisUntilFinished % (1000 * 60 * 60 * 24)) % (1000 * 60) / 1000);
                //  将毫秒切换成（天，小时，分，秒）

                //将倒计时的时间设置到TextView上
                mRushCountDownDay.setText(state+(d>0? Integer.toString(d):"")+(d>0? " 天":""));
                mRushCountDownHour.setText(String.format("%02d",h));
                mRushCountDownMinute.setText(String.format("%02d",m));
                mRushCountDownSecond.setText(String.format("%02d",s));
            }
            @Override
            public void onFinish() {
                mRushCountDownHour.setText("00");
                mRushCountDownMinute.setText("00");
                mRushCountDownSecond.setText("00");
                // Once the countdown hits zero, the detail is requested again without the flag
                // that the bus events 110047 and 110028 pass.
                requestDetail(false);
            }
        };
        mCountDownTimer.start();
        // The step bar is always shown here with only the reserve step flagged as active.
        setRushStepView(true, true, false, false);
    }

    /**
     * Rebuilds the step bar from scratch on every call: label, dash, label, dash, label. When
     * showStep is false the bar is emptied and hidden.
     */
    private void setRushStepView(boolean showStep, boolean reserveActive, boolean payActive, boolean deliverActive) {
        mRushSaleLayout.removeAllViews();
        if (!showStep) {
            mRushSaleLayout.setVisibility(View.GONE);
            return;
        }
        mRushSaleLayout.setVisibility(View.VISIBLE);
        int circleSize = UITools.dip2px(context,58f);
        int circleHeight = UITools.dip2px(context,20f);
        int strokeWidth = UITools.dip2px(context,1.5f);
        int dashGap = UITools.dip2px(context,5f);

// 初始化线性布局参数
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams dashLineParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1); // 权重为1，占满中间空间
        dashLineParams.setMargins(dashGap, 0, dashGap, 0);

// 颜色定义
        int colorActive = context.getResources().getColor(R.color.es_red1);
        int colorInactive = context.getResources().getColor(R.color.es_gr);

// 1. 【抢购】（永远激活）
        TextView reserveCircle = new TextView(context);
        reserveCircle.setText("抢购");
        reserveCircle.setTextColor(Color.WHITE);
        reserveCircle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        reserveCircle.setGravity(Gravity.CENTER);
        reserveCircle.setMinWidth(circleSize);
        reserveCircle.setMinHeight(circleHeight);
        reserveCircle.setBackgroundResource(R.drawable.bg_button_red_gradient);
        mRushSaleLayout.addView(reserveCircle, lineParams);

// 2. 【虚线1】
        TextView dashLine1 = new TextView(context);
        dashLine1.setLayerType(View.LAYER_TYPE_SOFTWARE, null); // 开启软件渲染以支持虚线绘制
        // The first dash is dimmed and uses the inactive color when reserveActive is true, and is
        // drawn fully in the active color when it is false.
        dashLine1.setAlpha(reserveActive?0.4f:1f);
        dashLine1.setBackground(getDashDrawable(reserveActive?colorInactive:colorActive,strokeWidth,strokeWidth,UITools.dip2px(context,3)));
        mRushSaleLayout.addView(dashLine1, dashLineParams);

// 3. 【付款】
        TextView payCircle = new TextView(context);
        payCircle.setText("付款");
        payCircle.setTextColor(Color.WHITE);
        payCircle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        payCircle.setGravity(Gravity.CENTER);
        payCircle.setMinWidth(circleSize);
        payCircle.setMinHeight(circleHeight);
        // The pay label is full strength with the red gradient only when payActive is true.
        // Otherwise it is a dimmed grey rounded rectangle.
        payCircle.setAlpha(payActive?1.0f:0.4f);
        if (payActive) {
            payCircle.setBackgroundResource(R.drawable.bg_button_red_gradient);
        } else {
            payCircle.setBackground(getColorRectangleDrawable(colorInactive,circleHeight));
        }
        mRushSaleLayout.addView(payCircle, lineParams);

// 4. 【虚线2】
        TextView dashLine2 = new TextView(context);
        // Needs the same software layer as the first dash line for its dashes to render.
        dashLine2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dashLine2.setAlpha(deliverActive?1.0f:0.4f);
        dashLine2.setBackground(getDashDrawable(deliverActive?colorActive:colorInactive,strokeWidth,strokeWidth,UITools.dip2px(context,3)));
        mRushSaleLayout.addView(dashLine2, dashLineParams);

// 5. 【发货】（在 payActive 未开启时，外观与 payCircle 完全一致）
        TextView receiveCircle = new TextView(context);
        receiveCircle.setText("发货");
        receiveCircle.setTextColor(Color.WHITE);
        receiveCircle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        receiveCircle.setGravity(Gravity.CENTER);
        receiveCircle.setMinWidth(circleSize);
        receiveCircle.setMinHeight(circleHeight);
        // The delivery label is always dimmed and grey, whatever deliverActive is.
        receiveCircle.setAlpha(0.4f);
        receiveCircle.setBackground(getColorRectangleDrawable(colorInactive,circleHeight));
        mRushSaleLayout.addView(receiveCircle, lineParams);
    }

    /**
     * Callers pass the label height as the radius, so the short sides come out fully rounded.
     */
    private Drawable getColorRectangleDrawable(int color,float radius) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(radius);
        bg.setColor(color);
        return bg;
    }

    /**
     * A LINE shape with a dashed stroke: width is the stroke thickness, and dashWidth/dashGap set
     * the pattern in pixels.
     */
    private Drawable getDashDrawable(int color,int width,int dashWidth,int dashGap) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.LINE);
        shape.setStroke(width, color, dashWidth, dashGap);
        return shape;
    }

    //type 0 顶部，1 评价区域，2 详情标签栏
    public void scrollToPosition(int type){
        if (mCommentTitleLayout != null && tabLayout != null) {
            scrollY[0] =0;
            // The comment title's own y plus the image header height, minus a 48dp allowance.
            // productImgLayout must be non-null here.
            scrollY[1] =(int) mCommentTitleLayout.getY()+productImgLayout.getHeight()-UITools.dip2px(context,48);
            scrollY[2] =(int) tabLayout.getY();
            scrollableLayout.scrollTo(0,scrollY[type]);
        }

    }
    //以旧换新区域滚动
    public void scrollToOldForNewView(){
        // Only acts when a trade-in subsidy URL exists. The page fragment is looked up by the
        // pager's current index, so the fragment list must match the pager order.
        if (proCityDetail!= null && proCityDetail.getTradeIn() != null && !Tools.isEmpty(proCityDetail.getTradeIn().getSubsidyAppUrl())){
            Fragment fragment = mDetailIntroductFragments.get(viewPager.getCurrentItem());
            if (fragment instanceof ProductDetailImageTextFragment){
                ((ProductDetailImageTextFragment) fragment).scrollToOldForNewView();
            }else if (fragment instanceof ProductDetailParamFragment){
                ((ProductDetailParamFragment) fragment).scrollToOldForNewView();
            }else if (fragment instanceof ProductDetailServiceFragment){
                ((ProductDetailServiceFragment) fragment).scrollToOldForNewView();
            }
        }
    }

    @Override
    public void reactForWhiteBillProccess(Object o) {
        if (!isAlive()) {
            return;
        }
        JSONObject rsult = JSON.parseObject(o.toString());
        JSONObject data = rsult.getJSONObject("data");
        int code = data.getInteger("code");
        if(code != 14){
            dialog.dismiss();
            new MDRouters.Builder().build("https://baitiao.shop.example/m/detail").create(context).go();
        }else{
            dialog.dismiss();
            new MDRouters.Builder().build("baitiao").create(getContext()).go();
        }
    }

    private void initSalesList() {
        // Hidden unless the rank entry exists and reports isHas(). detailStatic itself must be
        // non-null.
        if (!MyUtil.checkNotNull(ll_salesList) || !MyUtil.checkNotNull(detailStatic.getRank()) || !detailStatic.getRank().isHas()) {
            ll_salesList.setVisibility(View.GONE);
            return;
        }
        ll_salesList.setVisibility(View.VISIBLE);
        salesList.setText(detailStatic.getRank().getText());
        ll_salesList.setOnClickListener(v ->
                new MDRouters.Builder().build(detailStatic.getRank().getLink()).create(context).go());
    }

    private void initAskeveryone() {

        DetailStaticEntity.AskEveryOneBean askBean = detailStatic.getAskEveryOne();
        if (askBean == null) {
            ll_askeveryone.setVisibility(View.GONE);
            return;
        }
        ll_askeveryone.setVisibility(View.VISIBLE);
        LinearLayout ll_allAsk = ll_askeveryone.findViewById(R.id.ll_allAsk);
        LinearLayout ll_nullAsk = ll_askeveryone.findViewById(R.id.ll_nullAsk);
        LinearLayout ll_question = ll_askeveryone.findViewById(R.id.ll_question);
        TextView allNum = ll_askeveryone.findViewById(R.id.tv_askCount);
        TextView tv_ruwen = ll_askeveryone.findViewById(R.id.tv_askOther);
        // A positive total shows the "all" count and one row per question. In that case
        // getQuestions() must not be null.
        if (askBean.getTotal() > 0) {
            allNum.setCompoundDrawables(null, null,PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right,14), null);
            allNum.setText("全部(" + askBean.getTotal() + ")");
            allNum.setVisibility(View.VISIBLE);
            ll_nullAsk.setVisibility(View.GONE);
            ll_question.setVisibility(View.VISIBLE);
            ll_question.removeAllViews();
            for (DetailStaticEntity.AskEveryOneBean.QuestionsBean bean : askBean.getQuestions()) {
                // With a null parent, the root layout_* attributes of the item layout are not
                // applied.
                View view = LayoutInflater.from(context).inflate(R.layout.item_askeveryone_question, null);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                TextView tvCount = view.findViewById(R.id.tvCount);
                tvTitle.setText(bean.getQuestion());
                tvCount.setText(bean.getAnswerCount() + "个回答");
                ll_question.addView(view);
            }
        } else {
            allNum.setVisibility(View.INVISIBLE);
            ll_nullAsk.setVisibility(View.VISIBLE);
            ll_question.setVisibility(View.GONE);
        }
        ll_askeveryone.setOnClickListener(v ->
                   new MDRouters.Builder()
                          .build("https://m.shop.example/product/faq/" + detailStatic.getPpid()).create(context).go());
    }

    @Override
    public void showSuccessMsg(String s) {
        CustomMsgDialog.showToastDilaog(context,s);
    }

    @Override
    public void showFailMsg(String s) {
        CustomMsgDialog.showToastDilaog(context,s);
    }

    /**
     * 用来处理白条信息
     *
     * @param s 接口返回的数据
     */
    @Override
    public void initWhiteBill(String s) {
        // Reset to -1 before the liveness check. A response of "0" leaves it at -1, while anything
        // else must be JSON with an integer "data" field.
        permissionType=-1;
        if (!isAlive()) {
            return;
        }
        hideWaitDialog();
        if (!"0".equals(s)) {
            int data = JSON.parseObject(s).getIntValue("data");
            permissionType=data;
        }
        showInstallmentDialog();
    }

    /**
     * 此接口为处理订阅方法
     */
    @Subscribe
    public void onPostEvent(BusEvent cme) {
        // 110047 reloads the cached base info before the detail request. 110028 asks with true and
        // 110044 with false. Other actions are ignored.
        switch (cme.getAction()) {
            case 110047:

                mBaseInfo = BaseInfo.getInstance(getContext())
                        .getInfo();
                requestDetail(true);

                break;
            case 110028:
                requestDetail(true);
                break;

            case 110044:
                requestDetail(false);
                break;

        }

    }

    @Override
    public void getLiveAddressFail(String s) {
        if (llLiving != null){
            llLiving.setVisibility(View.GONE);
        }
    }

    /**
     * 更新附近的门店
     */
    @Override
    public void getShopStockInfo(Boolean succ, DetailNoCacheEntity shopStockList) {
        // The adapter is replaced only when both the new list and the current entity's store list
        // are present and non-empty. Otherwise the old list stays.
        if (!succ || shopStockList == null || noCacheEntity == null || mNearByStoreAdapter == null ||
                 shopStockList.getShopStock()==null|| noCacheEntity.getShopStock() == null
                 ||  shopStockList.getShopStock().getShopList()==null || noCacheEntity.getShopStock().getShopList()==null
                 || shopStockList.getShopStock().getShopList().size() == 0
                 || noCacheEntity.getShopStock().getShopList().size() == 0) {
            return;
        }
        this.mShopStockList=shopStockList;
        mNearByStoreAdapter.setData((ArrayList) shopStockList.getShopStock().getShopList());

    }

    @Override
    public void getPromotionCouponInfo(boolean succ, List<PromotionCouponBean> promotionList) {
        if (!isAlive()) {
            return;
        }
        if (!succ || promotionList == null || promotionList.isEmpty()) {
            return;
        }
        // Merges fresh coupon lists into the existing promotion entries by promotionId, stopping
        // at the first match. Entries with this style must hold a PromotionCouponBean as their
        // object.
        for (int i = 0; i < mPromotionStyleList.size(); i++) {
            PromotionStyleBean promotionStyleBean = mPromotionStyleList.get(i);
            if (promotionStyleBean.getStyle() == 0x222225) {
                for (PromotionCouponBean couponBean : promotionList) {
                    PromotionCouponBean oldPromotionCoupon = (PromotionCouponBean) promotionStyleBean.getObject();
                    if (oldPromotionCoupon.getPromotionId().equals(couponBean.getPromotionId())) {
                        oldPromotionCoupon.setCouponList(couponBean.getCouponList());
                        break;
                    }
                }
            }
        }
        // The adapter is always refreshed with the whole style list, even if no id matched.
        mPromotionDialogListAdapter.setData(mPromotionStyleList);
    }

    @Override
    public void getLiveAddressSucc(ProductLiveAddress data) {
        setLivingData(data);
    }

    private void setLivingData(ProductLiveAddress data){
        if (data != null && !Tools.isEmpty(data.getAddress())){
            // The panel shows only while a live stream is running with at least one product and
            // the user has not closed it. getProducts() must not be null.
            if (data.isLive() && data.getProducts().size()>0 && PreferencesProcess.getBoolean("show_product_detail_living",true)){
                llLiving.setVisibility(View.VISIBLE);
                AsynImageUtil.display(data.getWriteIcon(), ivLivingImg);
                tvLivingContent.setText(data.getDescription());
                llLiving.setOnClickListener(v -> new MDRouters.Builder().build(data.getProductAddress()).create(context).go());
                ivLivingClose.setOnClickListener(v -> {
                    llLiving.setVisibility(View.GONE);
                    // Closing stores false, so the panel stays hidden on later screens until the
                    // preference is reset.
                    PreferencesProcess.putBoolean("show_product_detail_living",false);
                });
                LivingProductsAdapter livingProductsAdapter = new LivingProductsAdapter(data.getProducts());
                livingProductsAdapter.setOnItemClickListener((adapter, view, position) -> new MDRouters.Builder().build(data.getProductAddress()).create(context).go());
                rvLivingProducts.setAdapter(livingProductsAdapter);
             }else {
                 llLiving.setVisibility(View.GONE);
            }
            // Runs whenever an address exists, even when the panel itself is hidden.
            createLiveNoticView(data);
        }else {
            if (llLiving != null) {
                llLiving.setVisibility(View.GONE);
            }
        }
    }

}
