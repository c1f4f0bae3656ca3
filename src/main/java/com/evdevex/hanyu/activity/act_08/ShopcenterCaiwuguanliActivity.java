/*
 * Shows the merchant's finance management as two swipeable fragment pages with a
 * ViewpagerIndicator strip above them. The pager and the indicator are kept in step both ways:
 * swiping moves and re-highlights the indicator, and clicking an indicator text moves the pager.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

import java.util.ArrayList;

/**
 * 商家中心的财务管理
 *
 */
public class ShopcenterCaiwuguanliActivity extends BaseActivity implements  ViewPager.OnPageChangeListener,ViewpagerIndicator.OnTextClick{
    private ViewPager viewpagercaiwu ;
    private ArrayList<Fragment> listfragments;
    private MyFragmentPagerAdapter mypeageradapter;
    private ViewpagerIndicator indicator;
    private ShopcenterCaiwushourufragment caiwushourufragment ;
    private ShopcenterCaiwutixianfragment caiwutixianfragment ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shopcenter_caiwuguanli);
        initTitleIcon("财务管理", 1, 0);
        initTitleText("", "");
        init();

    }
    private void init(){
        viewpagercaiwu = (ViewPager) findViewById(R.id.viewpager_memberspoint_caiwu);
        listfragments = new ArrayList<Fragment>();
        caiwushourufragment = new ShopcenterCaiwushourufragment();
        caiwutixianfragment = new ShopcenterCaiwutixianfragment() ;

        // The order of adding sets the page index: 0 is ShopcenterCaiwushourufragment and 1 is
        // ShopcenterCaiwutixianfragment. The indicator's text positions must match these indices.
        listfragments.add(caiwushourufragment);
        listfragments.add(caiwutixianfragment);

        mypeageradapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), listfragments);
        //给ViewPager设置适配器
        viewpagercaiwu.setAdapter(mypeageradapter);
        viewpagercaiwu.setOnPageChangeListener(this);
        indicator = (ViewpagerIndicator) findViewById(R.id.indictor_pager_caiwu);
        indicator.setOnTextClick(this);




    }
    @Override
    public void onPageScrollStateChanged(int state) {


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // positionOffset is the fraction of the way toward the next page, so the indicator follows
        // the finger. For example, position 0 with offset 0.5 is halfway to page 1.
        indicator.scrollTo(position, positionOffset);


    }

    @Override
    public void onPageSelected(int position) {
        /**
         * 重置所有文本颜色
         */
        indicator.resetTextViewColor();
        // Colors are reset first so that only the selected page's text stays highlighted.
        indicator.setFocusTextView(position);

    }

    @Override
    public void textViewClick(int position) {


        // Moving to a different page here also triggers onPageSelected, which updates the
        // indicator highlight.
        viewpagercaiwu.setCurrentItem(position);
    }
}
