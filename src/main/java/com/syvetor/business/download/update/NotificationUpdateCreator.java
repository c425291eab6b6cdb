/*
 * Offers an available update through a notification instead of a dialog, and follows the same flow
 * as the install notifier. create registers a receiver for two private actions and posts a
 * notification whose tap and dismissal broadcast them. The receiver handles the first broadcast by
 * requesting the download or reporting a cancel, then removes the notification. showNotification
 * writes the manager and id fields, and the receiver reads them.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.BaseUpdateNotifier;
import unnamed.UpdateInfo;

public class NotificationUpdateCreator extends BaseUpdateNotifier {
    private UpdateInfo updateInfo;
    private RequestUpdateReceiver receiver;
    /**
     * Written in showNotification and read by RequestUpdateReceiver to cancel the notification it
     * posted.
     */
    NotificationManager notificationManager;
    /**
     * Random for each notification, so several notifiers do not replace each other's notification.
     */
    int notificationId;

    private static final String ACTION_CONTENT = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String ACTION_DELETE = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Serves as both the channel id and the channel name shown to the user.
     */
    private static final String CHANNEL_ID = "update";

    @Override
    public Dialog create(Activity ctx) {
        // Registered before the notification is posted, so a tap or dismissal is always heard.
        receiver = new RequestUpdateReceiver();
        registerUpdateReceiver(ctx);
        showNotification(ctx);
        updateInfo = updateInfo;
        return null;
    }

    private void showNotification(Context ctx) {
        notificationManager = (NotificationManager) ctx
                .getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Needed from API 26, where a notification without a valid channel is not shown. The
            // importance is set high.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx, CHANNEL_ID);
        // setAutoCancel(true) removes the notification when it is tapped. The receiver's cancel by
        // id clears it in every other case.
        mBuilder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.business_app_icon)
                .setContentTitle(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .setContentText(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .setDeleteIntent(createDeleteIntent(ctx)).setContentIntent(createContentIntent(ctx));
        Notification notification = mBuilder.build();

        // 唯一的通知id
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context ctx) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DELETE);
        // 创建PendingIntent作为参数传给Notification.Builder
        int flag = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        int request_code = 100;
        PushAutoTrackHelper.hookIntentGetBroadcast(ctx, request_code, intent, flag);
        PendingIntent deleteIntent = PendingIntent.getBroadcast(ctx, request_code, intent, flag);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(deleteIntent, ctx, request_code, intent, flag);
        return deleteIntent;
    }

    private PendingIntent createContentIntent(Context ctx) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CONTENT);
        // 创建PendingIntent作为参数传给Notification.Builder
        int flag = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        int request_code = 100;
        PushAutoTrackHelper.hookIntentGetBroadcast(ctx, request_code, intent, flag);
        PendingIntent contentIntent = PendingIntent.getBroadcast(ctx, request_code, intent, flag);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(contentIntent, ctx, request_code, intent, flag);
        return contentIntent;
    }

    private void registerUpdateReceiver(Context ctx) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CONTENT);
        filter.addAction(ACTION_DELETE);
        // Listens only for the two actions carried by the notification's intents.
        ctx.registerReceiver(receiver, filter);
    }

    private void unregisterUpdateReceiver(Context ctx) {
        ctx.unregisterReceiver(receiver);
    }

    public class RequestUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first limits handling to the first broadcast. A second call to
            // unregister the same receiver would throw IllegalArgumentException.
            unregisterUpdateReceiver(context);
            // Only the matching decoded action asks the base class to start the download. Any
            // other action, including the delete action, counts as a cancel.
            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(intent.getAction())) {
                sendDownloadRequest();
            } else {
                sendUserCancel();
            }
            notificationManager.cancel(notificationId);
        }
    }
}
