/*
 * Lists income records, one per row: the order number with a label prefix, the income type, the
 * amount with a leading plus sign and the creation time. It uses a classic holder: a new row is
 * inflated and its four TextViews are looked up once. The holder then travels on the view's tag
 * for reuse.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetSrjl;

import java.util.List;

/**
 * 收入记录列表
 */
public class Shopcentershourujiluadapter extends BaseAdapter {
	private Context mcontext;
	private List<GetSrjl> list;

	public Shopcentershourujiluadapter(Context mcontext, List<GetSrjl> list) {
		this.mcontext = mcontext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_shopcentershouru_jiluitem, null);
			holder.tv_order = (TextView) convertView.findViewById(R.id.tv_srjl_order);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_srjl_type);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_srjl_money);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_srjl_time);
			// Storing the holder in the tag is what lets the else branch skip findViewById on
			// reused rows.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		GetSrjl item = list.get(position);
		holder.tv_order.setText("订单号：" + item.getOrder_sn());
		holder.tv_type.setText(item.getIncome_type());
		// The amount is shown as given with "+" in front, for example 12.50 becomes +12.50, with
		// no number formatting.
		holder.tv_money.setText("+" + item.getAmount());
		holder.tv_time.setText(item.getCreatetime());
		return convertView;
	}

	/**
	 * Static, so a holder keeps no reference to the adapter.
	 */
	static class Holder {
		TextView tv_order, tv_type, tv_money, tv_time;
	}
}
