/*
 * Static accessors that read user, session and location values from the BaseInfo singleton for a
 * given Context. Each call looks the instance up again, so results reflect whatever BaseInfo holds
 * at that moment rather than a cached copy.
 */
package com.ch999.cart.model;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.gardevex.mylib.utils.Gps;

public class DependData {

    public static int getCityId(Context context) {
        return BaseInfo.getInstance(context).getInfo().getCityId();
    }

    public static int getCountyId(Context context) {
        return BaseInfo.getInstance(context).getInfo().getCityId();
    }

    public static String getCountyName(Context context) {
        return BaseInfo.getInstance(context).getInfo().getCityName();
    }

    public static String getUkey(Context context) {
        return BaseInfo.getInstance(context).getInfo().getUUID();
    }

    public static String getUserId(Context context) {
        return BaseInfo.getInstance(context).getInfo().getUserId();
    }

    public static String getSignTicket(Context context) {
        return (BaseInfo.getInstance(context).getInfo().getSignTicket());
    }

    public static String getUserName(Context context)
    {
        return BaseInfo.getInstance(context).getInfo().getUserName();
    }
    public static String getUserPassword(Context context)
    {
        return (BaseInfo.getInstance(context).getInfo().getMarked());
    }
    public static Gps getGPS(Context context) {
        // Looks BaseInfo up twice and passes longitude first, then latitude, to the Gps
        // constructor; swapping the two would misplace the point.
        return (new Gps(BaseInfo.getInstance(context).getInfo().getLng(), BaseInfo.getInstance(context).getInfo().getLat()));
    }

}
