/*
 * Drives an order delivery-status screen: it fills a RecyclerView with logistics entries, shows
 * the device location and a delivery location as markers on a 2D AMap, and puts a delivery-picture
 * entry at the top of the logistics list. viewSetAdapter must run first, because getPicture's
 * success path calls notifyDataSetChanged on the adapter it creates. location and getLatLng both
 * go through setMap, whose type argument picks the marker icon and whether the camera moves.
 * getLatLng then calls getPicture whether the location request succeeds or fails. Coordinates pass
 * through PositionUtil.gps84_To_Gcj02 before reaching the map, and the latest results are kept in
 * fields.
 */
package com.ch999.order.presenter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.order.R;
import com.ch999.order.model.bean.OrderData;
import com.ch999.order.model.bean.WuLiuData;
import com.ch999.order.model.request.OrderModel;
import com.ch999.order.presenter.adapter.OrderStatusAdapter;
import com.ch999.order.view.OrderStateFragment;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.utils.Gps;
import com.gardevex.mylib.utils.PositionUtil;

import java.util.List;

public class OrderSatusPresent implements OrderStatusPresentAble {
    Activity mContext;
    OrderModel mModel;
    OrderStatusAdapter adapter;
    /**
     * Camera update and converted point from the last type-2 setMap call; both are overwritten on
     * each such call.
     */
    CameraUpdate mUpdata;
    Gps gps;
    OrderStateFragment mView;

    public OrderSatusPresent(Activity context,OrderStateFragment view) {
        mContext = context;
        mModel = new OrderModel();
        mView = view;
    }

    @Override
    public void viewSetAdapter(RecyclerView recyclerView, List<WuLiuData> data) {
            // The adapter is kept in a field so getPicture can refresh it after changing this same
            // list.
            recyclerView.setAdapter(adapter = new OrderStatusAdapter(mContext,data));
    }

    @Override
    public void location(MapView mapView,AMap amap,List<WuLiuData> wulius) {
        //获取当前位置
        RxLocation.get().locate(mContext).subscribe(new LocationSubscriber() {
            @Override
            public void onLocatedSucc(Gps location) {
                // A state of -1 or an empty string form of the fix counts as no usable position,
                // and nothing is drawn.
                if (location.getState()!= -1 && !Tools.isEmpty(location.toString())){
                    mLat = location.getWgLat();
                    mLng = location.getWgLon();
                    myLon = new LatLonPoint(mLat, mLng);
                    setMap(mLat, mLng, 1, amap);
                }
            }

            @Override
            public void onLocatedFail(Throwable e) {
                // On failure UITools.turnSets is called with the activity and the map is left
                // unchanged.
                UITools.turnSets(mContext);
            }
        });
    }

