/*
 * Shows one of two list fragments declared in the layout, switched by two tab labels, plus an add
 * button that opens a different screen depending on the title extra. onCreate copies the
 * title/left/right extras into static fields, looks up both fragments, and shows only the first.
 * init wires the clicks and puts the left/right texts on the tab labels. onClick begins a fresh
 * hide-both transaction for a tab click, shows the chosen fragment and moves the visible indicator
 * under that tab.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.SendAskToBuAc;
import com.evdevex.hanyu.activity.act_01.SendPlaceAc;
import com.evdevex.hanyu.application.BaseActivity;

public class Mypublishzhaozuactivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout linearadd, linearzhaozu, linearzhaozuinfo;
    private FragmentManager fragmentManager;
    private TextView zhaozu, zhaozuinfor;
    private Fragment[] mFragments;
    private FragmentTransaction fragmentTransaction;

    /**
     * Static, so these hold the extras of the most recent onCreate and are shared by every
     * instance and any other class that reads them.
     */
    public static String title;
    public static String left;
    public static String right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypublish_zhaozu);

        title = getIntent().getStringExtra("title");
        left = getIntent().getStringExtra("left");
        right = getIntent().getStringExtra("right");

        initTitleIcon(title, 1, R.mipmap.icon_bj3x);
        initTitleText("", "");

        mFragments = new Fragment[2];
        fragmentManager = getSupportFragmentManager();
        // Both fragments come from the layout, so they already exist after setContentView and are
        // looked up, not created; index 0 and 1 here are the indexes onClick uses.
        mFragments[0] = fragmentManager.findFragmentById(R.id.fragment_mypublish_zhaozu);
        mFragments[1] = fragmentManager.findFragmentById(R.id.fragment_mypublish_zhaozuinfor);

        // Hiding both and then showing the first in the same committed transaction leaves exactly
        // one visible at start.
        fragmentTransaction = fragmentManager.beginTransaction().hide(mFragments[0]).hide(mFragments[1]);
        fragmentTransaction.show(mFragments[0]).commit();

        init();
    }

    private void init() {
        findViewById(R.id.app_add_click).setOnClickListener(this);
        zhaozu = (TextView) findViewById(R.id.text_mypublish_zhaozu);
        zhaozuinfor = (TextView) findViewById(R.id.text_mypublishi_zhaozuinfor);
        zhaozu.setOnClickListener(this);
        zhaozuinfor.setOnClickListener(this);

        zhaozu.setText(left);
        zhaozuinfor.setText(right);

        linearzhaozu = (LinearLayout) findViewById(R.id.linear_mypublish_zhaozu);
        linearzhaozuinfo = (LinearLayout) findViewById(R.id.linear_mypublish_zhaozuinfor);

    }

    @Override
    public void onClick(View v) {

        // A committed transaction cannot be reused, so each tab click begins a new one that hides
        // both first; the add button only starts an activity and needs no transaction.
        if (v.getId() != R.id.app_add_click) {
            fragmentTransaction = fragmentManager.beginTransaction().hide(mFragments[0])
                    .hide(mFragments[1]);
        }
        switch (v.getId()) {
            case R.id.app_add_click:
                // Only an exact match of the title extra opens SendPlaceAc in "add" mode with an
                // empty llid; any other title opens SendAskToBuAc.
                if (title.equals("我的招租"))
                {
                    Intent t=new Intent(this, SendPlaceAc.class);
                    t.putExtra("type","add");
                    t.putExtra("llid","");
                    startActivity(t);
                }
                else
                    intentAct(SendAskToBuAc.class);
                break;
            case R.id.text_mypublish_zhaozu:
                fragmentTransaction.show(mFragments[0]).commit();
                // The two linear layouts act as selection markers; INVISIBLE keeps the hidden
                // one's space, so the tab row does not shift.
                linearzhaozu.setVisibility(View.VISIBLE);
                linearzhaozuinfo.setVisibility(View.INVISIBLE);
                break;
            case R.id.text_mypublishi_zhaozuinfor:
                fragmentTransaction.show(mFragments[1]).commit();
                linearzhaozuinfo.setVisibility(View.VISIBLE);
                linearzhaozu.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
