/*
 * Asks the user to install a downloaded update through a notification rather than a dialog. create
 * registers a receiver for two private broadcast actions, then posts a notification whose tap and
 * whose dismissal each send one of them. On the first broadcast the receiver unregisters itself,
 * reports install or cancel to the base class, and removes the notification. showNotification
 * stores the manager and id in fields that the receiver reads later, so it must run before any
 * broadcast can arrive.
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
import android.graphics.Color;
import android.os.Build;

import com.syvetor.base.utils.AppUtil;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.BaseInstallNotifier;

public class NotificationInstallCreator extends BaseInstallNotifier {
    /**
     * Set in showNotification and used by the receiver to cancel the posted notification.
     */
    private NotificationManager notificationManager;
    private static final String CHANNEL_ID = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String ACTION_CONTENT = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String ACTION_DELETE = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Random for each notification. It is kept so the receiver cancels the same one that was
     * posted.
     */
    private int notificationId;
    private RequestInstallReceiver receiver;

    @Override
    public Dialog create(Activity ctx) {
        // The receiver is registered before the notification is posted, so a tap cannot arrive
        // unheard. create returns null, so the caller gets no dialog.
        receiver = new RequestInstallReceiver();
        registerInstallReceiver(ctx);
        showNotification(ctx);
        return null;
    }

    private void showNotification(Context ctx) {
        notificationManager = (NotificationManager) ctx
                .getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        String contentTitle = AppUtil.getAppLabel(ctx, ctx.getPackageName());
        String contentText = StringDecoder.decode(new byte[] {}, new byte[] {});
        // A different small icon is used when DeviceInfo reports a custom ROM.
        int smallIcon = DeviceInfo.isCustomRom() ? R.drawable.business_app_icon_small
                : R.drawable.business_app_icon_small_white;
        Notification.Builder builder = new Notification.Builder(ctx).setDefaults(8)
                .setContentTitle(contentTitle).setContentText(contentText).setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis()).setShowWhen(true).setVibrate(new long[] { 0 })
                .setLights(Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT).setSound(null)
                .setDeleteIntent(createDeleteIntent(ctx)).setContentIntent(createContentIntent(ctx)).setAutoCancel(false);
        // From API 26 a notification needs a channel. Creating a channel whose id already exists
        // reuses that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // SDK>=26
            String channelId = CHANNEL_ID;
            String channelName = CHANNEL_NAME;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            // 指定当接收到消息时，是否在显示Notification的同时播放声音或者震动，参考上面的Sound和Vibration
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[0]);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        // Assigning flags replaces every flag the builder set, including the effect of
        // setAutoCancel(false). Device type 5 also gets FLAG_ONGOING_EVENT, which keeps the user
        // from swiping the notification away.
        if (DeviceInfo.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        // 唯一的通知id
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        // Reports the notification to PushAutoTrackHelper after it has been posted.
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

    private void registerInstallReceiver(Context ctx) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CONTENT);
        filter.addAction(ACTION_DELETE);
        // Listens only for the two actions built into the notification's intents.
        ctx.registerReceiver(receiver, filter);
    }

    private void unregisterInstallReceiver(Context ctx) {
        ctx.unregisterReceiver(receiver);
    }

    public class RequestInstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first means only the first broadcast is handled. A second call to
            // unregister the same receiver would throw IllegalArgumentException.
            unregisterInstallReceiver(context);
            // Only the action equal to this decoded constant requests installation. Every other
            // action, including the delete action, reports a user cancel.
            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(intent.getAction())) {
                sendToInstall();
            } else {
                sendUserCancel();
            }
            // Uses the id stored by showNotification, so the notification is removed even when it
            // was made ongoing.
            notificationManager.cancel(notificationId);
        }
    }
}
