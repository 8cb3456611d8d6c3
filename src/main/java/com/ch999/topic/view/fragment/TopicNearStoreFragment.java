/*
 * Shows a pull-to-refresh list of stores near the device's current position. Each start runs
 * setUp, which wires the list, loading layout and refresh header, and then calls refreshView.
 * refreshView checks location services, requests the fine-location permission if it is missing,
 * and locates the device through RxLocation. A successful fix sends its coordinates to two
 * presenters, one for nearby stores and one for the city, and the callbacks at the bottom finish
 * the refresh and pick the loading layer. When services are off or permission is refused, a
 * settings dialog is offered, and returning from settings restarts the chain.
 */
package com.ch999.topic.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicAllStoreAdapter;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.LocationPersent;
import com.ch999.topic.persenter.TopicNearStorePersent;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.Gps;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Acts as the view for both presenters and as the loading layout's retry listener, so results and
 * retry taps all arrive on this one object.
 */
public class TopicNearStoreFragment extends BaseFragment implements BaseView, TopicLocatInterface, LoadingLayoutConfig.IOnLoadingRepeat {


    /**
     * Request code for the location settings screen; onActivityResult matches it to recheck
     * services on return.
     */
    private static final int FOR_RESULT_LOCATION_SERVICE = 2150;


    private View mRootView;
    private Context mContext;
    //No Store
    private LinearLayout mNothing;
    /**
     * Label inside the no-store notice; setUp fills it with the no-store text.
     */
    private TextView mTvText;
    private RecyclerView mRecycler;
    private SmartRefreshLayout mSwipeToLoadLayout;
    private TopicAllStoreAdapter mNearStoreAdapter;
    /**
     * Starts empty and is replaced, not appended to, by each successful store response in onSucc.
     */
    private List<StoreData2> mNearStoreList = new ArrayList<>();

    /**
     * Last located coordinates, set in onLocation before the two requests are sent.
     */
    private double mLat;
    private double mLng;
    private LocationPersent mLocationPersent;
    private TopicNearStorePersent mNearStorePersent;
    private boolean mIsReady = true;
    private final static String TAG = "TopicNearStoreFragment";
    private LoadingLayout mLoadingLayout;
    /**
     * Location-settings dialog, built on the first run of showLocationServiceDialog and reshown on
     * later runs; onSucc dismisses it.
     */
    private Dialog mDialog;

