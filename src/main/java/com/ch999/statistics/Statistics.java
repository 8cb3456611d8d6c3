/*
 * Collects page-view, click and order-process events from Android screens through one shared
 * instance and passes them to an event queue backed by a persisted store, which is handed to a
 * connection queue once enough events are waiting. init must run first: it builds the store and
 * event queue, gives the store and server URL to the connection queue, and fills the static device
 * fields (app version, OS, model, device id, network label). Page views are timed by the
 * lastView/lastViewStart pair: lifecycle hooks open the timer, and a recordView call for the same
 * page name computes the elapsed seconds, clears the timer and records the event. Order-process
 * steps build up in the store until recordOrderProcessEvent folds them into one event and clears
 * them. Every recordEvent overload ends in sendEventsIfNeeded.
 */
package com.ch999.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records page views, click events and order process paths and queues them
 * for sending to the statistics server.
 * Call init with a context before recording anything.
 */

public class Statistics {

    /**
     * 服务器地址
     */
    public static String STATISTICS_SERVER_URL = "https://statistics.example/bigdata/api/statistic/json/v1";
    /**
     * app 版本
     */
    public static String APP_VERSION;
    /**
     * 操作系统
     */
    public static String OSVersion;
    /**
     * 设备名
     */
    public static String DeviceName;
    /**
     * 设备Id
     */
    public static String DeviceId;
    /**
     * Set through setUserId and setGPS and kept in static fields, so the values are shared by
     * every caller in the process.
     */
    public static String UserId;
    public static String GPS;
    /**
     * Filled once per init by setNetType; it is not refreshed when the connection changes later.
     */
    public static String NetWorkType;
    /**
     * 城市的id
     */
    public static int CityId;
    public static String Ukey;
    /**
     * TAG
     */
    public static final String TAG = "Statistics";
    /**
     * eventQueue_ 大小查过指定值当前发送
     */
    public static int EVENT_QUEUE_SIZE_THRESHOLD = 1;
    /**
     * 异步发送队列
     */
    private ConnectionQueue connectionQueue_;
    /**
     * Stays null until the first init, and isInitialized uses it as the initialized flag.
     */
    private EventQueue eventQueue_;
    /**
     * One store instance is shared by the event queue and the connection queue, and order-process
     * steps go straight into it.
     */
    private StatisticsStore statisticsStore;
    /**
     * Last value handed out by currentTimestampMs, shared by all callers under the class lock.
     */
    private static long lastTsMs;
    private Context context_;
    private boolean enableLogging_;

    /**
     * Page name whose view timer is open, or null when no view is being timed; only a recordView
     * call with this exact name records a view.
     */
    private String lastView = null;
    /**
     * Start of the open view in whole seconds from currentTimestamp, reset to 0 when the view is
     * recorded.
     */
    private int lastViewStart = 0;

    /**
     * 获取单例
     * 尽量保证SDK只被加载一次
     *
     * @return
     */
    public static Statistics getInstance() {
        // The holder class is only initialised on the first call here, and JVM class
        // initialisation creates the instance exactly once, even with several threads.
        return SingletonHolder.instance;
    }

