/*
 * Lets a signed-in user change their password. The three entries are read when the title-bar
 * submit view is clicked, checked for length, and posted with the stored uid and token to the
 * edit-password endpoint. A link opens the forgot-password screen in place of this one. A server
 * success toasts the returned message and closes the screen, while a server failure only toasts it
 * and keeps the entries for another try.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_index.ForgetPassActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.HashMap;

public class RevisePwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText editoldpwd ;
    private EditText editnewpwd ;
    private EditText editrepwd ;
    private TextView tv_forgetpass;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_revisepwd);
        initTitleIcon("修改密码", 1, 0);
        initTitleText("", "提交");
        init();
        // add is an inherited title-bar view. Its click reaches onClick below, which reacts only
        // to the id R.id.app_add_click.
        add.setOnClickListener(this);
    }

    private void init() {
        editoldpwd = (EditText)findViewById(R.id.edit_reset_oldpwd);
        editnewpwd = (EditText) findViewById(R.id.edit_reset_newpwd);
        editrepwd = (EditText) findViewById(R.id.edit_reset_renewpwd);
        tv_forgetpass = (TextView) findViewById(R.id.tv_forgetpass);
        //跳转到忘记密码页面;
        tv_forgetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RevisePwdActivity.this, ForgetPassActivity.class);
                startActivity(intent);
                // Finishing here means Back from the forgot-password screen does not return to
                // this form.
                finish();
            }
        });
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.app_add_click:
                resetpwd();
                break;


        }

    }

    private void resetpwd() {

        String oldpwd = editoldpwd.getText().toString();

        String newpwd = editnewpwd.getText().toString();
        String repwd = editrepwd.getText().toString();

        if (StringUtil.isBlank(editoldpwd.getText().toString())

                && StringUtil.isBlank(editnewpwd.getText().toString())&&StringUtil.isBlank(editrepwd.getText().toString())    ) {
            toast("请填写完整数据");
        } else {
            // Each of the three entries must be at least 6 characters long. A 5-character entry in
            // any one of them shows the length toast and nothing is sent.
            if (editoldpwd.getText().length() >=6
                && editnewpwd.getText().length() >=6&&editrepwd.getText().length() >=6    ) {

                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("uid", dataSharedPreference.getUserId());
                map.put("token", dataSharedPreference.gettoken());
                // The old password is sent as the value returned by StringUtil.getMd5Value; the
                // other two are sent as entered.
                map.put("oldPwd", StringUtil.getMd5Value(oldpwd));
                map.put("newPwd", newpwd);
                map.put("rePwd", repwd);

                HttpSender sender = new HttpSender("http://app-server.example/app/user/editpwd", "修改密码",
                        map, new OnHttpResListener() {

                    @Override
                    public void doSuccess(String data, String name,
                                          String info, int status) {
                        // info is the server's message text, shown as is just before the screen
                        // closes.
                        toast(info);
                        finish();
                    }

                    @Override
                    public void doFailure(String data, String name,
                                          String info, int status) {
                        toast(info);

                    }

                    @Override
                    public void localError(String path, String name) {

                    }

                    @Override
                    public void serveError(String path, String name) {

                    }
                });

                sender.send(URL.post);

                sender.setContext(this);
            } else {
                toast("字数不能小于6位数");

            }
        }
    }



}
