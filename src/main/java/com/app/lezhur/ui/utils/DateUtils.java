package com.app.lezhur.ui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the lists show them.
 */
public class DateUtils {
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;

	/**
	 * How long ago a time was: "刚刚" within a minute, then minutes, then hours within a day, then
	 * its date.
	 */
	public static String fromToday(Date date) {
		long ago = System.currentTimeMillis() - date.getTime();
		if (ago < MINUTE) {
			return "刚刚";
		} else if (ago < HOUR) {
			return ago / MINUTE + "分钟前";
		} else if (ago < 24 * HOUR) {
			return ago / HOUR + "小时前";
		}
		return formatDate(date.getTime());
	}

	/**
	 * The day of a time in milliseconds since the epoch, as yyyy-MM-dd.
	 */
	public static String formatDate(long time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}
}
