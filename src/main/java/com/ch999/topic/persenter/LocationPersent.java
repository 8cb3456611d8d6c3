/*
 * Turns coordinates into location results for a TopicLocatInterface listener. getLocation is the
 * deprecated area-id lookup and stores its TopicAreaIdData in areaIdData. getLocationCity asks
 * PririlixBaseControl for a LocationCity. On success it hands that to the listener first, then
 * stores converted coordinates in BaseInfo. Both paths send request errors to fail with the
 * exception message.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.TopicAreaIdData;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.utils.Gps;
import com.gardevex.mylib.utils.PositionUtil;

import okhttp3.Call;

public class LocationPersent {

    TopicLocatInterface anInterface;
    TopicControl control =new TopicControl();
    /**
     * Keeps the last result from getLocation; getLocationCity never writes it.
     */
    TopicAreaIdData areaIdData;

    PririlixBaseControl pririlixBaseControl =new PririlixBaseControl();

    public LocationPersent(TopicLocatInterface anInterface) {
        this.anInterface = anInterface;
    }

    @Deprecated
    public void getLocation(final Context context, String latt, String lngg){
        control.getAreaId(context, latt, lngg, new ResultCallback<TopicAreaIdData>(context,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                anInterface.fail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                areaIdData=(TopicAreaIdData) result;
                anInterface.succs(areaIdData);
            }
        });
    }

    /**
     * The coordinates are final because the success callback passes them on to UpDataRealm after
     * the listener has been told.
     */
    public void getLocationCity(final Context context, final String latt, final String lngg){
        pririlixBaseControl.getLoctionCity(context, latt, lngg, new ResultCallback<LocationCity>(context,new JsonGenericsSerializator()){
            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                LocationCity locationCity = (LocationCity) result;
                anInterface.succs(locationCity);
                UpDataRealm(context,latt,lngg);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                anInterface.fail(e.getMessage());
            }
        });
    }

    /**
     * Parses both strings as doubles and converts them with PositionUtil.gcj_To_Gps84. It then
     * writes the Gps getWgLat and getWgLon values into BaseInfo as the "lat" and "lng" strings,
     * for example 25.04 becomes "25.04". A string that is not a number, such as "abc", throws
     * NumberFormatException, which is printed. In that case neither key is updated.
     */
    private void UpDataRealm(Context context, String latt, String lngg) {
        Gps gps =null;
        try {
            gps = PositionUtil.gcj_To_Gps84(Double.parseDouble(latt), Double.parseDouble(lngg));
            BaseInfo.getInstance(context).update("lat",gps.getWgLat()+"");
            BaseInfo.getInstance(context).update("lng",gps.getWgLon()+"");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


}
