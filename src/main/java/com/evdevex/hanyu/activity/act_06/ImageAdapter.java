/*
 * Binds a list of image URLs to thumbnail cells, and a tap on any thumbnail opens ImageActivity on
 * the whole list at the tapped index.
 */
package com.evdevex.hanyu.activity.act_06;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.Adapter;
import com.evdevex.hanyu.adapter.ViewHolder;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends Adapter<String> {
    public ImageAdapter(BaseActivity activity, List<String> list) {
        super(activity, list, R.layout.zoom_image);
    }

    @Override
    public void getview(ViewHolder vh, final int position, String T) {
        ImageView image = (ImageView) vh.getView(R.id.viewpager_image_zoom);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mactivity, ImageActivity.class);
                // The cast requires the adapter's backing list to be an ArrayList, because this
                // extra only accepts ArrayList<String>.
                intent.putStringArrayListExtra("images", (ArrayList<String>) getList());
                // The position is captured as final, so each cell's listener keeps its own index.
                intent.putExtra("position",position);
                mactivity.startActivity(intent);
            }
        });
        ImageLoaderUtil.getInstance().setImagebyurl(T,image);
    }
}
