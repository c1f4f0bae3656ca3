/*
 * Shows a searchable, sortable list of stores that can be filtered by category, pages in from the
 * server and opens a detail screen for each row. onCreate reads an optional category id and search
 * text from the launching intent and builds the views. It then fires separate requests for the
 * category tags, the first page of stores and the member record. Every list request is built from
 * the shared fields page, keywords, order and cid, and its results are appended to storelist,
 * which the adapter displays directly. Any action that changes a filter resets page to 1 and
 * clears storelist before requesting again; pull-down reloads page 1 and pull-up asks for the next
 * page.
 */
package com.evdevex.hanyu.activity.act_02;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.Goshop;
import com.evdevex.hanyu.adapter.MerchantIndexAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetComstores;
import com.evdevex.hanyu.enity.GetStoresCate;
import com.evdevex.hanyu.enity.Membersentity;
import com.evdevex.hanyu.enity.SetStorelist;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class: MerchantListActivity
 * Description: 商户列表
 */
public class MerchantListActivity extends BaseActivity implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    /**
     * Bound through the AbIocView annotation rather than findViewById, so init uses it without
     * looking it up.
     */
    @AbIocView(id = R.id.mListView)
    private ListView mListView;

    private MerchantIndexAdapter merchantIndexAdapter;
    /**
     * Backing list shared with the adapter. It is only ever cleared or appended to in place, each
     * time followed by notifyDataSetChanged, so the adapter keeps pointing at the same instance.
     * Row clicks index into it by position.
     */
    private List<GetComstores> storelist = new ArrayList<>();

    private String keywords; // 查询关键字
    private String cid;
    /**
     * Set only by getdata from the member record, to "1" or "0", and forwarded to Goshop; it stays
     * null until that response arrives.
     */
    private String type;//店铺创建按钮显示判断
    /**
     * Sort code copied into every list request; onCreate starts it at "ca" and the four sort
     * headers switch it between paired values.
     */
    private String order;
    private LinearLayout ll_cate, ll_xy, ll_dj, ll_gz, ll_jl;
    private TextView selectCity;
    private Membersentity membersentity;
    /**
     * One toggle per sort header, all false at start, so the first tap on a header sends its
     * second variant ("ca", "la", "ta" or "da") and later taps alternate.
     */
    boolean state1, state2, state3, state4;
    private ImageView iv_xy_up, iv_dj_down, iv_xy_down, iv_dj_up, iv_gz_down, iv_gz_up, iv_jl_up, iv_jl_down;
    /**
     * Category tag currently highlighted, or null when none is picked; the tag click handler
     * compares against it to decide between selecting and deselecting.
     */
    private TextView selectedTag;
    private int count = 0;
    private EditText et_place_serach;
    private AbPullToRefreshView pullview;
    /**
     * Page number sent to the server, starting at 1; reset to 1 whenever the list is rebuilt and
     * raised by onFooterLoad.
     */
    private int page = 1;

    /**
     * The click attribute names openFenLei, so taps on this view are routed to that method by name
     * and renaming it breaks the binding.
     */
    @AbIocView(click = "openFenLei", id = R.id.fenlei)
    private TextView fenlei;
    @AbIocView(id = R.id.defult_title)
    private LinearLayout defult_title;
    @AbIocView(id = R.id.new_title)
    private LinearLayout new_title;

    /**
     * False while defult_title is shown, true while new_title is shown.
     */
    private boolean isOpenFenLei;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_merchant_list);
        initTitleText("", "");
        initTitleIcon("商家", 1, R.mipmap.icon_bj3x);
        // Either extra may be absent, in which case cid or keywords stays null when the first
        // request is built.
        try {
            cid = getIntent().getStringExtra("cid");
            keywords = getIntent().getStringExtra("search");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init must run before getcate and getlist, because their response handlers use ll_cate
        // and merchantIndexAdapter, which init creates.
        init();
        getcate();
        // Must be assigned before getlist, which copies order into the request.
        order = "ca";
        getlist();
        getdata();
    }

    private void init() {
        et_place_serach = (EditText) findViewById(R.id.et_place_serach);
        // Prefills the search box so a search carried in from the previous screen stays visible
        // and editable.
        if (keywords != null) {
            et_place_serach.setText(keywords);
        }
        pullview = (AbPullToRefreshView) findViewById(R.id.pullview_shoper_listtype);
        pullview.setOnFooterLoadListener(MerchantListActivity.this);
        pullview.setOnHeaderRefreshListener(MerchantListActivity.this);
        ll_cate = (LinearLayout) findViewById(R.id.ll_cate);
        ll_xy = (LinearLayout) findViewById(R.id.ll_xy);
        ll_dj = (LinearLayout) findViewById(R.id.ll_dj);
        ll_gz = (LinearLayout) findViewById(R.id.ll_gz);
        ll_jl = (LinearLayout) findViewById(R.id.ll_jl);
        iv_xy_up = (ImageView) findViewById(R.id.iv_xy_up);
        iv_xy_down = (ImageView) findViewById(R.id.iv_xy_down);
        iv_dj_up = (ImageView) findViewById(R.id.iv_dj_up);
        iv_dj_down = (ImageView) findViewById(R.id.iv_dj_down);
        iv_gz_down = (ImageView) findViewById(R.id.iv_gz_down);
        iv_gz_up = (ImageView) findViewById(R.id.iv_gz_up);
        iv_jl_up = (ImageView) findViewById(R.id.iv_jl_up);
        iv_jl_down = (ImageView) findViewById(R.id.iv_jl_down);


        ll_xy.setOnClickListener(this);
        ll_dj.setOnClickListener(this);
        ll_gz.setOnClickListener(this);
        ll_jl.setOnClickListener(this);
        // On the keyboard's search action, the current text becomes the new keyword and the list
        // restarts from page 1. Returning false leaves the action unconsumed.
        et_place_serach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    storelist.clear();
                    merchantIndexAdapter.notifyDataSetChanged();
                    page = 1;
                    keywords = et_place_serach.getText().toString();
                    getlist();
                }

                return false;
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until getdata has filled membersentity, so a tap before that
                // response does nothing.
                if (membersentity == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("pay_state", membersentity.getPay_state());
                intentAct(Goshop.class, intent);
            }
        });

        // The adapter holds storelist itself, which is why every other method mutates that list
        // instead of assigning a new one.
        merchantIndexAdapter = new MerchantIndexAdapter(MerchantListActivity.this, storelist);
        mListView.setAdapter(merchantIndexAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent t = new Intent(MerchantListActivity.this, MerchantDetailsActivity.class);
                // Passes the tapped store's id as "mid" to the detail screen.
                t.putExtra("mid", storelist.get(position).getId());
                startActivity(t);
            }
        });
    }

    /**
     * 是否已经完善
     */
    private void getdata() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("http://api.merchant.example/app/usercenter/home/index", "是否已经完善", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // utype "1" takes type from is_fill ("1" gives "1", "0" gives "0"), and utype "2"
                // always gives "1". Any other value leaves type as it was, null on first load.
                membersentity = gsonUtil.getInstance().json2Bean(data, Membersentity.class);
                if (membersentity.getUtype().equals("1")) {
                    if (membersentity.getIs_fill().equals("1")) {//已经完善基本信息
                        type = "1";
                    } else if (membersentity.getIs_fill().equals("0")) {//未完善基本信息
                        type = "0";
                    }
                } else if (membersentity.getUtype().equals("2")) {//用户已为商家
                    type = "1";
                }
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

    //添加类似标签布局方法
    private void addview(final List<GetStoresCate> getStoresCateList) {
        // Builds one clickable TextView per category and appends it to ll_cate in list order. It
        // is called from getcate's response, so each call adds to any tags already present.
        for (int i = 0; i < getStoresCateList.size(); i++) {
            // Final copy of the index so the click listener can look up this tag's category later.
            final int j = i;
            final TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins and setPadding take raw pixels, not dp, so the tag spacing changes with
            // screen density.
            params.setMargins(8, 4, 8, 4);
            tv.setLayoutParams(params);
            tv.setText(getStoresCateList.get(i).getName());//这是标签的内容
            tv.setGravity(Gravity.CENTER);//居中
            tv.setPadding(8, 4, 8, 4);
            tv.setOnClickListener(new View.OnClickListener() {//给标签添加点击事件
                @Override
                public void onClick(View v) {
                    count++;
                    // Tapping an unselected tag filters by its cid, highlights it and turns the
                    // previous tag black. Tapping the selected tag again falls back to the cid
                    // from the launching intent and clears the highlight. Example: tap A, then B:
                    // B's cid is requested, A turns black and B is highlighted. Tap B again: the
                    // intent's cid is requested and no tag is highlighted.
                    if (selectedTag != tv) {
                        page = 1;
                        storelist.clear();
                        merchantIndexAdapter.notifyDataSetChanged();
                        cid = getStoresCateList.get(j).getCid();
                        getlist();
                        if (selectedTag != null) {
                            selectedTag.setTextColor(getResources().getColor(R.color.font_black));
                        }
                        tv.setTextColor(getResources().getColor(R.color.ask_buy_text_true));
                        selectedTag = tv;
                    } else {
                        page = 1;
                        storelist.clear();
                        merchantIndexAdapter.notifyDataSetChanged();
                        cid = getIntent().getStringExtra("cid");
                        getlist();
                        tv.setTextColor(getResources().getColor(R.color.font_black));
                        selectedTag = null;
                    }
                }
            });
            ll_cate.addView(tv);
        }
    }

    /**
     * Swaps between the two title bars, so exactly one of them is visible after each call.
     */
    public void openFenLei(View view){
        if(isOpenFenLei){
            defult_title.setVisibility(View.VISIBLE);
            new_title.setVisibility(View.GONE);
            isOpenFenLei = false;
        }else{
            defult_title.setVisibility(View.GONE);
            new_title.setVisibility(View.VISIBLE);
            isOpenFenLei = true;
        }
    }

    private void select(Spinner spin, ArrayAdapter<CharSequence> adapter, int arry) {
        // Builds a new adapter from the string-array resource and attaches it to the spinner. The
        // adapter parameter is reassigned locally, so the caller's reference is not changed.
        adapter = ArrayAdapter.createFromResource(this,
                arry, android.R.layout.simple_spinner_item);
        // 选择下拉列表的列表样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 设置下拉列表的数据源
        spin.setAdapter(adapter);
    }

    /**
     * 获取店铺类型
     */
    private void getcate() {
        final HashMap map = new HashMap();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("http://api.merchant.example/app/stores/storecate", "获取店铺名称", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                try {
                    // Reads the "cate" member as a string and parses it into a list of
                    // GetStoresCate before building the tag row. A JSON error is printed and
                    // leaves the row without tags.
                    JSONObject object = new JSONObject(data);
                    String str = object.getString("cate");
                    List<GetStoresCate> list = (List<GetStoresCate>) JSONHelper.parseCollection(str, List.class, GetStoresCate.class);
                    addview(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

    /**
     * 获取店铺列表
     */
    private void getlist() {
        // Requests whichever page page currently holds, using the current keyword, order and cid.
        // Callers that want a fresh list must clear storelist and reset page to 1 first, because
        // the response is only appended.
        SetStorelist set = new SetStorelist();
        set.setUid(String.valueOf(dataSharedPreference.getUserId()));
        set.setToken(dataSharedPreference.gettoken());
        set.setPage(page + "");
        set.setKey(keywords);
        set.setOrder(order);
        set.setCid(cid);
        final HttpSender sender = new HttpSender("http://api.merchant.example/app/stores/storelist", "商铺列表", set, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<GetComstores> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetComstores>>() {
                }.getType());
                if (data == null || data.equals("")) {

                }
                // Appends rather than replaces, so the adapter's list grows across pages.
                storelist.addAll(list.getList());
                merchantIndexAdapter.notifyDataSetChanged();
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }


    @Override
    public void onClick(View v) {
        // Each sort header resets to page 1, clears the list, picks one of its two order codes
        // from its own toggle, flips the toggle and shows the matching arrow. Example: the first
        // tap on ll_xy, with state1 false, sends "ca" and shows iv_xy_down; the second tap sends
        // "c" and shows iv_xy_up. The other headers' toggles keep their values.
        if (v.getId() == R.id.ll_xy) {
            page = 1;
            storelist.clear();
            merchantIndexAdapter.notifyDataSetChanged();
            if (state1) {
                order = "c";
                getlist();
                iv_xy_up.setVisibility(View.VISIBLE);
                iv_xy_down.setVisibility(View.INVISIBLE);
                state1 = false;
            } else {
                order = "ca";
                getlist();
                iv_xy_up.setVisibility(View.INVISIBLE);
                iv_xy_down.setVisibility(View.VISIBLE);
                state1 = true;

            }
        }
        if (v.getId() == R.id.ll_dj) {
            page = 1;
            storelist.clear();
            merchantIndexAdapter.notifyDataSetChanged();
            if (state2) {
                order = "l";
                getlist();
                iv_dj_up.setVisibility(View.VISIBLE);
                iv_dj_down.setVisibility(View.INVISIBLE);
                state2 = false;
            } else {
                order = "la";
                getlist();
                iv_dj_up.setVisibility(View.INVISIBLE);
                iv_dj_down.setVisibility(View.VISIBLE);
                state2 = true;

            }
        }
        if (v.getId() == R.id.ll_gz) {
            page = 1;
            storelist.clear();
            merchantIndexAdapter.notifyDataSetChanged();
            if (state3) {
                order = "t";
                getlist();
                iv_gz_up.setVisibility(View.VISIBLE);
                iv_gz_down.setVisibility(View.INVISIBLE);
                state3 = false;
            } else {
                order = "ta";
                getlist();
                iv_gz_up.setVisibility(View.INVISIBLE);
                iv_gz_down.setVisibility(View.VISIBLE);
                state3 = true;

            }
        }
        if (v.getId() == R.id.ll_jl) {
            page = 1;
            storelist.clear();
            merchantIndexAdapter.notifyDataSetChanged();
            if (state4) {
                order = "d";
                getlist();
                iv_jl_up.setVisibility(View.VISIBLE);
                iv_jl_down.setVisibility(View.INVISIBLE);
                state4 = false;
            } else {
                order = "da";
                getlist();
                iv_jl_up.setVisibility(View.INVISIBLE);
                iv_jl_down.setVisibility(View.VISIBLE);
                state4 = true;
            }
        }
    }

    @Override
    public void onFooterLoad(final AbPullToRefreshView abPullToRefreshView) {
        // page is raised before the request so it carries the next page number. Server and local
        // errors undo the increment so the same page is asked for again next time; doFailure keeps
        // it and shows the no-more-stores toast. Every outcome ends the footer loading indicator.
        page++;
        SetStorelist set = new SetStorelist();
        set.setUid(String.valueOf(dataSharedPreference.getUserId()));
        set.setToken(dataSharedPreference.gettoken());
        set.setPage(page + "");
        set.setKey(keywords);
        set.setOrder(order);
        set.setCid(cid);
        final HttpSender sender = new HttpSender("http://api.merchant.example/app/stores/storelist", "商铺列表", set, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<GetComstores> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetComstores>>() {
                }.getType());
                storelist.addAll(list.getList());
                merchantIndexAdapter.notifyDataSetChanged();
                pullview.onFooterLoadFinish();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                pullview.onFooterLoadFinish();
                toast("已没有更多商铺!");
            }

            @Override
            public void serveError(String info, String name) {
                page--;
                pullview.onFooterLoadFinish();
            }

            @Override
            public void localError(String info, String name) {
                page--;
                pullview.onFooterLoadFinish();
            }
        });
        sender.setContext(this);
        sender.send(URL.get);


    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Sends the same request as getlist for page 1, but uses a listener that ends the refresh
        // indicator on every outcome. The list is cleared before sending, so a failed refresh
        // leaves it empty.
        page = 1;
        storelist.clear();
        merchantIndexAdapter.notifyDataSetChanged();
        SetStorelist set = new SetStorelist();
        set.setUid(String.valueOf(dataSharedPreference.getUserId()));
        set.setToken(dataSharedPreference.gettoken());
        set.setPage(page + "");
        set.setKey(keywords);
        set.setOrder(order);
        set.setCid(cid);
        final HttpSender sender = new HttpSender("http://api.merchant.example/app/stores/storelist", "商铺列表", set, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<GetComstores> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetComstores>>() {
                }.getType());
                storelist.addAll(list.getList());
                merchantIndexAdapter.notifyDataSetChanged();
                pullview.onHeaderRefreshFinish();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                pullview.onHeaderRefreshFinish();
            }

            @Override
            public void serveError(String info, String name) {
                pullview.onHeaderRefreshFinish();
            }

            @Override
            public void localError(String info, String name) {
                pullview.onHeaderRefreshFinish();
            }
        });
        sender.setContext(this);
        sender.send(URL.get);


    }

}
