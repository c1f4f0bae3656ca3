/*
 * Collects an agency application for one product. The product id and name arrive as intent extras,
 * and the contact fields are prefilled from stored user data. Tapping the base class's add view
 * sends the user id, token, product id and remark to the server. On success it shows a toast and
 * closes the screen.
 */
package com.evdevex.hanyu.activity.act_index;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;

import java.util.HashMap;
import java.util.Map;

public class AskForDLActivity extends BaseActivity {
	private EditText et_goodsname;
	private EditText et_linkman;
	private EditText et_phonenum;
	private EditText et_beizhu;
	/**
	 * Read once from the "gid" extra in onCreate; if the extra is absent this stays null and is
	 * sent as null.
	 */
	private String gid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_for_dl);
		initTitleIcon("申请代理", 1, 0);
		initTitleText("", "提交");
		gid = getIntent().getStringExtra("gid");
		init();
	}

	private void init() {
		et_goodsname = (EditText) findViewById(R.id.et_goodsname);
		et_linkman = (EditText) findViewById(R.id.et_linkman);
		et_phonenum = (EditText) findViewById(R.id.et_phonenum);
		et_beizhu = (EditText) findViewById(R.id.et_beizhu);
		// Product name, contact and phone are only displayed; getdaili never reads them back, so
		// edits to these fields are not submitted.
		et_goodsname.setText(getIntent().getStringExtra("goodsname"));
		et_linkman.setText(dataSharedPreference.getUserName());
		et_phonenum.setText(dataSharedPreference.getMobile());
		add.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getdaili();
				
			}
		});
		
	}
	
	/**
	 * The remark is the only user-entered value in the request. Only doSuccess is overridden, so
	 * every other outcome is whatever MyOnHttpResListener does by default.
	 */
	private void getdaili() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		map.put("gid", gid);
		map.put("remark", et_beizhu.getText().toString());
		
		HttpSender sender = new HttpSender("http://portal.example/app/products/home/submitAgent", "我要代理", map, new MyOnHttpResListener() {
			
			@Override
			public void doSuccess(String result, String code, String info, int type) {
				toast("申请代理成功");
				finish();
			}
		
		});
		sender.send(URL.get);
		sender.setContext(this);
	}

}
