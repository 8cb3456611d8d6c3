/*
 * Binds a category page's sub-list: an optional banner header built from the category's ad list,
 * followed by rows in three styles. Style 0 is a three-column grid of child categories, style 1 is
 * a hot-sale block showing three randomly chosen products, and style 2 is a four-across brand
 * feature grid. setCategoryEntity must run before any binding, because header binding and the
 * margin rules read its ad list. A hot-sale row with auto change registers its label, adapter and
 * full product list under the row's id, and a Handler counts the label down once a second, drawing
 * a new random three when it reaches the end. setNewData empties those registries and cancels
 * pending ticks before swapping the data.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.util.ScreenUtil;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.CategoryListStyleBean;
import com.ch999.product.data.ProductCategoryEntity;
import com.ch999.product.data.ProductCategoryHotSaleEntity;
import com.ch999.product.view.activity.ProductSearchNewListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as its own Handler.Callback, so countdown messages, whose what is a row's categoryDiyId,
 * come back to handleMessage.
 */
public class SubListAdapter extends RecyclerViewAdapterCommon<CategoryListStyleBean> implements Handler.Callback {

    private Context mContext;
    private ProductCategoryEntity categoryEntity;
    /**
     * Countdown labels keyed by categoryDiyId; a key's presence is what keeps its tick chain alive
     * in handleMessage.
     */
    private Map<Integer, TextImageView> tvTimer = new HashMap<>();
    /**
     * Adapter and full product list for the same ids, read when a countdown expires to draw a new
     * three.
     */
    private Map<Integer, SubListHotSaleAdapter> hotAdapter = new HashMap<>();
    private Map<Integer, List<ProductCategoryHotSaleEntity.HotProductConfigListBean>> hotList = new HashMap<>();
    /**
     * Built with the one-argument constructor, so messages are delivered on the looper of the
     * thread that constructs the adapter.
     */
    private Handler mHandler = new Handler(this);
    private Random random;
    /**
     * The outer list; its measured width drives the banner and cell sizes, so those sizes depend
     * on it having been measured before binding.
     */
    private RecyclerView mSubList;
    /**
     * Shared by every hot-sale row for text measurement; its typeface and size are set again
     * before each measurement.
     */
    private Paint paint = new Paint();

    public SubListAdapter(Context mContext, RecyclerView mSubList) {
        this.mContext = mContext;
        this.mSubList = mSubList;
    }

    @Override
    protected void preSetUp() {
        // Keys match the CategoryListStyleBean style values that determineViewType returns.
        putLayoutResIntoMap(0, R.layout.item_product_category_sub_normal);
        putLayoutResIntoMap(1, R.layout.item_product_category_sub_hot_sale);
        putLayoutResIntoMap(2, R.layout.item_product_category_sub_brand_feature);
    }

