/*
 * Serializable bean for an area lookup result, holding counters, an id string, a city id, three
 * names and a shop flag, each read and written through a plain getter and setter with no checks or
 * derived values.
 */
package com.ch999.topic.model;

import java.io.Serializable;

@Deprecated
public class TopicAreaIdData implements Serializable {
     /**
      * The int fields default to 0, the String fields to null and hasShop to false until a setter
      * or a deserializer fills them in.
      */
     private  int  stats;
     private int pidc;
     private int zidc;
     private int didc;
     private  String ids;
     private  int cityid;
     private  String  pname;
     private  String  zname;
     private  String cityname;
     private boolean hasShop;

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    public int getPidc() {
        return pidc;
    }

    public void setPidc(int pidc) {
        this.pidc = pidc;
    }

    public int getZidc() {
        return zidc;
    }

    public void setZidc(int zidc) {
        this.zidc = zidc;
    }

    public int getDidc() {
        return didc;
    }

    public void setDidc(int didc) {
        this.didc = didc;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    /**
     * The getter uses the "is" prefix, so bean tools see this property as hasShop.
     */
    public boolean isHasShop() {
        return hasShop;
    }

    public void setHasShop(boolean hasShop) {
        this.hasShop = hasShop;
    }
}
