/*
 * Runs the login screen and a version check that starts as soon as the screen opens. onCreate
 * pre-fills the saved mobile and password, reads the installed version code into versionCode, and
 * then asks the server for the latest version, which can open a download link. A successful login
 * stores the returned user fields in dataSharedPreference, registers the user id as the JPush
 * alias and opens MianActivity. Register and forgot-password taps only open their own screens.
 */
package com.evdevex.hanyu.activity.act_index;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.ac_add_act.MianActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.BaseUser;
import com.evdevex.hanyu.enity.getversion;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ReadyLoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText inputname, inputpwd;
	private long exitTime = 0;
	/**
	 * Holds PackageInfo.versionCode as a Double; getversioncode sets it, and getVersion both sends
	 * it and compares it with the server's version.
	 */
	private Double versionCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_login);
		init();
		// getversioncode must run before getVersion, because getVersion reads the versionCode
		// field when it builds its request.
		getversioncode();
		getVersion();

	}
	private void init() {
		inputname = (EditText) findViewById(R.id.edit_login_username);
		inputpwd = (EditText) findViewById(R.id.edit_login_pwd);
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.textViewregister).setOnClickListener(this);
		findViewById(R.id.textViewforgetpwt).setOnClickListener(this);
		// Both fields are filled from values a previous successful login wrote, so a returning
		// user can just tap login.
		inputname.setText(dataSharedPreference.getMobile());
		inputpwd.setText(dataSharedPreference.getPassword());
	}
	private void Login() {
		String userName = inputname.getText().toString().trim();
		String passWord = inputpwd.getText().toString().trim();
		// Both inputs are trimmed first, so a field holding only spaces also stops here and no
		// request is sent.
		if (StringUtil.isBlank(userName) || StringUtil.isBlank(passWord)) {
			toast("用户名或密码不能为空!");
			return;
		}

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("username", userName);
		// The password is sent as its MD5 value, never as typed.
		map.put("pwd", StringUtil.getMd5Value(passWord));
		HttpSender sender = new HttpSender("http://api.example/app/user/login", "用户登录", map,
				new MyOnHttpResListener() {
					@Override
					public void doSuccess(String data, String name, String info,
							int status) {
						toast(info);
						BaseUser bu = gsonUtil.getInstance().json2Bean(data, BaseUser.class);
						dataSharedPreference.settoken(bu.getToken());
						dataSharedPreference.setUserId(bu.getId());
						// This stores the password field's raw text, not the trimmed value that
						// was hashed for the request.
						dataSharedPreference.setPassword(inputpwd.getText()
								.toString());
						dataSharedPreference.setUserIcon(bu.getIcon());
						dataSharedPreference.setMobile(bu.getMobile());
						dataSharedPreference.setUserName(bu.getName());
						// The alias is the user id as a string, and the callback ignores the
						// result.
						JPushInterface.setAlias(getApplicationContext(), String.valueOf(bu.getId()), new TagAliasCallback() {
							@Override
							public void gotResult(int arg0, String arg1, Set<String> arg2) {
							}
						});
						// MianActivity opens only from this success path, after every field above
						// is saved.
						intentAct(MianActivity.class);
					}
				});
		sender.setContext(this);
		sender.send(URL.get);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			Login();
			break;
		case R.id.textViewregister:
			intentAct(RegisterActivity.class);
			break;
		case R.id.textViewforgetpwt:
			intentAct(ForgetPassActivity.class);
			break;
		}
	}
	private void getVersion(){
		Map<String, Object> map = new HashMap<>();
		map.put("version", versionCode);
		map.put("type", "android");
		HttpSender sender = new HttpSender("http://api.example/app/version/index", "版本检测", map, new MyOnHttpResListener() {

			@Override
			public void doSuccess(String data, String name, String info, int status) {
				// A body of exactly "{}" means there is no version record, so nothing is shown.
				if(!(data.equals("{}"))){
					getversion getversion = gsonUtil.getInstance().json2Bean(data, getversion.class);
					String active = getversion.getActive();
					String desc = getversion.getDesc();
					// The URL is final because the dialog's positive-button listener captures it.
					final String url = getversion.getUrl();
					Double version = getversion.getVersion();
					getversion.getType();
					// When active is "1" and the server is newer (for example local 12.0 against
					// server 13.0), the URL opens at once with only a toast. Any active value
					// other than "1" or "0" is ignored.
					if(active.equals("1")){
						if(versionCode < version){
							toast("检测到新版本并更新！");
							Uri uri = Uri.parse(url);
							Intent t = new Intent(Intent.ACTION_VIEW,uri);
							startActivity(t);
						}
					}else if(active.equals("0")){
						// When active is "0", the same comparison shows a dialog instead, and only
						// "确定" opens the URL. Cancel just dismisses it.
						if(versionCode < version){

							AlertDialog.Builder builer = new AlertDialog.Builder(ReadyLoginActivity.this) ;
							builer.setTitle("版本更新");
							builer.setMessage("更新说明:"+"\n"+desc);
							builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Uri uri = Uri.parse(url);
									Intent t = new Intent(Intent.ACTION_VIEW,uri);
									startActivity(t);
								}
							});

							builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

							AlertDialog dialog = builer.create();
							dialog.show();

						}
					}
				}
			}
		});
		sender.send(URL.get);
		sender.setContext(this);
	}
	/**
	 * 获取版本号
	 * @return 当前应用的版本号
	 */
	public Double getversioncode() {
		Double versionCode;
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			// The int code goes through string concatenation to a Double, so 7 becomes 7.0. Any
			// failure prints the trace and returns 0.0.
			this.versionCode = Double.parseDouble(""+info.versionCode);
			versionCode = this.versionCode;
			return versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			return 0.0;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// JPush is told about pause and resume, paired with onResume below.
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
}
