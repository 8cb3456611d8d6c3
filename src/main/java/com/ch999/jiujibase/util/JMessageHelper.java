/*
 * Keeps one helper that holds the application context. initJpushMessage runs a two-step
 * asynchronous chain: the server call returns a JchatSignature, and only on success is
 * JMessageClient.login called with its user name and signature. Failures at either step are only
 * logged. init must run first, because getInstance returns null before then.
 */
package com.ch999.jiujibase.util;

import android.content.Context;

import com.ch999.jiujibase.data.JchatSignature;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import okhttp3.Call;

/**
 * Signs the member in to and out of the JMessage customer-service chat with the signature the
 * IM server issues.
 */
public class JMessageHelper {

    private static JMessageHelper instance;

    private final Context context;

    private JMessageHelper(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton never holds on to an activity.
            instance = new JMessageHelper(context.getApplicationContext());
        }
    }

    /** Null until init has run. */
    public static JMessageHelper getInstance() {
        return instance;
    }

    /** Asks the server for a signature, then logs in to JMessage with it. */
    public void initJpushMessage() {
        new PririlixBaseControl().imGetSignature(context, new ResultCallback<JchatSignature>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("jchat->getSignature fail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                // The response arrives as Object and is cast to the callback's declared type.
                JchatSignature signature = (JchatSignature) response;
                JMessageClient.login(signature.getUserName(), signature.getSignature(), new BasicCallback() {
                    @Override
                    public void gotResult(int code, String msg) {
                        // The login result code and message go only to the debug log; nothing here
                        // retries or tells the caller.
                        Logs.Debug("jchat->login:" + code + " " + msg);
                    }
                });
            }
        });
    }

    /**
     * Ends the JMessage session that initJpushMessage's login started.
     */
    public void extiJpushMessage() {
        JMessageClient.logout();
    }
}
