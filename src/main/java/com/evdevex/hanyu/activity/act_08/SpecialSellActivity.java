/*
 * Screen for putting one goods item, named by the gid intent extra, on special sale. At start it
 * fetches the item's specs. Each spec's label goes into listtypes and its entity into listdata at
 * the same index, so a choice in the drop-down maps back to a product id. The user picks a spec
 * and a start date through TimePickerDialog, then enters a price and a day count before
 * submitting. Some status codes from either request open a dialog that leads to VasTmcpsjActivity
 * instead.
 */
package com.evdevex.hanyu.activity.act_08;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_03.TimePickerDialog;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.Popuntilsehelp;
import com.evdevex.hanyu.enity.GettoSpecialSellentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的商铺界面-店铺管理-特卖商品
 */
public class SpecialSellActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout relayouttype;
    private EditText edittextdays, edittexttype, edittextprice, edittextdata;// 天数  商品类别 每天收盘   起售日期
    private Popuntilsehelp pophelp;
    /**
     * Start date string returned by the date picker. It stays null until a date is picked and is
     * sent as begin_date.
     */
    private String strdata;
    private TimePickerDialog timedialog;
    /**
     * gid comes from the launching intent. goodspid is the product id of the spec chosen in the
     * drop-down and is sent as pid.
     */
    private String gid, goodspid;//商品id
    private List<GettoSpecialSellentity> listdata = new ArrayList<>();
    /**
     * Labels shown in the drop-down, kept at the same indexes as listdata.
     */
    private List<String> listtypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shopcenterguanli_specialsell);
        initTitleIcon("特卖商品", 1, 0);
        initTitleText("", "");
        gid = getIntent().getStringExtra("gid");
        getdata();
        init();
    }

    private void init() {
        edittexttype = (EditText) findViewById(R.id.edit_input_temai);
        edittextprice = (EditText) findViewById(R.id.edit_input_price);
        edittextdata = (EditText) findViewById(R.id.edit_input_data);
        edittextdays = (EditText) findViewById(R.id.edit_input_days);
        findViewById(R.id.image_shopcenter_type).setOnClickListener(this);
        findViewById(R.id.btn_temai_submit).setOnClickListener(this);
        findViewById(R.id.image_selectoy_data).setOnClickListener(this);
        relayouttype = (RelativeLayout) findViewById(R.id.relayout_input_type);
    }

    private void getdata() {        //特卖商家中心转接口
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("gid", gid);
        HttpSender sender = new HttpSender("https://shop.example/app/business/goods/toSpecialSell", "特卖产品管理", map, new OnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // Status 505 opens the tobuyshop dialog with the server's message, both here and
                // in doFailure, so it is handled whichever callback receives it.
                if (status == 505) {
                    tobuyshop("1", info);
                } else if (status == 200) {
                    HttpBaseList<GettoSpecialSellentity> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GettoSpecialSellentity>>() {
                    }.getType());
                    listdata.addAll(list.getList());
                    // Copies each spec label in order, so listtypes.get(i) names listdata.get(i).
                    // For example, with two specs, picking position 1 yields the second entity's
                    // product id.
                    for (int i = 0; i < listdata.size(); i++) {
                        listtypes.add(listdata.get(i).getSpec());
                    }
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                if (status==505) {
                    tobuyshop("1", info);
                }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_shopcenter_type:
                // A new popup is built on each tap, sized to the width of the input row and shown
                // below it.
                pophelp = new Popuntilsehelp(this, relayouttype.getWidth());
                pophelp.changeData(listtypes);
                pophelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        edittexttype.setText(listtypes.get(position));
                        // This lookup depends on listtypes and listdata sharing indexes.
                        goodspid = listdata.get(position).getProduct_id();
                    }
                });
                pophelp.showAsDropDown(relayouttype);
                break;
            case R.id.image_selectoy_data://起售日期
                timedialog = new TimePickerDialog(this, true, new TimePickerDialog.TimePickerDismissCallback() {
                    @Override
                    public void finish(String str) {
                        // strdata holds the value sent in the request; the text field only
                        // displays it.
                        strdata = str;
                        edittextdata.setText(str);
                    }
                });
                timedialog.show();
                break;
            case R.id.btn_temai_submit://提交
                updatedata();
                break;
        }
    }

    /**
     * The price text must parse as a float; empty or non-numeric input is rejected with a toast
     * and nothing is sent.
     */
    private void updatedata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("gid", gid);
        float price;
        try {
            price = Float.parseFloat(edittextprice.getText().toString());
        } catch (NumberFormatException e) {
            toast("请输入正确的价格");
            return;
        }
        // The price goes in as a float, so the text 12.50 is sent as 12.5. The day count is sent
        // as raw text.
        map.put("price", price);
        map.put("begin_date", strdata);
        map.put("pid", goodspid);
        map.put("numbers", edittextdays.getText().toString());

        HttpSender sender = new HttpSender("https://shop.example/app/business/goods/submitSpecialSell", "特卖提交", map, new OnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                // On submit, status 501 opens the dialog, unlike the 505 checked when loading.
                if (status==501) {
                    tobuyshop("1", info);
                }
            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        });
        sender.send(URL.post);
        sender.setContext(this);
    }

    /**
     * Asks whether to move to VasTmcpsjActivity, showing info as the message and passing numb on
     * as the sid extra. The positive button closes the dialog and starts that screen without
     * finishing this one. The negative button only closes the dialog.
     */
    private void tobuyshop(final String numb,final String info) {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star)
                .setTitle("提示")
                .setMessage(info)
                .setPositiveButton("前往",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                                Intent intent = new Intent();
                                intent.putExtra("sid", numb);
                                intent.setClass(SpecialSellActivity.this, VasTmcpsjActivity.class);
                                startActivity(intent);
                            }
                        })
                .setNegativeButton("不要了,谢谢",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        }).show();

    }

}
