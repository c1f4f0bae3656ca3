/*
 * Lists the user's orders, requested with the extra blag parameter, 15 per page, in a
 * pull-to-refresh list. onCreateView sets up the view, the adapter and the pull listeners, and it
 * also issues the first request. refresh records which gesture started a request so that the
 * success callback can end the matching pull animation. page is advanced on every successful
 * response, including an empty one.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.MyOrderAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.MyOrder;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.gsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyorderBlagfragment extends Fragment{
    /**
     * Source of the user id and token sent with each request; it is also handed to the adapter.
     */
    private DataSharedPreference data=new DataSharedPreference(getActivity());
    private View view;
    private ListView listView;
    private MyOrderAdapter myorderadapter;
    private List<MyOrder> list=new ArrayList<>();
    private int page=1;
    /**
     * Set to 1 when a request comes from a header refresh or the first load, and to 0 when it
     * comes from a footer load; doSuccess reads it to choose which finish call to make.
     */
    private int refresh=1;
    private AbPullToRefreshView pullToRefreshView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=getActivity().getLayoutInflater().inflate(R.layout.fragment_members_myorderall,container,false);
        listView= (ListView) view.findViewById(R.id.list_members_myorderall);
        pullToRefreshView= (AbPullToRefreshView) view.findViewById(R.id.list_members_myorderall_pull);
        // The adapter wraps the same list that the callbacks append to, so notifyDataSetChanged
        // alone updates the rows.
        myorderadapter=new MyOrderAdapter((BaseActivity) getActivity(),list,data);
        listView.setAdapter(myorderadapter);
        pullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                refresh=0;
                getData();
            }
        });
        pullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                // Clears the list and resets page before refetching, and sets refresh to 1 so that
                // doSuccess closes the header animation.
                list.clear();
                myorderadapter.notifyDataSetChanged();
                page=1;
                refresh=1;
                getData();
            }
        });
        getData();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Requests page `page` of 15 orders with an empty type and blag set. Results are appended, so
     * a fresh load needs the list cleared and page reset first, as the header handler does.
     */
    private void getData() {
        Map<String,String>map=new HashMap<>();
        map.put("uid",data.getUserId()+"");
        map.put("token",data.gettoken());
        map.put("page",page+"");
        map.put("type","");
        map.put("blag","blag");
        map.put("pagesize","15");
        HttpSender sender=new HttpSender("http://shop.example/app/myorder/index","我的订单",map,new MyOnHttpResListener(){
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                Type type=new TypeToken<HttpBaseList<MyOrder>>(){}.getType();
                HttpBaseList<MyOrder> temp= gsonUtil.getInstance().json2List(data,type);
                List<MyOrder> finalList=temp.getList();
                // page moves forward on every response. For example, page 1 returns rows and page
                // becomes 2; page 2 returns nothing, the toast shows, and page becomes 3.
                page++;
                if(finalList!=null&&finalList.size()>0){
                    list.addAll(finalList);
                }else{
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();

                }
                myorderadapter.notifyDataSetChanged();
                if(refresh==1)
                    pullToRefreshView.onHeaderRefreshFinish();
                else
                    pullToRefreshView.onFooterLoadFinish();
            }
        });
        // Only the first page gets the host activity as the sender's context; later pages pass
        // null.
        sender.setContext(page==1?getActivity():null);
        sender.send(URL.get);
    }
}
