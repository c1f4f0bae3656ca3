/*
 * Shows each Getidstandardentity's standard string in the single text view of edit_item_layout.
 */
package com.evdevex.hanyu.adapter;

import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getidstandardentity;

import java.util.List;

public class EditsuoyangAdapter extends Adapter<Getidstandardentity> {

    /**
     * Reassigned on every getview call, so it holds only the last bound row's view.
     */
    TextView textguige;
    public EditsuoyangAdapter(BaseActivity activity, List<Getidstandardentity> list) {
        super(activity, list, R.layout.edit_item_layout);
    }

    @Override
    public void getview(ViewHolder vh, int position, Getidstandardentity T) {

        textguige=(TextView)vh.getView(R.id.text_suoyang_guige);
        textguige.setText(T.getStandard());

    }
}
