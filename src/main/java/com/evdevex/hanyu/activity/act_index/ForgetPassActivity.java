/*
 * Resets a forgotten password through two click targets. The code link requests a verification
 * code for the entered phone with action "findpwd" and writes the returned code into the code
 * field. The commit button sends phone, code, new password and its repeat to the server. Success
 * toasts the server's info message and closes the screen. Failures toast info, while server and
 * local errors are ignored without any feedback.
 */
package com.evdevex.hanyu.activity.act_index;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassActivity extends BaseActivity implements OnClickListener {
	private EditText inputphone;
	private EditText inpputcode;
	private EditText inputpwd;
	private EditText inputrepwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pass);
		initTitleIcon("忘记密码", 1, 0);
		initTitleText("", "");
		init();
	}

	private void init() {
		inputphone = (EditText) findViewById(R.id.edit_forget_phone);
		inpputcode = (EditText) findViewById(R.id.edit_forget_code);
		inputpwd = (EditText) findViewById(R.id.edit_forget_pwd);
		inputrepwd = (EditText) findViewById(R.id.edit_forget_repwd);
		findViewById(R.id.btn_forgetpwd_commit).setOnClickListener(this);
		findViewById(R.id.text_forgetpwd_code).setOnClickListener(this);

	}

	/**
	 * Performs no local validation: blank fields or mismatched passwords are sent exactly as
	 * typed.
	 */
	private void ForgetPwd() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("mobile", inputphone.getText().toString());
		map.put("mcode", inpputcode.getText().toString());
		map.put("pwd", inputpwd.getText().toString());
		map.put("repwd", inputrepwd.getText().toString());

		HttpSender sender = new HttpSender("http://portal.example/app/user/findpwd", "找回密码", map, new OnHttpResListener() {

			@Override
			public void doSuccess(String result, String code, String info, int type) {
				toast(info);
				finish();
			}

			@Override
			public void serveError(String error, String code) {
			}

			@Override
			public void localError(String error, String code) {
			}

			@Override
			public void doFailure(String result, String code, String info, int type) {
				toast(info);
			}
		});
		sender.setContext(this);
		// Sent as POST, unlike the code request below, which uses GET.
		sender.send(URL.post);
	}

	private void getCode() {
		// Only a blank phone is rejected here; its length and format are not checked before the
		// request.
		if (StringUtil.isBlank(inputphone.getText().toString())) {
			toast("手机号不能为空!");
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("action", "findpwd");
			map.put("mobile", inputphone.getText().toString());
			HttpSender sender = new HttpSender("http://portal.example/app/user/sendCode", "找回密码验证码", map, new OnHttpResListener() {

				@Override
				public void doSuccess(String result, String code, String info, int type) {
					try {
						// The response must contain a "code" key. If it is missing, the
						// JSONException is only printed and the code field keeps its previous
						// text.
						String strcode = new JSONObject(result).getString("code");
						inpputcode.setText(strcode);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void serveError(String error, String code) {
				}

				@Override
				public void localError(String error, String code) {
				}

				@Override
				public void doFailure(String result, String code, String info, int type) {
					toast(info);
				}
			});
			sender.setContext(this);
			sender.send(URL.get);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_forgetpwd_commit:
			ForgetPwd();
			break;
		case R.id.text_forgetpwd_code:
			getCode();
			break;
		}
	}
}
