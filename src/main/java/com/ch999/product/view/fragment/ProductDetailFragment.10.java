package com.ch999.product.view.fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ch999.baseres.BaseFragment;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.HintTag;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.view.NotifyDialog;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import com.ch999.product.R;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.presenter.ProductDetailProductPresenter;
import com.ch999.product.utils.MyUtil;
import com.ch999.product.view.baseview.IProductView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Routers.MDRouters;
import java.util.ArrayList;

/**
 * Product detail screen fragment. It builds the bottom-sheet purchase dialog from the cached
 * static entity and the no-cache entity, and forwards buy or cart actions to the interaction
 * listener.
 */
public class ProductDetailFragment extends BaseFragment implements IProductView, View.OnClickListener {
    ProductDetailProductPresenter mPresenter;
    DetailStaticEntity detailStatic;
    private BottomSheetDialog mDialog;

    RelativeLayout dealWait;
    TextView deal;

    private ProCityDetailEntity proCityDetail;

    NotifyDialog mNotifyDialog;

    private boolean isNeedRefreshChosenDialog=false;

    private int buyLimit;//该产品购买的限购数量
    private ProductSpecEntity specEntity;
    private DetailNoCacheEntity noCacheEntity;
    IDetailFragmentInteractionListener interactionListener;

    /**
     * 订单交易模式
     */
    private int mCurrentDealMode = 0;

