/*
 * Lists the child categories of the category id passed in the intent and returns the tapped one to
 * the caller. The "type" extra picks the result code: "two" gives 1 and "three" gives 2, so the
 * caller can tell the two requests apart by that code. Any other type leaves the list without a
 * click listener, so it only displays the categories.
 */
package com.evdevex.hanyu.activity.act_05;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.SelectorTypeadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.enity.Getnameidentiy;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectorTypeTwoAct extends BaseActivity {

    private SelectorTypeadapter adapter;
    private ListViewInScrollView listView;
    private List<Getnameidentiy> listdata = new ArrayList<>();
    /**
     * Parent category id from the intent, sent as the parent parameter of the request.
     */
    private String id;
    /**
     * Either "two" or "three" for a selectable list; read before the click listener is chosen.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_selector_typetwo);
        initTitleIcon("选择类型", 1, 0);
        initTitleText("", "");
        try {
            id = getIntent().getStringExtra("id");
            type = getIntent().getStringExtra("type");
        } catch (Exception e) {
        }
        // init must run before getdata, because the success callback notifies the adapter that
        // init creates.
        init();
        getdata();
        if (type.equals("two")) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reuses the launching intent, so the result still carries the incoming
                    // extras. putExtras replaces "id" with the tapped row's id, adds "name", and
                    // leaves "type" as it was.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", listdata.get(position).getId());
                    bundle.putString("name", listdata.get(position).getName());
                    intent.putExtras(bundle);
                    setResult(1, intent);
                    finish();
                }
            });
        } else if (type.equals("three")) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", listdata.get(position).getId());
                    bundle.putString("name", listdata.get(position).getName());
                    intent.putExtras(bundle);
                    // Same payload as the "two" case; only the result code differs.
                    setResult(2, intent);
                    finish();
                }
            });
        }
    }

    private void init() {
        listView = findViewById(R.id.list_selector_typetwo);
        adapter = new SelectorTypeadapter(this, listdata);
        listView.setAdapter(adapter);

    }

    private void getdata() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", dataSharedPreference.getUserId());
        params.put("token", dataSharedPreference.gettoken());
        params.put("parent", id);
        //获取下一级分类数据
        HttpSender sender = new HttpSender("https://shop.example/app/business/goods/getChildTypes", "获取子分类", params, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<Getnameidentiy> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<Getnameidentiy>>() {
                }.getType());
                // Rows are appended in response order, so the position of a tapped row maps
                // straight onto listdata.
                listdata.addAll(list.getList());
                adapter.notifyDataSetChanged();
            }
        });
        sender.send(URL.get);
        sender.setContext(this);

    }
}
