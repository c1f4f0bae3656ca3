/*
 * Lists the user's recruitment entries in one of two modes, "publish" or "receive", which the two
 * tab texts select, 15 rows per page. getData posts the mode and page, appends the parsed rows to
 * list and raises page. It then stops whichever spinner the refresh flag names. Pull-down, tab
 * switches and the swipe menu's first action all reset page to 1 and clear the list before calling
 * it. Each row's swipe menu either posts a refresh for that entry, opens the edit screen, or posts
 * a delete and removes the row locally. The add button opens the same edit screen in add mode, and
 * in "receive" mode a row tap opens a details screen.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.ac_add_act.PeopledetailsAct;
import com.evdevex.hanyu.activity.act_01.SendRecruitAc;
import com.evdevex.hanyu.adapter.Shopcentermypublishzhaopinadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.SwipeMenu;
import com.evdevex.hanyu.custom_view.SwipeMenuCreator;
import com.evdevex.hanyu.custom_view.SwipeMenuItem;
import com.evdevex.hanyu.custom_view.SwipeMenuListView;
import com.evdevex.hanyu.enity.MyRecruit;
import com.evdevex.hanyu.enity.Recruit;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mypublishzhaopinactivity extends BaseActivity implements View.OnClickListener {
    private TextView post;
    private TextView resume;
    private LinearLayout linearpost;
    private LinearLayout linearresume;
    private SwipeMenuListView listviewzhaopin;
    /**
     * These three fields are reassigned each time the creator builds a row menu, so they hold only
     * the items of the most recently built menu.
     */
    private SwipeMenuItem refreshItem;
    private SwipeMenuItem openItem;
    private SwipeMenuItem deleteItem;
    private SwipeMenuCreator creator;
    private Shopcentermypublishzhaopinadapter zhaopinadapter;
    private AbPullToRefreshView pullToRefreshView;
    /**
     * Mode sent as the request's type and passed to the adapter; onClick switches it between
     * "publish" and "receive", and row taps act only in "receive".
     */
    private String type = "publish";
    /**
     * Next page to request; it is raised inside getData's response handler after each answer that
     * is not the empty one, not by the pull-up listener.
     */
    private int page = 1;
    /**
     * 0 when the load came from pull-down, a reset or the first load, and 1 when it came from
     * pull-up; getData's callback uses it to choose which spinner to stop. Tab switches leave it
     * unchanged.
     */
    private int refresh = 0;
    /**
     * Shared with the adapter, which was built with this same list; rows are appended page by page
     * and cleared on every reset.
     */
    private List<Recruit> list = new ArrayList<Recruit>();
    private String onclick = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypublishi_zhaopin);
        initTitleIcon("我的招聘", 0x1, R.mipmap.icon_bj3x);
        initTitleText("", "");
        init();
    }

    private void init() {
        findViewById(R.id.app_add_click).setOnClickListener(this);
        post = (TextView) findViewById(R.id.text_mypublish_post);
        resume = (TextView) findViewById(R.id.text_mypublishi_resume);
        post.setOnClickListener(this);
        resume.setOnClickListener(this);
        linearpost = (LinearLayout) findViewById(R.id.linear_mypublish_post);
        linearresume = (LinearLayout) findViewById(R.id.linear_mypublish_resume);

        listviewzhaopin = (SwipeMenuListView) findViewById(R.id.list_mypublish_zhaopin);
        pullToRefreshView = (AbPullToRefreshView) findViewById(R.id.list_mypublish_zhaopin_pull);
        // Pull-down restarts from page 1 and marks the load as a header load, so the header
        // spinner is the one stopped.
        pullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                page = 1;
                refresh = 0;
                list.clear();
                zhaopinadapter.notifyDataSetChanged();
                getData();
            }
        });
        pullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                // page is not changed here because getData's callback has already moved it past
                // the last page loaded.
                refresh = 1;
                getData();
            }
        });

        zhaopinadapter = new Shopcentermypublishzhaopinadapter(this, list, type);
        listviewzhaopin.setAdapter(zhaopinadapter);

        //创建菜单条目
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // Items are added in this order, so this one is index 0, the next index 1 and the
                // last index 2 in the click handler.
                refreshItem = new SwipeMenuItem(
                        getApplicationContext());
                refreshItem.setBackground(new ColorDrawable(Color.rgb(0x25,
                        0xbb, 0xb3)));
                refreshItem.setWidth(dp2px(90));
                refreshItem.setTitle("刷新");
                refreshItem.setTitleSize(18);
                refreshItem.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(refreshItem);


                openItem = new SwipeMenuItem(
                        getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xFF,
                        0x8C, 0x00)));
                openItem.setWidth(dp2px(90));
                openItem.setTitle("编辑");
                openItem.setTitleSize(18);
                openItem.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(openItem);
                deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                        0xCE)));
                deleteItem.setWidth(dp2px(90));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setTitle("删除");
                menu.addMenuItem(deleteItem);
            }
        };
        listviewzhaopin.setMenuCreator(creator);
        listviewzhaopin.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // index follows the order in which the creator added the items; an index above 2
                // matches no case and nothing happens.
                switch (index) {
                    case 0:
                        //刷新招聘
                        Map<String, Object> refreshMap = new HashMap<String, Object>();
                        refreshMap.put("uid", dataSharedPreference.getUserId());
                        refreshMap.put("token", dataSharedPreference.gettoken());
                        // position is the row's index in list, so the id sent is that row's entry
                        // id.
                        refreshMap.put("rid", list.get(position).getId());

                        HttpSender refreshSender = new HttpSender("https://api.example/app/usercenter/myPublish/refreshRecruitment", "", refreshMap, new MyOnHttpResListener() {
                            @Override
                            public void doSuccess(String data, String name, String info, int status) {
                                toast("刷新成功！");
                                // After the server accepts the request, the list is rebuilt from
                                // page 1 with refresh set to 0, so the reload stops the header
                                // spinner.
                                page = 1;
                                refresh = 0;
                                list.clear();
                                zhaopinadapter.notifyDataSetChanged();
                                getData();
                            }
                        });
                        refreshSender.send(URL.post);
                        refreshSender.setContext(Mypublishzhaopinactivity.this);

                        break;
                    case 1:
                        Intent intent = new Intent(Mypublishzhaopinactivity.this, SendRecruitAc.class);
                        // The edit screen gets the mode "edit" and the entry's id; the add button
                        // in onClick opens it with "add" and an empty id.
                        intent.putExtra("type", "edit");
                        intent.putExtra("rid", list.get(position).getId());
                        startActivity(intent);
                        break;
                    case 2:
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("uid", dataSharedPreference.getUserId());
                        map.put("token", dataSharedPreference.gettoken());
                        // The entry id is sent under the key "lid" here, while the refresh request
                        // sends it as "rid".
                        map.put("lid", list.get(position).getId());
                        HttpSender sender = new HttpSender("https://api.example/app/usercenter/myPublish/delSpace", "删除成功", map, new MyOnHttpResListener() {
                            @Override
                            public void doSuccess(String data, String name, String info, int status) {
                                // position was captured when the menu was tapped, so the row at
                                // that index is removed when the response arrives; the local row
                                // goes only after the server call succeeds.
                                list.remove(position);
                                zhaopinadapter.update(type);
                                Toast.makeText(Mypublishzhaopinactivity.this, "删除成功!", Toast.LENGTH_LONG).show();

                            }
                        });
                        sender.setContext(self);
                        sender.send(URL.post);
                }
                return false;
            }
        });
        listviewzhaopin.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
        // First load, in "publish" mode with page 1 and refresh 0.
        getData();
        listviewzhaopin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps do nothing in "publish" mode.
                if (type.equals("receive")) {
                    Intent intent = new Intent();
                    intent.setClass(Mypublishzhaopinactivity.this, PeopledetailsAct.class);
                    // The row's rid is passed here, while the swipe actions use its id.
                    intent.putExtra("rid", list.get(position).getRid());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Posts the current mode and page, with a fixed page size of 15 sent as text. The body is
     * parsed before the info text is checked. Unless the info text is the one the server uses for
     * an empty page, the reported page count is read, page is raised and the rows are appended.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page);
        map.put("pageSize", "15");
        map.put("type", type);
        HttpSender sender = new HttpSender("https://api.example/app/usercenter/myPublish/myRecruitment", "我的发布-我的招聘", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                MyRecruit get = gsonUtil.getInstance().json2Bean(data, MyRecruit.class);
                if (!info.equals("没有更多的数据！")) {
                    int i = Integer.parseInt(get.getPage());
                    // For example, with page 3 and a reported count of 2, the toast shows, yet
                    // page still becomes 4 and the returned rows are still appended.
                    if (page > i) {
                        Toast.makeText(Mypublishzhaopinactivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                    }
                    page++;
                    List<Recruit> finalList = get.getList();
                    list.addAll(finalList);
                }
                // Runs on every successful response, including the empty one, so the adapter is
                // refreshed with the current mode either way.
                zhaopinadapter.update(type);
                // Only one spinner is stopped per response, chosen by what started the load.
                if (refresh == 0) {
                    pullToRefreshView.onHeaderRefreshFinish();
                } else {
                    pullToRefreshView.onFooterLoadFinish();
                }
            }
        });
        sender.setContext(this);
        sender.send(URL.post);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the edit screen in add mode; the list is not reloaded here.
            case R.id.app_add_click:
                //发布招聘
                Intent intent = new Intent(this, SendRecruitAc.class);
                intent.putExtra("type", "add");
                intent.putExtra("rid", "");
                startActivity(intent);
                break;
            case R.id.text_mypublish_post:
                // The two indicator layouts swap visibility, then the list is reset and the new
                // mode is loaded from page 1; INVISIBLE keeps the hidden indicator's space in the
                // layout.
                linearpost.setVisibility(View.VISIBLE);
                linearresume.setVisibility(View.INVISIBLE);
                page = 1;
                type = "publish";
                list.clear();
                zhaopinadapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.text_mypublishi_resume:
                linearpost.setVisibility(View.INVISIBLE);
                linearresume.setVisibility(View.VISIBLE);
                page = 1;
                type = "receive";
                list.clear();
                zhaopinadapter.notifyDataSetChanged();
                getData();
                break;

        }
    }

    /**
     * Converts dp to whole pixels for this screen, as used for the item widths above; for example
     * 90dp at density 3.0 gives 270.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
