/*
 * Lists second-level categories as text rows. The row whose position equals selector is colored
 * blue and the rest grey. A tapped row's cid and position go to the listener given at
 * construction.
 */
package com.evdevex.hanyu.adapter;

import android.view.View;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Cidentity;

import java.util.List;

/**
 * 作用：二级分类条目
 */
public class CidAdapter extends Adapter<Cidentity> {


    /**
     * -1 matches no position, so no row is highlighted until setSelector is called.
     */
    private int selector = -1;
    private OnCidClickListener Listener;

    public CidAdapter(BaseActivity activity, List<Cidentity> list, OnCidClickListener Listener) {
        super(activity, list, R.layout.item_textview);
        this.Listener = Listener;
    }

    /**
     * Only stores the index; rows show the new color the next time they are bound.
     */
    public void setSelector(int selector) {
        this.selector = selector;
    }

    @Override
    public void getview(ViewHolder vh, final int position, final Cidentity T) {
        final TextView tv = (TextView) vh.getView(R.id.item_textview_tv);
        tv.setText(T.getName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Listener.onClick(T.getCid(), position);
            }
        });
        if (selector == position) {
            tv.setTextColor(mactivity.getResources().getColor(R.color.place_text_color_blue));
        } else {
            tv.setTextColor(mactivity.getResources().getColor(R.color.bright_foreground_disabled_material_light));
        }
    }


    public interface OnCidClickListener {
        public void onClick(String id, int position);
    }
}
