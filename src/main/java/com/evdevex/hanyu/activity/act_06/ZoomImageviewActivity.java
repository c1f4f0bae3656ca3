/*
 * Shows images in an AutoRollViewpager backed by PagerImageAdapter and saves the visible one on
 * demand. The list comes from the "picsarrys" extra, and a non-blank "oneImage" extra is appended
 * to it, or becomes the only entry when no list was passed. The add view's handler checks the list
 * and then passes it and the pager's current index to saveImage.
 */
package com.evdevex.hanyu.activity.act_06;

import android.os.Bundle;
import android.view.View;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.View.AutoRollViewpager;
import com.evdevex.hanyu.adapter.PagerImageAdapter;
import com.evdevex.hanyu.application.PhotoActivity;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示图片
 *
 */

public class ZoomImageviewActivity extends PhotoActivity {
    private AutoRollViewpager abInnerViewPager;

    private List<String> pics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_imageview);
        initTitleIcon("浏览大图",1,0);
        initTitleText("","保存");

        // Any exception while reading extras or building the pager is only printed, and the
        // activity stays open.
        try {
            pics = getIntent().getStringArrayListExtra("picsarrys");
            String onePaht = getIntent().getStringExtra("oneImage");
            // With a list [a, b] and oneImage c, the pager shows [a, b, c], while a blank oneImage
            // leaves the list as it was.
            if (!StringUtil.isBlank(onePaht)){
                if (pics==null){
                    pics=new ArrayList<>();
                }
                pics.add(onePaht);
            }

            init(pics);
        } catch (Exception e) {
            e.printStackTrace();
        }

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to save with a toast when neither extra provided any image.
                if (pics == null || pics.size() == 0) {
                    toast("图片有问题,无法保存");
                    return;
                }
                saveImage(pics, abInnerViewPager.getCurrentItem());
            }
        });
    }

    private void init(List<String> listpics) {
        abInnerViewPager = (AutoRollViewpager) findViewById(R.id.viewpager_Zoomimage);
        abInnerViewPager.setAdapter(new PagerImageAdapter(this, listpics));
    }



}
