/*
 * Builds map points from three kinds of store or parking records. Each getBean overload copies a
 * name, an address, a "longitude,latitude" position string and, where present, an id or code into
 * a new bean, then hands it to getDPoint. getDPoint parses the string and converts the point with
 * the AMap CoordinateConverter, using GPS as the source for both store overloads and BAIDU for
 * parking. A failure while parsing or converting still returns the bean, with isValid false.
 * GCJ2BD and BD2GCJ are standalone LatLng formulas that share only x_pi with the rest.
 */
package com.ch999.topic.model;

import android.content.Context;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps2d.model.LatLng;

import java.io.Serializable;

public class StoreMapBean implements Serializable {
    /**
     * id
     */
    private String id;
    /**
     * 门店名称
     */
    private String areaName;
    /**
     * 门店编号
     */
    private String areaCode;
    /**
     * 门店地址
     */
    private String areaAddress;
    /**
     * 门店经纬度
     */
    private String position;

    /**
     * Only the parking overload sets this, and that overload is also the only one that converts
     * from the BAIDU source type.
     */
    private boolean isPark = false;

    /**
     * 高德地图，门店位置点
     */
    private double lat;
    private double lng;
    /**
     * 是否有效
     */
    private boolean isValid = true;

    private boolean isSelected;


    /**
     * The id becomes its String form by concatenation, so 42 gives "42".
     */
    public static StoreMapBean getBean(Context context, StoreData2 storeData2) {
        StoreMapBean bean = new StoreMapBean();
        bean.setId(storeData2.getId() + "");
        bean.setAreaName(storeData2.getName());
        bean.setAreaCode(storeData2.getCode());
        bean.setAreaAddress(storeData2.getAddress());
        bean.setPosition(storeData2.getPosition());

        return getDPoint(context, bean, true);
    }

    /**
     * Leaves id null and puts the code after the name, so name "A" with code "B01" becomes
     * "A•B01".
     */
    public static StoreMapBean getBean(Context context, ShopdetailData data) {
        StoreMapBean bean = new StoreMapBean();
        bean.setAreaName(data.getAreaName() + "•" + data.getAreaCode());
        bean.setAreaCode(data.getAreaCode());
        bean.setAreaAddress(data.getAreaAddress());
        bean.setPosition(data.getPosition());
        return getDPoint(context, bean, true);
    }

    /**
     * Builds the position as longitude then latitude, matching the order getDPoint reads. For
     * example, 102.7 and 25.0 give "102.7,25.0".
     */
    public static StoreMapBean getBean(Context context, ParkingInfoNew.ParkingInfoBean parkingInfo) {
        StoreMapBean mapBean = new StoreMapBean();
        mapBean.setAreaName(parkingInfo.getParkingName());
        mapBean.setAreaAddress(parkingInfo.getDetail());
        mapBean.setPosition(parkingInfo.getLongitude() + "," + parkingInfo.getLatitude());
        mapBean.setPark(true);
        return getDPoint(context, mapBean, false);
    }


    /**
     * position 转换
     */
    public static StoreMapBean getDPoint(Context context, StoreMapBean storeMapBean, boolean isGaoDe) {
        try {
            String position = storeMapBean.getPosition();
            // Index 0 is longitude and index 1 is latitude, and any further parts are ignored. A
            // null position, a missing comma or a non-numeric part throws and lands in the catch.
            String[] positions = position.split(",");
            // 获取经纬度坐标
            double la = Double.parseDouble(positions[1]);
            double lo = Double.parseDouble(positions[0]);

            // The raw values are stored first. If the converter then throws, the bean keeps the
            // unconverted point but is marked invalid.
            storeMapBean.setLat(la);
            storeMapBean.setLng(lo);

            // 经纬度装换对象
            CoordinateConverter converter = new CoordinateConverter(context);

            // 将数据转换为高德地图的模式
            if (isGaoDe) {
                converter.from(CoordinateConverter.CoordType.GPS);
            } else {
                converter.from(CoordinateConverter.CoordType.BAIDU);
            }

            // DPoint is given latitude first, the reverse of the order in the position string.
            converter.coord(new DPoint(la, lo));
            DPoint dPoint = converter.convert();

            // 更新经纬度
            storeMapBean.setLat(dPoint.getLatitude());
            storeMapBean.setLng(dPoint.getLongitude());
        } catch (Exception e) {
            // Any Exception is caught here, so the caller never sees a throw. It gets the same
            // bean back with isValid false.
            storeMapBean.setValid(false);
            e.printStackTrace();
        }

        return storeMapBean;
    }

    /**
     * 高德经纬度转换
     * 定义一些常量
     */
    private static final double x_pi = 3.14159265358979324;
    /**
     * Converts the point to a radius z and an angle theta, nudges each by a small sine or cosine
     * term, then adds 0.0065 to longitude and 0.006 to latitude. For example, lat 0, lng 0 gives z
     * 0, so the result is lat 0.006, lng 0.0065.
     */
    public static LatLng GCJ2BD(LatLng gg) {
        double x = gg.longitude, y = gg.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lng);

    }

    /**
     * Reverses GCJ2BD's steps. It subtracts the 0.0065 and 0.006 shifts first, then subtracts the
     * small radius and angle terms, which are computed from the shifted point rather than the
     * original one.
     */
    public static LatLng BD2GCJ(LatLng gg) {
        double x = gg.longitude - 0.0065, y = gg.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLng(gg_lat, gg_lng);
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaAddress() {
        return areaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isPark() {
        return isPark;
    }

    public void setPark(boolean park) {
        isPark = park;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
