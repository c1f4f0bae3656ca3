/*
 * Renders each Gidentity as a TextView label and reports taps through OnGidClickListener with the
 * item's gid and position. The row whose position equals selector is coloured blue, and every
 * other row gets the disabled colour.
 */
package com.evdevex.hanyu.adapter;

import android.view.View;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Gidentity;

import java.util.List;

public class GidAdapter extends Adapter<Gidentity> {
	
	/**
	 * -1 matches no position, so no row is highlighted until setSelector is called.
	 */
	private int selector=-1;
	private OnGidClickListener Listener;
	
	/**
	 * Changing the value affects only rows bound afterwards. Rows already drawn keep their colour
	 * until they are rebound.
	 */
	public void setSelector(int selector) {
		this.selector = selector;
	}
	public GidAdapter(BaseActivity activity, List<Gidentity> list,OnGidClickListener Listener) {
		super(activity, list, R.layout.item_textview);
		this.Listener=Listener;
	}

	@Override
	public void getview(ViewHolder vh, final int position,final  Gidentity T) {
		
		TextView tv=(TextView) vh.getView(R.id.item_textview_tv);
		tv.setText(T.getName());
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Listener must be non-null by the time a label is tapped.
				Listener.OnClick(T.getGid(), position);
			}
		});
		if (selector==position) {
			tv.setTextColor(mactivity.getResources().getColor(R.color.place_text_color_blue));
		}else {
			tv.setTextColor(mactivity.getResources().getColor(R.color.bright_foreground_disabled_material_light));
		}
	}
	
	
	public interface OnGidClickListener{
		void OnClick(String gid,int position);
	}

}
