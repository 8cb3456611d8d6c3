/*
 * Draws a driving route on an AMap as one polyline from the start point, through the shapes of
 * selected steps, to the end point. addToMap first resets the line style with the given colour.
 * filterDriveStep then runs on an io thread: it drops short steps from the list getSteps returns,
 * samples about 28 of the rest and appends their points. When that work completes, the polyline is
 * handed to the base class on the main thread. Progress strings are logged on the main thread, and
 * errors are ignored.
 */
package com.ch999.order.util;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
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
 * 驾车路线覆盖物类
 */

public class DriveRouteOverlay extends RouteOverlay {

	private DrivePath drivePath;
	/**
	 * Built fresh by initPolylineOptions, filled on the io thread, then drawn on the main thread
	 * once the work completes.
	 */
	private PolylineOptions mPolylineOptions;
	private List<LatLng> mLatLngsOfPath;
	private List<LatLonPoint> throughPointList;

	/**
	 * 通过此构造函数创建驾车路线覆盖物类。
	 * @param context 当前activity。
	 * @param amap 地图对象。
	 * @param path 驾车路线规划的一个方案。
	 * @param start 起点坐标。
	 * @param end 终点坐标。
	 */
	public DriveRouteOverlay(Context context, AMap amap, DrivePath path,
							 LatLng start, LatLng end) {
		super(context);
		this.mAMap = amap;
		this.drivePath = path;
		this.startPoint = start;
		this.endPoint = end;
	}
	
	/**
	 * 添加驾车路线添加到地图上显示。
	 */
	public void addToMap(String color) {
		
		initPolylineOptions(color);
		try {
			// This catch only sees failures while the chain is being set up. An exception inside
			// the io work goes to the empty error action instead, and no line is drawn.
			filterDriveStep();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
	}

	private void filterDriveStep() {
	
		Observable.create(new Observable.OnSubscribe<String>() {
				@Override
				public void call(Subscriber<? super String> subscriber) {
					
					List<DriveStep> driveSteps = drivePath.getSteps();
					for (int i=0; i<driveSteps.size(); i++) {
						DriveStep step = driveSteps.get(i);
						
						subscriber.onNext("点数："+step.getPolyline().size()+" 时间："+step.getDuration()+" 距离："+step.getDistance());
						// A step is dropped if it takes under 100 in duration and under 1000 in
						// distance, or if its polyline has fewer than 11 points. A step with 8
						// points is dropped whatever its length.
						if ((step.getDuration() < 100 && step.getDistance() < 1000)
								|| step.getPolyline().size() < 11) {
							driveSteps.remove(i);
							// Stepping back after a removal makes the step that shifted into slot
							// i get checked too.
							i--;
						}
					}
					int size = driveSteps.size();
					float index = 1f;
					// The fractional stride caps the number of drawn steps at about 28. With 56
					// steps the stride is 2.0, so steps 0, 2, ..., 54 are drawn. With 20 steps the
					// stride is 1, so every step is drawn.
					if (size > 28)
						index = size / 28f;
					
					// The start and end points are always added, so the line still joins them when
					// steps are dropped or skipped.
					mPolylineOptions.add(startPoint);
					for (float i = 0; i < size; i+=index) {
						DriveStep step = driveSteps.get((int)i);
						
						addDrivePolyLines(step);

					}
					subscriber.onNext("一共："+driveSteps.size()+"个点");
					
					mPolylineOptions.add(endPoint);
					subscriber.onCompleted();
				}
			})
			.onBackpressureBuffer()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Action1<String>() {
				@Override
				public void call(String str) {
					Logs.Debug(str);
				}
			}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {

				}
			}, new Action0() {
				@Override
				public void call() {
					// Runs only on completion, so a failed computation leaves the map unchanged.
					showPolyline();
				}
			});
		
	}


	private void addDrivePolyLines(DriveStep drivePath) {
		
		
		mPolylineOptions.addAll(convertArrList(drivePath.getPolyline()));
	
	}


	/**
	 * 初始化线段属性。
	 */
	private void initPolylineOptions(String color) {
		// A new options object on each call keeps a second addToMap from appending to the points
		// of the first.
		mPolylineOptions = null;
		mPolylineOptions = new PolylineOptions();
		mPolylineOptions.color(getDriveColor(color)).width(getRouteWidth());

	}

	private void showPolyline()
	{
		addPolyLine(mPolylineOptions);
	}
	
	public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
		return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
	}

	/**
	 * Converts the points in order, one LatLng per LatLonPoint.
	 */
	public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
		ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
		for (LatLonPoint point : shapes) {
			LatLng latLngTemp = convertToLatLng(point);
			lineShapes.add(latLngTemp);
		}
		return lineShapes;
	}
}
