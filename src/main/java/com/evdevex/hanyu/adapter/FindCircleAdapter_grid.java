/*
 * Shows one post's album photos as a grid, each cell loading its photo URL through
 * ImageLoaderUtil. Tapping any cell opens ImageActivity with every photo URL of the album as the
 * "images" string list extra, not only the tapped one. The list can be swapped with setList, and
 * getCount, getItem and getView all read whatever list is current.
 */
package com.evdevex.hanyu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_06.ImageActivity;
import com.evdevex.hanyu.enity.albumentity;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class FindCircleAdapter_grid extends BaseAdapter {

	private Context context;
	private List<albumentity> list;
	private ViewHolder mHolder;

	/**
	 * Only replaces the reference. The caller must call notifyDataSetChanged for the grid to
	 * redraw.
	 */
	public void setList(List<albumentity> list) {
		this.list = list;
	}
	public FindCircleAdapter_grid(Activity activity,List<albumentity> list) {
		super();
		this.context = activity;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// mHolder is reset and reassigned per bind. The click listener doesn't use it, reading the
		// current list instead.
		mHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cell_grid_space, null);
			mHolder = new ViewHolder();
			mHolder.img_head = (ImageView) convertView.findViewById(R.id.img_head);
			convertView.setTag(mHolder);

		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		String path = list.get(position).getPhoto(); 
		ImageLoaderUtil.getInstance().setImagebyurl(path, mHolder.img_head);
		//图片
		mHolder.img_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//打开图片
				// Guards against the list having been emptied or set to null through setList after
				// the cell was bound.
				if(list==null||list.size()==0){
					return;
				}
				Intent intent = new Intent(context,ImageActivity.class);
				intent.putStringArrayListExtra("images",getListString());
				context.startActivity(intent);
			}
		});

		return convertView;
	}
	/**
	 * Collects every photo URL in list order. A null list yields an empty ArrayList, the concrete
	 * type putStringArrayListExtra requires.
	 */
	private ArrayList<String> getListString(){
		ArrayList<String> listString = new ArrayList<>();
		for(int i = 0;i<( list==null? 0:list.size());i++){
			listString.add(list.get(i).getPhoto());
		}
		return listString;
	}

	/**
	 * Cached image view of one grid cell, stored as the cell view's tag.
	 */
	private class ViewHolder{
		private ImageView img_head;
 	}
}
