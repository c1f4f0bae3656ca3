/*
 * Shows a sampling screen with two tabs, each a fragment built once from the gid and did extras
 * and then reused. Tapping either tab label calls chang, which recolours the labels, moves the
 * underline and replaces the content of rl_buss_sampling with the matching fragment. The left tab
 * is shown on start.
 */
package com.evdevex.hanyu.activity.act_02;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

public class GetDemoActivity extends BaseActivity {

    @AbIocView(id = R.id.rl_buss_sampling)
    FrameLayout flt;
    @AbIocView(id = R.id.tv_buss_sampling_line_left)
    TextView tv_line_left;
    @AbIocView(id = R.id.tv_buss_sampling_line_right)
    TextView tv_line_right;
    /**
     * The annotation refers to changeClick by name as a string, so renaming that method breaks
     * both tab clicks.
     */
    @AbIocView(click = "changeClick", id = R.id.tv_buss_sampling_left)
    TextView tv_left;
    @AbIocView(click = "changeClick", id = R.id.tv_buss_sampling_right)
    TextView tv_right;
    private int color_true;
    private int color_false;
    private Sampling1Ac frg1;
    private Sampling2Ac frg2;
    private String gid;
    private String did;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_demo);
        initTitleIcon("索样",1,0);
        initTitleText("","");
        color_true = getResources().getColor(R.color.sampling_text_color_true);
        color_false = getResources().getColor(R.color.sampling_text_color_false);
        gid =getIntent().getStringExtra("gid");
        did =getIntent().getStringExtra("did");
        // Both fragments are created up front and kept in fields, so switching tabs swaps the same
        // instances instead of building new ones.
        frg1=new Sampling1Ac(gid,did);
        frg2=new Sampling2Ac(gid,did);
        chang(true);
    }

    public void changeClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buss_sampling_left:
                chang(true);
                break;
            case R.id.tv_buss_sampling_right:
                chang(false);
                break;
        }
    }

    //切换
    private void chang(boolean is_left) {
        // The same flag drives both labels and both underlines in opposite ways, so exactly one
        // tab looks selected.
        tv_left.setTextColor(is_left ? color_true : color_false);
        tv_right.setTextColor(!is_left ? color_true : color_false);
        tv_line_left.setVisibility(is_left ? View.VISIBLE : View.INVISIBLE);
        tv_line_right.setVisibility(is_left ? View.INVISIBLE : View.VISIBLE);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace removes whatever fragment the container holds before adding the chosen one, so
        // only one tab's content is attached at a time.
        transaction.replace(R.id.rl_buss_sampling, is_left ? frg1 : frg2);
        transaction.commit();
    }
}
