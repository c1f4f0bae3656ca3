/*
 * Shows a pull-to-refresh list of business-opportunity entries fetched from the server, and opens
 * a screen picked by each entry's type string when a row is tapped. businessindex reloads the list
 * on every resume, on a header pull, and when a broadcast carrying type "1" arrives. Each reload
 * clears the shared businesslist first and then refills it from the response. Long-pressing a type
 * "8" entry offers deletion, which sends a delete request and removes that row locally when it
 * succeeds. init registers the receiver in onCreate, and onDestroy unregisters it.
 */
package com.evdevex.hanyu.activity.act_01;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_07.TalkActivity;
import com.evdevex.hanyu.activity.act_08.NotificationActivity;
import com.evdevex.hanyu.adapter.BusinessIndexAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.getBusinessindex;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusinessActivity extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener {

    private ListView lv_business_list;
    private AbPullToRefreshView pullview;
    /**
     * The adapter is built around this same list instance, so rows change only by mutating it and
     * calling notifyDataSetChanged. Replacing the field would leave the adapter showing the old
     * list.
     */
    private List<getBusinessindex> businesslist = new ArrayList<getBusinessindex>();
    private BusinessIndexAdapter adapter;
    private MyBroadcastReciver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_business);
        this.initTitleIcon("商机", 1, 0);
        this.initTitleText("", "");

        init();
    }

    @Override
    protected void onResume() {
        // onResume always follows onCreate, so adapter and pullview already exist here. The list
        // is reloaded on first display and again on every return to this screen.
        businessindex();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in init, so the receiver does not stay registered after this
        // activity is gone.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 初始化
     */
    private void init() {
        IntentFilter intf = new IntentFilter();
        intf.addAction("com.hanyu.action.broadcast");
        receiver = new MyBroadcastReciver();
        // From API 33 the flagged overload is used, and RECEIVER_NOT_EXPORTED stops other apps
        // from delivering this action to the receiver. Older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, intf, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intf);
        }

        lv_business_list = (ListView) findViewById(R.id.lv_business_list);
        pullview= (AbPullToRefreshView) findViewById(R.id.pullview_bussness);
        pullview.setOnHeaderRefreshListener(this);
        // Only the header refresh is active, so there is no paging and every load replaces the
        // whole list.
        pullview.setLoadMoreEnable(false);
        adapter = new BusinessIndexAdapter(this, businesslist);
        lv_business_list.setAdapter(adapter);
        lv_business_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                Intent t = new Intent();
                // Dispatch goes by the entry's type string. Types 1–7, 9 and 10 pass the entry id
                // as "oppid". Types 5 and 10 both open ProductListAc, and differ only in the
                // "stype" extra ("" versus "产品"). Any type not listed does nothing.
                if (businesslist.get(i).getType().equals("1")) {
                    t.setClass(BusinessActivity.this, FriendCircle.class);
                    t.putExtra("oppid", businesslist.get(i).getId());
                    startActivity(t);
                } else if (businesslist.get(i).getType().equals("2")) {
                    t.setClass(BusinessActivity.this, AskToBuyInfoActivity.class);
                    t.putExtra("oppid", businesslist.get(i).getId());
                    startActivity(t);
                } else if (businesslist.get(i).getType().equals("3")) {
                    t.setClass(BusinessActivity.this, PlaceListAc.class);
                    t.putExtra("oppid", businesslist.get(i).getId());
                    startActivity(t);
                } else if (businesslist.get(i).getType().equals("4")) {
                    t.setClass(BusinessActivity.this, RecruitListAc.class);
                    t.putExtra("oppid", businesslist.get(i).getId());
                    startActivity(t);
                } else if (businesslist.get(i).getType().equals("5")) {
                    t.setClass(BusinessActivity.this, ProductListAc.class);
                    t.putExtra("stype", "");
                    t.putExtra("oppid", businesslist.get(i).getId());
                    startActivity(t);
                } else if (businesslist.get(i).getType().equals("6")) {
                    t.setClass(BusinessActivity.this, BussessTrendsAc.class);
                    t.putExtra("oppid", businesslist.get(i).getId());
                    startActivity(t);
                } else if (businesslist.get(i).getType().equals("7")) {
                    t.setClass(BusinessActivity.this, AppNewsAct.class);
                    t.putExtra("oppid", businesslist.get(i).getId());
                    startActivity(t);
                } else if (businesslist.get(i).getType().equals("8")) {
                    // Type 8 is a chat entry, so it passes the other user's name, icon and uid to
                    // TalkActivity instead of the entry id.
                    t.putExtra("friendName", businesslist.get(i).getUsername());
                    t.putExtra("friendImage", businesslist.get(i).getIcon());
                    t.putExtra("friendId", businesslist.get(i).getUid());
                    t.setClass(BusinessActivity.this, TalkActivity.class);
                    startActivity(t);
                } else if (businesslist.get(i).getType().equals("9")) {
                    Intent t1 = new Intent(BusinessActivity.this, NotificationActivity.class);
                    t1.putExtra("oppid", businesslist.get(i).getId());
                    startActivity(t1);
                } else if (businesslist.get(i).getType().equals("10")) {
                    Intent t1 = new Intent(BusinessActivity.this, ProductListAc.class);
                    t1.putExtra("oppid", businesslist.get(i).getId());
                    t1.putExtra("stype", "产品");
                    startActivity(t1);
                }
            }
        });
        lv_business_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only chat entries can be deleted. Returning true just for type 8 marks the long
                // press as consumed, while other types return false.
                if (businesslist.get(i).getType().equals("8")) {
                    showdialog(businesslist.get(i).getUid(), i);
                }
                return businesslist.get(i).getType().equals("8");
            }
        });
    }

    /**
     * 长按弹框
     *
     * @param uid
     * @param i
     */
    private void showdialog(final String uid, final int i) {
        // The position i is captured when the dialog opens and is later used to remove the row
        // once the server confirms the delete.
        AlertDialog dialog = new AlertDialog.Builder(BusinessActivity.this)
                .setIcon(android.R.drawable.btn_star)
                .setTitle("删除")
                .setMessage("你确定要删除此条信息吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Sends the delete request and then closes the dialog. The row is removed
                        // only later, in the success callback.
                        delete(uid, i);
                        dialog.cancel();
                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                }).show();

    }

    /**
     * 删除
     *
     * @param uid
     * @param i
     */
    private void delete(String uid, final int i) {

        HashMap<String, Object> map = new HashMap<>();
        // The caller is identified by the stored user id and token, and "fuid" is the chat
        // partner's uid taken from the long-pressed entry.
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("fuid", uid);
        HttpSender httpSender = new HttpSender("http://api.example/app/opportunity/home/delChatMessage", "商机删除聊天消息", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String result, String method, String msg, int code) {
                toast(msg);
                // Removes the row locally at the position captured at long press, without
                // refetching the whole list.
                businesslist.remove(i);
                adapter.notifyDataSetChanged();
            }
        });
        httpSender.send();

    }


    /**
     * 商机
     */
    public void businessindex() {

        // Clearing the list and notifying right away empties the view while the request is in
        // flight. The response then refills this same list.
        businesslist.clear();
        adapter.notifyDataSetChanged();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        HttpSender httpSender = new HttpSender("http://api.example/app/opportunity/home/index", "商机首页", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String result, String method, String msg, int code) {
                // The TypeToken keeps the generic element type so Gson can build a HttpBaseList of
                // getBusinessindex objects. The entries are read from its getList.
                HttpBaseList<getBusinessindex> list = gsonUtil.getInstance().json2List(result, new TypeToken<HttpBaseList<getBusinessindex>>() {
                }.getType());
                businesslist.addAll(list.getList());
                adapter.notifyDataSetChanged();
                // Stops the pull header's refreshing state. This runs for every successful load,
                // including loads started by onResume or the broadcast, not only for loads started
                // by a pull.
                pullview.onHeaderRefreshFinish();
            }
        });
        httpSender.setContext(this);
        httpSender.send(URL.get);
    }

    //通知商机
    private class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a broadcast whose "type" extra is "1" triggers a reload, and other types are
            // ignored.
            if (intent.getAction().equals("com.hanyu.action.broadcast")) {
                if (intent.getStringExtra("type").equals("1")) {
                    businessindex();

                }
            }
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
          // A header pull simply reruns the full load. The header is finished in businessindex's
          // success callback.
          businessindex();
    }
}
