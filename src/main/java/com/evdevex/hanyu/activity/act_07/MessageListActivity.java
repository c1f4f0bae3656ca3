/*
 * Shows the user's messages as a paged list kept in the shared `list` field. The adapter renders
 * that same list object, so every change to `list` is followed by notifyDataSetChanged. getService
 * fetches the page held in `page` and appends the results, advancing `page` only when a non-empty
 * page arrives. Pull-down resets `page` to 1 and empties `list` before fetching, while pull-up
 * simply fetches the next page. A long press deletes one message and the `add` button clears them
 * all, each after a confirmation dialog, and each edits `list` locally once the server reports
 * success.
 */
package com.evdevex.hanyu.activity.act_07;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.MessageListAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.RmMessageObj;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.utils.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class MessageListActivity extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener,
        AbPullToRefreshView.OnFooterLoadListener {

    @AbIocView(id = R.id.listView)
    private ListView listView;
    @AbIocView(id = R.id.pull_list_info)
    private AbPullToRefreshView pull;


    private MessageListAdapter messageListAdapter;
    /**
     * Holds the rows in display order and is filled page by page. The adapter and all request
     * callbacks work on this one object.
     */
    private List<RmMessageObj> list = new ArrayList<>();

    /**
     * Next page to request, starting at 1. It advances only after a non-empty response, so an
     * empty or unparsable reply leaves it in place and the next pull-up asks for the same page
     * again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initTitleIcon("消息", 1, 0);
        initTitleText("", "清空");
        // Clearing needs confirmation: only the positive button reaches delAllInfo, and the
        // negative button does nothing.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MessageListActivity.this);
                builder.setMessage("确定清空消息列表?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delAllInfo();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
        });

        pull.setOnFooterLoadListener(this);
        pull.setOnHeaderRefreshListener(this);

        messageListAdapter = new MessageListAdapter(MessageListActivity.this, list);
        listView.setAdapter(messageListAdapter);

        // The position is captured when the dialog opens and is resolved against `list` only when
        // the user confirms.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MessageListActivity.this);
                builder.setMessage("确定删除消息吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delOneInfo(list.get(position).getId());
                            }
                        })
                        .setNegativeButton("取消", null).show();
                // Returning true consumes the long press, so the item click listener does not also
                // open the detail screen.
                return true;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageListActivity.this, TopicDetialAc.class);
                // The detail screen receives the message's ctid, not its id, under the key "id".
                intent.putExtra("id", list.get(position).getCtid());
                startActivity(intent);
            }
        });

        // First load: `page` is 1 and `list` is empty at this point.
        getService();
    }

    /**
     * 获取消息列表
     */
    private void getService() {
        // All parameters are sent as strings. The page size is fixed at 20, and `page` moves one
        // step per successful fetch.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", getUserId() + "");
        map.put("token", getToken());
        map.put("page", page + "");
        map.put("pagesize", "20");
        HttpSender sender = new HttpSender("http://app.example/app/opportunity/home/mineMessage", "消息列表", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                super.doSuccess(pull);
                try {
                    // A JSONException is only printed, which leaves both `list` and `page`
                    // unchanged.
                    List<RmMessageObj> lsit_bean = (List<RmMessageObj>) JSONHelper.parseCollection(data,
                            List.class, RmMessageObj.class);
                    // A null or empty result adds no rows and does not advance `page`. For a
                    // non-empty result, page 1 returning 20 items makes `page` 2 and grows `list`
                    // by 20.
                    if (lsit_bean == null || lsit_bean.size() == 0) {
                        toast(page == 1 ? "" : "");
                    } else {
                        page++;
                        list.addAll(lsit_bean);
                        messageListAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        sender.send();
        // A context is passed only for the first page; later pages run with null.
        sender.setContext(page == 1 ? this : null);
    }

    /**
     * 删除单条消息
     */
    private void delOneInfo(final String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", getUserId() + "");
        map.put("token", getToken());
        // The server identifies the message by cid, which carries the RmMessageObj id.
        map.put("cid", id);
        HttpSender sender = new HttpSender("http://app.example/app/opportunity/home/delTalkReply", "删除单条消息", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
                // 从列表中移除已删除的消息
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (id != null && id.equals(list.get(i).getId())) {
                        list.remove(i);
                    }
                }
                messageListAdapter.notifyDataSetChanged();
            }
        });
        sender.send();
        sender.setContext(this);
    }

    /**
     * 清空消息
     */
    private void delAllInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", getUserId() + "");
        map.put("token", getToken());
        HttpSender sender = new HttpSender("http://app.example/app/opportunity/home/clearTalkReply", "清空消息", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
                // Only the local rows are cleared; `page` keeps its current value.
                list.clear();
                messageListAdapter.notifyDataSetChanged();
            }
        });
        sender.send();
        sender.setContext(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any started activity fetches the current `page` and appends it to the
        // rows already shown, without clearing them first.
        getService();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // `page` and `list` are both reset before getService, so the first page replaces the old
        // rows instead of being appended to them.
        page = 1;
        list.clear();
        messageListAdapter.notifyDataSetChanged();
        getService();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // Requests whatever page `page` now names, which the last successful fetch has already
        // advanced.
        getService();
    }
}