    @Override
    protected void bindHeaderData(RecyclerViewHolderCommon holder, int position) {
        int padding10 = UITools.dip2px(mContext, 10);
        BGABanner banner = (BGABanner) holder.getComponentView(R.id.sub_list_head_banner);
        final List<ProductCategoryEntity.AdInfoEntity> adInfoList = categoryEntity.getAdInfoList();
        if (adInfoList != null && !adInfoList.isEmpty()) {
            ViewGroup.LayoutParams lps = banner.getLayoutParams();
            // Only the first ad's size is used for the whole banner, read as "width,height".
            String imageSize = categoryEntity.getAdInfoList().get(0).getImageSize();
            int imageWidth = 0;
            int imageHeight = 0;
            // The size ratio is honoured only when the category also has a cate image; otherwise
            // the default ratio below applies.
            if (!Tools.isEmpty(categoryEntity.getCateImage()) && !Tools.isEmpty(imageSize)) {
                try {
                    String[] ss = imageSize.split(",");
                    imageWidth = Integer.parseInt(ss[0]);
                    imageHeight = Integer.parseInt(ss[1]);
                } catch (Exception e) {
                    // malformed size, fall back to the default ratio
                }
            }
            int availableW = mSubList.getMeasuredWidth() - mSubList.getPaddingLeft() - mSubList.getPaddingRight();
            int imageH;
            if (imageWidth != 0 && imageHeight != 0) {
                // A width of 1000 with size "750,300" gives 1000 * 300 / 750 = 400; the float cast
                // keeps the division from truncating early.
                imageH = (int) ((float) availableW * imageHeight / imageWidth);
                holder.itemView.setPadding(0, padding10, 0, 0);
            } else {
                // The fallback is a third of the width, for example 1000 gives 333, and this
                // branch also adds bottom padding.
                imageH = (int) (availableW * 0.3333);
                holder.itemView.setPadding(0, padding10, 0, padding10);
            }
            lps.width = availableW;
            lps.height = imageH;

            banner.setLayoutParams(lps);
            banner.setVisibility(View.VISIBLE);
            // Images are loaded from the captured adInfoList by index rather than from model.
            banner.setAdapter((BGABanner.Adapter<ImageView, ProductCategoryEntity.AdInfoEntity>) (banner1, itemView, model, position1) -> {
                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                AsynImageUtil.display(adInfoList.get(position1).getImage(), itemView, R.drawable.bitmap_defualt_bg);
            });

            // A single ad is not auto-played.
            banner.setAutoPlayAble(adInfoList.size() > 1);
            // An empty tips list means the banner shows no captions.
            banner.setData(adInfoList, new ArrayList<String>());

        } else {
            banner.setVisibility(View.GONE);
            holder.itemView.setPadding(0, padding10, 0, 0);
        }
    }

    @Override
    protected void bindHeaderEvent(RecyclerViewHolderCommon holder, int position) {
        BGABanner banner = (BGABanner) holder.getComponentView(R.id.sub_list_head_banner);
        // A tap routes to the tapped ad's link.
        banner.setDelegate((BGABanner.Delegate<ImageView, ProductCategoryEntity.AdInfoEntity>) (banner1, itemView, model, position1) -> new MDRouters.Builder().build(model.getLink())
                .create(mContext)
                .go());
    }

