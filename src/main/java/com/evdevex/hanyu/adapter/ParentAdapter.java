/*
 * Base adapter that holds a context and a list and hands each row to the subclass's getChildView.
 * getChildView receives the recycled view, which may be null, and must return the row to show.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表Adapter的父类：保存context和数据，子类在getChildView中自己建行
 */
public abstract class ParentAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public ParentAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getChildView(position, convertView);
    }

    protected abstract View getChildView(int position, View view);

    protected View getInflateView(int layoutId) {
        // Inflated with no parent, so the layout root's layout_ attributes are not applied.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
