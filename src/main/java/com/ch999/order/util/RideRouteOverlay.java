/*
 * Draws a cycling route on an AMap as one polyline from the start point, through the points of
 * sampled ride steps, to the end point. No step is dropped; when there are more than 28 steps, a
 * fractional stride picks about 28 of them. The points are gathered on an io thread, and the line
 * is added through the base class on the main thread when that completes. No strings are ever
 * emitted, so the log action never runs. Errors are ignored.
 */
package com.ch999.order.util;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.gardevex.mylib.Tools.Logs;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 骑车路径规划路线图层类。
 */

public class RideRouteOverlay extends RouteOverlay {

	private PolylineOptions mPolylineOptions;
	private RidePath ridePath;

	/**
	 * 通过此构造函数创建骑车路线图层。
	 * @param context 当前activity。
	 * @param amap 地图对象。
	 * @param path 骑车路线规划路线。
	 * @param start 骑车路线规划的起点。
	 * @param end 骑车路线规划的终点。
	 */
	public RideRouteOverlay(Context context, AMap amap, RidePath path,
			LatLng start, LatLng end) {

		super(context);
		this.mAMap = amap;
		this.ridePath = path;
		this.startPoint = start;
		this.endPoint = end;
	}
	/**
	 * 添加骑车路线添加到地图中。
	 */
	public void addToMap() {
		
		initPolylineOptions();
		try {
			// The line is drawn once, when the background work completes.
			filterRideStep();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	
	}

	private void filterRideStep() {
		
		Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscribe) {
				List<RideStep> rideSteps = ridePath.getSteps();
				int size = rideSteps.size();
				float index = 1f;
				// With 70 steps the stride is 2.5. i takes the values 0, 2.5, 5, 7.5 and so on,
				// which truncate to indices 0, 2, 5, 7.
				if (size > 28)
					index = size / 28f;

				// The start and end points bracket the sampled step points, so the line always
				// joins them.
				mPolylineOptions.add(startPoint);

				for (float i = 0; i < size; i += index) {
					RideStep step = rideSteps.get((int) i);

					addRidePolyLines(step);

				}

				mPolylineOptions.add(endPoint);

				subscribe.onCompleted();
			}
		}).onBackpressureBuffer()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Action1<String>() {
				@Override
				public void call(String s) {
					Logs.Debug(s);
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {

				}
			}, new Action0() {
				@Override
				public void call() {
					showPolyline();
				}
			});
		
	}


	private void addRidePolyLines(RideStep rideStep) {
		
		mPolylineOptions.addAll(convertArrList(rideStep.getPolyline()));
	
	}

	/**
	 * 初始化line属性。
	 */
	private void initPolylineOptions() {

		// A fresh options object keeps repeated addToMap calls from stacking points onto an
		// earlier line.
		mPolylineOptions = null;
		mPolylineOptions = new PolylineOptions();
		mPolylineOptions.color(getDriveColor()).width(getRouteWidth());

	}

	private void showPolyline()
	{
		addPolyLine(mPolylineOptions);
	}
	
	public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
		return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
	}

	public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
		ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
		for (LatLonPoint point : shapes) {
			LatLng latLngTemp = convertToLatLng(point);
			lineShapes.add(latLngTemp);
		}
		return lineShapes;
	}
}
