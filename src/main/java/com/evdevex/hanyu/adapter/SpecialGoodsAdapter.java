/*
 * Shows special-price goods in recycled rows with an image, name, merchant and a price per square
 * metre, caching child views in a holder stored as the row's tag.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetSpecialgood;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价 商品
 * 
 */

public class SpecialGoodsAdapter extends ParentAdapter<GetSpecialgood> {
	/**
	 * The empty list created here is replaced in the constructor by the caller's list, which all
	 * binding reads from.
	 */
	private List<GetSpecialgood> listdata = new ArrayList<GetSpecialgood>();

	public SpecialGoodsAdapter(Context context, List<GetSpecialgood> list) {
		super(context, list);
		this.listdata = list;

	}

	@Override
	protected View getChildView(final int postion, View view) {
		Hold hold;
		String url = listdata.get(postion).getPic();
		if (view == null) {
			hold = new Hold();
			view = getInflateView(R.layout.item_commodity);
			hold.iv = (ImageView) view.findViewById(R.id.iv_item_commodity);
			hold.tv_name = (TextView) view
					.findViewById(R.id.tv_item_commodity_name);
			hold.tv_address = (TextView) view
					.findViewById(R.id.tv_item_commodity_address);
			hold.tv_attribute = (TextView) view
					.findViewById(R.id.tv_item_commodity_attribute);

			view.setTag(hold);
		} else {
			hold = (Hold) view.getTag();
		}
		// The URL is stored as the image view's tag and then read back from that tag to pass to
		// the loader.
		hold.iv.setTag(url);
		ImageLoaderUtil.getInstance().setImagebyurl2(
				String.valueOf(hold.iv.getTag()), hold.iv);
		hold.tv_name.setText(listdata.get(postion).getName());
		hold.tv_address.setText("商家:"+listdata.get(postion).getMerchant_name());
		// The price is shown with the fixed unit 元/平方米 after it.
		hold.tv_attribute.setText("价格：" + listdata.get(postion).getPrice()
				+ "元/平方米");
		return view;
		
	}

	class Hold {
		ImageView iv;
		TextView tv_name;
		TextView tv_address;
		TextView tv_attribute;

	}

	private String url;
}
