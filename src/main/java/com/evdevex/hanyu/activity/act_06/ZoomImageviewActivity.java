package com.evdevex.hanyu.activity.act_06;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.View.AutoRollViewpager;
import com.evdevex.hanyu.adapter.PagerImageAdapter;
import com.evdevex.hanyu.application.PhotoActivity;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.impl.StaticString;
import com.evdevex.hanyu.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示图片
 *
 */

public class ZoomImageviewActivity extends PhotoActivity {
    private AutoRollViewpager abInnerViewPager;

    String path;
    private List<String> pics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_imageview);
        initTitleIcon("浏览大图",1,0);
        initTitleText("","保存");

        try {
            // Images come from the "picsarrys" list, with "oneImage" appended when it is
            // non-blank; a failure here is only logged and leaves the pager unset.
            pics = getIntent().getStringArrayListExtra("picsarrys");
            String onePaht = getIntent().getStringExtra("oneImage");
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
                // Saving is refused when there is nothing to show, so saveImage can index pics
                // safely.
                if (pics == null || pics.size() == 0) {
                    toast("图片有问题,无法保存");
                    return;
                }
                saveImage();
            }
        });
    }

    private void saveImage() {
        path = pics.get(abInnerViewPager.getCurrentItem());
        // Relative paths are resolved against the site root before fetching the bitmap.
        if (!path.startsWith("http")) {
            path = "http://app-site.example/" + path;
        }
        Bitmap bitmap = ImageLoaderUtil.getInstance().getBitMap(path);
        if (bitmap != null) {
            byte[] bb = bitmap2Byte(bitmap);
            // The saved file name is the second half of the path string, e.g. a 40-character path
            // gives characters 20 to 39.
            String imagePath = path.substring(path.length() / 2, path.length());
            File file = saveFile(bb, StaticString.PICTUREPATH + imagePath);
            // A toast appears only on success; a null bitmap or missing file produces no message.
            if (file.exists())
                Toast.makeText(this, "图片保存成功", Toast.LENGTH_LONG).show();
        }
    }

    private void init(List<String> listpics) {
        abInnerViewPager = (AutoRollViewpager) findViewById(R.id.viewpager_Zoomimage);
        abInnerViewPager.setAdapter(new PagerImageAdapter(this, listpics));
    }



}
