/*
 * Lists aid names in single-line rows and colours the row whose position equals selector blue and
 * every other row grey. selector starts at 0, so the first row is highlighted until it is changed.
 * A tap passes the item's aid and position to the listener. notifyDataSetChanged(int) moves the
 * highlight and redraws.
 */
package com.evdevex.hanyu.adapter;

import android.view.View;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Aidentity;
import com.evdevex.hanyu.utils.AndroidUtil;

import java.util.List;

public class AidAdapter extends Adapter<Aidentity> {
	private  int selector;
	private  OnAidClickListener listener;
	
	public int getSelector() {
		return selector;
	}
	public void setSelector(int selector) {
		this.selector = selector;
	}
	public AidAdapter(BaseActivity activity, List<Aidentity> list,OnAidClickListener listener) {
		super(activity, list, R.layout.item_textview);
		this.listener = listener;
	}

	@Override
	public void getview(ViewHolder vh, final int position, final Aidentity item) {
		TextView tv = vh.getView(R.id.item_textview_tv);
		// Indents the text by 20dp, converted to pixels, on the left only.
		tv.setPadding(AndroidUtil.dp2px(20),0, 0, 0);
		if(selector==position)
			tv.setTextColor(mactivity.getResources().getColor(R.color.place_text_color_blue));
		else
			tv.setTextColor(mactivity.getResources().getColor(R.color.bright_foreground_disabled_material_light));
		tv.setText(item.getName());
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onClick(item.getAid(),position);
			}
		});
	}
	 public interface OnAidClickListener{
		public void onClick(String aid,int position);
	}
	/**
	 * Sets the new highlighted position before the redraw, so getview compares against the new
	 * value.
	 */
	public void notifyDataSetChanged(int  selector) {
		this.selector = selector;
		super.notifyDataSetChanged();
	}
}
