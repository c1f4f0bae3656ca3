/*
 * Shows buyer discussion comments for one product with pull-to-refresh paging. gid and did come
 * from the intent and go into every request along with uid, token and page; no page size is sent.
 * Responses are parsed as an HttpBaseList of GetCommentt. Page 1 replaces the shared list and
 * later pages are appended, then the adapter is notified and both refresh indicators are stopped.
 */
package com.evdevex.hanyu.activity.act_01;

import android.os.Bundle;
import android.widget.ListView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.GetCommentsAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetCommentt;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 买家讨论
 */
public class ProductDiscussAc extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener {

    @AbIocView(id = R.id.lv_discuss)
    ListView lv;
    @AbIocView(id = R.id.pullview_discuss)
    AbPullToRefreshView pullview;

    /**
     * GetCommentsAdapter is given this same list object, so edits here plus notifyDataSetChanged
     * update the rows.
     */
    private List<GetCommentt> listdata = new ArrayList<GetCommentt>();
    private GetCommentsAdapter adapter;
    private String gid;
    private String did;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_discuss);
        initTitleIcon("买家讨论", 1, 0);
        initTitleText("", "");
        gid = getIntent().getStringExtra("gid");
        did = getIntent().getStringExtra("did");
        pullview.setOnHeaderRefreshListener(this);
        pullview.setOnFooterLoadListener(this);
        adapter = new GetCommentsAdapter(this, listdata);
        lv.setAdapter(adapter);
        getdata();
    }

    private void getdata() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("gid", gid);
        map.put("did", did);
        map.put("page", page);
        // The endpoint is built by appending the comment path to URL.url.
        HttpSender sender = new HttpSender(URL.url + "app/goods/comment", "买家讨论", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<GetCommentt> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetCommentt>>() {
                }.getType());
                // 刷新第一页时先清掉旧数据
                if (page == 1) {
                    listdata.clear();
                }
                listdata.addAll(list.getList());
                adapter.notifyDataSetChanged();
                // Both indicators are finished on every response, so this works whichever gesture
                // started the load.
                pullview.onHeaderRefreshFinish();
                pullview.onFooterLoadFinish();
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Back to the first page, so the response clears the old comments before adding the new
        // ones.
        page = 1;
        getdata();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Incremented before the request, so the reply is appended after the comments already
        // shown.
        page++;
        getdata();
    }
}
