/*
 * Links an appointment-confirmation screen to three backend calls: the city's store list, the
 * user's saved addresses, and submitting a product appointment. Each method starts one
 * asynchronous request and forwards the outcome to the AppointmentStateView given at construction.
 * The presenter holds no other state besides its view and two control objects. The store and
 * address calls route cached results to the same success methods as network results, so if both
 * arrive the view is notified once for each.
 */
package com.ch999.cart.presenter;

import android.content.Context;

import com.ch999.cart.request.CartOrderControl;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class AppointmentConfimPresenter {
    private CartOrderControl mCartOrderControl;
    private Context mContext;
    private AppointmentStateView mAppointmentStateView;
    private PririlixBaseControl mBaseControl;

    public AppointmentConfimPresenter(Context context, AppointmentStateView mAppointmentStateView){
        mContext = context;
        this.mAppointmentStateView = mAppointmentStateView;
        mCartOrderControl = new CartOrderControl(context);
        mBaseControl = new PririlixBaseControl();
    }
    
    public void getStoreList(String cityId){
        // The two empty strings fill the shop and address slots that other callers of
        // cityAndNearStore fill with real ids.
        mBaseControl.cityAndNearStore(mContext, cityId, "", "", new ResultCallback<StoryInfoEntity>(mContext,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // e.getMessage() may be null; it is passed to the view unchanged.
                mAppointmentStateView.getStoreFailed(e.getMessage());
            }

            @Override
            public void onSucc(Object obj, String msg, String response, int id) {
                mAppointmentStateView.getStoreSuccess((StoryInfoEntity) obj);
            }
            
            @Override
            public void onCache(Object obj,String msg, int id) {
                mAppointmentStateView.getStoreSuccess((StoryInfoEntity) obj);
            }
        });
    }
    
    public void getReceiveAddress(){
        mBaseControl.getAddress(mContext, new ResultCallback<List<AddressBean>>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mAppointmentStateView.getReceiveAddrFailed(e.getMessage());
            }

            @Override
            public void onSucc(Object obj, String resultMsg, String response, int id) {
                // false marks a fresh network result, while the cache path below passes true, so
                // the view can tell the two apart.
                mAppointmentStateView.getReceiveAddrSuccess((List<AddressBean>) obj,false);
            }

            @Override
            public void onCache(Object obj,String msg, int id) {
                mAppointmentStateView.getReceiveAddrSuccess((List<AddressBean>) obj,true);
            }
        });
    }
    
    public void commitAppointment(String ppid, int arriveTime, String tel){
        mCartOrderControl.productAppointment(ppid, arriveTime,tel, new ResultCallback<String>(mContext,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The failure flag is paired with the exception message, which may be null.
                mAppointmentStateView.getAppointmentResult(false, e.getMessage());
            }

            @Override
            public void onSucc(Object obj, String msg, String response, int id) {
                // On success the raw response body, not the parsed obj, becomes the message shown
                // to the view.
                mAppointmentStateView.getAppointmentResult(true, response);
            }
        });
    }

    /**
     * Every request method reports through exactly one success or failure method here; the address
     * success also carries the from-cache flag.
     */
    public interface AppointmentStateView{
        void getStoreSuccess(StoryInfoEntity storyInfoEntity);
        void getStoreFailed(String msg);
        void getReceiveAddrSuccess(List<AddressBean> addressBeans,boolean fromcache);
        void getReceiveAddrFailed(String msg);
        void getAppointmentResult(boolean result, String msg);
    }


}
