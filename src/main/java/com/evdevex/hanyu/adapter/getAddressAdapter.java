/*
 * Shows a list of delivery addresses with name, phone and address, each row carrying an edit icon.
 * Tapping the icon opens NewTakeGoodsAc in "update" mode with the row's fields passed as extras.
 * That screen can then prefill and edit the existing entry identified by aid.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_04.NewTakeGoodsAc;
import com.evdevex.hanyu.enity.GetAddressList;

import java.util.List;

public class getAddressAdapter extends BaseAdapter {
	private List<GetAddressList> list ;
	private Context mContext;
	public getAddressAdapter(Context c,List<GetAddressList> l ){
		this.list=l;
		this.mContext=c;
	}

	@Override
	public int getCount() {
		// The list must be non-null; getCount reads its size directly.
		return list.size();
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
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;

        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_take_goods,null);
            viewHolder.tv_fjpeople_name  = (TextView)view.findViewById(R.id.tv_take_item_name);
            viewHolder.tv_take_item_tel = (TextView)view.findViewById(R.id.tv_take_item_tel);
            viewHolder.tv_take_item_addre= (TextView)view.findViewById(R.id.tv_take_item_addre);
            viewHolder.iv_take_edit= (ImageView) view.findViewById(R.id.iv_take_edit);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        viewHolder.tv_fjpeople_name.setText(list.get(position).getName());
        viewHolder.tv_take_item_tel.setText(list.get(position).getMobile());
        // The two address parts are joined by a tab, so addr "A" and addrs "B" show as A, a tab,
        // then B.
        viewHolder.tv_take_item_addre.setText(list.get(position).getAddr()+"\t"+list.get(position).getAddrs());
        // A new listener is set on each bind, capturing this row's position, so a recycled icon
        // edits the row now shown rather than the one it was first bound to.
        viewHolder.iv_take_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 	Intent t=new Intent(mContext,NewTakeGoodsAc.class);
				 	// The extra keys must match what NewTakeGoodsAc reads; the "type" value
				 	// "update" marks an edit of an existing address.
				 	t.putExtra("aid", list.get(position).getAid());
				 	t.putExtra("type", "update");
				 	t.putExtra("name", list.get(position).getName());
				 	t.putExtra("addr", list.get(position).getAddr());
				 	t.putExtra("address", list.get(position).getAddrs());
				 	t.putExtra("mobile", list.get(position).getMobile());
				 	t.putExtra("def", list.get(position).getDef());
					mContext.startActivity(t);
			}
		});
        
		return view;
	}
	
	 /**
	  * Caches the row's three text views and edit icon between binds.
	  */
	 final static class ViewHolder {
	        TextView tv_fjpeople_name;
	        TextView tv_take_item_tel;
	        TextView tv_take_item_addre;
	        ImageView iv_take_edit;
	 }





}
