/*
 * Lists the user's own comments in pages of ten, with pull-down refresh and pull-up loading.
 * mycomment requests the current page. On a response it stops both pull indicators, then appends
 * any items and advances page. The adapter is created on the first response that has items and
 * shares commentslist. A header refresh resets page and clears the list before calling mycomment
 * again.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.ShopcenterdiscussAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetMyComment;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopcenterMydiscuss extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {

    private ShopcenterdiscussAdapter shopcenterdiscuss;
    private ListView listview;
    private  AbPullToRefreshView abPullToRefreshView;
    /**
     * Next page to request; it is incremented only when a response contains items.
     */
    private int page = 1;
    private List<GetMyComment> commentslist = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcenterdiscuss_discuss);
        initTitleIcon("我的评论", 1,0);
        initTitleText("","");

        init();
        mycomment();
    }

    private void init() {
        abPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.pull_membercenter_mudiscuss);
        abPullToRefreshView.setOnFooterLoadListener(this);
        abPullToRefreshView.setOnHeaderRefreshListener(this);
        listview = (ListView) findViewById(R.id.list_mydiscuss_discuss);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        mycomment();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        page=1;
        commentslist.clear();
        // The adapter is still null if no response with items has arrived yet, so a refresh before
        // the first load skips the notify.
        if (shopcenterdiscuss != null) {
            shopcenterdiscuss.notifyDataSetChanged();
        }
        mycomment();
    }

    private void mycomment(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page+"");
        // The page size is fixed at ten; page numbering depends on the server using the same size.
        map.put("pagesize", "10");
        HttpSender sender = new HttpSender("https://shop.example/app/usercenter/myComment/send","我的评论",map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // Both indicators are stopped before parsing, so they end even when the response
                // has no items.
                onstopLoad();
                // When info equals that exact string, including its trailing space, parsing is
                // skipped and only the message is shown.
                if (!info.equals("没有更多数据! ")) {
                    HttpBaseList<GetMyComment> apply = gsonUtil.getInstance().json2List(data,new TypeToken<HttpBaseList<GetMyComment>>(){}.getType());
                    if (apply != null && apply.getList() != null && apply.getList().size() != 0) {
                        page++;
                        commentslist.addAll(apply.getList());
                        // The adapter is created only once, on the first non-empty page, and bound
                        // to commentslist, so later addAll calls show after notifyDataSetChanged.
                        if(shopcenterdiscuss == null) {
                            shopcenterdiscuss = new ShopcenterdiscussAdapter(ShopcenterMydiscuss.this, commentslist);
                            listview.setAdapter(shopcenterdiscuss);
                        }
                    } else {
                        toast(info);
                    }
                    if (shopcenterdiscuss != null) {
                        shopcenterdiscuss.notifyDataSetChanged();
                    }
                }else {
                    toast(info);
                }
            }
        });
        // A context is given to the sender only for page-1 requests; later footer loads pass null.
        sender.setContext(page==1?this:null);
        sender.send(URL.get);
    }
    /**
     * Ends both the header and the footer indicator, because the response does not say which pull
     * started the request.
     */
    private void onstopLoad(){
        abPullToRefreshView.onHeaderRefreshFinish();
        abPullToRefreshView.onFooterLoadFinish();
    }
}