    /**
     * Fills an inflated purchase sheet. The deal button's state is chosen in priority order:
     * server-supplied buttons first, then stock status 5, then deposit or status 3, then statuses
     * 4, 8 and 9, then limit-buy, then rush sale, and finally the plain dealText button. After
     * that it fills the image, price, SKU, options, count, config, stock and service sections.
     */
    public void createChosenDialog(View contentView, String dealText, int form, boolean isFastBuy) {
        // Nothing is bound when the fragment is no longer alive or no no-cache data has arrived,
        // because every branch below reads noCacheEntity.
        if (!isAlive() || null==noCacheEntity) {
            return;
        }

        View view;
        view = contentView.findViewById(R.id.btn_close);
        if (null != view) {
            // Closing the sheet clears the refresh flag, so the chosen dialog is not rebuilt after
            // an explicit close.
            view.setOnClickListener(v -> {
                mDialog.cancel();
                isNeedRefreshChosenDialog=false;
            });
        }

        deal = contentView.findViewById(R.id.deal);
        dealWait = contentView.findViewById(R.id.dealWait);
        DetailNoCacheEntity.RushSaleBean rushSaleBean = noCacheEntity.getRushSale();
        DetailNoCacheEntity.CityStockBean cityStockBean = noCacheEntity.getCityStock();
        DetailNoCacheEntity.LimitBuyEntity limitBuyEntity = noCacheEntity.getLimitbuy();
        int statusCode = 0;
        // 非抢购时才使用库存状态
        if (cityStockBean != null && (rushSaleBean == null || rushSaleBean.getId() == 0)) {
            statusCode = cityStockBean.getStatus();
        }
        // A server-provided button overrides every stock, deposit and rush-sale state, and only
        // the first entry is used.
        if (noCacheEntity.getButtons() != null && noCacheEntity.getButtons().size() > 0) {
            DetailNoCacheEntity.ButtonsBean buttonsBean = noCacheEntity.getButtons().get(0);
            if (buttonsBean != null) {
                // Both colours go through Color.parseColor, so they must be in a format it
                // accepts, such as "#RRGGBB".
                int colors[] = {Color.parseColor(buttonsBean.getStartColor()), Color.parseColor(buttonsBean.getEndColor())};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                gradientDrawable.setCornerRadius(50);
                deal.setBackground(gradientDrawable);
                deal.setText(buttonsBean.getText());
                deal.setOnClickListener(v -> {
                    new MDRouters.Builder().build(buttonsBean.getLink()).create(context).go();
                });
            }
        } else if (statusCode == 5) {
            // isRemind is read again when the button is tapped rather than from this captured
            // value, so a remind flag set later is honoured.
            boolean hasNoticeRes = cityStockBean.isRemind();
            deal.setBackgroundResource(hasNoticeRes ? R.drawable.bg_button_red_gradient : R.drawable.bg_button_buy_now);
            setDealText(getString(hasNoticeRes ? R.string.product_detail_stockin_notify2 : R.string.product_detail_stockin_notify));
            deal.setOnClickListener(v -> {
                mDialog.dismiss();
                isNeedRefreshChosenDialog=false;
                if (!cityStockBean.isRemind()) {
                    showOnSaleOrStockActivity(1);
                } else {
                    interactionListener.showDialog("温馨提示", "您已经设置过到货通知，货到后将短信通知您", "去查看", "https://m.shop.example/member/my-notice", "知道了");
                }

            });
        } else if (statusCode == 3 || cityStockBean.isIsDeposit()) {
            if (cityStockBean.isIsDeposit()) {
                deal.setBackgroundResource(R.drawable.bg_button_red_gradient);
                if (cityStockBean.isInAppointTime()) {
                    // While in the appointment window, the label depends on whether a reminder is
                    // already set. Outside that window, a sold-out deposit item shows a fixed
                    // label and no deposit amount.
                    setDealText(cityStockBean.isRemind() ? "您已预约，开售前5分钟将提醒您" : "开抢提醒");
                } else {
                    if (cityStockBean.isLootAll()) {
                        setDealText("数量已抢完");
                    } else {
                        setDealText("支付" + cityStockBean.getDepositInfo().getMoney() + "元订金");
                    }
                }
                deal.setOnClickListener(v -> {
                    mDialog.dismiss();
                    isNeedRefreshChosenDialog=false;
                    if (cityStockBean.isInAppointTime()) {
                        if (!cityStockBean.isRemind()) {
                            BaseInfo.getInstance(getActivity()).checkLogin().subscribe(new ProductDetailFragmentClosure16(this));
                        } else {
                            BaseInfo.getInstance(getActivity()).checkLogin().subscribe(new ProductDetailFragmentClosure17(this));
                        }
                    } else if (!cityStockBean.isLootAll()) {
                        BaseInfo.getInstance(getActivity()).checkLogin().subscribe(new ProductDetailFragmentClosure18(this));
                    }

                });
            } else {
                deal.setBackgroundResource(R.drawable.bg_button_red_gradient);
                setDealText(getString(cityStockBean.isRemind() ? R.string.product_detail_appointment_buy2 : R.string.product_detail_appointment_buy));
                deal.setOnClickListener(v -> {
                    mDialog.dismiss();
                    isNeedRefreshChosenDialog=false;
                    if (cityStockBean.isRemind()) {
                        BaseInfo.getInstance(getActivity()).checkLogin().subscribe(new ProductDetailFragmentClosure19(this));
                    } else {
                        BaseInfo.getInstance(getActivity()).checkLogin().subscribe(new ProductDetailFragmentClosure20(this));
                    }
                });
            }
        } else {
            if (statusCode == 4) {
                setDealText(getString(R.string.product_detail_delisting));
                deal.setBackgroundResource(R.drawable.bg_btn_sale_out);
            } else if (statusCode == 8) {
                setDealText(getString(R.string.product_detail_undercarriage));
                deal.setBackgroundResource(R.drawable.bg_btn_sale_out);
            } else if (statusCode == 9) {
                setDealText(cityStockBean.getBuyButtonText());
                deal.setBackgroundResource(R.drawable.bg_button_red_gradient);
                deal.setOnClickListener(v -> {
                    mDialog.dismiss();
                    isNeedRefreshChosenDialog=false;
                    new MDRouters.Builder().build(cityStockBean.getRepairUrl()).create(context).go();
                });
            } else {
                //限购与抢购相同的区域
                String limLabel = "立即抢购";
                // Limit-buy is checked before rush sale, so an item that has both is treated as
                // limit-buy.
                if (null != limitBuyEntity && limitBuyEntity.isSetLimit()) {//有限购
                    //设限购
                    if (limitBuyEntity.getStatusCode() == 1) {
                        if (limitBuyEntity.isRemind()) {
                            deal.setBackgroundResource(R.drawable.bg_btn_sale_out);
                            setDealText("开抢前5分钟将提醒您");
                            // An empty listener is set on purpose. It replaces any listener left
                            // on this reused button, so tapping does nothing.
                            deal.setOnClickListener(v -> {
                            });
                        } else {
                            setDealText("抢购预约");
                            deal.setOnClickListener(v -> {
                                // A new NotifyDialog is created on every tap, so the dismiss
                                // inside its callback always targets the dialog that is currently
                                // showing.
                                mNotifyDialog = null;
                                mNotifyDialog = new NotifyDialog(getContext(), remindContent -> {
                                    SafeDialogHandler.INSTANCE.safeDismissDialog(mNotifyDialog);
                                    mPresenter.notifyMe("" + limitBuyEntity.getLimitbuyId(), remindContent);
                                });
                                // The notify dialog is shown before the purchase sheet is
                                // dismissed.
                                SafeDialogHandler.INSTANCE.safeShowDailog(mNotifyDialog);
                                SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);

                            });
                        }
                    } else {
                        setDealText("立即抢购");
                        deal.setOnClickListener(v -> {
                            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                            BaseInfo.getInstance(getContext()).checkLogin().subscribe(isLogin -> {
                                if (isLogin) {
                                    showWaitDialog();
                                    // The rush-buy record is requested only after login is
                                    // confirmed. The wait dialog shown here stays up until the
                                    // presenter responds.
                                    mPresenter.getRushBuyRecordId(Integer.toString(limitBuyEntity.getLimitbuyId()), getBuyCount(false));

                                }
                            });
                        });
                    }
                } else if (rushSaleBean != null && rushSaleBean.getId() != 0) {
                    if (rushSaleBean.getStatusCode() == 1) {
                        if (rushSaleBean.isRemind()) {
                            deal.setBackgroundResource(R.drawable.bg_btn_sale_out);
                            setDealText("您已预约，开抢前5分钟将提醒您");
                            deal.setOnClickListener(v -> {

                            });
                        } else {
                            deal.setBackgroundResource(R.drawable.bg_button_red_gradient);
                            setDealText("抢购预约");
                            deal.setOnClickListener(v -> {
                                mNotifyDialog = null;
                                mNotifyDialog = new NotifyDialog(getContext(), new ProductDetailFragmentClosure21(this));
                                SafeDialogHandler.INSTANCE.safeShowDailog(mNotifyDialog);
                                SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                            });
                        }
                    } else if (rushSaleBean.getStatusCode() == 2) {
                        deal.setBackgroundResource(R.drawable.bg_button_red_gradient);
                        // For form 4 the rush-sale label reads as an immediate purchase; every
                        // other form shows add-to-cart.
                        setDealText(form == 4 ? limLabel : "加入购物车");
                        deal.setOnClickListener(v -> {
                            SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
                            BaseInfo.getInstance(getActivity()).checkLogin().subscribe(isLogin -> {
                                if (isLogin) {
                                    // When the rush sale requires picture verification, the cart
                                    // or buy action runs only after the swipe captcha succeeds.
                                    if (rushSaleBean.isNeedPicVerify()) {
                                        SwipeCaptchaDialog swipeCaptchaDialog = SwipeCaptchaDialog.newInstance();
                                        swipeCaptchaDialog.setResultListener(() -> interactionListener.addToCartOrBuynow(form));
                                        swipeCaptchaDialog.show(getFragmentManager(), SwipeCaptchaDialog.class.getName());
                                    } else {
                                        interactionListener.addToCartOrBuynow(form);
                                    }
                                }
                            });
                        });
                    } else if (rushSaleBean.getStatusCode() == 3) {
                        deal.setBackgroundResource(R.drawable.bg_btn_sale_out);
                        setDealText("很抱歉,商品已抢完");
                        deal.setOnClickListener(v -> {
                        });
                    } else {
                        deal.setBackgroundResource(R.drawable.bg_btn_sale_out);
                        setDealText("很抱歉，抢购已结束");
                        deal.setOnClickListener(v -> {
                        });
                    }
                } else {
                    // This re-lookup only matters if the deal button was not found earlier in this
                    // method.
                    if (deal == null) {
                        deal = contentView.findViewById(R.id.deal);
                    }
                    setDealText(dealText);
                    deal.setBackgroundResource(R.drawable.bg_button_red_gradient);
                    deal.setOnClickListener(v -> {
                        // For form 1, the button is disabled on the first tap so repeated taps
                        // cannot start a second validation. It is not re-enabled here.
                        if (form == 1) deal.setEnabled(false);
                        interactionListener.checkValidateBeforeAddcart(form);
                        isNeedRefreshChosenDialog=false;
                    });
                }
            }
        }

