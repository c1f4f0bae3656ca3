/*
 * Reads the type field from a JPush message's JSON extra and rebroadcasts it inside the app as
 * com.hanyu.action.broadcast.
 */
package com.evdevex.hanyu.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 接收极光推送的自定义消息，转发为应用内广播 com.hanyu.action.broadcast（首页小红点、商机列表据此刷新）
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String type = "";
		try {
			// Missing extras, a missing field or bad JSON leave type empty, and the broadcast is
			// still sent.
			type = new JSONObject(intent.getExtras().getString(JPushInterface.EXTRA_EXTRA)).optString("type");
		} catch (Exception e) {
			// 推送没有附加字段
		}
		Intent broadcast = new Intent("com.hanyu.action.broadcast");
		// setPackage limits delivery to this app's own receivers.
		broadcast.setPackage(context.getPackageName());
		broadcast.putExtra("type", type);
		context.sendBroadcast(broadcast);
	}
}
