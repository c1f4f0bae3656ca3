package com.evdevex.hanyu.activity.act_07;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbCharacterParser;
import com.ab.view.ioc.AbIocView;
import com.ab.view.sample.AbLetterFilterListView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.FriendCircle;
import com.evdevex.hanyu.adapter.RmListAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.RmObj;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RmActivity extends BaseActivity {
    @AbIocView(id = R.id.editText)
    private EditText editText;
    @AbIocView(id = R.id.listView)
    private ListView mListView;
    @AbIocView(id = R.id.letterView)
    private AbLetterFilterListView letterView;
    @AbIocView(click = "add", id = R.id.app_title_iv_right)
    private ImageView app_title_iv_right;

    // rm_list_header
    TextView tv_dot, tv_new;
    ImageView iv_head;
    // 数据
    private List<RmObj> listobjs = new ArrayList<RmObj>();
    private RmListAdapter mRmListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rm);
        initTitleText("","");
        initTitleIcon("人脉", 1, R.drawable.icon_tjyh3x);

        View headerView = LayoutInflater.from(this).inflate(R.layout.rm_list_header, null);
        mListView.addHeaderView(headerView);

        tv_dot = (TextView) headerView.findViewById(R.id.tv_friend_cicle);
        iv_head = (ImageView) headerView.findViewById(R.id.iv_friend_cicle_head);
        tv_new = (TextView) headerView.findViewById(R.id.tv_friend_new);


        mRmListAdapter = new RmListAdapter(RmActivity.this, listobjs);
        mListView.setAdapter(mRmListAdapter);
        downTask();


        LinearLayout head_lin1 = (LinearLayout) findViewById(R.id.rm_head_lin1);
        head_lin1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("my");
                intentAct(FriendCircle.class, intent);
            }
        });
        LinearLayout head_lin2 = (LinearLayout) findViewById(R.id.rm_head_lin2);
        head_lin2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intentAct(AddressBookActivity.class);
            }
        });
        LinearLayout head_lin3 = (LinearLayout) findViewById(R.id.rm_head_lin3);
        head_lin3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intentAct(FJPeopleActivity.class);
            }
        });
        LinearLayout head_lin4 = (LinearLayout) findViewById(R.id.rm_head_lin4);
        head_lin4.setVisibility(View.GONE);

        findViewById(R.id.ll_all_friend).setVisibility(View.GONE);
        findViewById(R.id.view_lin4).setVisibility(View.GONE);

        head_lin4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intentAct(ContactsActivity.class);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    Intent intent = new Intent(RmActivity.this, FJPeopleXQActivity.class);
                    intent.putExtra("pid", "" + ((RmObj) mRmListAdapter.getItem(position - 1)).getId());
                    startActivity(intent);
                }
            }
        });
        // 长摁事件
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    dialaog(position);
                }
                return true;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = editText.getText().toString().trim();
                int len = str.length();
                if (len > 0) {
                    filterData(str);
                } else {
                    mRmListAdapter.setList(listobjs);
                    mRmListAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.btn_rm_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ss = editText.getText().toString().trim();
                if (StringUtil.isBlank(ss)) {
                    toast("搜索内容不能为空");
                } else {
                    listobjs.clear();

                    downTask();
                }

            }
        });
    }

    // 删除弹窗
    private void dialaog(final int index) {
        new AlertDialog.Builder(RmActivity.this).setIcon(android.R.drawable.btn_star)
                .setTitle("提醒").setMessage("是否从示例会员中删除好友？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletefried(index, true);

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletefried( index, false);
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        getCilrDot();
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void downTask() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("key", editText.getText().toString().trim());
        HttpSender sender = new HttpSender("http://api.example/app/circle/attentionFriend", "人脉好友列表,", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {

                List<RmObj> listobj = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String str = jsonObject.getString("friends");
                    List<RmObj> list1 = (List) JSONHelper.parseCollection(str, List.class, RmObj.class);
                    listobj.addAll(list1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AbCharacterParser characterParser = AbCharacterParser.getInstance();
                for (int i = 0; i < listobj.size(); i++) {

                    String pinyin = characterParser.getSelling(listobj.get(i).getUsername());
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    RmObj rm = new RmObj();
                    rm.setId(listobj.get(i).getId());
                    rm.setUsername(listobj.get(i).getUsername());
                    rm.setIcon(listobj.get(i).getIcon());
                    rm.setVip(listobj.get(i).getVip());
                    rm.setAuthentication(listobj.get(i).getAuthentication());
                    rm.setCredit(listobj.get(i).getCredit());
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        rm.setFirstLetter(sortString.toUpperCase());
                    } else {
                        rm.setFirstLetter("#");
                    }

                    listobjs.add(rm);
                }
                // 根据a-z进行排序源数据
                Collections.sort(listobjs);
                mRmListAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
            }

            @Override
            public void serveError(String info, String name) {
            }

            @Override
            public void localError(String info, String name) {
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }

    private void getCilrDot() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("http://api.example/app/opportunity/home/notReadTalkReply", "人脉好友消息红点", map, new MyOnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                String dotCount = (String) gsonUtil.getInstance().getValue(data, "notread");
                String icon = (String) gsonUtil.getInstance().getValue(data, "icon");
                double auditnum = (Double) gsonUtil.getInstance().getValue(data, "auditnum");
                if (Integer.valueOf(dotCount) > 0 && !dotCount.equals("0")) {
                    if (Integer.valueOf(dotCount) > 99) {
                        dotCount = "99";
                    }
                    tv_dot.setText(dotCount);
                    tv_dot.setVisibility(View.VISIBLE);
                    iv_head.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.getInstance().setImagebyurl(icon, iv_head);
                } else {
                    tv_dot.setVisibility(View.GONE);
                    iv_head.setVisibility(View.GONE);
                }

                if (auditnum > 0) {
                    tv_new.setVisibility(View.VISIBLE);
                    tv_new.setText("" + (int) auditnum + "");
                }

            }
        });
        sender.send();
    }

    private void filterData(String filterStr) {
        AbCharacterParser.getInstance();
        List<RmObj> filterDateList = new ArrayList<RmObj>();
        if (!StringUtil.isBlank(filterStr)) {

            for (RmObj sortModel : listobjs) {
                String name = sortModel.getUsername();

                if (name.contains(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }

            mRmListAdapter.setList(filterDateList);
            mRmListAdapter.notifyDataSetChanged();
        }

    }

    public void add(View view) {
        intentAct(AddFriendActivity.class);
    }
   //删除好友
    private void deletefried(final int index, boolean isTrue) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("fuid","" + ((RmObj)mRmListAdapter.getItem(index-1)).getId());
        map.put("type", isTrue == true ? "both" : "single");
        HttpSender sender = new HttpSender("http://api.example/app/opportunity/home/delFriend", "人脉列表删除好友", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
                listobjs.remove(mRmListAdapter.getItem(index - 1));
                mRmListAdapter.notifyDataSetChanged();
            }
        });
        sender.send();
    }

}
