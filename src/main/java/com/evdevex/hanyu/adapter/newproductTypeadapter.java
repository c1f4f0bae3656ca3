/*
 * Binds each Getnameidentiy's name into a new_product_item row through the shared Adapter base.
 */
package com.evdevex.hanyu.adapter;

import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getnameidentiy;

import java.util.List;

public class newproductTypeadapter extends Adapter<Getnameidentiy> {

	
	/**
	 * Overwritten on every bind; holds only the last row's text view.
	 */
	private TextView textname;
	
	public newproductTypeadapter(BaseActivity context, List<Getnameidentiy> data) {
		super(context, data, R.layout.new_product_item);
	}

	@Override
	public void getview(ViewHolder vh, int postion, Getnameidentiy T) {
		textname=(TextView) vh.getView(R.id.text_name_productname);
		textname.setText(T.getName());
	}

}
