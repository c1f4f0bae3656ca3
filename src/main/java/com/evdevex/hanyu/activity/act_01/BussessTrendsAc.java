/*
 * Shows a paged list of posts for the business whose "oppid" came in the intent, with pull-down
 * refresh and pull-up load-more. The page field is the shared cursor: onHeaderRefresh resets it to
 * 1, onFooterLoad increments it, and getdata sends it with pagesize. The callback clears the list
 * only when page is 1 and appends otherwise. For example, after two pull-ups page is 3 and rows
 * 21–30 are requested; a pull-down sets page back to 1, so the old rows are dropped before the new
 * ones are added.
 */
package com.evdevex.hanyu.activity.act_01;

import android.os.Bundle;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.BusnessDtaiAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.BusnessDtaientity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BussessTrendsAc extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener,
        AbPullToRefreshView.OnHeaderRefreshListener {
    private List<BusnessDtaientity> listdata = new ArrayList<BusnessDtaientity>();
    private ListView lv;
    private BusnessDtaiAdapter adapter;
    private String oppid;
    /**
     * Pages are numbered from 1.
     */
    private int page = 1;
    /**
     * Fixed at 10 rows per request.
     */
    private int pagesize = 10;
    private AbPullToRefreshView pullview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.listview);
        this.initTitleIcon("商家动态", 1, 0);
        this.initTitleText("", "");
        try {
            // getStringExtra yields null when the extra is absent, and that null is then sent as
            // "oppid".
            oppid = getIntent().getStringExtra("oppid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        // The first page loads here, once. Later loads happen only through the pull gestures.
        getdata();

    }

    private void init() {
        lv = (ListView) findViewById(R.id.listview);
        adapter = new BusnessDtaiAdapter(this, listdata);
        lv.setAdapter(adapter);

        pullview = (AbPullToRefreshView) findViewById(R.id.pullview_Dti);
        pullview.setOnFooterLoadListener(this);
        pullview.setOnHeaderRefreshListener(this);
    }

    public void getdata() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page);
        map.put("pagesize", pagesize);
        map.put("oppid", oppid);
        HttpSender httpSender = new HttpSender("http://api.example/app/opportunity/home/businessDynamic", "商家动态", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String result, String method, String describe, int r) {
                // A blank response leaves the list untouched but still ends both pull animations,
                // so neither spinner stays running.
                if (!StringUtil.isBlank(result)) {
                    HttpBaseList<BusnessDtaientity> list = gsonUtil.getInstance().json2List(result, new TypeToken<HttpBaseList<BusnessDtaientity>>() {
                    }.getType());
                    // a refresh starts again from the first page
                    if (page == 1) {
                        listdata.clear();
                    }
                    listdata.addAll(list.getList());
                    adapter.notifyDataSetChanged();
                    // Both finishers run because the callback cannot tell whether a pull-up or a
                    // pull-down started this request.
                    pullview.onFooterLoadFinish();
                    pullview.onHeaderRefreshFinish();
                } else {
                    pullview.onFooterLoadFinish();
                    pullview.onHeaderRefreshFinish();
                }
            }
        });
        httpSender.send(URL.get);
        httpSender.setContext(this);

    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // The page number goes up before the request is sent, so getdata asks for the next page.
        page++;
        getdata();

    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        page = 1;
        getdata();
    }
}
