/*
 * Lists goods the user follows. Each row shows a square picture sized from the screen, the goods
 * name, the owning shop and the price. Rows are inflated once and their views cached in a Holder
 * tag. On every bind the image size is set again, then all text and the picture are refilled from
 * the attention entry at that position.
 */
package com.evdevex.hanyu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.attention;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.utils.AndroidUtil;

import java.util.List;

/**
 * 我关注的商品
 *
 */
public class Shopcentermyattentionadapter extends BaseAdapter {
	/**
	 * An Activity rather than a plain Context, because it is also passed to
	 * AndroidUtil.getScreenSize when sizing images.
	 */
	private Activity mcontext;
	private List<attention> list;

	public Shopcentermyattentionadapter(Activity context, List<attention> list) {
		this.mcontext = context;
		this.list = list;
	}

	@Override
	public int getCount() {

		// Row count follows the list size; a null list throws.
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			// Views are only looked up when a new row is inflated.
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_shopcentermyattention_goods, null);
			holder.iv_attention_img = (ImageView) convertView.findViewById(R.id.iv_attention_img);
			holder.textViewdata = (TextView) convertView.findViewById(R.id.text_shopcenterattentiongoods_title);
			holder.tv_attention_product = (TextView) convertView.findViewById(R.id.tv_attention_product);
			holder.tv_attention_property = (TextView) convertView.findViewById(R.id.tv_attention_property);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Height and width both get getScreenSize(mcontext, 1) / 2 - 20, so the image is square,
		// e.g. a value of 1080 gives 520; they are set before the view is returned, so no extra
		// layout request is needed.
		holder.iv_attention_img.getLayoutParams().height = AndroidUtil.getScreenSize(mcontext, 1) / 2 - 20;
		holder.iv_attention_img.getLayoutParams().width = AndroidUtil.getScreenSize(mcontext, 1) / 2 - 20;
		holder.textViewdata.setText(list.get(position).getName());
		// The shop name is prefixed with 所属商铺:; a null name shows as "null".
		holder.tv_attention_product.setText("所属商铺:" + list.get(position).getMerchant_name());
		// The price string is shown after 价格: with no number formatting.
		holder.tv_attention_property.setText("价格:" + list.get(position).getPrice());
		ImageLoaderUtil.getInstance().setImagebyurl(list.get(position).getPic(), holder.iv_attention_img);
		return convertView;
	}

	/**
	 * Caches the three text views and the image.
	 */
	static class Holder {
		TextView textViewdata, tv_attention_product, tv_attention_property;
		ImageView iv_attention_img;
	}

}
