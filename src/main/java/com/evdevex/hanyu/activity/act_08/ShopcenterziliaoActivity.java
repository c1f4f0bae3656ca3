/*
 * Merchant profile screen that loads the current details into editable fields and offers two
 * submissions. bingdata fetches the profile at start, and bindedit copies it into the text fields
 * and the license image. The edit button posts only the email, address and description. The
 * re-authentication button posts all company and contact fields plus a license image chosen
 * through BitmapUtil; that image comes back in onActivityResult and is kept in picfile. Each
 * submission shows the server's message and closes the screen on success.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getinformationindexentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.BitmapUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.io.File;
import java.util.HashMap;

/**
 * 商铺中心  修改资料和重新认证
 *
 */
public class ShopcenterziliaoActivity extends BaseActivity implements View.OnClickListener {

    private TextView textname;
    private EditText editcompay,editxingzhi,editlinkman,editphone,editworkbm,editworkduty,editworkaddress,
    editworkemaile,editworkindordus;
    ImageView imageshowphoto,imageshow;
    Button btnphoto;
    private Bitmap myBitmap;
    /**
     * License image file picked by the user. It is set only in onActivityResult and is attached to
     * the re-authentication upload.
     */
    private File picfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcenter_zilao);
        initTitleIcon("商家信息",1,0);
        initTitleText("","");
        init();
    }

    private void init() {
        btnphoto=(Button) findViewById(R.id.btn_shoppcenter_shangchuan);
        btnphoto.setOnClickListener(this);
        imageshowphoto=(ImageView)findViewById(R.id.image_shopcenter_photo);
        imageshow = (ImageView) findViewById(R.id.image_shopcenter_show);
        editcompay = (EditText) findViewById(R.id.edit_shopcenter_guishu);
        editxingzhi = (EditText) findViewById(R.id.edit_shopcenter_xingzhi);
        editlinkman = (EditText) findViewById(R.id.edit_shopcenter_linkman);
        editphone = (EditText) findViewById(R.id.edit_shopcenter_linkmanphone);
        editworkbm = (EditText) findViewById(R.id.edit_shopcenter_workbumen);
        editworkduty = (EditText) findViewById(R.id.edit_shopcenter_gangwei);
        editworkemaile = (EditText) findViewById(R.id.edit_shopcenter_email);
        editworkaddress = (EditText) findViewById(R.id.edit_shopcenter_address);
        editworkindordus = (EditText) findViewById(R.id.edit_shopcenter_jianjie);
        textname = (TextView) findViewById(R.id.text_shopcenter_shopname);
        findViewById(R.id.btn_shoperinfo_xiugai).setOnClickListener(this);
        findViewById(R.id.btn_shoperinfo_reset).setOnClickListener(this);
        // The profile request starts only after every view has been found, because its success
        // callback writes into those views.
        bingdata();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shoppcenter_shangchuan:
                // Opens the image picker; the chosen image returns through onActivityResult.
                BitmapUtil.chosepicture(this);
                break;
            case R.id.btn_shoperinfo_xiugai:
                avemdupdate();
                break;
            case R.id.btn_shoperinfo_reset:
                resetaddress();
                break;
        }
    }

    private void bingdata() {
        HashMap<String,Object>map=new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token",dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("https://shop.example/app/business/information/index","商家信息编辑页面",map,new OnHttpResListener(){

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // The whole response body is parsed into a single entity.
                Getinformationindexentity entity = gsonUtil.getInstance().json2Bean(data,Getinformationindexentity.class);
                bindedit(entity);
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

    private void bindedit(Getinformationindexentity entity){
        // The shop name is shown as read-only text with a fixed label in front; the other values
        // go into editable fields. The license image is loaded from its URL into imageshow.
        textname.setText("商铺名称: "+entity.getName());
        editcompay.setText(entity.getCname());
        editxingzhi.setText(entity.getManage());
        editlinkman.setText(entity.getContact());
        editphone.setText(entity.getPhone());
        editworkbm.setText(entity.getDepartment());
        editworkduty.setText(entity.getPosition());
        editworkemaile.setText(entity.getCemail());
        editworkaddress.setText(entity.getCaddress());
        editworkindordus.setText(entity.getDescr());
        ImageLoaderUtil.getInstance().setImagebyurl(entity.getLicense_img(),imageshow);
    }



    private void avemdupdate() {
        HashMap<String,Object>map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        // Only these three fields are sent by this request; edits made to the other fields are not
        // submitted here.
        map.put("cemail", editworkemaile.getText().toString());
        map.put("caddres", editworkaddress.getText().toString());
        map.put("descr", editworkindordus.getText().toString());

        HttpSender sender=new HttpSender("https://shop.example/app/business/information/onlyModify","商家信息修改提交",map,new OnHttpResListener(){

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // info holds the server's message, which is shown before the screen closes.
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
        sender.send(URL.post);
        sender.setContext(this);

    }


    private void resetaddress() {
        HashMap<String,Object>map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("cname", editcompay.getText().toString());
        map.put("manage", editxingzhi.getText().toString());
        // The contact field, filled from getContact, is sent under the key name.
        map.put("name", editlinkman.getText().toString());
        map.put("phone", editphone.getText().toString());
        map.put("department", editworkbm.getText().toString());
        map.put("position", editworkduty.getText().toString());
        map.put("cemail", editworkemaile.getText().toString());
        map.put("cadress", editworkaddress.getText().toString());

        HttpSender sender = new HttpSender("https://shop.example/app/business/information/reAuthentication","商家认证重新提交",map,new OnHttpResListener(){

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
        // Attaches the picked license image under the field name license_img. picfile holds
        // whatever the last successful pick set.
        sender.addFile("license_img",picfile);
        sender.send(URL.post);
        sender.setContext(this);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // BitmapUtil turns the picker result into a file, or returns null when there is none. On
        // null, the preview and picfile are left as they were.
        File file = BitmapUtil.getpicture(this, requestCode, data);
        if (file == null) return;
        // Decodes the picked file into the same view that bindedit filled with the server's
        // license image, so the preview shows the image that will be uploaded.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        imageshow.setImageBitmap(bitmap);
        picfile = file;

    }
}
