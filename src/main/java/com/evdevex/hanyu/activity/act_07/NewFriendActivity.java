/*
 * Lists new-friend entries fetched by GET in pages of pageSize, appending each page's parsed items
 * to listnewfriends, which the adapter shows. getdata loads the first page at start. onFooterLoad
 * advances `page` before requesting and rolls it back on any failure. onHeaderRefresh remembers
 * the old page and requests page 1; on success it replaces the list, and on failure it restores
 * the old page. All three requests send the same parameters and parse the reply as an HttpBaseList
 * of NewFriendObj. The `add` button opens AddFriendActivity.
 */
package com.evdevex.hanyu.activity.act_07;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.NewFriendAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.NewFriendObj;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewFriendActivity extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    @AbIocView(id = R.id.listView)
    private ListView listView;
    private AbPullToRefreshView pullview;
    /**
     * This list is shared with the adapter and changed in place, so the adapter shows the changes
     * after notifyDataSetChanged.
     */
    private List<NewFriendObj> listnewfriends;
    private NewFriendAdapter newFriendAdapter;
    private NewFriendObj obj;

    /**
     * The page most recently requested, starting at 1. Pull-up raises it before the request and
     * lowers it again on failure.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        initTitleIcon("新的朋友", 1, 0);
        initTitleText("", "添加朋友");

        pullview = (AbPullToRefreshView) findViewById(R.id.abpullview_newfriends_list);
        pullview.setOnHeaderRefreshListener(this);
        pullview.setOnFooterLoadListener(this);
        listnewfriends = new ArrayList<>();
        newFriendAdapter = new NewFriendAdapter(this, listnewfriends);
        listView.setAdapter(newFriendAdapter);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentAct(AddFriendActivity.class);
            }
        });
        getdata();
    }

    /**
     * Initial load. Unlike the pull handlers, it neither clears the list nor calls a finish method
     * on pullview.
     */
    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page);
        map.put("pageSize", pageSize);
        HttpSender sender = new HttpSender("http://app.example/app/circle/auditFriend", "好友列表", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<NewFriendObj> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<NewFriendObj>>() {
                }.getType());
                // A null reply or a null inner list adds nothing, but the adapter is still
                // notified.
                if (list != null && list.getList() != null) {
                    listnewfriends.addAll(list.getList());
                }
                newFriendAdapter.notifyDataSetChanged();

            }

            // Failures of the first load are ignored, and `page` stays 1.
            @Override
            public void doFailure(String data, String name, String info, int status) {

            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }

    /**
     * 上拉加载
     * @param abPullToRefreshView
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // Incremented before the map is built so the request carries the next page number; for
        // example, 1 becomes 2.
        page += 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page);
        map.put("pageSize", pageSize);

        HttpSender sender = new HttpSender("http://app.example/app/circle/auditFriend", "好友列表", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<NewFriendObj> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<NewFriendObj>>() {
                }.getType());
                // A page with no items still leaves `page` advanced, so the next pull-up asks for
                // the page after it.
                if (list != null && list.getList() != null) {
                    listnewfriends.addAll(list.getList());
                }
                newFriendAdapter.notifyDataSetChanged();
                // The footer-load state is ended in every outcome, success or failure.
                pullview.onFooterLoadFinish();

            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                // Undoes the early increment so a retry asks for the same page; server and local
                // errors do the same.
                page -= 1;
                pullview.onFooterLoadFinish();
            }

            @Override
            public void serveError(String info, String name) {
                page -= 1;
                pullview.onFooterLoadFinish();
            }

            @Override
            public void localError(String info, String name) {
                page -= 1;
                pullview.onFooterLoadFinish();
            }
        });
        sender.send(URL.get);
        sender.setContext(this);

    }

    /**
     * 下拉刷新
     * @param abPullToRefreshView
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Saved so that any failure can restore the page reached by earlier pull-ups, which keeps
        // later pull-up numbering intact.
        final int lastPage = page;
        page = 1;
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page);
        map.put("pageSize", pageSize);

        HttpSender sender = new HttpSender("http://app.example/app/circle/auditFriend", "好友列表", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<NewFriendObj> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<NewFriendObj>>() {
                }.getType());
                // The list is cleared only once a reply arrives, so on failure the old rows stay
                // visible. After success, `page` stays 1 to match the rows now shown.
                listnewfriends.clear();
                if (list != null && list.getList() != null) {
                    listnewfriends.addAll(list.getList());
                }
                newFriendAdapter.notifyDataSetChanged();
                pullview.onHeaderRefreshFinish();

            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                page = lastPage;
                pullview.onHeaderRefreshFinish();
            }

            @Override
            public void serveError(String info, String name) {
                page = lastPage;
                pullview.onHeaderRefreshFinish();
            }

            @Override
            public void localError(String info, String name) {
                page = lastPage;
                pullview.onHeaderRefreshFinish();
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }
}
