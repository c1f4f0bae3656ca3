/*
 * Shows a paged, filterable list of recruitment entries loaded from the server, and opens a detail
 * screen when an entry is tapped. onCreate reads an optional "oppid" extra and wires the views in
 * init, then requests the first page with gedata and the filter categories with gettype. gedata
 * appends each page it receives to listdata, which the adapter displays. Pull-to-refresh, the
 * search key and any filter choice first clear listdata and set page back to 1, while footer
 * loading increments page. The filter popup exists only after gettype succeeds, and each of its
 * buttons stores a category id in one of c1..c4, which every later request sends.
 */
package com.evdevex.hanyu.activity.act_01;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.RecruitListAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getnameidentiy;
import com.evdevex.hanyu.enity.RecruitListObj;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招聘信息主界面
 */
public class RecruitListAc extends BaseActivity implements AdapterView.OnItemClickListener, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    /**
     * The annotation binds the view by id and names click as its click handler, so click(View)
     * must keep that name and signature.
     */
    @AbIocView(id = R.id.tv_recruit_type,click = "click")
    TextView tv_type;
    @AbIocView(id = R.id.lv_recruit)
    ListView lv;
    /**
     * The same list object is handed to the adapter in init, and the code only mutates it in place
     * with clear and addAll before notifyDataSetChanged.
     */
    private List<RecruitListObj> listdata = new ArrayList<>();
    /**
     * These four lists are filled from the type, welfare, salary and area arrays of the gettype
     * response.
     */
    private List<Getnameidentiy> listtype = new ArrayList<>();
    private List<Getnameidentiy> listwelfare = new ArrayList<>();
    private List<Getnameidentiy> listsalary = new ArrayList<>();
    private List<Getnameidentiy> listarea = new ArrayList<>();
    @AbIocView(id = R.id.et_recruit_serach)
    EditText editinput;
    @AbIocView(id = R.id.ll_recruit_function)
    LinearLayout ll_function;
    private RecruitListAdapter adapter;
    private AbPullToRefreshView pullview;
    /**
     * page is 1-based: footer loading increments it before the request, and a failed request
     * decrements it again but never below 1, so the next footer load retries the same page.
     */
    private int page = 1;
    private int pagesize = 10;
    private PopupWindow popupWindow;
    private RadioGroup ll1;
    private RadioGroup ll2;
    private RadioGroup ll3;
    private RadioGroup ll4;
    /**
     * oppid and c1..c4 go into every list request; c1..c4 stay null until a filter button for type
     * 0..3 sets them.
     */
    private String oppid;
    private String c1;
    private String c2;
    private String c3;
    private String c4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_recruit_list);
        initTitleIcon("招聘信息", 1, R.mipmap.icon_bj3x);
        try {
            // getStringExtra returns null when the extra is absent, so oppid is simply null for an
            // unfiltered list.
            oppid = getIntent().getStringExtra("oppid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init must run before gedata because gedata's callbacks use adapter and pullview.
        init();
        gedata();
        gettype();
    }

    /**
     * Toggles the filter popup below the show_popu view; until gettype has succeeded popupWindow
     * is null and a tap does nothing.
     */
    public void click(View v) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(findViewById(R.id.show_popu));
            }
        }
    }

    String ss[] = {"类别", "标签", "月薪", "区域"};


    private void init() {
        pullview = (AbPullToRefreshView) findViewById(R.id.pullview_zhaopin_list);
        pullview.setOnHeaderRefreshListener(this);
        pullview.setOnFooterLoadListener(this);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inent = new Intent();
                inent.putExtra("type", "add");
                inent.setClass(RecruitListAc.this, SendRecruitAc.class);
                startActivity(inent);
            }
        });
        // Searching discards the loaded pages and requests page 1 with the current keyword;
        // returning false still lets the default editor action run.
        editinput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    listdata.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    gedata();
                }
                return false;
            }
        });
        adapter = new RecruitListAdapter(this, listdata);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("workid", listdata.get(position).getId());
        intent.setClass(this, RecruitDetailAc.class);
        startActivity(intent);
    }

    /**
     * Sends the trimmed keyword, page, pagesize, the four filter ids and oppid together with the
     * stored user id and token. Because one request may come from either the header or the footer
     * gesture, every callback ends both indicators.
     */
    private void gedata() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("keywords", editinput.getText().toString().trim());
        map.put("page", page);
        map.put("pagesize", pagesize);
        map.put("c1", c1);
        map.put("c2", c2);
        map.put("c3", c3);
        map.put("c4", c4);
        map.put("oppid", oppid);
        HttpSender sender = new HttpSender("http://appserver.example/app/bundoora/invite", "招聘首页", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<RecruitListObj> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<RecruitListObj>>() {
                }.getType());
                // Results are appended rather than replacing the list, so any caller that wants a
                // fresh list clears listdata and resets page first.
                listdata.addAll(list.getList());
                adapter.notifyDataSetChanged();
                pullview.onFooterLoadFinish();
                pullview.onHeaderRefreshFinish();
            }

            @Override
            public void serveError(String info, String name) {
                // Example: a footer load raises page from 1 to 2, the request fails, and page
                // returns to 1, so the next pull asks for page 2 again.
                if (page > 1) page--;
                pullview.onFooterLoadFinish();
                pullview.onHeaderRefreshFinish();
            }

            @Override
            public void localError(String info, String name) {
                if (page > 1) page--;
                pullview.onFooterLoadFinish();
                pullview.onHeaderRefreshFinish();
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }

    /**
     * Fetches all four filter category sets in one request. The response is a JSON object whose
     * keys each hold a JSON array of Getnameidentiy entries. Only success is handled here; if
     * parsing throws JSONException the popup is never built.
     */
    private void gettype() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("http://appserver.example/app/bundoora/invite/inviteType", "招聘分类", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    String strtype = jsonObject.getString("type");
                    String strwelfare = jsonObject.getString("welfare");
                    String strsalary = jsonObject.getString("salary");
                    String strarea = jsonObject.getString("area");
                    List<Getnameidentiy> list = (List<Getnameidentiy>) JSONHelper.parseCollection(strtype, List.class, Getnameidentiy.class);
                    List<Getnameidentiy> list1 = (List<Getnameidentiy>) JSONHelper.parseCollection(strwelfare, List.class, Getnameidentiy.class);
                    List<Getnameidentiy> list2 = (List<Getnameidentiy>) JSONHelper.parseCollection(strsalary, List.class, Getnameidentiy.class);
                    List<Getnameidentiy> list3 = (List<Getnameidentiy>) JSONHelper.parseCollection(strarea, List.class, Getnameidentiy.class);
                    listtype.addAll(list);
                    listwelfare.addAll(list1);
                    listsalary.addAll(list2);
                    listarea.addAll(list3);
                    // The popup is built here, only after every list parsed, so each of its groups
                    // is filled from the same response.
                    initPopu(list, list1, list2, list3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }

    /**
     * Adds one radio button per entry to the group, and uses the group's tag to hold the index
     * last chosen, starting at 0. A tap discards the loaded pages, stores the index and sets the
     * filter named by type, so 0..3 map to c1..c4. Example: type 2 with the third entry (j = 2)
     * sets c3 to list.get(2).getId() and reloads page 1.
     */
    private void addLinearLayout(final RadioGroup ll, final List<Getnameidentiy> list , final int type ) {
        ll.setTag(0);
        for (int i = 0; i < list.size(); i++) {
            RadioButton tv = new RadioButton(this);
            // An empty drawable replaces the radio indicator, so only the text shows, colored by
            // the selector.
            tv.setButtonDrawable(new BitmapDrawable((Bitmap)null));
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            tv.setPadding(15, 8, 4, 8);
            tv.setText(list.get(i).getName());
            ColorStateList csl = (ColorStateList) getResources().getColorStateList(R.color.cate_color_radiobutton_selector);
            if(ll.getTag()!=null){
                int isclick = (int) ll.getTag();
                if(isclick==i){
                    tv.setTextColor(csl);
                }else{
                    tv.setTextColor(csl);
                }
            }
            // A final copy of the loop index is needed for the anonymous listener to capture it.
            final int j = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listdata.clear(); adapter.notifyDataSetChanged(); page = 1;
                    ll.setTag(j);
                    if(type==0){
                        c1=list.get(j).getId();
                        gedata();
                    }else if(type==1){
                        c2=list.get(j).getId();
                        gedata();
                    }else if(type==2){
                        c3=list.get(j).getId();
                        gedata();
                    }else if(type==3){
                        c4=list.get(j).getId();
                        gedata();
                    }
                }
            });
            ll.addView(tv);
        }
    }

    /**
     * Inflates the filter layout and fills its four groups in the order that matches type codes
     * 0..3 in addLinearLayout.
     */
    private void initPopu(List<Getnameidentiy> list, List<Getnameidentiy> list1, List<Getnameidentiy> list2, List<Getnameidentiy> list3) {
        View view = getLayoutInflater().inflate(R.layout.item_recruit_function, null);
        ll1 = (RadioGroup) view.findViewById(R.id.ll_add_small_type1);
        ll2 = (RadioGroup) view.findViewById(R.id.ll_add_small_type2);
        ll3 = (RadioGroup) view.findViewById(R.id.ll_add_small_type3);
        ll4 = (RadioGroup) view.findViewById(R.id.ll_add_small_type4);
        addLinearLayout(ll1,list,0);
        addLinearLayout(ll2,list1,1);
        addLinearLayout(ll3,list2,2);
        addLinearLayout(ll4,list3,3);
        // The last argument makes the popup focusable; together with outside touches and a
        // background drawable, a touch outside the popup closes it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // Asks for the next page; the new results are appended below the current ones.
        page++;
        gedata();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Same reset as a search: empty the list, return to page 1 and reload with the current
        // keyword and filters.
        listdata.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        gedata();
    }
}
