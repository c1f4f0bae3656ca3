/*
 * Base list adapter in which every row inflates the same layoutId. getView gets a new or recycled
 * ViewHolder and passes it to the subclass's getview together with the item, and the subclass
 * fills the row. The list is shared with the caller until setDeviceList replaces it with a copy.
 */
package com.evdevex.hanyu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evdevex.hanyu.application.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用Adapter：每行用同一个布局，子类在getview中用ViewHolder取控件填数据
 */
public abstract class Adapter<T> extends BaseAdapter {
    protected BaseActivity mactivity;
    protected List<T> mlist;
    private int layoutId;

    public Adapter(BaseActivity activity, List<T> list, int layoutId) {
        this.mactivity = activity;
        this.mlist = list;
        this.layoutId = layoutId;
    }

    public List<T> getList() {
        return mlist;
    }

    //数据填充
    public void setDeviceList(ArrayList<T> list) {
        if (list != null) {
            // A shallow clone, so later changes to the caller's list don't reach the adapter but
            // the items are shared; a null list is ignored and nothing is refreshed.
            mlist = (ArrayList<T>) list.clone();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public T getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = ViewHolder.get(mactivity, convertView, parent, layoutId);
        // Runs for new and reused rows alike, so getview must set every field it shows.
        getview(vh, position, mlist.get(position));
        return vh.getConvertView();
    }

    public abstract void getview(ViewHolder vh, int position, T item);
}
