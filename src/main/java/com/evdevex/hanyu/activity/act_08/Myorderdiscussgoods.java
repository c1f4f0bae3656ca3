/*
 * Lets the user write one comment for each item in an order, identified by the "oid" extra, and
 * submit them all at once. On create it fetches the order's items; the response gives order_id and
 * the item list, and addview inflates one row per item. The EditText of each row is kept in
 * et_list at the same index as its item in finalList. The add button calls commit, which pairs
 * each item's gid with the text at the same index and posts them as a JSON array with order_id; on
 * success it shows the server's message and closes the screen.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.Myorderdiscussgoodsadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetOrderGoods;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Myorderdiscussgoods extends BaseActivity implements View.OnClickListener {
    private LinearLayout linearLayout_add;
    private Myorderdiscussgoodsadapter Myorderwatingdiscuss;
    private LinearLayout linearright;
    private String orderid;
    private String oid;
    private List<GetOrderGoods> finalList;
    /**
     * Filled by addview in the same order as finalList; commit depends on index i meaning the same
     * item in both lists.
     */
    List<EditText> et_list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_discussgoods);
        initTitleIcon("评价商品",1,0);
        initTitleText("","发表评价");
        oid = getIntent().getStringExtra("oid");
        init();
    }

    private void init() {
        // add comes from BaseActivity; onClick matches its click by the id R.id.app_add_click.
        add.setOnClickListener(this);
        linearLayout_add = (LinearLayout) findViewById(R.id.linear_add_view);
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.app_add_click:
                commit();
                break;
        }
    }

    private void commit() {
        // finalList stays null until getData's response arrives, so a tap before that does
        // nothing.
        if (finalList == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        List<Map<String, String>> parms = new ArrayList<>();
        for (int i = 0; i < finalList.size(); i++) {
            // Each item becomes its own one-entry map from gid to comment text, so "item" is a
            // JSON array of one-key objects, e.g. two items with gids 12 and 15 give
            // [{"12":"good"},{"15":""}]; an empty box is sent as "".
            HashMap<String ,String> parms1 = new HashMap<>();
            parms1.put(finalList.get(i).getGid(),et_list.get(i).getText().toString());
            parms.add(parms1);
        }
        map.put("uid",dataSharedPreference.getUserId());
        map.put("token",dataSharedPreference.gettoken());
        map.put("item",gsonUtil.getInstance().toJson(parms));
        // orderid is the order_id read from the getitem response, not the oid extra that was used
        // to fetch the items.
        map.put("order_id",orderid);
        HttpSender sender = new HttpSender("http://app-host.example/app/myorder/subcomm","订单评论", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
                finish();
            }
        });
        sender.send(URL.post);
        sender.setContext(Myorderdiscussgoods.this);
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid",dataSharedPreference.getUserId());
        map.put("token",dataSharedPreference.gettoken());
        map.put("oid",oid);
        HttpSender sender = new HttpSender("http://app-host.example/app/myorder/getitem","获取订单商品", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // order_id is read from the same response body that holds the item list.
                orderid = (String) gsonUtil.getInstance().getValue(data,"order_id");
                HttpBaseList<GetOrderGoods> temp = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetOrderGoods>>() {
                }.getType());
                finalList = temp.getList();
                // Rows are appended to linearLayout_add and et_list; a second call would add a
                // second set of rows and EditTexts.
                addview(finalList);
            }
        });
        sender.setContext(this);
        sender.send(URL.post);
    }

    private void addview(List<GetOrderGoods> list) {

        for (int i = 0; i < list.size(); i++) {
            View childview = LayoutInflater.from(Myorderdiscussgoods.this).inflate(R.layout.adapter_members_discussgoods, null);
            EditText et_price = (EditText) childview.findViewById(R.id.edit_pinglun_goods);
            et_list.add(et_price);
            ImageView imageView = (ImageView) childview.findViewById(R.id.image_members_photo);
            final TextView textView = (TextView) childview.findViewById(R.id.text_members_discussname);
            TextView textView1 = (TextView) childview.findViewById(R.id.text_members_ordergoodsprice);
            // The amount is shown after a yen sign.
            textView1.setText("￥"+list.get(i).getAmount());
            textView.setText(list.get(i).getTitle());
            ImageLoaderUtil.getInstance().setImagebyurl(list.get(i).getPic(),imageView);
            linearLayout_add.addView(childview);
        }
    }
}
