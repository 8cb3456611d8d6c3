/*
 * Keeps app-wide user, location and device-id state in a Realm table of BaseData rows, and copies
 * selected values into shared preferences, shop-domain cookies, the statistics client and push
 * tags. Each getInstance call opens a new Realm. saveInfo, clearUserInfo, saveUUID and update each
 * run one transaction on the first row and then close that Realm, so an instance can serve only
 * one of those writes and must be obtained again afterwards. saveUUID creates the row when none
 * exists, and the other methods read it, so it is expected to run before them.
 */
package com.ch999.jiujibase.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.baseres.BaseAppliction;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.util.JPushUtils;
import com.ch999.statistics.Statistics;
import com.ch999.util.BaseData;
import com.ch999.util.UserData;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.ACache;

import config.PreferencesProcess;

import io.realm.Realm;
import io.realm.RealmResults;

import rx.Observable;
import rx.functions.Func1;

public class BaseInfo {

    /**
     * Opened in the constructor from the application's shared Realm configuration; every write
     * method closes it, but getInfo and checkLogin do not.
     */
    private Realm realm;

    public static final String CITYNAME = "cityname";
    public static final String CITYID = "cityid";

    public static final String LAT = "lat";
    public static final String LNG = "lng";

    public static final String PID = "pid";
    public static final String ZID = "zid";
    public static final String DID = "did";

    public static final String PNAME = "pname";
    public static final String ZNAME = "zname";
    public static final String DNAME = "dname";

    public static final String USERFACE = "userface";
    public static final String SETCITYID = "setcityid";
    public static final String SETCITYNAME = "setcityname";

    public static final String LOCATIONCITYID = "locationCityId";
    public static final String LOCATIONCITYNAME = "locationCityName";

    public static final String LASTLOCATIONCITYID = "lastloctionCityId";

    public static final String MOBILE = "mobile";
    public static final String USER_NAME = "username";

    public static final String USER_LEVEL = "user_level";

    public static final String POPUP = "POPUP";

    public static final String SIGNTICKET = "signTicket";

    public static final String HASSHOP = "hasShop";
    public static final String DEFAULT_CITYNAME = "defaultCityname";//默认城市名称
    public static final String DEFAULT_CITYID = "defaultCityid";//默认城市ID
    public static final String UUID = "UUID";

    /**
     * Used for cookies, the ACache login flags and starting the login route.
     */
    private Context context;

    /**
     * Fills the Authorization and UUID preferences from the Realm row when either one is empty,
     * and rewrites both even when only one was missing. If no row exists yet, getInfo returns null
     * and the resulting exception is caught and printed, so the preferences stay as they were.
     */
    private BaseInfo(Context context) {
        this.context = context;
        //初始化数据库
        realm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
        //检查SP是否有数据
        if (TextUtils.isEmpty(PreferencesProcess.getString("Authorization", ""))
                || TextUtils.isEmpty(PreferencesProcess.getString("UUID", ""))) {
            try {
                PreferencesProcess.putString("Authorization", getInfo().getAuthorization());
                PreferencesProcess.putString("UUID", getInfo().getUUID());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new instance, and so a new Realm, on every call; nothing is cached or shared
     * between callers.
     */
    public static BaseInfo getInstance(Context context) {
        return new BaseInfo(context);
    }

    /**
     * Copies a logged-in user's fields into the first row, sets the ACache login flags, and sets
     * the app marker, member id and sign ticket cookies. With a null userData nothing changes, but
     * the row is still written back and the Realm is closed.
     */
    public void saveInfo(final UserData userData) {
        final BaseData resultData = realm.where(BaseData.class).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (userData != null) {
                    setUseInfo(userData, resultData);
                    ACache.get(context).put("login", "true");
                    // The login_cache entry expires after 2592000 seconds (30 × 24 × 3600, or 30
                    // days); the plain login entry has no expiry.
                    ACache.get(context).put("login_cache", "true", 2592000);

                    String memberId = userData.getData();
                    com.gardevex.mylib.Tools.Tools.setCookie(context, ".mall.example", "isApp=1");
                    com.gardevex.mylib.Tools.Tools.setCookie(context, ".mall.example", "ch999MemberID=" + memberId);
                    com.gardevex.mylib.Tools.Tools.setCookie(context, ".mall.example", "signTicket=" + userData.getSignTicket());
                }
                realm.copyToRealmOrUpdate(resultData);
            }
        });
        realm.close();
    }

