/*
 * Binds GetMyNotifacation entries into notification rows that show a creation time, the content
 * text and a fixed icon. Like the other list adapters, it caches child views in a Holder stored in
 * the view tag. Only the time and the content come from each entry.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetMyNotifacation;

import java.util.List;

/**
 * Description:页面消息的适配器
 */
public class MyNotifationAdapter extends BaseAdapter {

    private Context mcontext;
    private List<GetMyNotifacation> list;

    public MyNotifationAdapter(Context context, List<GetMyNotifacation> list) {
        super();
        this.mcontext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // No null check, so the list must not be null when the adapter is built.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Views are looked up only when a row is first inflated; recycled rows take their Holder
        // from the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mcontext).inflate(
                    R.layout.adapter_notifation_item, null);
            holder.text_notifation_notion = (TextView) convertView.findViewById(R.id.text_notifation_notion);
            holder.text_notifation_data = (TextView) convertView.findViewById(R.id.text_notifation_data);
            holder.text_notifation_content = (TextView) convertView.findViewById(R.id.text_notifation_content);
            holder.iv_point = (ImageView) convertView.findViewById (R.id.iv_point);
            holder.image_notifation_pic = (ImageView) convertView.findViewById(R.id.image_notifation_pic);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.text_notifation_data.setText(list.get(position).getCreatetime());
        holder.text_notifation_content.setText(list.get(position).getContent());

        // Every row gets the same system icon whatever the entry holds, and it is set again on
        // each bind.
        holder.image_notifation_pic.setImageResource(R.drawable.systeminfo);

        return convertView;
    }

    /**
     * Caches the row's child views so later binds skip findViewById.
     */
    class Holder {
        TextView text_notifation_notion;
        TextView text_notifation_data;
        TextView text_notifation_content;
        ImageView iv_point;
        ImageView image_notifation_pic;
    }
}