    static int currentTimestamp() {
        // Seconds since the epoch, cast to int; view durations are differences of these, so they
        // come out in whole seconds.
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * Used internally to ensure consistent time
     */
    static synchronized long currentTimestampMs() {
        long ts = System.currentTimeMillis();
        // Bumps the value past the last one handed out so each result is strictly greater than the
        // previous, e.g. last 1000 with a clock still at 1000 gives 1001.
        while (lastTsMs >= ts) {
            ts++;
        }
        lastTsMs = ts;
        return ts;
    }

    /**
     * Used internally by debug logic
     */
    static synchronized String formatTime(final long ts) {
        // A new formatter on each call, using the device's default time zone and locale.
        final SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFmt.format(new Date(ts));
    }

    /**
     * 构造方法
     */
    private Statistics() {
        // Only the connection queue is created here; its store and server URL are supplied in
        // init.
        connectionQueue_ = new ConnectionQueue();

    }

    /**
     * 静态内部类 创建单例
     */
    private static class SingletonHolder {
        private static Statistics instance = new Statistics();
    }

    // public access

    /**
     * Initialize the statistics SDK
     *
     * @param context android Activity, android Service, the Applicaiton class or so
     * @return The instance to be used for further configuration
     */
    public synchronized Statistics init(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("valid context is required");
        }
        // The store and queues are built on the first init only; later init calls just refresh the
        // context and device fields, so changing STATISTICS_SERVER_URL after the first init does
        // not reach the connection queue.
        if (eventQueue_ == null) {
            statisticsStore = new StatisticsStore(context);
            eventQueue_ = new EventQueue(statisticsStore);
            connectionQueue_.setStatisticsStore(statisticsStore);
            connectionQueue_.setServerURL(STATISTICS_SERVER_URL);

        }
        context_ = context;
        connectionQueue_.setContext(context_);
        // If the package lookup fails, the stack trace is printed and APP_VERSION keeps its
        // earlier value, which is null on the first run.
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context_.getPackageManager();
            // getPackageName()是你当前类的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context_.getPackageName(), 0);
            APP_VERSION = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Build.VERSION.SDK is the API level as a string, so API 19 gives "Android_19".
        OSVersion = "Android_" + Build.VERSION.SDK;
        DeviceName = Build.MODEL;
        // Both helpers read context_, so they must run after it is assigned above.
        setDeviceId();
        NetWorkType = setNetType();
        return this;
    }

    public synchronized Statistics setUserId(String userId) {
        UserId = userId;
        return this;
    }

    public synchronized Statistics setGPS(String GPS) {
        // GPS is static, so this.GPS writes the shared class field.
        this.GPS = GPS;
        return this;
    }

    public static void setCityId(int cityId) {
        CityId = cityId;
    }

    public static void setUkey(String ukey) {
        Ukey = ukey;
    }

    private void setDeviceId() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context_.getSystemService(
                    Context.TELEPHONY_SERVICE);
            // Any failure here, such as a missing phone permission or service, is printed and
            // leaves DeviceId unchanged.
            DeviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * return initialization state of the statistics SDK
     *
     * @return true if init has been called
     */
    public synchronized boolean isInitialized() {
        return eventQueue_ != null;
    }

    /**
     * 设置是否log
     *
     * @param enableLogging boolean for the flag
     * @return this instance for easy method chaining
     */
    public synchronized Statistics setLoggingEnabled(boolean enableLogging) {
        enableLogging_ = enableLogging;
        return this;
    }

    /**
     * Indicates if debug logging is enabled
     *
     * @return true if debug logging is enabled
     */
    public synchronized boolean isLoggingEnabled() {
        return enableLogging_;
    }

    /**
     * The timer is opened and then closed straight away by recordView with type 4, so the recorded
     * duration is normally 0. The timing fields are set before the init check.
     */
    public synchronized void onRestart(final Activity activity) {
        lastView = activity.getLocalClassName();
        lastViewStart = currentTimestamp();
        if (eventQueue_ == null) {
            throw new IllegalStateException("init must be called before onRestart(");
        }

        recordView(activity.getLocalClassName(), 4);

    }

    /**
     * Opens and immediately closes the timer, recording a type-1 view with the given url and a
     * duration of about 0.
     */
    public synchronized void onResume(final Activity activity, final String url) {
        lastView = activity.getLocalClassName();
        lastViewStart = currentTimestamp();
        if (eventQueue_ == null) {
            throw new IllegalStateException("init must be called before onCreate");
        }

        recordView(activity.getLocalClassName(), 1, url);
    }

    /**
     * PageView
     *
     * @param activity onCreate Activity
     */
    public synchronized void onCreate(final Activity activity) {
        // Records the view as soon as it opens, so the duration is usually 0 and the timer is
        // cleared; a later onStop for the same activity then records nothing.
        lastView = activity.getLocalClassName();
        lastViewStart = currentTimestamp();
        if (eventQueue_ == null) {
            throw new IllegalStateException("init must be called before onCreate");
        }

        recordView(activity.getLocalClassName());
    }


