/*
 * Renders the user's orders as list rows and turns taps on a row into server calls or screen
 * launches. Each order's condition code picks the status label, the price text and which action
 * buttons show. getView reuses rows through a Holder tag, binds the text, then attaches fresh
 * listeners to the details area, the main action button and the cancel button. The main button's
 * handler branches on the label it currently shows, so the labels set from the condition decide
 * which action runs. Deleting posts the order id with the stored token and user id, and on success
 * removes the order from mdata and refreshes; confirming receipt only shows a toast.
 */
package com.evdevex.hanyu.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.Myorderdiscussgoods;
import com.evdevex.hanyu.activity.act_08.ShopcenterOrderguanlidetailsActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.MyOrder;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderAdapter extends BaseAdapter {
    private List<MyOrder> mdata;
    private BaseActivity mactivity;
    private DataSharedPreference sharepreference;
    /**
     * Reassigned each time a confirmation dialog opens; the yes and no handlers and the delete
     * success callback cancel whichever dialog is current when they run.
     */
    private AlertDialog alertdialog;
    /**
     * Keeps the caller's list by reference with no copy, so removals made in the delete callbacks
     * change that same list.
     */
    public MyOrderAdapter(BaseActivity activity, List<MyOrder> data, DataSharedPreference sharepreference) {
        mactivity = activity;
        mdata = data;
       this.sharepreference = sharepreference;
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int i) {
        return mdata.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are plain positions, so every later id shifts down by one when an order is
        // removed.
        return i;
    }
  @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder = null;
        // A new row inflates the layout and caches its views in a Holder stored as the tag; a
        // recycled row reads the Holder back, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mactivity).inflate(R.layout.adapter_members_myorderitem, null);
            holder.textnumb = (TextView) convertView.findViewById(R.id.text_order_code);
            holder.textstale = (TextView) convertView.findViewById(R.id.text_order_state);
            holder.textorderstyle = (TextView) convertView.findViewById(R.id.text_order_orderstyle);
            holder.textprice = (TextView) convertView.findViewById(R.id.text_order_orderpayment);
            holder.textgoodser = (TextView) convertView.findViewById(R.id.text_oder_ordershopper);
            holder.textdata = (TextView) convertView.findViewById(R.id.text_order_orderdata);
            holder.textbutton = (TextView) convertView.findViewById(R.id.text_order_button);
            holder.relayoutorderdetails = (RelativeLayout) convertView.findViewById(R.id.relayout_orderdetails);
            holder.textbuttonqx = (TextView) convertView.findViewById(R.id.text_order_button_qx);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
//订单状态

        if ("1".equals(mdata.get(position).getCondition())){
            // Condition 1 is awaiting receipt; the main button becomes confirm receipt. Every
            // branch sets visibility itself because a recycled row still carries the last order's
            // state.
            holder.textbutton.setVisibility(View.VISIBLE);
            holder.textstale.setText("待收货");
            holder.textbutton.setText("确认收货");
            holder.textbuttonqx.setVisibility(View.GONE);
            holder.textprice.setText("￥"+mdata.get(position).getPayed());
        }else if ("2".equals(mdata.get(position).getCondition())){
            // Condition 2, awaiting payment, is the only state that shows the cancel button next
            // to the pay button.
            holder.textbutton.setVisibility(View.VISIBLE);
            holder.textstale.setText("待付款");
            holder.textbutton.setText("去支付");
            holder.textbuttonqx.setVisibility(View.VISIBLE);
            holder.textprice.setText("￥"+mdata.get(position).getPayed());
        }else if ("3".equals(mdata.get(position).getCondition())){
            holder.textbutton.setVisibility(View.VISIBLE);
            // Condition 3 (awaiting review) offers the review action and condition 4 (cancelled)
            // offers delete order.
            holder.textstale.setText("待评价");
            holder.textbutton.setText("我要评价");
            holder.textbuttonqx.setVisibility(View.GONE);
            holder.textprice.setText("￥"+mdata.get(position).getPayed());
        }else if ("4".equals(mdata.get(position).getCondition())){
            holder.textbutton.setVisibility(View.VISIBLE);
            holder.textstale.setText("已取消");
            holder.textbutton.setText("删除订单");
            holder.textbuttonqx.setVisibility(View.GONE);
            holder.textprice.setText("￥"+mdata.get(position).getPayed());
        }else if ("5".equals(mdata.get(position).getCondition())){
            // Conditions 5 (awaiting shipment) and 7 (completed) hide both buttons. Condition 6
            // and any other value fall through to the last branch.
            holder.textstale.setText("待发货");
            holder.textbutton.setVisibility(View.GONE);
            holder.textbuttonqx.setVisibility(View.GONE);
            holder.textprice.setText("￥"+mdata.get(position).getPayed());
        }else if ("7".equals(mdata.get(position).getCondition())){
            holder.textstale.setText("已完成");
            holder.textbutton.setVisibility(View.GONE);
            holder.textbuttonqx.setVisibility(View.GONE);
            holder.textprice.setText("￥"+mdata.get(position).getPayed());
        } else {///订单界面传值
            // Any other condition, including null since equals is called on the literal, clears
            // the status label and the price. The button is labelled from getStatus through
            // changeString instead, and status 3 makes it invisible while keeping its space. For
            // example, status 2 yields the confirm-receipt label, which the button handler then
            // treats exactly like condition 1.
            holder.textstale.setText("");
            holder.textbutton.setVisibility(mdata.get(position).getStatus().equals("3")? View.INVISIBLE:View.VISIBLE);
            holder.textbutton.setText(changeString(mdata.get(position).getStatus()));
            holder.textprice.setText("");
            holder.textbuttonqx.setVisibility(View.GONE);
        }

        holder.textorderstyle.setText("订单类型："+mdata.get(position).getType());
        holder.textnumb.setText(mdata.get(position).getOrder_id());
        holder.textdata.setText("下单时间："+ DateUtil.dateToString(mdata.get(position).getCreatetime(),"yyyy-MM-dd hh:mm"));
        holder.textgoodser.setText("收货人:" + mdata.get(position).getShip_name());
        // Normal orders send types 1 and sample-request orders send types 2. Any other type string
        // sends neither types nor identity, only the order id and the item count.
        holder.relayoutorderdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent intent=new Intent(mactivity, ShopcenterOrderguanlidetailsActivity.class);
            if (mdata.get(position).getType().equals("普通订单")){
                intent.putExtra("types","1");
                intent.putExtra("identity","");
            }else if (mdata.get(position).getType().equals("索样订单")){
                intent.putExtra("types","2");
                intent.putExtra("identity","");
            }
                intent.setType("person");
                intent.putExtra("oid",mdata.get(position).getOrder_id());
                intent.putExtra("num",mdata.get(position).getItemnum());
                mactivity.startActivity(intent);
            }
        });
      // Captured as final so the anonymous listener can read this row's Holder. It compares the
      // button's label at click time, not the condition, to choose the action.
      final Holder finalHolder = holder;
        holder.textbutton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
          // Delete order builds a confirmation dialog from the shared dialog layout, stores it in
          // alertdialog and shows it.
          if (finalHolder.textbutton.getText().equals("删除订单")) {
              View view = LayoutInflater.from(mactivity).inflate(R.layout.adapter_shopcenterdaili_dialog, null);
              TextView textview = (TextView) view.findViewById(R.id.text_dialog_title);
              textview.setText("确定删除");
              Button btnyes = (Button) view.findViewById(R.id.btn_dialog_yes);
              btnyes.setText("确定");
              Button btnno = (Button) view.findViewById(R.id.btn_dialog_no);
              btnno.setText("取消");
              btnyes.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // On confirm, posts the token, user id and order id to the delete-order
                      // endpoint. The dialog is cancelled right after sending and again in the
                      // success callback.
                      Map<String, String> map = new HashMap<>();
                      map.put("token", sharepreference.gettoken());
                      map.put("uid", sharepreference.getUserId() + "");
                      map.put("oid", mdata.get(position).getOrder_id());
                      HttpSender sender = new HttpSender("http://server.example/app/myorder/delorder", "删除", map, new MyOnHttpResListener() {
                          @Override
                          public void doSuccess(String data, String name, String info, int status) {
                              Toast.makeText(mactivity, info, Toast.LENGTH_SHORT).show();
                              // Removes the entry at the position captured when this row was
                              // bound, then redraws the list.
                              mdata.remove(position);
                              notifyDataSetChanged();
                              alertdialog.cancel();
                          }
                      });
                      sender.setContext(mactivity);
                      sender.send(URL.post);
                      alertdialog.cancel();
                  }
              });
              btnno.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      alertdialog.cancel();
                  }
              });
              // The dialog is built after its buttons' listeners, but those only run on a click
              // after show, by which time alertdialog points at this dialog.
              alertdialog = new AlertDialog.Builder(mactivity).create();
              alertdialog.setView(view);
              alertdialog.show();
          }
          else if(finalHolder.textbutton.getText().equals("我要评价")){
              // Review opens the goods review screen with this order's id.
              Intent intent =new Intent(mactivity,Myorderdiscussgoods.class);
              intent.putExtra("oid",mdata.get(position).getOrder_id());
              mactivity.startActivity(intent);

          }
          else if(finalHolder.textbutton.getText().equals("确认收货")){
              // Confirm receipt calls Countersign, which changes neither the list nor this row.
              Countersign(mdata.get(position).getOrder_id());
          }
          else if(finalHolder.textbutton.getText().equals("去支付")){
              // Pay hands the order id, the amount paid and the notify URL to the activity's
              // payzhifubao method.
              mactivity.payzhifubao(mdata.get(position).getOrder_id(),mdata.get(position).getPayed(),mdata.get(position).getNotify_url());
          }
      }
  });
        // The cancel button, visible only for condition 2, runs the same confirm-and-delete flow
        // against the same endpoint as delete order.
        holder.textbuttonqx.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
          View view = LayoutInflater.from(mactivity).inflate(R.layout.adapter_shopcenterdaili_dialog, null);
          TextView textview = (TextView) view.findViewById(R.id.text_dialog_title);
          textview.setText("确定删除");
          Button btnyes = (Button) view.findViewById(R.id.btn_dialog_yes);
          btnyes.setText("确定");
          Button btnno = (Button) view.findViewById(R.id.btn_dialog_no);
          btnno.setText("取消");
          btnyes.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Map<String, String> map = new HashMap<>();
                  map.put("token", sharepreference.gettoken());
                  map.put("uid", sharepreference.getUserId() + "");
                  map.put("oid", mdata.get(position).getOrder_id());
                  HttpSender sender = new HttpSender("http://server.example/app/myorder/delorder", "删除", map, new MyOnHttpResListener() {
                      @Override
                      public void doSuccess(String data, String name, String info, int status) {
                          Toast.makeText(mactivity, info, Toast.LENGTH_SHORT).show();
                          mdata.remove(position);
                          notifyDataSetChanged();
                          alertdialog.cancel();
                      }
                  });
                  sender.setContext(mactivity);
                  sender.send(URL.post);
                  alertdialog.cancel();
              }
          });
          btnno.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  alertdialog.cancel();
              }
          });
          alertdialog = new AlertDialog.Builder(mactivity).create();
          alertdialog.setView(view);
          alertdialog.show();
      }
  });
        return convertView;
    }
    /**
     * Caches one row's views so recycled rows skip the view lookups.
     */
    static class Holder {
        TextView textnumb;
        TextView textstale;
        TextView textprice;
        TextView textgoodser;
        TextView textorderstyle;
        TextView textdata;
        TextView textbutton;
        RelativeLayout relayoutorderdetails;
        TextView textbuttonqx;
    }

    //    状态对应的按钮文字
    private String changeString(String statue) {
        // Maps status 1 to awaiting shipment and 2 to confirm receipt; every other value becomes
        // completed.
        String conetn = null;
        if (statue.equals("1")) {
            conetn = "等待发货";
        } else if (statue.equals("2")) {
            conetn = "确认收货";
        } else {
            conetn = "已完成";
        }
        return conetn;
    }

    /**
     * 确认收货
     */
    private void Countersign(String orderid) {
        // Sends the id under orderid, whereas the delete calls use oid. Success shows a fixed
        // toast and leaves the order's condition unchanged, so its button keeps the
        // confirm-receipt label.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", sharepreference.getUserId());
        map.put("token", sharepreference.gettoken());
        map.put("orderid", orderid);
        HttpSender sender = new HttpSender("http://server.example/app/products/home/confirm", "确认收货", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                Toast.makeText(mactivity, "确认收货成功!", Toast.LENGTH_LONG).show();
            }
        });
        sender.setContext(mactivity);
        sender.send(URL.post);
    }

}
