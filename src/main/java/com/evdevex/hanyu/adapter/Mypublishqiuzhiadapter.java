/*
 * Binds a list of GetMyjobtouentity records to list rows, each showing the item's getRname,
 * getCname, getCreatetime and getAddress values. getView inflates the row layout only when no
 * recycled view is passed in, caches the four TextViews in a Holder stored as the view's tag, and
 * takes them back from the tag on reuse. The adapter reads the list it was given directly, so the
 * row count follows that list's size at each getCount call.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetMyjobtouentity;

import java.util.List;

public class Mypublishqiuzhiadapter extends BaseAdapter {
	private List<GetMyjobtouentity> mdata;
	private Context mcontext;

	public Mypublishqiuzhiadapter(Context context, List<GetMyjobtouentity> data) {
		this.mcontext = context;
		this.mdata = data;
	}

	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public Object getItem(int position) {
		return mdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so ids shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_fragmet_mypublishiqiuzhi_item, null);
			holder.textname = (TextView) convertView.findViewById(R.id.text_mypublishqiuzhi_name);
			holder.textcname = (TextView) convertView.findViewById(R.id.text_mypublishqiuzhi_shoper);
			holder.texttime = (TextView) convertView.findViewById(R.id.text_mypublishqiuzhi_data);
			holder.textarea = (TextView) convertView.findViewById(R.id.text_mypublish_qiuzhiaddress);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();

		}
		holder.textname.setText(mdata.get(position).getRname());
		holder.textcname.setText(mdata.get(position).getCname());
		holder.texttime.setText(mdata.get(position).getCreatetime());
		holder.textarea.setText(mdata.get(position).getAddress());


		return convertView;
	}

	static class Holder {
		TextView textname, textcname, texttime, textarea;
	}
}
