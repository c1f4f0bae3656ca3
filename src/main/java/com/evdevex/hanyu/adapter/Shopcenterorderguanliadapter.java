/*
 * Lists a merchant's orders. Each row's status label, payment and shipping lines and optional ship
 * button come from the order's status, pay_status and ship_st strings. Tapping a row opens the
 * order detail screen with the types value. The ship button checks payment and shipping again,
 * then posts a delivery request with the user id and token read from DataSharedPreference.
 * setDeviceList swaps in a copy of a new list and clearDeviceList empties the current one; both
 * redraw the list.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.ShopcenterOrderguanlidetailsActivity;
import com.evdevex.hanyu.enity.Getorderindexentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Shopcenterorderguanliadapter extends BaseAdapter {

	/**
	 * The constructor keeps the caller's list by reference, so until setDeviceList replaces it,
	 * clearDeviceList empties the caller's own list.
	 */
	private List<Getorderindexentity> mdata;

	private Context mcontext;

	/**
	 * Passed to the detail screen only when it is "1" or "2"; any other value sends no types
	 * extra.
	 */
	private String types;

	private DataSharedPreference dataprence;


	public Shopcenterorderguanliadapter(Context context,
			List<Getorderindexentity> data,String types) {
		super();
		this.mcontext = context;
		this.mdata=data;
		dataprence= new DataSharedPreference(mcontext);
		this.types=types;
	}

	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public Object getItem(int positon) {
		return mdata.get(positon);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		Holder holder;
		// A newly inflated row caches its child views in a Holder tag, so recycled rows skip the
		// findViewById lookups.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mcontext).inflate(
					R.layout.adapter_shopcenterorderguanli_item, null);
			holder.textViewdata=(TextView)convertView.findViewById(R.id.text_shopcenterorder_data);
			holder.txtxorderid=(TextView) convertView.findViewById(R.id.text_order_id);
			holder.txttype=(TextView)convertView.findViewById(R.id.text_order_fahuo_memhome);
			holder.txtprice=(TextView) convertView.findViewById(R.id.text_shopcenterorder_price);
			holder.txtshipst=(TextView) convertView.findViewById(R.id.text_shopcenterorder_type);
			holder.txtcontent=(TextView) convertView.findViewById(R.id.text_shopcenterorder_total);
			holder.relayoutorderhuanli=(RelativeLayout) convertView.findViewById(R.id.relayout_orderguanli_details);
			holder.imagehead=(ImageView) convertView.findViewById(R.id.image_shopcenterorderguanli_photo);
			holder.textstatuspay=(TextView) convertView.findViewById(R.id.text_shopcenterorder_state);
			holder.textaction=(TextView) convertView.findViewById(R.id.text_action_type);

			convertView.setTag(holder);
		} else
			holder = (Holder) convertView.getTag();

		// Reset on every bind, because the free-order branch hides this view and the row view may
		// be recycled.
		holder.textstatuspay.setVisibility(View.VISIBLE);
		// The branches call equals on the entity's strings, so a null status, pay_status or
		// ship_st throws here.
		if (mdata.get(position).getStatus().equals("active")){
			if (mdata.get(position).getPay_status().equals("0")){
				holder.txttype.setText("未支付");
				holder.txttype.setTextColor(mcontext.getResources().getColor(R.color.red));
				holder.textstatuspay.setText("付款状态:未支付");
				holder.textaction.setVisibility(View.GONE);

			}else if (mdata.get(position).getPay_status().equals("1")){
				if (mdata.get(position).getShip_st().equals("0")){
					holder.txttype.setText("未发货");
					holder.txttype.setTextColor(mcontext.getResources().getColor(R.color.red));
					holder.textaction.setVisibility(View.VISIBLE);
					holder.textaction.setText("去发货");
				}else{
					holder.txttype.setText("未收货");
					holder.txttype.setTextColor(mcontext.getResources().getColor(R.color.red));
					holder.textaction.setVisibility(View.GONE);
				}

				holder.textstatuspay.setText("付款状态:已支付");
			}else{
				// Any pay_status other than "0" or "1" is shown as free.
				holder.txttype.setText("免费");
				holder.textstatuspay.setVisibility(View.GONE);
				holder.textaction.setVisibility(View.GONE);
			}

			// This runs after the payment branch and can override it. An active order with ship_st
			// "0" shows the ship button even when unpaid, and in that case the click handler below
			// only shows a toast.
			if (mdata.get(position).getShip_st().equals("0")){
				holder.txtshipst.setText("配送状态:未配送");
				holder.textaction.setVisibility(View.VISIBLE);
				holder.textaction.setText("去发货");

			}else if (mdata.get(position).getShip_st().equals("1")){
				holder.txtshipst.setText("配送状态:已配送");
			}
		}else if (mdata.get(position).getStatus().equals("finish")){
			holder.txttype.setText("已成交");
			holder.textstatuspay.setText("付款状态:已支付");
			holder.txtshipst.setText("配送状态:已配送");
			holder.textaction.setText("去发货");
			holder.textaction.setVisibility(View.GONE);
		}else {
			holder.txttype.setText("已取消");
			holder.textstatuspay.setText("付款状态:已取消");
			holder.txtshipst.setText("配送状态:已取消");
			holder.textaction.setVisibility(View.GONE);

		}

		holder.textViewdata.setText("下单时间:"+mdata.get(position).getCreatetime());

		holder.txtxorderid.setText(mdata.get(position).getOrder_id());
		holder.txtcontent.setText("共"+mdata.get(position).getCount()+"件商品");
		holder.txtprice.setText(mdata.get(position).getPrice());



		// Listeners are set again on each bind, so the position they capture always matches the
		// row now on screen.
		holder.relayoutorderhuanli.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(mcontext,ShopcenterOrderguanlidetailsActivity.class);
				if (types.equals("1")){
					intent.putExtra("types","1");
				}else if (types.equals("2")){
					intent.putExtra("types","2");
				}
				// The intent type is always "buss", and the order id travels as oid.
				intent.setType("buss");
				intent.putExtra("oid", mdata.get(position).getOrder_id());
				mcontext.startActivity(intent);
			}
		});

		ImageLoaderUtil.getInstance().setImagebyurl(mdata.get(position).getPic(),
				holder.imagehead);

		holder.textaction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The checks are repeated because the button can be visible for unpaid or already
				// shipped orders. Only an order whose pay_status is not "0" and whose ship_st is
				// not "1" reaches postgoods.
				if (mdata.get(position).getPay_status().equals("0")) {
					Toast.makeText(mcontext, "对方未支付,不能发货!", Toast.LENGTH_LONG).show();
				} else {
					if (mdata.get(position).getShip_st().equals("1")) {
						Toast.makeText(mcontext, "已发货,请勿重新发货!", Toast.LENGTH_LONG).show();
					} else {
						postgoods(mdata.get(position).getType(),mdata.get(position).getOrder_id());
					}
				}
			}
		});
		return convertView;
	}

	public void setDeviceList(ArrayList<Getorderindexentity> list) {
		// A null list is ignored and the current data stays. Otherwise ArrayList.clone makes a
		// shallow copy, so later adds or removes on the passed list do not reach the adapter,
		// though the elements themselves are shared.
		if (null != list) {
			@SuppressWarnings("unchecked")
			ArrayList<Getorderindexentity> clone = (ArrayList<Getorderindexentity>) list.clone();
			mdata = clone;
			notifyDataSetChanged();
		}
	}
	public void clearDeviceList() {
		if (null != mdata) {
			mdata.clear();
		}
		notifyDataSetChanged();
	}

	static class Holder {

		TextView txtxorderid,txttype,textViewdata,txtshipst,txtcontent,txtprice,textstatuspay,textaction;
		ImageView imagehead;
		RelativeLayout relayoutorderhuanli;
	}
	/**
	 * Sends the order type and id as stype and orderid. The success toast appears only when the
	 * callback's last argument is 200. The row is not redrawn here, so its labels stay as they are
	 * until the data is reloaded.
	 */
	private void postgoods(String stype,String orderid) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", dataprence.getUserId());
		map.put("token",dataprence.gettoken());
		map.put("stype",stype);
		map.put("orderid",orderid);
		HttpSender sender = new HttpSender("http://api.example/app/business/order/delivery", "订单发货", map,
				new MyOnHttpResListener() {

					@Override
					public void doSuccess(String arg0, String arg1, String arg2, int arg3) {

						if (arg3 == 200) {
							Toast.makeText(mcontext, "成功发货", Toast.LENGTH_LONG).show();
						}

					}
				});
		sender.send(URL.post);
		sender.setContext(mcontext);
	}
}
