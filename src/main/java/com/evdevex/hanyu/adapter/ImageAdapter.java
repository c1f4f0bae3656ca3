/*
 * Shows a row of praise avatars at a configurable size, each loaded by URL, and routes taps by the
 * praiser's uid stored in the ImageView tag. A blank uid opens ImageActivity over every icon in
 * the list. The current user's own uid opens FenXiangActivity, and any other uid opens
 * FriendInfoActivity with that id.
 */
package com.evdevex.hanyu.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_06.ImageActivity;
import com.evdevex.hanyu.activity.act_07.FenXiangActivity;
import com.evdevex.hanyu.activity.act_07.FriendInfoActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.TopPraises;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

    BaseActivity activity;
    List<TopPraises> list;
    /**
     * These are pixel values, since they are copied straight into LayoutParams height and width.
     */
    private int height=60;
    private int width=60;

    public ImageAdapter(BaseActivity activity, List<TopPraises> list) {
        this.activity = activity;
        this.list = list;
    }
    public void  addList(TopPraises praises){
        // Adding to a null list is ignored. A new avatar appears only after the adapter is
        // notified of the change.
        if (list!=null){
            list.add(praises);
        }
    }
    /**
     * The new size applies to views bound after the call, because getView copies these values into
     * each ImageView's layout params.
     */
    public void setImageHeightOrWidth(int h,int w){
        this.height=h;
        this.width=w;
    }
    
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // No holder is used, so iv_six is looked up again on every bind.
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.imageview1, null);
        TopPraises top = list.get(position);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_six);
        iv.getLayoutParams().height = height;
        iv.getLayoutParams().width = width;
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtil.getInstance().setImagebyurl(top.getIcon(), iv);
        // The click listener reads this tag, so the target follows the current item even on a
        // recycled view.
        iv.setTag(top.getUid());
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the stored user id into a String, so equals can
                // compare it with the tag text.
                String myId="" +  activity.dataSharedPreference.getUserId();

                String id = v.getTag().toString();

                Intent intent = new Intent();
                if (StringUtil.isBlank(id)) {
                    intent.setClass(activity, ImageActivity.class);
                    // tolist supplies every icon URL in list order, and the tapped position is
                    // passed alongside.
                    intent.putExtra("images", tolist());
                    intent.putExtra("position", position);
                } else {
                    if (id.equals(myId)) {
                        intent.setClass(activity, FenXiangActivity.class);
                    } else {
                        intent.putExtra("id", id);
                        intent.setClass(activity, FriendInfoActivity.class);
                    }

                }
                activity.startActivity(intent);
            }

        });
        return convertView;
    }


    /**
     * Collects icon URLs in list order, and list must be non-null here.
     */
    private ArrayList<String> tolist() {
        ArrayList<String> listpicts = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            listpicts.add(list.get(i).getIcon());
        }

        return listpicts;
    }

}
