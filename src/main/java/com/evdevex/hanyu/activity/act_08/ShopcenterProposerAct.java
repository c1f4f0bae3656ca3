/*
 * Lists the applicants for one goods item, named by the "gid" intent extra, in a paged
 * pull-to-refresh list. Tapping a row opens the merchant details for that applicant. getdata sends
 * the current page, the keywords filter and gid, then appends the reply's rows only while page
 * does not exceed the page total in the reply. onFooterLoad raises page before requesting and
 * loadFailed lowers it on any failure; onHeaderRefresh resets to page 1 and clears the list first.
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
import com.evdevex.hanyu.adapter.ShopcenterProposeradapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetmerchantlookApply;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**申请人列表 Activity
 *
 */
public class ShopcenterProposerAct extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener {
    /**
     * 下拉上啦控件的封装
     */
    private AbPullToRefreshView pullview;
    /**
     * 列表里所有的数据
     */
    private List<GetmerchantlookApply> listdata = new ArrayList<>();
    /**
     * page页数
     */
    private int page = 1;
    /**
     * ShopcenterProposeradapter适配器
     */
    private ShopcenterProposeradapter adapter;
    /**
     * 条件筛选
     */
    private String keywords = "";
    /**
     * listView
     */
    private ListView listView;

    /**
     * 商品条目的ID
     */
    private String gid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shopcenter_proposer);
        initTitleIcon("申请人列表", 1,0);
        initTitleText("", "");
        //控件初始化
        gid = getIntent().getStringExtra("gid");
        // gid must be read before getdata, because every request sends it.
        init();
        getdata();
    }

    private void init() {
        listView = (ListView) findViewById(R.id.list_shopcenter_proposer);
        pullview = (AbPullToRefreshView) findViewById(R.id.pull_shenqing_list);
        pullview.setOnFooterLoadListener(this);
        pullview.setOnHeaderRefreshListener(this);
        // The adapter wraps listdata once; loads and refreshes change that list and then notify.
        adapter = new ShopcenterProposeradapter(this, listdata);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent t=new Intent(ShopcenterProposerAct.this,MerchantDetailsActivity.class);
                // The applicant's id is passed to the details screen as "mid".
                t.putExtra("mid",listdata.get(position).getId());
                startActivity(t);
            }
        });
    }

    /**
     * 上传解析联网数据
     * page  页数
     */
    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page);
        // The filter stays an empty string unless keywords is assigned elsewhere.
        map.put("keywords", keywords);
        map.put("gid", gid);
        HttpSender httpSender = new HttpSender("https://shop-api.example/app/business/merchant/lookApply", "参看申请", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // The total page count is cast to Double, and page is compared against it as a
                // number. For example, page 2 with 2.0 appends, while page 3 does not.
                Double pages = (Double) gsonUtil.getInstance().getValue(data, "page");
                if (page <= pages) {
                    HttpBaseList<GetmerchantlookApply> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetmerchantlookApply>>() {
                    }.getType());
                    listdata.addAll(list.getList());
                    adapter.notifyDataSetChanged();
                    pullview.onFooterLoadFinish();
                    // Both spinners are stopped, whether or not a page was added.
                    pullview.onHeaderRefreshFinish();
                } else {
                    // Past the last page nothing is appended and nothing is shown, and page stays
                    // at its raised value.
                    pullview.onFooterLoadFinish();
                    pullview.onHeaderRefreshFinish();
                }
            }

            // Failures and errors stop the spinners and step the page counter back.
            @Override
            public void doFailure(String data, String name, String info, int status) {
                loadFailed();
            }

            @Override
            public void serveError(String info, String name) {
                loadFailed();
            }

            @Override
            public void localError(String info, String name) {
                loadFailed();
            }

        });
        httpSender.send(URL.get);
        httpSender.setContext(this);
    }

    /**
     * Lowers page by one but never below 1. For example, a footer load that raised page to 3 falls
     * back to 2, so the next attempt asks for page 3 again.
     */
    private void loadFailed() {
        if (page > 1) {
            page--;
        }
        pullview.onFooterLoadFinish();
        pullview.onHeaderRefreshFinish();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // Advanced before the request and rolled back if the request fails.
        page++;
        getdata();

    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        page = 1;
        // Cleared before the request, so the reloaded first page replaces the old rows instead of
        // being appended.
        listdata.clear();
        adapter.notifyDataSetChanged();
        getdata();

    }
}
