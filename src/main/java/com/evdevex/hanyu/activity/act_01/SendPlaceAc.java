/*
 * Screen for publishing a rental venue listing or editing an existing one, chosen by the "type"
 * extra of the launching intent. In add mode the publish action gathers the form fields, the
 * picked address parts, the picked type id and the picked image files into a Setplacerent, and
 * sends the files under "pic". In edit mode editLease first fills the form from the server, and
 * the publish action then sends a SetSendPlaceAc through submitEditLease. The type picker
 * (TypeActivity, request code 200) and the image picker (BitmapUtil) both report back through
 * onActivityResult. The address parts are set by the AddressDialog callback and read by both
 * submit paths.
 */
package com.evdevex.hanyu.activity.act_01;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.Goshop;
import com.evdevex.hanyu.activity.act_08.VasActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.dialog.AddressDialog;
import com.evdevex.hanyu.enity.GetEditLease;
import com.evdevex.hanyu.enity.SetSendPlaceAc;
import com.evdevex.hanyu.enity.Setplacerent;
import com.evdevex.hanyu.enity.type;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.BitmapUtil;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendPlaceAc extends BaseActivity implements OnClickListener {

    @AbIocView(id = R.id.et_send_place_type)
    TextView et_type;
    @AbIocView(id = R.id.et_send_place_area)
    EditText et_area;
    @AbIocView(id = R.id.et_send_place_name)
    EditText et_send_place_name;
    @AbIocView(id = R.id.et_send_place_person)
    EditText et_person;
    @AbIocView(id = R.id.et_send_place_tel)
    EditText et_tel;
    @AbIocView(id = R.id.et_send_place_rent)
    EditText et_rent;
    @AbIocView(id = R.id.et_send_place_fee)
    EditText et_fee;
    @AbIocView(id = R.id.et_send_place_addre)
    TextView et_address;
    @AbIocView(id = R.id.et_send_detail_place)
    TextView et_address_detail;
    @AbIocView(id = R.id.et_send_place_synopsis)
    EditText et_intro;
    @AbIocView(id = R.id.shv_send_place)
    HorizontalScrollView hsv;
    @AbIocView(id = R.id.btn_add_image)
    Button btn_add_image;

    private List<String> list = new ArrayList<String>();
    /**
     * Image files picked on this screen, in pick order. They are uploaded as "pic" in add mode,
     * and onClick caps them at 6.
     */
    private List<File> list1 = new ArrayList<File>();

    private View view_temporary;
    private ImageView iv_temporary;
    /**
     * Mode read from the "type" intent extra. onCreate acts on only two values, "add" and "edit".
     */
    private String type;
    private ImageView imageitem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_send_place);
        initTitleIcon("发布场地", 1, 0);
        initTitleText("", "发布");
        Intent t = getIntent();
        type = t.getStringExtra("type");
        // Only "add" and "edit" attach a click listener to add. With any other value the publish
        // action has no handler.
        if (type.equals("add")){
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setplacerent();

                }
            });
        }else if (type.equals("edit")){
            // Id of the listing being edited. editLease loads it, and submitEditLease sends it
            // back as lid.
            llid = t.getStringExtra("llid");
            editLease();
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitEditLease();
                }
            });
        }
        btn_add_image.setOnClickListener(this);
        // editLease was already called above, so its callback's use of lin_content depends on init
        // having run before the response is handled.
        init();
    }

    private LinearLayout lin_content,ll_address,ll_type;
    private void init() {
        lin_content = (LinearLayout) findViewById(R.id.ll_place_content);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        ll_address.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                AddressDialog dialog = new AddressDialog(SendPlaceAc.this, new AddressDialog.OnDialogListener() {
                    @Override
                    public void dismiss(String address) {

                        // Accepts only a comma-separated value with exactly three parts. For
                        // example, "A,B,C" gives province A, city B and district C, and shows "A B
                        // C". A blank value or any other shape leaves the previous selection as it
                        // was.
                        if (!StringUtil.isBlank(address)&&address.contains(",")&&address.split(",").length==3){
                            mCurrentProviceName = address.split(",")[0];
                            mCurrentCityName = address.split(",")[1];
                            mCurrentDistrictName = address.split(",")[2];
                            et_address.setText(mCurrentProviceName+" "+mCurrentCityName+" "+mCurrentDistrictName);
                        }
                    }

                });
                dialog.show();
            }
        });
        ll_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent t = new Intent(SendPlaceAc.this,TypeActivity.class);
                // Request code 200 is matched in onActivityResult, together with result code 200,
                // to read the chosen type.
                startActivityForResult(t,200);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == btn_add_image) {
            // Only images picked here count toward the limit of 6. Images loaded by editLease are
            // shown in the strip but are not in list1.
            if (list1.size() == 6) {
                toast("已经达到上限,不能再添加图片了!");
                return;
            } else {
                addview(lin_content);
            }
        }
    }

    /**
     * 添加图片
     */
    private void addview(LinearLayout linearLayout) {
        // Inflates an item view and keeps its ImageView, then starts the picker through
        // BitmapUtil. The picked file is shown in a new view built in onActivityResult, not in the
        // view inflated here.
        view_temporary = null;
        lin_content = linearLayout;
        view_temporary = LayoutInflater.from(this).inflate(R.layout.imageview1, null);
        imageitem = (ImageView) view_temporary.findViewById(R.id.iv_six);
        BitmapUtil.chosepicture(this);
    }

    private String lid;
    private String lname;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The type picker's result is handled here and returns early. Every other result goes to
        // BitmapUtil.getpicture, and only a non-null file is shown and added.
        if (requestCode==200&&resultCode==200){
            lname = data.getStringExtra("lname");
            // typeid is set as well, so submitEditLease sends the newly picked type instead of the
            // one loaded by editLease.
            typeid = lid = data.getStringExtra("lid");
            et_type.setText(lname);
            return;
        }
        File file= BitmapUtil.getpicture(this,requestCode,data);
        if (file != null){
            view_temporary = LayoutInflater.from(this).inflate(R.layout.imageview1,null);
            iv_temporary = (ImageView) view_temporary.findViewById(R.id.iv_six);
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            iv_temporary.setImageBitmap(bitmap);
            lin_content.addView(view_temporary);
            // The file shown in the new item is the same File queued here for upload.
            list1.add(file);

        }
    }

    /**
     * 发布场地
     */
    private void setplacerent(){
        // submitEditLease repeats these three checks in the same order: user id, then the seven
        // required fields, then a selected province.
        if (StringUtil.isBlank(dataSharedPreference.getUserId()+"")){
            toast("您未登陆,请先登录");
            return;
        }

        // et_intro is not in this list, so the introduction may be left empty.
        if (StringUtil.isBlankView(new View[]{et_area, et_address_detail,et_person,et_rent,et_send_place_name,et_tel,et_fee})) {
            toast("请填写完整的发布信息");
            return;
        }

        if (StringUtil.isBlank(mCurrentProviceName)){
            toast("请填写的发布信息的省市区地址");
            return;
        }

        Setplacerent set = new Setplacerent();
        set.setUid(String.valueOf(dataSharedPreference.getUserId()));
        set.setToken(dataSharedPreference.gettoken());
        // lid is set only by the type picker, so it stays null in add mode until a type is chosen.
        set.setType(lid);
        set.setAcreage(et_area.getText().toString());
        set.setAddress(et_address_detail.getText().toString());
        set.setCity(mCurrentCityName);
        set.setProvince(mCurrentProviceName);
        set.setArea(mCurrentDistrictName);
        set.setIntroduce(et_intro.getText().toString());
        set.setContact(et_person.getText().toString());
        set.setDay_price(et_rent.getText().toString());
        set.setName(et_send_place_name.getText().toString());
        set.setPhone(et_tel.getText().toString());
        set.setUtility_fee(et_fee.getText().toString());

        // On success the server's info message is shown and the screen closes. Other outcomes fall
        // to the defaults of MyOnHttpResListener.
        HttpSender sender = new HttpSender("https://placerent.example/app/bundoora/home/releaseLease","发布招租", set,new MyOnHttpResListener(){
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
                finish();
            }


        });
        // All picked files go under the single part name "pic", in pick order.
        sender.addFiles("pic",list1);
        sender.setContext(this);
        sender.send(URL.get);
    }

    private String llid;
    private String typeid;
    /**
     * Price section id taken from the loaded listing. Nothing on this screen changes it, so
     * submitEditLease sends it back as loaded.
     */
    private String price_sectionid;
    /**
     * Requests the listing with uid, token and lid, then fills the form and finds the type and
     * price-section ids by matching them in the returned lists. It also appends one view per image
     * URL to lin_content.
     */
    private void editLease(){
        HashMap<String,String>  map = new HashMap<String,String>();
        map.put("uid",String.valueOf(dataSharedPreference.getUserId()));
        map.put("token",dataSharedPreference.gettoken());
        map.put("lid",llid);
        HttpSender sender = new HttpSender("https://placerent.example/app/usercenter/myPublish/editLease","写招租",map,new MyOnHttpResListener(){
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                GetEditLease editLease = gsonUtil.getInstance().json2Bean(data, GetEditLease.class);
                List<type> types = editLease.getTypes();
                // 名称
                et_send_place_name.setText(editLease.getName());
                et_rent.setText(editLease.getDay_price());
                et_area.setText(editLease.getAcreage());
                et_fee.setText(editLease.getUtility_fee());
                et_person.setText(editLease.getContact());
                et_tel.setText(editLease.getPhone());
                //场地类型
                for (int i=0;i<types.size();i++){
                    // When several entries share the id, the last match wins. When none matches,
                    // et_type and typeid keep their previous values.
                    if (TextUtils.equals(types.get(i).getId(), editLease.getType())){
                        et_type.setText(types.get(i).getName());
                        typeid = types.get(i).getId();
                    }
                }
                //地址
                et_address_detail.setText(editLease.getAddress());
                //场地简介
                et_intro.setText(editLease.getIntroduce());
                // 价格
                List<type> price_section = editLease.getPrice_sections();
                for (int i=0;i<price_section.size();i++){
                    // With no match, price_sectionid keeps its previous value, which is null on a
                    // fresh screen.
                    if (TextUtils.equals(price_section.get(i).getId(), editLease.getPrice_section())){
                        price_sectionid = price_section.get(i).getId();
                    }
                }
                // 显示图片
                List<String> images = editLease.getImages();
                for (int i=0;i<images.size();i++){
                    view_temporary = LayoutInflater.from(SendPlaceAc.this).inflate(R.layout.imageview1,null);
                    iv_temporary = (ImageView) view_temporary.findViewById(R.id.iv_six);
                    // Loaded images are only displayed from their URLs. They are not added to
                    // list1 and are not part of the edit request.
                    ImageLoaderUtil.getInstance().setImagebyurl(images.get(i),iv_temporary);
                    lin_content.addView(view_temporary);
                }
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }
    /**
     *提交编辑
     */
    private void submitEditLease(){

        if (StringUtil.isBlank(dataSharedPreference.getUserId()+"")){
            toast("您未登陆,请先登录");
            return;
        }

        if (StringUtil.isBlankView(new View[]{et_area, et_address_detail,et_person,et_rent,et_send_place_name,et_tel,et_fee})) {
            toast("请填写完整的发布信息");
            return;
        }

        if (StringUtil.isBlank(mCurrentProviceName)){
            toast("请填写的发布信息的省市区地址");
            return;
        }

        // Unlike the add path, area here takes the displayed address text, with province, city and
        // district joined by spaces, rather than the district alone. The type comes from typeid,
        // which holds either the loaded type or the newly picked one.
        SetSendPlaceAc set = new SetSendPlaceAc();
        set.setUid(String.valueOf(dataSharedPreference.getUserId()) );
        set.setToken(dataSharedPreference.gettoken());
        set.setAcreage(et_area.getText().toString());
        set.setAddress(et_address_detail.getText().toString());
        set.setArea(et_address.getText().toString());
        set.setContact(et_person.getText().toString());
        set.setDay_price(et_rent.getText().toString());
        set.setIntroduce(et_intro.getText().toString());
        set.setLid(llid);
        set.setName(et_send_place_name.getText().toString());
        set.setPhone(et_tel.getText().toString());
        set.setPrice_section(price_sectionid);
        set.setType(typeid);
        set.setUtility_fee(et_fee.getText().toString());

        HttpSender sender = new HttpSender("https://placerent.example/app/usercenter/myPublish/submitEditLease","", set,new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // Status 505 shows the buy-more dialog on both the success and the failure path.
                // On success, only 200 also toasts and closes, and any other status does nothing.
                if (status==505){
                    tixingdialog();
                    return;
                }else if(status==200){
                    toast(info);
                    finish();
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                // 505: no publish quota left; any other failure is treated as not being a merchant.
                if (status==505) tixingdialog(); else tixinggoshop();
            }

            // Server and local errors are ignored, so the screen stays open and shows no message.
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
    /**
     * 提醒购买弹框
     */
    private  void tixingdialog(){
      // Shown for status 505. The positive button opens VasActivity through intentAct, and the
      // negative button only dismisses the dialog.
      new AlertDialog.Builder(SendPlaceAc.this).setIcon(
                android.R.drawable.btn_star).setTitle("提醒").setMessage("您的发布次数不足或已过期，是否购买新条数？")
                .setPositiveButton("马上购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                intentAct(VasActivity.class);
            }
        }).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }
    /**
     * 提醒注册商家
     */
    private void tixinggoshop() {
        new AlertDialog.Builder(SendPlaceAc.this).setIcon(
                android.R.drawable.btn_star).setTitle("提醒").setMessage("您还不是商家会员，无此操作权限，是否成为商家会员？")
                .setPositiveButton("马上注册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("type", "0");
                        intent.putExtra("pay_state", "0");
                        intent.setClass(SendPlaceAc.this, Goshop.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

}
