package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdevex.hanyu.enity.Path;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

/**
 * 引导页：每页一张引导图片
 */
public class Guidadapter extends PagerAdapter {
    private Context context;
    private List<Path> list;

    public Guidadapter(Context context, List<Path> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderUtil.getInstance().setImagebyurl(list.get(position).getPath(), iv);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
