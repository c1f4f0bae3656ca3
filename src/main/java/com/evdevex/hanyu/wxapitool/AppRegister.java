/*
 * Broadcast receiver that, on each broadcast it receives, builds a WeChat API object from the SDK
 * factory and registers this app under Constants.APP_ID.
 */
package com.evdevex.hanyu.wxapitool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享广播接收器
 * 
 * 当分享到微信时，需要当启动的时候，将应用程序注册到微信，而且是每次启动的时候
 * 
 */
public class AppRegister extends BroadcastReceiver {
	
	/**
	 * 当接收到广播的时候自动调用此方法，把app注册到微信客户端（系统广播）
	 */
	@Override
	public void onReceive( Context context, Intent intent ) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI( context, null );

		// 将该app注册到微信
		msgApi.registerApp( Constants.APP_ID );
	}

}
