/*
 * Shows a product's parameters, all passed in as string extras on the starting intent. The fixed
 * fields go straight into their TextViews. The three optional name and value pairs p1 to p3 are
 * each joined into one line by item().
 */
package com.evdevex.hanyu.activity.act_01;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

/**
 * 产品参数
 */
public class ProductParameterAc extends BaseActivity {

    @AbIocView(id = R.id.tv_parameter_name)
    TextView tv_name;
    @AbIocView(id = R.id.tv_parameter_du)
    TextView tv_du;
    @AbIocView(id = R.id.tv_parameter_xian)
    TextView tv_xian;
    @AbIocView(id = R.id.tv_parameter_point)
    TextView tv_point;
    @AbIocView(id = R.id.tv_parameter_grade)
    TextView tv_grade;
    @AbIocView(id = R.id.tv_parameter_origin)
    TextView tv_origin;
    @AbIocView(id = R.id.tv_parameter_p1)
    TextView tv_p1;
    @AbIocView(id = R.id.tv_parameter_p2)
    TextView tv_p2;
    @AbIocView(id = R.id.tv_parameter_p3)
    TextView tv_p3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_parameter);
        initTitleIcon("产品参数", 1, 0);
        initTitleText("", "");
        Intent t = getIntent();
        // A missing extra comes back as null, and the TextView then shows empty text.
        tv_name.setText(t.getStringExtra("name"));
        tv_du.setText(t.getStringExtra("du"));
        tv_xian.setText(t.getStringExtra("xian"));
        tv_point.setText(t.getStringExtra("point"));
        tv_grade.setText(t.getStringExtra("grade"));
        tv_origin.setText(t.getStringExtra("origin"));
        tv_p1.setText(item(t.getStringExtra("p1name"), t.getStringExtra("p1item")));
        tv_p2.setText(item(t.getStringExtra("p2name"), t.getStringExtra("p2item")));
        tv_p3.setText(item(t.getStringExtra("p3name"), t.getStringExtra("p3item")));
    }

    //参数名:参数值
    private String item(String name, String item) {
        // A null name gives an empty line, which hides that pair. Otherwise the name and value are
        // joined with a colon: "Size" and "L" give "Size:L", and a null value still prints as
        // "Size:null".
        return name == null ? "" : name + ":" + item;
    }
}
