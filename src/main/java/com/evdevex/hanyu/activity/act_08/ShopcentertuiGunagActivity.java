/*
 * Shows the business's promoted products as a paged list with pull-to-refresh, plus a title "add"
 * button that opens ShopcenterGuanliActivity. The adapter is bound once over listdata in init.
 * getdata requests the current page and, on a non-empty result, appends the rows and advances
 * page, so page always holds the next page to fetch. A header refresh resets page and empties the
 * list before fetching again.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.ShopcentertuiguangAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getpromoteindexentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品推广
 */
public class ShopcentertuiGunagActivity extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    private ListView listview;
    private AbPullToRefreshView pullview;
    /**
     * The adapter is created over this list in init, so every change is followed by
     * notifyDataSetChanged.
     */
    private List<Getpromoteindexentity> listdata = new ArrayList<>();
    private ShopcentertuiguangAdapter shopcenteradapter;
    /**
     * The next page to request. It advances only after a response that contains rows.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcenter_tuiguang);
        initTitleIcon("产品推广", 1, R.mipmap.icon_bj3x);
        initTitleText("", "");
        init();
        // init must come first because the callback notifies shopcenteradapter, which init
        // creates.
        getdata();
    }

    private void init() {
        pullview = (AbPullToRefreshView) findViewById(R.id.pullview_prodcttg_pull);
        pullview.setOnFooterLoadListener(this);
        pullview.setOnHeaderRefreshListener(this);
        listview = (ListView) findViewById(R.id.list_shopcenter_tuiguang);
        shopcenteradapter = new ShopcentertuiguangAdapter(this, listdata);
        listview.setAdapter(shopcenteradapter);
        // add is not declared in this class, so it comes from BaseActivity.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentAct(ShopcenterGuanliActivity.class);
            }
        });
    }

    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page);
        HttpSender send = new HttpSender("http://shop-api.example/app/business/promote/index", "产品推广", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // pullview is handed to the base listener before the response data is parsed.
                super.doSuccess(pullview);
                HttpBaseList<Getpromoteindexentity> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<Getpromoteindexentity>>() {
                }.getType());
                // For a missing or empty list, page is not advanced and the server's info text is
                // toasted. Another footer pull therefore requests the same page again.
                if (list != null && list.getList() != null && list.getList().size() != 0) {
                    page++;
                    listdata.addAll(list.getList());
                } else {
                    toast(info);
                }
                shopcenteradapter.notifyDataSetChanged();
            }
        });
        send.send(URL.get);
        // A context is supplied only when the first page is requested. Later pages pass null.
        send.setContext(page != 1 ? null : this);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        getdata();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Resetting page and clearing the list together makes the next response fill the list from
        // the start instead of appending.
        page = 1;
        listdata.clear();
        shopcenteradapter.notifyDataSetChanged();
        getdata();
    }


}
