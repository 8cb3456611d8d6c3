/*
 * Forwards two service broadcasts to a WriteCallback: write progress as a WriteInfo under
 * ACTION_WRITE, and timer text as a String under ACTION_TIME. Any other action is ignored.
 */
package com.js.pieces.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.js.pieces.WriteCallback;
import com.js.pieces.bean.WriteInfo;

public class WriteReceiver extends BroadcastReceiver {

    public static final String ACTION_WRITE = "action_write";
    public static final String ACTION_TIME = "action_time";

    private WriteCallback mWriteCallback;

    /**
     * Without a callback, every received broadcast is dropped.
     */
    public WriteReceiver() {
    }

    public WriteReceiver(WriteCallback callBack) {
        this.mWriteCallback = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_WRITE.equals(action)) {
            if (mWriteCallback != null) {
                // The key must match the one WriteService puts on the Intent.
                WriteInfo info = intent.getParcelableExtra("write_info");
                mWriteCallback.writeResult(action,info);
            }
        } else if(ACTION_TIME.equals(action)){
            if (mWriteCallback != null){
                String time = intent.getStringExtra("time_info");
                // The callback gets the action as type and must cast result to match it.
                mWriteCallback.writeResult(action,time);
            }
        }
    }
}
