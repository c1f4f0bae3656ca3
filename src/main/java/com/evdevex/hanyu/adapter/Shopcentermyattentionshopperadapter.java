/*
 * Lists merchants the user follows. Each row shows the merchant name, company, follower count,
 * credit and level ratings, and a head image. Rows are inflated once and their views cached in a
 * Holder tag. Every bind rewrites all fields from the Myattentionbusiness entry at that position.
 * Both ratings are parsed from strings, so their values must be numeric.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.Myattentionbusiness;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

/**
 * 我关注的商家
 *
 */
public class Shopcentermyattentionshopperadapter extends BaseAdapter {
	private Context mcontext;
	/**
	 * Held by reference; every bind reads it by position.
	 */
	private List<Myattentionbusiness> list;

	public Shopcentermyattentionshopperadapter(Context context, List<Myattentionbusiness> list) {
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
		// The position is returned as the id, so ids are not stable.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_shopcentermyattention_shopper, null);
			holder.textViewdata = (TextView) convertView.findViewById(R.id.tetx_shopcenterattention_title);
			holder.tv_atten_num=(TextView) convertView.findViewById(R.id.tv_atten_num);
			holder.rb_credit=(RatingBar) convertView.findViewById(R.id.rb_buss_credit);
			holder.rb_leve=(RatingBar) convertView.findViewById(R.id.rb_buus_leve);
			holder.image_shopcenterattention_title = (ImageView) convertView
					.findViewById(R.id.image_shopcenterattention_title);
			holder.tv_shopcenterattention_company = (TextView) convertView
					.findViewById(R.id.tv_shopcenterattention_company);
			// The tag keeps the Holder so recycled rows skip the lookups.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.textViewdata.setText(list.get(position).getMerchant_name());
		holder.tv_shopcenterattention_company.setText("所属公司:" + list.get(position).getCname());
		// The follower count is shown after 被关注量: as the raw string.
		holder.tv_atten_num.setText("被关注量:"+list.get(position).getNumbers());
		// Credit is parsed as a float, e.g. "4" gives four stars; a non-numeric string throws
		// NumberFormatException and a null one throws NullPointerException.
		holder.rb_credit.setRating(Float.parseFloat(list.get(position).getCredit()));
		// Level is parsed the same way, so the same input rules apply.
		holder.rb_leve.setRating(Float.parseFloat(list.get(position).getLevel()));
		ImageLoaderUtil.getInstance().setImagebyurl(list.get(position).getHead(),
				holder.image_shopcenterattention_title);

		return convertView;
	}

	/**
	 * Caches the text views, the two rating bars and the head image.
	 */
	static class Holder {
		TextView textViewdata, tv_shopcenterattention_company,tv_atten_num;
		RatingBar rb_credit,rb_leve;
		ImageView image_shopcenterattention_title;
	}

}
