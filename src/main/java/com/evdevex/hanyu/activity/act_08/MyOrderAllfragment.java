/*
 * Shows the signed-in user's orders of every type, requesting them one page at a time and
 * appending each page to a single list that MyOrderAdapter draws. The first load and a pull-down
 * start again from page 1. A pull-up at the footer requests the next page. The listeners and the
 * response callback share page and refresh: page chooses what to request and advances after each
 * response, and refresh tells the callback which pull indicator to stop.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.MyOrderAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.MyOrder;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单（全部）
 */
public class MyOrderAllfragment extends Fragment{
    private View mView;
    private ListView listview;
    private AbPullToRefreshView pullToRefreshView;
    private MyOrderAdapter myorderadapter;
    /**
     * Next page to request. It starts at 1 and goes up by one after every successful response,
     * including one that returns no rows.
     */
    private int page = 1;
    /**
     * Set to 1 for the first load or a pull-down and to 0 for a footer pull. Only doSuccess reads
     * it, to decide which indicator to finish.
     */
    private int refresh = 1;
    /**
     * The adapter receives this same list instance, so rows are added and cleared in place and
     * then shown through notifyDataSetChanged.
     */
    private List<MyOrder> list = new ArrayList<>();
    DataSharedPreference data = new DataSharedPreference(getActivity());
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_members_myorderall,null);
        init();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void init() {
        pullToRefreshView = (AbPullToRefreshView)mView.findViewById(R.id.list_members_myorderall_pull);

        listview = (ListView)mView.findViewById(R.id.list_members_myorderall);
        myorderadapter = new MyOrderAdapter((BaseActivity) getActivity(),list,data);
        listview.setAdapter(myorderadapter);
        pullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                // page is not reset here, so the footer request asks for whatever page the last
                // response moved it to.
                refresh = 0;
                getData();
            }
        });
        pullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                // The list is emptied before page 1 is requested again, so the reloaded first page
                // does not sit on top of the old rows.
                list.clear();
                myorderadapter.notifyDataSetChanged();
                page = 1;
                refresh = 1;
                getData();
            }
        });
        // The first load runs with page 1 and refresh 1, so it ends through onHeaderRefreshFinish
        // like a pull-down would.
        getData();
    }

    private void getData() {
        Map<String,String> map = new HashMap<>();
        map.put("uid",""+data.getUserId());
        map.put("token",data.gettoken());
        map.put("page",""+page);
        // Every request asks for 15 orders. No type key is sent, which sets this list apart from
        // the awaiting-payment one.
        map.put("pagesize","15");
        HttpSender sender = new HttpSender("https://shop.example/app/myorder/index","我的订单",map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<MyOrder> temp = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<MyOrder>>() {
                }.getType());
                List<MyOrder> finalList = temp.getList();
                // page advances before the result is checked, so after an empty page the next
                // footer pull asks for the page after it.
                page ++;
                if(finalList!=null&&finalList.size()>0){
                    list.addAll(finalList);
                }else {
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
                // Notifying on every response, even an empty one, keeps the ListView matching list
                // after the clear done by a pull-down.
                myorderadapter.notifyDataSetChanged();
                if (refresh == 1) {
                    pullToRefreshView.onHeaderRefreshFinish();
                } else {
                    pullToRefreshView.onFooterLoadFinish();
                }

            }
        });
        // Only the first-page request is given a context; later pages pass null. For example,
        // after two successful loads page is 3 and the call receives null.
        sender.setContext(page==1? getActivity()  : null);
        sender.send(URL.get);
    }
}
