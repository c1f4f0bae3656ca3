/*
 * Lists venue-rental items page by page with pull-to-refresh. onCreate reads oppid from the intent
 * and loads page 1. Pulling down resets page to 1, pulling up advances it, and both paths reuse
 * getdata(). Each response is parsed as an HttpBaseList of GetCdzz and either replaces the list
 * (page 1) or is appended to it, after which the adapter is notified. Tapping a row opens
 * PlaceDetailAc with that item's id as "cid".
 */
package com.evdevex.hanyu.activity.act_01;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.PlaceListAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetCdzz;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 场地招租列表
 */
public class PlaceListAc extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener {

    @AbIocView(id = R.id.lv_place)
    ListView lv;
    @AbIocView(id = R.id.pullview_place)
    AbPullToRefreshView pullview;

    /**
     * The adapter holds this same list, so editing it and then calling notifyDataSetChanged is how
     * the rows update.
     */
    private List<GetCdzz> listdata = new ArrayList<GetCdzz>();
    private PlaceListAdapter adapter;
    private String oppid;
    /**
     * Page number sent with the next request. It starts at 1, and only the refresh and load
     * callbacks change it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_place_list);
        initTitleIcon("场地招租", 1, 0);
        initTitleText("", "");
        oppid = getIntent().getStringExtra("oppid");
        pullview.setOnHeaderRefreshListener(this);
        pullview.setOnFooterLoadListener(this);
        adapter = new PlaceListAdapter(this, listdata);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent t = new Intent(PlaceListAc.this, PlaceDetailAc.class);
                // position indexes listdata directly, which holds because no header views are
                // added to this ListView.
                t.putExtra("cid", listdata.get(position).getId());
                startActivity(t);
            }
        });
        getdata();
    }

    private void getdata() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("oppid", oppid);
        map.put("page", page);
        map.put("pagesize", 10);
        HttpSender sender = new HttpSender(URL.home_area, "场地招租列表", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<GetCdzz> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetCdzz>>() {
                }.getType());
                // 刷新第一页时先清掉旧数据
                if (page == 1) {
                    listdata.clear();
                }
                listdata.addAll(list.getList());
                adapter.notifyDataSetChanged();
                // Both finish calls run on every response, ending whichever of the header or
                // footer indicators is showing.
                pullview.onHeaderRefreshFinish();
                pullview.onFooterLoadFinish();
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Resetting to 1 makes the next response clear the list, so the rows are replaced rather
        // than duplicated.
        page = 1;
        getdata();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // page is advanced before the request, so the response is appended after the rows already
        // shown.
        page++;
        getdata();
    }
}
