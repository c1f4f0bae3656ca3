/*
 * Lets the user decorate a shop page. On open it fetches the current head image and banner URLs
 * and shows the banners in a grid; tapping a banner there drops it from the kept list. Picking a
 * logo or adding a banner launches the picture chooser, and the tag field records which was asked
 * for so onActivityResult knows where the returned file goes. Submitting posts the kept banner
 * URLs as JSON together with the new logo and banner files, then closes on success.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.Adapter;
import com.evdevex.hanyu.adapter.ViewHolder;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.GridViewInScorllView;
import com.evdevex.hanyu.enity.Getdecorateindexentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.BitmapUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页装饰
 */
public class LogoCreateActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout linearguangao;
    /**
     * Target strip and the freshly inflated row for the banner currently being picked. The row is
     * attached only once a picture comes back.
     */
    private LinearLayout ll_temporary;
    private View view_temporary;
    private ImageView iv_temporary;
    private ImageView imagelogo;
    /**
     * Holds "logo" or "guanggao"; onClick writes it and onActivityResult reads it.
     */
    private String tag;
    private GridViewInScorllView gridview;
    /**
     * URLs of existing banners still kept. The adapter shares this list, so removing an entry and
     * notifying the adapter updates the grid.
     */
    private List<String> listphoto;
    private Adapter<String> albumadapter;
    private File logofile;
    /**
     * Banner files picked in this session, in the order they were added.
     */
    private List<File> listfiles = new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logo_center_decorate);
        initTitleIcon("装饰我的店铺", 1, 0);
        initTitleText("", "提交");
        init();
        getalbum();

    }

    private void init() {
        findViewById(R.id.btn_add_pic).setOnClickListener(this);
        imagelogo = (ImageView) findViewById(R.id.btn_logo);
        imagelogo.setOnClickListener(this);
        linearguangao = (LinearLayout) findViewById(R.id.linear_add_gunggao);
        gridview = (GridViewInScorllView) findViewById(R.id.grid_creastpic_album);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // remove(get(i)) removes the first equal string. So if the same URL appears twice,
                // tapping the second copy still removes the first.
                listphoto.remove(listphoto.get(i));
                albumadapter.notifyDataSetChanged();
            }
        });
        // add is inherited. Its clicks reach onClick, whose app_add_click case submits the upload.
        add.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_add_click:
                updatealbum();
                break;
            case R.id.btn_logo:
                BitmapUtil.chosepicture(this);
                // tag is set after the chooser starts. This still works because the picked result
                // only arrives later, in onActivityResult.
                tag = "logo";
                break;
            case R.id.btn_add_pic:
                addItemImage(linearguangao);
                tag = "guanggao";
                break;
            default:
                break;
        }
    }

    /**
     * Inflates a fresh imageview1 row before opening the chooser, so each banner pick gets its own
     * ImageView. If the pick returns no data, the row is never attached.
     */
    private void addItemImage(LinearLayout linear_chose) {
        view_temporary = null;
        ll_temporary = linear_chose;
        view_temporary = LayoutInflater.from(this).inflate(R.layout.imageview1, null);
        iv_temporary = (ImageView) view_temporary.findViewById(R.id.iv_six);
        BitmapUtil.chosepicture(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned Intent is handled; without one, nothing changes.
        if (data != null) {
            File file = BitmapUtil.getpicture(this, requestCode, data);
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            // The returned file goes to one of two places. For the logo it replaces the preview
            // and logofile. For a banner it is appended to both the visible strip and listfiles.
            if (tag.equals("logo")) {
                imagelogo.setImageBitmap(bitmap);
                logofile = file;
            } else if (tag.equals("guanggao")) {
                iv_temporary.setImageBitmap(bitmap);
                linearguangao.addView(view_temporary);
                listfiles.add(file);
            }
        }
    }


    private void updatealbum()  //提交广告
    {
        HashMap<String, Object> parame = new HashMap<>();
        parame.put("uid", dataSharedPreference.getUserId());
        parame.put("token", dataSharedPreference.gettoken());
        // Kept banners are serialized as a JSON array of URLs; for example, two kept URLs become a
        // two-element array string.
        parame.put("oldBannner", gsonUtil.getInstance().toJson(listphoto));
        HttpSender sender = new HttpSender("https://api.example/app/business/decorate/upload", "", parame, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
                finish();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {

            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        });
        sender.addFile("logo", logofile);
        // New banner files travel under "banner", separate from the retained URLs under
        // "oldBannner".
        sender.addFiles("banner", listfiles);
        sender.send(URL.post);
        sender.setContext(this);
    }

    private void getalbum() {
        HashMap<String, Object> parame = new HashMap<>();
        parame.put("uid", dataSharedPreference.getUserId());
        parame.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("https://api.example/app/business/decorate/index", "装饰我的店铺获取图片", parame, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                listphoto = new ArrayList<String>();
                Getdecorateindexentity entity = gsonUtil.getInstance().json2Bean(data, Getdecorateindexentity.class);
                // The existing head image is loaded into the logo view by URL. logofile stays
                // unset until a new logo is picked.
                ImageLoaderUtil.getInstance().setImagebyurl(entity.getHead(), imagelogo);
                listphoto = entity.getBanner();
                // The adapter constructor also assigns listphoto, so the grid and the removal
                // handler work on one list.
                albumadapter = new Albumadapter(LogoCreateActivity.this, listphoto);
                gridview.setAdapter(albumadapter);
                albumadapter.notifyDataSetChanged();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {

            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }

    /**
     * Binds each banner URL to an imageview1 row and loads the image from that URL.
     */
    private class Albumadapter extends Adapter<String> {

        public Albumadapter(BaseActivity activity, List<String> data) {
            super(activity, data, R.layout.imageview1);
            // Points the activity's listphoto at this adapter's data, so removals in the activity
            // affect what the grid shows.
            listphoto = data;
        }

        @Override
        public void getview(ViewHolder vh, int p, String item) {
            ImageView imageView = (ImageView) vh.getView(R.id.iv_six);
            ImageLoaderUtil.getInstance().setImagebyurl(item, imageView);
        }
    }
}