    /**
     * PageView
     *
     * @param activity onCreate Activity
     */
    public synchronized void onCreate(final Activity activity, List<ParaData> paraList) {
        // Same as the plain onCreate, but the parameter list is stored on the event as JSON by the
        // store.
        lastView = activity.getLocalClassName();
        lastViewStart = currentTimestamp();
        if (eventQueue_ == null) {
            throw new IllegalStateException("init must be called before onCreate");
        }

        recordView(activity.getLocalClassName(), paraList);
    }

    public synchronized void onCreate(final Activity activity, String url, List<ParaData> paraList) {
        // Sends both url and paraList to the store; there, a non-empty url in any ParaData
        // replaces this url.
        lastView = activity.getLocalClassName();
        lastViewStart = currentTimestamp();
        if (eventQueue_ == null) {
            throw new IllegalStateException("init must be called before onCreate");
        }
        recordView(activity.getLocalClassName(), url, paraList);
    }


    /**
     * Marks the start of a view for the given Activity without recording an event.
     *
     * @param activity onStart Activity
     */


    public synchronized void onStart(final Activity activity) {
        // Opens the timer without recording anything, so a matching onStop measures the real time
        // on screen, e.g. start at 100 s and stop at 160 s gives a duration of 60.
        lastView = activity.getLocalClassName();
        lastViewStart = currentTimestamp();
    }

    /**
     * Records a view for the given Activity when it stops.
     *
     * @param activity onStop Activity
     */


    public synchronized void onStop(final Activity activity) {
        // Only records when the timer still belongs to this activity; if an onCreate or onResume
        // already closed it, the call does nothing.
        if (eventQueue_ == null) {
            throw new IllegalStateException("init must be called before onStop");
        }
        recordView(activity.getLocalClassName());
    }


    public synchronized void recordView(String pathCode, final Map<String, String> segmentation) {
        // Records only when the name equals the open timer's page. Other names, or a timer that is
        // already closed, are ignored.
        if (lastView != null && pathCode.equals(lastView)) {
            final Map<String, String> localSegmentation = segmentation == null
                    ? new HashMap<String, String>() : new HashMap<String, String>(segmentation);
            int duration = currentTimestamp() - lastViewStart;

            // Clearing the timer makes a second recordView for the same page do nothing until a
            // lifecycle hook opens it again.
            lastView = null;
            lastViewStart = 0;
            recordEvent(pathCode, 1, "", duration, "", localSegmentation);
        }
    }

    public synchronized void recordView(String pathCode, final List<ParaData> paraList) {
        if (lastView != null && pathCode.equals(lastView)) {
            final Map<String, String> segmentation = new HashMap<String, String>();
            int duration = currentTimestamp() - lastViewStart;

            lastView = null;
            lastViewStart = 0;
            // Uses the list overload of recordEvent; the time string is always empty here.
            recordEvent(pathCode, 1, "", duration, "", paraList);
        }
    }

    /**
     * url, event_x, sdk版本
     *
     * @param pathCode
     * @param url
     * @param paraList
     */

    public synchronized void recordView(String pathCode, String url, final List<ParaData> paraList) {
        if (lastView != null && pathCode.equals(lastView)) {
            final Map<String, String> segmentation = new HashMap<String, String>();
            int duration = currentTimestamp() - lastViewStart;

            lastView = null;
            lastViewStart = 0;

            // The url goes into the event, but a ParaData with a non-empty url replaces it in the
            // store.
            recordEvent(pathCode, 1, url, duration, "", paraList);
        }
    }


    public synchronized void recordView(String pathCode) {
        if (lastView != null && pathCode.equals(lastView)) {
            final Map<String, String> segmentation = new HashMap<String, String>();
            int duration = currentTimestamp() - lastViewStart;
            lastView = null;
            lastViewStart = 0;

            recordEvent(pathCode, 1, "", duration, "", segmentation);
        }
    }


