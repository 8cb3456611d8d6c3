/*
 * Wraps AMap route search. The caller sets a listener, then asks for a ride route, a direct drive
 * route, or a two-leg drive route. Results arrive asynchronously in this class's RouteSearch
 * callbacks, which pass non-empty path lists to the listener or report one fixed failure message.
 * In the two-leg request, the start-to-pass leg goes through the shared search and reaches
 * getDriveRouteSearch. The pass-to-end leg goes through a separate search and reaches
 * getDriveRouteSearchForPass, and the two may arrive in either order. A result that comes while no
 * listener is set is dropped.
 */
package com.ch999.order.util;

import android.content.Context;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.List;

/**
 * 路线规划请求
 */
public class RouteSearchTask implements RouteSearch.OnRouteSearchListener {
	
	/**
	 * Created in the constructor with this object as its listener, so ride and direct-drive
	 * results come back to the callbacks below.
	 */
	private RouteSearch routeSearch;
	/**
	 * May be null; every callback checks it before use.
	 */
	private OnGetRouteSearchListener listener;
	private Context context;

	public interface OnGetRouteSearchListener{
		void getDriveRouteSearch(List<DrivePath> drivePaths);
		void getDriveRouteSearchForPass(List<DrivePath> drivePaths);
		void getRideRouteSearch(List<RidePath> ridePaths);
		void routeSearchFailed(String errorMsg);
	}

	public RouteSearchTask(Context context) {
		this.context = context;
		routeSearch = new RouteSearch(context);
		routeSearch.setRouteSearchListener(this);
	}
	
	public void setRouteSearchListener(OnGetRouteSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * 计算骑车路线
	 * @param start
	 * @param end
	 */
	public void getRideRouteSearched(LatLng start, LatLng end) {

		LatLonPoint startPoint = new LatLonPoint(start.latitude,
				start.longitude);

		LatLonPoint endPoint = new LatLonPoint(end.latitude,
				end.longitude);

		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);

		RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);

		routeSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
	}

	/**
	 * 计算驾车路线
	 * @param start
	 * @param end
	 */
	public void getDriveRouteSearched(LatLng start, LatLng end) {

		LatLonPoint startPoint = new LatLonPoint(start.latitude,
				start.longitude);

		LatLonPoint endPoint = new LatLonPoint(end.latitude,
				end.longitude);

		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);

		// Mode 0, with no pass points, no avoid polygons and an empty avoid-road string.
		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");

		routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
	}

	/**
	 * 计算驾车路线
	 * @param start
	 * @param end
	 * @param throughPointList
	 * @param pointIsLastEnd
	 */
	public void getDriveRouteSearched(LatLng start, LatLng end, List<LatLonPoint> throughPointList, LatLng pointIsLastEnd) {

		LatLonPoint startPoint = new LatLonPoint(start.latitude,
				start.longitude);

		LatLonPoint endPoint = new LatLonPoint(end.latitude,
				end.longitude);

		// pointIsLastEnd splits the trip. The first leg runs from start through throughPointList
		// to this point, and end is used only in the second leg.
		LatLonPoint passPoint = new LatLonPoint(pointIsLastEnd.latitude, pointIsLastEnd.longitude);

		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, passPoint);

		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, throughPointList, null, "");

		routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

		RouteSearch.FromAndTo passToEnd = new RouteSearch.FromAndTo(passPoint, endPoint);

		RouteSearch.DriveRouteQuery passQuery = new RouteSearch.DriveRouteQuery(passToEnd, 0, null, null, "");
		// A separate search object keeps the second leg's result out of this class's callback, so
		// it reaches the listener only through getDriveRouteSearchForPass.
		RouteSearch passSearch = new RouteSearch(context);
		passSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
			@Override
			public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

			}

			@Override
			public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
				// Unlike the main callback, an error code or empty result on this leg is not
				// reported to the listener.
				if (errorCode == 1000) {
					if (result != null && result.getPaths() != null
							&& result.getPaths().size() > 0) {
						if (listener != null) {
							listener.getDriveRouteSearchForPass(result.getPaths());
						}
					}
				}
			}

			@Override
			public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

			}

			@Override
			public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

			}
		});
		passSearch.calculateDriveRouteAsyn(passQuery);
	}
	@Override
	public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
		// 1000 is AMap's success code. An error code and an empty path list both give the same
		// failure message.
		if (errorCode == 1000) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				if (listener != null) {
					listener.getDriveRouteSearch(result.getPaths());
				}
			} else {
				if (listener != null) {
					listener.routeSearchFailed("对不起，没有当前路线数据");
				}

			}
		} else {
			if (listener != null) {
				listener.routeSearchFailed("对不起，没有当前路线数据");
			}
		}
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

	}

	@Override
	public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
		
		// Follows the same rule as the drive callback. Success with paths goes to
		// getRideRouteSearch, and everything else gives the fixed failure message.
		if (errorCode == 1000) {
			if (rideRouteResult != null && rideRouteResult.getPaths() != null
					&& rideRouteResult.getPaths().size() > 0) {
				if (listener != null) {
					listener.getRideRouteSearch(rideRouteResult.getPaths());
				}
			} else {
				if (listener != null) {
					listener.routeSearchFailed("对不起，没有当前路线数据");
				}

			}
		} else {
			if (listener != null) {
				listener.routeSearchFailed("对不起，没有当前路线数据");
			}
		}
	}
	
}
