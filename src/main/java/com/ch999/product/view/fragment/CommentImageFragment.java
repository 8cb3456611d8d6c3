/*
 * Shows the images and videos attached to product comments as a three-column grid, with
 * pull-to-refresh and load-more. The arguments supply the product id, comment type and sort order.
 * After the first layout pass an automatic refresh asks the presenter for page 1, and load-more
 * asks for the current page plus one. Results arrive in getProductEvaluate, which replaces or
 * extends the comment list; initList then flattens every comment's files into one image list for
 * the grid. An event-bus message with action 10070 changes the sort order and reloads from page 1,
 * and tapping a cell opens SearchPictureActivity.
 */
package com.ch999.product.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.EmptyFlagView;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.jiujibase.data.ImageUrlWrapper;
import com.ch999.jiujibase.view.SearchPictureActivity;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.contract.ProductDetailContract;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.product.model.ProductDetailCommentModel;
import com.ch999.product.presenter.ProductDetailCommentPresenter;
import com.ch999.statistics.Statistics;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentImageFragment extends BaseFragment implements ProductDetailContract.CommentContract.ICommentView {

    private View mRootView;

    private String mPPID;
    /**
     * Product id sent with every comment request.
     */
    private String mPROID;
    /**评论类型*/
    private String mType;
    /**评论排序的方式*/
    private int mSortType;
    /**分页*/
    private int mCurrentPage = 1;
    /**是否刷新*/
    private boolean isRefresh = true;
    /**是否首次加载*/
    private boolean isFirstLoad = true;

    /**晒单Adapter*/
    EvaluateImageAdapter mAdapter;
    /**顾客晒单整个集合*/
    private List<ImageUrlWrapper> mTotalImageList = new ArrayList<>();
    /**顾客评论*/
    private ArrayList<CommentDataListBean> mEvaluateList;
    private ArrayList<CommentDataListBean> mEvaluateTmpList;
    /**顾客晒单整个集合MAP*/
    private HashMap<String,CommentDataListBean> mEvaluateImageMap;
    /**评论列表view*/
    private RecyclerView mEvaluateRecyclerList;
    /**下拉刷新/上拉加载布局*/
    private SmartRefreshLayout mSwipeToLoadLayout;
    /**评论Presenter*/
    private ProductDetailContract.CommentContract.ICommentPresenter mPresenter;
    private EmptyFlagView mEmptyFlagView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_all_comment_child, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so a recreated view
        // registers again without a duplicate.
        BusProvider.getInstance().register(this);
        Statistics.getInstance().recordCustomView(getActivity(),"CommentImageFragment");
        // The presenter is constructed with this view. mPresenter is assigned only through
        // setPresenter, and every request made here goes through it.
        new ProductDetailCommentPresenter(getContext(),this,new ProductDetailCommentModel(getContext()));
        findView();
        getBundleInfo();
        mSwipeToLoadLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mSwipeToLoadLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        initSwipeEvent();
        // Delays the first refresh until the root view has been laid out. The listener removes
        // itself, so the refresh runs once per created view.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                isRefresh = true;
                mSwipeToLoadLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void findView() {
        mEvaluateRecyclerList = mRootView.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = mRootView.findViewById(R.id.swipe_load_layout);
        mEmptyFlagView = mRootView.findViewById(R.id.empty_flag);

        // The grid gets 10dp of left padding and 4dp of right padding.
        int mL = UITools.dip2px(getContext(), 10);
        int mR = UITools.dip2px(getContext(), 4);
        mEvaluateRecyclerList.setPadding(mL, 0, mR, 0);

        mEvaluateList = new ArrayList<>();
        mEvaluateTmpList = new ArrayList<>();
    }

    /**
     * Requires non-null arguments; a missing "sortType" reads as 0.
     */
    private void getBundleInfo() {
        Bundle bundle = getArguments();
        mPPID = bundle.getString("ppid");
        mPROID = bundle.getString("proid");
        mType = bundle.getString("type");
        mSortType = bundle.getInt("sortType");
    }

    @Subscribe
    public void onPostEvent(BusEvent event){
        // The content of action 10070 is parsed as the new sort order, so content that is not
        // numeric throws NumberFormatException. The request restarts from page 1 as a refresh.
        if(event.getAction() == 10070){
            mSortType = Integer.parseInt(event.getContent());
            mCurrentPage = 1;
            isRefresh = true;
            mPresenter.getEvaluate(mPROID,mType,mSortType,true,mCurrentPage);
        }
    }

    private void initSwipeEvent(){
        mSwipeToLoadLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mCurrentPage is not advanced here; it is updated from the response in
                // getProductEvaluate.
                isRefresh = false;
                mPresenter.getEvaluate(mPROID,mType,mSortType,true,mCurrentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                isRefresh = true;
                mPresenter.getEvaluate(mPROID,mType,mSortType,true,mCurrentPage);
            }
        });
    }

    private void initList(){
        // The first call creates the map and list. Later calls clear them in place, so the list
        // reference held by the adapter stays valid.
        if (mEvaluateImageMap == null) {
            mEvaluateImageMap = new HashMap<>();
            mTotalImageList = new ArrayList<>();
        }else {
            mEvaluateImageMap.clear();
            mTotalImageList.clear();
        }
        // Each comment that has files adds one map entry keyed by its id and one wrapper per file.
        // For example, two comments with 2 and 3 files give 5 grid cells.
        for (CommentDataListBean bean : mEvaluateList) {
            if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                mEvaluateImageMap.put(bean.getId(), bean);
                for (FilesBean filesBean : bean.getFiles()) {
                    String imageUrl = filesBean.getImage();
                    ImageUrlWrapper imageUrlWrapper = new ImageUrlWrapper();
                    imageUrlWrapper.setEvaluateId(bean.getId());
                    imageUrlWrapper.setImageUrl(imageUrl);
                    imageUrlWrapper.setType(filesBean.getType());
                    imageUrlWrapper.setVideo(filesBean.getVideo());
                    imageUrlWrapper.setDuration(filesBean.getDuration());
                    mTotalImageList.add(imageUrlWrapper);
                }
            }
        }
        // The adapter is given mTotalImageList once per view. Later loads clear and refill that same list,
        // so only a notify is needed, and mTotalImageList must not be reassigned after the first
        // load.
        if (isFirstLoad || mEvaluateRecyclerList.getAdapter() == null) {
            // The first load creates the adapter, sets a three-column grid and hands over the
            // shared image list.
            mAdapter = new EvaluateImageAdapter();
            mEvaluateRecyclerList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mEvaluateRecyclerList.setAdapter(mAdapter);
            mAdapter.setData((ArrayList<ImageUrlWrapper>) mTotalImageList);
            isFirstLoad = false;
        }else {
            mEvaluateRecyclerList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void getProductEvaluate(ProductDetailCommentDataEntity entity, boolean staticSwicth) {
        // Both indicators are stopped whichever gesture started the request.
        mSwipeToLoadLayout.finishRefresh();
        mSwipeToLoadLayout.finishLoadMore();
        if(isRefresh){
            // An empty first page shows the empty flag and hides the grid; a non-empty one
            // replaces the whole comment list.
            if(entity.getList()==null||entity.getList().size()==0){
                mEmptyFlagView.setFlagSrc(R.mipmap.empty_flag);
                mEmptyFlagView.setDescription("该商品还没有晒图");
                mEmptyFlagView.setVisibility(View.VISIBLE);
                mEvaluateRecyclerList.setVisibility(View.GONE);
                mSwipeToLoadLayout.finishRefresh();
                mSwipeToLoadLayout.finishLoadMore();
            }else{
                mEmptyFlagView.setVisibility(View.GONE);
                mEvaluateRecyclerList.setVisibility(View.VISIBLE);
                mEvaluateList.clear();
                mEvaluateList.addAll(entity.getList());
            }
        }else{
            // Load-more appends only when the page has a list.
            if (entity.getList() != null)
                mEvaluateList.addAll(entity.getList());
        }

        // The page number comes from the response, so the next load-more asks for one past it. For
        // example, a response for page 2 leads to a request for page 3.
        mCurrentPage = entity.getCurrentPage();
        initList();
        // After a load-more, scrolls 200px down to bring the new cells into view.
        if(!isRefresh)
            mEvaluateRecyclerList.smoothScrollBy(0,200);
    }

    @Override
    public void onFail(String msg) {
        // A failure only stops the indicators; the loaded data and the page number are kept.
        mSwipeToLoadLayout.finishRefresh();
        mSwipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void setPresenter(ProductDetailContract.CommentContract.ICommentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    private class EvaluateImageAdapter extends RecyclerViewAdapterCommon<ImageUrlWrapper>{

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_buyer_imageview);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holderCommon, ImageUrlWrapper data, int position) {
            RCImageView rcImageView = (RCImageView) holderCommon.getComponentView(R.id.img);
            ImageView ivPlay = (ImageView) holderCommon.getComponentView(R.id.iv_play);
            TextView tvPlay = (TextView) holderCommon.getComponentView(R.id.tv_play_time);
            // Each cell is a square one third of the screen width; for example, 1080px gives
            // 360px.
            rcImageView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels / 3;
            rcImageView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels / 3;
            int pitch = UITools.getXmlDef(getContext(), R.dimen.es_pitch4);
            rcImageView.setPadding(pitch,pitch,pitch,pitch);
            rcImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty URL shows the default image. Otherwise the image loads at size 300 with the
            // same default as placeholder.
            if (Tools.isEmpty(data.getImageUrl())) {
                AsynImageUtil.display(R.mipmap.default_log, rcImageView);
            } else {
                AsynImageUtil.displayBySize(data.getImageUrl(), R.mipmap.default_log, 300, rcImageView);
            }
            // Type 2 marks a video. A duration above 1 is floored, so 3.7 shows "3.0秒". A duration
            // between 0 and 1 keeps one decimal, so 0.3 shows "0.3秒".
            if(data.getType()==2){ //视频
                if(data.getDuration()>1){
                    tvPlay.setText(Math.floor(data.getDuration())+"秒");
                    tvPlay.setVisibility(View.VISIBLE);
                }else if(data.getDuration()>0&&data.getDuration()<1){
                    tvPlay.setText(String.format("%.1f", data.getDuration())+"秒");
                }else
                    tvPlay.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE); //可以播放的图标
                // The time label gets an 8dp rounded, semi-transparent black background.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(UITools.dip2px(getContext(), 8));
                drawable.setColor(Color.parseColor("#80000000"));
                tvPlay.setBackgroundDrawable(drawable); //时间背景
            }else{
                ivPlay.setVisibility(View.GONE);
                tvPlay.setVisibility(View.GONE);
            }
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon holderCommon, ImageUrlWrapper data, int position) {
            holderCommon.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SearchPictureActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes the whole comment list and the cell's position in the grid to the
                    // viewer.
                    bundle.putSerializable("IMAGE_COMMENT_LIST",mEvaluateList);
                    bundle.putInt("COMMENT_POSITION",position);
                    intent.putExtra("bundle",bundle);
                    startActivity(intent);
                }
            });
        }
    }

    //View 滚动到顶部
    public void scrollToTop(){
        // The null check covers calls that come before the view has been created.
        if(mEvaluateRecyclerList!=null)
            mEvaluateRecyclerList.smoothScrollToPosition(0);
    }
}
