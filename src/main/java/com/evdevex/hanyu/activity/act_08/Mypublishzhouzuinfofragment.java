/*
 * Lists the user's own published "ask" releases in a plain paged pull-to-refresh ListView with no
 * swipe menu. init binds the views, registers a pull-down that resets to page 1 and a pull-up that
 * loads the next page, attaches an adapter over the shared list and loads page 1. getData decides
 * whether the end has been reached by comparing the local page counter with the response's
 * getPage() value, not by checking for an empty list.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.MypublishzhaozuAdapter1;
import com.evdevex.hanyu.enity.GetRelease;
import com.evdevex.hanyu.enity.Release1;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Mypublishzhouzuinfofragment extends Fragment {
    private ListView listview;
    private View mView;
    private AbPullToRefreshView pullToRefreshView;
    private MypublishzhaozuAdapter1 myzhaozuAdapter;
    private DataSharedPreference sp = new DataSharedPreference(getActivity());
    /**
     * Next page to request; it rises only when a response is accepted and resets to 1 on
     * pull-down.
     */
    private int page = 1;
    /**
     * The adapter keeps this instance, so it is only changed in place and then notified.
     */
    private List<Release1> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_members_mypublishiqiuzuinfo, null);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        listview = (ListView) getView().findViewById(R.id.list_mupublishinfo_zhaozuinfor);
        pullToRefreshView = (AbPullToRefreshView) getView().findViewById(R.id.list_mupublishinfo_zhaozuinfor_pull);

        pullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                page = 1;
                // Clearing and notifying before the request removes old rows at once, so they are
                // not shown while the reload is pending.
                list.clear();
                myzhaozuAdapter.notifyDataSetChanged();
                getData();
            }
        });

        pullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                getData();
            }
        });

        // Created before the first getData because the response callback notifies it; the last
        // argument 1 is what separates it from the rent fragment's adapter, which gets 0.
        myzhaozuAdapter = new MypublishzhaozuAdapter1(getActivity(), list, 1);
        listview.setAdapter(myzhaozuAdapter);
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", sp.getUserId());
        map.put("token", sp.gettoken());
        map.put("page", page);
        map.put("pageSize", "15");
        // Same endpoint and page size as the rent list; only the type value and request name
        // differ.
        map.put("type", "ask");
        HttpSender sender = new HttpSender("http://app.example/app/usercenter/myPublish/myRelease", "求租信息", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                super.doSuccess(pullToRefreshView);
                GetRelease get = gsonUtil.getInstance().json2Bean(data, GetRelease.class);
                // getPage() is used as an upper bound on pages. Example: with getPage() 2, pages 1
                // and 2 are appended and page becomes 3; the next pull-up sends 3, and since 3 > 2
                // a toast shows and page stays 3.
                if (page > get.getPage()) {
                    Toast.makeText(getActivity(), "最后一页了", Toast.LENGTH_SHORT).show();
                }
                else {
                    page++;
                    List<Release1> finallist = get.getList();
                    list.addAll(finallist);
                    // The notify happens only here; in the last-page branch nothing in list
                    // changed.
                    myzhaozuAdapter.notifyDataSetChanged();
                }
            }
        });
        // As in the rent list, only first-page requests get the activity as context; later pages
        // pass null.
        sender.setContext(page == 1 ? getActivity() : null);
        sender.send(URL.post);
    }
}
