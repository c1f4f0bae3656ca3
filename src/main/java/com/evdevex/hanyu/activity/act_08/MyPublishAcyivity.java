/*
 * Shows a menu screen with four rows, zhaozu, qiugou, zhaopin and qiuzhi, and opens a different
 * activity for each. The activity is the shared click listener and picks the target by view id.
 * Two rows are started with an explicit Intent and the other two through intentAct.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

/**
 * 我的发布
 */
public class MyPublishAcyivity extends BaseActivity implements View.OnClickListener{
   private RelativeLayout relayoutzhaozu, relayoutqiugou, relayoutzhaopin, relayoutqiuzhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_mypublish);
        initTitleIcon("我的发布",1,0);
        initTitleText("","");
        init();
    }

    private void init() {
        relayoutzhaozu = (RelativeLayout) findViewById(R.id.relayout__shopcenterpublish_zhaozu);
        relayoutqiugou = (RelativeLayout) findViewById(R.id.relayout__shopcenterpublish_qiugou);
        // The zhaopin row is found under the id ending in zhoupin, and onClick matches that same
        // id.
        relayoutzhaopin = (RelativeLayout) findViewById(R.id.relayout__shopcenterpublish_zhoupin);
        relayoutqiuzhi = (RelativeLayout) findViewById(R.id.relayout__shopcenterpublish_qiuzhi);
        relayoutzhaozu.setOnClickListener(this);
        relayoutqiugou.setOnClickListener(this);
        relayoutzhaopin.setOnClickListener(this);
        relayoutqiuzhi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Declared outside the switch so the cases that build an Intent can share it. The
        // intentAct cases never set it.
        Intent intent;
        switch (v.getId()){
            case R.id.relayout__shopcenterpublish_zhaozu:
                // Only this row adds extras: a title and the left and right labels that
                // Mypublishzhaozuactivity receives under the keys title, left and right.
                intent = new Intent(MyPublishAcyivity.this,Mypublishzhaozuactivity.class);
                intent.putExtra("title","我的招租");
                intent.putExtra("left","我的招租");
                intent.putExtra("right","求租信息");
                startActivity(intent);
                break;
            case R.id.relayout__shopcenterpublish_qiugou:
                // MyAskToBuyAc is started with a plain Intent that carries no extras.
                intent = new Intent(this, MyAskToBuyAc.class);
                startActivity(intent);
                break;
            case R.id.relayout__shopcenterpublish_zhoupin:
                intentAct(Mypublishzhaopinactivity.class);
                break;
            case R.id.relayout__shopcenterpublish_qiuzhi:
                intentAct(Mypublishqiuzhiactivity.class);
                break;
        }

    }
}
