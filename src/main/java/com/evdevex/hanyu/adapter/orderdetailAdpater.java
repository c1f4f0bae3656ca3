/*
 * Shows each getreceipt item as a name and value pair in adapter_orderdetail_item, through the
 * shared Adapter base.
 */
package com.evdevex.hanyu.adapter;

import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.getreceipt;

import java.util.List;

/**
 * 订单详情：收货信息和订单信息，每行一个名称和内容
 */
public class orderdetailAdpater extends Adapter<getreceipt> {

	public orderdetailAdpater(BaseActivity context, List<getreceipt> data) {
		super(context, data, R.layout.adapter_orderdetail_item);
	}

	/**
	 * Both texts are set on every call, so reused rows never keep old values.
	 */
	@Override
	public void getview(ViewHolder vh, int position, getreceipt T) {
		((TextView) vh.getView(R.id.text_orderdetail_name)).setText(T.getName());
		((TextView) vh.getView(R.id.text_orderdetail_value)).setText(T.getValue());
	}
}
