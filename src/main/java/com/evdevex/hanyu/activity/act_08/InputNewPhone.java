/*
 * Shows a screen for entering a new phone number. Tapping the title bar's confirm action opens
 * InputCodeActivity and closes this screen.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

/**
 * 重新输入手机号
 */
public class InputNewPhone extends BaseActivity
{

    private EditText editText;
    private LinearLayout linsaerright;
    private ImageView imagecancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inputnewphone);
        initTitleIcon("输入新的手机号码", 1, 0);
        initTitleText("", "确定");
        init();
    }

    private void init()
    {
        imagecancel= (ImageView) findViewById(R.id.image_cancelphone);
        editText= (EditText) findViewById(R.id.edit_inputphone);
        // The confirm tap target is the view with id app_add_click in this layout. Its label comes
        // from the second argument passed to initTitleText above.
        linsaerright= (LinearLayout) findViewById(R.id.app_add_click);
        linsaerright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(InputNewPhone.this,InputCodeActivity.class);
                startActivity(intent);
                // finish removes this screen from the back stack, so pressing back from the code
                // screen skips it.
                finish();
            }
        });

    }
}
