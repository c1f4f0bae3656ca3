/*
 * Binds buy-request entries into item_ask_buy_info rows and reuses row views through ViewHolder.
 * Each row shows a rounded avatar, the merchant name and title, the content, the offer count and
 * the formatted time, plus a grid of request pictures. Three click targets open merchant details
 * (mid), person details (pid from tuid) and the have-goods screen (bid). listToBean turns the
 * picture URL list into TopPraises beans for the grid's ImageAdapter, and each grid cell is sized
 * wh by wh.
 */
package com.evdevex.hanyu.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.IhavegoodsActivity;
import com.evdevex.hanyu.activity.act_02.MerchantDetailsActivity;
import com.evdevex.hanyu.activity.act_07.FJPeopleXQActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.GridViewInScorllView;
import com.evdevex.hanyu.enity.TopPraises;
import com.evdevex.hanyu.enity.geturl;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class AskBuyInfoListAdapter extends BaseAdapter {

	private BaseActivity mContext;
	private List<geturl> list;
	private AbImageLoader mAbImageLoader = null;// 异步加载图片类
	int wh;

	public AskBuyInfoListAdapter(BaseActivity context, List<geturl> list,int sreenWidth) {
		this.mContext = context;
		this.list = list;
		// Grid cells are a quarter of the size AndroidUtil.getScreenSize returns for 1, so 1080
		// gives cells 270 by 270. Integer division drops any remainder.
		wh = AndroidUtil.getScreenSize(context, 1)/4;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing the parent with attach set to false applies the root layout params but
			// leaves adding the view to the ListView.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_ask_buy_info, parent, false);
			holder = new ViewHolder();
			holder.itemsIcon = (ImageView) convertView
					.findViewById(R.id.iv_ask_buy_head);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_ask_buy_person_name);
			holder.tv_shopname = (TextView) convertView
					.findViewById(R.id.tv_ask_buy_shopname);
			holder.tv_info = (TextView) convertView
					.findViewById(R.id.tv_ask_buy_info);
			holder.tv_person = (TextView) convertView
					.findViewById(R.id.tv_ask_buy_evaluate_num);
			holder.tv_have_goods = (TextView) convertView
					.findViewById(R.id.tv_have_goods);
			holder.gv = (GridViewInScorllView) convertView
					.findViewById(R.id.gv_ask_buy);
			holder.ll_ihavehuo = (LinearLayout) convertView
					.findViewById(R.id.ll_ihavehuo);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_ask_buy_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Loads the icon with a corner radius of 15.
		ImageLoaderUtil.getInstance().setImageRound(list.get(position).getIcon(),
				holder.itemsIcon, 15);
		// Joins the merchant name and the title with no separator, so "ABC" and "Marble" show as
		// "ABCMarble".
		holder.tv_name.setText(list.get(position).getMerchant_name() + list.get(position).getTitle());
		holder.tv_shopname.setText(list.get(position).getMerchant_name());
		holder.tv_info.setText(list.get(position).getContent());
		// The offer value is followed by a fixed suffix, so an offer of 5 reads "5人已报价".
		holder.tv_person.setText(list.get(position).getOffer() + "人已报价");
		holder.tv_have_goods.setText("我有货");
		holder.tv_time.setText(DateUtil.dateToString(list.get(position).getTime()));
		List<String> piclist = list.get(position).getPic();
		// Listeners are attached again on each bind and capture this position, so a reused row
		// opens the item it now shows.
		holder.tv_shopname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						MerchantDetailsActivity.class);
				intent.putExtra("mid", list.get(position).getMid());
				mContext.startActivity(intent);
			}
		});
		holder.itemsIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("pid", list.get(position).getTuid());
				intent.setClass(mContext, FJPeopleXQActivity.class);
				mContext.startActivity(intent);
			}
		});
		holder.ll_ihavehuo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent t=new Intent(mContext, IhavegoodsActivity.class);
				t.putExtra("bid", list.get(position).getBid());
				mContext.startActivity(t);				
			}
		});

		// Each bind builds a new ImageAdapter, so a reused row's grid always shows the current
		// item's pictures.
		ImageAdapter adapter = new ImageAdapter(mContext, listToBean(piclist));
		adapter.setImageHeightOrWidth(wh, wh);
		holder.gv.setAdapter(adapter);
		
		return convertView;
	}

	class ViewHolder {
		ImageView itemsIcon;
		TextView tv_name;// 姓名
		TextView tv_goodsname;
		TextView tv_shopname;
		TextView tv_info;
		TextView tv_person;
		GridViewInScorllView gv;
		TextView tv_have_goods;
		TextView tv_time;
		LinearLayout ll_ihavehuo;// 我有货
	}

	/**
	 * A null list gives an empty list. Each URL becomes a TopPraises with that icon and an empty
	 * uid, in the same order.
	 */
	public static List<TopPraises> listToBean(List<String> stringList){
		List<TopPraises> list = new ArrayList<>();
		if(stringList!=null){
			for (String string : stringList) {
				TopPraises bean = new TopPraises();
				bean.setIcon(string);
				bean.setUid("");
				list.add(bean);
			}
		}
		return list;
	}
}
