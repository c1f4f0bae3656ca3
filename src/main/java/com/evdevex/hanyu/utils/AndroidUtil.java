/*
 * Small Android helpers: screen size in pixels, conversion from dp to px, and opening the dialer.
 */
package com.evdevex.hanyu.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;

public class AndroidUtil {

	// which: 1 屏幕宽度，2 屏幕高度（像素）
	public static int getScreenSize(Context context, int which) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Any value other than 1 returns the height.
		return which == 1 ? metrics.widthPixels : metrics.heightPixels;
	}

	public static int dp2px(int dp) {
		// Uses the system density, so no Context is needed. The 0.5 rounds to the nearest pixel: 5
		// dp at density 1.5 is 7.5, plus 0.5 is 8.0, giving 8 px.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	// 拨号
	public static void sendPhone(Context context, String tel) {
		// ACTION_DIAL only opens the dialer with the number filled in. It does not place the call.
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
	}
}
