/*
 * A rent request form for the item whose id arrives as the "cid" extra: a name, a phone number and
 * an explanation. The title bar's add button submits them in one request, and the screen closes
 * only when the callback's status is 200, after showing the server's message.
 */
package com.evdevex.hanyu.activity.act_01;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;

import java.util.HashMap;

public class MyHaveRentAc extends BaseActivity {

	private String cid;
	/**
	 * These views are bound by the annotation ids, which is why onCreate has no findViewById
	 * calls.
	 */
	@AbIocView(id = R.id.tv_have_rent_explain)
	EditText et_explain;
	@AbIocView(id=R.id.et_rent_name)
	EditText et_name;
	@AbIocView(id=R.id.et_rent_tel)
	EditText et_tel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_have_rent);
		initTitleIcon("我要租", 1, 0);
		initTitleText("", "提交");
		cid=getIntent().getStringExtra("cid");
		add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setrent();
			}
		});
	}
	
	private void setrent(){
		HashMap<String, Object> map=new HashMap<>();
		map.put("uid",dataSharedPreference.getUserId()+"");
		map.put("token",dataSharedPreference.gettoken());
		// The item id is sent under the key "id", not "cid".
		map.put("id",cid);
		map.put("mobile",et_tel.getText().toString());
		map.put("remark",et_explain.getText().toString());
		map.put("name",et_name.getText().toString());
		HttpSender send=new HttpSender("http://appserver.example/app/bundoora/home/submitRent", "", map, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String entity, String method, String message,
					int t) {
				// Other statuses keep the form open so it can be sent again.
				if(t==200){
					toast(message);
					finish();
				}
			}
		});
		send.setContext(this);
		send.send(URL.get);
	}

}
