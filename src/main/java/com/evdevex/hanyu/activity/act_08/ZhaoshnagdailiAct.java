/*
 * Lists agent products from the server in pages, filtered by search keywords, a category id and a
 * sort order, with pull-to-refresh and load-more. Every filter change (search key, category tag,
 * sort control, header pull) resets page to 1, clears listdata, notifies the adapter and calls
 * getdata, which reads the current fields at request time. The first successful response also
 * carries the category list, which addview turns into tappable text tags; tapping a row opens
 * CommodityDetailsActivity for that product. On server or local errors the page counter is stepped
 * back, so a later footer pull asks for the same page again.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.adapter.AttractBussessAdatper;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getmerchantindex;
import com.evdevex.hanyu.enity.Getnameidentiy;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoshnagdailiAct extends BaseActivity implements View.OnClickListener, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    /**
     * Backing list shared with the adapter; it is cleared and appended in place, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<Getmerchantindex> listdata = new ArrayList<>();
    private EditText et_search;
    private LinearLayout ll_funciton, ll_price;
    private TextView textyongjin;
    private LinearLayout ll_address;
    private ListView listView;
    private AttractBussessAdatper adatper;
    private AbPullToRefreshView pullview;
    private int page = 1;
    /**
     * Category list filled from the first response that carries it; while it is non-empty, later
     * responses skip rebuilding the tags.
     */
    private List<Getnameidentiy> listtyps = new ArrayList<Getnameidentiy>();
    private LinearLayout linearadd;
    /**
     * type is the sort code sent as "order" ("1", "2" or "3" from the three sort controls); typeid
     * is the category id sent as "type", empty until a tag is tapped.
     */
    private String type = "1", typeid = "";
    private LinearLayout linear_zhaoshang_type;
    /**
     * True while the category panel is hidden; each tap on the category header flips this flag and
     * the panel's visibility together.
     */
    private boolean isclick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_dailiact);
        initTitleIcon("代理产品列表", 1, 0);
        initTitleText("", "");
        init();
        getdata();
    }

    private void init() {
        linearadd = (LinearLayout) findViewById(R.id.ll_catefenlei);
        linear_zhaoshang_type = (LinearLayout) findViewById(R.id.linear_zhaoshang_type);
        pullview = (AbPullToRefreshView) findViewById(R.id.pullview_zhaoshangdaili_act);
        pullview.setOnFooterLoadListener(this);
        pullview.setOnHeaderRefreshListener(this);
        et_search = (EditText) findViewById(R.id.et_product_serach);
        ll_funciton = (LinearLayout) findViewById(R.id.ll_product_funciton1);
        ll_price = (LinearLayout) findViewById(R.id.ll_product_price);
        textyongjin = (TextView) findViewById(R.id.tv_product_money);
        listView = (ListView) findViewById(R.id.lv_product);
        adatper = new AttractBussessAdatper(this, listdata);
        listView.setAdapter(adatper);
        ll_funciton.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        textyongjin.setOnClickListener(this);
        //设置搜索框的键盘搜索监听事件
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of the search or enter key starts a search, so one press triggers a
                // single request. Returning false lets the EditText still handle the key.
                if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 收起系统键盘
                    InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keywords are read from the search field inside getdata, so this reset
                    // and fetch pick up the text just entered.
                    page = 1;
                    listdata.clear();
                    adatper.notifyDataSetChanged();
                    getdata();
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent t = new Intent(ZhaoshnagdailiAct.this, CommodityDetailsActivity.class);
                // position indexes listdata directly, which matches because the adapter was built
                // on the same list.
                t.putExtra("gid", listdata.get(position).getId());
                t.putExtra("did", "");
                t.putExtra("type", "zsdl");//标记从招商代理列表进入商品详情
                startActivity(t);
            }
        });
        findViewById(R.id.text_fenlei_zhaoshang).setOnClickListener(this);
    }


    /**
     * Adds one TextView per category to linearadd in list order, so on the first build child i of
     * linearadd belongs to entry i of the list.
     */
    private void addview(List<Getnameidentiy> getStoresCateList) {
        for (int i = 0; i < getStoresCateList.size(); i++) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 4, 8, 4);//4个参数按顺序分别是左上右下

            tv.setLayoutParams(params);
            tv.setText(getStoresCateList.get(i).getName());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(8, 4, 8, 4);
            // The index is copied into a final local so the click listener can look up the
            // category this tag belongs to.
            final int categoryIndex = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every tag: the tapped one gets the selected color, and its category id
                    // becomes typeid before a reload from page 1, while every other tag gets the
                    // normal color. For example, with three tags, tapping the second recolors the
                    // first and third and loads the second category.
                    for (int childIndex = 0; childIndex < linearadd.getChildCount(); childIndex++) {
                        final TextView tv_s = (TextView) linearadd.getChildAt(childIndex);
                        if (tv_s == (TextView) v) {
                            typeid = getStoresCateList.get(categoryIndex).getId();
                            tv.setTextColor(getResources().getColor(R.color.ask_buy_text_true));
                            page = 1;
                            listdata.clear();
                            adatper.notifyDataSetChanged();
                            getdata();
                        } else {
                            tv_s.setTextColor(getResources().getColor(R.color.font_black));
                        }
                    }
                }
            });
            linearadd.addView(tv);
        }
    }


    @Override
    public void onClick(View v) {
        // The three sort controls set the order code, clear the list and reload from page 1.
        switch (v.getId()) {
            case R.id.ll_product_funciton1:
                type = "1";
                page = 1;
                listdata.clear();
                adatper.notifyDataSetChanged();
                getdata();
                break;

            case R.id.ll_product_price:
                type = "2";
                page = 1;
                listdata.clear();
                adatper.notifyDataSetChanged();
                getdata();
                break;

            case R.id.tv_product_money:
                type = "3";
                page = 1;
                listdata.clear();
                adatper.notifyDataSetChanged();
                getdata();
                break;
            case R.id.text_fenlei_zhaoshang:
                if (!isclick) {
                    linear_zhaoshang_type.setVisibility(View.GONE);
                    isclick = true;
                } else {
                    linear_zhaoshang_type.setVisibility(View.VISIBLE);
                    isclick = false;

                }
                break;
        }

    }

    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page);
        map.put("type", typeid);
        map.put("order", type);
        // Keywords come from the search box at send time; an empty box sends an empty string.
        map.put("keywords", et_search.getText().toString());
        HttpSender sender = new HttpSender("https://api.example/app/business/agent/index", "我的代理招商列表", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // Passes the pull view to the base listener's handler before the body is parsed.
                super.doSuccess(pullview);
                // Categories are read with org.json and JSONHelper rather than Gson; a missing
                // "types" key throws a JSONException, which is logged and leaves the tags empty,
                // so the next response tries again.
                if (listtyps == null || listtyps.size() == 0) {
                    JSONObject jsontext;
                    try {
                        jsontext = new JSONObject(data);
                        String strdata = jsontext.getString("types");
                        List<Getnameidentiy> listtypes = (List<Getnameidentiy>) JSONHelper.parseCollection(strdata, List.class, Getnameidentiy.class);
                        listtyps.addAll(listtypes);
                        addview(listtyps);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The total page count is read from the "page" key as a string. If the key is
                // absent, nothing more is done.
                String pages = null;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    pages = jsonObject.getString("page");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // Integer.valueOf parses the page count string; for example "2" lets pages 1 and 2
                // append, while page 3 shows the toast and appends nothing.
                if (page <= Integer.valueOf(pages)) {
                    HttpBaseList<Getmerchantindex> list = gsonUtil.getInstance().json2List(data,
                            new TypeToken<HttpBaseList<Getmerchantindex>>() {
                            }.getType());
                    listdata.addAll(list.getList());
                } else {
                    toast("没有更多数据");
                }
                // Notifies in both branches, so the list view always reflects listdata after a
                // response.
                adatper.notifyDataSetChanged();

            }

            @Override
            public void serveError(String info, String name) {
                // Stepping back undoes the increment from onFooterLoad, so a failed load of page 3
                // leaves page at 2; page 1 is never lowered. Both spinners are stopped so the pull
                // view can be used again.
                if (page > 1) page--;
                pullview.onFooterLoadFinish();
                pullview.onHeaderRefreshFinish();
            }

            @Override
            public void localError(String info, String name) {
                if (page > 1) page--;
                pullview.onFooterLoadFinish();
                pullview.onHeaderRefreshFinish();
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }


    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // Raised before the request, so getdata sends the new value.
        page++;
        getdata();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Same reset as the filter controls; the search text, category and sort order are kept.
        page = 1;
        listdata.clear();
        adatper.notifyDataSetChanged();
        getdata();

    }
}
