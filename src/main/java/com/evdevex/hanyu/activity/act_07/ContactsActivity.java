/*
 * Shows a pull-to-refresh list of members fetched page by page from the member-search endpoint
 * with no search key. `onCreate` loads the first page, `onFooterLoad` appends the next one, and
 * `onHeaderRefresh` clears the list and reloads page 1. All three build the same request entity
 * and append into `listhuiyuan`, the list backing the adapter. Two header tabs move an underline
 * between `view1` and `view2`; the second tab also opens the phone-contact screen.
 */
package com.evdevex.hanyu.activity.act_07;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.ContactsActivityAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetsearchMemberentity;
import com.evdevex.hanyu.enity.SetsearchMemberentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class ContactsActivity extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

    /**
     * The `click` attribute routes taps on both tabs to `changeListView`.
     */
    @AbIocView(click = "changeListView", id = R.id.head_lin1)
    private LinearLayout head_lin1;
    @AbIocView(id = R.id.view1)
    private View view1;
    @AbIocView(click = "changeListView", id = R.id.head_lin2)
    private LinearLayout head_lin2;
    @AbIocView(id = R.id.view2)
    private View view2;
    @AbIocView(id = R.id.mListView)
    private ListView mListView;
    @AbIocView(id = R.id.editText_search)
    private EditText editText;
    /**
     * Shared with the adapter: all three loads append to it, and only `onHeaderRefresh` clears it.
     */
    private List<GetsearchMemberentity> listhuiyuan;
    private ContactsActivityAdapter mPhoneContactAdapter;
    private AbPullToRefreshView pullview;
    /**
     * Page of the most recently requested load; `onFooterLoad` moves it up before sending and back
     * down on any failure.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        initTitleText("", "");
        initTitleIcon("通讯录", 1, R.drawable.icon_tjyh3x);
        pullview = (AbPullToRefreshView) findViewById(R.id.pull_txl_huiyuan);
        pullview.setOnFooterLoadListener(this);
        pullview.setOnHeaderRefreshListener(this);
        listhuiyuan = new ArrayList<>();
        mPhoneContactAdapter = new ContactsActivityAdapter(this, listhuiyuan);
        mListView.setAdapter(mPhoneContactAdapter);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentAct(AddFriendActivity.class);
            }
        });
        Getdata();
    }

    public void changeListView(View view) {
        switch (view.getId()) {
            case R.id.head_lin1:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                break;
            case R.id.head_lin2:
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                intentAct(PhoneContactActivity.class);
                break;
        }
    }

    /**
     * Initial load with no pull gesture in progress, so it never calls a finish method on
     * `pullview`; server and local errors produce no message.
     */
    private void Getdata() {
        SetsearchMemberentity entity = new SetsearchMemberentity();
        entity.setToken(dataSharedPreference.gettoken());
        entity.setUid(dataSharedPreference.getUserId());
        entity.setKey(null);
        entity.setP(page);
        HttpSender sender = new HttpSender("http://api.example/app/circle/searchMember", "示例通讯录会员", entity, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<GetsearchMemberentity> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetsearchMemberentity>>() {
                }.getType());
                // A null parse result or null inner list appends nothing, but the adapter is still
                // notified.
                if (list != null && list.getList() != null) {
                    listhuiyuan.addAll(list.getList());
                }
                mPhoneContactAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                toast(info);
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


    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // Incremented before the request so the entity carries the new page. Example: with `page`
        // at 2 this asks for 3; if it fails, the failure callbacks set it back to 2 so the next
        // pull retries page 3.
        page++;
        SetsearchMemberentity entity = new SetsearchMemberentity();
        entity.setToken(dataSharedPreference.gettoken());
        entity.setUid(dataSharedPreference.getUserId());
        entity.setKey(null);
        entity.setP(page);
        HttpSender sender = new HttpSender("http://api.example/app/circle/searchMember", "示例通讯录会员", entity, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<GetsearchMemberentity> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetsearchMemberentity>>() {
                }.getType());
                if (list != null && list.getList() != null) {
                    listhuiyuan.addAll(list.getList());
                }
                mPhoneContactAdapter.notifyDataSetChanged();
                // Ends the footer spinner; each failure callback below does the same so the view
                // is never left loading.
                pullview.onFooterLoadFinish();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                toast(info);
                page--;
                pullview.onFooterLoadFinish();
            }

            @Override
            public void serveError(String info, String name) {
                page--;
                pullview.onFooterLoadFinish();
            }

            @Override
            public void localError(String info, String name) {
                page--;
                pullview.onFooterLoadFinish();
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Page and list are reset before the request, so the list stays empty until the response
        // arrives or the request fails.
        page = 1;
        listhuiyuan.clear();
        mPhoneContactAdapter.notifyDataSetChanged();
        SetsearchMemberentity entity = new SetsearchMemberentity();
        entity.setToken(dataSharedPreference.gettoken());
        entity.setUid(dataSharedPreference.getUserId());
        entity.setKey(null);
        entity.setP(page);
        HttpSender sender = new HttpSender("http://api.example/app/circle/searchMember", "示例通讯录会员", entity, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<GetsearchMemberentity> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetsearchMemberentity>>() {
                }.getType());
                if (list != null && list.getList() != null) {
                    listhuiyuan.addAll(list.getList());
                }
                mPhoneContactAdapter.notifyDataSetChanged();
                // Ends the header spinner on success; the three failure callbacks show the message
                // and end it too.
                pullview.onHeaderRefreshFinish();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                toast(info);
                pullview.onHeaderRefreshFinish();
            }

            @Override
            public void serveError(String info, String name) {
                toast(info);
                pullview.onHeaderRefreshFinish();
            }

            @Override
            public void localError(String info, String name) {
                toast(info);
                pullview.onHeaderRefreshFinish();
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }

}
