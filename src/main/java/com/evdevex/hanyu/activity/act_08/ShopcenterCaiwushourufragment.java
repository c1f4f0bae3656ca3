/*
 * Shows the first page of the shop's income records in a ListView built in code. onCreateView
 * connects a Shopcentershourujiluadapter to a shared list and starts the request. On success the
 * parsed records are appended and the adapter is notified. Only page 1 with 20 items is ever
 * requested, and there is no refresh or paging.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.adapter.Shopcentershourujiluadapter;
import com.evdevex.hanyu.enity.GetSrjl;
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
 * 财务管理：收入记录（第一页）
 */
public class ShopcenterCaiwushourufragment extends Fragment {
    private List<GetSrjl> list = new ArrayList<>();
    private Shopcentershourujiluadapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new Shopcentershourujiluadapter(getActivity(), list);
        listView.setAdapter(adapter);
        getData();
        return listView;
    }

    private void getData() {
        // The user id and token come from DataSharedPreference, and the id is turned into a string
        // by concatenation.
        DataSharedPreference data = new DataSharedPreference(getActivity());
        Map<String, Object> map = new HashMap<>();
        map.put("uid", "" + data.getUserId());
        map.put("token", data.gettoken());
        map.put("page", 1);
        map.put("pageSize", 20);
        HttpSender sender = new HttpSender("https://app-host.example/app/business/finance/incomeLog", "收入记录", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<GetSrjl> temp = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetSrjl>>() {
                }.getType());
                // A reply with no parsed body or no list adds nothing, but the adapter is still
                // notified.
                if (temp != null && temp.getList() != null) {
                    // The list is appended to and never cleared, so each response adds its rows
                    // after any rows already there.
                    list.addAll(temp.getList());
                }
                adapter.notifyDataSetChanged();
            }
        });
        sender.send(URL.get);
    }
}
