/*
 * Lists the user's own purchase requests in a swipe-menu list with pull-down refresh and pull-up
 * paging, filtered by the indicator tab (publish, offer or send). getData posts uid, token, page,
 * a page size of 15 and the type to the myBuy endpoint, then appends the rows to list and advances
 * page. page, refresh and type are shared between the tab handler, the pull listeners and the
 * reply callbacks. Swiping a row offers refresh, edit and delete: refresh and delete post the
 * row's id and then reload from page 1, while edit opens SendAskToBuAc with type "my" and that id.
 * The title add icon opens the same screen with type "send" and an empty bid.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.SendAskToBuAc;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.SwipeMenu;
import com.evdevex.hanyu.custom_view.SwipeMenuCreator;
import com.evdevex.hanyu.custom_view.SwipeMenuItem;
import com.evdevex.hanyu.custom_view.SwipeMenuListView;
import com.evdevex.hanyu.enity.MyBuy;
import com.evdevex.hanyu.enity.PublishRelease_entity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAskToBuyAc extends BaseActivity implements ViewpagerIndicator.OnTextClick{
    private ViewpagerIndicator indicator;
    private List<Fragment> fragments=new ArrayList<>();

    private SwipeMenuListView listView;
    private MyAskToBuyAdapter adapter;
    private SwipeMenuCreator creator;
    private SwipeMenuItem deleteItem,refreshItem,openItem;
    private AbPullToRefreshView pullToRefreshView;
    /**
     * page is the next page to request and starts at 1. refresh is 1 when the current load came
     * from a pull-down, otherwise 0; it decides which pull indicator getData stops.
     */
    private int page = 1,refresh;

    /**
     * Starts on "publish", which matches indicator tab 0.
     */
    private String type="publish";
    private List<PublishRelease_entity> list = new ArrayList<>();
    /**
     * The swipe actions read uid and token from this helper, while getData reads them from the
     * inherited dataSharedPreference.
     */
    private DataSharedPreference sp = new DataSharedPreference(self);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ask_to_buy);
        initTitleIcon("我的求购",1,R.mipmap.icon_bj3x);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent t = new Intent(MyAskToBuyAc.this,SendAskToBuAc.class);
                t.putExtra("type","send");
                t.putExtra("bid","");
                startActivity(t);
            }
        });
        init();
    }

    private void initListView() {
        // Items are added in the order refresh, edit, delete, and that order gives the indices 0,
        // 1 and 2 handled in onMenuItemClick.
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建刷新菜单
                refreshItem = new SwipeMenuItem(getApplicationContext());
                refreshItem.setBackground(new ColorDrawable(Color.rgb(0x25, 0xbb,0xb3)));
                refreshItem.setWidth(AndroidUtil.dp2px(90));
                refreshItem.setTitle("刷新");
                refreshItem.setTitleSize(18);
                refreshItem.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(refreshItem);
                // 创建编辑菜单
                openItem = new SwipeMenuItem(getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xff, 0x8c,0x00)));
                openItem.setWidth(AndroidUtil.dp2px(90));
                openItem.setTitle("编辑");
                openItem.setTitleSize(18);
                openItem.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(openItem);
                //创建删除菜单
                deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xc9,0xc9,0xce)));
                deleteItem.setWidth(AndroidUtil.dp2px(90));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setTitle("删除");
                menu.addMenuItem(deleteItem);

            }
        };

        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, final int index) {
                switch (index) {
                    case 0://刷新
                        String url = "http://trade.example/app/usercenter/myPublish/refreshBuy", info = "刷新求购";
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", sp.getUserId());
                        map.put("token", sp.gettoken());
                        // position indexes the shared list the adapter displays, so the row's id
                        // comes straight from the shown entry.
                        map.put("bid", list.get(position).getId());

                        HttpSender sender = new HttpSender(url, info, map, new MyOnHttpResListener() {
                            @Override
                            public void doSuccess(String data, String name, String info, int status) {
                                // Inside this case index is always 0, so only the "refresh" toast
                                // appears. After it the list is emptied, paging restarts at 1 and
                                // refresh is set to 1, so the reload stops the header indicator.
                                if (index == 0)
                                    Toast.makeText(MyAskToBuyAc.this, "refresh", Toast.LENGTH_LONG).show();
                                else if (index == 2)
                                    Toast.makeText(MyAskToBuyAc.this, "delete", Toast.LENGTH_LONG).show();
                                list.clear();
                                adapter.notifyDataSetChanged();
                                page=1;
                                refresh=1;
                                getData();

                            }
                        });
                        sender.setContext(self);
                        sender.send(URL.post);
                        break;
                    case 1://编辑 跳转发布
                        Intent t = new Intent(MyAskToBuyAc.this,SendAskToBuAc.class);
                        t.putExtra("type","my");
                        t.putExtra("bid",list.get(position).getId());
                        startActivity(t);
                        break;
                    case 2://删除
                        String url1 = "http://trade.example/app/usercenter/myPublish/delBuy", info1 = "删除求购";
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("uid", sp.getUserId());
                        map1.put("token", sp.gettoken());
                        map1.put("bid", list.get(position).getId());

                        HttpSender sender1 = new HttpSender(url1, info1, map1, new MyOnHttpResListener() {
                            @Override
                            public void doSuccess(String data, String name, String info, int status) {
                                // Inside this case index is always 2, so only the "delete" toast
                                // appears, followed by the same full reload from page 1.
                                if (index == 0)
                                    Toast.makeText(MyAskToBuyAc.this, "refresh", Toast.LENGTH_LONG).show();
                                else if (index == 2)
                                    Toast.makeText(MyAskToBuyAc.this, "delete", Toast.LENGTH_LONG).show();
                                list.clear();
                                adapter.notifyDataSetChanged();
                                page=1;
                                refresh=1;
                                getData();

                            }
                        });
                        sender1.setContext(self);
                        sender1.send(URL.post);
                        break;
                }
                return false;
            }
        });

    }

    private void init() {
        indicator = (ViewpagerIndicator) findViewById(R.id.indictor_pager_order);
        indicator.setOnTextClick(this);
        pullToRefreshView = (AbPullToRefreshView) findViewById(R.id.myasktofragment_listview_pull);
        listView = (SwipeMenuListView) findViewById(R.id.myasktofragment_listview);
        // The adapter is built on the same list object, so addAll and clear on list change what it
        // shows.
        adapter = new MyAskToBuyAdapter(this, list,type);
        listView.setAdapter(adapter);
        pullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                // A footer load keeps page and list unchanged, so the next page is appended after
                // the rows already shown.
                refresh=0;
                getData();
            }
        });
        pullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                // A pull-down empties the list and restarts at page 1; refresh=1 makes the reply
                // stop the header indicator.
                list.clear();
                adapter.notifyDataSetChanged();
                page=1;
                refresh=1;
                getData();
            }
        });

        initListView();
        // The first load runs with page 1 and refresh still 0, so its reply calls
        // onFooterLoadFinish.
        getData();

    }

    /**
     * Fetches one page for the current type. A page is appended only when the reply has data and
     * page is not past the reply's "page" value. After any reply that passes that check, the
     * adapter is refreshed and one pull indicator is stopped.
     */
    private void getData() {
        String url = "http://trade.example/app/usercenter/myPublish/myBuy", info = "我的求购";
        Map<String, Object> map = new HashMap<>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page);
        map.put("pageSize", "15");
        map.put("type", type);

        HttpSender sender = new HttpSender(url, info, map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // A "没有更多的数据！" reply appends nothing and leaves page unchanged, but still
                // refreshes the adapter and stops the indicator below.
                if (!info.equals("没有更多的数据！")) {
                    // Gson yields JSON numbers as Double, hence the cast. If the reply's page is 3
                    // and page is already 4, the user sees "没有数据了", both indicators are stopped
                    // and nothing is appended.
                    Double i = (Double) gsonUtil.getInstance().getValue(data, "page");
                    int j = i.intValue();
                    if (page > j) {
                        Toast.makeText(MyAskToBuyAc.this, "没有数据了", Toast.LENGTH_SHORT).show();
                        pullToRefreshView.onHeaderRefreshFinish();
                        pullToRefreshView.onFooterLoadFinish();
                        return;
                    }
                    // page advances only after a page is accepted, so a failed or empty reply asks
                    // for the same page again next time.
                    page++;
                    MyBuy get = gsonUtil.getInstance().json2Bean(data, MyBuy.class);
                    List<PublishRelease_entity> finallist = get.getList();
                    list.addAll(finallist);
                }
                // Passes the current type so the rows use the right labels even after a tab
                // switch.
                adapter.update(type);
                // refresh == 1 表示下拉刷新，否则为上拉加载
                if (refresh == 1) {
                    pullToRefreshView.onHeaderRefreshFinish();
                }
                else pullToRefreshView.onFooterLoadFinish();

            }
        });
        // A context is given to the sender only for the first page; later pages pass null.
        sender.setContext(page!=1?null:this);
        sender.send(URL.post);
    }
    @Override
    public void textViewClick(int position) {
        // Each tab maps to a type and to an indicator offset of position times mWidth; for
        // example, tab 2 gives "send" and 2 * mWidth.
        if (position==0) {
            indicator.setmLeft(0);
            type="publish";
        }
        else if (position==1) {
            indicator.setmLeft(indicator.getmWidth());
            type="offer";
        }
        else if (position==2) {
            indicator.setmLeft(indicator.getmWidth()*2);
            type="send";
        }
        // Resets page and clears the list so the new type loads from its first page rather than
        // appending to the old type's rows.
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        getData();

        indicator.resetTextViewColor();
        indicator.setFocusTextView(position);
        indicator.postInvalidate();
    }
}
