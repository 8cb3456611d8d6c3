/*
 * Binds product search results into RecyclerView rows that switch between a linear row and a
 * two-column grid cell, filling each row's image, name, price, tags, stock, rank, installment and
 * rating views from a PorductListEntity. bindItemData lays out and fills a row and hands price
 * display down the chain setProductPriceAndTag, setProductPriceArea, setProductPriceText, and the
 * alternate-condition price links to setOtherTypeTag and addOtherTypeTag. The search type string
 * decides which parts appear, and with type "3" each row also gets a compare toggle. Selected
 * compare ids are kept in mSelectedIds and written to the contrast_lpids cookie on every toggle.
 * setData reloads them from that cookie before replacing the list, so the checked flags carry over
 * to a new result set, and the CallBack is given the selected count so the host can drive its
 * compare bar.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.HintTag;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.util.RoutersUtil;
import com.ch999.jiujibase.util.StrokeBackgroundSpan;
import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.util.CenterAlignImageSpan;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * View type 1 is the linear row and view type 2 is the grid cell. determineViewType chooses
 * between them from the base class layout mode, and preSetUp maps the same two numbers to their
 * layouts.
 */
public class SearchListAdapter extends RecyclerViewAdapterCommon<ProducListSearchEntity.ProductBean.PorductListEntity>{

    private Context mContext;
    /**
     * Read once in the constructor. All grid image sizes and corner badge sizes are derived from
     * this pixel width.
     */
    private int mScreenWidth;
    /**
     * Compared only against the literal strings "1", "2" and "3". A change through setSearchType
     * affects rows bound afterwards and the next setData.
     */
    private String mSearchType;
    private CallBack mCallBack;
    /**
     * Holds compare selections keyed by product id. The Integer value is the map size at insertion
     * and is never read back. Only the keys and their insertion order matter, because
     * getSelectedItems uses that order to build the cookie value.
     */
    private LinkedHashMap<String, Integer> mSelectedIds = new LinkedHashMap<>();

    /**
     * callBack is dereferenced without a null check in setData and in the compare click handler,
     * so it must be non-null.
     */
    public SearchListAdapter(Context context, String searchType, CallBack callBack){
        this.mContext = context;
        this.mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.mSearchType = searchType;
        this.mCallBack = callBack;
    }

    /**
     * Only stores the value. Rows already on screen keep their current state until they are bound
     * again.
     */
    public void setSearchType(String searchType){
        this.mSearchType = searchType;
    }

    @Override
    protected void preSetUp() {
        // These numbers must match what determineViewType returns, or the base class cannot find a
        // layout for a view type.
        putLayoutResIntoMap(1, R.layout.item_product_search_list_linear);
        putLayoutResIntoMap(2, R.layout.item_product_search_list_grid);
    }

