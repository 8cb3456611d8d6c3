/*
 * Shows the floor's images in a horizontal gallery that advances one item every 5 seconds and
 * pauses while the user drags. fillData fills the adapter, restarts a Timer whose ticks post to
 * MyHandler, and installs a scroll listener. The listener and the handler share cnt,
 * isSlidingByHand and isSlidingAuto. The handler moves cnt to the next position, wrapping to 0
 * after the last item, and smooth-scrolls the RecyclerView there. After a drag ends, the next step
 * starts from the first visible position rather than the old cnt.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.view.widget.GalleryLayoutManager;
import com.ch999.home.view.widget.ScaleTransformer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloorStyle11Holder extends BaseHolder<HomeStyleBean> {

    /**
     * Position the handler last scrolled to; it is set to -1 only briefly, so that the next
     * increment wraps to 0.
     */
    public int cnt = 0;
    /**
     * 是否手动滑动结束
     */
    public boolean isSlidingByHand = false;
    /**
     * 是否自动滑动
     */
    public boolean isSlidingAuto = true;

    public final Context mContext;
    private FloorStyle11Holder.ImgAdapter mAdapter;
    /**
     * Created in the constructor, so the implicit no-argument Handler constructor binds it to the
     * looper of the thread that builds the holder. The scroll therefore runs there, not on the
     * Timer thread.
     */
    private final MyHandler mMyHandler;
    public RecyclerView mRecyclerView;
    private Timer mTimer;
    /**
     * Kept so that a rebind can remove the old listener before adding a new one.
     */
    private RecyclerView.OnScrollListener mScrollListener;


    private class MyHandler extends Handler {

        WeakReference<FloorStyle11Holder> weakReference;

        public MyHandler(FloorStyle11Holder king) {
            weakReference = new WeakReference<FloorStyle11Holder>(king);
        }

        /**
         * Advances one step. After a manual scroll it first takes the first visible position from
         * arg1 and switches back to auto mode, then wraps and scrolls.
         */
        @Override
        public void handleMessage(Message msg) {
            FloorStyle11Holder king = weakReference.get();
            if (king.isSlidingByHand) {
                king.cnt = msg.arg1;
                king.isSlidingByHand = false;
                king.isSlidingAuto = true;
            }
            int count = mAdapter.getItemCount();
            // Wraps at the end: with 4 items and cnt at 3, cnt becomes -1 and the increment below
            // gives 0.
            if (FloorStyle11Holder.this.cnt >= count - 1) {
                king.cnt = -1;
            }
            ++king.cnt;
            king.mRecyclerView.smoothScrollToPosition(king.cnt);

        }
    }

    public FloorStyle11Holder(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.mMyHandler = new MyHandler(FloorStyle11Holder.this);

    }

    @Override
    public void initViews(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
        layoutManager.attach(mRecyclerView);
        layoutManager.setItemTransformer(new ScaleTransformer());

    }


    @Override
    public void fillData(HomeStyleBean data) {
        // Top padding is 10dp when the floor asks for a gap above it and 0 otherwise; left, right
        // and bottom padding are kept.
        int top = 0;
        if (data.hasInterval) {
            top = UITools.dip2px(mContext, 10);
        }
        getmRootView().setPadding(getmRootView().getPaddingLeft(), top, getmRootView().getPaddingRight(), getmRootView().getPaddingBottom());
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor, 0);
        List<CommonProductBean> imgs = (List<CommonProductBean>) data.object;
        // The adapter is built once per holder; later binds swap the list with setNewData, so the
        // RecyclerView keeps the same adapter.
        if (mAdapter == null) {
            this.mAdapter = new FloorStyle11Holder.ImgAdapter(imgs);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setNewData(imgs);
        }

        // Each bind cancels the previous Timer and starts a new one, and ticks fire first after 2 s
        // and then every 5 s. The ticks only post to the handler while isSlidingAuto is true.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isSlidingAuto) {
                    mMyHandler.sendEmptyMessage(1);
                }
            }
        }, 2000, 5000);

        //侦听recyclerview滑动事件
        if (mScrollListener != null) {
            // Removing the previous listener stops listeners from piling up each time the holder
            // is bound again.
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                GalleryLayoutManager layoutManager = (GalleryLayoutManager)
                        recyclerView.getLayoutManager();
                int firstPosition = layoutManager.getFirstVisiblePosition();
                // The AbsListView constants 0, 1 and 2 have the same values as RecyclerView's
                // idle, dragging and settling states.
                switch (newState) {
                    // When a drag settles, the first visible position is sent so the handler
                    // resumes counting from where the user left the gallery.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                        if (isSlidingByHand) {
                            Message msg = mMyHandler.obtainMessage();
                            msg.arg1 = firstPosition;
                            msg.what = 1;
                            mMyHandler.sendMessage(msg);
                        }
                        break;
                    }
                    // A drag turns off isSlidingAuto, so Timer ticks post nothing until the
                    // handler handles the idle message.
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                        isSlidingByHand = true;
                        isSlidingAuto = false;
                        break;
                    }
                    // Settling after a drag keeps auto mode off; settling caused by
                    // smoothScrollToPosition leaves it on.
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                        if (isSlidingByHand) {
                            isSlidingAuto = false;
                        } else {
                            isSlidingAuto = true;
                        }
                        break;
                    }
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    public class ImgAdapter extends BaseQuickAdapter<CommonProductBean, BaseViewHolder> {
        @Override
        public int getItemCount() {
            return mData.size();
        }

        public ImgAdapter(List<CommonProductBean> mData) {
            super(R.layout.item_recycel_image, mData);
        }


        /**
         * Empty because onBindViewHolder below does all the binding.
         */
        @Override
        protected void convert(BaseViewHolder helper, CommonProductBean item) {
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            //使用余运算获得真实的数据position
            List<CommonProductBean> datas = getData();
            // Since getItemCount equals the list size, the modulo leaves position unchanged; it
            // only remaps when the count exceeds the list.
            final CommonProductBean r = datas.get(position % datas.size());
            ImageView img = (ImageView) holder.getView(R.id.imageView);
            com.gardevex.mylib.utils.AsynImageUtil.displayWithGif(r.getImagePath(), img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click opens the item's link through MDRouters, using the holder's
                    // context.
                    new MDRouters.Builder().build(r.getLink()).create(mContext).go();
                }
            });
        }
    }
}
