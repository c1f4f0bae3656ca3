/*
 * Binds recruitment rows in one of two modes picked by the type string. In "publish" mode a row
 * shows a posted job with its salary. In "receive" mode a row shows an applicant for a job and the
 * salary view is hidden. Calling update switches the mode and redraws every row from the same
 * list.
 */
package com.evdevex.hanyu.adapter;

import android.view.View;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Recruit;

import java.util.List;

public class Shopcentermypublishzhaopinadapter extends Adapter<Recruit> {


	/**
	 * Only "publish" and "receive" change the row views; with any other value a row keeps what its
	 * recycled views last showed.
	 */
	private String type;

	public Shopcentermypublishzhaopinadapter(BaseActivity activity,
			List<Recruit> list,String type) {
		super(activity, list, R.layout.adapter_shopcenterpublishzhaopin_item);
		this.type=type;

	}

	@Override
	public void getview(ViewHolder vh, int position, Recruit T) {
		final TextView
			title=(TextView) vh.getView(R.id.text_mypublishzhaopin_title),
			name=(TextView) vh.getView(R.id.text_mypublishzhaopin_name),
			content=(TextView) vh.getView(R.id.text_mypublishzhaopin_content),
			price=(TextView) vh.getView(R.id.text_mypublishzhaopin_price),
			date=(TextView) vh.getView(R.id.image_mypublishizhaopin_data);

		if (type.equals("publish")){
			title.setText("职位名称："+T.getName());
			name.setText("公司全称："+T.getCname());
			content.setText("工作地点："+T.getArea());
			price.setText(T.getSalary()+"/月");
			// This is set to visible again because "receive" mode hides it, and a row view can be
			// reused across a mode switch.
			price.setVisibility(View.VISIBLE);
			date.setText(T.getUpdatetime());
		}else if (type.equals("receive")){
			title.setText("应聘职位："+T.getRname());
			name.setText("应聘者："+T.getName());
			content.setText("学历："+T.getEducation()+" | "+"工作经验： "+T.getExperience()+"年以上 | "+"地区："+T.getArea());
			price.setVisibility(View.GONE);
			date.setText(T.getCreatetime());
		}


	}

	public void update(String type){
		this.type=type;
		notifyDataSetChanged();
	}

}
