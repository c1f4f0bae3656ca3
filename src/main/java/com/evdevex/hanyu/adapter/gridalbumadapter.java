/*
 * Fills a grid with album photos, loading each albumentity's photo path into the single image of
 * its cell through ImageLoaderUtil. Cells are recycled by keeping the ImageView in a ViewHolder
 * stored as the view's tag.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.albumentity;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

public class gridalbumadapter extends BaseAdapter{
	 private Context context;
	 /**
	  * Reassigned on every getView call, so it only holds the holder of the cell bound last.
	  */
	 private ViewHolder mHolder;
	 private List<albumentity> listphoto;
	 public gridalbumadapter(Context context1,List<albumentity> listphoto1){
		 this.context=context1;
		this.listphoto=listphoto1;
	 }

	@Override
	public int getCount() {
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
	public View getView(int position, View view1, ViewGroup parent) {
		 mHolder = null;
	        if (view1 == null) {
	            view1 = LayoutInflater.from(context).inflate(R.layout.cell_grid_space, null);
	            mHolder = new ViewHolder();
	            mHolder.img_head = (ImageView) view1.findViewById(R.id.img_head);
	            view1.setTag(mHolder);
	        } else {
	            mHolder = (ViewHolder) view1.getTag();
	        }
	        // Loading runs on every bind, so a recycled cell is given the photo path for its
	        // current position.
	        ImageLoaderUtil.getInstance().setImagebyurl(listphoto.get(position).getPhoto(), mHolder.img_head);
        return view1;
	}
	 private class ViewHolder {
	        private ImageView img_head;
	    }

}
