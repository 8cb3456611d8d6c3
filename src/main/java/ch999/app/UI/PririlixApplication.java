/*
 * Sets up the app process when Android creates it. On the main thread, onCreate prepares crash
 * handling, the WebView data folder, statistics, preferences, the Realm configuration, the shared
 * OkHttp client and image loading, then hands slower work to setUp on a new thread. Third-party
 * SDKs (push and chat, Umeng, beacons, Bugly, Weibo, one-key login) start only once the stored
 * AgreementAcceptance flag is true. That is why createInit and setUpInit are static and take the
 * context they need. The class is also the router callback provider, deciding how each routed link
 * opens, and it holds app text at the default font scale.
 */
package ch999.app.UI;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import ch999.app.UI.Request.BaseHeaderInterceptor;
import ch999.app.UI.View.PririlixUpgradeActivity;
import ch999.app.UI.View.LoadFragment;
import ch999.app.UI.View.MainActivity;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.ch999.chatjiuji.model.PririlixChatRealmModule;
import com.ch999.chatjiuji.receiver.JMesReceiver;
import com.ch999.commonUI.UITools;
import com.ch999.detect.mode.API;
import com.ch999.imjiuji.realm.IMJIUJIRealmModule;
import com.ch999.jiujibase.PririlixBaseApplication;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.jpush.receiver.CustomPushReceiver;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ApplicationCrashHandler;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.IMSPManager;
import com.ch999.jiujibase.util.JMessageHelper;
import com.ch999.jiujibase.util.JPushUtils;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.RomUtil;
import com.ch999.jiujibase.util.RoutersUtil;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.ch999.msgcenter.model.MsgCenterRealModule;
import com.ch999.news.model.NewsModule;
import com.ch999.news.view.MsgToNewsHandler;
import com.ch999.product.data.ProductRealmModule;
import com.ch999.statistics.Statistics;
import com.ch999.topic.model.iterface.Topicmodule;
import com.ch999.util.BaseRealmModule;
import com.ch999.xpush.request.PushReportControl;
import com.ch999.xpush.util.PririlixPush;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.github.mzule.activityrouter.router.RouterCallback;
import com.github.mzule.activityrouter.router.RouterCallbackProvider;
import com.github.mzule.activityrouter.router.SimpleRouterCallback;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.baselib.http.interceptor.StandInPictures;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.RxTools.cache.LibRealmModule;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.cookie.AddCookiesInterceptor;
import com.gardevex.mylib.http.cookie.ReceivedCookiesInterceptor;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.gardevex.mylib.utils.FileUtil;
import com.gardevex.mylib.utils.SharePrefUtil;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.ProcessUtils;

import config.PreferencesProcess;

import imageloader.libin.com.images.loader.ImageLoader;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;

/**
 * Serves as the Application subclass, the source of the router callback, and the beacon notifier
 * whose three region methods do nothing.
 */
public class PririlixApplication extends PririlixBaseApplication implements RouterCallbackProvider, BootstrapNotifier {

    /**
     * Set in onCreate; it stays null until Android creates the application.
     */
    public static PririlixApplication mInstance;

    private Context context;

    /**
     * Set to false in onCreate and then passed to statistics logging, Logs, the OkHttp setup and
     * Bugly, so all of them run in non-debug mode.
     */
    private boolean debug;

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        debug = false;
        // The field is read from the worker thread started below, so it must be set before that
        // thread starts.
        context = getApplicationContext();

        ApplicationCrashHandler.getInstance().init(this);
        // WebView.setDataDirectorySuffix only works before the process first uses a WebView, so
        // this runs near the top of onCreate.
        webviewSetPath(this);
        // The statistics URL must be set before init. Any failure here is only printed, so startup
        // goes on.
        try {
            Statistics.STATISTICS_SERVER_URL="https://m.mall.example/bigdata/api/statistic/json/v1";
            Statistics.getInstance().init(getApplicationContext());
            Statistics.getInstance().setLoggingEnabled(debug);
        }catch (Exception e){
            e.printStackTrace();
        }
        API.BASE_DETECT_URL = "https://huishou.mall.example/";
        API.BASE_CHECK_URL = "https://m.mall.example/";

