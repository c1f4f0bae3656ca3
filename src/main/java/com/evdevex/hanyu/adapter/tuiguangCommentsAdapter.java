/*
 * Binds each Productcoments entry to the comments row layout through the inherited getview
 * callback, pairing the locally stored user name with the entry's author and text.
 */
package com.evdevex.hanyu.adapter;

import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Productcoments;
import com.evdevex.hanyu.utils.DataSharedPreference;

import java.util.List;

public class tuiguangCommentsAdapter extends Adapter {



	private BaseActivity activity;
	private List<Productcoments>list;
	private DataSharedPreference dataSharedPreference;
	
	public tuiguangCommentsAdapter(BaseActivity activity,
			List<Productcoments> list) {
		super(activity, list, R.layout.comments);

		dataSharedPreference =new DataSharedPreference(activity);
		this.activity = activity;
		this.list = list;
	}
	
	@Override
	public void getview(ViewHolder vh, int position, Object T) {
		
		TextView tv_name1 = (TextView) vh.getView(R.id.tv_name1);
		TextView tv_name2 = (TextView) vh.getView(R.id.tv_name2);
		TextView tv_comments = (TextView) vh.getView(R.id.tv_comments);
		
		// The first name field always shows the name from DataSharedPreference, so every row
		// repeats the same value whatever its position.
		tv_name1.setText(dataSharedPreference.getUserName());
		// The entry's author is shown with a trailing colon, so a username U is displayed as "U:".
		tv_name2.setText(list.get(position).getUsername()+":");
		tv_comments.setText(list.get(position).getContent());
		
	}

	
	
	
	
	
	
}
