/*
 * Loads the comments this user has received, ten per page, into a pull-to-refresh list. onCreate
 * wires the views and requests the first page. After that, the header and footer gestures drive
 * obtaincomment. All three share page, getcommentlist and an adapter that is only created once the
 * first non-empty page arrives. page moves forward only after a non-empty page is appended, so a
 * footer load asks for the page after the last one that succeeded, and a header refresh clears the
 * list and starts again from page 1.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.MyDiscussShoudaoadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetMyComment;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商铺管理_我收到的评论界面
 */
public class ShopcenterMydiscussshoudao extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener{
    /**
     * The adapter is built over this same list instance, so later appends and clears only need
     * notifyDataSetChanged to show up.
     */
    private List<GetMyComment> getcommentlist=new ArrayList<>();
    private ListView listshoudaodiscuss;
    /**
     * The page number the next request will ask for; it is raised only in doSuccess and reset to 1
     * by a header refresh.
     */
    private int page=1;
    /**
     * Stays null until a response brings at least one comment, so every notify call checks for
     * null first.
     */
    private MyDiscussShoudaoadapter shoudaodiscussadapter;
    private AbPullToRefreshView abPullToRefreshView;
    private String nametype;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopcenter_shoudaodiscuss);
		initTitleIcon("我收到的评论", 1,0);
		initTitleText("", "");
		init();
		// Runs after init so the pull view exists when the response stops its spinners.
		obtaincomment();
	}
	private void init() {
		listshoudaodiscuss= (ListView) findViewById(R.id.list_shopcenter_shoudaodiscuss);
		 abPullToRefreshView= (AbPullToRefreshView) findViewById(R.id.abPullToRefreshView);
		abPullToRefreshView.setOnFooterLoadListener(this);
		abPullToRefreshView.setOnHeaderRefreshListener(this);
	}

	/**
	 * 获取我收到的评论
	 */
	private void obtaincomment() {
		HashMap<String,String> map=new HashMap<>();
		map.put("uid",String.valueOf(dataSharedPreference.getUserId()));
		map.put("token",dataSharedPreference.gettoken());
		map.put("page",page+"");
		map.put("pagesize", "10");
		HttpSender httpSender= new HttpSender("https://shop-api.example/app/usercenter/myComment/receive", "我收到的评论", map, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				// Both spinners are stopped before the body is checked, so they end even when the
				// response is empty.
				onstopLoad();
				HttpBaseList<GetMyComment> commentlist=gsonUtil.getInstance().json2List(data,new TypeToken<HttpBaseList<GetMyComment>>(){}.getType());
				// A non-empty page moves page forward and is appended. For example, page 1
				// returning ten items sets page to 2 for the next footer load. An empty or
				// unparsable list leaves page unchanged and shows the server's info text instead.
				if (commentlist!=null&&commentlist.getList()!=null&& commentlist.getList().size()!=0){
					page++;
					getcommentlist.addAll(commentlist.getList());
					if (shoudaodiscussadapter==null){
						shoudaodiscussadapter=new MyDiscussShoudaoadapter(ShopcenterMydiscussshoudao.this,getcommentlist);
						listshoudaodiscuss.setAdapter(shoudaodiscussadapter);
					}
				}else {
					toast(info);
				}
				if (shoudaodiscussadapter!=null){
					shoudaodiscussadapter.notifyDataSetChanged();
				}
			}
		});
		// Only the first page's request is given this activity as context; later pages are sent
		// with null.
		httpSender.setContext(page==1?this:null);
		httpSender.send(URL.get);
	}

	private void onstopLoad(){
		abPullToRefreshView.onHeaderRefreshFinish();
		abPullToRefreshView.onFooterLoadFinish();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
		// page was already advanced after the last successful load
		obtaincomment();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
		page=1;
		// The list is cleared before the request, so the fresh page 1 replaces the old rows
		// instead of being added after them.
		getcommentlist.clear();
		if (shoudaodiscussadapter!=null){
			shoudaodiscussadapter.notifyDataSetChanged();
		}
		obtaincomment();
	}
}
