/*
 * Lists the signed-in user's receiving addresses and hands the tapped entry back to the activity
 * that started it. onCreate wires the list, the pull-to-refresh view and the add button. onResume
 * calls getaddress, so the list loads on first show and again each time the user comes back, for
 * example from the new-address screen. getaddress's callback refills addresslist, the same object
 * the adapter was built on, and then notifies the adapter. Both click handlers read addresslist by
 * row position, so they rely on it matching the rows on screen.
 */
package com.evdevex.hanyu.activity.act_04;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.getAddressAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetAddressList;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the user's receiving addresses. With extra "type" equal to "select", a tapped row returns
 * name, mobile, address and aid as strings with result code 101. Otherwise it returns the whole entry
 * as a Serializable under "address" with result code 5.
 */
public class TakeGoodsAddrAc extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    private ListView lv_address;
    private Button btn_take_new_addr;
    /**
     * Shared with the adapter by reference. It is only cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged is enough to redraw the rows.
     */
    private List<GetAddressList> addresslist = new ArrayList<>();
    private getAddressAdapter adapter;
    private RelativeLayout relayoutcity;
    private AbPullToRefreshView pullToRefreshView;
    private int page = 1;
    private String type;
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_take_goods_addr);

        initTitleIcon("收货地址", 1, 0);
        intent = getIntent();
        lv_address = (ListView) findViewById(R.id.lv_address);
        pullToRefreshView=(AbPullToRefreshView)findViewById(R.id.lv_address_pull);

        pullToRefreshView.setOnFooterLoadListener(this);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        // The click behaviour is chosen once, at creation. Only the exact string "select" takes
        // the first branch, and every other value takes the second.
        type = intent.getStringExtra("type");
        if (type.equals("select")) {
            lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This reuses the launching intent as the result, so any extras the caller
                    // sent come back along with the four added strings.
                    Intent t = getIntent();
                    t.putExtra("name", addresslist.get(position).getName());
                    t.putExtra("mobile", addresslist.get(position).getMobile());
                    t.putExtra("address", addresslist.get(position).getAddr());
                    t.putExtra("aid", addresslist.get(position).getAid());
                    setResult(101, t);
                    finish();
                }
            });

        } else {
            lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Writes into the launching intent held in the intent field and returns it
                    // with result code 5, so the caller's own extras come back next to the
                    // serialized entry. The cast requires GetAddressList to implement
                    // Serializable.
                    Bundle b = new Bundle();
                    b.putString("111", "1111");
                    b.putSerializable("address", (Serializable) addresslist.get(position));
                    intent.putExtras(b);
                    Log.d("地址页面数据", addresslist.get(position).toString());
                    setResult(5, intent);
                    finish();
                }
            });
        }


        btn_take_new_addr = (Button) findViewById(R.id.btn_take_new_addr);
        btn_take_new_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor in add mode with empty fields and request code 102. No
                // onActivityResult is handled here, because onResume fetches the list again when
                // the user returns.
                Intent t=new Intent(TakeGoodsAddrAc.this,NewTakeGoodsAc.class);
                t.putExtra("id", "");
                t.putExtra("type", "add");
                t.putExtra("name", "");
                t.putExtra("addr", "");
                t.putExtra("mobile", "");
                t.putExtra("def", "");
                startActivityForResult(t, 102);


            }
        });
        // The first fetch runs from onResume, after onCreate, so the adapter already exists when
        // that callback notifies it.
        adapter = new getAddressAdapter(TakeGoodsAddrAc.this, addresslist);
        lv_address.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        getaddress();
    }

    private void getaddress() {
        HashMap map = new HashMap<>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("https://shop.example/app/carts/getaddrs", "获取收货地址", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // Clearing first makes each response replace the list instead of adding to it, so
                // a footer load also ends with just the whole response shown.
                addresslist.clear();
                HttpBaseList<GetAddressList> temp = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetAddressList>>() {
                }.getType());
                List<GetAddressList> addressLists = temp.getList();
                // An empty response leaves the screen empty and shows the no-more-data toast, on a
                // first load as well as on a refresh.
                if (addressLists.size() != 0) {
                    addresslist.addAll(addressLists);
                } else {
                    toast("没有更多数据了!");
                }
                adapter.notifyDataSetChanged();
                // Both indicators are finished on every success, whichever gesture started the
                // request.
                pullToRefreshView.onHeaderRefreshFinish();
                pullToRefreshView.onFooterLoadFinish();
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        page++;
        getaddress();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Emptying the rows before the request clears the screen at once, instead of showing old
        // addresses until the response arrives.
        addresslist.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getaddress();
    }
}
