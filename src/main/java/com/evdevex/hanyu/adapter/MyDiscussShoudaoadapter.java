/*
 * Binds GetMyComment entries into rows that show the comment content, its time, the reply text and
 * a picture. A Holder stored in the view tag saves repeated view lookups. Each bind reads the
 * entry at the given position, puts the fixed label "回复我的:" in front of the reply text, and passes
 * that string to StringUtil to colour its start.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.GetMyComment;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.List;

public class MyDiscussShoudaoadapter extends BaseAdapter {
    private Context mcontext;
    private List<GetMyComment> mlist;

    public MyDiscussShoudaoadapter(Context context,
                                   List<GetMyComment> list) {
        super();
        this.mcontext = context;
        this.mlist = list;
    }

    @Override
    public int getCount() {
        // No null check, so the list passed in must not be null.
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mcontext).inflate(
                    R.layout.adapter_members_mydscussshoudao, null);
            holder.tv_mycomment_title = (TextView) convertView.findViewById(R.id.tv_mycomment_title);
            holder.image_discussshoudao_photo = (ImageView) convertView.findViewById(R.id.image_discussshoudao_photo);
            holder.text_discussshoudao_giveme = (TextView) convertView.findViewById(R.id.text_discussshoudao_giveme);
            holder.tv_mycomment_time = (TextView) convertView.findViewById(R.id.tv_mycomment_time);

            // The reply area is hidden with INVISIBLE, so it still takes its space in every row.
            convertView.findViewById(R.id.ll_info_replay).setVisibility(View.INVISIBLE);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tv_mycomment_title.setText(mlist.get(position).getContent());
        holder.tv_mycomment_time.setText(mlist.get(position).getCreatetime());

        // The label 回复我的 is four characters long, so the range 0 to 4 passed below lines up with
        // it at the start of ss, and the colour is read from resources on each bind.
        String ss = "回复我的:" + mlist.get(position).getTcontent();
        holder.text_discussshoudao_giveme.setText(StringUtil.changStringColor(ss, 0, 4,
                mcontext.getResources().getColor(R.color.index_pager)));
        ImageLoaderUtil.getInstance().setImagebyurl(mlist.get(position).getPic(), holder.image_discussshoudao_photo);
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; it only caches the four child views.
     */
    static class Holder {
        TextView tv_mycomment_title;
        ImageView image_discussshoudao_photo;
        TextView text_discussshoudao_giveme;
        TextView tv_mycomment_time;
    }
}