    /**
     * Same as recordView(String) except that the caller picks the event type, as onRestart does
     * with 4.
     */
    public synchronized void recordView(String pathCode, int type) {
        if (lastView != null && pathCode.equals(lastView)) {
            final Map<String, String> segmentation = new HashMap<String, String>();
            int duration = currentTimestamp() - lastViewStart;
            lastView = null;
            lastViewStart = 0;

            recordEvent(pathCode, type, "", duration, "", segmentation);
        } else {
            Log.d("asdfadfas", "fuck");
        }
    }

    /**
     * Used by onResume to record a type-1 view that carries its url.
     */
    public synchronized void recordView(String pathCode, int type, String url) {
        if (lastView != null && pathCode.equals(lastView)) {
            final Map<String, String> segmentation = new HashMap<String, String>();
            int duration = currentTimestamp() - lastViewStart;
            lastView = null;
            lastViewStart = 0;

            recordEvent(pathCode, type, url, duration, "", segmentation);
        } else {
            Log.d("asdfadfas", "fuck");
        }
    }


    /**
     * Record click Event
     *
     * @param sender       表示发送此按钮的类
     * @param eventName    事件名称
     */
    public synchronized void recordClickView(Activity sender, String eventName) {
        // Click events use type 2 and the five-argument recordEvent, so their duration is 0. Only
        // this Activity variant also copies the event name into the data under "eventUrl".
        final Map<String, String> segmentation = new HashMap<String, String>();
        segmentation.put("eventUrl", eventName);
        recordEvent(sender.getLocalClassName(), 2, eventName, "", segmentation);
    }

    public synchronized void recordClickView(Context sender, String eventName) {
        final Map<String, String> segmentation = new HashMap<String, String>();
        // For a Context the pathCode is the class's simple name, not getLocalClassName as for an
        // Activity.
        recordEvent(sender.getClass().getSimpleName(), 2, eventName, "", segmentation);
    }

    public synchronized void recordClickView(Activity sender, String eventName, Map<String, String> segmentation) {
        // Copying keeps the caller's map unchanged; a null map makes the HashMap constructor throw
        // NullPointerException.
        final Map<String, String> localSegmentation = new HashMap<String, String>(segmentation);
        recordEvent(sender.getLocalClassName(), 2, eventName, "", localSegmentation);
    }

    public synchronized void recordClickView(Context sender, String eventName, Map<String, String> segmentation) {
        final Map<String, String> localSegmentation = new HashMap<String, String>(segmentation);
        recordEvent(sender.getClass().getSimpleName(), 2, eventName, "", localSegmentation);
    }

    public synchronized void recordOrderProcess(Class sender, final Map<String, String> segmentation) {
        // Adds a "pathCode" key to the caller's map itself, then saves it as one step.
        // statisticsStore only exists after init.
        segmentation.put("pathCode", sender.getSimpleName());
        statisticsStore.addOrderProcess(segmentation);
    }