    /**
     * Runs on every bind, including rebinding of recycled holders. For that reason most optional
     * views are explicitly set to VISIBLE or GONE in both branches, and dynamic containers are
     * cleared before children are added.
     */
    @Override
    protected void bindItemData(RecyclerViewHolderCommon holder, ProducListSearchEntity.ProductBean.PorductListEntity data, int position) {
        ImageView imgView = holder.getComponentView(R.id.product_image);
        ImageView promotionImg = holder.getComponentView(R.id.product_promotion_image);
        TextView productName = holder.getComponentView(R.id.product_name);
        TextView productStatus = holder.getComponentView(R.id.tv_product_status);
        TextView evaluate = holder.getComponentView(R.id.evaluate);
        TextView consult = holder.getComponentView(R.id.consult);
        TextView isAppPrice = holder.getComponentView(R.id.tv_isAppPrice);
        LinearLayout rankLayout = holder.getComponentView(R.id.llRank);
        TextView tvRank =holder.getComponentView(R.id.rank);
        TextView productPrice = holder.getComponentView(R.id.product_price);
        FlowLayout listPriceTag=holder.getComponentView(R.id.list_price_and_tag);
        FlowLayout listDiscountTagFL = holder.getComponentView(R.id.list_discount_tag);
        // The cast works because RecyclerView's item LayoutParams extends MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        int margin = UITools.dip2px(mContext, 10);

        if (getLayoutMode() == MODE_LAYOUT_GRID) {
            int margin2 = UITools.dip2px(mContext, 2.5f);
            // Worked example at density 2, where margin is 20px and margin2 is 5px. Position 0
            // gets top 10, left 20, right 5. Position 1 gets top 10, left 5, right 20. Position 2
            // and later get top 5. The outer edges get 10dp and the two inner edges together get
            // 5dp.
            layoutParams.topMargin = position < 2 ? margin / 2 : margin2;
            layoutParams.leftMargin = position % 2 == 0 ? margin : margin2;
            layoutParams.rightMargin = position % 2 == 1 ? margin : margin2;

            ViewGroup.MarginLayoutParams imgLayoutParams = (ViewGroup.MarginLayoutParams) imgView.getLayoutParams();
            // Square image cell. With a 1080px screen at density 2 this gives 540 - 20 + 5 = 525px
            // on each side.
            imgLayoutParams.width = mScreenWidth / 2 - margin + margin2;
            imgLayoutParams.height = imgLayoutParams.width;
            imgView.setLayoutParams(imgLayoutParams);
        } else {
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;

            ViewGroup.MarginLayoutParams imgLayoutParams = (ViewGroup.MarginLayoutParams) imgView.getLayoutParams();
            // In linear mode the square image takes about 34.7% of the screen width, so a 1080px
            // screen gives 374px.
            imgLayoutParams.width = (int) (0.34722 * mScreenWidth);
            imgLayoutParams.height = imgLayoutParams.width;
            imgView.setLayoutParams(imgLayoutParams);
        }

        // The name is set by precedence. A name tag wins, then a plain name when there is no
        // promotion image, and otherwise a name that waits for the promotion image to load. When a
        // name tag exists, the promotion image is ignored here.
        if (!Tools.isEmpty(data.getNameTag())) {
            String str = data.getNameTag() + data.getName();
            SpannableString spanString = new SpannableString(str);
            int len = data.getNameTag().length();
            StrokeBackgroundSpan span = new StrokeBackgroundSpan(mContext, 10, 5, 5,
                    1f, mContext.getResources().getColor(R.color.es_red1), 0.5f, 8);
            // The span covers only the first len characters, so the outlined style applies to the
            // tag text and not to the product name after it.
            spanString.setSpan(span, 0, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            productName.setText(spanString);
        } else if (Tools.isEmpty(data.getPromotionImage())) {
            productName.setText(data.getName());
        } else {
            AsynImageUtil.getDrawable(data.getPromotionImage(), new AsynImageUtil.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The five-letter word "image" is a placeholder that the image span at 0..5
                    // replaces. The following space separates the picture from the name.
                    String str = "image " + data.getName();
                    SpannableString spanString = new SpannableString(str);
                    int textSize = (int) productName.getTextSize();
                    // The picture is scaled to twice the text size wide and one text size high. A
                    // 42px font gives an 84x42 bitmap.
                    resource.setBounds(0, 0, textSize * 2, textSize);
                    spanString.setSpan(new CenterAlignImageSpan(resource), 0, 5, 1);
                    productName.setText(spanString);
                }
            });
        }
        // Shows the default_log mipmap until the product image loads, or when it fails to load.
        AsynImageUtil.display(data.getImagePath(), imgView, R.mipmap.default_log);
        if (data.getProductAd() == null || data.getProductAd().isEmpty()) {
            promotionImg.setVisibility(View.GONE);
        } else {
            promotionImg.setVisibility(View.VISIBLE);
            // The corner badge is 27% of the image width. In grid mode the width is computed as
            // (screen - 15dp) / 2, so a 1080px screen at density 2 gives 525 and a 141px badge. In
            // linear mode it uses the image view's measured width.
            double widthLong = getLayoutMode() == MODE_LAYOUT_GRID ? (mScreenWidth - UITools.dip2px(mContext, 15)) / 2f : imgView.getMeasuredWidth();
            int width = (int) (widthLong * 0.27);
            Logs.Error("width:" + width);
            RelativeLayout.LayoutParams cornerParams = new RelativeLayout.LayoutParams(width, width);
            // Only the first non-empty corner is used, in the order upper-left, upper-right, then
            // right. The right-corner case also gets a 10dp right margin.
            if (!Tools.isEmpty(data.getProductAd().getUpperLeftCorner())) {
                cornerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                AsynImageUtil.display(data.getProductAd().getUpperLeftCorner(), promotionImg);
            } else if (!Tools.isEmpty(data.getProductAd().getUpperRightCorner())) {
                cornerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                AsynImageUtil.display(data.getProductAd().getUpperRightCorner(), promotionImg);
            } else if (!Tools.isEmpty(data.getProductAd().getRightCorner())) {
                cornerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                AsynImageUtil.display(data.getProductAd().getRightCorner(), promotionImg);
                cornerParams.rightMargin = UITools.dip2px(mContext, 10);
            }
            AsynImageUtil.display(data.getPromotionImage2(), promotionImg);
            promotionImg.setLayoutParams(cornerParams);
        }

