/*
 * Shows the flash-sale floor. fillData gives the list of time slots to the date adapter, which
 * calls callBack with the chosen slot. callBack swaps the product list, posts the slot's label on
 * the bus and tells the page through QianggouCallback. It then restarts the countdown from the
 * slot's first product. Bus events move the slot selection and flip the reminder state of single
 * products in the shown list, and a new slot always cancels the old timer before another starts.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.EmptyFlagView;
import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.ProductListAdapter;
import com.ch999.home.adapter.QiangGouDateAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.QiangGouBean;
import com.ch999.home.model.bean.QiangGouProductBean;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flash-sale floor. It has a row of time-slot tabs, a product list for the chosen slot, and a
 * countdown to that slot's start or end. It listens on the bus for tab selection and reminder
 * changes, and it registers itself in the constructor. The page's sticky tab bar chooses slots
 * also while the row is scrolled away, so the holder leaves the bus only with its list (the view
 * the row is first attached to) and comes back with it.
 */
public class HomeQiangGouHolder extends BaseHolder<HomeStyleBean> implements ProductListAdapter.QiangGouButtonClickListener, ProductListAdapter.ItemClickListener, QiangGouDateAdapter.DateAdapterCallBack {
    private Context mContext;
    private RecyclerView dateRecyclerView;
    private RecyclerView myListView;
    private QiangGouDateAdapter dateAdapter;
    private ProductListAdapter productAdapter;
    private int mWidth;
    /**
     * callBack calls onRadioChange on this without a null check, so the constructor must receive a
     * non-null callback.
     */
    private QianggouCallback mCallback;
    private EmptyFlagView emptyView;
    private View mRootView;
    /**
     * Products of the slot last passed to callBack; productAdapter shows these same beans, so the
     * reminder events below change them in place and redraw one row.
     */
    private List<QiangGouProductBean> productList;
    private TextView mTvTime;
    private LinearLayout llQianggouCount, llTimes;
    private CountDownTimer mTimer;
    private TextView tvHours, tvMinute, tvSecond, lineLeft, lineRight;

    public HomeQiangGouHolder(Context context, QianggouCallback callback) {
        super(View.inflate(context, R.layout.item_homestyle_qianggou, null));
        mContext = context;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        mWidth = display.getWidth()/4;
        mCallback = callback;
        BusWithList.follow(this, itemView);
    }

