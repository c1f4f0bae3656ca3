/*
 * Shows each loadentity as one product-load row, putting its numbers and its unit into the two
 * text views found through the ViewHolder.
 */
package com.evdevex.hanyu.adapter;

import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.loadentity;

import java.util.List;

public class AddViewAdapter extends Adapter<loadentity>{
	private TextView edit;
	private TextView name ;
	private TextView lines;
	
	public AddViewAdapter(BaseActivity activity, List<loadentity> list) {
		super(activity, list, R.layout.adapter_product_load);
		
	}

	@Override
	public void getview(ViewHolder vh, int position,loadentity item) {
		// The row views are kept in fields, so they always point at the row bound most recently.
		name = vh.getView(R.id.text_product_name);
		lines = vh.getView(R.id.text_product_lines);
		name.setText(item.getNumbers());
		 lines.setText(item.getUnit());
	}
	

 
}
