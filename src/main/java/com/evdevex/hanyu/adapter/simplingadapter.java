/*
 * Shows one row per list item with its spec text and a quantity field, and lets the user toggle
 * specs on and off by tapping them. Selected spec texts collect in yps and their rows' quantity
 * fields in nums. Callers read these back through the getters.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.list;

import java.util.ArrayList;
import java.util.List;

public class simplingadapter  extends ParentAdapter{
	private List<list> list = new ArrayList<list>();
	private Context context;
	private ArrayList<String> yps = new ArrayList<String>();
	private List<EditText> nums = new ArrayList<EditText>();
	/**
	 * Set to false after a select and true after a deselect, so it reflects only the latest tap.
	 */
	private boolean state = true;
	public simplingadapter(Context context, List<com.evdevex.hanyu.enity.list> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	class ViewHolder{
		private TextView tv_yp;
		private EditText et_num;
	}


	@Override
	protected View getChildView(int postion, View view) {
		final ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = View.inflate(context, R.layout.suoyang_layout, null);
			viewHolder.tv_yp = (TextView) view.findViewById(R.id.tv_yp);
			viewHolder.et_num = (EditText) view.findViewById(R.id.et_num);
			view.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.tv_yp.setText(list.get(postion).getSpec());
		final ViewHolder vh = viewHolder;
        viewHolder.tv_yp.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				// Whether this row's quantity field is already in nums decides the toggle: the
				// first tap highlights and adds, and the next restores the white background and
				// removes.
				if (!nums.contains(vh.et_num)) {
					vh.tv_yp.setBackgroundResource(R.drawable.shape_white_yellow_trange);
					yps.add(vh.tv_yp.getText().toString());
					nums.add(vh.et_num);
					state = false;
				}else {
					vh.tv_yp.setBackgroundResource(R.drawable.shape_bg_white);
					// Removes the first equal string from yps, so rows sharing the same spec text
					// share entries.
					yps.remove(vh.tv_yp.getText().toString());
					nums.remove(vh.et_num);
					state = true;
				}
				
			
				
			}
		});;
		return view;
	} 
	
	public ArrayList<String> getYps() {
		return yps;
	} 
	public void setYps(ArrayList<String> yps) {
		this.yps = yps;
	}
	/**
	 * Callers read the typed quantities from these fields, in the order their rows were selected.
	 */
	public List<EditText> getNums() {
		return nums;
	} 
	public void setNums(List<EditText> nums) {
		this.nums = nums;
	}


}
