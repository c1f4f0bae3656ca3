/*
 * Shows the member's points on three swipeable pages (record, exchange and instructions) held in a
 * ViewPager. A ViewpagerIndicator stays in step with it both ways: swipes move and highlight the
 * indicator, and tapping a tab moves the pager. The record fragment hands back a Points object
 * through its OnSuccessed callback, which fills the total, unused and used counts at the top.
 * initFragment must run before init, because init gives the already-built adapter to the pager.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Points;

import java.util.ArrayList;

public class MembersPointActvity extends BaseActivity implements ViewPager.OnPageChangeListener,ViewpagerIndicator.OnTextClick{
    private ViewpagerIndicator indicator;
    private ViewPager viewPager;
    private TextView score,not_used,used;//总积分、未使用积分和已使用积分
    protected MyFragmentPagerAdapter pagerAdapter;

    private Pointrecordfragment pointrecodefragment;//积分记录
    private Pointexchangefragment pointexchangefragment;//积分兑换
    private Pointinstructionsfragment pointinstructionsfragment;//积分说明
    private ArrayList<Fragment> mfragments;//存放页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_point);
        initTitleIcon("我的积分",1,0);
        initTitleText("","");
        initFragment();
        init();
    }

    private void initFragment() {
        // The callback writes into score, not_used and used, which are only bound in init(), so it
        // depends on init having run first.
        pointrecodefragment=new Pointrecordfragment(new Pointrecordfragment.OnSuccessed() {
            @Override
            public void update(Points points) {
                score.setText(points.getAll_points());
                not_used.setText(points.getNot_used());
                used.setText(points.getUsed());
            }
        });
        pointexchangefragment=new Pointexchangefragment();
        pointinstructionsfragment=new Pointinstructionsfragment();
        // List order is page order and matches indicator tab positions: 0 record, 1 exchange, 2
        // instructions.
        mfragments=new ArrayList<>();
        mfragments.add(pointrecodefragment);
        mfragments.add(pointexchangefragment);
        mfragments.add(pointinstructionsfragment);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mfragments);

    }

    private void init() {
        score=(TextView)findViewById(R.id.text_point_score);
        not_used=(TextView)findViewById(R.id.activity_point_notused);
        used=(TextView)findViewById(R.id.activity_point_used);
        viewPager=(ViewPager)findViewById(R.id.viewpager_memberspoint);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        indicator=(ViewpagerIndicator)findViewById(R.id.indictor_pager);
        indicator.setOnTextClick(this);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Passes the page index and the fractional offset so the indicator tracks a drag; halfway
        // from page 0 to page 1 arrives as (0, 0.5).
        indicator.scrollTo(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Clears every tab colour first, so exactly one tab is highlighted after selection.
        indicator.resetTextViewColor();
        indicator.setFocusTextView(position);

    }

    @Override
    public void textViewClick(int position) {
        // Setting the pager's item raises onPageSelected, which then highlights the tapped tab.
        viewPager.setCurrentItem(position);
    }
}
