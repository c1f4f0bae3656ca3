/*
 * Shows a paged list of value-added service payment records, fetched from the server ten at a time
 * and shown through an adapter that shares the listdata list. The pull view drives paging: a
 * footer pull raises page and fetches the next page, appending it to listdata, while a header pull
 * resets page to 1, clears the list and fetches again. Each response appends only while page is
 * within the server's reported page count, and the pull view's loading indicators are stopped from
 * the response handler.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.Vasjiaofeiadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.VasJfentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 增值服务缴费记录
 */
public class VasJiaofeiActivity extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    private AbPullToRefreshView pullview;
    private ListView listjiaofei;
    private Vasjiaofeiadapter vasjiaofeiadapter;
    /**
     * Page number sent to the server, starting at 1; onFooterLoad raises it and onHeaderRefresh
     * resets it.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Owned by the activity and handed to the adapter in init, so it is changed in place and each
     * change is followed by notifyDataSetChanged rather than reassigned.
     */
    private List<VasJfentity> listdata = new ArrayList<VasJfentity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vasjiaofei);
        initTitleIcon("缴费记录", 1, 0);
        initTitleText("", "");
        init();
        // init must run before getdata, since the response handler writes into the adapter and
        // pull view that init creates.
        getdata();
    }

    private void init() {
        pullview = (AbPullToRefreshView) findViewById(R.id.pullview_vas_jiaofei);
        pullview.setOnFooterLoadListener(this);
        pullview.setOnHeaderRefreshListener(this);
        listjiaofei = (ListView) findViewById(R.id.list_vasjiaofei_list);
        vasjiaofeiadapter = new Vasjiaofeiadapter(this, listdata);
        listjiaofei.setAdapter(vasjiaofeiadapter);
    }


    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        // page and pageSize are read when the request is built, so callers update page before
        // calling getdata.
        map.put("page", page);
        map.put("pageSize", pagesize);
        HttpSender sender = new HttpSender("https://api.example/app/service/home/serviceLog", "缴费记录", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // The server marks the end of the data with this exact info text. In that case a
                // toast is shown, nothing is appended and the spinners stop.
                if (!info.equals("没有更多的数据！")) {
                    // The page count comes back as a Double because Gson parses untyped JSON
                    // numbers that way; for example pages 3.0 lets pages 1 to 3 append, and page 4
                    // only stops the footer spinner.
                    Double pages = (Double) gsonUtil.getInstance().getValue(data, "pages");
                    if (pages != null) {
                        if (page <= pages.intValue()) {
                            HttpBaseList<VasJfentity> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<VasJfentity>>() {
                            }.getType());
                            listdata.addAll(list.getList());
                            vasjiaofeiadapter.notifyDataSetChanged();
                            pullview.onFooterLoadFinish();
                            pullview.onHeaderRefreshFinish();
                        } else {
                            pullview.onFooterLoadFinish();
                        }
                    }
                } else {
                    pullview.onFooterLoadFinish();
                    pullview.onHeaderRefreshFinish();
                    toast(info);
                }

            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }


    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // The page is raised before the request, so a footer pull while on page 2 asks for page 3.
        page++;
        getdata();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        page = 1;
        // Clearing and notifying before the request empties the visible list at once, so page 1 is
        // not appended below the old rows.
        listdata.clear();
        vasjiaofeiadapter.notifyDataSetChanged();
        getdata();
    }
}
