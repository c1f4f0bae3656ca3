/*
 * Lets a seller attach three groups of product photos and submits them, with the entity passed in
 * under "entity", to the add-product or edit endpoint. Picking a photo takes two calls.
 * addItemImage stores the target container, a freshly inflated row and tag, then starts the
 * chooser; onActivityResult then shows the returned file in that row and files it into listzhu,
 * listkucun or listanlie by tag. When the screen is opened with an EditProductgoodsentity that has
 * an id, the images it already holds are shown first, and tapping one deletes it on the server at
 * once. getdata uploads only the newly picked files.
 */
package com.evdevex.hanyu.activity.act_05;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.NewaddressaddressActivity;
import com.evdevex.hanyu.activity.act_08.ShopcenterGuanliActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.EditProductgoodsentity;
import com.evdevex.hanyu.enity.Getidandpathentity;
import com.evdevex.hanyu.enity.Upadategoodsentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddnewProductPhotoAct extends BaseActivity implements View.OnClickListener {
    private ImageView imageViewzhuti, imageViewkucun, imageviewanlie, iv_temporary;
    private LinearLayout linearzhuti, linearkucun, linearanlie, ll_temporary;
    private List<String> list = new ArrayList<>();
    private List<File> listzhu = new ArrayList<>();
    private List<File> listkucun = new ArrayList<>();
    private List<File> listanlie = new ArrayList<>();
    private View view_temporary;
    /**
     * Records which list the pending pick belongs to: "0" for listzhu, "1" for listkucun and "2"
     * for listanlie. It is set in onClick before the chooser opens.
     */
    private String tag;
    private Upadategoodsentity upadategoodsentity = new Upadategoodsentity();
    private EditProductgoodsentity editentity = new EditProductgoodsentity();
    private List<Getidandpathentity> listphotos=new ArrayList<>();
    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addnewproduct_detaisphoto);
        initTitleIcon("添加产品", 1, 0);
       init();
       try {
            // An absent extra comes back as null and replaces the default object set above. A null
            // editentity selects add mode below.
            editentity = (EditProductgoodsentity) getIntent().getSerializableExtra("Editentity");
           upadategoodsentity = (Upadategoodsentity) getIntent().getSerializableExtra("entity");
        } catch (Exception e) {
           e.printStackTrace();
        }
       // Edit mode means a non-null editentity with a non-null id, and getdata applies the same
       // test to pick the endpoint. Server groups map to containers as moreimg to linearkucun,
       // caseimg to linearanlie and gallery to linearzhuti. These match the field names that
       // getdata uploads the new files under.
       if ( editentity!=null && editentity.getId() != null) {
           if (editentity.getMoreimg().size()>0) {
               addimageview(editentity.getMoreimg(), linearkucun,"kucun");
           }
           if (editentity.getCaseimg().size()>0) {
               addimageview(editentity.getCaseimg(), linearanlie,"anlie");
           }
           if (editentity.getGallery().size()>0) {
               addimageview(editentity.getGallery(), linearzhuti,"goods");
           }
        }
    }

    private void init() {
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentAct(NewaddressaddressActivity.class);
            }
        });
        imageViewzhuti = (ImageView) findViewById(R.id.image_add1);
        imageViewkucun = (ImageView) findViewById(R.id.image_add2);
        imageviewanlie = (ImageView) findViewById(R.id.image_add3);
        imageViewzhuti.setOnClickListener(this);
        imageViewkucun.setOnClickListener(this);
        imageviewanlie.setOnClickListener(this);
        linearzhuti = (LinearLayout) findViewById(R.id.zhutilinear_addview1);
        linearkucun = (LinearLayout) findViewById(R.id.kucunlinear_addview2);
        linearanlie = (LinearLayout) findViewById(R.id.beianlinear_addview3);
        findViewById(R.id.btn_photo_sumbit).setOnClickListener(this);
        findViewById(R.id.btn_photo_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_add1:
                tag="0";
                addItemImage(linearzhuti);
                break;
            case R.id.image_add2:
                tag="1";
                addItemImage(linearkucun);
                break;
            case R.id.image_add3:
                tag="2";
                addItemImage(linearanlie);
                break;
            case R.id.btn_photo_sumbit:
                getdata();
                break;
            case R.id.btn_photo_cancel:
                intentAct(ShopcenterGuanliActivity.class);
                break;
        }
    }

    private void addItemImage(LinearLayout linear_chose) {
        // A new row is inflated on every pick but attached only in onActivityResult, once a file
        // comes back. A cancelled pick therefore adds nothing, and starting another pick first
        // replaces the pending row.
        view_temporary = null;
        ll_temporary=linear_chose;
        view_temporary = LayoutInflater.from(this).inflate(R.layout.imageview1, null);
        iv_temporary = (ImageView) view_temporary.findViewById(R.id.iv_six);
        BitmapUtil.chosepicture(this);
    }
    /**
     * Handles every result the activity gets. requestCode is passed on to BitmapUtil.getpicture,
     * which decides whether a file came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = BitmapUtil.getpicture(this, requestCode, data);
        // When no file comes back, for example from a cancelled chooser, the containers and lists
        // stay unchanged.
        if (file == null) return;
        Bitmap bitmap= BitmapFactory.decodeFile(file.getPath());
        iv_temporary.setImageBitmap(bitmap);
        // Newly picked rows get no click handler, so unlike server images they cannot be removed
        // by tapping. They are appended after any server images already in the container.
        ll_temporary.addView(view_temporary);
        if (tag.equals("0")) {
            listzhu.add(file);
        }else if (tag.equals("1")){
            listkucun.add(file);
        }else if (tag.equals("2")){
            listanlie.add(file);
        }
    }
    private void getdata() {
        String Url;
        // Both URLs receive the same upadategoodsentity fields plus the three file lists. Images
        // already on the server are not sent again, only the files picked on this screen.
        if(editentity!=null && editentity.getId()!=null){
            Url="https://shop.example/app/business/goods/edit";
        }
        else {
            Url="https://shop.example/app/business/goods/addProduct";
        }
        HttpSender sender=new HttpSender(Url, "提交新品", upadategoodsentity, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // On success, the server's message is shown and the user is sent to the shop
                // management screen.
                toast(info);
                intentAct(ShopcenterGuanliActivity.class);
            }
        });
        sender.addFiles("moreimg",listkucun);
        sender.addFiles("caseimg",listanlie);
        sender.addFiles("gallery",listzhu);
        sender.send(URL.post);
        sender.setContext(this);
    }
    /**
     * Adds one tappable 80dp thumbnail per server image to linear_chose and loads each one from
     * its path. The handlers capture type to pick the matching container and delete call.
     */
    private void addimageview(final List<Getidandpathentity> list, LinearLayout linear_chose, final String type) {
        // This leaves ll_temporary on this container. That does not affect picks, because
        // addItemImage sets it again before each one.
        ll_temporary=linear_chose;
        final ImageView[] imageViews = new ImageView[list.size()];
        for (int i = 0; i < imageViews.length; i++) {
            // Each click handler looks up the entry's index at click time and uses it both for the
            // entry list and for the child position in the container.
            final int numb = i;
            final Getidandpathentity item = list.get(i);
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AndroidUtil.dp2px(80), AndroidUtil.dp2px(80));
            params.setMargins(15, 10, 10, 10);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);
            imageViews[numb] = imageView;
            ImageLoaderUtil.getInstance().setImagebyurl(list.get(numb).getPath(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looking the item up again, instead of using the loop index, keeps the
                    // position right after earlier removals. With entries A, B and C, tapping A
                    // removes index 0, and tapping C afterwards finds index 1 where the loop index
                    // would be 2. removeViewAt uses the same index, which relies on these
                    // thumbnails being the container's first children in list order, as onCreate
                    // adds them before any pick can append.
                    int numb = list.indexOf(item);
                    // The entry and its view are removed before the request is sent, and only the
                    // success callback is handled. The image therefore leaves the screen whatever
                    // the server answers.
                    if (type.equals("kucun")) {
                        String id = list.get(numb).getId();
                        list.remove(list.get(numb));
                        linearkucun.removeViewAt(numb);
                        sdelMoreimg(id);
                    }
                    else if (type.equals("anlie")) {
                        String id = list.get(numb).getId();
                        list.remove(list.get(numb));
                        linearanlie.removeViewAt(numb);
                        delCaseimg(id);
                    }
                    else if (type.equals("goods")){
                        String id = list.get(numb).getId();
                        list.remove(list.get(numb));
                        linearzhuti.removeViewAt(numb);
                        deletegoods(id);
                    }
                }
            });
            ll_temporary.addView(imageView);
        }
    }
    //删除主图
    private void deletegoods(String gid) {
        // Deleting a gallery image sends its id as gid. The three delete helpers differ only in
        // endpoint and in the name of this parameter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("gid", gid);
        HttpSender sender = new HttpSender("https://shop.example/app/business/goods/delGallery", "删除商品", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }
    //删除库存
    private void sdelMoreimg(final String gid) {
        // Deleting a moreimg image sends its id as mid.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("mid",gid);
        HttpSender sender = new HttpSender("https://shop.example/app/business/goods/delMoreimg", "删除库存", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }
    //删除案例
    private void delCaseimg(final String gid) {
        // Deleting a caseimg image sends its id as cid.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("cid", gid);
        HttpSender sender = new HttpSender("https://shop.example/app/business/goods/delCaseimg", "删除案列", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }
}
