/*
 * Shows Release records in rows of one shared layout, and the type given at construction chooses
 * which fields are filled. getView builds the row or reuses it through the tag-held Holder. For
 * type 0 it sets the name, a publisher line and the creation time. For type 1 it sets the lease
 * name, the publisher line, a quote count built from getRemark, and the time.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.Release;

import java.util.List;

public class MypublishzhaozuAdapter extends BaseAdapter {
	private Context mcontext;
	private List<Release> mdata;
    /**
     * Chooses the field set in getView; only 0 and 1 have branches, and any other value sets no
     * text.
     */
    private int type;
	public MypublishzhaozuAdapter(Context context, List<Release> data,int type) {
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
			holder.textdate.setText(mdata.get(position).getCreatetime());
		}else if(type == 1) {
			holder.textprice.setText(mdata.get(position).getLease_name());
			holder.textaddress.setText("发布人：" + mdata.get(position).getUsername());
			// Example: a remark of "3" renders as "3人报价".
			holder.textcontent.setText(mdata.get(position).getRemark() + "人报价");
			holder.textdate.setText(mdata.get(position).getCreatetime());
		}
		return convertView;
	}

	static class Holder {
		TextView textprice,textaddress, textcontent, textdate, textname;
	}
}
