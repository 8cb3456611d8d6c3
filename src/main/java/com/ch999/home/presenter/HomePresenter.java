/*
 * Routes home-screen network requests made through HomeControl and PririlixBaseControl back to the
 * IHomeView. Each public method starts one request, and its callback reports the result through
 * iView. The generic onSucc and onFail calls are tagged with one of the integer request codes so
 * the view can tell responses apart. Guess-and-recommend results are cached in static fields that
 * every presenter instance shares, and a static flag controls whether a new request is made or the
 * cache is replayed. Some success handlers also post bus events or copy user data into caches and
 * preferences.
 */
package com.ch999.home.presenter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.home.iface.NoRulelessResultCallback;
import com.ch999.home.model.HomeControl;
import com.ch999.home.model.bean.BargainResultBean;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.view.baseview.IHomeView;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.google.gson.Gson;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ACache;

import config.PreferencesProcess;

import okhttp3.Call;

public class HomePresenter {

    /**
     * Request codes passed as the first argument of iView.onSucc and iView.onFail, so one pair of
     * view callbacks can tell which request answered.
     */
    public static final int STYLE_LIST = 0;
    public static final int GUESS_AND_RECOMMEND = 1;
    public static final int NOTIFY_ME = 2;
    public static final int DISAPPOINT_ME = 3;
    public static final int GET_USER_INFO = 4;
    public static final int POST_IMEI = 5;
    public static final int GET_AREAID = 6;
    public static final int STYLE_LIST_RECOMMADN = 7;



    /**
     * Static, so it is shared by every presenter. The first successful guess-and-recommend
     * response sets it to false, after which calls replay mSpecialEnjoyData unless they pass
     * ignore.
     */
    public static boolean canRequestSpecial = true;
    /**
     * Per-instance in-flight guard. It is set before the guess-and-recommend request starts and
     * cleared in both callbacks, so a second call made while a request is pending is dropped.
     */
    public boolean isRequestingSpecial = false;
    /**
     * Payload of the last successful guess-and-recommend response, kept statically so a later
     * presenter can replay it without a request.
     */
    private static Object mSpecialEnjoyData;
    private Context context;

    private IHomeView iView;
    private HomeControl mControl;
    PririlixBaseControl pririlixBaseControl;


    public HomePresenter(Context context, IHomeView iView) {
        this.context = context;
        this.iView = iView;
        mControl = new HomeControl(context);
        pririlixBaseControl = new PririlixBaseControl();
    }


