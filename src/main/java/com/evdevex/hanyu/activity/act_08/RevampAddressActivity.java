/*
 * Lists the user's saved shipping addresses, with header pull-to-refresh only, and opens
 * CreateNewAddressAtivity to add a new one. getData clears the shared list, fetches addresses with
 * uid and token, and refills the list. It runs on start, on every header pull and whenever any
 * started activity returns. The title comes from the launching Intent's type, with a fixed
 * default.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.MembersAlladdressAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetAddressList;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RevampAddressActivity extends BaseActivity {
    private TextView tvaddress;
    private ListView listView;
    private AbPullToRefreshView pullToRefreshView;
    private MembersAlladdressAdapter alladressadapter;
    private DataSharedPreference data = new DataSharedPreference(this);
    private List<GetAddressList> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revampaddress);
        // The Intent's type field carries the title here; when it is blank the default title is
        // used.
        String titel = getIntent().getType();
        if (StringUtil.isBlank(titel)) titel = "修改收件地址";
        initTitleIcon(titel, 1, 0);
        init();
    }

    private void init() {
        tvaddress = (TextView) findViewById(R.id.text_add_address);
        tvaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(self, CreateNewAddressAtivity.class);
                // Request code 11. onActivityResult reloads for any code and result, so returning
                // without saving also refetches.
                intent.putExtra("type", "2");
                startActivityForResult(intent, 11);
            }
        });
        listView = (ListView) findViewById(R.id.list_allshoppingaddress);
        pullToRefreshView = (AbPullToRefreshView) findViewById(R.id.list_allshoppingaddress_pull);
        // Only header pulls are enabled. No page parameter is sent, so each fetch rebuilds the
        // whole list.
        pullToRefreshView.setLoadMoreEnable(false);
        pullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                getData();
            }
        });
        alladressadapter = new MembersAlladdressAdapter(this, list);
        listView.setAdapter(alladressadapter);
        getData();
    }

    private void getData() {
        // Clearing and notifying before the request empties the view at once, so a refresh never
        // appends to old rows. Only a successful response refills the list.
        list.clear();
        alladressadapter.notifyDataSetChanged();
        Map<String, String> map = new HashMap<>();
        map.put("token", data.gettoken());
        // The uid is concatenated into a String because this map holds only Strings.
        map.put("uid", "" + data.getUserId());
        HttpSender sender = new HttpSender("http://app-host.example/app/carts/getaddrs", "", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<GetAddressList> temp = gsonUtil.getInstance().json2List(data,new TypeToken<HttpBaseList<GetAddressList>>(){}.getType());
                List<GetAddressList> finalList = temp.getList();
                // A null or empty list shows the no-data toast. Either way the adapter is notified
                // and the header indicator is stopped.
                if (finalList != null && finalList.size() > 0) {
                    list.addAll(finalList);
                } else {
                    toast("暂无数据");
                }
                alladressadapter.notifyDataSetChanged();
                pullToRefreshView.onHeaderRefreshFinish();
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches after returning from any started activity, regardless of requestCode,
        // resultCode or data.
        getData();
    }
}
