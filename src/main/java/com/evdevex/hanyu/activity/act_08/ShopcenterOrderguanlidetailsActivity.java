/*
 * Shows one order's details. It reads the order id, a type code and whether the intent's type is
 * "person", then fetches the order from either a personal or a business endpoint. The response
 * fills three lists nested in a scroll view: goods, receipt info and order info. The type code,
 * "1" or "2", chooses which entity class parses the reply and which goods adapter is used; only
 * type "1" makes goods rows open the commodity screen. postgoods posts a delivery request for an
 * order and shows the server's message.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.adapter.GoodlistAdapter;
import com.evdevex.hanyu.adapter.GoodsAdapter;
import com.evdevex.hanyu.adapter.orderdetailAdpater;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.enity.getorderdetail;
import com.evdevex.hanyu.enity.getorderdetail1;
import com.evdevex.hanyu.enity.getordergoodslist;
import com.evdevex.hanyu.enity.getordergoodslist1;
import com.evdevex.hanyu.enity.getreceipt;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 订单管理详情
 *
 */
public class ShopcenterOrderguanlidetailsActivity extends BaseActivity {
	private ListViewInScrollView lv_goodslist;
	private ListViewInScrollView lv_sh_xinxi;
	private ListViewInScrollView lv_dd_xinxi;
	/**
	 * The order id from the intent; it is sent as "orderid".
	 */
	private  String oid;
    /**
     * Must be "1" or "2"; with any other value doSuccess does nothing and the lists stay empty.
     */
    private  String types;
	/**
	 * True when the intent's MIME type is "person". This picks the personal order endpoint over
	 * the business one.
	 */
	private boolean isPerson;
    /**
     * The order id reported back by the server, replaced on each successful load.
     */
    private String orderid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopcenter_orderdetails);
		initTitleIcon("订单详情", 1,0);
		initTitleText("", "");
		init();
	    // The extras are read after init and before getshdetail, because the request and the
	    // endpoint choice need oid, types and isPerson.
	    Intent t = getIntent();
		oid = t.getStringExtra("oid");
	    types=t.getStringExtra("types");
		isPerson=t.getType().equals("person");
		getshdetail();

	}
	/**
	 * 控件初始化
	 */
	private void init() {
        lv_goodslist= (ListViewInScrollView) findViewById(R.id.lv_goodslist);
		lv_sh_xinxi= (ListViewInScrollView) findViewById(R.id.lv_sh_xinxi);
		lv_dd_xinxi = (ListViewInScrollView) findViewById(R.id.lv_dd_xinxi);
	}

	/***
	 * 获取订单详情
	 */
	public void getshdetail() {
		HashMap<String, String> map_quit = new HashMap<String, String>();
		map_quit.put("uid", String.valueOf(dataSharedPreference.getUserId()));
		map_quit.put("token",  dataSharedPreference.gettoken());
		map_quit.put("stype", types);
		map_quit.put("orderid",oid);
		// isPerson picks the endpoint; the parameters are the same for both.
		HttpSender httpSender = new HttpSender(isPerson?"https://shop-api.example/app/myorder/detail":"https://shop-api.example/app/business/order/detail", "订单详情", map_quit, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				if (types.equals("1")) {
					getorderdetail getooderdetail = gsonUtil.getInstance().json2Bean(data, getorderdetail.class);
					// Declared final because the row click listener below reads it by position.
					final List<getordergoodslist> goodslist = getooderdetail.getList();
					final List<getreceipt> getreceipt = getooderdetail.getReceipt();
					final List<getreceipt> getor = getooderdetail.getOrderInfo();
					orderid=getooderdetail.getOrderid();
					// Each list gets an adapter only when its data is non-empty; otherwise it is
					// left without one.
					if(goodslist.size()!=0){
						lv_goodslist.setAdapter(new GoodlistAdapter(ShopcenterOrderguanlidetailsActivity.this,goodslist));
						// A tap opens the commodity details for that row, passing gid, the row's
						// guid as "did" and an empty "type".
						lv_goodslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Intent intent=new Intent();
								intent.putExtra("gid",goodslist.get(position).getGid());
								intent.putExtra("did",goodslist.get(position).getGuid());
								intent.putExtra("type","");
								intent.setClass(ShopcenterOrderguanlidetailsActivity.this, CommodityDetailsActivity.class);
								startActivity(intent);
							}
						});
					}
					if(getreceipt.size()!=0){
						lv_sh_xinxi.setAdapter(new orderdetailAdpater(ShopcenterOrderguanlidetailsActivity.this,getreceipt));
					}
					if(getor.size()!=0){
						lv_dd_xinxi.setAdapter(new orderdetailAdpater(ShopcenterOrderguanlidetailsActivity.this,getor));
					}
				}else if (types.equals("2")){
					// Type "2" parses into a parallel entity whose goods items use their own class
					// and GoodsAdapter, and these goods rows get no click handler.
					getorderdetail1 getooderdetail = gsonUtil.getInstance().json2Bean(data, getorderdetail1.class);
					List<getordergoodslist1> goodslists = getooderdetail.getList();
					final List<getreceipt> getreceipt = getooderdetail.getReceipt();
					final List<getreceipt> getor = getooderdetail.getOrderInfo();
					orderid=getooderdetail.getOrderid();
					if(goodslists.size()!=0){
						lv_goodslist.setAdapter(new GoodsAdapter(ShopcenterOrderguanlidetailsActivity.this,goodslists));
					}
					if(getreceipt.size()!=0){
						lv_sh_xinxi.setAdapter(new orderdetailAdpater(ShopcenterOrderguanlidetailsActivity.this,getreceipt));
					}
					if(getor.size()!=0){
						lv_dd_xinxi.setAdapter(new orderdetailAdpater(ShopcenterOrderguanlidetailsActivity.this,getor));
					}
				}
			}
		});
		httpSender.setContext(this);
		httpSender.send(URL.get);
	}
	/**
	 *订单发货
 	 */
	private  void  postgoods(String stype,String orderid){
		HashMap<String,Object>map=new HashMap<>();
		map.put("uid",dataSharedPreference.getUserId());
		map.put("token",dataSharedPreference.gettoken());
		map.put("stype",stype);
		map.put("orderid",orderid);
		HttpSender httpSender=new HttpSender("https://shop-api.example/app/business/order/delivery","订单发货", map, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				// The server's info text is the only feedback; nothing on screen is reloaded.
				toast(info);
			}
		});
		httpSender.send(URL.post);
		httpSender.setContext(this);
	}
}
