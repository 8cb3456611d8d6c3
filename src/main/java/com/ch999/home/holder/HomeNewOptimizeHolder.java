/*
 * Shows a horizontally scrolling product row with a title and a "more" link, and sizes its scroll
 * area from the screen width. initViews binds the views, creates an adapter with an empty list and
 * sets a fixed height on the refresh layout's parent. It wires both the more button and the
 * slide-past-the-end footer to open the moreLink route of the bound data. fillData sets the top
 * padding and floor background, then either collapses the row to 0×0 when there are no products,
 * or shows the title, gives each product a promotion tag image taken in turn from the stored
 * background list, and passes the products to the adapter. mData is shared by fillData and both
 * handlers, which read it only when they fire.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.OptimizeNewAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeOptimizeBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.jiujibase.view.ScSlideToLoadMoreFooter;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;

import java.util.ArrayList;
import java.util.List;

/**
 * 新优新选的HomeHolder
 */
public class HomeNewOptimizeHolder extends BaseHolder<HomeStyleBean> {

    /**
     * Root view cast to LinearLayout; fillData changes its padding and its layout params to show
     * or collapse the row.
     */
    private LinearLayout mLinearLayout;
    private Context mContext;
    private TextView mTvTitle;
    private TextView mBtnMore;
    private SmartRefreshHorizontal mRefreshLayout;
    private RecyclerView mRecyclerView;//横向的RecyclerView

    /**
     * Most recently bound data, null until the first fillData; the click and load-more handlers
     * read it when they fire, so they always use the latest bind.
     */
    private HomeOptimizeBean mData;
    private OptimizeNewAdapter mOptimizeAdapter;

    public HomeNewOptimizeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(final View view) {

        mLinearLayout = (LinearLayout) view;
        mContext=view.getContext();

        mTvTitle=view.findViewById(R.id.tv_title);
        mBtnMore=view.findViewById(R.id.btn_more_link);
        mRefreshLayout=view.findViewById(R.id.horizontal_refresh);
        mRecyclerView=view.findViewById(R.id.recycler_view);

        // initRefresh reads mContext and mRefreshLayout, so it must run after both are assigned
        // above.
        initRefresh();

        // The adapter starts empty; fillData later swaps in the real products through setNewData.
        List<CommonProductBean> list=new ArrayList<>();
        mOptimizeAdapter=new OptimizeNewAdapter(mContext,list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        mRecyclerView.setAdapter(mOptimizeAdapter);

        // A drawable needs bounds before setCompoundDrawables will draw it, so it is sized to 14dp
        // square and placed at the end (right) of the text.
        Drawable leftDrawable=mContext.getResources().getDrawable(R.mipmap.ic_home_color_arrow_right);
        leftDrawable.setBounds(0,0, UITools.dip2px(mContext,14),UITools.dip2px(mContext,14));
        mBtnMore.setCompoundDrawables(null,null,leftDrawable,null);
        mBtnMore.setOnClickListener(v -> {
            // Taps do nothing until data with a non-empty moreLink is bound.
            if(mData!=null&&!Tools.isEmpty(mData.getMoreLink())){
                new MDRouters.Builder().build(mData.getMoreLink()).create(mContext).go();
            }
        });


    }

    /**
     * Example height: a 1080px screen with 45dp = 135px gives (1080 - 135) / 3.5 * 1.5482 = 270 *
     * 1.5482 = 418px; the value is written into the parent's existing LayoutParams object.
     */
    private void initRefresh(){
        //高度按屏幕宽度换算
        int height=(int)((mContext.getResources().getDisplayMetrics().widthPixels- UITools.dip2px(mContext,45))/3.5*1.5482);
        ViewGroup.LayoutParams params= ((View)mRefreshLayout.getParent()).getLayoutParams();
        params.height=height;

        // Load more is used here as a "see more" gesture: dragging past the last item opens the
        // same route as the more button.
        final ScSlideToLoadMoreFooter footer=new ScSlideToLoadMoreFooter(mContext);
        mRefreshLayout.setRefreshFooter(footer);
        //启用控件
        mRefreshLayout.setEnabled(true);
        //关闭下拉刷新
        mRefreshLayout.setEnableRefresh(false);
        //设置控件启用上拉加载
        mRefreshLayout.setEnableLoadMore(true);
        //关闭自动上拉加载
        mRefreshLayout.setEnableAutoLoadMore(false);
        //设置对上拉加载的监听
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if(mData!=null&&!Tools.isEmpty(mData.getMoreLink())){
                new MDRouters.Builder().build(mData.getMoreLink()).create(mContext).go();
            }
            // finishLoadMore runs whether or not a route was opened, so the footer always springs
            // back.
            mRefreshLayout.finishLoadMore();
        });
    }


    @Override
    public void fillData(HomeStyleBean data) {
        // Top padding is 10dp when the floor asks for a gap and 0 otherwise; it is only reset when
        // it differs from the current value.
        int padding=0;
        if(data.hasInterval){
            padding= UITools.dip2px(mContext,10);
        }
        if(mLinearLayout.getPaddingTop()!=padding){
            mLinearLayout.setPadding(mLinearLayout.getPaddingLeft(),padding,mLinearLayout.getPaddingRight(),mLinearLayout.getPaddingBottom());
        }
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);

        // Any exception here, such as object not being a HomeOptimizeBean, is caught and ignored,
        // and the row keeps its previous layout params and adapter data.
        try {
            mData= (HomeOptimizeBean) data.object;
            if (mData!=null&&mData.getProduct()!=null&&mData.getProduct().size()!=0) {//空白数据时该item不显示
                //标题
                mTvTitle.setText(mData.getTitle());

                // Restores full-width, wrap-content params, because an earlier bind of this
                // recycled holder may have collapsed the row to 0×0.
                mLinearLayout.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                // Background images are handed out round-robin: with 3 products and 2 images,
                // products get image 0, 1, 0; the product beans are changed in place.
                List<CommonProductBean> myBgList=mData.getMyBgList()!=null?mData.getMyBgList():new ArrayList<>();
                List<CommonProductBean> productList=mData.getProduct();//商品列表
                if(myBgList.size()>0&&productList.size()>0){
                    int bgListIndex=0;
                    for(CommonProductBean bean:productList){
                        //为Product赋值储存好的背景图
                        if(bgListIndex>=myBgList.size()){
                            bgListIndex=0;
                        }
                        bean.setPromotionTagImg(myBgList.get(bgListIndex).getImagePath());
                        bgListIndex++;
                    }
                }
                mOptimizeAdapter.setNewData(mData.getProduct());
            } else {
                //空白数据时该item不显示
                mLinearLayout.setLayoutParams(new AbsListView.LayoutParams(0,0));
            }
        }catch (Exception e){}

    }
}
