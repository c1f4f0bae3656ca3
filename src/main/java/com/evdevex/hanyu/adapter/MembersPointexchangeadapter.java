/*
 * Binds point-exchange items to rows that show a cost and an icon chosen by the item's name, and
 * turns a click on the row's right-hand text into a server request. The name "star" calls
 * changestart, while "demand" and "crown" call changelevel with the type codes "zs" and "hg". Both
 * request methods send the stored user id and token and only show the server's info text as a
 * toast; neither changes the list or redraws it.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.item;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.utils.DataSharedPreference;

import java.util.HashMap;
import java.util.List;

public class MembersPointexchangeadapter  extends BaseAdapter {
    private Context mcontext;
    private List<item> list;
    /**
     * Source of the uid and token sent by both exchange requests.
     */
    private DataSharedPreference dataSharedPreference;

    public MembersPointexchangeadapter(Context context,List<item> data){
        mcontext=context;
        list=data;
        dataSharedPreference = new DataSharedPreference(mcontext);
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder= new Holder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_members_pointexchange, null);
            holder.text_pointexchange_exchange=(TextView) convertView.findViewById(R.id.text_pointexchange_exchange);
            holder.text_pointexchange_exchangeright=(TextView) convertView.findViewById(R.id.text_pointexchange_exchangeright);
            holder.imagechange=(ImageView) convertView.findViewById(R.id.image_icon_change);
            convertView.setTag(holder);
        }else {
            holder= (Holder) convertView.getTag();
        }
        // The value "--" marks an item that can no longer be exchanged and shows a fixed notice;
        // any other value is followed by the points suffix, so "200" becomes "200积分".
        if (list.get(position).getNumbers().equals("--")){
            holder.text_pointexchange_exchange.setText("信用等级已满,不能兑换");
        }else {
            holder.text_pointexchange_exchange.setText(list.get(position).getNumbers() + "积分");
        }
        // Names other than these three set no background in this call.
        if (list.get(position).getName().equals("star")){
            holder.imagechange.setBackgroundResource(R.drawable.jf_star3x);
        }else if (list.get(position).getName().equals("demand")){
            holder.imagechange.setBackgroundResource(R.drawable.jf_zhuanshi3x);
        }else if (list.get(position).getName().equals("crown")){
            holder.imagechange.setBackgroundResource(R.drawable.iconfont_huangguan);
        }
        // The click uses the same name matching as the icon: star sends a credit exchange, demand
        // sends level type "zs", crown sends level type "hg", and any other name does nothing.
        holder.text_pointexchange_exchangeright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getName().equals("star")){
                    changestart();
                }else if (list.get(position).getName().equals("demand")){
                    changelevel("zs");
                }else if (list.get(position).getName().equals("crown")){
                    changelevel("hg");
                }

            }
        });
        return convertView;
    }
    static class Holder {
        TextView text_pointexchange_exchange;
        TextView text_pointexchange_exchangeright;
        ImageView imagechange;
    }

    /**
     * Posts uid and token and shows only the returned info; the displayed list stays as it is.
     */
    private void changestart(){
        HashMap<String, Object> map=new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender=new HttpSender("http://api.example/app/usercenter/points/exchangeCredit", "兑换星星", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                Toast.makeText(mcontext, info, Toast.LENGTH_LONG).show();
            }
        });
        sender.send();
    }

    /**
     * The type argument is passed through unchanged as the "type" field, so only "zs" and "hg"
     * reach it from getView.
     */
    private void changelevel(String type){
        HashMap<String, Object> map=new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("type",type);
        HttpSender sender=new HttpSender("http://api.example/app/usercenter/points/exchangeLevel", "兑换等级", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                Toast.makeText(mcontext, info, Toast.LENGTH_LONG).show();
            }
        });
        sender.send();
    }
}