    @Override
    protected void bindItemData(RecyclerViewHolderCommon holder, CategoryListStyleBean data, int position) {
        if (data.getStyle() == 0) {
            ProductCategoryEntity.ProductChildEntity entity = (ProductCategoryEntity.ProductChildEntity) data.getObject();
            RecyclerView.LayoutParams lps = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lps.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            // The first row gets a 10dp top margin only when no banner header sits above it; the
            // last row gets a 30dp bottom margin and every other row gets 10dp. The other styles
            // repeat this rule.
            lps.topMargin = hasHeader() ? 0 : position == 0 ? UITools.dip2px(mContext, 10) : 0;
            lps.bottomMargin = position == getItemCount() - 1 ? UITools.dip2px(mContext, 30) : UITools.dip2px(mContext, 10);

            View layout_title_text = holder.getComponentView(R.id.ll_category_title_text);
            TextView title = (TextView) holder.getComponentView(R.id.title);
            ImageView ivTitleText = (ImageView) holder.getComponentView(R.id.iv_category_title_text);
            View layout_title_text_bottom = holder.getComponentView(R.id.ll_category_bottom_text);
            TextView tvtitle_text_bottom=(TextView) holder.getComponentView(R.id.tv_category_bottom_text);

            title.setText(entity.getTitle());
            RecyclerView subGrid = (RecyclerView) holder.getComponentView(R.id.sub_grid);
            ImageView iv_category_bg = (ImageView) holder.getComponentView(R.id.iv_category_bg);
            // A title image, when present, replaces the text title.
            if (Tools.isEmpty(entity.getTitleImage())) {
                layout_title_text.setVisibility(View.VISIBLE);
                ivTitleText.setVisibility(View.GONE);
            } else {
                layout_title_text.setVisibility(View.GONE);
                ivTitleText.setVisibility(View.VISIBLE);
                AsynImageUtil.display(entity.getTitleImage(), ivTitleText);
            }
            //底部文本
            if (Tools.isEmpty(entity.getBottomTagName())){
                layout_title_text_bottom.setVisibility(View.GONE);
            }else {
                layout_title_text_bottom.setVisibility(View.VISIBLE);
                tvtitle_text_bottom.setText(entity.getBottomTagName());
            }
            layout_title_text_bottom.setOnClickListener(v->{
                new MDRouters.Builder().build(entity.getBottomTagLink()).create(this.mContext).go();
            });
            subGrid.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            // The grid adapter is told whether a background image and a bottom tag exist, which
            // decide its text colour and its last-row padding.
            SubListGridAdapter subListGridAdapter=new SubListGridAdapter(!Tools.isEmpty(entity.getBackgroundImage()),!Tools.isEmpty(entity.getBottomTagName()));
            subGrid.setAdapter(subListGridAdapter);
            if (Tools.isEmpty(entity.getBackgroundImage())) {
                iv_category_bg.setVisibility(View.GONE);
            } else {
                iv_category_bg.setVisibility(View.VISIBLE);
            }
            AsynImageUtil.display(entity.getBackgroundImage(), iv_category_bg);
            // The more link is shown only when both its name and its link are non-empty.
            if (Tools.isEmpty(entity.getName2()) || Tools.isEmpty(entity.getLink2())) {
                holder.getComponentView(R.id.more).setVisibility(View.GONE);
            } else {
                holder.getComponentView(R.id.more).setVisibility(View.VISIBLE);
                ((TextView) holder.getComponentView(R.id.more_text)).setText(entity.getName2());
                holder.getComponentView(R.id.more).setOnClickListener(v -> new MDRouters.Builder()
                        .build(entity.getLink2())
                        .create(mContext)
                        .go());
            }
            // Data is handed over after the adapter is attached to the grid.
            subListGridAdapter.setData(entity.getChildren());

        } else if (data.getStyle() == 1) {
            ProductCategoryHotSaleEntity entity = (ProductCategoryHotSaleEntity) data.getObject();
            // Placeholder rows stay in the list but collapse to zero height and zero margins.
            if (entity.isPlaceholder()) {
                holder.itemView.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams lps = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lps.height = 0;
                lps.topMargin = 0;
                lps.bottomMargin = 0;
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams lps = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lps.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                lps.topMargin = hasHeader() ? 0 : position == 0 ? UITools.dip2px(mContext, 10) : 0;
                lps.bottomMargin = position == getItemCount() - 1 ? UITools.dip2px(mContext, 30) : UITools.dip2px(mContext, 10);
                TextImageView tvChange = (TextImageView) holder.getComponentView(R.id.tv_change);
                // A recycled view may still be registered under an earlier row's id.
                tvTimer.values().removeAll(Collections.singleton(tvChange));
                ((TextView) holder.getComponentView(R.id.tv_hot_sale_title)).setText(entity.getTitle());
                RecyclerView rvHotList = (RecyclerView) holder.getComponentView(R.id.rv);
                // The initial three are drawn at bind time; passing null skips pushing them to an
                // adapter that does not exist yet.
                SubListHotSaleAdapter subListHotSaleAdapter = new SubListHotSaleAdapter(refreshHotSaleData(entity.getHotConfigList(), null));
                rvHotList.setAdapter(subListHotSaleAdapter);
                // With three or fewer products every draw shows the same set, so no change control
                // is offered.
                if (entity.getHotConfigList().size() <= 3) {
                    tvChange.setVisibility(View.GONE);
                } else {
                    tvChange.setVisibility(View.VISIBLE);
                    // In auto mode the label doubles as the countdown and the compound drawable is
                    // removed.
                    if (entity.getHotProductAutoChange()) {
                        tvChange.setCompoundDrawables(null, null, null, null);
                        tvChange.setText("6s后自动更换");
                        // Registering under categoryDiyId lets handleMessage find the label,
                        // adapter and list from msg.what alone.
                        tvTimer.put(entity.getCategoryDiyId(), tvChange);
                        hotAdapter.put(entity.getCategoryDiyId(), subListHotSaleAdapter);
                        hotList.put(entity.getCategoryDiyId(), entity.getHotConfigList());
                        // clearTimer cancels every pending tick and resets every registered label
                        // to the 6-second text before this row's first tick is queued, so after
                        // this bind only this row's chain is pending.
                        clearTimer();
                        mHandler.sendEmptyMessageDelayed(entity.getCategoryDiyId(), 1000);
                    } else {
                        tvChange.setCompoundDrawables(PririlixUITools.getDrawablebySize(mContext, R.mipmap.icon_hot_sale_change, 10), null, null, null);
                        tvChange.setText("换一批");
                        // In manual mode each tap redraws by handing the adapter to
                        // refreshHotSaleData.
                        tvChange.setOnClickListener(v -> refreshHotSaleData(entity.getHotConfigList(), subListHotSaleAdapter));

                    }
                }
            }
        } else if (data.getStyle() == 2) {
            ProductCategoryEntity.ProductChildEntity entity = (ProductCategoryEntity.ProductChildEntity) data.getObject();
            RecyclerView.LayoutParams lps = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lps.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            lps.topMargin = hasHeader() ? 0 : position == 0 ? UITools.dip2px(mContext, 10) : 0;
            lps.bottomMargin = position == getItemCount() - 1 ? UITools.dip2px(mContext, 30) : UITools.dip2px(mContext, 10);
            ((TextView) holder.getComponentView(R.id.title)).setText(entity.getTitle());
            if (Tools.isEmpty(entity.getName2()) || Tools.isEmpty(entity.getLink2())) {
                holder.getComponentView(R.id.more).setVisibility(View.GONE);
            } else {
                holder.getComponentView(R.id.more).setVisibility(View.VISIBLE);
                ((TextView) holder.getComponentView(R.id.more_text)).setText(entity.getName2());
                holder.getComponentView(R.id.more).setOnClickListener(v -> new MDRouters.Builder()
                        .build(entity.getLink2())
                        .create(mContext)
                        .go());
            }
            RecyclerView rv = (RecyclerView) holder.getComponentView(R.id.rv);
            // The brand feature cells size themselves four across in convert.
            SubListBrandFeatureAdapter subListBrandFeatureAdapter = new SubListBrandFeatureAdapter(entity.getChildren());
            rv.setAdapter(subListBrandFeatureAdapter);
        }
    }

