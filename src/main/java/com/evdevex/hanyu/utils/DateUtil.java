/*
 * Formats Unix timestamps given in seconds, which may have a fractional part, and formats
 * millisecond times. It also checks a string strictly against a date pattern. Text that is not a
 * number passes through unchanged, so the result can be shown whatever the input.
 */
package com.evdevex.hanyu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	// 秒级时间戳转 yyyy-MM-dd
	public static String dateToString(String time) {
		return dateToString(time, "yyyy-MM-dd");
	}

	// 秒级时间戳按 pattern 格式化（pattern 为空时 yyyy-MM-dd）；不是数字时原样返回
	public static String dateToString(String time, String pattern) {
		// A null or non-numeric time returns the text as it is, with null becoming "".
		if (!StringUtil.isNum(time)) {
			return StringUtil.string(time);
		}
		return new SimpleDateFormat(StringUtil.isBlank(pattern) ? "yyyy-MM-dd" : pattern)
				.format(new Date((long) (Double.parseDouble(time) * 1000)));
	}

	// 毫秒转 yyyy-MM-dd HH:mm
	public static String formatDate(long millis) {
		// Uses the device's default time zone, like the other formats here.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	public static boolean isDate(String date, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Non-lenient parsing rejects impossible fields, for example month 13, instead of rolling
		// them over into the next year.
		format.setLenient(false);
		try {
			format.parse(date);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
