/*
 * Shows a menu screen with two rows and opens a separate activity for each one: the my row opens
 * ShopcenterMydiscuss and the shoudao row opens ShopcenterMydiscussshoudao. Layout inflation,
 * title setup and init run in that order in onCreate. The activity serves as the click listener
 * for both rows and chooses the target by the clicked view's id.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MyDiscussActivity extends BaseActivity implements View.OnClickListener{


    RelativeLayout    relayoutmy,relayoutshoudao;
    private List<Test> listdata = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_mydiscuss);
        initTitleIcon("我的评论",1,0);
        initTitleText("","");
        init();
    }

    private void init() {
        relayoutmy = (RelativeLayout) findViewById(R.id.relayout__shopcenterdiscuss_my);
        // Both ids must exist in activity_members_mydiscuss, or the casts and setOnClickListener
        // calls below fail on a null view.
        relayoutshoudao = (RelativeLayout) findViewById(R.id.relayout__shopcenterdiscuss_shoudao);
        relayoutmy.setOnClickListener(this);
        relayoutshoudao.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The cases compare against the same ids init looked up, so the rows and the switch must
        // change together.
        switch (v.getId()){
            case R.id.relayout__shopcenterdiscuss_my:
                intentAct(ShopcenterMydiscuss.class);
                break;
            case R.id.relayout__shopcenterdiscuss_shoudao:
                intentAct(ShopcenterMydiscussshoudao.class);
                break;
        }
    }
}
