/*
 * Collects a product's spec rows (category, unit, spec, price and stock), shows them in a list,
 * and passes them on to the photo step. The product entity and the edit entity come from the
 * launching Intent, and in edit mode the rows come from the edit entity. Tapping a row loads it
 * into the inputs and remembers its index, id and category id. The add button appends a new row
 * and the edit button replaces the remembered one. The category and unit pickers fetch their
 * options from the server, and the category pick sets tid, which the unit request sends. On the
 * next step, the rows are copied with the category id as their type, serialized to JSON into the
 * entity, and AddnewProductPhotoAct is started.
 */
package com.evdevex.hanyu.activity.act_05;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.Editgoodsprocessadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.custom_view.Popuntilsehelp;
import com.evdevex.hanyu.enity.EditProductgoodsentity;
import com.evdevex.hanyu.enity.Getnameidentiy;
import com.evdevex.hanyu.enity.Nameentity;
import com.evdevex.hanyu.enity.Upadategoodsentity;
import com.evdevex.hanyu.enity.Updategoodsproduct;
import com.evdevex.hanyu.http.ContentHelpAct;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddnewProductdetailsthreeAct extends BaseActivity implements View.OnClickListener{
private RelativeLayout relayoutguige,relayoutdanwei;
/**
 * Category records from the latest getTemplet response, in the same order as the names in
 * lsitdata, so a popup position indexes both lists.
 */
private List<Getnameidentiy> listdatatype = new ArrayList<Getnameidentiy>();
private List<Nameentity> listdanwei = new ArrayList<Nameentity>();
private Popuntilsehelp poputilshelp;
/**
 * Names shown in whichever popup was opened last; each fetch replaces it, so the category and unit
 * popups never share contents.
 */
private List<String> lsitdata;
private TextView textlailiao,textdanwei; 
private Upadategoodsentity entity=new Upadategoodsentity();
/**
 * Rows shown in the list; in edit mode this reference is swapped for the edit entity's list.
 */
private List<Updategoodsproduct> listproducts=new ArrayList<Updategoodsproduct>();
/**
 * Outgoing copies of the rows, rebuilt from scratch on each press of the next-step button.
 */
private List<Updategoodsproduct> listproductsgo=new ArrayList<Updategoodsproduct>();
private ListViewInScrollView linaddview;
private EditText inputguige,inputprice,inputkucun;
private Editgoodsprocessadapter editadapter;
private Updategoodsproduct product=new Updategoodsproduct();
private EditProductgoodsentity editentity = new EditProductgoodsentity();
private String typeid;
/**
 * Index of the last tapped row, which the edit button overwrites; it starts at 0.
 */
private int mnumb=0;
/**
 * Server id and category id of the last tapped row; tid is also set by a category pick from the
 * popup.
 */
private String protectid="",tid="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_addnewproduct_detaisthree);
		initTitleIcon("添加产品", 1, 0);
		initTitleText("", "下一步");
		try {
			// getSerializableExtra returns null when the extra is absent.
			entity=(Upadategoodsentity) getIntent().getSerializableExtra("entity"); 
			editentity=(EditProductgoodsentity) getIntent().getSerializableExtra("Editentity"); 
		} catch (Exception e) {
			
		}
		 init();
	}

	private void init() {
		relayoutguige=(RelativeLayout) findViewById(R.id.relayout_lailiao);
		relayoutdanwei=(RelativeLayout) findViewById(R.id.relayout_danwei);
		add.setOnClickListener(this);
		relayoutguige.setOnClickListener(this);
		relayoutdanwei.setOnClickListener(this);
		findViewById(R.id.relayout_lailiao).setOnClickListener(this);
		findViewById(R.id.relayout_danwei).setOnClickListener(this);
		findViewById(R.id.text_addaddress_cukun).setOnClickListener(this);
		textlailiao=(TextView) findViewById(R.id.text_wuliu_lailiao);
		textdanwei=(TextView) findViewById(R.id.text_wuliu_danwei);
		inputguige=(EditText) findViewById(R.id.edit_wuliu_name);
		inputprice=(EditText) findViewById(R.id.edit_wuliu_price);
		inputkucun=(EditText) findViewById(R.id.edit_wuliu_kucun);
		linaddview=(ListViewInScrollView) findViewById(R.id.linear_addview_wuliu);
		editadapter=new Editgoodsprocessadapter(this,listproducts);
		linaddview.setAdapter(editadapter);
		findViewById(R.id.text_addaddress_edit).setOnClickListener(this);
		linaddview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stored so that a later edit press replaces this row rather than adding one.
				mnumb=position;
				textlailiao.setText(listproducts.get(mnumb).getProduct_type());
				textdanwei.setText(listproducts.get(mnumb).getProduct_unit());
				inputguige.setText(listproducts.get(mnumb).getProduct_spec());
				inputkucun.setText(listproducts.get(mnumb).getProduct_store());
				inputprice.setText(listproducts.get(mnumb).getProduct_price());
				// Keeping the server id means an edited row stays linked to its server record,
				// while added rows carry an empty id.
				protectid=listproducts.get(mnumb).getProduct_id();
				tid = listproducts.get(mnumb).getTid();
			}
		});
		// Edit mode is taken only when the edit entity has an id and at least one product row.
		if (editentity.getId()!=null&&editentity.getProducts().size()>0) {
			listproducts=editentity.getProducts();
			editadapter.setDeviceList((ArrayList<Updategoodsproduct>) listproducts);
		
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_addaddress_cukun:
			// All five inputs must be non-blank; otherwise the tap does nothing.
			if (!StringUtil.isBlank(textlailiao.getText().toString())&&!StringUtil.isBlank(textdanwei.getText().toString())&&
					!StringUtil.isBlank(inputguige.getText().toString())&&!StringUtil.isBlank(inputprice.getText().toString())&&
					!StringUtil.isBlank(inputkucun.getText().toString())) {
				String address=textlailiao.getText().toString()+","+textdanwei.getText().toString()+","
						+inputguige.getText().toString()+","+inputprice.getText().toString()+","+inputkucun.getText().toString();
				// each list entry needs its own instance
				product=new Updategoodsproduct();
				product.setProduct_type(textlailiao.getText().toString());
				product.setProduct_unit(textdanwei.getText().toString());
				product.setProduct_spec(inputguige.getText().toString());
				product.setProduct_price(inputprice.getText().toString());
				product.setProduct_store(inputkucun.getText().toString());
				// tid holds the category of the most recent popup pick or tapped row.
				product.setTid(tid);
				product.setProduct_id("");
				listproducts.add(product);
				// Re-passing the list makes the adapter show the appended row.
				editadapter.setDeviceList((ArrayList<Updategoodsproduct>) listproducts);
			}
			break;
		case R.id.text_addaddress_edit:
			if (!StringUtil.isBlank(textlailiao.getText().toString())&&!StringUtil.isBlank(textdanwei.getText().toString())&&
					!StringUtil.isBlank(inputguige.getText().toString())&&!StringUtil.isBlank(inputprice.getText().toString())&&
					!StringUtil.isBlank(inputkucun.getText().toString())) {
				product=new Updategoodsproduct();
				product.setProduct_type(textlailiao.getText().toString());
				product.setProduct_unit(textdanwei.getText().toString());
				product.setProduct_spec(inputguige.getText().toString());
				product.setProduct_price(inputprice.getText().toString());
				product.setProduct_store(inputkucun.getText().toString());
				product.setTid(tid);
				product.setProduct_id(protectid);
				// Bounds guard: with an empty list, mnumb 0 is not below size 0, so nothing is
				// replaced, though the adapter is still refreshed.
				if (mnumb < listproducts.size()) {
					listproducts.set(mnumb, product);
				}
				editadapter.setDeviceList((ArrayList<Updategoodsproduct>) listproducts);
			}
			break;
		case R.id.relayout_lailiao:
			getdata();
			break;
		case R.id.relayout_danwei:
			getdatadanwei();
			break;
		case R.id.app_add_click:
				// the product type sent to the server is the category id
				listproductsgo.clear();
				// Example: a row showing category name "A" with tid "7" goes out with product_type
				// "7" and tid "7"; the display name is dropped.
				for (int i = 0; i < listproducts.size(); i++) {
					Updategoodsproduct entity=new Updategoodsproduct();
					entity.setProduct_price(listproducts.get(i).getProduct_price());
					entity.setProduct_spec(listproducts.get(i).getProduct_spec());
					entity.setProduct_type(listproducts.get(i).getTid());
					entity.setProduct_unit(listproducts.get(i).getProduct_unit());
					entity.setProduct_store(listproducts.get(i).getProduct_store());
					entity.setProduct_id(listproducts.get(i).getProduct_id());
					entity.setTid(listproducts.get(i).getTid());
					listproductsgo.add(entity);
				}
				this.entity.setProducts(gsonUtil.getInstance().toJson(listproductsgo));
				Intent intent = new Intent();
				intent.putExtra("entity", entity);
				// The edit entity travels along so the photo step can tell add from edit.
				intent.putExtra("Editentity", editentity);
				intent.setClass(this, AddnewProductPhotoAct.class);
				startActivity(intent);
				break;
		default:
			break;
		}
	}
	private void getdata() {
		// Old categories are cleared, so lsitdata and listdatatype are both rebuilt from this
		// response alone.
		listdatatype.clear();
		lsitdata=new ArrayList<String>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		// An empty ContentHelpAct.selectorid falls back to the gid of the product being edited.
		if (ContentHelpAct.selectorid.equals("")) {
			map.put("gid", editentity.getGid());
			
		}else {
			map.put("gid", ContentHelpAct.selectorid);
		}
		HttpSender sender = new HttpSender("http://app.example/app/business/goods/getTemplet", "产品报价分类",
				map, new MyOnHttpResListener() {
					@Override
					public void doSuccess(String data, String name,
							String info, int status) {
						HttpBaseList<Getnameidentiy> list = (HttpBaseList<Getnameidentiy>) gsonUtil
								.getInstance().json2List(
										data,
										new TypeToken<HttpBaseList<Getnameidentiy>>() {
										}.getType());
						// Positions here match lsitdata because names are added in the same loop
						// order.
						listdatatype.addAll(list.getList());
						for (int i = 0; i < listdatatype.size(); i++) {
							lsitdata.add(listdatatype.get(i).getName());
						}
						// Popup width matches the tapped row so the dropdown lines up under it.
						poputilshelp = new Popuntilsehelp(AddnewProductdetailsthreeAct.this, relayoutguige.getWidth());
						poputilshelp.changeData(lsitdata);
						poputilshelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
							
							@Override
							public void onPopupWindowItemClick(int position) {
								// Records the category id for new rows and for the unit request;
								// the name only sets the label.
								tid=listdatatype.get(position).getId();
								textlailiao.setText(lsitdata.get(position));
								
							}
						});
						poputilshelp.showAsDropDown(relayoutguige);
					}
				});
		// The request runs by GET, as URL.get is passed to send.
		sender.send(URL.get);
		sender.setContext(this);
	}

	private void getdatadanwei() {
		listdanwei.clear();
		lsitdata=new ArrayList<String>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		// Units depend on the category, so tid must come from a category pick or tapped row;
		// otherwise the empty string is sent.
		map.put("tid",tid);
		HttpSender sender = new HttpSender("http://app.example/app/business/goods/getTempletInfo", "分类单位",
				map, new MyOnHttpResListener() {
					@Override
					public void doSuccess(String data, String name,
							String info, int status) {
						HttpBaseList<Nameentity> list = (HttpBaseList<Nameentity>) gsonUtil
								.getInstance().json2List(
										data,
										new TypeToken<HttpBaseList<Nameentity>>() {
										}.getType());
						listdanwei.addAll(list.getList());
						// The response's prompt field is read as a string and shown as a toast
						// before the popup opens.
						String informaton=(String) gsonUtil.getInstance().getValue(data, "prompt");
						for (int i = 0; i < listdanwei.size(); i++) {
							lsitdata.add(listdanwei.get(i).getName());
						}
						toast(informaton);
						poputilshelp = new Popuntilsehelp(AddnewProductdetailsthreeAct.this, relayoutdanwei.getWidth());
						poputilshelp.changeData(lsitdata);
						poputilshelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
							
							@Override
							public void onPopupWindowItemClick(int position) {
								// Only the unit's name is kept, since no unit id is stored on the
								// row.
								textdanwei.setText(lsitdata.get(position));
								
							}
						});
						poputilshelp.showAsDropDown(relayoutdanwei);
					}
				});
		sender.send(URL.get);
		sender.setContext(this);
	}
}
