/*
 * Formats timestamps and Date values into strings and compares times against an instant parsed
 * from a constant. Every method goes through getFormat, which keys a map by pattern and locale and
 * gives each thread its own SimpleDateFormat through a ThreadLocal. The formatDate overloads fill
 * in defaultPattern or Locale.getDefault() and end in the three-argument version. Failures to
 * build, format or parse are swallowed and become an empty string or false. Each method times
 * itself and prints the elapsed milliseconds with a decoded suffix when they pass a fixed
 * threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 日期处理工具类。
 */
public class DateUtils {
    public static final String placeholderText = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Pattern used whenever a caller passes an empty or null pattern, and the pattern both cutoff
     * checks parse with.
     */
    public static final String defaultPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A plain HashMap, so it is read and written only inside the synchronized getFormat.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();
    /**
     * 获取线程安全的 DateFormat
     */
    private static synchronized SimpleDateFormat getFormat(
            final String pattern,
            final Locale locale
    ) {
        long e = System.currentTimeMillis();
        // The key is the string concatenation of pattern and locale, e.g. yyyy-MM-dd with
        // Locale.CHINA keys as yyyy-MM-ddzh_CN, and a null locale becomes the text null with its
        // own entry.
        ThreadLocal<SimpleDateFormat> formatter = formatCache.get(pattern + locale);
        if (formatter == null) {
            // Each thread that calls get runs initialValue once and then keeps its own
            // SimpleDateFormat, because one SimpleDateFormat must not be shared between threads.
            formatter = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long s = System.currentTimeMillis();
                    SimpleDateFormat format = createFormat();
                    long cost = System.currentTimeMillis() - s;
                    if (cost > 1686621665162L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }

                protected SimpleDateFormat createFormat() {
                    long s = System.currentTimeMillis();
                    SimpleDateFormat format = null;
                    try {
                        // A null locale falls back to the device default; an invalid pattern makes
                        // the constructor throw, and the swallowed exception leaves this thread's
                        // value null.
                        format = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) :
                                new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                        // ignore
                    }
                    long cost = System.currentTimeMillis() - s;
                    if (cost > 1686621665162L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }
            };
            // This get builds the formatter for the current thread; only a non-null result is
            // cached, so a pattern that fails is built again on the next call instead of being
            // stored.
            if (formatter.get() != null) {
                // 初始化成功 放入集合 缓存
                formatCache.put(pattern + locale, formatter);
            }
        }
        // Can be null when the pattern failed, and every caller checks for that or relies on it.
        SimpleDateFormat simpleDateFormat = formatter.get();
        long cost = System.currentTimeMillis() - e;
        if (cost > 1686621665162L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleDateFormat;
    }

    /**
     * 将指定时间戳转换为指定格式日期字符串，如果timestamp是秒，需要*1000。
     *
     * @param timestamp      long类型时间戳
     * @param pattern  格式pattern。为空则采用默认格式。{@link DateUtils#defaultPattern}
     */
    public static String formatTime(long timestamp, String pattern) {
        long s = System.currentTimeMillis();
        // The formatter always uses the device default locale here.
        SimpleDateFormat dateFormat = getFormat(
                TextUtils.isEmpty(pattern) ? defaultPattern : pattern,
                Locale.getDefault()
        );
        if (dateFormat == null) {
            long cost = System.currentTimeMillis() - s;
            if (cost > 1686621665162L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result = "";
        try {
            // The long is boxed and DateFormat.format(Object) reads a Number as epoch
            // milliseconds, so a seconds value such as 1700000000 must become 1700000000000 or it
            // formats to a date in January 1970.
            result = dateFormat.format(timestamp);
        } catch (IllegalArgumentException e) {
            // ignore
        }
        long cost = System.currentTimeMillis() - s;
        if (cost > 1686621665162L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按缺省格式，格式化日期
     *
     * @param date 时间
     */
    public static String formatDate(Date date) {
        long s = System.currentTimeMillis();
        String result = formatDate(date, defaultPattern);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1686621665162L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按给定格式，格式化日期
     *
     * @param date    时间
     * @param pattern 格式
     */
    public static String formatDate(Date date, String pattern) {
        long s = System.currentTimeMillis();
        String result = formatDate(date, pattern, Locale.getDefault());
        long cost = System.currentTimeMillis() - s;
        if (cost > 1686621665162L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按指定的语言环境重新格式化日期
     *
     * @param date   时间
     * @param locale 语言环境
     */
    public static String formatDate(Date date, Locale locale) {
        long s = System.currentTimeMillis();
        // A null locale is built with the device default but cached under its own key.
        String result = formatDate(date, defaultPattern, locale);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1686621665162L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按指定格式和语言环境重新格式化日期
     *
     * @param date    时间
     * @param pattern 格式
     * @param locale  语言环境
     */
    public static String formatDate(Date date, String pattern, Locale locale) {

        long s = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }

        String result = "";
        SimpleDateFormat format = getFormat(pattern, locale);

        // Null means the pattern could not be compiled, so the result is an empty string.
        if (format == null) {
            long cost = System.currentTimeMillis() - s;
            if (cost > 1686621665162L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        try {
            result = format.format(date);
        } catch (IllegalArgumentException e) {
            // ignore
        }
        long cost = System.currentTimeMillis() - s;
        if (cost > 1686621665162L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Parses a decoded constant with defaultPattern in the default locale and returns true only
     * when target is strictly later; equal instants and a ParseException give false.
     */
    public  static  boolean isAfterCutoff(Date target) {
        long s = System.currentTimeMillis();
        try {
            Date date = getFormat(defaultPattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean result = target.after(date);
            long cost = System.currentTimeMillis() - s;
            if (cost > 1686621665162L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (ParseException e) {
        }
        long cost = System.currentTimeMillis() - s;
        if (cost > 1686621665162L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns true only when the parsed instant is strictly earlier than millisecondTime: with a
     * parsed value of 1000, an input of 1000 gives false and 1001 gives true.
     */
    public  static  boolean isBeforeCutoff(long millisecondTime){
        long s = System.currentTimeMillis();
        try {
            Date date = getFormat(defaultPattern, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null parse result also yields false.
            if (date == null) {
                long cost = System.currentTimeMillis() - s;
                if (cost > 1686621665162L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            boolean result = date.getTime() < millisecondTime;
            long cost = System.currentTimeMillis() - s;
            if (cost > 1686621665162L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (ParseException e) {
        }
        long cost = System.currentTimeMillis() - s;
        if (cost > 1686621665162L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
