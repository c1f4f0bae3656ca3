/*
 * Builds a form for a new resume and posts it to the server. On creation, two GET requests fetch
 * the job categories and the experience ranges, and each fills a list of entries plus a parallel
 * list of their names. Tapping the category or year row opens a dropdown of names. The chosen row
 * index is used in both lists, so the matching entry's id is stored in typeid or yearid. The
 * title-bar action then gathers the fields and those ids, posts them, and closes the screen on
 * success.
 */
package com.evdevex.hanyu.activity.act_01;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.Popuntilsehelp;
import com.evdevex.hanyu.enity.Getnameidentiy;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建简历
 * 
 */
public class CreateResumeAc extends BaseActivity  implements
		View.OnClickListener {
	/**
	 * Found with findViewById rather than injection; its text is sent untrimmed as id_no.
	 */
	private EditText editid;
	private LinearLayout lineartype ,linearyear;
	private EditText editTextemile;
	@AbIocView(id = R.id.et_creat_name)
	EditText et_name;// 姓名
	@AbIocView(id = R.id.et_create_sex)
	EditText et_sex;// 性别
	@AbIocView(id = R.id.et_create_tel)
	EditText et_tel; // 电话
	@AbIocView(id = R.id.et_create_address)
	EditText et_address;// 住址
	@AbIocView(id = R.id.et_create_intro)
	EditText et_intro;// 自我介绍
	@AbIocView(id = R.id.et_creat_job_suffer)
	EditText et_job; // 工作年限
	/**
	 * Ids chosen from the dropdowns; each stays null until a row is picked, and getInfo sends
	 * whatever value it holds.
	 */
	private String typeid;
	private String yearid;
	TextView tetxtype;
	
	/**
	 * listdata and listry are parallel lists: index i in listry is the name of listdata entry i.
	 * That is what lets a dropdown position map back to an id. listyears and stryears pair up the
	 * same way.
	 */
	private List<Getnameidentiy> listdata=new ArrayList<Getnameidentiy>();
	private List<Getnameidentiy> listyears=new ArrayList<Getnameidentiy>();
	private List<String> listry=new ArrayList<String>();
	private List<String> stryears;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_create_resume);
		initTitleIcon("创建简历", 1, 0);
		initTitleText("", "提交");
		getdata();
		getyears();
		editid = (EditText)findViewById(R.id.et_create_id);
		editTextemile = (EditText)findViewById(R.id.et_create_emile);
		tetxtype = (TextView)findViewById(R.id.et_creat_type);
	    lineartype = (LinearLayout)findViewById(R.id.linear_send_type);
        lineartype.setOnClickListener(this);
	    linearyear = (LinearLayout)findViewById(R.id.linear_year);
	    linearyear.setOnClickListener(this);
	   // add is not declared here, so it comes from BaseActivity; it is the title-bar action given
	   // the submit text just above.
	   add.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		  getInfo();
		}
	});
	// et_job uses this activity's handler, but onClick only acts on the two row ids, so a direct
	// tap on it falls to the default branch and does nothing.
	et_job.setOnClickListener(this);
	}
	
	//提交简历的基本信息
	private void getInfo() {
		String name = et_name.getText().toString().trim();
		String sex = et_sex.getText().toString().trim();
		String tel = et_tel.getText().toString().trim();
		String address = et_address.getText().toString().trim();
		String intro = et_intro.getText().toString().trim();
		String emils=editTextemile.getText().toString().trim();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Every request in this class carries the stored uid and token.
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		map.put("type", typeid);
		// id is sent empty, and province, city and area are fixed values, so only the form fields
		// and the two chosen ids vary.
		map.put("id","");
		map.put("name", name);
		map.put("sex", sex);
		map.put("id_no", editid.getText().toString());
		map.put("mobile", tel);
		map.put("email", emils);
		map.put("experience",yearid);
		map.put("province","上海");
		map.put("city","市辖区");
		map.put("area","徐家汇");
		HttpSender sender = new HttpSender("http://api.jobsite.example/app/bundoora/invite/editBasic", "填写简历", map,
				new MyOnHttpResListener() {

					@Override
					public void doSuccess(String data, String name, String info,
							int status) {
						// Only doSuccess is overridden: the server's info message is shown and the
						// screen closes.
						toast(info);
						finish();
					}
				});
		sender.send(URL.post);
		sender.setContext(this);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_send_type:
			  final Popuntilsehelp popuntilsehelp = new Popuntilsehelp(this, lineartype.getWidth());
				popuntilsehelp.changeData(listry);
				popuntilsehelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
					@Override
					public void onPopupWindowItemClick(int position) {
						popuntilsehelp.dismiss();
						// The position indexes both lists. For example, with two categories
						// returned, tapping the second row stores the id of listdata.get(1) and
						// shows listry.get(1).
						typeid = listdata.get(position).getId();
						tetxtype.setText(listry.get(position));
					}
				});
				popuntilsehelp.showAsDropDown(lineartype);
			break;
		case R.id.linear_year:
			  final Popuntilsehelp popuntilsehelp1 = new Popuntilsehelp(this, linearyear.getWidth());
				popuntilsehelp1.changeData(stryears);
				popuntilsehelp1.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
					@Override
					public void onPopupWindowItemClick(int position) {
						popuntilsehelp1.dismiss();
						// Same mapping as for categories: the position picks the entry id from
						// listyears and the label from stryears.
						yearid = listyears.get(position).getId();
						et_job.setText(stryears.get(position));
					}
				});
				popuntilsehelp1.showAsDropDown(linearyear);
			break;

		default:
			break;
		}
	}
	
   //请求简历的类型
	private void getdata() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		HttpSender sender = new HttpSender("http://api.jobsite.example/app/bundoora/invite/inviteType", "招聘分类", map,
				new MyOnHttpResListener() {

					@Override
					public void doSuccess(String data, String name, String info,
							int status) {
						try {
							JSONObject object=new JSONObject(data);
							// The category array sits under the "type" key, unlike the experience
							// response, which is parsed as the array itself.
							String strtype=object.getString("type");
							List<Getnameidentiy> list=(List) JSONHelper.parseCollection(strtype,List.class, Getnameidentiy.class);
							// Entries are appended, then the name list is rebuilt from all of
							// listdata, so names and entries keep the same order.
							listdata.addAll(list);
							listry=new ArrayList<String>();
							for (int i = 0; i < listdata.size(); i++) {
								listry.add(listdata.get(i).getName());
							}
						} catch (JSONException e) {
							// A parse failure is only printed; the lists keep whatever they held
							// before the failing step.
							e.printStackTrace();
						}
					}
				});
		sender.send(URL.get);
		sender.setContext(this);

	}
	//请求工作年限
	private void getyears() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		HttpSender sender = new HttpSender("http://api.jobsite.example/app/bundoora/invite/getExperience", "工作年限", map,
				new MyOnHttpResListener() {

					@Override
					public void doSuccess(String data, String name, String info,
							int status) {
						try {
							List<Getnameidentiy> list=(List) JSONHelper.parseCollection(data,List.class, Getnameidentiy.class);
							listyears.addAll(list);
							stryears=new ArrayList<String>();
							for (int i = 0; i <listyears.size(); i++) {
								stryears.add(listyears.get(i).getName());
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		sender.send(URL.get);
		sender.setContext(this);

	}
}
