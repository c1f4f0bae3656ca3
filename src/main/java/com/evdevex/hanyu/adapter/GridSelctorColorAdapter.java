/*
 * Shows a grid of labelled checkboxes, one per Contententity, and writes each box's checked state
 * back into its list item through setIscheck.
 */
package com.evdevex.hanyu.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Contententity;

import java.util.List;

public class GridSelctorColorAdapter extends Adapter<Contententity> {

	
	public GridSelctorColorAdapter(BaseActivity activity, List<Contententity> list) {
		super(activity, list, R.layout.item_gridandcheckbox);
	}
	
	
	
	@Override
	public void getview(ViewHolder vh, final int position, Contententity T) {
		
		
		TextView textView=(TextView) vh.getView(R.id.text_selector_color);
		textView.setText(T.getContent());
		
		CheckBox cb=(CheckBox) vh.getView(R.id.check_selector_color);
		
		
		
		
		// The listener is set before the setChecked calls below. As a result, the programmatic
		// check also fires it and copies the item's flag into setIscheck for this position.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mlist.get(position).setIscheck(isChecked);
			}
		});
		
		
		// Only "1" counts as checked, and any other non-null value unchecks the box.
		if (T.getCheck()!=null) {
			if (T.getCheck().equals("1")) {
				cb.setChecked(true);
			}else {
				cb.setChecked(false);
			}
		}
		
		
		
	}
	
	
	
	

}
