// Stand-in for the JPush SDK's JPushInterface (push service): nothing is pushed; setAlias answers success.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	/** 收到自定义消息时推送服务发给应用的广播 */
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	/** 推送附加字段（JSON）的键 */
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Empty here; in JPush this starts the push service.
	 */
	public static void init(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	/** 设置别名，回调 0（成功）和该别名 */
	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		callback.gotResult(0, alias, null);
	}
}
