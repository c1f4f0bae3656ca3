/*
 * Collects a quote for the item named by the "bid" extra: an offer price, a quantity and a remark.
 * It submits them in one request when the button is pressed and closes the screen only when the
 * callback's status is 200, showing the server's message.
 */
package com.evdevex.hanyu.activity.act_01;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;

import java.util.HashMap;

public class IhavegoodsActivity extends BaseActivity {

	private Button btn_submit;
	private EditText et_baojia;
	private EditText et_goodsnum;
	private EditText et_beizhu;
	private String bid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ihavegoods);
		initTitleIcon("提交货单",1,0);
		initTitleText(" ", "");
		bid = getIntent().getStringExtra("bid");
		btn_submit = (Button) findViewById(R.id.btn_submit);
		et_baojia = (EditText) findViewById(R.id.et_baojia);
		et_goodsnum = (EditText) findViewById(R.id.et_goodsnum);
		et_beizhu = (EditText) findViewById(R.id.et_beizhu);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mybaojia();
			}
		});
	}
	
	private void mybaojia(){
		HashMap<String, Object> map = new HashMap<>();
		// The uid is joined with "" so that it is sent as a string.
		map.put("uid", dataSharedPreference.getUserId()+"");
		map.put("token", dataSharedPreference.gettoken());
		// Field text is sent exactly as typed with no checks, so blank fields go as empty strings.
		map.put("offer", et_baojia.getText().toString());
		map.put("remark", et_beizhu.getText().toString());
		map.put("num", et_goodsnum.getText().toString());
		map.put("bid", bid);
		HttpSender sender=new HttpSender("http://appserver.example/app/askbuy/offer", "我要报价", map, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String entity, String method, String message,
					int t) {
				// Any other status leaves the form open with its input, so the user can submit
				// again.
				if(t==200){
					toast(message);
					finish();
				}
			}
		});
		sender.setContext(this);
		sender.send(URL.get);
	}
}
