/*
 * Shows customer service contact details. Views are bound first, then a GET request sends the
 * stored user id and token. On success, the reply's lk_qq, lk_adminmail and lk_companyhottel
 * fields fill the three text views. Tapping the phone text opens the dialer with whatever number
 * that view holds at that moment.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;

/**
 * 我的模块➡️联系客服
 */
public class LinkmanActivity extends BaseActivity
{
    private TextView tv_QQ;
    private TextView tv_emaile;
    private TextView tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_linkman);
        initTitleIcon("联系客服", 1, 0);
        initTitleText("", "");
        // init must run before getlinkman, because the success callback writes into the views that
        // init binds.
        init();
        getlinkman();
    }


    private void init()
    {
        tv_QQ= (TextView) findViewById(R.id.text_linkman_qq);
        tv_emaile= (TextView) findViewById(R.id.text_linkman_emaile);
        tv_phone= (TextView) findViewById(R.id.text_linkman_phone);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only pre-fills the dialer and places no call. Once the reply has
                // loaded, the URI becomes "tel:" followed by the hotline text.
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+tv_phone.getText().toString()));
                startActivity(intent);
            }
        });
    }

    private void getlinkman()
    {
        HashMap<String, Object> parame = new HashMap<>();
        parame.put("uid", dataSharedPreference.getUserId());
        parame.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("https://api.example/app/usercenter/home/getContactService", "获取客服联系方式", parame, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // getValue returns an Object, and these casts expect each field to arrive as a
                // string.
                String QQ= (String) gsonUtil.getInstance().getValue(data,"lk_qq");
                String Emailse= (String) gsonUtil.getInstance().getValue(data,"lk_adminmail");
                String Hottel= (String) gsonUtil.getInstance().getValue(data,"lk_companyhottel");
                tv_QQ.setText(QQ);
                tv_emaile.setText(Emailse);
                tv_phone.setText(Hottel);
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }
}
