/*
 * Shows a grid of images from a list of URL strings, with one ImageView per cell loaded through
 * ImageLoaderUtil. Cells are recycled with a ViewHolder kept as the view's tag.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

public class GgiditemAdapter extends BaseAdapter {
	private Context context;
	/**
	 * This field is shared across calls. It holds only the holder of the cell currently being
	 * bound and is reset at the start of each getView.
	 */
	private ViewHolder mHolder;
	private   List<String> listphoto;
	public GgiditemAdapter(Context context,List<String> list) {
		this.context=context;
		this.listphoto=list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, because size() is called without a guard.
		return listphoto.size();
	}

	@Override
	public Object getItem(int position) {
		return listphoto.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mHolder = null;
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.cell_grid_space, null);
			mHolder = new ViewHolder();
			mHolder.img_head = (ImageView) convertView.findViewById(R.id.img_head);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		// This runs on every bind, so a recycled cell shows the URL at its current position.
		ImageLoaderUtil.getInstance().setImagebyurl(listphoto.get(position), mHolder.img_head);


		return convertView;
	}
	private class ViewHolder {
		private ImageView img_head;

	}
}
