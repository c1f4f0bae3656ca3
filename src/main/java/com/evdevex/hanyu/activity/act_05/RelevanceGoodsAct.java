/*
 * Lets the user pick products to relate to the product being set up. It requests the products for
 * the category id held in ContentHelpAct.selectorid and shows them through RelevanGoodsAdt. The
 * confirm button returns RelevanGoodsAdt.getlistdata() under the key "listdata" with result code
 * 5. A category must have been chosen first, because gid is read from that static field when the
 * request is built.
 */
package com.evdevex.hanyu.activity.act_05;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.RelevanGoodsAdt;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GettoSelectProductentity;
import com.evdevex.hanyu.http.ContentHelpAct;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RelevanceGoodsAct extends BaseActivity {
    private RelevanGoodsAdt relevanGoodsAdt;
    /**
     * Rows shown by the adapter; filled once, by the request callback.
     */
    private List<GettoSelectProductentity> lsidata = new ArrayList<>();
    private List<GettoSelectProductentity> newlsidata = new ArrayList<>();//被选中的集合
    private ListView listgoods;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addnewproductrelevangoods);
        initTitleIcon("关联商品", 1, 0);
        initTitleText("", "确定");
        init();
        getdata();
    }

    private void init() {
        // RelevanGoodsAdt.list is static and so survives from an earlier visit to this screen; it
        // is emptied before the new adapter is created.
        RelevanGoodsAdt.list.clear();
        relevanGoodsAdt = new RelevanGoodsAdt(this, lsidata);
        listgoods = findViewById(R.id.list_relevancegoods);
        listgoods.setAdapter(relevanGoodsAdt);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RelevanceGoodsAct.this, AddnewProductShebeiAct.class);
                Bundle bundle = new Bundle();
                // The cast compiles for any List, but the object returned must be Serializable at
                // run time or the cast throws.
                bundle.putSerializable("listdata", (Serializable) RelevanGoodsAdt.getlistdata());
                intent.putExtras(bundle);
                // The intent is handed back to the caller as result data; the class set on it does
                // not start AddnewProductShebeiAct.
                setResult(5, intent);
                finish();
            }
        });

    }

    private void getdata() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", dataSharedPreference.getUserId());
        params.put("token", dataSharedPreference.gettoken());
        // gid is whatever the category picker last stored, read at the moment getdata runs.
        params.put("gid", ContentHelpAct.selectorid);
        params.put("id", "");
        HttpSender sender = new HttpSender("https://shop.example/app/business/goods/toSelectProduct", "获取关联产品", params, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<GettoSelectProductentity> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GettoSelectProductentity>>() {
                }.getType());
                lsidata.addAll(list.getList());
                relevanGoodsAdt.notifyDataSetChanged();

            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }


}
