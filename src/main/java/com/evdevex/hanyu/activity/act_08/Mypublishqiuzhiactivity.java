/*
 * Hosts two fragments that are declared in the layout and switches between them with two tab
 * texts. Each switch hides both fragments, shows the chosen one and makes only that tab's
 * indicator layout visible. onCreate hides both, wires the tab listeners in init and then shows
 * the first. Each click builds a new transaction in the same way.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

public class Mypublishqiuzhiactivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout linearsend;
    private LinearLayout linearmy;
    private TextView textsend;
    private TextView textmy;
    private FragmentManager fragmentManager;
    /**
     * Index 0 is the send fragment and index 1 the my fragment; both are found by id in the
     * inflated layout, not created here.
     */
    private Fragment[] mFragments;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypublish_qiuzhi);
        initTitleIcon("我的求职",1,0);
        initTitleText("","");
        mFragments = new Fragment[2];
        fragmentManager = getSupportFragmentManager();
        mFragments[0] = fragmentManager.findFragmentById(R.id.fragment_mypublishqiuzhisend);
        mFragments[1] = fragmentManager.findFragmentById(R.id.fragment_mypublishqiuzhimy);
        fragmentTransaction = fragmentManager.beginTransaction()
                .hide(mFragments[0])
                .hide(mFragments[1]);
        init();
        fragmentTransaction.show(mFragments[0]).commit();
    }

    private void init() {
        textsend = (TextView) findViewById(R.id.text_mypublish_send);
        textmy = (TextView) findViewById(R.id.text_mypublishi_my);
        linearsend = (LinearLayout) findViewById(R.id.linear_mypublish_send);
        linearmy = (LinearLayout) findViewById(R.id.linear_mypublish_my);
        textsend.setOnClickListener(this);
        textmy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Hiding both before showing one leaves exactly one fragment visible after the commit; a
        // click from any other id leaves this transaction uncommitted.
        fragmentTransaction = fragmentManager.beginTransaction()
                .hide(mFragments[0])
                .hide(mFragments[1]);
        switch (v.getId()) {
            case R.id.text_mypublish_send:
                fragmentTransaction.show(mFragments[0])
                        .commit();
                linearsend.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the indicator's space in the layout, so the tabs do not shift
                // when the selection changes.
                linearmy.setVisibility(View.INVISIBLE);
                break;
            case R.id.text_mypublishi_my:
                fragmentTransaction.show(mFragments[1])
                        .commit();
                linearsend.setVisibility(View.INVISIBLE);
                linearmy.setVisibility(View.VISIBLE);
                break;
        }
    }
}
