/*
 * Lists the value-added service entries fetched from the server and lets the user open one. init
 * binds the adapter to listdata and sets the click handlers, then getdata fills listdata and
 * notifies the adapter. Tapping an entry passes its id as the sid extra to VasTmcpsjActivity, and
 * a separate row opens VasJiaofeiActivity.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.Vasadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.enity.Vasentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 汉语网商家端    增值服务页面
 */
public class VasActivity extends BaseActivity {

    private Vasadapter vasadapter;
    private ListViewInScrollView listview;
    /**
     * This list is shared with the adapter, so rows added here appear once notifyDataSetChanged is
     * called.
     */
    private List<Vasentity>listdata = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_vas);
        initTitleIcon("增值服务", 1, 0);
        initTitleText("", "");
        init();
        getdata();
    }

    private void init() {
        vasadapter = new Vasadapter(this,listdata);
        listview = (ListViewInScrollView) findViewById(R.id.listview_vas);
        listview.setAdapter(vasadapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes listdata directly, which matches the adapter built on the same
                // list. The entry's id becomes sid for the detail screen, the same extra
                // SpecialSellActivity sets to "1".
                intent.putExtra("sid",listdata.get(position).getId());
                intent.setClass(VasActivity.this,VasTmcpsjActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.relayout_vas_jfjl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentAct(VasJiaofeiActivity.class);
            }
        });
    }
    private void getdata() {
        HashMap<String,Object>map=new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());

        // Parses the body as a wrapped list and appends its entries. Because getdata runs once
        // from onCreate, the list starts empty.
        HttpSender sender = new HttpSender("https://shop.example/app/service/home/index","增值服务",map,new MyOnHttpResListener(){

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<Vasentity> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<Vasentity>>() {
                }.getType());
                listdata.addAll(list.getList());
                vasadapter.notifyDataSetChanged();
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }


}