        ImageView img = contentView.findViewById(R.id.img);
        // The image is set only when there is either static data or spec data to take it from.
        if (null != detailStatic || specEntity != null)
            setDialogImg(img);

        LinearLayout price = contentView.findViewById(R.id.price);
        TextView tv_price_tag = contentView.findViewById(R.id.tv_price_tag);
        TextView PPriceId = contentView.findViewById(R.id.PPriceId);
        TextView tv_choice_dsc = contentView.findViewById(R.id.tv_choice_dsc);
        addSubsidyTag(contentView);
        setDialogPrice(price, tv_price_tag);

        // During an active rush sale, the product number shown comes from the rush-sale entry
        // instead of the static detail.
        if (rushSaleBean != null && rushSaleBean.getId() != 0) {
            PPriceId.setText("商品编号：" + rushSaleBean.getPpid());
        } else {
            PPriceId.setText("商品编号：" + detailStatic.getPpid());
        }

        // The SKU selector is added only for fast buy. It receives the price, tag, description and
        // image views so it can update them when the selection changes.
        if (isFastBuy) {
            LinearLayout sku = contentView.findViewById(R.id.sku_layout);
            addSku(sku, price, tv_price_tag, tv_choice_dsc, img);
        }

        LinearLayout skuLayoutTrainOption = contentView.findViewById(R.id.sku_layout_train_option);
        addTrainOptionView(skuLayoutTrainOption,mCurrentDealMode);


        LinearLayout supplement = contentView.findViewById(R.id.supplement_layout);
        addSupplemention(supplement);