    /**
     * Blanks the identity, ticket, balance, face and authorization fields of the first row and
     * clears the Authorization and stored user id preferences. Mobile, integral, city, location
     * and UUID fields are left alone, so the row and the device id survive logout.
     */
    public void clearUserInfo() {
        final BaseData baseData = realm.where(BaseData.class).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                baseData.setUserId("");
                baseData.setMarked("");
                baseData.setSignTicket("");
                baseData.setUserName("");
                baseData.setUserRealName("");
                baseData.setNikeName("");
                baseData.setUserTel("");
                baseData.setUserLevel("");
                baseData.setAccountBalance("");
                baseData.setFaceUrl("");
                baseData.setAuthorization("");

                PreferencesProcess.putString("Authorization", "");
                PreferencesProcess.putString("pririlixLood", "");
                PreferencesProcess.putString("Authorization", "");
                realm.copyToRealmOrUpdate(baseData);
            }
        });
        realm.close();
    }

    /**
     * Runs inside saveInfo's transaction, so each setter writes straight to the managed row. The
     * user id and user class come from getExtra().getUserInfo(), and the profile fields and
     * authorization come from getUserinfo(). The id is also passed to Statistics and stored in
     * preferences next to the authorization.
     */
    private void setUseInfo(UserData userData, BaseData baseData) {
        baseData.setUserId(userData.getExtra().getUserInfo().getUserId());
        baseData.setMarked(userData.getMarked());
        baseData.setSignTicket(userData.getSignTicket());
        baseData.setUserName(userData.getUserinfo().getUsername());
        baseData.setUserRealName(userData.getUserinfo().getUserrealname());
        baseData.setNikeName(userData.getUserinfo().getNikename());
        baseData.setUserMobile(userData.getUserinfo().getUsermobile());
        baseData.setUserTel(userData.getUserinfo().getUsertel());
        baseData.setUserLevel(userData.getUserinfo().getUserlevel());
        baseData.setAccountBalance(userData.getUserinfo().getAccountbalance());
        baseData.setUserIntegral(userData.getUserinfo().getUsableintegral());
        baseData.setFaceUrl(userData.getUserinfo().getFace());
        baseData.setSafety(userData.getUserinfo().isSafety());
        baseData.setPopup(userData.isIsPopup());
        baseData.setAuthorization(userData.getUserinfo().getAuthorization());
        baseData.setUserClass(userData.getExtra().getUserInfo().getUserClass());
        // Serializes userData with fastjson to check for popupHint. fastjson leaves out null
        // fields by default, so the hint array is stored as JSON text only when it is present;
        // otherwise any hint stored earlier is kept.
        JSONObject object = JSON.parseObject(JSON.toJSONString(userData));
        if (object.containsKey("popupHint")) {
            baseData.setPopupHint(object.getJSONArray("popupHint").toString());
        }
        Statistics.getInstance().setUserId(userData.getExtra().getUserInfo().getUserId());
        PreferencesProcess.putString("Authorization", userData.getUserinfo().getAuthorization());
        PreferencesProcess.putString("pririlixLood", userData.getExtra().getUserInfo().getUserId());

    }

    /**
     * Makes sure a device id exists and publishes it again. With no rows, an upper-cased random
     * UUID becomes the primary key of a new BaseData row; otherwise the first row's UUID is
     * reused. In both cases the id goes to Statistics as the ukey, into the ukey and uuid cookies,
     * and into preferences under the UUI key, so repeated calls refresh these copies without
     * changing the id.
     */
    public void saveUUID() {
        final RealmResults resultData = realm.where(BaseData.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A new value is generated on every call but used only when the table is empty.
                String uuid = java.util.UUID.randomUUID().toString().toUpperCase();
                if (resultData.size() < 1) {
                    realm.copyToRealmOrUpdate(realm.createObject(BaseData.class, uuid));
                    Statistics.getInstance().setUkey(uuid);
                    //统计功能使用UUID做区分
                    com.gardevex.mylib.Tools.Tools.setCookie(context, ".mall.example", "ukey=" + uuid);
                    com.gardevex.mylib.Tools.Tools.setCookie(context, ".mall.example", "uuid=" + uuid);
                    //存到SP
                    PreferencesProcess.putString("UUI", uuid);

                } else {
                    Statistics.getInstance().setUkey(((BaseData) resultData.get(0)).getUUID());
                    com.gardevex.mylib.Tools.Tools.setCookie(context, ".mall.example", "ukey=" + ((BaseData) resultData.get(0)).getUUID());
                    com.gardevex.mylib.Tools.Tools.setCookie(context, ".mall.example", "uuid=" + ((BaseData) resultData.get(0)).getUUID());
                    PreferencesProcess.putString("UUI", ((BaseData) resultData.get(0)).getUUID());
                }
            }
        });
        realm.close();
    }


    /**
     * Returns the live managed first row, or null when there is none. It can be read only while
     * this instance's Realm is open, so read it before calling any write method.
     */
    public BaseData getInfo() {

        return realm.where(BaseData.class).findFirst();
    }

    /**
     * Emits true when the row has a non-empty user id; otherwise it opens the login screen and
     * emits false. The query runs now, but the check runs on subscription, so the Realm must still
     * be open then. At least one row is required, because the index used is size minus one.
     */
    public Observable<Boolean> checkLogin() {
        final RealmResults results = realm.where(BaseData.class).findAll();
        return Observable.just(results.size()).map(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer integer) {
                // Reads the row at index size − 1, for example index 0 when there is one row. A
                // non-empty user id passes the positive size on, which doLogin turns into true.
                if (TextUtils.isEmpty(((BaseData) results.get(integer - 1)).getUserId()))
                    return doLogin(0);
                else
                    return doLogin(integer);

            }
        });
    }

    /**
     * Only 0 means logged out: it starts the login route and returns false. Any other value, here
     * the row count, returns true.
     */
    private Boolean doLogin(Integer integer) {
        if (integer == 0) {
            new MDRouters.Builder().build(RoutersAction.ACOUNT_LOGIN).create(context).go();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Applies one key/value pair, named by the constants above, to the first row inside a
     * transaction. An unlisted key leaves the row unchanged, though it is still written back.
     * Numeric keys go through Integer.parseInt or Double.parseDouble, so a non-numeric value
     * throws inside the transaction, which cancels it.
     */
    public void update(final String key, final String value) {
        final BaseData resultData = realm.where(BaseData.class).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (key.equals(CITYNAME)) {
                    resultData.setCityName(value);
                    // The city name, not an id, is passed on as the push tag.
                    JPushUtils.getInstance().setTagsCityID(value);
                } else if (key.equals(CITYID)) {
                    // The same string is also sent to the cityid cookie, the statistics client and
                    // the City preference.
                    resultData.setCityId(Integer.parseInt(value));
                    Tools.setCookie(context, ".mall.example", "cityid=" + value);
                    Statistics.getInstance().setCityId(Integer.parseInt(value));
                    PreferencesProcess.putString("City",value);
                } else if (key.equals(LNG)) {
                    // Each coordinate update publishes the combined lat/lng using the other
                    // coordinate's stored value. Updating LNG and then LAT therefore sends the old
                    // latitude first, and the full new pair only after the second call.
                    resultData.setLng(Double.parseDouble(value));
                    //统计功能使用经纬度做区分
                    Tools.setCookie(context, ".mall.example", "longitude=" + resultData.getLngStr());
                    Statistics.getInstance().setGPS(resultData.getLatLngStr());
                } else if (key.equals(LAT)) {
                    resultData.setLat(Double.parseDouble(value));
                    //统计功能使用经纬度做区分
                    Tools.setCookie(context, ".mall.example", "latitude=" + resultData.getLatStr());
                    Statistics.getInstance().setGPS(resultData.getLatLngStr());
                } else if (key.equals(PID)) {
                    resultData.setPid(Integer.parseInt(value));
                } else if (key.equals(ZID)) {
                    resultData.setZid(Integer.parseInt(value));
                } else if (key.equals(DID)) {
                    resultData.setDid(Integer.parseInt(value));
                } else if (key.equals(PNAME)) {
                    resultData.setPname(value);
                } else if (key.equals(ZNAME)) {
                    resultData.setZname(value);
                } else if (key.equals(DNAME)) {
                    resultData.setDname(value);
                } else if (key.equals(USERFACE)) {
                    // The face URL and the user image receive the same value.
                    resultData.setFaceUrl(value);
                    resultData.setUserImg(value);
                } else if (key.equals(SETCITYID)) {
                    resultData.setSetcityid(Integer.parseInt(value));
                } else if (key.equals(SETCITYNAME)) {
                    resultData.setSetcityname(value);
                } else if (key.equals(LOCATIONCITYID)) {
                    // The value is stored as the location city id.
                    resultData.setLocationCityId(value);
                } else if (key.equals(LOCATIONCITYNAME)) {
                    resultData.setLocationCityName(value);
                } else if (key.equals(LASTLOCATIONCITYID)) {
                    resultData.setLastlocationCityId(Integer.parseInt(value));
                } else if (key.equals(MOBILE)) {
                    resultData.setUserMobile(value);
                } else if (key.equals(USER_NAME)) {
                    resultData.setUserName(value);
                } else if (key.equals(USER_LEVEL)) {
                    resultData.setUserLevel(value);
                } else if (key.equals(POPUP)) {
                    // Only the exact string "false" clears the flag; any other value, such as
                    // "False" or "0", sets it to true.
                    if (value.equals("false")) {
                        resultData.setPopup(false);
                    } else {
                        resultData.setPopup(true);
                    }
                } else if (key.equals(SIGNTICKET)) {
                    resultData.setSignTicket(value);
                } else if (key.equals(HASSHOP)) {
                    // Uses the same rule as POPUP: only the exact string "false" gives false.
                    if (value.equals("false")) {
                        resultData.setHasShop(false);
                    } else {
                        resultData.setHasShop(true);
                    }
                } else if (key.equals(DEFAULT_CITYNAME)) {
                    resultData.setDefaultCityName(value);
                } else if (key.equals(DEFAULT_CITYID)) {
                    resultData.setDefaultCityId(Integer.parseInt(value));
                }
                realm.copyToRealmOrUpdate(resultData);
            }
        });
        realm.close();
    }

}
