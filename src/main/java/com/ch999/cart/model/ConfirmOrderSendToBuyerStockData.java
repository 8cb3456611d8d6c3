/*
 * Holds a stock and pickup answer for order confirmation and turns its kc_str text into a
 * key-to-status map. Calling setKc_str stores the text and at once reparses it into
 * productStockInfo, so the map matches the last value set that way. A mapper that writes the
 * kc_str field directly skips this parse and leaves the map as it was.
 */
package com.ch999.cart.model;

import java.util.HashMap;
import java.util.Map;

public class ConfirmOrderSendToBuyerStockData {

    /**
     * data_json : {"id":"0","xname":"上海自提","ytime":"","kind":"","ydtime":"","xdtime":""}
     * id : 0
     * xname : 上海自提
     * zbtext : 账面库存
     * kctext : 库存状态
     * logtext : 物流
     * kc_str : {"nxl":"有货","sh":"有货","bj":"有货","hz":"有货","js":"缺货"}
     */

    private String data_json;
    private String shop_time;
    private String yujiTip;
    private String spilitTip;//拼单提示
    private String nospilitTip;//不拼单提示
    private int stats;

    public String getSpilitTip() {
        return spilitTip;
    }

    public void setSpilitTip(String spilitTip) {
        this.spilitTip = spilitTip;
    }

    public String getNospilitTip() {
        return nospilitTip;
    }

    public void setNospilitTip(String nospilitTip) {
        this.nospilitTip = nospilitTip;
    }

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * area :
     * kind : 1
     * ytime :
     * xdtime :
     * ydtime :
     */

    private String area;
    private int kind;
    private String ytime;
    private String xdtime;
    private String ydtime;
    private String kc_str;
    /**
     * Created once and reused: each parse clears and refills this same instance, so a reference
     * returned by getProductStockInfo sees later updates.
     */
    private Map<String, String> productStockInfo = new HashMap<>();

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getYtime() {
        return ytime;
    }

    public void setYtime(String ytime) {
        this.ytime = ytime;
    }

    public String getXdtime() {
        return xdtime;
    }

    public void setXdtime(String xdtime) {
        this.xdtime = xdtime;
    }

    public String getYdtime() {
        return ydtime;
    }

    public void setYdtime(String ydtime) {
        this.ydtime = ydtime;
    }

    public String getKc_str() {
        return kc_str;
    }

    public void setKc_str(String kc_str) {
        this.kc_str = kc_str;
        // The parse runs after the assignment, so kc_str ends up holding its stripped form rather
        // than the text passed in.
        parseProductStockToMap();
    }


    public String getData_json() {
        return data_json;
    }

    public void setData_json(String data_json) {
        this.data_json = data_json;
    }

    public String getShop_time() {
        return shop_time;
    }

    public void setShop_time(String shop_time) {
        this.shop_time = shop_time;
    }

    public String getYujiTip() {
        return yujiTip;
    }

    public void setYujiTip(String yujiTip) {
        this.yujiTip = yujiTip;
    }

    public Map<String, String> getProductStockInfo() {
        return productStockInfo;
    }

    /**
     * Removes every brace and double quote, writes that text back to kc_str, splits it on commas,
     * then splits each piece on colons and keeps parts 0 and 1 as key and value; for example
     * {"nxl":"有货","js":"缺货"} yields nxl→有货 and js→缺货. Pieces without a colon are dropped, a later
     * duplicate key overwrites an earlier one, and a value containing a colon keeps only the text
     * before it.
     */
    public void parseProductStockToMap() {
        productStockInfo.clear();
        kc_str = kc_str.replaceAll("\\{", "");
        kc_str = kc_str.replaceAll("\\}", "");
        kc_str = kc_str.replaceAll("\"", "");
        String[] tempInfo = kc_str.split(",");
        for (int i = 0; i < tempInfo.length; i++) {
            String[] indexInfo = tempInfo[i].split(":");
            if (indexInfo.length >= 2) {
                productStockInfo.put(indexInfo[0], indexInfo[1]);
            }
        }
    }
}
