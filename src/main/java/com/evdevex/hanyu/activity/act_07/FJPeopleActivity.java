/*
 * Shows a paged list of nearby members with pull-to-refresh. onCreate wires the pull view and the
 * list adapter, then requests page 1. A footer pull requests the next page. A header pull resets
 * to page 1 and empties the list before requesting again. Each non-empty response is appended to
 * fjpeoplelist, which both the adapter and the item-click handler read, so page and list must move
 * together.
 */
package com.evdevex.hanyu.activity.act_07;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.FJPeopleAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetFjpeople;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 附近的人
 */
public class FJPeopleActivity extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener,
        AbPullToRefreshView.OnHeaderRefreshListener {
    private AbPullToRefreshView pullview;
    @AbIocView(id = R.id.listView)
    private ListView listView;
    private FJPeopleAdapter fjPeopleAdapter;

    /**
     * Handed to the adapter once in init and afterwards only mutated in place (addAll, clear),
     * never reassigned.
     */
    private List<GetFjpeople> fjpeoplelist = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, advances only after a non-empty page arrives, and
     * header refresh resets it to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fjpeople);
        initTitleText("", "");
        initTitleIcon("附近的会员", 1, 0);

        init();
        getnearPeople();

    }

    private void init() {

        pullview = (AbPullToRefreshView) findViewById(R.id.pull_rm_nearpeople);
        pullview.setOnHeaderRefreshListener(this);
        pullview.setOnFooterLoadListener(this);

        fjPeopleAdapter = new FJPeopleAdapter(this, fjpeoplelist);
        listView.setAdapter(fjPeopleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent t = new Intent(FJPeopleActivity.this, FJPeopleXQActivity.class);
                // position indexes fjpeoplelist directly, so the list's order must match the
                // adapter's row order.
                t.putExtra("pid", fjpeoplelist.get(position).getId());
                startActivity(t);
            }
        });
    }

    /**
     * 获取附近人
     */
    private void getnearPeople() {

        HashMap<String, Object> map = new HashMap<>();

        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page);
        // With 100 rows per page, a first response of 100 people sets page to 2 for the next
        // footer load.
        map.put("pagesize", 100);


        HttpSender sender = new HttpSender("http://app.example/app/circle/nearPeople", "附近人列表", map, new MyOnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                super.doSuccess(pullview);
                HttpBaseList<GetFjpeople> list = gsonUtil.getInstance().json2List(data,
                        new TypeToken<HttpBaseList<GetFjpeople>>() {
                        }.getType());
                // A null or empty result leaves page unchanged, so the next footer pull asks for
                // the same page again. On page 1 the toast says no data yet; on later pages it
                // says there is no more data.
                if (list != null && list.getList() != null && list.getList().size() != 0) {
                    page++;
                    fjpeoplelist.addAll(list.getList());
                    fjPeopleAdapter.notifyDataSetChanged();
                } else {
                    toast(page == 1 ? "暂无数据" : "已无更多数据");
                }
            }
        });
        // Only the first-page request is given this activity as context; footer loads for later
        // pages pass null.
        sender.setContext(page == 1 ? this : null);
        sender.send(URL.get);
    }


    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        getnearPeople();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        page = 1;
        // The list is cleared and the adapter notified before the request, so stale rows vanish at
        // once and page 1 is not appended after old entries.
        fjpeoplelist.clear();
        fjPeopleAdapter.notifyDataSetChanged();
        getnearPeople();
    }
}
