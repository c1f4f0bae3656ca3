/*
 * Shows one résumé: onCreate takes the rid extra, requests its details, and binds the reply to
 * text views and two lists. The reply holds resume, educations and experiences keys. The first
 * fills the personal fields, and the other two are appended to backing lists whose adapters are
 * then refreshed. getdata runs before init, so the success callback relies on init having already
 * assigned the views and adapters when it fires.
 */
package com.evdevex.hanyu.activity.ac_add_act;

import android.os.Bundle;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.MyadapterExprence;
import com.evdevex.hanyu.adapter.MyadapterTeach;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.enity.GetExprence;
import com.evdevex.hanyu.enity.Geteducationentity;
import com.evdevex.hanyu.enity.REMUSE;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PeopledetailsAct extends BaseActivity{
	private TextView name,sex,idcard,phone,emile,year,address;
	private ListViewInScrollView listviewexprnce,listvieweducatin;
	/**
	 * Replaced in onCreate by the launch extra, which is null when the intent carries no rid.
	 */
	private String rid="";
	private MyadapterTeach educationadapter;
	private MyadapterExprence exprenceadapter;
	/**
	 * These lists are ArrayList instances from the start, which is what lets doSuccess cast them
	 * to ArrayList for the adapters.
	 */
	private List<Geteducationentity> listeduation=new ArrayList<>();
	private List<GetExprence> listexprence=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_peopledetail);
		initTitleText("", "");
		initTitleIcon("我的简历", 1, 0);
		rid=getIntent().getStringExtra("rid");
		getdata();
		init();
	}
	private void init(){
		name=(TextView) findViewById(R.id.myresume_name1);
		sex=(TextView) findViewById(R.id.myresume_sex1);
		idcard=(TextView) findViewById(R.id.myresume_idcard1);
		phone=(TextView) findViewById(R.id.myresume_phonenumb1);
		emile=(TextView) findViewById(R.id.myresume_emaile1);
		year=(TextView) findViewById(R.id.myresume_jingyan1);
		address=(TextView) findViewById(R.id.myresume_address1);
		listviewexprnce=(ListViewInScrollView) findViewById(R.id.list_mypublish_work1);
		listvieweducatin=(ListViewInScrollView) findViewById(R.id.list_mypublish_eduction1);
		educationadapter=new MyadapterTeach(this, listeduation,"act");
		listvieweducatin.setAdapter(educationadapter);
		exprenceadapter=new MyadapterExprence(this, listexprence,"act");
		listviewexprnce.setAdapter(exprenceadapter);
	}
	
	/**
	 * Copies the résumé fields straight into the views; experience goes to the year field and area
	 * to the address field.
	 */
	private void setdata(REMUSE resume){
		name.setText(resume.getName());
		sex.setText(resume.getSex());
		idcard.setText(resume.getId_no());
		phone.setText(resume.getMobile());
		emile.setText(resume.getEmail());
		year.setText(resume.getExperience());
		address.setText(resume.getArea());
	}
	
	private void getdata(){
		 HashMap<String, Object> map=new HashMap<>(); 
		 map.put("uid", dataSharedPreference.getUserId());
		 map.put("token", dataSharedPreference.gettoken());
		 map.put("rid", rid);
		 HttpSender sender=new HttpSender("http://api.example/app/usercenter/myPublish/recruitmentDetail", "我的简历详情", map,new MyOnHttpResListener(){
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				try {
					// All three keys are read before anything is bound, so a missing key or
					// non-object data throws JSONException here and the screen keeps what init
					// set.
					JSONObject jsonObject=new JSONObject(data);
					String strdata=jsonObject.getString("resume");
					String streducation=jsonObject.getString("educations");
					String strexperiences=jsonObject.getString("experiences");
					REMUSE resume=gsonUtil.getInstance().json2Bean(strdata, REMUSE.class);
					setdata(resume);
					List<Geteducationentity> list = (List<Geteducationentity>) JSONHelper.parseCollection(streducation, List.class,
							Geteducationentity.class);
					// Results are appended, so a second successful reply would list each entry
					// twice.
					listeduation.addAll(list);
					educationadapter.setDeviceList((ArrayList<Geteducationentity>) listeduation);
					List<GetExprence> list1 = (List<GetExprence>) JSONHelper.parseCollection(strexperiences, List.class,
							GetExprence.class);
					listexprence.addAll(list1);
					exprenceadapter.setDeviceList((ArrayList<GetExprence>) listexprence);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		 });
		 sender.send(URL.get);
		 sender.setContext(this);
	}

}
