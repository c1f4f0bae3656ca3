/*
 * Shows selectable products with image, name and goods number, and tracks the checked ones in a
 * static list shared by every instance. getview checks each row's box according to whether that
 * list contains the item, then adds or removes the item as the user toggles it. This keeps
 * selections across scrolling, and getlistdata reads them back.
 */
package com.evdevex.hanyu.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GettoSelectProductentity;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class RelevanGoodsAdt extends Adapter<GettoSelectProductentity> {
	/**
	 * Static and shared by every instance, holding the selected products; RelevanceGoodsAct clears
	 * it when it opens.
	 */
	public static List<GettoSelectProductentity> list = new ArrayList<GettoSelectProductentity>();
	private ImageView imageicon;



	private TextView texttitle;
	private TextView textid;
	private CheckBox checkselector;

	private int numb = 1;


	/**
	 * The list parameter goes to the base as the rows to show; inside getview, the unqualified
	 * name list means the static selection list instead.
	 */
	public RelevanGoodsAdt(BaseActivity activity, List<GettoSelectProductentity> list) {
		super(activity, list, R.layout.relevangoods_item);
	}

	public static  List<GettoSelectProductentity> getlistdata() {
		return list;
	}

	@Override
	public void getview(ViewHolder vh, final int position, final GettoSelectProductentity T) {
		imageicon = (ImageView) vh.getView(R.id.image_relevancegoods_head);
		texttitle = (TextView) vh.getView(R.id.text_relevancegoods_name);
		textid = (TextView) vh.getView(R.id.text_relevancegoods_numb);
		checkselector = (CheckBox) vh.getView(R.id.checkbox_relevancegoods);

		ImageLoaderUtil.getInstance().setImagebyurl(T.getPic(),imageicon);
		texttitle.setText(T.getName());
		textid.setText(T.getGoods_no());

		// Removing the old listener first stops setChecked on a recycled checkbox from adding or
		// removing the item that view showed before.
		checkselector.setOnCheckedChangeListener(null);
		// contains, add and remove use the entity's equals, so a product stays checked only if it
		// compares equal across reloads.
		checkselector.setChecked(list.contains(T));
		checkselector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
	        		  RelevanGoodsAdt.list.add(T);
					
	          }else{
	        	  RelevanGoodsAdt.list.remove(T);

	          }

			}
		});

	}




}
