/*
 * Keeps a list of open activities in the order they were added, in a lazily created singleton.
 * Activities add themselves when created and remove themselves when destroyed. The list is used to
 * start the login screen from the newest activity and to finish every activity when the app exits.
 */
package com.evdevex.hanyu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的界面（BaseActivity 创建时加入，销毁时移除）
 */
public class ActUtil {
	private static ActUtil instance;
	private List<Activity> activities = new ArrayList<>();

	public static ActUtil getInstance() {
		if (instance == null) {
			// Not synchronized, so it assumes it is only reached from the main thread.
			instance = new ActUtil();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		// Removes the first match. An activity that was never added leaves the list unchanged.
		activities.remove(activity);
	}

	// 打开登录界面（按类名，工具类不依赖界面）
	public void login() {
		// With no activity open there is nothing to start from, and the call does nothing.
		if (!activities.isEmpty()) {
			// The last one added is the newest, so the login screen opens on top of it.
			Activity activity = activities.get(activities.size() - 1);
			activity.startActivity(new Intent().setClassName(activity, "com.evdevex.hanyu.activity.act_index.ReadyLoginActivity"));
		}
	}

	public void killAllActivity() {
		// Works on a copy, so the list can change while activities finish, for example through
		// removeActivity.
		for (Activity activity : new ArrayList<>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	// 退出应用
	public void AppExit(Context context) {
		killAllActivity();
	}
}
