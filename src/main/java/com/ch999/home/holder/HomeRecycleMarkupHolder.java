/*
 * Binds a recycle mark-up floor: a title, a horizontal product list and an hours-minutes-seconds
 * countdown to a deadline read from the payload. fillData hides the floor when there is no payload
 * or no products; otherwise it fills the list and starts the countdown. startCountDown cancels any
 * previous timer first, so only one runs per holder. An attach-state listener pauses the timer
 * while the view is detached and restarts it from the time left to the saved deadline; when the
 * countdown ends, a BusEvent with action 10018 is posted through BusProvider.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.RecycleMarkupProductAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeRecycleMarkupBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

/**
 * Typed on Object; fillData casts its argument to HomeStyleBean itself.
 */
public class HomeRecycleMarkupHolder extends BaseHolder<Object> {

    private Context mContext;
    private TextView mTvTitle;
    private TextView mTvSec;
    private TextView mTvMin;
    private TextView mTvHour;
    private RecyclerView mRecyclerView;
    /**
     * Non-null while a countdown is running or paused by a detach; startCountDown and onFinish
     * clear it.
     */
    private CountDownTimer mTimer;
    /**
     * Deadline in epoch milliseconds, kept so that a restart after reattach can work out the time
     * left.
     */
    private long mDeadline;
    private RecycleMarkupProductAdapter mProAdapter;

    public HomeRecycleMarkupHolder(@NonNull View itemView) {
        super(itemView);
    }


    @Override
    public void initViews(View rootView) {
        mContext = rootView.getContext();
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mTvHour = rootView.findViewById(R.id.tv_hour);
        mTvMin = rootView.findViewById(R.id.tv_min);
        mTvSec = rootView.findViewById(R.id.tv_sec);
        mRecyclerView = rootView.findViewById(R.id.rv_markup_products);
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A countdown stopped by the detach goes on; one that ran out meanwhile finishes now.
                if(mTimer!=null) startCountDown(Math.max(mDeadline-System.currentTimeMillis(), 1));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // cancel leaves mTimer set, which is what tells the attach callback to restart it.
                if(mTimer!=null) mTimer.cancel();
            }
        });
    }

    @Override
    public void fillData(Object data) {
        HomeStyleBean styleBean = (HomeStyleBean) data;
        // Casting null passes it through, so the null check can come after the cast.
        if(data==null){
            setVisibility(View.GONE);
            return;
        }
        HomeRecycleMarkupBean recyclerBean = (HomeRecycleMarkupBean) styleBean.object;
        if(recyclerBean==null||recyclerBean.getProduct()==null||recyclerBean.getProduct().size()==0){
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        int pTB = 0;
        if(styleBean.hasInterval){
            pTB = UITools.dip2px(mContext,10);
        }
        getmRootView().setPadding(getmRootView().getPaddingLeft(),pTB,
                getmRootView().getPaddingRight(),getmRootView().getPaddingBottom());
        //背景
        setHomeFloorBg(styleBean.backgroundPicture,styleBean.backgroundColor);
        // The layout manager and adapter are set once, on the first bind.
        if(mProAdapter==null){
            mProAdapter = new RecycleMarkupProductAdapter(mContext);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
            mRecyclerView.setAdapter(mProAdapter);
        }
        mTvTitle.setText(recyclerBean.getTitle());
        mProAdapter.refreshData(recyclerBean.getProduct());

        // E.g. a deadline 90 s from now gives a 90,000 ms countdown.
        mDeadline = recyclerBean.getMyCountdown();
        startCountDown(mDeadline-System.currentTimeMillis());
    }

    /**开启倒计时*/
    private void startCountDown(long times){
        if(mTimer!=null)mTimer.cancel();
        mTimer = null;
        // A deadline already past leaves no timer, and the clock texts keep what they last showed.
        if(times<=0) return;
        // Ticks every 1000 ms; each tick splits the formatted time on ':' into the hour, minute
        // and second texts.
        mTimer = new CountDownTimer(times, 1000) {
            @Override
            public void onTick(long l) {
                String time = formatTime(l);
                String[] timeArr = time.split(":");
                mTvHour.setText(timeArr[0]);
                mTvMin.setText(timeArr[1]);
                mTvSec.setText(timeArr[2]);
            }

            @Override
            public void onFinish() {
                // Cleared first so that a later attach does not restart a finished countdown.
                mTimer = null;
                BusEvent event = new BusEvent();
                event.setAction(10018);
                BusProvider.getInstance().post(event);
            }
        };
        mTimer.start();
    }

    /**格式化时间，小时为总小时数*/
    private String formatTime(Long time) {
        // Hours are not wrapped at 24: 3,723,500 ms gives 1 h, 2 min and 3 s, so 01:02:03, and 100
        // hours gives 100:00:00; each part is zero-padded to at least two digits.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Long hour = time / hh;
        Long minute = (time - hour * hh) / mi;
        Long second = (time - hour * hh - minute * mi) / ss;
        StringBuffer sb = new StringBuffer();
        if (hour > 0) sb.append(String.format("%02d",hour) + ":");
        else sb.append("00:");
        if (minute > 0) sb.append(String.format("%02d",minute) + ":");
        else sb.append("00:");
        if (second > 0) sb.append(String.format("%02d",second));
        else sb.append("00");
        return sb.toString();
    }
}
