/*
 * Shows a business's fans as a paged list with pull-to-refresh and a keyword search. The initial
 * load, the Enter key in the search box, the header pull and the footer pull all call businessfans
 * with the current search text. They differ only in how they set the shared page counter before
 * the call. The response callback either replaces or extends fanslist, creates the adapter the
 * first time data arrives, and stops both refresh indicators.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.ShopcenterFansadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetBusinessFans;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商家粉丝
 */
public class ShopcentershopperfansActivity extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    private ListView listfans;
    private AbPullToRefreshView aprfv_fans;
    /**
     * The adapter is built over this same list instance, so clearing or adding here and then
     * calling notifyDataSetChanged updates the view.
     */
    private List<GetBusinessFans> fanslist = new ArrayList<>();
    private ShopcenterFansadapter fansadpater;
    private EditText edit_shopcenterfans_search;
    /**
     * One-based page number sent with each request. The footer load raises it before asking, the
     * error callbacks step it back, and refresh or search reset it to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcenter_fans);
        initTitleIcon("商家粉丝", 1, 0);
        initTitleText("", "");
        aprfv_fans = (AbPullToRefreshView) findViewById(R.id.aprfv_fans);
        aprfv_fans.setOnFooterLoadListener(this);
        aprfv_fans.setOnHeaderRefreshListener(this);
        // init must run first because the success callback uses listfans, which only init assigns.
        init();
        businessfans("");
    }

    private void init() {
        listfans = (ListView) findViewById(R.id.listview_shopcenter_fans);
        edit_shopcenterfans_search = (EditText) findViewById(R.id.edit_shopcenterfans_search);
        edit_shopcenterfans_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 当按了一下回车键处理
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 隐藏输入法
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new search starts from page 1 so that the callback replaces the old rows
                    // instead of appending to them.
                    page = 1;
                    businessfans(edit_shopcenterfans_search.getText().toString());
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // normal handling.
                return false;
            }
        });

    }


    /**
     * Sends the user id, token, current page, a fixed page size of 20 and the keywords. The
     * current page decides in the callback whether results replace or extend the list.
     */
    private void businessfans(String keywords) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page + "");
        map.put("pageSize", "20");
        map.put("keywords", keywords);
        HttpSender send = new HttpSender("http://shop-api.example/app/business/fans/index", "粉丝", map, new OnHttpResListener() {


            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // This server message means there is nothing to show. Only the indicators are
                // stopped, and the list is left as it is.
                if (!info.equals("没有更多的数据！")) {
                    double pages = (Double) gsonUtil.getInstance().getValue(data, "pages");
                    // Total pages arrive as a Double. For example, with pages 3.0, page 3 loads
                    // and appends, while page 4 falls to the else branch and shows the "no more
                    // data" toast.
                    if (page <= pages) {
                        HttpBaseList<GetBusinessFans> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetBusinessFans>>() {
                        }.getType());
                        // Page 1 comes from the initial load, a refresh or a new search, so the
                        // earlier rows are dropped.
                        if (page == 1) {
                            fanslist.clear();
                        }
                        fanslist.addAll(list.getList());
                        // The adapter is created lazily on the first successful load and only
                        // notified after that.
                        if (fansadpater == null) {
                            fansadpater = new ShopcenterFansadapter(ShopcentershopperfansActivity.this, fanslist);
                            listfans.setAdapter(fansadpater);
                        } else {
                            fansadpater.notifyDataSetChanged();
                        }
                        aprfv_fans.onHeaderRefreshFinish();
                        aprfv_fans.onFooterLoadFinish();
                    } else {
                        aprfv_fans.onFooterLoadFinish();
                        toast("没有更多数据了！");
                    }
                } else {
                    aprfv_fans.onHeaderRefreshFinish();
                    aprfv_fans.onFooterLoadFinish();
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {

            }

            @Override
            public void serveError(String info, String name) {
                // Undoes the increment from onFooterLoad so that the next footer pull asks for the
                // same page again. The value never drops below 1.
                if (page > 1) page--;
                aprfv_fans.onFooterLoadFinish();
                aprfv_fans.onHeaderRefreshFinish();
            }

            @Override
            public void localError(String info, String name) {
                if (page > 1) page--;
                aprfv_fans.onFooterLoadFinish();
                aprfv_fans.onHeaderRefreshFinish();
            }
        });
        send.setContext(this);
        send.send(URL.get);


    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // The page is raised before the request. Both error callbacks roll it back if the request
        // fails.
        page++;
        businessfans(edit_shopcenterfans_search.getText().toString());
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {

        page = 1;
        businessfans(edit_shopcenterfans_search.getText().toString());
    }

}
