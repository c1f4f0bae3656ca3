/*
 * Binds shopping-cart entries to recycled rows, each with a select checkbox, an editable quantity,
 * up/down buttons and a delete link, and reports each change to the owning screen as a numbered
 * Handler message. The codes are: 0 for a confirmed delete at arg1; 1 or 2 for select or unselect
 * at arg1, with arg2 the entry's stored count; and 4 when the quantity at arg1 becomes arg2. Row
 * code only writes the selection flag into the shared list and updates its own text, leaving list
 * removal and other follow-up to whoever handles the messages. A delete first shows a confirm
 * dialog, then calls the server, and sends message 0 only after a 200 reply.
 */
package com.evdevex.hanyu.adapter;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetShopCarList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

public class ShoppingCarAdapter extends ParentAdapter<GetShopCarList> {
	private List<GetShopCarList> list;
	private BaseActivity context;
	private Handler handler;
	/**
	 * Position of the row bound most recently; every getChildView call overwrites it, so after
	 * scrolling it does not match any particular row.
	 */
	private int index;
	private int color_false;
	private int color_true;

	public ShoppingCarAdapter(BaseActivity context, List<GetShopCarList> list,
							  Handler handler) {
		super(context, list);
		this.color_false = context.getResources().getColor(R.color.white);
		this.color_true = context.getResources().getColor(
				R.color.shop_select_bg);
		this.handler = handler;
		// Keeps the caller's list reference itself, so isSelect values written by the checkbox
		// listener are visible to the caller.
		this.list = list;
		this.context = context;
	}

