package com.ch999.product.view.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.product.R;
import com.ch999.product.customize.FlowRadioGroup;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.baseview.IProductView;
import com.ch999.util.SoftKeyboardHelper;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import java.util.HashMap;
import java.util.List;

public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {

    DetailStaticEntity detailStatic;
    private DetailNoCacheEntity noCacheEntity;
    private String from = "";

    private int mChosenMode;

    private int mBuyCount = 1;
    private int buyLimit;//最大购买限制
    private String limitHint;//限购提示语
    private ProductSpecEntity specEntity;
    private HashMap<String, String> mSupplementOptionMap = new HashMap<>();
    private HashMap<String, String> mCh999ServiceMap = new HashMap<>();
    private int MODE_BY_NOW = 1;
    private boolean mHaveSelectedRecover = false;
    private boolean mSelectRecover = false;

    /**
     * Builds the trade-in option block only for buy-now mode with a non-empty title; in every
     * other case the layout is cleared and hidden.
     */
    private void addTrainOptionView(LinearLayout layout, int mode) {
        if (layout == null)
            return;
        layout.removeAllViews();
        boolean hadOption = false;
        if (mode == MODE_BY_NOW && noCacheEntity != null && noCacheEntity.getTradeIn() != null && noCacheEntity.getTradeIn().getTradeInOption() != null && !TextUtils.isEmpty(noCacheEntity.getTradeIn().getTradeInOption().getTitle())) {
            View tradeInOptionView = View.inflate(context, R.layout.item_product_tradein_option, null);
            // Reset before the adapter runs so a rebuild only counts as chosen if some option
            // arrives pre-selected or is tapped.
            mHaveSelectedRecover = false;
            TextView titleTV = tradeInOptionView.findViewById(R.id.trade_in_option_title);
            titleTV.setText(noCacheEntity.getTradeIn().getTradeInOption().getTitle());
            AutoFlowLayout mFlowLayout = tradeInOptionView.findViewById(R.id.trade_in_option_afl);
            List<DetailNoCacheEntity.TradeInBean.tradeInOptionBean.selectRecoverBean> optionList = noCacheEntity.getTradeIn().getTradeInOption().getSelectRecover();
            if (optionList != null) {
                // One slot per option; getView fills it so the click handler can restyle every
                // sibling, which assumes every position has been rendered before a click.
                final View[] views = new View[optionList.size()];
                mFlowLayout.setAdapter(new FlowAdapter(optionList) {
                    @Override
                    public View getView(int position) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_tips, null);
                        TextView tvItemTitle = view.findViewById(R.id.tv_item_title);
                        TextView tvItemRank = view.findViewById(R.id.tv_item_rank);
                        tvItemRank.setVisibility(View.GONE);
                        DetailNoCacheEntity.TradeInBean.tradeInOptionBean.selectRecoverBean selectRecover = optionList.get(position);
                        tvItemTitle.setText(selectRecover.getLabel());
                        if (selectRecover.isSelected()) {
                            view.setSelected(true);
                            tvItemTitle.setTextColor(getResources().getColor(R.color.es_red1));
                            tvItemTitle.setBackground(getResources().getDrawable(R.drawable.product_spec_selected));
                            mHaveSelectedRecover = true;
                            // A pre-selected option both marks the choice as made and sets the
                            // trade-in flag from its value, so the screen can open with a choice
                            // already in effect.
                            mSelectRecover = selectRecover.isValue();
                        }

                        // Pre-selected items end up red; otherwise the color follows whether the
                        // whole option view is enabled, grey when disabled and dark when enabled.
                        if (view.isSelected()) {
                            tvItemTitle.setTextColor(getResources().getColor(R.color.es_red1));
                        } else if (!tradeInOptionView.isEnabled()) {
                            tvItemTitle.setTextColor(getResources().getColor(R.color.es_gr4));
                        } else {
                            tvItemTitle.setTextColor(getResources().getColor(R.color.font_dark));
                        }
                        views[position] = view;
                        return view;
                    }
                });
                mFlowLayout.setMultiChecked(false);
                mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        TextView titleTV = view.findViewById(R.id.tv_item_title);
                        titleTV.setTextColor(getResources().getColor(R.color.es_red1));
                        view.findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_selected);
                        // Single choice is kept by hand: every other slot is reset to the normal
                        // style, and a slot that was never filled by getView would throw here.
                        for (int i = 0; i < views.length; i++) {
                            if (i != position) {
                                TextView textView = views[i].findViewById(R.id.tv_item_title);
                                textView.setTextColor(getResources().getColor(R.color.font_dark));
                                views[i].findViewById(R.id.tv_item_title).setBackgroundResource(R.drawable.product_spec_normal);
                            }
                        }
                        if (optionList != null) {
                            if (position < optionList.size()) {
                                DetailNoCacheEntity.TradeInBean.tradeInOptionBean.selectRecoverBean selectRecover = optionList.get(position);
                                mHaveSelectedRecover = true;
                                mSelectRecover = selectRecover.isValue();
                            }
                        }
                    }
                });
                layout.addView(tradeInOptionView);
                layout.setVisibility(View.VISIBLE);
            }
            // Set whenever the trade-in title is present, even with a null option list, so the
            // layout is not hidden in that case even though nothing was added.
            hadOption = true;
        }
        if (!hadOption) layout.setVisibility(View.GONE);
    }

    /**
     * Adds one radio group per supplement option; the chosen id is stored under the option type,
     * so a later pick of the same type replaces the earlier one.
     */
    private void addSupplemention(LinearLayout layout) {
        layout.removeAllViews();
        if (specEntity == null || specEntity.getSupplementOption() == null)
            return;
        for (ProductSpecEntity.SupplementOptionBean option : specEntity.getSupplementOption()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_detail_spec_layout, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(option.getTitle());
            FlowRadioGroup mRadioGroup = view.findViewById(R.id.rg);
            for (ProductSpecEntity.SupplementOptionBean.ListBeanXX listBeanXX : option.getList()) {
                RadioButton rb = (RadioButton) View.inflate(context, R.layout.radiobutton_product_spec, null);
                rb.setText(listBeanXX.getValue());
                rb.setTag(listBeanXX.getId());
                mRadioGroup.addView(rb, getTagLayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT));
            }
            mRadioGroup.setOnCheckedChangeListener((radioGroup, checkid) -> {
                RadioButton radioButton = radioGroup.findViewById(checkid);
                // The tag is the item id set when the button was added; the cast assumes that id
                // is an int.
                int id = (int) radioButton.getTag();
                mSupplementOptionMap.put(option.getType(), String.valueOf(id));
            });
            layout.addView(view);
        }
    }

    /**
     * Modes 1 and 2 take the limit from the static detail, modes 4 and 5 from the rush sale; any
     * other mode keeps the previous buyLimit and hint.
     */
    private void setBuyCount(TextView tvMinus, TextView tvCount, TextView tvPlus) {
        if (mChosenMode == 1 || mChosenMode == 2) {
            buyLimit = detailStatic.getBuyLimit();
            limitHint = "该商品每个用户限购" + buyLimit + "件";
        } else if (mChosenMode == 4 || mChosenMode == 5) {
            buyLimit = noCacheEntity.getRushSale().getSurplusCount();
            limitHint = noCacheEntity.getRushSale().getOverSurplusText();
        }


        tvCount.setText(String.valueOf(mBuyCount));
        // When a first button entry is present, plus and direct count editing are disabled, so the
        // count can only go down from here.
        if (noCacheEntity.getButtons() != null && noCacheEntity.getButtons().size() > 0 && noCacheEntity.getButtons().get(0) != null) {
            tvPlus.setEnabled(false);
            tvCount.setEnabled(false);
        } else {
            tvCount.setEnabled(true);
            tvPlus.setEnabled(
                    mChosenMode == 1 || mChosenMode == 2 || mChosenMode == 4 ||
                            mChosenMode == 5);
        }
        tvPlus.setOnClickListener(v -> setBuyCountLimit(tvCount, mBuyCount + 1));
        tvMinus.setOnClickListener(v -> {
            // The count never drops below 1; the minus button shows a toast instead.
            if (mBuyCount == 1) {
                CustomMsgDialog.showToastDilaog(getContext(), "最少购买1件哦");
            } else {
                mBuyCount--;
                tvCount.setText(String.valueOf(mBuyCount));
                setChosenText();
            }
        });
        SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper();
        softKeyboardHelper.observeSoftKeyboard(getActivity(), (keyboard, b) -> {
            if (!b) {
                // 监听收起键盘事件，收起后处理输入数量显示处理和逻辑处理
                int tempCount = 1;
                try {
                    tempCount = Integer.parseInt(tvCount.getText().toString());
                } catch (Exception e) {
                }
                setBuyCountLimit(tvCount, tempCount);
            }
        });
    }

    /**
     * A limit of 0 means no cap. Above the cap the count is clamped, e.g. with a limit of 3 an
     * entry of 10 becomes 3 and the hint is shown; the chosen text is refreshed only when no clamp
     * happens.
     */
    private void setBuyCountLimit(TextView tvCount, int buyCount) {
        if (buyLimit != 0 && buyCount > buyLimit) {
            tvCount.setText(buyLimit + "");
            mBuyCount = buyLimit;
            CustomMsgDialog.showToastWithoutWordCount(context, limitHint);
        } else {
            mBuyCount = buyCount;
            tvCount.setText(String.valueOf(buyCount));
            setChosenText();
        }
    }

    private void setShopData(LinearLayout LayoutShopStock) {
        if (noCacheEntity != null && noCacheEntity.getShopStock() != null) {
            // Two columns fill the width less 28dp, e.g. 1080px at 3x density gives (1080 - 84) /
            // 2 = 498px each.
            int width = (this.width - UITools.dip2px(context, 28)) / 2;
            DetailNoCacheEntity.ShopStockBean stockBean = noCacheEntity.getShopStock();
            int redColor = context.getResources().getColor(R.color.es_r);
            if (stockBean.getShopList().size() > 0) {
                LinearLayout stockLayout = (LinearLayout) View.inflate(context, R.layout.textview_product_spec_warp, null);
                TextView tvShopStock = stockLayout.findViewById(R.id.tv);
                tvShopStock.setCompoundDrawablesWithIntrinsicBounds(null, null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_right, 14), null);
                String stockText = stockBean.getStatusText();
                if (Tools.isEmpty(stockText)) {
                    tvShopStock.setText(noCacheEntity.getCityStock().getCountyName());
                } else {
                    stockText = noCacheEntity.getCityStock().getCountyName() + " " + stockText;
                    // Red starts at the first space, so everything after the county name is
                    // colored; a county name that contains a space would shift the start.
                    tvShopStock.setText(MyUtil.changeTextColor(stockText, redColor, stockText.indexOf(" "), stockText.length()));
                }
                stockLayout.setOnClickListener(view -> showStockDialog());
                LayoutShopStock.addView(stockLayout, getTagLayoutParams(width));
            }

            TextView tvNearShop = (TextView) View.inflate(context, R.layout.textview_product_spec, null);

            if (stockBean.getNearShop() != null && !Tools.isEmpty(stockBean.getNearShop().getName())) {
                String shopStr = "最近：" + stockBean.getNearShop().getName() + "  " + stockBean.getNearShop().getStatusText();
                // Coloring starts at the first space after the shop name; a shop name that
                // contains a space would move the start into the name.
                tvNearShop.setText(MyUtil.changeTextColor(shopStr, redColor, shopStr.indexOf(" "), shopStr.length()));
                tvNearShop.setOnClickListener(view -> seeNearStop(stockBean.getNearShop()));
                LinearLayout.LayoutParams params = getTagLayoutParams(width);
                // The second column needs no right margin.
                params.rightMargin = 0;
                LayoutShopStock.addView(tvNearShop, params);
            }
        }
    }

    /**
     * Returns before clearing, so with no service data the old views stay on screen.
     */
    private void addPririlixServices(View pririlixServiceParents, LinearLayout layout) {
        if (specEntity == null || specEntity.getPririlixService() == null)
            return;
        layout.removeAllViews();
        int width = (this.width - UITools.dip2px(context, 28)) / 2;
        for (ProductSpecEntity.PririlixServiceBean bean : specEntity.getPririlixService()) {
            View view = View.inflate(context, R.layout.item_product_pririlix_service, null);
            LinearLayout ll_service = view.findViewById(R.id.ll_serviceTip);
            TextView tv_service_desc = view.findViewById(R.id.tv_service_title);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            ImageView ivTitle = view.findViewById(R.id.iv_title);
            TextView tvConfig = view.findViewById(R.id.tv_config);
            if (!Tools.isEmpty(bean.getIcon())) {
                ivTitle.setVisibility(View.VISIBLE);
                AsynImageUtil.display(bean.getIcon(), ivTitle);
            }
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.font_sub));
            tvTitle.setText(bean.getName());
            tvConfig.setText("");
            if (TextUtils.isEmpty(bean.getServiceTitle()) || TextUtils.isEmpty(bean.getServiceLink())) {
                ll_service.setVisibility(View.GONE);
            } else {
                ll_service.setVisibility(View.VISIBLE);
                tv_service_desc.setText(bean.getServiceTitle());
                ll_service.setOnClickListener(view1 -> new MDRouters.Builder()
                        .build(bean.getServiceLink())
                        .create(context).go());
            }
            FlowLayout flowLayout = view.findViewById(R.id.fl);
            for (ProductSpecEntity.PririlixServiceBean.SkuBeanX skuBeanX : bean.getSku()) {
                ViewGroup croup = (ViewGroup) View.inflate(context, R.layout.item_product_chosen_spec, null);
                TextView tvServiceName = croup.findViewById(R.id.tv_chosen_service);
                TextView tvServiceRemark = croup.findViewById(R.id.tv_chosen_remark);
                tvServiceRemark.setVisibility(Tools.isEmpty(skuBeanX.getRemark()) ? View.GONE : View.VISIBLE);
                tvServiceRemark.setText(skuBeanX.getRemark());
                tvServiceName.setText(skuBeanX.getName() + "  ¥" + PririlixTools.formatPrice(skuBeanX.getPrice() + ""));
                tvServiceName.setTag(skuBeanX.getPpid());
                // A service counts as chosen only when its stored ppid string equals this sku's
                // ppid; an empty string means it was deselected.
                if (mCh999ServiceMap.containsKey(bean.getName())) {
                    if (mCh999ServiceMap.get(bean.getName()).equals(skuBeanX.getPpid() + "")) {
                        tvServiceName.setSelected(true);
                        tvConfig.setText(skuBeanX.getConfig());
                    }
                }

                //偶数位保留右边距，奇数位不留右边距
                LinearLayout.LayoutParams params = getTagLayoutParams(width);
                params.topMargin = 0;
                // indexOf finds the first equal element, so duplicate sku entries would share one
                // index and could get the wrong margin.
                params.rightMargin = bean.getSku().indexOf(skuBeanX) % 2 == 0 ? params.rightMargin : 0;
                croup.setClickable(true);
                croup.setOnClickListener(view1 -> {
                    // At most one other selected sku is cleared, which is enough because this
                    // handler keeps only one selected per group.
                    for (int i = 0; i < flowLayout.getChildCount(); i++) {
                        View childAt = flowLayout.getChildAt(i);
                        TextView tv = childAt.findViewById(R.id.tv_chosen_service);
                        if (!childAt.equals(view1) && tv != null && tv.isSelected()) {
                            tv.setSelected(false);
                            break;
                        }
                    }
                    // Tapping the selected sku again toggles it off and stores an empty string
                    // rather than removing the key.
                    tvServiceName.setSelected(!tvServiceName.isSelected());
                    if (!tvServiceName.isSelected()) {
                        mCh999ServiceMap.put(bean.getName(), "");
                        tvConfig.setText("");
                    } else {
                        int ppid = (int) tvServiceName.getTag();
                        mCh999ServiceMap.put(bean.getName(), String.valueOf(ppid));
                        tvConfig.setText(skuBeanX.getConfig());
                    }
                });
                flowLayout.addView(croup, params);
            }
            layout.addView(view);
        }
        // Only shown when at least one service row was added; the divider is added after the rows
        // so it sits at the end.
        if (layout.getChildCount() > 0) {
            pririlixServiceParents.setVisibility(View.VISIBLE);
            addHorizontalLine(layout, 0, UITools.dip2px(context, 4));
        } else {
            pririlixServiceParents.setVisibility(View.GONE);
        }
    }

}
