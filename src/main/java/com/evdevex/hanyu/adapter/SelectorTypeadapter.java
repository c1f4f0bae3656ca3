/*
 * Fills each selector_item row with the name of a Getnameidentiy entry, looking up the single text
 * view through the base ViewHolder on every bind.
 */
package com.evdevex.hanyu.adapter;

import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getnameidentiy;

import java.util.List;

public class SelectorTypeadapter extends Adapter<Getnameidentiy> {
	private TextView textname;

	public SelectorTypeadapter(BaseActivity activity, List<Getnameidentiy> list) {
		super(activity, list, R.layout.selector_item);
	}

	@Override
	public void getview(ViewHolder vh, int position, final Getnameidentiy T) {
		textname = (TextView) vh.getView(R.id.text_type_name);
		textname.setText(T.getName());


	}
}
