/*
 * Collects a verification message for a friend request and posts it to the server. onCreate reads
 * the target user's id from the launching intent's "userid" extra and wires the add view to
 * Setdata. init binds the text field after that, which is enough because a click can only arrive
 * once onCreate has returned. Setdata builds the form from the stored user id and token, the
 * target id and the typed text, sends it as a POST, and shows only the server's info message on
 * success.
 */
package com.evdevex.hanyu.activity.act_07;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;

import java.util.HashMap;

/**
 * 申请好友输入验证
 */
public class RmInputCodeAct extends BaseActivity {

    private EditText edittextinput;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rm_input_code);
        initTitleIcon("输入验证码", 1, 0);
        initTitleText("", "提交");
        // Stays null when the launching intent carries no "userid" extra.
        userid = getIntent().getStringExtra("userid");

        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Setdata();
            }
        });

        init();
    }

    private void init() {
        edittextinput = (EditText) findViewById(R.id.edit_rm_inputcode);
    }

    private void Setdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("touid", userid);
        // The text goes out untrimmed and may be empty.
        map.put("content", edittextinput.getText().toString());
        HttpSender sender = new HttpSender("http://api.example/app/circle/applyFriend", "发送申请好友", map, new OnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {

                toast(info);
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
        // The context is attached before send is called.
        sender.setContext(this);
        sender.send(URL.post);

    }
}
