/*
 * Shows download progress as a system notification. createListener builds one
 * NotificationProgressListener per download. Its constructor sets up the builder, registers a
 * silent high-importance channel on Android O and later, and posts the first notification under a
 * random id. Later callbacks reuse that builder and repost under the same id. Success or error
 * cancels the notification, and success also hands off to the installer.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtil;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.DownloadListener;
import unnamed.DownloadListenerFactory;
import unnamed.DownloadRequest;
import unnamed.NotificationInfo;

public class UpdateNotificationFactory extends DownloadListenerFactory {

    public static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Wraps the two channel constants in a NotificationInfo; despite its name it creates no
     * listener or factory.
     */
    public static NotificationInfo createFactory() {
        return new NotificationInfo(channelId, channelName);
    }

    @Override
    public DownloadListener createListener(DownloadRequest request, Activity activity) {
        return new NotificationProgressListener(activity);
    }

    /**
     * Each instance owns one notification: the manager, builder and id are set once in the
     * constructor and reused by every callback, and progress holds the highest percent shown so
     * far, starting at 0.
     */
    private class NotificationProgressListener implements DownloadListener {

        NotificationManager notificationManager;
        int progress;
        int notificationId;

        Notification.Builder notificationBuilder;

        NotificationProgressListener(Activity activity) {
            notificationManager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Uses the plain small icon when DeviceInfo.isCustomRom() is true and the white
            // variant otherwise.
            int icon = DeviceInfo.isCustomRom() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
            notificationBuilder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppUtil.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(icon)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);

            // Channels exist only from API 26. The channel is silenced with no sound and an empty
            // vibration pattern, and the builder is bound to it, because on those versions a
            // notification without a channel is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // These flags are written only on this first posted notification; the ones rebuilt
            // later in onStart and onProgress come straight from the builder, whose auto-cancel is
            // false.
            Notification notification = notificationBuilder.build();
            if (DeviceInfo.getDeviceType() == 5) {
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // A random id per listener keeps concurrent downloads from overwriting each other's
            // notification, and the same id is needed later to update and cancel it.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            // Each post is also reported to the analytics SDK's push tracking helper, and onStart
            // and onProgress do the same.
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onStart() {
            Notification notification = notificationBuilder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onSuccess(File file) {
            notificationManager.cancel(notificationId);
            // The installer comes from updateConfig and is given the current top activity rather
            // than the one passed to the constructor, which may be gone by the time the download
            // ends.
            updateConfig.getInstaller().install(ActivityUtils.getTopActivity());
        }

        @Override
        public void onProgress(long loaded, long total) {
            // Percent is computed in float and then truncated: 512 of 2048 bytes gives 0.25 * 100
            // = 25, and 2047 of 2048 gives 99, so 100 appears only when loaded equals total.
            int newProgress = (int) (loaded * 1.0f / total * 100);
            // The notification is reposted only when the percent strictly rises, so frequent byte
            // callbacks don't flood the notification manager; an equal or smaller value is
            // ignored.
            if (progress < newProgress) {
                progress = newProgress;

                notificationBuilder.setProgress(100, newProgress, false);
                Notification notification = notificationBuilder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onError(Throwable e) {
            // On failure the notification is simply removed; nothing is retried or installed here.
            notificationManager.cancel(notificationId);
        }
    }
}
