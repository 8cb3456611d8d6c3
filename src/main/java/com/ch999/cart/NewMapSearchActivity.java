/*
 * Lets the user pick a delivery address on an AMap map and returns it to the caller as a result
 * Intent carrying WGS-84 coordinates. The start point is either a "lng,lat" Intent extra or a
 * device fix from RxLocation. Each time the camera settles, a 1000 m nearby POI search around the
 * centre fills the bottom list. A keyword search panel lists POIs limited to the current city, and
 * a city dialog moves the camera through forward geocoding. Shared fields pass state between the
 * callbacks: the city and county ids, the device location's county, the camera update for the
 * current location, and the flags that steer area lookups.
 */
package com.ch999.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.cart.adapter.NewMapAddressAdapter;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.preseter.LocationCityPresenter;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.SensorEventHelper;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.SelectCityView;
import com.ch999.statistics.Statistics;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.Gps;
import com.gardevex.mylib.utils.KeyboardUtil;
import com.gardevex.mylib.utils.PositionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import rx.android.schedulers.AndroidSchedulers;

/**
 * @function 地图选择位置
 */
public class NewMapSearchActivity extends PririlixBaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener, NewMapAddressAdapter.CallBack
        , GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, AMap.OnMyLocationChangeListener, MDToolbar.OnMenuClickListener,
        LocationCityPresenter.LocationCityView {

    /* PoiSearch.OnPoiSearchListener 地图监听
     * NewMapAddressAdapter.CallBack 地址点击监听
     */

    RecyclerView mRecycler;
    /**
     * Adapter of the bottom list from the latest nearby search, or from a pick in the keyword
     * search; its select index is what tv_confirm returns.
     */
    NewMapAddressAdapter mAdapter;
    MapView mapView;
    AMap mAMap;
    MDToolbar mdToolbar;
    /**
     * WGS-84 coordinates of the point being worked with: taken from the Intent or a fix, moved by
     * a geocoded city or by the location button.
     */
    double mLat;
    double mLng;
    /**
     * WGS-84 coordinates of the device location; onClick and handleSearchResult measure from here.
     */
    double mLocationLat;
    double mLocationLng;
    /**
     * Camera update centred on the device location at zoom 15; onMyLocationChange rebuilds it on
     * each fix, and the location button and city dialog jump back to it.
     */
    CameraUpdate mUpdata;
    //地址搜索
    PoiSearch.Query query;
    PoiSearch poiSearch;
    //基址搜索List
    PoiResult mPoiResult;
    /**
     * POI categories for the nearby search in initSearch, joined with "|" as the AMap query
     * expects.
     */
    private final String mSearchType = "商务住宅|住宿服务|政府机构及社会团体|金融保险服务|公司企业|高等院校";
    //关键字搜索
    private final String mKeyWordSearchType = "";
    /**
     * Page number for the nearby search; nothing in this class changes it from 0.
     */
    int mItem = 0;
    String mCity;
    //请求同一个区下的poi使用
    String mCityId = "0";
    //同上
    String mCountyId = "0";
    //地址定位所在区
    String mLocationCountyId = "";
    /**
     * Largest number of POIs each search page returns, for both the nearby and keyword searches.
     */
    final int mPageSize = 30;
    /**
     * Address id from the "addid" extra, 0 when absent.
     */
    int mAddiD;
    /**
     * Raw "latlng" extra, longitude first, e.g. "114.3,30.5".
     */
    String latlng;
    String[] mLatLng;
    MDProgressDialog mProgressDialog;

    ImageView image;
    Gps gps;
    LinearLayout mLayoutBottom;
    //地理编码
    GeocodeSearch mGeocoderSearch;
    private MyLocationStyle myLocationStyle;
    /**
     * Two markers are placed at the same point: this one is drawn from an inflated view and turned
     * by the sensor helper, and the next one plays the frame animation.
     */
    Marker myLocalMarker;
    Marker myLocalMarkerSplash;
    private ImageView mLocalPoint;
    TextView tvConfirm;
    private SensorEventHelper mSensorHelper;
    EditText mInputSearch;
    Context mContext;
    RecyclerView mSearchRecycler;
    View mLLMapView, mLLSearchView;
    TextView tv_search;

    /**
     * Result code that confirmChose passes to setResult.
     */
    final int MAPSEARCH1 = 101;

    /**
     * Area tree used by the city dialog, loaded on first use by getCityInfo.
     */
    private ArrayList<ProvinceData> mCitySelDatas;

    /**
     * Turns a coordinate into city and county ids; its replies arrive through the wrapper in
     * getLocationCity.
     */
    LocationCityPresenter mLocationPresenter;
    /**
     * When set for a lookup, its reply records that county as the device location's county in
     * mLocationCountyId.
     */
    private boolean requestLocation;
    /**
     * When set for a lookup, its reply leaves mCityId and mCountyId alone, so the automatic first
     * fix does not overwrite what the user picked.
     */
    private boolean autoRequestCurLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        mLocationPresenter = new LocationCityPresenter(this, this);
        mapView = (MapView) this.findViewById(R.id.mapView);
        // The MapView has to receive onCreate before initMap calls getMap. initMap and
        // findViewById must run before setUp, because setUp uses the geocoder, the map and the
        // views.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initMap();
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mContext = this;
        mProgressDialog = new MDProgressDialog(mContext);
        // This dialog stays up until the first nearby search succeeds in onPoiSearched.
        mProgressDialog.show();
        mdToolbar = (MDToolbar) this.findViewById(R.id.toolbar);
        mLLMapView = this.findViewById(R.id.ll_map_view);
        mLLSearchView = this.findViewById(R.id.ll_search_view);
        mLayoutBottom = (LinearLayout) this.findViewById(R.id.layout_bottom);
        tv_search = (TextView) this.findViewById(R.id.tv_search);
        mRecycler = (RecyclerView) this.findViewById(R.id.list_suggestions);
        mInputSearch = (EditText) this.findViewById(R.id.ed_search);
        mIvClear = this.findViewById(R.id.iv_clear_input);
        mSearchRecycler = (RecyclerView) this.findViewById(R.id.list_sesrch);
        image = (ImageView) findViewById(R.id.image_load);

        mLocalPoint = (ImageView) this.findViewById(R.id.iv_local);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setOnClickListener(this);
        mTvTitle = mdToolbar.findViewById(R.id.title);
        mTvTitle.setCompoundDrawables(PririlixUITools.getDrawablebySize(context, R.mipmap.icon_location_red, 16), null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_down, 14), null);
        mTvTitle.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mTvTitle.setText("请选择收货地址");
        mTvTitle.setOnClickListener(view -> {
            showCitySelectDialog();
        });
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);
        // The bottom list panel is given half the screen height.
        ViewGroup.LayoutParams params = mLayoutBottom.getLayoutParams();
        params.height = mContext.getResources().getDisplayMetrics().heightPixels / 2;
        mLayoutBottom.setLayoutParams(params);
        mSearchRecycler.setBackgroundColor(getResources().getColor(R.color.es_w));
        mLocalPoint.setOnClickListener(this);
        mSearchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hintKbTwo();
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            onBackClick();
        });

        mIvClear.setOnClickListener(view -> {
            mInputSearch.setText("");
        });
        // The clear button shows only while the field has focus and text.
        mInputSearch.setOnFocusChangeListener((view, b) -> {
            mIvClear.setVisibility(b && !Tools.isEmpty(mKeyWord) ? View.VISIBLE : View.GONE);
        });
        // skip(1) drops the field's initial value, and debounce waits 200 ms after the last
        // keystroke before one search runs. Errors are swallowed, so one failure does not end the
        // subscription.
        RxTextView.textChanges(mInputSearch)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    tv_search.setText(charSequence);

                    mKeyWord = charSequence.toString();
                    mIvClear.setVisibility(!Tools.isEmpty(mKeyWord) && mInputSearch.isFocused() ? View.VISIBLE : View.GONE);
                    // An empty keyword replaces the results with an empty adapter instead of
                    // running a search.
                    if (Tools.isEmpty(mKeyWord)) {
                        mSearchRecycler.setAdapter(new NewMapAddressAdapter(mContext, new ArrayList<>(), "search", NewMapSearchActivity.this));
                    } else {
                        searchKey();
                    }

                }, throwable -> {
                });
    }

    /**
     * Latest text from the search field; searchKey queries it and the adapter uses it.
     */
    private String mKeyWord;
    ImageView mIvClear;
    TextView mTvTitle;

    /**
     * Hides the soft keyboard from the focused view. It does nothing if no view has focus or that
     * view has no window token.
     */
    private void hintKbTwo() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //判断是否处于活跃
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            //判断Window令牌是否为空
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 定位
     */
    private void Located() {
        // On success this stores the fix, asks for its area, titles the toolbar with the city and
        // draws the map there. On failure it sends the user to settings through UITools.turnSets.
        RxLocation.get().locate(this).subscribe(new LocationSubscriber() {
            @Override
            public void onLocatedSucc(Gps gps) {
                // A state of -1 or an empty fix is ignored, so the map is not set up.
                if (gps.getState() == -1 || Tools.isEmpty(gps.toString())) {
                    return;
                }
                // The fix is kept as WGS-84; setMap converts it to GCJ-02 for display.
                mLat = gps.getWgLat();
                mLng = gps.getWgLon();
                Logs.Debug("====latlng3====" + mLat + "," + mLng);
                mLocationLat = mLat;
                mLocationLng = mLng;
                requestLocation = true;
                getLocationCity(mLat, mLng);
                // Keeps what follows the last ":" of the city name, e.g. "A:B" gives "B".
                mCity = gps.getCityName().substring(gps.getCityName().lastIndexOf(":") + 1);
                mTvTitle.setText(mCity);
                if (mAddiD != -1 && mLatLng != null && mLatLng.length == 2 && !latlng.contains("null")) {
                    return;
                }
                setMap(gps.getWgLat(), gps.getWgLon());

            }

            @Override
            public void onLocatedFail(Throwable e) {
                UITools.turnSets(mContext);
            }
        });
    }

    /**
     * 地图设置
     *
     * @param latitude
     * @param longitude
     */
    private void setMap(double latitude, double longitude) {

        // The camera position set further down replaces this zoom with 15.
        mAMap.moveCamera(CameraUpdateFactory.zoomBy(17));
        UiSettings mUiSettings = mAMap.getUiSettings();//实例化UiSettings类
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);

        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类

        // Location updates come every 5000 ms. The SDK's own dot is hidden, and the two custom
        // markers follow onMyLocationChange instead.
        myLocationStyle.interval(5000);
        myLocationStyle.myLocationType(6);
        myLocationStyle.showMyLocation(false);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setOnMyLocationChangeListener(this);
        mAMap.setMyLocationEnabled(true);

        // The map shows GCJ-02, so the WGS-84 input is converted before the camera and markers use
        // it.
        gps = PositionUtil.gps84_To_Gcj02(latitude, longitude);
        if (gps != null &&
                !Tools.isEmpty(latitude + "") && !Tools.isEmpty(longitude + "")) {
            // Target, zoom 15, bearing 0 and tilt 30; moving the camera here ends in
            // onCameraChangeFinish, which starts the nearby search.
            mUpdata =
                    CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(gps.getWgLat(), gps.getWgLon()), 15, 0, 30));
            mAMap.moveCamera(mUpdata);
            image.setVisibility(View.VISIBLE);
            getMarkerOptions(gps.getWgLat(), gps.getWgLon());
        }
    }

    /**
     * 基址搜索
     *
     * @param latitude
     * @param longitude
     */
    private void initSearch(double latitude, double longitude) {
        //第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示城市区号或者城市名。
        query = new PoiSearch.Query("", mSearchType, "");
        //设置查询结果的每页POI数量
        query.setPageSize(mPageSize);
        //设置查询页码
        query.setPageNum(mItem);
        // The coordinates arrive in GCJ-02 from the camera target; the search is bounded to a 1000
        // m radius around them.
        Logs.Debug("====jjingweidu==" + latitude + "\n" + longitude + "\n");
        if (Tools.isEmpty(latitude + "") || Tools.isEmpty(longitude + ""))
            return;
        // The final true argument asks AMap to sort results by distance from the centre.
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000, true);

        // A new PoiSearch is made on every call; its reply comes back in onPoiSearched.
        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(searchBound);
        poiSearch.searchPOIAsyn();//异步调用
    }

    /**
     * 初始化高德地图监听
     */
    private void initMap() {
        // getMap is called only once and the map is then reused.
        if (mAMap == null)
            mAMap = mapView.getMap();
        //添加地图移动监听
        mAMap.setOnCameraChangeListener(this);
        // Registers the sensor listener used to rotate the location marker; onResume registers it
        // again and onDestroy releases it.
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        // One geocoder serves both directions: reverse lookups reply in onRegeocodeSearched and
        // name lookups in onGeocodeSearched.
        mGeocoderSearch = new GeocodeSearch(this);
        mGeocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 添加marker
     *
     * @param latitude
     * @param longitude
     */
    private void getMarkerOptions(double latitude, double longitude) {
        // Eight frames make up the animated pulse; period 2 sets how fast it cycles.
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.iv_local_1));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.iv_local_2));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.iv_local_3));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.iv_local_4));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.iv_local_5));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.iv_local_6));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.iv_local_7));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.iv_local_8));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor((float) 0.5, (float) 0.5)//锚点设在图标中心
                .position(new LatLng(latitude, longitude))//设置位置
                .icons(giflist)//设置gif动画
                .period(2)//设置gif刷新时间
                .draggable(false);

        //在地图上添加Marker，得到Marker对象
        myLocalMarkerSplash = mAMap.addMarker(markerOptions);
        // Both markers are centred on the point with anchor 0.5, 0.5, so they overlap exactly.
        myLocalMarkerSplash.showInfoWindow();

        // Inflated with mapView as parent but not attached, so its layout params resolve and it is
        // turned into a bitmap.
        View markerView = LayoutInflater.from(context).inflate(R.layout.item_location_marker, mapView, false);

        myLocalMarker = mAMap.addMarker(new MarkerOptions()
                .anchor((float) 0.5, (float) 0.5)
                .position(new LatLng(latitude, longitude))
                .icon(BitmapDescriptorFactory.fromView(markerView))
                .draggable(false));
        // The sensor helper rotates this marker; onResume attaches it again.
        mSensorHelper.setCurrentMarker(myLocalMarker);//定位图标旋转
    }

    /**
     * 初始化点击事件，设置适配器
     */
    @Override
    public void setUp() {
        // Without an "addid" extra the id is 0.
        mAddiD = getIntent().getIntExtra("addid", 0);
        latlng = getIntent().getStringExtra("latlng");
        Logs.Debug("====latlng2====" + latlng);
        if (!Tools.isEmpty(latlng)) {
            mLatLng = latlng.split(",");
        }
        // The extra is used only when it splits into exactly two parts and has no "null" text;
        // otherwise a fresh fix is requested with Located.
        if (mLatLng != null && mLatLng.length == 2 && !latlng.contains("null")) {
            // The order is longitude then latitude: "114.3,30.5" gives mLat 30.5 and mLng 114.3.
            mLat = Double.parseDouble(mLatLng[1]);
            mLng = Double.parseDouble(mLatLng[0]);
            getLocationCity(mLat, mLng);
            LatLonPoint mLatLonPoint = new LatLonPoint(mLat, mLng);
            // GeocodeSearch.GPS tells AMap the point is raw WGS-84. The reply sets the toolbar
            // city in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(mLatLonPoint, 1000, GeocodeSearch.GPS);//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            mGeocoderSearch.getFromLocationAsyn(query);//设置异步逆地理编码请求
            setMap(mLat, mLng);
        } else {
            Located();
        }

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mSearchRecycler.setLayoutManager(new LinearLayoutManager(mContext));

        // Tapping the search label opens the keyword panel over the map and focuses the field with
        // the keyboard.
        tv_search.setOnClickListener(v -> {
            mLLSearchView.setVisibility(View.VISIBLE);
            mInputSearch.requestFocus();
            KeyboardUtil.showKeyboard(context, mInputSearch);


        });
    }

    private void searchKey() {
        // The keyword is searched in mCityId with no type filter, and setCityLimit keeps the
        // results inside that city. Each call makes its own PoiSearch.
        PoiSearch.Query query = new PoiSearch.Query(mKeyWord, "", mCityId);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(mPageSize);// 设置每页最多返回多少条poiItem
        query.setPageNum(0);//设置查询页码
        query.setCityLimit(true);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // 1000 is handled as success; any other code leaves the current search list
                // unchanged.
                if (rCode == 1000) {
                    if (poiResult != null && poiResult.getQuery() != null) {//搜索poi的结果
                        // The results go to the "search" adapter, whose clicks reach itemClick
                        // with index -1.
                        NewMapAddressAdapter adapter = new NewMapAddressAdapter(mContext, handleSearchResult(poiResult.getPois(), false), "search", NewMapSearchActivity.this);
                        adapter.setKeyWord(mKeyWord);
                        mSearchRecycler.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }


    private void getCityInfo() {
        // Loads the whole area tree. On success it reopens showCitySelectDialog, which now finds
        // data; an empty reply shows a toast.
        new PririlixBaseControl().getAllAreaTree(context, 0, new ResultCallback<List<ProvinceData>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String tipMsg, String rowsCount, int count) {
                // The result is cast to ArrayList, so this assumes the callback delivers an
                // ArrayList.
                mCitySelDatas = (ArrayList<ProvinceData>) result;
                if (mCitySelDatas == null || mCitySelDatas.size() == 0) {
                    CustomMsgDialog.showToastWithDilaog(context, "获取地区信息失败");
                } else
                    showCitySelectDialog();
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                CustomMsgDialog.showToastWithDilaog(context, e.getMessage());
            }
        });
    }

    /**
     * If the area tree is not loaded yet, this fetches it first, and getCityInfo calls this method
     * again once the data arrives.
     */
    private void showCitySelectDialog() {
        if (mCitySelDatas == null || mCitySelDatas.size() == 0) {
            getCityInfo();
            return;
        }
        // The title arrow points up while the dialog is open; the dismiss listener turns it back
        // down.
        mTvTitle.setCompoundDrawables(PririlixUITools.getDrawablebySize(context, R.mipmap.icon_location_red, 16), null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_up, 14), null);
        MDCoustomDialog dialog = new MDCoustomDialog(context);
        // The current county is preselected, with 0 when mCountyId is empty.
        SelectCityView view = new SelectCityView(context, mCitySelDatas, null, !Tools.isEmpty(mCountyId) ? Integer.parseInt(mCountyId) : 0, false, false, false);
        view.setTitle("选择城市");
        view.setBackgroundResource(R.drawable.bg_bottom_dialog_corner);
        view.setSucessListener(new SelectCityView.EventListener() {
            @Override
            public void selectSuccess(String ids, String titles) {
                try {
                    // The display city is what follows the last ":" in ids.
                    mCity = ids.substring(ids.lastIndexOf(":") + 1);

                    // The ids come from the titles string. For "P:C:D", mCityId is "C" and
                    // mCountyId is "D". When ids contains "市辖区", the first part is taken as the
                    // city instead. With a single part, mCityId becomes "".
                    String[] tempIds = titles.split(":");
                    mCityId = tempIds.length > 1 ? tempIds[ids.contains("市辖区") ? 0 : 1] : "";
                    mCountyId = tempIds[tempIds.length - 1];
                    mTvTitle.setText(mCity);
                    // Choosing the county the device is in jumps back to the location camera. Any
                    // other county is forward-geocoded by its joined name within mCityId, and
                    // onGeocodeSearched moves the camera there.
                    if (tempIds.length > 0 && mLocationCountyId.equals(mCountyId)) {
                        mAMap.moveCamera(mUpdata);
                    } else {
                        GeocodeQuery geocodeQuery = new GeocodeQuery(ids.replace(":", ""), mCityId);
                        mGeocoderSearch.getFromLocationNameAsyn(geocodeQuery);// 设置异步地理编码请求
                    }

                } catch (Exception e) {
                }
                // The dialog closes even if parsing above threw, because the exception is caught.
                dialog.dismiss();
            }

            @Override
            public void closeCick() {
                dialog.dismiss();
            }
        });
        dialog.setCustomView(view);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.create();
        dialog.show();
        // The dismiss listener goes on the built dialog, so it is set after create and show.
        dialog.getDialog().setOnDismissListener(dialogInterface -> mTvTitle.setCompoundDrawables(PririlixUITools.getDrawablebySize(context, R.mipmap.icon_location_red, 16), null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_down, 14), null));
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {

        // 1000 is the success code. The other codes listed each pick their own message, and
        // anything else gets a generic failure message.
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {//搜索poi的结果
                mLayoutBottom.setVisibility(View.VISIBLE);
                mProgressDialog.dismiss();
                this.mPoiResult = poiResult;
                // The list is rebuilt from the filtered results, and the progress dialog from
                // findViewById is closed.
                mAdapter = new NewMapAddressAdapter(mContext, handleSearchResult(poiResult.getPois(), false), "map", this);
                mRecycler.setAdapter(mAdapter);
            } else {
                CustomMsgDialog.showToastWithDilaog(mContext, "对不起，没有搜索到相关数据");
            }
        } else if (rCode == 1102) {
            UITools.showMsg(mContext, "高德服务端请求链接超时  错误码：" + rCode);
        } else if (rCode == 1103) {
            UITools.showMsg(mContext, "读取服务结果返回超时  错误码：" + rCode);
        } else if (rCode == 1802 || rCode == 1806) {
            UITools.showMsg(mContext, "请先检查网络状况是否良好  错误码：" + rCode);
        } else if (rCode == 1804) {
            UITools.showMsg(mContext, "请检查网络连接是否畅通  错误码：" + rCode);
        } else {
            UITools.showMsg(mContext, "周边检索失败!  错误码：" + rCode);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // The marker may have been replaced since the last pause, so it is attached to the sensor
        // helper again before listening resumes.
        if (mSensorHelper != null) {
            mSensorHelper.setCurrentMarker(myLocalMarker);//定位图标旋转
            mSensorHelper.registerSensorListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sensor is released and the marker cleared before the map is destroyed.
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        mapView.onDestroy();
    }

    /**
     * @param poiItem
     * @function 点击地址，更新地图marker位置信息
     */
    @Override
    public void itemClick(int index, PoiItem poiItem) {
        // Index -1 means a row in the keyword results. That POI is moved to the front of those
        // results, the list becomes the bottom list, and the search panel closes. Other indexes
        // are rows of the bottom list.
        if (index == -1) {
            needSearch = false;
            if (mAdapter != null)
                mAdapter.setSelectIndex(0);
            // needSearch is cleared first, so the camera move below does not start a nearby search
            // that would replace the list the user picked from.
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()),
                    15, 0, 30));
            mAMap.moveCamera(cameraUpdate);
            // remove and then add at 0 keep the clicked item once, at the top, where the confirm
            // button reads it.
            NewMapAddressAdapter searchAdapter = (NewMapAddressAdapter) mSearchRecycler.getAdapter();
            List<PoiItem> poiItems = searchAdapter.getPoiItems();
            poiItems.remove(poiItem);
            poiItems.add(0, poiItem);
            mAdapter = new NewMapAddressAdapter(context, poiItems, "map", this);
            mRecycler.setAdapter(mAdapter);

            image.setVisibility(View.VISIBLE);
            hintKbTwo();
            mLLSearchView.setVisibility(View.GONE);
        } else {
            // Only the selection and camera change here; the list stays as it is.
            mAdapter.setSelectIndex(index);
            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()),
                    15, 0, 30));
            mAMap.moveCamera(cameraUpdate);
            image.setVisibility(View.VISIBLE);
            needSearch = false;
        }
        // mAdapter is non-null on both paths: the first path just assigned it, and the second path
        // called it already.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Cleared by itemClick for exactly one camera settle; onCameraChangeFinish sets it back to
     * true after each settle.
     */
    boolean needSearch = true;

    //地图移动监听回调
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The camera target is GCJ-02, which initSearch passes straight to AMap.
        LatLng latLng = cameraPosition.target;
        if (needSearch)
            initSearch(latLng.latitude, latLng.longitude);
        needSearch = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Statistics.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The location button returns the camera to the last fix, and that move triggers a nearby
        // search. It also refreshes the county ids, because requestLocation is set for the lookup.
        if (id == R.id.iv_local) {
            mAMap.moveCamera(mUpdata);
            mLat = mLocationLat;
            mLng = mLocationLng;
            requestLocation = true;
            getLocationCity(mLat, mLng);
        } else if (id == R.id.tv_confirm) {
            // Confirm does nothing until a list exists and its select index falls inside it.
            if (mAdapter == null || mAdapter.getSelectIndex() >= mAdapter.getPoiItems().size()) {
                return;
            }
            PoiItem poiItem = mAdapter.getPoiItems().get(mAdapter.getSelectIndex());
            confirmChose(poiItem);
        }
    }

    private void confirmChose(PoiItem poiItem) {
        // The returned "id" is the address snippet joined to the POI title.
        String poiId = poiItem.getSnippet() + poiItem.getTitle();
        // The name is province plus city, with the district added unless the snippet already
        // starts with it. For example, snippet "D Road 1" and district "D" give just province plus
        // city.
        String cityName = poiItem.getProvinceName() + poiItem.getCityName();
        if (!poiId.startsWith(poiItem.getAdName())) {
            cityName += poiItem.getAdName();
        }
        Intent intent = new Intent();
        intent.putExtra("name", cityName);
        intent.putExtra("id", poiId);
        // The district adcode is returned as "cityId".
        intent.putExtra("cityId", poiItem.getAdCode());
        //高德坐标转回GPS坐标返回
        Gps wgs84 = PositionUtil.gcj_To_Gps84(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        // The coordinates were converted from GCJ-02 back to WGS-84, the same system the Intent's
        // "latlng" extra used.
        intent.putExtra("lat", wgs84.getWgLat());
        intent.putExtra("lng", wgs84.getWgLon());
        setResult(MAPSEARCH1, intent);
        finish();
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    public void onBackClick() {
        // Back closes an open search panel first, and only leaves the screen when the map view is
        // showing.
        if (mLLSearchView.getVisibility() == View.VISIBLE) {
            hintKbTwo();
            mLLSearchView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onRigthClick() {
    }

    /**
     * @param location
     * @function 移动蓝点变化时回调此方法
     */
    @Override
    public void onMyLocationChange(Location location) {
        // Fixes that arrive after the screen is gone are ignored.
        if (location == null || !isAlive()) {
            return;
        }

        // These coordinates are GCJ-02 from the map's location layer.
        LatLng mLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Refreshed on every fix, so the location button and the matching county choice return to
        // the latest position.
        mUpdata =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 15, 0, 30));
        // Both markers follow each fix.
        myLocalMarker.setPosition(mLatLng);
        myLocalMarkerSplash.setPosition(mLatLng);//定位图标更新位置

        // Only until the device's county is known: once a reply sets mLocationCountyId, later
        // fixes stop asking.
        if (Tools.isEmpty(mLocationCountyId)) {
            // The presenter takes WGS-84, so the fix is converted back.
            Gps gps = PositionUtil.gcj_To_Gps84(location.getLatitude(), location.getLongitude());
            mLocationLat = gps.getWgLat();
            mLocationLng = gps.getWgLon();
            requestLocation = true;
            autoRequestCurLocation = true;
            getLocationCity(mLocationLat, mLocationLng);
        }
    }

    /**
     * Asks for the area of a position. The flags set for this request go with it and are set again
     * when its own reply comes, so a reply to another lookup that is still out cannot take them.
     */
    private void getLocationCity(double lat, double lng) {
        boolean own = requestLocation, auto = autoRequestCurLocation;
        requestLocation = false;
        autoRequestCurLocation = false;
        mLocationPresenter.getLocationCity(context, lat + "", lng + "", new LocationCityPresenter.LocationCityView() {
            @Override
            public void onGetCitySuc(LocationCity city) {
                requestLocation = own;
                autoRequestCurLocation = auto;
                NewMapSearchActivity.this.onGetCitySuc(city);
            }

            @Override
            public void onGetCityFailed(String msg) {
                // The failure path does not restore the flags, so they stay cleared.
                NewMapSearchActivity.this.onGetCityFailed(msg);
            }
        });
    }

    //地址定位所在区回调
    @Override
    public void onGetCitySuc(LocationCity city) {
        // A reply with no area or city name changes nothing.
        if (city != null && city.getArea() != null && !Tools.isEmpty(city.getArea().getCityName())) {
            // For lookups other than the automatic first fix, the reply's city and county become
            // the keyword search scope and the dialog's preselection.
            if (!autoRequestCurLocation) {
                //选择城市所对应的id
                mCityId = city.getArea().getCityId() + "";
                //选择城市所对应的countyid
                mCountyId = city.getArea().getCountyId() + "";
            }
            // The flags are cleared after use, so they apply only to the reply they were restored
            // for.
            autoRequestCurLocation = false;
            if (requestLocation) {
                requestLocation = false;
                mLocationCountyId = city.getArea().getCountyId() + "";
            }
        }
    }

    @Override
    public void onGetCityFailed(String err) {

    }

    /**
     * 经纬度转城市信息
     *
     * @param regeocodeResult
     * @param rCode
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is handled as success, and the reply also needs a city code. Otherwise a toast
        // shows the code.
        if (rCode == 1000 && !Tools.isEmpty(regeocodeResult.getRegeocodeAddress().getCityCode())) {
            mCity = regeocodeResult.getRegeocodeAddress().getCity();
            mTvTitle.setText(mCity);
        } else {
            CustomMsgDialog.showToastWithoutWordCount(context, "城市信息获取失败 " + rCode);
        }
    }

    /**
     * 城市或地址转经纬度
     *
     * @param geocodeResult
     * @param rCode
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // The first geocode match is used. Moving the camera there triggers the nearby search
        // through onCameraChangeFinish.
        if (rCode == 1000 && !geocodeResult.getGeocodeAddressList().isEmpty()) {//返回的分析结果
            GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(geocodeAddress.getLatLonPoint().getLatitude(), geocodeAddress.getLatLonPoint().getLongitude()),
                    15, 0, 30));
            mAMap.moveCamera(cameraUpdate);
            // The GCJ-02 result is stored as WGS-84, like the other writes to mLat and mLng.
            Gps wgs84 = PositionUtil.gcj_To_Gps84(geocodeAddress.getLatLonPoint().getLatitude(), geocodeAddress.getLatLonPoint().getLongitude());
            mLat = wgs84.getWgLat();
            mLng = wgs84.getWgLon();
        } else {
            CustomMsgDialog.showToastWithoutWordCount(context, "城市地图切换失败 " + rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void refreshView() {
    }

    /**
     * Every call in this class passes false, so only the filter step runs and results keep AMap's
     * order.
     */
    private List<PoiItem> handleSearchResult(List<PoiItem> poiItems, boolean needSortByDistance) {

        // With sorting on, entries go into distanceMap rather than kept, and kept is filled later
        // in distance order.
        List<PoiItem> kept = new ArrayList<PoiItem>();
        Map<Float, PoiItem> distanceMap = new HashMap<>();
        // Sorting by distance from the device applies only when the current county is the device's
        // county.
        boolean sorted = needSortByDistance && mCountyId.equals(mLocationCountyId);
        for (int i = 0; i < poiItems.size(); i++) {
            // District-level place names are dropped, because they are areas rather than addresses
            // to deliver to.
            if (poiItems.get(i).getTypeDes().endsWith("区县级地名")) {
                continue;
            }
            if (sorted) {
                // The key is the straight-line distance in metres. Two POIs at exactly the same
                // distance share a key, so only the later one stays.
                distanceMap.put(AMapUtils.calculateLineDistance(new LatLng(mLocationLat, mLocationLng), new LatLng(poiItems.get(i).getLatLonPoint().getLatitude(), poiItems.get(i).getLatLonPoint().getLongitude())), poiItems.get(i));
            } else {
                kept.add(poiItems.get(i));
            }
        }
        if (!sorted) {
            return kept;
        }
        // The TreeMap orders the entries by ascending distance, e.g. keys 320.5, 80.0, 150.2 come
        // out as 80.0, 150.2, 320.5.
        TreeMap<Float, PoiItem> newMap = new TreeMap<>();
        for (Map.Entry<Float, PoiItem> entry : distanceMap.entrySet()) {
            newMap.put(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<Float, PoiItem> entry : newMap.entrySet()) {
            kept.add(entry.getValue());
        }
        return kept;
    }
}
