/*
 * Shows a paged list of merchant records in a pull-to-refresh list view, using the uid and token
 * from shared preferences in each request. onCreate wires the view and asks for page 1. Pulling
 * the footer moves to the next page, and pulling the header clears the list and starts again from
 * page 1. Each response appends its rows to listdata, which the adapter shares, so notifying the
 * adapter redraws them. Every success and failure path ends both pull animations, so the view can
 * be pulled again.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.Shopcenterzhaoshangadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getmerchantindex;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商铺中心-我的招商
 */
public class ShopcenterzhaoShangAct extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener{

    private AbPullToRefreshView pullview;
    private ListView listView;
    private Shopcenterzhaoshangadapter adapter;
    /**
     * One-based page number sent with each request. It goes up on a footer load, back down on a
     * failed load, and is reset to 1 on a header refresh.
     */
    private int page = 1;
    /**
     * The adapter is built on this same list instance in init, so the list must be changed in
     * place and never replaced.
     */
    private List<Getmerchantindex> listdata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_sopcenter_zhaoshang);
        initTitleIcon("我的招商",1,0);
        initTitleText("","");
        init();
        getdata();
    }

    private void init() {
        pullview = (AbPullToRefreshView) findViewById(R.id.pullview_daili_list);
        pullview.setOnHeaderRefreshListener(this);
        pullview.setOnFooterLoadListener(this);
        listView = (ListView) findViewById(R.id.list_shopcenter_zhaoshang);
        adapter = new Shopcenterzhaoshangadapter(ShopcenterzhaoShangAct.this,listdata);
        listView.setAdapter(adapter);
    }

    private void getdata() {
        HashMap<String,Object>map=new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page);
        HttpSender sender = new HttpSender("https://shop.example/app/business/merchant/index","我的招商",map,new OnHttpResListener(){

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // The response carries the total page count as a JSON number, which Gson reads as
                // a Double. For example, with 3 total pages, asking for page 4 falls to the else
                // branch and shows the no-more-data toast.
                Double pages = (Double) gsonUtil.getInstance().getValue(data, "page");
                if (page<=pages){
                    HttpBaseList<Getmerchantindex> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<Getmerchantindex>>() {
                    }.getType());
                    listdata.addAll(list.getList());
                    adapter.notifyDataSetChanged();
                    pullview.onFooterLoadFinish();
                    pullview.onHeaderRefreshFinish();
                }else {
                    pullview.onFooterLoadFinish();
                    pullview.onHeaderRefreshFinish();
                    toast("没有更多数据");
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                loadFailed(info);
            }

            @Override
            public void serveError(String info, String name) {
                loadFailed(info);
            }

            @Override
            public void localError(String info, String name) {
                loadFailed(info);
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }

    private void loadFailed(String info) {
        // Undoes the increment from onFooterLoad so the next pull retries the same page. For
        // example, a failed page 3 becomes 2, and the next pull asks for 3 again. Page 1 is never
        // lowered.
        if (page>1){
            page-=1;
        }
        pullview.onFooterLoadFinish();
        pullview.onHeaderRefreshFinish();
        toast(info);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        page+=1;
        getdata();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // The list is cleared and the adapter notified before reloading, so the view stops showing
        // old rows while page 1 is fetched.
        listdata.clear();
        adapter.notifyDataSetChanged();
        page=1;
        getdata();
    }
}
