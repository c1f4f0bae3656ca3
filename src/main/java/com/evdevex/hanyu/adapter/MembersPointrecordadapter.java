/*
 * Binds point-history records to rows showing the time, the description and a signed point amount.
 * The record's type picks the sign: "1" gives a plus and any other value gives a minus.
 */
package com.evdevex.hanyu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.History;

import java.util.List;

@SuppressLint("InflateParams")
public class MembersPointrecordadapter extends BaseAdapter {
    private Context mcontext;
    private List<History> mdata;
    public MembersPointrecordadapter(Context context,List<History> data){
        mcontext = context;
        mdata = data;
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

    /**
     * A holder stored in the view tag saves repeated view lookups on recycled rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder= new Holder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_members_pointrecord, null);
            holder.textpoint=(TextView) convertView.findViewById(R.id.textview_members_addpoint);
            holder.textTime=(TextView) convertView.findViewById(R.id.textview_members_time);
            holder.textContent=(TextView) convertView.findViewById(R.id.textview_members_content);
            convertView.setTag(holder);
        }else {
            holder= (Holder) convertView.getTag();
        }
        holder.textTime.setText(mdata.get(position).getCreatetime());
        holder.textContent.setText(mdata.get(position).getDescription());
        // getType must not be null; a type of "1" with numbers "50" shows "+50", and a type of "2"
        // shows "-50".
        if (mdata.get(position).getType().equals("1")){
            holder.textpoint.setText("+"+mdata.get(position).getNumbers());
        }else {
            holder.textpoint.setText("-"+mdata.get(position).getNumbers());
        }

        return convertView;
    }
    static class Holder {
        TextView textpoint;
        TextView textTime;
        TextView textContent;
    }
}
