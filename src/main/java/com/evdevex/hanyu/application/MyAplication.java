/*
 * Process-wide setup run once when the application starts: an image loader with a disk cache in a
 * folder named after the package, the Baidu map SDK, the shared _Toast, StaticString, and JPush in
 * debug mode.
 */
package com.evdevex.hanyu.application;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.impl.StaticString;
import com.evdevex.hanyu.utils._Toast;

public class MyAplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoaderUtil.getInstance().setCacheDirName("/" + getPackageName());
		ImageLoaderUtil.getInstance().initImageLoader(this);
		ImageLoaderUtil.getInstance().setCacheOnDisk(true);
		SDKInitializer.initialize(this);
		// 初始化_Toast
		_Toast.getIntance(getApplicationContext());
		StaticString.init();

		JPushInterface.setDebugMode(true); //正式版的时候设置false；
		JPushInterface.init(this);


	}
}
