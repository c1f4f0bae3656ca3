/*
 * Runs an Android screen that either publishes a new job posting or edits an existing one,
 * depending on the "type" intent extra. onCreate binds the add view to getInfo in "add" mode, or
 * to submitEditRecruitment in "edit" mode after loading the posting. It then calls init to attach
 * the pickers and getdata to fetch the type, salary, welfare and area lists that the pickers and
 * name lookups read. Picker callbacks store the chosen ids in the type, typeid, salaryId and
 * areaId fields, and the two submit paths copy those into their request maps. A 505 server code
 * opens a purchase prompt, and other failure codes open a merchant-membership prompt.
 */
package com.evdevex.hanyu.activity.act_01;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.Goshop;
import com.evdevex.hanyu.activity.act_08.VasActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.Popuntilsehelp;
import com.evdevex.hanyu.enity.Getnameidentiy;
import com.evdevex.hanyu.enity.getZp;
import com.evdevex.hanyu.enity.type;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SendRecruitAc extends BaseActivity implements View.OnClickListener{
	
	@AbIocView(id=R.id.et_send_rt_work)
	EditText et_work;
	
	@AbIocView(id=R.id.et_send_rt_person_num)
	EditText et_person_num;
	@AbIocView(click="click",id=R.id.et_send_rt_xueli)
	EditText et_xueli;
	@AbIocView(id=R.id.et_send_rt_job_year)
	EditText et_job_year;
	@AbIocView(id=R.id.et_send_rt_year)
	EditText et_year;
	@AbIocView(id=R.id.et_send_rt_money)
	TextView et_moeny;
	@AbIocView(id=R.id.et_send_rt_boon)
	TextView et_boon;//区域
	@AbIocView(id=R.id.et_send_rt_address)
	EditText et_address;
	@AbIocView(id=R.id.et_send_tel)
	EditText et_tel;
	@AbIocView(id=R.id.et_send_rt_tel_perople)
	EditText et_tel_people;
	@AbIocView(id=R.id.et_send_rt_work_require)
	EditText et_work_require;
	@AbIocView(id=R.id.et_send_rt_company_intro)
	EditText et_company_intro;
	
	/**
	 * Set only in edit mode from the "rid" extra; it identifies the posting for both the load and
	 * the edit-submit requests.
	 */
	private String rid;//编辑时传入id，编辑招聘页面
	private String salaryId;//工资Id
	private String areaId;//工作区域
	/**
	 * Set together with typeid by the type picker, but only getInfo reads it, so in edit mode the
	 * type restored from the server lives in typeid alone.
	 */
	private String type;//职位
	/**
	 * Holds the mode extra; onCreate attaches a submit handler to add only when it is "add" or
	 * "edit".
	 */
	private String typee;
	
	private EditText editfuli;
	private TextView texttype;
	private String typeid;
	private LinearLayout lineartype;
	/**
	 * Display names built from listtype in the same order, so a popup position indexes straight
	 * back into listtype; it stays null until getdata's response arrives.
	 */
	private List<String> liststrtype;
	/**
	 * Starts empty and getdata appends to it with addAll, so each successful category response
	 * adds entries rather than replacing them.
	 */
	private List<Getnameidentiy> listtype=new ArrayList<>();
	//招聘分类接口返回的salary,welfare,area
    List<Getnameidentiy> list_salarys;//工资待遇数据
    List<Getnameidentiy> list_welfare;//职业福利    
    List<Getnameidentiy> list_area;//地址区域
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_send_recruit);
		initTitleIcon("发布招聘", 1, 0);
		initTitleText("", "发布");
		
		Intent t=getIntent();
		typee=t.getStringExtra("type");
		 // For a value other than "add" or "edit", the add view gets no click handler, so nothing
		 // can be submitted.
		 if(typee.equals("add")){
			add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					getInfo();
					
				}
			});
		}else if(typee.equals("edit")){
			// The rid must be read before editRecruitment, because that request and the later edit
			// submit both send it.
			rid=t.getStringExtra("rid");
			editRecruitment();
			add.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					submitEditRecruitment();
				}
			});
		}	
		init();
		getdata();
	}
	
	private void init() {
		editfuli=(EditText) findViewById(R.id.et_send_rt_fuli);
		texttype=(TextView) findViewById(R.id.et_send_rt_type);
		lineartype=(LinearLayout) findViewById(R.id.linear_selector_type);
		// The type picker's popup matches the width of its row and lists liststrtype.
		lineartype.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Popuntilsehelp   popuntilsehelp = new Popuntilsehelp(
						SendRecruitAc.this,lineartype.getWidth());
				popuntilsehelp.changeData(liststrtype);
				popuntilsehelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
					@Override
					public void onPopupWindowItemClick(int position) {
						// The position is valid for listtype because liststrtype was built from it
						// index by index. The id goes into both type fields so that either submit
						// path sees the choice.
						type = typeid = listtype.get(position).getId();
						texttype.setText(listtype.get(position).getName()+"");
						popuntilsehelp.dismiss();
					}
				});
				popuntilsehelp.showAsDropDown(lineartype);
			}
		});
		
		// These three views are handled by onClick(View) below. The education field goes to click
		// instead, as the only field whose AbIocView annotation names that method.
		et_moeny.setOnClickListener(this);
		et_boon.setOnClickListener(this);
		editfuli.setOnClickListener(this);
	}
	//提交新招聘
	private void getInfo() {
		
		String strwork=et_work.getText().toString().trim();//职位名称
		String strperson_num=et_person_num.getText().toString().trim();//招聘人数
		String strxueli=et_xueli.getText().toString().trim();//学历
		String str_job_year=et_job_year.getText().toString().trim();//工作经验
		String stryear=et_year.getText().toString().trim();//年纪
		String straddress=et_address.getText().toString().trim();//地址
		String str_money=et_moeny.getText().toString().trim();//薪金
		String str_boon=et_boon.getText().toString().trim();//区域
		String strtel_people=et_tel_people.getText().toString().trim();//联系人
		String strtel=et_tel.getText().toString().trim();//电话
		String strrequire=et_work_require.getText().toString().trim();//要求
		String strcompany_intro=et_company_intro.getText().toString().trim();//简介
		// Only the job type and job name are required here; every other field may be sent as an
		// empty string. salaryId and areaId stay null unless the pickers were used, because this
		// path does no name lookup.
		if(StringUtil.isBlank(type) || StringUtil.isBlank(strwork)){
			toast("职位名称,或职位类型不能为空!");			
		}else{

            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", dataSharedPreference.getUserId());
			map.put("token", dataSharedPreference.gettoken());
            map.put("type", type);
            map.put("name", strwork);
            map.put("numbers", strperson_num);
            map.put("education", strxueli);
            map.put("experience", str_job_year);
            map.put("age", stryear);
            map.put("address", straddress);
            map.put("salary", salaryId);
            map.put("contact", strtel_people);
            map.put("phone", strtel);
            map.put("requirement", strrequire);
            map.put("area", areaId);
            // The welfare text is whatever the welfare dialog last wrote, a comma-joined list of
            // the checked options.
            map.put("welfare", editfuli.getText().toString());
			map.put("introduce", strcompany_intro);
			
			// The serveError and localError handlers are empty, so network and server errors show
			// the user nothing on this path.
			HttpSender sender=new HttpSender("https://recruit.example/app/bundoora/invite/jobPosted", "招聘发布", map, new OnHttpResListener() {
				
				@Override
				public void serveError(String errorMsg, String url) {
					
				}
				
				@Override
				public void localError(String errorMsg, String url) {
					
				}
				
				@Override
				public void doSuccess(String data, String url, String msg, int code) {
					// Only 200 closes the screen; any other success code besides 505 leaves the
					// form open with no message.
					if (code==505) {
						tixingdialog();
					}else if(code==200){
						toast("发布招聘成功");
						finish();
					}
				}
				
				@Override
				public void doFailure(String data, String url, String msg, int code) {
					// 505 opens the purchase prompt; every other failure is handled as "not a
					// merchant member".
					if (code==505) tixingdialog(); else tixinggoshop();
				}
			});
			sender.send(URL.post);
			sender.setContext(this);	
		}
		
	}

	
	/**
	 * Opens the diploma list with request code 100; onActivityResult matches that code to fill the
	 * education field.
	 */
	public void click(View v){
		if(v.getId() == R.id.et_send_rt_xueli){
			Intent intent = new Intent(this,DiplomaListAc.class);
			startActivityForResult(intent, 100);
		}
	}
	
	/**
	 * Keeps the source order, so a popup position built from this list equals the index into
	 * list_data.
	 */
	private List<String> list2String(List<Getnameidentiy>list_data){
		List<String> list =new ArrayList<>();
		for (Getnameidentiy bean : list_data) {
			list.add(bean.getName());
		}
		return list;
	}
	
	/**
	 * Linear search that returns the id of the first entry whose name equals the text, or null
	 * when the list is absent or nothing matches. For example, with entries (id 3, "A") and (id 7,
	 * "B"), the text "B" gives 7, and an empty string gives null unless some name is empty.
	 */
	private String idForName(List<Getnameidentiy> list_data, String name){
		if (list_data == null) return null;
		for (Getnameidentiy bean : list_data) {
			if (name.equals(bean.getName())) return bean.getId();
		}
		return null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The education field changes only for result code 101, which carries the chosen text in
		// the "key" extra; any other result, such as backing out, leaves it as it was.
		if(requestCode == 100){
			if(resultCode == 101){
				String key = data.getStringExtra("key");
				et_xueli.setText(key);
			}
		}
	}

	/**
	 * Fetches the category lists once per screen; until the response arrives the area and salary
	 * pickers show "no data" and the type popup has no names.
	 */
	private void getdata() {
		HashMap<String, Object> map=new HashMap<>();
		map.put("uid", dataSharedPreference.getUserId());
		map.put("token", dataSharedPreference.gettoken());
		HttpSender sender=new HttpSender("https://recruit.example/app/bundoora/invite/inviteType", "招聘分类", map, new MyOnHttpResListener(){
			@Override
			public void doSuccess(String data, String url, String msg, int code) {
				try {
					JSONObject jsonObject=new JSONObject(data);
					// All four getString calls run before any parsing, so if any key is missing
					// the JSONException skips the whole block and none of the lists is assigned or
					// extended.
					String strtype=jsonObject.getString("type");
					String salarys=jsonObject.getString("salary");
					String welfare=jsonObject.getString("welfare");
					String area=jsonObject.getString("area");
				// The type list is only appended to listtype, while the salary, welfare and area
				// lists replace the fields outright.
				List<Getnameidentiy> list=(List<Getnameidentiy>) JSONHelper.parseCollection(strtype, List.class,  Getnameidentiy.class);
				list_salarys=(List<Getnameidentiy>) JSONHelper.parseCollection(salarys, List.class,  Getnameidentiy.class);
				list_welfare=(List<Getnameidentiy>) JSONHelper.parseCollection(welfare, List.class,  Getnameidentiy.class);
				list_area=(List<Getnameidentiy>) JSONHelper.parseCollection(area, List.class,  Getnameidentiy.class);
				
				listtype.addAll(list);
				// The name list is rebuilt from the whole of listtype, so it stays index-aligned
				// even when listtype grew from an earlier response.
				liststrtype=new ArrayList<>();
				for (int i = 0; i < listtype.size(); i++) {
					liststrtype.add(listtype.get(i).getName());
				}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		sender.send(URL.get);
		sender.setContext(this);	
	}
	
	/**
	 * Loads the posting identified by rid and copies its stored values into the form. The uid is
	 * sent as a string here, unlike the add path.
	 */
	private void editRecruitment(){
		HashMap map = new HashMap<>();
		map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
    	map.put("token",dataSharedPreference.gettoken());
    	map.put("rid", rid);
    	HttpSender sender = new HttpSender("https://recruit.example/app/usercenter/myPublish/editRecruitment","招聘",map,new MyOnHttpResListener(){
			@Override
			public void doSuccess(String data, String url, String msg, int code) {
				getZp bean = gsonUtil.getInstance().json2Bean(data, getZp.class);
				bean.getAreas();
				List<type> typeList=bean.getTypes();
		         bean.getLabels();
		         bean.getSalarys();
		         bean.getRecruitment();
		         
		         for(int i=0;i<typeList.size();i++){
		        	 // The stored type id is matched against the type list to show its name;
		        	 // typeid stays null until the user picks a type, and the submit check then
		        	 // blocks saving.
		        	 if(typeList.get(i).getId()!=null&&typeList.get(i).getId().equals(bean.getRecruitment().getType())){
		        		texttype.setText(typeList.get(i).getName());
		        		typeid=typeList.get(i).getId();
		        	 }
		         }
		         // Text fields take the posting's stored strings directly; the education field is
		         // filled as text, just as the diploma picker would leave it.
		         et_work.setText(bean.getRecruitment().getName());
		         et_person_num.setText(bean.getRecruitment().getNumbers());
		         et_xueli.setText(bean.getRecruitment().getEducation());
		         et_job_year.setText(bean.getRecruitment().getExperience());
		         et_year.setText(bean.getRecruitment().getAge());
		         et_address.setText(bean.getRecruitment().getAddress());
		         // Salary and area are filled as display text only; salaryId and areaId are not
		         // restored here, so unless the user picks again they are looked up by name on submit.
		         et_moeny.setText(bean.getRecruitment().getSalary());
		         et_boon.setText(bean.getRecruitment().getArea());
		         et_tel_people.setText(bean.getRecruitment().getContact());
		         et_tel.setText(bean.getRecruitment().getPhone());
		         et_work_require.setText(bean.getRecruitment().getRequirement());
		         et_company_intro.setText(bean.getRecruitment().getIntroduce());
		         // The welfare text is restored as stored, so the welfare dialog will overwrite it
		         // with only the options ticked afresh.
		         editfuli.setText(bean.getRecruitment().getWelfares());
			}
		});
    	sender.setContext(this);
    	sender.send(URL.get);
	}
	
	/**
	 * Validates in three stages, each returning early with a toast: login, then the posting id and
	 * selected type, then the required text fields.
	 */
	private void submitEditRecruitment(){
		if(StringUtil.isBlank(String.valueOf(dataSharedPreference.getUserId()))){
			toast("您未登陆,请想先登陆");
			return;
		}
        // typeid is non-blank only if editRecruitment matched the stored type or the user picked
        // one from the type popup.
        if(StringUtil.isBlank(rid)||StringUtil.isBlank(typeid)){
        	toast("请选择职位和学历");
        	return;
		}
		// The welfare and area fields are not in this array, so they may be empty; an empty area
		// then resolves to a null id below.
		if(StringUtil.isBlankView(new View[]{et_work,et_person_num,et_xueli,et_job_year,et_year,et_tel,et_address,et_moeny,et_tel_people,et_work_require,et_company_intro})){
			toast("请填写完整的发布招聘信息");
			return;
		}
		HashMap map = new HashMap<>();
		map.put("uid",String.valueOf(dataSharedPreference.getUserId()));
    	map.put("token", dataSharedPreference.gettoken());
    	map.put("rid", rid);
		map.put("type", typeid);
		map.put("name", et_work.getText().toString());
		map.put("numbers",et_person_num.getText().toString());
		map.put("education", et_xueli.getText().toString());
		map.put("experience", et_job_year.getText().toString());
		map.put("age", et_year.getText().toString());
		// A freshly picked area id wins; otherwise the displayed name is mapped back through
		// list_area. An unchanged area restored by editRecruitment is resolved this way, provided
		// getdata has loaded list_area.
		map.put("area", areaId != null ? areaId : idForName(list_area, et_boon.getText().toString().trim()));
		map.put("phone", et_tel.getText().toString());
		map.put("address", et_address.getText().toString());
		// The salary follows the same rule as the area: the picked salaryId if present, else a
		// lookup of the displayed name in list_salarys.
		map.put("salary", salaryId != null ? salaryId : idForName(list_salarys, et_moeny.getText().toString().trim()));
		map.put("contact", et_tel_people.getText().toString());
		map.put("requirement", et_work_require.getText().toString());
		map.put("introduce", et_company_intro.getText().toString());
		map.put("welfare", editfuli.getText().toString());
		HttpSender sender = new HttpSender("https://recruit.example/app/usercenter/myPublish/submitEditRecruitment","招聘编辑提交",map,new OnHttpResListener(){
			@Override
			public void serveError(String errorMsg, String url) {
				
			}

			@Override
			public void localError(String errorMsg, String url) {
				
			}

			@Override
			public void doSuccess(String data, String url, String msg, int code) {
				// A 200 code closes the screen and 505 opens the purchase prompt; other success
				// codes do nothing.
				if (code==200) {
					toast("发布招聘编辑成功");
					finish();
				}else if (code==505) {
					tixingdialog();
				}
			}

			@Override
			public void doFailure(String data, String url, String msg, int code) {
				if (code==505) tixingdialog(); else tixinggoshop();
			}
		});
		sender.setContext(this);
		sender.send(URL.get);
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.et_send_rt_boon){
			// An empty or not-yet-loaded area list only produces a toast, and no popup is built.
			if (list_area==null||list_area.size()==0) {
				toast("暂无数据");
			}else {
				final Popuntilsehelp popuntilsehelp = new Popuntilsehelp(
						SendRecruitAc.this,AndroidUtil.getScreenSize(this, 1));
				popuntilsehelp.changeData(list2String(list_area));
				popuntilsehelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
					@Override
					public void onPopupWindowItemClick(int position) {
						// Both the id and its display name are stored together, so the name shown
						// and the id submitted always refer to the same entry.
						areaId = list_area.get(position).getId();
						et_boon.setText(list_area.get(position).getName()+"");

						popuntilsehelp.dismiss();
					}
				});
				popuntilsehelp.showAsDropDown(et_boon);
        }
		}else if(v.getId()==R.id.et_send_rt_money){
			// Same guard as the area picker, written as an early return.
			if (list_salarys==null||list_salarys.size()==0) {
				toast("暂无数据");
				return;
			}
			final Popuntilsehelp popuntilsehelp = new Popuntilsehelp(
					SendRecruitAc.this,AndroidUtil.getScreenSize(this, 1));
			popuntilsehelp.changeData(list2String(list_salarys));

			popuntilsehelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
				@Override
				public void onPopupWindowItemClick(int position) {
					// Setting salaryId here takes priority over the name lookup in
					// submitEditRecruitment.
					salaryId= list_salarys.get(position).getId();
					et_moeny .setText(list_salarys.get(position).getName()+"");
					
					popuntilsehelp.dismiss();
				}
			});
			popuntilsehelp.showAsDropDown(et_moeny);
		}else if(v.getId()==R.id.et_send_rt_fuli){
			dialog();
		}
		
	}
	
	/**
	 * The selection array is created fresh on each open, so earlier choices are not pre-checked.
	 * Confirming with the first and third items checked writes "五险一金,地铁沿线", and confirming with
	 * none checked writes an empty string. Cancelling leaves the field untouched.
	 */
	private void dialog(){
		final String items[] = {"五险一金","带薪年假","地铁沿线","包吃住","双休"};
		final boolean selected[] = {false,false,false,false,false};
		new AlertDialog.Builder(this)
			.setTitle("福利选择")
			.setMultiChoiceItems(items, selected, new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which,
						boolean isChecked) {
					selected[which] = isChecked;
				}
			})
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					StringBuffer str = new StringBuffer();
					for (int i = 0; i < items.length; i++){
			               //如果此项被选中
			               if(selected[i])
			                   //在末尾添加上被选中的字符串
			                   str.append(items[i] + ",");
			         }
			         //去掉末尾的逗号
			         if (str.length() > 0)
			             str.deleteCharAt(str.length() - 1);
					editfuli.setText(str);
				}
			})
			.setNegativeButton("取消", null).show();
	}
	/**
	 * Shown for code 505; the positive button opens VasActivity to buy more posting credits, and
	 * the negative button only dismisses.
	 */
	private void tixingdialog(){
		new AlertDialog.Builder(this).setIcon(android.R.drawable.btn_star)   
        .setTitle("提醒")   
        .setMessage("您的发布次数不足或已过期，是否购买新条数？")   
        .setPositiveButton("马上购买", new DialogInterface.OnClickListener() {   
            @Override   
            public void onClick(DialogInterface dialog, int which) {   
                intentAct(VasActivity.class);
            }   
        })   
        .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {   
            @Override   
            public void onClick(DialogInterface dialog, int which) {   
            }   
        })   
        .show();  
	}
	/**
	 * Shown for non-505 failures; the positive button opens Goshop with both the "type" and
	 * "pay_state" extras set to "0".
	 */
	private void tixinggoshop(){
		new android.app.AlertDialog.Builder(this).setIcon(android.R.drawable.btn_star)   
        .setTitle("提醒")   
        .setMessage("您还不是商家会员，无此操作权限，是否成为商家会员？")   
        .setPositiveButton("马上注册", new DialogInterface.OnClickListener() {   
            @Override   
            public void onClick(DialogInterface dialog, int which) {   
                Intent intent=new Intent();
                intent.putExtra("type", "0");                
                intent.putExtra("pay_state", "0");
                intent.setClass(SendRecruitAc.this, Goshop.class);
                startActivity(intent);
            }   
        })   
        .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {   
            @Override   
            public void onClick(DialogInterface dialog, int which) {   
            	dialog.cancel();
            }   
        })   
        .show();  
	}
	
}
