/*
 * Lists the user's agency products, each row showing a picture, name, origin, price and agency
 * commission. Rows are inflated once and their views cached in a Holder tag. Every bind rewrites
 * all text and the image from the GetmyAgency entry at that position. The origin gets the prefix
 * 产地 and the commission gets the prefix 代理佣金.
 */
package com.evdevex.hanyu.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetmyAgency;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.utils.DataSharedPreference;

import java.util.List;

public class ShopcentercenterdailiAdapter extends BaseAdapter{
	/**
	 * Held by reference; each bind reads the entry at its position.
	 */
	private List<GetmyAgency> mdata;
	private Context mcontext;
	private DataSharedPreference dataprence;
	private AlertDialog alertdialog;
	public ShopcentercenterdailiAdapter(Context context,List<GetmyAgency> data) {
		this.mcontext=context;
		this.mdata=data;
		dataprence=new DataSharedPreference(this.mcontext);
	}
	@Override
	public int getCount() {
		// Row count equals the data size; null data throws here.
		return this.mdata.size();
	}
	@Override
	public Object getItem(int position) {
		return this.mdata.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position serves as the id, so it is not stable across data changes.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder=null;
		if (convertView==null) {
			holder=new Holder();
			convertView=LayoutInflater.from(this.mcontext).inflate(R.layout.adapter_shopcenterdaili_item, null);
			holder.textname=(TextView) convertView.findViewById(R.id.text_shopcenterdaili_yongjin);
			holder.textplace=(TextView) convertView.findViewById(R.id.text_productdaili_place);
			holder.textprice=(TextView) convertView.findViewById(R.id.text_productdaili_money);
			holder.textdailiprice=(TextView) convertView.findViewById(R.id.text_shopcenterdaili_yongjin);
			holder.imagehead=(ImageView)convertView.findViewById(R.id.image_shopcenterdaili_head);
			holder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			// The tag holds the Holder so recycled rows reuse their looked-up views.
			convertView.setTag(holder);
		}else {
			holder=(Holder) convertView.getTag();
		}
		holder.textname.setText(mdata.get(position).getName());
		ImageLoaderUtil.getInstance().setImagebyurl(mdata.get(position).getPic(), holder.imagehead);
		holder.tv_name.setText(mdata.get(position).getName());
		ImageLoaderUtil.getInstance().setImagebyurl(mdata.get(position).getPic(), holder.imagehead);
		// String concatenation turns a null area into the text 产地null rather than throwing.
		holder.textplace.setText("产地"+mdata.get(position).getArea());
		// The price is shown as the raw string from the entry.
		holder.textprice.setText(mdata.get(position).getPrice());
		// The commission also uses concatenation, so a null value shows as 代理佣金null.
		holder.textdailiprice.setText("代理佣金"+mdata.get(position).getMerchants_price());
		return convertView;
	}
	/**
	 * Cached per inflated row and kept in the view's tag.
	 */
	static class Holder {
		TextView textname;
		TextView textprice;
		TextView textplace;
		TextView textdailiprice;
		TextView tv_name;
		ImageView imagehead;
		ImageView imagerubbish;
	}

}
