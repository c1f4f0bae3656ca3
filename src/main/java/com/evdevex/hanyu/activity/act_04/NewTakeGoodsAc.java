/*
 * Add-or-edit form for a delivery address, chosen by the "type" extra: "add" or "update". "update"
 * also pre-fills the fields from extras. A region dialog stores province, city and district in t1,
 * t2 and t3, and the checkbox keeps def at 1 or 0. Save checks the detail address and all three
 * region parts, then sends a SetAddress with type "2" for add or "1" for update. On a 200 reply it
 * returns result 102 and closes.
 */
package com.evdevex.hanyu.activity.act_04;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.dialog.AddressDialog;
import com.evdevex.hanyu.enity.SetAddress;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.wheel.WheelView;

/*新建收货地址*/
public class NewTakeGoodsAc extends BaseActivity {

	@AbIocView(id = R.id.et_new_goods)//收件人
			EditText et_name;
	@AbIocView(id = R.id.et_new_goods_tel)
	EditText et_tel;

	@AbIocView(id = R.id.et_new_goods_addres)
	EditText et_address;

	@AbIocView(id = R.id.et_new_goods_area)
	EditText et_area;

	@AbIocView(id = R.id.cb_new_goods_default)
	CheckBox cb_default;

	@AbIocView(click = "click", id = R.id.btn_take_new_ok)
			Button btn_ok;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private WheelView mViewProvince;
	private RelativeLayout relayoutselectorcity;
	private String aid;//aid为字符串
	private String type;//类型
	/**
	 * The "def" extra as text; "1" marks the address as the default.
	 */
	private String deff;

	private Intent t;
	private AddressDialog addressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_new_take_goods);
		initTitleIcon("新建收货地址", 1, 0);
		initTitleText("", "");
		init();

		t = getIntent();
		// A missing "type" extra makes the equals calls below and in the save handler throw.
		type = t.getStringExtra("type");

		if (type.equals("update")) {
			aid = t.getStringExtra("aid");
			String addr = t.getStringExtra("addr");


			deff = t.getStringExtra("def");
			// In update mode the "def" extra must be present. Checking the box fires the listener
			// from init, which sets def to 1; unchecked leaves def at its initial 0.
			if (deff.equals("1")) {
				cb_default.setChecked(true);
			} else {
				cb_default.setChecked(false);

			}

			et_address.setText(t.getStringExtra("address"));
			et_area.setText(addr);
			et_tel.setText(t.getStringExtra("mobile"));
			et_name.setText(t.getStringExtra("name"));
			// Pre-fills the region parts only when the stored text has exactly three
			// comma-separated parts, as in "A,B,C". Otherwise t1, t2 and t3 stay empty and saving
			// asks for a region again.
			if(addr.contains(",")&&addr.split(",").length==3){
				String[] ss=addr.split(",");
				t1=ss[0];
				t2=ss[1];
				t3=ss[2];
			}
		}

		//保存事件

		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Add sends type "2" with aid still null. Update sends "1" with the aid from the
				// extras.
				if (type.equals("add")) {//添加

					editaddrs("2", aid);


				} else if (type.equals("update")) {
					editaddrs("1", aid);
				}
			}
		});

	}

	private void init() {


		// A view keeps a single click listener, so this empty one is replaced by the save handler
		// set in onCreate after init returns.
		findViewById(R.id.btn_take_new_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		cb_default = (CheckBox) findViewById(R.id.cb_new_goods_default);
		cb_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					def = 1;
				} else {
					def = 0;
				}

			}
		});


		et_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//地址区域选择
				addressDialog = new AddressDialog(NewTakeGoodsAc.this, new AddressDialog.OnDialogListener() {
					@Override
					public void dismiss(String address) {//格式：省,市,区
						// The dialog's text must have at least three comma parts; fewer would make
						// strings[1] or strings[2] throw.
						String[] strings = address.split(",");
						t1 = strings[0];
						t2 = strings[1];
						t3 = strings[2];
						et_area.setText(address);

					}
				});
				addressDialog.show();


			}
		});

	}

	/**
	 * Closes the screen without saving anything.
	 */
	private void click(View v) {
		finish();
	}

	/**
	 * def is sent as "1" or "0". t1, t2 and t3 hold province, city and district, and an empty
	 * string means not yet chosen.
	 */
	private int def = 0;
	private String t1 = "";
	private String t2 = "";
	private String t3 = "";

	//收货地址 编辑
	private void editaddrs(final String type, final String aid) {

		final SetAddress set = new SetAddress();

		set.setUid("" + dataSharedPreference.getUserId());
		set.setToken(dataSharedPreference.gettoken());
		// Only the detail address is required here. Name and phone are sent trimmed but never
		// checked.
		if (et_address.getText().toString().equals("")) {
			toast("请填写地址！");
		} else {//填写地址
			set.setAddress(et_address.getText().toString());
			set.setAid(aid);
			// Each of the three region parts must be non-empty; any gap shows the same region
			// prompt and sends nothing.
			if (t1 != "" && !t1.equals("")) {
				if (t2 != "" && !t2.equals("")) {

					if (t3 != "" && !t3.equals("")) {
						set.setCity(t2);
						set.setProvince(t1);
						set.setArea(t3);
						set.setDef(def + "");
						set.setMoblie(et_tel.getText().toString().trim());
						set.setName(et_name.getText().toString().trim());
						set.setType(type);

						// Parameters come from the SetAddress object rather than a map.
						HttpSender sender = new HttpSender("https://shop.example/app/carts/editaddrs", "编辑收货地址", set, new MyOnHttpResListener() {
							@Override
							public void doSuccess(String obj, String status, String msg, int state) {
								// Only state 200 closes the screen; any other state leaves the
								// form open with no message.
								if (state == 200) {
									toast(msg);
									Intent t = getIntent();
									// Result 102 with the launching intent tells the caller to
									// reload its address list.
									setResult(102, t);
									//通知刷新
									finish();

								}
							}

						});

						sender.setContext(this);
						sender.send(URL.get);
					} else {
						toast("请选择地区！");
					}
				} else {
					toast("请选择地区！");
				}
			} else {
				toast("请选择地区！");
			}

		}


	}
}
