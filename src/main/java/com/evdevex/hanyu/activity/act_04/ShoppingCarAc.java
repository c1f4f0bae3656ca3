/*
 * Shows the user's cart in a list and keeps a second list, selector_list, holding the items that
 * are ticked. The total shown is recomputed from that selection whenever the select-all box
 * changes or the adapter posts a Message to handler. onResume and pull-down refresh both reset
 * page, clear both lists and call showcart, whose callback appends the fetched items and stores
 * tax_point. The pay button passes the selection, the total text and tax_point to FillInOrderAc.
 * Quantity edits update the local item and are also sent to the server through changCarNum.
 */
package com.evdevex.hanyu.activity.act_04;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.ShoppingCarAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetShopCarList;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCarAc extends BaseActivity implements
        AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener {

    @AbIocView(id = R.id.lv_shopping_car)
    ListView lv;
    @AbIocView(id = R.id.tv_shopping_freight)
    TextView tv_freight;
    @AbIocView(id = R.id.tv_shopping_total)
    TextView tv_tatal;
    @AbIocView(id = R.id.cb_shop_all)
    CheckBox cb_all;
    @AbIocView(click = "click", id = R.id.btn_shoping_pay)
    Button btn_pay;

    private ShoppingCarAdapter adapter;
    private AbPullToRefreshView aprv_shopcar;
    /**
     * Items shown in the list. The adapter gets this same list object, so changing it and then
     * calling notifyDataSetChanged refreshes the view.
     */
    private List<GetShopCarList> list = new ArrayList<>();
    /**
     * The ticked entries, as the same object references held in list. changePrice sums only these,
     * and handler case 2 depends on the shared references to see the cleared flag.
     */
    private List<GetShopCarList> selector_list = new ArrayList<>();
    /**
     * Goes up by one on every successful showcart and is reset to 1 before each reload. Its only
     * other use is choosing the sender context in showcart.
     */
    private int page = 1;
    /**
     * Stays null until the first successful showcart, then holds the response's tax_point, which
     * is forwarded to FillInOrderAc.
     */
    private Double tax_point;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shopping_car);
        initTitleIcon("购物车", 1, 0);

        // 上拉刷新
        aprv_shopcar = (AbPullToRefreshView) findViewById(R.id.aprv_shopcar);
        aprv_shopcar.setOnFooterLoadListener(this);
        aprv_shopcar.setOnHeaderRefreshListener(this);


    // The first total has no currency prefix; every recomputed total is written as "￥" plus the
    // sum.
    tv_tatal.setText("0");
    // handler is a field initializer, so it already exists when onCreate runs. The adapter uses it
    // to post item events.
    adapter = new ShoppingCarAdapter(this, list,handler);
    lv.setAdapter(adapter);
    cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            for (int i = 0; i < list.size(); i++) {

                if (isChecked){
                    list.get(i).setIsSelect("1");
                }else {
                    list.get(i).setIsSelect("0");
                }
            }
            // Clearing first keeps a re-check from adding duplicates. Checking three items fills
            // the selection with all three; unchecking leaves it empty, so the total becomes
            // "￥0.0".
            selector_list.clear(); if (isChecked) selector_list.addAll(list);
            adapter.notifyDataSetChanged();
            tv_tatal.setText("￥"+String.valueOf(changePrice()));
        }
    });

}



    @Override
    protected void onResume() {
        super.onResume();
        selector_list.clear();
        page=1;
        list.clear();
        adapter.notifyDataSetChanged();
        showcart();
    }

    /**
     * 改变商品数量
     * @param index
     */
    private void changCarNum(int index, int num) {
        // Sends the identifiers of the item at index with the new count, plus uid and token. The
        // callback does nothing, so the local item already holds the new num before the request
        // goes out.
        HashMap<String, String> map = new HashMap<>();
        map.put("gid",list.get(index).getGid());
        map.put("pid",list.get(index).getPid());
        map.put("guid",list.get(index).getGuid());
        map.put("num",num+"");
        map.put("uid",getUserId()+"");
        map.put("token",getToken());
        HttpSender sender = new HttpSender("http://api.example/app/products/home/updateCart", "购物车数量改变", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
            }
        });
        sender.send();
    }

    /**
     *  改变价格
     */
    private Double changePrice(){
        // Multiplies each selected item's price by its num and adds them up. For example, price
        // "12.5" × num "2" plus price "3" × num "1" gives 28.0. A string that isn't a number
        // throws NumberFormatException.
        Double price=0.00;
        for (int i = 0; i < selector_list.size(); i++) {
            Double sPrice = Double.parseDouble(selector_list.get(i).getPrice());//价格
            Double sNum = Double.parseDouble(selector_list.get(i).getNum());//数量
            price=price+sPrice*sNum;
        }
       return price;
    }

    /**
     * Bound to btn_pay through the click attribute of its AbIocView annotation.
     */
    public void click(View v) {

        if (btn_pay == v) {
            if (selector_list.size() ==0) {
                toast("至少选择一项商品");

            } else {  Intent intent = new Intent(self, FillInOrderAc.class);
                intent.putExtra("list", (Serializable) selector_list);
                // Passes the total exactly as shown, with its "￥" prefix or the initial "0".
                intent.putExtra("price", tv_tatal.getText().toString());
                intent.putExtra("tax_point", tax_point);
                startActivity(intent);

            }

        }
    }

    private void showcart() {

        // Only uid and token are sent and page is not, so one request returns the whole cart.
        HashMap map = new HashMap();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("http://api.example/app/carts/showcart", "购物车商品", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {

                // Incremented before parsing, so any call after the first successful load passes a
                // null context.
                page++;
                HttpBaseList<GetShopCarList> finallist = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetShopCarList>>() {
                }.getType());
                // An empty or missing list only shows a toast; the items already shown stay as
                // they are.
                if (finallist.getList() != null && finallist.getList().size() > 0) {
                list.addAll(finallist.getList());
                } else {
                toast("没有数据了");
                }

                tax_point =(Double)gsonUtil.getInstance().getValue(data,"tax_point");
                adapter.notifyDataSetChanged();
               // Both indicators are finished so the spinner stops whichever gesture started the
               // load.
               aprv_shopcar.onFooterLoadFinish();
                aprv_shopcar.onHeaderRefreshFinish();

            }
        });
        sender.setContext(page == 1 ? this : null);
        sender.send(URL.get);
    }

    // 上拉加载
    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // Load-more only stops the footer spinner, since showcart already brings the whole cart.
        aprv_shopcar.onFooterLoadFinish();
    }

    // 下拉刷新
    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {

        // Refresh resets paging, both lists and the total before reloading, so nothing stays
        // selected from before.
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        selector_list.clear(); tv_tatal.setText("0");
        showcart();
    }

    /**
     * Adapter messages carry the item's index in list as arg1 and, for what 3 and 4, the new
     * quantity as arg2. what 0 deletes the item, 1 ticks it, 2 unticks it, and 3 and 4 change its
     * quantity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int index = msg.arg1;
            int arg2 = msg.arg2;
            switch (msg.what) {
                case 0:
                    // list.remove(index) returns the removed item, which is then taken out of the
                    // selection before the total is recomputed. This is the only case that calls
                    // notifyDataSetChanged.
                    selector_list.remove(list.remove(index)); tv_tatal.setText("￥"+changePrice());
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    list.get(index).setIsSelect("1");
                    selector_list.add(list.get(index));
                    //选取物品的总金额
                    tv_tatal.setText("￥"+String.valueOf(changePrice()));
                    break;
                case 2:
                    list.get(index).setIsSelect("0");
                    for (int i = 0; i <selector_list.size() ; i++) {
                        // Drops selection entries whose flag is "0"; the flag set just above is
                        // visible here because both lists share the objects.
                        if (selector_list.get(i).getIsSelect().equals("0")) {
                            selector_list.remove(i);
                        }
                    }
                    //选取物品的总金额
                    tv_tatal.setText("￥"+String.valueOf(changePrice()));
                    break;
                case 3:
                    // The local count is updated first, so the total reflects the new quantity at
                    // once, without waiting on the request.
                    list.get(index).setNum(msg.arg2 + "");
                    tv_tatal.setText("￥" + String.valueOf(changePrice()));
                    changCarNum(index, msg.arg2);
                    break;
                case 4:
                    list.get(index).setNum(msg.arg2+"");
                    tv_tatal.setText("￥"+String.valueOf(changePrice()));
                    changCarNum(index,msg.arg2);
                    break;
            }
        }
    };

}
