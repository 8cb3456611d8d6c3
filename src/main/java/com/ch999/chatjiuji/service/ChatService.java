/*
 * Service that sends read receipts. Each start command reads every ReadMsgBean not yet reported,
 * sends their ids to the server in one comma-joined request, and on success sets each of those
 * beans to status 1. It has no binding; work is driven only by startService calls.
 */
package com.ch999.chatjiuji.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ch999.chatjiuji.database.ReadMsgBean;
import com.ch999.chatjiuji.helper.ChatPririlixControl;
import com.ch999.chatjiuji.operation.ReadMsgRealmOperation;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;

import java.util.List;

import okhttp3.Call;

/**
 * Runs while a chat is open: reports the messages the user has seen (ReadMsgBean, sendStatus 0)
 * to the server as read and marks them reported. The chat starts it and stops it once nothing is
 * left to report.
 */
public class ChatService extends Service {
    /**
     * True while a request is in flight. It makes repeated start commands no-ops until the
     * callback clears it, so the same ids are not sent twice at once.
     */
    private boolean mSending;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sendReadStatus();
        // START_NOT_STICKY: if the process is killed, the service is not restarted by itself.
        // Unsent beans wait for the next start.
        return START_NOT_STICKY;
    }

    private void sendReadStatus() {
        if (mSending) {
            return;
        }
        // A snapshot of the unreported beans. Beans saved after this point are not in the request
        // and stay unsent until the next start.
        final List<ReadMsgBean> unsent = ReadMsgRealmOperation.getInstance().getAllUNSend();
        if (unsent.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        // Every id is followed by a comma, and the substring below drops the last one; ids 5 and 9
        // give "5,9". The list is known not to be empty here, so the length is at least 2.
        for (ReadMsgBean bean : unsent) {
            ids.append(bean.getMsgId()).append(",");
        }
        mSending = true;
        new ChatPririlixControl(this).sendImMsgStatus(ids.substring(0, ids.length() - 1),
                new ResultCallback<String>(this, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure nothing is marked, so the same beans are sent again on the
                        // next start.
                        mSending = false;
                        Logs.Debug("jchat->sendImMsgStatusFail:" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object response, String extra, String extraMsg, int id) {
                        mSending = false;
                        // Only the beans from the snapshot are marked, by their local id, with
                        // status 1 (reported).
                        for (ReadMsgBean bean : unsent) {
                            ReadMsgRealmOperation.getInstance().updateStatus(bean.getId(), 1);
                        }
                    }
                });
    }
}
