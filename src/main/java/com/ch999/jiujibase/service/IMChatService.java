package com.ch999.jiujibase.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.ch999.jiujibase.data.UnReadMsgIds;
import com.ch999.jiujibase.model.RecalledMsgIds;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.IMPririlixHelper;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.util.List;

import okhttp3.Call;

/**
 * Background work of the new IM. DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS asks the IM server which
 * sent messages the staff side has not read and which messages were recalled, then tells open
 * chats to read the read states (event 10073) and message states (event 10077) again.
 */
public class IMChatService extends IntentService {

    private static final String EXTRA_CONTROL = "control";

    public enum Control {
        DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS
    }

    public IMChatService() {
        super("IMChatService");
    }

    public static void startService(Context context, Control control) {
        Intent intent = new Intent(context, IMChatService.class);
        intent.putExtra(EXTRA_CONTROL, control.name());
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !Control.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS.name().equals(intent.getStringExtra(EXTRA_CONTROL))) {
            return;
        }
        Context context = getApplicationContext();
        PririlixBaseControl control = new PririlixBaseControl();
        control.getStaffUnreadMsg(context, new ResultCallback<List<UnReadMsgIds>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "getStaffUnreadMsg fail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                BusProvider.getInstance().post(new BusEvent(10073));
            }
        });
        control.getStaffRecalledMsg(context, new ResultCallback<RecalledMsgIds>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug(IMPririlixHelper.IMOA_LOG_TAG, "getStaffRecalledMsg fail:" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                BusProvider.getInstance().post(new BusEvent(10077));
            }
        });
    }
}
