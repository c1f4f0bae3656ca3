/*
 * Drives the first step of adding or editing a product: the user picks a first-, second- and
 * third-level category, then moves on to a detail screen. The first level is shared through the
 * static ContentHelpAct.selector and selectorid fields, which onResume and the click handler read.
 * The second and third levels come back through onActivityResult: their names go into the text
 * views and their ids into threeid and fourid. When a productid extra is present, getdata loads
 * the existing goods into the same views and fields, and the Next handler forwards a filled
 * Upadategoodsentity together with editentity to the chosen detail screen.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_05.AddnewProductShebeiAct;
import com.evdevex.hanyu.activity.act_05.AddnewProductdetailsAct;
import com.evdevex.hanyu.activity.act_05.AddnewProductdetailsWuliuAct;
import com.evdevex.hanyu.activity.act_05.EditandNewProductAct;
import com.evdevex.hanyu.activity.act_05.SelectorTypeTwoAct;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.EditProductgoodsentity;
import com.evdevex.hanyu.enity.Upadategoodsentity;
import com.evdevex.hanyu.http.ContentHelpAct;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;

public class NewaddressaddressActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Request entity that the Next handler fills with user, token and category ids before passing
	 * it to the detail screen.
	 */
	private Upadategoodsentity entity = new Upadategoodsentity();
	/**
	 * Holds the goods loaded by getdata. It is forwarded as the "Editentity" extra.
	 */
	private EditProductgoodsentity editentity = new EditProductgoodsentity();
	private TextView textView, textViewtwo, textthree;
	private String productid;
	/**
	 * Id of the chosen second-level category. It is the parent id for the third-level picker and
	 * is sent as cid.
	 */
	private String threeid;
	/**
	 * Id of the chosen third-level category, sent as did.
	 */
	private String fourid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addressaddactivity_add);
		initTitleIcon("添加产品", 1, 0);
		initTitleText("", "下一步");
		init();
		try {
			productid=getIntent().getStringExtra("productid");
			// A blank or missing productid means a new product, so nothing is loaded and the views
			// start empty.
			if (!StringUtil.isBlank(productid)) {
				getdata();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void init() {
		// Replaces the field-initialised objects with fresh ones, so editentity is non-null from
		// here until getdata assigns the parsed result.
		editentity=new EditProductgoodsentity();
		entity=new Upadategoodsentity();
		findViewById(R.id.app_add_click).setOnClickListener(this);
		findViewById(R.id.linear_add_type1).setOnClickListener(this);
		findViewById(R.id.linear_add_type2).setOnClickListener(this);
		findViewById(R.id.linear_add_type3).setOnClickListener(this);
		textView = (TextView) findViewById(R.id.text_addproduct);
		textViewtwo = (TextView) findViewById(R.id.text_addproducttwo);
		textthree = (TextView) findViewById(R.id.text_addproductthree);
	}
	@Override
	protected void onResume() {
		// Runs each time the screen comes back to the front, such as after the first-level picker
		// closes. A null selector leaves whatever text getdata put there.
		if (ContentHelpAct.selector != null) {
			textView.setText(ContentHelpAct.selector);
		}
		super.onResume();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_add_type1:// 一类
			intentAct(EditandNewProductAct.class);
			break;
		case R.id.linear_add_type2:// 二类
			// Passes when either the shared selector or the visible first-level text is non-blank.
			// For example, when editing, getdata fills textView while selector may still be null,
			// and the check still passes.
			if (StringUtil.isBlank(ContentHelpAct.selector)&&StringUtil.isBlank(textView.getText().toString())) {
				toast("请先选择第一类型!");
				return;
			}else {
				Intent intent = new Intent();
				// The second-level picker gets the first-level id as its parent id. Its answer
				// returns under request code 1.
				intent.putExtra("id", ContentHelpAct.selectorid);
				intent.putExtra("type", "two");
				intent.setClass(this, SelectorTypeTwoAct.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.linear_add_type3:// 三类
			Intent intent = new Intent();
			// The third-level picker uses threeid as its parent id, which is null until a
			// second-level pick or a loaded product sets it. Its answer returns under request code
			// 2.
			intent.putExtra("id", threeid);
			intent.putExtra("type", "three");
			intent.setClass(this, SelectorTypeTwoAct.class);
			startActivityForResult(intent, 2);
			break;

		case R.id.app_add_click: // 下一步
			if (StringUtil.isBlank(ContentHelpAct.selector)&&StringUtil.isBlank(textView.getText().toString())) {
				toast("请选择类型");
				return;
			}
			if (textView.getText().equals("加工/施工/设计")) {
				if (this.editentity != null) {
					// Appending "" turns the numeric user id into the string the entity stores.
					this.entity.setUid(dataSharedPreference.getUserId() + "");
					this.entity.setToken(dataSharedPreference.gettoken());
					this.entity.setGid(ContentHelpAct.selectorid);
					this.entity.setCid(threeid);
					this.entity.setDid(fourid);
					this.entity.setGoodsid(productid);
					Intent inetnt = new Intent();
					inetnt.putExtra("Editentity", editentity);
					inetnt.putExtra("entity", this.entity);
					inetnt.setClass(this, AddnewProductdetailsAct.class);
					startActivity(inetnt);
				}else {
					this.entity.setUid(dataSharedPreference.getUserId() + "");
					this.entity.setToken(dataSharedPreference.gettoken());
					this.entity.setGid(ContentHelpAct.selectorid);
					this.entity.setCid(threeid);
					this.entity.setDid(fourid);
					Intent inetnt = new Intent();
					inetnt.putExtra("entity", this.entity);
					inetnt.setClass(this, AddnewProductdetailsAct.class);
					startActivity(inetnt);
					}
				   
			} else if (textView.getText().toString()
					.equals("物流")) {
				// Reached when the first-level text is 物流. The entities go to the logistics detail
				// screen instead.
				if (this.editentity != null) {
					this.entity.setUid(dataSharedPreference.getUserId() + "");
					this.entity.setToken(dataSharedPreference.gettoken());
					this.entity.setGid(ContentHelpAct.selectorid);
					this.entity.setCid(threeid);
					this.entity.setDid(fourid);
					this.entity.setGoodsid(productid);
					Intent inetnt = new Intent();
					inetnt.putExtra("Editentity", editentity);
					inetnt.putExtra("entity", this.entity);
					inetnt.setClass(this, AddnewProductdetailsWuliuAct.class);
					startActivity(inetnt);
				}else {
					this.entity.setUid(dataSharedPreference.getUserId() + "");
					this.entity.setToken(dataSharedPreference.gettoken());
					this.entity.setGid(ContentHelpAct.selectorid);
					this.entity.setCid(threeid);
					this.entity.setDid(fourid);
					Intent inetnt = new Intent();
					inetnt.putExtra("entity", this.entity);
					inetnt.setClass(this, AddnewProductdetailsWuliuAct.class);
					startActivity(inetnt);
					}
				   
			} else {
				// Any other first-level type goes to the equipment detail screen.
				if (this.editentity != null) {
					this.entity.setUid(dataSharedPreference.getUserId() + "");
					this.entity.setToken(dataSharedPreference.gettoken());
					this.entity.setGid(ContentHelpAct.selectorid);
					this.entity.setCid(threeid);
					this.entity.setDid(fourid);
					this.entity.setGoodsid(productid);
					Intent inetnt = new Intent();
					inetnt.putExtra("Editentity", editentity);
					inetnt.putExtra("entity", this.entity);
					inetnt.setClass(this, AddnewProductShebeiAct.class);
					startActivity(inetnt);
				}else {
					this.entity.setUid(dataSharedPreference.getUserId() + "");
					this.entity.setToken(dataSharedPreference.gettoken());
					this.entity.setGid(ContentHelpAct.selectorid);
					this.entity.setCid(threeid);
					this.entity.setDid(fourid);
					Intent inetnt = new Intent();
					inetnt.putExtra("entity", this.entity);
					inetnt.setClass(this, AddnewProductShebeiAct.class);
					startActivity(inetnt);
				}
				
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result, such as a picker closed with back, leaves the shown names and stored ids
		// unchanged.
		if (data != null)
			switch (requestCode) {
			case 1:// 二级分类的名字
				Bundle bundle = data.getExtras();
				String strname = bundle.getString("name");
				threeid = bundle.getString("id");
				textViewtwo.setText(strname);
				break;

			case 2:// 三级分类的名字
				Bundle bundle2 = data.getExtras();
				String strname2 = bundle2.getString("name");
				fourid = bundle2.getString("id");
				textthree.setText(strname2);
				break;
			}

	}
	/**
	 * Sends uid, token and productid (as gid) to toEditGoods and, on success, rebuilds the screen
	 * state from the reply.
	 */
	private void getdata() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		map.put("gid", productid);
		HttpSender sender = new HttpSender("http://api.example/app/business/goods/toEditGoods", "获取要编辑的商品详情", map, new MyOnHttpResListener() {
			
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				// The parsed reply replaces the empty entity created in init, so Next forwards the
				// loaded goods.
				editentity=gsonUtil.getInstance().json2Bean(data, EditProductgoodsentity.class);
				textView.setText(editentity.getGname());
				textViewtwo.setText(editentity.getCname());
				textthree.setText(editentity.getDname());
				// Writes the shared static first-level id, so the second-level picker and Next use
				// the loaded product's category.
				ContentHelpAct.selectorid=editentity.getGid();
				threeid=editentity.getCid();
				fourid=editentity.getDid();
			}
		});
		sender.send();
	}
}
