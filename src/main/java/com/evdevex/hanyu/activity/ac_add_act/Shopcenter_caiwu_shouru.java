/*
 * Lists the merchant's income records page by page, filtered by the values in the form fields.
 * incomeLog puts every filter field plus the current page into a GET request. Its reply handler
 * shows the withdrawable amount, appends the returned rows to srjllist and advances page. A
 * pull-up load calls incomeLog unchanged for the next page, while pull-down refresh and the search
 * button first clear srjllist and reset page to 1. The date and type fields are filled from
 * drop-down popups.
 */
package com.evdevex.hanyu.activity.ac_add_act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.Shopcentershourujiluadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.Popuntilsehelp;
import com.evdevex.hanyu.enity.GetSrjl;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收入记录
 */
public class Shopcenter_caiwu_shouru extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener, View.OnClickListener {

    private EditText inputdate;
    private EditText inputtype;
    private EditText inputminmoney;
    private EditText inputmaxmoney;
    private EditText inputgoodsorder;
    private Button btn_search;
    private ListView listView;
    private Button btn_money;
    private TextView textmoney;
    private Popuntilsehelp popuntilsehelp;
    private AbPullToRefreshView ptrfv_txjl;
    private Shopcentershourujiluadapter shopcentershourujiluadapter;
    /**
     * This class only clears and appends to this list and never replaces it, so the adapter built
     * from it keeps showing the current rows after each notify.
     */
    private List<GetSrjl> srjllist = new ArrayList<>();
    /**
     * Next page to request, counted from 1. It advances only after a reply that carries rows.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_shopcenter_caiwuguanli);


        initTitleIcon("收入记录", 1, 0);
        initTitleText("", "");

        init();
        incomeLog();
    }

    private void init() {
        textmoney = (TextView) findViewById(R.id.tv_assess);
        inputdate = (EditText) findViewById(R.id.edit_jiaoyi_date);
        inputtype = (EditText) findViewById(R.id.edit_shouru_type);
        inputminmoney = (EditText) findViewById(R.id.edit_min_money);
        inputmaxmoney = (EditText) findViewById(R.id.edit_max_money);
        inputgoodsorder = (EditText) findViewById(R.id.edit_goods_order);
        listView = (ListView) findViewById(R.id.listview_caiwu_shouru);
        ptrfv_txjl = (AbPullToRefreshView) findViewById(R.id.ptrfv_txjl);
        ptrfv_txjl.setOnFooterLoadListener(this);
        ptrfv_txjl.setOnHeaderRefreshListener(this);

        inputdate.setOnClickListener(this);
        inputtype.setOnClickListener(this);
        findViewById(R.id.btn_order_search).setOnClickListener(this);
    }

    /**
     * 收入记录
     */
    private void incomeLog() {
        // Filter values are sent as the raw field text, so an empty field goes out as an empty
        // string. page is sent together with a fixed page size of 20.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("time_yes", inputdate.getText().toString());
        map.put("income_type", inputtype.getText().toString());
        map.put("order_yes", inputgoodsorder.getText().toString());
        map.put("min", inputminmoney.getText().toString());
        map.put("mout", inputmaxmoney.getText().toString());
        map.put("page", page);
        map.put("pageSize", 20);
        HttpSender sender = new HttpSender("https://app-host.example/app/business/finance/incomeLog", "收入记录", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String desc, String info, int status) {
                super.doSuccess(ptrfv_txjl);
                // The "can" value is cast straight to String. Appending "" turns a missing value
                // into the text "null" rather than throwing.
                String strmoney = (String) gsonUtil.getInstance().getValue(data, "can");
                textmoney.setText(strmoney + "");
                // The end of data is recognised only by this exact info text. In that case the
                // footer loading is stopped, the text is shown and the list is left unchanged.
                if (info.equals("没有更多的数据！")) {
                    ptrfv_txjl.onFooterLoadFinish();
                    toast(info);
                    if (shopcentershourujiluadapter != null) {
                        shopcentershourujiluadapter.notifyDataSetChanged();
                    }
                } else {
                    HttpBaseList<GetSrjl> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetSrjl>>() {
                    }.getType());
                    if (list == null || list.getList() == null || list.getList().size() == 0) {
                        // For an empty page, the toast says "暂无数据" while page is still 1 (nothing
                        // loaded yet) and "已无更多数据" otherwise. page is not advanced, so the next
                        // pull-up asks for the same page again.
                        toast(page == 1 ? "暂无数据" : "已无更多数据");
                    } else {
                        // Example: after the first reply with rows, page goes from 1 to 2 and the
                        // rows are appended, so the next footer load requests page 2.
                        page += 1;
                        srjllist.addAll(list.getList());
                    }
                    // The adapter is created once and keeps a reference to srjllist. Later replies
                    // only append to that same list and notify it.
                    if (shopcentershourujiluadapter == null) {
                        shopcentershourujiluadapter = new Shopcentershourujiluadapter(Shopcenter_caiwu_shouru.this, srjllist);
                        listView.setAdapter(shopcentershourujiluadapter);
                    } else {
                        shopcentershourujiluadapter.notifyDataSetChanged();
                    }
                }
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // Pull-up keeps the current page, filters and rows, so the reply's rows are added after
        // the ones already shown.
        incomeLog();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // The list is emptied and page reset before the request, so the reply starts a fresh list.
        // The adapter is only notified when that reply arrives.
        srjllist.clear();
        page = 1;
        incomeLog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_jiaoyi_date: //交易日期
                // The options are the strings "7" and "30". The picked string is written into the
                // date field as is, and incomeLog then sends it as time_yes.
                final List<String> listdata = new ArrayList<String>();
                listdata.add("7");
                listdata.add("30");
                popuntilsehelp = new Popuntilsehelp(Shopcenter_caiwu_shouru.this, inputdate.getWidth());
                popuntilsehelp.changeData(listdata);
                popuntilsehelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        inputdate.setText(listdata.get(position));
                    }
                });
                popuntilsehelp.showAsDropDown(inputdate);

                break;
            case R.id.edit_shouru_type: //选择收入类型
                final List<String> listtype = new ArrayList<>();
                listtype.add("产品收入");
                listtype.add("佣金收入");
                // A new popup sized to the field's width is built on every tap and replaces the
                // one held in popuntilsehelp.
                popuntilsehelp = new Popuntilsehelp(Shopcenter_caiwu_shouru.this, inputtype.getWidth());
                popuntilsehelp.changeData(listtype);
                popuntilsehelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        inputtype.setText(listtype.get(position));
                    }
                });
                popuntilsehelp.showAsDropDown(inputtype);
                break;
            case R.id.btn_order_search: //查询
                // Same reset as pull-down refresh, so a search always starts again from page 1
                // with the current filter values.
                srjllist.clear();
                page = 1;
                incomeLog();
                break;
            default:
                break;
        }
    }
}
