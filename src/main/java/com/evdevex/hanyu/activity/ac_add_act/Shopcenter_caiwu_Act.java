/*
 * Shows the merchant finance summary. onCreate binds the views in init and then calls getdata,
 * which sends the user id and token in a GET request and passes the parsed reply to updatedata.
 * updatedata fills the balance and income texts, sets the two seek bars, and shows or hides two
 * red-point counters. onClick sends the income and withdrawal rows to their record screens. It
 * opens the withdrawal application screen only when the shown account balance parses to a number
 * above zero.
 */
package com.evdevex.hanyu.activity.ac_add_act;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.ShopcenterCaiwushenqingActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.addcaiwuentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;

/**
 * 财务管理
 */

public class Shopcenter_caiwu_Act extends BaseActivity implements View.OnClickListener {

    private RelativeLayout relayoutshouru;
    private RelativeLayout relayouttixian;
    private TextView textshouru;
    private TextView texttixian;
    private TextView textzhanghumoney;
    private TextView texttixianmoney;
    private TextView textproductshouru;
    private TextView textmoney;
    private SeekBar seekbarproduct;
    private SeekBar seekbarmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_ac_shopcenter_caiwu);

        initTitleIcon("财务管理", 1, 0);
        initTitleText("", "");

        init();
        getdata();
    }

    private void init() {
        relayoutshouru = (RelativeLayout) findViewById(R.id.relayout_redpoint_shouru);
        relayouttixian = (RelativeLayout) findViewById(R.id.relayout_redpoint_tixian);
        textshouru = (TextView) findViewById(R.id.text_redpoint_shouru);
        texttixian = (TextView) findViewById(R.id.text_redpoint_tixian);
        textzhanghumoney = (TextView) findViewById(R.id.text_caiwu_zhanghu_numb);
        texttixianmoney = (TextView) findViewById(R.id.text_caiwu_tixian_numb);
        textproductshouru = (TextView) findViewById(R.id.text_product_money);
        textmoney = (TextView) findViewById(R.id.text_money_money);
        seekbarproduct = (SeekBar) findViewById(R.id.seekbar_product);
        seekbarmoney = (SeekBar) findViewById(R.id.seekbar_money);
        findViewById(R.id.btn_caiwu_submit).setOnClickListener(this);
        findViewById(R.id.relayout_shouru).setOnClickListener(this);
        findViewById(R.id.relayout_tixian).setOnClickListener(this);
    }

    /**
     * Does nothing when the reply did not parse into an entity. Each seek bar gets progress 20
     * when its income is positive and 0 otherwise, so the bar marks only whether there is income,
     * not how much.
     */
    private void updatedata(addcaiwuentity entity) {
        if (entity != null) {
            textzhanghumoney.setText(entity.getAll());  //账户余额
            texttixianmoney.setText(entity.getCan());   //可提现金额
            textproductshouru.setText(entity.getProduct_income() + ""); //产品收入
            textmoney.setText(entity.getCommission_income() + "");  //佣金收入
            if (entity.getProduct_income() > 0) {
                seekbarproduct.setProgress(20);
            } else {
                seekbarproduct.setProgress(0);
            }
            if (entity.getCommission_income() > 0) {
                seekbarmoney.setProgress(20);
            } else {
                seekbarmoney.setProgress(0);
            }
            // 提现的红点的有无
            if (entity.getPresents() > 0) {
                texttixian.setText(entity.getPresents() + "");
            } else {
                relayouttixian.setVisibility(View.GONE);
            }
            //收入的红点的有无
            if (entity.getIncomes() > 0) {
                textshouru.setText(entity.getIncomes() + "");
            } else {
                relayoutshouru.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取首页数据
     */
    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("https://app-host.example/app/business/finance/index", "财务管理首页", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String desc, String info, int status) {
                // The reply's data string is mapped onto addcaiwuentity through the shared Gson
                // helper, and the result, possibly null, goes straight to updatedata.
                addcaiwuentity entity = gsonUtil.getInstance().json2Bean(data, addcaiwuentity.class);
                updatedata(entity);
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relayout_shouru:  //进入收入
                intentAct(Shopcenter_caiwu_shouru.class);
                break;
            case R.id.relayout_tixian: //进入提现
                intentAct(Shopcenter_caiwu_tixian.class);
                break;
            case R.id.btn_caiwu_submit: //申请提现
                // The check uses the account balance text, not the withdrawable amount. For
                // "12.50", parseFloat gives 12.5 and the application screen opens; "0.00" gives
                // the no-assets toast.
                String ss = textzhanghumoney.getText().toString().trim();
                try {
                    if (Float.parseFloat(ss) > 0) {
                        intentAct(ShopcenterCaiwushenqingActivity.class);
                    } else {
                        toast("没有资产可提现");
                    }
                } catch (Exception e) {
                    toast("没有资产可提现");
                }

                break;
            default:
                break;
        }
    }
}
