/*
 * Lists the user's own published "rent" releases in a paged pull-to-refresh list whose rows swipe
 * open a three-item menu. onActivityCreated runs init, which binds the views and registers a
 * pull-down reset to page 1 and a pull-up load of the next page. It then attaches the adapter to
 * the shared list, builds the swipe menu and fetches page 1. getdata posts uid, token and page,
 * appends any returned rows and advances page only when rows came back. Menu refresh and delete
 * post to the server and reload from page 1 on success; edit opens SendPlaceAc in edit mode.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.SendPlaceAc;
import com.evdevex.hanyu.adapter.MypublishzhaozuAdapter1;
import com.evdevex.hanyu.custom_view.SwipeMenu;
import com.evdevex.hanyu.custom_view.SwipeMenuCreator;
import com.evdevex.hanyu.custom_view.SwipeMenuItem;
import com.evdevex.hanyu.custom_view.SwipeMenuListView;
import com.evdevex.hanyu.enity.GetRelease;
import com.evdevex.hanyu.enity.Release1;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Mypublishzhaozufragment extends Fragment {
    private SwipeMenuListView listView;
    private MypublishzhaozuAdapter1 myzhaozuAdapter;
    private View mView;
    private AbPullToRefreshView pullToRefreshView;
    private DataSharedPreference sp = new DataSharedPreference(getActivity());
    /**
     * Next page to request: starts at 1, rises only after a non-empty response, and goes back to 1
     * on pull-down and after a successful menu action.
     */
    private int page = 1;
    /**
     * The adapter is given this exact instance, so it is changed in place with clear/addAll
     * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<Release1> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_members_mypublishzhaozu, null);

        return mView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, not in onCreateView, because it reads getView() and getActivity(), which
        // are both set by this point.
        init();
    }

    //滑动菜单（刷新、编辑、删除）及其点击监听
    private void initListView() {
        // Every row gets the same three items, and the order they are added fixes the indexes the
        // click listener switches on: 0 refresh, 1 edit, 2 delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "refresh" item
                SwipeMenuItem refreshItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                refreshItem.setBackground(new ColorDrawable(Color.rgb(0x25, 187, 179)));
                // set item width
                refreshItem.setWidth(dp2px(90));
                // set item title
                refreshItem.setTitle("刷新");
                // set item title fontsize
                refreshItem.setTitleSize(18);
                // set item title font color
                refreshItem.setTitleColor(getResources().getColor(R.color.white));
                // add to menu
                menu.addMenuItem(refreshItem);

                // create "edit" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(255, 140, 0)));
                // set item width
                openItem.setWidth(dp2px(90));
                // set item title
                openItem.setTitle("编辑");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(getActivity().getResources().getColor(R.color.white));
                // add to menu
                menu.addMenuItem(openItem);
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xC9,
                        0xC9, 0xCE)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(getActivity().getResources().getColor(R.color.white));
                deleteItem.setTitle("删除");
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // refresh and delete share this body; position indexes list, which is the
                // adapter's data, so lid is the id of the swiped row.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("uid", sp.getUserId());
                map.put("token", sp.gettoken());
                map.put("lid", list.get(position).getId());
                String url = null, info = null;
                switch (index) {
                    case 0:
                        url = "http://app.example/app/usercenter/myPublish/spaceRefresh";
                        info = "刷新招租";
                        break;
                    case 1:
                        // Edit makes no server call: url stays null, so nothing is sent below, and
                        // the row id goes to SendPlaceAc as llid.
                        Intent t = new Intent(getActivity(), SendPlaceAc.class);
                        t.putExtra("type", "edit");
                        t.putExtra("llid", list.get(position).getId());
                        startActivity(t);
                        break;
                    case 2:
                        url = "http://app.example/app/usercenter/myPublish/delSpace";
                        info = "删除招租";
                        break;
                }

                // Only index 0 and 2 set url; edit and any other index skip the request.
                if (url != null) {
                    HttpSender sender = new HttpSender(url, info, map, new MyOnHttpResListener() {
                        @Override
                        public void doSuccess(String data, String name, String info, int status) {
                            // index is the enclosing callback's parameter, captured by this
                            // listener to choose which toast to show.
                            if (index == 0) {
                                Toast.makeText(getActivity(), "刷新成功！", Toast.LENGTH_LONG).show();
                            }
                            else if (index == 2) {
                                Toast.makeText(getActivity(), "删除成功！", Toast.LENGTH_LONG).show();
                            }
                            // After success the whole list is reloaded from page 1, not patched
                            // locally, so a deleted row disappears and a refreshed one takes the
                            // place the server now gives it.
                            page = 1;
                            list.clear();
                            myzhaozuAdapter.notifyDataSetChanged();
                            getdata();
                        }
                    });
                    sender.setContext(getActivity());
                    sender.send(URL.post);
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    private void init() {
        listView = (SwipeMenuListView) getView().findViewById(R.id.mypublish_zhaozu_list);
        // The pull view is found through mView and the list through getView(); both search the
        // same root returned by onCreateView.
        pullToRefreshView = (AbPullToRefreshView) mView.findViewById(R.id.mypublish_zhaozu_list_pull);

        pullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                page = 1;
                list.clear();
                myzhaozuAdapter.notifyDataSetChanged();
                getdata();
            }
        });

        pullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                // page already points one past the last page loaded, so pull-up simply requests
                // it.
                getdata();
            }
        });

        // This fragment passes 0 as the adapter's last argument, where the "ask" fragment passes
        // 1.
        myzhaozuAdapter = new MypublishzhaozuAdapter1(getActivity(), list, 0);
        listView.setAdapter(myzhaozuAdapter);
        // The adapter has to exist before the first getdata, because the response callback calls
        // notifyDataSetChanged on it.
        initListView();
        getdata();
    }

    //加载我发布的招租列表（分页）
    private void getdata() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", sp.getUserId());
        map.put("token", sp.gettoken());
        // page goes as an Integer and pageSize as the string "15"; "rent" is the type sent here,
        // where the sibling fragment sends "ask".
        map.put("page", page);
        map.put("pageSize", "15");
        map.put("type", "rent");
        HttpSender sender = new HttpSender("http://app.example/app/usercenter/myPublish/myRelease", "招租", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                super.doSuccess(pullToRefreshView);
                GetRelease get = gsonUtil.getInstance().json2Bean(data, GetRelease.class);
                // A null, list-less or empty reply leaves page unchanged, so the next pull-up asks
                // for the same page again. Example: two full pages loaded makes page 3; an empty
                // page 3 shows the "no more" toast and page stays 3. On page 1 the "no data" toast
                // shows instead.
                if (get == null || get.getList() == null || get.getList().size() == 0) {
                    Toast.makeText(getActivity(), page == 1 ? "暂无数据" : "已无更多数据", Toast.LENGTH_SHORT).show();
                }
                else {
                    page++;
                    List<Release1> finallist = get.getList();
                    list.addAll(finallist);
                }
                // Runs in both branches, so a list cleared by a reset is redrawn even when the
                // reload returns nothing.
                myzhaozuAdapter.notifyDataSetChanged();
            }
        });
        // Only first-page requests get the activity as context; later pages pass null.
        sender.setContext(page == 1 ? getActivity() : null);
        sender.send(URL.post);
    }

    private int dp2px(int dp) {
        // applyDimension scales by display density and the cast truncates: 90 dp at density 1.5
        // gives 135 px, at 3.0 gives 270 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
