package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdevex.hanyu.enity.AD;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

/**
 * 广告轮播：每页一张广告图片
 */
public class ADPagerAdapter extends PagerAdapter {
    private Context context;
    private List<AD> list;

    public ADPagerAdapter(Context context, List<AD> list) {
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
        ImageLoaderUtil.getInstance().setImagebyurl(list.get(position).getPic(), iv);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
