/*
 * Shows a list of GetTzjl records as rows of plain text: bank, status, payment method, account,
 * bank name, real name, phone, amount and creation time. getView inflates each row once and caches
 * its views in a Holder tag. On every bind it first resets the visibility of the detail sections,
 * then writes the record's fields. No formatting or conversion is applied: each getter's string
 * goes straight into its TextView.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetTzjl;

import java.util.List;

public class Shopcentercaiwushouruadapter extends BaseAdapter{
	private Context mcontext;
	/**
	 * Held by reference; rows read it by position on every bind.
	 */
	private List<GetTzjl> list;
	public Shopcentercaiwushouruadapter(Context mcontext,List<GetTzjl> list) {
		this.mcontext=mcontext;
		this.list=list;
	}
	@Override
	public int getCount() {
		
		// Row count follows the list size; a null list throws here.
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids change when records are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder=null;
		if (convertView==null) {
			holder=new Holder();
			convertView=LayoutInflater.from(this.mcontext).inflate(R.layout.adapter_shopcentercaiwu_shouruitem, null);
			holder.tetxview_shopcentercaiwu_shourucode=(TextView) convertView.findViewById(R.id.tetxview_shopcentercaiwu_shourucode);
			holder.tv_status=(TextView) convertView.findViewById(R.id.tv_status);
			holder.ll_payway=(LinearLayout) convertView.findViewById(R.id.ll_payway);
			holder.ll_bankcode=(LinearLayout) convertView.findViewById(R.id.ll_bankcode);
			holder.ll_bank=(LinearLayout) convertView.findViewById(R.id.ll_bank);
			holder.ll_realname=(LinearLayout) convertView.findViewById(R.id.ll_realname);
			holder.ll_phone=(LinearLayout) convertView.findViewById(R.id.ll_phone);
			holder.tv_payway=(TextView) convertView.findViewById(R.id.tv_payway);
			holder.tv_bankcode=(TextView) convertView.findViewById(R.id.tv_bankcode);
			holder.tv_bankname=(TextView) convertView.findViewById(R.id.tv_bankname);
			holder.tv_realname=(TextView) convertView.findViewById(R.id.tv_realname);
			holder.tv_linknum=(TextView) convertView.findViewById(R.id.tv_linknum);
			holder.tv_paymoney=(TextView) convertView.findViewById(R.id.tv_paymoney);
			holder.tv_content=(TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
			// Storing the Holder in the tag lets recycled rows skip all fifteen lookups.
			convertView.setTag(holder);
		}else {
			holder=(Holder) convertView.getTag();
		}
		
		// Visibility is set on every bind rather than only at inflation, so each row, new or
		// recycled, starts from the same state: all five detail groups shown and the content line
		// hidden.
		holder.ll_payway.setVisibility(View.VISIBLE);
		holder.ll_bankcode.setVisibility(View.VISIBLE);
		holder.ll_bank.setVisibility(View.VISIBLE);
		holder.ll_realname.setVisibility(View.VISIBLE);
		holder.ll_phone.setVisibility(View.VISIBLE);
		// tv_content is hidden on every bind and is not given any text here.
		holder.tv_content.setVisibility(View.GONE);
		
		// The header text comes from getBank, not from a code field.
		holder.tetxview_shopcentercaiwu_shourucode.setText(list.get(position).getBank());
		holder.tv_status.setText(list.get(position).getStatus());
		holder.tv_payway.setText(list.get(position).getPattern());
		// The account number shown under the bank code label is taken from getAlipay.
		holder.tv_bankcode.setText(list.get(position).getAlipay());
		holder.tv_bankname.setText(list.get(position).getOpening());
		holder.tv_realname.setText(list.get(position).getRename());
		holder.tv_linknum.setText(list.get(position).getTel());
		// The amount is shown exactly as the record's string, with no currency formatting.
		holder.tv_paymoney.setText(list.get(position).getAmount());
		
		// The time is shown as received from getCrearttime, without parsing.
		holder.tv_time.setText(list.get(position).getCrearttime());
		return convertView;
	}
	/**
	 * Caches each row's views; the LinearLayouts are the groups whose visibility is reset per
	 * bind.
	 */
	static class Holder{
		TextView tetxview_shopcentercaiwu_shourucode,tv_status,tv_time,tv_payway;
		LinearLayout ll_payway,ll_bankcode,ll_bank,ll_realname,ll_phone;
		TextView tv_bankcode,tv_bankname,tv_realname,tv_linknum,tv_paymoney,tv_content;
	}

}
