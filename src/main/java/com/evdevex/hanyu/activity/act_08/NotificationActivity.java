/*
 * Shows a paged list of notices for the opportunity given by the oppid extra, with pull-down
 * refresh, pull-up loading, tap to open a notice and long press to delete it after confirmation.
 * The page field acts as the shared cursor: onHeaderRefresh and a successful delete reset it to 1,
 * onFooterLoad raises it, and myinform requests that page with 20 items and appends the result to
 * notifacationlist. Each successful response ends through onstopLoad, which stops both the header
 * and footer spinners.
 */
package com.evdevex.hanyu.activity.act_08;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.ac_add_act.NoticationDetailAct;
import com.evdevex.hanyu.adapter.MyNotifationAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetMyNotifacation;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationActivity extends BaseActivity implements
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	// 对象定义.
	ListView listView;

	/** 下拉刷新的view. */
	private AbPullToRefreshView abPullToRefreshView;
	/**
	 * The same list object is handed to the adapter. The code changes it only in place and then
	 * calls notifyDataSetChanged.
	 */
	private List<GetMyNotifacation> notifacationlist = new ArrayList<GetMyNotifacation>();
	private MyNotifationAdapter mynotifationadapter;
	/**
	 * 1-based page number sent with each list request.
	 */
	private int page=1;
	private String oppid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_members_notification);
		initTitleIcon("通知", 1, 0);
		initTitleText("", "");
		// Read before myinform runs because every list request carries it. If the extra is
		// missing, null goes into the map.
		oppid=getIntent().getStringExtra("oppid");
		init();
		myinform();
	}

	private void init() {
		listView = (ListView) findViewById(R.id.list_notifation_all);
		// Returning true consumes the long press, so the tap handler below does not also open the
		// detail screen.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
										   final int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(NotificationActivity.this);
				builder.setMessage("您确定要删除？");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// position is the row pressed when the dialog opened, and it is looked up
						// again only when the user confirms.
						numb = position;
						delNotice(notifacationlist.get(numb).getId());
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.show();
				return true;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent();
				// The cast lets the whole notice travel as an extra. GetMyNotifacation must
				// implement Serializable, or this throws ClassCastException.
				intent.putExtra("entity",(Serializable) notifacationlist.get(position));
				intent.setClass(NotificationActivity.this, NoticationDetailAct.class);
				startActivity(intent);
			}
		});

		abPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.abPullToRefreshView);
		mynotifationadapter = new MyNotifationAdapter(NotificationActivity.this, notifacationlist);
		listView.setAdapter(mynotifationadapter);
		abPullToRefreshView.setOnFooterLoadListener(this);
		abPullToRefreshView.setOnHeaderRefreshListener(this);
	}
	/**
	 * Index of the notice whose deletion was last confirmed.
	 */
	private int numb;
	private void delNotice(String nids) {
		HashMap map=new HashMap();
		map.put("uid",String.valueOf(dataSharedPreference.getUserId()));
		map.put("token",dataSharedPreference.gettoken());
		// Only one notice id is sent per delete.
		map.put("nids",nids);
		HttpSender sender=new HttpSender("http://api.example/app/opportunity/home/delNotice", "通知",map,
				new MyOnHttpResListener() {
					@Override
					public void doSuccess(String data, String name, String info, int status) {
						// Only status 200 shows the server message and reloads the list.
						if (status==200) {
							toast(info);
							// After a delete the list is fetched again from page 1.
							page = 1;
							myinform();
						}

					}

				});
		sender.send(URL.get);
		sender.setContext(this);
	}
	private void myinform() {
		// The list is cleared only before loading page 1; later pages are appended to it.
		if (page == 1) {
			notifacationlist.clear();
			mynotifationadapter.notifyDataSetChanged();
		}
		HashMap map=new HashMap();
		map.put("uid",String.valueOf(dataSharedPreference.getUserId()));
		map.put("token",dataSharedPreference.gettoken());
		map.put("page",page);
		// Fixed page size. For example, after two pull-ups page is 3 and this request asks for the
		// third block of 20.
		map.put("pagesize",20);
		map.put("oppid",oppid);
		HttpSender sender=new HttpSender("http://api.example/app/opportunity/home/noticeList", "我的通知",map,
				new MyOnHttpResListener() {
					@Override
					public void doSuccess(String data, String name, String info, int status) {
						// The TypeToken keeps the generic element type, so the list holds
						// GetMyNotifacation objects.
						HttpBaseList<GetMyNotifacation> list = (HttpBaseList) gsonUtil.getInstance()
								.json2List(data, new TypeToken<HttpBaseList<GetMyNotifacation>>(){}.getType());
						// An empty page stops both spinners and leaves the page counter
						// already raised; on a refresh the list is left empty.
						if (list.getList().size()!=0) {
							notifacationlist.addAll(list.getList());
							mynotifationadapter.notifyDataSetChanged();
							onstopLoad();
						}else{
							mynotifationadapter.notifyDataSetChanged();
							onstopLoad();
							toast("没有更多数据了！");
						}
					}

				});
		sender.send(URL.get);
		sender.setContext(this);
	}


	// 停止加载和刷新
	private void onstopLoad() {
		// Both finish calls run together, because the same response may answer either a refresh or
		// a load-more.
		this.abPullToRefreshView.onHeaderRefreshFinish();
		this.abPullToRefreshView.onFooterLoadFinish();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
		// The page is raised before the request. It is not lowered again when that page comes back
		// empty or the request fails.
		this.page++;
		myinform();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
		// Starting again from page 1 makes myinform clear the list before the new results arrive.
		this.page=1;
		myinform();

	}

}