        // The same scheme prefix that openWebView turns into http when a link falls through to the
        // web page.
        MDRouters.setDefaultScheme("zlf://");

        UITools.setCookieUrl(".mall.example");


        ImageLoader.init(context);

        // The preference stores must be ready before createInit, which reads AgreementAcceptance
        // from PreferencesProcess.
        PreferencesProcess.init(getApplicationContext(), SPNAME_PRIRILIX_CONFIGS);
        SharePreferenceManager.init(getApplicationContext(), SPNAME_JCHAT_CONFIGS);
        IMSPManager.init(getApplicationContext(), SPNAME_IMJIUJI_CONFIGS);

        //初始化realm
        Realm.init(this);
            // Realm.init has to run before this builder. deleteRealmIfMigrationNeeded drops the
            // stored file on a schema change instead of migrating it. Any model class kept in
            // zlf.realm must belong to one of the listed modules. The configuration goes into a
            // field inherited from the base application.
            mRealmConfigurationInstance = new RealmConfiguration.Builder()
                    .deleteRealmIfMigrationNeeded()
                    .name("zlf.realm")
                    .modules(new LibRealmModule(), new BaseRealmModule(),
                            new ProductRealmModule(), new Topicmodule(),
                            new MsgCenterRealModule(), new NewsModule(),new PririlixChatRealmModule(),new IMJIUJIRealmModule())
                    .build();

        SharePrefUtil.init(context);
        AsynImageUtil.init(getApplicationContext());
        AsynImageUtil.initComFilter("qr.mall.example", "img.mall.example");
        // Builds the app-wide HTTP client before anything below can send requests.
        initOkHttpUtils();
        // Pictures too go where the API setting sends the shop's hosts.
        StandInPictures.install(context);

        JPushUtils.init(getApplicationContext());