    private void setMap(double lat, double lng,int type,AMap amap) {
        UiSettings mUiSettings = amap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);// 不显示缩放按钮
        mUiSettings.setCompassEnabled(true);//地图中显示指南针
        mUiSettings.setMyLocationButtonEnabled(true);//定位按钮
        amap.setMyLocationEnabled(true);//显示定位蓝点
        // Type 1, the device position, only adds a marker; any other type also stores the
        // converted point in gps and moves the camera there at zoom 15, with 0 and 30 as the two
        // angle arguments.
        if (type == 1){
            Gps mGps = PositionUtil.gps84_To_Gcj02(lat,lng);
            getMarkerOptions(mGps.getWgLat(), mGps.getWgLon(),type,amap);
        }else {
            gps = PositionUtil.gps84_To_Gcj02(lat,lng);
            mUpdata=CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(gps.getWgLat(), gps.getWgLon()),
                            15, 0,30));
            amap.moveCamera(mUpdata);
            getMarkerOptions(gps.getWgLat(), gps.getWgLon(),type,amap);
        }
    }
    private void getMarkerOptions(double lat,double lng,int type,AMap amap) {
        // Both branches add a draggable marker and open its info window; only the icon differs,
        // map_loc_r1 for type 1 and ic_local for anything else.
        if (type == 1){
            Marker marker = amap.addMarker(new MarkerOptions().
                    position(new LatLng(lat, lng)).
                    icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_loc_r1)).
                    draggable(true));
            marker.showInfoWindow();
        }else {
            Marker marker = amap.addMarker(new MarkerOptions().
                    position(new LatLng(lat, lng)).
                    icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_local)).
                    draggable(true));
            marker.showInfoWindow();
        }
    }

    @Override
    public void Load(String MID) {
        OrderModel.getMapAppInfo(mContext, new DataResponse() {
            @Override
            public void onSucc(Object respose) {
            }

            @Override
            public void onFail(String error) {

            }
        });
        mModel.getOrderDetailData(mContext, MID, new DataResponse() {
            @Override
            public void onSucc(Object respose) {
            }

            @Override
            public void onFail(String error) {

            }
        });

    }

    /**
     * Raw device coordinates from the latest usable location() fix, also kept as a LatLonPoint.
     */
    double mLat,mLng ;
    LatLonPoint myLon;

    /**
     * Delivery coordinates parsed by getLatLng, and pictureData, the entry getPicture last put in
     * the list, which it removes before adding the next one.
     */
    String[] latlng;
    double lat, lng;
    WuLiuData pictureData;

    @Override
    public void getLatLng(MapView mapView,SwipeToLoadLayout swipeToLoadLayout,List<WuLiuData> wuLiuDatas,AMap amap) {
        // The list must not be empty: its first entry's SubID keys both this request and the later
        // getPicture call.
        mModel.getLocation(mContext, wuLiuDatas.get(0).getSubID() + "", new DataResponse() {
                @Override
                public void onSucc(Object respose) {
                    // The pull-to-refresh spinner is stopped before parsing, so it ends even if
                    // the later steps throw.
                    if (swipeToLoadLayout.isRefreshing()) {
                        swipeToLoadLayout.setRefreshing(false);
                    }
                    // The response text is split on a comma as latitude then longitude; for
                    // example "12.5,34.25" gives lat 12.5 and lng 34.25, drawn as a type-2 point.
                    latlng = respose.toString().split(",");
                    lat = Double.parseDouble(latlng[0]);
                    lng = Double.parseDouble(latlng[1]);
                    mapView.setVisibility(View.VISIBLE);
                    setMap(lat, lng, 2,amap);

                getPicture(wuLiuDatas);
                }

                @Override
                public void onFail(String error) {
                    if (swipeToLoadLayout.isRefreshing()) {
                        swipeToLoadLayout.setRefreshing(false);
                    }
                        mapView.setVisibility(View.VISIBLE);
                        // On failure the map is still shown, centred on a fixed fallback
                        // coordinate, and the picture is fetched as on success.
                        setMap(25.069531, 102.723187, 2,amap);
                    getPicture(wuLiuDatas);
                }
            });
    }

        /**
         * Turns the delivery picture log into a WuLiuData and puts it at the top of the list. Each
         * call replaces the entry added by the previous call.
         */
        public void getPicture(List<WuLiuData> wuLiuDatas) {
                mModel.GetOrderPaisongPicData(mContext, wuLiuDatas.get(0).getSubID() + "", new DataResponse() {
                    @Override
                    public void onSucc(Object respose) {
                        OrderData.LogsBean bean = (OrderData.LogsBean) respose;
                        WuLiuData data = new WuLiuData();
                        data.setType(bean.getType());
                        data.setID(bean.getID());
                        data.setComment(bean.getComment());
                        data.setInUser(bean.getInUser());
                        data.set_id(bean.get_id());
                        data.setDTime(bean.getDtime());
                        data.setShowType(bean.isShowType());
                        data.setID(bean.getID());
                        data.setPhone(bean.getPhone());
                        // pictureData is null before the first success, so the first removal has
                        // no earlier entry to match; the new entry goes to index 0 and the shared
                        // adapter is refreshed, which needs viewSetAdapter to have run.
                        wuLiuDatas.remove(pictureData);
                        pictureData = data;
                        wuLiuDatas.add(0, data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String error) {
                        // A failed picture request shows the error in a dialog toast and leaves
                        // the list unchanged.
                        CustomMsgDialog.showToastWithDilaog(mContext, error);
                    }
                });
    }
}
