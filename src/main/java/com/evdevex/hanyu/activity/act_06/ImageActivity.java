/*
 * Shows a swipeable, zoomable full-screen gallery of image paths and lets the user save the image
 * on the current page. onCreate takes the list from the "images" extra, or wraps the single
 * "oneImage" extra in a one-item list when no list was passed, then opens the pager on the
 * "position" extra. The inner adapter builds each page from that same shared list, turning bare
 * local storage paths into file URLs before loading them. The add view's click handler passes the
 * list and the visible page index to saveImage.
 */
package com.evdevex.hanyu.activity.act_06;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.PhotoActivity;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.ArrayList;

public class ImageActivity extends PhotoActivity {
    private ArrayList<String> mimages;
    private String oneImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_imageview);
        initTitleIcon("浏览大图",1,0);
        initTitleText("","保存");
        mimages = getIntent().getStringArrayListExtra("images");
        oneImage = getIntent().getStringExtra("oneImage");
        // Without a list the pager still gets exactly one entry, so getCount is never zero on this
        // path.
        if (mimages==null){
            mimages = new ArrayList<>();
            mimages.add(oneImage);
        }
        final ViewPager image_vp_images = (ViewPager) findViewById(R.id.viewpager_Zoomimage);
        image_vp_images.setAdapter(new MyPagerAdapter());
        // Passing false jumps straight to the requested page without a scroll animation, and a
        // missing extra opens page 0.
        image_vp_images.setCurrentItem(getIntent().getIntExtra("position",0),false);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page index is read when the click happens, so the saved image is whichever
                // page is showing then.
                saveImage(mimages, image_vp_images.getCurrentItem());
            }
        });
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mimages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getLayoutInflater().inflate(R.layout.image_vp_item, container, false);
            ImageViewZoom image_iv_image = (ImageViewZoom) view.findViewById(R.id.image_iv_image);

            String path = mimages.get(position);
            if (path.contains("/storage")&&!path.contains("file://")){
                path = "file://" + path;
            }
            ImageLoaderUtil.getInstance().setImagebyurl(path,image_iv_image);
            image_iv_image.setMaxZoom(4f); //设置最大放大倍数
            image_iv_image.setMinZoom(0.5f);//设置最小缩小倍数

            //添加到父容器
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view added in instantiateItem, so removing it undoes exactly that
            // add.
            container.removeView((View) object);
        }
    }
}
