/*
 * Fills a photo grid from an album, where every cell is an ImageView sized once by the album's
 * photo count. Tapping any cell opens ImageActivity with the full list of photo URLs and the
 * tapped position.
 */
package com.evdevex.hanyu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_06.ImageActivity;
import com.evdevex.hanyu.enity.albumentity;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageAdpate extends BaseAdapter {
	List<albumentity> list;
	Activity context;
	AbsListView.LayoutParams params;
	
	public ImageAdpate(Activity context, List<albumentity> list) {
		super();
		this.context = context;
		this.list = list;
		// Cell size is fixed at construction. The list must therefore be non-null here, and later
		// changes to its size do not resize cells.
		this.params = getParams(list.size());
	}

	@Override
	public int getCount() {
		return list==null?0:list.size();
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
		if (convertView==null) {
			ImageView iv=new ImageView(context);
			// Params are set only when a view is created, so recycled views keep the ones they
			// already have.
			iv.setLayoutParams(params);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView=iv;
		}
		ImageView iv=(ImageView) convertView;
		// The image and listener are set on every bind, so recycled cells show the current photo.
		ImageLoaderUtil.getInstance().setImagebyurl(list.get(position).getPhoto(), iv);
		iv.setOnClickListener(new View.OnClickListener() {   
			@Override
			public void onClick(View v) {
				// A null or empty list opens nothing.
				if (list!=null&&list.size()!=0) {
					Intent intent=new Intent(context,ImageActivity.class);
					intent.putStringArrayListExtra("images", getListString());
					intent.putExtra("position", position);
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}   
	
	
	private ArrayList<String> getListString(){
		ArrayList<String> listString=new ArrayList<String>();
		// A null list yields an empty ArrayList.
		for (int i = 0; i < (list==null?0:list.size()); i++) {
			listString.add(list.get(i).getPhoto());
		}
		return listString;
	}
	
	
	
	/**
	 * The base width is the my_share_gridview_height dimension minus 5, and px is half of it. With
	 * a 205-pixel dimension, gridViewW is 200 and px is 100. One photo then gets 200x200, two
	 * photos get 100 wide by 200 high, and three or more get 100x100.
	 */
	private AbsListView.LayoutParams getParams(int counts){
		int gridViewW = (int) context.getResources().getDimension(R.dimen.my_share_gridview_height)-5;
		int px=gridViewW/2;
		AbsListView.LayoutParams params;
		if(counts==1){
			params=new AbsListView.LayoutParams(gridViewW, gridViewW);
		}else if(counts==2){
			params=new AbsListView.LayoutParams(px, gridViewW);
		}else if(counts==3){
			params=new AbsListView.LayoutParams(px, px);
		}else{
			params=new AbsListView.LayoutParams(px, px);
		}
		return params;
	}

	
	
	private class ViewHolder {
		private ImageView img_head;
	}

}
