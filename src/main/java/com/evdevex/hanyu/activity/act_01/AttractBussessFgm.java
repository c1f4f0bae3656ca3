/*
 * Fragment that lists merchant entries with keyword search, three sort controls and
 * pull-to-refresh paging. onCreateView finds the views and fires the first request, and
 * onActivityCreated creates the adapter and the click listeners. getdata sends the page, the sort
 * order, the keyword and ProductListAc.oppid, then reads the response's "page" field as the last
 * page number and appends rows only while page is within it. A failure response shows a dialog
 * that offers merchant registration, and its cancel button calls chang(true) on the host, so the
 * host must be a ProductListAc.
 */
package com.evdevex.hanyu.activity.act_01;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.activity.act_08.Goshop;
import com.evdevex.hanyu.adapter.AttractBussessAdatper;
import com.evdevex.hanyu.application.BaseFragment;
import com.evdevex.hanyu.enity.Getmerchantindex;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttractBussessFgm extends  BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener{
	private EditText et_search;
	private ListView lv;
	/**
	 * Rows backing the adapter. Sort changes, searches and refreshes clear it, and successful
	 * pages append to it.
	 */
	private List<Getmerchantindex> listdata=new ArrayList<Getmerchantindex>();  //展示数据源
	private TextView tv_type,tv_rq,tv_money;  		  //控件
	private LinearLayout ll_price,ll_funciton;
	private AttractBussessAdatper adatper;
	/**
	 * 1-based page. Footer loads increment it, and error callbacks step it back while it is above
	 * 1.
	 */
	private int page=1;                   //页数
	private AbPullToRefreshView pullview;
	private DataSharedPreference dataSharedPreference;
	/**
	 * Sort order sent as "order": popularity "1", price "2" and wage "3". Footer loads and
	 * refreshes keep the last order chosen.
	 */
	private String type="1";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.ac_product_attract, null);
		// Supplies the uid and token sent with every request.
		dataSharedPreference=new DataSharedPreference(getActivity());
		 pullview=(AbPullToRefreshView) view.findViewById(R.id.pullview_daili);
		pullview.setOnHeaderRefreshListener(this);
		pullview.setOnFooterLoadListener(this);
		tv_type=(TextView) view.findViewById(R.id.tv_product_type);
		tv_rq=(TextView) view.findViewById(R.id.tv_product_popularity);
		ll_price=(LinearLayout) view.findViewById(R.id.ll_product_price);
		tv_money=(TextView) view.findViewById(R.id.tv_product_money);
		et_search=(EditText) view.findViewById(R.id.et_product_serach);
		lv=(ListView) view.findViewById(R.id.lv_product);
		ll_funciton=(LinearLayout) view.findViewById(R.id.ll_product_funciton1);
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 软键盘搜索键
				if (actionId == 3) {
					listdata.clear();
					// Relies on the adapter created in onActivityCreated. Actions other than the
					// search key fall through without a request, and returning false leaves
					// default handling in place.
					adatper.notifyDataSetChanged();
					page=1;
					getdata(type);
				}
				return false;
			}
		});
		// This first request is issued before onActivityCreated has created the adapter.
		getdata(type);
		return view;
	}
  
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		tv_type.setOnClickListener(this);
		tv_rq.setOnClickListener(this);
		tv_money.setOnClickListener(this);
		ll_price.setOnClickListener(this);  //价格排序
		// The adapter wraps the same listdata instance, so appended rows appear after
		// notifyDataSetChanged.
		adatper=new AttractBussessAdatper(getActivity(), listdata);
		lv.setAdapter(adatper);
		adatper.notifyDataSetChanged();
		lv.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_product_type:        //打开商品类型菜单
			// Only shows or hides the menu; no request is made.
			ll_funciton.setVisibility(ll_funciton.isShown()?View.GONE:View.VISIBLE);
			break;
			
		case R.id.tv_product_popularity: //人气
			// Each sort choice clears the rows, restarts at page 1 and stores its order so later
			// paging keeps it.
			listdata.clear();
			adatper.notifyDataSetChanged();
			page=1;
			type="1";
			getdata(type);
			break;
		case R.id.ll_product_price:      //价格
			listdata.clear();
			adatper.notifyDataSetChanged();
			page=1;
			type="2";
			getdata(type);
			break;
		case R.id.tv_product_money:      //工资
			listdata.clear();
			adatper.notifyDataSetChanged();
			page=1;
			type="3";
			getdata(type);
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The list position maps directly to listdata. The entry's id goes as "gid", together with
		// the fixed type "zsdl".
		intent.putExtra("gid",listdata.get(position).getId());
		intent.putExtra("did","");
		intent.putExtra("type","zsdl");
		intent.setClass(getActivity(),CommodityDetailsActivity.class);
		startActivity(intent);
	}

	
	@Override
	public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
		// Next page with the same order and keyword.
		page++;
		getdata(type);
	}



	@Override
	public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
		// Clears the rows and reloads page 1 with the current order and keyword.
		page=1;
		listdata.clear();
		adatper.notifyDataSetChanged();
		getdata(type);
	}
	
	
	/**
	 * 代理招商列表
	 */
	private void getdata(String type) {
		HashMap<String, Object> map=new HashMap<String, Object>();
		map.put("uid",dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		map.put("page", page);
		// "type" is always sent empty; the sort choice travels as "order".
		map.put("type", "");
		// Static value read from ProductListAc at request time.
		map.put("oppid", ProductListAc.oppid);
		map.put("order", type);
		map.put("keywords", et_search.getText().toString());
		
		final HttpSender sender = new HttpSender("http://api.example/app/business/agent/index", "我的代理招商", map, new OnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				String pages = null;
				try {
					// If the response lacks a "page" field or is not JSON, both indicators are
					// stopped and the response is dropped.
					pages= new JSONObject(data).getString("page");
				} catch (JSONException e) {
					e.printStackTrace();
					pullview.onFooterLoadFinish();
					pullview.onHeaderRefreshFinish();
					return;
				}
				// With pages "3", requests for pages 1 to 3 append rows. A request for page 4 only
				// shows the no-more-data toast and stops the footer indicator.
				if (page<=Integer.valueOf(pages)){
				HttpBaseList<Getmerchantindex> list= gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<Getmerchantindex>>(){}.getType());
				listdata.addAll(list.getList());
				adatper.notifyDataSetChanged();
				pullview.onFooterLoadFinish();
				pullview.onHeaderRefreshFinish();
				}else{
					toast("没有更多数据");
					pullview.onFooterLoadFinish();
				}
			}
			
			@Override
			public void serveError(String info, String name) {
				// For example, a failed request for page 3 sets page back to 2, so the next footer
				// load asks for 3 again.
				if (page > 1) page--;
				pullview.onFooterLoadFinish();
				pullview.onHeaderRefreshFinish();
			}
			
			@Override
			public void localError(String info, String name) {
				if (page > 1) page--;
				pullview.onFooterLoadFinish();
				pullview.onHeaderRefreshFinish();
			}
		
			@Override
			public void doFailure(String data, String name, String info, int status) {
				// Shows the server's message, then offers merchant registration.
				toast(info);
				dialog();
			}
		});
		sender.send(URL.get);
		sender.setContext(getActivity());
	}
	
	
	
	/**
	 * The positive button opens Goshop with type "0" and pay_state "0". The negative button closes
	 * the dialog and calls chang(true) on the host activity, which is cast to ProductListAc.
	 */
	private void dialog() {
		new AlertDialog.Builder(getActivity())
		.setIcon(android.R.drawable.btn_star)
		.setTitle("提醒")
		.setMessage("您还不是商家会员，无此操作权限，是否成为商家会员？")
		.setPositiveButton("马上注册",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						Intent intent = new Intent();
						intent.setClass(getActivity(), Goshop.class);
						intent.putExtra("type", "0");
						intent.putExtra("pay_state", "0");
						getActivity().startActivity(intent);
					}
				})
		.setNegativeButton("以后再说",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {
						dialog.cancel();
						((ProductListAc)getActivity()).chang(true);
					}
				}).show();
	}
	
	
}
