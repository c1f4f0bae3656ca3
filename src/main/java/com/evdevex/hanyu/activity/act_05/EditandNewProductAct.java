/*
 * First step of choosing a product category: lists the categories returned for parent 0, and when
 * one is tapped, stores its name and id in static fields of ContentHelpAct and closes. The choice
 * is handed on through those static fields, not through setResult. Code that reads them later,
 * such as RelevanceGoodsAct with selectorid, sees the last choice made.
 */
package com.evdevex.hanyu.activity.act_05;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.newproductTypeadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.enity.Getnameidentiy;
import com.evdevex.hanyu.http.ContentHelpAct;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditandNewProductAct extends BaseActivity {
    ListViewInScrollView listview;
    private newproductTypeadapter adapter;
    private List<Getnameidentiy> listdata = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editproduct_sselector_type);
        initTitleIcon("添加产品", 1, 0);
        initTitleText("", "");
        init();
        gedata();
    }

    private void init() {
        listview = findViewById(R.id.list_product_type);
        // The adapter shares listdata, so appending to that list and notifying the adapter is
        // enough to refresh the screen.
        adapter = new newproductTypeadapter(this, listdata);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Overwrites any earlier choice; nothing is cleared if the user backs out without
                // tapping a row.
                ContentHelpAct.selector = listdata.get(position).getName();
                ContentHelpAct.selectorid = listdata.get(position).getId();
                finish();
            }
        });
        listview.setAdapter(adapter);
    }

    private void gedata() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", dataSharedPreference.getUserId());
        params.put("token", dataSharedPreference.gettoken());
        // Same endpoint as SelectorTypeTwoAct, but with parent fixed at 0 instead of an id taken
        // from the intent.
        params.put("parent", 0);
        HttpSender sender = new HttpSender("https://shop.example/app/business/goods/getChildTypes", "获取分类一", params, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<Getnameidentiy> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<Getnameidentiy>>() {
                }.getType());
                listdata.addAll(list.getList());
                adapter.notifyDataSetChanged();
            }
        });
        sender.send(URL.get);
        sender.setContext(this);

    }

}