    /**
     * Inside the callbacks, id is the callback's own id and shadows this method's id parameter.
     * The view's boolean is true only when that callback id equals 1.
     */
    public void getHomeStyleList(int id, String params, boolean isAll, int page) {
        mControl.getHomeStyleList(id, params, isAll, page, new NoRulelessResultCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                iView.onFail(STYLE_LIST, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String userMsg, int id) {
                iView.onSucc(STYLE_LIST, id == 1, o);
            }

        });
    }
    public void getHomeFloorRecommand() {
        mControl.getHomeFloorRecommand(new NoRulelessResultCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                iView.onFail(STYLE_LIST_RECOMMADN, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String userMsg, int id) {
                iView.onSucc(STYLE_LIST_RECOMMADN, false, o);
            }

        });
    }

    /**
     * A request is made when canRequestSpecial is true or ignore is true, unless one is already
     * pending. For example, a first call sends the request, and success clears canRequestSpecial.
     * A second call with ignore false then hands the cached object to the view with the flag true.
     */
    public void getGuessAndRecommend(boolean ignore) {
        if (canRequestSpecial || ignore) {
            if (isRequestingSpecial) {
                return;
            }
            isRequestingSpecial = true;
            mControl.getGuessAndRecommend(new NoRulelessResultCallback<String>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    isRequestingSpecial=false;
                    iView.onFail(GUESS_AND_RECOMMEND, e.getLocalizedMessage());
                }

                @Override
                public void onSucc(Object o, String msg, String userMsg, int id) {
                    canRequestSpecial = false;
                    isRequestingSpecial=false;
                    mSpecialEnjoyData = o;
                    iView.onSucc(GUESS_AND_RECOMMEND, false, o);
                }
            });
        } else {
            // With no cached data yet, this branch makes no view callback at all.
            if (mSpecialEnjoyData != null) {
                iView.onSucc(GUESS_AND_RECOMMEND, true, mSpecialEnjoyData);
            }
        }
    }


    /**
     * On success the view gets the server's userMsg, and then a BusEvent carrying qid with action
     * 10079 is posted on the shared bus.
     */
    public void notifyMe(final String qid) {
        mControl.notifyMe(qid, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                iView.onFail(NOTIFY_ME, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String userMsg, int id) {
                iView.onSucc(NOTIFY_ME, false, userMsg);
                BusEvent busEvent = new BusEvent();
                busEvent.setObject(qid);
                busEvent.setAction(10079);
                BusProvider.getInstance().post(busEvent);
            }
        });
    }


    /**
     * Mirrors notifyMe, but reports under DISAPPOINT_ME and posts action 10080 with the qid.
     */
    public void cancelRemind(final String qid) {
        mControl.cancelRemind(qid, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                iView.onFail(DISAPPOINT_ME, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String userMsg, int id) {
                iView.onSucc(DISAPPOINT_ME, false, userMsg);
                BusEvent busEvent = new BusEvent();
                busEvent.setObject(qid);
                busEvent.setAction(10080);
                BusProvider.getInstance().post(busEvent);
            }
        });
    }


    /**
     * The view gets exactly one checkBargainSucc or checkBargainFail per response. If the status
     * is true, success keeps oldLink and adds a dialog only when its title is non-empty. If the
     * status is false, success uses the server's link when that is non-empty, and otherwise fails
     * with the server's userMsg.
     */
    public void checkBargain(int productId, String oldLink) {
        mControl.checkBargain(productId, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                iView.checkBargainFail( e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String userMsg, int id) {
                // The raw msg is read as JSON for its userMsg and dialog fields, while o is parsed
                // separately as the bargain result.
                JSONObject responseObj = JSON.parseObject(msg);
                String userInfo = responseObj.getString("userMsg");
                try {
                    BargainResultBean bargainResultBean = new Gson().fromJson((String) o, BargainResultBean.class);
                    if (bargainResultBean.isStatus()) {
                        DialogBean dialogBean = new Gson().fromJson(responseObj.getString("dialog"), DialogBean.class);
                        if (dialogBean != null && !Tools.isEmpty(dialogBean.getTitle())) {
                            iView.checkBargainSucc( dialogBean, oldLink);
                        } else {
                            iView.checkBargainSucc( null, oldLink);
                        }
                    } else {
                        if (!Tools.isEmpty(bargainResultBean.getLink())) {
                            iView.checkBargainSucc( null, bargainResultBean.getLink());
                        } else {
                            iView.checkBargainFail( userInfo);
                        }
                    }
                } catch (Exception e) {
                    iView.checkBargainFail( userInfo);
                }
            }
        });
    }

    /**
     * The parsed user data goes to the view first and is then copied into ACache,
     * PreferencesProcess, BaseInfo and SharePreferenceManager. A failed request leaves the view
     * and all stored values untouched.
     */
    public void getUserInfo(){
        pririlixBaseControl.getUserInfo(context, new ResultCallback<BaseUserInfoData>
                (context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object o, String msg, String userMsg, int id) {
                iView.onSucc(GET_USER_INFO, false, o);
                BaseUserInfoData userInfoData = (BaseUserInfoData) o;
                ACache.get(context).put("userlevel",String.valueOf(userInfoData.getLevel()));
                ACache.get(context).put("servicephone", userInfoData.getFreePhone());
                PreferencesProcess.putBoolean("key_addr_switch",userInfoData.getAddressSwitch());
                // The stored mobile is only replaced by a non-empty value, so a blank one from the
                // server keeps the previous number.
                if (userInfoData != null && !Tools.isEmpty(userInfoData.getMobile())) {
                    BaseInfo.getInstance(context).update("mobile", userInfoData.getMobile());
                }
                BaseInfo.getInstance(context).update("user_level", String.valueOf(userInfoData.getLevel()));
                BaseInfo.getInstance(context).update("username",userInfoData.getUserName());

                BaseInfo.getInstance(context).update("userface",userInfoData.getAvatar());
                PreferencesProcess.putInt("msgCount", userInfoData.getUnreadCount());
                // The welcome info is shown only when the user is not already consulting customer
                // service.
                SharePreferenceManager.setShowWelcomeInfo(!userInfoData.isConsultingCustomerService());
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Unlike the other handlers, success passes the raw msg string to the view rather than the
     * parsed object.
     */
    public void postIMEI(final Activity activity){
        mControl.postIMEI(activity, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                iView.onFail(POST_IMEI, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String userMsg, int id) {
                iView.onSucc(POST_IMEI, false, msg);
            }
        });
    }

    /**
     * The coordinates are sent as strings built by concatenation, so 22.5 becomes "22.5". isFake
     * is passed to the view unchanged.
     */
    public void getAreaId(double lat, double lng, boolean isFake){
        pririlixBaseControl.getLoctionCity(context, "" + lat, "" + lng, new ResultCallback<LocationCity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object o, String msg, String userMsg, int id) {
                LocationCity city  = (LocationCity) o;
                // When an area is present, the request's own coordinates are written into it so
                // the view sees the location that was queried. If the area is null, the city is
                // forwarded as received.
                if(city.getArea()!=null){
                    city.getArea().setLat(""+lat);
                    city.getArea().setLng(""+lng);
                }
                iView.onSuccGetCityInfo(city, isFake);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure is reported twice: once through the generic GET_AREAID code and once
                // through the city-specific callback.
                iView.onFail(GET_AREAID, e.getLocalizedMessage());
                iView.onFailedGetCityInfo();
            }
        });
    }

    public void checkRecycleProduct(String skuId, String qid) {
        // The response is deserialized straight into the trade-in bean, and onSucc casts o back to
        // that type for the view.
        mControl.checkRecycleProduct(skuId, qid, new ResultCallback<RecycleFloorBean.RankVOBean.TradeInBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                iView.checkRecycleFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String userMsg, int id) {
                iView.checkRecycleSucc((RecycleFloorBean.RankVOBean.TradeInBean)o);
            }
        });
    }

}
