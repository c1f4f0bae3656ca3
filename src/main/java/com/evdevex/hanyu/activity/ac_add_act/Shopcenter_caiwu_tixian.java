/*
 * Lists the merchant's withdrawal records page by page, filtered by values from the form.
 * withdrawalsLog builds a GET request from the filter fields and the current page. Its reply
 * handler shows the withdrawable amount, appends the returned rows to tzjlslist and advances page.
 * A pull-up load calls it unchanged for the next page, while pull-down refresh and the search
 * button reset page to 1 and clear the list first. The account, status and application-time fields
 * are filled from drop-down popups.
 */
package com.evdevex.hanyu.activity.ac_add_act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.Shopcentercaiwushouruadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.Popuntilsehelp;
import com.evdevex.hanyu.enity.GetTzjl;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 提现记录
 */
public class Shopcenter_caiwu_tixian extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener, View.OnClickListener {

    private EditText inputdate;
    private EditText inputtype;
    private EditText inputminmoney;
    private EditText inputmaxmoney;
    private EditText inputgoodsorder;
    private ListView listView;
    private TextView textmoney;
    private AbPullToRefreshView abtrv_tixian;
    private Popuntilsehelp popuntilsehelp;
    /**
     * The adapter is given this same list object once. This class only clears or appends to it, so
     * notifyDataSetChanged shows its current contents.
     */
    private List<GetTzjl> tzjlslist = new ArrayList<>();
    private Shopcentercaiwushouruadapter shopcentercaiwushouruadapter;
    /**
     * page starts at 1 and is reset by refresh and search.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_shopcenter_caiwutixian);

        initTitleIcon("提现记录", 1, 0);
        initTitleText("", "");

        init();
        withdrawalsLog();
    }

    private void init() {
        textmoney = (TextView) findViewById(R.id.tv_assess_tixian);
        inputdate = (EditText) findViewById(R.id.edit_jiaoyi_date_tixian);
        inputtype = (EditText) findViewById(R.id.edit_shouru_type_tixian);
        inputminmoney = (EditText) findViewById(R.id.edit_min_money_tixian);
        inputmaxmoney = (EditText) findViewById(R.id.edit_max_money_tixian);
        inputgoodsorder = (EditText) findViewById(R.id.edit_goods_order_tixian);
        listView = (ListView) findViewById(R.id.listview_caiwu_shouru_tixian);
        abtrv_tixian = (AbPullToRefreshView) findViewById(R.id.ptrfv_txjl_tixian);
        abtrv_tixian.setOnFooterLoadListener(this);
        abtrv_tixian.setOnHeaderRefreshListener(this);

        inputdate.setOnClickListener(this);
        inputtype.setOnClickListener(this);
        inputgoodsorder.setOnClickListener(this);
        findViewById(R.id.btn_order_search_tixian).setOnClickListener(this);
    }

    /**
     * Must run after init, because it reads the EditText fields. Each call requests whatever page
     * currently holds, with a page size of 20; empty fields are sent as empty strings.
     */
    private void withdrawalsLog() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page);
        map.put("pageSize", 20);
        // The account picker's text is sent as order_yes and the application-time picker's text as
        // time_yes. The status picker's text goes out as order_type further down.
        map.put("order_yes", inputdate.getText().toString());
        map.put("time_yes", inputgoodsorder.getText().toString());
        map.put("min", inputminmoney.getText().toString());
        map.put("mout", inputmaxmoney.getText().toString());
        map.put("order_type", inputtype.getText().toString());
        HttpSender sender = new HttpSender("https://app-host.example/app/business/finance/withdrawalsLog", "提现记录", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String desc, String info, int status) {
                super.doSuccess(abtrv_tixian);
                // The "can" value is cast straight to String. Appending "" shows a missing value
                // as the text "null" rather than throwing.
                String strmoney = (String) gsonUtil.getInstance().getValue(data, "can");
                textmoney.setText(strmoney + "");
                // A reply with this exact info text marks the end of data. The footer loading is
                // stopped, the text is shown and the list is left as it is.
                if (info.equals("没有更多的数据！")) {
                    abtrv_tixian.onFooterLoadFinish();
                    toast(info);
                    if (shopcentercaiwushouruadapter != null) {
                        shopcentercaiwushouruadapter.notifyDataSetChanged();
                    }
                } else {
                    // The reply's "pages" value is cast to Double, so the helper must return that
                    // number as a Double. It, rather than the local page counter, chooses the
                    // empty-page message below.
                    Double pages = (Double) gsonUtil.getInstance().getValue(data, "pages");
                    HttpBaseList<GetTzjl> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetTzjl>>() {
                    }.getType());
                    if (list == null || list.getList() == null || list.getList().size() == 0) {
                        // When pages equals 1, the toast says there is no data at all; otherwise
                        // it says there is no more. page is not advanced, so a later pull-up asks
                        // for the same page again.
                        toast(pages == 1 ? "暂无数据" : "已无更多数据");
                    } else {
                        // Example: a reply with rows while page is 3 moves page to 4 and appends
                        // those rows after the ones already shown.
                        page += 1;
                        tzjlslist.addAll(list.getList());
                    }
                    // The adapter is built once and keeps a reference to tzjlslist. Later replies
                    // only append to that list and notify it.
                    if (shopcentercaiwushouruadapter == null) {
                        shopcentercaiwushouruadapter = new Shopcentercaiwushouruadapter(Shopcenter_caiwu_tixian.this, tzjlslist);
                        listView.setAdapter(shopcentercaiwushouruadapter);
                    } else {
                        shopcentercaiwushouruadapter.notifyDataSetChanged();
                    }
                }
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // Pull-up keeps the list and filters and requests the page held in page.
        withdrawalsLog();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // page is reset and the list cleared before the request, so its rows start a fresh list.
        // The adapter only learns of the change when the reply arrives and notifies it.
        page = 1;
        tzjlslist.clear();
        withdrawalsLog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_jiaoyi_date_tixian: //提现账户
                // A new popup sized to the field's width is built on each tap. The picked array
                // entry is written as text into the account field.
                final String[] zhanghu = {"支付宝", "公司账户", "个人账户"};
                popuntilsehelp = new Popuntilsehelp(Shopcenter_caiwu_tixian.this, inputdate.getWidth());
                popuntilsehelp.changeData(Arrays.asList(zhanghu));
                popuntilsehelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        inputdate.setText(zhanghu[position]);
                    }
                });
                popuntilsehelp.showAsDropDown(inputdate);
                break;
            case R.id.edit_shouru_type_tixian: //状态
                // The status options are written into the field as plain text and sent as
                // order_type with the next request.
                final String[] type = {"成功", "失败"};
                popuntilsehelp = new Popuntilsehelp(Shopcenter_caiwu_tixian.this, inputtype.getWidth());
                popuntilsehelp.changeData(Arrays.asList(type));
                popuntilsehelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        inputtype.setText(type[position]);
                    }
                });
                popuntilsehelp.showAsDropDown(inputtype);
                break;
            case R.id.edit_goods_order_tixian: //申请时间
                // "7" and "30" are written as plain text into the application-time field and sent
                // as time_yes with the next request.
                final String[] time = {"7", "30"};
                popuntilsehelp = new Popuntilsehelp(Shopcenter_caiwu_tixian.this, inputgoodsorder.getWidth());
                popuntilsehelp.changeData(Arrays.asList(time));
                popuntilsehelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        inputgoodsorder.setText(time[position]);
                    }
                });
                popuntilsehelp.showAsDropDown(inputgoodsorder);
                break;
            case R.id.btn_order_search_tixian:
                // Search applies the current filters from page 1 by the same reset as pull-down
                // refresh.
                page = 1;
                tzjlslist.clear();
                withdrawalsLog();
                break;
            default:
                break;
        }
    }
}