    /**
     * Returns a new list of three products picked at random without repeats from the full list, or
     * the whole list when it holds fewer than three; an empty list yields an empty result. When an
     * adapter is given, its data is replaced with the new list as well.
     */
    private List<ProductCategoryHotSaleEntity.HotProductConfigListBean> refreshHotSaleData(List<ProductCategoryHotSaleEntity.HotProductConfigListBean> hotProductConfigList, SubListHotSaleAdapter subListHotSaleAdapter) {
        List<ProductCategoryHotSaleEntity.HotProductConfigListBean> beanList = new ArrayList<>();

        Integer[] randomArray = getRandomArray(3, hotProductConfigList.size());
        if (randomArray == null) {
            // fewer than three items: show all of them
            beanList.addAll(hotProductConfigList);
        } else {
            for (Integer i : randomArray) {
                beanList.add(hotProductConfigList.get(i));
            }
        }

        if (subListHotSaleAdapter != null)
            subListHotSaleAdapter.setNewData(beanList);

        return beanList;
    }

    /**
     * Returns len distinct indices in [0, total) in random order by drawing from a shrinking pool,
     * or null when len exceeds total. For len 3 and total 5, the pool is 0..4; drawing position 2
     * takes value 2 and leaves 0,1,3,4, and so on. When len equals total, the result is a shuffle
     * of every index.
     */
    public Integer[] getRandomArray(int len, int total) {
        /*
         * len  取出长度
         * total 总量
         */
        List<Integer> ra = new ArrayList<Integer>();
        for (int i = 0; i < total; i++) {
            ra.add(i);
        }

        // A new SecureRandom is created on each call and kept in the field.
        random = new SecureRandom();
        Integer[] rb = new Integer[len];
        if (len > ra.size()) {
            return null;
        } else {
            int r = 0;
            for (int i = 0; i < len; i++) {
                // Removing the drawn value from the pool keeps the picks unique.
                r = random.nextInt(ra.size());
                rb[i] = ra.get(r);
                ra.remove(r);
            }
        }
        return rb;
    }

