/*
 * Builds a merchant home screen with an auto-rolling ad banner, six category tiles and a paged
 * list of recommended stores inside a pull-to-refresh view. onCreate sets up the views, then sends
 * three requests: one for ads, one for category names and one for the first page of stores. Store
 * results pile up in comstoreslist, which the list adapter and the item click handler share. The
 * page field holds the page to request next: a footer load raises it, a header refresh resets it
 * to 1, and a failed request lowers it again. Banner rolling starts on every resume and stops on
 * pause and on stop.
 */
package com.evdevex.hanyu.activity.act_02;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.View.AutoRollViewpager;
import com.evdevex.hanyu.activity.act_06.WebActityty;
import com.evdevex.hanyu.adapter.ADPagerAdapter;
import com.evdevex.hanyu.adapter.MerchantIndexAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.enity.AD;
import com.evdevex.hanyu.enity.GetComstores;
import com.evdevex.hanyu.enity.GetStoresCate;
import com.evdevex.hanyu.enity.SetRecstroe;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantActivity extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener{

	/**
	 * The annotation sends each tile's click to onClick, which turns the tile's view id into a
	 * fixed category id.
	 */
	@AbIocView(click = "onClick", id = R.id.lin1)LinearLayout lin1;
	@AbIocView(click = "onClick", id = R.id.lin2)LinearLayout lin2;
	@AbIocView(click = "onClick", id = R.id.lin3)LinearLayout lin3;
	@AbIocView(click = "onClick", id = R.id.lin4)LinearLayout lin4;
	@AbIocView(click = "onClick", id = R.id.lin5)LinearLayout lin5;
	@AbIocView(click = "onClick", id = R.id.lin6)LinearLayout lin6;
	@AbIocView(id = R.id.listView)private ListViewInScrollView listView;

	private AutoRollViewpager viewpager;
	private TextView tv_cate1;
	private TextView tv_cate2;
	private TextView tv_cate3;
	private TextView tv_cate4;
	private TextView tv_cate5;
	private TextView tv_cate6;
	/**
	 * One-based page number sent with each store request; it never goes below 1, because both
	 * error paths check before lowering it.
	 */
	private int page=1;
	private AbPullToRefreshView abpullview;

	private MerchantIndexAdapter merchantIndexAdapter;
	/**
	 * Row position i in the list view is index i here, so every change to this list is followed by
	 * notifyDataSetChanged on the adapter.
	 */
	final List<GetComstores> comstoreslist=new ArrayList<GetComstores>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant);
		initTitleText("","");
		initTitleIcon("商家", 1, 0);
		// init must run first, because the request callbacks write to the category labels, the
		// adapter and the pull view that init assigns.
		init();
		getcate();
		getrecstore();
	}

	private void init() {

		abpullview= (AbPullToRefreshView) findViewById(R.id.pull_view_shangjia);
		initViewpager();

		abpullview.setOnHeaderRefreshListener(this);
		abpullview.setOnFooterLoadListener(this);
		tv_cate1 = (TextView) findViewById(R.id.tv_cate1);
		tv_cate2 = (TextView) findViewById(R.id.tv_cate2);
		tv_cate3 = (TextView) findViewById(R.id.tv_cate3);
		tv_cate4 = (TextView) findViewById(R.id.tv_cate4);
		tv_cate5 = (TextView) findViewById(R.id.tv_cate5);
		tv_cate6 = (TextView) findViewById(R.id.tv_cate6);

		merchantIndexAdapter=new MerchantIndexAdapter(this,comstoreslist);

		listView.setAdapter(merchantIndexAdapter);
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 @Override
			 public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				 Intent intent=new Intent(MerchantActivity.this,MerchantDetailsActivity.class);
				 // The clicked position indexes comstoreslist directly, and that store's id goes
				 // to the details screen as "mid".
				 intent.putExtra("mid",comstoreslist.get(i).getId());
				 startActivity(intent);
			 }
		 });

	}

	private void initViewpager() {
		viewpager=((AutoRollViewpager) findViewById(R.id.activity_merchant_viewpager));
		// The banner container is shown only when the ad request returns at least one ad;
		// otherwise it is set to GONE.
		final RelativeLayout viewpager_ll= (RelativeLayout) findViewById(R.id.activity_merchant_viewpager_ll);

		Map<String,String> map=new HashMap<String,String>();
		map.put("uid",dataSharedPreference.getUserId()+"");
		map.put("token",dataSharedPreference.gettoken());
		map.put("position","merchant");
		HttpSender sender=new HttpSender("http://shop.example/app/products/home/getAdvertisement","获取广告",map, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				HttpBaseList<AD> temp= gsonUtil.getInstance().json2List(data,new TypeToken<HttpBaseList<AD>>(){}.getType());
				final List<AD> list=temp.getList();
				if (list!=null&&list.size()>0){
					viewpager_ll.setVisibility(View.VISIBLE);
					ADPagerAdapter adapter=new ADPagerAdapter(self,list);
					RelativeLayout.LayoutParams viewpagerParams= (RelativeLayout.LayoutParams) viewpager.getLayoutParams();
					LinearLayout.LayoutParams llParams= (LinearLayout.LayoutParams) viewpager_ll.getLayoutParams();
					// Integer arithmetic: if getScreenSize(self,1) returns 1080, the container
					// height is 1080*155/506 = 330, and the pager height on the next line is
					// 330+180 = 510.
					llParams.height= AndroidUtil.getScreenSize(self,1)*155/506;
					viewpagerParams.height= AndroidUtil.getScreenSize(self,1)*155/506+180;
					viewpager.setLayoutParams(viewpagerParams);
					viewpager.setAdapter(adapter);
					viewpager.setItemListener(new AutoRollViewpager.ViewPagerItemListener() {
						@Override
						public void OnClick() {
							Intent intent=new Intent();
							// The ad is picked by the pager's current item at click time, so the
							// click opens the link of the ad on screen.
							intent.putExtra("url",list.get(viewpager.getCurrentItem()).getUrl());
							intent.putExtra("title","广告推广");
							intent.putExtra("productid","");
							intent.setClass(MerchantActivity.this, WebActityty.class);
							startActivity(intent);
						}
					});
				}else{
					viewpager_ll.setVisibility(View.GONE);
				}
			}
		});
		sender.setContext(self);
		sender.send(URL.post);
	}
	@Override
	public void onResume(){
		// start(3000) runs on every resume, and stop runs in both onPause and onStop, so rolling
		// only happens while the screen is in front.
		viewpager.start(3000);
		super.onResume();
	}
	@Override
	protected void onStop() {
		viewpager.stop();
		super.onStop();
	}
	@Override
	protected void onPause() {
		viewpager.stop();
		super.onPause();
	}
	public void onClick(View v) {
		// Every click opens MerchantListActivity; an id that matches no case falls to default and
		// opens it without a "cid" extra.
		Intent intent=new Intent(this,MerchantListActivity.class);
		switch (v.getId()) {
			case R.id.lin1:
				intent.putExtra("cid","108");
				break;
			case R.id.lin2 :
				intent.putExtra("cid","109");
				break;
			case R.id.lin3 :
				intent.putExtra("cid","110");
				break;
			case R.id.lin4 :
				intent.putExtra("cid","111");
				break;
			case R.id.lin5 :
				intent.putExtra("cid","155");
				break;
			case R.id.lin6 :
				intent.putExtra("cid","156");
				break;

			default:
				break;
		}
		startActivity(intent);
	}



	@Override
	public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
		// Asks for the next page; its stores are appended to the current list instead of replacing
		// it.
		page++;
		getrecstore();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
		// The list is cleared and the adapter notified before the request, so old rows vanish at
		// once and page 1 fills the list again.
		page=1;
		comstoreslist.clear();
		merchantIndexAdapter.notifyDataSetChanged();
		getrecstore();
	}


	/**
	 * 获取推荐店铺
	 *
	 */
	private void getrecstore(){
		SetRecstroe set=new SetRecstroe();
		set.setUid(String.valueOf(dataSharedPreference.getUserId()));
		set.setToken(dataSharedPreference.gettoken());
		set.setPage(page+"");
		// The current location is sent with the page, as strings, for the store recommendations.
		set.setLatitude(String.valueOf(location.getLatitude()));
		set.setLongitude(String.valueOf(location.getLongitude()));
		HttpSender sender=null;
		sender=new HttpSender("http://shop.example/app/stores/recstore","获取推荐店铺",set, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				// The server marks an empty page only by this exact info text. In that case
				// nothing is appended and a toast says there is no more data. Both finish calls
				// run on every path, so whichever gesture started the request has its spinner
				// ended.
				if(!info.equals("获取失败,没有推荐店铺")){
					HttpBaseList<GetComstores> list= gsonUtil.getInstance().json2List(data,new TypeToken<HttpBaseList<GetComstores>>(){}.getType());
					comstoreslist.addAll(list.getList());
					merchantIndexAdapter.notifyDataSetChanged();
					abpullview.onFooterLoadFinish();
					abpullview.onHeaderRefreshFinish();
				}else{
					abpullview.onFooterLoadFinish();
					abpullview.onHeaderRefreshFinish();
					toast("没有更多数据");
				}
			}

			@Override
			public void serveError(String info, String name) {
				// Undoes the increment from onFooterLoad, so the next footer load retries the same
				// page.
				if (page > 1) page--;
				abpullview.onFooterLoadFinish();
				abpullview.onHeaderRefreshFinish();
			}

			@Override
			public void localError(String info, String name) {
				if (page > 1) page--;
				abpullview.onFooterLoadFinish();
				abpullview.onHeaderRefreshFinish();
			}
		});
		sender.setContext(this);
		sender.send(URL.get);
	}
	private void getcate(){

		Map<String,String> map=new HashMap<String,String>();
		map.put("uid",String.valueOf(dataSharedPreference.getUserId()));
		map.put("token",dataSharedPreference.gettoken());
		HttpSender sender=null;
		sender=new HttpSender("http://shop.example/app/stores/storecate","获取店铺名称",map, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				try {
					JSONObject object = new JSONObject(data);
					// The category array is read from the "cate" field. Its first six entries fill
					// the six labels in tile order, and the fifth label gets a shorter suffix than
					// the others.
					String cate = object.getString("cate");
					List<GetStoresCate> list = (List<GetStoresCate>) JSONHelper.parseCollection(cate, List.class, GetStoresCate.class);
					tv_cate1.setText(list.get(0).getName() + "供应商");
					tv_cate2.setText(list.get(1).getName() + "供应商");
					tv_cate3.setText(list.get(2).getName() + "供应商");
					tv_cate4.setText(list.get(3).getName() + "供应商");
					tv_cate5.setText(list.get(4).getName() + "商");
					tv_cate6.setText(list.get(5).getName() + "供应商");
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		sender.setContext(this);
		sender.send(URL.get);
	}
}
