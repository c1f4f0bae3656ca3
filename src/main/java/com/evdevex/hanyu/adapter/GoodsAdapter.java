/*
 * Shows order goods rows, each with a picture loaded by URL, the name, the price and the merchant,
 * using the Adapter base class and the layout_sh_address layout. It takes getordergoodslist1 items
 * and shows the bare name with no quantity. The view fields keep only the last bound row's views.
 */
package com.evdevex.hanyu.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.getordergoodslist1;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.utils.DataSharedPreference;

import java.util.List;

public class GoodsAdapter extends Adapter<getordergoodslist1> {
	Button btnsubmit;
	DataSharedPreference dataSharedPreference;
	TextView text_shopcenterorderdetail_title;
	ImageView image_shopcenterorderdetail_photo;
	TextView text_shopcenterorderdetail_price;
	TextView text_belongshop;
	String morderid;

	public GoodsAdapter(BaseActivity activity, List<getordergoodslist1> list) {
		super(activity, list, R.layout.layout_sh_address);
		dataSharedPreference = new DataSharedPreference(activity);
	}

	@Override
	public void getview(ViewHolder vh, final int position, getordergoodslist1 T) {

		text_shopcenterorderdetail_title = (TextView) vh.getView(R.id.text_shopcenterorderdetail_title);
		image_shopcenterorderdetail_photo = (ImageView) vh.getView(R.id.image_shopcenterorderdetail_photo);
		text_shopcenterorderdetail_price = (TextView) vh.getView(R.id.text_shopcenterorderdetail_price);
		text_belongshop = (TextView) vh.getView(R.id.text_belongshop);

		// The picture is loaded on every bind, so a recycled row shows the current item's picture.
		ImageLoaderUtil.getInstance().setImagebyurl(T.getPic(), image_shopcenterorderdetail_photo);
		text_shopcenterorderdetail_title.setText(T.getName());
		text_shopcenterorderdetail_price.setText("产品价格:" + T.getPrice());
		text_belongshop.setText("所属商铺:" + T.getMerchant());

	}

}
