/*
 * Shows member search results as address-book rows and reuses row views through the Hold holder.
 * Each row shows the name, the VIP mark, the avatar, the real-name status and the credit rating.
 * getUserStatue sets the add button from the friend flag and the verify value. A blank verify
 * value opens AddFreidInfoAc for result 100, with the member id kept in the button's tag. The
 * rating row is hidden, but its value is still set on each bind.
 */
package com.evdevex.hanyu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_07.AddFreidInfoAc;
import com.evdevex.hanyu.activity.act_08.RoundImageView;
import com.evdevex.hanyu.enity.GetsearchMemberentity;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.List;

public class AddressBookAdapter extends BaseAdapter {
	Activity context;
	List<GetsearchMemberentity> list;
	Hold hold = null;
	GetsearchMemberentity bean;
	public AddressBookAdapter(Activity context, List<GetsearchMemberentity> list) {
		super();
		this.context = context;
		this.list = list;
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
		
		// hold and bean are shared fields, and each getView call replaces them, so they describe
		// only the row bound last.
		hold = null ;
		if (convertView == null) {
			
			hold = new Hold();
			// Inflating with a null parent means the root's layout params from the XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_address_book, null);
			hold.tv_name = (TextView) convertView.findViewById(R.id.tv_addres_book_name);
			hold.tv_vip = (TextView) convertView.findViewById(R.id.iv_addres_book_vip);
			hold.tv_add = (TextView) convertView.findViewById(R.id.tv_addres_book_add);
			hold.tv_type = (TextView) convertView.findViewById(R.id.tv_addres_book_type);
			hold.iv_head = (RoundImageView) convertView.findViewById(R.id.iv_addres_book_head);
			hold.tv_real_name= (TextView) convertView.findViewById(R.id.text_rm_list_renzheng);
			hold.rb_credit= (RatingBar) convertView.findViewById(R.id.ratingbar_rm);
			convertView.findViewById(R.id.ll_credit).setVisibility(View.GONE);
			convertView.setTag(hold);
		} else {
			hold = (Hold) convertView.getTag();
		}
		
		//单项列表
		bean = list.get(position);
		hold.tv_name.setText(bean.getUsername());
		hold.tv_type.setText("石讯会员");
		
		// The click listener added in getUserStatue reads this tag as the id extra, so the tag
		// must be set on each bind, before that call.
		hold.tv_add.setTag(bean.getId());
		// A friend flag of exactly "1" counts as already added, and any other value counts as not
		// a friend.
		getUserStatue(hold.tv_add,bean.getVerify(),bean.getIsfriend().equals("1"));
		
		hold.tv_vip.setVisibility(bean.getVip().equals("1") ? View.VISIBLE : View.INVISIBLE);
		ImageLoaderUtil.getInstance().setImagebyurl(bean.getIcon(), hold.iv_head);
		//0未实名认证  1 已实名认证 2.等待实名认证审核 3.实名认证失败
		if(bean.getAuthentication().equals("0")){
			hold.tv_real_name.setText("未实名认证");
		}else if(bean.getAuthentication().equals("1")){
			hold.tv_real_name.setText("已实名认证");
		}else if(bean.getAuthentication().equals("2")){
			hold.tv_real_name.setText("等待实名认证审核");
		}else if(bean.getAuthentication().equals("3")){
			hold.tv_real_name.setText("实名认证失败");
		}
		// The credit string is parsed as a float, so "4.5" shows four and a half stars, and a
		// value that is not numeric throws NumberFormatException.
		hold.rb_credit.setRating(Float.parseFloat(bean.getCredit()));
		return convertView;
	}

	
	/** 按好友关系和申请状态设置添加按钮 */
	private void getUserStatue(TextView tv,String type,Boolean isFriend) {
		// Reused rows may still carry an earlier listener. Clearing it here stops a friend or
		// pending row from acting on clicks, and setOnClickListener makes the view clickable again
		// in the blank case.
		tv.setOnClickListener(null);
		tv.setClickable(false);
		if (isFriend) {
			tv.setText("已添加");
			tv.setBackgroundResource(R.drawable.btngray_shape);
		} else if(StringUtil.isBlank(type)) {
			tv.setText("添加");
			tv.setBackgroundResource(R.drawable.rm_phonecontact_shape);
			tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, AddFreidInfoAc.class);
					intent.putExtra("id", v.getTag().toString());
					// Request code 100 is what the hosting activity will see in onActivityResult.
					context.startActivityForResult(intent, 100);
				}
			});
		}else{
			tv.setText("待审核");
			tv.setBackgroundResource(R.drawable.btngray_shape);			
		}
		
		
	}

	/**
	 * Caches the row's child views so findViewById runs only once for each inflated row.
	 */
	class Hold {
		TextView tv_name, tv_vip, tv_add, tv_type,tv_real_name;
		RatingBar rb_credit;
		/** 头像 */
		RoundImageView iv_head;
	}
	

}
