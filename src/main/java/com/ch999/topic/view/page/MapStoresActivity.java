/*
 * Shows a set of stores or parking spots as markers on a 2D AMap map. One entry is selected; its
 * name and address fill a bottom panel, and it can be handed to a navigation app. Static starters
 * turn store, shop-detail, brand or parking data into StoreMapBean lists passed by intent, and
 * analysisIntent reads either those extras or a JSON "objective" extra. setUp configures the map,
 * and showStoreMarkers redraws every marker from mStoreList, making the selected bean mCurStore.
 * Marker taps and the back button move the selection, while location fixes reach the user's own
 * markers through the LocationSource callbacks.
 */
package com.ch999.topic.view.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.util.SensorEventHelper;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicMapListViewAdapter;
import com.ch999.topic.model.ParkingInfoNew;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.StoreMapBean;
import com.ch999.topic.persenter.TopicMapPersent;
import com.ch999.topic.view.fragment.AMapActivity;
import com.ch999.util.AppData;
import com.ch999.util.FullScreenUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own LocationSource and AMapLocationListener: the map hands it a listener in
 * activate, and fixes arriving in onLocationChanged are pushed back to that listener.
 */
public class MapStoresActivity extends PririlixBaseActivity implements BaseView,
        LocationSource, MDToolbar.OnMenuClickListener, AMapLocationListener {
    /**
     * Kept so onDestroy can dismiss the location-service prompt if it is still open.
     */
    private Dialog locationServiceDialog;
    private static final int FOR_RESULT_LOCATION_SERVICE = 2182;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged forwards fixes only while it is
     * non-null.
     */
    LocationSource.OnLocationChangedListener mListener;
    /**
     * Created lazily in activate, then destroyed and nulled in deactivate, so a later activate
     * builds a fresh client.
     */
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    /**
     * Intent extra keys shared by the static starters and analysisIntent; both sides must use
     * these same constants.
     */
    private final static String KEY_LIST = "store_list";
    private final static String KEY_CUR_DATA = "cur_data";
    private final static String KEY_BRANDS = "brandsList";
    private MapView mMapView;
    private MDToolbar mToolBar;
    private View mBtnBackItem;
    private TextView mTvBackItem;
    private View mBtnLocate;
    private TextView mBtnNavigation;
    private TextView mTvStoreName, mTvStoreAddr;
    private MDCoustomDialog mDialog;
    private List<AppData> mAdList = new ArrayList<>();
    private ListView mListViewMap;
    private TopicMapListViewAdapter mListViewAdapter;
    private TopicMapPersent mMapPersent;
    private Marker myLocalMarkerSplash;
    private MyLocationStyle myLocationStyle;
    private AMap mAMap;
    private CameraUpdate mUpdata;
    private Marker mCurLocationMarker;
    private SensorEventHelper mSensorHelper;
    /**
     * Every store marker now on the map; clearMarkers removes them all before each redraw so none
     * are duplicated. The user's own location markers are not in this list, so redraws leave them
     * alone.
     */
    private List<Marker> mAllMarkers = new ArrayList<>();
    private List<StoreMapBean> mStoreList = new ArrayList<>();
    private LatLng mCurLocation;
    /**
     * The selected bean after the latest redraw; the bottom panel, the navigation dialog and the
     * marker-tap handler all read it.
     */
    private StoreMapBean mCurStore;
    /**
     * The store the page opened on; the back button returns camera and selection to it, and
     * handleCenterMove measures the camera against it.
     */
    private StoreMapBean mFirstStore;
    /**
     * True until the first redraw finds a selected bean, so the camera jumps to the selection only
     * once and later reselections keep the user's view.
     */
    private boolean isFirstIn = true;
    private Context mContext;
    /**
     * Back-button label; analysisIntent always overwrites it with the value from the intent.
     */
    private String mReturnName = "返回门店";

    /**
     * Wraps the chosen store and every list entry into StoreMapBeans, marking list entries with
     * the same id as curData as selected. curData's own bean is not in the list, so after the
     * first redraw mCurStore becomes the matching list bean; if none matches, no marker is
     * highlighted.
     */
    public static void startActivity(Context context, List<StoreData2> shopList, StoreData2 curData) {
        StoreMapBean curDataBean = StoreMapBean.getBean(context, curData);
        List<StoreMapBean> beanList = new ArrayList<>();
        for (StoreData2 shop : shopList) {
            StoreMapBean bean = StoreMapBean.getBean(context, shop);
            if (shop.getId() == curData.getId())
                bean.setSelected(true);
            beanList.add(bean);
        }
        startActivity(context, beanList, curDataBean, "返回门店");
    }

    /**
     * Builds a one-entry list whose single bean is both the list item and the current data,
     * already selected.
     */
    public static void startActivity(Context context, ShopdetailData shopdetailData) {
        StoreMapBean bean = StoreMapBean.getBean(context, shopdetailData);
        bean.setSelected(true);
        List<StoreMapBean> storeList = new ArrayList<>();
        storeList.add(bean);
        startActivity(context, storeList, bean, "返回门店");
    }

    /**
     * Marks the given bean selected in place, so the caller's object is changed; the caller's
     * label becomes the back-button text.
     */
    public static void startBrandsActivity(Context context, StoreMapBean bean, String returnName) {
        bean.setSelected(true);
        List<StoreMapBean> storeList = new ArrayList<>();
        storeList.add(bean);
        startActivity(context, storeList, bean, returnName);
    }

    /**
     * Parking entries are matched to the current one by equal parking name rather than by id, and
     * the back label is fixed to the parking wording.
     */
    public static void startActivity(Context context, List<ParkingInfoNew.ParkingInfoBean> parkingInfoBeanList, ParkingInfoNew.ParkingInfoBean curParkingBean) {
        StoreMapBean bean = StoreMapBean.getBean(context, curParkingBean);
        List<StoreMapBean> beanList = new ArrayList<>();
        for (ParkingInfoNew.ParkingInfoBean info : parkingInfoBeanList) {
            StoreMapBean beanTmp = StoreMapBean.getBean(context, info);
            if (info.getParkingName().equals(curParkingBean.getParkingName()))
                beanTmp.setSelected(true);
            beanList.add(beanTmp);
        }
        startActivity(context, beanList, bean, "返回停车场");
    }

    /**
     * Common starter for all the others; the list is cast to Serializable, which holds for the
     * ArrayLists they build. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the page.
     */
    public static void startActivity(Context context, List<StoreMapBean> storeList, StoreMapBean curData,String returnName) {
        Intent intent = new Intent(context, MapStoresActivity.class);
        intent.putExtra(KEY_LIST, (Serializable) storeList);
        intent.putExtra(KEY_CUR_DATA, curData);
        intent.putExtra(KEY_BRANDS, returnName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_stores);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);
        mMapView = (MapView) findViewById(R.id.mapView);
        // The MapView must receive onCreate with the saved state before setMap calls getMap. Views
        // are bound next, then setUp reads the intent and draws.
        mMapView.onCreate(savedInstanceState);
        findViewById();
        setUp();
        // Runs after setup, so the map is already drawn while the settings prompt is shown.
        checkLocationService();
    }

    @Override
    public void findViewById() {
        mToolBar = (MDToolbar) findViewById(R.id.toolbar);
        mBtnBackItem = findViewById(R.id.btn_back_to_first);
        mTvBackItem = (TextView) findViewById(R.id.tv_back_to_first);
        mBtnLocate = findViewById(R.id.btn_back_to_mylocation);
        mTvStoreName = (TextView) findViewById(R.id.tv_store_name);
        mTvStoreAddr = (TextView) findViewById(R.id.tv_store_addr);
        mBtnNavigation = (TextView) findViewById(R.id.btn_navigation);
        // init view
        mToolBar.setBackTitle("");
        mToolBar.setBackIcon(R.mipmap.icon_back_black);
        mToolBar.setMainTitle("地图详情");
        mToolBar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mToolBar.setRightTitle("");
        mToolBar.setOnMenuClickListener(this);

        // Recentres on the first store; if it is already selected nothing else changes, otherwise
        // the selection moves to it and markers redraw. isFirstIn is false by now, so the redraw
        // does not move the camera again.
        mBtnBackItem.setOnClickListener(v -> {
            moveCenter(new LatLng(mFirstStore.getLat(), mFirstStore.getLng()));
            if (mFirstStore.isSelected()) return;
            mCurStore.setSelected(false);
            mFirstStore.setSelected(true);
            showStoreMarkers(mStoreList);
        });
        // moveCenter ignores a null position, so before the first location fix this button does
        // nothing.
        mBtnLocate.setOnClickListener(v -> moveCenter(mCurLocation));
        mBtnNavigation.setOnClickListener(v -> showMapTools());
    }

    @Override
    public void setUp() {
        mContext = this;
        // Must run first: mFirstStore, the back label, the panel and setMap all read mCurStore and
        // mReturnName set here.
        analysisIntent();
        // Provisional; the first redraw replaces it with the selected bean from the list.
        mFirstStore = mCurStore;
        // Both branches set the same label and differ only in the icon, park or store, drawn at
        // size 15.
        if (mFirstStore.isPark()){
            mTvBackItem.setText(mReturnName);
            mTvBackItem.setCompoundDrawables(PririlixUITools.getDrawablebySize(context, R.mipmap.ic_park_black, 15), null, null, null);
        }
        else{
            mTvBackItem.setText(mReturnName);
            mTvBackItem.setCompoundDrawables(PririlixUITools.getDrawablebySize(context, R.mipmap.ic_store_black, 15), null, null, null);
        }
        showNavigationView();
        setMap();
    }

    /**
     * An "objective" JSON extra becomes a one-entry selected list after StoreMapBean.getDPoint;
     * this branch is also taken when only "returnName" is present. Otherwise the serialized list,
     * current bean and label put there by the static starters are used.
     */
    private void analysisIntent() {
        if (getIntent().hasExtra("objective")||getIntent().hasExtra("returnName")) {
            StoreMapBean bean = JsonUtil.fromJson(getIntent().getStringExtra("objective"), StoreMapBean.class);
            StoreMapBean store = StoreMapBean.getDPoint(context, bean, true);
            store.setSelected(true);
            List<StoreMapBean> beanList = new ArrayList<>();
            beanList.add(store);
            mStoreList = beanList;
            mCurStore = store;
            mReturnName = getIntent().getStringExtra("returnName");
        } else {
            mStoreList = (List<StoreMapBean>) getIntent().getSerializableExtra(KEY_LIST);
            mCurStore = (StoreMapBean) getIntent().getSerializableExtra(KEY_CUR_DATA);
            mReturnName = getIntent().getStringExtra(KEY_BRANDS);
        }
    }

    /**
     * Returns true if the GPS or the network provider is enabled; when both are off it shows the
     * settings prompt and returns false.
     */
    private boolean checkLocationService() {
        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);
        //gps定位
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //网络定位
        boolean isNetWorkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isGpsEnabled || isNetWorkEnabled) {
            return true;
        }
        showLocationServiceDialog();
        return false;
    }


    /* ================================================================
     * 地图
     * ==============================================================*/

    private void showLocationServiceDialog() {
        // The positive button opens the system location settings for a result with
        // FOR_RESULT_LOCATION_SERVICE; the negative button has no listener.
        locationServiceDialog = UITools.showMsgAndClick(context, "温馨提示",
                "开启位置服务，获取精准定位",
                "去开启", "取消", false,
                (dialogInterface, i) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, FOR_RESULT_LOCATION_SERVICE);
                }, null);
    }

    /**
     * The presenter answers through onSucc with a list of AppData entries for the navigation
     * dialog.
     */
    private void onLoadMapApp() {
        mMapPersent = new TopicMapPersent(this);
        mMapPersent.getMapApp(mContext);
    }

    private void setMap() {
        mToolBar.setMainTitle(mCurStore.getAreaName());
        // Without a valid position a toast is shown and the method returns before mAMap is
        // fetched, so no markers, listeners or location updates are set up.
        if (!mCurStore.isValid()) {
            CustomMsgDialog.showToastWithoutWordCount(mContext, "抱歉，无法获取地址信息");
            return;
        }
        mAMap = mMapView.getMap();
        // The SDK's zoom, compass and my-location buttons are turned off; the layout's own locate
        // button is used instead.
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(6);
        myLocationStyle.interval(5000);
        myLocationStyle.showMyLocation(false);
        // showMyLocation(false) hides the SDK's own location icon. Enabling my-location with this
        // class as LocationSource makes the map call activate, and the markers built in
        // onLocationChanged draw the position.
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setLocationSource(this);
        mAMap.setMyLocationEnabled(true);
        // 自定义系统定位小蓝点
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        // A tap on another marker moves the selection to its bean and redraws; returning false
        // leaves the map's default marker-click handling in place.
        mAMap.setOnMarkerClickListener(marker -> {
            StoreMapBean tagBean = (StoreMapBean) marker.getObject();
            // Tapping the already selected marker, or a marker without a bean, changes nothing, so
            // no redraw is needed.
            if (tagBean == null || tagBean.isSelected())
                return false;
            // The old bean is deselected first so that only the tapped bean is selected when the
            // redraw picks mCurStore.
            mCurStore.setSelected(false);
            tagBean.setSelected(true);
            showStoreMarkers(mStoreList);
            return false;
        });
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only the final camera position is used, to decide whether the back button is
                // shown.
                handleCenterMove(cameraPosition.target);
            }
        });

        // First draw; with isFirstIn still true it centres the camera on the selected bean.
        showStoreMarkers(mStoreList);
    }

    private void showNavigationView() {
        mTvStoreName.setText(mCurStore.getAreaName());
        mTvStoreAddr.setText(mCurStore.getAreaAddress());
    }

    /**
     * Beans without a valid position are skipped. Selected beans get the current-store layout and
     * z-index 1; others get the plain layout, and park beans use park icons in both cases. Each
     * marker carries its bean as its object for the tap handler, and if several beans are selected
     * the last one drawn becomes mCurStore.
     */
    private void showStoreMarkers(List<StoreMapBean> list) {
        clearMarkers();
        int markerRes;
        int layoutRes;
        for (StoreMapBean bean : list) {
            if (!bean.isValid()) continue;
            if (bean.isSelected()) {
                layoutRes = R.layout.item_curstore_marker;
                markerRes = bean.isPark() ? R.mipmap.ic_curpark_marker : R.mipmap.ic_store_marker;
            } else {
                layoutRes = R.layout.item_pririlix_marker;
                markerRes = bean.isPark() ? R.mipmap.ic_park_marker : R.mipmap.ic_pririlix_marker;
            }
            // The marker icon is this inflated view rendered by fromView, so the layout files
            // decide how markers look.
            View view = LayoutInflater.from(this).inflate(layoutRes, null);
            ImageView ivTag = view.findViewById(R.id.iv_store_tag);
            ivTag.setImageResource(markerRes);
            Marker marker = mAMap.addMarker(new MarkerOptions().position(
                    new LatLng(bean.getLat(), bean.getLng())).icon(
                    BitmapDescriptorFactory.fromView(view)).draggable(false));
            marker.showInfoWindow();
            if (bean.isSelected()) {
                if (isFirstIn) {
                    isFirstIn = false;
                    mFirstStore = bean;
                    moveCenter(new LatLng(bean.getLat(), bean.getLng()));
                }
                marker.setZIndex(1);
                mCurStore = bean;
                // The panel text follows the selection on every redraw.
                showNavigationView();
            }
            marker.setObject(bean);
            mAllMarkers.add(marker);
        }
    }

    private void clearMarkers() {
        if (mAllMarkers != null && mAllMarkers.size() > 0) {
            for (Marker m : mAllMarkers) {
                m.remove();
            }
            mAllMarkers.clear();
        }
    }

    /**
     * The back button hides when the camera centre lies within 0.0001 degrees of the first store
     * on both axes. Example: 0.00005 off in latitude gives -0.00005 ≤ 0, true, but 0.0002 off in
     * longitude gives 0.0001 > 0, so visible is false and the button shows. The visibility checks
     * skip setting a state that already holds.
     */
    private void handleCenterMove(LatLng target) {
        boolean visible = Math.abs(target.latitude - mFirstStore.getLat()) - 0.0001 <= 0
                & Math.abs(target.longitude - mFirstStore.getLng()) - 0.0001 <= 0;
        if (mBtnBackItem.getVisibility() != View.INVISIBLE && visible) {
            mBtnBackItem.setVisibility(View.INVISIBLE);
        } else if (mBtnBackItem.getVisibility() != View.VISIBLE && !visible) {
            mBtnBackItem.setVisibility(View.VISIBLE);
        }
    }

    private void moveCenter(LatLng position) {
        if (position == null) return;
        // Jumps without animation to zoom level 15; a null position, such as mCurLocation before
        // any fix, is ignored.
        CameraPosition curCamera = new CameraPosition(position, 15, 0, 30);
        mUpdata = CameraUpdateFactory.newCameraPosition(curCamera);
        mAMap.moveCamera(mUpdata);
    }

    /**
     * 弹窗
     */
    private void showMapTools() {
        // The dialog, its list and the presenter are created once; later calls only show it again,
        // so the app list is fetched only on the first open.
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        mDialog = new MDCoustomDialog(mContext);
        View view = getLayoutInflater().inflate(R.layout.dialog_select_nav, mDialog.getContentView(), false);
        mListViewMap = (ListView) view.findViewById(R.id.listView_map);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(v -> mDialog.dismiss());

        // mListViewMap is already bound here, so when the presenter answers, onSucc can attach the
        // adapter to it.
        onLoadMapApp();

        // Position i indexes mAdList, whose last entry is the default added in onSucc. Any name
        // other than the three matched strings, that default included, goes to onLocalNav.
        mListViewMap.setOnItemClickListener((adapterView, itemView, i, l) -> {
            mDialog.dismiss();
            if (!mCurStore.isValid()) {
                CustomMsgDialog.showToastWithoutWordCount(context, "抱歉，无法获取地址信息");
                return;
            }
            LatLng position = new LatLng(mCurStore.getLat(), mCurStore.getLng());
            if (mAdList.get(i).getAppname().equals("百度地图")) {
                onNavBaidu(position);
            } else if (mAdList.get(i).getAppname().equals("高德地图")) {
                onNavGaoDe(position);
            } else if (mAdList.get(i).getAppname().equals("腾讯地图")) {
                onNavTengXun(mCurStore.getLat(), mCurStore.getLng());
            } else {
                onLocalNav(position);
            }
        });

        mDialog.setCustomView(view);
        mDialog.setDialog_width(getResources().getDisplayMetrics().widthPixels);
        mDialog.setDialog_height(WindowManager.LayoutParams.WRAP_CONTENT);

        mDialog.setGravity(Gravity.BOTTOM);
        // Transparent background, full screen width and bottom gravity, so only the inflated
        // layout shows, as a bottom sheet.
        mDialog.setBackgroundColor(0x00000000);
        mDialog.create();
        mDialog.show();
    }

    /**
     * The URI gets the point after StoreMapBean.GCJ2BD conversion, while onNavGaoDe passes the
     * map's own coordinates unchanged.
     */
    private void onNavBaidu(LatLng pos) {
        LatLng position = StoreMapBean.GCJ2BD(pos);
        double lat = position.latitude;
        double lon = position.longitude;

        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/navi?location=" + lat + ","
                + lon));
        startActivity(intent);
    }

    /**
     * Builds a driving route-plan URI whose destination name joins the short-name string and the
     * area name; setPackage limits the intent to one app.
     */
    private void onNavTengXun(double lat, double lng) {
        Uri uri = Uri
                .parse("qqmap://map/routeplan&from=我的位置&type=drive&fromcoord="
                        + lat
                        + "&tocoord="
                        + lng
                        + "&to="
                        + getResources().getString(R.string.comp_pririlix_short_name) +mCurStore.getAreaName()+ "&policy=0");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setPackage("com.tencent.map");
        startActivity(intent);
    }

    /**
     * Passes the unconverted coordinates as dlat and dlon and the short-name string plus area name
     * as dname; setPackage limits the intent to one app.
     */
    private void onNavGaoDe(LatLng pos) {
        double lat = pos.latitude;
        double lon = pos.longitude;

        String url = "amapuri://route/plan/?sourceApplication=zlf&dlat=" + lat + "&dlon=" + lon + "&dname="
                +getResources().getString(R.string.comp_pririlix_short_name)+mCurStore.getAreaName() + "&dev=0&t=0";
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * The in-app map gets the converted point as "longitude,latitude", longitude first: latitude
     * 25.04 and longitude 102.71 are sent as "102.71,25.04".
     */
    private void onLocalNav(LatLng pos) {
        LatLng position = StoreMapBean.GCJ2BD(pos);
        String point = position.longitude + "," + position.latitude;

        Intent intent = new Intent(MapStoresActivity.this, AMapActivity.class);
        intent.putExtra("point", point);
        startActivity(intent);
    }


    @Override
    public void onSucc(Object obj) {
        // The presenter's result is cast to List<AppData> and replaces mAdList. A default entry is
        // appended so the dialog always offers the in-app map last.
        mAdList = (List<AppData>) obj;
        AppData localData = new AppData();
        localData.setAppname("默认地图");
        mAdList.add(localData);
        mListViewAdapter = new TopicMapListViewAdapter(mAdList, mContext);
        mListViewMap.setAdapter(mListViewAdapter);
    }

    @Override
    public void onFail(String errorMsg) {

    }


    @Override
    public void onLoading() {

    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    protected void onDestroy() {
        // Releases what the page started: the sensor listener and its marker reference, the
        // MapView, the location client if activate created one, and the settings prompt.
        super.onDestroy();
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        mMapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        if (locationServiceDialog != null) locationServiceDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs each lifecycle call forwarded. The sensor helper gets the location
        // marker again, still null before the first fix, and re-registers its listener.
        mMapView.onResume();
        if (mSensorHelper != null) {
            mSensorHelper.setCurrentMarker(mCurLocationMarker);
            mSensorHelper.registerSensorListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Called by the map once my-location is enabled. A client is created and started only if
        // none exists, in high-accuracy mode, and reports to onLocationChanged.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Drops the map listener, then stops and destroys the client, so no fixes are forwarded
        // until activate runs again.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Statistics start here and stop in onStop, so the two calls stay paired.
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are handled only while the map listener is attached; error code 0 marks a
        // successful fix.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mCurLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                // Both location markers are created on the first successful fix and only moved on
                // later ones.
                setMyLocationMarkerSplash();
                setMyLocationMarker();
            } else {
                // A failed fix is logged with its code and message and leaves mCurLocation
                // unchanged.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * On the first call it inflates the plain marker layout with a 25dp square icon, centres it
     * with z-index 1 and gives it to the sensor helper; later calls only move it.
     */
    private void setMyLocationMarker() {
        if (mCurLocationMarker != null) {
            mCurLocationMarker.setPosition(mCurLocation);
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_pririlix_marker, null);
        ImageView ivTag = view.findViewById(R.id.iv_store_tag);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivTag.getLayoutParams();
        lp.width = UITools.dip2px(context, 25);
        lp.height = lp.width;
        ivTag.setLayoutParams(lp);
        ivTag.setImageResource(R.mipmap.ic_mylocation_blue);
        mCurLocationMarker = mAMap.addMarker(new MarkerOptions().position(mCurLocation).zIndex(1).anchor(0.5f, 0.5f).icon(
                BitmapDescriptorFactory.fromView(view)));
        mSensorHelper.setCurrentMarker(mCurLocationMarker);
    }

    /**
     * Breathing marker: eight frame bitmaps cycled by the marker with period 2 and centred on the
     * fix; it is created once and moved afterwards.
     */
    private void setMyLocationMarkerSplash() {

        if (myLocalMarkerSplash != null) {
            myLocalMarkerSplash.setPosition(mCurLocation);
            return;
        }

        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue1));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue2));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue3));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue4));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue5));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue6));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue7));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_breath_blue8));
        MarkerOptions options = new MarkerOptions();
        options.anchor(0.5f, 0.5f).position(mCurLocation).icons(giflist).period(2).draggable(false);
        myLocalMarkerSplash = mAMap.addMarker(options);
        myLocalMarkerSplash.showInfoWindow();
    }
}
