/*
 * Shows special-offer goods in a paged grid and lets the user narrow them by day, by search text
 * and by category filters in a drop-down popup. Every filter change follows the same steps: store
 * the new value in a field, set page to 1, clear listgoods and call getdata. getdata sends all the
 * current filter fields together in one request. Its response appends goods and also replaces the
 * gid, aid, cid and type lists behind the popup adapters, so the filter options follow the latest
 * query. Tapping a grid cell opens CommodityDetailsActivity for that item.
 */
package com.evdevex.hanyu.activity.act_04;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.View.HorizontalListView;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.adapter.AidAdapter;
import com.evdevex.hanyu.adapter.BigTypeAdapter;
import com.evdevex.hanyu.adapter.CidAdapter;
import com.evdevex.hanyu.adapter.GidAdapter;
import com.evdevex.hanyu.adapter.SpecialGoodsAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Aidentity;
import com.evdevex.hanyu.enity.Cidentity;
import com.evdevex.hanyu.enity.GetSpecialgood;
import com.evdevex.hanyu.enity.Gidentity;
import com.evdevex.hanyu.enity.SetSpecialGoods;
import com.evdevex.hanyu.enity.Typeentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialOfferListAc extends BaseActivity implements
        AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener {

    @AbIocView(click = "click", id = R.id.tv_specil_today)
    TextView tv_today;
    @AbIocView(click = "click", id = R.id.tv_specil_tomorrow)
    TextView tv_tomorrow;
    @AbIocView(click = "click", id = R.id.tv_specil_after_tomorrow)
    TextView tv_after_tomorrow;
    @AbIocView(id = R.id.gv_specia_offer)
    GridView gv;
    @AbIocView(click = "click", id = R.id.tv_offer_type)
    TextView tv_type;
    @AbIocView(id = R.id.et_offer_serach)
    EditText et_search;// 搜索框
    @AbIocView(id = R.id.ll_special_time)
    LinearLayout ll_time;
    @AbIocView(id = R.id.ll_specia_content)
    LinearLayout ll_content;
    @AbIocView(id = R.id.ll_specia_function)
    LinearLayout ll_function;
    private SpecialGoodsAdapter adapter;
    private AbPullToRefreshView pulllview;

    /**
     * Sent with each request. It goes up on every successful reply, so the next footer load asks
     * for the following page.
     */
    private int page = 1;
    /**
     * Backs the grid adapter and grows across pages until a reset clears it.
     */
    private List<GetSpecialgood> listgoods = new ArrayList<GetSpecialgood>();
    /**
     * These four lists back the popup adapters. Each successful reply clears and refills them.
     */
    private List<Gidentity> gidentity = new ArrayList<>();
    private List<Aidentity> aidentity = new ArrayList<>();
    private List<Cidentity> cidentity = new ArrayList<>();
    private List<Typeentity> typeentity = new ArrayList<>();
    /**
     * Search submits copy the text into both keywords and key; only key goes into the request.
     */
    private String keywords;// 搜索关键字
    private String aid;
    private String cid;
    private String gid;
    private String k1;
    private String k2;
    /**
     * Set by the big-type popup according to the tapped position. They stay null until chosen, and
     * no code here clears them once set.
     */
    private String k3 = null;
    private String key;
    private String order = "s";
    /**
     * Day filter: today sets "1", tomorrow "2" and the day after "3".
     */
    private String y="1";//今日



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_specia_offer);
        initTitleIcon("特卖", 1, 0);
        initTitleText("", "");
        // init comes first so that the grid and popup adapters exist before getdata's callback
        // calls notifyDataSetChanged on them.
        init();
        getdata();
    }

    private void init() {
        // Builds the popup adapters that the response callback notifies, so it has to run before
        // any request is sent.
        initPopu();
        pulllview = (AbPullToRefreshView) findViewById(R.id.pull_gridview_commity);
        pulllview.setOnHeaderRefreshListener(this);
        pulllview.setOnFooterLoadListener(this);

        // add comes from the base class; tapping it opens the cart screen.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentAct(ShoppingCarAc.class);
            }
        });

        // 搜索
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts only when Enter is released, so one press searches once. Every path returns
                // false, so the event is not marked as consumed.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP || i != KeyEvent.KEYCODE_ENTER) return false;
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // A new search starts again from page 1 with an empty grid.
                keywords = et_search.getText().toString();
                key = keywords;
                page = 1;
                listgoods.clear();
                adapter.notifyDataSetChanged();
                getdata();
                return false;
            }
        });

        adapter = new SpecialGoodsAdapter(this, listgoods);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long l) {
                // Opens the details screen with the tapped item's gid and did, plus type
                // "special".
                Intent t = new Intent(SpecialOfferListAc.this, CommodityDetailsActivity.class);
                t.putExtra("gid", listgoods.get(position).getGid());
                t.putExtra("did", listgoods.get(position).getDid());
                t.putExtra("type","special");
                startActivity(t);
            }
        });
    }


    /**
     * Packs every current filter field, page and a fixed page size of 20 into one request object.
     * Fields never chosen stay null.
     */
    private void getdata() {

        SetSpecialGoods commodityObj = new SetSpecialGoods();
        commodityObj.setUid(String.valueOf(dataSharedPreference.getUserId()));
        commodityObj.setToken(dataSharedPreference.gettoken());
        commodityObj.setAid(aid);
        commodityObj.setCid(cid);
        commodityObj.setGid(gid);
        commodityObj.setK1(k1);
        commodityObj.setK2(k2);
        commodityObj.setK3(k3);
        commodityObj.setPage(page);
        commodityObj.setPagesize("20");
        commodityObj.setY(y);
        commodityObj.setKey(key);
        HttpSender sender = new HttpSender("http://api.example/app/special/index", "特卖",
                commodityObj, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // page advances on every success, including the reply that says there is no more
                // data.
                page++;

                // When info equals the no-more-data message, only a toast is shown; goods and
                // filter lists stay as they were, and the spinners still finish below.
                if (info.equals("没有更多数据!")) {
                    toast(info);
                } else {
                    HttpBaseList<GetSpecialgood> list_special = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetSpecialgood>>() {
                    }.getType());
                    // Appending rather than replacing is what lets footer loads build up pages.
                    listgoods.addAll(list_special.getList());
                    try {
                        // The same response is parsed again with org.json to read the filter
                        // arrays as strings. If a key is missing, getString throws and the rest of
                        // this block, including the filter adapter refresh, is skipped.
                        JSONObject jsonObject = new JSONObject(data);
                        String jsonsgid = jsonObject.getString("gid");
                        String jsonaid = jsonObject.getString("aid");
                        String jsoncid = jsonObject.getString("cid");
                        String jsontype = jsonObject.getString("type");
                        // Cleared before refilling so each reply replaces the options instead of
                        // adding to them.
                        gidentity.clear();
                        aidentity.clear();
                        cidentity.clear();
                        typeentity.clear();
                        List<Gidentity> listgid = (List) JSONHelper.parseCollection(jsonsgid, List.class,
                                Gidentity.class);
                        gidentity.addAll(listgid);
                        List<Aidentity> list = (List) JSONHelper.parseCollection(jsonaid, List.class,
                                Aidentity.class);
                        aidentity.addAll(list);
                        List<Cidentity> list1 = (List) JSONHelper.parseCollection(jsoncid, List.class,
                                Cidentity.class);
                        cidentity.addAll(list1);
                        List<Typeentity> list2 = (List) JSONHelper.parseCollection(jsontype, List.class,
                                Typeentity.class);
                        typeentity.addAll(list2);
                        // The gid row is hidden when the reply carries no gid options.
                        if (listgid == null || listgid.size() == 0) {
                            gid_ll.setVisibility(View.GONE);
                        } else {
                            gid_ll.setVisibility(View.VISIBLE);
                        }
                        adi_adapter.notifyDataSetChanged();
                        cid_adapter.notifyDataSetChanged();
                        gid_adapter.notifyDataSetChanged();
                        //大分类
                        bigtypeadapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();

                // Both indicators are finished so either gesture's spinner stops.
                pulllview.onFooterLoadFinish();
                pulllview.onHeaderRefreshFinish();

            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }

    ListView listview;
    private PopupWindow popupWindow;
    AidAdapter adi_adapter;
    CidAdapter cid_adapter;
    GidAdapter gid_adapter;
    BigTypeAdapter bigtypeadapter;
    LinearLayout gid_ll;

    /**
     * Inflates the popup once and attaches the four filter adapters to the shared lists. Every
     * filter click stores its value and reloads from page 1.
     */
    private void initPopu() {

        View view = getLayoutInflater().inflate(R.layout.item_goods_type, null);
        listview = (ListView) view.findViewById(R.id.popu_list);

        view.findViewById(R.id.popu_height);

        HorizontalListView adi_listview = (HorizontalListView) view
                .findViewById(R.id.popu_aid);
        HorizontalListView cid_listview = (HorizontalListView) view
                .findViewById(R.id.popu_cid);
        HorizontalListView gid_listview = (HorizontalListView) view
                .findViewById(R.id.popu_gid);
        gid_ll = (LinearLayout) view.findViewById(R.id.popu_ll_gid);


        adi_adapter = new AidAdapter(this, aidentity, new AidAdapter.OnAidClickListener() {
            @Override
            public void onClick(String aids, int position) {
                // Only the aid and gid handlers call setSelector, which marks the tapped option.
                adi_adapter.setSelector(position);
                adi_adapter.notifyDataSetChanged();
                aid = aids;
                listgoods.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getdata();
            }
        });
        adi_listview.setAdapter(adi_adapter);

        cid_adapter = new CidAdapter(this, cidentity,
                new CidAdapter.OnCidClickListener() {
                    @Override
                    public void onClick(String Cid, int position) {
                        cid = Cid;
                        cid = Cid;
                        listgoods.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        getdata();
                    }
                });
        cid_listview.setAdapter(cid_adapter);

        gid_adapter = new GidAdapter(this, gidentity,
                new GidAdapter.OnGidClickListener() {
                    @Override
                    public void OnClick(String gid1, int Selector) {
                        gid_adapter.setSelector(Selector);
                        gid = gid1;
                        listgoods.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        getdata();

                    }
                });

        //大分类
        bigtypeadapter = new BigTypeAdapter(this, typeentity, new BigTypeAdapter.OnTypeClickListener() {

            @Override
            public void OnClick(String id, int position) {

                // The list position picks the field: 0 sets k1, 1 sets k2 and 2 sets k3. Any other
                // position reloads without changing a filter.
                if (position == 0) {
                    k1 = id;
                } else if (position == 1) {
                    k2 = id;
                } else if (position == 2) {
                    k3 = id;
                }
                listgoods.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getdata();
            }


        });
        listview.setAdapter(bigtypeadapter);
        gid_listview.setAdapter(gid_adapter);


        // The popup is created focusable. setOutsideTouchable together with a background drawable
        // lets a touch outside close it.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


    }

    //上拉加載
    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {

        // Loads the next page with the current page value and filters, without clearing the grid.
        getdata();
    }

    //下拉刷新
    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Refresh resets paging and the grid but keeps every filter and the search key.
        listgoods.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getdata();
    }


    /**
     * Bound to the views whose AbIocView annotation names "click" as their handler.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_offer_type:
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        // Opens the popup just below the specialoffer_ac_showpopu view; tapping
                        // the type text again closes it.
                        popupWindow.showAsDropDown(findViewById(R.id.specialoffer_ac_showpopu));
                    }
                }

                break;
            case R.id.tv_specil_today:
                // Switches the day filter and reloads from page 1; the other two day cases do the
                // same with "2" and "3".
                y="1";
                page=1;
                listgoods.clear();
                adapter.notifyDataSetChanged();
                getdata();
                break;
            case R.id.tv_specil_tomorrow:
                y="2";
                page=1;
                listgoods.clear();
                adapter.notifyDataSetChanged();
                getdata();
                break;
            case R.id.tv_specil_after_tomorrow:
                y="3";
                page=1;
                listgoods.clear();
                adapter.notifyDataSetChanged();
                getdata();
                break;
        }
    }

}
