/*
 * Base for the app's screens: it creates the preference store, registers the activity with ActUtil
 * for its lifetime and reads a last known location at creation. After each layout is set,
 * onContentChanged caches the shared title bar views, which initTitleIcon and initTitleText then
 * show, hide and fill. Those two methods therefore must run after setContentView, on layouts that
 * contain the title bar. The class also offers a reused toast, start helpers, login lookups,
 * Alipay and WeChat payment calls that clear ispay when payment is not completed, and a system
 * share sheet.
 */
package com.evdevex.hanyu.application;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.alipay.sdk.app.PayTask;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.com.alipay.sdk.pay.PayResult;
import com.evdevex.hanyu.utils.ActUtil;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.wxapitool.WxPayBean;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 所有界面的基类：标题栏、toast、跳转、登录信息、定位、支付与分享。
 */
public class BaseActivity extends AbActivity {

	public DataSharedPreference dataSharedPreference;
	/**
	 * Lets anonymous inner classes reach the activity, as the Alipay thread does.
	 */
	protected BaseActivity self = this;
	protected LinearLayout add;
	protected LinearLayout back;
	// 最后一次定位；没有定位时为 0,0
	public Location location = new Location("");
	// 支付未完成时置为 false
	public boolean ispay = true;
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String mCurrentDistrictName;

