/*
 * Lets the user pick a lease type from a server list and hands the choice back to the screen that
 * started it. leaseType sends a GET with the stored uid and token and fills lv_type from the
 * parsed list. Only then does it wire item clicks, which return the chosen name and id and close
 * the screen.
 */
package com.evdevex.hanyu.activity.act_01;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.type_adapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.type;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;
import java.util.List;

public class TypeActivity extends BaseActivity {
    private ListView lv_type;//类型列表
    /**
     * Stays null until the response arrives; the click listener that reads it is installed in that
     * same callback.
     */
    private List<type> typelist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.type_activity);
        initTitleIcon("类型",0,0);
        lv_type=(ListView)findViewById(R.id.lv_type);
        leaseType();
    }

    //请求类型列表获取数据
    private void leaseType(){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender=new HttpSender("http://server.example/app/bundoora/home/leaseType","招租类型",map,new MyOnHttpResListener(){
            @Override
            public void doSuccess(String result, String method, String info, int status) {
                // The response is read as an HttpBaseList wrapper, and the TypeToken keeps the
                // generic element type for Gson.
                HttpBaseList<type> list = (HttpBaseList<type>) gsonUtil.getInstance()
                        .json2List(result,
                                new TypeToken<HttpBaseList<type>>() {            }.getType());
                typelist=list.getList();
                type_adapter ta=new type_adapter(TypeActivity.this,typelist);
                lv_type.setAdapter(ta);
                lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //数据回传
                        Intent t=getIntent();
                        t.putExtra("lname",typelist.get(position).getName());
                        t.putExtra("lid",typelist.get(position).getId());
                        // The caller must check for result code 200; RESULT_OK is not used.
                        setResult(200,t);
                        finish();
                    }
                });
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

}
