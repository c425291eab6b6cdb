/*
 * Splits a millisecond count into whole days, hours, minutes and seconds, and appends each number
 * followed by a decoded string. formatDurationBetween passes the gap between two Dates to the same
 * routine.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

/**
 * 时间间隔格式化工具
 * 
 */
public class DateDuration {
	private DateDuration() {
	}

	/**
	 * 把毫秒转换为天、时、分、秒拼接的字符串
	 */
	public static String formatDuration(long ms) {
		int ss = 1000;
		int mi = ss * 60;
		int hh = mi * 60;
		int dd = hh * 24;

		// Each unit takes what remains after the larger ones, and leftover milliseconds are
		// dropped: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
		long day = ms / dd;
		long hour = (ms - day * dd) / hh;
		long minute = (ms - day * dd - hour * hh) / mi;
		long second = (ms - day * dd - hour * hh - minute * mi) / ss;

		StringBuilder sb = new StringBuilder();
		sb.append(day+StringDecoder.decode(new byte[]{},new byte[]{}));
		sb.append(hour+StringDecoder.decode(new byte[]{},new byte[]{}));
		sb.append(minute+StringDecoder.decode(new byte[]{},new byte[]{}));
		sb.append(second+StringDecoder.decode(new byte[]{},new byte[]{}));
		return sb.toString();
	}

	/**
	 * 时间段的计算 <br>
	 * 把两个时间的差值转换为天、时、分、秒拼接的字符串
	 */
	public static String formatDurationBetween(Date startTimeInMills,
			Date endTimeInMills) {
		long startTime = startTimeInMills.getTime();
		long endTime = endTimeInMills.getTime();
		return formatDuration(endTime - startTime);
	}
}
