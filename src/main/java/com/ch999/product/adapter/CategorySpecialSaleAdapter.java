/*
 * Shows a special-sale page as one RecyclerView: a real-time sale row at the top, then, for each
 * category, a title row followed by one row per product. dealData flattens the SpecialSale into
 * SpecialSaleHolderBean entries, and each entry's type selects its holder. The real-time row pages
 * its samples four at a time in a ViewFlipper and runs a countdown through a Handler. Binding and
 * attaching start a one-second tick, handleMessage counts the timer text down and flips the page
 * at 1, and detaching or setData stops it. Binding the real-time row stores its timer and flipper
 * in fields that each tick uses.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.ScreenUtil;
import com.ch999.product.R;
import com.ch999.product.data.SpecialSale;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class CategorySpecialSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Handler.Callback {

    /**
     * These view type codes are also stored in SpecialSaleHolderBean.type and returned by
     * getItemViewType.
     */
    private static final int TYPE_REAL_TIME = 0;
    private static final int TYPE_CATEGORY_TITLE = 1;
    private static final int TYPE_CATEGORY_PRODUCT = 2;

    private Context context;
    /**
     * These hold the timer and flipper of the last bound real-time row, and handleMessage relies
     * on a bind having set them before the first tick.
     */
    private TextView tvTimer;
    ViewFlipper vfRealTimeSale;

    /**
     * The adapter is the callback, so every message posted here is handled by handleMessage
     * whatever its what value.
     */
    private Handler mHandler = new Handler(this);
    private boolean isSaleDataChanged = true;//实时抢购数据是否重置

    /**
     * One Paint is reused for every product bind, and its typeface and size are set again before
     * each measurement, so the order of those calls decides each measured width.
     */
    private Paint paint = new Paint();

    public CategorySpecialSaleAdapter(Context context, SpecialSale data) {
        this.context = context;
        dealData(data);
    }

    /**
     * Rows are appended in display order: the sample row at index 0, then each category's title
     * followed by its products, each of which carries the category's moreLink. For example, two
     * categories with 3 and 2 products give 1 + (1+3) + (1+2) = 8 rows. Nothing is cleared here,
     * which is why setData clears first, and the flag makes the next bind rebuild the flipper
     * pages.
     */
    private void dealData(SpecialSale data) {
        isSaleDataChanged = true;

        this.data.add(new SpecialSaleHolderBean(data.getSample()));
        for (SpecialSale.CateListBean bean : data.getCateList()) {
            this.data.add(new SpecialSaleHolderBean(bean.getTitle(), bean.getMoreLink(),bean.getMoreText()));
            for (SpecialSale.CateListBean.SpecialSaleProductVOSBean itemBean : bean.getSpecialSaleProductVOS()) {
                this.data.add(new SpecialSaleHolderBean(itemBean, bean.getMoreLink(),bean.getSpecialSaleProductVOS().size()));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 or 1 gets the product holder.
        if (viewType == TYPE_REAL_TIME) {
            return new RealTimeSaleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_special_sale_real_time, parent, false));
        } else if (viewType==TYPE_CATEGORY_TITLE){
            return new CategorySpecialSaleTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_sale_category_title, parent, false));
        }else {
            return new CategorySpecialSaleItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_sale_category, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A title row gets a 5dp top margin at position 0 and none elsewhere, while the other rows
        // get 10dp at position 0 and 5dp elsewhere.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if(holder instanceof CategorySpecialSaleTitleHolder){
            params.topMargin = position==0?UITools.dip2px(context,5):UITools.dip2px(context,0);
        }else {
            params.topMargin = position==0?UITools.dip2px(context,10):UITools.dip2px(context,5);
        }

        final SpecialSaleHolderBean bean = data.get(position);
        if (holder instanceof RealTimeSaleHolder) {
            RealTimeSaleHolder realTimeSaleHolder = (RealTimeSaleHolder) holder;
            // These references are kept so that handleMessage can update this row's text and flip
            // its pages.
            tvTimer = realTimeSaleHolder.tvTimer;
            vfRealTimeSale = realTimeSaleHolder.vfRealTimeSale;
            realTimeSaleHolder.tvTitle.setText(bean.sampleBean.getTitle());
            // The countdown restarts at 9, and handleMessage parses only the first character of
            // this text as the seconds left.
            realTimeSaleHolder.tvTimer.setText("9s后换一批");
            int size = bean.sampleBean.getSampleList().size();
            //四个商品为一组加入
            if (isSaleDataChanged) {  //数据被重置，view也要一起重置
                realTimeSaleHolder.vfRealTimeSale.removeAllViews();
            }
            // With 10 samples the loop takes the sublists [0,4), [4,8) and [8,10), and
            // addViewFlippItem pads the last one to four cells. The loop only runs when the data
            // has changed, so a plain rebind keeps the existing pages.
            for (int i = 0; i < size &&isSaleDataChanged; i = i + 4) {
                int eIndex = i + 4;
                if (eIndex > size) {
                    eIndex = size;
                }
                List<SpecialSale.SampleBean.SampleListBean> itemData = bean.sampleBean.getSampleList().subList(i, eIndex);
                addViewFlippItem(realTimeSaleHolder.vfRealTimeSale, itemData,4);
            }
            // The flag is reset so that binding this row again, for example after scrolling back,
            // does not add the same pages a second time.
            isSaleDataChanged = false;
            // Pending ticks are removed before one new tick is posted, so only one chain of ticks
            // runs.
            clearTimer();
            mHandler.sendEmptyMessageDelayed(0, 1000);
        } else if(holder instanceof CategorySpecialSaleTitleHolder){
            CategorySpecialSaleTitleHolder titleHolder = (CategorySpecialSaleTitleHolder) holder;
            titleHolder.tvSeeAll.setText(bean.moreText);
            titleHolder.tvTitle.setText(bean.title);
            // Both the "see all" text and its icon route to the category's moreLink.
            titleHolder.tvSeeAll.setOnClickListener(view -> new MDRouters.Builder().build(bean.moreLink).create(context).go());
            titleHolder.ivSeeAll.setOnClickListener(view -> new MDRouters.Builder().build(bean.moreLink).create(context).go());
        }else {
            CategorySpecialSaleItemHolder itemHolder = (CategorySpecialSaleItemHolder) holder;

            AsynImageUtil.display(bean.specialSaleProductBean.getPic(), itemHolder.ivProduct);

            String currentPrice = "¥" + bean.specialSaleProductBean.getLastPrice();
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(currentPrice);

            final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
            // The span starts at index 1, so the leading ¥ keeps the view's own size while the
            // digits become 14; the true flag makes 14 a dp value.
            spannableStringBuilder.setSpan(sizeSpan, 1, currentPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            itemHolder.tvCurrentPrice.setText(spannableStringBuilder);

            // Setting the flags replaces the paint's flags with strike-through plus anti-aliasing.
            itemHolder.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            itemHolder.tvOriginPrice.setText("¥" + bean.specialSaleProductBean.getMemberPrice());
            itemHolder.tvProduct.setText(bean.specialSaleProductBean.getProductName());
            itemHolder.tvSaveMoneyRight.setText(bean.specialSaleProductBean.getSaveMoneyTag().getText());
            itemHolder.tvSaveMoneyLeft.setText(bean.specialSaleProductBean.getSaveMoneyTag().getPrefix());
            itemHolder.itemView.setOnClickListener(view -> new MDRouters.Builder().build(bean.specialSaleProductBean.getDetailLink()).create(context).go());
            //如果三个tv的总长度已经大于容器所允许的长度，那么隐藏原价
            int allWidth = ScreenUtil.getScreenRealWidth(context)-UITools.dip2px(context,86);
            // allWidth is the real screen width minus 86dp, and a fixed 106.5dp is added to the
            // measured text widths before comparing.
            int otherW = UITools.dip2px(context,106.5f);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(UITools.sp2px(context, 10));
            // Widths accumulate in three steps: "起" in regular 10sp text, then two ¥ signs, the
            // member price and the save-money prefix and text in bold 10sp, then the last price in
            // bold 14sp.
            float w1 = paint.measureText("起");
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            float w2 = w1+paint.measureText("¥¥"+bean.specialSaleProductBean.getMemberPrice()
                    +bean.specialSaleProductBean.getSaveMoneyTag().getPrefix()+bean.specialSaleProductBean.getSaveMoneyTag().getText());
            paint.setTextSize(UITools.sp2px(context, 14));
            float w3 = w2+paint.measureText(bean.specialSaleProductBean.getLastPrice());
            // For example, if allWidth is 822px and otherW is 320px, the original price is hidden
            // once w3 exceeds 502px; the else branch restores visibility because holders are
            // recycled.
            if(otherW+(int) w3>allWidth){
                itemHolder.tvOriginPrice.setVisibility(View.GONE);
            }else {
                itemHolder.tvOriginPrice.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Builds one flipper page as a horizontal LinearLayout with one weight-1 cell per sample, then
     * adds empty weight-1 cells up to size. This keeps a short last page's cells the same width as
     * full pages; for example, 2 samples with a size of 4 get 2 empty cells.
     */
    private void addViewFlippItem(ViewFlipper viewFlipper, List<SpecialSale.SampleBean.SampleListBean> itemData,int size) {

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        for (final SpecialSale.SampleBean.SampleListBean bean : itemData) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_special_sale_real_time, viewFlipper, false);
            final ImageView ivProduct = view.findViewById(R.id.iv_product);
            final TextView tvCurrentPrice = view.findViewById(R.id.tv_current_price);
            final TextView tvOriginPrice = view.findViewById(R.id.tv_origin_price);

            AsynImageUtil.display(bean.getPic(), ivProduct);


            String currentPrice = "¥" + bean.getLastPrice();
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(currentPrice);

            final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
            spannableStringBuilder.setSpan(sizeSpan, 1, currentPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCurrentPrice.setText(spannableStringBuilder);

            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvOriginPrice.setText("¥" + bean.getMemberPrice());

            // A cell without a detail link gets no click listener.
            if (!TextUtils.isEmpty(bean.getDetailLink())) {
                view.setOnClickListener(v -> new MDRouters.Builder().build(bean.getDetailLink()).create(context).go());
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            linearLayout.addView(view, params);
        }

        // Callers pass at most four items with a size of 4, so this count ranges from 0 to 3.
        int emptyCount = size - itemData.size();
        for (int i = 0; i < emptyCount; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            linearLayout.addView(new LinearLayout(context), params);
        }


        viewFlipper.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    /**
     * Returns the live list rather than a copy, so changing it without a notify call leaves the
     * RecyclerView out of step.
     */
    public List<SpecialSaleHolderBean> getData() {
        return data;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof RealTimeSaleHolder) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof RealTimeSaleHolder) {
            clearTimer();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        int time = Integer.parseInt(tvTimer.getText().toString().trim().substring(0, 1));
        if (time <= 1) {
            vfRealTimeSale.showNext();
            tvTimer.setText("9s后换一批");
        } else {
            time = time -1;
            time = Math.max(1, time);
            String s = time + "s后换一批";
            if (tvTimer!=null) {
                tvTimer.setText(s);
            }
        }
        mHandler.sendEmptyMessageDelayed(0, 1000);

        return true;
    }

    /**
     * The order matters: stop ticking, empty the list, rebuild it (which marks the sample data as
     * changed), then notify, so the real-time row is rebound with fresh pages and a restarted
     * timer.
     */
    public void setData(SpecialSale data) {
        clearTimer();
        this.data.clear();
        dealData(data);
        notifyDataSetChanged();
    }

    /**
     * The text is reset as well, so the next parse in handleMessage starts from 9.
     */
    private void clearTimer() {
        mHandler.removeCallbacksAndMessages(null);
        if (tvTimer != null) {
            tvTimer.setText("9s后换一批");
        }
    }

    /**
     * This field is declared after the methods, but as an instance field initializer it runs
     * before the constructor body calls dealData.
     */
    private List<SpecialSaleHolderBean> data = new ArrayList<>();

    /**
     * One row of the flattened list: each constructor sets the type and only the fields that row
     * type uses, leaving the others null or 0.
     */
    private class SpecialSaleHolderBean {
        public SpecialSaleHolderBean(SpecialSale.SampleBean spBean) {
            this.type = TYPE_REAL_TIME;
            this.sampleBean = spBean;
        }
        public SpecialSaleHolderBean(String title,String moreLink,String moreText) {
            this.type = TYPE_CATEGORY_TITLE;
            this.title = title;
            this.moreLink = moreLink;
            this.moreText = moreText;
        }
        public SpecialSaleHolderBean(SpecialSale.CateListBean.SpecialSaleProductVOSBean spBean,String moreLink,int size) {
            this.type = TYPE_CATEGORY_PRODUCT;
            this.specialSaleProductBean = spBean;
            this.moreLink = moreLink;
            this.size = size;
        }

        int type;
        //实时抢购数据
        SpecialSale.SampleBean sampleBean;
        //分类标题
        String title;
        String moreLink;
        String moreText;

        //分类商品数据
        SpecialSale.CateListBean.SpecialSaleProductVOSBean specialSaleProductBean;
        /**
         * Holds the number of products in this product's category.
         */
        int size;
    }

    class RealTimeSaleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTimer;
        ViewFlipper vfRealTimeSale;

        public RealTimeSaleHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tv_title);
            tvTimer = view.findViewById(R.id.tv_timer);
            vfRealTimeSale = view.findViewById(R.id.vf_real_time_sale);
        }
    }

    class CategorySpecialSaleTitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle,tvSeeAll;
        ImageView ivSeeAll;

        public CategorySpecialSaleTitleHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tv_title);
            tvSeeAll = view.findViewById(R.id.tv_see_all);
            ivSeeAll = view.findViewById(R.id.iv_see_all);
        }
    }

    class CategorySpecialSaleItemHolder extends RecyclerView.ViewHolder {
        ImageView ivProduct;
        TextView tvProduct;
        TextView tvCurrentPrice;
        TextView tvOriginPrice;
        TextView tvSaveMoneyLeft;
        TextView tvSaveMoneyRight;

        public CategorySpecialSaleItemHolder(View view) {
            super(view);

            ivProduct = view.findViewById(R.id.iv_product);
            tvProduct = view.findViewById(R.id.tv_product);
            tvCurrentPrice = view.findViewById(R.id.tv_current_price);
            tvOriginPrice = view.findViewById(R.id.tv_origin_price);
            tvSaveMoneyRight = view.findViewById(R.id.tv_save_money_right);
            tvSaveMoneyLeft = view.findViewById(R.id.tv_save_money_left);
        }
    }
}
