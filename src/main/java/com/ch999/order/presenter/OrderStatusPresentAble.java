/*
 * Declares the presenter contract for the order-status screen: binding the logistics list to a
 * RecyclerView, locating the device, loading order data by MID, and fetching the delivery
 * location, with the map objects passed in by the caller.
 */
package com.ch999.order.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.order.model.bean.WuLiuData;

import java.util.List;

public interface OrderStatusPresentAble {

    /**
     * 视图与适配器设置
     * @param recyclerView
     * @param data
     */
    void viewSetAdapter(RecyclerView recyclerView, List<WuLiuData> data);

    /**
     * 定位并创建Marker点
     * @param mapView
     */
    void location(MapView mapView, AMap amap,List<WuLiuData> data);
    /**
     * Starts loading for the given MID; it takes no view objects, so any results must reach the
     * screen by other means.
     */
    void Load(String MID);
    /**
     * 获取配送位置并在地图上标记
     * @param mapView
     * @param swipeToLoadLayout
     * @param data
     */
    void getLatLng(MapView mapView, SwipeToLoadLayout swipeToLoadLayout, List<WuLiuData> data,AMap amap);
}
