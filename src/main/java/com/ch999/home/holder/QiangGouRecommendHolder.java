/*
 * Shows a flash-sale product gallery whose content follows a tab announced on the Otto bus.
 * fillData only stores the row's list of QiangGouBean groups and cancels any pending lookup. The
 * gallery is filled when an event with action 110045 arrives carrying a tab label as an int.
 * processProductData then picks the matching group's products on an IO thread and stores them on
 * the main thread. On completion, refreshGallery hands them to a lazily created adapter, or
 * shrinks the gallery to 1px when nothing matched.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.HomeStyleListAdapter;
import com.ch999.home.adapter.SpecialEditionQiangGouAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.QiangGouBean;
import com.ch999.home.model.bean.QiangGouProductBean;
import com.ryan.rv_gallery.GalleryRecyclerView;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 首页抢购推荐
 */
public class QiangGouRecommendHolder extends BaseHolder<HomeStyleBean>{
    private GalleryRecyclerView speedRecyclerView;
    private Context mContext;
    /**
     * Groups from the last bound data, searched by tab label in processProductData.
     */
    private List<QiangGouBean> qiangGouBeanList;
    /**
     * The current product lookup, kept so that a new event or a rebind can cancel a lookup still
     * in flight.
     */
    private Subscription subscription;
    /**
     * Products of the selected tab. It stays null until a matching group is delivered, and
     * refreshGallery treats null as empty.
     */
    private List<QiangGouProductBean> qiangGouProductBeanList;
    /**
     * Created on the first refresh and reused afterwards.
     */
    private SpecialEditionQiangGouAdapter specialEditionQiangGouAdapter;

    /**
     * The holder registers itself on the Otto bus as soon as it is built. The row follows the
     * flash sale's tab also while it is scrolled away, so the holder leaves the bus only with its
     * list (the view the row is first attached to) and comes back with it.
     */
    public QiangGouRecommendHolder(Context context, View itemView, HomeStyleListAdapter adapter) {
        super(itemView);
        mContext = context;
        setAdapter(adapter);
        //注册otto
        BusWithList.follow(this, itemView);
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        //接收
        if (event.getAction() == 110045) {
            // The event's object must be an Integer. It is unboxed and used as the tab label to
            // select.
            int type = (int) event.getObject();
            processProductData(type);
        }
    }

    @Override
    public void initViews(View rootView) {
        // The gallery is looked up once here and later used by refreshGallery.
        speedRecyclerView = rootView.findViewById(R.id.gallery_recycler_view);
    }

    /**
     * 填充数据
     *
     * @param data
     */
    @Override
    public void fillData(HomeStyleBean data) {
        int homeIntervalHeigth = data.hasInterval ? UITools.dip2px(mContext, 10) : 0;
        getmRootView().setPadding(getmRootView().getPaddingLeft(), homeIntervalHeigth, getmRootView().getPaddingRight(), getmRootView().getPaddingBottom());
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor,0);
        qiangGouBeanList = (List<QiangGouBean>) data.object;
        // Cancelling here stops a lookup started against the previous data from updating the
        // gallery. The new list is not processed until the next tab event.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

    }

    private void processProductData(final int type) {
        // A new tab choice cancels the previous lookup so that only the latest one reaches the
        // gallery.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = Observable.from(qiangGouBeanList).filter(new Func1<QiangGouBean, Boolean>() {
                    @Override
                    public Boolean call(QiangGouBean qiangGouBean) {
                        // Keeps only groups whose tab label equals the requested type.
                        if (qiangGouBean.tab.label == type) {
                            return true;
                        }
                        return false;
                    }
                })
                .map(new Func1<QiangGouBean, List<QiangGouProductBean>>() {
                    @Override
                    public List<QiangGouProductBean> call(QiangGouBean qiangGouBean) {
                        return qiangGouBean.products;
                    }
                })
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    // Clears the previous result when the lookup starts, so a tab with no matching
                    // group ends up empty instead of showing the old products.
                    @Override
                    public void call() {
                        qiangGouProductBeanList = null;

                    }
                })
                .subscribe(new Action1<List<QiangGouProductBean>>() {
                    @Override
                    public void call(List<QiangGouProductBean> productBeans) {
                        // If several groups share the label, each one overwrites the previous, so
                        // the last match wins.
                        qiangGouProductBeanList = productBeans;

                    }
                }, new Action1<Throwable>() {
                    // Errors are swallowed and refreshGallery is not called, so the gallery keeps
                    // its previous state.
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // The gallery is refreshed once, on completion, after every match has been
                        // delivered.
                        refreshGallery();
                    }
                });

    }

    private void refreshGallery() {
        if (specialEditionQiangGouAdapter == null) {
            specialEditionQiangGouAdapter = new SpecialEditionQiangGouAdapter(mContext);
            speedRecyclerView.setAdapter(specialEditionQiangGouAdapter);
        }
        //没有数据时高度设为1
        ViewGroup.LayoutParams layoutParams = speedRecyclerView.getLayoutParams();
        // With products, the adapter gets the list and the gallery wraps its content. Otherwise
        // only the height changes, and the adapter keeps whatever products it had before.
        if (qiangGouProductBeanList!=null&&qiangGouProductBeanList.size()>0){
            specialEditionQiangGouAdapter.setProducts(qiangGouProductBeanList);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        }else {
            // The height is set to 1 rather than 0 when empty; the params are reapplied below
            // with setLayoutParams, which requests a new layout pass.
            layoutParams.height = 1;

        }
        speedRecyclerView.setLayoutParams(layoutParams);

    }

}
