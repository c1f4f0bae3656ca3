/*
 * Shows a registration screen with a personal tab and a merchant tab above one fragment container,
 * R.id.list_allfriend. Only the personal tab puts content in it, a PersonRegistFragment. The
 * merchant tab shows a toast and moves the highlight. Each tab switch recolours the two bottom
 * lines (main_green for active, app_line for inactive) and shows only the active side's triangle.
 * back0 swaps the first fragment instance back in and restores the personal styling.
 */
package com.evdevex.hanyu.activity.act_index;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

/**
 * 用户注册的页面
 */
public class RegisterActivity extends BaseActivity {

    //个人用户注册界面
    private PersonRegistFragment personRegistFragment;
    //个人用户选择

    private ImageView left_tringle;
    //企业用户选择

    private ImageView right_tringle;
    /**
     * The bottom lines and the triangles above are the tab indicators, toggled in pairs so exactly
     * one side looks active.
     */
    private View right_bottomline;
    private View left_bottomline;
    /**
     * These two rows are the clickable tabs.
     */
    private LinearLayout ll_merchantregist;
    private LinearLayout ll_personregist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initTitleText("", "");
        initTitleIcon("注册", 1, 0);
        ll_merchantregist = (LinearLayout) findViewById(R.id.ll_merchantregist);
        ll_personregist = (LinearLayout) findViewById(R.id.ll_personregist);
        left_tringle = (ImageView) findViewById(R.id.left_tringle);
        right_tringle = (ImageView) findViewById(R.id.right_tringle);
        right_bottomline = findViewById(R.id.right_bottomline);
        left_bottomline = findViewById(R.id.left_bottomline);


//初始化个人注册界面的fargment，并显示

        personRegistFragment = new PersonRegistFragment();
        // The first instance is kept in personRegistFragment so back0 can put that same object
        // back later.
        displayFragment(personRegistFragment);
        //个人用户注册栏的点击事件

        this.ll_personregist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//显示个人用户注册界面

                displayFragment(new PersonRegistFragment());
//改变样式

                left_bottomline.setBackgroundColor(getResources().getColor(R.color.main_green));
                left_tringle.setVisibility(View.VISIBLE);
                right_bottomline.setBackgroundColor(getResources().getColor(R.color.app_line));
                right_tringle.setVisibility(View.INVISIBLE);
            }
        });

        //商家用户注册栏的点击事件

        this.ll_merchantregist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container is not replaced here, so the fragment showing before the tap stays
                // visible.
                toast("请先进行注册,然后进入商家中心完善资料!");
//改变颜色样式

                right_bottomline.setBackgroundColor(getResources().getColor(R.color.main_green));
                right_tringle.setVisibility(View.VISIBLE);
                left_bottomline.setBackgroundColor(getResources().getColor(R.color.app_line));
                left_tringle.setVisibility(View.INVISIBLE);

            }
        });

    }

    /**
     * 显示指定的fragment
     *
     * @param fragment
     */
    public void displayFragment(Fragment fragment) {
        // replace removes whatever fragment is in the container, and commit schedules the change
        // rather than running it at once.
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.list_allfriend, fragment);
        beginTransaction.commit();
    }

    /**
     * 个人注册回调
     */
    public void back0() {

//切换回个人注册界面

        this.getFragmentManager().beginTransaction().replace(R.id.list_allfriend, personRegistFragment).commit();
        // These four lines repeat the personal tab's click styling, so the indicators match the
        // restored fragment.
        left_bottomline.setBackgroundColor(getResources().getColor(R.color.main_green));
        left_tringle.setVisibility(View.VISIBLE);
        right_bottomline.setBackgroundColor(getResources().getColor(R.color.app_line));
        right_tringle.setVisibility(View.INVISIBLE);
    }

}
