/*
 * A fragment that shows a paged list of product promotion entries fetched from the server. Pulling
 * down the header resets to page 1, and pulling up the footer asks for the next page. getdata
 * sends uid, token, page and ProductListAc.oppid. A success appends the results to listdata, which
 * is the same list the adapter draws from. A failure rolls page back, so the page that failed is
 * requested again next time.
 */
package com.evdevex.hanyu.activity.act_01;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.ShopcentertuiguangAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.application.BaseFragment;
import com.evdevex.hanyu.enity.Getpromoteindexentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 产品推广
 */
public class NewProdcutFgm extends BaseFragment implements AbPullToRefreshView.OnFooterLoadListener,
		AbPullToRefreshView.OnHeaderRefreshListener {
	private ListView listview;

	private ShopcentertuiguangAdapter shopcenteradapter;
	/**
	 * One-based number of the page to request next. It is raised before a footer load and lowered
	 * again if that load fails.
	 */
	private int page = 1;
	private DataSharedPreference dataSharedPreference;
	/**
	 * The adapter keeps this exact instance, so it is only ever cleared and refilled in place and
	 * never reassigned.
	 */
	private List<Getpromoteindexentity> listdata = new ArrayList<Getpromoteindexentity>();

	private AbPullToRefreshView pullview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listview_no_title, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
		// init has to run first, because getdata reads dataSharedPreference and its callbacks use
		// pullview and shopcenteradapter.
		getdata();
	}

	private void init() {
		listview = (ListView) getView().findViewById(R.id.listview);

		dataSharedPreference = new DataSharedPreference(getActivity());
		pullview = (AbPullToRefreshView) getView().findViewById(R.id.pullview_product);
		pullview.setOnFooterLoadListener(this);
		pullview.setOnHeaderRefreshListener(this);
		listview = (ListView) getView().findViewById(R.id.listview);
		shopcenteradapter = new ShopcentertuiguangAdapter((BaseActivity) getActivity(), listdata);
		listview.setAdapter(shopcenteradapter);

	}

	private void getdata() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		map.put("page", page);
		map.put("oppid", ProductListAc.oppid);
		HttpSender httpSender = new HttpSender("http://app-server.example/app/business/promote/index", "产品推广", map,
				new MyOnHttpResListener() {

			@Override
			public void doSuccess(String data, String name, String info, int status) {
				// The check is an exact match that includes the trailing space. In this branch
				// only the footer indicator is closed, and page keeps its raised value.
				if (info.equals("没有更多数据! ")) {
					toast(info);
					pullview.onFooterLoadFinish();
				} else {
					HttpBaseList<Getpromoteindexentity> list = (HttpBaseList<Getpromoteindexentity>) gsonUtil
							.getInstance().json2List(data, new TypeToken<HttpBaseList<Getpromoteindexentity>>() {
							}.getType());
					// 刷新第一页时先清掉旧数据
					if (page == 1) {
						listdata.clear();
					}
					listdata.addAll(list.getList());
					shopcenteradapter.notifyDataSetChanged();

					pullview.onFooterLoadFinish();
					pullview.onHeaderRefreshFinish();
					toast("获取数据成功!");
				}
			}

			@Override
			public void serveError(String info, String name) {
				// Example: a footer load raises page from 2 to 3 and then fails, so page drops
				// back to 2 and the next footer load asks for 3 again. It never goes below 1.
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
		});
		httpSender.send(URL.get);
		httpSender.setContext(getActivity());
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		page++;
		getdata();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Resetting to 1 makes the success path clear listdata before refilling it.
		page = 1;
		getdata();
	}

}
