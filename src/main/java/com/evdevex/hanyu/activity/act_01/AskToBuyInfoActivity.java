/*
 * Shows a paged list of buy requests from the server, filtered by a search keyword and by a
 * category picked from a horizontal strip of labels. onCreate loads the categories once and wires
 * the add button, the strip toggle and the search box. onResume, search, category taps and the
 * pull-to-refresh callbacks all reload rows through buyinfo. The callbacks share page, curCid,
 * buylist and adapter. A page-1 response replaces the rows and later pages append, while a failed
 * request steps page back so the next footer load asks for the same page again.
 */
package com.evdevex.hanyu.activity.act_01;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.AskBuyInfoListAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.geturl;
import com.evdevex.hanyu.enity.type;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 求购信息
 */
public class AskToBuyInfoActivity extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {


    @AbIocView(id = R.id.et_ask_buy_serach)
    EditText et_search;

    @AbIocView(id = R.id.ll_task_buy_classify)
    LinearLayout ll_type;

    @AbIocView(id = R.id.tv_ask_buy_type, click = "onClick")
    TextView tv_type;

    @AbIocView(id = R.id.hsv_task_buy_classify)
    HorizontalScrollView hsv_type;

    @AbIocView(id = R.id.lv_ask_buy)
    ListView lv;

    /**
     * 1-based page sent to the server. Footer loads increment it, and refresh, search, category
     * taps and onResume reset it to 1. Error callbacks decrement it while it is above 1.
     */
    private int page = 1;

