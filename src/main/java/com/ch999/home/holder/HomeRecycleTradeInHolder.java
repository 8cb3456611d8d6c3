/*
 * Shows a home-page trade-in floor with a title image, a horizontal strip of products, and a price
 * and deduction panel with a trade-in button. fillData casts the bound object to a RankVOBean and
 * loads the title image and its link. It then fills the price panel through setTradeInView and
 * hands the product list to ProductListAdapter, collapsing the root view to zero height when that
 * list is null or empty. Tapping an unselected product reports its ppid and price through
 * RecycleTradeInCallBack and moves the selection tag. The holder also listens on the Otto bus
 * while its item view is attached, so a posted event can redraw the price panel from a new
 * TradeInBean.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class HomeRecycleTradeInHolder extends BaseHolder<HomeStyleBean> {
    private RecyclerView mRecyclerView;
    private Context mContext;
    private ProductListAdapter mAdapter;
    private ImageView mIvTitle;
    private TextView mBtnTradeIn, mTvTradeInPrice, mTvDeductPrice;
    private RecycleTradeInCallBack mTradeInCallBack;
    /**
     * Side length in pixels of every product tile. The first ProductHolder computes it and later
     * holders reuse it; 0 means it has not been computed yet.
     */
    private int proImgWidth = 0;
    /**
     * Records whether this holder is on the bus, so the attach and detach callbacks never register
     * twice or unregister when not registered.
     */
    private boolean mBusRegistered = false;

    public interface RecycleTradeInCallBack {
        /**
         * Receives the ppid and the price string of the product that has just become selected.
         */
        void onTradeIn(String ppid, String price);
    }

    public HomeRecycleTradeInHolder(View itemView, RecycleTradeInCallBack callBack) {
        super(itemView);
        mTradeInCallBack = callBack;
        // Registration starts here, before the view is first attached; the listener below then
        // pairs each later detach with an unregister and each attach with a register.
        BusProvider.getInstance().register(this);
        mBusRegistered = true;
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!mBusRegistered) {
                    BusProvider.getInstance().register(HomeRecycleTradeInHolder.this);
                    mBusRegistered = true;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mBusRegistered) {
                    BusProvider.getInstance().unregister(HomeRecycleTradeInHolder.this);
                    mBusRegistered = false;
                }
            }
        });
    }

    @Override
    public void initViews(View itemView) {
        mContext = itemView.getContext();
        mIvTitle = itemView.findViewById(R.id.iv_home_tradein_title);
        mRecyclerView = itemView.findViewById(R.id.rv_home_tradein);
        mTvTradeInPrice = itemView.findViewById(R.id.tv_tradein_price);
        mTvDeductPrice = itemView.findViewById(R.id.tv_deduct_price);
        mBtnTradeIn = itemView.findViewById(R.id.btn_tradein);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // The title image keeps a fixed ratio of the screen width: on a 1080 px screen it is 1080
        // × 0.11667 ≈ 126 px tall.
        int TitleHeight = (int)(screenWidth * 0.11667f);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, TitleHeight);
        mIvTitle.setLayoutParams(lp);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void fillData(HomeStyleBean data) {
        // Top padding of 10 dp separates this floor from the one above only when the style asks
        // for an interval; otherwise it is 0.
        int padding = data.hasInterval ? UITools.dip2px(mContext, 10) : 0;
        getmRootView().setPadding(getmRootView().getPaddingLeft(), padding, getmRootView().getPaddingRight(), getmRootView().getPaddingBottom());
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);
        RecycleFloorBean.RankVOBean bean = (RecycleFloorBean.RankVOBean) data.object;
        // The adapter is created on the first bind and reused afterwards; refreshData replaces its
        // contents on each bind.
        if (mAdapter == null) {
            mAdapter = new ProductListAdapter();
            mRecyclerView.setAdapter(mAdapter);
        }
        // The title image and its click link are set only when a common floor bean exists;
        // otherwise the image and listener from an earlier bind stay in place.
        if(bean.getCommonFloorBean() != null){
            AsynImageUtil.displayWithGif(bean.getCommonFloorBean().getImagePath(), mIvTitle);
            mIvTitle.setOnClickListener(v->{
                new MDRouters.Builder().build(bean.getCommonFloorBean().getLink()).create(mContext).go();
            });
        }
        setTradeInView(bean.getTradeIn());
        mAdapter.refreshData(bean.getRanks());
        ViewGroup.LayoutParams layoutParams = getmRootView().getLayoutParams();
        // The floor is hidden by zero height, not by visibility: with no products the root view's
        // height becomes 0, otherwise it wraps its content.
        if (bean.getRanks() != null && !bean.getRanks().isEmpty()) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = 0;
        }
    }

    /**
     * Sets the button text and link, the price line and the deduction line from a TradeInBean;
     * fillData and bus events both call it. A null bean leaves all three views as they were.
     */
    private void setTradeInView(RecycleFloorBean.RankVOBean.TradeInBean tradeIn) {
        if(tradeIn == null){
            return;
        }
        mBtnTradeIn.setText(tradeIn.getName());
        mBtnTradeIn.setOnClickListener(v->{
            new MDRouters.Builder().build(tradeIn.getLink()).create(mContext).go();
        });
        // The price text is the title followed by '¥' and the price, or the title alone when the
        // price is empty. Example: title 'Up to ' and price '500' give 'Up to ¥500'.
        String price = tradeIn.getTitle() + (!Tools.isEmpty(tradeIn.getPrice()) ? "¥"+tradeIn.getPrice() : "");
        SpannableString priceSpan = new SpannableString(price);
        // Styling starts at the first '¥'. In 'Up to ¥500' that is index 6, so colour and bold
        // cover indices 6 to 10, and the 14 dp size covers 7 to 10, the digits only.
        int primaryCurrencyStart = price.indexOf("¥");
        int priceEnd = price.length();
        if (primaryCurrencyStart >= 0 && priceEnd > primaryCurrencyStart) {
            priceSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.es_red1)),
                    primaryCurrencyStart, priceEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceSpan.setSpan(new AbsoluteSizeSpan(14, true), primaryCurrencyStart + 1, priceEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceSpan.setSpan(new StyleSpan(Typeface.BOLD), primaryCurrencyStart, priceEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mTvTradeInPrice.setText(priceSpan);
        // A null local bean returns here, leaving the deduction line from an earlier bind
        // unchanged.
        RecycleFloorBean.RankVOBean.TradeInBean.LocalBean local = tradeIn.getLocal();
        if(local == null){
            return;
        }
        // The deduction line is title, name, a space and text joined together, with each null part
        // treated as empty.
        String deductTag = (local.getTitle() != null ? local.getTitle() : "")
                + (local.getName() != null ? local.getName() : "") + " "
                + (local.getText() != null ? local.getText() : "");
        SpannableString deductSpan = new SpannableString(deductTag);
        // The grey span covers the name part only. With title 'Deduct ' (7 chars) and name '¥50'
        // (3 chars), start is 7 and end is 10. A null title makes start -1, so no span is set.
        int deductEnd = (local.getTitle() != null ? local.getTitle().length() : -1) +
                (local.getName() != null ? local.getName().length() : 0);
        int deductStart = (local.getTitle() != null ? local.getTitle().length() : -1);
        if (deductStart >= 0 && deductEnd > deductStart) {
            deductSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#7f000000")),
                    deductStart, deductEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mTvDeductPrice.setText(deductSpan);
    }

    /**
     * Handles only bus events whose action code is 10060; the event object is cast to a
     * TradeInBean and redraws the price panel.
     */
    @Subscribe
    public void onPostEvent(BusEvent event) {
        if(event.getAction() == 10060) {
            RecycleFloorBean.RankVOBean.TradeInBean tradeIn = (RecycleFloorBean.RankVOBean.TradeInBean) event.getObject();
            setTradeInView(tradeIn);
        }
    }

    /**
     * Product strip with exactly one selected item, tracked by mSelectIndex; every refresh resets
     * the selection to the first item.
     */
    public class ProductListAdapter extends RecyclerView.Adapter<ProductHolder> {
        List<RecycleFloorBean.RankVOBean.RanksBean> mDataList;
        private int mSelectIndex = 0;

        public ProductListAdapter() {
            this.mDataList = new ArrayList<>();
        }

        @Override
        public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_tradein_product, parent, false);
            return new ProductHolder(view);
        }

        @Override
        public void onBindViewHolder(ProductHolder holder, int position) {
            RecycleFloorBean.RankVOBean.RanksBean bean = mDataList.get(position);
            holder.mTvName.setText(bean.getProductName());
            int padding = UITools.dip2px(mContext, 10);
            int middlePadding = UITools.dip2px(mContext, 2.5f);
            // The first and last items get 10 dp on their outer side and 2.5 dp elsewhere, so
            // neighbouring tiles are 5 dp apart. A single item gets 10 dp on both sides.
            holder.itemView.setPadding(position == 0 ? padding : middlePadding, holder.itemView.getPaddingTop(),
                    position == mDataList.size() - 1 ? padding : middlePadding, holder.itemView.getPaddingBottom());
            AsynImageUtil.displayWithGif(bean.getImage(), holder.mIvProduct);
            // INVISIBLE rather than GONE keeps the tag's space, so tiles do not change size when
            // the selection moves.
            holder.mIvTag.setVisibility(mSelectIndex == position ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> {
                // The lambda holds the position from bind time. Tapping the already selected item
                // returns at once, so the callback fires only when the selection changes.
                if(position == mSelectIndex) {
                    return;
                }
                if(mTradeInCallBack != null){
                    mTradeInCallBack.onTradeIn(bean.getPpid(), bean.getPrice());
                }
                int oldPosition = mSelectIndex;
                mSelectIndex = position;
                // Only the old and new positions are rebound; this moves the tag and also
                // refreshes both click listeners against the new mSelectIndex.
                notifyItemChanged(oldPosition);
                notifyItemChanged(mSelectIndex);
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * Copies the given items into the adapter's own list; null or empty input leaves the list
         * empty, and the selection always restarts at 0.
         */
        public void refreshData(List<RecycleFloorBean.RankVOBean.RanksBean> dataList) {
            mDataList.clear();
            mSelectIndex = 0;
            if (dataList != null && dataList.size() > 0) {
                mDataList.addAll(dataList);
            }
            notifyDataSetChanged();
        }
    }

    public class ProductHolder extends RecyclerView.ViewHolder {
        private ImageView mIvProduct;
        private View mIvTag;
        private TextView mTvName;

        public ProductHolder(View itemView) {
            super(itemView);
            View layout = itemView.findViewById(R.id.rl_tradein_product);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
            // Tile size is (screen − 2×12 dp − 10 dp − 3×5 dp) / 3.5, so three and a half tiles
            // show at once. On a 1080 px screen at 3× density this is (1080 − 72 − 30 − 45) / 3.5
            // ≈ 266 px.
            if (proImgWidth == 0) {
                proImgWidth = (int) ((mContext.getResources().getDisplayMetrics().widthPixels -
                        UITools.dip2px(mContext, 12) * 2 - UITools.dip2px(mContext, 10) -
                        UITools.dip2px(mContext, 5) * 3) / 3.5);
            }
            // Width and height take the same value, so each tile is square. The cast above
            // requires the parent of rl_tradein_product to be a LinearLayout.
            if (proImgWidth > 0) {
                lp.width = proImgWidth;
                lp.height = proImgWidth;
            }
            mIvProduct = itemView.findViewById(R.id.iv_tradein_product);
            mIvTag = itemView.findViewById(R.id.fl_tradein_product_tag);
            mTvName = itemView.findViewById(R.id.tv_tradein_product_name);
        }
    }
}
