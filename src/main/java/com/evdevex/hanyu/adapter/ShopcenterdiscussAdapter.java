/*
 * Lists comments the user has posted. Each row shows the commented item's text as the title, the
 * user's own comment prefixed with 我发表的评论:, the creation time and a picture in a RoundImageView.
 * Views are found once per inflated row and cached in a Holder tag. They are refilled from the
 * GetMyComment at that position on every bind.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.RoundImageView;
import com.evdevex.hanyu.enity.GetMyComment;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

/**
 * 我发表的评论
 *
 */
public class ShopcenterdiscussAdapter extends BaseAdapter {
	/**
	 * Held by reference; the adapter never changes it.
	 */
	private List<GetMyComment> list;
	private Context mcontext;

	public ShopcenterdiscussAdapter(Context context, List<GetMyComment> data) {
		mcontext = context;
		list = data;

	}

	@Override
	public int getCount() {
		// The comment count is the row count; a null list throws.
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

	/**
	 * Everything is rebound on each call, so a recycled row shows no trace of its earlier comment.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_shopcenterdiscuss_discuss, null);
			// The picture view is looked up by its _memberhome id and cast to RoundImageView, so
			// that layout view must be a RoundImageView.
			holder.image_discuss_photo = (RoundImageView) convertView
					.findViewById(R.id.image_discuss_photo_memberhome);
			holder.text_shocenterdiscuss_title = (TextView) convertView
					.findViewById(R.id.text_shocenterdiscuss_title);
			holder.text_shocenterdiscuss_content = (TextView) convertView
					.findViewById(R.id.text_shocenterdiscuss_content);
			holder.text_shocenterdiscuss_data = (TextView) convertView.findViewById(R.id.text_shocenterdiscuss_data);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The title comes from getTcontent, the commented item's text, while the next line shows
		// the user's own content.
		holder.text_shocenterdiscuss_title.setText(list.get(position).getTcontent());
		// Concatenation shows a null comment as "null" after the prefix.
		holder.text_shocenterdiscuss_content.setText("我发表的评论:" + list.get(position).getContent());
		holder.text_shocenterdiscuss_data.setText(list.get(position).getCreatetime());
		// The image is requested on every bind so a recycled row gets this comment's picture.
		ImageLoaderUtil.getInstance().setImagebyurl(list.get(position).getPic(), holder.image_discuss_photo);
		return convertView;
	}

	/**
	 * Caches the four views found at inflation.
	 */
	static class Holder {
		RoundImageView image_discuss_photo;
		TextView text_shocenterdiscuss_title;
		TextView text_shocenterdiscuss_content;
		TextView text_shocenterdiscuss_data;
	}
}
