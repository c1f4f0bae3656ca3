/*
 * Shows a menu screen with two rows and opens a separate activity for each one: the goods row
 * opens MyattentiongoodsActivity and the shopper row opens MyattentionshopperActivity. onCreate
 * sets the layout before init looks the rows up. The activity is the single click listener for
 * both rows and tells them apart by view id.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

/**
 * 我的关注
 */
public class MyAttentionActivity extends BaseActivity implements View.OnClickListener{

    RelativeLayout   relayoutgoods,relayoutshopper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_myattention);
        initTitleIcon("我的关注",1,0);
        initTitleText("","");
        // init has to run after setContentView, because findViewById only finds the rows once this
        // layout is inflated.
        init();
    }

    private void init() {
        relayoutgoods = (RelativeLayout) findViewById(R.id.relayout__shopcenterattention_goods);
        relayoutshopper = (RelativeLayout) findViewById(R.id.relayout__shopcenterattention_shopper);
        relayoutgoods.setOnClickListener(this);
        relayoutshopper.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click from any view other than the two rows matches no case and does nothing.
        switch (v.getId()){
            case R.id.relayout__shopcenterattention_goods:
                intentAct(MyattentiongoodsActivity.class);
                break;
            case R.id.relayout__shopcenterattention_shopper:
                intentAct(MyattentionshopperActivity.class);
                break;
        }

    }
}
