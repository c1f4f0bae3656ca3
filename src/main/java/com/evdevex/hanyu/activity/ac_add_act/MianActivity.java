/*
 * Home screen that links to the app's other sections, shows an auto-rolling advertisement pager
 * and keeps notification badges current. On creation it binds views, attaches click listeners to
 * seven section tiles and five search shortcuts, registers a broadcast receiver, and requests the
 * ad list. Each resume re-requests the badge counts and reloads the user's avatar. The receiver
 * triggers the same badge request when a matching broadcast carries type "1". The back key must be
 * pressed twice within 2000 ms to leave the app.
 */
package com.evdevex.hanyu.activity.ac_add_act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.View.AutoRollViewpager;
import com.evdevex.hanyu.activity.act_01.BusinessActivity;
import com.evdevex.hanyu.activity.act_02.MerchantActivity;
import com.evdevex.hanyu.activity.act_04.CommodityAc;
import com.evdevex.hanyu.activity.act_04.SpecialOfferListAc;
import com.evdevex.hanyu.activity.act_06.WebActityty;
import com.evdevex.hanyu.activity.act_07.RmActivity;
import com.evdevex.hanyu.activity.act_08.MembersHome;
import com.evdevex.hanyu.activity.act_08.RoundImageView;
import com.evdevex.hanyu.activity.act_08.VasActivity;
import com.evdevex.hanyu.activity.act_index.ShortcutSearchAc;
import com.evdevex.hanyu.adapter.ADPagerAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.AD;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.ActUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MianActivity extends BaseActivity implements View.OnClickListener {
	private AutoRollViewpager viewpager;
	/**
	 * Ads appended from the ad response; the pager click handler looks up an entry by the pager's
	 * current item, so entries must stay in adapter order.
	 */
	private List<AD> list = new ArrayList<>();
	private RelativeLayout relayoutbottom;
	private View mypoint, renmaipoint;
	private RelativeLayout relayoutpoint;
	private TextView textnumb;
	private RoundImageView imagehead;
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	private long exitTime;
	/**
	 * Kept as a field so onDestroy unregisters the same instance that init registered.
	 */
	private MyBroadcastReciver receiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_addview_main);
		// init must run first because the ad callback reads relayoutbottom, which init assigns.
		init();
		initViewpager();
		
	}

	private void init() {
		relayoutbottom = (RelativeLayout) findViewById(R.id.relayout_home_bottom);
		imagehead = (RoundImageView) findViewById(R.id.main_roundimage_head);
		textnumb = (TextView) findViewById(R.id.text_busness_numb);
		mypoint = (View) findViewById(R.id.main_mine_point);
		renmaipoint = (View) findViewById(R.id.renmai_point);
		relayoutpoint = (RelativeLayout) findViewById(R.id.relayout_point);
		findViewById(R.id.main_my).setOnClickListener(this);
		findViewById(R.id.main_center_busness).setOnClickListener(this);
		findViewById(R.id.main_center_shopping).setOnClickListener(this);
		findViewById(R.id.main_center_shoper).setOnClickListener(this);
		findViewById(R.id.main_center_temai).setOnClickListener(this);
		findViewById(R.id.main_center_renmai).setOnClickListener(this);
		findViewById(R.id.main_center_zengzhi).setOnClickListener(this);
		findViewById(R.id.image_search_01).setOnClickListener(this);
		findViewById(R.id.image_search_02).setOnClickListener(this);
		findViewById(R.id.image_search_03).setOnClickListener(this);
		findViewById(R.id.image_search_04).setOnClickListener(this);
		findViewById(R.id.image_search_05).setOnClickListener(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.hanyu.action.broadcast");
		receiver = new MyBroadcastReciver();
		// From API 33, RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app;
		// earlier releases use the two-argument overload.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, intentFilter);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in init; the receiver is released before the activity is
		// torn down.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Runs on every return to the foreground, so badge counts changed in other screens show up
		// here.
		getredpoint();
		ImageLoaderUtil.getInstance().setImagebyurl(dataSharedPreference.getUserIcon(), imagehead);
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_my:
			intentAct(MembersHome.class);
			break;
		case R.id.main_center_busness:
			intentAct(BusinessActivity.class);
			break;
		case R.id.main_center_shopping:
			intentAct(CommodityAc.class);
			break;
		case R.id.main_center_shoper:
			intentAct(MerchantActivity.class);
			break;
		case R.id.main_center_temai:
			intentAct(SpecialOfferListAc.class);
			break;
		case R.id.main_center_renmai:
			intentAct(RmActivity.class);
			break;
		case R.id.main_center_zengzhi:
			intentAct(VasActivity.class);
			break;
		case R.id.image_search_01:
			// Each shortcut passes a zero-based type index and a title; for example,
			// image_search_03 sends type 2.
			startActivity(0,"会员");
			break;
		case R.id.image_search_02:
			startActivity(1,"商品");
			break;
		case R.id.image_search_03:
			startActivity(2,"商家");
			break;
		case R.id.image_search_04:
			startActivity(3,"物流");
			break;
		case R.id.image_search_05:
			startActivity(4,"加工");
			break;
		default:
			break;
		}

	}

	/**
	 * Overloads startActivity with an (int, String) signature, separate from the platform's
	 * startActivity(Intent), and passes both values as the "type" and "title" extras of
	 * ShortcutSearchAc.
	 */
	private void startActivity(int type,String title) {
		Intent intent=new Intent(this, ShortcutSearchAc.class);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		startActivity(intent);
	}

	/**
	 * Sends uid, token and the current latitude and longitude with a GET request; on success it
	 * reads three counts and sets the visibility of the three badges.
	 */
	public void getredpoint() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		map.put("lat", location.getLatitude());
		map.put("lng", location.getLongitude());
		HttpSender sender = new HttpSender("http://api.example/app/products/home/index", "获取首页小红点", map, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				// Gson parses JSON numbers as Double, hence the casts; intValue truncates, so 3.0
				// becomes 3.
				Double businessnumb = (Double) gsonUtil.getInstance().getValue(data, "merchantNum");
				Double Rmpoint = (Double) gsonUtil.getInstance().getValue(data, "auditNum");
				Double mine = (Double) gsonUtil.getInstance().getValue(data, "mine");
				// The merchant badge also shows the count as text: merchantNum 5 shows "5", while
				// 0 or a negative value hides the whole container.
				if (businessnumb.intValue() > 0) {
					relayoutpoint.setVisibility(View.VISIBLE);
					textnumb.setText(businessnumb.intValue() + "");
				} else {
					relayoutpoint.setVisibility(View.GONE);
				}

				// The other two badges are plain dots with no number; each is shown only for a
				// count above zero.
				if (Rmpoint.intValue() > 0) {
					renmaipoint.setVisibility(View.VISIBLE);
				} else {
					renmaipoint.setVisibility(View.GONE);
				}

				if (mine.intValue() > 0) {
					mypoint.setVisibility(View.VISIBLE);
				} else {
					mypoint.setVisibility(View.GONE);
				}

			}
		});
		sender.send(URL.get);
		sender.setContext(null);

	}

	private void initViewpager() {
		viewpager = (AutoRollViewpager) findViewById(R.id.viewpager_home);
		Map<String, String> map = new HashMap<>();
		map.put("uid", "" + dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		// The "index" position selects which ad set the server returns for this screen.
		map.put("position", "index");
		HttpSender sender = new HttpSender("http://api.example/app/products/home/getAdvertisement", "获取广告", map, new MyOnHttpResListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				HttpBaseList<AD> temp = gsonUtil.getInstance().json2List(data,
						new TypeToken<HttpBaseList<AD>>() {
						}.getType());
				// Results are appended to the existing list rather than replacing it.
				list.addAll(temp.getList());
				// The adapter is created only when at least one ad exists, so an empty response
				// leaves the pager without an adapter.
				if (list != null && list.size() > 0) {
					ADPagerAdapter adapter = new ADPagerAdapter(self, list);
					// The bottom bar's own layout params are read and set back unchanged, and
					// setLayoutParams requests a new layout pass.
					LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) relayoutbottom.getLayoutParams();
					relayoutbottom.setLayoutParams(params2);
					viewpager.setAdapter(adapter);
				}
			}
		});
		sender.setContext(this);
		sender.send(URL.post);
		// The click listener is attached right away, before the ad response arrives.
		viewpager.setItemListener(new AutoRollViewpager.ViewPagerItemListener() {

			@Override
			public void OnClick() {
				Intent intent = new Intent();
				intent.putExtra("title", "广告推广");
				intent.putExtra("productid", "");
				// Opens WebActityty on the URL of the ad under the pager's current item, with a
				// fixed title and an empty productid.
				intent.putExtra("url", list.get(viewpager.getCurrentItem()).getUrl());
				intent.setClass(MianActivity.this, WebActityty.class);
				startActivity(intent);

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the ACTION_DOWN of the back key is handled here; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// With a previous press at 10000 ms, a press at 11500 gives a gap of 1500, at most
			// 2000, so the app exits; a press at 12500 gives 2500, which shows the toast again and
			// resets the timer.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				toast("再按一次退出程序!");
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				ActUtil.getInstance().AppExit(this);
			}
			// Returning true consumes the back press, so the first press does not close the
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 根据Action获得字符串
			if ((intent.getAction().equals("com.hanyu.action.broadcast"))) {
				// Only type "1" refreshes the badges; broadcasts with other types are ignored.
				if (intent.getStringExtra("type").equals("1")) {
					getredpoint();
				}
			}
		}

	}
}
