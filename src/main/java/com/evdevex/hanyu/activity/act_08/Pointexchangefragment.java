/*
 * Shows the user's points-exchange items. After the activity is created, an adapter is bound to an
 * initially empty list, then a request with type "exchange" fetches the entries and appends the
 * parsed items. The adapter and the response handler share listdata, so the handler only has to
 * add items and notify.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.MembersPointexchangeadapter;
import com.evdevex.hanyu.enity.item;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Pointexchangefragment extends Fragment {
    private View mView;
    private ListView listhange;
    private MembersPointexchangeadapter adapter;
    private DataSharedPreference sp = new DataSharedPreference(getActivity());
    /**
     * Shared with the adapter; it is never replaced, only appended to.
     */
    private List<item> listdata = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_members_exchange, null);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come before getdata, because the success callback notifies the adapter that
        // init creates.
        init();
        getdata();
    }

    private void init() {
        listhange = (ListView) getView().findViewById(R.id.listchange);
        adapter = new MembersPointexchangeadapter(getActivity(), listdata);
        listhange.setAdapter(adapter);
    }

    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", sp.getUserId());
        map.put("token", sp.gettoken());
        map.put("type", "exchange");
        HttpSender sender = new HttpSender("http://app-host.example/app/usercenter/points/index", "积分兑换", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // The response is parsed as an HttpBaseList of item, and its inner list is what
                // gets displayed.
                HttpBaseList<item> list = gsonUtil.getInstance().json2List(data,new TypeToken<HttpBaseList<item>>(){}.getType());
                // Each successful response appends to the list, so a second getdata call would add
                // its items after the existing ones rather than replace them.
                listdata.addAll(list.getList());
                adapter.notifyDataSetChanged();
            }
        });
        sender.send();
    }
}
