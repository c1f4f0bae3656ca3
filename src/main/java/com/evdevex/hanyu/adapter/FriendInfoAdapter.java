/*
 * Lists the user's moments as rows showing text, a day and month stamp, and an optional photo
 * grid. Tapping a row opens a detail screen. getView reuses recycled rows through the ViewHolder
 * kept as the view's tag, then binds the entry at position. The content passes through
 * FaceImageDeal.changeString, ctime goes through DateUtil.dateToString, and the album feeds a
 * fresh ImageAdpate.
 */
package com.evdevex.hanyu.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_07.TopicDetialAc;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetmyMomentsentity;
import com.evdevex.hanyu.tool.FaceImageDeal;
import com.evdevex.hanyu.utils.DateUtil;

import java.util.List;

public class FriendInfoAdapter extends BaseAdapter {
	private BaseActivity mContext;
	private List<GetmyMomentsentity> list;
	public FriendInfoAdapter(BaseActivity mContext,List<GetmyMomentsentity> list) {
		this.mContext=mContext;
		this.list=list;
	}
	
	@Override
	public int getCount() {
		// list must be non-null, because size() is called without a guard.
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_friendinfo, null);
			viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			viewHolder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
			viewHolder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
			viewHolder.gv_iamge = (GridView) convertView.findViewById(R.id.grid_share_album);
			// Storing the holder as the tag lets later binds of this recycled row skip the
			// findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GetmyMomentsentity bean = list.get(position);
		viewHolder.tv_content.setText(FaceImageDeal.changeString(mContext, bean.getContent(), false));
		String time=DateUtil.dateToString(bean.getCtime());
		// A formatted time shaped like yyyy-MM-dd splits into three parts. The day part gets "/"
		// appended and the month part gets "月". Any other shape leaves both TextViews as they
		// were.
		if (time.contains("-")) {
			String[] date=time.split("-");
			if (date.length == 3) {
				viewHolder.tv_day.setText(date[2]+"/");
				viewHolder.tv_month.setText( date[1]+"月");
			}
		}
		// A null or empty album hides the grid entirely. Otherwise a new ImageAdpate is built for
		// this bind, and it sizes its cells by the album's photo count.
		if((list.get(position).getAlbum()==null)||(list.get(position).getAlbum().size()==0)){
			viewHolder.gv_iamge.setVisibility(View.GONE);
		}else{
		viewHolder.gv_iamge.setVisibility(View.VISIBLE);
		viewHolder.gv_iamge.setAdapter(new ImageAdpate(mContext, list.get(position).getAlbum()));
		}
		// The listener is replaced on every bind, so the captured position matches the row's
		// current entry. That entry's id goes to TopicDetialAc under "id".
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,TopicDetialAc.class);
				intent.putExtra("id",  list.get(position).getId());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_content, tv_day, tv_month;
		GridView gv_iamge;
	}

}
