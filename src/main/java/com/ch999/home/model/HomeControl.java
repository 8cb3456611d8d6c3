/*
 * Fetches the shop home page data over HTTP and turns the JSON replies into typed beans for the
 * home screen. The floor list goes through getHomeStyleList. For page 1 it first replays a cached
 * raw reply, then requests the network, stores the fresh reply in RxCache under the same key, and
 * parses it. Both parses run in parseHomeStyleListJson on an IO thread and deliver a HashMap keyed
 * by the string constants below on the main thread. The guess and recommend floors follow the same
 * fetch-then-parse-in-background path without caching, and the remaining methods send single
 * requests whose reply goes straight to the caller's callback.
 */
package com.ch999.home.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ch999.home.iface.NoRulelessResultCallback;
import com.ch999.home.model.bean.AreaIdData;
import com.ch999.home.model.bean.BgHomeModelBean;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.DropDownFloatBean;
import com.ch999.home.model.bean.HoldayCountBean;
import com.ch999.home.model.bean.HomeCommentsBean;
import com.ch999.home.model.bean.HomeLabelBean;
import com.ch999.home.model.bean.HomeMyModeNewBean;
import com.ch999.home.model.bean.HomeMyModelRepairBean;
import com.ch999.home.model.bean.HomeOptimizeBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.HomeTopFloatBean;
import com.ch999.home.model.bean.MyBargainModelBean;
import com.ch999.home.model.bean.OrderContent;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.model.bean.RecyclerMobileBean;
import com.ch999.home.model.bean.TabbarBean;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.RxTools.cache.CacheEntity;
import com.gardevex.mylib.RxTools.cache.RxCache;
import com.gardevex.mylib.Tools.Tools;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeControl {

    /**
     * Used as the tag of every request, as the RxCache context and as the context passed to the
     * bean factories.
     */
    private Context mContext;
    /**
     * Holds the in-flight home-floor parse. parseHomeStyleListJson unsubscribes it before starting
     * another, and onNext clears it once a result is delivered.
     */
    private Subscription mSubscription;

    /**
     * Keys of the HashMap handed to the callback by parseHomeStyleListJson. Several of them, such
     * as TOP_FLOAT, SHAKE_AD_FLOAT and FLOOR_SEARCHAD, are also the JSON field names read from the
     * reply.
     */
    public static final String HOME_STYLE_LIST = "home_style_list";
    public static final String TABBAR_LIST = "tabbars";
    public static final String LABEL_LIST = "labels";

    /**
     * Keys used both to read the specialEnjoy reply and to store its parsed parts in the map
     * passed to the callback.
     */
    public static final String GUESS = "guess";
    public static final String RECOMMEND = "recommend";
    public static final String OPTIMIZE = "optimize";
    public static final String ORDERCONTENT = "orderContent";
    public static final String MYMODEL = "myModel";
    public static final String MYMODEL_REPAIR = "repairFault";
    public static final String HOLIDAY = "holiday";
    public static final String MY_MODELNEW = "myModelNew";
    public static final String MY_BARGAIN_MODEL = "myBargainModel";

    /**
     * Callers look values up by these constants rather than by their text. The entry under
     * CURRENT_PAGE carries the container's currentPage number, and the entry under TOTAL_PAGE
     * carries its totalPage number.
     */
    public static final String CURRENT_PAGE = "totalPage";
    public static final String TOTAL_PAGE = "currentPage";
    public static final String FLOAT_ADV = "float";
    public static final String POPUP_ADV = "popup_adv";
    public static final String TOP_FLOAT = "topFloat";

    public static final String BG_IMG_HOME = "topicFloat";

    /**
     * FLOOR_COMMENTS and FLOOR_RECYCLE, together with FLOOR_RECYCLE_TRADEIN and
     * FLOOR_RECYCLE_TLIST inside it, are read with throwing getters. A reply lacking them yields
     * no result at all.
     */
    public static final String FLOOR_COMMENTS = "comments";
    public static final String FLOOR_EXTRA = "extra";
    public static final String FLOOR_RECYCLE = "huishouFloorVO";
    public static final String FLOOR_RECYCLE_TRADEIN = "rankVO";
    public static final String FLOOR_RECYCLE_TLIST = "recycleVO";
    public static final String FLOOR_DROPDOWN = "dropDownFloat";
    public static final String FLOOR_REPAIR = "repairFloorVO";
    public static final String SHAKE_AD_FLOAT = "shakeAdFloat";
    public static final String FLOOR_SEARCHAD = "searchAd";

    public HomeControl(Context context){
        this.mContext = context;
    }

    /**
     * Base of every endpoint here except getAreaId, which uses an absolute URL.
     */
    private static final String HOST_URL = "https://m.shop.example/web/api/";

    /**
     * Loads one page of home floors. On page 1 the cached reply is parsed first, so the callback
     * can fire twice: once with type 1 from the cache, then with type 0 from the network. Every
     * successful network reply, for any page, overwrites the cache entry for its key, though only
     * page 1 ever reads the cache. Network errors pass straight through, while parse failures
     * produce no callback.
     */
    public void getHomeStyleList(int cityId, String labels,boolean getPopAdv, int page, NoRulelessResultCallback<String> callback){
        if (page == 1) {
            String cacheKey = getHomeStyleCacheKey(HOST_URL + "floors/v2", cityId, labels, page);
            getHomeStyleByCache(cacheKey, callback);
        }
        getHomeStyleByInternet(HOST_URL + "floors/v2", cityId, labels, getPopAdv, page, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, id);
            }

            @Override
            public void onSucc(Object tag, String message, String info, int type) {
                RxCache rxCache = RxCache.get(mContext);
                // Stores the raw reply string rather than the parsed map, so a later cache read
                // goes through the same parser. The key leaves out the popup timestamp, so it
                // matches the page-1 lookup.
                rxCache.put(getHomeStyleCacheKey(HOST_URL + "floors/v2", cityId, labels, page), tag);
                parseHomeStyleListJson(false,(String) tag, callback);
            }
        });
    }

    /**
     * Example: the floors/v2 URL with cityId 530, labels "x" and page 1 gives that URL followed by
     * ?cityId=530&label=x&page=1. labels is appended as it is, so a null becomes the text null.
     */
    private String getHomeStyleCacheKey(String url, int cityId, String labels, int page){
        return url + "?cityId=" + cityId + "&label=" + labels + "&page=" + page;
    }

    /**
     * A missing or empty entry is ignored, which leaves only the network result to reach the
     * callback.
     */
    private void getHomeStyleByCache(String cacheKey, NoRulelessResultCallback<String> callback){
        RxCache rxCache = RxCache.get(mContext);

        CacheEntity cacheEntity = rxCache.getCache(cacheKey);
        if(cacheEntity!=null&&!TextUtils.isEmpty(cacheEntity.getValue())){
            parseHomeStyleListJson(true,cacheEntity.getValue(), callback);
        }
    }

    private void getHomeStyleByInternet(String url, int cityId, String labels, boolean getPopAdv,int page, ResultCallback<String> callback){
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId + "");
        params.put("label", labels);
        params.put("page", page + "");
        // The millisecond timestamp makes each popup-requesting URL distinct; it is not part of
        // the cache key.
        if (getPopAdv) {
            params.put("t", new Date().getTime() + "");
        }

        new OkHttpUtils().get().url(url).params(params).tag(mContext).build().execute(callback);
    }

    /**
     * Fetches the recommend floors and passes the list of HomeStyleBean built from the floors
     * array to the callback. If parsing throws, the exception is swallowed and the callback is not
     * called.
     */
    public void getHomeFloorRecommand(NoRulelessResultCallback<String> callback){
        new OkHttpUtils().get().url(HOST_URL + "floors/recommend/v1").tag(mContext)
                .build().execute(new ResultCallback<String>(mContext,new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object tag, String message, String info, int type) {
                try {
                    JSONObject jsonObject = new JSONObject((String) tag);
                    JSONArray floors = jsonObject.optJSONArray("floors");
                    List<HomeStyleBean> listData = HomeStyleBean.getBeans(mContext, floors);
                    callback.onSucc(listData, message, info, type);
                }catch (Exception e){

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, id);
            }
        });
    }

    /**
     * Parses a floors/v2 reply on an IO thread into a map of beans and delivers it on the main
     * thread. A still-running earlier parse is unsubscribed first. So if the network reply arrives
     * while the cached one is still parsing, only the network result reaches the callback.
     */
    private void parseHomeStyleListJson(final boolean isCache, final String json, final NoRulelessResultCallback<String> callback){
        if(mSubscription!=null&&!mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
            mSubscription = null;
        }

        mSubscription = Observable.create(new Observable.OnSubscribe<HashMap<String, Object>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, Object>> subscriber) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject container = jsonObject.optJSONObject("container");
                    List<HomeLabelBean> listLabels = HomeLabelBean.getList(jsonObject.optJSONArray("label"));
                    List<TabbarBean> listChannels = TabbarBean.getList(jsonObject.optJSONArray("tabBar"));
                    //第一层，获取容器列表
                    List<HomeStyleBean> listData = HomeStyleBean.getBeans(mContext, container.optJSONArray("floor"));
                    // For each floor whose id equals the fixed id, a countdown entry with an empty
                    // content array is built and inserted at index i + 1 of listData.
                    if(container.optJSONArray("floor")!=null&&container.optJSONArray("floor").length()>0){
                        for (int i = 0; i < container.optJSONArray("floor").length(); i++){
                            if(container.optJSONArray("floor").optJSONObject(i).optString("id").equals("961490257500565505")){
                                JSONObject timerObject = new JSONObject();
                                timerObject.put("id", "");
                                timerObject.put("type", 1119);
                                timerObject.put("title", "倒计时");
                                timerObject.put("floorStyleId", "0");
                                timerObject.put("hasInterval", false);
                                timerObject.put("level", "0,1,2,3,-1,5,6");
                                JSONArray contentArr = new JSONArray();
                                timerObject.put("content", contentArr);
                                listData.add(i + 1, HomeStyleBean.getBean(mContext, timerObject));  //插入计时器
                            }
                        }
                    }

                    HashMap<String, Object> map = new HashMap<>();
                    map.put(LABEL_LIST, listLabels);
                    map.put(TABBAR_LIST, listChannels);
                    map.put(HOME_STYLE_LIST, listData);
                    map.put(CURRENT_PAGE, container.optInt("currentPage"));
                    map.put(TOTAL_PAGE, container.optInt("totalPage"));

                    // The float entry is always put, even when the reply has no float object.
                    map.put(FLOAT_ADV, new CommonProductBean(jsonObject.optJSONObject("float")));

                    if (jsonObject.has(TOP_FLOAT)) {
                        map.put(TOP_FLOAT, new HomeTopFloatBean(jsonObject.optJSONObject(TOP_FLOAT)));
                    }

                    if (jsonObject.has(SHAKE_AD_FLOAT)) {
                        map.put(SHAKE_AD_FLOAT, new HomeTopFloatBean(jsonObject.optJSONObject(SHAKE_AD_FLOAT)));
                    }

                    // getString throws when comments is missing, and that aborts the whole parse
                    // through the JSONException catch.
                    HomeCommentsBean floorComments = HomeCommentsBean.getBean(jsonObject.getString(FLOOR_COMMENTS));
                    if(floorComments!=null){
                        map.put(FLOOR_COMMENTS, floorComments);
                    }

                    JSONObject floorExtra = null;
                    boolean showCouponFloor = false;
                    // showCouponFloor stays false unless extra exists and is non-empty. In that
                    // case getBoolean needs the flag to be present, or the parse aborts.
                    if (jsonObject.has(FLOOR_EXTRA)&&(floorExtra = jsonObject.getJSONObject(FLOOR_EXTRA))!=null&&floorExtra.length()>0) {
                        showCouponFloor = floorExtra.getBoolean("showCouponFloor");
                    }

                    // getJSONObject throws when huishouFloorVO is absent. Once that object is
                    // non-empty, rankVO and recycleVO inside it are required in the same way.
                    JSONObject floorRecycle = jsonObject.getJSONObject(FLOOR_RECYCLE);
                    if(floorRecycle!=null&&floorRecycle.length()>0){
                        map.put(FLOOR_RECYCLE, floorRecycle);
                        //以旧换新
                        JSONObject floorRecycleTradeIn = floorRecycle.getJSONObject(FLOOR_RECYCLE_TRADEIN);

                        if(floorRecycleTradeIn!=null&&floorRecycleTradeIn.length()>0){
                            RecycleFloorBean.RankVOBean rankVOBean = RecycleFloorBean.getFloorRecycleTradeIn(floorRecycleTradeIn);
                            if(rankVOBean!=null){
                                map.put(FLOOR_RECYCLE_TRADEIN, rankVOBean);
                            }
                        }
                        //热门回收机型列表
                        JSONObject floorRecycleList = floorRecycle.getJSONObject(FLOOR_RECYCLE_TLIST);
                        if(floorRecycleList!=null&&floorRecycleList.length()>0){
                            RecycleFloorBean.RecycleVOBean recycleVOBean = RecycleFloorBean.getFloorRecycleList(floorRecycleList);
                            if(recycleVOBean!=null){
                                map.put(FLOOR_RECYCLE_TLIST, recycleVOBean);
                            }
                        }
                    }

                    //我的机型
                    for (HomeStyleBean bean : listData) {
                        // Only the first floor of either my-model style is handled. If its
                        // floorStyleId is 1 or 2, the coupon flag is set on the first bean of its
                        // list only, because the inner loop breaks after one item. The bean's
                        // object is assumed to be a List of HomeMyModeNewBean.
                        if(bean.style == HomeStyleBean.MY_MODEL_NEW||bean.style == HomeStyleBean.STYLE_HOME_MYMODEL){
                            List<HomeMyModeNewBean> homeMyModeNewBeanList = (List<HomeMyModeNewBean>) bean.object;
                            for (HomeMyModeNewBean beannew : homeMyModeNewBeanList) {
                                    if(bean.floorStyleId.equals("1") || bean.floorStyleId.equals("2")){
                                        beannew.setShowCouponFloor(showCouponFloor);
                                        break;
                                    }
                            }
                            break;
                        }
                    }

                    // Popup data comes only from network replies. A cached parse gets a bean built
                    // from an empty object, so a cache replay carries no popup data.
                    if(!isCache){
                        map.put(POPUP_ADV,new CommonProductBean(jsonObject.optJSONObject("popUp")));
                    }else{
                        map.put(POPUP_ADV,new CommonProductBean(new JSONObject()));
                    }

                    if (jsonObject.has(BG_IMG_HOME)) {
                        map.put(BG_IMG_HOME, BgHomeModelBean.getBean(jsonObject.optJSONObject(BG_IMG_HOME)));
                    }

                    //首页悬浮窗
                    if(jsonObject.has(FLOOR_DROPDOWN)){
                        map.put(FLOOR_DROPDOWN, DropDownFloatBean.getBean(jsonObject.optJSONObject(FLOOR_DROPDOWN)));
                    }

                    if(jsonObject.has(FLOOR_SEARCHAD)){
                        map.put(FLOOR_SEARCHAD, new CommonProductBean(jsonObject.optJSONObject(FLOOR_SEARCHAD)));
                    }

                    subscriber.onNext(map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HashMap<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HashMap<String, Object> stringObjectHashMap) {
                        int type = 0;
                        // Type 1 lets the caller tell a cache replay apart from the fresh network
                        // result, which has type 0.
                        if(isCache){
                            type = 1;
                        }
                        callback.onSucc(stringObjectHashMap, "", "", type);
                        // Clearing the field marks the parse as finished, so the next call has
                        // nothing to cancel.
                        mSubscription = null;
                    }
                });
    }

    /**
     * Errors go straight to the callback; successful replies go through parseGuessAndRecommend.
     */
    public void getGuessAndRecommend(final NoRulelessResultCallback<String> callback){
        new OkHttpUtils().get().url(HOST_URL + "floors/specialEnjoy/v3").tag(mContext)
                .build().execute(new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, id);
            }

            @Override
            public void onSucc(Object tag, String message, String info, int type) {
                parseGuessAndRecommend((String) tag, callback);
            }
        });
    }


    /**
     * Builds a raw HashMap on the computation scheduler and delivers it on the main thread with
     * type 0. The optional blocks (orderContent, myModel, holiday, myModelNew, myBargainModel and
     * repairFault) are added only when their key is in the reply. guess, recommend and optimize
     * are always put. Any exception drops the result silently. This method keeps no subscription,
     * so overlapping calls each deliver their own result.
     */
    private void parseGuessAndRecommend(final String result, final NoRulelessResultCallback<String> callback){
        Observable.create(new Observable.OnSubscribe<HashMap>() {
            @Override
            public void call(Subscriber<? super HashMap> subscriber) {
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    HashMap hashMap = new HashMap();
                    List<CommonProductBean> guessBeanList = CommonProductBean.getList(jsonObject.optJSONArray(GUESS));
                    List<CommonProductBean> recommandBeanList = CommonProductBean.getList(jsonObject.optJSONArray(RECOMMEND));
                    HomeOptimizeBean optimizeBean = HomeOptimizeBean.getBean(jsonObject.optString(OPTIMIZE));
                    //时光的记忆
                    List<OrderContent> orderContentList = null;
                    if(jsonObject.has(ORDERCONTENT)){
                        orderContentList = OrderContent.getList(jsonObject.optJSONArray(ORDERCONTENT));
                        hashMap.put(ORDERCONTENT, orderContentList);
                    }

                    //我的机型
                    List<RecyclerMobileBean> myModelList = null;
                    if(jsonObject.has(MYMODEL)){
                        myModelList = RecyclerMobileBean.getList(jsonObject.optJSONArray(MYMODEL));
                        hashMap.put(MYMODEL, myModelList);
                    }

                    //假期余额
                    HoldayCountBean holidayCountBean = null;
                    if(jsonObject.has(HOLIDAY)){
                        holidayCountBean = new HoldayCountBean(jsonObject.optJSONObject(HOLIDAY));
                        hashMap.put(HOLIDAY, holidayCountBean);
                    }
                    if (jsonObject.has(MY_MODELNEW)) {
                        List<HomeMyModeNewBean> mymodelnewList = HomeMyModeNewBean.getList(jsonObject.optJSONArray(MY_MODELNEW));
                        hashMap.put(MY_MODELNEW, mymodelnewList);
                    }

                    if (jsonObject.has(MY_BARGAIN_MODEL)) {
                        hashMap.put(MY_BARGAIN_MODEL, MyBargainModelBean.getBean(jsonObject.optJSONObject(MY_BARGAIN_MODEL)));
                    }
                    //故障返修
                    if(jsonObject.has(MYMODEL_REPAIR)){
                        hashMap.put(MYMODEL_REPAIR, HomeMyModelRepairBean.getBean(jsonObject.optString(MYMODEL_REPAIR)));
                    }



                    hashMap.put(GUESS, guessBeanList);
                    hashMap.put(RECOMMEND, recommandBeanList);
                    hashMap.put(OPTIMIZE, optimizeBean);
                    subscriber.onNext(hashMap);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HashMap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HashMap hashMap) {
                        callback.onSucc(hashMap, "", "", 0);
                    }
                });
    }

    /**
     * Posts the id as a form field; the passed callback handles the whole reply.
     */
    public void notifyMe(String id, ResultCallback<String> noRulelessResultCallback){
        new OkHttpUtils().post().url(HOST_URL + "querecord/remindSnap/v2").param("id", id).tag(mContext).build().execute(noRulelessResultCallback);
    }

    /**
     * Same form as notifyMe, sent to the cancel endpoint.
     */
    public void cancelRemind(String id, ResultCallback<String> noRulelessResultCallback){
        new OkHttpUtils().post().url(HOST_URL + "querecord/cancelRemind/v1").param("id", id).tag(mContext).build().execute(noRulelessResultCallback);
    }

    /**
     * Sends {"imei": value} as a raw string body. If the put throws, the error is printed and an
     * empty object is posted instead.
     */
    public void postIMEI(Activity activity, ResultCallback<String> callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imei", Tools.getIMEI(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new OkHttpUtils().postString().url(HOST_URL + "phoneDevices/add/v1").content(jsonObject.toString()).tag(mContext).build().execute(callback);
    }

    /**
     * Looks up the area id for a coordinate. The T timestamp makes each URL distinct, and the
     * callback turns the reply into AreaIdData.
     */
    @Deprecated
    public void getAreaId(double lat, double lng, ResultCallback<AreaIdData> callback) {
        new OkHttpUtils().get().url("https://m.shop.example/app/2_0/ProductSearch.aspx").param("act", "GetAreaId")
                .param("lat", String.valueOf(lat)).param("lng", String.valueOf(lng)).param("T", new Date().getTime() + "").tag(mContext).build().execute(callback);
    }

    /**
     * configId goes out as a query parameter, and the reply goes to the callback unparsed here.
     */
    public void checkBargain(int configId, ResultCallback<String> callback) {
        new OkHttpUtils().get().url(HOST_URL + "bargainMagage/checkBargain/v2").param("configId", configId).tag(mContext).build().execute(callback);
    }

    /**
     * ppid and price are sent as query parameters. The callback's own typing turns the reply into
     * a TradeInBean.
     */
    public void checkRecycleProduct(String ppid, String price, ResultCallback<RecycleFloorBean.RankVOBean.TradeInBean> callback) {
        new OkHttpUtils().get().url(HOST_URL + "floors/huishou/banner").param("ppid", ppid).param("price", price).tag(mContext).build().execute(callback);
    }
}
