/*
 * Fills one product row of the goods-editing list, copying five fields of each Updategoodsproduct
 * into the five text views of adapter_editgoods_products. Type, spec, unit, price and store go to
 * items 1 to 5, in that order.
 */
package com.evdevex.hanyu.adapter;

import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Updategoodsproduct;

import java.util.List;

public class Editgoodsprocessadapter extends Adapter<Updategoodsproduct>{


    /**
     * These fields point only at the views of the row bound most recently. Every getview call
     * overwrites them, so outside that call they don't identify any particular row.
     */
    private TextView textitem1;
    private TextView textitem2;
    private TextView textitem3;
    private TextView textitem4;
    private TextView textitem5;


    public Editgoodsprocessadapter(BaseActivity activity, List<Updategoodsproduct> list) {
        super(activity, list, R.layout.adapter_editgoods_products);
    }

    @Override
    public void getview(ViewHolder vh, int position, Updategoodsproduct T) {
        textitem1=(TextView)vh.getView(R.id.text_products_item1);
        textitem2=(TextView)vh.getView(R.id.text_products_item2);
        textitem3=(TextView)vh.getView(R.id.text_products_item3);
        textitem4=(TextView)vh.getView(R.id.text_products_item4);
        textitem5=(TextView)vh.getView(R.id.text_products_item5);
        textitem1.setText(T.getProduct_type());
        textitem2.setText(T.getProduct_spec());
        textitem3.setText(T.getProduct_unit());
        textitem4.setText(T.getProduct_price());
        textitem5.setText(T.getProduct_store());

    }
}
