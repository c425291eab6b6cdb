/*
 * Parses, formats, converts and shifts date-time strings and Dates, and reads single fields from
 * them. Methods that take a string with no style or pattern first call guessStyle, which tries the
 * parseable DateStyle patterns and picks one, then work on the parsed Date. Every parse and format
 * goes through getFormat, which keeps one SimpleDateFormat per thread and swaps its pattern on
 * each call, so a format it returns must be used before the next getFormat call on that thread.
 * Parse and format failures are printed and come back as null, or as 0 or -1 from the numeric
 * helpers.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 时间工具类
 */
public class DateUtils {

	private static final String PATTERN = StringDecoder.decode(new byte[]{},new byte[]{});
	/**
	 * Holds one format per thread, because a SimpleDateFormat keeps mutable state while parsing
	 * and formatting and cannot be shared across threads.
	 */
	private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<SimpleDateFormat>();
    private static final Object lock = new Object();

    private static SimpleDateFormat getFormat(String pattern) throws RuntimeException {
        ThreadLocal<SimpleDateFormat> formatThreadLocal = formatCache;
        SimpleDateFormat format = formatThreadLocal.get();
        if (format == null) {
            synchronized (lock) {
                format = new SimpleDateFormat(pattern);
                // Parsing is strict, so out-of-range fields such as month 13 or minute 61 make the
                // parse fail instead of rolling into the next unit.
                format.setLenient(false);
                formatThreadLocal.set(format);
            }
        }
        // The cached instance serves every pattern on this thread, so the pattern is set again on
        // each call, including right after creation.
        format.applyPattern(pattern);
        return format;
    }

