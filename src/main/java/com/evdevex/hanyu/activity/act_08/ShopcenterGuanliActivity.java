/*
 * Shows the seller's product list with paging, keyword search, a status tab and a sort order, and
 * opens a product's detail page on tap. The query state lives in page, typetitle, order and the
 * search field, and getdata reads all of them on every request. A change of tab, sort or search,
 * or a pull-down refresh, resets page to 1 and clears listgoods before calling getdata. A pull-up
 * footer load calls getdata with the current page, so its results are appended. The adapter is
 * built on the same listgoods instance, so in-place changes to that list appear after
 * notifyDataSetChanged.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getgoodsindexentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopcenterGuanliActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    private TextView tvtm,tvdown,tvzs,tvtg,tvup;
    private ListView listguanli;
    private ShopcenterguanliAdapter guanliadapter;
    private LinearLayout linearfive ,linearthree;
    private Boolean isclick = false;
    private ImageView imagedown,imageup;
    private AbPullToRefreshView pullview;
    private EditText editinput;
    /**
     * Next page to request. getdata increments it only when a response returns items, so an empty
     * response leaves it unchanged and the next footer pull asks for the same page again.
     */
    private int page = 1;
    /**
     * Status code sent as type. "1" to "5" follow the five tab TextViews in the order of the
     * onClick cases; the default "1" is the first tab.
     */
    private String typetitle = "1";
    /**
     * Sort code sent as order: "1", "2" or "3" for the three sort headers.
     */
    private String order = "1";
    /**
     * This same instance is handed to the adapter, so it is cleared and filled in place and never
     * reassigned.
     */
    private List<Getgoodsindexentity> listgoods = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcenter_guanli);
        initTitleIcon("产品管理", 1,0);
        initTitleText("","添加新品");
        init();
        getdata();
    }
    private void init() {
        pullview = (AbPullToRefreshView) findViewById(R.id.pullview_shopcenter_guanli);
        pullview.setOnHeaderRefreshListener(this);
        pullview.setOnFooterLoadListener(this);
        findViewById(R.id.app_add_click).setOnClickListener(this);
        findViewById(R.id.linear_product_kucun).setOnClickListener(this);
        findViewById(R.id.linear_product_xiaoliang).setOnClickListener(this);
        findViewById(R.id.linear_product_time).setOnClickListener(this);
        editinput = (EditText) findViewById(R.id.edit_shopcenterguanli_search);
        tvup = (TextView) findViewById(R.id.text_shopcenter_guanliup);
        tvdown = (TextView) findViewById(R.id.text_shopcenter_guanlidown);
        tvzs = (TextView) findViewById(R.id.text_shopcenter_guanlizhaoshang);
        tvtm = (TextView) findViewById(R.id.text_shopcenter_taimai);
        tvtg = (TextView) findViewById(R.id.text_shopcenter_tg);

        tvup.setOnClickListener(this);
        tvdown.setOnClickListener(this);
        tvzs.setOnClickListener(this);
        tvtm.setOnClickListener(this);
        tvtg.setOnClickListener(this);

        guanliadapter = new ShopcenterguanliAdapter(this,listgoods);
        listguanli = (ListView) findViewById(R.id.list_shopcenter_guanli);
        listguanli.setAdapter(guanliadapter);
        listguanli.setOnItemClickListener(this);

        linearfive = (LinearLayout) findViewById(R.id.linear_shopcenterguanli_five);
        linearthree = (LinearLayout) findViewById(R.id.linear_shopcenterguanli_three);
        imageup = (ImageView) findViewById(R.id.image_shopcenter_uparrow);
        // If the up arrow is hidden, this shows it, hides the down arrow and swaps the five-item
        // row for the three-item row; otherwise it does the reverse. imagedown is assigned further
        // down in init, but this listener only runs on a later tap.
        findViewById(R.id.tv_prodcut_mange_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean is_up=imageup.getVisibility()==View.GONE;
                imageup.setVisibility(is_up?View.VISIBLE:View.GONE);
                imagedown.setVisibility(is_up?View.GONE:View.VISIBLE);
                linearfive.setVisibility(is_up?View.GONE:View.VISIBLE);
                linearthree.setVisibility(is_up?View.VISIBLE:View.GONE);
            }
        });
        // Tapping the up arrow always returns to the five-item row, which is the same result as
        // the toggle's second branch.
        imageup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageup.setVisibility(View.GONE);
                imagedown.setVisibility(View.VISIBLE);
                linearfive.setVisibility(View.VISIBLE);
                linearthree.setVisibility(View.GONE);
            }
        });
        // The down arrow does the opposite and always shows the three-item row.
        imagedown = (ImageView) findViewById(R.id.image_shopcenter_downarrow);
        imagedown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageup.setVisibility(View.VISIBLE);
                imagedown.setVisibility(View.GONE);
                linearfive.setVisibility(View.GONE);
                linearthree.setVisibility(View.VISIBLE);
            }
        });
        editinput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query and returns true to consume the
                // event; any other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    InputMethodManager im= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Paging is reset before reloading, so search results start at page 1 instead
                    // of being appended to the previous results.
                    page=1;
                    listgoods.clear();
                    guanliadapter.notifyDataSetChanged();
                    getdata();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_add_click:
                intentAct(NewaddressaddressActivity.class);
                break;
            case R.id.text_shopcenter_guanliup:
                // Each tab case gives its own TextView the index_pager colour and the other four
                // the viewfinder_frame colour, then stores that tab's code in typetitle.
                tvup.setTextColor(getResources().getColor(R.color.index_pager));
                tvdown.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvzs.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvtm.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvtg.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                typetitle = "1";
                break;
            case R.id.text_shopcenter_guanlidown:
                tvup.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvdown.setTextColor(getResources().getColor(R.color.index_pager));
                tvzs.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvtm.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvtg.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                typetitle = "2";
                break;
            case R.id.text_shopcenter_guanlizhaoshang:
                tvup.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvdown.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvzs.setTextColor(getResources().getColor(R.color.index_pager));
                tvtm.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvtg.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                typetitle = "3";
                break;
            case R.id.text_shopcenter_taimai:
                tvup.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvdown.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvzs.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvtm.setTextColor(getResources().getColor(R.color.index_pager));
                tvtg.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                typetitle = "4";
                break;
            case R.id.text_shopcenter_tg:
                tvup.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvdown.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvzs.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvtm.setTextColor(getResources().getColor(R.color.viewfinder_frame));
                tvtg.setTextColor(getResources().getColor(R.color.index_pager));
                typetitle = "5";
                break;
            // The sort cases only set order and change nothing on screen.
            case R.id.linear_product_kucun:
                order = "1";
                break;
            case R.id.linear_product_xiaoliang:
                order = "2";
                break;
            case R.id.linear_product_time:
                order = "3";
                break;
        }
        // Every registered click except the add button reaches this block. A tab or sort choice
        // therefore discards the loaded items and fetches page 1 with the new parameters.
        if (v.getId()!=R.id.app_add_click){
            listgoods.clear();
            guanliadapter.notifyDataSetChanged();
            page=1;
            getdata();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes listgoods directly, which lines up because the adapter is backed by
        // that same list.
        Intent t = new Intent(this, CommodityDetailsActivity.class);
        t.putExtra("gid", listgoods.get(position).getId());
        t.putExtra("did", "");
        t.putExtra("type", "scguanli");
        startActivity(t);
    }

    /**
     * Builds the query from the current page, search text, tab code and sort code.
     */
    private void getdata(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid",dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page + "");
        map.put("keywords",editinput.getText().toString());
        map.put("type",typetitle);
        map.put("order",order);
        HttpSender sender = new HttpSender("https://shop.example/app/business/goods/index", "产品管理", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // The pull view is passed to the base listener before the response is parsed.
                super.doSuccess(pullview);
                Double pages = (Double) gsonUtil.getInstance().getValue(data, "pages");
                HttpBaseList<Getgoodsindexentity> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<Getgoodsindexentity>>() {}.getType());
                // Only a non-empty list advances page and appends its items. A null, missing or
                // empty list shows the server's info instead. For example, if page 3 is the last
                // page, the request for page 4 shows the message and page stays at 4.
                if(null != list && null != list.getList() && list.getList().size() > 0){
                    page++;
                    listgoods.addAll(list.getList());
                }else{
                    toast(info);
                }
                // This runs on both branches, so a list cleared before the request shows as empty
                // even when the response brings nothing.
                guanliadapter.notifyDataSetChanged();
            }
        });
        // A context is given to the sender only for page-1 requests; footer loads of later pages
        // pass null.
        sender.setContext(page==1?this:null);
        sender.send(URL.get);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // Appends the next page, using whatever page value the last successful response left.
        getdata();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Same reset as a search or tab change, but keeps the current keyword, tab and sort.
        page=1;
        listgoods.clear();
        guanliadapter.notifyDataSetChanged();
        getdata();
    }
}
