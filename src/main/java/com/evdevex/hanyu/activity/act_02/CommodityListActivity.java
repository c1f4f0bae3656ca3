/*
 * Shows a shop's goods in a grid with pull-to-refresh paging. The intent supplies the shop id and
 * a category id. getinfocate sends them with the stored login data and the current page, then
 * appends each page to catelist, which the grid adapter shares. Pulling down resets to page 1 and
 * clears the list, and pulling up asks for the next page. Every outcome, errors included, ends
 * both pull animations, and tapping a product opens CommodityDetailsActivity with its id.
 */
package com.evdevex.hanyu.activity.act_02;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.MerchantDetailsGridAdapter_grid;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.SetStoreGoods;
import com.evdevex.hanyu.enity.goods;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class CommodityListActivity extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener,
        AbPullToRefreshView.OnHeaderRefreshListener{

    /**
     * Filled through the AbIocView annotation instead of findViewById, so this class never assigns
     * it.
     */
    @AbIocView(id = R.id.gridView)
    private GridView gridView;//展示商品
    private String mid;//商铺id
    private String gid;//商品分类id
    private int type;
    private MerchantDetailsGridAdapter_grid adapter;
    private AbPullToRefreshView pullview;

    /**
     * One-based page number: only onFooterLoad raises it, onHeaderRefresh resets it, and a failed
     * request takes it back by one but never below 1.
     */
    private int page=1;
    private int pagesize=20;
    /**
     * Accumulates every page loaded since the last header refresh; the same list is handed to the
     * adapter.
     */
    private List<goods> catelist = new ArrayList<goods>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_list);
        initTitleIcon("商品列表",1,0);
        initTitleText("","");
        type = this.getIntent().getExtras().getInt("type");//类型
        Intent t =getIntent();
        gid = t.getStringExtra("gid");
        //商铺id
        mid = t.getStringExtra("mid");
        getinfocate();
        pullview = (AbPullToRefreshView) findViewById(R.id.pullview);
        pullview.setOnFooterLoadListener(this);
        pullview.setOnHeaderRefreshListener(this);
        adapter=new MerchantDetailsGridAdapter_grid(this,catelist);
        // 展示商品
        gridView.setAdapter(adapter);//适配器

    }

    /**
     * 获取到商铺下的商品分类
     */
    private void getinfocate() {
        SetStoreGoods set = new SetStoreGoods();
        set.setUid(dataSharedPreference.getUserId()+"");
        set.setToken(dataSharedPreference.gettoken());
        set.setCid(gid);
        set.setPage(page+"");
        set.setPagesize(pagesize+"");
        set.setId(mid);
        HttpSender sender = new HttpSender("http://server.example/app/stores/infocate", "获取到商铺下的商品分类", set, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String result, String method, String info, int status) {
                // An empty body is treated as no more data, so nothing is added and only the pull
                // animations stop.
                if(result==null||result.equals("")){
                    toast("无更多数据");
                    pullview.onFooterLoadFinish();
                    pullview.onHeaderRefreshFinish();
                }else {
                    HttpBaseList<goods> list = gsonUtil.getInstance().json2List(result,
                            new TypeToken<HttpBaseList<goods>>() {
                            }.getType());
                    // Items are appended, not replaced; with pagesize 20, page 2 adds items 21 to
                    // 40 after the first 20.
                    catelist.addAll(list.getList());
                        // This checks the whole accumulated list, so an empty later page after
                        // earlier results still refreshes the adapter instead of toasting.
                        if (catelist.size() > 0) {
                            adapter.setDeviceList((ArrayList<goods>) catelist);
                            // Registered again on every successful page, replacing the earlier
                            // listener; it looks up the current catelist by position.
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//itemClick
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent=new Intent(CommodityListActivity.this,CommodityDetailsActivity.class);
                                    intent.putExtra("gid",catelist.get(position).getId());
                                    intent.putExtra("type","");
                                    intent.putExtra("did","");
                                    startActivity(intent);
                                }
                            });
                            pullview.onFooterLoadFinish();
                            pullview.onHeaderRefreshFinish();
                        } else {
                            toast("无更多数据");
                            pullview.onFooterLoadFinish();
                            pullview.onHeaderRefreshFinish();
                        }
                }
            }

            @Override
            public void serveError(String info, String name) {
                // Undoing the increment lets the next pull-up ask for the same page again: if page
                // 2 fails, page drops back to 1 and the next pull-up requests 2 once more.
                if (page > 1) page--;
                pullview.onFooterLoadFinish();
                pullview.onHeaderRefreshFinish();
            }

            @Override
            public void localError(String info, String name) {
                if (page > 1) page--;
                pullview.onFooterLoadFinish();
                pullview.onHeaderRefreshFinish();
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // The increment happens before the request so that getinfocate sends the next page number.
        page++;
        getinfocate();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        page=1;
        // Clearing before the request makes the first page replace the old items instead of
        // joining them.
        catelist.clear();
        getinfocate();
    }
}
