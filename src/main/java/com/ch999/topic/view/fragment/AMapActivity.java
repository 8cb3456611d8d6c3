/*
 * Shows a route on an AMap 2D map from the device's current position to a shop whose coordinates
 * arrive as the "point" intent extra. setUp parses the shop point and registers this activity as
 * the route-search listener, and each onStart fetches the map and requests a location fix. A
 * successful fix centres the map and asks LocationPersent for the current city; its succs callback
 * stores the city name and starts a driving search. The drive, bus and walk buttons start their
 * own searches, and the matching onXxxRouteSearched callback replaces whatever is drawn with the
 * first path returned.
 */
package com.ch999.topic.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.LocationPersent;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.Gps;
import com.gardevex.mylib.utils.PositionUtil;

import java.util.ArrayList;

/**
 * Serves as its own route-search, click, location-presenter and toolbar listener, so all four
 * kinds of callback read and write the fields below.
 */
public class AMapActivity extends PririlixBaseActivity implements
        RouteSearch.OnRouteSearchListener, View.OnClickListener, TopicLocatInterface, MDToolbar.OnMenuClickListener {
    private AMap mAMap;
    private MapView mMapView;
    private Context mContext;
    private ImageButton mIvBtnDirver, mIvBtnBus, mIvBtnWalk;


    private RouteSearch mRouteSearch;
    /**
     * Each search callback keeps its last usable result here only to build the overlay it draws;
     * nothing else reads these.
     */
    private DriveRouteResult mDriveRouteResult;
    private BusRouteResult mBusRouteResult;
    private WalkRouteResult mWalkRouteResult;
    /**
     * Shop point after conversion from the Baidu coordinate type; startSearch builds the route end
     * point from it.
     */
    private DPoint mDesLatLng;
    private LatLonPoint mEndPoint;

    /**
     * Written by loacateMap and read by getMarkerOptions, so a marker can only be placed after the
     * map has been centred once.
     */
    private Gps mGps;//地图坐标类

    private CameraUpdate mUpdata;
    /**
     * Raw values from the location fix; startSearch converts them again with PositionUtil each
     * time it builds a start point.
     */
    private double mLat, mLng;//当前位置坐标

    /**
     * These three modes stay 0 and are passed unchanged as the mode argument of their query;
     * nothing here changes them.
     */
    private int mBusMode = 0; // 公交模式

    private int mDrivingMode = 0;// 驾车模式

    private int mWalkMode = 0;// 步行模式
    /**
     * Stays null until onLoade runs after a fix with a parsed shop point; startSearch refuses to
     * search while it is null.
     */
    private LatLng mCurLatLng = null;
    private LatLng mShopPoint = null;
    private String mPoint = "";
    private LocationPersent mLoCationPersent;
    /**
     * Null until the city lookup reaches succs; the bus query passes it as its city.
     */
    private String mCurCity;
    /**
     * Holds 1, 2 or 3 for the last pressed route button and only feeds setSelect.
     */
    private int mCurType;
    private MDToolbar mToolBar;

    private LocationCity.AreaBean mAreaIdData;

    /**
     * Kept so onDestroy can dismiss the prompt if it is still showing.
     */
    private Dialog locationServiceDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_amap);
        mMapView = (MapView) findViewById(R.id.mapView);
        mMapView.onCreate(bundle);
        // Views are looked up before setUp because setUp attaches listeners to them and reads the
        // intent.
        findViewById();
        setUp();
        // Runs after setUp, so a bad shop point may already have shown an error before the
        // location prompt appears.
        checkLocationService();
    }

    @Override
    public void findViewById() {
        mContext = this;
        mIvBtnDirver = (ImageButton) findViewById(R.id.map_igb_dirver);
        mIvBtnBus = (ImageButton) findViewById(R.id.map_igb_bus);
        mIvBtnWalk = (ImageButton) findViewById(R.id.map_igb_walk);
        mToolBar = (MDToolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the screen requests a fresh fix and can trigger
        // the automatic driving search again.
        initMap();
        Statistics.getInstance().onStart(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void setUp() {
        mToolBar.setBackTitle("");
        mToolBar.setBackIcon(R.mipmap.icon_back_black);
        mToolBar.setMainTitle("路线规划");
        mToolBar.setMainTitleColor(getResources().getColor(R.color.es_b));
        mToolBar.setRightTitle("");
        mToolBar.setOnMenuClickListener(this);
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        mIvBtnDirver.setOnClickListener(this);
        mIvBtnBus.setOnClickListener(this);
        mIvBtnWalk.setOnClickListener(this);

        try {
            mPoint = getIntent().getStringExtra("point");
            // The extra is read as "longitude,latitude": for "114.1,22.5", str[1] = 22.5 becomes
            // the latitude and str[0] = 114.1 the longitude.
            String[] str = mPoint.split(",");
            mShopPoint = new LatLng(Tools.string2double(str[1], 0), Tools.string2double(str[0], 0));
            // A missing extra makes split throw, and a string without a comma makes str[1] throw,
            // so those inputs end in the catch block instead.
            if (mPoint == null || mShopPoint == null) {
                CustomMsgDialog.showToastWithDilaog(mContext, "对不起，门店地址错误!");
                finish();
            } else {
                CustomMsgDialog.showToastWithDilaog(mContext, "请稍后...");

            }
        } catch (Exception e) {
            // The activity closes only when the error dialog is dismissed; if no dialog comes
            // back, the screen stays open.
            MDCoustomDialog dialog = CustomMsgDialog.showToastWithDilaog(mContext, "对不起，门店地址错误!");
            if (dialog != null) {
                dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            }
        }

    }

    private void checkLocationService() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The prompt appears only when both the GPS and network providers are off; either one on
        // is enough to skip it.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            showLocationServiceDialog();
        }
    }

    private void showLocationServiceDialog() {
        locationServiceDialog = UITools.showMsgAndClick(
                context,
                "温馨提示", "开启位置服务，获取精准定位", "去开启", "取消", false,
                (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The request code lets onActivityResult recognise the return from the system
                    // location settings.
                    startActivityForResult(intent, FOR_RESULT_LOCATION_SERVICE);
                }, null);
    }

    private static final int FOR_RESULT_LOCATION_SERVICE = 2182;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FOR_RESULT_LOCATION_SERVICE) {
            // Whatever the user chose in settings, another fix is requested on return.
            initMap();
        }
    }

    private void initMap() {
        // The map object is fetched once and reused by every later start.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        onLocation();
    }

    private void loacateMap(double lat, double lng) {
        final UiSettings mUiSettings = mAMap.getUiSettings();
        // 隐藏放大缩小的图标
        mUiSettings.setZoomControlsEnabled(false);
        // 显示指南针
        mUiSettings.setCompassEnabled(true);
        // 显示定位按钮
        mUiSettings.setMyLocationButtonEnabled(true);
        mAMap.setMyLocationEnabled(true);
        // The fix is converted with PositionUtil.gps84_To_Gcj02 before the camera moves to it at
        // zoom level 15.
        mGps = PositionUtil.gps84_To_Gcj02(lat, lng);
        mUpdata = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(new LatLng(mGps.getWgLat(), mGps.getWgLon()), 15, 0, 30));
        mAMap.moveCamera(mUpdata);

    }

    private void getMarkerOptions() {
        // Uses the converted point stored in mGps, so it needs loacateMap to have run first.
        MarkerOptions mMarkerOption = new MarkerOptions().position(new LatLng(mGps.getWgLat(), mGps.getWgLon()))
                .draggable(true);
        Marker marker = mAMap.addMarker(mMarkerOption);
        marker.showInfoWindow();// 设置默认显示一个infowindow
    }

    /**
     * 开始定位
     */
    private void onLocation() {
        // The location subscriber reports through onLocatedSucc or onLocatedFail; a success drives
        // both the city lookup and the camera move.
        RxLocation.get().locate(this).subscribe(new LocationSubscriber() {
            @Override
            public void onLocatedSucc(Gps gps) {
                Logs.Debug("==gps=====" + gps.getWgLon() + "+++" + gps.getWgLat());
                // A fix with state -1 or an empty string form is ignored, which keeps mLat, mLng
                // and mCurLatLng from any earlier fix.
                if (gps.getState() == -1 || Tools.isEmpty(gps.toString())) {
                    return;
                } else {
                    mLat = gps.getWgLat();
                    mLng = gps.getWgLon();
                    // The city lookup starts before the camera moves; its answer comes back later
                    // through succs.
                    onLoade(mLat, mLng);
                    loacateMap(mLat, mLng);
                }
            }

            @Override
            public void onLocatedFail(Throwable e) {
                UITools.turnSets(mContext);
            }
        });
    }

    private void onLoade(double lat, double lng) {
        // Without a parsed shop point there is nothing to route to, so mCurLatLng stays unset and
        // later searches are refused.
        if (mShopPoint != null) {
            mCurLatLng = new LatLng(lat, lng);
            // A new presenter is created for each fix; its result reaches succs or fail on this
            // activity.
            mLoCationPersent = new LocationPersent(this);
            mLoCationPersent.getLocationCity(mContext, lat + "", lng + "");
        } else {
            CustomMsgDialog.showToastWithDilaog(mContext, "无店面地址信息");
        }
    }


    /**
     * 开始搜索路径规划方案
     */
    private void startSearch(int clickNum) {
        if (mCurLatLng == null) {
            CustomMsgDialog.showToastWithDilaog(mContext, "对不起，未准确定位到您的位置!");
            return;
        }
        // The start point is rebuilt from the stored raw fix on each search, so it follows the
        // latest accepted location.
        Gps gps = PositionUtil.gps84_To_Gcj02(mLat, mLng);
        final LatLonPoint mStartPoint = new LatLonPoint(gps.getWgLat(), gps.getWgLon());
        CoordinateConverter converter = new CoordinateConverter(mContext);
        // 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.BAIDU);
        // sourceLatLng待转换坐标
        try {
            converter.coord(new DPoint(mShopPoint.latitude, mShopPoint.longitude));
            mDesLatLng = converter.convert();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the conversion threw, mDesLatLng keeps the value from an earlier search, or is still
        // null on the first one.
        mEndPoint = new LatLonPoint(mDesLatLng.getLatitude(), mDesLatLng.getLongitude());
        final RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        // 1 is driving, 2 is bus and 3 is walking; any other value builds the endpoints but sends
        // no query.
        if (clickNum == 1) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                    mFromAndTo, mDrivingMode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            // The query is asynchronous; the result arrives in onDriveRouteSearched.
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

        } else if (clickNum == 2) {
            // The city is the located one held in mCurCity, and night buses are included (1).
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(mFromAndTo, mBusMode, mCurCity, 1);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
            mRouteSearch.calculateBusRouteAsyn(query); // 异步路径规划公交模式查询
        } else if (clickNum == 3) {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
                    mFromAndTo, mWalkMode);
            mRouteSearch.calculateWalkRouteAsyn(query); // 异步路径规划步行模式查询
        }
    }

    /**
     * 设置规划路线图片的点击状态
     */
    private void setSelect(int type) {
        // The pressed mode gets its highlighted image and the other two their plain ones; a type
        // outside 1 to 3 changes nothing.
        if (type == 1) {
            mIvBtnDirver.setImageResource(R.mipmap.map_drive1);
            mIvBtnBus.setImageResource(R.mipmap.map_bus);
            mIvBtnWalk.setImageResource(R.mipmap.map_walk);
        } else if (type == 2) {
            mIvBtnDirver.setImageResource(R.mipmap.map_drive);
            mIvBtnBus.setImageResource(R.mipmap.map_bus1);
            mIvBtnWalk.setImageResource(R.mipmap.map_walk);
        } else if (type == 3) {
            mIvBtnDirver.setImageResource(R.mipmap.map_drive);
            mIvBtnBus.setImageResource(R.mipmap.map_bus);
            mIvBtnWalk.setImageResource(R.mipmap.map_walk1);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
        // Only code 1000 leads to drawing; 27 and 32 have their own messages, and any other code
        // is shown in the text.
        if (errorCode == 1000) {
            if (busRouteResult != null && busRouteResult.getPaths() != null) {
                if (busRouteResult.getPaths().size() > 0) {
                    this.mBusRouteResult = busRouteResult;
                    // Only the first returned path is drawn, even when several are offered.
                    BusPath busPath = this.mBusRouteResult.getPaths().get(0);
                    // Clearing first removes any earlier route and marker so only this route is
                    // shown.
                    mAMap.clear();
                    BusRouteOverlay busRouteOverlay = new BusRouteOverlay(this,
                            mAMap, busPath, this.mBusRouteResult.getStartPos(),
                            this.mBusRouteResult.getTargetPos());
                    // The overlay is cleared and then added, so repeated draws on it do not leave
                    // duplicates.
                    busRouteOverlay.removeFromMap();
                    busRouteOverlay.addToMap();
                    // Moves the camera so the whole route fits on screen.
                    busRouteOverlay.zoomToSpan();
                } else {
                    CustomMsgDialog.showToastWithDilaog(mContext, "对不起，没有搜到相关数据!");
                }
            } else {
                CustomMsgDialog.showToastWithDilaog(mContext, "对不起，没有搜到相关数据!");
            }
        } else if (errorCode == 27) {
            CustomMsgDialog.showToastWithDilaog(mContext, "搜索失败,请检查网络连接!");
        } else if (errorCode == 32) {
            CustomMsgDialog.showToastWithDilaog(mContext, "key验证无效!");
        } else {
            CustomMsgDialog.showToastWithDilaog(mContext, "未知错误，请稍后重试!错误码为" + "\" "
                    + errorCode);
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mAMap.clear();
                    this.mDriveRouteResult = result;
                    final DrivePath drivePath = this.mDriveRouteResult.getPaths()
                            .get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, mAMap, drivePath,
                            this.mDriveRouteResult.getStartPos(),
                            this.mDriveRouteResult.getTargetPos(),
                            new ArrayList<>());
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    CustomMsgDialog.showToastWithDilaog(mContext, "对不起，没有搜索到相关数据！");
                }
            } else {
                CustomMsgDialog.showToastWithDilaog(mContext, "对不起，没有搜索到相关数据！");
            }
        } else if (errorCode == 27) {
            CustomMsgDialog.showToastWithDilaog(mContext, "搜索失败,请检查网络连接！");
        } else if (errorCode == 32) {
            CustomMsgDialog.showToastWithDilaog(mContext, "key验证无效！");
        } else {
            CustomMsgDialog.showToastWithDilaog(mContext, "未知错误，请稍后重试!错误码为" + "\" "
                    + errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    this.mWalkRouteResult = result;
                    final WalkPath walkPath = this.mWalkRouteResult.getPaths()
                            .get(0);
                    mAMap.clear();
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, mAMap, walkPath,
                            this.mWalkRouteResult.getStartPos(),
                            this.mWalkRouteResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                } else {
                    CustomMsgDialog.showToastWithDilaog(mContext, "对不起，没有搜索到相关数据!");
                }
            } else {
                CustomMsgDialog.showToastWithDilaog(mContext, "对不起，没有搜索到相关数据!");
            }
        } else if (errorCode == 27) {
            CustomMsgDialog.showToastWithDilaog(mContext, "搜索失败,请检查网络连接！!");
        } else if (errorCode == 32) {
            CustomMsgDialog.showToastWithDilaog(mContext, "key验证无效!");
        } else if (errorCode == 3003) {
            CustomMsgDialog.showToastWithDilaog(mContext, "步行算路起点、终点距离过长导致算路失败。");
        } else {
            CustomMsgDialog.showToastWithDilaog(mContext, "未知错误，请稍后重试!错误码为" + "\" "
                    + errorCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult arg0, int arg1) {

    }

    @Override
    public void onClick(View v) {
        // Each button starts its search, updates the button images, then clears the map; the route
        // itself is drawn later by the asynchronous callback.
        if (v.getId() == R.id.map_igb_dirver) {
            mCurType = 1;
            startSearch(1);
            setSelect(mCurType);
            mAMap.clear();
        } else if (v.getId() == R.id.map_igb_bus) {
            mCurType = 2;
            startSearch(2);
            setSelect(mCurType);
            mAMap.clear();
        } else if (v.getId() == R.id.map_igb_walk) {
            mCurType = 3;
            startSearch(3);
            setSelect(mCurType);
            mAMap.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to receive the activity's lifecycle calls to work; onResume, onPause,
        // onSaveInstanceState and onDestroy all forward them.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Dismissing here keeps the settings prompt from outliving the activity.
        if (locationServiceDialog != null) {
            locationServiceDialog.dismiss();
        }
    }

    @Override
    public void succs(Object obj) {
        // The presenter's result is cast to LocationCity without a check.
        LocationCity locationCity = (LocationCity) obj;
        mAreaIdData = locationCity.getArea();
        if (mShopPoint != null) {
            // mCurCity is stored for use as the city of the bus query.
            mCurCity = mAreaIdData.getCityName();
            // Driving is the default route shown once the city is known; mCurType and the button
            // images are left as they were.
            startSearch(1);
        } else {
            CustomMsgDialog.showToastWithDilaog(mContext, "无店面地址信息");
        }
    }

    @Override
    public void fail(String message) {
    }


    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void refreshView() {

    }
}
