/*
 * Contract for showing an order's location on a map view inside an activity.
 */
package com.ch999.order.model.contract;

import android.app.Activity;

import com.amap.api.maps2d.MapView;

public interface OrderLocationAble {
    void orderLocation(Activity activity, MapView mMapView);
}
