/*
 * Draws a custom-layout notification from the "customMsg" object of a push message, using its
 * title, text, image, type and value. The layout variant is chosen from
 * NotificationsUtils.isDarkNotificationBar. A tap on the notification sends a broadcast with an
 * in-app action, which the ButtonBroadcastReceiver registered during notifyNotification catches.
 * That receiver cancels the notification, unregisters itself, collapses the status bar and routes
 * by type and value. The image arrives later: Glide loads it into both views and re-posts the
 * notification under the same id. The receiver field is static, so it is shared across instances,
 * and only the latest registration stays active.
 */
package com.ch999.jiujibase.jpush.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.config.RoutersAction;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class CustomNotification {
    private Context context;

    // Static: the push receiver makes a new instance for every message, and only one click
    // receiver may stay registered.
    static ButtonBroadcastReceiver receiver;
    NotificationManager notifacationManager;

    /**
     * A fixed id means each new custom message replaces the one shown before instead of stacking.
     */
    public final static int NOTIFICATION_ID = 2561;
    public final static String CUSTOM_NOTIFICATION_CLICK = "com.notification.intent.action.ButtonClick";
    private final static String CHANNEL_ID = "custom_push_channel";


    public CustomNotification(Context context) {
        this.context = context;
    }

    public void notifyNotification(String msg) {
        try {
            // Fields are read as they are needed. A missing field throws JSONException at that
            // point, which is caught and printed, and every later step is skipped, including
            // notify.
            JSONObject customMsg = new JSONObject(msg).getJSONObject("customMsg");
            RemoteViews customContentView;
            int isDarkNotificationBar = NotificationsUtils.isDarkNotificationBar(context);
            // Result 1 picks the white layouts, 2 the dark ones, and any other value the default.
            // The same choice is repeated for the small view below.
            if (isDarkNotificationBar == 1){
                customContentView = new RemoteViews(context.getPackageName(), R.layout.white_customer_notitfication_layout);
            }else  if (isDarkNotificationBar == 2){
                customContentView = new RemoteViews(context.getPackageName(), R.layout.dark_customer_notitfication_layout);
            }else {
                customContentView = new RemoteViews(context.getPackageName(), R.layout.customer_notitfication_layout);
            }
            customContentView.setTextViewText(R.id.title, customMsg.getString("title"));
            customContentView.setTextViewText(R.id.content, customMsg.getString("text"));

            // Each call registers a new receiver of this app only for the click action (the
            // pending intent's broadcast), first unregistering the one an earlier call left.
            if (receiver != null) {
                context.getApplicationContext().unregisterReceiver(receiver);
            }
            receiver = new ButtonBroadcastReceiver();
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction(CUSTOM_NOTIFICATION_CLICK);
            ContextCompat.registerReceiver(context.getApplicationContext(), receiver, iFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            Intent intentButton = new Intent(CUSTOM_NOTIFICATION_CLICK);
            intentButton.putExtra("type", customMsg.getInt("type"));
            intentButton.putExtra("value", customMsg.getString("value"));
            // Request code 0 and the fixed action give a single pending intent, and
            // FLAG_UPDATE_CURRENT makes the newest message's type and value replace the older
            // extras. FLAG_IMMUTABLE is added where the platform supports it.
            int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent pendButtonton = PendingIntent.getBroadcast(context, 0, intentButton, pendingFlags);
            customContentView.setOnClickPendingIntent(R.id.linearlayout, pendButtonton);


            // From Android O on, a notification needs a channel. Creating a channel whose id
            // already exists leaves the existing one in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager channelManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                channelManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_HIGH));
            }
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            mBuilder.setSmallIcon(R.mipmap.icon_default)
                    .setPriority(Notification.PRIORITY_MAX);
            final Notification notification = mBuilder.build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // bigContentView is the expanded form and contentView the collapsed one. Both send
                // the same pending intent from R.id.linearlayout, so a tap on either routes the
                // same way.
                notification.bigContentView = customContentView;
            }

            RemoteViews smallContentView;
            if (isDarkNotificationBar == 1){
                smallContentView = new RemoteViews(context.getPackageName(), R.layout.white_small_customer_notitfication_layout);
            }else  if (isDarkNotificationBar == 2){
                smallContentView = new RemoteViews(context.getPackageName(), R.layout.dark_small_customer_notitfication_layout);
            }else {
                smallContentView = new RemoteViews(context.getPackageName(), R.layout.small_customer_notitfication_layout);
            }
            smallContentView.setTextViewText(R.id.title, customMsg.getString("title"));
            smallContentView.setOnClickPendingIntent(R.id.linearlayout, pendButtonton);
            notification.contentView = smallContentView;


            notifacationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is shown before the image exists. Each NotificationTarget later
            // fills R.id.imageview in its RemoteViews and notifies again with NOTIFICATION_ID, so
            // the image appears in place.
            notifacationManager.notify(NOTIFICATION_ID, notification);


            NotificationTarget notificationTarget = new NotificationTarget(
                    context,
                    R.id.imageview,
                    customContentView,
                    notification,
                    NOTIFICATION_ID);
            // The same image is requested twice, once for each view, and each load updates only
            // its own RemoteViews.
            Glide.with(context.getApplicationContext()).
                    asBitmap().load(customMsg.getString("image")).
                    into(notificationTarget);


            NotificationTarget smallNotificationTarget = new NotificationTarget(
                    context,
                    R.id.imageview,
                    smallContentView,
                    notification,
                    NOTIFICATION_ID);
            Glide.with(context.getApplicationContext()).
                    asBitmap().load(customMsg.getString("image")).
                    into(smallNotificationTarget);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the static field after unregistering stops the next notifyNotification from
     * unregistering the same receiver again, which Android rejects with IllegalArgumentException.
     */
    public void cancel() {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
        // The click receiver is an inner class, so cancel runs on the instance that created it,
        // and that instance set this manager in notifyNotification.
        if (notifacationManager != null) {
            notifacationManager.cancel(NOTIFICATION_ID);
        }
        collapseStatusBar();
    }

    public void collapseStatusBar() {
        try {
            // The "statusbar" service is reached by reflection. Its method is collapse up to API
            // 16 and collapsePanels after. Any failure is only printed, and the panel stays open.
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * An inner class, so it calls back into the CustomNotification that registered it.
     */
    public class ButtonBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(CUSTOM_NOTIFICATION_CLICK)) {
                // A missing type reads as 0, which falls to the default branch and opens the main
                // page.
                int type = intent.getIntExtra("type", 0);
                String value = intent.getStringExtra("value");
                // The notification is cleared and the status bar collapsed before the new screen
                // opens.
                cancel();
                switch (type) {
                    default:
                        Bundle bundle = new Bundle();
                        new MDRouters.Builder().build(RoutersAction.MAIN).create(context).go();
                        break;
                    case 1:
                        bundle = new Bundle();
                        bundle.putString("ppid", value);
                        new MDRouters.Builder().bind(bundle).build(RoutersAction.PRODUCT).create(context).go();
                        break;
                    case 2:
                        new MDRouters.Builder().build(value).create(context).go();
                        break;
                    case 3:
                        bundle = new Bundle();
                        // A value without "-" opens the message center with kind "2". Otherwise
                        // the first character is the target index, and the rest after one
                        // separator is the id. For example, "2-345" gives index 2 and value "345",
                        // which opens goods detail with homeGoodsId 345.
                        if (Tools.isEmpty(value) || !value.contains("-")) {
                            //跳转到消息中心
                            bundle = new Bundle();
                            bundle.putString("kind", "2");
                            bundle.putString("title", "消息中心");
                            new MDRouters.Builder().bind(bundle).build(RoutersAction.MSGCENTER).create(context).go();
                        } else {
                            String index = value.substring(0, 1);
                            value = value.substring(2);

                            // Indexes outside 1 to 6 match no case, so nothing opens, though the
                            // notification is already cancelled.
                            switch (Integer.parseInt(index)) {
                                case 1:
                                    // 小九订单详情
                                    bundle.putString("orderId", value + "");
                                    new MDRouters.Builder().bind(bundle).build(RoutersAction.ORDERDETAIL).create(context).go();
                                    break;
                                case 2:
                                    // 商品详情
                                    bundle.putInt("homeGoodsId", Integer.parseInt(value));
                                    new MDRouters.Builder().bind(bundle).build(RoutersAction.GoodsDetail).create(context).go();
                                    break;
                                case 3:
                                    // 评价
                                    bundle.putInt("biaoshi", 3);
                                    bundle.putInt("orderId", Integer.parseInt(value));
                                    new MDRouters.Builder().bind(bundle).build(RoutersAction.EVALUATION).create(context).go();
                                    break;
                                case 4:
                                    // 退款处理中
                                    bundle.putString("orderId", value);
                                    new MDRouters.Builder().bind(bundle).build(RoutersAction.REFUND).create(context).go();
                                    break;
                                case 5:
                                    // 上传质检报告
                                    bundle.putInt("id", Integer.parseInt(value));
                                    new MDRouters.Builder().bind(bundle).build(RoutersAction.CHECKREPORT).create(context).go();
                                    break;
                                case 6:
                                    //跳转到小九头条
                                    bundle = new Bundle();
                                    bundle.putString("type", "1002");
                                    new MDRouters.Builder().bind(bundle).build(RoutersAction.GOOSSIP).create(context).go();
                                    break;
                            }
                        }
                        break;
                }
            }
        }
    }
}
