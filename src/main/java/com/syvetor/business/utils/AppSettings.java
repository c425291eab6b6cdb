/*
 * Holds app-wide settings in a lazily created singleton and reads or writes them in two stores: an
 * in-memory HashMap for per-process flags, a string and a timeout, and the settings preferences
 * from SpUtils for values that outlive the process. Every key comes from StringDecoder.decode,
 * either kept in a field or decoded again at each call. Most getters return a default when their
 * key is missing, so callers get a value without setting one first. Some readers build on others:
 * isPromptDue calls hasFlag and consumeFirstRun, which first reads hasPendingFlag, and the alias
 * methods near the end forward to the preference accessors.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.NetParams;
import com.syvetor.vipgift.StringDecoder;
import unnamed.RunInterceptor;
import unnamed.NetConstants;

public class AppSettings {

   //检查手机设备ID的最后一位是否是偶数，用于特定条件的判断
    public static boolean isEvenDeviceId(Context context) {
        // 从NetParams中获取存储的设备ID
        String deviceId = NetParams.getStoredDeviceId(context);
        // A null or empty stored ID counts as not even, so the method never reaches charAt on an
        // empty string.
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        // 获取最后一位字符并将其转换为整数
        Integer lastDigit = (int) deviceId.charAt(deviceId.length() - 1);
        return lastDigit % 2 == 0;
    }

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile AppSettings instance = null;

    public static AppSettings getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }


    //配置对象
    //允许外部通过getter和setter方法获取和设置这个属性
    private RunInterceptor config;

    public RunInterceptor getConfig() {
        return config;
    }

    public void setConfig(RunInterceptor config) {
        this.config = config;
    }

    /**
     * Reads the Boolean cached under offlineFlagKey; with nothing cached the answer is false.
     */
    public boolean isOffline() {
        if (memoryCache.containsKey(offlineFlagKey)) {
            return (Boolean) memoryCache.get(offlineFlagKey);
        }
        return false;
    }

    public boolean isFeatureEnabled() {
        return false;
    }

    /**
     * Instance field initializers run during construction, before getInstance returns, so methods
     * declared above this field still see it set.
     */
    private final String offlineFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Unlike isOffline, a missing entry here means enabled: the method returns true until
     * setAdsEnabled(false) puts a value in the cache.
     */
    public boolean isAdsEnabled() {
        if (memoryCache.containsKey(adsEnabledKey)) {
            return (Boolean) memoryCache.get(adsEnabledKey);
        }
        return true;
    }

    private final String adsEnabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public void setAdsEnabled(boolean enabled) {
        memoryCache.put(adsEnabledKey, enabled);
    }

    //检查VIP功能是否被缓存为启用状态
    public boolean isVipEnabled() {
        // As with ads, the answer is true whenever nothing has been cached under vipEnabledKey.
        if (memoryCache.containsKey(vipEnabledKey)) {
            return (Boolean) memoryCache.get(vipEnabledKey);
        }
        return true;
    }

    private final String vipEnabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The key is decoded afresh on each call rather than held in a field, and the write is
     * committed before returning.
     */
    public void saveFlag(boolean value) {
        SpUtils prefs = SpUtils.getSettingsPrefs(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commit();
    }

    /**
     * Returns false unless hasPendingFlag reads true; only then is a second key read, and an
     * absent second key counts as true. So with the pending flag true and the second key unset,
     * the result is true.
     */
    public boolean consumeFirstRun() {
        if (hasPendingFlag()) {
            SpUtils prefs = SpUtils.getSettingsPrefs(AppHelper.getApplication());
            //默认值为true
            return prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        return false;
    }

    /**
     * Goes through getInstance rather than this. It is true only when hasFlag finds its key and
     * consumeFirstRun returns false, for example when the key exists but hasPendingFlag is false,
     * or both are set and the second key holds false.
     */
    public boolean isPromptDue() {
        //如果标记存在且未消费为true则返回true
        return AppSettings.getInstance().hasFlag() && !AppSettings.getInstance().consumeFirstRun();
    }

    /**
     * 从配置存储中获取超时时间
    */
    public int getTimeout() {
        // Integer.parseInt throws NumberFormatException if the stored config text is not a number.
        // A stored 0 maps to NetConstants.DEFAULT_TIMEOUT, so reading back a saved 0 gives the
        // default.
        int timeout = Integer.parseInt(
                ConfigStore.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        return timeout == 0 ? NetConstants.DEFAULT_TIMEOUT : timeout;
    }

    //设置超时时间
    public void setTimeout(int timeout) {
        // Writes the number as text, the form getTimeout parses back.
        ConfigStore.getInstance().saveConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(timeout));
    }

    /**
     * Static, unlike the other keys. It is used only for the in-memory timeout in setCachedTimeout
     * and getCachedTimeout; getTimeout and setTimeout decode their own keys inline.
     */
    private static final String timeoutKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Lives as long as the singleton does, so values here are gone when the process ends; anything
     * that must last is written through SpUtils instead.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();

    public String getStoredValue() {
        return SpUtils.getSettingsPrefs(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Calls apply after the put, whereas the other writers in this class call commit.
     */
    public void setStoredValue(String imeiString) {
        SpUtils prefs = SpUtils.getSettingsPrefs(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), imeiString);
        prefs.apply();
    }

    /**
     * An absent key yields an empty string. A null stored by setCachedString comes back as null,
     * because the key then exists.
     */
    public String getCachedString() {
        if (memoryCache.containsKey(cachedStringKey)) {
            return (String) memoryCache.get(cachedStringKey);
        }
        return "";
    }

    //设置缓存字符串
    public void setCachedString(String cachedString) {
        memoryCache.put(cachedStringKey, cachedString);
    }

    private final String cachedStringKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * This method and readFlagDefaultFalse differ only in the default returned for a missing key:
     * true here, false there.
     */
    public boolean readFlagDefaultTrue() {
        return SpUtils.getSettingsPrefs(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean readFlagDefaultFalse() {
        return SpUtils.getSettingsPrefs(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setFlagTrue() {
        SpUtils prefs = SpUtils.getSettingsPrefs(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.commit();
    }

    /**
     * Checks presence only, so a stored false still counts. hasPendingFlag, by contrast, needs the
     * stored value to be true.
     */
    public boolean hasFlag() {
        return SpUtils.getSettingsPrefs(AppHelper.getApplication())
                .contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检查待处理的标志状态。
     * 从 SpUtils 获取设置存储，然后根据预定义的键名查询对应的布尔值。
     *
     * @return 如果预定义键名对应的值存在并为 true，则返回 true；
     *         如果键名对应的值不存在或不为 true，则返回 false。
     */
    public boolean hasPendingFlag() {
        // 获取预定义键名对应的值，若不存在则返回 false
        return SpUtils.getSettingsPrefs(AppHelper.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void saveEnabledFlag(boolean value) {
        SpUtils prefs = SpUtils.getSettingsPrefs(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        prefs.commit();
    }

    /**
     * Moves the stored state one step. A missing or empty value is replaced with one decoded
     * string, and a value equal to a second decoded string is replaced with a third. Any other
     * value is left as it is. Each change is committed and then logged.
     */
    public void initStoredState() {
        SpUtils prefs = SpUtils.getSettingsPrefs(AppHelper.getApplication());
        String storedState = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(storedState)) {
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.commit();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedState)) {
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.commit();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查状态是否发生变化。
     * 该方法通过比较预设字符串与存储的状态字符串来判断状态是否发生变化。
     *
     * @return 如果状态发生变化，返回true；否则返回false。
     */
    public boolean hasStateChanged() {
        // Any stored value other than the preset string counts as changed, including the empty
        // default for a missing key.
        SpUtils prefs = SpUtils.getSettingsPrefs(AppHelper.getApplication());
        // 获取存储的状态字符串
        String storedState = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // 检查存储的状态是否与预设字符串相等
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedState)) {
            // 如果相等，表示状态没有变化，记录日志并返回false
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // 如果不相等，表示状态发生了变化，记录日志并返回true
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 设置整型持久化参数。
     *
     * @param value 要保存的整型参数值。
     */
    public void setIntPref(int value) {
        // 获取设置存储实例，用于读写设置项。
        SpUtils prefs = SpUtils.getSettingsPrefs(AppHelper.getApplication());
        // 保存整型值。
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // 提交更改。
        prefs.commit();
    }

    /**
     * 获取存储的整型值
     *
     * @return 返回存储的整型值，不存在时为0
     */
    public int getIntPref() {
        return SpUtils.getSettingsPrefs(AppHelper.getApplication())
                .getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * 设置字符串偏好
     *
     * @param value 要保存的字符串值
     */
    public void setStringPref(String value) {
        // 获取设置存储实例
        SpUtils prefs = SpUtils.getSettingsPrefs(AppHelper.getApplication());
        // 存入字符串值
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // 提交更改
        prefs.commit();
    }

    /**
     * A missing key reads as the empty string rather than null.
     */
    public String getStringPref() {
        return  SpUtils.getSettingsPrefs(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }


    /**
     * 检查存储的日期值是否已经过期。
     * 如果存储的日期值为空或者与当前日期的差异大于55，则认为已过期。
     *
     * @return true 如果存储的日期已过期，false 否则。
     */
    public boolean isStoredDateExpired() {
        SpUtils prefs = SpUtils.getSettingsPrefs(AppHelper.getApplication());

        // 获取存储的日期值，如果不存在则默认为空字符串
        String storedExpirationDate = prefs.getString(
                StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        // 获取当前日期的字符串
        String currentYear = DateUtils.formatYmd(new Date());

        // 如果存储的日期值为空或当前日期为空，则认为日期已过期
        if (TextUtils.isEmpty(storedExpirationDate) || TextUtils.isEmpty(currentYear)) {
            // An empty stored date returns true here without the log call that the expired branch
            // below makes.
            return true;
        }

        // 计算存储日期与当前日期之间的差异
        int dayDifference = DateUtils.daysBetween(currentYear, storedExpirationDate);

        // 判断差异是否大于55，如果是，则认为存储的日期已过期
        boolean isExpired = dayDifference > 55;

        // 如果日期已过期，记录相关信息
        if (isExpired) {
            // Expiry needs more than 55 days: a difference of 56 logs and returns true, while 55
            // returns false. The sign of the difference is whatever DateUtils.daysBetween gives
            // with today first and the stored date second.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 返回是否过期的结果
        return isExpired;
    }

    //超时时间相关检查
    public void setCachedTimeout(int timeoutSeconds) {
        // Boxes the int into the shared map, and getCachedTimeout unboxes it.
        memoryCache.put(timeoutKey, timeoutSeconds);
    }

    public int getCachedTimeout() {
        // 600 is returned when the key is missing, when its value is null, or when it holds
        // something other than an Integer, since the ClassCastException is caught.
        int defaultTimeout = 600;
        if (memoryCache.containsKey(timeoutKey)) {
            Object value = memoryCache.get(timeoutKey);
            if (value != null) {
                try {
                    return (Integer) value;
                } catch (Exception ex) {
                    return defaultTimeout;
                }
            }
        }
        return defaultTimeout;
    }

    // Called under these names (debug menu, main service, NetParams)

    public int getValue() {
        return getIntPref();
    }

    public void setValue(int value) {
        setIntPref(value);
    }

    public boolean isReloginRequired() {
        return isStoredDateExpired();
    }

    public boolean shouldBackdateOneDay() {
        return readFlagDefaultFalse();
    }

    /** The channel id a debug build sends (NetParams.getChannelId). */
    public int getChannelId() {
        // An unset key gives NetConstants.DEFAULT_CHANNEL_ID. The value is read from the settings
        // preferences on every call and is not kept in memoryCache.
        return SpUtils.getSettingsPrefs(AppHelper.getApplication())
                .getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConstants.DEFAULT_CHANNEL_ID);
    }
}
