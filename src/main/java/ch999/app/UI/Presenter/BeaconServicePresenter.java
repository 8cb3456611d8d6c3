/*
 * Connects a beacon view to BeaconServiceControl. getBeaconInfoList fetches beacon metadata and
 * routes the result or the error message to the view. reportData combines scan values with stored
 * location and user id, the push registration id and the device id into a BeaconReportBean, then
 * posts it. Each outcome comes back through a BeaconServiceView callback.
 */
package ch999.app.UI.Presenter;

import android.content.Context;

import ch999.app.UI.Model.BeaconServiceControl;
import ch999.app.UI.Model.Bean.BeaconInfoList;

import cn.jpush.android.api.JPushInterface;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;

import okhttp3.Call;

/**
 * 描述: 蓝牙信标请求的调度类
 */
public class BeaconServicePresenter {
    private BeaconServiceControl mControl;
    private BeaconServiceView mBaseView;

    /**
     * Implemented by the screen: two callbacks for the metadata fetch and one that reports upload
     * success or failure with a message.
     */
    public interface BeaconServiceView {
        void onGetBeaconInfoSuc(BeaconInfoList beaconInfoList);

        void onGetBeaconInfoFailed(String msg);

        void reportResult(boolean isSuc, String msg);
    }

    public BeaconServicePresenter(BeaconServiceView baseView) {
        this.mBaseView = baseView;
        mControl = new BeaconServiceControl();
    }

    /**
     * 获取蓝牙信标关联的信息
     *
     * @param context
     */
    public void getBeaconInfoList(Context context) {
        BeaconServiceControl.getBeaconInfoList(context, new ResultCallback<BeaconInfoList>(context, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The message passed on is whatever the exception carries and can be null.
                mBaseView.onGetBeaconInfoFailed(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String otherMsg, int id) {
                // The cast relies on ResultCallback having deserialized the body into its type
                // parameter, BeaconInfoList.
                mBaseView.onGetBeaconInfoSuc((BeaconInfoList) result);
            }
        });
    }

    /**
     * 上报数据到服务端
     *
     * @param mContext
     * @param url
     * @param beaconUUID
     * @param major
     * @param minor
     * @param rssi
     * @param accuracy
     */
    public void reportData(Context mContext, String url, String beaconUUID, String major, String minor, int rssi, double accuracy) {
        BeaconServiceControl.BeaconReportBean bean = new BeaconServiceControl.BeaconReportBean();
        // The assignments share one try with an empty catch. If a lookup throws, for example
        // getIMEI, the fields set before it keep their values, the rest stay null or 0, and the
        // partial bean is still sent below.
        try {
            // 设置参数
            bean.major = major;
            bean.minor = minor;
            bean.rssi = rssi;
            bean.beaconUuid = beaconUUID;
            // The double is sent as text, for example 1.5 becomes "1.5".
            bean.accuracy = String.valueOf(accuracy);
            bean.lat = BaseInfo.getInstance(mContext).getInfo().getLatStr();
            bean.lng = BaseInfo.getInstance(mContext).getInfo().getLngStr();
            bean.userId = BaseInfo.getInstance(mContext).getInfo().getUserId();
            bean.registrationID = JPushInterface.getRegistrationID(mContext);
            bean.imei = Tools.getIMEI(mContext);
        } catch (Exception e) {
        }
        BeaconServiceControl.reportData(mContext, url, bean, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mBaseView.reportResult(false, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String otherMsg, int id) {
                // Success hands the view the server's msg, not the parsed data.
                mBaseView.reportResult(true, msg);
            }
        });
    }

}
