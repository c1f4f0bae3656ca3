/*
 * Lists VasJfentity payment records, one inflated adapter_vasjiaofei_item row each, recycled
 * through Holder. getView fills in the price, the name with an optional count, the creation time,
 * the status and the live time straight from the record at that position.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.VasJfentity;

import java.util.List;

public class Vasjiaofeiadapter extends BaseAdapter {
	
	private Context mcontext;
	private List<VasJfentity> mdata;
	
	public Vasjiaofeiadapter(Context context, List<VasJfentity> data) {
		mcontext=context;
		mdata=data;
	}

	@Override
	public int getCount() {
		// mdata must be non-null; its size is read directly with no empty fallback.
		return mdata.size();
	}

	@Override
	public Object getItem(int index) {
		return mdata.get(index);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int postion, View view, ViewGroup group) {
		Holder holder=null;
		if (view==null) {
			holder=new Holder();
			view=LayoutInflater.from(mcontext).inflate(R.layout.adapter_vasjiaofei_item, null);
			holder.textView=(TextView) view.findViewById(R.id.text_vasleft_money);
			holder.textname=(TextView) view.findViewById(R.id.text_vasjiaofei_name);
			holder.texttime=(TextView) view.findViewById(R.id.text_vasjiaofei_time);
			holder.textstate=(TextView) view.findViewById(R.id.linear_vasjiaofei_success);
			holder.textdays=(TextView) view.findViewById(R.id.linear_vasjiaofei_days);
			view.setTag(holder);
		}else {
			holder=(Holder) view.getTag();
		}
		holder.textView.setText(mdata.get(postion).getPrice());
		// A null count shows just the name and a space; otherwise the count is appended, so name
		// "A" with num "3" shows "A  x 3".
		if (mdata.get(postion).getNum()==null) {
			holder.textname.setText(mdata.get(postion).getSname()+" ");
		}else {
			holder.textname.setText(mdata.get(postion).getSname()+"  x "+mdata.get(postion).getNum());
		}
		holder.texttime.setText(mdata.get(postion).getCreatetime());
		holder.textstate.setText(mdata.get(postion).getStatus());
		holder.textdays.setText(mdata.get(postion).getLivetime());
		return view;
	}
	
	/**
	 * Holds the five text views so findViewById runs only on first inflation.
	 */
	static class Holder{
		TextView textView;
		TextView textname;
		TextView texttime;
		TextView textstate;
		TextView textdays;
	}

}
