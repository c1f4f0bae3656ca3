/*
 * Backs a goods management list: each Getgoodsindexentity row shows price, name and picture plus
 * action buttons whose visibility and labels come from the row's "1"/"0" string flags. getView
 * wires the buttons to promote, commission, shelve or unshelve, special sale, edit, delete and
 * detail actions. The network actions post uid, token and gid from DataSharedPreference. For
 * promote, commission and shelving, a failure with status 505 opens tobuyshop with a code naming
 * the action. Delete asks for confirmation, sends the request and removes the row locally.
 */
package com.evdevex.hanyu.activity.act_08;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.enity.Getgoodsindexentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopcenterguanliAdapter extends BaseAdapter{
	/**
	 * Starts as the caller's own list, so rows the caller adds show after notifyDataSetChanged;
	 * setDeviceList later swaps it for a copy.
	 */
	private List<Getgoodsindexentity> mdata ;
	private Context mcontext;
	/**
	 * Holds the most recent delete confirmation so its yes and no buttons, built before the dialog
	 * exists, can cancel it.
	 */
	private AlertDialog alertdialog;
	private DataSharedPreference dataprence;
	public ShopcenterguanliAdapter(Context context,List<Getgoodsindexentity> list) {
		mdata = list;
		mcontext = context;
		dataprence = new DataSharedPreference(mcontext);
	}
	@Override
	public int getCount() {
		return mdata.size();
	}
	@Override
	public Object getItem(int position) {
		return mdata.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A row with operat "0" and reflash not "1" is never touched by the flag branch below, so
		// it is always inflated fresh; reusing a recycled view there would carry another row's
		// labels and visibility.
		if (convertView == null || (mdata.get(position).getOperat().equals("0") && !mdata.get(position).getReflash().equals("1"))) {
			holder = new Holder();
			
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_shopcenter_guanli, null);
			
			holder.textviewprice = (TextView) convertView.findViewById(R.id.text_shopcenter_gunaliprice);
			holder.tvxiajia = (TextView) convertView.findViewById(R.id.text_adapterguanli_xiajia);
			holder.tvdaili = (TextView) convertView.findViewById(R.id.text_adapterguanli_daili);
			holder.tvtuiguang = (TextView) convertView.findViewById(R.id.text_adapterguanli_tuiguang);
			holder.tvtemai = (TextView) convertView.findViewById(R.id.text_adapterguanli_temai);
			holder.lineareditanddelete = (LinearLayout) convertView.findViewById(R.id.linear_shopcenter_editandedit);
			holder.lineardelete = (LinearLayout) convertView.findViewById(R.id.linear_shopcenterguanli_delete);
			holder.tvyijingxiajia = (TextView) convertView.findViewById(R.id.text_shpcenter_yijingxiajia);
			holder.linearedit = (LinearLayout) convertView.findViewById(R.id.linear_shopcenterguanli_edit);
			holder.tvtitle = (TextView) convertView.findViewById(R.id.text_shopcenter_guanlititle);
			holder.imageshow = (ImageView) convertView.findViewById(R.id.image_shopcenter_guanliphotoa);
			holder.tv_tz= (ImageView) convertView.findViewById(R.id.tv_tz);
			convertView.setTag(holder);
		}
		else {
			holder = (Holder) convertView.getTag();
		}
		holder.textviewprice.setText(mdata.get(position).getPrice());
		holder.tvtitle.setText(mdata.get(position).getName());
		ImageLoaderUtil.getInstance().setImagebyurl(mdata.get(position).getPic(), holder.imageshow);
		// Listeners are set again on every call so a recycled view acts on its current position
		// rather than the one it was first built for.
		holder.tvtuiguang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tuiguang(mdata.get(position).getId());
			}
		});
		holder.tvdaili.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				zhaoshang(mdata.get(position).getId());
			}
		});
		holder.tvxiajia.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The label set from the stand flag below picks the endpoint: "产品下架" calls
				// undercarriage, "产品上架" calls grounding, and any other text, such as the layout's
				// own label, does nothing.
				if (holder.tvxiajia.getText().equals("产品下架")) {
					shangxiajia("https://mall.example/app/business/goods/undercarriage", mdata.get(position).getId());
				}
				else if(holder.tvxiajia.getText().equals("产品上架")){
					shangxiajia("https://mall.example/app/business/goods/grounding", mdata.get(position).getId());
				}	
			}
		});
		holder.tvtemai.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("gid", mdata.get(position).getId());
				intent.setClass(mcontext, SpecialSellActivity.class);
				mcontext.startActivity(intent);
				
			}
		});
		holder.linearedit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mcontext, NewaddressaddressActivity.class);
				intent.putExtra("productid", mdata.get(position).getId());
				
				mcontext.startActivity(intent);
			}
		});
		holder.lineardelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog uses a custom layout, so its yes and no buttons are wired here
				// instead of through the builder.
				View view = LayoutInflater.from(mcontext).inflate(R.layout.adapter_shopcenterdaili_dialog, null);
				TextView tvtitle = (TextView) view.findViewById(R.id.text_dialog_title);
				tvtitle.setText("确认删除？");
				Button btnyes = (Button) view.findViewById(R.id.btn_dialog_yes);
				Button btnno = (Button) view.findViewById(R.id.btn_dialog_no);
				btnyes.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The request is sent, then the row is removed locally at once without
						// waiting for the response, so the row is gone even if the server call
						// fails.
						deletegoods(mdata.get(position).getId());
						alertdialog.cancel();
						// Position is the one captured when this row was bound;
						// notifyDataSetChanged rebinds the rows after it to their new positions.
						mdata.remove(position);
						notifyDataSetChanged();
					}
				});
				btnno.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						alertdialog.cancel();
					}
				});
				alertdialog = new AlertDialog.Builder(mcontext).create();
				alertdialog.setView(view);
				alertdialog.show();
			}
		});
		// For operat "0" the row is only changed when reflash is "1". Otherwise the row is
		// freshly inflated above, so it shows the layout's own visibility and labels.
		if (mdata.get(position).getOperat().equals("0")) {
			if (mdata.get(position).getReflash().equals("1")) {
				holder.tvdaili.setVisibility(View.VISIBLE);
				holder.tvtuiguang.setVisibility(View.VISIBLE);
				holder.tvdaili.setText("招商中");
				holder.tvtuiguang.setText("刷新");
				holder.tvxiajia.setVisibility(View.INVISIBLE);
				holder.tvtemai.setVisibility(View.INVISIBLE);
				holder.lineardelete.setVisibility(View.GONE);
				holder.linearedit.setVisibility(View.GONE);
			}
		}
		else {
			// Each flag check below compares with "1" and "0" only; any other value, including an
			// empty string, leaves that view as it was after inflation or recycling.
			if (mdata.get(position).getGrounding().equals("1")) {
				holder.tvxiajia.setVisibility(View.VISIBLE);
			}
			else if(mdata.get(position).getGrounding().equals("0")) {
				holder.tvxiajia.setVisibility(View.INVISIBLE);
			}
			
			if (mdata.get(position).getPromote().equals("1")) {
				holder.tvtuiguang.setText("产品推广");
				holder.tvtuiguang.setVisibility(View.VISIBLE);
			}
			else if(mdata.get(position).getPromote().equals("0")){
				holder.tvtuiguang.setVisibility(View.INVISIBLE);
			}
			
			if (mdata.get(position).getSpecial().equals("1")) {
				holder.tvtemai.setVisibility(View.VISIBLE);
			}
			else if(mdata.get(position).getSpecial().equals("0")){
				holder.tvtemai.setVisibility(View.INVISIBLE);
			}
			
			if (mdata.get(position).getInvestment().equals("1")) {
				holder.tvdaili.setText("招商代理");
				holder.tvdaili.setVisibility(View.VISIBLE);
			}
			else if(mdata.get(position).getInvestment().equals("0")){
				holder.tvdaili.setVisibility(View.INVISIBLE);
			}
			
			if (mdata.get(position).getDelete().equals("1")) {
				holder.lineardelete.setVisibility(View.VISIBLE);
			}
			else if(mdata.get(position).getDelete().equals("0")){
				holder.lineardelete.setVisibility(View.GONE);
			}
			
			// Unlike the other flags, any value other than "1" counts as off here, so the button
			// always ends visible and labelled "产品上架" for stand "0" or anything else.
			if (mdata.get(position).getStand().equals("1")) {
				holder.tvxiajia.setVisibility(View.VISIBLE);
				holder.tvxiajia.setText("产品下架");
			}
			else {
				holder.tvxiajia.setVisibility(View.VISIBLE);
				holder.tvxiajia.setText("产品上架");
			}
			
			if (mdata.get(position).getEdit().equals("1")) {
				holder.linearedit.setVisibility(View.VISIBLE);
			}
			else if(mdata.get(position).getEdit().equals("0")){
				holder.linearedit.setVisibility(View.GONE);
			}
		}
		
		holder.tv_tz.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent t = new Intent(mcontext, CommodityDetailsActivity.class);
				t.putExtra("gid", mdata.get(position).getId());
				t.putExtra("did", "");
				t.putExtra("type", "scguanli");
				mcontext.startActivity(t);
				
			}
		});
		return convertView;
	}
	/**
	 * Keeps the row's looked-up views in its tag so a recycled view skips findViewById.
	 */
	static class Holder{
		TextView textviewprice;
		TextView tvtitle;//标题
		TextView tvxiajia;//下架
		TextView tvdaili;//代理
		TextView tvtuiguang;//推广
		TextView tvtemai;
		TextView tvyijingxiajia;
		LinearLayout lineareditanddelete;
		LinearLayout lineardelete;//删除
		LinearLayout linearedit;//编辑
		ImageView imageshow;//显示的图片
		ImageView tv_tz;
	}
	/**
	 * Sends the promote request for one goods id; success shows the server message, status 505
	 * offers the purchase screen with code "2", and other failures and errors show nothing.
	 */
	private void tuiguang(String gid){
		HashMap<String, Object>map = new HashMap<>();
		map.put("uid", dataprence.getUserId());
		map.put("token", dataprence.gettoken());
		map.put("gid", gid);
		HttpSender httpsender = new HttpSender("https://mall.example/app/business/goods/promote", "产品管理推广", map, new OnHttpResListener() {
			
			@Override
			public void serveError(String errorMsg, String method) {
			}
			
			@Override
			public void localError(String errorMsg, String method) {
				
			}
			
			@Override
			public void doSuccess(String data, String method, String msg,int status) {
				Toast.makeText(mcontext, msg, Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void doFailure(String data, String method, String msg,int status) {
				if (status == 505) {
					tobuyshop("2", msg);
				}
			}
		});
		httpsender.send(URL.post);
		httpsender.setContext(mcontext);
	}
	/**
	 * Asks for a commission in a plain EditText and on confirm posts it as price exactly as typed;
	 * an empty field sends an empty string, and cancel sends nothing.
	 */
	private void zhaoshang(final String gid){
		//提交招商
		final EditText editText = new EditText(mcontext);
		editText.setBackgroundResource(R.drawable.btn_backcrcle);
		
		new AlertDialog.Builder(mcontext).setTitle("请输入佣金").
		setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				HashMap<String, Object>map = new HashMap<>();
				map.put("uid", dataprence.getUserId());
				map.put("token", dataprence.gettoken());
				map.put("gid", gid);
				map.put("price", editText.getText().toString());
				HttpSender httpsender = new HttpSender("https://mall.example/app/business/goods/merchants", "招商推广提交", map, new OnHttpResListener() {

					@Override
					public void serveError(String errorMsg, String method) {
					}

					@Override
					public void localError(String errorMsg, String method) {

					}

					@Override
					public void doSuccess(String data, String method, String msg,int status) {
						Toast.makeText(mcontext, msg, Toast.LENGTH_LONG).show();
					}

					@Override
					public void doFailure(String data, String method, String msg,int status) {
						// Status 505 opens the purchase prompt with code "3"; other failure
						// statuses are ignored.
						if (status == 505) {
							tobuyshop("3", msg);
						}
					}
				});
				httpsender.send(URL.post);
				httpsender.setContext(mcontext);
			
			}
		}).setNegativeButton("取消",null).show();
		
	}
	/**
	 * The caller passes the undercarriage or grounding URL; the row's flags are not changed here,
	 * so the label stays until the list is reloaded.
	 */
	private void shangxiajia(String strurl,String gid){
		HashMap<String, Object>map = new HashMap<>();
		map.put("uid", dataprence.getUserId());
		map.put("token", dataprence.gettoken());
		map.put("gid", gid);
		HttpSender httpsender = new HttpSender(strurl, "上下架", map, new OnHttpResListener() {
			
			@Override
			public void serveError(String errorMsg, String method) {
			}
			
			@Override
			public void localError(String errorMsg, String method) {
				
			}
			
			@Override
			public void doSuccess(String data, String method, String msg,int status) {
				Toast.makeText(mcontext, msg, Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void doFailure(String data, String method, String msg,int status) {
				// Status 505 opens the purchase prompt with code "7" for both shelving directions.
				if (status == 505) {
					tobuyshop("7", msg);
				}
			}
		});
		httpsender.send(URL.post);
		httpsender.setContext(mcontext);
	}
	
	/**
	 * The success callback is empty; the row has already been removed from mdata before any
	 * response arrives.
	 */
	private void deletegoods(String gid){
		HashMap<String, Object>map = new HashMap<String, Object>();
		map.put("uid", dataprence.getUserId());
		map.put("token", dataprence.gettoken());
		map.put("gid", gid);
		HttpSender httpsender = new HttpSender("https://mall.example/app/business/goods/delGoods", "删除商品", map, new MyOnHttpResListener() {
			@Override
			public void doSuccess(String data, String name, String info,int status) {
				
			}
		});
		httpsender.send(URL.post);
		httpsender.setContext(mcontext);
	}
	//跳转买商铺
	private void tobuyshop(final String numb,String info){
		new AlertDialog.Builder(mcontext)
		.setIcon(android.R.drawable.btn_star)
		.setTitle("提示").setMessage(info)
		.setPositiveButton("前往", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				Intent intent = new Intent();
				intent.putExtra("sid", numb);
				intent.setClass(mcontext, VasTmcpsjActivity.class);
				mcontext.startActivity(intent);
			}
		}).setNegativeButton("不要了,谢谢", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).show();
	}
	//数据填充
	public void setDeviceList(ArrayList<Getgoodsindexentity> lists) {
		if (lists != null) {
			// A shallow copy of the given list is kept, so later changes to the caller's list do
			// not show until this is called again; null is ignored and the old rows stay.
			mdata =(ArrayList<Getgoodsindexentity>) lists.clone();
			notifyDataSetChanged();
		}
	}
	//数据清空
	public void clearDeviceList() {
		if (mdata != null) {
			// Clears mdata in place, so while it is still the list passed to the constructor, the
			// caller's list is emptied too.
			mdata.clear();
		}
		notifyDataSetChanged();
	}
}
