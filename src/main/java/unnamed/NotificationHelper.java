/*
 * Builds and posts system notifications through one shared instance that holds a
 * NotificationManager. notifyById and notifyTagged take a builder from the caller, set up its
 * channel on Android O and later with createChannelWithOptions, then post it and report it to
 * PushAutoTrackHelper. showNotification fills placeholders in the title and content, then either
 * hands off to showCustomNotification for a RemoteViews layout with an optional image loaded by
 * Glide, or builds a standard notification with createBuilder. Both paths register a
 * high-importance channel through registerChannel before posting. isDarkBackground and its helpers
 * inflate the system's default notification layout to choose text colors for the custom layout.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {
    /**
     * Fetched once from the Context of the first getInstance call; createChannelWithOptions and
     * cancelAll return early when it is null.
     */
    private final NotificationManager notificationManager;
    private static volatile NotificationHelper instance;

    /**
     * Layout types compared against the type argument of showNotification; the switch in
     * showCustomNotification uses the same values 1 and 2 as literals.
     */
    private final int typeRight = 1;
    private final int typeLeft = 2;
    private final int typeCenter = 3;
    /**
     * Keys that getSoundUri matches the notificationSound argument against.
     */
    private final String iphoneSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String goldSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tokens that showNotification replaces in the title and content.
     */
    private final String nickPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String valuePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Double-checked locking on the volatile field creates a single instance; only the Context
     * from the first call is used, and later ones are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    public void createChannel(NotificationInfo notificationInfo) {
        createChannelWithOptions(notificationInfo, true, false);
    }

    /**
     * Posts with a null tag and is otherwise the same as notifyTagged.
     */
    public void notifyById(int id, NotificationInfo notificationInfo, Notification.Builder builder, boolean forceChannel, boolean isSilent) {
        this.notifyTagged(null, id, notificationInfo, builder, forceChannel, isSilent);
    }

    public void notifyTagged(String tag, int id, NotificationInfo notificationInfo, Notification.Builder builder, boolean forceChannel, boolean isSilent) {
        // Channels exist only from Android O on, so on older versions the builder is posted with
        // no channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createChannelWithOptions(notificationInfo, forceChannel, isSilent);
            builder.setChannelId(notificationInfo.channelId);
        }
        Notification notification = builder.build();
        this.notificationManager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(this.notificationManager, tag, id, notification);
    }

    public void cancelAll() {
        if (this.notificationManager != null) {
            this.notificationManager.cancelAll();
        }

    }

    /**
     * An existing channel with this id is kept unchanged unless forceChannel is set. In that case
     * it is deleted and created again so that isSilent applies, since a channel's sound cannot be
     * changed after it is created.
     */
    public void createChannelWithOptions(NotificationInfo notificationInfo, boolean forceChannel, boolean isSilent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //如果sdk版本小于8.0，直接返回
            return;
        }
        if (this.notificationManager == null) {
            return;
        }
        String id = notificationInfo.channelId;
        String channelName = notificationInfo.channelName;

        //根据channelId检索该NotificationChannel对象
        NotificationChannel existing = this.notificationManager.getNotificationChannel(id);
        if (null == existing) {
            //创建通知渠道
            NotificationChannel channel = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            this.applyChannelSound(isSilent, channel);
            this.notificationManager.createNotificationChannel(channel);
        } else if (forceChannel) {
            this.notificationManager.deleteNotificationChannel(id);
            //重新创建通知渠道
            existing = new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            this.applyChannelSound(isSilent, existing);
            this.notificationManager.createNotificationChannel(existing);
        }
    }

    /**
     * Silent channels get no sound, lights or vibration. Other channels use the system default
     * notification sound with default audio attributes, with lights and vibration enabled. Both
     * cases set an empty vibration pattern.
     */
    private void applyChannelSound(boolean isSilent, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isSilent) {
                channel.setSound( null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound( Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }

            //enableLights 开启闪光灯
            channel.enableLights(!isSilent);
            //enableVibration 是否启用通知时振动
            channel.enableVibration(!isSilent);
        }
    }

    /**
     * Placeholders are filled, and the custom layout is considered, only when both title and
     * content are non-empty; otherwise defaultTitle and defaultContent go to the standard layout.
     * Example: type 1 with both texts goes to showCustomNotification. Type 1 with an empty title
     * gets the standard layout with a large icon. Type 3 gets the standard layout without one.
     */
    public void showNotification(Context context, NotificationInfo notificationInfo, int notifyId, PendingIntent pendingIntent, String defaultTitle, String defaultContent, String title, String content, int type, String imageUrl, String notificationSound) {
        Uri soundUri = this.getSoundUri(context, notificationSound);
        String nickName;
        String nickValue;
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            nickName = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A non-empty stored value replaces the default nickname.
            String storedValue = AppSettings.getInstance().getStoredValue();
            if (!TextUtils.isEmpty(storedValue)) {
                nickName = storedValue;
            }

            nickValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService accountService = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            if (title.contains(this.nickPlaceholder)) {
                title = title.replace(this.nickPlaceholder, nickName);
            }

            if (title.contains(this.valuePlaceholder)) {
                title = title.replace(this.valuePlaceholder, nickValue);
            }

            if (content.contains(this.nickPlaceholder)) {
                content = content.replace(this.nickPlaceholder, nickName);
            }

            if (content.contains(this.valuePlaceholder)) {
                content = content.replace(this.valuePlaceholder, nickValue);
            }
            //自定义布局模板
            if (type == typeRight || type == typeLeft) {
                showCustomNotification(context, notificationInfo, notifyId, pendingIntent, title, content, type, imageUrl, soundUri);
                return;
            }
        } else {
            title = defaultTitle;
            content = defaultContent;
        }


        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        builder.setContentTitle(Html.fromHtml(title));
        builder.setContentText(Html.fromHtml(content));
        // typeCenter (3) leaves out the large app icon.
        if (type != typeCenter) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }
        NotificationManager systemService =(NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerChannel(notificationInfo, soundUri, builder, systemService);
        }

        Notification notification = builder.build();
        // Device type 5 also gets FLAG_ONGOING_EVENT. Assigning flags after build replaces any
        // flags the builder set.
        if(DeviceInfo.getDeviceType() ==5){
            notification.flags =  Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        }else {
            notification.flags =  Notification.FLAG_AUTO_CANCEL;
        }

        systemService.notify(notifyId, notification);
        PushAutoTrackHelper.onNotify(systemService, notifyId, notification);
    }


    /**
     * Types 1 and 2 show the image slot on the right or the left and hide the other one. Any other
     * type hides both and leaves imageId at 0, which later skips image loading.
     */
    private void showCustomNotification(Context context, NotificationInfo notificationInfo, int notifyId, PendingIntent pendingIntent, String title, String content
    ,int type,String imageUrl,Uri uri) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));
        int imageId;
        switch (type){
            case 1:
                imageId=R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case 2:
                imageId=R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                imageId=0;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        // On a dark notification background the title and content take the app's custom colors.
        // Any exception while inspecting the system layout leaves the layout's own colors.
        try {
            boolean isDarkBackground =this.isDarkBackground(context);
            if(isDarkBackground){
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        Notification.Builder builder = createBuilder(context, pendingIntent, uri);
        builder.setContent(remoteViews);
        NotificationManager systemService = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerChannel(notificationInfo, uri, builder, systemService);
        }

        Notification notification = builder.build();
        // Here the flags are always auto-cancel plus ongoing, whatever the device type.
        notification.flags =  Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        // With an image slot and a URL, posting waits for Glide. The notification is posted from
        // the listener whether the load fails or succeeds, so it appears either way. Without an
        // image slot or URL it is posted at once.
        if(imageId!=0 &&!TextUtils.isEmpty(imageUrl)){
            MainHandler.post(new Runnable() {
                @Override
                public void run() {

                    Glide.with(context.getApplicationContext())
                            .asBitmap()
                            .load(imageUrl)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
                                    if (systemService != null) {
                                        systemService.notify(notifyId, notification);
                                        PushAutoTrackHelper.onNotify(systemService, notifyId, notification);
                                    }
                                    // Returning false lets Glide go on with its normal failure
                                    // handling.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // The bitmap goes into the RemoteViews before notify, so the
                                    // posted notification carries it. Returning true stops Glide
                                    // from passing the resource on to the target.
                                    remoteViews.setImageViewBitmap(imageId,resource);
                                    if (systemService != null) {
                                        systemService.notify(notifyId, notification);
                                        PushAutoTrackHelper.onNotify(systemService, notifyId, notification);
                                    }
                                    return true;
                                }



                            }).submit();

                }
            });
        }else {
            if (systemService != null) {
                systemService.notify(notifyId, notification);
                PushAutoTrackHelper.onNotify(systemService, notifyId, notification);
            }
        }

    }


    /**
     * Each notification gets maximum priority, the current time shown, auto-cancel, and private
     * lock-screen visibility on Lollipop and later. The small icon variant depends on
     * DeviceInfo.isCustomRom.
     */
    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        int smallIcon = DeviceInfo.isCustomRom() ? R.drawable.business_app_icon_small
                : R.drawable.business_app_icon_small_white;
        Notification.Builder builder;
        builder = (new Notification.Builder(context)).setSmallIcon(smallIcon)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true).setAutoCancel(true)
                .setContentIntent(pendingIntent);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * 注册Channel通道
     */
    private void registerChannel(NotificationInfo notificationInfo, Uri soundUri, Notification.Builder builder, NotificationManager systemService) {
        // Creates the channel with IMPORTANCE_HIGH on every call. createChannelWithOptions, by
        // contrast, uses default importance and checks for an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = notificationInfo.channelId;
            String channelName = notificationInfo.channelName;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            this.setChannelSound(soundUri, notificationChannel);
            systemService.createNotificationChannel(notificationChannel);
            builder.setChannelId(notificationInfo.channelId);
        }
    }

    /**
     * 设置Channel通道声音
     */
    private void setChannelSound(Uri soundUri, NotificationChannel notificationChannel) {
        // A null URI leaves the channel's default sound unchanged.
        if (soundUri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = (new AudioAttributes.Builder()).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            notificationChannel.setSound(soundUri, audioAttributes);
        }
    }

    /**
     * Switching on hashCode and then confirming with equals maps a key to index 0 or 1. An
     * unmatched key, including one that only collides on hash, yields a null URI, which
     * createBuilder passes to setSound. soundKey must be non-null, because hashCode is called on
     * it.
     */
    private Uri getSoundUri(Context context, String soundKey) {
        Uri soundUri;
        byte index = -1;
        switch (soundKey.hashCode()) {
            case -1285336355:
                if (soundKey.equals(this.iphoneSoundKey)) {
                    index = 0;
                }
                break;
            case 255368344:
                if (soundKey.equals(this.goldSoundKey)) {
                    index = 1;
                }
        }

        switch (index) {
            case 0:
                // Joins the package name and the raw resource id between two decoded parts and
                // parses the result.
                soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
                break;
            case 1:
                soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
                break;
            default:
                soundUri = null;
        }

        return soundUri;
    }

    /**
     * 判断通知背景是否为深色
     */
    private boolean isDarkBackground(Context context) {
        // Example: a white default title color (255,255,255) is about 441.7 from black, beyond
        // 180, so the background counts as dark. A black title color is 0 away, so it counts as
        // light.
        return !isColorSimilar(Color.BLACK, getDefaultTextColor(context));
    }

    /**
     * 获取系统默认的通知标题颜色
     */
    private int getDefaultTextColor(Context context) {
        // An empty builder gives the system's default content layout id. It comes from
        // createContentView on API 24 and later, and from the built notification's contentView
        // before that.
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        int layoutId;
        if (Build.VERSION.SDK_INT >= 24) {
            RemoteViews contentView = builder.createContentView();
            layoutId = contentView.getLayoutId();
        } else {
            layoutId = notification.contentView.getLayoutId();
        }
        // Inflating that layout outside a notification reads the text color the system gives
        // titles. Without a title view, the color comes from findTextColor.
        ViewGroup systemNotificationView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (systemNotificationView.findViewById(android.R.id.title) != null) {
            return ((TextView) systemNotificationView.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            return findTextColor(systemNotificationView);
        }
    }

    /**
     * 判断两个颜色是否相似
     */
    private boolean isColorSimilar(int color1, int color2) {
        // Alpha is forced to 0xff so only red, green and blue count toward the Euclidean distance;
        // a distance below 180 means similar.
        int opaque1 = color1 | 0xff000000;
        int opaque2 = color2 | 0xff000000;
        int red = Color.red(opaque1) - Color.red(opaque2);
        int green = Color.green(opaque1) - Color.green(opaque2);
        int blue = Color.blue(opaque1) - Color.blue(opaque2);
        double distance = Math.sqrt(red * red + green * green + blue * blue);
        return distance < 180.0;
    }

    /**
     * 获取通知标题的文字颜色
     *
     * @param view 父view
     * @return 标题文字颜色
     */
    private int findTextColor(ViewGroup view) {
        // Breadth-first walk: child groups are queued, and each TextView whose color is not -1
        // (opaque white) overwrites color, so the last one found wins. 0 is returned when none
        // qualifies.
        int color = 0;
        LinkedList<ViewGroup> group = new LinkedList<>();
        ViewGroup mView = view;
        group.add(mView);
        while (group.size() > 0) {
            mView = group.getFirst();
            for (int i = 0; i < mView.getChildCount(); i++) {
                if (mView.getChildAt(i) instanceof ViewGroup) {
                    group.add((ViewGroup) mView.getChildAt(i));
                } else if (mView.getChildAt(i) instanceof TextView) {
                    if (((TextView) mView.getChildAt(i)).getCurrentTextColor() != -1) {
                        color = ((TextView) mView.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            group.remove(mView);
        }
        return color;
    }

}
