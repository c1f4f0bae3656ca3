/*
 * Fills recycled rows with the name, business name and money text of each SpecialOfferObj, reading
 * entries from the list held by ParentAdapter and caching child views in a holder stored as the
 * tag.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.SpecialOfferObj;

import java.util.List;

public class SpecialOfferAdapter extends ParentAdapter<SpecialOfferObj> {

	public SpecialOfferAdapter(Context context, List<SpecialOfferObj> list) {
		super(context, list);
	}

	@Override
	protected View getChildView(int postion, View view) {
		Hold hold;
		if (view == null) {
			hold = new Hold();
			view = getInflateView(R.layout.item_sepecal_offer);
			hold.iv = (ImageView) view.findViewById(R.id.iv_item_specal);
			hold.tv_name = (TextView) view
					.findViewById(R.id.tv_item_specal_name);
			hold.tv_buss = (TextView) view
					.findViewById(R.id.tv_item_specal_buss);
			hold.tv_money = (TextView) view
					.findViewById(R.id.tv_item_specal_money);
			view.setTag(hold);
		} else {
			hold = (Hold) view.getTag();
		}
		SpecialOfferObj obj = list.get(postion);
		hold.tv_name.setText(obj.getName());
		hold.tv_buss.setText(obj.getBussName());
		hold.tv_money.setText(obj.getMoney());
		// Every row gets the same drawable R.drawable.head as its background; no per-entry image
		// is read.
		hold.iv.setBackgroundResource(R.drawable.head);
		return view;
	}

	class Hold {
		ImageView iv;
		TextView tv_name;
		TextView tv_buss;
		TextView tv_money;
	}
}
