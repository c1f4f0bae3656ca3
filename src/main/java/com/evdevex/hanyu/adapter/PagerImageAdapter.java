/*
 * Pager adapter that creates one ImageView per page and loads it through ImageLoaderUtil from the
 * address that url gives for the item. The public constructor takes plain address strings and uses
 * FIT_CENTER. Subclasses pass their own item type and scale type, and override url to pull the
 * address out of the item.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

/**
 * 图片轮播：每页一张图片（图片地址）
 */
public class PagerImageAdapter extends PagerAdapter {
    private Context context;
    private List<?> list;
    private ImageView.ScaleType scaleType;

    public PagerImageAdapter(Context context, List<String> list) {
        this(context, list, ImageView.ScaleType.FIT_CENTER);
    }

    protected PagerImageAdapter(Context context, List<?> list, ImageView.ScaleType scaleType) {
        this.context = context;
        this.list = list;
        this.scaleType = scaleType;
    }

    // 每页图片的地址
    protected String url(Object item) {
        // By default the item is the address itself, so items must be Strings unless url is
        // overridden.
        return (String) item;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's ImageView doubles as its key object, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(scaleType);
        ImageLoaderUtil.getInstance().setImagebyurl(url(list.get(position)), iv);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
