/*
 * Binds store records to list rows showing the name, picture, attention text, distance, two star
 * ratings, and VIP and certification badges. Text fields are shown as they come, while the level
 * and credit strings are parsed into RatingBar values and the vip and certification flags switch
 * the badge views.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetComstores;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

public class MerchantIndexAdapter extends BaseAdapter {
    private Context mContext;
    private List<GetComstores> list;

    public MerchantIndexAdapter(Context context, List<GetComstores> list) {
        mContext = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        if (convertView == null) {
            // The inflated row and its looked-up views are kept in a ViewHolder tag, so recycled
            // rows skip findViewById.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_merchant_index, null);
            vHolder = new ViewHolder();

            vHolder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
            vHolder.iv_merchant_img = (ImageView) convertView.findViewById(R.id.iv_merchant_img);
            vHolder.tv_bgzl = (TextView) convertView.findViewById(R.id.tv_bgzl);
            vHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            vHolder.rb_store_sjdj = (RatingBar) convertView.findViewById(R.id.rb_store_sjdj);
            vHolder.rb_xyd = (RatingBar) convertView.findViewById(R.id.rb_xyd);
            vHolder.iv_isrz = (ImageView) convertView.findViewById(R.id.iv_isrz);
            vHolder.iv_isvip = (ImageView) convertView.findViewById(R.id.iv_isvip);

            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        vHolder.tv_store_name.setText(list.get(position).getName());
        ImageLoaderUtil.getInstance().setImagebyurl(list.get(position).getPic(), vHolder.iv_merchant_img);
        vHolder.tv_bgzl.setText(list.get(position).getAttention());
        // The distance is wrapped in a fixed prefix and suffix, so "1.2" becomes "距离1.2公里".
        vHolder.tv_distance.setText("距离" + list.get(position).getDistance() + "公里");
        // Empty strings are skipped; any other value must parse as a float or Float.parseFloat
        // throws NumberFormatException, so "4.5" sets four and a half stars.
        if (!list.get(position).getLevel().equals("")) {
            vHolder.rb_store_sjdj.setRating(Float.parseFloat(list.get(position).getLevel()));
        }
        if (!list.get(position).getCredit().equals("")) {
            vHolder.rb_xyd.setRating(Float.parseFloat(list.get(position).getCredit()));
        }

        // Only the exact string "1" shows the badge; INVISIBLE keeps the badge's space in the
        // layout so the row does not shift.
        if (list.get(position).getVip().equals("1")) {
            vHolder.iv_isvip.setVisibility(View.VISIBLE);
        } else {
            vHolder.iv_isvip.setVisibility(View.INVISIBLE);
        }
        if (list.get(position).getCertification().equals("1")) {
            vHolder.iv_isrz.setVisibility(View.VISIBLE);
        } else {
vHolder.iv_isrz.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_store_name;
        private ImageView iv_merchant_img;
        private TextView tv_bgzl;
        private TextView tv_distance;
        private RatingBar rb_store_sjdj;
        private RatingBar rb_xyd;
        private ImageView iv_isrz;
        private ImageView iv_isvip;
    }
}
