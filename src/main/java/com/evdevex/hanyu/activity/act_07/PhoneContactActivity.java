/*
 * Shows the user's contacts fetched from the server page by page, filtered by the text in
 * editText, and can upload the device address book. getdata sends the user id, token, page and
 * search text, appends each non-empty page to newList and then advances `page`. Search and
 * pull-down reset `page` to 1 and clear newList before refetching, while pull-up fetches the next
 * page. The `add` button runs updaontxl, which reads names and numbers from the system contacts
 * provider and posts them as a JSON list. filterData narrows newList by name or spelling prefix.
 */
package com.evdevex.hanyu.activity.act_07;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ab.util.AbCharacterParser;
import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.PhoneContactAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetmineContactsentity;
import com.evdevex.hanyu.enity.PhoneContactObj;
import com.evdevex.hanyu.enity.SetmineContactsentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PhoneContactActivity extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    @AbIocView(id = R.id.listView)
    private ListView mListView;

    /**
     * Rows shown by the adapter. PhoneContactAdapter receives this same object, so it is cleared
     * and appended in place.
     */
    List<GetmineContactsentity> newList = new ArrayList<>();
    private EditText editText;
    private AbPullToRefreshView abpullview;

    /**
     * Device contacts gathered for upload, rebuilt from scratch on each import.
     */
    private List<PhoneContactObj> listphones;
    // 联系人姓名所在列的索引
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    // 电话号码所在列的索引
    private static final int PHONES_NUMBER_INDEX = 1;

    // 查询联系人时取的列
    private static final String[] PHONES_PROJECTION = new String[]{
            "display_name", "data1", "photo_id", "contact_id"};

    private PhoneContactAdapter mPhoneContactAdapter;
    private EditText editinput;
    /**
     * Next server page to request, starting at 1. It advances only after a non-empty reply.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_contact);
        initTitleIcon("手机联系人", 1, 0);
        initTitleText("", "导入通讯录");
        init();


    }

    private void init() {
        editText= (EditText) findViewById(R.id.editText_input);
        abpullview= (AbPullToRefreshView) findViewById(R.id.pull_txl_huiyuan);
        abpullview.setOnHeaderRefreshListener(this);
        abpullview.setOnFooterLoadListener(this);
        listphones = new ArrayList<>();
        mPhoneContactAdapter = new PhoneContactAdapter(this, newList);
        mListView.setAdapter(mPhoneContactAdapter);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updaontxl();
            }
        });
        findViewById(R.id.btn_phone_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(); }
        });
        getdata();
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down event of the search key triggers a search and is consumed. The key-up
        // event and all other keys go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH && event.getAction() == KeyEvent.ACTION_DOWN) {
            search();
            return true;
        } else return super.dispatchKeyEvent(event);
    }
    protected void search() {
        String ss = editText.getText().toString().trim();
        // Blank input only shows a toast, and the current list and page stay untouched.
        if (StringUtil.isBlank(ss)) {
            toast("搜索内容不能为空");
        } else {
            // The reset comes before fetching, so search results start from page 1 instead of
            // being appended to the previous rows.
            page = 1;
            newList.clear();
            mPhoneContactAdapter.notifyDataSetChanged();
            getdata();
        }
    }

    /**
     * Column reads use the fixed indexes 0 and 1. These point at display_name and data1 because
     * those are the first two entries of PHONES_PROJECTION, so reordering that array would swap
     * name and number.
     */
    public void updaontxl() {
        // Cleared first so that repeated imports do not send the same contacts twice.
        listphones.clear();
        ContentResolver resolver = getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null,
                null);
        // If the cursor is null, reading is skipped and the request still goes out, carrying an
        // empty list that serializes as [].
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                // 得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);

                // 当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;

                // 得到联系人名称
                String contactName = phoneCursor
                        .getString(PHONES_DISPLAY_NAME_INDEX);

                // Past the empty-number check, this drops numbers or names that StringUtil treats
                // as blank. It also drops any row without a name.
                if (!StringUtil.isBlank(phoneNumber) && !StringUtil.isBlank(contactName)) {
                    PhoneContactObj phoneentity = new PhoneContactObj();
                    phoneentity.setName(contactName);
                    phoneentity.setMobile(phoneNumber);
                    listphones.add(phoneentity);
                }

            }
            phoneCursor.close();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        // The whole contact list travels as one JSON string parameter in a POST.
        map.put("list", gsonUtil.getInstance().toJson(listphones));
        HttpSender sender = new HttpSender("http://app.example/app/circle/localcontacts", "导入通讯录", map,new MyOnHttpResListener(){
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);}
        });
        sender.send(URL.post);
        sender.setContext(this);
    }

    /**
     * The search text is read on every call, so pull-up and refresh also apply whatever is in the
     * box at that moment.
     */
    private void getdata() {
        SetmineContactsentity entity = new SetmineContactsentity();
        entity.setUid(dataSharedPreference.getUserId());
        entity.setToken(dataSharedPreference.gettoken());
        entity.setP(page + "");
        entity.setSname(editText.getText().toString().trim());
        HttpSender sender = new HttpSender("http://app.example/app/circle/mineContacts", "手机联系人列表", entity, new MyOnHttpResListener(){
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // The pull view is handed to the base handler before the reply is parsed.
                super.doSuccess(data,name,info,status,abpullview);
                HttpBaseList<GetmineContactsentity> list= gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetmineContactsentity>>() {
                }.getType());
                // An empty reply shows "no data" on page 1 and "no more data" on later pages, and
                // does not advance `page`. A non-empty reply appends its items and moves, for
                // example, page 3 to 4.
                if (list == null || list.getList()==null||list.getList().size()==0){
                    toast(page == 1 ? "暂无数据" : "已无更多数据");

                }else {

                    page++;
                    newList.addAll(list.getList());
                }
                mPhoneContactAdapter.notifyDataSetChanged();
            }
        });
        sender.send(URL.get);
        // A context is passed only for the first page; later pages run with null.
        sender.setContext(page == 1 ? this : null);
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        AbCharacterParser characterParser = AbCharacterParser.getInstance();
        List<GetmineContactsentity> filterDataList = new ArrayList<>();
        // An empty filter produces an empty list, not the full one.
        if (!TextUtils.isEmpty(filterStr)) {
            for (GetmineContactsentity pcObj : newList) {
                String name = pcObj.getName();
                // An entry matches if its name contains filterStr anywhere, or if the spelling
                // returned by getSelling starts with it. Each name must be non-null here.
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDataList.add(pcObj);
                }
            }

        }
        // 根据a-z进行排序
        Collections.sort(filterDataList);
        // The matches are sorted by the entity's natural order before the adapter receives them,
        // and newList itself is left unchanged.
        mPhoneContactAdapter.updateListView(filterDataList);


    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        getdata();

    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Same reset as search: start from page 1 with an empty list, so the fetch replaces the
        // old rows.
        page=1;
        newList.clear();
        mPhoneContactAdapter.notifyDataSetChanged();
        getdata();
    }
}
