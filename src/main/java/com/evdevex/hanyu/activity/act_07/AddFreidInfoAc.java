/*
 * Sends a friend request with a short message to the user whose id arrives in the "id" extra.
 * Tapping the add view reads the trimmed message and rejects a blank one with a toast. Otherwise
 * it posts the token, the own user id, the target id and the message to the applyFriend endpoint.
 * On success it shows the server's info text, sets result code 101 for the caller and finishes.
 */
package com.evdevex.hanyu.activity.act_07;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.HashMap;

public class AddFreidInfoAc extends BaseActivity {
    EditText et;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_freind_info);
        initTitleIcon("添加好友",1,0);
        initTitleText("","提交");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequstInfo();
            }
        });
        // The field is assigned after the listener is set, which works because the click can only
        // arrive once onCreate has returned.
        et = (EditText) findViewById(R.id.et_add_friend_info);
    }

    private void sendRequstInfo() {
        String ss = et.getText().toString().trim();
        if (StringUtil.isBlank(ss)){
            toast("添加信息不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", getToken());
        // Appending "" turns the numeric user id into the string the map expects.
        map.put("uid", getUserId() + "");
        map.put("touid", getIntent().getStringExtra("id"));
        map.put("content", ss);

        HttpSender sender = new HttpSender("http://app-site.example/app/circle/applyFriend", "添加好友", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
                // The calling activity receives 101 only when the request succeeded.
                setResult(101);
                finish();
            }
        });
        sender.send();
        sender.setContext(this);
    }
}
