/*
 * Lists incoming friend entries and lets the user act on one with a tap. getView fills the name
 * and content, shows the VIP badge according to the vip flag, and labels the action according to
 * the handle flag. The action's click listener posts that row's id through setdata, together with
 * the uid and token read from DataSharedPreference. The reply's info text appears in a long toast
 * on success or failure; the server-error and local-error callbacks show nothing.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.NewFriendObj;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;

import java.util.HashMap;
import java.util.List;

public class NewFriendAdapter extends BaseAdapter {
	/**
	 * Supplies the uid and token sent with each request; built from the adapter's context.
	 */
	private DataSharedPreference dataprence;

	private List<NewFriendObj> list;
	private Context mContext;

	public NewFriendAdapter(Context mContext, List<NewFriendObj> list) {
		this.list = list;
		this.mContext = mContext;
		dataprence = new DataSharedPreference(mContext);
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
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.cell_newfriend, null);
			viewHolder.name = (TextView) view.findViewById(R.id.text_name_newfriend);
			viewHolder.content = (TextView) view.findViewById(R.id.text_content_newfriend);
			viewHolder.textaction = (TextView) view.findViewById(R.id.myAction_newfriends);
			viewHolder.imagepic = (ImageView) view.findViewById(R.id.isvip_newfriends);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.name.setText(list.get(position).getUsername());
		viewHolder.content.setText(list.get(position).getContent());
		// The flags are compared as strings, so only the exact values "0" and "1" change the
		// badge.
		if (list.get(position).getVip().equals("0")) {
			viewHolder.imagepic.setVisibility(View.GONE);
		} else if (list.get(position).getVip().equals("1")) {
			viewHolder.imagepic.setVisibility(View.VISIBLE);
		}
		// Handle "0", "1" and "2" map to the verification, already-friend and add labels.
		if(list.get(position).getHandle().equals("0")){
			viewHolder.textaction.setText("好友验证");

		}else if(list.get(position).getHandle().equals("1")){
			viewHolder.textaction.setText("已是好友");
		}else if(list.get(position).getHandle().equals("2")){
			viewHolder.textaction.setText("添加");
		}

		// A new listener is set on every bind, so a recycled action view posts the id of the row
		// it now shows. Every label, including already-friend, sends the same request.
		viewHolder.textaction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setdata(list.get(position).getId());

			}
		});


		return view;
	}

	final static class ViewHolder {
		TextView name, content, textaction;
		ImageView imagepic;
	}


	/**
	 * Posts nid with the current uid and token as parameters; the callbacks below report the
	 * outcome.
	 */
	private void setdata(String nid) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataprence.getUserId());
		map.put("token", dataprence.gettoken());
		map.put("nid", nid);

		HttpSender sender = new HttpSender("http://app-host.example/app/circle/agree", "", map, new OnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info, int status) {
				Toast.makeText(mContext, info, Toast.LENGTH_LONG).show();
			}

			@Override
			public void serveError(String info, String name) {

			}

			@Override
			public void localError(String info, String name) {

			}

			@Override
			public void doFailure(String data, String name, String info, int status) {
				Toast.makeText(mContext, info, Toast.LENGTH_LONG).show();
			}
		});
		sender.send(URL.post);
		sender.setContext(mContext);

	}
}
