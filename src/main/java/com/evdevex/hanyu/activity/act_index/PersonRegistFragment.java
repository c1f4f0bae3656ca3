/*
 * Collects a personal sign-up form, checks it, and sends it to the registration endpoint, with a
 * separate request that fetches a verification code for the entered phone. The agreement image
 * keeps a Boolean in its view tag, and the register button only acts while that tag is true. On a
 * successful reply the token, id and name go into DataSharedPreference, MianActivity is started
 * and the host activity finishes. The register button also offers a dialog that swaps this
 * fragment for MerchantRegistFragment.
 */
package com.evdevex.hanyu.activity.act_index;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.ac_add_act.MianActivity;
import com.evdevex.hanyu.application.BaseFragment;
import com.evdevex.hanyu.enity.Register;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click listener serves every clickable view wired in init and picks its branch by view id.
 */
public class PersonRegistFragment extends BaseFragment implements OnClickListener {
	private View mView;
	private EditText inputname;
	private EditText inputphone;
	private EditText inputcode;
	private EditText inputemaile;
	private EditText inputpwd;
	private EditText inputreped;
	private Button btnOk;
	private ImageView iv_agree_deal;
	private List<Register> list = new ArrayList<Register>();
	/**
	 * Filled from the sendCode reply and also copied into the code field.
	 */
	private String strcode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment manager attaches the returned view
		// itself.
		mView = inflater.inflate(R.layout.fragment_person_regist, container, false);
		// init looks views up inside mView, so it must run after inflation.
		init();
		return mView;
	}

	private void init() {
		inputname = (EditText) mView.findViewById(R.id.edit_register_name);
		inputphone = (EditText) mView.findViewById(R.id.edit_register_phone);
		inputcode = (EditText) mView.findViewById(R.id.edit_register_code);
		inputemaile = (EditText) mView.findViewById(R.id.edit_register_emaile);
		inputpwd = (EditText) mView.findViewById(R.id.edit_register_pwd);
		inputreped = (EditText) mView.findViewById(R.id.edit_register_repwd);
		btnOk = (Button) mView.findViewById(R.id.btn_registr_register);
		iv_agree_deal = (ImageView) mView.findViewById(R.id.iv_regist_agreee_deal);
		mView.findViewById(R.id.text_register_code).setOnClickListener(this);
		mView.findViewById(R.id.tv_regist_deal).setOnClickListener(this);
		mView.findViewById(R.id.tv_have_login_name).setOnClickListener(this);
		btnOk.setOnClickListener(this);
		iv_agree_deal.setOnClickListener(this);
		// onClick casts this tag to boolean, so it has to be set before any click; false means the
		// agreement starts unchecked.
		iv_agree_deal.setTag(false);
	}

	private void register() {
		String name = inputname.getText().toString().trim();
		String phone = inputphone.getText().toString().trim();
		String code = inputcode.getText().toString().trim();
		String pwd = inputpwd.getText().toString().trim();
		String pwd1 = inputreped.getText().toString().trim();
		String emaile = inputemaile.getText().toString().trim();
		// The checks run in order and only the first failing one shows a toast; nothing is sent
		// unless all pass.
		if (StringUtil.isBlank(name)) {
			toast("用户名不能为空");
		} else if (StringUtil.isBlank(phone) || phone.length() != 11) {
			toast("手机号格式不对");
		} else if (StringUtil.isBlank(code)) {
			toast("验证码不能为空");
		} else if (StringUtil.isBlank(emaile) || !emaile.contains("@")) {
			toast("邮箱格式不对");
		} else if (pwd.length() < 6) {
			toast("密码必须大于等于6位");
		} else if (!pwd.equals(pwd1)) {
			toast("两次密码不一样");
		} else {
			Register register = new Register();
			// The Register fields are read again without trim, so surrounding spaces removed
			// during the checks are kept in what is sent.
			register.setCode(inputcode.getText().toString());
			register.setEmail(inputemaile.getText().toString());
			register.setMobile(inputphone.getText().toString());
			register.setPwd(inputpwd.getText().toString());
			register.setRepwd(inputreped.getText().toString());
			register.setUsername(inputname.getText().toString());

			HttpSender sender = new HttpSender("http://portal.example/app/user/regist", "用户注册", register, new MyOnHttpResListener() {

				@Override
				public void doSuccess(String result, String code, String info, int type) {
					toast(info);
					try {
						// The reply must hold "token" and "id"; if either is missing a
						// JSONException skips storage and navigation and only prints the trace.
						JSONObject jobject = new JSONObject(result);
						DataSharedPreference share = DataSharedPreference.getIntance(getActivity());
						share.settoken(jobject.getString("token"));
						share.setUserId(jobject.getInt("id"));
						share.setUserName(inputname.getText().toString());
						// The values are stored before MianActivity starts, and the host activity
						// is then finished.
						intentAct(MianActivity.class);
						getActivity().finish();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			sender.send(URL.post);
			sender.setContext(getActivity());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_regist_agreee_deal:
			// is_true is the state before the click; starting from false the box gets
			// cb_checkblack_bg, btnOk gets btn_shape and the tag becomes true.
			boolean is_true = (boolean) iv_agree_deal.getTag();
			iv_agree_deal.setBackgroundResource(is_true ? R.drawable.checkboxbg : R.drawable.cb_checkblack_bg);
			iv_agree_deal.setTag(!is_true);
			btnOk.setBackgroundResource(is_true ? R.drawable.btngray_shape : R.drawable.btn_shape);
			break;
		case R.id.tv_regist_deal:
			toast("协议正在拟定中");
			break;
		case R.id.text_register_code:
			// Only blankness is checked here, not the 11-character length that register requires.
			if (!StringUtil.isBlank(inputphone.getText().toString())) {
				getCode();
			} else {
				toast("请输入手机号码!");
			}
			break;

		case R.id.btn_registr_register:
			if ((boolean) iv_agree_deal.getTag()) {
				register();
				// The merchant dialog is built and shown after register() returns.
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("是否要进行商家注册");
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FragmentTransaction tx = getFragmentManager().beginTransaction();
						// The replacement goes into R.id.list_allfriend and is not added to the
						// back stack.
						tx.replace(R.id.list_allfriend, new MerchantRegistFragment());
						tx.commit();
					}
				});
				builder.show();
			} else {
				toast("请同意蓝帆服务协议");
			}
			break;
		case R.id.tv_have_login_name:
			// Closing the host activity returns to whatever screen lies below it.
			getActivity().finish();
			break;
		}
	}

	private void getCode() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The request carries action "reg" and the raw phone text, sent with URL.get.
		map.put("action", "reg");
		map.put("mobile", inputphone.getText().toString());
		HttpSender sender = new HttpSender("http://portal.example/app/user/sendCode", "获取验证码", map, new OnHttpResListener() {

			@Override
			public void doSuccess(String result, String code, String info, int type) {
				toast(info);
				try {
					JSONObject object = new JSONObject(result);
					strcode = object.getString("code");
					// Writing the returned code into the field means the user does not type it.
					inputcode.setText(strcode);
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
		sender.send(URL.get);
		sender.setContext(getActivity());
	}
}
