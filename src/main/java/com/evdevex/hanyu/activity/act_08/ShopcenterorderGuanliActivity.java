package com.evdevex.hanyu.activity.act_08;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.Shopcenterorderguanliadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getorderindexentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopcenterorderGuanliActivity extends BaseActivity implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    private TextView txtshoppingorder, txtgetorder;
    private RelativeLayout relayout_orderguanli;
    private TextView tvselected;
    //---------------请求参数--------------------------
    private int page = 1;
    private int pageSize = 10;
    private String type = "1";
    private ListView shopcenterlistorder;
    private List<Getorderindexentity> listdata = new ArrayList<>();
    private Shopcenterorderguanliadapter shopcenterorderadapter;
    private String types = "1";
    private AbPullToRefreshView pullview;
    private String typee;
    private EditText editinput;
    private RelativeLayout relayoutgouwu, relayoutsuoyang;
    private TextView gouwu, suoyang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcenter_orderguanli);
        initTitleIcon("订单管理", 1, 0);
        initTitleText("", "");
        init();
        typee = getIntent().getStringExtra("type");
        if (typee.equals("order")) {
            tvselected.setText("近100");
        } else if (typee.equals("dfh")) {
            tvselected.setText("待发货");
        } else if (typee.equals("wfh")) {
            tvselected.setText("未发货");
        }
        getdata();
        getredpoint();
    }

    private void init() {
        relayoutgouwu = (RelativeLayout) findViewById(R.id.relayout_redpoint_gowuorder);
        relayoutsuoyang = (RelativeLayout) findViewById(R.id.relayout_redpoint_suoyangorder);
        gouwu = (TextView) findViewById(R.id.text_redpoint_gowuorder);
        suoyang = (TextView) findViewById(R.id.text_redpoint_suoyangorder);
        editinput = (EditText) findViewById(R.id.edit_shopcenter_input);
        pullview = (AbPullToRefreshView) findViewById(R.id.pullview__order_pull);
        pullview.setOnHeaderRefreshListener(this);
        pullview.setOnFooterLoadListener(this);
        txtshoppingorder = (TextView) findViewById(R.id.text_shopcenter_shoppingorder);
        txtgetorder = (TextView) findViewById(R.id.text_shopcenter_getgorder);
        txtshoppingorder.setOnClickListener(this);
        txtgetorder.setOnClickListener(this);
        relayout_orderguanli = (RelativeLayout) findViewById(R.id.relayout_order_selector);
        relayout_orderguanli.setOnClickListener(this);
        tvselected = (TextView) findViewById(R.id.text_shopcenterorderselected);
        shopcenterlistorder = (ListView) findViewById(R.id.listview_order);

//------------------------------关键字搜索-----------------------------
        editinput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 当按了一下回车键处理
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 隐藏输入法
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 1;
                    listdata.clear();
                    if (shopcenterorderadapter != null) shopcenterorderadapter.notifyDataSetChanged();
                    getdata();
                }
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fltTextView1:
                changeFenLeiColor(fltTextView1);
                tvselected.setText(fltTextView1.getText());
                type = "1";
                break;
            case R.id.fltTextView2:
                changeFenLeiColor(fltTextView2);
                tvselected.setText(fltTextView2.getText());
                type = "2";
                break;
            case R.id.fltTextView3:
                changeFenLeiColor(fltTextView3);
                tvselected.setText(fltTextView3.getText());
                type = "3";
                break;
            case R.id.fltTextView4:
                changeFenLeiColor(fltTextView4);
                tvselected.setText(fltTextView4.getText());
                type = "4";
                break;
            case R.id.fltTextView5:
                changeFenLeiColor(fltTextView5);
                tvselected.setText(fltTextView5.getText());
                type = "5";
                break;
            case R.id.fltTextView6:
                changeFenLeiColor(fltTextView6);
                tvselected.setText(fltTextView6.getText());
                type = "6";
                break;

            case R.id.relayout_order_selector:
                showPopupWindow(relayout_orderguanli);
                break;
            case R.id.text_shopcenter_shoppingorder:
                txtshoppingorder.setTextColor(getResources().getColor(R.color.main_green));
                txtgetorder.setTextColor(getResources().getColor(R.color.black));
                types = "1";
                break;
            case R.id.text_shopcenter_getgorder:
                txtshoppingorder.setTextColor(getResources().getColor(R.color.black));
                txtgetorder.setTextColor(getResources().getColor(R.color.main_green));
                types = "2";
                break;
        }
        if (v.getId() != R.id.relayout_order_selector) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            page = 1;
            listdata.clear();
            if (shopcenterorderadapter != null) shopcenterorderadapter.notifyDataSetChanged();
            getdata();
        }
    }

    //---------------------------------popwindow框-----------------------------------------------------
    private PopupWindow mPopupWindow;
    private TextView fltTextView1, fltTextView2, fltTextView3, fltTextView4, fltTextView5, fltTextView6, fltTextView7;

    public void showPopupWindow(View id) {
        View music_popunwindwow = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.activity_popwindow_horview, null);
        fltTextView1 = (TextView) music_popunwindwow
                .findViewById(R.id.fltTextView1);
        fltTextView1.setOnClickListener(this);

        fltTextView2 = (TextView) music_popunwindwow
                .findViewById(R.id.fltTextView2);
        fltTextView2.setOnClickListener(this);

        fltTextView3 = (TextView) music_popunwindwow
                .findViewById(R.id.fltTextView3);
        fltTextView3.setOnClickListener(this);

        fltTextView4 = (TextView) music_popunwindwow
                .findViewById(R.id.fltTextView4);
        fltTextView4.setOnClickListener(this);
        fltTextView5 = (TextView) music_popunwindwow
                .findViewById(R.id.fltTextView5);
        fltTextView5.setOnClickListener(this);
        fltTextView6 = (TextView) music_popunwindwow
                .findViewById(R.id.fltTextView6);
        fltTextView6.setOnClickListener(this);

        mPopupWindow = new PopupWindow(music_popunwindwow,
                ViewGroup.LayoutParams.MATCH_PARENT, 260);
        // 设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 刷新状态
        mPopupWindow.update();
        // 设置弹出
        mPopupWindow.showAsDropDown(id, 0, 5);
    }

    private void changeFenLeiColor(TextView textView) {
        fltTextView1.setTextColor(getResources().getColor(R.color.font_black));
        fltTextView2.setTextColor(getResources().getColor(R.color.font_black));
        fltTextView3.setTextColor(getResources().getColor(R.color.font_black));
        fltTextView4.setTextColor(getResources().getColor(R.color.font_black));
        fltTextView5.setTextColor(getResources().getColor(R.color.font_black));
        fltTextView6.setTextColor(getResources().getColor(R.color.font_black));
        textView.setTextColor(getResources().getColor(
                R.color.ask_buy_text_true));
    }

    //----------------------------获取列表信息---------------
    private void getdata() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("stype", types);
        map.put("keywords", editinput.getText().toString());
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("type", type);
        HttpSender semser = new HttpSender("http://shop-api.example/app/business/order/index", "我的订单列表", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                super.doSuccess(pullview);
                JSONObject jsonObject = null;
                String pages = null;
                try {
                    jsonObject = new JSONObject(data);
                    pages = jsonObject.getString("page");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                if (page <= Integer.valueOf(pages)) {
                    HttpBaseList<Getorderindexentity> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<Getorderindexentity>>() {
                    }.getType());
                    listdata.addAll(list.getList());
                    if (shopcenterorderadapter == null || page == 1) {
                        shopcenterorderadapter = new Shopcenterorderguanliadapter(ShopcenterorderGuanliActivity.this, listdata, types);
                        shopcenterlistorder.setAdapter(shopcenterorderadapter);
                    }
                } else {
                    toast("没有更多数据");
                }
                if (shopcenterorderadapter != null) {
                    shopcenterorderadapter.notifyDataSetChanged();
                }
            }

            @Override
            public void serveError(String info, String name) {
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
        semser.send();
        semser.setContext(page != 1 ? null : this);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        page++;
        getdata();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        page = 1;
        listdata.clear();
        if (shopcenterorderadapter != null) shopcenterorderadapter.notifyDataSetChanged();
        getdata();
    }

    private void getredpoint() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        HttpSender send = new HttpSender("http://shop-api.example/app/business/order/getNotReadOrders", "订单管理条数", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                Double merchant_orders = (Double) gsonUtil.getInstance().getValue(data, "merchant_orders");
                Double merchant_suo = (Double) gsonUtil.getInstance().getValue(data, "merchant_suo");
                if (merchant_orders.intValue() > 0) {
                    gouwu.setText(merchant_orders.intValue() + "");
                } else {
                    relayoutgouwu.setVisibility(View.GONE);
                }
                if (merchant_suo.intValue() > 0) {
                    suoyang.setText(merchant_suo.intValue() + "");
                } else {
                    relayoutsuoyang.setVisibility(View.GONE);
                }
            }
        });
        send.send(URL.get);
    }
}