        TextView reduce = contentView.findViewById(R.id.count_reduce);
        TextView tvBuyLimit = contentView.findViewById(R.id.tv_buy_limit);
        TextView count = contentView.findViewById(R.id.count);
        TextView plus = contentView.findViewById(R.id.count_add);
        setBuyCount(reduce, count, plus);

        // A static buy limit of 9999 or more is treated as unlimited, and the limit label is then
        // left empty.
        if (detailStatic.getBuyLimit() >= 9999) {
            tvBuyLimit.setText("");
        } else {
            tvBuyLimit.setText("限购" + buyLimit + "件");
        }

        TextView config_t = contentView.findViewById(R.id.config);//配置 或 套餐内容
        TextView config_c = contentView.findViewById(R.id.config_info);
        LinearLayout ll_config = contentView.findViewById(R.id.ll_config);
        // If there is no config text, the title, the content and their container are all hidden,
        // so no empty row is left behind.
        if (MyUtil.checkNotNull(detailStatic.getConfig())) {
            config_c.setText(detailStatic.getConfig());
        } else {
            config_t.setVisibility(View.GONE);
            config_c.setVisibility(View.GONE);
            ll_config.setVisibility(View.GONE);
        }


        LinearLayout llRepertory = contentView.findViewById(R.id.ll_repertory);
        LinearLayout linearLayout = contentView.findViewById(R.id.repertory_layout);
        // Old children are removed first, so that reopening the sheet does not add the stock rows
        // twice.
        linearLayout.removeAllViews();
        setShopData(linearLayout);
        // The stock section is shown only when setShopData actually added rows.
        llRepertory.setVisibility(linearLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        // 服务
        LinearLayout servicesByPririlixLayout = contentView.findViewById(R.id.service_layout);
        View serviceByPririlixParentLayout = contentView.findViewById(R.id.ll_service);
        // Cleared for the same reason as the stock rows, so the services are not duplicated when
        // the sheet is rebuilt.
        servicesByPririlixLayout.removeAllViews();
        addPririlixServices(serviceByPririlixParentLayout, servicesByPririlixLayout);
    }

    /**
     * Sets the ad product type using the same priority as the deal button: deposit, then
     * limit-buy, then rush sale (id greater than 0), then normal sale, and appointment when status
     * is 3 or there is no stock info. A null entity leaves the type at 0.
     */
    private void setProductType(DetailNoCacheEntity entity) {
        int type = 0;
        if (entity != null) {
            if (entity.getCityStock() != null && entity.getCityStock().isIsDeposit()) {
                // 预售商品
                type = ProCityDetailEntity.ProductAdBean.PRE_SALE;
            } else if (entity.getLimitbuy() != null && entity.getLimitbuy().isSetLimit()) {
                // 全网推送
                type = ProCityDetailEntity.ProductAdBean.ALL_NETWORK_PUSH;
            } else if (entity.getRushSale() != null && entity.getRushSale().getId() > 0) {
                // 限时抢购
                type = ProCityDetailEntity.ProductAdBean.LIMITED_TIME_PURCHASE;
            } else if (entity.getCityStock() != null && entity.getCityStock().getStatus() != 3) {
                // 通用（正常销售）
                type = ProCityDetailEntity.ProductAdBean.GENERAL;
            } else {
                // 预约
                type = ProCityDetailEntity.ProductAdBean.APPOINTMENT;
            }
        }

        // The type is written only when the city detail and its ad are already loaded. Otherwise
        // the call has no effect.
        if (proCityDetail != null && proCityDetail.getProductAd() != null) {
            proCityDetail.getProductAd().setProductType(type);
        }
    }


    /**
     * Shows the trade-in subsidy tag only when it has a non-empty prefix. In every other case the
     * layout is emptied and hidden, so a stale tag cannot stay visible.
     */
    private void addSubsidyTag(View contentView) {
        LinearLayout subsidyTagLayout = contentView.findViewById(R.id.detail_subsidy);
        subsidyTagLayout.removeAllViews();
        if (noCacheEntity != null
                && noCacheEntity.getTradeIn() != null
                && noCacheEntity.getTradeIn().getHintTag() != null
                && !TextUtils.isEmpty(noCacheEntity.getTradeIn().getHintTag().getPrefix())) {
            HintTag tag = noCacheEntity.getTradeIn().getHintTag();
            ArrayList<HintTag> subsidyTags = new ArrayList<>();
            // This check is always true here, because the condition above already requires a
            // non-null hint tag.
            if (tag != null) {
                subsidyTags.add(tag);
            }
            PririlixUITools.addPriceTag(context, subsidyTags, subsidyTagLayout, -2);
            subsidyTagLayout.setVisibility(View.VISIBLE);
        } else {
            subsidyTagLayout.setVisibility(View.GONE);
        }
    }

}
