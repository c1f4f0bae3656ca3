/*
 * Lets the user file a complaint about a goods item or order, identified by gid and did from the
 * intent. On opening, getplaint fetches the complaint header and shows its title and username. The
 * title-bar add view then sends the typed reason together with the same ids, and the screen closes
 * once the server reports status 200.
 */
package com.evdevex.hanyu.activity.act_02;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;

/**
 * 投诉
 */
public class ComplaintActivity extends BaseActivity {
    private EditText et_tsreason;//投诉原因
    private String gid;//商品
    private String did;//订单
    private TextView tv_tsnames,tv_tsurl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        initTitleIcon("我发起的投诉",1,0);
        initTitleText("","提交");
        et_tsreason=(EditText) findViewById(R.id.et_tsreason);
        tv_tsnames=(TextView)findViewById(R.id.tv_tsnames);
        tv_tsurl=(TextView)findViewById(R.id.tv_tsurl);
        Intent t=getIntent();
        gid=t.getStringExtra("gid");
        did=t.getStringExtra("did");
        //投诉
        getplaint();
        // add is a view inherited from BaseActivity; tapping it submits at any time, even before
        // the header request has returned.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintSubmit();
            }
        });
    }


    /**
     *  投诉
     */
    private  void getplaint(){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("gid", gid);
        map.put("did", did);
        HttpSender sender=new HttpSender("http://server.example/app/goods/getplaint","投诉主界面",map,new MyOnHttpResListener(){
            @Override
            public void doSuccess(String result, String method, String info, int status) {
                // Only the title and username keys are read from the result, and the casts assume
                // both hold string values.
                String title=(String) gsonUtil.getInstance().getValue(result,"title");
                String username=(String)gsonUtil.getInstance().getValue(result,"username");
                tv_tsnames.setText(title);
                tv_tsurl.setText(username);

            }
        });
        sender.setContext(this);
        sender.send(URL.get);

    }
    /**
     * 提交投诉原因
     */
    private void complaintSubmit() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("gid", gid);
        map.put("did", did);
        // The reason is sent exactly as typed; nothing here checks it for empty text.
        map.put("content", et_tsreason.getText().toString());
        HttpSender sender = new HttpSender("http://server.example/app/goods/complaintSubmit", "提交投诉", map,
                new MyOnHttpResListener() {

                    @Override
                    public void doSuccess(String result, String method, String info, int status) {
                        // Only status 200 closes the screen; for any other status the user stays
                        // on the form with the text intact.
                        if (status == 200) {
                            toast(info);
                            finish();
                        }
                    }

                });
        sender.setContext(this);
        sender.send(URL.get);
    }



}
