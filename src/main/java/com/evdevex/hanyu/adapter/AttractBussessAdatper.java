package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.Getmerchantindex;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

/**
 * Shows investment product rows from item_attract and reuses row views through Hold. Each row
 * shows the product name, area followed by price, agency commission per square metre, the number
 * of applications and the product picture.
 */
public class AttractBussessAdatper extends ParentAdapter<Getmerchantindex> {
	private int color;

	public AttractBussessAdatper(Context context, List<Getmerchantindex> list) {
		super(context, list);
		color = context.getResources().getColor(R.color.red);
	}

	@Override
	protected View getChildView(int postion, View view) {
		Hold hold ;
		if (view == null) {
			 hold = new Hold();
			 // getInflateView comes from ParentAdapter, and the Hold is stored as the view's tag
			 // so later calls skip the lookups.
			 view = getInflateView(R.layout.item_attract);
			hold.tv_prodcut_name = (TextView) view.findViewById(R.id.tv_item_att_name);
			hold.tv_area = (TextView) view.findViewById(R.id.tv_item_att_area);
			hold.tv_price = (TextView) view.findViewById(R.id.tv_item_att_rent);
			hold.tv_have_count = (TextView) view.findViewById(R.id.tv_item_att_agency);
			hold.iv = (ImageView) view.findViewById(R.id.iv_item_att_prodcut);
			view.setTag(hold);
		} else {
			hold = (Hold) view.getTag();
		}
		Getmerchantindex obj = list.get(postion);
		// A merchants_price of 30 gives "代理佣金:30元/平米".
		String ss = "代理佣金:" + obj.getMerchants_price() + "元/平米";
		hold.tv_prodcut_name.setText(obj.getName());
		// Area and price are joined directly, so "120" and "5元" show as "1205元".
		hold.tv_area.setText(obj.getArea() + obj.getPrice());
		hold.tv_price.setText(ss);
		hold.tv_have_count.setText(obj.getApplys());
		ImageLoaderUtil.getInstance().setImagebyurl(obj.getPic(), hold.iv);
		return view;
	}

	class Hold {
		ImageView iv; // 产品图片
		TextView tv_prodcut_name; // 产品名字
		TextView tv_area; // 产品面积及价格
		TextView tv_price; // 代理佣金
		TextView tv_praise_count; // 点赞数量
		TextView tv_have_count; // 申请数量
	}

}
