/*
 * Shows one order's delivery progress: a map with markers and a drawn route, a draggable bottom
 * sheet with the courier or shop card, and a list of delivery steps. setUp reads the order id and
 * asks NewOrderPresenter for delivery data. The presenter calls back getDeliveryData, which runs
 * processGPSData, showServantData and showDeliveryStepData in that order. The position arrays hold
 * [latitude, longitude] after WGS-84 to GCJ-02 conversion, and a zero latitude means "unknown";
 * setMapBounds and goRouteSearch both read them. Route results come back through the
 * RouteSearchTask listener methods, which draw overlays, and the MapView lifecycle is forwarded
 * from the fragment's own callbacks.
 */
package com.ch999.order.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.RidePath;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.commonUI.ticketview.TicketView;
import com.ch999.jiujibase.util.JGApplication;
import com.ch999.jiujibase.util.SensorEventHelper;
import com.ch999.order.R;
import com.ch999.order.adapter.DeliveryDetailAdapter;
import com.ch999.order.adapter.DeliveryLinkAdapter;
import com.ch999.order.adapter.OrderPhotoAdapter;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.OrderData;
import com.ch999.order.model.bean.WuLiuData;
import com.ch999.order.presenter.NewOrderPresenter;
import com.ch999.order.util.DriveRouteOverlay;
import com.ch999.order.util.RideRouteOverlay;
import com.ch999.order.util.RouteSearchTask;
import com.ch999.order.widget.CustomFrameLayout;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.Gps;
import com.gardevex.mylib.utils.PositionUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the toolbar's menu listener, the loading layout's retry listener
 * and the route search listener, so all of these callbacks land on this one instance.
 */