    @Subscribe
    public void onPostEvent(BusEvent busEvent) {
        // Selects the given slot in the date row and scrolls it into view. The null check is
        // needed because the holder is on the bus from its constructor, before fillData has
        // created the date adapter.
        if (busEvent.getAction() == 10028) {
            int position = (int) busEvent.getObject();
            if (dateAdapter != null) {//选中并自动滚动到可视位置
                dateAdapter.setChosePosition(position);
                dateAdapter.scrollToPosition(position);
            }
        } else if (busEvent.getAction() == 110033) {
            int currentTab = (int) busEvent.getObject();
            // The scroll is posted to the UI thread's queue so it runs after pending layout, not
            // during event delivery.
            dateRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    dateRecyclerView.scrollToPosition(currentTab);
                }
            });
        } else if (busEvent.getAction() == 10079) {//预约
            // The event object is a product id as a string. It is parsed and compared with each
            // bean's id; the first match is marked as reminded, gets the cancel-reminder text, and
            // only its row is redrawn. A null or empty list, or no match, changes nothing.
            if (productList != null && productList.size() > 0 && productAdapter != null) {
                for (int i = 0; i < productList.size(); i++) {
                    QiangGouProductBean bean = productList.get(i);
                    if (bean.getId() == PririlixTools.parseToInt((String) busEvent.getObject())) {
                        bean.setAppointRemind(true);
                        bean.setStatusName("取消提醒");
                        productAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else if (busEvent.getAction() == 10080) {//取消预约
            // Mirror of the branch above: the first matching product is unmarked, gets the
            // remind-me text back, and only its row is redrawn.
            if (productList != null && productList.size() > 0 && productAdapter != null) {
                for (int i = 0; i < productList.size(); i++) {
                    QiangGouProductBean bean = productList.get(i);
                    if (bean.getId() == PririlixTools.parseToInt((String) busEvent.getObject())) {
                        bean.setAppointRemind(false);
                        bean.setStatusName("提醒我");
                        productAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void initViews(View view) {
        dateRecyclerView = view.findViewById(R.id.qianggou_date_list);
        myListView = view.findViewById(R.id.lv);
        emptyView = view.findViewById(R.id.empty);
        mRootView = view.findViewById(R.id.v_root);
        llQianggouCount = view.findViewById(R.id.ll_qianggou_count);
        mTvTime = view.findViewById(R.id.tv_time);
        llTimes = view.findViewById(R.id.llTimes);
        lineLeft = view.findViewById(R.id.tv_line_left);
        lineRight = view.findViewById(R.id.tv_line_right);
        tvHours = view.findViewById(R.id.tvHours);
        tvMinute = view.findViewById(R.id.tvMinute);
        tvSecond = view.findViewById(R.id.tvSecond);
    }

    @Override
    public void fillData(HomeStyleBean bean) {
        // The top gap is 10 dp when hasInterval is set and reset to 0 otherwise.
        int paddingTop = bean.hasInterval? UITools.dip2px(mContext, 10) : 0;
        mRootView.setPadding(mRootView.getPaddingLeft(), paddingTop, mRootView.getPaddingRight(), mRootView.getPaddingBottom());

        setHomeFloorBg(bean.backgroundPicture, bean.backgroundColor);

        // Unchecked cast: the floor's object must be a list of QiangGouBean.
        List<QiangGouBean> qiangGouBeanList = (List<QiangGouBean>) bean.object;
        // The date adapter, its callback and the scroll listener are set up only on the first
        // fill. The view's tag therefore holds the first fill's list, while every fill passes its
        // own list to setQiangGouBeanList.
        if (dateAdapter == null) {
            dateAdapter = new QiangGouDateAdapter(mContext, false);
            dateAdapter.setCallBack(this);
            dateRecyclerView.setAdapter(dateAdapter);
            dateRecyclerView.setTag(qiangGouBeanList);
            dateRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == 0) {
                        dateRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 900);
                    }
                }
            });
        }

        dateAdapter.setQiangGouBeanList(qiangGouBeanList);
    }

    @Override
    public void callBack(QiangGouBean qiangGouBean, int currentTab) {
        // Called through QiangGouDateAdapter.DateAdapterCallBack with the chosen slot and its tab
        // index; a null product list is passed on as is and shows the empty view.
        productList = qiangGouBean.products;//默认展示数据
        postTypeEvent(qiangGouBean.tab.label);
        // The product adapter and its vertical layout manager are created on the first call only;
        // later calls refresh the same adapter.
        if (productAdapter != null) {
            productAdapter.refresh(false, productList);
        } else {
            productAdapter = new ProductListAdapter(mContext, productList, this, this);
            myListView.setAdapter(productAdapter);
            myListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        }
        if (productList == null || productList.size() == 0) {
            setEmptyDataView(true);
        } else {
            setEmptyDataView(false);
        }
        mCallback.onRadioChange(currentTab);

        // The old timer is stopped and both countdown rows are hidden before deciding again, and
        // the label falls back to the slot's description.
        cancelTimer();
        long time = 0;
        llTimes.setVisibility(View.GONE);
        llQianggouCount.setVisibility(View.GONE);
        mTvTime.setText(qiangGouBean.description);
        if (productList != null && productList.size() > 0 ) {
            // Only the first product sets the countdown, and only when isCountDown is true. A
            // start time above 0 counts down to the start; otherwise a set end time counts down to
            // the end. Example: a start 90 s away gives time of about 90000 ms.
            QiangGouProductBean bean = productList.get(0);
            if (bean.getStartTime() > 0) {
                if (qiangGouBean.isCountDown) {
                    time = bean.getMyStartTime() - System.currentTimeMillis();
                    mTvTime.setText("距离本场开始还有");
                }
            } else {
                if (qiangGouBean.isCountDown && bean.getEndTime() > 0) {
                    time = bean.getMyEndTime() - System.currentTimeMillis();
                    mTvTime.setText("距结束还剩");
                }
            }
        }

        // A positive time shows the red style with digits and starts the timer. Otherwise a
        // non-empty description is shown in green without digits, and an empty one hides the whole
        // countdown row.
        if (time > 0) {
            setCountDownViewColor(true);
            llQianggouCount.setVisibility(View.VISIBLE);
            llTimes.setVisibility(View.VISIBLE);
            startTimer(time);
        } else {
            if (!Tools.isEmpty(qiangGouBean.description)) {
                setCountDownViewColor(false);
                llQianggouCount.setVisibility(View.VISIBLE);
            } else {
                setCountDownViewColor(true);
                llQianggouCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The empty view's text is set again each time it is shown.
     */
    private void setEmptyDataView(boolean isEmpty) {
        if (isEmpty) {
            myListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setDescription("抢购太火爆啦，商品正在赶来！");
        } else {
            myListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDetail(QiangGouProductBean bean) {
        // Products without a URL are ignored; unlike itemClick, no click statistic is recorded
        // here.
        if (Tools.isEmpty(bean.getUrl())) {
            return;
        }
        new MDRouters.Builder().build(bean.getUrl()).create(mContext).go();
    }

    @Override
    public void showNotify(QiangGouProductBean bean) {
        // Reminder requests go to the page; this holder updates its own beans only in onPostEvent,
        // when the matching bus event arrives.
        mCallback.onProductNotify(bean);
    }

    @Override
    public void disappointReservation(QiangGouProductBean bean) {
        mCallback.onDisappoint(bean);
    }

    @Override
    public void itemClick(QiangGouProductBean bean) {
        // The click is recorded before the URL check, so it is counted even when no page opens.
        Map<String, String> params = new HashMap<>();
        params.put("tag", "homeAD");
        params.put("name", "首页广告");
        params.put("value", String.valueOf(bean.getId()));

        Statistics.getInstance().recordClickView(mContext, bean.getUrl(), params);

        if (Tools.isEmpty(bean.getUrl())) {
            return;
        }
        new MDRouters.Builder().build(bean.getUrl()).create(mContext).go();
    }

    /**
     * onRadioChange receives the chosen tab index after the product list is swapped;
     * onProductNotify and onDisappoint carry reminder requests for one product.
     */
    public interface QianggouCallback {
        void onRadioChange(int currentTab);

        void onProductNotify(QiangGouProductBean bean);

        void onDisappoint(QiangGouProductBean bean);

        void onRadioScroll(int currentTab);
    }

    /**
     * true gives the red text and dotted lines used with a running countdown; false gives the
     * green ones used when only a description is shown.
     */
    private void setCountDownViewColor(boolean status) {
        if (status) {
            mTvTime.setTextColor(mContext.getResources().getColor(R.color.es_r));
            lineLeft.setBackground(mContext.getResources().getDrawable(R.drawable.bg_qianggou_dot_line));
            lineRight.setBackground(mContext.getResources().getDrawable(R.drawable.bg_qianggou_dot_line));
        } else {
            mTvTime.setTextColor(mContext.getResources().getColor(R.color.es_g));
            lineLeft.setBackground(mContext.getResources().getDrawable(R.drawable.bg_qianggou_dot_line_green));
            lineRight.setBackground(mContext.getResources().getDrawable(R.drawable.bg_qianggou_dot_line_green));
        }
    }

    /**
     * Ticks once a second and splits the formatted remaining time on colons into the hour, minute
     * and second views. onFinish does nothing, so the digits keep the last value shown.
     */
    private void startTimer(long millisInFuture) {
        cancelTimer();
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvHours.setText(formatTime(millisUntilFinished).split(":")[0]);
                tvMinute.setText(formatTime(millisUntilFinished).split(":")[1]);
                tvSecond.setText(formatTime(millisUntilFinished).split(":")[2]);
            }

            @Override
            public void onFinish() {
            }
        };
        mTimer.start();
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Broadcasts the chosen slot's label on the app bus as the event object.
     */
    private void postTypeEvent(int type) {
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(110045);
        busEvent.setObject(type);
        BusProvider.getInstance().post(busEvent);
    }

    /**
     * 时间格式化为00:00:00，超过一天时前面加上天数
     */
    private String formatTime(Long time) {
        Integer s = 1000;//一秒的毫秒数
        Integer mi = s * 60;//一分的毫秒数
        Integer h = mi * 60;//一小时的毫秒数
        Integer d = h * 24;//一天的毫秒数

        // Each unit is taken from what the larger units leave. Example: 90061000 ms is 1 day plus
        // 3661000 ms, which gives 1 hour, 1 minute and 1 second, so the result is 1天01:01:01;
        // 3661000 alone gives 01:01:01.
        Long day = time / d;//毫秒数转换成天
        Long hour = (time - day * d) / h;//毫秒数转换成小时
        Long minute = (time - day * d - hour * h) / mi;//毫秒数转换成分
        Long second = (time - day * d - hour * h - minute * mi) / s;//毫秒数转换成秒

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        sb.append(String.format("%02d", hour) + ":");
        sb.append(String.format("%02d", minute) + ":");
        sb.append(String.format("%02d", second));
        return sb.toString();
    }
}
