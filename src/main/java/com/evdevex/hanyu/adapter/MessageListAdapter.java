package com.evdevex.hanyu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.RmMessageObj;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.tool.FaceImageDeal;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.List;

/**
 * Binds message records to rows showing the sender name, the message content passed through
 * FaceImageDeal, the time, the avatar, and either a text or an image for the other side of the
 * exchange. The album field decides which one appears: if blank, the text is shown and the image
 * hidden; otherwise the image is loaded from the album URL and the text hidden.
 */
public class MessageListAdapter extends BaseAdapter {

	private Activity mContext;
	private List<RmMessageObj> list;

	public MessageListAdapter(Activity context, List<RmMessageObj> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows instead of throwing.
		return list == null ? 0 : list.size();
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
		ViewHolder vHolder;
		if (convertView == null) {
			vHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_rm_msglist, null);
			vHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_info_list_name);
			vHolder.tv_msg = (TextView) convertView.findViewById(R.id.tv_info_list_re_msg);
			vHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_info_list_time);
			vHolder.tv_send_msg = (TextView) convertView.findViewById(R.id.tv_info_list_msg);
			vHolder.iv_re_head = (ImageView) convertView.findViewById(R.id.iv_info_list_head);
			vHolder.iv_send_iamge = (ImageView) convertView.findViewById(R.id.iv_info_list_iamge);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		RmMessageObj obj = list.get(position);
		vHolder.tv_name.setText(obj.getUsername());
		// The content goes through FaceImageDeal.changeString before it is set as the message
		// text.
		vHolder.tv_msg.setText(FaceImageDeal.changeString(mContext, obj.getContent(), false));
		vHolder.tv_time.setText(obj.getCreatetime());
		// Both views get their visibility set on every bind, so a recycled row never shows both;
		// GONE removes the hidden one from the layout entirely.
		if(StringUtil.isBlank(obj.getAlbum())){
			vHolder.tv_send_msg.setText(obj.getCcontent());
			vHolder.tv_send_msg.setVisibility(View.VISIBLE);
			vHolder.iv_send_iamge.setVisibility(View.GONE);
		}else {
			vHolder.tv_send_msg.setVisibility(View.GONE);
			vHolder.iv_send_iamge.setVisibility(View.VISIBLE);
			ImageLoaderUtil.getInstance().setImagebyurl(obj.getAlbum(), vHolder.iv_send_iamge);
		}
		// The avatar is loaded from the icon URL on every bind, whichever branch ran above.
		ImageLoaderUtil.getInstance().setImagebyurl(obj.getIcon(), vHolder.iv_re_head);
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_name;
		private TextView tv_msg;
		private TextView tv_time;
		private TextView tv_send_msg;
		ImageView iv_re_head;
		ImageView iv_send_iamge;
	}
}
