/*
 * Binds goods to grid cells that show an image loaded from the item's pic URL, the name, a shop
 * label and a price label. The list can be swapped either by setList, which does not redraw, or by
 * setDeviceList, which copies the list and redraws.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.goods;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetailsGridAdapter_grid extends BaseAdapter {
	private Context context;
	/**
	 * Reset at the start of each getView and used only within that call.
	 */
	private ViewHolder mHolder = null;
	private List<goods> mlist;

	public MerchantDetailsGridAdapter_grid(Context context,List<goods> list) {
		this.context = context;
        mlist=list;
	}

	/**
	 * Only replaces the reference; the caller must call notifyDataSetChanged for the grid to show
	 * the new items.
	 */
	public void setList(List<goods> list){
		mlist=list;
	}
	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		mHolder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.cell_merchant_details_grid, null);
			mHolder = new ViewHolder();
			mHolder.img_head = (ImageView) view.findViewById(R.id.img_head);
			mHolder.textView1 = (TextView) view.findViewById(R.id.textView1);
			mHolder.textView2 = (TextView) view.findViewById(R.id.textView2);
			mHolder.textView3 = (TextView) view.findViewById(R.id.textView3);
			view.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) view.getTag();
		}
		
		// ImageLoaderUtil loads the pic URL into this cell's ImageView.
		ImageLoaderUtil.getInstance().setImagebyurl(mlist.get(position).getPic(), mHolder.img_head);
		mHolder.textView1.setText(mlist.get(position).getName());
		mHolder.textView2.setText("所属商铺:"+mlist.get(position).getMerchant_name());
		mHolder.textView3.setText("价格:"+mlist.get(position).getPrice());
		return view;
	}

	/**
	 * A null list is ignored; otherwise clone makes a shallow copy, so later changes to the
	 * caller's list do not change the grid, although the goods objects are still shared.
	 */
	public void setDeviceList(ArrayList<goods> list) {
		if (list != null) {
			mlist = (ArrayList<goods>) list.clone();
			notifyDataSetChanged();
		}
	}

	private class ViewHolder {
		private ImageView img_head;
		private TextView textView1;
		private TextView textView2;
		private TextView textView3;
	}
}
