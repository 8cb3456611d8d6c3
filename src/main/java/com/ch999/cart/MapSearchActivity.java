/*
 * Lets the user pick an address on a map and returns the chosen place to the caller through
 * setResult. setUp chooses the start point: a "latlng" intent extra if it is valid, or else a
 * device fix from Located. setMap then converts that point with PositionUtil.gps84_To_Gcj02,
 * centres the camera and draws the user's markers. Each time the camera stops, a nearby POI search
 * runs around the new centre. Typed keywords run a city-limited search, and the title opens a city
 * picker that moves the map by geocoding. mCityId, mCountyId and mLocationCountyId are shared by
 * these paths and filled from area lookups steered by the requestLocation and
 * autoRequestCurLocation flags; confirmChose converts the picked POI back with gcj_To_Gps84 before
 * finishing.
 */
package com.ch999.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.ch999.cart.adapter.NewAddressAdapter;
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

//选择地址
public class MapSearchActivity extends PririlixBaseActivity implements View.OnClickListener,
        PoiSearch.OnPoiSearchListener, NewAddressAdapter.CallBack, GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnCameraChangeListener, AMap.OnMyLocationChangeListener, MDToolbar.OnMenuClickListener, LocationCityPresenter.LocationCityView {

    AMap mAMap;
    MDProgressDialog mProgressDialog;
    MapView mapView;
    Context mContext;
    NewAddressAdapter mAdapter;
    RecyclerView mRecycler;
    View mLLSearchView, mLLMapView;
    RecyclerView mSearchRecycler;
    MDToolbar mdToolbar;
    LinearLayout mLayoutBottom;
    /**
     * Category filter for the nearby search in initSearch, passed as the query type with '|'
     * between categories.
     */
    private final String mSearchType = "商务住宅|住宿服务|政府机构及社会团体|金融保险服务|公司企业|高等院校";
    private final String mKeyWordSearchType = "";
    /**
     * Parts of the "latlng" extra split on ','; setUp reads index 1 as latitude and index 0 as
     * longitude, so "104.06,30.67" gives mLng 104.06 and mLat 30.67.
     */
    String[] mLatLng;
    String latlng;
    /**
     * Page number for the nearby search; nothing here moves it off 0, so only the first page of up
     * to mPageSize items is fetched.
     */
    int mItem = 0;
    /**
     * Camera update for the user's own position, first set in setMap and replaced on every
     * onMyLocationChange; the locate button and a city pick of the user's own county move the
     * camera with it.
     */
    CameraUpdate mUpdata;
    GeocodeSearch mGeocoderSearch;
    String mCity;
    TextView tv_search;
    TextView mTvTitle;
    private ImageView mLocalPoint;
    private SensorEventHelper mSensorHelper;
    Marker myLocalMarkerSplash;
    Marker myLocalMarker;
    Gps gps;
    private MyLocationStyle myLocationStyle;
    /**
     * mLocationLat/mLocationLng hold the user's own position in WGS-84, used for the locate button
     * and distance sorting; mLat/mLng hold the point currently being looked up.
     */
    double mLocationLat, mLocationLng;
    double mLat, mLng;
    TextView tvConfirm;
    ImageView image;
    /**
     * mCityId scopes keyword searches and geocoding, and mCountyId preselects the city picker;
     * mLocationCountyId stays "" until a lookup for the user's own position answers, and
     * onMyLocationChange keeps asking while it is empty.
     */
    String mCityId = "0", mCountyId = "0",mLocationCountyId = "";
    /**
     * Set just before getLocationCity when the reply should also be stored as the user's own
     * county in mLocationCountyId.
     */
    private boolean requestLocation;
    /**
     * Set only for lookups started by onMyLocationChange; such a reply must not overwrite the city
     * and county the user is working in.
     */
    private boolean autoRequestCurLocation;
    int mAddiD;
    /**
     * mPoiItemList holds the raw nearby results; mPoiItems holds the filtered list shown in both
     * lists, and the confirm button indexes it.
     */
    List<PoiItem> mPoiItemList = new ArrayList<PoiItem>();
    List<PoiItem> mPoiItems = new ArrayList<PoiItem>();
    PoiResult mPoiResult;
    final int mPageSize = 30;
    PoiSearch.Query query;
    PoiSearch poiSearch;
    /**
     * Result code handed to setResult in confirmChose.
     */
    final int MAPSEARCH1 = 101;
    /**
     * When false, the next camera stop skips the nearby search; onCameraChangeFinish sets it back
     * to true after every stop.
     */
    boolean needSearch = true;//是否需要搜索周边,默认需要

    LocationCityPresenter mLocationPresenter;
    /**
     * 搜索用得输入
     */
    EditText mInputSearch;
    ImageView mIvClear;
    private String mKeyWord;

    //选择地区
    private ArrayList<ProvinceData> mCitySelDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mapView.onCreate must run before initMap calls getMap. initMap and findViewById must
        // both finish before setUp, which uses mGeocoderSearch and the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        mLocationPresenter = new LocationCityPresenter(this, this);
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        initMap();
        findViewById();
        setUp();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void findViewById() {
        mContext = this;
        // The progress dialog shown here is dismissed only when a nearby search answers, in
        // onPoiSearched.
        mProgressDialog = new MDProgressDialog(mContext);
        mProgressDialog.show();
        mdToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mLLMapView = findViewById(R.id.ll_map_view);
        mLLSearchView = findViewById(R.id.ll_search_view);
        mLayoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        tv_search = (TextView) findViewById(R.id.tv_search);
        mRecycler = (RecyclerView) findViewById(R.id.list_suggestions);
        mInputSearch = (EditText) findViewById(R.id.ed_search);
        mIvClear = (ImageView) findViewById(R.id.iv_clear_input);
        mSearchRecycler = (RecyclerView) findViewById(R.id.list_sesrch);
        image = (ImageView) findViewById(R.id.image_load);
        mLocalPoint = (ImageView) findViewById(R.id.iv_local);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        mTvTitle = (TextView) mdToolbar.findViewById(R.id.title);
        Drawable locationIcon = PririlixUITools.getDrawablebySize(context, R.mipmap.icon_location_red, 16);
        Drawable drawable = PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_down, 14);
        mTvTitle.setCompoundDrawables(locationIcon, null, drawable, null);
        mTvTitle.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        mTvTitle.setText("请选择收货地址");
        mTvTitle.setOnClickListener(v -> {
            showCitySelectDialog();
        });
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);
        ViewGroup.LayoutParams layoutParams = mLayoutBottom.getLayoutParams();
        // The result panel takes half the screen height, e.g. 960 px on a 1920 px display.
        layoutParams.height = mContext.getResources().getDisplayMetrics().heightPixels / 2;
        mLayoutBottom.setLayoutParams(layoutParams);
        mLocalPoint.setOnClickListener(this);
        mSearchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hintKbTwo();
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(v -> onBackClick());

        mIvClear.setOnClickListener(v -> mInputSearch.setText(""));

        // The clear icon shows only while the box has focus and holds text; the text subscription
        // below applies the same rule on each change.
        mInputSearch.setOnFocusChangeListener((v, isFocus) -> mIvClear.setVisibility(isFocus && !Tools.isEmpty(mKeyWord) ? View.VISIBLE : View.GONE));

        // skip(1) drops the value emitted on subscription, and debounce sends one search per 200
        // ms pause in typing. Results come back on the main thread because the handler changes
        // views, and errors are dropped so the stream ends quietly. Clearing the box puts the
        // nearby list back into the search list.
        RxTextView.textChanges(mInputSearch)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    //输入文字为空删除数据
                    mKeyWord = charSequence.toString();
                    mIvClear.setVisibility(!Tools.isEmpty(mKeyWord) && mInputSearch.isFocused() ? View.VISIBLE : View.GONE);
                    if (Tools.isEmpty(mKeyWord)) {
                        mSearchRecycler.setAdapter(new NewAddressAdapter(mContext, mPoiItems, "search", this));
                    } else {
                        searchKey();
                    }
                }, throwable -> {
                });
    }

    //收起键盘
    private void hintKbTwo() {
        // Hides the keyboard only when a focused view with a window token exists; scrolling the
        // search list calls this as well.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //判断软键盘是否打开
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 定位
     */
    private void Located() {
        RxLocation.get().locate(MapSearchActivity.this).subscribe(new LocationSubscriber() {
            @Override
            public void onLocatedSucc(Gps gps) {

                // A fix with state -1 or an empty text form is ignored, so the map stays uncentred
                // until a usable fix arrives.
                if (gps.getState() != -1 && !Tools.isEmpty(gps.toString())) {
                    mLat = gps.getWgLat();
                    mLng = gps.getWgLon();
                    Logs.Debug("====latlng3====" + mLat + "," + mLng);
                    mLocationLat = mLat;
                    mLocationLng = mLng;
                    // Set before the lookup so its reply also records mLocationCountyId as the
                    // user's own county.
                    requestLocation = true;
                    getLocationCity(mLat, mLng);
                    // Keeps the text after the last ':' in the city name, so "a:b" becomes "b"; a
                    // name without ':' is kept whole.
                    mCity = gps.getCityName().substring(gps.getCityName().lastIndexOf(":") + 1);
                    mTvTitle.setText(mCity);
                    if ((mAddiD != -1) && (mLatLng != null) && (mLatLng.length == 2) && !latlng.contains("null")) {

                    } else {
                        setMap(gps.getWgLat(), gps.getWgLon());
                    }
                }
            }

            @Override
            public void onLocatedFail(Throwable throwable) {
                UITools.turnSets(mContext);
            }
        });
    }

    /**
     * 更新控件上的位置信息
     *
     * @param lat
     * @param lng
     */
    private void setMap(double lat, double lng) {
        // The camera position set further down replaces this zoom with level 15, tilt 0 and
        // bearing 30. Built-in location updates are turned on every 5000 ms with the SDK marker
        // hidden, so only the two markers from getMarkerOptions show the user; their moves arrive
        // in onMyLocationChange.
        mAMap.moveCamera(CameraUpdateFactory.zoomBy(17));
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setLogoPosition(2);
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(5000);
        myLocationStyle.myLocationType(6);
        myLocationStyle.showMyLocation(false);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setOnMyLocationChangeListener(this);
        mAMap.setMyLocationEnabled(true);
        gps = PositionUtil.gps84_To_Gcj02(lat, lng);
        if ((gps != null) && (!Tools.isEmpty("" + lat)) && (!Tools.isEmpty("" + lng))) {
            mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(gps.getWgLat(), gps.getWgLon()), 15, 0, 30));
            mAMap.moveCamera(mUpdata);
            image.setVisibility(View.VISIBLE);
            getMarkerOptions(gps.getWgLat(), gps.getWgLon());

        }
    }

    /**
     * Nearby search with an empty keyword, the mSearchType categories and a 1000 m circle around
     * the given point; onPoiSearched on this activity receives the reply.
     */
    private void initSearch(double jlatitude, double jlongitude) {
        query = new PoiSearch.Query("", mSearchType, "");
        query.setPageSize(mPageSize);
        query.setPageNum(mItem);
        Logs.Debug("====jjingweidu==" + jlatitude + "\n" + jlongitude + "\n");
        if ((!Tools.isEmpty("" + jlatitude)) && (!Tools.isEmpty("" + jlongitude))) {

            poiSearch = new PoiSearch(mContext, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(jlatitude, jlongitude), 1000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The camera listener makes every camera stop start a nearby search. The one geocoder
        // listener serves both the reverse lookup from setUp and the forward lookup from the city
        // picker.
        if (mAMap == null) {
            mAMap = mapView.getMap();
        }
        mAMap.setOnCameraChangeListener(this);
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        mGeocoderSearch = new GeocodeSearch(this);
        mGeocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Adds two markers at the same point: an animated one cycling the eight frames with period 2,
     * and a static one from an inflated layout that is handed to mSensorHelper. onMyLocationChange
     * later moves both.
     */
    private void getMarkerOptions(double latitude, double longitudes) {
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        BitmapDescriptor des1 = BitmapDescriptorFactory
                .fromResource(R.mipmap.iv_local_1);
        giflist.add(des1);
        BitmapDescriptor des2 = BitmapDescriptorFactory
                .fromResource(R.mipmap.iv_local_2);
        giflist.add(des2);
        BitmapDescriptor des3 = BitmapDescriptorFactory
                .fromResource(R.mipmap.iv_local_3);
        giflist.add(des3);
        BitmapDescriptor des4 = BitmapDescriptorFactory
                .fromResource(R.mipmap.iv_local_4);
        giflist.add(des4);
        BitmapDescriptor des5 = BitmapDescriptorFactory
                .fromResource(R.mipmap.iv_local_5);
        giflist.add(des5);
        BitmapDescriptor des6 = BitmapDescriptorFactory
                .fromResource(R.mipmap.iv_local_6);
        giflist.add(des6);
        BitmapDescriptor des7 = BitmapDescriptorFactory
                .fromResource(R.mipmap.iv_local_7);
        giflist.add(des7);
        BitmapDescriptor des8 = BitmapDescriptorFactory
                .fromResource(R.mipmap.iv_local_8);
        giflist.add(des8);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f).position(new LatLng(latitude, longitudes)).icons(giflist).period(2).draggable(false);
        myLocalMarkerSplash = mAMap.addMarker(markerOptions);
        myLocalMarkerSplash.showInfoWindow();

        View view = LayoutInflater.from(context).inflate(R.layout.item_location_marker, mapView, false);
        myLocalMarker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(new LatLng(latitude, longitudes)).icon(BitmapDescriptorFactory.fromView(view)).draggable(false));
        mSensorHelper.setCurrentMarker(myLocalMarker);
    }

    @Override
    public void setUp() {
        // "addid" defaults to 0 and "latlng" to null; only a two-part "latlng" without the text
        // "null" counts as a start point.
        mAddiD = this.getIntent().getIntExtra("addid", 0);
        latlng = this.getIntent().getStringExtra("latlng");
        Logs.Debug("====latlng2====" + latlng);
        if (!Tools.isEmpty(latlng)) {
            mLatLng = latlng.split(",");
        }
        if ((mLatLng != null) && (mLatLng.length == 2) && !latlng.contains("null")) {
            mLat = Double.parseDouble(mLatLng[1]);
            mLng = Double.parseDouble(mLatLng[0]);
            // requestLocation is false here, so the reply sets mCityId and mCountyId but leaves
            // mLocationCountyId empty for onMyLocationChange to fill.
            getLocationCity(mLat, mLng);
            // Reverse geocoding within 1000 m; the reply in onRegeocodeSearched only sets the
            // title city.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mLat, mLng), 1000, "gps");
            mGeocoderSearch.getFromLocationAsyn(query);
            setMap(mLat, mLng);
        } else {
            Located();
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mSearchRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Shows the search panel over the map and opens the keyboard; onBackClick hides it again.
        tv_search.setOnClickListener(v -> {
            mLLSearchView.setVisibility(View.VISIBLE);
            mInputSearch.requestFocus();
            KeyboardUtil.showKeyboard(context, mInputSearch);
        });
    }

    /**
     * 根据关键字搜索地址
     */
    private void searchKey() {
        // Searches the keyword only inside mCityId, which starts as "0" and changes with area
        // lookups or a city pick. Each call builds its own PoiSearch and listener.
        PoiSearch.Query query = new PoiSearch.Query(mKeyWord, "", mCityId);//搜索地址
        query.setPageSize(mPageSize);// 设置每页最多返回多少条poiItem
        query.setPageNum(0);// 设置查第一页
        // 只有搜索才可以设置为true
        query.setCityLimit(true);

        PoiSearch search = new PoiSearch(this, query);
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rcode) {
                if (rcode == 1000) {
                    if (result != null && result.getQuery() != null) {
                        // Each successful search replaces the search list adapter; mAdapter, which
                        // the confirm button reads from, stays on the nearby list.
                        NewAddressAdapter searchAdapter = new NewAddressAdapter(mContext, handleSearchResult(result.getPois(), false), "search", MapSearchActivity.this);
                        searchAdapter.setKeyWord(mKeyWord);
                        mSearchRecycler.setAdapter(searchAdapter);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rcode) {
            }
        });
        search.searchPOIAsyn();

    }

    //选择地区
    private void getCityInfo() {
        PririlixBaseControl pririlixBaseControl = new PririlixBaseControl();
        // Loads the full area tree and reopens the picker once it is cached. An empty tree shows a
        // toast and stops there, so the fetch does not loop.
        pririlixBaseControl.getAllAreaTree(context, 0, new ResultCallback<List<ProvinceData>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object bean, String msg, String info, int mid) {
                mCitySelDatas = ((ArrayList<ProvinceData>) bean);
                if (mCitySelDatas == null || mCitySelDatas.size() == 0) {
                    CustomMsgDialog.showToastWithDilaog(context, "获取地区信息失败");
                    return;
                }
                showCitySelectDialog();
            }

            @Override
            public void onError(Call call, Exception e, int mid) {
                CustomMsgDialog.showToastWithDilaog(context, e.getMessage());
            }
        });
    }

    private void showCitySelectDialog() {
        // The first tap only starts the tree fetch; the dialog opens from getCityInfo once data is
        // there.
        if (mCitySelDatas == null || mCitySelDatas.size() == 0) {
            getCityInfo();
            return;
        }

        Drawable locationIcon = PririlixUITools.getDrawablebySize(context, R.mipmap.icon_location_red, 16);
        // The title arrow points up while the picker is open; the dismiss listener below sets it
        // back to down.
        Drawable drawable = PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_up, 14);
        mTvTitle.setCompoundDrawables(locationIcon, null, drawable, null);
        MDCoustomDialog mdCoustomDialog = new MDCoustomDialog(context);
        // Preselects the current county, using 0 when mCountyId is empty.
        SelectCityView view = new SelectCityView(context, mCitySelDatas, null, Tools.isEmpty(mCountyId) ? 0 : Integer.parseInt(mCountyId), false, false, false);
        view.setTitle("选择城市");
        view.setBackgroundResource(R.drawable.bg_bottom_dialog_corner);
        view.setSucessListener(new SelectCityView.EventListener() {
            @Override
            public void selectSuccess(String cityName, String areaIds) {
                try {
                    mCity = cityName.substring(cityName.lastIndexOf(":") + 1);
                    // areaIds holds colon-separated area ids, e.g. "5:53:530". Normally the second id
                    // is the city, so mCityId becomes "53" and mCountyId "530". When the name
                    // contains "市辖区" the first id is used instead ("5"). With a single id, the
                    // city id becomes "".
                    String[] ids = areaIds.split(":");
                    int id = cityName.contains("市辖区") ? 0 : 1;
                    mCityId = ids.length > 1 ? ids[id] : "";
                    mCountyId = ids[ids.length - 1];
                    mTvTitle.setText(mCity);
                    // If the chosen county is the user's own, the camera returns to mUpdata.
                    // Otherwise the name is geocoded with colons removed ("a:b:c" becomes "abc")
                    // inside mCityId, and onGeocodeSearched moves the map. Any exception is
                    // dropped, and the dialog still closes.
                    if (ids.length > 0 && mLocationCountyId.equals(mCountyId)) {
                        mAMap.moveCamera(mUpdata);
                    } else {
                        GeocodeQuery query = new GeocodeQuery(cityName.replace(":", ""), mCityId);
                        mGeocoderSearch.getFromLocationNameAsyn(query);
                    }
                } catch (Exception e) {
                }
                mdCoustomDialog.dismiss();
            }

            @Override
            public void closeCick() {
                mdCoustomDialog.dismiss();
            }
        });
        mdCoustomDialog.setCustomView(view);
        mdCoustomDialog.setBackgroundColor(Color.TRANSPARENT);
        mdCoustomDialog.create();
        mdCoustomDialog.show();
        mdCoustomDialog.getDialog().setOnDismissListener(dialog -> {
            mTvTitle.setCompoundDrawables(PririlixUITools.getDrawablebySize(context, R.mipmap.icon_location_red, 16), null, PririlixUITools.getDrawablebySize(context, R.mipmap.ic_new_arrow_down, 14), null);
        });
    }

    /**
     * 周边检索回调
     */
    @Override
    public void onPoiSearched(PoiResult mPoiResult, int rCode) {
        // The progress dialog is dismissed on every reply, success or not.
        mProgressDialog.dismiss();
        if (rCode == 1000) {
            if (mPoiResult != null && mPoiResult.getQuery() != null) {
                mLayoutBottom.setVisibility(View.VISIBLE);
                mProgressDialog.dismiss();
                this.mPoiResult = mPoiResult;
                mPoiItemList.clear();
                mPoiItemList = this.mPoiResult.getPois();
                mPoiItems.clear();
                mPoiItems.addAll(mPoiItemList);
                //过滤区县级地名
                mPoiItems = handleSearchResult(mPoiItems, false);
                mAdapter = new NewAddressAdapter(mContext, mPoiItems, "map", MapSearchActivity.this);
                mRecycler.setAdapter(mAdapter);
                // The search list gets the nearby results only while no keyword is typed, so typed
                // results are not replaced when the map moves.
                if (Tools.isEmpty(mKeyWord)) {
                    mSearchRecycler.setAdapter(new NewAddressAdapter(mContext, mPoiItems, "search", this));
                }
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
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Puts the static marker back on the sensor helper and registers it again after a pause.
        if (mSensorHelper != null) {
            mSensorHelper.setCurrentMarker(myLocalMarker);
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
        // Clears the helper so later null checks skip it, then releases the map view.
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        mapView.onDestroy();
    }

    @Override
    public void itemClick(int position, PoiItem item) {
        // Tapping a row in either list returns that place at once, with no confirm step.
        confirmChose(item);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Each camera stop, whether from a drag, the locate button or a geocode move, starts a new
        // nearby search at the centre. A typed keyword is searched again as well, still limited to
        // mCityId.
        LatLng target = position.target;
        if (needSearch) {
            initSearch(target.latitude, target.longitude);
        }
        needSearch = true;
        if (!Tools.isEmpty(mKeyWord)) {
            searchKey();
        }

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
    public void onCameraChange(CameraPosition position) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_local) {
            // Returns the camera to the last known own position and runs a lookup with
            // requestLocation set, so both the working county and mLocationCountyId are refreshed.
            mAMap.moveCamera(mUpdata);
            mLat = mLocationLat;
            mLng = mLocationLng;
            requestLocation = true;
            getLocationCity(mLat, mLng);
        } else if (viewId == R.id.tv_confirm) {//确认
            // Nothing happens until a nearby search has answered and built mAdapter; the
            // highlighted index is read against mPoiItems.
            if (mAdapter != null) {
                confirmChose(mPoiItems.get(mAdapter.getSelectIndex()));
            }
        }
    }

    private void confirmChose(PoiItem poiItem) {
        // Extras: "name" joins province, city and area names; "id" joins snippet and title;
        // "cityId" is the POI's area code. "lat"/"lng" are converted with gcj_To_Gps84 to match
        // the form the map received.
        String id = poiItem.getSnippet() + poiItem.getTitle();
        Intent intent = new Intent();
        intent.putExtra("name", poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName());
        intent.putExtra("id", id);
        intent.putExtra("cityId", poiItem.getAdCode());
        Gps gps = PositionUtil.gcj_To_Gps84(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        intent.putExtra("lat", gps.getWgLat());
        intent.putExtra("lng", gps.getWgLon());
        setResult(MAPSEARCH1, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    public void onBackClick() {
        // Back first closes an open search panel. Clearing the text there makes the subscription,
        // after its debounce, put the nearby list back; only a second back closes the screen.
        if (mLLSearchView.getVisibility() == View.VISIBLE) {
            hintKbTwo();
            mLLSearchView.setVisibility(View.GONE);
            mInputSearch.setText("");
        } else {
            finish();
        }
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onMyLocationChange(Location location) {
        // Every built-in location update moves both markers and refreshes mUpdata. Until
        // mLocationCountyId is known, the point is converted to WGS-84 and looked up with both
        // flags set, so only the user's own county is stored.
        if (location != null && isAlive()) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 30));
            myLocalMarker.setPosition(latLng);
            myLocalMarkerSplash.setPosition(latLng);
            if (Tools.isEmpty(mLocationCountyId)){
                Gps gps = PositionUtil.gcj_To_Gps84(location.getLatitude(), location.getLongitude());
                mLocationLat = gps.getWgLat();
                mLocationLng = gps.getWgLon();
                requestLocation = true;
                autoRequestCurLocation = true;
                getLocationCity(mLocationLat, mLocationLng);
            }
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
        // A failed reply does not restore the flags, so they stay false for later replies.
        mLocationPresenter.getLocationCity(context, "" + lat, "" + lng, new LocationCityPresenter.LocationCityView() {
            @Override
            public void onGetCitySuc(LocationCity locationCity) {
                requestLocation = own;
                autoRequestCurLocation = auto;
                MapSearchActivity.this.onGetCitySuc(locationCity);
            }

            @Override
            public void onGetCityFailed(String message) {
                MapSearchActivity.this.onGetCityFailed(message);
            }
        });
    }

    /**
     * 更新城市选择
     * @param locationCity
     */
    @Override
    public void onGetCitySuc(LocationCity locationCity) {
        // Replies without an area city name are ignored. A reply flagged as automatic stores only
        // the own county. For example, the locate button sets requestLocation alone, so mCountyId
        // and mLocationCountyId get the same county, and picking that county later moves the
        // camera to mUpdata.
        if (locationCity != null && locationCity.getArea() != null && !Tools.isEmpty(locationCity.getArea().getCityName())) {
            if (!autoRequestCurLocation) {
                mCityId = "" + locationCity.getArea().getCityId();
                mCountyId = "" + locationCity.getArea().getCountyId();
            }
            autoRequestCurLocation = false;
            if (requestLocation) {
                requestLocation = false;
                mLocationCountyId = "" + locationCity.getArea().getCountyId();
            }
        }
    }

    @Override
    public void onGetCityFailed(String message) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int errorCode) {
        // Used only for a start point taken from the intent; the title shows the city, and failure
        // shows a toast with the error code.
        if (errorCode == 1000 && !Tools.isEmpty(regeocodeResult.getRegeocodeAddress().getCityCode())) {
            mCity = regeocodeResult.getRegeocodeAddress().getCity();
            mTvTitle.setText(mCity);
        } else {
            CustomMsgDialog.showToastWithoutWordCount(context, "城市信息获取失败 " + errorCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int errorCode) {
        // Uses the first match only. Moving the camera here also starts a nearby search through
        // onCameraChangeFinish. The working point is stored back in WGS-84.
        if (errorCode == 1000 && !geocodeResult.getGeocodeAddressList().isEmpty()) {
            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()), 15, 0, 30));
            mAMap.moveCamera(cameraUpdate);
            Gps wgs84 = PositionUtil.gcj_To_Gps84(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
            mLat = wgs84.getWgLat();
            mLng = wgs84.getWgLon();
        } else {
            CustomMsgDialog.showToastWithoutWordCount(context, "城市地图切换失败 " + errorCode);
        }
    }

    /**
     * 过滤区县级地名,在定位所在区县时按距离排序
     *
     * @param needSort 是否排序
     * @return 返回数据
     */
    private List<PoiItem> handleSearchResult(List<PoiItem> list, boolean needSort) {
        List<PoiItem> listNew = new ArrayList<>();
        Map<Float, PoiItem> map = new HashMap<>();
        boolean sortByDistance = false;
        if (needSort && mCountyId.equals(mLocationCountyId)) {
            sortByDistance = true;
        }
        for (PoiItem poiItem : list) {
            if (poiItem.getTypeDes().endsWith("区县级地名")) {
                continue;
            }
            if (sortByDistance) {
                // Straight-line distance from the user's own position becomes the map key for the
                // sort below.
                float distance = AMapUtils.calculateLineDistance(new LatLng(mLocationLat, mLocationLng), new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
                map.put(distance, poiItem);
            } else {
                listNew.add(poiItem);
            }
        }

        if (sortByDistance) {
            // TreeMap iterates keys in ascending order, so distances 120, 45 and 300 come out as
            // the items at 45, 120 and 300 m.
            TreeMap<Float, PoiItem> sortedMap = new TreeMap<>();
            for (Map.Entry<Float, PoiItem> entry : map.entrySet()) {
                sortedMap.put(entry.getKey(), entry.getValue());
            }

            for (Map.Entry<Float, PoiItem> entry : sortedMap.entrySet()) {
                listNew.add(entry.getValue());
            }
        }
        return listNew;
    }
}
