/*
 * Shows a list whose rows come either from a paged member search or from the user's paged
 * friend-application list, with an inflated header view holding the search box and two tabs. Which
 * mode is active is held by which adapter is non-null: `adapter` with `list` for members,
 * `myAdapter` with `list_my` for applications. `onCreate` picks the mode from the "search" extra,
 * the member tab switches to member mode, and the pull view's header refresh and footer load route
 * to `getServiceData` or `getMyInfo` by the same adapter test. Both loaders share `page`, which is
 * reset to 1 on every fresh load and advanced only when a non-empty page arrives.
 */
package com.evdevex.hanyu.activity.act_07;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.AddressBookAdapter;
import com.evdevex.hanyu.adapter.MyAddInfoListAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetsearchMemberentity;
import com.evdevex.hanyu.enity.NewFriendObj;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录
 */
public class AddressBookActivity extends BaseActivity
implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener{

	/**
	 * Bound by the AbIocView annotation from the layout id, so these are set before `init` runs in
	 * `onCreate`.
	 */
	@AbIocView(id = R.id.pull_address_book)
	AbPullToRefreshView pull;
	@AbIocView(id = R.id.lv_address_book)
	ListView lv;
	
	/**
	 * At most one adapter is in use: member mode leaves `myAdapter` null, and the member tab nulls
	 * `myAdapter` when leaving application mode.
	 */
	AddressBookAdapter adapter;
	MyAddInfoListAdapter myAdapter;
	/**
	 * Next page to request for whichever list is active; each successful non-empty response bumps
	 * it by one.
	 */
	int page = 1;
	List<GetsearchMemberentity> list = new ArrayList<GetsearchMemberentity>();
	List<NewFriendObj> list_my = new ArrayList<NewFriendObj>();
	EditText et_search;
	LinearLayout ll_search;
	TextView tv_line;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_address_book);
		init();
		// A non-blank "search" extra opens member-search mode prefilled with that text; otherwise
		// the friend-application list is shown.
		String search = getIntent().getStringExtra("search");
		if (!StringUtil.isBlank(search)) {
			ll_search.setVisibility(View.VISIBLE);
			et_search.setText(search);
			adapter = new AddressBookAdapter(this, list);
			lv.setAdapter(adapter);
			getServiceData();
		} else {
			ll_search.setVisibility(View.GONE);
			myAdapter = new MyAddInfoListAdapter(this, list_my);
			lv.setAdapter(myAdapter);
			lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						// Position 0 is the header view added in `init`, so rows start at 1 and
						// `list_my` is indexed with position-1.
						if(adapter==null&&position>0){
							String nid = list_my.get(position-1).getId();
							// Kept so the delete callback can remove the same row after the dialog
							// and the request finish.
							numb = position;
							dialaog(nid);
						}
					return true;
				}
			});
			getMyInfo();
		}
	}
	private void init() {
		initTitleIcon("通讯录", 1, R.drawable.icon_tjyh3x);
		initTitleText("", "");
		
		pull.setOnHeaderRefreshListener(this);
		pull.setOnFooterLoadListener(this);
		
		// Added with `addHeaderView` below, which shifts every list position by one; both item
		// listeners rely on that offset.
		View view = LayoutInflater.from(this).inflate(R.layout.address_book_funtion, null);
		tv_line = (TextView)view.findViewById(R.id.tv_addres_book_line);
		ll_search = (LinearLayout)view.findViewById(R.id.ll_book_search);
		et_search = (EditText)view.findViewById(R.id.et_address_book_search);
		
		// The tab underline spans half the screen and stays hidden until the member tab is tapped.
		tv_line.getLayoutParams().width = AndroidUtil.getScreenSize(this, 1) / 2;
		tv_line.setVisibility(View.INVISIBLE);
		
		view.findViewById(R.id.btn_addres_bool_searck).setOnClickListener(new Click());
		view.findViewById(R.id.ll_address_book_memeber).setOnClickListener(new Click());
		view.findViewById(R.id.ll_address_book_tel_people).setOnClickListener(new Click());
		
		// The listener set after this replaces the `Click` instance on the search button, so taps
		// there call `search()`.
		lv.addHeaderView(view);

		view.findViewById(R.id.btn_addres_bool_searck).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				search();
			}
		});
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intentAct(AddFriendActivity.class);
			}
		});
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps on the header view are ignored.
				if (position < 1) return;
				Intent intent = new Intent(AddressBookActivity.this,FJPeopleXQActivity.class);
				// Member rows pass their `getId()`, application rows their `getUid()`, chosen by
				// whether `adapter` exists.
				intent.putExtra("pid",adapter!=null?list.get(position - 1).getId():list_my.get(position-1).getUid());
				startActivity(intent);
			}
		});
	}
	
	private class Click implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_addres_bool_searck:
				if(myAdapter==null){
					String ss = et_search.getText().toString().trim();
					if (StringUtil.isBlank(ss)) {
						toast("搜索内容不能为空");
					} else {
						page = 1;
						list.clear();
						getServiceData();
					}
				}
				break;
			case R.id.ll_address_book_memeber:
				tv_line.setVisibility(View.VISIBLE);
				// Leaving application mode empties and drops `list_my`; a late `getMyInfo`
				// response then hits the null check and is discarded.
				if (myAdapter != null) {
					list_my.clear();
					myAdapter.notifyDataSetChanged();
					list_my=null;
					myAdapter = null;
				}
				page = 1;
				list.clear();
				if (adapter != null) adapter.notifyDataSetChanged();
				if (adapter == null) {
					adapter = new AddressBookAdapter(AddressBookActivity.this, list);
					lv.setAdapter(adapter);
				}				
				getServiceData();
				ll_search.setVisibility(View.VISIBLE);
				// A 1-pixel-high underline; a right margin of half the screen puts it under the
				// left tab, while the left margin at the second tab's branch puts it under the
				// right one.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,1);
				params.setMargins(0, 0, AndroidUtil.getScreenSize(AddressBookActivity.this, 1) / 2, 0);
				tv_line.setLayoutParams(params);
				break;
			case R.id.ll_address_book_tel_people:
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,1);
				param.setMargins(AndroidUtil.getScreenSize(AddressBookActivity.this, 1) / 2, 0, 0, 0);
				tv_line.setLayoutParams(param);
				intentAct(PhoneContactActivity.class);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * ListView position of the row last long-pressed; row index is `numb - 1`.
	 */
	private int numb;
	 private void dialaog(final String friendsid) {
			new AlertDialog.Builder(this).setIcon(android.R.drawable.btn_star).setTitle("提醒").setMessage("你确定要删除此条信息？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							delFriendApply(friendsid);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		}
	/**
	 * 删除好友请求
	 */
	private void delFriendApply(String nid) {
		// Sends the user id, token and the application's id; on success it shows the server
		// message and removes row `numb - 1` from `list_my`.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
		map.put("token", dataSharedPreference.gettoken());
		map.put("nid", nid);
	HttpSender sender = new HttpSender("http://api.example/app/usercenter/home/delFriendApply", "删除好友请求消息", map, new MyOnHttpResListener(){
		public void doSuccess(String data, String name, String info, int status) {
			toast(info);
			list_my.remove(numb-1);
			myAdapter.notifyDataSetChanged();
		}
	});
	sender.send(URL.get);
	sender.setContext(this);
}
/**
 * A key-down of the search key or Enter runs `search()` and consumes the event; every other key
 * goes to the default dispatch.
 */
public boolean dispatchKeyEvent(KeyEvent event) {  
        if ((event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) { //KEYCODE_SEARCH是手机上的搜索按键，其值==84  
        	search();
            return true;
        } else { 
            return super.dispatchKeyEvent(event);  
        }
    }
	/**
	 * Works only in member mode: a non-blank query restarts from page 1 with an emptied list
	 * before requesting.
	 */
	protected void search() {
		String ss = et_search.getText().toString().trim();
		if (StringUtil.isBlank(ss)) {
			toast("搜索内容不能为空");
		} else {
			if(adapter!=null){
				page = 1;
				list.clear();
				adapter.notifyDataSetChanged();
				getServiceData();
			}
		}
	}
	
	/**
	 * Requests one page of 20 friend applications; on an empty page it shows "no data" when `page`
	 * is 1 and "no more data" otherwise, leaving `page` unchanged. Example: after pages 1 and 2
	 * load, `page` is 3, so the next footer load asks for page 3.
	 */
	private void getMyInfo() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		map.put("page", page);
		map.put("pageSize",20);
		HttpSender sender = new HttpSender("http://api.example/app/circle/auditFriend", "获取添加的我的信息列表", map, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String data, String what, String info, int status) {
				// Handing `pull` to the base listener happens before any early return, so the
				// refresh or footer indicator is passed along even when the response is dropped.
				super.doSuccess(pull);
				// Drops the response if the member tab has replaced application mode while the
				// request was in flight.
				if (myAdapter == null || list_my == null) return;
				HttpBaseList<NewFriendObj> list_data = gsonUtil.getInstance().json2List(data, 
						new TypeToken<HttpBaseList<NewFriendObj>>() { }.getType());
				List<NewFriendObj> newList = list_data.getList();
				if (newList == null || newList.size() == 0) {
					toast(page == 1 ? "暂无数据" : "已无更多数据");
					return;
				}
				page++;
				list_my.addAll(newList);
				myAdapter.notifyDataSetChanged();
			}
		});
		sender.send(URL.get);
		// The activity is passed as context only for page 1; later pages pass null.
		sender.setContext(page != 1 ? null : this);
	}
	/**
	 * Same paging scheme as `getMyInfo`, but the page goes under "p", and "key" is sent only when
	 * the search box holds non-blank text.
	 */
	private void getServiceData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		String ss = et_search.getText().toString().trim();
		if (!StringUtil.isBlank(ss)) map.put("key", ss);
		
		map.put("p", page);
		map.put("pageSize", 20);
		HttpSender sender = new HttpSender("http://api.example/app/circle/searchMember", "示例会员列表", map, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String data, String what, String info, int status) {
				super.doSuccess(pull);
				HttpBaseList<GetsearchMemberentity> list_data = gsonUtil.getInstance().json2List(data, 
						new TypeToken<HttpBaseList<GetsearchMemberentity>>() {
					}.getType());
				List<GetsearchMemberentity> newList = list_data.getList();
				if (newList == null || newList.size() == 0) {
					toast(page == 1 ? "暂无数据" : "已无更多数据");
					return;
				}
				page++;
				list.addAll(newList);
				adapter.notifyDataSetChanged();
			}
		});
		sender.send(URL.get);
		sender.setContext(page != 1 ? null : this);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Application mode only while `myAdapter` exists and `adapter` does not; every other state
		// loads more members.
		if(myAdapter!=null&&adapter==null){
			getMyInfo();
		}else{
		getServiceData();
		}
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Both branches empty the current list and notify before requesting page 1, so rows from
		// the old pages are not kept.
		page = 1;
		if(myAdapter!=null&&adapter==null){
			list_my.clear();
			myAdapter.notifyDataSetChanged();
			getMyInfo();
		}else{
		list.clear();
		adapter.notifyDataSetChanged();
		getServiceData();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code 100 / result code 101 pair reloads the member list from page 1.
		if(requestCode==100&&resultCode==101){
			page=1;
			list.clear();
			adapter.notifyDataSetChanged();
			getServiceData();
		}
	}
}
