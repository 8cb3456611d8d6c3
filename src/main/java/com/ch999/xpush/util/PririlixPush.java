/*
 * Wraps the XPush library in a singleton. `init` registers one push client chosen by platform
 * code. `initPushClient` instead lets XPush offer its clients to three init callbacks, which pick
 * a default client, a third-party client and a factory client matched to the device ROM. On
 * Android 8.0 and later, both init paths install a dispatcher that forwards messages to the given
 * receiver class. The Context stored by either init is static and shared. The alias and tag
 * methods use it to report each change through PushReportPresenter with a numeric code before
 * passing the change to XPush.
 */
package com.ch999.xpush.util;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.ch999.xpush.presenter.PushReportPresenter;
import com.xuexiang.xpush.XPush;
import com.xuexiang.xpush.core.IPushClient;
import com.xuexiang.xpush.core.IPushInitCallback;
import com.xuexiang.xpush.core.dispatcher.impl.Android26PushDispatcherImpl;
import com.xuexiang.xpush.core.receiver.impl.AbstractPushReceiver;
import com.xuexiang.xpush.logs.PushLog;
import com.xuexiang.xpush.util.PushUtils;

public class PririlixPush {

    /**
     * Created lazily with whatever mContext holds at that moment, so a call before either init
     * builds the instance with a null Context.
     */
    private static volatile PririlixPush mInstance;
    /**
     * Static and overwritten by every init call, so the report calls below use the most recent
     * Application.
     */
    private static Context mContext;
    private PushReportPresenter mPresenter=new PushReportPresenter();

    private PririlixPush(Context context) {
        mContext = context;
    }

    public static PririlixPush getInstance() {
        if (mInstance == null) {
            mInstance = new PririlixPush(mContext);
        }
        return mInstance;
    }


    /**
     * 初始化一种推送
     */
    public void init(Application application, int platform, Class<? extends AbstractPushReceiver> receiverClass) {
        mContext = application;
        XPush.init(application);
        IPushClient client = getPushClientByPlatformCode(platform);
        if (client == null) {
            // An unrecognised platform code fails here, before the client is handed to XPush.
            throw new IllegalStateException("PlatformCode " + platform + " is not valid");
        }
        // Registers the single client looked up above.
        XPush.init(application, client);
        //设置单渠道推送消息分发器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            XPush.setIPushDispatcher(new Android26PushDispatcherImpl(receiverClass));
        }
    }

    /**
     * @param defaultPlatform 默认的推送渠道
     * @param thirdPlatform   第三方推送渠道
     */
    public void initPushClient(Application application, int defaultPlatform, int thirdPlatform, Class<? extends AbstractPushReceiver> receiverClass) {
        mContext = application;
        XPush.init(application, new IPushInitCallback() {
            @Override
            public boolean onInitPush(int platformCode, String channelName) {
                PushLog.e("init onInitPush success:" + (defaultPlatform == platformCode));
                // Only the client whose code equals defaultPlatform is accepted; every other
                // client offered to this callback is declined.
                return defaultPlatform == platformCode;
            }
        });
        XPush.initThirdPushClient(application, new IPushInitCallback() {

            @Override
            public boolean onInitPush(int platformCode, String channelName) {
                PushLog.e("initThirdPushClient onInitPush success:" + (thirdPlatform == platformCode));
                // Same selection for the third-party client, matched against thirdPlatform.
                return thirdPlatform == platformCode;
            }
        });
        XPush.initFactoryPushClient(application, new IPushInitCallback() {

            @Override
            public boolean onInitPush(int platformCode, String channelName) {
                String romName = RomUtils.getRom().getRomName();
                PushLog.e("initFactoryPushClient onInitPush romName:" + romName);
                // The default platform is declined here so the factory pass does not initialise
                // the same channel a second time.
                if (defaultPlatform == platformCode) {
                    PushLog.e("onInitPush Channel has been init， " + romName);
                    return false;
                }
                // A client is accepted only when both the ROM name and the client's code and
                // channel name match one fixed pairing. For example, on a ROM reported as "miui",
                // only code 1003 together with its paired channel name returns true. Any ROM name
                // outside the five listed leaves no factory channel.
                if (romName.equals("emui")) {
                    return platformCode == 1002 && channelName.equals("huawei");
                } else if (romName.equals("miui")) {
                    return platformCode == 1003 && channelName.equals("xiaomi");
                } else if (romName.equals("flyme")) {
                    return platformCode == 1005 && channelName.equals("meizu");
                } else if (romName.equals("Funtouch")) {
                    return platformCode == 1006 && channelName.equals("vivo");
                } else if (romName.equals("colorOs")) {
                    return platformCode == 1007 && channelName.equals("oppo");
                } else {
                    PushLog.e("onInitPush has no factory channel " + romName);
                    return false;
                }
            }
        });

        XPush.setFactoryPushLocalSet(false);
        //设置单渠道推送消息分发器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            XPush.setIPushDispatcher(new Android26PushDispatcherImpl(receiverClass));
        }
        // Runs after the dispatcher setup and uses the Application just stored in mContext.
        createNotificationChannel(mContext);
    }


    /**
     * Uses the package name as the channel id, with default importance; does nothing below API 26.
     * Calling it again with the same id does not create a second channel, because Android treats
     * it as an update of the existing one.
     */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(context.getPackageName(), "普通", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("通知栏、状态栏");
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

    }


    /**
     * 通过平台编码 获取推送实例
     *
     * @param code 平台编码
     * @return 推送实例
     */
    public IPushClient getPushClientByPlatformCode(int code) {
        return XPush.getPushClientByPlatformCode(code);
    }


    /**
     * 手动发起注册
     */
    public void register() {
        XPush.register();
    }

    /**
     * 注销
     */
    public void unRegister() {
        XPush.unRegister();
    }


    /**
     * Reports code 2005 only when a Context is set, and binds through XPush whether or not the
     * report ran.
     */
    public void bindAlias(String alias) {
        if (mContext != null) {
            mPresenter.reportAlias(mContext, alias, 2005);
        }
        XPush.bindAlias(alias);

    }

    /**
     * Mirrors bindAlias but reports code 2006.
     */
    public void unBindAlias(String alias) {
        if (mContext != null) {
            mPresenter.reportAlias(mContext, alias, 2006);
        }
        XPush.unBindAlias(alias);

    }

    public void addTags(String... tags) {
        if (mContext != null) {
            // Tags are joined into one string by PushUtils.array2String for the report, while
            // XPush receives the original array.
            mPresenter.reportTags(mContext, PushUtils.array2String(tags), 2002);
        }
        XPush.addTags(tags);
    }

    public void deleteTags(String... tags) {
        if (mContext != null) {
            // Reports code 2003 and then removes the tags through XPush.
            mPresenter.reportTags(mContext, PushUtils.array2String(tags), 2003);
        }
        XPush.deleteTags(tags);
    }

}
