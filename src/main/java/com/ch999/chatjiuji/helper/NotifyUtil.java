/*
 * Posts notifications under one fixed id on one channel. The constructor gets the
 * NotificationManager and, on Android 8.0 and later, registers the channel. Each notify call then
 * builds a notification on that channel and posts it under this instance's id.
 */
package com.ch999.chatjiuji.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Posts the chat's notifications (one notification id per instance).
 */
public class NotifyUtil {
    private static final String CHANNEL_ID = "chat_message";
    private final Context mContext;
    private final int mNotifyId;
    private final NotificationManager mManager;

    public NotifyUtil(Context context, int notifyId) {
        mContext = context;
        mNotifyId = notifyId;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Creating a channel that already exists leaves a
        // single channel, so every instance can run this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** A one-line notification that opens pendingIntent when tapped (and then goes away). */
    public void notify_normal_singline(PendingIntent pendingIntent, int smallIcon, String ticker, String title,
                                       String content, boolean sound, boolean vibrate, boolean lights) {
        // Example: sound and lights without vibrate give DEFAULT_SOUND | DEFAULT_LIGHTS; all false
        // gives 0, with no default sound, vibration or lights. From API 26 on, the channel's
        // settings apply instead of these.
        int defaults = (sound ? NotificationCompat.DEFAULT_SOUND : 0) | (vibrate ? NotificationCompat.DEFAULT_VIBRATE : 0)
                | (lights ? NotificationCompat.DEFAULT_LIGHTS : 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(defaults);
        // Every call reuses mNotifyId, so a new notification replaces the one this instance posted
        // before instead of stacking.
        mManager.notify(mNotifyId, builder.build());
    }
}
