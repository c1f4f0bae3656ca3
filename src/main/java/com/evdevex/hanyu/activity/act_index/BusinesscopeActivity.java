/*
 * Lets the user pick business-scope categories. On start it fetches the category list, parses the
 * JSON into Bscopeentity items appended to listdata, and refreshes the adapter. Tapping the title
 * bar's done view returns the adapter's current selection to the caller under "list" with result
 * code 4, then closes. The activity and adapter share listdata, so the rows appear only through
 * the append followed by notifyDataSetChanged.
 */
package com.evdevex.hanyu.activity.act_index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.Goshop;
import com.evdevex.hanyu.adapter.BusinessScopeAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Bscopeentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinesscopeActivity extends BaseActivity implements OnClickListener {
	private ListView lv_business_scope;
	/**
	 * Passed to the adapter by reference; assigning a new list here instead of appending would
	 * leave the adapter showing the old, empty one.
	 */
	private List<Bscopeentity> listdata = new ArrayList<Bscopeentity>();
	private BusinessScopeAdapter adapter;
	private int checkNum;
	private ArrayList<String> selectortype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_businesscope);
		initTitleIcon("经营范围", 0, 0);
		initTitleText("", "完成");
		init();
	}

	private void init() {
		selectortype = new ArrayList<String>();
		lv_business_scope = (ListView) findViewById(R.id.lv_business_scope);
		add.setOnClickListener(this);
		adapter = new BusinessScopeAdapter(this, listdata);
		lv_business_scope.setAdapter(adapter);
		getdata();
	}

	private void getdata() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		HttpSender sender = new HttpSender("http://portal.example/app/user/bscope", "工商类型", map, new MyOnHttpResListener() {

			@Override
			public void doSuccess(String result, String code, String info, int type) {
				HttpBaseList<Bscopeentity> list = gsonUtil.getInstance().json2List(result,
						new TypeToken<HttpBaseList<Bscopeentity>>() {
						}.getType());
				// Assumes the parsed response holds a non-null list, since addAll rejects null.
				// Because it appends, each successful response adds its rows to any already
				// present.
				listdata.addAll(list.getList());
				adapter.notifyDataSetChanged();
			}

		});
		sender.send(URL.get);
		sender.setContext(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// init registers this activity as the add view's listener, so the done tap arrives under
		// this id; any other id is ignored.
		case R.id.app_add_click:
			Intent intent = new Intent();
			intent.setClass(this, Goshop.class);
			Bundle bundle = new Bundle();

			// Held as ArrayList because Bundle.putSerializable needs a Serializable value, and the
			// List interface is not one.
			ArrayList<Bscopeentity> l = adapter.getLists();
			bundle.putSerializable("list", l);
			intent.putExtras(bundle);

			// The intent is only handed back through setResult, never started, so its Goshop
			// target is not launched from here.
			setResult(4, intent);
			finish();
			break;
		}
	}
}
