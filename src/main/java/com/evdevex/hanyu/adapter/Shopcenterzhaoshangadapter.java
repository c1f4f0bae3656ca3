/*
 * Binds agency recruitment rows showing the name, area, end date, commission, applicant count and
 * picture. A red dot shows whenever not_read is anything but "0". Tapping the check view opens
 * ShopcenterProposerAct with the item id as gid. The views are fields overwritten on every bind,
 * and the listener reads the captured entity T.
 */
package com.evdevex.hanyu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.ShopcenterProposerAct;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getmerchantindex;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

public class Shopcenterzhaoshangadapter extends Adapter<Getmerchantindex> {


	private TextView
			textViewextViewCheck,
			textname,
			textplace,
			textdata,
			textprice,
			textpeoplenumb;


	private ImageView
			imageshow;

	private View
			redpoint;


	public Shopcenterzhaoshangadapter(BaseActivity activity,
			List<Getmerchantindex> list) {
		super(activity, list, R.layout.adapter_shopcenter_zhaoshang);
	}

	@Override
	public void getview(ViewHolder vh, int position, final Getmerchantindex T) {
		textViewextViewCheck = (TextView) vh.getView(R.id.text_shopcenter_checkdaili);
		textname = (TextView) vh.getView(R.id.text_shopcenter_zhaoshangname);
		textplace = (TextView) vh.getView(R.id.text_shopcenter_zhaoshangplace);
		textdata = (TextView) vh.getView(R.id.text_shopcenter_zhaoshangdata);
		textprice = (TextView) vh.getView(R.id.text_shopcenter_zhaoshangprice);
		textpeoplenumb=(TextView)vh.getView(R.id.text_shopcenter_zhaoshangnumb);
		imageshow=(ImageView) vh.getView(R.id.image_shopcenterZS_pic);
		redpoint=vh.getView(R.id.text_redpoint_ishow);

		textname.setText(T.getName());
		textplace.setText(T.getArea());
		textdata.setText(T.getValidity_end());
		textprice.setText("代理佣金："+T.getMerchants_price());
		textpeoplenumb.setText(T.getApplys()+"人已申请");
		ImageLoaderUtil.getInstance().setImagebyurl(T.getPic(),imageshow);

		textViewextViewCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(mactivity, ShopcenterProposerAct.class);
				intent.putExtra("gid", T.getId());
				mactivity.startActivity(intent);
			}
		});
		// A null not_read throws here. The dot is set in both branches on every bind, so a
		// recycled row never keeps the previous row's state.
		if (T.getNot_read().equals("0")){
			redpoint.setVisibility(View.GONE);
		}else {
			redpoint.setVisibility(View.VISIBLE);
		}

    }


}
