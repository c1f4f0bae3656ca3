/*
 * String helpers: blank and number checks, an MD5 hex digest, joining with commas, null to empty
 * text, and colouring part of a text.
 */
package com.evdevex.hanyu.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class StringUtil {

	// null 或只有空白
	public static boolean isBlank(String str) {
		// Whitespace-only text counts as blank, so " " is treated like null.
		return str == null || str.trim().length() == 0;
	}

	// 任一输入框为空时为 true
	public static boolean isBlankView(View[] views) {
		for (View view : views) {
			// Every view must be a TextView or a subclass such as EditText, because each one is
			// cast. It stops at the first blank field. An empty array returns false.
			if (isBlank(((TextView) view).getText().toString())) {
				return true;
			}
		}
		return false;
	}

	// 整数或小数
	public static boolean isNum(String str) {
		// Accepts "12", "-3" and "3.50". Rejects "3.", ".5", "+1" and "1e3", and null.
		return str != null && str.matches("-?\\d+(\\.\\d+)?");
	}

	// 32 位小写 MD5
	public static String getMd5Value(String str) {
		try {
			// The bytes are taken as UTF-8, so the hash of Chinese text does not depend on the
			// device's default charset.
			byte[] md5 = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			// BigInteger with signum 1 reads the 16 bytes as a positive number. %032x pads with
			// leading zeros, so a digest whose first byte is 0x0a still gives 32 characters.
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			// Both exceptions are checked ones. They are wrapped as IllegalStateException so
			// callers need no try block.
			throw new IllegalStateException(e);
		}
	}

	// 以逗号连接
	public static String listToString(List<String> list) {
		// ["a", "b"] becomes "a,b". An empty list gives "".
		return android.text.TextUtils.join(",", list);
	}

	// null 为 ""
	public static String string(String str) {
		return str == null ? "" : str;
	}

	// start 到 end 的文字改为 color
	public static SpannableStringBuilder changStringColor(String str, int start, int end, int color) {
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		// end is exclusive: start 2 and end 4 colour characters 2 and 3.
		builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
}
