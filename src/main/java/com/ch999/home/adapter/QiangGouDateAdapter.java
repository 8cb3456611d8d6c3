/*
 * Drives a horizontal strip of date tabs, one per QiangGouBean, and keeps one tab selected and
 * scrolled into view. setQiangGouBeanList stores the list, clears the selection, rebinds every row
 * and starts checkPosition. On an io thread, checkPosition fills each product's start-time text
 * and finds the first isToday tab, then delivers that index on the main thread after 500 ms. There
 * it selects the tab, reports it through the callback unless inSub is set, and scrolls to it. A
 * tap or setChosePosition shifts currentIndex into lastIndex, and notifyChange rebinds just those
 * two rows. onAttachedToRecyclerView must run before any scrolling, because it creates
 * mLayoutManager and stores recyclerView.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.model.bean.QiangGouBean;
import com.ch999.home.model.bean.QiangGouProductBean;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QiangGouDateAdapter extends RecyclerView.Adapter<QiangGouDateAdapter.ViewHolder>{
    private Context context;
    /**
     * Selected row; -1 means none. It stays -1 after a list load if no tab is marked isToday.
     */
    private int currentIndex = -1;
    /**
     * Previously selected row, kept only so notifyChange can restyle it back to unselected.
     */
    private int lastIndex = -1;
    private List<QiangGouBean> qiangGouBeanList;
    private DateAdapterCallBack callBack;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private Rect rect = new Rect();
    private Subscription subscription;
    /**
     * When true, automatic selections (checkPosition and setChosePosition) skip the callback; taps
     * still report.
     */
    private boolean inSub = false;

    /**
     * Top spacing in pixels, either 10dp or 0. The adapter only stores it for callers to read
     * back.
     */
    private int mInterVervalTop = 0;

    public QiangGouDateAdapter(Context context, boolean inSub)
    {
        this.context = context;
        this.inSub = inSub;

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A horizontal manager is created here, so isVisible and scrollToPosition need the adapter
        // attached first.
        mLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qianggou_date,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Assumes qiangGouBeanList is non-null; getItemCount returns 0 for null, so no bind
        // happens then.
        final QiangGouBean bean = qiangGouBeanList.get(position);
        holder.day.setText(bean.tab.title);
        holder.status.setText(bean.tab.description);

        // A today tab always gets the red bold status, whether or not it is selected. Other tabs
        // are colored by state only while selected, and are grey otherwise.
        if(bean.tab.isToday)
        {
            holder.status.setTextColor(context.getResources().getColor(R.color.es_red1));
            holder.status.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else
        {
            if(position == currentIndex)
            {
                if(bean.tab.description.equals("已结束"))
                {
                    holder.status.setTextColor(context.getResources().getColor(R.color.dark));
                }else if(bean.tab.description.equals("即将开始"))
                {
                    holder.status.setTextColor(Color.parseColor("#2ac57f"));
                }else
                {
                    holder.status.setTextColor(context.getResources().getColor(R.color.font_sub));
                }

            }else
                holder.status.setTextColor(context.getResources().getColor(R.color.font_sub));

            holder.status.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }


        // Every branch resets background, text color and typeface, because recycled holders keep
        // the previous row's styling.
        if(position == currentIndex)
        {
            if(bean.tab.isToday)
            {
                holder.day.setBackground(context.getResources().getDrawable(R.drawable.shape_qianggou_corner_red));
            }else if(bean.tab.description.equals("已结束"))
            {
                holder.day.setBackground(context.getResources().getDrawable(R.drawable.shape_qianggou_corner_black));
            }
            else
            {
                Logs.Debug("qianggou->cuuentIndex:"+currentIndex + "  isToday:"+bean.tab.isToday+" description:"+bean.tab.description);

                holder.day.setBackground(context.getResources().getDrawable(R.drawable.shape_qianggou_corner_green));
            }
            holder.day.setTextColor(context.getResources().getColor(R.color.es_w));
            holder.day.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.status.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        }else
        {
            holder.day.setBackground(null);
            holder.day.setTextColor(context.getResources().getColor(R.color.dark));
            holder.day.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Leaves a today tab's status bold, as set above, even when it is not selected.
            if(!bean.tab.isToday)
            holder.status.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The lambda captures the bind-time position; notifyChange rebinds the affected rows, so
        // the index stays current for them.
        holder.itemView.setOnClickListener(v -> {
            scrollToPosition(position);
            lastIndex = currentIndex;
            currentIndex = position;

            notifyChange();
            if(callBack != null)
            {
                callBack.callBack(bean,position);
            }
        });
    }

    private void notifyChange()
    {
        Logs.Debug("qianggou->notifyChange:lastIndex"+lastIndex +"currentIndex:" + currentIndex);
        // Bounds checks skip -1 and any index left over from a longer list.
        if(lastIndex > -1 && lastIndex < getItemCount())
        {
            notifyItemChanged(lastIndex);
        }
        if(currentIndex > -1 && currentIndex < getItemCount())
        {
            notifyItemChanged(currentIndex);
        }
    }

    public void setHasInterval(boolean isHas) {
        this.mInterVervalTop = isHas ? UITools.dip2px(context, 10) : 0;
    }

    public int getInterVervalTop() {
        return mInterVervalTop;
    }

    public void setChosePosition(int position)
    {
        if(position > -1 && position < getItemCount())
        {
            lastIndex = currentIndex;
            currentIndex = position;
            if(callBack != null && !inSub)
            {
                callBack.callBack(qiangGouBeanList.get(position),position);
            }
            notifyChange();
        }
    }

    /**
     * Moves by itemLeft minus a third of the strip width minus the item width. Example: strip 1080
     * px, item left 600, item width 196 gives smoothScrollBy(600 - 360 - 196 = 44).
     */
    public void scrollToPosition(int position) {   //  选中条目居中
        if (recyclerView == null)
            return;
        // getChildAt takes an index among attached children, so a row that is not laid out yields
        // null. The resulting exception is caught and nothing scrolls.
        try {
            int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
            int itemLeft = recyclerView.getChildAt(position - firstPosition).getLeft();
            int cLeft = recyclerView.getChildAt(position - firstPosition).getRight()
                    - recyclerView.getChildAt(position - firstPosition).getLeft();
            recyclerView.getGlobalVisibleRect(rect);
            recyclerView.smoothScrollBy((itemLeft - (rect.right - rect.left) / 3) - cLeft, 0);
        } catch (Exception e) {
            return;
        }

    }

    /**
     * Re-runs the centering for the current selection. With currentIndex -1 the scroll attempt
     * ends in the caught exception path.
     */
    public void fixPosition()
    {
        firstScroll(currentIndex);
    }

    private void firstScroll(int position)    //  第一次初始化请求让选中位置居中
    {

        //先检查该位置可见的位置，不能获得的位置 先请求
        if(isVisible(position))
        {
            scrollToPosition(position);
        }
        else
        {
            // Jumps the row on screen first, then waits 100 ms so it is laid out before
            // scrollToPosition measures it.
            recyclerView.scrollToPosition(position);
            recyclerView.postDelayed(() -> {
                scrollToPosition(position);
            },100);
        }

    }

    private boolean isVisible(int position)
    {
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

        if (position <= lastVisibleItemPosition && position >= firstVisibleItemPosition) {
            //该位置可见
            return true;
        } else {
            //该位置不可见
            return false;
        }
    }

    public void setCallBack(DateAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    public void setQiangGouBeanList(List<QiangGouBean> qiangGouBeanList)
    {
        this.qiangGouBeanList = qiangGouBeanList;
        // The old selection index may not exist in the new list, so it is cleared until
        // checkPosition picks today's tab.
        currentIndex = -1;
        notifyDataSetChanged();
        checkPosition();
    }

    @Override
    public int getItemCount() {
        return qiangGouBeanList != null ? qiangGouBeanList.size() : 0;
    }

    public interface DateAdapterCallBack
    {
        void callBack(QiangGouBean qiangGouBean,int position);
    }


    /**
     * 校验正确的当天位置
     */
    private void checkPosition()
    {
        // Cancels a pending run for an earlier list, so its delayed result cannot select a tab in
        // the newer one.
        if(subscription != null && ! subscription.isUnsubscribed())
        {
            subscription.unsubscribe();
        }

        subscription = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                if(qiangGouBeanList != null && qiangGouBeanList.size() >0)
                {
                    for(QiangGouBean qiangGouBean : qiangGouBeanList)
                    {
                        if(qiangGouBean.products != null)
                        {
                            // 根据剩余秒数计算开始时间文本
                            for(QiangGouProductBean product:qiangGouBean.products)
                            {
                                // Example: startTime 5400 gives now plus 90 minutes, formatted as
                                // HH:mm. 1000L keeps the product in long arithmetic.
                                long timeMillis = System.currentTimeMillis() + product.getStartTime() * 1000L;
                                product.setStartTimeStr(simpleDateFormat.format(new Date(timeMillis)));
                            }
                        }

                    }

                    for (int i = 0; i < qiangGouBeanList.size(); i++)
                    {
                        // Only the first isToday tab is emitted; with none, only onCompleted fires
                        // and the selection stays -1.
                        if (qiangGouBeanList.get(i).tab.isToday)
                        {
                            subscriber.onNext(i);
                           break;
                        }
                    }
                }

                subscriber.onCompleted();
            }
        }).delay(500,TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                //该绑定操作 都放在主线程当中
                currentIndex = position;
                Logs.Debug("qianggou->checkPosition:curindex"+currentIndex);
                notifyChange();

                if(callBack != null && ! inSub)
                {
                    // Reads the list field at delivery time, after the 500 ms delay.
                    callBack.callBack(qiangGouBeanList.get(position),position);
                }
                firstScroll(position);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable ex) {

            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView day,status;
        public ViewHolder(View itemView) {
            super(itemView);
            // Sizes come from the screen width. At 1080 px: height 119, width 196 (5.5 tabs per
            // screen), and the day label 152 wide.
            int width = Utils.getWidth(context);
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = (int) (width * 0.111 + UITools.dip2px(context,0));
            lp.width = (int) (width / 5.5f);

            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams)itemView
                    .findViewById(R.id.qianggou_date_day).getLayoutParams();
            lp2.width = (int) (width * 0.141);
            day = itemView.findViewById(R.id.qianggou_date_day);
            status = itemView.findViewById(R.id.qianggou_date_status);

        }
    }

}
