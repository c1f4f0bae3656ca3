/*
 * Binds each Vasentity into a vas_layout_item row through the shared Adapter base, showing a
 * rounded icon, the name and the price.
 */
package com.evdevex.hanyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Vasentity;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

public class Vasadapter extends Adapter<Vasentity>{

	private ImageView imageicon;
	private TextView textviewname,textprice;
	
	public Vasadapter(BaseActivity context, List<Vasentity> data) {
		super(context, data, R.layout.vas_layout_item);
	}

	@Override
	public void getview(ViewHolder vh, int postion, Vasentity T) {
		View view_id=vh.getView(R.id.view_id);
		// The divider view_id shows only on positions 2 and 5, splitting the list into groups;
		// every other row hides it so recycled rows don't keep it.
		if (postion==5||postion==2) {
			view_id.setVisibility(View.VISIBLE);
		}else {
			view_id.setVisibility(View.GONE);
		}
		// These fields are overwritten on every bind and hold only the last bound row's views.
		imageicon=(ImageView) vh.getView(R.id.image_vas_icon);
		textviewname=(TextView) vh.getView(R.id.textview_vas_name);
		textprice=(TextView) vh.getView(R.id.textview_vas_price);
		ImageLoaderUtil.getInstance().setImageRound(T.getIcon(), imageicon, 50);
		textviewname.setText(T.getName());
		textprice.setText(T.getPrice());
		
	}
	
}
