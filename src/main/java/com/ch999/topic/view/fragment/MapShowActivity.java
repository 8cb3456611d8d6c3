/*
 * Shows one location on an AMap 2D map with a custom marker, and offers to hand navigation to an
 * external map app. onCreate wires the views. initActivity then reads the intent and picks one of
 * three sources: a store id fetched by requestDataFromPost, a wxid fetched by
 * requestDataFromPostWx, or parking data carried in a bundle extra. Each source fills mMapData and
 * mLatLng and then calls setMap, which parses the position, converts it, moves the camera and adds
 * the marker. Tapping the marker opens a bottom dialog whose list is filled when the presenter
 * calls back onSucc. The activity also serves as the map's LocationSource, drawing the device
 * position through an AMapLocationClient, and it forwards lifecycle calls to the MapView.
 */
package com.ch999.topic.view.fragment;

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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicMapListViewAdapter;
import com.ch999.topic.model.TopicMapData;
import com.ch999.topic.model.WxData;
import com.ch999.topic.persenter.TopicMapPersent;
import com.ch999.topic.request.TopicControl;
import com.ch999.topic.request.TopicResultCallback;
import com.ch999.util.AppData;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.Gps;
import com.gardevex.mylib.utils.PositionUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MapShowActivity extends PririlixBaseActivity implements BaseView, LocationSource, MDToolbar.OnMenuClickListener, AMapLocationListener {

    /**
     * Request code for the system location settings screen opened from showLocationServiceDialog.
     */
    private static final int FOR_RESULT_LOCATION_SERVICE = 2182;

    private MDToolbar toolbar;
    private Context mContext;
    private TopicControl mControl;
    private RelativeLayout mRelateMap;
    private TextView mTvGotoStore;
    private TopicMapPersent mMapPersent;
    private MDCoustomDialog mDialog;
    /**
     * mLatLng holds the raw position string from the chosen source, longitude first and latitude
     * second; mTitle is only the initial toolbar title, which setMap replaces with the area name.
     */
    private String mAreaName, mAddress, mTitle = "地图详情", mLatLng;
    /**
     * Both ids stay 0 when the intent lacks them, and 0 means no id throughout initActivity,
     * setMap and the store button.
     */
    private int mId = 0, mWxid;
    private MapView mMapView;
    private ListView mListViewMap;
    private TopicMapData mMapData;
    private Bundle bundle;
    /**
     * Parsed from mLatLng in setMap, and overwritten with the device fix in onLocation.
     */
    private double mLat, mLng;
    /**
     * Set after the first parse failure in setMap, so the source is re-requested at most once.
     */
    private boolean mPositionRetried;
    private View mView;
    private TopicMapListViewAdapter mListViewAdapter;
    /**
     * Entries for the navigation dialog; replaced wholesale by the presenter result in onSucc.
     */
    private List<AppData> mAdList = new ArrayList<>();
    /**
     * Only assigned in the store-id branch of setMap, and only when the converter call succeeds.
     */
    private DPoint mDesLatLng;//转换后的坐标
    private CameraUpdate mUpdata;
    private Gps mGps;
    private AMap mAMap;
    private LinearLayout titleLinear;

    //高德地图
    LocationSource.OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    /**
     * Device-position marker; the previous one is destroyed before each new fix is drawn, so at
     * most one stays on the map.
     */
    private Marker mMarker;
    private Circle mCircle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_show);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);

        mMapView = (MapView) findViewById(R.id.mapView);
        // The MapView must receive onCreate with the saved state before getMap is used in setMap;
        // onResume, onPause and onDestroy below forward the rest of the lifecycle.
        mMapView.onCreate(savedInstanceState);

        findViewById();
        setUp();
        // Only prompts when both providers are off; the boolean result is ignored here.
        checkLocationService();
    }

    @Override
    public void findViewById() {
        mContext = this;
        mControl = new TopicControl();

        mRelateMap = (RelativeLayout) findViewById(R.id.relate_map);
        mTvGotoStore = (TextView) findViewById(R.id.goto_store);
        toolbar = (MDToolbar) findViewById(R.id.toolbar);
        titleLinear= (LinearLayout) findViewById(R.id.title_linear);
        // The title strip stays hidden, and the toolbar carries the title instead.
        titleLinear.setVisibility(View.GONE);
    }

    @Override
    public void setUp() {
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle(mTitle);//主标题
        toolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        toolbar.setRightTitle("");
        // initActivity may start a network request whose callback later retitles the toolbar
        // through setMap.
        initActivity();
        toolbar.setOnMenuClickListener(this);
    }

    private boolean checkLocationService() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either provider alone counts as enabled; the dialog is shown and false returned only
        // when GPS and network are both off.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            showLocationServiceDialog();
            return false;
        }
        return true;
    }

    private void showLocationServiceDialog() {
        // The dialog is kept in locationServiceDialog so onDestroy can dismiss it; the cancel
        // button gets a null listener.
        locationServiceDialog = UITools.showMsgAndClick(context, "温馨提示", "开启位置服务，获取精准定位", "去开启", "取消", false, (dialogInterface, i) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, FOR_RESULT_LOCATION_SERVICE);
        }, null);
    }

    private void onLoadMapApp() {
        // A new presenter is created each time the marker dialog is built; its result comes back
        // through onSucc.
        mMapPersent = new TopicMapPersent(this);
        mMapPersent.getMapApp(mContext);
    }

    private void initActivity() {
        Intent intent = getIntent();
        // The id extra may arrive as an int or as a string; getIntExtra yields 0 for a string, so
        // the branch below handles that form.
        mId = intent.getIntExtra("id", 0);

        mWxid = intent.getIntExtra("wxid", 0);

        if (mId == 0) {
            if (intent.hasExtra("id")) {
                // Strips a trailing .html from the string id, so "123.html" becomes 123; a
                // non-numeric remainder throws NumberFormatException.
                mId = Integer.parseInt(intent.getStringExtra("id").replace(".html", ""));
            }
        }

        // A store id takes priority over a wxid. With neither, the map is drawn only when a
        // non-zero parking flag is present; otherwise nothing is loaded.
        if (mId == 0 && mWxid == 0) {
            //停车场经纬度
            if (intent.getIntExtra("parking", 0) != 0) {
                initLatlngParking();
            }
        } else {
            Logs.Debug("gg=====wxid==" + mWxid);
            if (mId != 0) {
                initLatlng(mId);
            } else {
                initLatlngWx(mWxid);
            }

        }
    }

    private void initLatlngWx(int ID) {
        // Maps the WxData response onto a TopicMapData with stats 1, so setMap reads the name,
        // address and position the same way as for a store.
        mControl.requestDataFromPostWx(mContext, "" + ID, new ResultCallback<WxData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("您好，网络出现波动，请您重试一次");
                CustomMsgDialog.showToastWithDilaog(MapShowActivity.this.context, "您好，网络出现波动，请您重试一次");
            }

            @Override
            public void onSucc(Object o, String codeMessage, String code, int Number) {
                WxData data = (WxData) o;
                if (data != null) {
                    mMapData = new TopicMapData();
                    mMapData.setAreaName(data.getName());
                    mMapData.setCompanyAddress(data.getAddress());
                    mMapData.setData(data.getPosition());
                    mMapData.setStats(1);
                    mLatLng = data.getPosition();
                    setMap();
                } else {
                    CustomMsgDialog.showToastWithDilaog(mContext, "获取数据失败，请重试!");
                }
            }
        });
    }

    private void initLatlngParking() {
        // Reads the parking name, detail address and position from the data bundle; a missing
        // bundle throws on the first getString.
        mMapData = new TopicMapData();
        bundle = getIntent().getBundleExtra("data");
        mMapData.setAreaName(bundle.getString("parking_title"));
        mMapData.setCompanyAddress(bundle.getString("parking_xiangxi"));
        mMapData.setData(bundle.getString("ParkingGeo"));
        mMapData.setStats(1);
        mLatLng = bundle.getString("ParkingGeo");
        setMap();
    }

    private void initLatlng(int ID) {
        // The response object itself becomes mMapData, and its data field is the position string.
        mControl.requestDataFromPost(mContext, "" + ID, new TopicResultCallback<TopicMapData>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                CustomMsgDialog.showToastWithDilaog(mContext, "获取数据失败，请重试!");
            }

            @Override
            public void onSucc(Object o, String codeMessage, String code, int Number) {
                mMapData = (TopicMapData) o;
                if (mMapData != null) {
                    mLatLng = mMapData.getData();
                    setMap();
                } else {
                    CustomMsgDialog.showToastWithDilaog(mContext, "获取数据失败，请重试!");
                }
            }
        });
    }

    /**
     * Expects mLatLng as "lng,lat". A parsing failure re-requests the same source once; a second
     * failure shows a toast and leaves the map undrawn.
     */
    private void setMap() {
        // mMapData is non-null here because each caller assigns or checks it before calling.
        mAreaName = mMapData.getAreaName();
        mAddress = mMapData.getCompanyAddress();
        toolbar.setMainTitle(mAreaName);
        if (!Tools.isEmpty(mLatLng)) {
            // Index 1 is latitude and index 0 is longitude, so "106.55,29.56" gives mLat 29.56 and
            // mLng 106.55; a string without a comma throws ArrayIndexOutOfBoundsException, which
            // is caught below like a bad number.
            String strLatLng[] = mLatLng.split(",");
            try {
                mLat = Double.parseDouble(strLatLng[1]);
                mLng = Double.parseDouble(strLatLng[0]);
            } catch (Exception e) {
                if (mPositionRetried) {
                    CustomMsgDialog.showToastWithDilaog(mContext, "获取数据失败，请重试!");
                    return;
                }
                mPositionRetried = true;
                // For a parking source neither id is set, so a parse failure goes straight to the
                // missing-id toast.
                if (mId != 0) {
                    initLatlng(mId);
                } else {
                    if (mWxid != 0) {
                        initLatlngWx(mWxid);
                    } else {
                        CustomMsgDialog.showToastWithDilaog(mContext, "对不起,未获取到门店id!");
                    }
                }
                return;
            }

            // Bound before the map is built; for parking or wxid sources mId is 0, so the button
            // only shows a toast.
            mTvGotoStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (mId == 0) {
                        CustomMsgDialog.showToastWithDilaog(mContext, "对不起,未获取到门店id!");
                        return;
                    }
                    String[] str = mAreaName.split("-");
                    Bundle bu = new Bundle();
                    bu.putString("id", mId + "");
                    bu.putString("flag", "入店指引");
                    // Opens the store detail route with the id as a string and a fixed flag value.
                    new MDRouters.Builder().bind(bu).build(RoutersAction.STORESHOPDETAIL).create(context).go();
                }
            });

            // The inflated view serves as both the label and the marker icon, because
            // getMarkerOptions turns mView into a bitmap; its texts must be set before that call.
            mView = LayoutInflater.from(this).inflate(R.layout.topic_baidu_maeker, null);
            final TextView store = (TextView) mView.findViewById(R.id.shop);
            TextView address = (TextView) mView.findViewById(R.id.address);
            // Only the part before the first comma is shown, e.g. "StoreA,North" shows "StoreA".
            if (mAreaName.split(",").length > 1) {
                store.setText(mAreaName.split(",")[0]);
            } else {
                store.setText(mAreaName);
            }
            address.setText(mAddress);

            // The map is configured and the marker added only on the first successful parse, so a
            // later setMap call updates the title and button without adding a second marker.
            if (mAMap == null) {
                mAMap = mMapView.getMap();
                UiSettings mUiSettings = mAMap.getUiSettings();
                mUiSettings.setZoomControlsEnabled(false);
                mUiSettings.setCompassEnabled(true);//显示指南针
                // With this activity as LocationSource, enabling the location layer below lets the
                // map call activate.
                mAMap.setLocationSource(this);// 设置定位监听
                mUiSettings.setMyLocationButtonEnabled(true);//显示定位按钮
                mAMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
                if (mMapData == null) {
                    //对获取的经纬度转换
                    mGps = PositionUtil.gps84_To_Gcj02(mLat, mLng);
                    mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new com.amap.api.maps2d.model.LatLng(mGps.getWgLat(),
                            mGps.getWgLon()), 15, 0, 30));
                    mAMap.moveCamera(mUpdata);
                    getMarkerOptions(mGps.getWgLat(), mGps.getWgLon());
                } else {
                    // wxid positions are converted from BD-09 with PositionUtil, while store
                    // positions go through the AMap converter with BAIDU as the source; both
                    // branches move the camera at zoom 15 and add the marker at the converted
                    // point.
                    if (mWxid != 0) {
                        mGps = PositionUtil.bd09_To_Gcj02(mLat, mLng);
                        mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new com.amap.api.maps2d.model.LatLng(mGps.getWgLat(),
                                mGps.getWgLon()), 15, 0, 30));
                        mAMap.moveCamera(mUpdata);
                        getMarkerOptions(mGps.getWgLat(), mGps.getWgLon());
                    } else {
                        //对获取的经纬度转换
                        CoordinateConverter converter = new CoordinateConverter(mContext);
                        converter.from(CoordinateConverter.CoordType.BAIDU);
                        try {
                            converter.coord(new DPoint(mLat, mLng));
                            mDesLatLng = converter.convert();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new com.amap.api.maps2d.model.LatLng(mDesLatLng.getLatitude(),
                                mDesLatLng.getLongitude()), 15, 0, 30));
                        mAMap.moveCamera(mUpdata);
                        getMarkerOptions(mDesLatLng.getLatitude(), mDesLatLng.getLongitude());
                    }
                }
                //点击marker
                mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        showMapTools();
                        // Returning false keeps the map's default marker-click handling after the
                        // dialog opens.
                        return false;
                    }
                });
            }
        }
    }

    private void getMarkerOptions(double w, double h) {
        // w is latitude and h is longitude; the marker is draggable and draws mView as its icon.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new com.amap.api.maps2d.model.LatLng(w, h))
                .icon(BitmapDescriptorFactory.fromView(mView))
                .draggable(true);
        Marker marker = mAMap.addMarker(markerOptions);
        marker.showInfoWindow();
    }

    private void showMapTools() {
        String strLatLng[] = mLatLng.split(",");
        mDialog = new MDCoustomDialog(mContext);

        View viewPop = getLayoutInflater().inflate(R.layout.popuwindow_maptools, null);
        mListViewMap = (ListView) viewPop.findViewById(R.id.listView_map);

        // Starts loading the app list; the adapter is set only in onSucc, so the list is empty
        // until then.
        onLoadMapApp();

        mListViewMap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch is by the entry's app name. Any name other than the three matched ones,
                // including the appended default entry, opens AMapActivity with the raw position.
                if (mAdList.get(position).getAppname().equals("百度地图")) {
                    //百度地图
                    Intent intent = new Intent();
                    // This URI takes latitude first, so the two parts of mLatLng are swapped:
                    // "106.55,29.56" gives location=29.56,106.55.
                    intent.setData(Uri.parse("baidumap://map/navi?location=" + mLatLng.split(",")[1] + "," + mLatLng.split(",")[0]));
                    startActivity(intent);
                } else if (mAdList.get(position).getAppname().equals("高德地图")) {
                    //高德
                    if (Tools.isEmpty(mLat + "") || Tools.isEmpty(mLng + "")) {
                        onLocation(10011);
                    } else {
                        onNavGaoDe(mLatLng);
                    }

                } else if (mAdList.get(position).getAppname().equals("腾讯地图")) {
                    //腾讯
                    if (Tools.isEmpty(mLat + "") || !Tools.isEmpty(mLng + "")) {
                        onLocation(10012);
                    } else {
                        onNavTengXun(mLat, mLng);
                    }

                } else {
                    if (mLatLng != null && !mLatLng.equals("")) {
                        //默认地图
                        Intent intent = new Intent(MapShowActivity.this, AMapActivity.class);
                        intent.putExtra("point", mLatLng);
                        startActivity(intent);
                    } else {
                        CustomMsgDialog.showToastWithDilaog(mContext, "对不起，未找到门店地址信息!");
                    }
                }
            }
        });

        // Dialog height scales with the list at 10% of the screen height per entry plus one more
        // 10%, so 3 entries give 0.4 of the height.
        int h = 0;
        h = mAdList.size();
        double b = 0.1 * (h + 1);

        mDialog.setCustomView(viewPop);
        // Full screen width, anchored to the bottom.
        mDialog.setDialog_width(getResources().getDisplayMetrics().widthPixels);
        mDialog.setDialog_height((int) (getResources().getDisplayMetrics().heightPixels * (float) b));
        mDialog.setGravity(Gravity.BOTTOM);
        mDialog.create();
        mDialog.show();
    }

    private void onLocation(final int id) {
        // Without location permission nothing happens and no navigation is launched.
        if (!RxLocation.checkPermission(context)) {
            return;
        }
        RxLocation.get().locate(this).subscribe(new LocationSubscriber() {
            @Override
            public void onLocatedSucc(Gps gps) {
                // A fix with state -1 is ignored. On success the device position replaces mLat and
                // mLng, and the request code picks which app to launch.
                if (!(gps.getState() == -1) && !Tools.isEmpty(gps.toString())) {
                    mLat = gps.getWgLat();
                    mLng = gps.getWgLon();
                    switch (id) {
                        case 10011://调起高德

                            onNavGaoDe(mLat + "," + mLng);

                            break;
                        case 10012://调起腾讯地图
                            onNavTengXun(mLat, mLng);
                            break;

                    }
                }
            }

            @Override
            public void onLocatedFail(Throwable e) {
                // A locate error goes to UITools.turnSets instead of launching navigation.
                UITools.turnSets(mContext);
            }
        });
    }

    /**
     * 腾讯地图导航
     */
    private void onNavTengXun(double wLatS, double wLngS) {
        // The destination comes from mLatLng (longitude first) and the start from the passed lat
        // and lng; both go through onConvertBD09ToGCJ02, whose "lat,lng" output fills fromcoord
        // and tocoord.
        String strLSlatLng[] = mLatLng.split(",");
        String wLatLngE = onConvertBD09ToGCJ02(Double.parseDouble(strLSlatLng[1]), Double.parseDouble(strLSlatLng[0]));
        // The destination label is the short company name resource followed by the area name.
        Uri mapUri = Uri.parse("qqmap://map/routeplan&from=我的位置&type=drive&fromcoord=" + onConvertBD09ToGCJ02(wLatS, wLngS) + "&tocoord=" + wLatLngE + "&to=" + getResources().getString(R.string.comp_pririlix_short_name) + mAreaName + "&policy=0");
        Intent loction = new Intent(Intent.ACTION_VIEW, mapUri);
        // setPackage limits the intent to one app, so startActivity throws
        // ActivityNotFoundException when that app is not installed.
        loction.setPackage("com.tencent.map");
        startActivity(loction);
    }

    /**
     * 高德地图导航
     */
    private void onNavGaoDe(String latLng) {
        // latLng must be "lng,lat", because index 1 is read as latitude and index 0 as longitude
        // before the BAIDU-to-AMap conversion.
        String strLSlatLng[] = latLng.split(",");
        com.amap.api.maps2d.CoordinateConverter converter = new com.amap.api.maps2d.CoordinateConverter();
        converter.from(com.amap.api.maps2d.CoordinateConverter.CoordType.BAIDU);//原坐标是百度坐标，需要转换为高德坐标
        converter.coord(new com.amap.api.maps2d.model.LatLng(Double.valueOf(strLSlatLng[1]), Double.valueOf(strLSlatLng[0])));//这是经纬度
        // This local shadows the DPoint field of the same name.
        com.amap.api.maps2d.model.LatLng mDesLatLng = converter.convert();//转换之后的坐标
        // dlat and dlon carry the converted point, and dname uses the same label pattern as the
        // other navigation route.
        String uri = "amapuri://route/plan/?sourceApplication=zlf&dlat=" + mDesLatLng.latitude + "&dlon=" + mDesLatLng.longitude + "&dname=" + getResources().getString(R.string.comp_pririlix_short_name) + mAreaName + "&dev=0&t=0";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * 将百度经纬度转换为腾讯经纬度
     */
    public static String onConvertBD09ToGCJ02(double lat, double lng) {
        // Takes lat and lng in BD-09 and returns the converted point as "lat,lng", the reverse of
        // mLatLng's order; for (29.56, 106.55) the first shift gives y 29.554 and x 106.5435
        // before the radius and angle corrections.
        double x = 0.0;
        double y = 0.0;
        // 将 BD-09 坐标转换成GCJ-02 坐标
        x = lng - 0.0065;
        y = lat - 0.006;
        // 52.35987755982988 = 3000 * PI / 180
        double dz = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double zzlng = dz * Math.cos(theta);
        double llat = dz * Math.sin(theta);
        return llat + "," + zzlng;
    }

    @Override
    public void onSucc(Object object) {
        // The cast expects the presenter to deliver a List<AppData>; the default entry is appended
        // after the presenter's entries.
        mAdList = (List<AppData>) object;
        AppData data = new AppData();
        data.setAppname("默认地图");
        mAdList.add(data);
        mListViewAdapter = new TopicMapListViewAdapter(mAdList, mContext);
        // mListViewMap is the list in the most recently built dialog, so the result fills
        // whichever dialog was created last.
        mListViewMap.setAdapter(mListViewAdapter);
    }

    @Override
    public void onFail(String stRrr) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client only if activate created it and deactivate has not already
        // cleared it.
        mMapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        // Dismisses the settings prompt so it does not outlive the activity.
        if (null != locationServiceDialog) {
            locationServiceDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The client is created once; later activations only replace the listener, and because
        // deactivate destroys the client, the next activate builds a new one.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //开始定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored while deactivated; an error code of 0 draws the position, and any
        // other code is logged with its info.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                //更新自定义小蓝点
                LatLng location = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                if (null != mMarker) {
                    mMarker.destroy();
                }
                if (null != mCircle) {
                    mCircle.remove();
                }
                // The icon is anchored at its centre (0.5, 0.5) so it sits on the fix; mListener
                // is only checked here and is not called.
                mMarker = mAMap.addMarker(new MarkerOptions().position(location).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_gd)));

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onBackClick() {
        // Back from the toolbar just closes the activity.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Statistics is told of start and stop in step with the activity's visibility.
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    /**
     * Kept so onDestroy can dismiss the prompt; it is null when location services were on at
     * creation.
     */
    private Dialog locationServiceDialog;
}
