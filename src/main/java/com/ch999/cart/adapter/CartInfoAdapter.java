/*
 * Backs the shopping-cart RecyclerView. The style of each CartStyleBean in cartBeans picks one of
 * six row types: cart group, invalid-goods group, ad banner, empty cart, recommendation title or
 * recommended product, and onBindViewHolder routes each row to its bind method. A cart group row
 * holds a nested list run by ProductViewAdapter, whose rows are filled by bindCartsProductView and
 * dealServicesList; invalid goods use InvalidProductAdapter the same way. User actions leave by
 * three paths: CartInfoPresenter requests (remove, count, spec, collect, add to cart), BusEvents
 * posted on the shared bus for check changes and countdown end, and CartInfoListener for packing
 * cancels. editString switches check boxes between management mode and normal selection, and
 * timeMap ties each countdown to the header view it writes.
 */
package com.ch999.cart.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDProgressDialog;
import com.ch999.cart.R;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartStyleBean;
import com.ch999.cart.presenter.CartInfoPresenter;
import com.ch999.cart.utils.CartCheckedStateRealmOperation;
import com.ch999.cart.view.CartInfoFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.RoutersUtil;
import com.ch999.jiujibase.util.StrokeBackgroundSpan;
import com.ch999.util.CenterAlignImageSpan;
import com.daimajia.swipe.SwipeLayout;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartInfoAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order; getItemViewType, the bind methods and the click handlers all index
     * into this same list, so it must match what the RecyclerView was last told about.
     */
    private List<CartStyleBean> cartBeans;
    private Context context;
    private CartInfoFragment cartInfoFragment;
    private LayoutInflater layoutInflater;
    private ArrayList<ImageView> packingSelectImageList;
    private MDProgressDialog dialog;
    /**
     * Taken from the fragment when the adapter is built, so the fragment must already be attached
     * then; the soft-keyboard observer uses its window's decor view.
     */
    private Activity activity;
    /**
     * Set from outside through setScrolling; countdown ticks skip their text updates while this is
     * true.
     */
    private boolean isScrolling = false;
    /**
     * Holds the global-layout observer that ran most recently, so that
     * removeGlobalOnLayoutListener has something to detach when a count field loses focus.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    /**
     * Compared against "完成" throughout; when equal, check boxes run in management mode (isChecked
     * and updateCheckState), otherwise they use selection state (isDefaultSelected and
     * updateState).
     */
    private String editString;
    private CartInfoPresenter cartPresenter;
    /**
     * Keyed by a header holder's tvHours view, so each recycled header owns at most one running
     * timer; an entry is removed and cancelled before a rebind and all are cancelled on detach.
     */
    private Map<TextView, CountDownTimer> timeMap = new HashMap<>();


    public CartInfoAdapter(List<CartStyleBean> cartBeans, Context context, MDProgressDialog dialog, CartInfoFragment cartInfoFragment, CartInfoPresenter cartPresenter, String editString) {
        this.cartBeans = cartBeans;
        this.context = context;
        this.cartInfoFragment = cartInfoFragment;
        layoutInflater = LayoutInflater.from(context);
        packingSelectImageList = new ArrayList<>();
        this.dialog = dialog;
        this.activity = cartInfoFragment.getActivity();
        this.cartPresenter = cartPresenter;
        this.editString = editString;
    }

    /**
     * Replaces both the list and the mode string and redraws every row, so a mode switch re-runs
     * each bind with the new editString.
     */
    public void updateData(List<CartStyleBean> cartBeans, String editString) {
        this.cartBeans = cartBeans;
        this.editString = editString;
        notifyDataSetChanged();
    }


    public void setScrolling(boolean b) {
        this.isScrolling = b;
    }

    public boolean isScrolling() {
        return this.isScrolling;
    }

    @Override
    public int getItemViewType(int position) {
        // The style value doubles as the view type; onCreateViewHolder maps it back to a holder
        // class.
        return cartBeans.get(position).getStyle();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any style not matched below falls through to a recommendation-title holder, whose bind
        // expects the row object to be an image path String.
        if (viewType == CartStyleBean.CART_STYLE_CARTS_PRODUCT) {
            return new CartsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_layouy, parent, false));
        } else if (viewType == CartStyleBean.CART_STYLE_NOCARTS) {
            return new NoCartsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nocarts, parent, false));
        } else if (viewType == CartStyleBean.CART_STYLE_RECOMMEND) {
            return new CartsRecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.cart_recommend_product_item, parent, false));
        } else if (viewType == CartStyleBean.CART_STYLE_CARTS_PRODUCT_INVALID) {
            return new InvalidViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_invalid_layout, parent, false));
        } else if (viewType == CartStyleBean.CART_STYLE_AD) {
            return new ADViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_ad, parent, false));
        } else {
            return new RecommendTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_title, parent, false));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Timers keep running after views are gone unless cancelled here; clearing the map
        // afterwards stops later rebinds from cancelling them a second time.
        for (CountDownTimer timer : timeMap.values()) {
            timer.cancel();
        }
        timeMap.clear();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the span lookup; with any other layout manager the spans
        // are ignored.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Recommended products take one span and every other row takes two, so in a
                    // two-span grid recommendations sit two per row while cart groups and banners
                    // fill the width.
                    if (getItemViewType(position) == CartStyleBean.CART_STYLE_RECOMMEND) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartsViewHolder) {
            bindCarts(((CartsViewHolder) holder), position);
        } else if (holder instanceof NoCartsViewHolder) {
        } else if (holder instanceof CartsRecommendViewHolder) {
            bindCartsRecomendView(((CartsRecommendViewHolder) holder), position);
        } else if (holder instanceof RecommendTitleViewHolder) {
            // The recommendation-title row's object is the image path to load.
            AsynImageUtil.display((String) cartBeans.get(position).getObject(), ((RecommendTitleViewHolder) holder).ivTitle);
        } else if (holder instanceof InvalidViewHolder) {
            bindInvalidLayout(((InvalidViewHolder) holder), ((CartListData.CartBean) cartBeans.get(position).getObject()));
        } else if (holder instanceof ADViewHolder) {
            bindADData(((ADViewHolder) holder), ((AdBean.InfoBean) cartBeans.get(position).getObject()));
        }
    }

    /**
     * The banner click opens whatever route the ad's link names through MDRouters.
     */
    private void bindADData(ADViewHolder holder, AdBean.InfoBean bean) {
        AsynImageUtil.display(bean.getImage(), holder.ivAd);
        holder.ivAd.setOnClickListener(v -> {
            new MDRouters.Builder().build(bean.getLink()).create(context).go();
        });
    }

    private void bindInvalidLayout(InvalidViewHolder holder, CartListData.CartBean bean) {
        holder.tvTitle.setText(bean.getGroupType().getTitle());
        holder.tvClean.setText(bean.getGroupType().getClearText());
        holder.adapter.setProductBeanList(bean.getProduct());
        // The clear action removes every basket id the group lists, not only the rows shown; ids
        // are joined with a trailing comma, so ids 12 and 34 are sent as "12,34,".
        holder.tvClean.setOnClickListener(v -> {
            StringBuilder stringBuilder = new StringBuilder();
            for (Long id : bean.getGroupType().getClearBasketIds()) {
                stringBuilder.append(id.longValue());
                stringBuilder.append(",");
            }

            cartPresenter.requestRemoveCartProducts(context,stringBuilder.toString());
        });
    }

    /**
     * Fills one invalid-goods row with the same tag, spec, save-money and rush-tip rules as a
     * normal product row, but with no check box, count editing or spec click.
     */
    private void bindInvalidProductView(InvalidProductAdapter.InvalidProductViewHolder holder, CartListData.CartBean.ProductBean bean) {
        CartListData.CartBean.ProductBean.SourceTypeTagBean sourceTag = bean.getSourceTypeTag();
        if (sourceTag != null && !Tools.isEmpty(sourceTag.getText())) {
            // The tag text is prepended to the name and the stroke span covers only the tag's
            // characters: a two-character tag boxes positions 0 to 2 and leaves the name unboxed.
            SpannableString spannableString = new SpannableString(sourceTag.getText() + bean.getName());
            int length = sourceTag.getText().length();
            spannableString.setSpan(new StrokeBackgroundSpan(context, 10.0f, 5.0f, 5.0f, 1.0f, context.getResources().getColor(R.color.es_red1), 0.5f, 8.0f), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvName.setText(spannableString);
        } else {
            holder.tvName.setText(bean.getName());
        }
        AsynImageUtil.display(bean.getImagePath(), holder.ivpic);

        CartListData.CartBean.ProductBean.SpecChooseBean specChoose = bean.getSpecChoose();
        if (specChoose == null || specChoose.isEmptyBean()) {
            holder.llSpec.setVisibility(View.GONE);
        } else {
            holder.llSpec.setVisibility(View.VISIBLE);
            holder.tvSpec.setText(specChoose.getSpecText());
            // The 6dp left padding separates the hint from the spec text and is dropped when there
            // is no spec text, so a lone hint sits flush left.
            int drawablePadding = Tools.isEmpty(specChoose.getSpecText()) ? 0 : UITools.dip2px(context, 6);
            holder.tvSpecHint.setPadding(drawablePadding, 0, 0, 0);

            if (specChoose.isShowFlag()) {
                holder.tvSpecHint.setVisibility(View.VISIBLE);
                holder.tvSpecHint.setText(specChoose.getEditText());
                holder.ivSpec.setVisibility(View.VISIBLE);
            } else {
                holder.tvSpecHint.setVisibility(View.GONE);
                holder.ivSpec.setVisibility(View.GONE);
            }
        }

        CartListData.CartBean.ProductBean.SaveMoneyTagBean saveMoneyTag = bean.getSaveMoneyTag();
        if (saveMoneyTag == null || Tools.isEmpty(saveMoneyTag.getPrefix()) || Tools.isEmpty(saveMoneyTag.getText())) {
            holder.llSaveMoney.setVisibility(View.GONE);
        } else {
            holder.llSaveMoney.setVisibility(View.VISIBLE);
            holder.tvSaveMoneyLeft.setText(saveMoneyTag.getPrefix());
            holder.tvSaveMoneyRight.setText(saveMoneyTag.getText());
        }

        //限时抢购提示文案
        if (!Tools.isEmpty(bean.getLimitTips())) {
            holder.tvRushTip.setVisibility(View.VISIBLE);
            holder.tvRushTip.setText(bean.getLimitTips());
        } else {
            holder.tvRushTip.setVisibility(View.GONE);
        }

        // The state label changes only when the server sends text; an empty value leaves whatever
        // text the view already had.
        if (!Tools.isEmpty(bean.getAvailableText())) {
            holder.tvInvalidState.setText(bean.getAvailableText());
        }

    }

    /**
     * Binds one available product row: check icon, image, price with optional struck original
     * price, count box, spec chooser, service/gift/packing list, seven-day badge, name with tag or
     * recycle icon, and info labels. isGroup is forwarded to the spec request; sourceType is
     * accepted but the row reads the bean's own source type.
     */
    private void bindCartsProductView(CartsProductViewHolder holder, final CartListData.CartBean.ProductBean bean, boolean isGroup, int sourceType) {
        //判断是不是商品管理状态 只对未失效商品进行处理
        if (editString.equals("完成")) {
            if (bean.isChecked()) {
                holder.ivCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_true_cart));
            } else {
                holder.ivCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
            }

        } else {
            if (bean.isUnSelect()) {
                // In normal mode a product that cannot be selected gets the greyed icon and a
                // disabled check box, so its click listener never fires.
                holder.ivCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_uncheck_cart));
                holder.ivCheck.setEnabled(false);
            } else {
                holder.ivCheck.setEnabled(true);
                if (bean.isDefaultSelected()) {
                    holder.ivCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_true_cart));
                } else {
                    holder.ivCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
                }
            }

        }

        AsynImageUtil.display(bean.getImagePath(), holder.ivPic);
        // The price text starts with "¥ "; the first span shrinks only the currency sign to 10dp
        // and the second bolds the whole string.
        SpannableString spannableString = new SpannableString("¥ " + PririlixTools.formatPrice(bean.getPrice()));
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvPrice.setText(spannableString);
        //火拼与普通商品
        if (PririlixTools.parsePriceToDouble(bean.getOriginalPrice()) > PririlixTools.parsePriceToDouble(bean.getPrice()) || (bean.getSourceType() == 5 && !Tools.isEmpty(bean.getRushOriginalPrice()))) {
            holder.tvMinusPrice.setVisibility(View.VISIBLE);
            holder.tvMinusPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //如果是火拼商品 标记价格使用原价
            holder.tvMinusPrice.setText(bean.getSourceType() == 5 ? bean.getRushOriginalPrice() : bean.getOriginalPriceText());
        } else {
            holder.tvMinusPrice.setVisibility(View.INVISIBLE);
        }
        holder.etCount.setText(bean.getCount() + "");
        holder.onlyShowCountText.setText("x" + bean.getCount());
        // A count of 1 greys the minus button, since ivMinus refuses to go below one.
        if (bean.getCount() == 1) {
            holder.ivMinus.setTextColor(context.getResources().getColor(R.color.es_gr));
        } else {
            holder.ivMinus.setTextColor(context.getResources().getColor(R.color.es_b));
        }

        CartListData.CartBean.ProductBean.SpecChooseBean specChoose = bean.getSpecChoose();
        if (specChoose == null || specChoose.isEmptyBean()) {
            holder.llSpec.setVisibility(View.GONE);
        } else {
            holder.llSpec.setVisibility(View.VISIBLE);
            holder.tvSpec.setText(specChoose.getSpecText());
            int drawablePadding = Tools.isEmpty(specChoose.getSpecText()) ? 0 : UITools.dip2px(context, 6);
            holder.tvSpecHint.setPadding(drawablePadding, 0, 0, 0);

            if (specChoose.isShowFlag()) {
                holder.tvSpecHint.setVisibility(View.VISIBLE);
                holder.tvSpecHint.setText(specChoose.getEditText());
                holder.ivSpec.setVisibility(View.VISIBLE);

                // Only an editable spec gets a click; it asks the presenter for spec options by
                // basket id and ppid.
                holder.llSpec.setOnClickListener(v -> {
                    cartPresenter.requestCartsSpec(context, bean.getBasketId() + "", bean.getPpid() + "", isGroup, true);
                });
            } else {
                holder.tvSpecHint.setVisibility(View.GONE);
                holder.ivSpec.setVisibility(View.GONE);
                // The listener is cleared explicitly because holders are recycled and a previous
                // row's spec click would otherwise stay attached.
                holder.llSpec.setOnClickListener(null);
            }
        }

        // Runs before the count-editing block below, so that block and the old-machine branch
        // override the ll_edit visibility this call sets.
        dealServicesList(holder, bean, true);

        //七天无理由退货商品
        if (bean.getSevenDaysReturn() == null || !bean.getSevenDaysReturn().isSupport()) {
            holder.llSevenDay.setVisibility(View.GONE);
        } else {
            holder.llSevenDay.setVisibility(View.VISIBLE);
            holder.tvSevenDay.setText(bean.getSevenDaysReturn().getText());
            AsynImageUtil.display(bean.getSevenDaysReturn().getImagePath(), holder.ivSevenDay);
        }

        // A product that cannot change count shows a plain "x" count label and swaps the box's
        // keyboard input for a toast on tap.
        if (!bean.isCanEditCount()) {
            holder.ll_edit.setVisibility(View.GONE);
            holder.onlyShowCountText.setVisibility(View.VISIBLE);
            holder.etCount.setClickable(true);
            holder.etCount.setFocusableInTouchMode(false);
            holder.etCount.setOnClickListener(v -> {
                CustomMsgDialog.showToastDilaog(context, "该商品暂不支持修改数量");
            });
        } else {
            holder.ll_edit.setVisibility(View.VISIBLE);
            holder.onlyShowCountText.setVisibility(View.GONE);
            holder.etCount.setClickable(true);
            holder.etCount.setFocusableInTouchMode(true);
        }

        //是否添加旧机回收商品
        if (bean.isIsOldMachine()) {
            holder.tvhuishouTip.setVisibility(View.VISIBLE);
            holder.ll_edit.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.ll_edit.getRootView().setLayoutParams(layoutParams);

            // "image " is a placeholder; the image span replaces its first five characters,
            // leaving the space between icon and name.
            SpannableString iconAndName = new SpannableString("image " + bean.getName());
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_recycle);
            // The icon is drawn twice as wide as tall, sized from the name's text size: a 42px
            // text size gives an 84x42 icon.
            int h = (int) holder.tvName.getTextSize();
            drawable.setBounds(0, 0, 2 * h, h);
            iconAndName.setSpan(new CenterAlignImageSpan(drawable), 0, 5, 1);

            holder.tvName.setText(iconAndName);
        } else {
            holder.tvhuishouTip.setVisibility(View.GONE);
            CartListData.CartBean.ProductBean.SourceTypeTagBean sourceTag = bean.getSourceTypeTag();
            if (sourceTag != null && !Tools.isEmpty(sourceTag.getText())) {
                SpannableString tagSpannable = new SpannableString(sourceTag.getText() + bean.getName());
                int length = sourceTag.getText().length();
                tagSpannable.setSpan(new StrokeBackgroundSpan(context, 10.0f, 5.0f, 5.0f, 1.0f, context.getResources().getColor(R.color.es_red1), 0.5f, 8.0f), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvName.setText(tagSpannable);
            } else {
                holder.tvName.setText(bean.getName());
            }

        }
        CartListData.CartBean.ProductBean.SaveMoneyTagBean saveMoneyTag = bean.getSaveMoneyTag();
        if (saveMoneyTag == null || Tools.isEmpty(saveMoneyTag.getPrefix()) || Tools.isEmpty(saveMoneyTag.getText())) {
            holder.llSaveMoney.setVisibility(View.GONE);
        } else {
            holder.llSaveMoney.setVisibility(View.VISIBLE);
            holder.tvSaveMoneyLeft.setText(saveMoneyTag.getPrefix());
            holder.tvSaveMoneyRight.setText(saveMoneyTag.getText());
        }

        //限时抢购提示文案
        if (!Tools.isEmpty(bean.getLimitTips())) {
            holder.tvRushTip.setVisibility(View.VISIBLE);
            holder.tvRushTip.setText(bean.getLimitTips());
        } else {
            holder.tvRushTip.setVisibility(View.GONE);
        }


        if (bean.isShowline()) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
        }

        // Price-drop info appears only when the bean carries text; it is hidden otherwise so
        // recycled rows do not keep another product's note.
        if (!Tools.isEmpty(bean.getDepreciateInfo())) {
            holder.tvDepreciateInfo.setVisibility(View.VISIBLE);
            holder.tvDepreciateInfo.setText(bean.getDepreciateInfo());
        } else {
            holder.tvDepreciateInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Rebuilds the extras block under a product: sale tag, gift rows, bought services and packing
     * rows, in that order. With init true the rows are capped and a "view more" bar replaces the
     * rest; the bar's click calls this again with init false, which lists everything.
     */
    private void dealServicesList(CartsProductViewHolder holder, CartListData.CartBean.ProductBean bean, boolean init) {
        // All sections start hidden because a return on reaching the cap skips every later
        // section, leaving it hidden.
        holder.llViewMore.setVisibility(View.GONE);
        holder.llTejia.setVisibility(View.GONE);
        holder.llZengpin.setVisibility(View.GONE);
        holder.llFuwu.setVisibility(View.GONE);
        holder.llBaozhuang.setVisibility(View.GONE);
        List<CartListData.CartBean.ProductBean.GiftBean> giftList = bean.getGift();
        List<CartListData.CartBean.ProductBean.ServiceBean.SkuBean> serviceList = new ArrayList<>();
        List<CartListData.CartBean.ProductBean.PackingBean> packingList = bean.getPacking();
        // Only services marked bought are listed; they are also saved on the bean through
        // setBoughtedService.
        if (bean.getService() != null && bean.getService().size() > 0) {
            for (CartListData.CartBean.ProductBean.ServiceBean serviceBean : bean.getService()) {
                for (CartListData.CartBean.ProductBean.ServiceBean.SkuBean making : serviceBean.getSku()) {
                    if (making.isIsBought()) {
                        serviceList.add(making);
                    }
                }
            }
            bean.setBoughtedService(serviceList);
        }

        // Counts rows shown so far across sections and drives the cap.
        int listSize = 0;

        //排入列表
        //特价
        if (bean.isIsSale()) {
            holder.llTejia.setVisibility(View.VISIBLE);
            holder.tvTejiaText.setText(bean.getSaleText());
            listSize++;
        } else {
            holder.llTejia.setVisibility(View.GONE);
        }

        if (giftList == null || giftList.size() <= 0) {
            holder.llZengpin.setVisibility(View.GONE);
        } else {
            holder.llZengpin.setVisibility(View.VISIBLE);
            holder.llZenpinList.removeAllViews();
            View itemView;
            for (int i = 0, s = giftList.size(); i < s; i++) {
                // Gifts use a strict greater-than while services and packing use at-least. With a
                // sale tag and five gifts, gifts are added at counts 1, 2, 3 and 4, so five rows
                // show before the bar appears at count 5.
                if (listSize > 4 && init) {
                    // The bar's label names the sections still hidden: gifts only, gifts and
                    // services, or gifts, services and packing, depending on which later lists
                    // exist.
                    setViewMoreLayout(serviceList.size() > 0 ? packingList != null && packingList.size() > 0 ? "展开查看赠品、服务和包装" : "展开查看赠品和服务" : "展开查看赠品", holder, bean);
                    //超过上限时显示查看更多
                    return;
                } else {
                    CartListData.CartBean.ProductBean.GiftBean giftBean = giftList.get(i);
                    itemView = LayoutInflater.from(context).inflate(R.layout.item_cart_zengpin, holder.llZenpinList, false);
                    // The last row in each section drops its padding so the section ends flush.
                    if (i == s - 1) {
                        itemView.setPadding(0, 0, 0, 0);
                    }
                    TextView tvName = itemView.findViewById(R.id.tvName);
                    TextView tvCount = itemView.findViewById(R.id.tvCount);
                    ImageView ivView = itemView.findViewById(R.id.ivView);
                    tvName.setText(giftBean.getName());
                    tvCount.setText("x" + giftBean.getCount());
                    holder.llZenpinList.addView(itemView);
                    // Tapping a gift opens its product detail by ppid and name.
                    itemView.setOnClickListener(v -> {
                        RoutersUtil.showProductDetail(context, giftBean.getPpid() + "", "", giftBean.getName(), "", "");
                    });

                    listSize++;
                }
            }

        }

        if (serviceList.size() > 0) {

            holder.llFuwu.setVisibility(View.VISIBLE);
            holder.llServiceList.removeAllViews();
            View itemView;
            for (int i = 0, s = serviceList.size(); i < s; i++) {
                // Example: with a sale tag and three gifts the count is already 4, so the first
                // service triggers the bar and no service rows are added.
                if (listSize >= 4 && init) {
                    setViewMoreLayout(packingList != null && packingList.size() > 0 ? "展开查看服务和包装" : "展开查看服务", holder, bean);
                    //超过上限时显示查看更多
                    return;
                } else {
                    CartListData.CartBean.ProductBean.ServiceBean.SkuBean skuBean = serviceList.get(i);
                    itemView = LayoutInflater.from(context).inflate(R.layout.item_cart_service, holder.llServiceList, false);
                    if (i == s - 1) {
                        itemView.setPadding(0, 0, 0, 0);
                    }
                    TextView tvName = itemView.findViewById(R.id.tvName);
                    TextView tvPrice = itemView.findViewById(R.id.tvPrice);
                    TextView tvCount = itemView.findViewById(R.id.tvCount);
                    tvName.setText(skuBean.getName());
                    tvPrice.setText("¥" + PririlixTools.formatPrice(skuBean.getPrice()));
                    tvCount.setText("x1");
                    holder.llServiceList.addView(itemView);
                    listSize++;
                }
            }
            //有已购服务时商品数量只展示不可编辑
            holder.ll_edit.setVisibility(View.GONE);
            holder.onlyShowCountText.setVisibility(View.VISIBLE);

        } else {
            holder.ll_edit.setVisibility(View.VISIBLE);
            holder.onlyShowCountText.setVisibility(View.GONE);
        }


        holder.llBaozhuang.setVisibility(View.GONE);

        if (packingList == null || packingList.size() <= 0) {
            holder.llBaozhuang.setVisibility(View.GONE);
        } else {
            holder.llBaozhuang.setVisibility(View.VISIBLE);
            holder.llPackingContent.removeAllViews();
            for (int i = 0, s = packingList.size(); i < s; i++) {
                if (listSize >= 4 && init) {
                    //超过上限时显示查看更多
                    setViewMoreLayout("展开查包装", holder, bean);
                    return;
                } else {
                    CartListData.CartBean.ProductBean.PackingBean packingBean = packingList.get(i);
                    // Section visibility is reset for every packing row, so it ends up following
                    // the isBought flag of the last packing row added.
                    holder.llBaozhuang.setVisibility(packingBean.isIsBought() ? View.VISIBLE : View.GONE);
                    View view = View.inflate(context, R.layout.cart_info_item_packing, null);
                    if (i == s - 1) {
                        view.setPadding(0, 0, 0, 0);
                    }
                    TextView name = view.findViewById(R.id.tv_packing_name);
                    TextView price = view.findViewById(R.id.tv_packing_pic);
                    name.setText(packingBean.getName());
                    price.setText("¥" + PririlixTools.formatPrice(packingBean.getPrice()));

                    TextView delete_btn = view.findViewById(R.id.tv_packing_delate);
                    // The packing ppid rides on the button's tag and is read back from the clicked
                    // view when the cancel is built.
                    delete_btn.setTag(packingBean.getPpid());
                    delete_btn.setOnClickListener(v -> {
                        CommitPackingEntity entity = new CommitPackingEntity();
                        entity.act = "cancel";
                        entity.packingId = v.getTag() + "";
                        entity.basketId = bean.getBasketId() + "";

                        // Without a registered CartInfoListener the cancel click does nothing.
                        if (mCartInfoListener != null) {
                            mCartInfoListener.onCommitPackingEvent(entity);
                        }

                    });

                    holder.llPackingContent.addView(view);
                    listSize++;
                }
            }
        }

        Logs.Debug("cartservicelistsize:" + listSize);

    }

    private void setViewMoreLayout(String string, CartsProductViewHolder holder, CartListData.CartBean.ProductBean bean) {

        holder.llViewMore.setVisibility(View.VISIBLE);
        holder.tvViewMore.setText(string);
        // Expanding calls dealServicesList with init false, which hides this bar again at its
        // start and lists every row without a cap.
        holder.llViewMore.setOnClickListener(v -> dealServicesList(holder, bean, false));
    }

    /**
     * Binds the group header first, then hands the group's available products, group flag and
     * source type to the nested list adapter.
     */
    private void bindCarts(CartsViewHolder holder, int position) {
        bindCartsHeaderView(holder, position);
        if (cartBeans != null) {
            CartListData.CartBean bean = (CartListData.CartBean) cartBeans.get(position).getObject();
            holder.mProductViewAdapter.setProductBeans(bean.getAvailableProduct(), bean.isIsGroup(), bean.getSourceType());
        } else {
            holder.mProductViewAdapter.setProductBeans(null, false, -1);
        }
    }

    private void bindCartsHeaderView(CartsViewHolder holder, int position) {

        CartListData.CartBean bean = (CartListData.CartBean) cartBeans.get(position).getObject();
        holder.tvDays.setVisibility(View.GONE);
        // Any timer left from this recycled holder's earlier row is cancelled before the new row
        // is bound.
        if (timeMap.get(holder.tvHours) != null) {
            timeMap.remove(holder.tvHours).cancel();
        }
        // 是否拼团
        if (bean.isIsGroup()) {
            //现在的拼团有一个是限制拼团时长的
            if (bean.getGroupType().isRushCart()) {
                holder.llGroupTitle.setVisibility(View.GONE);
                holder.llChosePackageTitle.setVisibility(View.GONE);
                holder.llRushTitle.setVisibility(View.VISIBLE);
                holder.dividingLine.setVisibility(View.VISIBLE);
                if (timeMap.get(holder.tvHours) != null) {
                    timeMap.get(holder.tvHours).cancel();
                }
                if (bean.getGroupType().getRushResidueSeconds() > 0) {
                    // Seconds are widened to long before scaling to milliseconds; ticks come every
                    // 100ms so the seconds display stays close to the real remainder.
                    CountDownTimer cntDnTimerEn = new CountDownTimer(bean.getGroupType().getRushResidueSeconds() * 1000L, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Logs.Debug("scrollviewIsScrolling:"+isScrolling);
                            if(!isScrolling) {
                                // formatTime gives "HH:mm:ss" plus a fourth day part only when at
                                // least one day is left, which is why the days view appears only
                                // for four parts.
                                String[] s1 = formatTime(millisUntilFinished).split(":");
                                holder.tvHours.setText(s1[0]);
                                holder.tvMinute.setText(s1[1]);
                                holder.tvSecond.setText(s1[2]);
                                if (s1.length >= 4) {
                                    holder.tvDays.setVisibility(View.VISIBLE);
                                    holder.tvDays.setText(s1[3]);
                                } else {
                                    holder.tvDays.setVisibility(View.GONE);
                                }
                            }

                        }

                        @Override
                        public void onFinish() {
                            // On finish a BusEvent with action 10032 is posted for other listeners
                            // on the shared bus.
                            BusEvent event = new BusEvent();
                            event.setAction(10032);
                            BusProvider.getInstance().post(event);
                        }
                    };
                    cntDnTimerEn.start();

                    // Stored against this holder's hours view so the next rebind or a detach can
                    // cancel it.
                    timeMap.put(holder.tvHours, cntDnTimerEn);
                }

            } else {
                holder.llRushTitle.setVisibility(View.GONE);
                holder.llChosePackageTitle.setVisibility(View.GONE);
                holder.llGroupTitle.setVisibility(View.VISIBLE);
                holder.dividingLine.setVisibility(View.VISIBLE);
                holder.tvGroupTitle.setText(bean.getGroupType().getTitle());
                holder.tvGroupContent.setText(bean.getGroupType().getDescription());
                if (bean.isUnSelect()) {
                    holder.ivGroupCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_uncheck_cart));
                    holder.ivGroupCheck.setEnabled(false);

                } else {
                    holder.ivGroupCheck.setEnabled(true);
                    // Group checked state is an int: 1 shows the checked icon and any other value
                    // shows unchecked.
                    if (bean.getChecked() == 1) {
                        holder.ivGroupCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_true_cart));
                    } else {
                        holder.ivGroupCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
                    }
                }

                // A group holding a trade-in device shows only the add-trade-in entry; otherwise a
                // link title, if present, replaces the group price line.
                if (bean.isHasOldMachine()) {
                    holder.tvAddOld.setVisibility(View.VISIBLE);
                    holder.llGroupPrice.setVisibility(View.GONE);
                    holder.llGroupChose.setVisibility(View.GONE);
                } else {
                    if (!Tools.isEmpty(bean.getGroupType().getLinkTitle())) {
                        holder.tvAddOld.setVisibility(View.GONE);
                        holder.llGroupPrice.setVisibility(View.GONE);
                        holder.llGroupChose.setVisibility(View.VISIBLE);
                        holder.tvGroupChose.setText(bean.getGroupType().getLinkTitle());
                    } else {
                        holder.llGroupPrice.setVisibility(View.VISIBLE);
                        holder.llGroupChose.setVisibility(View.GONE);
                        holder.tvAddOld.setVisibility(View.GONE);
                        holder.tvGroupPrice.setText("¥ " + PririlixTools.formatPrice(bean.getTotalPrice()));
                        holder.tvReducePrice.setText("省 ¥ " + PririlixTools.formatPrice(bean.getEconomize() + ""));
                        // The savings label is set always but shown only when the saving is above
                        // zero.
                        holder.tvReducePrice.setVisibility(bean.getEconomize() > 0 ? View.VISIBLE : View.GONE);
                    }
                }

            }
        } else {
            holder.llGroupTitle.setVisibility(View.GONE);
            holder.llRushTitle.setVisibility(View.GONE);

            // A group-buy activity on the bean takes precedence; a group type with both link and
            // link title is the fallback, and with neither the package title and divider are
            // hidden.
            CartListData.CartBean.ActivityBean.GroupBuyBean groupBuy = bean.getActivity() == null ? null : bean.getActivity().getGroupBuy();
            if (groupBuy != null) {
                holder.llChosePackageTitle.setVisibility(View.VISIBLE);
                holder.dividingLine.setVisibility(View.VISIBLE);
                holder.tvChosePackageTitle.setText(groupBuy.getTitle());
                holder.tvChosePackageContent.setText(groupBuy.getDescription());
                holder.tvChosePackageLinkText.setText(groupBuy.getLinkText());

                holder.llChosePackageLink.setOnClickListener(v -> {
                    new MDRouters.Builder().build(groupBuy.getLink()).create(context).go();
                });

            } else if (bean.getGroupType() != null && !Tools.isEmpty(bean.getGroupType().getLink()) && !Tools.isEmpty(bean.getGroupType().getLinkTitle())) {
                holder.llChosePackageTitle.setVisibility(View.VISIBLE);
                holder.dividingLine.setVisibility(View.VISIBLE);
                holder.tvChosePackageTitle.setText(bean.getGroupType().getTitle());
                holder.tvChosePackageContent.setText(bean.getGroupType().getDescription());
                holder.tvChosePackageLinkText.setText(bean.getGroupType().getLinkTitle());
                holder.llChosePackageLink.setOnClickListener(v -> {
                    new MDRouters.Builder().build(bean.getGroupType().getLink()).create(context).go();
                });

            } else {
                holder.llChosePackageTitle.setVisibility(View.GONE);
                holder.dividingLine.setVisibility(View.GONE);
            }

        }

        //置灰灰色头部
        if (bean.isUnSelect()) {
            holder.tv_unsupported_together_line.setVisibility(View.VISIBLE);
            holder.ll_unsupported_together.setVisibility(View.VISIBLE);
            // Built from two labels: the row's own source type (with "该商品" as default) and the
            // fragment's current selection type (with "已选商品" as default).
            holder.tv_unsupported_together.setText(checkSourceTypeStr(true, bean.getSourceType()) + "暂不支持与" + checkSourceTypeStr(false, cartInfoFragment.currentSelectSourceType) + "一起结算");
            // Opens a fixed help page through MDRouters.
            holder.ll_unsupported_together.setOnClickListener(v -> new MDRouters.Builder().build("https://m.shop.example/doc/9/341").create(context).go());
        } else {
            holder.tv_unsupported_together_line.setVisibility(View.GONE);
            holder.ll_unsupported_together.setVisibility(View.GONE);
        }

    }

    /**
     * Maps the known source types 0, 3, 4 and 5 to labels; any other value keeps the default
     * picked by isCurrentProduct, so type 7 with isCurrentProduct true gives "该商品".
     */
    private String checkSourceTypeStr(boolean isCurrentProduct, int sourceType) {

        String result = isCurrentProduct ? "该商品" : "已选商品";

        /*
         *0 普通商品
         * 3 二手良品
         * 4 一手优品
         * 5 限时抢购
         * */
        if (sourceType == 0) {
            result = "普通商品";
        } else if (sourceType == 3) {
            result = "二手良品";
        } else if (sourceType == 4) {
            result = "一手优品";
        } else if (sourceType == 5) {
            result = "限时抢购";
        }
        return result;
    }

    /**
     * Splits milliseconds into day, hour, minute and second by subtracting each larger unit.
     * Example: 90,061,000 ms gives 1 day, then 3,661,000 ms left is 1 hour, 1 minute, 1 second, so
     * the result is "01:01:01:1天".
     */
    private String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();

        // Hours cover only the remainder within a day; days go last so the caller can read
        // positions 0 to 2 the same way in every case.
        sb.append(String.format("%02d", hour) + ":");
        sb.append(String.format("%02d", minute) + ":");
        sb.append(String.format("%02d", second));
        if (day > 0) {
            sb.append(":" + day + "天");
        }
        return sb.toString();
    }

    /**
     * Recommended products show the first SKU's price and image, so each recommendation needs a
     * non-empty SKU list.
     */
    private void bindCartsRecomendView(CartsRecommendViewHolder holder, int position) {
        CartListData.RecommendBean.ListBean bean = (CartListData.RecommendBean.ListBean) cartBeans.get(position).getObject();
        holder.tv_title.setText(bean.getName());
        holder.tv_price.setText("¥" + PririlixTools.formatPrice(bean.getSku().get(0).getPrice()));
        AsynImageUtil.display(bean.getSku().get(0).getImagePath(), holder.iv_cover);

    }

    @Override
    public int getItemCount() {
        return cartBeans.size();
    }

    class NoCartsViewHolder extends RecyclerView.ViewHolder {

        /**
         * The shop button gets a white background with 15dp rounded corners and a 0.5dp grey
         * stroke built in code; its click opens the main route with index 0 in the bundle.
         */
        public NoCartsViewHolder(View itemView) {
            super(itemView);
            TextView go_to_shop_btn = itemView.findViewById(R.id.cart_go_to_shop_btn);
            GradientDrawable gd1 = new GradientDrawable();
            gd1.setCornerRadius(UITools.dip2px(context, 15));
            gd1.setStroke(UITools.dip2px(context, 0.5f), context.getResources().getColor(R.color.es_gr));
            gd1.setColor(context.getResources().getColor(R.color.es_w));
            go_to_shop_btn.setBackgroundDrawable(gd1);
            itemView.findViewById(R.id.cart_go_to_shop_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 0);
                    new MDRouters.Builder().bind(bundle).build(RoutersAction.MAIN).create(context).go();
                }
            });
        }
    }

    class CartsHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout llGroupTitle;
        ImageView ivGroupCheck;
        TextView tvGroupTitle;
        TextView tvGroupContent;
        TextView tvGroupPrice;
        TextView tvAddOld;

        public CartsHeaderViewHolder(View itemView) {
            super(itemView);
            llGroupTitle = itemView.findViewById(R.id.llGroupTitle);
            ivGroupCheck = itemView.findViewById(R.id.ivGroupCheck);
            tvGroupTitle = itemView.findViewById(R.id.tvGroupTitle);
            tvGroupContent = itemView.findViewById(R.id.tvGroupContent);
            tvGroupPrice = itemView.findViewById(R.id.tvGroupPrice);
            tvAddOld = itemView.findViewById(R.id.tv_addOld);
            ivGroupCheck.setOnClickListener(this);
            llGroupTitle.setOnClickListener(this);
            tvAddOld.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The bean is looked up by the holder's current adapter position at click time rather
            // than captured at bind.
            Object bean = cartBeans.get(getAdapterPosition()).getObject();
            if (v.getId() == R.id.ivGroupCheck) {
                BusEvent event = new BusEvent();
                if (editString.equals("完成")) {
                    CartListData.CartBean cartBean = (CartListData.CartBean) bean;
                    if (cartBean.getChecked() == 1) {
                        ivGroupCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
                        cartBean.setChecked(0);
                        for (int i = 0, s = cartBean.getProduct().size(); i < s; i++) {
                            cartBean.getProduct().get(i).setChecked(false);
                            CartCheckedStateRealmOperation.getInstance().updateCheckState(cartBean.getProduct().get(i).getBasketId(), false);
                        }
                        event.setContent("0");
                    } else if (cartBean.getChecked() == 0) {
                        ivGroupCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_true_cart));
                        cartBean.setChecked(1);
                        for (int i = 0, s = cartBean.getProduct().size(); i < s; i++) {
                            cartBean.getProduct().get(i).setChecked(true);
                            CartCheckedStateRealmOperation.getInstance().updateCheckState(cartBean.getProduct().get(i).getBasketId(), true);
                        }
                        event.setContent("1");
                    }
                } else {
                    CartListData.CartBean cartBean = (CartListData.CartBean) bean;
                    if (cartBean.getChecked() == 1) {
                        ivGroupCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
                        cartBean.setChecked(0);
                        for (int i = 0, s = cartBean.getProduct().size(); i < s; i++) {
                            cartBean.getProduct().get(i).setChecked(false);
                            //从选中列表中取出商品需要在本地记录
                            CartCheckedStateRealmOperation.getInstance().updateState(cartBean.getProduct().get(i).getBasketId(), false);
                        }
                        event.setContent("0");
                    } else if (cartBean.getChecked() == 0) {
                        ivGroupCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_true_cart));
                        cartBean.setChecked(1);
                        for (int i = 0, s = cartBean.getProduct().size(); i < s; i++) {
                            cartBean.getProduct().get(i).setChecked(true);
                            //更新商品选中/不选状态
                            CartCheckedStateRealmOperation.getInstance().updateState(cartBean.getProduct().get(i).getBasketId(), true);
                        }
                        event.setContent("1");
                    }
                }
                event.setAction(1);
                event.setObject(bean);
                BusProvider.getInstance().post(event);
            } else if (v.getId() == R.id.llGroupTitle) {
                CartListData.CartBean cartBean = (CartListData.CartBean) bean;
                if (!Tools.isEmpty(cartBean.getGroupType().getLink())) {
                    new MDRouters.Builder().build(cartBean.getGroupType().getLink()).create(context).go();
                }
            } else if (v.getId() == R.id.tv_addOld) {
                // The trade-in route carries the device UUID from BaseInfo, lowercased, as a query
                // value.
                new MDRouters.Builder().build("https://m.shop.example/huiShou?zhkey=" + BaseInfo.getInstance(context).getInfo().getUUID().toLowerCase()).create(context).go();
            }

        }
    }

    class CartsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout llGroupTitle;
        ImageView ivGroupCheck;
        TextView tvGroupTitle;
        TextView tvGroupContent;
        LinearLayout llGroupPrice;
        TextView tvGroupPrice;
        LinearLayout llGroupChose;
        TextView tvGroupChose;
        TextView tvReducePrice;
        TextView tvAddOld;
        RecyclerView mProductLayout;

        TextView tv_unsupported_together_line;
        LinearLayout ll_unsupported_together;
        TextView tv_unsupported_together;
        View dividingLine;
        LinearLayout llRushTitle;
        TextView tvDays;
        TextView tvHours;
        TextView tvMinute;
        TextView tvSecond;

        LinearLayout llChosePackageTitle;
        TextView tvChosePackageTitle;
        TextView tvChosePackageContent;
        LinearLayout llChosePackageLink;
        TextView tvChosePackageLinkText;
        /**
         * Each group row owns its own nested adapter, created once per holder and refilled by
         * bindCarts on every bind.
         */
        ProductViewAdapter mProductViewAdapter;


        public CartsViewHolder(View itemView) {
            super(itemView);
            llGroupTitle = itemView.findViewById(R.id.llGroupTitle);
            ivGroupCheck = itemView.findViewById(R.id.ivGroupCheck);
            tvGroupTitle = itemView.findViewById(R.id.tvGroupTitle);
            tvGroupContent = itemView.findViewById(R.id.tvGroupContent);
            llGroupPrice = itemView.findViewById(R.id.llGroupPrice);
            tvGroupPrice = itemView.findViewById(R.id.tvGroupPrice);
            llGroupChose = itemView.findViewById(R.id.llGroupChoseLink);
            tvGroupChose = itemView.findViewById(R.id.tvGroupChoseLinkText);
            tvReducePrice = itemView.findViewById(R.id.tvReducePrice);
            tvAddOld = itemView.findViewById(R.id.tv_addOld);
            mProductLayout = itemView.findViewById(R.id.ll_product_list);

            tv_unsupported_together_line = itemView.findViewById(R.id.tv_unsupported_together_line);
            ll_unsupported_together = itemView.findViewById(R.id.ll_unsupported_together);
            tv_unsupported_together = itemView.findViewById(R.id.tv_unsupported_together);
            dividingLine = itemView.findViewById(R.id.view_dividingLine);
            llRushTitle = (LinearLayout) itemView.findViewById(R.id.llRushTitle);
            tvDays = (TextView) itemView.findViewById(R.id.tvDays);
            tvHours = (TextView) itemView.findViewById(R.id.tvHours);
            tvMinute = (TextView) itemView.findViewById(R.id.tvMinute);
            tvSecond = (TextView) itemView.findViewById(R.id.tvSecond);

            llChosePackageTitle = (LinearLayout) itemView.findViewById(R.id.llChosePackageTitle);
            tvChosePackageTitle = (TextView) itemView.findViewById(R.id.tvChosePackageTitle);
            tvChosePackageContent = (TextView) itemView.findViewById(R.id.tvChosePackageContent);
            llChosePackageLink = (LinearLayout) itemView.findViewById(R.id.ll_ChosePackageLink);
            tvChosePackageLinkText = (TextView) itemView.findViewById(R.id.tv_ChosePackageLinkText);
            mProductViewAdapter = new ProductViewAdapter();

            ivGroupCheck.setOnClickListener(this);
            llGroupTitle.setOnClickListener(this);
            tvAddOld.setOnClickListener(this);
            // The nested list stacks products vertically inside the group row.
            mProductLayout.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            mProductLayout.setAdapter(mProductViewAdapter);

        }

        @Override
        public void onClick(View v) {
            // Resolved at click time through getAdapterPosition, so the click acts on the row the
            // holder shows now.
            Object bean = cartBeans.get(getAdapterPosition()).getObject();
            if (v.getId() == R.id.ivGroupCheck) {
                BusEvent event = new BusEvent();
                // Management mode toggles the group and all its products and records each with
                // updateCheckState; normal mode does the same through updateState. Only the values
                // 1 and 0 are toggled; for any other checked value nothing changes and the event
                // is posted without content.
                if (editString.equals("完成")) {
                    CartListData.CartBean cartBean = (CartListData.CartBean) bean;
                    if (cartBean.getChecked() == 1) {
                        ivGroupCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
                        cartBean.setChecked(0);
                        for (int i = 0, s = cartBean.getProduct().size(); i < s; i++) {
                            cartBean.getProduct().get(i).setChecked(false);
                            CartCheckedStateRealmOperation.getInstance().updateCheckState(cartBean.getProduct().get(i).getBasketId(), false);
                        }
                        event.setContent("0");
                    } else if (cartBean.getChecked() == 0) {
                        ivGroupCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_true_cart));
                        cartBean.setChecked(1);
                        for (int i = 0, s = cartBean.getProduct().size(); i < s; i++) {
                            cartBean.getProduct().get(i).setChecked(true);
                            CartCheckedStateRealmOperation.getInstance().updateCheckState(cartBean.getProduct().get(i).getBasketId(), true);
                        }
                        event.setContent("1");
                    }
                } else {
                    CartListData.CartBean cartBean = (CartListData.CartBean) bean;
                    if (cartBean.getChecked() == 1) {
                        ivGroupCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
                        cartBean.setChecked(0);
                        for (int i = 0, s = cartBean.getProduct().size(); i < s; i++) {
                            cartBean.getProduct().get(i).setChecked(false);
                            //从选中列表中取出商品需要在本地记录
                            CartCheckedStateRealmOperation.getInstance().updateState(cartBean.getProduct().get(i).getBasketId(), false);
                        }
                        event.setContent("0");
                    } else if (cartBean.getChecked() == 0) {
                        ivGroupCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_true_cart));
                        cartBean.setChecked(1);
                        for (int i = 0, s = cartBean.getProduct().size(); i < s; i++) {
                            cartBean.getProduct().get(i).setChecked(true);
                            //更新商品选中/不选状态
                            CartCheckedStateRealmOperation.getInstance().updateState(cartBean.getProduct().get(i).getBasketId(), true);
                        }
                        event.setContent("1");
                    }
                }
                // Action 1 marks a whole-group check change; the event carries the group bean and
                // "0" or "1" as content.
                event.setAction(1);
                event.setObject(bean);
                BusProvider.getInstance().post(event);
            } else if (v.getId() == R.id.llGroupTitle) {
                CartListData.CartBean cartBean = (CartListData.CartBean) bean;
                // The group title navigates only when the group type has a link.
                if (!Tools.isEmpty(cartBean.getGroupType().getLink())) {
                    new MDRouters.Builder().build(cartBean.getGroupType().getLink()).create(context).go();
                }
            } else if (v.getId() == R.id.tv_addOld) {
                new MDRouters.Builder().build("https://m.shop.example/huiShou?zhkey=" + BaseInfo.getInstance(context).getInfo().getUUID().toLowerCase()).create(context).go();
            }

        }
    }

    class ProductViewAdapter extends RecyclerView.Adapter<CartsProductViewHolder> {

        /**
         * Can be set to null by setProductBeans; getItemCount reports 0 in that case so no row is
         * bound.
         */
        private List<CartListData.CartBean.ProductBean> productBeans = new ArrayList<>();
        private boolean isGroup;
        private int sourceType;

        /**
         * isGroup and sourceType apply to every row in the list and are passed into each bind.
         */
        public void setProductBeans(List<CartListData.CartBean.ProductBean> productBeans, boolean isGroup, int sourceType) {
            this.productBeans = productBeans;
            this.isGroup = isGroup;
            this.sourceType = sourceType;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public CartsProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CartsProductViewHolder(LayoutInflater.from(context).inflate(R.layout.cart_info_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CartsProductViewHolder holder, int position) {
            // Listeners below are set again on each bind and capture this bind's position, so they
            // read productBeans at that index when fired.
            bindCartsProductView(holder, productBeans.get(position), isGroup, sourceType);
            // Gaining focus starts a keyboard observer; when it reports the keyboard closed, the
            // typed count is checked and sent. Losing focus detaches the observer.
            holder.etCount.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    // The count at focus time is kept so that only a real change reaches the
                    // server when the keyboard closes. An empty field falls back to the bean's
                    // count here and counts as 0 on close.
                    final String countText = holder.etCount.getText().toString();
                    final int count = Tools.isEmpty(countText) ? productBeans.get(position).getCount() : Integer.valueOf(countText);
                    CartListData.CartBean.ProductBean bean = productBeans.get(position);
                    observeSoftKeyboard(activity, new OnSoftKeyboardChangeListener() {
                        @Override
                        public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                            if (!visible) {
                                String newCountText = holder.etCount.getText().toString();
                                int newCount = Tools.isEmpty(newCountText) ? 0 : Integer.valueOf(newCountText);
                                // A count below 1, including an empty field, resets the box to "1"
                                // with a toast and sends nothing to the server.
                                if (newCount < 1) {
                                    CustomMsgDialog.showToastDilaog(context, "最少购买1件哦");
                                    holder.etCount.setText("1");
                                } else {
                                    if (count != newCount) {
                                        updateCartCount(bean, "" + newCount, holder.etCount);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    removeGlobalOnLayoutListener(activity);
                }
            });

            holder.ivCheck.setOnClickListener(view -> {

                BusEvent event = new BusEvent();
                // Management mode toggles the bean's isChecked and records it with
                // updateCheckState.
                if (editString.equals("完成")) {
                    if (productBeans.get(position).isChecked()) {
                        holder.ivCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));
                        productBeans.get(position).setChecked(false);
                        CartCheckedStateRealmOperation.getInstance().updateCheckState(productBeans.get(position).getBasketId(), false);
                        event.setContent("0");
                    } else {
                        holder.ivCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_true_cart));
                        productBeans.get(position).setChecked(true);
                        CartCheckedStateRealmOperation.getInstance().updateCheckState(productBeans.get(position).getBasketId(), true);
                        event.setContent("1");
                    }
                } else {

                    // In normal mode the current state is read from the local check-state store by
                    // basket id, not from the bean, and the opposite value is written to both the
                    // bean and the store.
                    if (CartCheckedStateRealmOperation.getInstance().getItem(productBeans.get(position).getBasketId()).isDefaultSelected()) {
                        //从选中列表中取出商品需要在本地记录
                        holder.ivCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_false_cart));

                        productBeans.get(position).setDefaultSelected(false);
                        CartCheckedStateRealmOperation.getInstance().updateState(productBeans.get(position).getBasketId(), false);
                        event.setContent("0");
                    } else {
                        //更新商品选中/不选状态
                        holder.ivCheck.setImageBitmap(UITools.readBitMap(context, R.mipmap.icon_check_true_cart));
                        productBeans.get(position).setDefaultSelected(true);
                        CartCheckedStateRealmOperation.getInstance().updateState(productBeans.get(position).getBasketId(), true);
                        event.setContent("1");
                    }
                }

                // Action 0 marks a single-product check change; the event carries the product bean
                // and "0" or "1".
                event.setAction(0);
                event.setObject(productBeans.get(position));
                BusProvider.getInstance().post(event);
            });

            holder.cart_star.setOnClickListener(v -> {
                // Collecting goes through a login check and the request is sent only when the user
                // is logged in.
                BaseInfo.getInstance(context).checkLogin().subscribe(isLogin -> {
                    if (isLogin) {
                        cartPresenter.batchCollect(context, productBeans.get(position).getBasketId() + "");
                    }
                });
            });

            holder.cart_trash.setOnClickListener(v -> cartPresenter.requestRemoveCartProducts(context, productBeans.get(position).getBasketId() + ""));
            holder.ivMinus.setOnClickListener(v -> {
                if (!productBeans.get(position).isCanEditCount()) {
                    CustomMsgDialog.showToastWithoutWordCount(context, "该商品暂不支持修改数量");
                    return;
                }
                // Minus and plus work from the text now in the box rather than the bean count, so
                // an unsaved edit is the base for the step.
                int count = Integer.parseInt(holder.etCount.getText().toString());
                // At 1 or below only a toast shows; the server never receives a count under 1 from
                // this button.
                if (count <= 1) {
                    CustomMsgDialog.showToastWithoutWordCount(context, "最少购买1件哦");

                } else {
                    updateCartCount(productBeans.get(position), "" + (count - 1), holder.etCount);
                }
            });
            holder.ivAdd.setOnClickListener(v -> {
                if (!productBeans.get(position).isCanEditCount()) {
                    CustomMsgDialog.showToastWithoutWordCount(context, "该商品暂不支持修改数量");
                    return;
                }
                int count = Integer.parseInt(holder.etCount.getText().toString());
                updateCartCount(productBeans.get(position), "" + (count + 1), holder.etCount);
            });

            holder.llSevenDay.setOnClickListener(v -> new MDRouters.Builder().build(productBeans.get(position).getSevenDaysReturn().getUrl()).create(context).go());
            holder.llItemProduct.setOnClickListener(v -> {
                new MDRouters.Builder().build(productBeans.get(position).getDetailLink()).create(context).go();
            });
            holder.sw_productContent.setOnClickListener(v -> {
                new MDRouters.Builder().build(productBeans.get(position).getDetailLink()).create(context).go();
            });
            // Long-press on either product area asks for confirmation and removes the product by
            // basket id; returning false lets the long-press go on to other handlers.
            holder.llItemProduct.setOnLongClickListener(v -> {
                UITools.showMsgAndClick(context, "温馨提示", "您确定要删除该商品吗？", "是", "否", false, (dialog1, id) -> {
                    cartPresenter.requestRemoveCartProducts(context, productBeans.get(position).getBasketId() + "");
                }, null);
                return false;
            });
            holder.sw_productContent.setOnLongClickListener(v -> {
                UITools.showMsgAndClick(context, "温馨提示", "您确定要删除该商品吗？", "是", "否", false, (dialog1, id) -> {
                    cartPresenter.requestRemoveCartProducts(context, productBeans.get(position).getBasketId() + "");
                }, null);
                return false;
            });


        }

        @Override
        public int getItemCount() {
            if (productBeans != null && productBeans.size() > 0) {
                return productBeans.size();
            } else {
                return 0;
            }
        }
    }

    public class CartsRecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title;
        TextView tv_price;
        ImageView iv_cover;
        ImageView iv_addcart;

        public CartsRecommendViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
            iv_addcart = (ImageView) itemView.findViewById(R.id.iv_addcart);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_cover.getLayoutParams();
            // The cover is sized to half the screen width after 25dp of margins, and made square:
            // on a 1080px screen at density 3 that is (1080 − 75) / 2 = 502px.
            layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels - UITools.dip2px(context, 25)) / 2;
            layoutParams.height = layoutParams.width;
            iv_cover.setLayoutParams(layoutParams);

            iv_addcart.setOnClickListener(this);
            itemView.findViewById(R.id.llItemRecommend).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            final Object object = cartBeans.get(getAdapterPosition()).getObject();
            if (id == R.id.iv_addcart) {
                final CartListData.RecommendBean.ListBean bean = (CartListData.RecommendBean.ListBean) object;
                // Several SKUs open the chooser dialog; a single SKU is added straight away with
                // count 1 and no dialog to dismiss.
                if (bean.getSku().size() > 1) {
                    showChoseAddCartDialog(bean);
                } else {
                    cartPresenter.addProductToCart(context, bean.getSku().get(0).getPpid(), 1, null);
                }

            } else if (id == R.id.llItemRecommend) {
                //跳转详情
                CartListData.RecommendBean.ListBean bean = (CartListData.RecommendBean.ListBean) object;
                // Detail navigation uses the first SKU's ppid, image, name and price.
                RoutersUtil.showProductDetail(context, bean.getSku().get(0).getPpid() + "", bean.getSku().get(0).getImagePath(), bean.getSku().get(0).getName(), bean.getSku().get(0).getPrice() + "", "");

            }
        }
    }

    public class RecommendTitleViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTitle;

        public RecommendTitleViewHolder(View itemView) {
            super(itemView);
            ivTitle = itemView.findViewById(R.id.ivTitle);
        }
    }


    class CartsProductViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCheck;
        RCImageView ivPic;
        TextView tvName;
        TextView tvPrice;
        TextView tvMinusPrice;
        TextView ivMinus;
        EditText etCount;
        TextView ivAdd;
        LinearLayout llPackingContent;
        LinearLayout llTejia;
        TextView tvTejiaText;
        LinearLayout llBaozhuang;
        LinearLayout llZengpin;
        LinearLayout llFuwu;
        LinearLayout llServiceList;
        LinearLayout llZenpinList;
        LinearLayout llSevenDay;
        ImageView ivSevenDay;
        TextView tvSevenDay;
        LinearLayout llViewMore;
        TextView tvViewMore;
        SwipeLayout swipeLayout;
        TextView cart_star;
        TextView cart_trash;
        TextView tvhuishouTip;
        LinearLayout ll_edit;
        View line;
        LinearLayout llItemProduct;
        LinearLayout sw_productContent;
        TextView onlyShowCountText;
        LinearLayout llSpec;
        TextView tvSpec;
        TextView tvSpecHint;
        ImageView ivSpec;
        LinearLayout llSaveMoney;
        TextView tvSaveMoneyLeft;
        TextView tvSaveMoneyRight;
        TextView tvRushTip;
        TextView tvDepreciateInfo;

        public CartsProductViewHolder(View itemView) {
            super(itemView);
            ivCheck = (ImageView) itemView.findViewById(R.id.ivCheck);
            ivPic = (RCImageView) itemView.findViewById(R.id.ivPic);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvMinusPrice = (TextView) itemView.findViewById(R.id.tvMinusPrice);
            ivMinus = (TextView) itemView.findViewById(R.id.ivMinus);
            etCount = (EditText) itemView.findViewById(R.id.etCount);
            ivAdd = (TextView) itemView.findViewById(R.id.ivAdd);
            llPackingContent = (LinearLayout) itemView.findViewById(R.id.ll_packing_content);

            llTejia = (LinearLayout) itemView.findViewById(R.id.llTejia);
            tvTejiaText = (TextView) itemView.findViewById(R.id.tvTejiaText);
            llBaozhuang = (LinearLayout) itemView.findViewById(R.id.llBaozhuang);
            llZengpin = (LinearLayout) itemView.findViewById(R.id.llZengpin);
            llFuwu = (LinearLayout) itemView.findViewById(R.id.llService);
            llServiceList = (LinearLayout) itemView.findViewById(R.id.llServiceList);
            llZenpinList = (LinearLayout) itemView.findViewById(R.id.llZenpinList);
            llSevenDay = (LinearLayout) itemView.findViewById(R.id.llSevenDay);
            ivSevenDay = (ImageView) itemView.findViewById(R.id.ivSevenDay);
            tvSevenDay = (TextView) itemView.findViewById(R.id.tvSevenDay);
            llViewMore = (LinearLayout) itemView.findViewById(R.id.ll_viewMore);
            tvViewMore = (TextView) itemView.findViewById(R.id.tv_viewMore);
            swipeLayout = itemView.findViewById(R.id.swipelayout);
            cart_star = itemView.findViewById(R.id.cart_star);
            cart_trash = itemView.findViewById(R.id.cart_trash);
            tvhuishouTip = itemView.findViewById(R.id.tvhuishouTip);
            ll_edit = itemView.findViewById(R.id.ll_edit);
            line = itemView.findViewById(R.id.line);
            // PullOut shows the star and trash actions sliding out beside the row when it is
            // swiped.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            llItemProduct = (LinearLayout) itemView.findViewById(R.id.llItemProduct);
            sw_productContent = (LinearLayout) itemView.findViewById(R.id.sw_productContent);

            onlyShowCountText = itemView.findViewById(R.id.tv_only_show_count);
            llSpec = itemView.findViewById(R.id.ll_spec);
            tvSpec = itemView.findViewById(R.id.tv_spec);
            tvSpecHint = itemView.findViewById(R.id.tv_spec_hint);
            ivSpec = itemView.findViewById(R.id.iv_spec);

            llSaveMoney = (LinearLayout) itemView.findViewById(R.id.llSaveMoney);
            tvSaveMoneyLeft = (TextView) itemView.findViewById(R.id.tvSaveMoneyLeft);
            tvSaveMoneyRight = (TextView) itemView.findViewById(R.id.tvSaveMoneyRight);
            tvRushTip = (TextView) itemView.findViewById(R.id.tvRushTip);
            tvDepreciateInfo = itemView.findViewById(R.id.tvDepreciateInfo);

        }
    }

    /**
     * Builds and immediately shows a bottom-anchored dialog of the given size around the view; the
     * caller keeps it to dismiss later or to hand to the presenter.
     */
    public MDCoustomDialog createMDDialog(int height, int width, View view) {
        MDCoustomDialog mdCoustomDialog = new MDCoustomDialog(context);
        mdCoustomDialog.setBackgroundColor(Color.TRANSPARENT);
        mdCoustomDialog.setCustomView(view);
        mdCoustomDialog.setWindowAnimations(R.style.ProductDetailDialogAnimation);
        mdCoustomDialog.setDialog_height(height);
        mdCoustomDialog.setDialog_width(width);
        mdCoustomDialog.setGravity(Gravity.BOTTOM);
        mdCoustomDialog.create();
        mdCoustomDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        mdCoustomDialog.show();
        return mdCoustomDialog;
    }

    /**
     * Receives packing cancels from the extras block; set through setCartInfoListener.
     */
    public CartInfoListener mCartInfoListener;

    /**
     * The count arrives as a string and is parsed back to an int; the bean's current count and the
     * EditText are passed along with it to the presenter.
     */
    private void updateCartCount(CartListData.CartBean.ProductBean bean, String count, EditText editText) {
        cartPresenter.requestUpdateCarNum(context, bean.getBasketId(), Integer.parseInt(count), bean.getSourceType(), editText,bean.getCount());
    }

    /**
     * Index of the SKU chosen in the add-to-cart dialog; reset to 0 each time the dialog opens to
     * match the first tag being preselected.
     */
    int selectPosition = 0;

    /**
     * Shows a bottom dialog for a recommendation with several SKUs: tags pick the SKU, the count
     * buttons change the quantity, and the confirm button adds the chosen SKU at that quantity,
     * passing the dialog along so the presenter can close it.
     */
    private void showChoseAddCartDialog(CartListData.RecommendBean.ListBean bean) {
        selectPosition = 0;
        View view = layoutInflater.inflate(R.layout.dialog_chose_productparam, null);
        ImageView img = view.findViewById(R.id.img);
        TextView name = view.findViewById(R.id.name);
        TextView price = view.findViewById(R.id.price);
        TextView ppid = view.findViewById(R.id.ppid);
        TextView count_reduce = view.findViewById(R.id.count_reduce);
        TextView count = view.findViewById(R.id.count);
        TextView count_add = view.findViewById(R.id.count_add);
        TextView tv_color = view.findViewById(R.id.tv_color);
        ImageView close = view.findViewById(R.id.close);
        TextView deal = view.findViewById(R.id.deal);
        view.findViewById(R.id.base_layout).setBackground(context.getResources().getDrawable(R.drawable.bg_bottom_dialog_corner));

        //减少数量
        count_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int thisCount = Integer.parseInt(count.getText().toString());
                // The count cannot drop below 1; the plus button has no upper bound here.
                if (thisCount == 1) {
                    CustomMsgDialog.showToastDilaog(context, "最小为1件");
                    return;
                }
                count.setText((thisCount - 1) + "");
            }
        });
        //增加数量
        count_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int thisCount = Integer.parseInt(count.getText().toString());
                count.setText((thisCount + 1) + "");
            }
        });

        // Header fields start from the first SKU, matching the tag preselected at index 0.
        AsynImageUtil.display(bean.getSku().get(0).getImagePath(), img);
        name.setText(bean.getName());
        price.setText("¥" + PririlixTools.formatPrice(bean.getSku().get(0).getPrice()));
        ppid.setText("商品编号：" + bean.getSku().get(0).getPpid());

        TagFlowLayout tflColor = view.findViewById(R.id.tflColor);
        if (bean.getSku() != null && bean.getSku().size() > 0) {

            tv_color.setVisibility(View.VISIBLE);
            tflColor.setVisibility(View.VISIBLE);
            TagAdapter<CartListData.RecommendBean.ListBean.SkuBean> tagAdapter = new TagAdapter<CartListData.RecommendBean.ListBean.SkuBean>(bean.getSku()) {
                @Override
                public View getView(FlowLayout parent, int position, CartListData.RecommendBean.ListBean.SkuBean skuBean) {
                    TextView tvColor = (TextView) layoutInflater.inflate(R.layout.item_servicesetail, tflColor, false);
                    tvColor.setText(skuBean.getName());
                    return tvColor;
                }
            };
            tflColor.setAdapter(tagAdapter);
            tagAdapter.setSelectedList(0);
            tflColor.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // A tag tap moves price, ppid and image to that SKU and records its index for
                    // the confirm button.
                    price.setText("¥" + PririlixTools.formatPrice(bean.getSku().get(position).getPrice()));
                    ppid.setText("商品编号：" + bean.getSku().get(position).getPpid());
                    AsynImageUtil.display(bean.getSku().get(position).getImagePath(), img);
                    selectPosition = position;
                    return false;
                }
            });
        } else {

            tv_color.setVisibility(View.GONE);
            tflColor.setVisibility(View.GONE);
        }

        // Dialog height is three quarters of the screen height at full width: a 2400px tall screen
        // gives 1800px.
        MDCoustomDialog choseDialog = createMDDialog(context.getResources().getDisplayMetrics().heightPixels * 3 / 4, context.getResources().getDisplayMetrics().widthPixels, view);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseDialog.dismiss();

            }
        });

        deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int countInt = Integer.parseInt(count.getText().toString());
                // Reads the quantity from the count field at confirm time and adds the SKU at
                // selectPosition.
                cartPresenter.addProductToCart(context, bean.getSku().get(selectPosition).getPpid(), countInt, choseDialog);
            }
        });

    }

    public void setCartInfoListener(CartInfoListener listener) {
        this.mCartInfoListener = listener;
    }


    public interface CartInfoListener {
        void onCommitPackingEvent(CommitPackingEntity entity);

        void onCommitSerciceEvent(CommitServiceEntity entity);
    }

    /**
     * Fields default to empty strings; the cancel path fills only act, basketId and packingId.
     */
    public class CommitPackingEntity {
        public String act = "";
        public String basketId = "";
        public String packingId = "";
        public String greetingCardFrom = "";
        public String greetingCardTo = "";
        public String greetingCardContent = "";
    }

    public class CommitServiceEntity {
        public String act;
        public String basketId = "";
        public String serviceId = "";
    }

    /**
     * 监听软键盘的弹出与收起
     */
    public void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
        // Keyboard state is inferred from how much of the decor view's height the visible frame
        // loses; the status bar height is taken once and subtracted from every measurement.
        final View decorView = activity.getWindow().getDecorView();
        final int statusHeight = Tools.getStatusBarHeight(activity);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Per-observer state: whether the keyboard is currently treated as shown, whether a
            // navigation bar is counted, the last keyboard height and the navigation bar height.
            private boolean isShowKeyboard;
            private boolean isVKeyMap;
            // 之前键盘的高度
            private int keyboardHeight;
            private int vKeyHeight = 0;

            @Override
            public void onGlobalLayout() {
                // The field is set only when the callback first runs, so an observer that never
                // received a layout pass cannot be removed through it.
                onGlobalLayoutListener = this;
                Rect rect = new Rect();
                // 获取根视图在窗口的可见区域
                decorView.getWindowVisibleDisplayFrame(rect);
                // 获取根视图在屏幕上的显示高度
                int rootInvisibleHeight = decorView.getRootView().getHeight();
                int rootInvisibleWidth = decorView.getRootView().getWidth();
                // The gap below the visible frame is counted as a navigation bar when it is under
                // a quarter of the root height; a larger gap is taken as the keyboard and leaves
                // the stored bar height unchanged.
                int vKeyHeight = rootInvisibleHeight - rect.bottom;
                int minCriticalValue = rootInvisibleHeight / 4;
                if (vKeyHeight < minCriticalValue) {
                    isVKeyMap = true;
                    this.vKeyHeight = rootInvisibleHeight - rect.bottom;
                } else if (rootInvisibleHeight - rect.bottom == 0) {
                    this.vKeyHeight = 0;
                    isVKeyMap = false;
                }
                // Example: root 2000px, visible frame 60 to 1200, status bar 60, no bar: the
                // difference is 860, the total is 800, which is above 500, so the keyboard height
                // is 800.
                int diffHeight = rootInvisibleHeight - (rect.bottom
                        - rect.top);
                int totalHeight = diffHeight - statusHeight;
                // The stored height updates only when it changes and clears the quarter-height
                // threshold; with a navigation bar counted, the bar's height is taken off.
                if (keyboardHeight != totalHeight && totalHeight > minCriticalValue) {
                    if (isVKeyMap) {
                        keyboardHeight = totalHeight - this.vKeyHeight;
                    } else {
                        keyboardHeight = totalHeight;
                    }
                }
                Log.i("ContentValues", rootInvisibleWidth - (rect.right - rect.left)
                        + "onGlobalLayout: keyboardHeight-------" + keyboardHeight);

                // Each state change fires the listener once: it reports shown when the total rises
                // past the status bar (and past the threshold when a bar is counted), and hidden
                // when it falls back to the status bar plus bar height. Example: frame 60 to 2000
                // gives a total of 0, which reports the keyboard hidden.
                if (isVKeyMap) {
                    if (isShowKeyboard) {
                        if (totalHeight <= statusHeight + this.vKeyHeight) {
                            isShowKeyboard = false;
                            listener.onSoftKeyBoardChange(keyboardHeight, false);
                        }
                    } else {
                        if (totalHeight > statusHeight && totalHeight > minCriticalValue) {
                            isShowKeyboard = true;
                            listener.onSoftKeyBoardChange(keyboardHeight, true);
                        }
                    }
                } else {
                    if (isShowKeyboard) {
                        if (totalHeight <= statusHeight) {
                            isShowKeyboard = false;
                            listener.onSoftKeyBoardChange(keyboardHeight, false);
                        }
                    } else {
                        if (totalHeight > statusHeight) {
                            isShowKeyboard = true;
                            listener.onSoftKeyBoardChange(keyboardHeight, true);
                        }
                    }
                }
            }
        });
    }


    /**
     * Before API 16 the removal method carried the older name; both detach the stored observer
     * from the decor view's tree.
     */
    public void removeGlobalOnLayoutListener(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        if (onGlobalLayoutListener != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
            } else {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }

    }

    public interface OnSoftKeyboardChangeListener {
        void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
    }

    public class ADViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAd;

        public ADViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAd = itemView.findViewById(R.id.iv_cart_ad);
            int width = context.getResources().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivAd.getLayoutParams();
            // Banner height is (screen width − 24dp) × 0.28869: on a 1080px screen at density 3
            // that is 1008 × 0.28869 ≈ 291px.
            int pad = UITools.dip2px(context, 24);
            params.height = (int) ((width - pad) * 0.28869);
        }

    }

    public class InvalidViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvClean;
        RecyclerView rvList;
        InvalidProductAdapter adapter;

        public InvalidViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_invalid_title);
            tvClean = itemView.findViewById(R.id.tv_invalid_clean);
            rvList = itemView.findViewById(R.id.rv_invalid);
            // Each invalid group row has its own nested adapter; bindInvalidLayout refills it with
            // the group's products.
            adapter = new InvalidProductAdapter();
            rvList.setAdapter(adapter);
            rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        }
    }

    class InvalidProductAdapter extends RecyclerView.Adapter<InvalidProductAdapter.InvalidProductViewHolder> {
        private List<CartListData.CartBean.ProductBean> invalidList = new ArrayList<>();

        public void setProductBeanList(List<CartListData.CartBean.ProductBean> beanList) {
            this.invalidList = beanList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public InvalidProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InvalidProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_invalid, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull InvalidProductViewHolder holder, int position) {
            bindInvalidProductView(holder, invalidList.get(position));
        }

        @Override
        public int getItemCount() {
            return invalidList.size();
        }

        public class InvalidProductViewHolder extends RecyclerView.ViewHolder {
            RCImageView ivpic;
            ImageView ivDelete;
            TextView tvName;
            RelativeLayout rlItemProduct;
            LinearLayout llSpec;
            TextView tvSpec;
            TextView tvSpecHint;
            ImageView ivSpec;
            SwipeLayout swipeLayout;
            TextView cart_trash;
            LinearLayout llSaveMoney;
            TextView tvSaveMoneyLeft;
            TextView tvSaveMoneyRight;
            TextView tvRushTip;
            TextView tvInvalidState;

            public InvalidProductViewHolder(@NonNull View itemView) {
                super(itemView);
                ivpic = itemView.findViewById(R.id.ivPic);
                ivDelete = itemView.findViewById(R.id.ivdelete);
                tvName = itemView.findViewById(R.id.tvName);
                rlItemProduct = itemView.findViewById(R.id.llItemProduct);
                llSpec = itemView.findViewById(R.id.ll_spec);
                tvSpec = itemView.findViewById(R.id.tv_spec);
                tvSpecHint = itemView.findViewById(R.id.tv_spec_hint);
                ivSpec = itemView.findViewById(R.id.iv_spec);
                swipeLayout = itemView.findViewById(R.id.swipelayout);
                cart_trash = itemView.findViewById(R.id.cart_trash);
                swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

                llSaveMoney = itemView.findViewById(R.id.llSaveMoney);
                tvSaveMoneyLeft = itemView.findViewById(R.id.tvSaveMoneyLeft);
                tvSaveMoneyRight = itemView.findViewById(R.id.tvSaveMoneyRight);
                tvRushTip = itemView.findViewById(R.id.tvRushTip);
                tvInvalidState = itemView.findViewById(R.id.tv_invalidState);

                // Trash and row clicks read the product by the holder's current position, so they
                // act on the row shown at click time.
                cart_trash.setOnClickListener(v ->
                        cartPresenter.requestRemoveCartProducts(context, invalidList.get(getAdapterPosition()).getBasketId() + ""));

                rlItemProduct.setOnClickListener(v -> {
                    CartListData.CartBean.ProductBean bean = invalidList.get(getAdapterPosition());
                    new MDRouters.Builder().build(bean.getDetailLink()).create(context).go();
                });
            }
        }
    }

}