    private static int getField(Date date, int field) {
        // A null date yields 0 without touching the calendar; other dates are read through a
        // Calendar in the default time zone and locale.
        int result = 0;
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
            result = calendar.get(field);
        }
        return result;
    }

    private static String shiftString(String datetime, int field, int amount) {
        String result = null;
        // The result is formatted back in the style guessed for the input, so the output keeps the
        // input's layout; an unrecognised string gives null.
        DateStyle style = guessStyle(datetime);
        if (style != null) {
            result = formatDate(shiftDate(parseDate(datetime, style), field, amount), style);
        }
        return result;
    }

    private static Date shiftDate(Date date, int field, int amount) {
        Date result = null;
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add carries into larger fields and clamps the day when the target month is
            // shorter, so adding one month to the 31st of a month that is followed by a 30-day
            // month lands on the 30th.
            calendar.add(field, amount);
            result = calendar.getTime();
        }
        return result;
    }
    
    private static Date closestTime(List<Long> times) {
        long tmpResultTime = 0;
        Map<Long, long[]> map = new HashMap<Long, long[]>();
        List<Long> subList = new ArrayList<Long>();
        // A single time is returned as is. For two or more, every pair is compared and the pair
        // with the smallest absolute gap wins. Example: {100, 105, 300} gives gaps 5, 200 and 195,
        // so the pair 100 and 105 is chosen.
        if (times != null && times.size() > 0) {
            if (times.size() <= 1) {
                tmpResultTime = times.get(0);
            } else {
                for (int i = 0; i < times.size(); i++) {
                    for (int j = i + 1; j < times.size(); j++) {
                        long subTime = Math.abs(times.get(i) - times.get(j));
                        subList.add(subTime);
                        long[] value = new long[2];
                        value[0] = times.get(i);
                        value[1] = times.get(j);
                        // The map is keyed by the gap, so a later pair with the same gap replaces
                        // an earlier one, and ties go to the last such pair in loop order.
                        map.put(subTime, value);
                    }
                }
                //获取差值最小的一个时间差
                long timeDiff = -1;
                if (!subList.isEmpty()) {//防止出现异常
                	timeDiff = subList.get(0); 
                	for (int k = 1; k < subList.size(); k++) {
                		if (timeDiff > subList.get(k)) {
                			timeDiff = subList.get(k);
                		}
                	}
                }
                if (timeDiff != -1) {
                    long[] value = map.get(timeDiff);
                    long timeA = value[0];
                    long timeB = value[1];
                    // Of the chosen pair, the value with the larger magnitude is kept, which is
                    // 105 in the example above.
                    tmpResultTime = (Math.abs(timeA) > Math.abs(timeB)) ? timeA : timeB;
                }
            }
        }
        // A result of 0, which is also the value left for an empty or null list, is returned as
        // null.
        return tmpResultTime != 0 ? new Date(tmpResultTime) : null;
    }

	/**
	 * 判断给定字符串时间是否为合法日期格式
	 */
	public static boolean isDate(String date) {
		return (date != null && guessStyle(date) != null);
	}

	/**
     * 推断给定的日期时间字符串的格式
     */
    public static DateStyle guessStyle(String datetime) {
        Map<Long, DateStyle> map = new HashMap<Long, DateStyle>();
        List<Long> longList = new ArrayList<Long>();
        Date date = null;
        // Each style not marked show-only gets a parse attempt. A style that parses records its
        // millisecond value, and after closestTime picks one of those values the style is looked
        // up again from it.
        for (DateStyle style : DateStyle.values()) {// 获取枚举样式长值
            //演示样式跳过
            if (style.isShowOnly()) {
                continue;
            }
            date = null;
            // A null string skips every attempt, so no style is found and the result is null.
            if (datetime != null) {
				try {
                    ParsePosition pos = new ParsePosition(0);
                    date = getFormat(style.getValue()).parse(datetime, pos);
                    // The ParsePosition form returns null instead of throwing, and the index check
                    // rejects a pattern that matched only a prefix of the string.
                    if (pos.getIndex() != datetime.length()) {
                        date = null;
                    }                    
				} catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (date != null) {
                longList.add(date.getTime());
                // Two styles that parse to the same instant share one key, and the later one in
                // enum order is kept.
                map.put(date.getTime(), style);
            }
        }
        DateStyle dateStyle = null;
        Date date2 = closestTime(longList);
        if (date2 != null) {
        	dateStyle = map.get(date2.getTime());
        }
        return dateStyle;
    }

	/**
     * 将日期时间字符串转化为Date，转化失败返回null
     */
    public static Date parseDate(String datetime) {
        return parseDate(datetime, guessStyle(datetime));
    }
     
    /**
     * 将日期时间字符串按照给定的格式转化为Date，转化失败返回null
     */
    public static Date parseDate(String datetime, String pattern) {
        Date result = null;
        if (datetime != null) {
            try {
                // parse(String) throws on failure, and the catch below turns that into null.
                // Unlike guessStyle, this does not check that the whole string was consumed, so
                // text after a match is ignored.
                result = getFormat(pattern).parse(datetime);                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 将日期时间字符串按照给定的格式转化为Date，转化失败返回null
     */
    public static Date parseDate(String datetime, DateStyle style) {
        Date date = null;
        if (style != null) {
        	date = parseDate(datetime, style.getValue());
        }
        return date;
    }

    /**
     * 将日期按照给定的格式转化为字符串，转化失败返回null
     */
    public static String formatDate(Date date, String pattern) {
        String result = null;
        // A null date gives null. A pattern that SimpleDateFormat rejects throws inside the try
        // and also gives null.
        if (date != null) {
            try {
                SimpleDateFormat format = getFormat(pattern);                
                result = format.format(date);
            } catch (Exception e) {
				e.printStackTrace();
            }
        }
        return result;
    }

	/**
	 * 将时间格式化为指定格式
	 */
	public static String formatDate(Date date, DateStyle style) {
		String result = null;
		if (style != null) {
			result = formatDate(date, style.getValue());
		}
		return result;
	}

    /**
     * 将日期时间字符串转化为给定的格式
     *
     */
    public static String convertFormat(String datetime, String pattern) {
        // The source pattern is guessed from the string itself, so any recognised layout can be
        // converted; an unrecognised one yields null.
        return convertFormat(datetime, guessStyle(datetime), pattern);
    }

    /**
     * 将日期时间字符串转化为给定的格式
     */
    public static String convertFormat(String datetime, DateStyle style) {
        return convertFormat(datetime, guessStyle(datetime), style);
    }

    /**
     * 将当前格式时间转化为目标格式
     */
    public static String convertFormat(String datetime, String pattern, String newpattern) {
        // Parses with the given source pattern and formats with the new one. A failed parse gives
        // a null Date, which formatDate turns into null.
        return formatDate(parseDate(datetime, pattern), newpattern);
    }


	/**
     * 将当前格式时间转化为目标格式
     */
    public static String convertFormat(String datetime, DateStyle style, String newpattern) {
        String result = null;
        if (style != null) {
            result = convertFormat(datetime, style.getValue(), newpattern);
        }
        return result;
    }

    /**
     * 将当前格式时间转化为目标格式
     */
    public static String convertFormat(String datetime, String pattern, DateStyle newstyle) {
        String result = null;
        if (newstyle != null) {
            result = convertFormat(datetime, pattern, newstyle.getValue());
        }
        return result;
    }

    /**
     * 将当前格式时间转化为目标格式
     */
    public static String convertFormat(String datetime, DateStyle style, DateStyle newstyle) {
        String result = null;
        if (style != null && newstyle != null) {
            result = convertFormat(datetime, style.getValue(), newstyle.getValue());
        }
        return result;
    }

    /**
     * 时间date，增加years年
     */
    public static String addYears(String datetime, int years) {
        // String overloads keep the input's layout, while Date overloads return a new Date and
        // give null for a null date.
        return shiftString(datetime, Calendar.YEAR, years);
    }

    /**
     * 时间date，增加years年
     */
    public static Date addYears(Date date, int years) {
        return shiftDate(date, Calendar.YEAR, years);
    }

    /**
     * 时间date，增加month月
     */
    public static String addMonths(String datetime, int months) {
        return shiftString(datetime, Calendar.MONTH, months);
    }

    /**
     * 时间date，增加month月
     */
    public static Date addMonths(Date date, int months) {
        return shiftDate(date, Calendar.MONTH, months);
    }

    /**
     * 时间date，增加days天
     */
    public static String addDays(String datetime, int days) {
        return shiftString(datetime, Calendar.DATE, days);
    }

    /**
     * 时间date，增加days天
     */
    public static Date addDays(Date date, int days) {
        return shiftDate(date, Calendar.DATE, days);
    }

    /**
     * 时间date，增加hours小时
     */
    public static String addHours(String datetime, int hours) {
        // HOUR_OF_DAY is the 24-hour field, and adding past midnight carries into the date, so
        // adding 3 hours to 23:00 gives 02:00 on the next day.
        return shiftString(datetime, Calendar.HOUR_OF_DAY, hours);
    }

    /**
     * 时间date，增加hours小时
     */
    public static Date addHours(Date date, int hours) {
        return shiftDate(date, Calendar.HOUR_OF_DAY, hours);
    }

    /**
     * 时间date，增加minutes分钟
     */
    public static String addMinutes(String datetime, int minutes) {
        return shiftString(datetime, Calendar.MINUTE, minutes);
    }

    /**
     * 时间date，增加minutes分钟
     */
    public static Date addMinutes(Date date, int minutes) {
        return shiftDate(date, Calendar.MINUTE, minutes);
    }

    /**
     * 时间date，增加seconds秒
     */
    public static String addSeconds(String datetime, int seconds) {
        return shiftString(datetime, Calendar.SECOND, seconds);
    }

    /**
     * 时间date，增加seconds秒
     */
    public static Date addSeconds(Date date, int seconds) {
        return shiftDate(date, Calendar.SECOND, seconds);
    }

    /**
     * 获取给定日期时间字符串的年份信息
     */
    public static int getYear(String datetime) {
        // An unparseable string becomes a null Date, which getField turns into 0.
        return getYear(parseDate(datetime));
    }

    /**
     * 获取给定日期时间的年份信息
     */
    public static int getYear(Date date) {
        return getField(date, Calendar.YEAR);
    }

    /**
     * 获取给定日期时间字符串的月份信息
     */
    public static int getMonth(String datetime) {
        return getMonth(parseDate(datetime));
    }

    /**
     * 获取给定日期时间的月份信息
     */
    public static int getMonth(Date date) {
        // Calendar months count from 0, so March comes back as 2 and is shifted to 3. A null date
        // gives 0 + 1 = 1.
        return getField(date, Calendar.MONTH)+1;
    }

    /**
     * 获取给定日期时间字符串的那一天的信息
     */
    public static int getDay(String datetime) {
        return getDay(parseDate(datetime));
    }

    /**
     * 获取给定日期时间的那一天的信息
     */
    public static int getDay(Date date) {
        return getField(date, Calendar.DATE);
    }

    /**
     * 获取给定日期时间字符串的小时信息
     */
    public static int getHour(String datetime) {
        return getHour(parseDate(datetime));
    }

    /**
     * 获取给定日期时间的小时信息
     */
    public static int getHour(Date date) {
        return getField(date, Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取给定日期时间字符串的分钟信息
     */
    public static int getMinute(String datetime) {
        return getMinute(parseDate(datetime));
    }

    /**
     * 获取给定日期时间的分钟信息
     */
    public static int getMinute(Date date) {
        return getField(date, Calendar.MINUTE);
    }

    /**
     * 获取给定日期时间字符串的秒钟信息
     */
    public static int getSecond(String datetime) {
        return getSecond(parseDate(datetime));
    }

    /**
     * 获取给定日期时间的秒钟信息
     */
    public static int getSecond(Date date) {
        return getField(date, Calendar.SECOND);
    }


	/**
	 * 获取Ymd格式的日期字符串
	 */
	public static String formatYmd(String datetime) {
		// Reformats into DateStyle.YYYY_MM_DD from whatever layout guessStyle finds, and returns
		// null when none is found.
		return convertFormat(datetime, DateStyle.YYYY_MM_DD);
	}

	/**
	 * 获取Ymd格式的日期字符串
	 */
	public static String formatYmd(Date date) {
		return formatDate(date, DateStyle.YYYY_MM_DD);
	}

	/**
	 * 获取Hms格式的日期字符串
	 */
	public static String formatHms(String datetime) {
		return convertFormat(datetime, DateStyle.HH_MM_SS);
	}

	public static String convertStyle(String datetime, DateStyle style) {
		return convertFormat(datetime, style);
	}

	/**
	 * 获取Hms格式的日期字符串
	 */
	public static String formatHms(Date date) {
		return formatDate(date, DateStyle.HH_MM_SS);
	}

	/**
	 * 将日期字符串转化为星期
	 */
	public static Week getWeek(String datetime) {
		DateStyle style = guessStyle(datetime);
		// The guessed style is reused for parsing, so the string is read the way it was
		// recognised; null when no style matches.
		if (style != null) {
			return getWeek(parseDate(datetime, style));
		}
		return null;
	}

	/**
	 * 将日期转化为星期
	 */
	public static Week getWeek(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		Week week = null;
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6. A
		// Wednesday reads 4 and maps to case 3.
		switch (cal.get(Calendar.DAY_OF_WEEK) - 1) {
			case 0:
				week = Week.SUNDAY;
				break;
			case 1:
				week = Week.MONDAY;
				break;
			case 2:
				week = Week.TUESDAY;
				break;
			case 3:
				week = Week.WEDNESDAY;
				break;
			case 4:
				week = Week.THURSDAY;
				break;
			case 5:
				week = Week.FRIDAY;
				break;
			case 6:
				week = Week.SATURDAY;
				break;
		}
		return week;
	}

	/**
	 * 日期相减得相差的日期
	 */
	public static int daysBetween(String date1, String date2) {
		// Each string is parsed with its own guessed style, so the two may use different layouts.
		// An unparseable one makes the Date overload return -1.
		Date d = parseDate(date1);
		Date d2 = parseDate(date2);
		return daysBetween(d, d2);
	}

	/**
	 * 日期相减得相差的日期，任一日期无效时返回-1
	 */
	public static int daysBetween(Date date1, Date date2) {
		// Each date is formatted and parsed back with DateStyle.YYYY_MM_DD, so only the fields
		// that style prints take part. A null date makes formatYmd return null, and the result is
		// then -1.
		Date d = DateUtils.parseDate(formatYmd(date1), DateStyle.YYYY_MM_DD);
		Date d2 = DateUtils.parseDate(formatYmd(date2), DateStyle.YYYY_MM_DD);
		if (d != null && d2 != null) {
			// The difference is divided by 86400000 ms per day, truncated and made non-negative,
			// so the order of the arguments does not matter.
			long days = Math.abs((d.getTime() - d2.getTime()) / (60 * 60 * 24 * 1000));
			return (int) days;
		}
		return -1;
	}

	/**
	 * 把毫秒转化为天
	 */
	public static long toDays(long ms) {
		// Integer division truncates partial days: 86399999 ms is 0 days and 86400000 ms is 1.
		return ms / (24 * 60 * 60 * 1000);
	}
	/**
	 * 把毫秒转化为时间数组
	 *
	 * @return {天,时,分,秒}
	 */
	public static long[] splitDuration(long ms) {
		int ss = 1000;
		int mi = ss * 60;
		int hh = mi * 60;
		int dd = hh * 24;

		// Uses the same breakdown as DateDuration.formatDuration but returns the numbers. For
		// example, 3723000 ms gives {0, 1, 2, 3}.
		long day = ms / dd;
		long hour = (ms - day * dd) / hh;
		long minute = (ms - day * dd - hour * hh) / mi;
		long second = (ms - day * dd - hour * hh - minute * mi) / ss;

		return new long[]{day, hour, minute, second};
	}
	/**
	 * 按内置格式格式化后再解析回时间戳，失败时返回原值
	 */
	public static long normalizeTime(long ms) {
		try {
			// This call replaces the pattern of the thread's cached format. The format-then-parse
			// round trip drops any part of the instant that the pattern does not print, and any
			// failure returns ms unchanged.
			SimpleDateFormat format = getFormat(StringDecoder.decode(new byte[]{},new byte[]{}));
			return format.parse(format.format(new Date(ms))).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ms;
	}
	/**
	 * 时间相减得相差的天数
	 */
	public static int daysBetween(long time1, long time2) {
		// Unlike the Date overloads, this keeps the sign and truncates toward zero, so a time1 -
		// time2 of -36 hours gives -1.
		long days = (time1 - time2) / (24 * 60 * 60 * 1000);
		return (int)days;
	}
}
