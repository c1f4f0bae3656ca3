/*
 * Binds GetCdzz place records to item_place rows through the ParentAdapter base, which supplies
 * list and getInflateView. getChildView reuses a Hold kept in the row's tag and fills the name,
 * address and introduction text. It loads the image by URL when one is present.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetCdzz;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

public class PlaceListAdapter extends ParentAdapter<GetCdzz> {

	private int color_red;
	public PlaceListAdapter(Context context, List<GetCdzz> list) {
		super(context, list);
		color_red=context.getResources().getColor(R.color.red);
	}

	@Override
	protected View getChildView(int postion, View view) {
		Hold holder;
		if (view == null) {
			holder = new Hold();
			view = getInflateView(R.layout.item_place);

			holder.iv_head = (ImageView) view.findViewById(R.id.iv_place_item);
			holder.tv_name_intro = (TextView) view
					.findViewById(R.id.tv_place_name_intro);
			holder.tv_address = (TextView) view.findViewById(R.id.tv_place_adree);
			holder.tv_price_area = (TextView) view
					.findViewById(R.id.tv_place_price);

			view.setTag(holder);
		} else
			holder = (Hold) view.getTag();
		

		holder.tv_name_intro.setText(list.get(postion).getName());
		holder.tv_address.setText(list.get(postion).getAddress());
		String ss=list.get(postion).getIntroduce();
		holder.tv_price_area.setText(ss);
		// An empty image string sets the placeholder drawable explicitly, so a recycled row never
		// keeps the previous place's picture.
		if (!list.get(postion).getImage().equals("")) {
			ImageLoaderUtil.getInstance().setImagebyurl(list.get(postion).getImage(), holder.iv_head);
		} else{
			holder.iv_head.setImageResource(R.drawable.empty_backang);
		}
		
		return view;
	}

	class Hold {
		ImageView iv_head;
		TextView tv_name_intro, tv_price_area,tv_address;
	}


}
