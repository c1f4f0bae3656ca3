/*
 * Hosts the order screen as five fragment pages in a ViewPager, with a ViewpagerIndicator tab
 * strip kept in step with it. initfragment builds the fragments and the adapter, and init then
 * attaches that adapter to the pager. The two must run in that order, or setAdapter receives null.
 * Swipes reach the indicator through the page-change callbacks, and tab taps come back through
 * textViewClick to move the pager.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener,ViewpagerIndicator.OnTextClick{
    private ViewpagerIndicator indicator;
    private ViewPager viewPager;
    protected MyFragmentPagerAdapter pagerAdapter;
    /**
     * Each fragment's index in this list is its page position, and the same position is used for
     * the indicator's tabs.
     */
    private ArrayList<Fragment> fragments;
    private MyOrderAllfragment myfragmentall;
    private MyorderBlagfragment myorderBlagfragment;
    private MyorderWatingdiscussfragment myorderdisscuss;
    private MyorderWatinggoodsfragment myordergoods;
    private MyOrderWatingpaymentfragment myorderwaitpay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_myorder);
        initTitleIcon("我的订单",1,0);
        initTitleText("","");
        initfragment();
        init();
    }

    private void initfragment() {
         fragments = new ArrayList<>();
        myfragmentall = new MyOrderAllfragment();
        myorderwaitpay = new MyOrderWatingpaymentfragment();
        myordergoods = new MyorderWatinggoodsfragment();
        myorderdisscuss = new MyorderWatingdiscussfragment();
        myorderBlagfragment = new MyorderBlagfragment();
        // The order of these add calls sets the page order: all, awaiting payment, awaiting goods,
        // awaiting discussion, then MyorderBlagfragment. Reordering them changes which tab each
        // position refers to.
        fragments.add(myfragmentall);
        fragments.add(myorderwaitpay);
        fragments.add(myordergoods);
        fragments.add(myorderdisscuss);
        fragments.add(myorderBlagfragment);
        // The adapter gets the activity's support FragmentManager, so the pages are managed as
        // child state of this activity.
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),fragments);
    }

    private void init() {

        viewPager = (ViewPager)findViewById(R.id.viewpager_memberspoint_order);
        viewPager.setAdapter(pagerAdapter);
        // The activity itself receives the pager's scroll and selection events and forwards them
        // to the indicator.
        viewPager.setOnPageChangeListener(this);
        indicator = (ViewpagerIndicator) findViewById(R.id.indictor_pager_order);
        indicator.setOnTextClick(this);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        //底下标签移动
        indicator.scrollTo(arg0, arg1);
    }

    @Override
    public void onPageSelected(int arg0) {
        // All tab colors are reset before arg0 is focused, so the tab that was selected before
        // does not stay highlighted.
        indicator.resetTextViewColor();
        indicator.setFocusTextView(arg0);
    }
    @Override
    public void textViewClick(int position) {
        // Changing the item makes the ViewPager call onPageSelected, and that call updates the
        // indicator focus, so a tap does not recolor the tabs here.
        viewPager.setCurrentItem(position);
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
