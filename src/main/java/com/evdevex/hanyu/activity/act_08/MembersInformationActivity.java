/*
 * Shows and edits the signed-in member's profile through one endpoint. On creation, commit(false)
 * posts only uid and token, and the reply fills the form. Tapping the save area calls
 * commit(true), which first checks that every field is filled, then adds all fields and a "modify"
 * marker to the same request and closes the screen on success. The isUpdate flag picks both which
 * fields are sent and which branch the reply listener takes. Gender lives in the sex field, which
 * only the radio group listener writes.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 个人信息
 */
public class MembersInformationActivity extends BaseActivity {
    private EditText m_name,m_phone,m_email,m_enterprise,m_workdepartment,m_post,m_place,m_resume;//姓名，电话，邮箱，单位，部门，职位，地址，简介
    private LinearLayout linearsave;
    private RadioGroup radiogroup;
    /**
     * Null until a radio button becomes checked, either by the user or by the loaded profile
     * checking one; commit(true) refuses to send while it is still null.
     */
    private String sex;
    TextView m_username;
    RadioButton button1,button2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_information);
        initTitleIcon("会员信息",1,0);
        initTitleText("","保存");
        // init() must run after setContentView, since it looks up every view and ends by starting
        // the profile load.
        init();
    }

    private void init() {
        linearsave=(LinearLayout)findViewById(R.id.app_add_click);
        m_name=(EditText)findViewById(R.id.activity_members_information_name);//姓名
        m_username=(TextView)findViewById(R.id.activity_members_information_username);//用户名
        m_phone=(EditText)findViewById(R.id.edit_contactphone);//电话
        m_email=(EditText)findViewById(R.id.edit_contactemile);//邮箱
        m_enterprise=(EditText)findViewById(R.id.edit_members_enterprise);//单位
        m_workdepartment=(EditText)findViewById(R.id.edit_members_workdepartment);//部门
        m_post=(EditText)findViewById(R.id.edit_members_post);//职位
        m_place=(EditText)findViewById(R.id.edit_members_place);//地址
        m_resume=(EditText)findViewById(R.id.edit_members_resume);//简历
        radiogroup=(RadioGroup)findViewById(R.id.radiogroup_menbers_sex);//选择性别
        button1=(RadioButton)findViewById(R.id.activity_members_information_radiobutton1);//男
        button2=(RadioButton)findViewById(R.id.activity_members_information_radiobutton2);//女

        // The save area is the title-bar view with id app_add_click, labelled "保存" by
        // initTitleText above.
        linearsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                commit(true);
            }
        });
        // Any checked id other than radiobutton1 maps to 女, so only the two buttons in this group
        // are expected.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.activity_members_information_radiobutton1){
                    sex="男";
                }else {
                    sex="女";
                }
            }
        });
        // Loads the current profile as soon as the listeners are attached, so a button checked by
        // the reply still updates sex.
        commit(false);
    }
    /**
     * Builds the request map, always starting with uid and token; with isUpdate false nothing else
     * is added, so the call only reads the profile back and the listener fills the form.
     */
    private void commit(final boolean isUpdate) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        if (isUpdate) {

            // The checks run in form order and stop at the first empty field with its own toast;
            // only an exact empty string is rejected, so a field holding just spaces passes.
            if(m_phone.getText().toString().equals("")){
                toast("请填写电话号码！");
                return;
            }
            if(m_email.getText().toString().equals("")){
                toast("请填写邮箱");
                return;
            }
            if(m_name.getText().toString().equals("")){
                toast("请填写正式姓名");
                return;
            }
            if(sex==null){
                toast("请选择性别");
                return;
            }
            if(m_enterprise.getText().toString().equals("")){
                toast("请填写工作单位");
                return;
            }
            if(m_workdepartment.getText().toString().equals("")){
                toast("请填写工作部门");
                return;
            }
            if(m_post.getText().toString().equals("")){
                toast("请填写职位");
                return;
            }
            if(m_place.getText().toString().equals("")){
                toast("请填写地址");
                return;
            }
            if(m_resume.getText().toString().equals("")){
                toast("请填写个人简介");
                return;
            }

            // The "modify" key is only present on save, which is what marks this request as a
            // change rather than a read.
            map.put("modify", "modify");
            map.put("mobile", m_phone.getText().toString());
            map.put("email", m_email.getText().toString());
            map.put("realname", m_name.getText().toString());
            map.put("gender", sex);
            map.put("enterprise", m_enterprise.getText().toString());
            map.put("department", m_workdepartment.getText().toString());
            map.put("duty", m_post.getText().toString());
            map.put("address",  m_place.getText().toString());
            map.put("content",m_resume.getText().toString());

        }
        MyOnHttpResListener listener = new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                if (!isUpdate) {
                    // The load branch also stores the username in shared preferences before
                    // filling the read-only username view and the editable fields.
                    dataSharedPreference.setUserName(gsonUtil.getInstance().getValue(data, "username").toString());
                    m_username.setText(gsonUtil.getInstance().getValue(data, "username").toString());
                    m_phone.setText(gsonUtil.getInstance().getValue(data, "mobile").toString());
                    m_email.setText(gsonUtil.getInstance().getValue(data, "email").toString());
                    m_name.setText(gsonUtil.getInstance().getValue(data, "realname").toString());
                    m_enterprise.setText(gsonUtil.getInstance().getValue(data, "enterprise").toString());
                    m_workdepartment.setText(gsonUtil.getInstance().getValue(data, "department").toString());
                    m_post.setText(gsonUtil.getInstance().getValue(data, "duty").toString());
                    m_place.setText(gsonUtil.getInstance().getValue(data, "address").toString());
                    m_resume.setText(gsonUtil.getInstance().getValue(data, "content").toString());
                    // Any gender other than 男 checks button2; the check fires the radio group
                    // listener, so sex ends up matching the loaded value.
                    if(((String)gsonUtil.getInstance().getValue(data, "gender")).equals("男")){
                        button1.setChecked(true);
                    } else {
                        button2.setChecked(true);
                    }

                }
                else {
                    // On save the server's message is shown and the screen closes, so the form is
                    // not reloaded afterwards.
                    toast(info);
                    finish();
                }

            }
        };

        // Both the load and the save go to this same URL with POST; only the map contents differ.
        HttpSender sender = new HttpSender("http://trade.example/app/usercenter/home/modifyBasicInfo", "修改个人信息", map, listener);
        sender.setContext(this);
        sender.send(URL.post);
    }
}