        //开启sdk
        createInit(this, this);
        // setUp runs on a plain thread. Its SDK and file work may still be under way when the
        // first activity opens.
        new Thread(() -> setUp()).start();

    }

    /**
     * Without the agreement flag it returns at once. With it, push and chat start first, then
     * Umeng, then beacons. Because it is static, the same sequence can run again once the user
     * accepts.
     */
    public static void createInit(Application application, BootstrapNotifier bootstrapNotifier){
        boolean AgreementAcceptance = PreferencesProcess.getBoolean("AgreementAcceptance",false);
        if(!AgreementAcceptance){
            return;
        }

        initJupsh(application);
        initUmeng(application);
        initBeacon(application.getApplicationContext(),bootstrapNotifier);
    }

    /**
     *  第三方SDK初始化，将根据是否同意隐私政策来操作
     * @param context
     */
    public static void setUpInit(final Context context, boolean debug) {
        boolean AgreementAcceptance = PreferencesProcess.getBoolean("AgreementAcceptance",false);

        if(!AgreementAcceptance){
            return;
        }

        // Both Beta switches are set before Bugly.init, so the automatic upgrade check and its
        // notification are off from the start.
        Beta.autoCheckUpgrade = false;
        Beta.enableNotification = false;

        Bugly.init(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", debug);

        //初始化微博SDK
        WbSdk.install(context,
                new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));

        // One-key login is set up only after the agreement check above.
        initOneKeyLogin(context);

        //APN上传到cookie
        int networkType = Tools.getAPNType(context);
        Logs.Debug("cookie_network:"+networkType);
        // Type 0 sets no cookie. Type 1 gives WIFI, 2 gives 2G, 3 gives 3G, and any other value
        // gives 4G (for example, 5 becomes 4G).
        if(networkType!=0){
            Tools.setCookie(context,".mall.example","networkStatus="+(networkType == 1?"WIFI":networkType == 2?"2G":networkType == 3?"3G":"4G"));
        }

        //还原对比列表
        Tools.setCookie(context,".mall.example","contrast_lpids=");
    }




    private static void initOneKeyLogin(Context context) {
        // The flag defaults to true and is cleared below, so only the first call ever runs the
        // check.
        boolean firstOneKeyLogin =  PreferencesProcess.getBoolean("AgreementFirstOneKeyLogin",true);

        // A user who is already logged in on that first call gets AgreementOneKeyLogin set to
        // true.
        if (PririlixTools.isLogin(context) && firstOneKeyLogin) {
            PreferencesProcess.putBoolean("AgreementOneKeyLogin", true);
        }
        PreferencesProcess.putBoolean("AgreementFirstOneKeyLogin", false);

        // 闪验
        OneKeyLoginManager.getInstance().init(context.getApplicationContext(), AppKey.ONE_KEY_LOGIN_APPID, (code, result) -> {
            // The phone-info lookup is requested only when init reports code 1022. Its outcome is
            // only logged.
            if (code == 1022) {
                OneKeyLoginManager.getInstance().getPhoneInfo((code1, result1) -> Log.e("phone---", "code:" + code1 + "   result:" + result1));
            }
        });

    }

    private void setUp() {
       // Runs the agreement-gated SDK setup on this worker thread, passing the fixed debug value.
       setUpInit(context, debug);
        Statistics.getInstance().removeAllOrderProcess();
        // 初始化显示Log
        Logs.setIsDebug(debug);
        // 初始化网络请求框架
        MyHttp.init(getApplicationContext(), "https://m.mall.example/app/2_0/ProductSearch.aspx");
        // The UUID is saved before the block below logs it and sends user data to statistics.
        BaseInfo.getInstance(this).saveUUID();
        //获取基本数据
        try {
            // A failure while reading the stored info is only printed, so city and user id stay
            // unset in statistics.
            int cityId = BaseInfo.getInstance(context).getInfo().getCityId();
            String userId = BaseInfo.getInstance(context).getInfo().getUserId();
            Logs.Debug("ukey--------" + BaseInfo.getInstance(context).getInfo().getUUID());
            Statistics.getInstance().setCityId(cityId);
            Statistics.getInstance().setUserId(userId);
        }catch (Exception e){
            e.printStackTrace();
        }

        // In LeakCanary's own analyzer process the method stops here. Everything from FileUtil
        // onward, including the live-product flag, is skipped in that process, but the work above
        // has already run.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }

        LeakCanary.install(this);

        FileUtil.init(context,"zlf");
        //初始化加载进入框
        initLoadLayout();

        // oppo手机,需要修复 一个bug
        if (RomUtil.isOppo()) {
            // Only on OPPO ROMs, as reported by RomUtil.
            fixOppoDaemonsBug();
        }

        // Written as true on every launch. Utils.syncCookie turns this flag into the
        // hide_live_product cookie.
        PreferencesProcess.putBoolean("show_product_detail_living", true);
    }

    /**
     * okhttpUtils初始化
     */
    private void initOkHttpUtils() {
        try {
            // The cookie interceptors are added around the timeouts, with the header interceptor
            // last. All three phases of a request time out after 20 seconds.
            OkHttpClient.Builder okHttpBuild = new OkHttpClient().newBuilder()
                    .addInterceptor(new ReceivedCookiesInterceptor(context))
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new AddCookiesInterceptor(context))
                    .addInterceptor(new BaseHeaderInterceptor(getContext()));
            OkHttpClient okHttpClient = okHttpBuild.build();//构建Build

            OkHttpUtils okHttpUtils = new OkHttpUtils();
            okHttpUtils.setHintTxtDataError("数据解析出错，请稍后再试");
            okHttpUtils.setHintTxtNetworkError("网络连接失败，请检查您的网络连接");
            okHttpUtils.setHintTxtRequestFail("服务器开小差，请稍后再试");
            okHttpUtils.setHintTxtTimeout("请求超时，请稍后再试");
            okHttpUtils.setHintTxtNetworkException("网络异常，请稍后再试");
            okHttpUtils.setHintTxtRequestCancel("请求失败Cancel");
            // Installs the client along with the user-facing messages set just above. If anything
            // fails, the error is only printed and the helper may be left without a client.
            okHttpUtils.initClient(okHttpClient, context, debug);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling the overridden getResources resets a non-default font scale before the framework
        // handles the change.
        if(newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any scale other than 1 (for example, 1.3) is replaced by a default Configuration, so app
        // text ignores the system font size. Other fields of that default Configuration are
        // applied as well.
        if(resources.getConfiguration().fontScale != 1){//非默认值
            android.content.res.Configuration configuration = new android.content.res.Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
        return resources;//补偿措施
    }


    private static void initJupsh(Application application) {
        // 极光初始化
        JPushInterface.setDebugMode(false);

        PushReportControl.setBaseUrl("https://m.mall.example");

        JCoreInterface.setWakeEnable(application, false);

        XUtil.init(application);

        // The push client starts and registers only in the process with this name. JMessage, the
        // helpers and the receiver below are set up in any process that reaches this method.
        if ("ch999.app.UIZLF".equals(ProcessUtils.getCurrentProcessName())) {
            PririlixPush.getInstance().initPushClient(
                    application,
                    1000,
                    1003,
                    CustomPushReceiver.class);

            PririlixPush.getInstance().register();
        }

        //JMessage
        JMessageClient.init(application.getApplicationContext(), true);
        // The helpers are initialised after JMessageClient.init, and the receiver is created only
        // after both.
        IMPririlixHelper.init(application.getApplicationContext());
        JMessageHelper.init(application.getApplicationContext());
        //消息接收处理
        new JMesReceiver(application.getApplicationContext());


    }

    private static void initUmeng(Context context) {
        String umengAppKey = "";
        String umengMessageSecret = "";
        // Setup is attempted only when both the key and the secret pass Tools.isEmpty as
        // non-empty. Exceptions go to Bugly as caught exceptions instead of crashing.
        if (!Tools.isEmpty(umengAppKey) && !Tools.isEmpty(umengMessageSecret)) {
            try {
                UMConfigure.init(context.getApplicationContext(), umengAppKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, umengMessageSecret);
                PushAgent.getInstance(context.getApplicationContext()).register(new IUmengRegisterCallback() {
                    @Override
                    public void onSuccess(String deviceToken) {
                        Logs.Error("注册成功：deviceToken：-------->  " + deviceToken);
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        Logs.Error("注册失败：-------->  " + "s:" + s + ",s1:" + s1);
                    }
                });
            } catch (Exception e) {
                CrashReport.postCatchedException(new Throwable(e));
            }
        }
    }

    /**
     * 设置加载进度框样式
     */
    private void initLoadLayout() {
        // Sets up the shared LoadingLayoutConfig once, so that loading layouts use these empty,
        // error and no-network images, texts and retry labels.
        LoadingLayoutConfig.getInstance()
                .setEmptyImageResId(R.mipmap.empty_flag)
                .setEmptyDescription("抱歉，暂无数据")
                .setErrorImageResId(R.mipmap.empty_flag)
                .setErrorDescription("出错啦，请稍后再试")
                .setErrorRepeat("点击重试")
                .setNoNetworkImageResId(R.mipmap.empty_flag)
                .setNoNetworkDescription("无法连接网络，请检查您的网络设置")
                .setLoadingGifId(R.drawable.jiujigif)
                .setNoNetworkRepeat("点击重试")
        ;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext and before onCreate, so classes in the secondary dex
        // files can be loaded by the time setup code needs them.
        MultiDex.install(base);
    }


    @Override
    public RouterCallback provideRouterCallback() {
        // Checks are tried in a fixed order, and the first one that returns true claims the link.
        // The order is web page, login gate, RoutersUtil's own check, push news link, download-app
        // link. Returning false lets the router open the link as usual.
        return new SimpleRouterCallback() {
            @Override
            public boolean beforeOpen(Context context, Uri uri) {

                Logs.Debug("MDRouter===" + uri.toString());
                String url = uri.toString();

                /*如果是网页路由则用webviewActivity*/
                if(RoutersUtil.isWebViewUrl(url)){

                    // Web links skip the router's own targets and open in the web page screen.
                    openWebView(context, uri);

                    return true;
                }

                /*如果是活动页面没有登录则跳转登录*/
                if(RoutersUtil.mustLoginRouter(context,url)){
                    // True here means RoutersUtil has already dealt with a link that needs a
                    // logged-in user.
                    return true;
                }

                if(RoutersUtil.judgeRouterUrl(context,url)){
                    return true;
                }

                // Applies only to news links tagged as coming from a push.
                if(url.contains("https://m.mall.example/news/") && url.contains(".html?from=app_push")){

                    // Takes the numeric id between "news/" and the suffix. A name that is no number
                    // is no article id: the link goes on as any other and opens as a web page.
                    int lpid;
                    try {
                        // For a link ending in news/123.html?from=app_push, the part after news/
                        // is 123.html?from=app_push. Removing the suffix leaves 123, which becomes
                        // lpid 123.
                        lpid=Integer.parseInt(url.split("news/")[1].replace(".html?from=app_push",""));
                    } catch (NumberFormatException e) {
                        return false;
                    }

                    new MsgToNewsHandler(lpid,context);

                    return true;
                }

                // For the download-app link, it asks the server for update info. On success it
                // opens the upgrade screen with the returned UpdateBean; an error is only printed.
                // The link counts as handled either way.
                if(url.endsWith("https://m.mall.example/download-app")){
                    new PririlixBaseControl().checkUpdate(context,false, new ResultCallback<UpdateBean>(context,new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onSucc(Object data, String state, String msg, int id) {
                            PririlixUpgradeActivity.start(context,(UpdateBean)data);
                        }
                    });
                    return true;
                }
                return false;
            }

            @Override
            public void notFound(Context context, Uri uri) {

                // Links the router cannot match open as a web page. Any exception is only printed,
                // so a failing link opens nothing.
                try {
                    Logs.Debug("MDRouter not found ====" + uri.toString());
                    String url = uri.toString();

                    // With neadlogin=1 and no login, the user goes to the login route, and the
                    // original link is passed as redirect. Otherwise the link opens as a web page.
                    if(url.contains("neadlogin=1")){
                        if(!PririlixTools.isLogin(context)){
                            Bundle mBundle=new Bundle();
                            mBundle.putString("redirect", url);
                            new MDRouters.Builder().bind(mBundle).build("https://m.mall.example/login").create(context).go();
                        }else {
                            openWebView(context, uri);
                        }
                    }else {
                        openWebView(context, uri);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(Context context, Uri uri, Throwable e) {
                super.error(context, uri, e);
            }
        };
    }

    /**
     * 打开网页
     *
     * @param context
     * @param uri
     */
    private void openWebView(Context context, Uri uri) {
        // Passes the link to the Extras route as a bundle: query parameters, a cart flag and the
        // encoded link.
        String url = uri.toString();

        Bundle mBundle = new Bundle();
        try {
            Set<String> names = new HashSet<>();
            // Opaque URIs have no query to read, so their bundle gets no parameters.
            if (uri.isHierarchical()) {
                names = uri.getQueryParameterNames();
            }
            for (String key : names) {
                String value = uri.getQueryParameter(key);

                // Only the first value of each query name is kept, since getQueryParameter returns
                // the first one.
                if (!mBundle.containsKey(key)) {
                    mBundle.putString(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (url.startsWith("zlf://")) {
            url = url.replace("zlf://", "http://");
        }
        // isFromCart is set only when the calling context is MainActivity or LoadFragment and it
        // reports that the cart page is showing.
        if(context instanceof MainActivity && ((MainActivity) context).isCartPage()){
            mBundle.putBoolean("isFromCart",true);
        }else if(context instanceof LoadFragment && ((LoadFragment) context).isCartPage()){
            mBundle.putBoolean("isFromCart",true);
        }
        // Uses the single-argument URLEncoder.encode, which applies the platform's default
        // charset.
        mBundle.putString("pathUrl", URLEncoder.encode(url));


        // Returning false from beforeOpen lets the route open. The other callbacks do nothing, so
        // a missing route or an error passes silently.
        new MDRouters.Builder().bind(mBundle).build("Extras").create(context).go(new RouterCallback() {
            @Override
            public boolean beforeOpen(Context context, Uri uri) {
                return false;
            }

            @Override
            public void notFound(Context context, Uri uri) {

            }

            @Override
            public void error(Context context, Uri uri, Throwable e) {
            }

            @Override
            public void afterOpen(Context context, Uri uri) {
            }
        });
    }

    //内存紧张的时候
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the system's trim level to the image cache so it can release memory.
        ImageLoader.trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // When memory is low, every in-memory image cache is cleared.
        ImageLoader.clearAllMemoryCaches();
    }

    private static final String SPNAME_PRIRILIX_CONFIGS = "ch999_pre";

    private static final String SPNAME_JCHAT_CONFIGS = "JChat_configs";

    private static final String SPNAME_IMJIUJI_CONFIGS = "imjiuji_configs";

    private static RegionBootstrap regionBootstrap;

    private static BackgroundPowerSaver backgroundPowerSaver;

    /**
     * Runs only through createInit, so only after the agreement. The static fields keep the
     * bootstrap and the power saver alive.
     */
    private static void initBeacon(Context context,BootstrapNotifier bootstrapNotifier){
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(context);

        BeaconManager.setDebug(false);

        // Adds a custom layout to the beacon parsers this manager uses.
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        try {
            // A region named after the package with three null identifiers matches any beacon.
            Region region = new Region(context.getPackageName(),null,null,null);
            regionBootstrap = new RegionBootstrap(bootstrapNotifier, region);
            // Monitoring is disabled right after the bootstrap is built, so the region callbacks
            // are not driven from here.
            regionBootstrap.disable();
            backgroundPowerSaver = new BackgroundPowerSaver(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void didEnterRegion(Region region) {}

    @Override
    public void didExitRegion(Region region) {}

    @Override
    public void didDetermineStateForRegion(int i, Region region) {}

    /**
     * OPPO手机的特殊修复bug
     * 通过反射停止 FinalizerWatchdogDaemon
     */

    public static void fixOppoDaemonsBug() {
        try {
            // Uses reflection to get the watchdog daemon's singleton INSTANCE, then calls the stop
            // method declared on its superclass. Any Throwable, including a missing class, field
            // or method, is only printed.
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field instanceField = clazz.getDeclaredField("INSTANCE");
            instanceField.setAccessible(true);
            Class of = clazz.getSuperclass();
            Method method = of.getDeclaredMethod("stop");
            method.setAccessible(true);
            method.invoke(instanceField.get(null));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    // Android 9.0 及以上，为非主进程的 WebView 设置独立的数据目录
    public void webviewSetPath(Context context){
        try {
            // Only API 28 (Android P) and later have setDataDirectorySuffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getProcessName(context);
                //判断不等于默认进程名称
                if (!context.getPackageName().equals(processName)) {
                    Logs.Error("webviewSetPath:"+processName);
                    WebView.setDataDirectorySuffix(processName);
                }
            }}catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the context is null or when no running process has this pid.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Searches the running processes for the one whose pid matches this process.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
}
        }
        return null;
    }
}
