/*
 * Shows fromendentity items as rows, putting the start value in text_product_name and the end
 * value in text_product_lines. It uses the Adapter base class with the adapter_product_load
 * layout. The TextView fields are reassigned on each getview, so they hold the views of the last
 * bound row.
 */
package com.evdevex.hanyu.adapter;

import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.fromendentity;

import java.util.List;

public class LinesAdapter extends Adapter<fromendentity> {

    private TextView name, lines, edit;

    public LinesAdapter(BaseActivity activity, List<fromendentity> list) {
        super(activity, list, R.layout.adapter_product_load);

    }

    @Override
    public void getview(ViewHolder vh, int position, fromendentity T) {
        name = (TextView) vh.getView(R.id.text_product_name);
        lines = (TextView) vh.getView(R.id.text_product_lines);
        edit = (TextView) vh.getView(R.id.text_product_edit);


        name.setText(T.getStart());
        lines.setText(T.getEnd());

    }
}
