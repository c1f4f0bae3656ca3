/*
 * Lists the member-centre menu labels, one string per row, in the platform's simple_list_item_1
 * layout.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 个人中心菜单
 */
public class Memberadapter extends BaseAdapter {
    private Context mcontext;
    private List<String> mdata;

    public Memberadapter(Context context, List<String> data) {
        mcontext = context;
        mdata = data;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the caller's changes show once notifyDataSetChanged is
        // called.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is given; the layout's root is itself a TextView,
            // which the cast below relies on.
            convertView = LayoutInflater.from(mcontext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(mdata.get(position));
        return convertView;
    }
}
