/*
 * Shows the goods of an order, each row with a picture loaded by URL, the name with its quantity,
 * the price and the merchant. Row handling comes from the Adapter base class. The view fields are
 * reassigned on every getview call, so between calls they point at whichever row was bound last.
 */
package com.evdevex.hanyu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.getordergoodslist;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.utils.DataSharedPreference;

import java.util.List;

public class GoodlistAdapter extends Adapter<getordergoodslist> {

	DataSharedPreference dataSharedPreference;

	TextView text_shopcenterorderdetail_title;
	ImageView image_shopcenterorderdetail_photo;
	TextView text_shopcenterorderdetail_price;
	TextView text_belongshop;
	TextView text_shopcenterorderguali_code;

	public GoodlistAdapter(BaseActivity activity, List<getordergoodslist> list) {
		super(activity, list, R.layout.layout_sh_address);
		dataSharedPreference = new DataSharedPreference(activity);
	}

	@Override
	public void getview(ViewHolder vh, final int position, getordergoodslist T) {
		image_shopcenterorderdetail_photo = (ImageView) vh.getView(R.id.image_shopcenterorderdetail_photo);
		text_shopcenterorderguali_code = (TextView) vh.getView(R.id.text_shopcenterorderguali_code);
		text_shopcenterorderdetail_title = (TextView) vh.getView(R.id.text_shopcenterorderdetail_title);
		text_shopcenterorderdetail_price = (TextView) vh.getView(R.id.text_shopcenterorderdetail_price);
		text_belongshop = (TextView) vh.getView(R.id.text_belongshop);

		ImageLoaderUtil.getInstance().setImagebyurl(T.getPic(), image_shopcenterorderdetail_photo);

		// Name and count are joined by tab, "x", tab, so a name "Tea" with nums 2 shows as "Tea",
		// tab, "x", tab, "2".
		text_shopcenterorderdetail_title.setText(T.getName() + "\tx\t" + T.getNums());
		// The price and merchant values are each prefixed with a fixed Chinese caption.
		text_shopcenterorderdetail_price.setText("产品价格:" + T.getPrice());
		text_belongshop.setText("所属商铺:" + T.getMerchant());

	}

}
