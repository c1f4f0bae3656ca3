/*
 * Binds a merchant's fans to list rows showing avatar, name, VIP badge and credit rating, and lets
 * the merchant attach a remark to a fan. getView reuses rows through a Holder tag. On each bind it
 * installs a listener on the remark label that stores the row's position in the shared index field
 * and opens a text-entry dialog. Confirming the dialog passes the typed text to editRemark, which
 * sends the stored uid and token with the aid of the fan at index through HttpSender. It shows the
 * server's info message only on success.
 */
package com.evdevex.hanyu.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetBusinessFans;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;

import java.util.HashMap;
import java.util.List;

/**
 * 商家中心——粉丝
 *
 */
public class ShopcenterFansadapter extends BaseAdapter {
	/**
	 * Used to inflate rows, build the remark dialog, show toasts and give HttpSender its context.
	 */
	private Context mcontext;
	/**
	 * Source of the uid and token sent with each remark request.
	 */
	private DataSharedPreference dataSharedPreference;
	/**
	 * Held by reference, not copied, so every bind and every remark request reads the caller's
	 * current list.
	 */
	private List<GetBusinessFans> list;
	private Button btn_addbz;
	private EditText et_addbeizhu;
	/**
	 * Position of the fan whose remark is being edited; editRemark reads it, and the remark click
	 * sets it just before opening the dialog, so it holds the last clicked row.
	 */
	private int index;

	public ShopcenterFansadapter(Context context, List<GetBusinessFans> list) {
		this.mcontext = context;
		dataSharedPreference = new DataSharedPreference(context);
		this.list = list;
	}

	/**
	 * Row count equals the list size; a null list throws here.
	 */
	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return this.list.get(position);
	}

	/**
	 * The id is the position itself, so ids are not stable across list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			// Inflation also sets index, but editRemark only runs after the click handler has set
			// it again.
			index = position;
			holder = new Holder();
			convertView = LayoutInflater.from(this.mcontext).inflate(R.layout.adapter_shopcenter_fans, null);
			holder.roundimage_fans_photo = (ImageView) convertView.findViewById(R.id.roundimage_fans_photo);
			holder.text_shopcenterfans_name = (TextView) convertView.findViewById(R.id.text_shopcenterfans_name);
			holder.tv_beizhu = (TextView) convertView.findViewById(R.id.tv_beizhu);
			holder.rating_pointexchange_scroe = (RatingBar) convertView.findViewById(R.id.rating_pointexchange_scroe);
			holder.iv_isv = (ImageView) convertView.findViewById(R.id.iv_isv);
			// Caching the Holder in the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ImageLoaderUtil.getInstance().setImageRound(list.get((position)).getIcon(), holder.roundimage_fans_photo, 20);
		holder.text_shopcenterfans_name.setText(list.get((position)).getUsername());
		// Only "1" and "0" change the badge; any other value leaves the visibility from the
		// recycled row, and a null vip throws.
		if (list.get((position)).getVip().equals("1")) {
			holder.iv_isv.setVisibility(View.VISIBLE);
		} else if (list.get((position)).getVip().equals("0")) {
			holder.iv_isv.setVisibility(View.GONE);
		}
		// The credit string is parsed as stars, e.g. "3.5" gives 3.5; a non-numeric value throws
		// NumberFormatException.
		holder.rating_pointexchange_scroe.setRating(Float.parseFloat(list.get((position)).getCredit()));
		// The listener is replaced on every bind, so the captured position always matches the row
		// now shown.
		holder.tv_beizhu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// remember which fan the remark belongs to
				index = position;
				// A fresh EditText per click makes each dialog start empty.
				final EditText editText = new EditText(mcontext);
				new AlertDialog.Builder(mcontext).setTitle("请输入").setView(editText)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int whichButton) {
								String remark = editText.getText().toString();
								// An empty entry is still sent, as an empty remark.
								editRemark(remark);

							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();

							}
						}).show();

			}
		});
		return convertView;
	}

	/**
	 * 添加备注
	 */
	private void editRemark(String remark) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The user id is converted to a String before it goes into the form.
		map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
		map.put("token", dataSharedPreference.gettoken());
		map.put("aid", list.get(index).getAid());
		map.put("remark", remark);
		HttpSender sender = new HttpSender("https://api.example/app/business/fans/editRemark", "备注", map, new OnHttpResListener() {
			@Override
			public void doSuccess(String rspc, String data, String info, int state) {
				// Failure, server-error and local-error callbacks below show nothing, so only
				// success gives feedback.
				Toast.makeText(mcontext, info, Toast.LENGTH_LONG).show();
			}

			@Override
			public void doFailure(String rspc, String data, String info, int state) {

			}

			@Override
			public void serveError(String content, String info) {

			}

			@Override
			public void localError(String content, String info) {

			}
		});
		// The context is set before send is called.
		sender.setContext(mcontext);
		sender.send(URL.get);
	}

	static class Holder {
		ImageView roundimage_fans_photo;
		TextView text_shopcenterfans_name;
		RatingBar rating_pointexchange_scroe;
		TextView tv_beizhu;
		ImageView iv_isv;
	}
}
