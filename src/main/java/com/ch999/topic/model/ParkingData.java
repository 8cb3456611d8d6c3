/*
 * Serializable record of one parking location, tied to a shop by shopId. It holds the address,
 * fee, remarks, features, a recommend value, a title and a list of picture strings. Getters and
 * setters pass references straight through with no checks, so a null string or list stays null.
 * The fee is a String rather than a number, so any arithmetic needs the caller to parse it first.
 */
package com.ch999.topic.model;

import java.io.Serializable;
import java.util.List;

public class ParkingData implements Serializable {
    private int Id;//id
    private String ParkingGeo;//停车地址
    private String ParkingPrise;//停车费用
    private String ParkingDetail;//停车地点备注
    private String ParkingFeature;//停车地点表征
    /**
     * Starts at 0 when never set, because it is an int and not a nullable object.
     */
    private int ParkingRecommend;//停车地点推荐
    /**
     * Stored by reference. Java serialization of the record also needs this list's implementation
     * to be serializable.
     */
    private List<String> ParkingDetailPic;//表征图
    private String ParkingTopic;//题目
    private int shopId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getParkingGeo() {
        return ParkingGeo;
    }

    public void setParkingGeo(String parkingGeo) {
        ParkingGeo = parkingGeo;
    }

    public String getParkingPrise() {
        return ParkingPrise;
    }

    public void setParkingPrise(String parkingPrise) {
        ParkingPrise = parkingPrise;
    }

    public String getParkingDetail() {
        return ParkingDetail;
    }

    public void setParkingDetail(String parkingDetail) {
        ParkingDetail = parkingDetail;
    }

    public String getParkingFeature() {
        return ParkingFeature;
    }

    public void setParkingFeature(String parkingFeature) {
        ParkingFeature = parkingFeature;
    }

    public int getParkingRecommend() {
        return ParkingRecommend;
    }

    public void setParkingRecommend(int parkingRecommend) {
        ParkingRecommend = parkingRecommend;
    }

    public String getParkingTopic() {
        return ParkingTopic;
    }

    public void setParkingTopic(String parkingTopic) {
        ParkingTopic = parkingTopic;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public List<String> getParkingDetailPic() {
        return ParkingDetailPic;
    }

    public void setParkingDetailPic(List<String> parkingDetailPic) {
        ParkingDetailPic = parkingDetailPic;
    }
}
