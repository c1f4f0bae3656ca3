/*
 * Fills item_recruit rows for RecruitListObj entries through the Adapter base, which passes each
 * row's ViewHolder, position and item to getview. Each call sets the job name, the formatted
 * creation time, the company, the area and education joined by "|", and the salary text.
 */
package com.evdevex.hanyu.adapter;

import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.RecruitListObj;
import com.evdevex.hanyu.utils.DateUtil;

import java.util.List;

public class RecruitListAdapter extends Adapter<RecruitListObj>{

	TextView tv_work,tv_time,tv_company,tv_area_diploma,tv_money;
	/**
	 * Field initializers run after the superclass constructor returns, so mactivity is read as
	 * that constructor left it.
	 */
	int color = mactivity.getResources().getColor(R.color.place_text_color1);
	
	public RecruitListAdapter(BaseActivity activity, List<RecruitListObj> list) {
		super(activity, list, R.layout.item_recruit);
	}

	@Override
	public void getview(ViewHolder vh, int position, RecruitListObj T) {	
		tv_work = (TextView) vh.getView(R.id.tv_recruit_item_work);
		tv_time = (TextView) vh.getView(R.id.tv_recruit_item_time);
		tv_company = (TextView) vh.getView(R.id.tv_recruit_item_firm);
		tv_area_diploma = (TextView) vh.getView(R.id.tv_recruit_item_work_ask);
		tv_money = (TextView) vh.getView(R.id.tv_recruit_item_money);
		
		tv_work.setText(T.getName());
		tv_time.setText(DateUtil.dateToString(T.getCreatetime()));	
		tv_company.setText(T.getCname());
		tv_area_diploma.setText(T.getArea() + "|" + T.getEducation());
		
		String moeny = T.getSalary();
		tv_money.setText(moeny);
	}

}