    /**
     * Optional receiver of scroll deltas; it stays null until setScrollCallback is called, and
     * until then scrolls are not forwarded.
     */
    private TopciNearByStoreFragment.recycleScrollCallback mCallBack;
    private RecyclerView.OnScrollListener mScrollListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root.
        mRootView = inflater.inflate(R.layout.topic_store_comment, null);
        mContext = getActivity();
        findView();
        return mRootView;
    }

    @Override
    public void findView() {
        mRecycler = mRootView.findViewById(R.id.swipe_target);
        mNothing = mRootView.findViewById(R.id.nothing);
        mTvText = mRootView.findViewById(R.id.tv_text);
        mSwipeToLoadLayout = mRootView.findViewById(R.id.swipe_load_layout);
        mLoadingLayout = mRootView.findViewById(R.id.loading_layout);
    }

    @Override
    public void onStart() {
        super.onStart();
        // setUp runs on every start, so returning to the fragment rewires the list and starts a
        // fresh location and store request.
        setUp();
        Statistics.getInstance().recordCustomView(getActivity(), "TopicNearStoreFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUp() {
        refreshView();
        // A new layout manager on each start replaces any set earlier.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(layoutManager);
        // The listener of an earlier start is taken off first, so one listener serves each scroll.
        mRecycler.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(mCallBack!=null){
                    mCallBack.onScroll(recyclerView,dx,dy);
                }
            }
        };
        mRecycler.addOnScrollListener(mScrollListener);
        mTvText.setText("该地区暂无门店");
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        mSwipeToLoadLayout.setRefreshHeader(new ClassicsHeader(context));
        mSwipeToLoadLayout.setRefreshFooter(new FalsifyFooter(context));
        // A pull-down reruns the whole chain: service check, permission, location, then both
        // requests.
        mSwipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            refreshView();
        });
    }

    /**
     * Returns at once when detached; otherwise a granted permission goes straight to locating, and
     * a refusal shows the no-store notice on the content layer and offers the settings dialog.
     */
    private void doLocation(){
        if(getActivity()==null){
            return;
        }
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            onLocation();
                        } else {
                            mNothing.setVisibility(View.VISIBLE);
                            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
                            showLocationServiceDialog();
                        }
                    }
                });
    }

    public void setScrollCallback(TopciNearByStoreFragment.recycleScrollCallback callBack){
        mCallBack = callBack;
    }

    /**
     * Counts location as available when either the GPS or the network provider is enabled, e.g.
     * GPS off with network on returns true; with both off the settings dialog is queued before
     * false is returned.
     */
    private boolean checkLocationService() {
        final LocationManager locationManagerService = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        final boolean locationServiceAvailable = locationManagerService.isProviderEnabled(LocationManager.GPS_PROVIDER);
        final boolean networkServiceAvailable = locationManagerService.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        final boolean isAvailable = locationServiceAvailable || networkServiceAvailable;
        if (!isAvailable) {
            showLocationServiceDialog();
        }
        return isAvailable;
    }

    private void showLocationServiceDialog() {

        // Runs after 1000 ms; the first run builds the dialog, and later runs only show it again
        // if it is hidden.
        mTvText.postDelayed(() -> {
            String nickName = context.getString(R.string.comp_pririlix_nick_name);
            if (mDialog == null) {
                mDialog = UITools.showMsgAndClick(context, nickName + "提示您", nickName + "还不能找到您，开启您的定位服务后为您提供精准的位置信息，现在去开启吧", "去开启", "下次吧", false, (dialog, which) -> {
                    // Opens system location settings; the return lands in onActivityResult under
                    // FOR_RESULT_LOCATION_SERVICE.
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), FOR_RESULT_LOCATION_SERVICE);
                }, (dialog, which) -> {
                    // Declining leaves the content layer with the no-store notice visible instead
                    // of the loading view.
                    mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
                    mNothing.setVisibility(View.VISIBLE);
                });
            } else {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        }, 1000);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not read; only whether a provider is now on matters, and if none is,
        // checkLocationService queues the dialog again.
        if (requestCode == FOR_RESULT_LOCATION_SERVICE) {
            if (checkLocationService()) {
                // Goes through the permission request rather than locating directly, so a user who
                // enabled services but lacks permission is still asked.
                doLocation();
            }
        }
    }

    /**
     * Failed location attempts so far, shared by every call to onLocation and only incremented in
     * the failure branch.
     */
    int tryCount = 0;

    private void onLocation() {
       RxLocation.get().locate(getActivity()).subscribe(new LocationSubscriber(){
           @Override
           public void onLocatedSucc(Gps gps) {
               // A state of -1 shows the empty-data layer and sends no requests.
               if(gps.getState() == -1){
                   mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
                   return;
               }
               // Skips both requests when the fix's string form is empty.
               if (!Tools.isEmpty(gps.toString())) {
                   mLat = gps.getWgLat();
                   mLng = gps.getWgLon();
                   // The store and city requests go out together, so their answers can return in
                   // either order, which fail() allows for.
                   initData(mLat, mLng);
                   getCity(mLat, mLng);
               }
           }

           @Override
           public void onLocatedFail(Throwable e) {
               // retry the location up to three times, two seconds apart
               if (tryCount < 3) {
                   // Reruns onLocation only on completion; onNext ignores the tick values, so the
                   // mapped numbers are never read.
                   Observer mObserver = new Observer<Long>() {
                       @Override
                       public void onCompleted() {
                           onLocation();
                       }

                       @Override
                       public void onError(Throwable e) {
                           e.printStackTrace();
                       }

                       @Override
                       public void onNext(Long aLong) {

                       }
                   };
                   // Emits ticks 0 and 1 one second apart and then completes, so the retry starts
                   // about one second after the failure, on the main thread. With tryCount at 0, 1
                   // and 2 a retry is scheduled; the fourth failure overall, at 3, opens settings
                   // through UITools.turnSets and ends the refresh instead.
                   Observable.interval(0, 1, TimeUnit.SECONDS)
                           .take(2)
                           .map(new Func1<Long, Long>() {
                               @Override
                               public Long call(Long aLong) {
                                   return 1 - aLong;
                               }
                           })
                           .doOnSubscribe(new Action0() {
                               @Override
                               public void call() {
                               }
                           })
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(mObserver);
                   // Counted when the retry is scheduled, not when it runs.
                   tryCount++;
               } else {
                   UITools.turnSets(mContext);
                   mSwipeToLoadLayout.finishRefresh();
               }
           }
       });
    }

    private void getCity(double mLat, double mLng) {
        mLocationPersent = new LocationPersent(this);
        // A new presenter is built per call, and the coordinates go as strings through
        // concatenation, e.g. 30.25 becomes "30.25".
        mLocationPersent.getLocationCity(mContext, mLat + "", mLng + "");
    }

    // 重写刷新数据
    @Override
    public void refreshView() {
        // Without a provider the refresh ends at once; checkLocationService has already queued the
        // dialog.
        if (!checkLocationService()) {
            mSwipeToLoadLayout.finishRefresh();
            return;
        }
        if (!RxLocation.checkPermission(context)) {
            doLocation();
        } else {
            onLocation();
        }
    }

    // 附近门店接口
    public void initData(double lat, double lng) {
        // A new presenter is built for every request.
        mNearStorePersent = new TopicNearStorePersent(this);
        Log.e(TAG, "TopicNearStoreFragment: initData");
        mNearStorePersent.getNearStore(mContext, lat, lng);
    }

    @Override
    public void onSucc(Object data) {
        // The settings dialog is dismissed before the alive check, so it goes away even when the
        // rest is skipped.
        SafeDialogHandler.INSTANCE.safeDismissDialog(mDialog);
        // Stops if the activity is gone, leaving the refresh and views untouched.
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        mSwipeToLoadLayout.finishRefresh();
        // The returned list replaces the field, and a new adapter is built each time rather than
        // updating the old one.
        this.mNearStoreList = (List<StoreData2>) data;
        if (mNearStoreList.size() > 0) {
            mNothing.setVisibility(View.GONE);
            mNearStoreAdapter = new TopicAllStoreAdapter(mNearStoreList, getActivity());
            Bundle bundle = getArguments();
            // An optional "select" argument is passed to the adapter before the adapter is
            // attached to the list.
            if (bundle != null && bundle.containsKey("select")) {
                mNearStoreAdapter.setSelect(bundle.getString("select"));
            }
            mRecycler.setAdapter(mNearStoreAdapter);
        } else {
            // An empty list shows the no-store notice and attaches no new adapter.
            mNothing.setVisibility(View.VISIBLE);
        }
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    @Override
    public void onFail(String msg) {
        mSwipeToLoadLayout.finishRefresh();
        // Hides the no-store notice so that only the error layer shows.
        mNothing.setVisibility(View.GONE);
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        Log.e(TAG, "TopicNearStoreFragment: onFail");
    }

    @Override
    public void succs(Object data) {
        mSwipeToLoadLayout.finishRefresh();
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    @Override
    public void fail(String msg) {
        mSwipeToLoadLayout.finishRefresh();
        // Once the store list's answer shows (layer 4, a list or its empty notice), a failed city
        // lookup leaves it in place.
        if (mLoadingLayout.getDisplayViewLayer() != LoadingLayout.CONTENT) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onErrorRepeat() {
        // Retries locating directly when permission is held, without rechecking services; without
        // permission the tap does nothing.
        if (RxLocation.checkPermission(context)) {
            onLocation();
        }
    }

    @Override
    public void onNoNetworkRepeat() {
        // Behaves like onErrorRepeat, for taps on the no-network layer.
        if (RxLocation.checkPermission(context)) {
            onLocation();
        }
    }
}
