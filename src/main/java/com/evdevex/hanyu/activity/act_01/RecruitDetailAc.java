/*
 * Shows one job posting, whose id arrives as the "workid" extra. getdata fetches the details,
 * parses them into entity, and setInfo fills the text views, avatar and advert pager. The share
 * button, the avatar tap and the apply button all do nothing until entity is set. Applying sends
 * the user's resume for this posting when the server reports one exists. Otherwise a dialog offers
 * to open CreateResumeAc.
 */
package com.evdevex.hanyu.activity.act_01;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.View.AutoRollViewpager;
import com.evdevex.hanyu.activity.act_06.WebActityty;
import com.evdevex.hanyu.activity.act_07.FJPeopleXQActivity;
import com.evdevex.hanyu.adapter.ADPagerAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.AD;
import com.evdevex.hanyu.enity.Getworkdetails;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;
import java.util.List;

public class RecruitDetailAc extends BaseActivity {
    @AbIocView(id = R.id.tv_rt_detial_work)
    TextView tv_work;
    @AbIocView(id = R.id.tv_rt_detial_company)
    TextView tv_company;
    @AbIocView(id = R.id.tv_rt_detial_money)
    TextView tv_moeny;
    @AbIocView(id = R.id.tv_rt_detial_xueli)
    TextView tv_xueli;
    @AbIocView(id = R.id.tv_rt_detial_recruit_person)
    TextView tv_people_num;
    @AbIocView(id = R.id.tv_rt_detial_work_suffer)
    TextView tv_work_suffer;
    @AbIocView(id = R.id.text_place_membersheadname)
    TextView textname;
    @AbIocView(id = R.id.tv_rt_detial_year)
    TextView tv_year;
    @AbIocView(id = R.id.tv_rt_detial_tel)
    TextView tv_tel;
    @AbIocView(id = R.id.tv_rt_detial_tel_person)
    TextView tv_tel_person;
    @AbIocView(id = R.id.tv_rt_detial_location)
    TextView tv_address;
    @AbIocView(id = R.id.tv_rt_detail_job_require)
    TextView tv_job_require;
    @AbIocView(id = R.id.tv_rt_detail_company_intro)
    TextView tv_company_intro;
    @AbIocView(id = R.id.tv_rt_detial_boon)
    TextView tv_boon;
    @AbIocView(id = R.id.image_place_membersheadpic)
    ImageView imagehead;
    private Bitmap bitmap;
    @AbIocView(id = R.id.viewpager_work_detail)
    AutoRollViewpager viewpager;
    @AbIocView(id = R.id.btn_rt_detail_require, click = "click")
    Button btn_require;
    @AbIocView(id = R.id.relayout_work_details)
    RelativeLayout relayoutbottom;
    /**
     * The posting id from the intent. It is used as "id" when loading details and as "rid" when
     * sending a resume.
     */
    private String wrrkid;
    /**
     * Stays null until the detail request succeeds. Every click handler checks it before reading
     * from it.
     */
    private Getworkdetails entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_recruit_detial);

        initTitleIcon("详情", 1, R.drawable.icon_fenxiang);
        initTitleText("", "");
        wrrkid = getIntent().getStringExtra("workid");
        // The request starts at once, and the views stay empty until its response arrives.
        getdata(wrrkid);

        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap before the details load is ignored.
                if (entity == null) {
                    return;
                }
                // The share text is built from the poster name and job name. It passes an empty
                // image argument and a link keyed by the posting's own id.
                Share("实训平台" + entity.getUsername() + "的招聘",
                        entity.getUsername() + "招聘" + entity.getName(),
                        "", "http://www.platform.example/wap/recruitment/index?rid="+entity.getId());
            }
        });
        //头像
        findViewById(R.id.image_place_membersheadpic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity == null) {
                    return;
                }
                Intent intent = new Intent();
                // The poster's uid is passed to the profile screen as "pid".
                intent.putExtra("pid", entity.getUid());
                intent.setClass(RecruitDetailAc.this, FJPeopleXQActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Bound by name through the AbIocView click attribute on btn_require.
     */
    public void click(View v) {
        if (entity == null) {
            return;
        }
        // Only the string "1" means a resume exists. Any other value leads to the create-resume
        // dialog.
        if (entity.getIsresume().equals("1"))//1已有简历
        {
            sendjianli();

        } else {//未创建简历
            dialog();
        }
    }

    private void dialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star)
                .setTitle("简历提醒")
                .setMessage("你还没有创建简历,需要前往创建吗？")
                .setPositiveButton(
                        "前往",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Opens resume creation, then dismisses the dialog. After creating
                                // one, the user must tap apply again.
                                intentAct(CreateResumeAc.class);
                                dialog.cancel();
                            }

                        })
                .setNegativeButton("不,谢谢", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                }).show();

    }

    private void setInfo(Getworkdetails entity) {
        tv_work.setText(entity.getName());
        tv_company.setText(entity.getCname());
        tv_moeny.setText(entity.getSalary());
        tv_xueli.setText(entity.getEducation());
        tv_people_num.setText(entity.getNumbers());
        tv_work_suffer.setText(entity.getExperience());
        textname.setText(entity.getUsername());
        tv_year.setText(entity.getAge());
        tv_tel.setText(entity.getPhone());
        tv_tel_person.setText(entity.getContact());
        tv_address.setText(entity.getAddress());
        tv_job_require.setText(entity.getRequirement());
        tv_company_intro.setText(entity.getIntroduce());
        tv_boon.setText(entity.getWelfares());
        // The avatar is loaded from the entity's icon URL through the shared ImageLoaderUtil
        // instance.
        ImageLoaderUtil.getInstance().setImagebyurl(entity.getIcon(), imagehead);
        initViewpager(entity.getAdverts());
        //轮播图点击事件
        viewpager.setItemListener(new AutoRollViewpager.ViewPagerItemListener() {
            @Override
            public void OnClick() {
                Intent intent = new Intent();
                intent.putExtra("title", "广告推广");
                intent.putExtra("productid", "");
                // The index comes from the same list given to ADPagerAdapter, so it stays within
                // that list's range.
                intent.putExtra("url", entity.getAdverts().get(viewpager.getCurrentItem()).getUrl());
                intent.setClass(RecruitDetailAc.this, WebActityty.class);
                startActivity(intent);
            }
        });
    }

    private void getdata(String id) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("id", id);
        HttpSender sender = new HttpSender("http://platform.example/app/bundoora/invite/recruitmentDetail", "招聘详情", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // entity is assigned before setInfo runs, so click handlers see the data as soon
                // as the views show it.
                entity = gsonUtil.getInstance().json2Bean(data, Getworkdetails.class);
                setInfo(entity);
            }

        });
        // Sent as a GET, with uid and token alongside the posting id.
        sender.send(URL.get);
        sender.setContext(this);
    }

    //发简历
    private void sendjianli() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        // Identifies which posting the resume is sent to.
        map.put("rid", wrrkid);

        HttpSender sender = new HttpSender("http://platform.example/app/bundoora/invite/resume", "发简历", map,
                new MyOnHttpResListener() {

                    @Override
                    public void doSuccess(String data, String name, String info, int status) {
                        // Only the server's message is shown. No local state changes after
                        // sending.
                        toast(info);
                    }
                }

        );
        sender.send(URL.get);
        sender.setContext(this);
    }

    /***
     * 图片轮播设置adapter
     *
     * @param list
     */
    private void initViewpager(List<AD> list) {
        ADPagerAdapter adapter = new ADPagerAdapter(self, list);
        // The cast requires relayoutbottom's parent to be a LinearLayout. Setting the same params
        // object back asks the view to lay out again.
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) relayoutbottom.getLayoutParams();
        relayoutbottom.setLayoutParams(params2);
        viewpager.setAdapter(adapter);
    }


}