    /**
     * Taken from the "oppid" intent extra and sent with every list request. It is null when the
     * extra is absent.
     */
    private String oppid;
    /**
     * Replaced by a new adapter on every non-empty response and null until the first one, which is
     * why the other callers check for null.
     */
    private AskBuyInfoListAdapter adapter;
    /**
     * Replaced wholesale by the category response. Each category label stores its index into this
     * list as its tag.
     */
    private List<type> typelist = new ArrayList<type>();
    private AbPullToRefreshView abrfv_list;
    /**
     * True while the category strip is hidden, meaning the next tap on tv_type shows it.
     */
    private boolean state = true;
    /**
     * Rows shown by the adapter. Page-1 responses clear it and every non-empty response appends to
     * it.
     */
    private List<geturl> buylist = new ArrayList<geturl>();
    /**
     * Category id of the most recent request. onFooterLoad reuses it so paging stays inside the
     * selected category.
     */
    private String curCid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_buy_info);
        initTitleIcon("求购信息", 1, R.mipmap.icon_bj3x);
        initTitleText("", "");
        try {
            // getStringExtra yields null rather than throwing when the extra is missing, so oppid
            // may be null here.
            oppid = getIntent().getStringExtra("oppid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 分页刷新View
        abrfv_list = (AbPullToRefreshView) findViewById(R.id.abrfv_list);
        abrfv_list.setOnFooterLoadListener(this);
        abrfv_list.setOnHeaderRefreshListener(this);

        // Categories are requested once per creation, and each successful response appends its
        // labels to ll_type.
        askbuycate();
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent t = new Intent(AskToBuyInfoActivity.this, SendAskToBuAc.class);
                t.putExtra("type", "send");
                t.putExtra("bid", "");
                startActivity(t);
            }
        });
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state) {
                    hsv_type.setVisibility(View.VISIBLE);
                    state = false;
                } else {
                    hsv_type.setVisibility(View.GONE);
                    state = true;
                }
            }
        });
        // Runs for any editor action. It empties the visible list, restarts at page 1 with the
        // typed keyword and an empty category.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                buylist.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                page = 1;
                buyinfo(et_search.getText().toString(), "");
                return false;
            }
        });
    }


    @Override
    protected void onResume() {
        // Also runs right after onCreate, so this call, not onCreate, makes the first list
        // request. It keeps the keyword but clears the category.
        page = 1;
        buyinfo(et_search.getText().toString(), "");
        super.onResume();
    }

    /**
     * Toggles the strip by its current visibility. It then requests rows with an empty keyword and
     * the clicked view's resource id, as a decimal string, as the category; page is left as it
     * was.
     */
    public void onClick(View v) {
        hsv_type.setVisibility(hsv_type.isShown() ? View.GONE : View.VISIBLE);
        buyinfo("", "" + v.getId());
    }

    private void buyinfo(String key, String cid) {
        // Recorded before sending, so a footer load issued while this request is pending already
        // uses the new category.
        curCid = cid;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("oppid", oppid);
        map.put("cid", cid);
        map.put("key", key);
        map.put("page", page);
        // Page size is fixed at 20 rows.
        map.put("pagesize", 20);
        HttpSender sender = new HttpSender("http://api.example/app/askbuy/buy", "求购信息", map,
                new MyOnHttpResListener() {
                    @Override
                    public void doSuccess(String data, String name, String info, int status) {
                        HttpBaseList<geturl> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<geturl>>() {
                        }.getType());
                        // Clearing only on page 1 makes a refresh replace the rows while footer
                        // loads append to them.
                        if (page == 1) {
                            buylist.clear();
                        }
                        if (list.getList().size() != 0) {
                            buylist.addAll(list.getList());
                            // A new adapter is built over the same buylist on every non-empty
                            // page, then both refresh indicators are stopped.
                            adapter = new AskBuyInfoListAdapter(AskToBuyInfoActivity.this, buylist, AndroidUtil.getScreenSize(AskToBuyInfoActivity.this, 1));
                            lv.setAdapter(adapter);
                            abrfv_list.onFooterLoadFinish();
                            abrfv_list.onHeaderRefreshFinish();
                            adapter.notifyDataSetChanged();
                        } else {
                            // On an empty page the rows stay as they were (already cleared if page
                            // is 1), and only the indicators are stopped.
                            abrfv_list.onFooterLoadFinish();
                            abrfv_list.onHeaderRefreshFinish();
                            // 首次加载无数据时适配器尚未创建
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void serveError(String info, String name) {
                        // For example, a footer load raises page from 2 to 3; if it fails, page
                        // goes back to 2, so the next footer load asks for 3 again.
                        if (page > 1) page--;
                        abrfv_list.onFooterLoadFinish();
                        abrfv_list.onHeaderRefreshFinish();
                    }

                    @Override
                    public void localError(String info, String name) {
                        if (page > 1) page--;
                        abrfv_list.onFooterLoadFinish();
                        abrfv_list.onHeaderRefreshFinish();
                    }
                }
        );
        sender.setContext(AskToBuyInfoActivity.this);
        sender.send(URL.get);
    }

    /**
     * Builds one tappable TextView per category. Tapping a label highlights it and reloads page 1
     * filtered by that category's id.
     */
    private void askbuycate() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("http://api.example/app/askbuy/getcate", "求购信息分类", map,
                new MyOnHttpResListener() {
                    @Override
                    public void doSuccess(String data, String name, String info, int status) {
                        HttpBaseList<type> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<type>>() {
                        }.getType());
                        typelist = list.getList();
                        for (int i = 0; i < typelist.size(); i++) {
                            View view =
                                    LayoutInflater.from(AskToBuyInfoActivity.this).inflate(android.R.layout.browser_link_context_header, null);
                            // The cast relies on the inflated platform layout having a TextView as
                            // its root.
                            TextView tv_name = (TextView) view;
                            tv_name.setTextColor(getResources().getColor(R.color.ask_buy_text_false));
                            tv_name.setTextSize(16);
                            tv_name.setText(typelist.get(i).getName());
                            // The tag is this label's position in typelist, which the click
                            // listener uses to find the category id.
                            tv_name.setTag(i);
                            tv_name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // All labels are set back to the unselected colour first, so
                                    // only the tapped label ends up highlighted.
                                    for (int i = 0; i < ll_type.getChildCount(); i++) {
                                        TextView tv = (TextView) ll_type.getChildAt(i);
                                        tv.setTextColor(getResources().getColor(R.color.ask_buy_text_false));
                                    }
                                    ((TextView) v).setTextColor(getResources().getColor(R.color.ask_buy_text_true));
                                    page = 1;
                                    // The keyword is passed as null here, so the request map
                                    // carries null for "key" instead of the search text.
                                    buyinfo(null, typelist.get((Integer) v.getTag()).getId());
                                }
                            });
                            // Earlier children are never removed, so a repeated successful
                            // response adds a second set of labels.
                            ll_type.addView(view);
                        }
                    }
                }
                );
        sender.setContext(AskToBuyInfoActivity.this);
        sender.send(URL.get);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // Asks for the next page with the current keyword and the last category used.
        page++;
        buyinfo(et_search.getText().toString(), curCid);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Reloads from page 1 with the current keyword but with the category cleared.
        page = 1;
        buyinfo(et_search.getText().toString(), "");
    }
}