        if (data.getProductStatus() == null || Tools.isEmpty(data.getProductStatus().getText())) {
            productStatus.setVisibility(View.GONE);
        } else {
            // Color.parseColor needs "#AARRGGBB". The alpha fraction is scaled to 0–255 and its
            // hex string is placed in front of the status colour digits, with that colour's own
            // '#' stripped.
            String alpha = "#" + PririlixTools.intToHex((int) (255.0 * data.getProductStatus().getAlpha()));
            productStatus.setVisibility(View.VISIBLE);
            productStatus.setBackgroundColor(Color.parseColor(alpha + data.getProductStatus().getColor().replace("#", "")));
            productStatus.setText(data.getProductStatus().getText());
        }

        // 这里统一处理了一下商品价格和优惠券
        setProductPriceAndTag(productPrice, listPriceTag,data);

        //设置折扣标签
        listDiscountTagFL.removeAllViews();
        // removeAllViews runs first on every bind, so a recycled row does not pile up the previous
        // product's discount tags.
        if (data.getDiscountTags() != null && data.getDiscountTags().size() > 0) {
            listDiscountTagFL.setVisibility(View.VISIBLE);
            PririlixUITools.addPriceTag(mContext, data.getDiscountTags(), listDiscountTagFL, ViewGroup.LayoutParams.WRAP_CONTENT,
                    10, 10, 10, 1, 2, 5, 3);
        } else {
            listDiscountTagFL.setVisibility(View.GONE);
        }
        TextView byStage = holder.getComponentView(R.id.by_stage);
        TextView tvStageInfo =holder.getComponentView(R.id.stage_info);
        List<String> tag = data.getTag();
        LinearLayout productTag =holder.getComponentView(R.id.product_tag);
        // Each tag string becomes a chip inflated from view_tag with the same light grey fill and
        // stroke. Tapping anywhere on the tag strip opens the product detail with the row's data.
        if (tag != null && tag.size() > 0) {
            productTag.setVisibility(View.VISIBLE);
            productTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoutersUtil.showProductDetail(mContext, data.getPpid(), data.getImagePath(), data.getName(), data.getPrice(), data.getProfile());
                }
            });
            // Cleared before the loop because this holder may already carry chips from an earlier
            // product.
            productTag.removeAllViews();
            for (String itemTag : tag) {
                View detailTagView = LayoutInflater.from(mContext).inflate(R.layout.view_tag, null);
                TextView tvTag = detailTagView.findViewById(R.id.tv_tag);
                int color = Color.parseColor("#f5f5f5");
                int bg = Color.parseColor("#f5f5f5");
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(bg);
                gd.setCornerRadius(100);
                gd.setStroke(1, color);
                tvTag.setBackground(gd);
                tvTag.setText(itemTag);
                productTag.addView(detailTagView);
            }
            // The app price badge is checked only inside the non-empty tag branch. It is inserted
            // at index 0, so it appears before the tag chips.
            if(data.isHasAppPrice()){
                isAppPrice.setVisibility(View.VISIBLE);
                int color = Color.parseColor("#F9D5D5");
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(color);
                gd.setCornerRadius(5);
                isAppPrice.setBackground(gd);
                isAppPrice.setOnClickListener(v -> {
                    RoutersUtil.showProductDetail(mContext, data.getPpid(), data.getImagePath(), data.getName(), data.getPrice(), data.getProfile());
                });
                productTag.addView(isAppPrice,0);
            }
        } else {
            productTag.setVisibility(View.GONE);
        }
        // Installment text is shown only for search type "1", and only when that text is
        // non-empty.
        if (!TextUtils.isEmpty(data.getInstallment()) && "1".equals(mSearchType)) {

            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(UITools.dip2px(mContext, 100));
            drawable.setColor(mContext.getResources().getColor(R.color.es_red1));
            byStage.setBackgroundDrawable(drawable);
            byStage.setTextColor(mContext.getResources().getColor(R.color.es_w));
            byStage.setTextColor(mContext.getResources().getColor(R.color.es_red1));
            byStage.setBackground(mContext.getResources().getDrawable(R.drawable.cornerbg_red));
            byStage.setVisibility(View.VISIBLE);
            tvStageInfo.setVisibility(View.VISIBLE);
            tvStageInfo.setText(data.getInstallment());
        } else {
            byStage.setVisibility(View.GONE);
            tvStageInfo.setVisibility(View.GONE);
        }
        // The rank row is shown only when rank data exists and reports has(). Tapping it routes to
        // the rank's link.
        if(data.getRankBean()!=null&&data.getRankBean().isHas()){
            rankLayout.setVisibility(View.VISIBLE);
            tvRank.setText(data.getRankBean().getText());
            rankLayout.setOnClickListener(v -> {
                new MDRouters.Builder().build(data.getRankBean().getLink()).create(mContext).go();
            });
        }else{
            rankLayout.setVisibility(View.GONE);
        }



        TextView storeName=holder.getComponentView(R.id.tv_stock_name);
        TextView ershou=holder.getComponentView(R.id.ershou);
        TextView bargain=holder.getComponentView(R.id.bargain) ;

        CheckedTextView btnContrast = holder.getComponentView(R.id.btn_contrast);
        // One drawable instance with 12dp bounds serves as the trailing arrow for both price-link
        // views.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_right_arrow_black);
        int size = UITools.dip2px(mContext, 12);
        drawable.setBounds(0, 0, size, size);
        ershou.setCompoundDrawables(null, null, drawable, null);
        bargain.setCompoundDrawables(null, null, drawable, null);

        //显示库存位置
        if(Tools.isEmpty(data.getStockName())){
            storeName.setVisibility(View.GONE);
        }else{
            storeName.setVisibility(View.VISIBLE);
            storeName.setText("库存位置："+data.getStockName());
        }
        //显示新品等标签，
        setOtherTypeTag(bargain,ershou,data);

        //显示对比或者取消按钮，
        btnContrast.setChecked(data.isChecked());
        btnContrast.setText(data.isChecked() ? "取消" : "对比");
        // The compare button is hidden for every search type other than "3", and also for
        // sold-flagged items. Its checked state and label are still refreshed above.
        if ("3".equals(mSearchType) && !data.isSoldFlag()) {
            btnContrast.setVisibility(View.VISIBLE);
        } else {
            btnContrast.setVisibility(View.GONE);
        }
        // Grid mode only. Type "3" stacks the two price links vertically with no right margins and
        // centres the compare button. Other types lay the links out horizontally with 10dp margins
        // and align the button right. Each branch removes the other branch's rule so a recycled
        // holder switches cleanly.
        if(getLayoutMode() ==MODE_LAYOUT_GRID){
            View btnHook = holder.getComponentView(R.id.btn_contrast_hook);
            RelativeLayout.LayoutParams  relLayoutParams = (RelativeLayout.LayoutParams ) btnHook.getLayoutParams();
            LinearLayout.LayoutParams bargainLP=(LinearLayout.LayoutParams ) ((View) bargain.getParent()).getLayoutParams();
            LinearLayout.LayoutParams ershouLP=(LinearLayout.LayoutParams )((View) ershou.getParent()).getLayoutParams();
            if("3".equals(mSearchType)){
                ((LinearLayout) ((View) bargain.getParent()).getParent()).setOrientation(LinearLayout.VERTICAL);
                bargainLP.rightMargin=0;
                ershouLP.rightMargin=0;
                relLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }else{
                bargainLP.rightMargin=UITools.dip2px(mContext, 10);
                ershouLP.rightMargin=bargainLP.rightMargin;
                ((LinearLayout) ((View) bargain.getParent()).getParent()).setOrientation(LinearLayout.HORIZONTAL);
                relLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                relLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            btnHook.setLayoutParams(relLayoutParams);
            ((View) bargain.getParent()).setLayoutParams(bargainLP);
        }


        //经销商优惠-补贴部分标签  --显示以旧换新标签（商家补贴）

        LinearLayout subsidy= holder.getComponentView(R.id.subsidy);
        // Cleared on each bind before the optional trade-in tag is added.
        subsidy.removeAllViews();
        // The trade-in tag is shown only when its type is greater than 0. It is wrapped in a
        // one-element list because addPriceTag takes a list.
        if(data.getSpaciaPriceEntity()!=null&&
                data.getSpaciaPriceEntity().getTradeIn()!=null&&
                data.getSpaciaPriceEntity().getTradeIn().getType()>0){
            ArrayList<HintTag> subsidyList=new ArrayList<HintTag>();
            subsidyList.add(data.getSpaciaPriceEntity().getTradeIn());
            PririlixUITools.addPriceTag(mContext, subsidyList, subsidy,ViewGroup.LayoutParams.WRAP_CONTENT,
                    10, 10, 10, 1, 2, 10, 3);
            subsidy.setVisibility(View.VISIBLE);
        }else {
            subsidy.setVisibility(View.GONE);
        }

        // Only search type "1" shows the comment count, but the text below is still set for every
        // row.
        evaluate.setVisibility(View.VISIBLE);
        if(!"1".equals(mSearchType)) {
            evaluate.setVisibility(View.GONE);
        }
        // Only the exact string "0" triggers the no-comments text. Any other value is passed to
        // the evaluate format string.
        if (data.getCommentCount().equals("0")) {
            evaluate.setText("暂无评论");
        } else {
            evaluate.setText(String.format(mContext.getResources().getString(R.string.evaluate), data.getCommentCount()));
        }

        if (Tools.isEmpty(data.getPraiseRate())) {
            consult.setVisibility(View.GONE);
        } else {
            consult.setVisibility(View.VISIBLE);
            // Appends "%" only when the rate lacks one. "98" becomes 好评98%, and "98%" is kept as
            // is.
            if (!data.getPraiseRate().contains("%")) {
                consult.setText("好评" + data.getPraiseRate() + "%");
            } else {
                consult.setText("好评" + data.getPraiseRate());
            }
        }

    }

    /**
     * Click listeners are attached here. They capture this bind's data, so they act on the entity
     * currently shown in the holder.
     */
    @Override
    protected void bindItemEvent(RecyclerViewHolderCommon holder, ProducListSearchEntity.ProductBean.PorductListEntity data, int position) {
        holder.setOnItemClickListener(view -> {
            Bundle bundle = new Bundle();
            // Only search type "1" passes extra data to the target page. The name has every tag
            // appended with a space, so name "X" with tags ["A","B"] is sent as "X A B". Other
            // types route with an empty bundle.
            if ("1".equals(mSearchType)) {
                StringBuilder builder = new StringBuilder();
                if (data.getTag() != null) {
                    for (String tag : data.getTag()) {
                        builder.append(" ").append(tag);
                    }
                }
                bundle.putString("product_name", data.getName() + builder.toString());
                bundle.putString("product_image", data.getImagePath());
                bundle.putString("product_price", data.getPrice());
            }
            new MDRouters.Builder().build(data.getUrl()).bind(bundle).create(mContext).go();
        });
        // Flips the entity's checked flag and updates the button to match. It then adds or removes
        // the id, rewrites the cookie with the whole selection, and reports the new count. For
        // example, selecting a then b writes contrast_lpids=a,b, and unselecting a afterwards
        // writes contrast_lpids=b.
        holder.getComponentView(R.id.btn_contrast).setOnClickListener(v -> {
            data.setChecked(!data.isChecked());
            CheckedTextView view = (CheckedTextView) v;
            view.setChecked(data.isChecked());
            view.setText(data.isChecked() ? "取消" : "对比");
            if (data.isChecked()) {
                // put on an id that is already present keeps its original position in the
                // LinkedHashMap and only replaces the unused value.
                mSelectedIds.put(data.getId(), mSelectedIds.size());
            } else {
                mSelectedIds.remove(data.getId());
            }
            Tools.setCookie(mContext, ".shop.example", "contrast_lpids=" + getSelectedItems());
            mCallBack.changeContrastLayout(mSelectedIds.size());
        });

    }

    @Override
    protected void partialRefresh(RecyclerViewHolderCommon holder, ProducListSearchEntity.ProductBean.PorductListEntity data, int position, List<Object> payloads) {

    }

    /**
     * Joins the ids in insertion order with commas and no trailing comma. The index is compared to
     * the size to skip the comma after the last key, so {a, b, c} gives "a,b,c", one id gives "a",
     * and an empty map gives "".
     */
    public String getSelectedItems() {
        Iterator<Map.Entry<String, Integer>> iterator = mSelectedIds.entrySet().iterator();
        int indx = 0;
        String result = "";
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            result += entry.getKey();
            indx++;
            if (indx != mSelectedIds.size()) {
                result += ",";
            }
        }
        return result;
    }

    /**
     * 重写setData方法，从cookie中读取对比商品id，用来判定对比状态
     */
    @Override
    public void setData(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> datas) {
        //对比栏的显示和隐藏的业务控制
        mCallBack.hideContrastLayout();
        // The order matters. The ids must be reloaded before setContrastIds marks the entities,
        // and both must run before super.setData so the bound rows read the updated checked flags.
        // For type "3", setContrastIds then reports the count after the hide call above.
        getContrastIds(); //逆向更新内存中的对比商品的Id，
        setContrastIds(datas); //把对比ID的状态作用于列表
        super.setData(datas);
    }

    /**
     * Clears the flow layout and inflates the price-area view without attaching it. It fills the
     * price text and the black-price image, then adds the hint tags. The price-area view is added
     * last, after the hint tags, and only when its image ended up visible.
     */
    private void setProductPriceAndTag(TextView determine, FlowLayout listPriceTag, ProducListSearchEntity.ProductBean.PorductListEntity data){
        listPriceTag.removeAllViews();
        View layoutPriceAndTag;
        layoutPriceAndTag= LayoutInflater.from(mContext).inflate(R.layout.item_product_list_price_area,listPriceTag,false);
        ImageView imgPrice=(ImageView) layoutPriceAndTag.findViewById(R.id.img_black_price);
        setProductPriceArea(determine,imgPrice,data);
        if(data.getHintTags()!=null&&data.getHintTags().size()>0){
            PririlixUITools.addPriceTag(mContext, data.getHintTags(),listPriceTag, ViewGroup.LayoutParams.WRAP_CONTENT,
                    10, 10, 10, 1, 2, 5, 3);
        }
        if(imgPrice.getVisibility()==View.VISIBLE){
            listPriceTag.addView(layoutPriceAndTag);
        }
    }
    /**
     * With a special-price entity, the special price and its list image are used only when the
     * user is logged in, checkIsSpecialPrice is true, and the area price does not parse to
     * 1234567. Otherwise the area price is used and the image is hidden. Without the entity, the
     * plain price and price text are used.
     */
    private void setProductPriceArea(TextView text,ImageView image,ProducListSearchEntity.ProductBean.PorductListEntity data){
        if (data.getSpaciaPriceEntity()!=null){
            image.setVisibility(View.VISIBLE);
            SpaciaPriceEntity spaciaPriceEntity=data.getSpaciaPriceEntity();
            String price=spaciaPriceEntity.getAreaPrice();
            if(PririlixTools.isLogin(mContext)&&spaciaPriceEntity.checkIsSpecialPrice()
                    &&(PririlixTools.parsePriceToDouble(price)!=1234567)){
                //是黑卡，且是特价区
                price=spaciaPriceEntity.getSpecialPrice();
                image.setVisibility(View.VISIBLE);
                AsynImageUtil.display(spaciaPriceEntity.getListImg(),image);
            }else{
                image.setVisibility(View.GONE);
                price=spaciaPriceEntity.getAreaPrice();
            }
            // In the special-price path the same string serves as both the sentinel check value
            // and the displayed text.
            setProductPriceText(text,price,price);
        }else{
            setProductPriceText(text,data.getPrice(),data.getPriceText());
            image.setVisibility(View.GONE);
        }
    }
    /**
     * The price value is compared to 1234567, and when it matches, the fixed text ¥待发布 is shown at
     * 14 size instead of a number. Otherwise "¥" is prefixed to priceText and shown at 16 size,
     * with the yuan sign always at 12sp.
     */
    private void setProductPriceText(TextView text,String price,String priceText){
        if(PririlixTools.parsePriceToDouble(price)==1234567){
            SpannableString priceSpannable = new SpannableString("¥待发布");
            // Bolding starts at index 1, so the ¥ sign stays regular.
            priceSpannable.setSpan(new StyleSpan(Typeface.BOLD),1,priceSpannable.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setText(priceSpannable);
            text.setTextSize(UITools.getXmlDef(mContext, R.dimen.es_font14));
        }else{
            String listPrice = "¥" + priceText;
            SpannableString priceSpannable = new SpannableString(listPrice);
            priceSpannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The last three characters are treated as the per-day suffix: they get 12sp in the
            // es_b colour, and everything before them is bold. priceText "9.9/天起" gives "¥9.9/天起",
            // with "¥9.9" bold over 0..4 and "/天起" styled over 4..7.
            if (listPrice.contains("/天起")) {
                priceSpannable.setSpan(new AbsoluteSizeSpan(12, true), listPrice.length() - 3, listPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                priceSpannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.es_b)), listPrice.length() - 3, listPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceSpannable.setSpan(new StyleSpan(Typeface.BOLD),0,listPrice.length()-3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                priceSpannable.setSpan(new StyleSpan(Typeface.BOLD),0,listPrice.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.setText(priceSpannable);
            text.setTextSize(UITools.getXmlDef(mContext, R.dimen.es_font16));
        }
    }
    /**
     * Collects the alternate-condition prices the current search type does not exclude, in the
     * order 新品, 优品, 良品, each only when its price is non-empty. The first entry goes to
     * bargainPrice and the second to ershouPrice, whatever their names suggest, and a third entry
     * is never shown. For type "2", new and second-hand entries fill the two views in that order.
     */
    private void setOtherTypeTag(TextView bargainPrice,TextView ershouPrice,ProducListSearchEntity.ProductBean.PorductListEntity data){
        //确定要显示的类型优惠价，
        Map<String,ProducListSearchEntity.ProductBean.PorductListEntity.ProTagBean> map=new LinkedHashMap<String,ProducListSearchEntity.ProductBean.PorductListEntity.ProTagBean>();
        if (!"1".equals(mSearchType)) {
            //把非新品搜索的新品加入到要显示的数据组合。
            if(data.getNewProduct()!=null&&!TextUtils.isEmpty(data.getNewProduct().getPrice())) {
                map.put("新品", data.getNewProduct());
            }
        }

        if(!"2".equals(mSearchType)){
            if(data.getBargain()!=null&&!TextUtils.isEmpty(data.getBargain().getPrice())){
                map.put("优品", data.getBargain());
            }
        }

        if(!"3".equals(mSearchType)){
            if(data.getSecondHand()!=null&&!TextUtils.isEmpty(data.getSecondHand().getPrice())){
                map.put("良品",data.getSecondHand());
            }
        }
        //map中按照新品、优品、良品的顺序排列，前两个依次放到bargainPrice和ershouPrice
        if(map.size()>=1){
            int i=0;

            Set entryseSet=map.entrySet();
            for(Iterator iterator=entryseSet.iterator();iterator.hasNext();){
                Map.Entry<String,ProducListSearchEntity.ProductBean.PorductListEntity.ProTagBean >  entry=(Map.Entry ) iterator.next();
                if(i==0){
                    addOtherTypeTag(bargainPrice,entry.getKey(),entry.getValue());
                }else if(i==1){
                    addOtherTypeTag(ershouPrice,entry.getKey(),entry.getValue());
                }
                i++;
            }
            // 只有一个标签时隐藏ershouPrice
            if(map.size()<2){
                ershouPrice.setVisibility(View.GONE);
            }
        }else{
            bargainPrice.setVisibility(View.GONE);
            ershouPrice.setVisibility(View.GONE);
        }
    }
    /**
     * The text is the label followed by "¥" and the formatted price, such as 优品¥ plus the price.
     * Tapping it routes to that entry's own URL.
     */
    private void addOtherTypeTag(TextView priceType,String newStatue,ProducListSearchEntity.ProductBean.PorductListEntity.ProTagBean data){
        priceType.setVisibility(View.VISIBLE);
        String price=PririlixTools.formatPrice(data.getPrice());
        SpannableString otherSpanString = new SpannableString(newStatue + "¥"+price);
        priceType.setText(otherSpanString);
        priceType.setOnClickListener(view -> new MDRouters.Builder().build(data.getUrl()).create(mContext).go());
    }
    /**
     * Runs only for search type "3". It clears the selection and then rebuilds it from the cookie,
     * so with no cookie entry the selection stays empty. Everything after "contrast_lpids=" is
     * URL-decoded, cut at the first ';', and split on ','. For example, "x=1;
     * contrast_lpids=11%2C22; y=2" yields the keys 11 then 22.
     */
    private synchronized void getContrastIds() {
        if (!"3".equals(mSearchType)) {
            return;
        }
        mSelectedIds.clear();

        String cookieStr = Tools.getCookie(mContext, ".shop.example");

        if(cookieStr.contains("contrast_lpids=")){
            String chcStr = cookieStr.substring(cookieStr.indexOf("contrast_lpids="));
            String contrastIds=URLDecoder.decode(chcStr.substring(chcStr.indexOf("=") + 1));
            if(Tools.isEmpty(contrastIds)){
                return;
            }
            // With no later cookie the remainder has no ';', so the whole decoded string is taken.
            int p= contrastIds.indexOf(";");
            p=p<0? contrastIds.length():p;
            String idsStr=contrastIds.substring(0,p);
            if(Tools.isEmpty(idsStr)){
                return;
            }
            String[] ids=idsStr.split(",");
            for (int i = 0; i < ids.length; i++) {
                mSelectedIds.put(ids[i], i);
            }
        }
    }

    /**
     * Runs only for type "3". It marks each entity checked when its id is selected, then reports
     * the full selection size. That size can include ids that are not in this page of results.
     */
    private void setContrastIds(List<ProducListSearchEntity.ProductBean.PorductListEntity> datas) {
        if (!"3".equals(mSearchType)) {
            return;
        }
        for (ProducListSearchEntity.ProductBean.PorductListEntity data : datas) {
            data.setChecked(mSelectedIds.containsKey(data.getId()));
        }
        mCallBack.changeContrastLayout(mSelectedIds.size());
    }

    @Override
    protected int determineViewType(int position ){
        // The returned numbers are the view types registered in preSetUp.
        if (getLayoutMode() == MODE_LAYOUT_LINEAR) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * hideContrastLayout is called at the start of every setData. changeContrastLayout receives
     * the selected count after each compare toggle, and after setData for search type "3".
     */
    public interface CallBack {
        void changeContrastLayout(int count);
        void hideContrastLayout();
    }
}
