/*
 * Uses the same row layout and Holder recycling as the Release adapter, but over Release1 records.
 * Both types set the title from getName, a publisher line from getUsername and the creation time,
 * and they differ in the content line. For type 0 the content line joins the apply count, area and
 * phone with spaced bars. For type 1 it holds the mobile number and the remark on two lines.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.Release1;

import java.util.List;

public class MypublishzhaozuAdapter1 extends BaseAdapter {
	private Context mcontext;
	private List<Release1> mdata;
    private int type;
	public MypublishzhaozuAdapter1(Context context, List<Release1> data,int type) {
		this.mcontext = context;
		this.mdata = data;
        this.type = type;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_mupublish_zhaozu, null);
			holder.textprice = (TextView) convertView.findViewById(R.id.text_mypublish_title);
			holder.textaddress = (TextView) convertView.findViewById(R.id.text_mypublish_address);
			holder.textcontent = (TextView) convertView.findViewById(R.id.text_mypublish_content);
			holder.textdate = (TextView) convertView.findViewById(R.id.text_mypublish_data);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		if(type == 0) {
			holder.textprice.setText(mdata.get(position).getName());
			holder.textaddress.setText("发布人："+ mdata.get(position).getUsername());
			// Example: applys 2, area "A" and phone "P" give "2人报价    |    A    |    P".
			holder.textcontent.setText(mdata.get(position).getApplys()+"人报价    |    "+mdata.get(position).getArea()+"    |    "+mdata.get(position).getPhone());
			holder.textdate.setText(mdata.get(position).getCreatetime());
		}
		else if(type == 1) {
			holder.textprice.setText(mdata.get(position).getName());
			holder.textaddress.setText("发布人：" + mdata.get(position).getUsername());
			// The embedded newline puts the remark on its own line under the phone number.
			holder.textcontent.setText("电话:" + mdata.get(position).getMobile()+"\n备注:"+mdata.get(position).getRemark());
			holder.textdate.setText(mdata.get(position).getCreatetime());
		}
		return convertView;
	}

	static class Holder {
		TextView textprice,textaddress, textcontent, textdate, textname;
	}
}
