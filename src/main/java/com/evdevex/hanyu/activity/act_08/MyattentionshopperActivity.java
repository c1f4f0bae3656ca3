/*
 * Lists the shops the user follows in a pull-to-refresh list, 20 per page. init binds the adapter
 * once to businesslist, and myattentionbus appends each parsed page to that list and notifies the
 * adapter. page advances only when a page actually returns items, so pulling up after the last
 * page asks for the same page again. Pull-down clears the list and restarts at page 1, and tapping
 * a row opens that shop's detail screen by its id.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.MerchantDetailsActivity;
import com.evdevex.hanyu.adapter.Shopcentermyattentionshopperadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Myattentionbusiness;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyattentionshopperActivity extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener{
    private ListView listshopper;
    private Shopcentermyattentionshopperadapter myattenmtionshopperadapter;
    private int page=1;
    private AbPullToRefreshView abprv_attention;
    private List<Myattentionbusiness> businesslist = new ArrayList<>();//查询商家关注的list
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_shopper);
        initTitleIcon("我关注的商家",1,0);
        initTitleText("","");
        init();
        myattentionbus();
    }

    private void init() {
        listshopper = ((ListView) findViewById(R.id.list_shopcenterattention_shopper));
        myattenmtionshopperadapter = new Shopcentermyattentionshopperadapter(MyattentionshopperActivity.this, businesslist);
        listshopper.setAdapter(myattenmtionshopperadapter);
        abprv_attention = ((AbPullToRefreshView) findViewById(R.id.abprv_attention));
        abprv_attention.setOnFooterLoadListener(this);
        abprv_attention.setOnHeaderRefreshListener(this);
        listshopper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent t=new Intent(MyattentionshopperActivity.this,MerchantDetailsActivity.class);
                // Indexing businesslist directly by position matches the rows because the adapter
                // was built over this same list.
                t.putExtra("mid",businesslist.get(position).getId());
                startActivity(t);
            }
        });
    }

    private void myattentionbus() {
        // A raw map is used, so page and pagesize go in as Integer values rather than strings.
        Map map=new HashMap<>();
        map.put("uid",String.valueOf(dataSharedPreference.getUserId()));
        map.put("token",dataSharedPreference.gettoken());
        map.put("page",page);
        map.put("pagesize",20);
        HttpSender sender=new HttpSender("http://shop.example/app/usercenter/myAttention/business", "我关注的商家", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                super.doSuccess(abprv_attention);
                // The TypeToken captures the generic HttpBaseList<Myattentionbusiness> type so the
                // parser can build the nested list elements.
                Type t=new TypeToken<HttpBaseList<Myattentionbusiness>>(){}.getType();
                HttpBaseList<Myattentionbusiness>Myattentionlist=gsonUtil.getInstance().json2List(data,t);
                if (Myattentionlist == null || Myattentionlist.getList() == null || Myattentionlist.getList().size() == 0) {
                    toast(page == 1 ? "暂无数据":"已无更多数据");
                }else {
                    // Advancing page here, and only after a non-empty response, keeps it naming
                    // the next page to fetch. After the first page loads, page is 2; an empty
                    // response leaves it unchanged.
                    page++;
                    businesslist.addAll(Myattentionlist.getList());
                }
                myattenmtionshopperadapter.notifyDataSetChanged();
            }
        });
        // The sender receives this activity as its context only for the first page and null for
        // later pages.
        sender.setContext(page != 1 ? null : this);
        sender.send(URL.get);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // page is not changed here, because the success path of myattentionbus has already moved
        // it forward.
        myattentionbus();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Clears the list and notifies the adapter before the request, so the old rows disappear
        // while page 1 is fetched again.
        businesslist.clear();
        myattenmtionshopperadapter.notifyDataSetChanged();
        page=1;
        myattentionbus();
    }
}
