/*
 * Binds shopping-cart entries to rows showing name, price, quantity and picture.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetShopCarList;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

public class BuyCommodityAdapter extends ParentAdapter<GetShopCarList> {

    public BuyCommodityAdapter(Context context, List<GetShopCarList> list) {
        super(context, list);
    }

    @Override
    protected View getChildView(int postion, View view) {
        // Only the inflate is guarded. The view lookups and binding below run on every call, for
        // new and recycled rows alike.
        if(view == null)
            view = getInflateView(R.layout.item_buy_commodity);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_buy_comm_name);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_buy_comm_price);
            TextView tv_count = (TextView) view.findViewById(R.id.tv_buy_comm_count);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_buy_commodiy);
            GetShopCarList obj = list.get(postion);
            tv_name.setText(obj.getName());
            // Price gets a ￥ prefix and count gets an "x", so num 3 shows "x3".
            tv_price.setText("￥"+obj.getPrice());
            tv_count.setText("x"+obj.getNum());
            // The picture is loaded from the entry's URL into the row's ImageView.
            ImageLoaderUtil.getInstance().setImagebyurl(obj.getPic(),iv);


        return view;
    }
}
