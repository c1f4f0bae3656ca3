/*
 * Promotion-publishing screen. Tapping the inherited add view shows a success toast and closes the
 * activity without sending any request.
 */
package com.evdevex.hanyu.activity.act_01;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SendProductAc extends BaseActivity implements OnClickListener{

    @AbIocView(id=R.id.et_send_product)
    EditText et;
    @AbIocView(id=R.id.ll_product_content)
    LinearLayout ll_content;
    @AbIocView(id=R.id.shv_send_product)
    HorizontalScrollView hsv;
    @AbIocView(id=R.id.btn_add_image)
    Button btn_add;

    private List<String> list = new ArrayList<String>();
    boolean is_update = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_send_product);
        initTitleIcon("发布推广", 1, 0);
        initTitleText("", "");
        add.setOnClickListener(this);
        btn_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This activity listens for both buttons, so each click is told apart by comparing the
        // view against add and btn_add.
        if (v == add){
            toast("发布成功");
            finish();
        }else if (v==btn_add){

        }

    }
}
