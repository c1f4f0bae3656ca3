/*
 * Binds a list of address records to rows that each show name and mobile, two address lines, a
 * checkbox, a delete area and an edit area. Checkbox state lives in a position-keyed map held by
 * the adapter, so checks survive row recycling while scrolling. A click on the delete area opens a
 * confirm dialog, whose positive button sends a delete request for that row's aid; on success the
 * row is removed from the list the caller passed in, and the list is redrawn. A click on the edit
 * area starts an activity for result with request code 22, carrying the row's record.
 */
package com.evdevex.hanyu.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.CreateNewAddressAtivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetAddressList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class MembersAlladdressAdapter extends BaseAdapter {
    private BaseActivity mcontext;
    private List<GetAddressList> mdata;
    /**
     * Holds true for each checked position; unchecking removes the key instead of storing false,
     * so an absent key means unchecked.
     */
    private HashMap<Integer, Boolean> state = new HashMap<>();
    /**
     * Supplies the token and user id that delAddress sends.
     */
    DataSharedPreference userData;
    public MembersAlladdressAdapter(BaseActivity context, List<GetAddressList> data){
        mcontext = context;
        mdata = data;
        userData=new DataSharedPreference(context);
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

    @SuppressLint({ "InflateParams", "NewApi" })
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder=new Holder();
            convertView=LayoutInflater.from(mcontext).inflate(R.layout.adapter_address_item, null);
            holder.tvname=(TextView) convertView.findViewById(R.id.text_membersaddress_name);
            holder.tvaddress=(TextView) convertView.findViewById(R.id.text_membersaddress_addrs);
            holder.tvaddr=(TextView) convertView.findViewById(R.id.text_membersaddress_addr);
            holder.lineardelete=(LinearLayout) convertView.findViewById(R.id.linear_address_delete);
            holder.remvp=(LinearLayout) convertView.findViewById(R.id.linear_address_remvp);
            holder.radiobutton=(CheckBox) convertView.findViewById(R.id.radiobutton_address_selector);
            convertView.setTag(holder);
        }else {
            holder=(Holder) convertView.getTag();
        }
        holder.tvname.setText(mdata.get(position).getName()+"     "+mdata.get(position).getMobile());
        holder.tvaddress.setText(mdata.get(position).getAddrs());
        holder.tvaddr.setText(mdata.get(position).getAddr());
        // The new listener must be attached before setChecked below, otherwise a recycled CheckBox
        // would fire its old listener and write this row's value under the previous row's
        // position.
        holder.radiobutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    state.put(position, isChecked);
                }else {
                    state.remove(position);
                }
            }
        });
        // A missing key becomes false, so a row shows as checked only if the map holds its
        // position.
        holder.radiobutton.setChecked(state.get(position)==null?false:true);

        holder.lineardelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog(position);
            }
        });
        holder.remvp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" plus the record as "data" opens the edit form; the cast throws
                // ClassCastException unless GetAddressList implements Serializable, and the result
                // comes back to the activity under request code 22.
                Intent intent = new Intent(mcontext,CreateNewAddressAtivity.class);
                intent.putExtra("type","1");
                intent.putExtra("data",(Serializable) mdata.get(position));
                mcontext.startActivityForResult(intent, 22);
            }
        });
        return convertView;
    }
    static class Holder{
        TextView tvname;
        TextView tvphone;
        TextView tvaddress;
        LinearLayout lineardelete;
        LinearLayout remvp;
        CheckBox radiobutton;
        TextView tvaddr;
    }


    /**
     * Positive button runs delAddress and then dismisses; negative only dismisses, leaving the
     * list unchanged.
     */
    private void dialog(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mcontext);
        dialog.setMessage("没有这个接口").setMessage("确定删除此条信息吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                delAddress(position);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
    /**
     * Builds the form map of token, uid and aid for the row at index; on success it shows the
     * server's info text, removes index from mdata, which is the caller's own list reference, and
     * calls notifyDataSetChanged so the ListView redraws without that row.
     */
    private void delAddress(final int index){
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", userData.gettoken());
        map.put("uid", userData.getUserId()+"");
        map.put("aid",mdata.get(index).getAid()) ;
        HttpSender sender=new HttpSender("http://api.example/app/products/home/delAddress", "收获地址删除", map,new MyOnHttpResListener(){
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                Toast.makeText(mcontext, info,Toast.LENGTH_LONG).show();
                mdata.remove(index);
                notifyDataSetChanged();
            }
        });
        // The context is set on the sender before send is called.
        sender.setContext(mcontext);
        sender.send(URL.get);
    }

}
