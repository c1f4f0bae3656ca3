/*
 * Shows product specs as chips where exactly one chip is selected at a time. isTrue holds a
 * selected flag for each position and is sized once at construction, with the first spec selected.
 * setTrue moves the selection and redraws, and getChildView paints the selected chip with the
 * yellow-edged background. pid is kept per instance.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.specs;

import java.util.List;

/**
 * 招商产品规格适配器
 */
public class AttractBussNormAdatper extends ParentAdapter<specs> {

	private Drawable draw_false, draw_true;
	private int color;
	private List<specs> nors;

	/** 是否被选中货物规格 */
	boolean[] isTrue;

	public AttractBussNormAdatper(Context context, List<specs> nors) {
		super(context, nors);
		draw_false = context.getResources().getDrawable(R.drawable.shape_bg_white);
		draw_true = context.getResources().getDrawable(R.drawable.shape_white_yellow_trange);
		color = context.getResources().getColor(R.color.place_text_color2);
		this.nors = nors;
		// The flag array is sized from the list at construction, so positions added to the list
		// later have no flag, and drawing them throws ArrayIndexOutOfBoundsException.
		isTrue = new boolean[list == null ? 0 : list.size()];
		if (isTrue.length > 0)
			isTrue[0] = true;

	}

	@Override
	protected View getChildView(int postion, View view) {
		TextView tv = new TextView(context);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, 80);
		tv.setLayoutParams(params);
		tv.setPadding(20, 0, 20, 0);
		tv.setTextColor(color);
		tv.setGravity(Gravity.CENTER);
		tv.setText(nors.get(postion).getSpec() + "");
		// The selected position gets draw_true and every other position gets draw_false, so a view
		// built earlier is restyled only after a redraw.
		tv.setBackgroundDrawable(isTrue[postion] ? draw_true : draw_false);
		return tv;
	}

	/**
	 * 设置是否选中
	 * 
	 * @param index
	 *            位置
	 */
	public void setTrue(int index) {
		// With four specs, setTrue(2) gives false, false, true, false. An index outside the array
		// clears every flag, so no chip is selected.
		for (int i = 0; i < isTrue.length; i++) {
			if (index == i) {
				isTrue[i] = true;
			} else {
				isTrue[i] = false;
			}
		}
		notifyDataSetChanged();
	}
	private String pid;
	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}


}
