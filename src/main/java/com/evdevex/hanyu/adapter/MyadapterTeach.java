/*
 * Lists a user's published education entries on top of the shared Adapter base, which supplies the
 * ViewHolder, mactivity and mlist. Each bound row shows school plus major, a start~end date range,
 * and the description with the education level. Its edit and delete icons are hidden when the type
 * passed in is act. Edit opens the education edit screen with the entry id under the extra
 * edcutionid. Delete sends a request and removes the row from mlist immediately.
 */
package com.evdevex.hanyu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.EditeducationAct;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Geteducationentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.DateUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 发布的教育
 *
 */
public class MyadapterTeach extends Adapter<Geteducationentity>{
	/**
	 * These view fields are overwritten on each getview call; the click listeners rely on the
	 * captured T and position, not on these fields.
	 */
	private TextView tv_title;
	private TextView tv_time;
	private TextView tv_content;
	private ImageView imageedit;
	private ImageView imagedelete;
	private String mtype;
	/**
	 * Initialized after the super constructor returns, so it uses the mactivity the base Adapter
	 * set there.
	 */
	private DataSharedPreference dataSharedPreference=new DataSharedPreference(mactivity);
	public MyadapterTeach(BaseActivity activity, List<Geteducationentity> list,String type) {
		super(activity, list, R.layout.adapter_education_item);
		mtype=type;
	}

	@Override
	public void getview(ViewHolder vh, final int position, final Geteducationentity T) {
		tv_title=(TextView) vh.getView(R.id.text_education_title_mypublish);
		tv_time=(TextView) vh.getView(R.id.text_education_time_mypublish);
		tv_content=(TextView) vh.getView(R.id.text_education_content_mypublish);
		imageedit=(ImageView) vh.getView(R.id.image_edit);
		imagedelete=(ImageView) vh.getView(R.id.image_delete);
		// The icons are only ever hidden here; because mtype is fixed per adapter, all rows behave
		// alike.
		if (mtype.equals("act")){
			imageedit.setVisibility(View.GONE);
			imagedelete.setVisibility(View.GONE);
		}
		imageedit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent();
				intent.setClass(mactivity, EditeducationAct.class);
				intent.putExtra("edcutionid",T.getId());
				mactivity.startActivity(intent);
			}
		});
		imagedelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The entry leaves mlist as soon as the request is sent, independent of the
				// server's answer, which is shown only as a toast.
				deletid(T.getId());
				mlist.remove(position);
				notifyDataSetChanged();

			}
		});
		// School and major are concatenated with no separator.
		tv_title.setText(T.getSchool()+T.getMajor());
		tv_time.setText(DateUtil.dateToString(T.getStarttime())+"~"+DateUtil.dateToString(T.getEndtime()));
		// Description and education level are joined with a comma.
		tv_content.setText(T.getDescr()+","+T.getEducation());
	}
	private void deletid(String id){
		// Uses the work-experience delete endpoint with type education to pick the entry kind; the
		// request label passed to HttpSender still reads delete work experience.
		HashMap<String,Object> map=new HashMap<>();
		map.put("uid",dataSharedPreference.getUserId());
		map.put("token",dataSharedPreference.gettoken());
		map.put("eid",id);
		map.put("type","education");
		HttpSender sender=new HttpSender("http://server.example/app/usercenter/myPublish/delJobInfo", "删除工作经历", map, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				mactivity.toast(info);
			}
		});
		sender.send(URL.get);
		sender.setContext(mactivity);
	}
}
