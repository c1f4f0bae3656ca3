/*
 * Shows business-scope entries as rows with a name and a checkbox. Each entry's checked flag is
 * kept in its Bscopeentity, so the state survives row recycling. A new check is refused with a
 * toast once three entries are already checked. getLists returns the checked entries for the
 * caller to collect.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.Bscopeentity;

import java.util.ArrayList;
import java.util.List;

/**
 *作用：经营范围adapter
 */
public class BusinessScopeAdapter extends BaseAdapter {






    private Context context;
    private List<Bscopeentity> list;
    public static ArrayList<String> listdata=new ArrayList<>();

    public BusinessScopeAdapter(Context context, List<Bscopeentity> list) {
        this.context = context;
        this.list = list;

    }
    /**
     * Walks the list in order and returns a new list of the checked entries; with none checked it
     * returns an empty list.
     */
    public ArrayList<Bscopeentity> getLists(){
        ArrayList<Bscopeentity> name_list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).isCheck()){
                name_list.add(list.get(i));
            }
        }
        return name_list;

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
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder mHolder;
        if (view == null) {
            mHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.cell_business_scope, null);
            mHolder.business_scope_name = (TextView) view.findViewById(R.id.business_scope_name);
            mHolder.iv_selected = (CheckBox) view.findViewById(R.id.iv_selected);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }
        mHolder.business_scope_name.setText(list.get(position).getName());
        mHolder.iv_selected.setOnCheckedChangeListener(null);
        mHolder.iv_selected.setChecked(list.get(position).isCheck());
        // The position travels on the checkbox tag, and the listener reads it back to find which
        // entry to update.
        mHolder.iv_selected.setTag(position);
        final ViewHolder finalMHolder = mHolder;
        // The checkbox's checked state is set from the model above, with the listener removed,
        // so a recycled row shows this item's state without firing the listener.
        mHolder.iv_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = (Integer) buttonView.getTag();
                if (isChecked) {
                    // changeClck runs before this entry's flag is set, so it counts only the
                    // others. With three already checked it refuses; with two it allows the third.
                    if (changeClck()) {
                        Toast.makeText(context, "最多可以选三项", Toast.LENGTH_LONG).show();

                        // Unchecking here fires this listener again with isChecked false, which
                        // clears this entry's flag.
                        finalMHolder.iv_selected.setChecked(false);
                    } else {
                        list.get(index).setCheck(true);
                    }
                } else {
                    list.get(index).setCheck(false);
                }
                // Redraws all rows so every checkbox matches its entry's flag.
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Counts checked entries and returns true once there are more than two, so three checked flags
     * give true.
     */
    private boolean changeClck() {
        int index = 0;
        for (Bscopeentity bean : list) {
            if (bean.isCheck()) {
                index++;
            }
        }
        return index > 2;
    }

    private class ViewHolder {
        private TextView business_scope_name;
        private CheckBox iv_selected;
    }
}
