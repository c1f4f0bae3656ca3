/*
 * Shows product specs as a row of text chips. Each call builds a new TextView that is 80 pixels
 * high, content-wide, centred and padded 20 pixels on each side. Every chip always gets the
 * unselected white background. pid is static, so all instances share one value and it lasts beyond
 * any single adapter.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.list;

import java.util.List;

/**
 * 招商产品规格适配器
 */
public class AttractBussNorm1Adatper extends ParentAdapter<list> {

	private Drawable draw_false, draw_true;
	private int color;
	private List<list> nors;
	public AttractBussNorm1Adatper(Context context, List<list> nors) {
		super(context, nors);
		draw_false = context.getResources().getDrawable(R.drawable.shape_bg_white);
		draw_true = context.getResources().getDrawable(R.drawable.shape_white_yellow_trange);
		color = context.getResources().getColor(R.color.place_text_color2);
		this.nors = nors;
	}

	@Override
	protected View getChildView(int postion, View view) {
		// The recycled view is ignored, and a new TextView is created on each call.
		TextView tv = new TextView(context);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, 80);
		tv.setLayoutParams(params);
		tv.setPadding(20, 0, 20, 0);
		tv.setTextColor(color);
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundDrawable(draw_false);
		// Reads from the inherited list field. Adding "" turns a null spec into the text "null".
		tv.setText(list.get(postion).getSpec() + "");
		return tv;
	}
	private static String pid;
	public static String getPid() {
		return pid;
	}

	public static void setPid(String pid) {
		AttractBussNorm1Adatper.pid = pid;
	}

}
