/*
 * Builds the my-device floors of the home page as a vertical stack of cards, one for each entry in
 * the floor's list whose type matches the floor's style id. The view type passed at construction
 * chooses between the home-style card and the recycle or general cards, and it also decides which
 * links the card's buttons follow. fillData clears and rebuilds the stack on every bind,
 * getItemView inflates and fills one card, and clickItem routes taps on the card body and its
 * bottom button.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeMyModeNewBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.presenter.HomePresenter;
import com.ch999.jiujibase.util.PririlixUITools;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class HomeMyModelNewHolder extends BaseHolder<HomeStyleBean> {
    /**
     * Bean type codes compared against HomeMyModeNewBean.getType() to pick the recycle layout and
     * the recycle-only fields.
     */
    public static final int TYPE_RECYCLE = 1;
    public static final int TYPE_REPAIR = 2;
    private Context mContext;
    /**
     * Either HomeStyleBean.STYLE_HOME_MYMODEL, which selects the home-style card, or another floor
     * style, for which the bean type picks the layout.
     */
    private int mViewType;

    public HomeMyModelNewHolder(int viewType, View itemView) {
        super(itemView);
        mViewType = viewType;
        mContext = itemView.getContext();
    }

    @Override
    public void initViews(View convertView) {


    }

    @Override
    public void fillData(HomeStyleBean data) {
        int paddingTop = 0;
        if (data.hasInterval) {
            paddingTop = UITools.dip2px(mContext, 10);
        }
        // Only the top padding changes, to 10dp when the floor has an interval and 0 otherwise;
        // the other sides keep their current values.
        getmRootView().setPadding(getmRootView().getPaddingLeft(), paddingTop, getmRootView().getPaddingRight(), getmRootView().getPaddingBottom());
        // 设置楼层背景
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor, 0);
        List<HomeMyModeNewBean> MyModelNewBean = (List<HomeMyModeNewBean>) data.object;
        LinearLayout linearLayout = (LinearLayout) itemView;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A null or empty list gives the row zero height and returns before the old cards are
        // removed; otherwise the params are reset to full width and content height, which undoes
        // any earlier collapse.
        if (MyModelNewBean == null || MyModelNewBean.size() < 1) {
            layoutParams.height = 0;
            linearLayout.setLayoutParams(layoutParams);
            return;
        } else
            linearLayout.setLayoutParams(layoutParams);
        // Cards are rebuilt from scratch on each bind, so views from a previous floor are not
        // kept.
        linearLayout.removeAllViews();
        for (HomeMyModeNewBean modeNewBean : MyModelNewBean) {
            // The bean type is turned into a string to compare with floorStyleId, so a bean of
            // type 1 is shown only on a floor whose style id is "1".
            if (!String.valueOf(modeNewBean.getType()).equals(data.floorStyleId)) {
                continue;
            }
            // On the home-style floor, a bean whose change model has a positive id is replaced by
            // that change model, and the card shows the change model instead.
            if (mViewType == HomeStyleBean.STYLE_HOME_MYMODEL && modeNewBean.getChangeModel() != null && modeNewBean.getChangeModel().getId() > 0) {
                modeNewBean = modeNewBean.getChangeModel();
            }
            View inflate = getItemView(linearLayout, modeNewBean);
            linearLayout.addView(inflate);
        }
    }


    private View getItemView(ViewGroup parent, HomeMyModeNewBean model) {

        // Layout choice: the home style always uses the home card; otherwise type 1 (TYPE_RECYCLE)
        // uses the recycle card and every other type uses the general card.
        View mItemView = LayoutInflater.from(mContext).inflate(mViewType == HomeStyleBean.STYLE_HOME_MYMODEL ? R.layout.item_homestyle_model_home_new : (model.getType() == TYPE_RECYCLE ? R.layout.item_homestyle_model_recycle_new : R.layout.item_homestyle_model_new), parent, false);
        ImageView iv_model_bint = (ImageView) mItemView.findViewById(R.id.iv_model_hint);
        TextView tv_title = (TextView) mItemView.findViewById(R.id.tv_model_bint);
        LinearLayout btn_change_model = (LinearLayout) mItemView.findViewById(R.id.btn_change_model);
        ImageView iv_change_hint = (ImageView) mItemView.findViewById(R.id.iv_change_hint);
        TextView tv_change_hint = (TextView) mItemView.findViewById(R.id.tv_change_bint);

        ImageView img_my_model = (ImageView) mItemView.findViewById(R.id.img_my_model);
        TextView tv_model_tag = (TextView) mItemView.findViewById(R.id.tv_model_tag);
        TextView tv_model_label = (TextView) mItemView.findViewById(R.id.tv_model_label);
        TextView tv_price_label = (TextView) mItemView.findViewById(R.id.tv_priceLabel);
        TextView tv_model_money = (TextView) mItemView.findViewById(R.id.tv_model_money);
        TextView tv_model_button = (TextView) mItemView.findViewById(R.id.tv_model_button);

        LinearLayout ll_describe = (LinearLayout) mItemView.findViewById(R.id.ll_describe);
        ImageView iv_coupon = (ImageView) mItemView.findViewById(R.id.iv_coupon_hint);
        TextView tv_describe = (TextView) mItemView.findViewById(R.id.tv_describe);
        TextView tv_price_desc = mItemView.findViewById(R.id.tv_price_desc);
        TextView btn_get_coupon = (TextView) mItemView.findViewById(R.id.btn_get_coupon);
        AsynImageUtil.displayWithGif(model.getLabelImg(), iv_model_bint);

        // 更换设备
        btn_change_model.setOnClickListener(v -> {
            // This default change-device action first sets HomePresenter.canRequestSpecial on the
            // home-style floor and then opens the bean's change link; on other floors the
            // change-bean check below either replaces this listener or hides the button.
            if (mViewType == HomeStyleBean.STYLE_HOME_MYMODEL) {
                HomePresenter.canRequestSpecial = true;
            }
            new MDRouters.Builder().build(model.getChangeLink()).create(mContext).go();
        });

        // 产品图片
        AsynImageUtil.displayWithGif(model.getProductImg(), img_my_model);

        //新文案标签
        tv_model_tag.setText(model.getModelLabel());
        // The tag view is hidden when the label is empty so that it takes no space; recycle cards
        // later overwrite both its text and its visibility with the local label.
        tv_model_tag.setVisibility(Tools.isEmpty(model.getModelLabel()) ? View.GONE : View.VISIBLE);

        // 机型
        tv_model_label.setText(model.getProductName());

        tv_price_label.setText(model.getPriceLabel());

        // findViewById returns null when the inflated layout has no tv_price_desc, so the
        // description is set only where that view exists.
        if (tv_price_desc != null)
            tv_price_desc.setText(model.getDescription());

        String strPrice = "";
        // 1、如果price不为空，则显示新的价格，否则价格显示为空
        if (!Tools.isEmpty(model.getPrice()) && !model.getPrice().equals("0")) {
            // An empty price or the literal "0" shows no price; a price of "1299" becomes "¥1299",
            // and only the first character, the ¥, is resized.
            strPrice = model.getPrice();
            SpannableString spanPrice = new SpannableString("¥" + strPrice);

            // 回收类型放大 ¥ 并整体加粗
            boolean isRecycle = mViewType != HomeStyleBean.STYLE_HOME_MYMODEL && model.getType() == TYPE_RECYCLE;
            // The size is in dp because the span's second argument is true: 20dp for recycle
            // cards, where the whole text is also made bold, and 11dp otherwise.
            spanPrice.setSpan(new AbsoluteSizeSpan(isRecycle ? 20 : 11, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (isRecycle)
                spanPrice.setSpan(new StyleSpan(Typeface.BOLD), 0, spanPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_model_money.setText(spanPrice);
        } else {
            tv_model_money.setText("");
        }

        // 底部状态按钮
        if (!Tools.isEmpty(model.getBtnText())) {
            tv_model_button.setVisibility(View.VISIBLE);
            tv_model_button.setText(model.getBtnText());
            // The bottom button and the card body both call clickItem, which picks the link by
            // view type.
            tv_model_button.setOnClickListener(v -> clickItem(model));
        } else {
            tv_model_button.setVisibility(View.GONE);
        }

        // 默认隐藏优惠券区域
        ll_describe.setVisibility(View.GONE);
        // The coupon area starts hidden and only the coupon check below can show it, so home-style
        // cards, which return early, never show it.
        mItemView.findViewById(R.id.ll_model_content).setOnClickListener(v -> clickItem(model));

        // Home-style cards always show the change button with the bean's change text and image.
        // They keep the default change listener and skip the recycle, coupon and change-bean
        // handling.
        if (mViewType == HomeStyleBean.STYLE_HOME_MYMODEL) {
            tv_title.setText(model.getTitle());
            btn_change_model.setVisibility(View.VISIBLE);
            tv_change_hint.setText(model.getChangeText());
            AsynImageUtil.displayWithGif(model.getChangeImg(), iv_change_hint, R.mipmap.default_log);
            return mItemView;
        }

        if (model.getType() == TYPE_RECYCLE) {
            TextView tv_priceLabel_right = (TextView) mItemView.findViewById(R.id.tv_priceLabel_right);
            TextView tv_model_money_right = (TextView) mItemView.findViewById(R.id.tv_model_money_right);
            // The add-price row hides only when both its label and its price are empty; either one
            // alone keeps it visible.
            mItemView.findViewById(R.id.ll_add_price_label).setVisibility(
                    Tools.isEmpty(model.getRecycleAddPriceLabel()) && Tools.isEmpty(model.getRecycleAddPrice()) ? View.GONE : View.VISIBLE);
            tv_priceLabel_right.setText(model.getRecycleAddPriceLabel());
            tv_model_money_right.setText(PririlixUITools.changePriceTextSize("¥" + model.getRecycleAddPrice(), 11));
            tv_model_tag.setText(model.getLocalLabel());
            tv_model_tag.setVisibility(Tools.isEmpty(model.getLocalLabel()) ? View.GONE : View.VISIBLE);
        }
        tv_title.setText(model.getLabelText());

        CommonProductBean describeBean = null, changeBean = null;
        List<CommonProductBean> commonFloorBeans = model.getCommonFloorBean();
        int size = commonFloorBeans != null ? commonFloorBeans.size() : 0;
        // Scans the common floor beans: type 3 supplies the coupon row and type 10 supplies the
        // change button; when several beans share a type, the last one wins.
        for (int i = 0; i < size; i++) {
            CommonProductBean temp = commonFloorBeans.get(i);
            if (temp.getType() == 3) {
                describeBean = temp;
            } else if (temp.getType() == 10) {
                changeBean = temp;
            }
        }

        // 优惠券
        if (describeBean != null && !Tools.isEmpty(describeBean.getImagePath()) && !Tools.isEmpty(describeBean.getTitle()) && model.isShowCouponFloor()) {
            // Shown only when the coupon bean has an image and a title and the model allows the
            // coupon floor; its button gets a 5 by 10 dp right arrow and opens the coupon link.
            ll_describe.setVisibility(View.VISIBLE);
            AsynImageUtil.displayWithGif(describeBean.getImagePath(), iv_coupon);
            tv_describe.setText(describeBean.getTitle());
            btn_get_coupon.setText(describeBean.getDescription());
            Drawable mRight = mContext.getResources().getDrawable(R.mipmap.ic_arrow_right_light_yellow);
            mRight.setBounds(0, 0, UITools.dip2px(mContext, 5), UITools.dip2px(mContext, 10));
            btn_get_coupon.setCompoundDrawables(null, null, mRight, null);
            String link = describeBean.getLink();
            btn_get_coupon.setOnClickListener(v -> new MDRouters.Builder().build(link).create(mContext).go());
        }

        // 换新
        if (changeBean != null && !Tools.isEmpty(changeBean.getImagePath()) && !Tools.isEmpty(changeBean.getTitle())) {
            // With a valid change bean, the button's text, image and listener come from that bean
            // and replace the default listener set earlier; without one, the button is hidden on
            // non-home cards.
            btn_change_model.setVisibility(View.VISIBLE);
            tv_change_hint.setText(changeBean.getTitle());
            AsynImageUtil.displayWithGif(changeBean.getImagePath(), iv_change_hint, R.mipmap.default_log);
            String link = changeBean.getLink();
            btn_change_model.setOnClickListener(v -> new MDRouters.Builder().build(link).create(mContext).go());
        } else {
            btn_change_model.setVisibility(View.GONE);
        }
        return mItemView;
    }


    /**
     * Home-style cards follow homeBtnLink and all other cards follow btnLink; an empty link makes
     * the tap do nothing.
     */
    private void clickItem(com.ch999.home.model.bean.HomeMyModeNewBean model) {

        if (mViewType == HomeStyleBean.STYLE_HOME_MYMODEL) {
            if (!Tools.isEmpty(model.getHomeBtnLink())) {
                new MDRouters.Builder().build(model.getHomeBtnLink()).create(mContext).go();
            }
        } else {
            if (!Tools.isEmpty(model.getBtnLink())) {
                new MDRouters.Builder().build(model.getBtnLink()).create(mContext).go();
            }
        }
    }

}
