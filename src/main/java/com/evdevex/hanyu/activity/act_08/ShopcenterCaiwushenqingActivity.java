/*
 * Collects a withdrawal request from a form and posts it to the server, and can separately ask the
 * server to send a verification code. onCreate sets up the title, and init wires the views.
 * onClick routes taps from the two dropdown fields, the code link and the submit button. The
 * withdrawal-type dropdown also switches which account section is visible. updatedata then tests
 * the same text to decide which account fields go into the request, so the visible section and the
 * submitted fields stay in step. Both requests carry the user id and token from
 * dataSharedPreference, and on success they only toast the server's info message.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.Popuntilsehelp;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class ShopcenterCaiwushenqingActivity extends BaseActivity implements View.OnClickListener {
    private EditText inputtype,inputzfbid,inputbankid,inputbankname,inputbanktype,inputbankpeoplename,
            inputrelayname,inputtxmoney,inputphone,inputcode;
    private Popuntilsehelp popuntilsehelp;
    /**
     * Options for the withdrawal-type dropdown. The text at index 0 is also the literal compared
     * in onPopupWindowItemClick and updatedata, so editing it here alone would change which branch
     * those checks take.
     */
    private String[] type = {"支付宝","银行卡"};
    /**
     * Options for the bank account-type dropdown; the chosen text is sent unchanged as
     * account_type.
     */
    private String[] banktype = {"个人账户", "企业账户"};
    private LinearLayout linearbank;
    private TextView textviewcode;
    private RelativeLayout zhifubao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcentercaiwu_shenqing);
        initTitleIcon("申请提现", 1,0);
        initTitleText("","");
        init();
    }

    /**
     * Looks up every input view and registers this activity as the click listener for the two
     * dropdown fields, the code link and the submit button. It must run after setContentView,
     * because the lookups need the inflated layout.
     */
    private void init() {
        inputtype = (EditText) findViewById(R.id.edit_tixian_type);
        inputtype.setOnClickListener(this);
        linearbank = (LinearLayout) findViewById(R.id.linear_bank);
        inputzfbid = (EditText) findViewById(R.id.edit_zhifubao_id);
        inputbankid = (EditText) findViewById(R.id.edit_bank_id);
        inputbankname = (EditText) findViewById(R.id.edit_bank_name);
        inputbanktype = (EditText) findViewById(R.id.edit_bank_type);
        inputbanktype.setOnClickListener(this);
        inputbankpeoplename = (EditText) findViewById(R.id.edit_bank_peoplename);
        inputrelayname = (EditText) findViewById(R.id.edit_relay_name);
        inputtxmoney = (EditText) findViewById(R.id.edit_tx_moeny);
        inputphone = (EditText) findViewById(R.id.edit_tel_phone);
        inputcode = (EditText) findViewById(R.id.edit_input_code);
        textviewcode = (TextView) findViewById(R.id.text_shopcentershenqing_code);
        zhifubao = (RelativeLayout) findViewById(R.id.relay_zhifubao);

        textviewcode.setText(Html.fromHtml("<u> 发送验证码</u>")); //TextView设置加下划线
        textviewcode.setOnClickListener(this);

        findViewById(R.id.btn_submit_tx).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit_tixian_type:
                 // A new popup is built on every tap, sized to the field's current width, so the
                 // field only ever refers to the most recently opened one.
                 popuntilsehelp = new Popuntilsehelp(this, inputtype.getWidth());
                popuntilsehelp.changeData(Arrays.asList(type));
                 popuntilsehelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
                     @Override
                     public void onPopupWindowItemClick(int position) {
                         // position indexes the same array that was passed to changeData, so the
                         // text set here is always one of its entries.
                         inputtype.setText(type[position]);
                         // Choosing index 0 shows the single-ID row and hides the bank block; any
                         // other choice does the reverse.
                         if (inputtype.getText().toString().equals("支付宝")){
                             linearbank.setVisibility(View.GONE);
                             zhifubao.setVisibility(View.VISIBLE);
                         }else {
                             linearbank.setVisibility(View.VISIBLE);
                             zhifubao.setVisibility(View.GONE);
                         }
                     }
                 });
                 popuntilsehelp.showAsDropDown(inputtype);
                break;
            case R.id.edit_bank_type:
                popuntilsehelp = new Popuntilsehelp(this,inputbanktype.getWidth());
                popuntilsehelp.changeData(Arrays.asList(banktype));
                popuntilsehelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        inputbanktype.setText(banktype[position]);
                    }
                });
                popuntilsehelp.showAsDropDown(inputbanktype);
                break;
            case R.id.text_shopcentershenqing_code:
                getcode();
                break;
            case R.id.btn_submit_tx:
                updatedata();
                break;
        }
    }

    private void updatedata(){
        // Only type, real name, amount, phone and code are checked for blanks. The account fields
        // of whichever branch is chosen are sent as typed, even when empty.
        if (StringUtil.isBlank(inputtype.getText().toString()) ||StringUtil.isBlank(inputrelayname.getText().toString()) ||
                StringUtil.isBlank(inputtxmoney.getText().toString()) ||StringUtil.isBlank(inputphone.getText().toString()) ||
                StringUtil.isBlank(inputcode.getText().toString())){
            toast("请输入完整信息,否则无法提现!");
        }else {
            HashMap<String,Object> map = new HashMap<>();
            map.put("uid", dataSharedPreference.getUserId());
            map.put("token", dataSharedPreference.gettoken());
            map.put("type", inputtype.getText().toString());
            // This is the same string test as in the popup callback, so the request carries either
            // the single account field or the four bank fields, never both.
            if (inputtype.getText().toString().equals("支付宝")){
                map.put("account", inputzfbid.getText().toString());
            }else {
                map.put("bank_card_no", inputbankid.getText().toString());
                map.put("opening", inputbankname.getText().toString());
                map.put("account_type", inputbanktype.getText().toString());
                map.put("account_name", inputbankpeoplename.getText().toString());
            }
            map.put("realname", inputrelayname.getText().toString());
            map.put("amount",  inputtxmoney.getText().toString());
            map.put("mobile", inputphone.getText().toString());
            map.put("code", inputcode.getText().toString());
            // On success only the server's info message is shown; the form keeps its contents.
            HttpSender sender = new HttpSender("https://shop.example/app/business/finance/withdrawalsApply", "申请提现", map, new MyOnHttpResListener() {
                @Override
                public void doSuccess(String data, String name, String info, int status) {
                    toast(info);
                }
            });
            sender.send(URL.post);
            sender.setContext(this);
        }
    }

    /**
     * Asks for a verification code with just the user id and token. The phone field is not
     * included, so the request itself does not say where the code goes.
     */
    private void getcode(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("https://shop.example/app/business/finance/sendCode", "发送验证码", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }
}
