/*
 * Shows the signed-in user's agency list in a pull-to-refresh list, paged and filtered by the
 * search box's text. Enter in the search box, pull-down refresh and pull-up load each reset or
 * advance the shared page counter and listdata, then call getdata. getdata sends uid, token, page
 * and keywords and appends the returned rows on success. Tapping a row opens the commodity detail
 * screen for that row's gid, and the inherited add view opens ZhaoshnagdailiAct.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.adapter.ShopcentercenterdailiAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetmyAgency;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopcenterdailiActivity extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener{
	/**
	 * Its text is sent as keywords on every request, so paging and refreshing keep whatever filter
	 * is typed, even if Enter was not pressed.
	 */
	private EditText sesarch;//搜索
	private ListView listview;
	
	private ShopcentercenterdailiAdapter shopcenterdailiadapter;
	/**
	 * Passed to the adapter at creation and then changed in place (cleared, appended) followed by
	 * notifyDataSetChanged, so row positions here match the list's positions for the click
	 * handler.
	 */
	private List<GetmyAgency>listdata = new ArrayList<>();
	/**
	 * One-based number of the next page to request; each path that starts a fresh list sets it
	 * back to 1 first.
	 */
	private int page =1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopcenter_daili);
		initTitleIcon("我的代理", 1, 0);
		initTitleText("", "我要代理");
		init();
		getdata();
		
	}

	private AbPullToRefreshView pullToRefreshView;
	private void init() {
		sesarch = (EditText) findViewById(R.id.edit_shopcenterdaili_search);
		// Returning false lets the key event continue to the EditText after the search runs.
		sesarch.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Checking ACTION_UP makes one Enter press start one search rather than one for
				// key down and one for key up.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					((InputMethodManager)
							getSystemService(Context.INPUT_METHOD_SERVICE)).
							hideSoftInputFromWindow(((ShopcenterdailiActivity.this)).
									getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
					// The list is emptied before the request so page-1 results replace rather than
					// follow the old rows.
					listdata.clear();
					shopcenterdailiadapter.notifyDataSetChanged();
					page =1;
					getdata();
				}
				return false;
			}
		});
		
		pullToRefreshView = (AbPullToRefreshView) findViewById(R.id.pull_listview_daili);
		pullToRefreshView.setOnFooterLoadListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		listview = (ListView) findViewById(R.id.list_shopcenter_daili);
		shopcenterdailiadapter = new ShopcentercenterdailiAdapter(ShopcenterdailiActivity.this, listdata);
		listview.setAdapter(shopcenterdailiadapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				
				
				// Position indexes listdata directly, which holds because the ListView has no
				// header views.
				intent.putExtra("gid", listdata.get(position).getGid());
				intent.putExtra("did", "");
				intent.putExtra("type", "");
				intent.setClass(ShopcenterdailiActivity.this, CommodityDetailsActivity.class);
				startActivity(intent);
			}
		});
		add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intentAct(ZhaoshnagdailiAct.class);
			}
		});
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// The page is advanced before the request and rolled back only if it fails. Once the server reports
		// fewer pages, each further pull-up goes one page higher and only shows a toast.
		page=page+1;
		getdata();
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		listdata.clear();
		shopcenterdailiadapter.notifyDataSetChanged();
		page=1;
		getdata();
	}

	/**
	 * All three triggers share this request, so the page counter and search text must be set
	 * before calling it.
	 */
	private void getdata(){
		HashMap<String, Object>map = new HashMap<>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		map.put("page", page);
		map.put("keywords", sesarch.getText().toString());
		HttpSender httpsender = new HttpSender("https://mall.example/app/business/agent/myAgency", "我的代理", map, new MyOnHttpResListener() {
			
			@Override
			public void doSuccess(String data, String name, String info,int status) {
		
				String pages = null;
				try {
					// The "page" field is read as the total page count for the current keyword.
					pages = new JSONObject(data).getString("page");
				} catch (JSONException e) {
					e.printStackTrace();
					pullToRefreshView.onFooterLoadFinish();
					pullToRefreshView.onHeaderRefreshFinish();
					return;
				}
				// If "page" is missing, the spinners stop above and the list is left as is. A count
				// of 0 means there are no results: the emptied list is redrawn, the spinner stops and
				// the server message is shown.
				if (Integer.valueOf(pages) > 0) {
					// With pages "3", requests for pages 1 to 3 append rows; a request for page 4
					// lands in the else branch, which shows info and stops only the footer
					// spinner.
					if (page <= Integer.valueOf(pages)) {
						HttpBaseList<GetmyAgency>list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetmyAgency>>() {
						}.getType());
						listdata.addAll(list.getList());
						shopcenterdailiadapter.notifyDataSetChanged();
						pullToRefreshView.onHeaderRefreshFinish();
						pullToRefreshView.onFooterLoadFinish();
					}
					else {
						toast(info);
						pullToRefreshView.onFooterLoadFinish();
					}
				}
				else {
					shopcenterdailiadapter.notifyDataSetChanged();
					pullToRefreshView.onHeaderRefreshFinish();
					toast(info);
				}
			}

			@Override
			public void serveError(String info, String name) {
				// Undoes the increment made by onFooterLoad so the next pull-up retries the same
				// page; page 1 is never lowered.
				if (page > 1) page--;
				pullToRefreshView.onFooterLoadFinish();
				pullToRefreshView.onHeaderRefreshFinish();
			}

			@Override
			public void localError(String info, String name) {
				if (page > 1) page--;
				pullToRefreshView.onFooterLoadFinish();
				pullToRefreshView.onHeaderRefreshFinish();
			}
		});
		httpsender.send(URL.get);
		httpsender.setContext(this);
	}
}
