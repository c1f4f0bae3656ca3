/*
 * Manages comments on the merchant's goods in a paged, pull-to-refresh list whose rows can be
 * swiped to delete. init builds the adapter once over listdata and attaches a one-item swipe menu.
 * getdata asks for the current page and reads the total page count from the reply's "page" field.
 * It appends the rows only while the current page does not exceed that total. A footer load raises
 * page before the request and the error callbacks lower it again; a header refresh resets page to
 * 1 and clears the list. A swipe delete sends the delete request and removes the row locally at
 * once.
 */
package com.evdevex.hanyu.activity.act_08;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.ShopcenterPinglunAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.SwipeMenu;
import com.evdevex.hanyu.custom_view.SwipeMenuCreator;
import com.evdevex.hanyu.custom_view.SwipeMenuItem;
import com.evdevex.hanyu.custom_view.SwipeMenuListView;
import com.evdevex.hanyu.enity.GetgoodsCommentindex;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家中心商品评论管理
 */
public class ShopcenterPinglunActivity extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener {
    private AbPullToRefreshView pullview;
    /**
     * The adapter holds this same instance, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<GetgoodsCommentindex> listdata = new ArrayList<>();
    /**
     * The page most recently requested; onFooterLoad raises it before calling getdata.
     */
    private int page = 1;
    /**
     * Sent under the key "pageSize"; it is never changed.
     */
    private int pageSize = 10;
    private ShopcenterPinglunAdapter pinglunAdapter;
    private SwipeMenuListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcenter_pinglun);
        initTitleIcon("商品评论", 1,0);
        initTitleText("", "");
        init();
        getdata();
    }

    //控件初始化
    private void init(){
        pullview = (AbPullToRefreshView) findViewById(R.id.pullview_goods_discuss);
        pullview.setOnFooterLoadListener(this);
        pullview.setOnHeaderRefreshListener(this);
        // The adapter is created before any data arrives and is never replaced; later loads only
        // change listdata.
        pinglunAdapter = new ShopcenterPinglunAdapter(this, listdata);
        listView = (SwipeMenuListView) findViewById(R.id.list_shopcenter_pinglun);
        listView.setAdapter(pinglunAdapter);

        // Each row's menu has exactly one gray "删除" item, 90dp wide, so index 0 is the only index
        // the click handler sees.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
                openItem.setWidth(dp2px(90));
                openItem.setTitle("删除");
                openItem.setTitleSize(18);
                openItem.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The delete request goes out by comment id, then the row is removed and
                        // redrawn without waiting for the server's reply. remove(Object) drops the
                        // first element equal to that row.
                        delete(listdata.get(position).getId());
                        listdata.remove(listdata.get(position));
                        pinglunAdapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });


    }

    private int dp2px(int dp) {
        // Converts density-independent pixels to pixels with the display's metrics, and the cast
        // truncates. At density 2.0, for example, 90dp becomes 180px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        // page and pageSize are put in as Integer objects.
        map.put("page", page);
        map.put("pageSize", pageSize);

        HttpSender httpSender=new HttpSender("https://shop-api.example/app/business/goodsComment/index", "商家中心评论", map, new MyOnHttpResListener() {
                    @Override
                    public void doSuccess(String data, String name, String info, int status) {
                        // If the page field is missing or unreadable, the spinners stop and
                        // nothing is added.
                        String pages = null;
                        try {
                            // Here "page" holds the total number of pages, not the current one.
                            pages = new JSONObject(data).getString("page");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            pullview.onFooterLoadFinish();
                            pullview.onHeaderRefreshFinish();
                            return;
                        }

                        // Example: with pages "3", a request for page 3 appends its rows, while
                        // page 4 shows "没有更多数据" and leaves page at 4.
                        if (page <= Integer.valueOf(pages)) {
                            HttpBaseList<GetgoodsCommentindex> list = gsonUtil.getInstance().json2List(data,
                                    new TypeToken<HttpBaseList<GetgoodsCommentindex>>() {
                                    }.getType());

                            listdata.addAll(list.getList());
                            pinglunAdapter.notifyDataSetChanged();
                            pullview.onFooterLoadFinish();
                        } else {
                            toast("没有更多数据");
                            pullview.onFooterLoadFinish();

                        }
                        // The header spinner is stopped in both branches, so a refresh always
                        // ends.
                        pullview.onHeaderRefreshFinish();

                    }

                    @Override
                    public void serveError(String info, String name) {
                        // This undoes the increment from onFooterLoad, so the next footer load
                        // retries the same page; page never drops below 1.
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
        httpSender.send(URL.get);
        httpSender.setContext(this);
    }
    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // page is advanced before the request and stepped back if the request fails.
        page++;
        getdata();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        page = 1;
        // The list is cleared before the request, so the reloaded first page replaces the old
        // rows.
        listdata.clear();
        pinglunAdapter.notifyDataSetChanged();
        getdata();
    }

    //删除
    private void delete(String cid){
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("cids", cid);
        HttpSender httpSender=new HttpSender("https://shop-api.example/app/business/goodsComment/delComment", "商品评论删除", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
            }
        });
        httpSender.send(URL.post);
        httpSender.setContext(this);
    }
}
