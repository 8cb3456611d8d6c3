/*
 * Sets up and drives an instant-messaging client session on top of the shared IMService singleton.
 * The constructor points IMService at the gateway host, port, the stored device ID and a dedicated
 * looper thread, registers the message handlers and starts a background DNS lookup; init keeps a
 * single shared instance. initIM gets a login signature, from the JSON cached in IMSPManager or
 * from the network when missing or flagged, and retries failed fetches on a timer with growing
 * delays. startImService then swaps in the per-user database, tokens and sync keys before
 * restarting the service, and exitIM stops it, clears the stored user and posts a bus event.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.beetle.bauhinia.api.IMHttpAPI;
import com.beetle.bauhinia.db.CustomerMessageDB;
import com.beetle.bauhinia.db.CustomerMessageHandler;
import com.beetle.bauhinia.db.EPeerMessageDB;
import com.beetle.bauhinia.db.GroupMessageDB;
import com.beetle.bauhinia.db.GroupMessageHandler;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.PeerMessageDB;
import com.beetle.bauhinia.db.PeerMessageHandler;
import com.beetle.bauhinia.db.SyncKeyHandler;
import com.beetle.bauhinia.tools.FileCache;
import com.beetle.im.IMService;
import com.ch999.imjiuji.helper.MessageDatabaseHelper;
import com.ch999.imjiuji.model.Conversation;
import com.ch999.imjiuji.model.ConversationDB;
import com.ch999.jiujibase.data.ImKefuSignature;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.service.IMChatService;
import com.easemob.easeui.widget.emoticon.EmoticonManager;
import com.google.gson.Gson;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.baselib.http.interceptor.ApiServerInterceptor;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import config.PreferencesProcess;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class IMPririlixHelper {

    /**
     * Only init assigns this, so getInstance returns null until init has run once.
     */
    private static IMPririlixHelper instance = null;

    public static IMPririlixHelper getInstance() {
        return instance;
    }

    public static List<IMessage> offlineMessage = new ArrayList<>();

    private Context context;
    private PririlixBaseControl baseControl;

    private HandlerThread imThread;

    private Timer timerLogin;
    /**
     * Retries left for fetching the signature; tryGetUserInfo decrements it and a successful fetch
     * resets it to 7.
     */
    private int tryLoginCount = 7;
    /**
     * Indexed by tryLoginCount - 1, so successive retries wait 1, 2, 3, 5, 8, 13 and then 21
     * seconds.
     */
    private long[] delayTime = new long[]{21, 13, 8, 5, 3, 2, 1};

    private Timer timerLogout;
    private int tryLogoutCount = 7;

    public IMPririlixHelper(Context context) {
        this.context = context;

        baseControl = new PririlixBaseControl();

        imThread = new HandlerThread("im_service");
        // The thread must be started before getLooper below, since HandlerThread.getLooper returns
        // null for a thread that is not alive.
        imThread.start();

        IMService im = IMService.getInstance();
        im.setHost(ApiServerInterceptor.host(HOST));
        im.setPort(PORT);
        // Lower-cased stored UUID; an empty string when none has been saved.
        im.setDeviceID(PreferencesProcess.getString("UUID", "").toLowerCase());
        im.setLooper(imThread.getLooper());
        IMService.getInstance().registerConnectivityChangeReceiver(context);

        FileCache.getInstance().setDir(context.getDir("cache", Context.MODE_PRIVATE));

        im.setPeerMessageHandler(PeerMessageHandler.getInstance());
        im.setGroupMessageHandler(GroupMessageHandler.getInstance());
        im.setCustomerMessageHandler(CustomerMessageHandler.getInstance());

        this.refreshHost();

        EmoticonManager.getInstance().init(context);
    }

    /**
     * Synchronized so concurrent callers create one instance; calls after the first ignore their
     * context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new IMPririlixHelper(context);
        }
    }

    private void refreshHost() {
        AsyncTask<Void, Integer, Integer> task = new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... lvs) {
                int r = 0;
                // Up to 10 lookups one second apart, stopping at the first that yields a non-empty
                // address; the task always returns 0, and the resolved address only appears in the
                // log.
                for (; r < 10; r++) {
                    String ret = this.lookupHost(ApiServerInterceptor.host(HOST));
                    if (!TextUtils.isEmpty(ret)) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // Re-sets the interrupt flag so the interruption is not lost; the loop
                        // goes on to its next attempt.
                        Thread.currentThread().interrupt();
                    }
                }
                return 0;
            }

            // Gives the resolved IP string, or an empty string on UnknownHostException, which the
            // loop treats as a failed attempt.
            private String lookupHost(String host) {
                InetAddress inetAddress;
                try {
                    inetAddress = InetAddress.getByName(host);
                    Log.i("beetle", "host name:" + inetAddress.getHostName() + " " + inetAddress.getHostAddress());
                    return inetAddress.getHostAddress();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
                return "";
            }
        };

        task.execute();
    }

    public static String IMOA_LOG_TAG = "IM_PRIRILIX_LOG";

    private static final String HOST = "imgateway.example";
    private static final int PORT = 5010;

    public void initIM() {

        ImKefuSignature im = null;
        try {
            Gson g = new Gson();
            // An empty stored string or a parse failure leaves im null, which sends control down
            // the network-fetch path.
            im = g.fromJson(IMSPManager.getString(IMSPManager.IM_LOGIN_SIGNATURE), ImKefuSignature.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logs.Debug(IMOA_LOG_TAG, "getKefuSignature:" + im + "getNeedGetSignature:" + IMSPManager.getNeedGetSignature());

        // getNeedGetSignature defaults to true, so the first run always fetches, even before any
        // signature is cached.
        if (im == null || IMSPManager.getNeedGetSignature()) {
            baseControl.getSignature(context, new ResultCallback<ImKefuSignature>(context, new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logs.Debug(IMOA_LOG_TAG, "getKefuSignatureFail:" + e.getLocalizedMessage());
                    // Retries are scheduled only while the budget lasts; after seven failures in a
                    // row this callback just logs.
                    if (tryLoginCount > 0) {
                        tryGetUserInfo();
                    }
                }

                @Override
                public void onSucc(Object bean, String id, String msg, int errorCode) {
                    // Restores the full retry sequence so a later failure starts again from the
                    // 1-second delay.
                    tryLoginCount = 7;

                    // Clearing the flag and caching the JSON lets the next initIM log in from the
                    // local copy without a request.
                    IMSPManager.putBool(IMSPManager.NEED_GET_SIGNATURE,false);
                    ImKefuSignature em = (ImKefuSignature) bean;
                    Logs.Debug(IMOA_LOG_TAG, "getKefuSignatureSucc:" + em.toString());
                    Gson g = new Gson();
                    IMSPManager.putString(IMSPManager.IM_LOGIN_SIGNATURE,g.toJson(em));
                    startImService(em);
                }

            });
        } else {
            Logs.Debug("imoa->signature本地已存储，取出来登陆");
            startImService(im);
        }
    }

    private void startImService(ImKefuSignature im) {
        // The old session is stopped and every message DB detached before the new user's database
        // is attached, so no store keeps a handle to the previous user's file.
        IMService.getInstance().stop();
        PeerMessageDB.getInstance().setDb(null);
        EPeerMessageDB.getInstance().setDb(null);
        GroupMessageDB.getInstance().setDb(null);
        CustomerMessageDB.getInstance().setDb(null);
        ConversationDB.getInstance().setDb(null);

        openDB(im.getUid());

        PeerMessageHandler.getInstance().setUID(im.getUid());
        GroupMessageHandler.getInstance().setUID(im.getUid());


        // Both tokens are set before start so the new connection authenticates as this signature's
        // user.
        IMHttpAPI.setToken(im.getAccessToken());
        IMService.getInstance().setToken(im.getAccessToken());

        // 2 = group conversation
        if (ConversationDB.getInstance().getConversation(im.getGroupId(), 2) == null) {
            // Ensures the signature's group has a conversation row, using the same type 2 that
            // newGroupConversation writes.
            IMPririlixHelper.getInstance().newGroupConversation(im.getGroupId());
        }

        // Keys are read from the "sync_key" store; super-group keys are cleared first so none from
        // an earlier session survive the re-add below.
        SyncKeyHandler syncKeyHandler = new SyncKeyHandler(context, "sync_key");
        syncKeyHandler.load();
        HashMap<Long, Long> syncKeys = syncKeyHandler.getSuperGroupSyncKeys();
        IMService.getInstance().clearSuperGroupSyncKeys();
        for (Map.Entry<Long, Long> e : syncKeys.entrySet()) {
            IMService.getInstance().addSuperGroupSyncKey(e.getKey(), e.getValue());
            Logs.Debug(IMOA_LOG_TAG, "group id:" + e.getKey() + "sync key:" + e.getValue());
        }
        IMService.getInstance().setSyncKey(syncKeyHandler.getSyncKey());
        Logs.Debug(IMOA_LOG_TAG, "sync key:" + syncKeyHandler.getSyncKey());
        IMService.getInstance().setSyncKeyHandler(syncKeyHandler);

        // Started only after database, token, sync keys and sync-key handler are all in place.
        IMService.getInstance().start();

        // Persisted after start; exitIM writes 0 to both keys to mark that no user is logged in.
        IMSPManager.putLong(IMSPManager.CURRENT_UID, im.getUid());
        IMSPManager.putLong(IMSPManager.IM_XTENANT, im.getXtenant());

        IMChatService.startService(context, IMChatService.Control.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS);

        BusProvider.getInstance().post(new BusEvent(10059));
    }

    /**
     * One database file per uid under the app-private "db" directory, e.g. uid 42 opens
     * gobelieve_42.db, and the same SQLiteDatabase is shared by all five message and conversation
     * stores.
     */
    void openDB(long uid) {
        File dir = context.getDir("db", Context.MODE_PRIVATE);
        String path = new File(dir, String.format("gobelieve_%d.db", uid)).getPath();
        MessageDatabaseHelper helper = MessageDatabaseHelper.getInstance();
        helper.open(context, path);

        SQLiteDatabase db = helper.getDatabase();
        Logs.Debug(IMOA_LOG_TAG, "db version:" + db.getVersion());

        PeerMessageDB.getInstance().setDb(db);
        EPeerMessageDB.getInstance().setDb(db);
        GroupMessageDB.getInstance().setDb(db);
        CustomerMessageDB.getInstance().setDb(db);
        ConversationDB.getInstance().setDb(db);
    }

    /**
     * Posts action 10072 once on each path (unbind success, unbind failure, or not logged in), so
     * listeners are notified whether or not a server call is made.
     */
    public void exitIM() {
        IMService.getInstance().stop();

        IMSPManager.putLong(IMSPManager.CURRENT_UID, 0);
        IMSPManager.putLong(IMSPManager.IM_XTENANT, 0);

        if (PririlixTools.isLogin(context)) {
            baseControl.unBindDeviceToken(context, new ResultCallback<Boolean>(context, new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logs.Debug(IMOA_LOG_TAG, "im解绑失败：" + e.getLocalizedMessage());
                    BusEvent be = new BusEvent();
                    be.setAction(10072);
                    BusProvider.getInstance().post(be);
                }

                @Override
                public void onSucc(Object bean, String id, String msg, int errorCode) {
                    Logs.Debug(IMOA_LOG_TAG, "im解绑成功");
                    BusEvent be = new BusEvent();
                    be.setAction(10072);
                    BusProvider.getInstance().post(be);
                }
            });
        } else {
            BusEvent be = new BusEvent();
            be.setAction(10072);
            BusProvider.getInstance().post(be);
        }
    }

    private void tryGetUserInfo() {
        // Worked trace: first failure with tryLoginCount 7 waits delayTime[6] = 1 s and leaves 6;
        // the seventh waits delayTime[0] = 21 s and leaves 0, after which nothing is scheduled.
        if (tryLoginCount > 0) {
            timerLogin = new Timer();
            // Each retry creates a new Timer, so initIM re-runs on that timer's thread rather than
            // the caller's.
            timerLogin.schedule(new TimerTask() {
                @Override
                public void run() {
                    initIM();
                }
            }, delayTime[tryLoginCount - 1] * 1000);
            Logs.Debug("imoa->重试获取用户信息次数：" + tryLoginCount + "重试秒数：" + delayTime[tryLoginCount - 1]);
            tryLoginCount = tryLoginCount - 1;
        }
    }

    //点对点消息创建的conversation id即是对方的id
    public Conversation newPeerConversation(long uid) {
        // Type 1 marks a peer conversation; the row is written to ConversationDB before the object
        // is returned.
        Conversation conv = new Conversation();
        conv.type = 1;
        conv.cid = uid;

        ConversationDB.getInstance().addConversation(conv);
        return conv;
    }

    public Conversation newGroupConversation(long gid) {
        // Type 2 with the group id as cid, the pair startImService looks up before calling this.
        Conversation conv = new Conversation();
        conv.type = 2;
        conv.cid = gid;

        ConversationDB.getInstance().addConversation(conv);
        return conv;
    }

    /**
     * Moves state 2 to 0 and state 3 to 1, in the database by rowid and on the passed object; any
     * other state is left unchanged and the same object is returned.
     */
    public Conversation changeConversationState(Conversation conv) {
        if (conv.state == 2) {
            ConversationDB.getInstance().setState(conv.rowid, 0);
            conv.state = 0;
        } else if (conv.state == 3) {
            ConversationDB.getInstance().setState(conv.rowid, 1);
            conv.state = 1;
        }

        return conv;
    }
}
