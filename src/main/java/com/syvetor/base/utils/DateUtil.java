/*
 * Formats and parses dates and computes simple time differences with SimpleDateFormat, using
 * patterns returned by com.syvetor.vipgift.d.a. Each method creates its own formatter, because
 * SimpleDateFormat is not thread-safe and a shared instance could mix up concurrent calls. The
 * server variants format TimeProvider's current time instead of new Date(); the others use the
 * device clock and default time zone.
 */
package com.syvetor.base.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String getCurrentDate() {
        Date currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return sdf.format(currentDate);
    }
    public static String getServerDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return sdf.format(TimeProvider.getInstance().getCurrentTime());
    }

    public static String getServerTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return sdf.format(TimeProvider.getInstance().getCurrentTime());
    }

    public static String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return formatter.format(date);
    }
    public static String formatDateTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        String ctime = formatter.format(date);
        return ctime;
    }

    public static String getToday() {
        Date currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return sdf.format(currentDate);
    }

    public static String getNow() {
        Date currentDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return sdf.format(currentDate);
    }

    public static boolean isSameDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // DateFormat.format accepts a Number as epoch milliseconds, so the longs can be passed
        // directly; the two times match when their formatted strings are equal.
        String date1 = sdf.format(time1);
        String date2 = sdf.format(time2);
        return date1.equals(date2);
    }

    public static Date parseDate(String dateTime){
        SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        ParsePosition pos = new ParsePosition(0);
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match, and ignores trailing text after a match.
        return sdf.parse(dateTime, pos);
    }

    public static long parseTimeMillis(String dateTime){
        SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        ParsePosition pos = new ParsePosition(0);
        // An unparseable string makes parse return null, so getTime() throws NullPointerException.
        return sdf.parse(dateTime, pos).getTime();
    }

    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(timestamp));
    }
    public static String getMinutesOfHour(long millis){
        long millForDay = 24 * 60 * 60 * 1000; // 一天的毫秒数
        long millForHour = 60*60*1000; // 一小时的毫秒数
        // Removes whole days, and the next step whole hours, from the raw epoch value with no time
        // zone applied. Example: 5,400,000 ms is 1.5 hours, leaving 1,800,000 ms, which is minute
        // 30.
        long dayRemainder = millis - millis / millForDay * millForDay;
        // 得到第一小时到第24小时的毫秒数
        long minutesRemainder = dayRemainder - (dayRemainder / millForHour * millForHour);
        // 计算现在是本小时的第多少分钟
        long minute = minutesRemainder / (60*1000);
        return "" + minute;
    }
    public static int daysBetween(Date smdate,Date bdate)
    {
        // Integer division truncates toward zero, so 36 hours counts as 1 day and a bdate earlier
        // than smdate gives a negative count.
        return (int)((bdate.getTime()-smdate.getTime())/(1000 * 60 * 60 * 24));
    }
}
