/*
 * Holds a name, a ticket string, QR and bar code image URLs, expiry and fetch times as text, and
 * an int status. All of these go through plain serializable accessors.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;

public class PhysicalData implements Serializable {

    private String Name;
    private String Ticket;
    private String QrCodeUrl;
    private String BarCodeUrl;
    /**
     * Times are plain strings, so comparing or formatting them needs parsing by the reader.
     */
    private String ExpireTime;
    private String FetchTime;
    private int Stats;

    public String getBarCodeUrl() {
        return BarCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        // Assigns the capitalized field directly; the lowercase parameter does not shadow it, so
        // no this is needed.
        BarCodeUrl = barCodeUrl;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(String expireTime) {
        ExpireTime = expireTime;
    }

    public String getFetchTime() {
        return FetchTime;
    }

    public void setFetchTime(String fetchTime) {
        FetchTime = fetchTime;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getQrCodeUrl() {
        return QrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        QrCodeUrl = qrCodeUrl;
    }

    public int getStats() {
        return Stats;
    }

    public void setStats(int stats) {
        Stats = stats;
    }

    public String getTicket() {
        return Ticket;
    }

    public void setTicket(String ticket) {
        Ticket = ticket;
    }
}
