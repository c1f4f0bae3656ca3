/*
 * Shows a paged news list in which the fetched items are grouped four at a time into cards.
 * onCreate binds the pull-to-refresh view, reads `oppid` and calls Getdata for page 1. A footer
 * pull asks for the next page, and a header pull resets to page 1. All three requests append to
 * the shared `listcards`. Each success rebuilds the whole card list from it and hands it to the
 * adapter. Footer and header pulls do their own work only after the first response has created the
 * adapter.
 */
package com.evdevex.hanyu.activity.act_01;

import android.os.Bundle;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.AppNewsAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.BaseCard;
import com.evdevex.hanyu.enity.Card;
import com.evdevex.hanyu.enity.Getnewlitsentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表
 */
public class AppNewsAct extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

    private AbPullToRefreshView pullToRefreshView;
    private ListView Listviews;
    private AppNewsAdapter appNewsAdapter;
    /**
     * Only onFooterLoad (up) and onHeaderRefresh (back to 1) change this after start-up. Every
     * request sends its current value.
     */
    private int page = 1;  //分页 page
    private String oppid;
    /**
     * Holds every item fetched since the last header refresh. Each success regroups the whole
     * list, so items left over from one page can form a card with items from the next.
     */
    private List<BaseCard> listcards = new ArrayList<BaseCard>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_news);
        initTitleIcon("示例新闻", 1, 0);
        initTitleText("", "");
        init();  //初始化
        // This must run before Getdata, because the request copies `oppid` into its parameters.
        oppid = getIntent().getStringExtra("oppid");
        Getdata(); //获取新闻列表
    }

    private void init() {
        pullToRefreshView = (AbPullToRefreshView) findViewById(R.id.abpullrefreshview_news);
        pullToRefreshView.setOnFooterLoadListener(this);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        Listviews = (ListView) findViewById(R.id.listView_news);

    }

    private void Getdata() {
        Getnewlitsentity newlistentity = new Getnewlitsentity();
        newlistentity.setUid(dataSharedPreference.getUserId());
        newlistentity.setToken(dataSharedPreference.gettoken());
        newlistentity.setPage(page);
        newlistentity.setOppid(oppid);
        // Sends the stored user id and token, the current page and `oppid`. The same parameters
        // are built in onFooterLoad and onHeaderRefresh.
        HttpSender sender = new HttpSender("https://news-api.example/app/news/mlist", "新闻列表", newlistentity, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String t, String method, String message, int state) {
                HttpBaseList<BaseCard> list = gsonUtil.getInstance().json2List(t, new TypeToken<HttpBaseList<BaseCard>>() {
                }.getType());
                listcards.addAll(list.getList());
                // 每 4 条新闻合成一张卡片，余下不足 4 条的不显示
                List<Card> listfour = new ArrayList<Card>();
                // Example: with 10 items, 10 / 4 = 2 cards are built, from items 0–3 and 4–7. If
                // the next page brings 10 more, the total is 20 and all 5 cards are rebuilt from
                // the start.
                for (int i = 0; i < listcards.size() / 4; i++) {
                    // The first item of each group of four becomes the Card, and the next three
                    // are appended to it as BaseCards. All four copy the same six fields.
                    Card mcard = new Card(listcards.get(i * 4).getId(), listcards.get(i * 4).getDescr(), listcards.get(i * 4).getImg(), listcards.get(i * 4).getDetail(), listcards.get(i * 4).getTime(), listcards.get(i * 4).getName());
                    BaseCard mbasecard = new BaseCard(listcards.get(i * 4 + 1).getId(), listcards.get(i * 4 + 1).getDescr(), listcards.get(i * 4 + 1).getImg(), listcards.get(i * 4 + 1).getDetail(), listcards.get(i * 4 + 1).getTime(), listcards.get(i * 4 + 1).getName());
                    BaseCard mbasecard2 = new BaseCard(listcards.get(i * 4 + 2).getId(), listcards.get(i * 4 + 2).getDescr(), listcards.get(i * 4 + 2).getImg(), listcards.get(i * 4 + 2).getDetail(), listcards.get(i * 4 + 2).getTime(), listcards.get(i * 4 + 2).getName());
                    BaseCard mbasecard3 = new BaseCard(listcards.get(i * 4 + 3).getId(), listcards.get(i * 4 + 3).getDescr(), listcards.get(i * 4 + 3).getImg(), listcards.get(i * 4 + 3).getDetail(), listcards.get(i * 4 + 3).getTime(), listcards.get(i * 4 + 3).getName());
                    mcard.AppendCard(mbasecard);
                    mcard.AppendCard(mbasecard2);
                    mcard.AppendCard(mbasecard3);
                    listfour.add(mcard);
                }
                // A new adapter is built on every Getdata success. The other two handlers check
                // whether it is non-null to tell whether the first load has finished.
                appNewsAdapter = new AppNewsAdapter(AppNewsAct.this, listfour);
                Listviews.setAdapter(appNewsAdapter);
                appNewsAdapter.notifyDataSetChanged();
                // Both indicators are finished here, because Getdata also runs from
                // onHeaderRefresh when no adapter exists yet.
                pullToRefreshView.onHeaderRefreshFinish();
                pullToRefreshView.onFooterLoadFinish();
            }
        });
        sender.send(URL.get);
        sender.setContext(AppNewsAct.this);
    }


    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // page is raised before the request so it asks for the next page. It is lowered again if the
        // request fails.
        if (appNewsAdapter == null) return;
        page++;
        Getnewlitsentity newlistentity = new Getnewlitsentity();
        newlistentity.setUid(dataSharedPreference.getUserId());
        newlistentity.setToken(dataSharedPreference.gettoken());
        newlistentity.setPage(page);
        newlistentity.setOppid(oppid);
        HttpSender sender = new HttpSender("https://news-api.example/app/news/mlist", "新闻列表", newlistentity, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String t, String method, String message, int state) {
                HttpBaseList<BaseCard> list = gsonUtil.getInstance().json2List(t, new TypeToken<HttpBaseList<BaseCard>>() {
                }.getType());
                listcards.addAll(list.getList());
                List<Card> listfour = new ArrayList<Card>();
                for (int i = 0; i < listcards.size() / 4; i++) {
                    Card mcard = new Card(listcards.get(i * 4).getId(), listcards.get(i * 4).getDescr(), listcards.get(i * 4).getImg(), listcards.get(i * 4).getDetail(), listcards.get(i * 4).getTime(), listcards.get(i * 4).getName());
                    BaseCard mbasecard = new BaseCard(listcards.get(i * 4 + 1).getId(), listcards.get(i * 4 + 1).getDescr(), listcards.get(i * 4 + 1).getImg(), listcards.get(i * 4 + 1).getDetail(), listcards.get(i * 4 + 1).getTime(), listcards.get(i * 4 + 1).getName());
                    BaseCard mbasecard2 = new BaseCard(listcards.get(i * 4 + 2).getId(), listcards.get(i * 4 + 2).getDescr(), listcards.get(i * 4 + 2).getImg(), listcards.get(i * 4 + 2).getDetail(), listcards.get(i * 4 + 2).getTime(), listcards.get(i * 4 + 2).getName());
                    BaseCard mbasecard3 = new BaseCard(listcards.get(i * 4 + 3).getId(), listcards.get(i * 4 + 3).getDescr(), listcards.get(i * 4 + 3).getImg(), listcards.get(i * 4 + 3).getDetail(), listcards.get(i * 4 + 3).getTime(), listcards.get(i * 4 + 3).getName());
                    mcard.AppendCard(mbasecard);
                    mcard.AppendCard(mbasecard2);
                    mcard.AppendCard(mbasecard3);
                    listfour.add(mcard);
                }
                // Passes the full list rebuilt from all pages, not just the new page. The cast
                // holds because `listfour` was created as an ArrayList.
                appNewsAdapter.setDeviceList((ArrayList<Card>) listfour);
                pullToRefreshView.onFooterLoadFinish();
            }

            // Both failure callbacks undo the increment and stop the footer indicator, so the next
            // footer pull asks for the same page again.
            @Override
            public void serveError(String info, String name) {
                page--;
                pullToRefreshView.onFooterLoadFinish();
            }

            @Override
            public void localError(String info, String name) {
                page--;
                pullToRefreshView.onFooterLoadFinish();
            }
        });
        sender.send(URL.get);

    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Before the first load, a header pull just repeats Getdata. `page` is still 1 then,
        // because onFooterLoad returns before incrementing while the adapter is null.
        if (appNewsAdapter == null) { Getdata(); return; }
        page = 1;
        // The adapter and `listcards` are both cleared before the request. Otherwise the page-1
        // items would be added again behind the ones already held, and every card would show
        // twice.
        appNewsAdapter.clearDeviceList();
        listcards.clear();
        Getnewlitsentity newlistentity = new Getnewlitsentity();
        newlistentity.setUid(dataSharedPreference.getUserId());
        newlistentity.setToken(dataSharedPreference.gettoken());
        newlistentity.setPage(page);
        newlistentity.setOppid(oppid);
        HttpSender sender = new HttpSender("https://news-api.example/app/news/mlist", "新闻列表", newlistentity, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String t, String method, String message, int state) {
                HttpBaseList<BaseCard> list = gsonUtil.getInstance().json2List(t, new TypeToken<HttpBaseList<BaseCard>>() {
                }.getType());
                listcards.addAll(list.getList());
                List<Card> listfour = new ArrayList<Card>();
                for (int i = 0; i < listcards.size() / 4; i++) {
                    Card mcard = new Card(listcards.get(i * 4).getId(), listcards.get(i * 4).getDescr(), listcards.get(i * 4).getImg(), listcards.get(i * 4).getDetail(), listcards.get(i * 4).getTime(), listcards.get(i * 4).getName());
                    BaseCard mbasecard = new BaseCard(listcards.get(i * 4 + 1).getId(), listcards.get(i * 4 + 1).getDescr(), listcards.get(i * 4 + 1).getImg(), listcards.get(i * 4 + 1).getDetail(), listcards.get(i * 4 + 1).getTime(), listcards.get(i * 4 + 1).getName());
                    BaseCard mbasecard2 = new BaseCard(listcards.get(i * 4 + 2).getId(), listcards.get(i * 4 + 2).getDescr(), listcards.get(i * 4 + 2).getImg(), listcards.get(i * 4 + 2).getDetail(), listcards.get(i * 4 + 2).getTime(), listcards.get(i * 4 + 2).getName());
                    BaseCard mbasecard3 = new BaseCard(listcards.get(i * 4 + 3).getId(), listcards.get(i * 4 + 3).getDescr(), listcards.get(i * 4 + 3).getImg(), listcards.get(i * 4 + 3).getDetail(), listcards.get(i * 4 + 3).getTime(), listcards.get(i * 4 + 3).getName());
                    mcard.AppendCard(mbasecard);
                    mcard.AppendCard(mbasecard2);
                    mcard.AppendCard(mbasecard3);
                    listfour.add(mcard);
                }
                // Replaces the cleared adapter contents with cards built only from the new page-1
                // response.
                appNewsAdapter.setDeviceList((ArrayList<Card>) listfour);
                pullToRefreshView.onHeaderRefreshFinish();
            }
        });
        sender.send(URL.get);

    }
}
