/*
 * Shows the first-run guide. It fetches advert image paths from the server and, when the parsed
 * list is non-empty, pages through them in the ViewPager via Guidadapter. The go-main view marks
 * the guide as seen in the "first_pref" preferences, then opens ReadyLoginActivity. It finishes
 * this screen so Back does not return to it.
 */
package com.evdevex.hanyu.activity.act_index;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.Guidadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Path;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuidActivity extends BaseActivity {
	private ViewPager viewpager;
	/**
	 * Filled only by the success callback, by appending.
	 */
	List<Path> listdata = new ArrayList<Path>();
	/**
	 * Preferences file holding the isFirstIn flag; any code checking the flag must use this same
	 * file name and key.
	 */
	private static final String SHAREDPREFERENCES_NAME = "first_pref";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_guid);
		init();
	}

	private void init() {
		viewpager = (ViewPager) findViewById(R.id.viewpager_guid);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		HttpSender sender = new HttpSender("http://portal.example/app/user/getAdvert", "引导页", map, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String result, String code, String info, int type) {
				HttpBaseList<Path> temp = gsonUtil.getInstance().json2List(result,
						new TypeToken<HttpBaseList<Path>>() {
						}.getType());
				listdata.addAll(temp.getList());
				// listdata is never null at this point, so only the size matters. With an empty
				// response no adapter is set and the pager stays blank, but the go-main view still
				// works.
				if (listdata != null && listdata.size() > 0) {
					Guidadapter guidadapter = new Guidadapter(GuidActivity.this, listdata);
					viewpager.setAdapter(guidadapter);
				}
			}
		});
		sender.send(URL.get);
		sender.setContext(this);

		// Registered right away, without waiting for the request, so the user can leave before the
		// guide images load.
		findViewById(R.id.text_go_main).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setGuided();
				goHome();
			}
		});

	}

	/**
	 * method desc：设置已经引导过了
	 */
	private void setGuided() {
		// commit writes synchronously, so the flag is stored before goHome starts the next screen.
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		Editor editor = preferences.edit();
		// 存入数据
		editor.putBoolean("isFirstIn", false);
		// 提交修改
		editor.commit();
	}

	/**
	 * method desc：跳转到ReadyLoginActivity
	 */
	private void goHome() {
		// 跳转
		Intent intent = new Intent(GuidActivity.this, ReadyLoginActivity.class);
		startActivity(intent);
		finish();
	}
}
