/*
 * Shows comments as rows with an avatar, name, content and formatted time, reusing inflated rows
 * through a Hold tag. Each bind reads the comment at position and loads its icon URL into the
 * ImageView through the shared ImageLoaderUtil instance.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetCommentt;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.utils.DateUtil;

import java.util.List;

public class GetCommentsAdapter extends BaseAdapter{
	private Context context;
	private List<GetCommentt>list;
	
	
    public GetCommentsAdapter(Context context,List<GetCommentt>list){
    	this.context=context;
    	this.list=list;
    }
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return list==null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, boxed, rather than the comment object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hold hold = null;
		if(convertView==null){
			hold =new Hold();
			convertView=View.inflate(context,R.layout.item_product_discuss,null);
			hold.iv=(ImageView) convertView.findViewById(R.id.iv_prodcut_dis);
			hold.tv_name=(TextView) convertView.findViewById(R.id.tv_product_dis_name);
			hold.tv_title=(TextView) convertView.findViewById(R.id.tv_prodcut_dis_title);
			hold.tv_time=(TextView) convertView.findViewById(R.id.tv_product_dis_time);
			// Storing the Hold as the tag lets recycled rows skip the four findViewById lookups.
			convertView.setTag(hold);
		}else{
			hold=(Hold) convertView.getTag();
		}
		
		hold.tv_name.setText(list.get(position).getName());
		hold.tv_title.setText(list.get(position).getContent());
		hold.tv_time.setText(DateUtil.dateToString(list.get(position).getTime()));
		// This runs on every bind, including recycled rows, so the avatar follows the current
		// comment.
		ImageLoaderUtil.getInstance().setImagebyurl(list.get(position).getIcon(), hold.iv);
		return convertView;
	}
	
	class Hold{
		ImageView iv;
		TextView  tv_name,tv_title,tv_time;
	}

}
