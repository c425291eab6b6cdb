/*
 * Turns timestamps and durations into display strings. formatTimeAgo sorts the age of a time into
 * under a minute, minutes, hours, or a formatted date once a full day has passed. formatDuration
 * splits a length into hours, minutes and seconds, each padded by padTwoDigits. All wording and
 * patterns come from StringDecoder, and the three constants set the bucket bounds.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatter {
    /**
     * Unit sizes in milliseconds: 60,000, 3,600,000 and 86,400,000. They are shared by both
     * formatting methods as bucket limits and divisors.
     */
    public static final long minuteMillis = 60 * 1000L;
    public static final long hourMillis = 60 * minuteMillis;
    public static final long dayMillis = 24 * hourMillis;

    public static String formatTimeAgo(long timeMillis) {
        long startTime = System.currentTimeMillis();
        // A timestamp in the future gives a negative difference and lands in the under-a-minute
        // bucket.
        long diffMillis = System.currentTimeMillis() - timeMillis;
        if (diffMillis < minuteMillis) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665671l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (diffMillis < hourMillis) {
            // Integer division floors the value, so 119 seconds reports 1 minute.
            int minute = (int) (diffMillis / 1000 / 60);
            String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), minute);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665671l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (diffMillis < dayMillis) {
            // Example: 90 minutes is 5,400,000 ms, which is at least hourMillis but below
            // dayMillis, and it floors to 1 hour.
            int hour = (int) (diffMillis / 1000 / 60 / 60);
            String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hour);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665671l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // Ages of 24 hours or more show the timestamp itself. A new SimpleDateFormat is built
            // on each call, using the default locale and time zone. DateFormat accepts the long as
            // epoch milliseconds.
            String result = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(timeMillis);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665671l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }


    public static String padTwoDigits(int value) {
        long startTime = System.currentTimeMillis();
        // Values below 10, negatives included, go through a one-integer format pattern. Larger
        // values use their plain decimal form, so 100 stays "100".
        String result = value < 10
                ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value)
                : Integer.toString(value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665671l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static String formatDuration(long durationMillis) {
        long startTime = System.currentTimeMillis();
        // Zero or negative durations return a fixed string and are not split into fields.
        if (durationMillis <= 0) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665671l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // Example: 3,725,000 ms gives 1 hour, then 125,000 ms left for 2 minutes, then 3,725,000 %
        // 60,000 = 5,000 ms for 5 seconds. Hours are not capped at 24, and leftover milliseconds
        // below a second are dropped.
        int hours = (int) (durationMillis / hourMillis);
        int minutes = (int) ((durationMillis % hourMillis) / minuteMillis);
        int seconds = (int) ((durationMillis % minuteMillis) / 1000);

        // The three arguments are already padded strings. Locale.CHINA is applied to the pattern
        // so the result does not depend on the device locale.
        String result = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665671l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