	private TextView tv;
	private TextView tv_left;
	private TextView tv_right;
	private ImageView iv_left;
	private ImageView iv_right;
	private LinearLayout app_title_icon;
	/**
	 * A single reused toast, so quick messages replace each other instead of queueing.
	 */
	private Toast toast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate so the store already exists during the superclass's setup.
		dataSharedPreference = new DataSharedPreference(this);
		super.onCreate(savedInstanceState);
		// Paired with removeActivity in onDestroy.
		ActUtil.getInstance().addActivity(this);
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		try {
			// Only enabled providers are checked; each non-null fix overwrites the previous one,
			// so the result comes from the last provider in the list that has a fix, not the
			// newest fix.
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					location = last;
				}
			}
		} catch (SecurityException e) {
			// Without location permission the read throws, and location keeps its empty default.
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		ActUtil.getInstance().removeActivity(this);
		super.onDestroy();
	}

	// 每次设置布局后取标题栏
	@Override
	public void onContentChanged() {
		// Runs on every setContentView, so the fields always point at the current layout's title
		// bar.
		super.onContentChanged();
		tv = (TextView) findViewById(R.id.app_title);
		tv_left = (TextView) findViewById(R.id.app_title_tv_left);
		tv_right = (TextView) findViewById(R.id.app_title_tv_right);
		iv_left = (ImageView) findViewById(R.id.app_title_iv_left);
		iv_right = (ImageView) findViewById(R.id.app_title_iv_right);
		app_title_icon = (LinearLayout) findViewById(R.id.app_title_icon);
		back = (LinearLayout) findViewById(R.id.app_back_click);
		add = (LinearLayout) findViewById(R.id.app_add_click);
	}

	/**
	 * @param title "" 时隐藏文字、显示标题图标
	 * @param left_drawable 0 隐藏，1 默认图标，其它为图片 id
	 * @param right_drawable 同上
	 */
	public void initTitleIcon(String title, int left_drawable, int right_drawable) {
		// An empty title hides the text and shows the title icon; a non-empty title only sets the
		// text and leaves visibility alone.
		if ("".equals(title)) {
			tv.setVisibility(View.GONE);
			app_title_icon.setVisibility(View.VISIBLE);
		} else {
			tv.setText(title);
		}

		// Case 1 keeps the layout's own icon, any other non-zero value is used as an image
		// resource, and 0 hides the icon without touching the back area.
		switch (left_drawable) {
		case 0:
			iv_left.setVisibility(View.GONE);
			break;
		case 1:
			iv_left.setVisibility(View.VISIBLE);
			back.setVisibility(View.VISIBLE);
			break;
		default:
			back.setVisibility(View.VISIBLE);
			iv_left.setVisibility(View.VISIBLE);
			iv_left.setImageResource(left_drawable);
			break;
		}

		switch (right_drawable) {
		case 0:
			iv_right.setVisibility(View.GONE);
			break;
		case 1:
			add.setVisibility(View.VISIBLE);
			iv_right.setVisibility(View.VISIBLE);
			break;
		default:
			add.setVisibility(View.VISIBLE);
			iv_right.setVisibility(View.VISIBLE);
			iv_right.setImageResource(right_drawable);
			break;
		}

		// Set on every call, whatever left_drawable was.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void initTitleText(String left_text, String right_text) {
		// Blank text hides the label with INVISIBLE, which keeps its space in the bar.
		if (!StringUtil.isBlank(left_text)) {
			tv_left.setText(left_text);
			tv_left.setVisibility(View.VISIBLE);
			back.setVisibility(View.VISIBLE);
		} else {
			tv_left.setVisibility(View.INVISIBLE);
		}

		if (!StringUtil.isBlank(right_text)) {
			tv_right.setText(right_text);
			tv_right.setVisibility(View.VISIBLE);
			add.setVisibility(View.VISIBLE);
		} else {
			tv_right.setVisibility(View.INVISIBLE);
		}
	}

	public void toast(String msg) {
		// Null and empty messages are ignored.
		if (msg != null && !msg.equals("")) {
			if (toast == null) {
				toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			toast.show();
		}
	}

	protected void intentAct(Class<?> clas) {
		startActivity(new Intent(this, clas));
	}

	/**
	 * Reuses the caller's intent so its extras are passed along; setClass replaces any target
	 * already set.
	 */
	protected void intentAct(Class<?> clas, Intent intent) {
		intent.setClass(this, clas);
		startActivity(intent);
	}

	// 登录用户 id，未登录为 -1
	public int getUserId() {
		return dataSharedPreference.getUserId();
	}

	public String getToken() {
		return dataSharedPreference.gettoken();
	}

	protected void log(String msg) {
		Log.i(getClass().getSimpleName(), msg);
	}

	protected void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	/**
	 * 支付宝支付，在子线程调起支付；结果不是 9000 时 ispay 为 false
	 */
	public void payzhifubao(String orderId, String price, String notifyUrl) {
		// Builds key="value" pairs joined by &, for example orderId 123 and price 0.01 give
		// out_trade_no="123"&total_fee="0.01"&notify_url="..." with the values inserted as is.
		final String orderInfo = "out_trade_no=\"" + orderId + "\"&total_fee=\"" + price
				+ "\"&notify_url=\"" + notifyUrl + "\"";
		// PayTask.pay blocks, so it runs on a new thread, and the result is handled back on the UI
		// thread because it touches the toast and ispay.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final PayResult result = new PayResult(new PayTask(self).pay(orderInfo, true));
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only 9000 counts as success, and any other or missing status clears
						// ispay; nothing here sets it back to true.
						if (!"9000".equals(result.getResultStatus())) {
							ispay = false;
							toast("支付未完成");
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 微信支付，参数来自服务器返回的 wxcofing
	 */
	public void Wxpay(String orderId, String notifyUrl, String price, WxPayBean bean) {
		// The API is registered under the app id from the bean before the request is sent.
		IWXAPI api = WXAPIFactory.createWXAPI(this, bean.getAppid());
		api.registerApp(bean.getAppid());
		PayReq req = new PayReq();
		req.appId = bean.getAppid();
		req.partnerId = bean.getPartnerid();
		req.prepayId = bean.getPrepayid();
		req.packageValue = bean.getPackageValue();
		req.nonceStr = bean.getNoncestr();
		req.timeStamp = bean.getTimestamp();
		req.sign = bean.getSign();
		// A false return means the request could not be handed to WeChat; a true return is not a
		// payment result.
		if (!api.sendReq(req)) {
			ispay = false;
			toast("支付未完成");
		}
	}

	/**
	 * 系统分享
	 */
	public void Share(String title, String text, String imagePath, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// Shares plain text made of text and url joined by a space, for example "Hi" and "u" give
		// "Hi u"; title serves as both the subject and the chooser heading.
		intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
		startActivity(Intent.createChooser(intent, title));
	}
}