public class OrderStateFragment extends BaseFragment
        implements IOrderView, MDToolbar.OnMenuClickListener, LoadingLayoutConfig.IOnLoadingRepeat, RouteSearchTask.OnGetRouteSearchListener {
    /**
     * Delivery modes, compared with LogisticsTab.getStatus(): 1 the merchant's own rider delivers,
     * 2 the customer picks up in store, 3 a courier company delivers, 4 hide the map.
     * showServantData compares against the literals 1, 2 and 3 rather than these names.
     */
    private static final int STATUS_PRIRILIX_DELIVER = 1;//自己配送
    private static final int STATUS_PRIRILIX_SHOP = 2;//到店自提
    private static final int STATUS_OTHER_DELIVER = 3;//快递
    private static final int STATUS_NONE = 4;//不显示

    /**
     * Marker kinds passed to setMarker, which picks the matching set...MarkerOption method from
     * them.
     */
    private static final int SHOW_DELIVER_POSITION = 0;
    private static final int SHOW_RECEIVER_POSITION = 1;
    private static final int SHOW_CURRENT_POSITION = 2;
    private static final int SHOW_AREA_POSITION = 3;
    private static final int SHOW_DELIVERY_CAR_POSITION = 4;

    private View mFragmentView;
    private MapView mMapView;
    private AMap mAMap;
    private MDToolbar mToolbar;
    private LoadingLayout mLoadingLayout;
    private RecyclerView mRecyclerView;
    private DeliveryDetailAdapter deliveryDetailAdapter;
    private OrderPhotoAdapter orderPhotoAdapter;
    /**
     * Rebuilt by createDriverView and rendered as a bitmap into the rider marker icon, so it must
     * be assigned before setDriverMarkerOption runs.
     */
    private View deliverLocationView;
    private CircleImageView littleDeliverHead;
    private CustomFrameLayout interceptContainer;


    private String mOrderId;
    private OrderData mOrderData;
    private List<WuLiuData> mWuLiuDatas;
    private SensorEventHelper sensorHelper;
    /**
     * Set true in onCreateView and false in onDestroyView; onFail and getDeliveryData return early
     * when it is false so late presenter callbacks do not touch a torn-down view.
     */
    private boolean isAlive = false;

    /**
     * [latitude, longitude] in GCJ-02 once converted. A latitude of 0 marks the point as unknown,
     * and setMapBounds, goRouteSearch and getImage all test index 0 for that.
     */
    private double[] startPosition = new double[]{0, 0};
    private double[] endPosition = new double[]{0, 0};
    /**
     * The courier's latest trace position in mode 3; it stays null until a trace parses, and
     * getDriveRouteSearch uses it to pick which segment to draw.
     */
    private double[] passPosition;
    private NewOrderPresenter mNewOrderPresenter;
    private DeliveryDetailData deliveryDetailData;

    private CoordinatorLayout coordinatorLayout;
    /**
     * Bottom sheet attached to nestedScrollView; processGPSData sets its peek height depending on
     * whether the map is shown.
     */
    private BottomSheetBehavior behavior;
    private NestedScrollView nestedScrollView;

    private CircleImageView serviceHeader;
    private TextView serviceName,serviceEvaluate;
    private TextView productId,amountCounting;
    private TextView timeCounting,serviceTitle,serviceStatus;
    
    private LinearLayout swipeTarget,topArea,titleArea,insideArea;
    private TicketView ticketView;
    private RecyclerView photoRecycleLayout;
    
    /**
     * Each marker is kept so the next call of its set method removes the old one before adding the
     * replacement.
     */
    private Marker driverMarker,receiveMarker,areaMarker,deliveryCarMaeker;

    /**
     * Created lazily by goRouteSearch or otherDeliver, with this fragment as its result listener.
     */
    private RouteSearchTask routeSearchTask;

    private TextView tvDeliverId;
    private TextView tvDeliverCompanyName;
    private TextView tvDeliverCompanyPhone;
    private RecyclerView linksList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fake status bar view is sized by FullScreenUtils for the
        // full-screen layout.
        mFragmentView = View.inflate(context, R.layout.fragment_order_state, null);
        FullScreenUtils.setFullScreenDefault(getActivity(), mFragmentView.findViewById(R.id.fake_status_bar), true);
        findView();
        mMapView = (MapView) mFragmentView.findViewById(R.id.mpv_orderstate);
        // MapView requires onCreate with the saved state before getMap is used in initMap; the
        // other lifecycle calls are forwarded further down.
        mMapView.onCreate(savedInstanceState);
        isAlive = true;
        return mFragmentView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUp runs here rather than in onCreateView because it needs the arguments, the host
        // activity for the presenter and the map created above.
        setUp();
    }

    @Override
    public void onDestroyView() {
        // Cancels OkHttp requests tagged with this context before the view goes, then marks the
        // fragment as no longer alive for the callback guards.
        new OkHttpUtils().cancelTag(context);
        super.onDestroyView();
        isAlive = false;
    }

    @Override
    public void findView() {
        mRecyclerView = (RecyclerView) mFragmentView.findViewById(R.id.recycler_view);
        photoRecycleLayout = (RecyclerView) mFragmentView.findViewById(R.id.photo_list);
        mLoadingLayout = (LoadingLayout) mFragmentView.findViewById(R.id.loading_layout);
        nestedScrollView = (NestedScrollView) mFragmentView.findViewById(R.id.nested_scroll_view);

        coordinatorLayout = (CoordinatorLayout) mFragmentView.findViewById(R.id.coordinatorLayout);
        // BottomSheetBehavior.from throws IllegalArgumentException unless nestedScrollView's
        // layout params carry a BottomSheetBehavior in the layout.
        behavior = BottomSheetBehavior.from(nestedScrollView);
        serviceHeader = (CircleImageView) mFragmentView.findViewById(R.id.service_header);
        serviceName = (TextView) mFragmentView.findViewById(R.id.service_name);
        serviceEvaluate = (TextView) mFragmentView.findViewById(R.id.service_evaluate);

        productId = (TextView) mFragmentView.findViewById(R.id.product_id);
        amountCounting = (TextView) mFragmentView.findViewById(R.id.amount_counting);

        serviceTitle = (TextView) mFragmentView.findViewById(R.id.service_title);
        timeCounting = (TextView) mFragmentView.findViewById(R.id.time_counting);
        serviceStatus = (TextView) mFragmentView.findViewById(R.id.service_status);
        swipeTarget = (LinearLayout) mFragmentView.findViewById(R.id.swipe_target);

        topArea = (LinearLayout) mFragmentView.findViewById(R.id.top_area);
        titleArea = (LinearLayout) mFragmentView.findViewById(R.id.ll_title_area);
        insideArea = (LinearLayout) mFragmentView.findViewById(R.id.ll_inside_area);
        ticketView = (TicketView) mFragmentView.findViewById(R.id.ticket_view);
        
        tvDeliverId = mFragmentView.findViewById(R.id.deliver_id);
        tvDeliverCompanyName = mFragmentView.findViewById(R.id.deliver_company_name);
        tvDeliverCompanyPhone = mFragmentView.findViewById(R.id.deliver_company_phone);
        linksList = mFragmentView.findViewById(R.id.deliver_message_links);
        // Without this the inner list would take scroll gestures meant for the bottom sheet's
        // scroll view.
        linksList.setNestedScrollingEnabled(false);//避免滑动冲突
        linksList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        deliveryDetailAdapter = new DeliveryDetailAdapter(activity);
        mRecyclerView.setAdapter(deliveryDetailAdapter);
        orderPhotoAdapter = new OrderPhotoAdapter(context);
        photoRecycleLayout.setAdapter(orderPhotoAdapter);

    }

    @Override
    public void setUp() {
        // Tapping the loading layout reruns the whole of setUp, which builds a new presenter and
        // requests the delivery data again.
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        mLoadingLayout.setOnClickListener(v -> setUp());
        initToolBar();
        mNewOrderPresenter = new NewOrderPresenter(getActivity(), this);
        // The caller must put an "orderid" string into the arguments; an empty id skips the
        // request below, leaving the loading layout in its prepared state.
        mOrderId = getArguments().getString("orderid");

        mWuLiuDatas = new ArrayList<>();
        initMap();

        if (!mOrderId.equals("")) {
            mNewOrderPresenter.getDeliveryData(mOrderId);//配送列表
        }

        // When the app's notifications are switched off, a service dialog is shown with the given
        // code, independently of the order request.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()){
            UITools.showServiceDialog(context, 16789506);
        }

    }

    private void initToolBar() {
        mToolbar = (MDToolbar) mFragmentView.findViewById(R.id.toolbar);
        mToolbar.setBackTitle(" ");
        mToolbar.setBackTitleColor(getResources().getColor(R.color.font_dark));
        mToolbar.setBackIcon(R.mipmap.icon_back_black);
        mToolbar.setMainTitle("订单动态");
        mToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mToolbar.setRightTitle("");
        mToolbar.setRightTitleColor(getResources().getColor(R.color.font_dark));
        mToolbar.setOnMenuClickListener(this);
        mToolbar.setToolbarBackgroud(getResources().getColor(R.color.es_w));
    }

    @Override
    public void onSucc(Object obj) {

    }

    /**
     * Ignored once the view is gone; otherwise switches the loading layout to its error layer and
     * shows the message as a toast.
     */
    @Override
    public void onFail(final String e) {
        if (!isAlive) {
            return;
        }
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        CustomMsgDialog.showToastDilaog(context, e);
    }

    /**
     * Shows the message as a toast only; unlike onFail it leaves the loading layer unchanged.
     */
    @Override
    public void onExpetion(String string) {
        CustomMsgDialog.showToastDilaog(getContext(), string);
    }

    @Override
    public void refreshView() {

    }

    /**
     * Presenter callback after toShop calls location(). A state of -1 or an empty string means the
     * fix failed. The device position becomes startPosition (converted unless its latitude is 0),
     * gets the current-position marker, and then the route from the user to the shop, already in
     * endPosition, is searched.
     */
    @Override
    public void getLocation(Object object) {
        Gps gps = (Gps) object;
        if (gps.getState() == -1 || Tools.isEmpty(gps.toString())) {
            CustomMsgDialog.showToastDilaog(context, "定位失败");
        } else {
            startPosition[0] = gps.getWgLat();
            startPosition[1] = gps.getWgLon();
            if (startPosition[0] != 0) {//将gps84转化成gcj02
                Gps gcj02 = PositionUtil.gps84_To_Gcj02(startPosition[0], startPosition[1]);
                startPosition[0] = gcj02.getWgLat();
                startPosition[1] = gcj02.getWgLon();
            }
            setMarker(SHOW_CURRENT_POSITION,startPosition, "");
            goRouteSearch();
        }

    }

    /**
     * Presenter callback with the delivery details; shows the content layer, keeps the data for
     * later marker and avatar code, and renders it.
     */
    @Override
    public void getDeliveryData(Object data) {
        if (!isAlive) {
            return;
        }
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        deliveryDetailData = (DeliveryDetailData) data;
        showDeliveryData();
    }

    @Override
    public void getWeChatInvoiceData(boolean ifSuccess, String errorMessage) {

    }

    @Override
    public void onInvoiceOrder(InvoiceOrderInfoEntity data) {

    }

    /**
     * Positions and markers are set first; showServantData may later rebuild the rider marker from
     * startPosition once the avatar loads.
     */
    private void showDeliveryData() {
        processGPSData();
        showServantData();
        showDeliveryStepData();
    }

    /**
     * 定位数据处理
     */
    private void processGPSData() {
        // The map is hidden with no network, no logistics tab, or mode 4. The peek height is
        // posted so the coordinator layout has been measured: with the map hidden the sheet peeks
        // at the full height; with it shown, peek = container height - map height + 60dp, e.g.
        // 2000 - 1200 + 180 = 980px at density 3, so the sheet overlaps the map's bottom by 60dp.
        if (!Tools.isNetworkAvailable(context) || deliveryDetailData.getLogisticsTab() == null || deliveryDetailData.getLogisticsTab().getStatus() == STATUS_NONE) {//隐藏
            mMapView.setVisibility(View.GONE);
            coordinatorLayout.post(() -> {
                int measuredHeight = coordinatorLayout.getHeight();
                behavior.setPeekHeight(measuredHeight);
            });
            return;
        } else {
            mMapView.setVisibility(View.VISIBLE);
            coordinatorLayout.post(() -> {
                int measuredHeight = coordinatorLayout.getHeight()-mMapView.getHeight() + UITools.dip2px(context, 60);
                behavior.setPeekHeight(measuredHeight);
            });
        }
        DeliveryDetailData.LogisticsTab mLogisticsTab = deliveryDetailData.getLogisticsTab();

        // Status values other than 1, 2 and 3 (and 4, handled above) reach no case, so no markers
        // or route are drawn.
        switch (deliveryDetailData.getLogisticsTab().getStatus()) {
            case STATUS_PRIRILIX_DELIVER:
                toReceiver(mLogisticsTab);
                break;
            case STATUS_PRIRILIX_SHOP:
                toShop(mLogisticsTab);
                break;
            case STATUS_OTHER_DELIVER:
                otherDeliver(mLogisticsTab);
                break;

        }
    }

    /**
     * 商家配送 去配送到用户
     *
     * @param mLogisticsTab
     */
    private void toReceiver(DeliveryDetailData.LogisticsTab mLogisticsTab) {//STATUS_PRIRILIX_DELIVER
        // Prefers the rider's live position and falls back to the store's. The server sends
        // "longitude,latitude", so index 1 is stored as latitude; e.g. "102.7,25.0" gives [25.0,
        // 102.7] before conversion. A string without a comma throws
        // ArrayIndexOutOfBoundsException, a non-number NumberFormatException.
        if (!Tools.isEmpty(mLogisticsTab.getSenderGps())) {//骑手位置
            String[] mSender = mLogisticsTab.getSenderGps().split(",");//格式为 经度,纬度
            startPosition[0] = Double.parseDouble(mSender[1]);
            startPosition[1] = Double.parseDouble(mSender[0]);
            // A zero latitude is left as is so the point stays "unknown" for the later checks.
            if (startPosition[0] != 0) {//将gps84转化成gcj02
                Gps gcj02 = PositionUtil.gps84_To_Gcj02(startPosition[0], startPosition[1]);
                startPosition[0] = gcj02.getWgLat();
                startPosition[1] = gcj02.getWgLon();
            }
            // Passing null builds the motorbike icon; getImage may later replace it with the
            // rider's avatar.
            createDriverView(null);
        } else if (!Tools.isEmpty(mLogisticsTab.getAreaGps())) {//无骑手位置时用门店位置
            String[] mSender = mLogisticsTab.getAreaGps().split(",");//格式为 经度,纬度
            startPosition[0] = Double.parseDouble(mSender[1]);
            startPosition[1] = Double.parseDouble(mSender[0]);
            if (startPosition[0] != 0) {//将gps84转化成gcj02
                Gps gcj02 = PositionUtil.gps84_To_Gcj02(startPosition[0], startPosition[1]);
                startPosition[0] = gcj02.getWgLat();
                startPosition[1] = gcj02.getWgLon();
            }
            createDriverView(null);
        }
        // The delivery address becomes the route's end and gets the receiver marker.
        if (!Tools.isEmpty(mLogisticsTab.getAddressGps())) {
            String[] mAddress = mLogisticsTab.getAddressGps().split(",");
            endPosition[0] = Double.parseDouble(mAddress[1]);
            endPosition[1] = Double.parseDouble(mAddress[0]);
            if (endPosition[0] != 0) {
                Gps gcj02 = PositionUtil.gps84_To_Gcj02(endPosition[0], endPosition[1]);
                endPosition[0] = gcj02.getWgLat();
                endPosition[1] = gcj02.getWgLon();
            }
            setMarker(SHOW_RECEIVER_POSITION,endPosition, "");
        }

        // Draws the start-to-end route; goRouteSearch toasts and returns if either end is still
        // unknown.
        goRouteSearch();//画线
    }

    /**
     * 到店自提 去实时定位
     *
     * @param mLogisticsTab
     */
    private void toShop(DeliveryDetailData.LogisticsTab mLogisticsTab) {//status = 2
        // For pickup the shop is the route's end; the start comes from the device location, which
        // the presenter delivers to getLocation.
        if (!Tools.isEmpty(mLogisticsTab.getAreaGps())) {
            String[] mAddress = mLogisticsTab.getAreaGps().split(",");
            endPosition[0] = Double.parseDouble(mAddress[1]);
            endPosition[1] = Double.parseDouble(mAddress[0]);
            if (endPosition[0] != 0) {
                Gps gcj02 = PositionUtil.gps84_To_Gcj02(endPosition[0], endPosition[1]);
                endPosition[0] = gcj02.getWgLat();
                endPosition[1] = gcj02.getWgLon();
            }
            setMarker(SHOW_AREA_POSITION,endPosition, "");//创建小店位置对应的marker
        }
        mNewOrderPresenter.location();
    }

    /**
     * 快递配送
     *
     * @param mLogisticsTab
     */
    private void otherDeliver(DeliveryDetailData.LogisticsTab mLogisticsTab) {//Status = 3
        // Store as start and address as end. toGps returns null for a zero latitude, in which case
        // the arrays keep their previous values while the marker is still placed.
        if (!Tools.isEmpty(mLogisticsTab.getAreaGps())) {
            Gps mGps = toGps(mLogisticsTab.getAreaGps());
            if (mGps != null) {
                startPosition[0] = mGps.getWgLat();
                startPosition[1] = mGps.getWgLon();
            }
            setMarker(SHOW_AREA_POSITION,startPosition, "");
        }
        if (!Tools.isEmpty(mLogisticsTab.getAddressGps())) {
            Gps mGps = toGps(mLogisticsTab.getAddressGps());
            if (mGps != null) {
                endPosition[0] = mGps.getWgLat();
                endPosition[1] = mGps.getWgLon();
            }
            setMarker(SHOW_RECEIVER_POSITION,endPosition, "");
        }

        List<DeliveryDetailData.LogisticsTab.LogisticsTraces> mLogisticsTraces = mLogisticsTab.getLogisticsTraces();
        // With one trace, that trace is the car position and there are no waypoints. With several,
        // the last trace is the car position and the earlier ones, in order, become waypoints;
        // e.g. three traces give the car at index 2 and waypoints from 0 and 1. Traces whose
        // latitude is 0 are dropped.
        if (mLogisticsTraces != null && mLogisticsTraces.size() > 0) {

            String deliveryCompanyDistance = "";

            List<LatLonPoint> wayPoint = null;
            if (mLogisticsTraces.size() == 1) {
                Gps mGps = toGps(mLogisticsTraces.get(0).getPos());
                if (mGps != null) {
                    passPosition = new double[]{mGps.getWgLat(), mGps.getWgLon()};
                }
                deliveryCompanyDistance = mLogisticsTraces.get(0).getTip();
            } else {
                Gps mGps = toGps(mLogisticsTraces.get(mLogisticsTraces.size() - 1).getPos());
                if (mGps != null) {
                    passPosition = new double[]{mGps.getWgLat(), mGps.getWgLon()};
                }
                deliveryCompanyDistance = mLogisticsTraces.get(mLogisticsTraces.size() - 1).getTip();
                wayPoint = new ArrayList<>();
                for (int i = 0; i < mLogisticsTraces.size() - 1; i++) {
                    Gps wayPointGps = toGps(mLogisticsTraces.get(i).getPos());
                    if (wayPointGps != null) {
                        wayPoint.add(new LatLonPoint(wayPointGps.getWgLat(), wayPointGps.getWgLon()));
                    }
                }
            }
            // Without a usable car position the plain start-to-end route is drawn instead.
            if (passPosition == null) {
                goRouteSearch();
                return;
            }
            // The car marker carries the last trace's tip text and an image turned toward
            // endPosition.
            setMarker(SHOW_DELIVERY_CAR_POSITION,passPosition, deliveryCompanyDistance);

            // Searches start to end through the waypoints with the car position as the pass point;
            // getDriveRouteSearch and getDriveRouteSearchForPass split the drawing at that point.
            if (routeSearchTask == null) {
                routeSearchTask = new RouteSearchTask(context);
                routeSearchTask.setRouteSearchListener(this);
            }
            //STATUS_OTHER_DELIVER
            routeSearchTask.getDriveRouteSearched(new LatLng(startPosition[0], startPosition[1]), new LatLng(endPosition[0], endPosition[1]), wayPoint, new LatLng(passPosition[0], passPosition[1]));
        } else {
            goRouteSearch();
        }
    }

    /**
     * Parses "longitude,latitude" and converts it to GCJ-02. It returns null when the parsed
     * latitude is 0, so callers treat null as "no position"; malformed strings throw as in
     * toReceiver.
     */
    private Gps toGps(String mGpsStr) {
        String[] mAddress = mGpsStr.split(",");
        double[]mPosition = new double[2];
        mPosition[0] = Double.parseDouble(mAddress[1]);
        mPosition[1] = Double.parseDouble(mAddress[0]);
        Gps gcj02 = null;
        if (mPosition[0] != 0) {
            gcj02 = PositionUtil.gps84_To_Gcj02(mPosition[0], mPosition[1]);
            mPosition[0] = gcj02.getWgLat();
            mPosition[1] = gcj02.getWgLon();
        }
        return gcj02;
    }

    /**
     * 显示配送员或门店信息
     */
    private void showServantData() {
        // Without a logistics tab the whole top card and the photo strip are hidden.
        if (deliveryDetailData.getLogisticsTab() == null) {
            photoRecycleLayout.setVisibility(View.GONE);
            topArea.setVisibility(View.GONE);
            return;
        }
        topArea.setVisibility(View.VISIBLE);

        // One-shot layout listener: once the top area has been measured, and after a further
        // 100ms, the ticket's scallop is placed at the title height plus half the inner area, as a
        // percentage of the top area. E.g. title 120px, inner 200px, top 400px gives (120 + 100) *
        // 100 / 400 = 55%.
        topArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ticketView.postDelayed(() -> {
                    int titleHeighty = titleArea.getHeight() + insideArea.getHeight()/2;
                    ticketView.setScallopPositionPercent(titleHeighty * 100.0F / topArea.getHeight());
                },100);

            }
        });

        DeliveryDetailData.LogisticsTab mLogisticsTab = deliveryDetailData.getLogisticsTab();

        //图片：
        if (mLogisticsTab.getProductImgs() != null && mLogisticsTab.getProductImgs().size()>0){
            orderPhotoAdapter.setUrlList(mLogisticsTab.getProductImgs());
            photoRecycleLayout.setVisibility(View.VISIBLE);
            mFragmentView.findViewById(R.id.second_sharpe_line).setVisibility(View.VISIBLE);
        }else {
            photoRecycleLayout.setVisibility(View.GONE);
            mFragmentView.findViewById(R.id.second_sharpe_line).setVisibility(View.GONE);
        }
        //订单头信息
        if (mLogisticsTab.getStatus() == 1) {
            serviceTitle.setText(mLogisticsTab.getLabel().replace(" ", ""));
            timeCounting.setText(mLogisticsTab.getEstimatedArrivalTime().replace(" ", ""));
            serviceStatus.setText(mLogisticsTab.getSubStatusLabel());

            serviceName.setText(mLogisticsTab.getSender());
            serviceEvaluate.setText(mLogisticsTab.getSenderSatisfaction());

            TextView tagTextView = mFragmentView.findViewById(R.id.pririlix_tag);
            tagTextView.setVisibility(View.VISIBLE);
            tagTextView.setText(getString(R.string.comp_pririlix_short_name) + "快递");

            mFragmentView.findViewById(R.id.msg_btn).setVisibility(View.VISIBLE);
            getImage(mLogisticsTab.getSenderImg(), serviceHeader);
            mFragmentView.findViewById(R.id.msg_btn).setOnClickListener(v -> {
                JGApplication.gotoChatView(context, "", null, 0L);
            });
            mFragmentView.findViewById(R.id.phone_call_btn).setOnClickListener(v -> {
                UITools.showCallDialog(context, "温馨提示", mLogisticsTab.getSenderPhone(), "确定", "取消");
            });

            // Overrides the divider visibility set by the photo branch; showDeliveryStepData may
            // later make the divider visible again when links exist.
            if (Tools.isEmpty(mLogisticsTab.getSender())) {//无配送员信息时隐藏
                mFragmentView.findViewById(R.id.service_area).setVisibility(View.GONE);
                mFragmentView.findViewById(R.id.second_sharpe_line).setVisibility(View.GONE);
            } else {
                mFragmentView.findViewById(R.id.service_area).setVisibility(View.VISIBLE);
                mFragmentView.findViewById(R.id.second_sharpe_line).setVisibility(View.VISIBLE);
            }

        } else if (mLogisticsTab.getStatus() == 2) {
            serviceTitle.setText(mLogisticsTab.getLabel());
            timeCounting.setText(mLogisticsTab.getEstimatedArrivalTime());
            serviceStatus.setText(mLogisticsTab.getSubStatusLabel());

            serviceName.setText(mLogisticsTab.getAreaName());
            serviceEvaluate.setText(mLogisticsTab.getAreaAddress());
            serviceHeader.setImageResource(R.mipmap.img_shop);

            mFragmentView.findViewById(R.id.msg_btn).setVisibility(View.GONE);
            mFragmentView.findViewById(R.id.pririlix_tag).setVisibility(View.GONE);
            mFragmentView.findViewById(R.id.service_area).setVisibility(View.VISIBLE);

            mFragmentView.findViewById(R.id.phone_call_btn).setOnClickListener(v -> {
                UITools.showCallDialog(context, "温馨提示", mLogisticsTab.getAreaPhone(), "确定", "取消");
            });

        } else if (mLogisticsTab.getStatus() == 3 && deliveryDetailData.getLogisticsInfo() != null && !Tools.isEmpty(deliveryDetailData.getLogisticsInfo().getCompany())) {//快递配送
            DeliveryDetailData.LogisticCompanyInfo logisticsInfo = deliveryDetailData.getLogisticsInfo();
            tvDeliverId.setText(logisticsInfo.getLogisticsNo());
            tvDeliverCompanyName.setText(logisticsInfo.getCompany());
            tvDeliverCompanyPhone.setText(logisticsInfo.getPhone());
            tvDeliverCompanyPhone.setOnClickListener(v -> {
                UITools.showCallDialog(context, "温馨提示", logisticsInfo.getPhone(), "确定", "取消");
            });

            // Copies the tracking number to the clipboard as plain text, doing nothing when the
            // number is empty.
            mFragmentView.findViewById(R.id.tv_copy_id).setOnClickListener(v ->{
                if (!Tools.isEmpty(logisticsInfo.getLogisticsNo())){
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("", logisticsInfo.getLogisticsNo());
                    cm.setPrimaryClip(mClipData);
                    CustomMsgDialog.showToastDilaog(context, "复制成功");
                }
            });

            serviceTitle.setText(mLogisticsTab.getLabel());
            timeCounting.setText(mLogisticsTab.getEstimatedArrivalTime());
            serviceStatus.setText(mLogisticsTab.getSubStatusLabel());
            mFragmentView.findViewById(R.id.service_area).setVisibility(View.GONE);

        } else {//暂无状态
            serviceTitle.setText(mLogisticsTab.getLabel());
            timeCounting.setText(mLogisticsTab.getEstimatedArrivalTime());
            serviceStatus.setText(mLogisticsTab.getSubStatusLabel());

            mFragmentView.findViewById(R.id.second_sharpe_line).setVisibility(View.GONE);
            mFragmentView.findViewById(R.id.service_area).setVisibility(View.GONE);
            mFragmentView.findViewById(R.id.phone_call_btn).setOnClickListener(null);
        }
    }

    /**
     * 订单的历史物流数据
     */
    private void showDeliveryStepData() {
        //ID
        productId.setText(deliveryDetailData.getSubIdLabel());
        // Fills the sub-order labels and the step list, then shows the links list only when the
        // courier info has at least one link, building a fresh adapter each time.
        amountCounting.setText(deliveryDetailData.getSubCountLabel());
        //订单详情
        deliveryDetailAdapter.setOrderLogisticsList(deliveryDetailData.getOrderLogistics());
        //底部弹窗数据
        if (deliveryDetailData.getLogisticsInfo() != null && deliveryDetailData.getLogisticsInfo().getLinks() != null && deliveryDetailData.getLogisticsInfo().getLinks().size() > 0) {
            mFragmentView.findViewById(R.id.second_sharpe_line).setVisibility(View.VISIBLE);
            DeliveryLinkAdapter deliveryLinkAdapter = new DeliveryLinkAdapter(activity);
            deliveryLinkAdapter.setLinkList(deliveryDetailData.getLogisticsInfo().getLinks());
            linksList.setAdapter(deliveryLinkAdapter);
            linksList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 按类型创建marker并调整地图视野
     *
     * @param pos
     */
    private void setMarker(int markerType,double[] pos, String title) {
        switch (markerType){
            case SHOW_DELIVER_POSITION:
                setDriverMarkerOption(pos);
                break;
            case SHOW_RECEIVER_POSITION:
                setReceiverMarkerOption(pos);
                break;
            case SHOW_CURRENT_POSITION:
                setCurrentMarkerOption(pos);
                break;
            case SHOW_AREA_POSITION:
                setAreaMarkerOption(pos);
                break;
            case SHOW_DELIVERY_CAR_POSITION:
                setDeliveryCarMarkerOption(pos,title);
                break;
        }
        setMapBounds();
    }
    private void setDriverMarkerOption(double[] pos){//start
        // A rider marker is skipped when either coordinate is 0. Its icon is the snapshot of
        // deliverLocationView, anchored near its bottom at 0.83 of the height.
        if (pos[0] == 0 || pos[1] == 0) {
            return;
        }

        if (null != driverMarker) {
            driverMarker.remove();
        }
        driverMarker = mAMap.addMarker(new MarkerOptions().position(new LatLng(pos[0], pos[1])).icon(
                BitmapDescriptorFactory.fromView(deliverLocationView)).anchor(0.5f, 0.83f).draggable(false));
    }
    private void setReceiverMarkerOption(double[] pos){//end

        // Unlike the rider marker there is no zero check; the pin's tip (anchor y = 1.0) sits on
        // the position.
        if (null != receiveMarker) {
            receiveMarker.remove();
        }
        receiveMarker = mAMap.addMarker(new MarkerOptions().position(new LatLng(pos[0], pos[1])).icon(
                BitmapDescriptorFactory.fromView(createReceiveView())).anchor(0.5f, 1.0f).draggable(false)
        );

    }
    private void setDeliveryCarMarkerOption(double[] pos,String title){//快递配送
        if (null != deliveryCarMaeker) {
            deliveryCarMaeker.remove();
        }
        // Bearing from the car to the destination, used to choose one of the eight car images.
        double bearing = getBearing(pos[0],pos[1],endPosition[0],endPosition[1]);
        Logs.Debug("jingweidujiajiao:" + bearing);
        deliveryCarMaeker = mAMap.addMarker(new MarkerOptions()
                .position(new LatLng(pos[0], pos[1]))
                .icon(BitmapDescriptorFactory.fromView(createDeliveryCarView(title,bearing)))
                .anchor(0.5f, 1.0f)
                .draggable(false));
    }

    /**
     * 获取角度
     *
     * @param lat_a  纬度A
     * @param lng_a  经度A
     * @param lat_b  纬度B
     * @param lng_b  经度B
     * @return 以A为中心，B相对于A点的角度（0-360度）
     */
    private double getBearing(double lat_a, double lng_a, double lat_b, double lng_b) {
        // Initial great-circle bearing from A to B. atan2 yields -180..180, and negatives are
        // shifted into 0..360. E.g. A (0,0) to B (0,1): dAngle > 0 and dx = 0, giving 90 (east); A
        // (0,0) to B (1,0): dAngle = 0 and dx > 0, giving 0 (north).
        double radLatA = Math.PI / 180 * (lat_a);
        double radLatB = Math.PI / 180 * (lat_b);
        double dRadLngA = Math.PI / 180 * (lng_b - lng_a);
        double dAngle = Math.sin(dRadLngA) * Math.cos(radLatB);
        double dx = (Math.cos(radLatA) * Math.sin(radLatB) - Math.sin(radLatA) * Math.cos(radLatB) * Math.cos(dRadLngA));
        double angle = Math.toDegrees(Math.atan2(dAngle, dx));
        return angle < 0f ? angle + 360 :angle;
    }

    /**
     * The store marker shows the area name read from the logistics tab; any previous store marker
     * is removed first.
     */
    private void setAreaMarkerOption(double[] pos) {

        if (null != areaMarker) {
            areaMarker.remove();
        }
        // 创建marker
        areaMarker = mAMap.addMarker(new MarkerOptions().position(new LatLng(pos[0], pos[1])).icon(
                BitmapDescriptorFactory.fromView(createAreaView())).anchor(0.5f, 0.8f).draggable(false)
        );

    }

    /**
     * This marker is not kept in a field; it is handed to the sensor helper instead.
     */
    private void setCurrentMarkerOption(double pos[]) {
        Marker currentMarker = mAMap.addMarker(new MarkerOptions()
                .position(new LatLng(pos[0], pos[1]))
                .icon(BitmapDescriptorFactory.fromView(createCurrentView()))
                .anchor(0.5f, 0.6f)
                .draggable(false));
        initSensor(currentMarker);
    }
    /**
     * Creates the helper on first use and unregisters before registering, so a repeated call does
     * not register the listener twice.
     */
    private void initSensor(Marker currentMarker) {
        if (sensorHelper == null) {
            sensorHelper = new SensorEventHelper(context);
        }
        if (sensorHelper != null) {
            sensorHelper.unRegisterSensorListener();
            sensorHelper.registerSensorListener();
        }
        sensorHelper.setCurrentMarker(currentMarker);

    }

    /**
     * Car images for headings 0, 45, ..., 315 degrees, in that order; createDeliveryCarView maps a
     * bearing to an index by 45-degree sectors.
     */
    int[] catResIds = new int[]{R.mipmap.logistic_car_angle_0, R.mipmap.logistic_car_angle_45,
            R.mipmap.logistic_car_angle_90, R.mipmap.logistic_car_angle_135, R.mipmap.logistic_car_angle_180,
            R.mipmap.logistic_car_angle_225, R.mipmap.logistic_car_angle_270, R.mipmap.logistic_car_angle_315};

    /**
     * 创建配送员位置标记的view，有头像时显示头像
     */
    private void createDriverView(Drawable drawable) {
        // A null drawable gives the motorbike layout; otherwise the avatar layout with the
        // drawable in its head image. Either way the rider marker is replaced at startPosition.
        if (drawable == null) {
            deliverLocationView = LayoutInflater.from(context).inflate(R.layout.item_deliver_motobike_location, null);
        } else {
            deliverLocationView = LayoutInflater.from(context).inflate(R.layout.item_deliver_location, null);
            littleDeliverHead = deliverLocationView.findViewById(R.id.little_head_img);
            littleDeliverHead.setImageDrawable(drawable);
        }

        setMarker(SHOW_DELIVER_POSITION,startPosition, "");

    }

    private View createReceiveView() {
        View receiverView = LayoutInflater.from(context).inflate(R.layout.item_receive_address_laction, null);

        return receiverView;
    }

    private View createDeliveryCarView(String tip,double rotateAngle) {
        View carView = LayoutInflater.from(context).inflate(R.layout.item_delivery_car_laction, null);
        TextView tvTips = (TextView) carView.findViewById(R.id.tv_tips);
        ImageView ivCar = (ImageView) carView.findViewById(R.id.iv_car);
        // Each sector is centred on a multiple of 45 degrees, with its upper edge included; e.g.
        // 100 falls in (67.5, 112.5] and picks index 2, 350 and 10 both pick index 0, and exactly
        // 337.5 picks index 7.
        if (rotateAngle > 337.5 || rotateAngle <= 22.5) {
            ivCar.setImageResource(catResIds[0]);
        } else if (rotateAngle > 22.5 && rotateAngle <= 67.5){
            ivCar.setImageResource(catResIds[1]);
        } else if (rotateAngle > 67.5 && rotateAngle <= 112.5){
            ivCar.setImageResource(catResIds[2]);
        } else if (rotateAngle > 112.5 && rotateAngle <= 157.5){
            ivCar.setImageResource(catResIds[3]);
        } else if (rotateAngle > 157.5 && rotateAngle <= 202.5){
            ivCar.setImageResource(catResIds[4]);
        } else if (rotateAngle > 202.5 && rotateAngle <= 247.5){
            ivCar.setImageResource(catResIds[5]);
        } else if (rotateAngle > 247.5 && rotateAngle <= 292.5){
            ivCar.setImageResource(catResIds[6]);
        } else if (rotateAngle > 292.5 && rotateAngle <= 337.5){
            ivCar.setImageResource(catResIds[7]);
        }
        tvTips.setText(tip);

        return carView;
    }

    private View createAreaView() {
        View areaView = LayoutInflater.from(context).inflate(R.layout.item_area_address_laction, null);
        ImageView littleRestaurantheadView = areaView.findViewById(R.id.little_head_img);
        littleRestaurantheadView.setImageResource(R.mipmap.img_shop_circle);
        TextView areaName = areaView.findViewById(R.id.area_name);
        // Reads the logistics tab without a null check; processGPSData returns before any marker
        // is placed when the tab is null.
        areaName.setText(deliveryDetailData.getLogisticsTab().getAreaName());
        return areaView;
    }

    private View createCurrentView() {
        View currentView = LayoutInflater.from(context).inflate(R.layout.item_current_address_laction, null);

        return currentView;
    }

    /**
     * 加载配送员头像
     */
    private void getImage(String imageUrl, ImageView image_show) {
        // Loads with a cross-fade and caches decoded resources on disk. Both callbacks set
        // serviceHeader directly, with a default contact image on failure. When the mode is 1,
        // startPosition is known and the rider sent a live position, the rider marker is rebuilt
        // with that image; when the position fell back to the store, the motorbike icon stays.
        Glide.with(context)
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new DrawableImageViewTarget(image_show) {

                    @Override
                    public void onLoadFailed(Drawable e) {
                        super.onLoadFailed(e);
                        serviceHeader.setImageDrawable(context.getResources().getDrawable(R.mipmap.contancts));
                        if (startPosition[0] != 0 && deliveryDetailData.getLogisticsTab().getStatus() == STATUS_PRIRILIX_DELIVER) {// STATUS_PRIRILIX_DELIVER=1 :是自己配合送 ，
                            if (!Tools.isEmpty(deliveryDetailData.getLogisticsTab().getSenderGps())) {
                                createDriverView(context.getResources().getDrawable(R.mipmap.contancts));
                            }
                        }
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        serviceHeader.setImageDrawable(resource);
                        if (startPosition[0] != 0 && deliveryDetailData.getLogisticsTab().getStatus() == STATUS_PRIRILIX_DELIVER) {// STATUS_PRIRILIX_DELIVER=1 :是自己配合送 ，
                            if (!Tools.isEmpty(deliveryDetailData.getLogisticsTab().getSenderGps())) {
                                createDriverView(resource);
                            }
                        }
                    }

                });
    }

    /**
     * 设置地图缩放
     */
    private void setMapBounds() {
        CameraUpdate mCameraUpdate;
        // Both ends known: fit both into view with 32dp padding. Only the start known: centre on
        // it at zoom 15. Otherwise: centre on endPosition.
        if (startPosition[0] != 0 && endPosition[0] != 0) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            builder.include(new LatLng(startPosition[0], startPosition[1]));
            builder.include(new LatLng(endPosition[0], endPosition[1]));
            mCameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), UITools.dip2px(context, 32));
        } else if (startPosition[0] != 0 && endPosition[0] == 0) {
            CameraPosition cameraPosition = new CameraPosition(new LatLng(startPosition[0], startPosition[1]), 15f, 0, 30);
            mCameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        } else {
            CameraPosition cameraPosition = new CameraPosition(new LatLng(endPosition[0], endPosition[1]), 15f, 0, 30);
            mCameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        }
        mAMap.animateCamera(mCameraUpdate);
    }

    /**
     * getMap is fetched only once. Zoom buttons, compass and the my-location button and layer are
     * turned off, since the user's position is drawn as an ordinary marker.
     */
    private void initMap() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }

        UiSettings mUiSettings = mAMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);//禁用放大缩小按钮
        mUiSettings.setCompassEnabled(false);//禁用指南针
        mUiSettings.setMyLocationButtonEnabled(false);//禁用回到我的位置

        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        mAMap.setTrafficEnabled(false);// 不显示实时交通状况
        mAMap.setMyLocationEnabled(false);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // The map view must see onResume. onPause sets sensorHelper to null, so after a pause the
        // helper comes back only through initSensor, which getLocation reaches.
        mMapView.onResume();
        if (sensorHelper != null) {
            sensorHelper.registerSensorListener();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        // Stops sensor updates, detaches the current-position marker from the helper and drops it,
        // in that order.
        super.onPause();
        mMapView.onPause();
        if (sensorHelper != null) {
            sensorHelper.unRegisterSensorListener();
            sensorHelper.setCurrentMarker(null);
            sensorHelper = null;
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // Releases the map view's resources; it must follow the fragment's own onDestroy.
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its state in the same bundle that onCreateView later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSuccOrderInfo(Object obj) {
        // Keeps the order-info list from the presenter with an unchecked cast; nothing in this
        // fragment reads it afterwards.
        mWuLiuDatas = (List<WuLiuData>) obj;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a custom page view under a fixed name each time the fragment starts.
        Statistics.getInstance().recordCustomView(getActivity(), "OrderStateFragment");//自定义viewname
    }


    @Override
    public void onBackClick() {
        // The toolbar's back button closes the host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void onLoading() {

    }

    /**
     * Creates the route task on first use. Both latitudes must be known, or a "no location" toast
     * is shown. A plan way of 1 searches a riding route; any other value searches a driving route.
     */
    private void goRouteSearch() {
        if (routeSearchTask == null) {
            routeSearchTask = new RouteSearchTask(context);
            routeSearchTask.setRouteSearchListener(this);
        }

        if (startPosition[0] == 0 || endPosition[0] == 0) {
            CustomMsgDialog.showToastDilaog(context, "无位置信息");
            return;
        }
        if (deliveryDetailData.getLogisticsTab().getPlanWay() != 1) {//1为骑行，其余为驾车
            routeSearchTask.getDriveRouteSearched(new LatLng(startPosition[0], startPosition[1]), new LatLng(endPosition[0], endPosition[1]));
        } else {
            routeSearchTask.getRideRouteSearched(new LatLng(startPosition[0], startPosition[1]), new LatLng(endPosition[0], endPosition[1]));
        }

    }

    @Override
    public void getRideRouteSearch(List<RidePath> list) {
        // Draws only the first riding path returned; an empty list would throw
        // IndexOutOfBoundsException. removeFromMap runs on the new overlay before addToMap.
        RideRouteOverlay mRideRouteOverlay = new RideRouteOverlay(context,  mAMap, list.get(0),new LatLng(startPosition[0],startPosition[1]), new LatLng(endPosition[0], endPosition[1]));
        mRideRouteOverlay.removeFromMap();
        mRideRouteOverlay.addToMap();
    }


    @Override
    public void getDriveRouteSearch(List<DrivePath> list) {
        // With a car position set (mode 3 traces) the first path is drawn from start to the car in
        // dark blue; otherwise from start to end.
        if (passPosition != null) {
            DriveRouteOverlay mDriveRouteOverlay = new DriveRouteOverlay(context, mAMap, list.get(0), new LatLng(startPosition[0], startPosition[1]), new LatLng(passPosition[0], passPosition[1]));
            mDriveRouteOverlay.removeFromMap();
            mDriveRouteOverlay.addToMap("#387df7");
        } else {
            DriveRouteOverlay mDriveRouteOverlay = new DriveRouteOverlay(context, mAMap, list.get(0), new LatLng(startPosition[0], startPosition[1]), new LatLng(endPosition[0], endPosition[1]));
            mDriveRouteOverlay.removeFromMap();
            mDriveRouteOverlay.addToMap("#387df7");
        }
    }

    @Override
    public void getDriveRouteSearchForPass(List<DrivePath> list) {
        // Draws the remaining leg, from the car position to the destination, in a lighter blue. It
        // relies on passPosition being set, which otherDeliver checks before requesting a route
        // with a pass point.
        DriveRouteOverlay mDriveRouteOverlay = new DriveRouteOverlay(context, mAMap, list.get(0), new LatLng(passPosition[0], passPosition[1]), new LatLng(endPosition[0], endPosition[1]));
        mDriveRouteOverlay.removeFromMap();
        mDriveRouteOverlay.addToMap("#9fc2ff");
    }
    @Override
    public void routeSearchFailed(String errorMsg) {
        // A failed route search is only shown as a toast; markers and camera stay as placed.
        CustomMsgDialog.showToastDilaog(context, errorMsg);
    }


}