    @Override
    protected int determineViewType(int position) {
        // Positions include headers, so mHeaderCountSum is subtracted to index the data; the style
        // value is the view type registered in preSetUp.
        return getData().get(position - mHeaderCountSum).getStyle();
    }

    /**
     * Requires categoryEntity to be set; a banner header exists exactly when the ad list has
     * entries.
     */
    private boolean hasHeader() {
        return categoryEntity.getAdInfoList() != null && !categoryEntity.getAdInfoList().isEmpty();
    }

    public void setCategoryEntity(ProductCategoryEntity categoryEntity) {
        this.categoryEntity = categoryEntity;
        if (categoryEntity == null) {
            return;
        }
        // Headers are rebuilt on each call, so switching categories does not stack banners.
        removeAllHeader();

        if (hasHeader()) {
            addHeader(LayoutInflater.from(mContext).inflate(R.layout.item_product_category_sub_head, null, false));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Ticks for ids that are no longer registered are dropped and not rescheduled, which ends
        // that chain.
        if (tvTimer.containsKey(msg.what)) {
            //正在计时
            int time = Integer.parseInt(tvTimer.get(msg.what).getText().toString().trim().substring(0, 1));
            // Starting from "6s…", the ticks give 5, 4, 3, 2, 1, and the tick that reads 1 resets
            // the label to 6 and draws a new three, so a redraw happens every sixth second.
            if (time <= 1) {
                //计时结束
                tvTimer.get(msg.what).setText("6s后换一批");
                refreshHotSaleData(hotList.get(msg.what), hotAdapter.get(msg.what));
            } else {
                //计时
                time--;
                String s = Math.max(1, time) + "s后换一批";
                if (tvTimer != null) tvTimer.get(msg.what).setText(s);
            }
            // Each handled tick queues the next one for the same id one second later.
            mHandler.sendEmptyMessageDelayed(msg.what, 1000);

        }
        // The message is always reported as handled.
        return true;
    }

    public void setNewData(ArrayList<CategoryListStyleBean> data) {
        // Registries are emptied before the new data binds, so old ids cannot receive ticks or
        // refresh stale adapters.
        tvTimer.clear();
        hotAdapter.clear();
        hotList.clear();
        clearTimer();
        setData(data);
    }

    public void clearTimer() {
        // A null token removes every pending message and callback of this handler.
        mHandler.removeCallbacksAndMessages(null);
        // Labels are reset so that the next countdown starts again from 6.
        for (int id : tvTimer.keySet()) {
            tvTimer.get(id).setText("6s后换一批");
        }
    }

    /**
     * Lays out one style-0 row's children in a three-column grid, with text colour and last-row
     * padding set by the two flags.
     */
    private class SubListGridAdapter extends RecyclerViewAdapterCommon<ProductCategoryEntity.ProductChildEntity.ProductChildValueEntity>{
        //标志此列表是否有背景图
        boolean hasBg;
        boolean hasBottom;


        public SubListGridAdapter(boolean hasBg,boolean hasBottom){
            this.hasBg=hasBg;
            this.hasBottom=hasBottom;
        }

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_product_category_sub_grid);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, ProductCategoryEntity.ProductChildEntity.ProductChildValueEntity childEntity, int position) {
            ImageView child_pic = (ImageView) holder.getComponentView(R.id.pic);
            TextView child_title = (TextView) holder.getComponentView(R.id.category_name);
            // The cell image side is a third of the list width less 72dp; for example, a width of
            // 1080 with 72dp = 216px at density 3 gives 864 / 3 = 288.
            int scrollW = mSubList.getMeasuredWidth() - UITools.dip2px(SubListAdapter.this.mContext, 72);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(scrollW / 3, scrollW / 3);
            lp.gravity=Gravity.CENTER_HORIZONTAL;
            child_pic.setLayoutParams(lp);
            AsynImageUtil.display(childEntity.getPicture(), child_pic, R.mipmap.default_log);
            child_title.setText(childEntity.getTitle());
            child_title.setTextColor(SubListAdapter.this.mContext.getResources().getColor(hasBg? R.color.es_w:R.color.dark));

            // remainder is the size of the last row: 7 items gives 1, so only position 6 counts,
            // and 6 items gives 0, which is treated as a full row of 3 (positions 3 to 5).
            int remainder=getItemCount()%3;
            if (remainder==0){
                remainder=3;
            }
            int hrz_padding = UITools.dip2px(SubListAdapter.this.mContext, 9);
            // Last-row cells get no bottom padding when a bottom tag follows and 12dp otherwise;
            // cells in the other rows get 8dp.
            int vt_padding =getItemCount() - position <= remainder?(hasBottom? 0:UITools.dip2px(SubListAdapter.this.mContext, 12)):UITools.dip2px(SubListAdapter.this.mContext, 8);
            holder.itemView.setPadding(0, 0, hrz_padding, vt_padding);
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon holder, ProductCategoryEntity.ProductChildEntity.ProductChildValueEntity childEntity, int position) {
            holder.setOnItemClickListener(view -> {
                Bundle bundle = new Bundle();
                // The child's style is passed under ProductSearchNewListActivity.KEY_STYLE along
                // with its link.
                bundle.putString(ProductSearchNewListActivity.KEY_STYLE, childEntity.getStyle());
                new MDRouters.Builder()
                        .build(childEntity.getLink())
                        .bind(bundle)
                        .create(SubListAdapter.this.mContext)
                        .go();
            });
        }

    }

    /**
     * Lists the chosen hot-sale products; refreshHotSaleData replaces its data on each draw.
     */
    private class SubListHotSaleAdapter extends BaseQuickAdapter<ProductCategoryHotSaleEntity.HotProductConfigListBean, BaseViewHolder> {

        public SubListHotSaleAdapter(List<ProductCategoryHotSaleEntity.HotProductConfigListBean> beanList) {
            super(R.layout.item_hot_sale_category_list, beanList);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductCategoryHotSaleEntity.HotProductConfigListBean item) {
            AsynImageUtil.display(item.getImage(), (ImageView) helper.getView(R.id.iv_product));
            //现价
            String priceRMB = "¥" + item.getCurrentPrice();
            SpannableStringBuilder stylePriceStr = new SpannableStringBuilder(priceRMB);
            // The span starts at index 1, so the currency sign keeps the layout's size and only
            // the amount is drawn at 14dp.
            stylePriceStr.setSpan(new AbsoluteSizeSpan(14, true), 1, priceRMB.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_current_price, stylePriceStr);
            //原价
            TextView origin_price_tv = helper.getView(R.id.tv_origin_price);
            // The struck-through original price appears only when it parses to a value above zero.
            if (PririlixTools.parseToDouble(item.getOriginalPrice()) > 0) {
                origin_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                origin_price_tv.setText("¥" + item.getOriginalPrice());
                origin_price_tv.setVisibility(View.VISIBLE);
            } else {
                origin_price_tv.setVisibility(View.GONE);
            }
            //产品名称
            helper.setText(R.id.tv_product, item.getProductName());
            //省钱
            if (item.getSaveMoneyTag() != null && !Tools.isEmpty(item.getSaveMoneyTag().getText())) {
                helper.setVisible(R.id.llSaveMoney, true);
                helper.setText(R.id.tv_save_money_right, item.getSaveMoneyTag().getText());
                helper.setText(R.id.tv_save_money_left, item.getSaveMoneyTag().getPrefix());
            } else {
                helper.setVisible(R.id.llSaveMoney, false);
            }
            helper.itemView.setOnClickListener(v ->
                    new MDRouters.Builder()
                            .build(item.getLink())
                            .create(mContext)
                            .go());
            //做一次适配
            int maxPriceWidth = ScreenUtil.getScreenRealWidth(mContext) - UITools.dip2px(mContext, 86);
            // Space check: a fixed 106.5dp, plus the regular 10sp width of 起 and the save prefix
            // in bold (or its text when there is no prefix), plus the price in bold 14sp. If this
            // total exceeds the screen width less 86dp, the original price is hidden.
            int saveWidth = UITools.dip2px(mContext, 106.5f);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(UITools.sp2px(mContext, 10));
            float a = paint.measureText("起");
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            String saveText = "";
            if (item.getSaveMoneyTag() != null && !Tools.isEmpty(item.getSaveMoneyTag().getPrefix())) {
                saveText = item.getSaveMoneyTag().getPrefix();
            } else if (item.getSaveMoneyTag() != null && !Tools.isEmpty(item.getSaveMoneyTag().getText())) {
                saveText = item.getSaveMoneyTag().getText();
            }
            float saveTextWidth = a + paint.measureText(saveText);
            paint.setTextSize(UITools.sp2px(mContext, 14));
            float priceWidth = paint.measureText(item.getCurrentPrice());
            if (saveWidth + (int) (saveTextWidth + priceWidth) > maxPriceWidth) {
                origin_price_tv.setVisibility(View.GONE);
            }
            // The divider is hidden under the last item.
            helper.setVisible(R.id.line, helper.getAdapterPosition() != getData().size() - 1);
        }
    }

    /**
     * Shows one style-2 row's children as linked images.
     */
    private class SubListBrandFeatureAdapter extends BaseQuickAdapter<ProductCategoryEntity.ProductChildEntity.ProductChildValueEntity, BaseViewHolder> {
        public SubListBrandFeatureAdapter(List<ProductCategoryEntity.ProductChildEntity.ProductChildValueEntity> children) {
            super(R.layout.item_product_category_sub_brand_feature_grid, children);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductCategoryEntity.ProductChildEntity.ProductChildValueEntity item) {
            ImageView iv = helper.getView(R.id.pic);
            int scrollW = mSubList.getMeasuredWidth() - UITools.dip2px(mContext, 15);
            // Four cells fit across the list width less 15dp, each 0.61 as tall as it is wide; for
            // example, a width of 970px gives cells of 242 by 147.
            iv.setLayoutParams(new RelativeLayout.LayoutParams(scrollW / 4, (int) ((scrollW / 4) * 0.61)));
            AsynImageUtil.display(item.getPicture(), iv, R.mipmap.default_log);
            int padding = UITools.dip2px(mContext, 5);
            // A 5dp right and bottom padding makes the gaps between cells.
            helper.itemView.setPadding(0, 0, padding, padding);
            helper.itemView.setOnClickListener(v -> new MDRouters.Builder()
                    .build(item.getLink())
                    .create(mContext)
                    .go());
        }
    }
}
