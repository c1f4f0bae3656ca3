/*
 * Hosts two tabs, product promotion and agency recruitment, and swaps a matching fragment into
 * fl_product_list. onCreate stores the intent's oppid in a static field, then picks the starting
 * tab from stype. Tapping either label calls chang() with whether the left one was hit.
 */
package com.evdevex.hanyu.activity.act_01;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.utils.StringUtil;

/**
 * 产品推广 / 招商代理
 */
public class ProductListAc extends BaseActivity {

    /** 两个列表都按它取数据 */
    public static String oppid;

    /**
     * The click attribute names changeClick, so that method must keep this name, stay public and
     * take a View.
     */
    @AbIocView(id = R.id.tv_product_list_left, click = "changeClick")
    TextView tv_left;
    @AbIocView(id = R.id.tv_product_list_right, click = "changeClick")
    TextView tv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_list);
        initTitleIcon("产品推广", 1, 0);
        initTitleText("", "");
        // Overwritten on every onCreate, so the most recently created screen decides the value
        // both fragments read.
        oppid = getIntent().getStringExtra("oppid");
        // stype 为 "" 时是产品推广，"产品" 时是招商代理
        chang(StringUtil.isBlank(getIntent().getStringExtra("stype")));
    }

    public void changeClick(View v) {
        chang(v.getId() == R.id.tv_product_list_left);
    }

    //切换
    public void chang(boolean is_left) {
        int color_true = getResources().getColor(R.color.ask_buy_text_true);
        int color_false = getResources().getColor(R.color.ask_buy_text_false);
        tv_left.setTextColor(is_left ? color_true : color_false);
        tv_right.setTextColor(is_left ? color_false : color_true);
        // A new fragment is built on every call, so tapping the current tab again replaces it with
        // a fresh instance.
        Fragment fragment = is_left ? new NewProdcutFgm() : new AttractBussessFgm();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_product_list, fragment);
        transaction.commit();
    }
}
