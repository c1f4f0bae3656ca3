/*
 * Shows a verification-code entry screen; tapping the app_add_click area opens
 * MembersInformationActivity.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

public class InputCodeActivity extends BaseActivity{
    LinearLayout linearback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputnewcode);
        initTitleIcon("输入验证码",1,0);
        initTitleText("","确定");
        init();
    }
    private void init(){
        linearback = (LinearLayout) findViewById(R.id.app_add_click);
        linearback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish() runs after the new screen starts, so going back skips this one.
                Intent intent = new Intent(InputCodeActivity.this, MembersInformationActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
