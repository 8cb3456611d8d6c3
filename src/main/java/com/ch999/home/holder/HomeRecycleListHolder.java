/*
 * Binds the home-page recycle floor: a full-width title picture above a vertical list of products,
 * each with a styled price line and a button. initViews sizes the title and sets up the list.
 * fillData sets the padding and background, shows or hides the floor from the payload, creates the
 * adapter on the first bind and hands it the product list. RecyclerListAdapter keeps its own list
 * and binds each row into a RecyclerHolder; the row button and the title picture route to links
 * through MDRouters.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

/**首页回收商品楼层*/
public class HomeRecycleListHolder extends BaseHolder<HomeStyleBean> {

    private Context mContext;
    private ImageView mIvTitle;
    private RecyclerView mRecyclerView;
    /**
     * Created on the first fillData and reused for later binds.
     */
    private RecyclerListAdapter mAdapter;


    public HomeRecycleListHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(View rootView) {
        mContext = rootView.getContext();
        mIvTitle = rootView.findViewById(R.id.iv_home_recycle_title);
        mRecyclerView = rootView.findViewById(R.id.rv_home_recycle);
        // The title height is a fixed ratio of the screen width, e.g. 1080 px wide gives
        // (int)(1080*0.11667) = 126 px.
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthPixels,(int)(widthPixels*0.11667f));
        mIvTitle.setLayoutParams(lp);
        // Nested scrolling is off, so drags on this list are not dispatched as nested scrolls to a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(),RecyclerView.VERTICAL, false));
    }

    @Override
    public void fillData(HomeStyleBean data) {
        // Top padding is 10 dp only when the floor asks for a gap; the other paddings are kept.
        int pTB = 0;
        if(data.hasInterval){
            pTB = UITools.dip2px(mContext,10);
        }
        getmRootView().setPadding(getmRootView().getPaddingLeft(),pTB,
                getmRootView().getPaddingRight(),getmRootView().getPaddingBottom());
        setHomeFloorBg(data.backgroundPicture,data.backgroundColor);
        // The payload is expected to be a non-null RecycleVOBean; isShowFloor alone decides
        // visibility, and the list is still refreshed when the floor is hidden.
        RecycleFloorBean.RecycleVOBean recycleBean = (RecycleFloorBean.RecycleVOBean) data.object;
        setVisibility((recycleBean.isShowFloor())?View.VISIBLE:View.GONE);
        if(mAdapter==null){
            mAdapter = new RecyclerListAdapter();
            mRecyclerView.setAdapter(mAdapter);
        }
        // The title image and its tap are set only when a common floor bean is present; the tap
        // reads the link again at click time.
        if(recycleBean.getCommonFloorBean()!=null){
            //标题
            AsynImageUtil.displayWithGif(recycleBean.getCommonFloorBean().getImagePath(),mIvTitle);
            mIvTitle.setOnClickListener(view -> {
                //标题点击事件
                new MDRouters.Builder().build(recycleBean.getCommonFloorBean().getLink()).create(mContext).go();
            });
        }
        mAdapter.refreshData(recycleBean.getHuishouList());
    }

    public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerHolder>{
        /**
         * The adapter's own list; refreshData replaces its contents instead of keeping the
         * caller's list.
         */
        List<RecycleFloorBean.RecycleVOBean.HuishouList> mDataList;

        public RecyclerListAdapter() {
            mDataList = new ArrayList<>();
        }

        @NonNull
        @Override
        public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerHolder(LayoutInflater.from(mContext).inflate(R.layout.item_homestyle_recycle_product,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
            RecycleFloorBean.RecycleVOBean.HuishouList bean = mDataList.get(position);
            AsynImageUtil.displayWithGif(bean.getPic(),holder.mIvProduct);
            holder.mTvName.setText(bean.getName());
            //价格设置
            SpannableString priceStr = new SpannableString(bean.getPriceDesc()+"¥"+bean.getRecyclePrice());
            int strLen = bean.getPriceDesc().length();
            int strLen2 = priceStr.length();
            // Red and bold cover the ¥ and the amount; the ¥ is 11 dp and the amount 14 dp, and
            // the true argument means dip units. E.g. a 4-character description and price 1200
            // give text length 9, colour and bold on 4..9, 11 dp on 4..5 and 14 dp on 5..9; the
            // description keeps the view's own style.
            priceStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.es_red1)
            ),strLen,strLen2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            priceStr.setSpan( new AbsoluteSizeSpan(11, true), strLen, strLen+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            priceStr.setSpan( new AbsoluteSizeSpan(14, true), strLen+1, strLen2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            priceStr.setSpan(new StyleSpan(Typeface.BOLD),strLen,strLen2,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mTvPrice.setText(priceStr);
            //按钮文本与点击事件
            holder.mBtnRecycle.setText(bean.getButtonName());
            // Each row's button routes to that row's own button link.
            holder.mBtnRecycle.setOnClickListener(view -> {
                //按钮点击跳转
                new MDRouters.Builder().build(bean.getButtonLink()).create(mContext).go();
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public void refreshData(List<RecycleFloorBean.RecycleVOBean.HuishouList> list){
            // Clears the list, copies a non-empty list and redraws every row; a null or empty list
            // leaves the adapter empty.
            mDataList.clear();
            if(list!=null&&list.size()>0){
                mDataList.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the four views of one product row, looked up once per inflated row.
     */
    public class RecyclerHolder extends RecyclerView.ViewHolder {
        private ImageView mIvProduct;
        private TextView mTvName;
        private TextView mTvPrice;
        private TextView mBtnRecycle;
        public RecyclerHolder(@NonNull View itemView) {
            super(itemView);
            mIvProduct = itemView.findViewById(R.id.iv_recycle_product);
            mTvName = itemView.findViewById(R.id.tv_recycle_product_name);
            mTvPrice = itemView.findViewById(R.id.tv_recycle_product_price);
            mBtnRecycle = itemView.findViewById(R.id.btn_recycle_product);
        }
    }

}
