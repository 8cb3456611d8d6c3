package com.ch999.live.view;

import android.content.Context;
import android.os.Vibrator;

import com.ch999.live.R;

import java.util.TimerTask;

class LivePlayerActivityClosure extends TimerTask {
    final LivePlayerActivity activity;
    LivePlayerActivityClosure(LivePlayerActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        // The like icon, the heart animation and a 100 ms vibration that plays once (repeat -1)
        // have to run on the UI thread, but the timer thread calls this task.
        activity.runOnUiThread(() -> {
            activity.ivLike.setImageResource(R.mipmap.ic_live_like);
            activity.floatHeartView.addFavor();
            Vibrator vibrator = (Vibrator) activity.context.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {0, 100};
            vibrator.vibrate(pattern, -1);
        });
        // The count is updated on the timer thread. Each tap cancels and re-posts message 0, so
        // the handler fires only 2 s after the last tap, collapsing a burst of likes into one.
        activity.likeCount++;
        activity.delayHandler.removeMessages(0);
        activity.delayHandler.sendEmptyMessageDelayed(0, 2000);
    }
}
