/*
 * Sends a greeting as a friend request to the user whose id arrives in the intent's "id" extra.
 * The text field is injected through the AbIocView annotation. Tapping the add view either warns
 * about empty content or calls addFriend. addFriend posts uid, token, touid and content, then
 * closes the screen once the server reports success.
 */
package com.evdevex.hanyu.activity.act_07;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.HashMap;

public class SayHelloActivity extends BaseActivity {

	@AbIocView(id=R.id.et_add_frend)
	private EditText et;
	String id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_say_hello);
		initTitleIcon("打招呼",1,0);
		initTitleText("", "发送");
		id = getIntent().getStringExtra("id");
		add.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// The trim is used only for the blank check. addFriend reads the field again and
				// sends the untrimmed text, so " hi " goes out with its spaces.
				String ss = et.getText().toString().trim();
				if(StringUtil.isBlank(ss)){
					toast("发送内容不能为空");
				}else{
					addFriend();
				}
			}
		});
	}
	
	/**
	 * 发送申请好友
	 */
	private void addFriend() {
		HashMap<String, Object> map=new HashMap<>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		map.put("touid", id);
		map.put("content", et.getText().toString());
		HttpSender sender=new HttpSender("http://api.example/app/circle/applyFriend", "发送申请加好友", map, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				toast(info);
				finish();
			}
		});
		sender.send(URL.get);
		sender.setContext(this);
	}

}
