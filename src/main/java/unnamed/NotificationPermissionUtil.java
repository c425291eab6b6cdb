/*
 * Checks whether the app may post notifications and opens a system settings screen where the user
 * can change this. isNotificationEnabled picks its method by API level: below KitKat it reports
 * enabled, from KitKat up to Nougat it calls an AppOpsManager method by reflection, and from
 * Nougat on it asks NotificationManagerCompat. openNotificationSettings builds an intent whose
 * action, data and extras depend on isSpecificDeviceModel and the API level, then starts it from
 * the given context.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通知权限辅助类
 */
public class NotificationPermissionUtil {
    /**
     * Member names looked up by reflection on AppOpsManager: a method taking (int, int, String)
     * and a static int field that supplies the op code.
     */
    private static final String checkOpMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opModeFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 检测通知权限是否处于开启状态
     * @param context 上下文
     * @return true-权限开启
     */
    public static boolean isNotificationEnabled(Context context) {
        long time = System.currentTimeMillis();
        // Below API 19 there is no AppOpsManager, so no check is made and the result is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long elapsed = System.currentTimeMillis() - time;
            if(elapsed>1686621665075L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            ApplicationInfo appInfo = context.getApplicationInfo();

            // The package name and the uid from the application info identify this app to the op
            // check.
            String pkg = context.getApplicationContext().getPackageName();

            int uid = appInfo.uid;

            Class appOpsClass = null;

            int mode;

            try {

                // Class.forName on AppOpsManager's own name simply yields AppOpsManager.
                appOpsClass = Class.forName(AppOpsManager.class.getName());

                Method checkOpMethod = appOpsClass.getMethod(checkOpMethodName, Integer.TYPE, Integer.TYPE, String.class);

                // getDeclaredField sees only fields declared on AppOpsManager itself, not
                // inherited ones.
                Field opField = appOpsClass.getDeclaredField(opModeFieldName);

                // Field.get ignores its argument for a static field, so Integer.class works only
                // because the field is static. An instance field would throw
                // IllegalArgumentException, which the catch block turns into false.
                int value = (int) opField.get(Integer.class);

                // The result is an AppOpsManager mode; only MODE_ALLOWED counts as enabled, so
                // ignored, errored or default modes all give false.
                mode = (int) checkOpMethod.invoke(mAppOps, value, uid, pkg);

            } catch (Exception e) {
                // Any reflection failure, such as a missing member, an access error or an
                // invocation error, is reported as disabled.
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - time;
                if(elapsed>1686621665075L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            boolean result = mode == AppOpsManager.MODE_ALLOWED;
            long elapsed = System.currentTimeMillis() - time;
            if(elapsed>1686621665075L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;

        }else{
            // From API 24 the public check is used directly.
            boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            long elapsed = System.currentTimeMillis() - time;
            if(elapsed>1686621665075L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return areNotificationsEnabled;
        }
    }

    /**
     * 转到通知设置
     * @param context 上下文
     */
    public static void openNotificationSettings(Context context){
        long time = System.currentTimeMillis();
        Intent localIntent = new Intent();

        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context without this flag fails.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes first, so on that device model this branch is taken at every API
        // level.
        if (isSpecificDeviceModel()) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);

        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            localIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            localIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // Not inside a try, so if no activity handles the intent, ActivityNotFoundException
        // reaches the caller.
        context.startActivity(localIntent);
        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665075L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否为特定型号机器
     * @return true-型号一致
     */
    public static boolean isSpecificDeviceModel() {
        long time = System.currentTimeMillis();

        // Exact, case-sensitive comparison. equals is called on the constant side, so a null
        // Build.MODEL gives false.
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);

        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665075L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
