/*
 * Lists nearby people, one row each, with an avatar, a name and a distance in kilometres. Rows
 * follow the view-holder pattern: a row view is inflated once, its child views are cached in a
 * ViewHolder stored as the view's tag, and recycled rows reuse that holder instead of searching
 * the layout again. All data comes from the list passed to the constructor, read by position.
 */
package com.evdevex.hanyu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetFjpeople;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.List;

public class FJPeopleAdapter extends BaseAdapter {

    private List<GetFjpeople> list;
    private Context mContext;

    public FJPeopleAdapter(Context mContext, List<GetFjpeople> list) {
        super();
        this.list = list;
        this.mContext = mContext;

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
        // The list position doubles as the item id, so ids are not stable if the list is
        // reordered.
        return position;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means the ListView has no recycled row to offer, so a new one is
        // inflated and its holder attached as the tag that the else branch reads back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cell_fjpeople, null);
            viewHolder.iv_fjpeople_img = (ImageView)convertView.findViewById(R.id.iv_fjpeople_img);
            viewHolder.tv_fjpeople_name = (TextView)convertView.findViewById(R.id.tv_fjpeople_name);
            viewHolder.tv_fjpeople_distance = (TextView)convertView.findViewById(R.id.tv_fjpeople_distance);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String path = list.get(position).getIcon();
        // A blank icon path shows the empty_backang placeholder. Otherwise ImageLoaderUtil loads
        // the URL into the view. Both branches set the image, so a recycled row never keeps the
        // previous person's avatar.
        if (StringUtil.isBlank(path)) {
            viewHolder.iv_fjpeople_img.setImageResource(R.drawable.empty_backang);
        } else {
            ImageLoaderUtil.getInstance().setImagebyurl(path, viewHolder.iv_fjpeople_img);
        }
        // Wraps the raw distance value in the label text, so a distance of 3.2 is shown as
        // "距离3.2公里".
        viewHolder.tv_fjpeople_distance.setText("距离"+list.get(position).getDistance()+"公里");
        viewHolder.tv_fjpeople_name.setText(list.get(position).getName());
        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row view's tag.
     */
    static final class ViewHolder {
        ImageView iv_fjpeople_img;//头像
        TextView tv_fjpeople_name;//名字
        TextView tv_fjpeople_distance;//距离

    }

}
