/*
 * Lists a user's published work-experience entries using the shared Adapter base, which supplies
 * the ViewHolder, mactivity and mlist. Each bound row shows name plus job, a start~end date range
 * and the content, with edit and delete icons that are hidden when the type passed in is act. Edit
 * opens the edit screen with the entry id. Delete sends a request and removes the row from mlist
 * at once, without waiting for the reply.
 */
package com.evdevex.hanyu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.EditWorkexprenceAct;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetExprence;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.DateUtil;

import java.util.HashMap;
import java.util.List;

/**
 *  发布的简历
 */

public class MyadapterExprence extends Adapter<GetExprence>{
	/**
	 * These view fields are overwritten on every getview call, so they refer to the last row
	 * bound; the listeners use their captured T and position instead.
	 */
	private TextView title;
	private TextView time;
	private TextView content;
	private ImageView edit;
	private ImageView delete;
	private String mtype;
	/**
	 * Field initializers run after the super constructor returns, so this reads whatever mactivity
	 * the base Adapter set there.
	 */
	private DataSharedPreference dataSharedPreference=new DataSharedPreference(mactivity);
	public MyadapterExprence(BaseActivity activity, List<GetExprence> list, String type) {
		super(activity, list, R.layout.adapter_exprences_item);
		mtype=type;
	}

	@Override
	public void getview(ViewHolder vh, final int position, final GetExprence T) {
		title=(TextView) vh.getView(R.id.text_education_title_exprence);
		time=(TextView) vh.getView(R.id.text_education_time_exprence);
		content=(TextView) vh.getView(R.id.text_education_content_exprence);
		edit=(ImageView) vh.getView(R.id.image_edit_exprence);
		delete=(ImageView) vh.getView(R.id.image_delete_exprence);
		// The icons are only ever hidden, never shown here; mtype is fixed per adapter, so every
		// row gets the same result.
		if (mtype.equals("act")){
			edit.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
		}
		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent();
				intent.setClass(mactivity, EditWorkexprenceAct.class);
				intent.putExtra("workid",T.getId());
				mactivity.startActivity(intent);
			}
		});
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The row is removed right after the request is sent; the reply only shows its
				// info as a toast.
				deletid(T.getId());
				mlist.remove(position);
				notifyDataSetChanged();
			}
		});
		// Name and job are joined with no separator.
		title.setText(T.getName()+T.getJob());
		time.setText(DateUtil.dateToString(T.getStarttime())+"~"+DateUtil.dateToString(T.getEndtime()));
		content.setText(T.getContent());

	}private void deletid(String id){
		// Type job tells the endpoint which kind of entry eid names; the education adapter uses
		// the same endpoint with type education.
		HashMap<String,Object>map=new HashMap<>();
		map.put("uid",dataSharedPreference.getUserId());
		map.put("token",dataSharedPreference.gettoken());
		map.put("eid",id);
		map.put("type","job");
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
