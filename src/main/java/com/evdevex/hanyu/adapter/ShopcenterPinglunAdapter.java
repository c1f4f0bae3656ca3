/*
 * Fills each adapter_shopcenter_pinglun row with a goods comment's author name, content and
 * creation time, through the shared Adapter and ViewHolder.
 */
package com.evdevex.hanyu.adapter;

import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetgoodsCommentindex;

import java.util.List;

/**
 * 商家中心商品评论管理：评论人、评论内容和时间
 */
public class ShopcenterPinglunAdapter extends Adapter<GetgoodsCommentindex> {

	/**
	 * The layout id is fixed here; the base class inflates and reuses the rows.
	 */
	public ShopcenterPinglunAdapter(BaseActivity context, List<GetgoodsCommentindex> data) {
		super(context, data, R.layout.adapter_shopcenter_pinglun);
	}

	@Override
	public void getview(ViewHolder vh, int position, GetgoodsCommentindex T) {
		((TextView) vh.getView(R.id.text_pinglun_name)).setText(T.getName());
		((TextView) vh.getView(R.id.text_pinglun_content)).setText(T.getContent());
		((TextView) vh.getView(R.id.text_pinglun_time)).setText(T.getCreatetime());
	}
}
