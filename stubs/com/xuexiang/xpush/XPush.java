// Stand-in for the XPush facade (com.xuexiang.xpush.XPush): no push server or vendor channel. It
// knows the usual channel codes (1000 JPush, 1001 UMengPush, 1002 huawei, 1003 xiaomi, 1005 meizu,
// 1006 vivo, 1007 oppo) and lets the init callbacks pick among them. register answers, for each
// picked channel, a successful register command (type 2000) carrying a token that stays the same for
// this app's data, then connect status 12 (connected); alias and tag calls keep their values here and
// answer the matching command. Events go through the dispatcher set by setIPushDispatcher, posted on
// the main looper; without a dispatcher they are dropped.
package com.xuexiang.xpush;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xpush.core.IPushClient;
import com.xuexiang.xpush.core.IPushInitCallback;
import com.xuexiang.xpush.core.dispatcher.IPushDispatcher;
import com.xuexiang.xpush.entity.XPushCommand;
import com.xuexiang.xpush.util.PushUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class XPush {

    private static final int TYPE_REGISTER = 2000;
    private static final int TYPE_UNREGISTER = 2001;
    private static final int TYPE_ADD_TAG = 2002;
    private static final int TYPE_DEL_TAG = 2003;
    private static final int TYPE_GET_TAG = 2004;
    private static final int TYPE_BIND_ALIAS = 2005;
    private static final int TYPE_UNBIND_ALIAS = 2006;
    private static final int TYPE_GET_ALIAS = 2007;
    private static final int CONNECTED = 12;

    private static final List<IPushClient> CLIENTS = Arrays.asList(
            client(1000, "JPush"), client(1001, "UMengPush"), client(1002, "huawei"),
            client(1003, "xiaomi"), client(1005, "meizu"), client(1006, "vivo"), client(1007, "oppo"));

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Context context;
    private static IPushClient pushClient;
    private static IPushClient thirdClient;
    private static IPushClient factoryClient;
    private static IPushDispatcher dispatcher;
    private static String alias = "";
    private static final Set<String> TAGS = new LinkedHashSet<>();

    private XPush() {
    }

    public static synchronized void init(Application application) {
        context = application.getApplicationContext();
    }

    public static synchronized void init(Application application, IPushClient client) {
        init(application);
        pushClient = client;
    }

    public static synchronized void init(Application application, IPushInitCallback callback) {
        init(application);
        pushClient = pick(callback);
    }

    public static synchronized void initThirdPushClient(Application application, IPushInitCallback callback) {
        init(application);
        thirdClient = pick(callback);
    }

    public static synchronized void initFactoryPushClient(Application application, IPushInitCallback callback) {
        init(application);
        factoryClient = pick(callback);
    }

    public static void setFactoryPushLocalSet(boolean localSet) {
    }

    public static synchronized void setIPushDispatcher(IPushDispatcher pushDispatcher) {
        dispatcher = pushDispatcher;
    }

    /** One of the known channels, or null for an unknown code. */
    public static IPushClient getPushClientByPlatformCode(int code) {
        for (IPushClient client : CLIENTS) {
            if (client.getPlatformCode() == code) {
                return client;
            }
        }
        return null;
    }

    public static synchronized void register() {
        for (IPushClient client : activeClients()) {
            command(TYPE_REGISTER, token(client), client.getPlatformName());
        }
        if (!activeClients().isEmpty()) {
            IPushDispatcher target = dispatcher;
            Context ctx = context;
            if (target != null) {
                HANDLER.post(() -> target.dispatchConnectStatus(ctx, CONNECTED));
            }
        }
    }

    public static synchronized void unRegister() {
        for (IPushClient client : activeClients()) {
            command(TYPE_UNREGISTER, "", client.getPlatformName());
        }
    }

    public static synchronized void bindAlias(String value) {
        alias = value == null ? "" : value;
        command(TYPE_BIND_ALIAS, alias, getPlatformName());
    }

    public static synchronized void unBindAlias(String value) {
        if (alias.equals(value)) {
            alias = "";
        }
        command(TYPE_UNBIND_ALIAS, value, getPlatformName());
    }

    public static synchronized void getAlias() {
        command(TYPE_GET_ALIAS, alias, getPlatformName());
    }

    public static synchronized void addTags(String... tags) {
        TAGS.addAll(Arrays.asList(tags));
        command(TYPE_ADD_TAG, PushUtils.array2String(tags), getPlatformName());
    }

    public static synchronized void deleteTags(String... tags) {
        TAGS.removeAll(Arrays.asList(tags));
        command(TYPE_DEL_TAG, PushUtils.array2String(tags), getPlatformName());
    }

    public static synchronized void getTags() {
        command(TYPE_GET_TAG, PushUtils.array2String(TAGS.toArray(new String[0])), getPlatformName());
    }

    /** The main channel's name, "" before one is picked. */
    public static synchronized String getPlatformName() {
        return pushClient == null ? "" : pushClient.getPlatformName();
    }

    /** The vendor channel's name, "" when none was picked. */
    public static synchronized String getFactoryPlatformName() {
        return factoryClient == null ? "" : factoryClient.getPlatformName();
    }

    private static IPushClient pick(IPushInitCallback callback) {
        for (IPushClient client : CLIENTS) {
            if (callback.onInitPush(client.getPlatformCode(), client.getPlatformName())) {
                return client;
            }
        }
        return null;
    }

    private static List<IPushClient> activeClients() {
        List<IPushClient> clients = new ArrayList<>();
        for (IPushClient client : new IPushClient[]{pushClient, thirdClient, factoryClient}) {
            if (client != null && !clients.contains(client)) {
                clients.add(client);
            }
        }
        return clients;
    }

    private static String token(IPushClient client) {
        SharedPreferences prefs = context.getSharedPreferences("xpush_stand_in", Context.MODE_PRIVATE);
        String key = "token_" + client.getPlatformCode();
        String token = prefs.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, token).apply();
        }
        return token;
    }

    private static void command(int type, String content, String platformName) {
        IPushDispatcher target = dispatcher;
        Context ctx = context;
        if (target == null) {
            return;
        }
        XPushCommand command = new XPushCommand(type, XPushCommand.RESULT_OK, content, platformName,
                "command " + type + " done");
        HANDLER.post(() -> target.dispatchCommandResult(ctx, command));
    }

    private static IPushClient client(final int code, final String name) {
        return new IPushClient() {
            @Override
            public int getPlatformCode() {
                return code;
            }

            @Override
            public String getPlatformName() {
                return name;
            }
        };
    }
}