    public void recordOrderProcessEvent(Context sender, String eventName, String orderId, final Map<String, String> segmentation) {
        // The stored steps are read as string maps; null means no step is stored or the stored
        // text could not be parsed.
        List<Map<String, String>> orderProcessPath = statisticsStore.getOrderProcess();

        // Builds e.g. {"orderId":"A1","paths":[{"pathCode":"CartActivity"}]}, with one object per
        // recorded step in the order they were added.
        JSONObject orderJSONObj = new JSONObject();
        try {
            orderJSONObj.put("orderId", orderId);
            if (orderProcessPath != null) {
                JSONArray jsonArray = new JSONArray();
                for (Map<String, String> data : orderProcessPath) {
                    Iterator iter = data.entrySet().iterator();
                    JSONObject jsonObject = new JSONObject();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        String mapKey = (String) entry.getKey();
                        String mapValue = (String) entry.getValue();
                        try {
                            jsonObject.put(mapKey, mapValue);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    jsonArray.put(jsonObject);
                }
                orderJSONObj.put("paths", jsonArray);
            } else {
                // With no stored steps, "paths" becomes an empty string rather than an empty
                // array.
                orderJSONObj.put("paths", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is written into the caller's map under "value" and goes out as a type-2
        // event.
        segmentation.put("value", orderJSONObj.toString());
        recordEvent(sender.getClass().getSimpleName(), 2, eventName, "", segmentation);
        // The steps are cleared only after the event has been recorded, so the next order starts
        // with an empty path.
        removeAllOrderProcess();
    }

    public void removeAllOrderProcess() {
        statisticsStore.removeOrderProcess();
    }


    /**
     * Custom views
     * 自定义View
     *
     * @param activity 表示发送此按钮的类
     * @param customeView the view name, recorded as the pathCode
     */
    public void recordCustomView(Activity activity, String customeView) {
        final Map<String, String> segmentation = new HashMap<String, String>();
        // Recorded at once as a type-1 view with duration 0, with no timer involved; the given
        // name is the pathCode.
        recordEvent(customeView, 1, "", "", segmentation);
    }

    public void recordCustomView(Activity activity, String customeView,String url) {
        final Map<String, String> segmentation = new HashMap<String, String>();
        recordEvent(customeView, 1, url, "", segmentation);
    }

    /**
     * Record event with path code, type, url, time and event data;
     * 进行事件记录
     *
     * @param pathCode     page or class the event belongs to
     * @param type         event type
     * @param url          url associated with event
     * @param time         time of the event
     * @param eventData    additional key-value data
     */
    public synchronized void recordEvent(String pathCode, int type, String url, String time, final Map<String, String> eventData) {
        // The message names another library, but the check only tests whether init has created the
        // event queue.
        if (!isInitialized()) {
            throw new IllegalStateException("Countly.sharedInstance().init must be called before recordEvent");
        }

        // This overload always passes a duration of 0.
        eventQueue_.recordEvent(pathCode, type, url, 0, time, eventData);
        sendEventsIfNeeded();
    }


    public synchronized void recordEvent(String pathCode, int type, String url, int duraton,
                                         String time, final Map<String, String> eventData) {
        if (!isInitialized()) {
            throw new IllegalStateException("Countly.sharedInstance().init must be called before recordEvent");
        }

        eventQueue_.recordEvent(pathCode, type, url, duraton, time, eventData);
        sendEventsIfNeeded();
    }

    public synchronized void recordEvent(String pathCode, int type, String url, int duraton,
                                         String time, List<ParaData> paraList) {
        if (!isInitialized()) {
            throw new IllegalStateException("Countly.sharedInstance().init must be called before recordEvent");
        }

        eventQueue_.recordEvent(pathCode, type, url, duraton, time, paraList);
        sendEventsIfNeeded();
    }

    /**
     * 发送Event
     */
    void sendEventsIfNeeded() {
        // With the threshold at 1, every recorded event makes the whole queue contents go to the
        // connection queue.
        if (eventQueue_.size() >= EVENT_QUEUE_SIZE_THRESHOLD) {
            // The device id is looked up again only when it is an empty string; a null id is not
            // retried.
            if ("".equals(DeviceId)) {
                setDeviceId();
            }
            connectionQueue_.recordEvents(eventQueue_.events());
        }
    }

    public String setNetType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context_.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State Wifi;
        NetworkInfo.State mobile;
        // Wi-Fi connected gives the "wifi" label whatever the mobile state; mobile connected
        // without Wi-Fi gives the mobile label; any other mix gives the no-network label.
        Wifi = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI).getState();
        mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        if (Wifi != null && mobile != null && NetworkInfo.State.CONNECTED != Wifi
                && NetworkInfo.State.CONNECTED == mobile) {

            return "手机网络";
        } else if (Wifi != null && mobile != null && NetworkInfo.State.CONNECTED != Wifi
                && NetworkInfo.State.CONNECTED != mobile) {

            return "无网络";
        } else if (Wifi != null && NetworkInfo.State.CONNECTED == Wifi) {
            return "wifi";
        }

        return "无网络";
    }
}
