/*
 * Shows a mixed message list in a RecyclerView inside a pull-to-refresh layout, and leaves all
 * data loading to a host registered through MsgCenterListCallback. The host receives refresh,
 * load-more and scroll events, then pushes results back with setMsgDetailDataList or
 * addMsgDetailDataList; each of these ends the matching pull gesture and switches the loading
 * layout. The isRefreshFromTop flag decides which physical gesture means refresh and which means
 * load more, and the listeners, the enable method and the finish methods all map through it. A
 * running sum of scroll deltas drives a go-to-top button that slides in once the sum falls below
 * minus two screen heights.
 */
package com.ch999.msgcenter.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.adapter.MixtureMessageAdapter;
import com.ch999.msgcenter.model.bean.NewEditionMsgCenterData;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MsgCenterListFragment extends BaseFragment {

    private View mRootView;
    private RecyclerView mixtureRecyclerView;
    private LoadingLayout mLoadingLayout;
    private ImageView goTopBtn;

    /**
     * Optional host listener; every place that calls it checks for null first, so events raised
     * before setCenterListCallback are dropped.
     */
    private MsgCenterListCallback centerListCallback;

    public void setCenterListCallback(MsgCenterListCallback message) {
        this.centerListCallback = message;
    }

    interface MsgCenterListCallback{
         void callbackLoadMore();
         void callbackRefresh();
         /**
          * Receives the raw vertical delta of each scroll step and the top edge of the first
          * attached child, which is 0 when no child is attached.
          */
         void callbackScrolled(int deltaY,int topr);
    }

    private MixtureMessageAdapter mixtureMessageAdapter;


    private SmartRefreshLayout refreshLayout;

    /**
     * Slide distance of the go-to-top button in pixels, computed in setUp from 50dp.
     */
    private int offSet = 0;
    /**
     * Running sum of every dy the scroll listener has received since setUp, compared against
     * HIDE_THRESHOLD.
     */
    private int scrollY = 0;
    private boolean toTopButtonIsVisible = false;
    /**
     * Replaced in setUp by minus twice the screen height in pixels, so this default only holds
     * before setUp runs.
     */
    private int HIDE_THRESHOLD = -900;

    /**
     * When true, pull-down refreshes and pull-up loads more; when false, its initial value, the
     * roles swap in the listeners, setLoadMoreEnable and both finish methods, and the adapter
     * receives the opposite flag.
     */
    private boolean isRefreshFromTop = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept and returned on later calls, so findView and setUp run again
        // on the same views each time onViewCreated fires.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_msgcenterlist, container, false);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView();
        setUp();
    }

    @Override
    public void findView() {
        mixtureRecyclerView = mRootView.findViewById(R.id.msg_mixture_recycler_view);
        mLoadingLayout = mRootView.findViewById(R.id.loading_layout);
        refreshLayout = mRootView.findViewById(R.id.swipe_load_layout);
        mLoadingLayout.prepare();
        goTopBtn = mRootView.findViewById(R.id.msg_go_top_btn);
        goTopBtn.setOnClickListener(v -> {
            scrollToPosition(0, true);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Otto delivers this to subscribers that are still registered, and registration lasts
        // until onDestroyView, so this fragment's own empty subscriber also receives it.
        BusProvider.getInstance().post(new BusEvent(10059));
    }

    @Override
    public void setUp() {
        // Paired with unregister in onDestroyView, so setUp can run again on a reused root.
        BusProvider.getInstance().register(this);
        offSet = UITools.dip2px(context, 50);
        // For a screen 1920 pixels tall this gives -3840, so the button shows once the summed dy
        // drops below -3840.
        HIDE_THRESHOLD = 0 - context.getResources().getDisplayMetrics().heightPixels * 2;
        toTopButtonIsVisible = false;
        this.scrollY = 0;
        // Gesture rules come first, then the adapter, then the scroll listener, which compares
        // against the threshold computed above.
        initRefreshRule();
        initMixtureRecyclerView();
        initScrollListener();
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Showing animates translationY to -offSet over 200 ms and makes the button visible; hiding
     * animates it down to offSet plus its width and leaves its visibility as it is.
     */
    private void showGoTopBtn(boolean show) {
        if (show) {
            ViewCompat.animate(goTopBtn).translationY(-offSet).setDuration(200).setInterpolator(new DecelerateInterpolator(1.f)).start();
            goTopBtn.setVisibility(View.VISIBLE);
        } else {
            ViewCompat.animate(goTopBtn).translationY(offSet + goTopBtn.getWidth()).setDuration(200).setInterpolator(new DecelerateInterpolator(1.f)).start();
        }
    }

    private void initMixtureRecyclerView() {
        // The adapter gets the inverse of isRefreshFromTop, so with the initial false it is built
        // with true.
        mixtureMessageAdapter = new MixtureMessageAdapter(context, !isRefreshFromTop);
        mixtureRecyclerView.setAdapter(mixtureMessageAdapter);
    }

    private void initRefreshRule() {
        // Both gestures start enabled only when isRefreshFromTop is true; otherwise both stay off
        // until setLoadMoreEnable(true) turns on the gesture that stands for load more.
        refreshLayout.setEnableLoadMore(isRefreshFromTop);
        refreshLayout.setEnableRefresh(isRefreshFromTop);
        // When the list does not refresh from the top, pull-down and pull-up swap roles
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (centerListCallback != null) {
                    if (isRefreshFromTop) {
                        centerListCallback.callbackLoadMore();
                    }else {
                        centerListCallback.callbackRefresh();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (centerListCallback != null) {
                    if (isRefreshFromTop) {
                        centerListCallback.callbackRefresh();
                    }else {
                        centerListCallback.callbackLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Enabling takes effect at once, but disabling runs 1100 ms later on the layout's queue, so an
     * enable call made inside that window is undone when the delayed disable fires.
     */
    public void setLoadMoreEnable(boolean enable) {
        if (enable) {
            if (isRefreshFromTop){
                refreshLayout.setEnableLoadMore(true);
            }else {
                refreshLayout.setEnableRefresh(true);
            }
        }else {
            refreshLayout.postDelayed(() -> {
                if (isRefreshFromTop){
                    refreshLayout.setEnableLoadMore(false);
                }else {
                    refreshLayout.setEnableRefresh(false);
                }
            }, 1100);
        }
    }

    /**
     * Ends whichever gesture currently means load more, while finishRefresh ends the other one, so
     * callers choose by meaning rather than by drag direction.
     */
    public void finishLoadmore(){
        if (isRefreshFromTop){
            refreshLayout.finishLoadMore();
        }else {
            refreshLayout.finishRefresh();
        }
    }

    public void finishRefresh(){
        if (isRefreshFromTop){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadMore();;
        }
    }

    /**
     * Ends the load-more gesture first, then selects loading-layout layer 4 when the adapter holds
     * any item and layer 1 when it holds none.
     */
    public void addMsgDetailDataList(List<NewEditionMsgCenterData.MsgItemData> msgItemDataList) {
        finishLoadmore();
        mixtureMessageAdapter.addMsgDetailDataList(msgItemDataList);
        mLoadingLayout.setDisplayViewLayer(mixtureMessageAdapter.getItemCount() > 0 ? 4 : 1);

    }


    /**
     * Replacing the data ends the refresh gesture and uses the same layer choice as
     * addMsgDetailDataList.
     */
    public void setMsgDetailDataList(List<NewEditionMsgCenterData.MsgItemData> msgItemDataList) {
        finishRefresh();
        mixtureMessageAdapter.setMsgDetailDataList(msgItemDataList);
        mLoadingLayout.setDisplayViewLayer(mixtureMessageAdapter.getItemCount() > 0 ? 4 : 1);
    }


    public void scrollToPosition(int position, boolean isSmooth) {
        // Returns silently when called before findView has bound the recycler view.
        if (mixtureRecyclerView == null) {
            return;
        }
        if (isSmooth) {
            mixtureRecyclerView.smoothScrollToPosition(position);
        } else {
            mixtureRecyclerView.scrollToPosition(position);
        }
    }


    private void initScrollListener() {
        mixtureRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the top edge of the first attached child, or 0 when the list has no
                // children, and passes it to the host together with dy.
                int topr = recyclerView != null && recyclerView.getChildCount() != 0 ? recyclerView.getChildAt(0).getTop() : 0;
                Logs.Debug("scroll->dx:" + dx + "  dy:" + dy + "  topr:" + topr);
                if (centerListCallback != null) {
                    centerListCallback.callbackScrolled(dy, topr);
                }
                scrollY += dy;
                // The comparisons are strict, so a sum exactly at the threshold changes nothing,
                // and the visibility flag starts each animation only once per crossing. With a
                // threshold of -3840, reaching -3900 shows the button and returning to -3800 hides
                // it.
                if (scrollY > HIDE_THRESHOLD && toTopButtonIsVisible) {
                    toTopButtonIsVisible = false;
                    showGoTopBtn(toTopButtonIsVisible);
                } else if (scrollY < HIDE_THRESHOLD && !toTopButtonIsVisible) {
                    toTopButtonIsVisible = true;
                    showGoTopBtn(toTopButtonIsVisible);
                }
            }
        });
    }


}
