/*
 * Binds goods list entries to rows showing a picture, title, merchant name and price.
 */
package com.evdevex.hanyu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getgoodslistentity;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：商品
 */
public class CommodityAdapter extends Adapter<Getgoodslistentity> {
    private List<Getgoodslistentity> listdata= new ArrayList<>();
    private String url;
    public CommodityAdapter( BaseActivity activity,List<Getgoodslistentity> list) {
        // Rows inflate from item_commodity, and the list is handed to the base Adapter.
        super(activity, list,R.layout.item_commodity);
    }

    @Override
    public void getview(ViewHolder vh, int position, Getgoodslistentity T) {
        ImageView iv= (ImageView) vh.getView(R.id.iv_item_commodity);
        TextView tv_name= (TextView) vh.getView(R.id.tv_item_commodity_name);
        TextView tv_address= (TextView) vh.getView(R.id.tv_item_commodity_address);
        TextView tv_attribute= (TextView) vh.getView(R.id.tv_item_commodity_attribute);
        ImageLoaderUtil.getInstance().setImagebyurl(T.getPic(), iv);
        tv_name.setText(T.getTitle());
        tv_address.setText("所属商铺:" + T.getMerchant_name());
        tv_attribute.setText("价格:" + T.getPrice());
    }
}
