/*
 * Shows the static product introduction layout under a title bar; the screen loads no data and
 * handles no input of its own.
 */
package com.evdevex.hanyu.activity.act_01;

import android.os.Bundle;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

/**
 * 产品介绍
 */
public class ProductIntroAc extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_intro);
        initTitleIcon("产品介绍", 1, 0);
        initTitleText("", "");
    }
}
