/*
 * Shows a user's posted moments as list rows. Each row renders the post text as a SpannableString
 * through FaceImageDeal, splits the creation date into day and month labels, and, when the post
 * has an album, shows an image grid with a count. Rows are recycled through a ViewHolder tag, and
 * tapping a row opens the topic detail screen with the post's id.
 */
package com.evdevex.hanyu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_07.TopicDetialAc;
import com.evdevex.hanyu.enity.GetmyMomentsentity;
import com.evdevex.hanyu.tool.FaceImageDeal;
import com.evdevex.hanyu.utils.DateUtil;

import java.util.List;

public  class MyShareAdapter extends BaseAdapter{
    private Activity mactivity;
    private List<GetmyMomentsentity> list;
    /**
     * Holds the caller's list by reference, so changes to it appear after notifyDataSetChanged.
     */
    public MyShareAdapter(Activity mContext,List<GetmyMomentsentity> list){
        this.list=list;
        this.mactivity=mContext;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mactivity).inflate(R.layout.cell_myshare_info, null);
                viewHolder.context = (TextView) view.findViewById(R.id.context);
                viewHolder.tvDay = (TextView) view.findViewById(R.id.tv_cell_day);
                viewHolder.tvMonth = (TextView) view.findViewById(R.id.tv_cell_month);
                viewHolder.tvImageCount = (TextView) view.findViewById(R.id.tv_cell_image_count);
                viewHolder.gridview = (GridView) view.findViewById(R.id.grid_share_album);
            view.setTag(viewHolder);
        }else {  viewHolder = (ViewHolder) view.getTag();}
        SpannableString ss =  FaceImageDeal.changeString(mactivity, list.get(position).getContent(), false);
        viewHolder.context .setText(ss);

        // The labels are set only when the formatted time has exactly three hyphen-separated
        // parts: the third becomes the day and the second the month plus 月. Any other shape leaves
        // the labels as they were, so a recycled row keeps the previous post's date.
        String time = DateUtil.dateToString(list.get(position).getCtime());
        if (time.contains("-")) {
            String[] date = time.split("-");
            if (date.length == 3) {
                viewHolder. tvDay.setText(date[2]);
                viewHolder.tvMonth.setText(date[1] + "月");
            }
        }

        // A null album counts as zero images, but in that case the check below hides the count
        // anyway.
        viewHolder.tvImageCount.setText("共" + (list.get(position).getAlbum() == null ? 0 : list.get(position).getAlbum().size()) + "张" );

        if (list.get(position).getAlbum() != null && list.get(position).getAlbum().size() != 0) {
            viewHolder.gridview.setVisibility(View.VISIBLE);
            viewHolder.tvImageCount.setVisibility(View.VISIBLE);
            // A new ImageAdpate is built on every bind for this row's album.
            viewHolder.gridview .setAdapter(new ImageAdpate(mactivity, list.get(position).getAlbum()));
        } else {
            viewHolder. gridview.setVisibility(View.GONE);
            viewHolder.tvImageCount.setVisibility(View.GONE);
        }
     // The listener is reattached on each bind so a click opens the post at the position this row
     // currently shows.
     view.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             Intent intent=new Intent(mactivity, TopicDetialAc.class);
             intent.putExtra("id",list.get(position).getId());
             mactivity.startActivity(intent);
         }
     });
        return view;
    }

    private class ViewHolder {
        private TextView context;
        private TextView tvDay;
        private TextView tvMonth;
        private TextView tvImageCount;
        private GridView gridview;
    }
}
