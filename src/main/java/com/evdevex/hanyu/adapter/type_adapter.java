/*
 * Renders a list of type entries as rows of the type_adapter layout, one name per row, reusing
 * recycled rows through a holder kept in the view's tag.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.type;

import java.util.List;

public class type_adapter extends ParentAdapter {

	private Context context;
	private List<type> list;
	public type_adapter(Context context, List<type> list) {
		super(context, list);
         this.context=context;
         this.list=list;
	}

	@Override
	protected View getChildView(int postion, View view) {
		ViewHolder viewHolder;
		// A null view means there is nothing to recycle, so the layout is inflated and its
		// TextView cached in the tag; later calls only read the tag back.
		if(view==null){
			viewHolder=new ViewHolder();
			view=getInflateView(R.layout.type_adapter);
			viewHolder.tv_type_name=(TextView) view.findViewById(R.id.tv_type_name);
			view.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) view.getTag();
		}
		viewHolder.tv_type_name.setText(list.get(postion).getName());
		return view;
	}
	
	private class ViewHolder{
		private TextView tv_type_name;
	}

}
