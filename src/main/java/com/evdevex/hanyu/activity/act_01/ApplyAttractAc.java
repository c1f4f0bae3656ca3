/*
 * Shows a form for an agency application with four text fields bound to layout ids by the
 * AbIocView annotation. Tapping the title bar's "提交" action shows a success toast and closes the
 * screen without sending any result to the caller.
 */
package com.evdevex.hanyu.activity.act_01;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

/**
 * 申请代理Ac
 */
public class ApplyAttractAc extends BaseActivity {

    /**商家名称*/
     @AbIocView(id = R.id.et_apply_attract_buss_name)EditText et_name;
    /**联系人*/
     @AbIocView(id = R.id.et_appley_attract_tel_people)EditText et_people;
    /**联系电话*/
     @AbIocView(id = R.id.et_appley_attract_tel)EditText et_tel;
    /**备注*/
     @AbIocView(id = R.id.tv_quote_explain) EditText et_expain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_apply_attract);
        this.initTitleIcon("申请代理", 1, 0);
        // The second argument sets the text of the right-hand title action, the view reached
        // through the inherited `add` field below.
        this.initTitleText("", "提交");
        this.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen shows the toast first and then finishes. It returns to the previous
                // screen without calling setResult.
                ApplyAttractAc.this.toast("申请代理成功");
                ApplyAttractAc.this.finish();
            }
        });
    }

    /**获取信息*/
    private void getInfo(){
        String name = this.et_name.getText().toString().trim();
        String people = this.et_people.getText().toString().trim();
        String tel = this.et_tel.getText().toString().trim();
        String explain = this.et_expain.getText().toString().trim();
    }
}
