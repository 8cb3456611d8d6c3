// Stand-in for the AMap location SDK options (com.amap.api.location.AMapLocationClientOption): the
// stand-in client has one fixed position, so the mode is taken and dropped.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        // The mode is dropped here, unlike the AMap SDK, where it sets how the client locates.
        return this;
    }
}
