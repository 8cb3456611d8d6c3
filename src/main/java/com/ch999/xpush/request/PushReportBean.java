/*
 * Plain holder for one push registration report: the caller fills each field with a setter, and
 * the whole object is sent as JSON. No field is checked or defaulted here, so any value left unset
 * stays null.
 */
package com.ch999.xpush.request;

/**
 * One push channel registration of this device, as reported to the push server (sent as JSON).
 */
public class PushReportBean {
    private String pushChannel;
    private String deviceToken;
    private String deviceModel;
    private String alias;
    private String tag;
    private String bundleId;
    private String refId;
    private String saasTenant;

    public String getPushChannel() {
        return pushChannel;
    }

    public void setPushChannel(String pushChannel) {
        this.pushChannel = pushChannel;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setSaasTenant(String saasTenant) {
        this.saasTenant = saasTenant;
    }
}
