/*
 * Runs one search screen for several targets, chosen by the int extra "type" (default 0). Type 0
 * searches the address book and hides the category row. Types 1, 3 and 4 fetch child categories
 * from the server into a popup. Type 2 uses a fixed supplier list. Picking a category stores its
 * id in typeid, and the search button sends the trimmed keyword plus typeid, and for types 3 and 4
 * a fixed aid, to AddressBookActivity, CommodityAc or MerchantListActivity.
 */
package com.evdevex.hanyu.activity.act_index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.MerchantListActivity;
import com.evdevex.hanyu.activity.act_04.CommodityAc;
import com.evdevex.hanyu.activity.act_07.AddressBookActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.Popuntilsehelp;
import com.evdevex.hanyu.dialog.AddressDialog;
import com.evdevex.hanyu.enity.Getnameidentiy;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页搜索页面
 *
 */
public class ShortcutSearchAc extends BaseActivity implements
		View.OnClickListener {
	private EditText editsearch;
	private AddressDialog addressDialog;
	private Popuntilsehelp popuntilsehelp;
	private TextView texttype;
	/*类型 0通讯录 1商品 2商家 3、4按分类搜索商品 */
	private int type;
	/**
	 * listdata and liststrs run in parallel: entry i of liststrs is the name of listdata entry i,
	 * so a popup position also gives the category id.
	 */
	private List<Getnameidentiy> listdata = new ArrayList<Getnameidentiy>();
	private LinearLayout lineartype;
	/**
	 * Stays null until a category is picked, so types 1, 3 and 4 send a null id if the user
	 * searches without picking one.
	 */
	private String typeid = null;
	private List<String> liststrs = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_shortct_search);
		// A missing extra gives 0, the address-book search.
		type = getIntent().getIntExtra("type", 0);
		String title = getIntent().getStringExtra("title");
		initTitleIcon(title, 1, 0);
		initTitleText("", "");
		init();
		changeView();
	}

	private void init() {
		findViewById(R.id.btn_short_search).setOnClickListener(this);
		lineartype = (LinearLayout) findViewById(R.id.ll_short_type);
		editsearch = (EditText) findViewById(R.id.et_short_keywords);
		texttype = (TextView) findViewById(R.id.tv_short_classify);
		lineartype.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_short_type:
				// Type 0 has no picker, and changeView has already hidden this row.
				if (type == 0) {
				} else if (type == 1) {
					getype(1);
				} else if (type == 2) {
					// This local array shadows the type field inside this branch only.
					String type[] = {"石材供应商", "石制品供应商", "辅料供应商","设备供应商","加工/施工商","物流供应商"};
					liststrs = Arrays.asList(type);
					popuntilsehelp = new Popuntilsehelp(this,
							lineartype.getWidth());
					popuntilsehelp.changeData(liststrs);
					popuntilsehelp
							.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
								@Override
								public void onPopupWindowItemClick(int position) {

									texttype.setText(liststrs.get(position));
									// Each supplier label maps to a fixed id; for example, picking
									// "设备供应商" sets typeid to "111".
									if (texttype.getText().toString().equals("石材供应商")) {
										typeid = "108";
									} else if (texttype.getText().toString()
											.equals("石制品供应商")) {
										typeid = "109";
									} else if (texttype.getText().toString()
											.equals("辅料供应商")) {
										typeid = "110";
									} else if (texttype.getText().toString()
											.equals("设备供应商")) {
										typeid = "111";
									}else if (texttype.getText().toString()
											.equals("加工/施工商")) {
										typeid = "155";
									}else if (texttype.getText().toString()
											.equals("物流供应商")) {
										typeid = "156";
									}

								}
							});
					popuntilsehelp.showAsDropDown(lineartype);

				} else if (type == 3) {
					getype(3);
				} else if (type == 4) {
					getype(4);
				}

				break;
			case R.id.btn_short_search:
				Intent intent = new Intent();
				if (type == 0) {
					intent.putExtra("search", editsearch.getText().toString()
							.trim());
					intent.setClass(this, AddressBookActivity.class);
				} else if (type == 1) {
					intent.putExtra("search", editsearch.getText().toString()
							.trim());
					intent.putExtra("aid", typeid);
					intent.setClass(this, CommodityAc.class);
				} else if (type == 2) {

					// With no pick, type 2 falls back to "108", the id of the first label,
					// "石材供应商".
					if (typeid == null) {
						typeid = "108";
					}

					intent.putExtra("search", editsearch.getText().toString()
							.trim());
					intent.putExtra("cid", typeid);
					intent.setClass(this, MerchantListActivity.class);
				} else if (type == 3) {
					intent.putExtra("search", editsearch.getText().toString()
							.trim());
					intent.putExtra("cid", typeid);
					// Type 3 always sends aid "156", the same value getype uses as parent for type
					// 3.
					intent.putExtra("aid", "156");
					intent.setClass(this, CommodityAc.class);
				} else if (type == 4) {
					// Type 4 likewise sends aid "155", matching its parent in getype.
					intent.putExtra("aid", "155");
					intent.putExtra("search", editsearch.getText().toString()
							.trim());
					intent.putExtra("cid", typeid);
					intent.setClass(this, CommodityAc.class);
				}
				startActivity(intent);
				break;
		}
	}

	private void changeView() {
		// Only type 0 changes the layout; the other branches leave it as inflated.
		if (type == 0) {
			lineartype.setVisibility(View.GONE);
		} else if (type == 1) {

		} else if (type == 2) {

		} else if (type == 3) {

		} else if (type == 4) {

		}
	}

	private void getype(int type) {
		// Both lists are cleared before every request, so repeated taps refetch without
		// duplicating entries.
		listdata.clear();
		liststrs.clear();
		Map<String, Object> map = new HashMap<>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		// The parent sent depends on the type: 1 sends "0", 3 sends "156" and 4 sends "155".
		if (type == 1) {
			map.put("parent", "0");
		} else if (type == 3) {
			map.put("parent", "156");
		} else if (type == 4) {
			map.put("parent", "155");
		}
		HttpSender sender = new HttpSender("http://api.example/app/business/goods/getChildTypes", "获取搜索分类", map,
				new MyOnHttpResListener() {

					@Override
					public void doSuccess(String data, String name,
										  String info, int status) {

						@SuppressWarnings("unchecked")
						HttpBaseList<Getnameidentiy> list = (HttpBaseList<Getnameidentiy>) gsonUtil
								.getInstance()
								.json2List(
										data,
										new TypeToken<HttpBaseList<Getnameidentiy>>() {
										}.getType());
						// The names are appended in response order, which keeps the two lists
						// index-aligned.
						listdata.addAll(list.getList());
						for (int i = 0; i < listdata.size(); i++) {
							liststrs.add(listdata.get(i).getName());
						}
						// A new popup, sized to the row's current width, is built for every
						// response.
						popuntilsehelp = new Popuntilsehelp(
								ShortcutSearchAc.this, lineartype.getWidth());
						popuntilsehelp.changeData(liststrs);
						popuntilsehelp
								.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
									@Override
									public void onPopupWindowItemClick(
											int position) {
										texttype.setText(liststrs
												.get(position));
										// The tapped position indexes listdata, so the stored id
										// belongs to the label shown.
										typeid = listdata.get(position).getId();
									}
								});
						popuntilsehelp.showAsDropDown(lineartype);
					}

				});
		sender.send(URL.get);
	}
}