	@Override
	protected View getChildView(int postion, View view) {
		Hold hold;
		index = postion;
		if (view == null) {
			hold = new Hold();
			view = getInflateView(R.layout.item_shopping_car);
			hold.cb = (CheckBox) view
					.findViewById(R.id.cb_item_shopping_check);
			hold.ll_content = (LinearLayout) view
					.findViewById(R.id.ll_content);
			hold.iv = (ImageView) view.findViewById(R.id.iv_item_shopping);
			hold.tv_name = (TextView) view
					.findViewById(R.id.tv_item_shopping_name);
			hold.tv_price = (TextView) view
					.findViewById(R.id.tv_item_shopping_price);
			hold.tv_down = (TextView) view
					.findViewById(R.id.tv_item_shopping_down);
			hold.tv_up = (TextView) view.findViewById(R.id.tv_item_shopping_up);
			hold.tv_count = (EditText) view
					.findViewById(R.id.tv_item_shopping_count);
			hold.tv_del = (TextView) view.findViewById(R.id.tv_item_shopping_del);
			view.setTag(hold);
		} else {
			hold = (Hold) view.getTag();
		}

		hold.tv_name.setText(list.get(postion).getName());
		hold.tv_price.setText("￥" + list.get(postion).getPrice() + "   x"
				+ list.get(postion).getNum());
		// The old watcher comes off before setText; otherwise filling in the recycled row's count
		// would send message 4 for the wrong position.
		if (hold.tw != null) hold.tv_count.removeTextChangedListener(hold.tw);
		hold.tv_count.setText(list.get(postion).getNum());
		// The old checked listener is cleared for the same reason, so setChecked on a recycled row
		// does not send message 1 or 2.
		hold.cb.setOnCheckedChangeListener(null);
		// Only the string "1" shows as checked; any other value leaves the box unchecked.
		hold.cb.setChecked(list.get(postion).getIsSelect().equals("1"));
		ImageLoaderUtil.getInstance().setImagebyurl(list.get(postion).getPic(),
				hold.iv);
		// Listeners read the position from these tags at click time instead of capturing it.
		hold.tv_del.setTag(postion);
		hold.tv_down.setTag(postion);
		hold.tv_up.setTag(postion);
		final Hold holder = hold;
		// The watcher is stored in the holder so the next bind of this view can remove it.
		hold.tv_count.addTextChangedListener(hold.tw = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// message 4: count changed (arg1 position, arg2 count)
				if(!holder.tv_count.getText().toString().equals("")){
					
					handler.obtainMessage(4, postion,
									Integer.valueOf(holder.tv_count.getText().toString()))
							.sendToTarget();
				 	holder.tv_price.setText("￥"
							 + list.get(postion).getPrice() +"   x"+Integer.valueOf(holder.tv_count.getText().toString()));
				}else{
					
					handler.obtainMessage(4, postion,
							0)
					.sendToTarget();
					holder.tv_price.setText("￥"
							 + list.get(postion).getPrice() +"   x"+0);
					
				}
				
			}
		});
		hold.tv_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View views) {
				// views is the clicked delete link; its tag, set at bind time, supplies the
				// position when the user confirms.
				final View view = LayoutInflater.from(context).inflate(
						R.layout.adapter_shopcenterdaili_dialog, null);

				TextView title = (TextView) view
						.findViewById(R.id.text_dialog_title);
				title.setText("确认删除？");
				Button btnyes = (Button) view.findViewById(R.id.btn_dialog_yes);
				Button btnno = (Button) view.findViewById(R.id.btn_dialog_no);
				btnyes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						final int index = (Integer) views.getTag();
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("uid", context.dataSharedPreference.getUserId()+"");
						map.put("token", context.dataSharedPreference.gettoken());
						map.put("gid", list.get(index).getGid());
						map.put("pid", list.get(index).getPid());
						HttpSender sender = new HttpSender(
								"http://shop.example/app/carts/delcart", "删除购物车", map,
								new MyOnHttpResListener() {
									@Override
									public void doSuccess(String data, String name,
											String info, int status) {
										// Only status 200 closes the dialog and sends message 0;
										// any other status leaves the dialog open and sends no
										// message.
										if (status == 200) {
											Toast.makeText(context,
													info, Toast.LENGTH_LONG)
													.show();
											
									
											alertdialog.cancel();
											handler.obtainMessage(0, index, 0).sendToTarget();
											
										}
									}
								});
						sender.setContext(context);
						sender.send(URL.get);
						
					}
				});
				btnno.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertdialog.cancel();

					}
				});
				// The dialog is stored in a single field shared by all rows, and each delete click
				// replaces it; the yes/no listeners read the field when pressed, after it has been
				// assigned.
				alertdialog = new AlertDialog.Builder(context).create();
				alertdialog.setView(view);
				alertdialog.show();
			}
		});
		
		hold.cb.setTag(postion);
		hold.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Position comes from the tag set just before this listener was attached.
				final int index = (Integer) buttonView.getTag();
				list.get(index).setIsSelect(isChecked ? "1" : "0");
				int num = Integer.parseInt(list.get(index).getNum());
				 
				
				// Checked sends 1 and unchecked sends 2; arg2 is the count parsed from the list
				// entry, not from the edit field.
				handler.obtainMessage(isChecked ? 1 : 2, index, num)
						.sendToTarget();
			}
		});

		// Both buttons edit the same count field, so each step fires that row's watcher, which
		// sends message 4.
		hold.tv_down.setOnClickListener(new Onclicks(hold.tv_count, false));
		hold.tv_up.setOnClickListener(new Onclicks(hold.tv_count, true));
		return view;
	}
	private AlertDialog alertdialog;

	/**
	 * Posts a cart delete for the entry at index, the last bound row, and shows the server's info
	 * text on 200 without notifying the handler.
	 */
	private void delcart() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", context.dataSharedPreference.getUserId()+"");
		map.put("token", context.dataSharedPreference.gettoken());
		map.put("gid",list.get(index).getGid());
		map.put("pid",   list.get(index).getPid());
		HttpSender sender = new HttpSender(
				"http://shop.example/app/carts/delcart", "删除购物车", map,
				new MyOnHttpResListener() {
					@Override
					public void doSuccess(String data, String name,
							String info, int status) {
						if (status == 200) {
							Toast.makeText(context,
									info, Toast.LENGTH_LONG)
									.show();

							
						}
					}
				});
		sender.setContext(context);
		sender.send(URL.get);
	}
	

	/**
	 * Steps the quantity text by one; the new text reaches the handler through the row's
	 * TextWatcher, not through this listener.
	 */
	private class Onclicks implements View.OnClickListener {
		private TextView view;
		private boolean isUp;

		public Onclicks(TextView tv_count, boolean isUp) {
			this.view = tv_count;
			this.isUp = isUp;
		}

		@Override
		public void onClick(View v) {
			String ss;
			int num;
			if (view != null) {

				ss = view.getText().toString().trim();
				if (StringUtil.isNum(ss)) {
					ss = StringUtil.isBlank(ss) ? "0" : ss;
					num = Integer.parseInt(ss);
					// Decrementing from 1 or less is refused with a toast, so the buttons never
					// drive the count below 1; for example, "1" down stays "1", while "1" up
					// becomes "2".
					if (num <= 1 && isUp == false) {

						Toast.makeText(context, "商品个数最少一个", Toast.LENGTH_SHORT).show();
						return;
					}
					num = isUp ? num + 1 : num - 1;
					view.setText(num + "");

				} else {
					Toast.makeText(context, "商品数据出现问题", Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(context, "系统出现故障", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Caches a row's child views as the view tag, so inflation and findViewById run only once per
	 * recycled view.
	 */
	private class Hold {
		TextView tv_name;
		TextView tv_price;
		ImageView iv;
		TextView tv_down;
		EditText tv_count;
		TextView tv_up;
		CheckBox cb;
		LinearLayout ll_content;
		TextView tv_del;
		TextWatcher tw;
	}
}
