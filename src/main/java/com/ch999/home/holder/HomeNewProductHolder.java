/*
 * Shows a strip of new-product tabs above a vertical product list, with an underline indicator
 * that slides under the selected tab. fillData stores the tab list, creates both adapters on the
 * first bind and reloads the list for the tab adapter's current index. A tab tap and bus event
 * 10061 both go through refreshProductList, which swaps the products, notifies the callback and
 * animates the indicator. mBeforeMargin holds the indicator's last left margin between calls, so
 * each slide starts where the previous one stopped.
 */
package com.ch999.home.holder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.NewProductItemAdapter;
import com.ch999.home.adapter.NewProductTabAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 新品速递的home组件
 */
public class HomeNewProductHolder extends BaseHolder<HomeStyleBean> {

    /**
     * Nested scrolling is turned off on both lists so they move with the outer page rather than
     * scrolling on their own.
     */
    private RecyclerView mTabList,mProductList;
    private NewProductTabAdapter mTabAdapter;
    private NewProductItemAdapter mProAdapter;
    private View mIndicator;
    private Context mContext;
    /**
     * The indicator's left margin in px, updated on every animation frame.
     */
    private int mBeforeMargin=0;
    /**
     * One bean per tab: its getProduct() fills the product list and its getDescription() width
     * sizes the indicator.
     */
    private List<CommonProductBean> mDataList=new ArrayList<>();
    private TabSelectCallBack mNewProTabCallBack;
    public HomeNewProductHolder(View itemView, TabSelectCallBack mNewProTabCallBack) {
        super(itemView);

        this.mNewProTabCallBack = mNewProTabCallBack;
    }

    @Override
    public void initViews(View view) {
        mContext=view.getContext();
        mIndicator=view.findViewById(R.id.view_bottom_indicator);
        mTabList=view.findViewById(R.id.rv_home_new_product_tab);
        mProductList=view.findViewById(R.id.rv_home_new_product);
        mTabList.setNestedScrollingEnabled(false);
        mTabList.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.HORIZONTAL,false));
        mProductList.setNestedScrollingEnabled(false);
        mProductList.setLayoutManager(new LinearLayoutManager(view.getContext(),LinearLayoutManager.VERTICAL,false));
        // Registers this holder on the bus for tab change events. The page's sticky tab bar posts
        // them also while the row is scrolled away, so the holder leaves the bus only with its list
        // (the view the row is first attached to) and comes back with it.
        BusWithList.follow(this, view);
    }

    @Override
    public void fillData(HomeStyleBean data) {
        int padding=0;
        if(data.hasInterval){
            padding= UITools.dip2px(mContext,10);
        }
        getmRootView().setPadding(getmRootView().getPaddingLeft(),padding,getmRootView().getPaddingRight(),getmRootView().getPaddingBottom());
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);
        // Unchecked cast; object must be a List<CommonProductBean> or null.
        mDataList=(List<CommonProductBean>) data.object;
        // Adapters are created once per holder and reused; later binds only refresh their data.
        if(mTabAdapter==null){
            mTabAdapter=new NewProductTabAdapter(mContext);
            mTabAdapter.setSelectCallBack(position -> refreshProductList(position));
            mTabList.setAdapter(mTabAdapter);
        }
        mTabAdapter.refreshData(mDataList);
        if(mProAdapter==null){
            mProAdapter=new NewProductItemAdapter(mContext);
            mProductList.setAdapter(mProAdapter);
        }
        // Keeps the tab adapter's selected index across binds; if the new list is shorter than
        // that index, refreshProductList returns early and the old products stay.
        refreshProductList(mTabAdapter.getCurrentIndex());
    }

    private void refreshProductList(int index){
        // The index check also ensures mDataList is not empty, so the division below cannot be by
        // zero.
        if(index<0||mProAdapter==null||mDataList==null||index>=mDataList.size()) return;
        final CommonProductBean bean=mDataList.get(index);
        mProAdapter.refreshData(bean.getProduct());
        if(mNewProTabCallBack!=null){
            mNewProTabCallBack.onTabSelect(index);
        }
        //下划线移动
        final int unitLayoutWidth=mContext.getResources().getDisplayMetrics().widthPixels/mDataList.size();
        Paint testPaint=new Paint();
        testPaint.setTextSize(UITools.sp2px(mContext,10));
        float unitTextWidth=testPaint.measureText(bean.getDescription());
        int marginVal=0;
        if((unitLayoutWidth-unitTextWidth)>0){
            marginVal=(int)((unitLayoutWidth-unitTextWidth)/2);
        }
        marginVal=unitLayoutWidth*index+marginVal;
        // Slides from the last recorded margin to the new one over 200ms.
        final ValueAnimator valueAnimator=ValueAnimator.ofInt(mBeforeMargin,marginVal);
        valueAnimator.setDuration(200);
        final float finalUnitTextWidth = unitTextWidth;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int leftMargin=(Integer)animation.getAnimatedValue();
                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) mIndicator.getLayoutParams();
                params.leftMargin=leftMargin;
                // The indicator is as wide as the selected tab's text measured at 10sp.
                params.width=(int)finalUnitTextWidth;
                mIndicator.setLayoutParams(params);
                mBeforeMargin=leftMargin;
            }
        });
        valueAnimator.start();
    }

    @Subscribe
    public void onPostEvent(BusEvent event){
        // Event 10061 carries an Integer tab index; it is ignored until the first fillData has
        // created the adapters, and it also triggers mNewProTabCallBack through
        // refreshProductList.
        if(event.getAction()== 10061){
            int index=(Integer)event.getObject();
            if(mTabAdapter!=null){
                mTabAdapter.setCurrentIndex(index);
                refreshProductList(index);
            }
        }
    }

    /**
     * Called with the index after each successful product refresh, including the one on every
     * fillData.
     */
    public interface TabSelectCallBack{
        void onTabSelect(int index);
    }
}
