/*
 * Edits the user's basic profile: name, gender, ID number, phone, email, work years and region.
 * The form is pre-filled from a Getmyresumeentity passed as the "entity" extra. Gender and work
 * years come from single-choice AlertDialogs, and the region comes from AddressDialog. The chosen
 * gender code is kept in Sex, and a newly picked region in provience, city and area. update checks
 * the required fields, turns the displayed work years back into a code, and sends everything
 * through HttpSender, closing the screen when the server reports success.
 */
package com.evdevex.hanyu.activity.act_08;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.dialog.AddressDialog;
import com.evdevex.hanyu.enity.Getmyresumeentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.HashMap;

/**
 * 编辑我的资料
 */
public class EditMyresumeActivity extends BaseActivity {

    private EditText editname,editphonenumb,editemaile,editidcard,editaddress;
    private TextView editsex,editworkyear,textViewaddress;
    /**
     * Gender code sent as "sex": "1" for 男 and "2" for 女. It stays "1" when no entity overrides
     * it.
     */
    private  String Sex="1";
    private  Getmyresumeentity getmyresumeentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_edit_myresume);
        initTitleText("","");
        initTitleIcon("编辑我的资料",1,0);
        // May be null, in which case init leaves every field empty.
        getmyresumeentity = (Getmyresumeentity) getIntent().getSerializableExtra("entity");
        init(getmyresumeentity);
    }
    private  void init(Getmyresumeentity entity){
        editname= (EditText) findViewById(R.id.edit_resume_name);
        editsex=(TextView) findViewById(R.id.edit_resume_sex);
        editidcard=(EditText) findViewById(R.id.edit_resume_idcard);
        editphonenumb=(EditText) findViewById(R.id.edit_resume_phonenumb);
        editemaile=(EditText) findViewById(R.id.edit_resume_emaile);
        editworkyear=(TextView) findViewById(R.id.edit_resume_workyears);
        textViewaddress= (TextView) findViewById(R.id.edit_resume_address);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
        // The cancel button is hidden, so submit is the only action button on this screen.
        findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        if(entity!=null){
            editname.setText(entity.getName());
            // Any gender other than "1" displays as 女, while Sex keeps the raw server value.
            editsex.setText("1".equals(entity.getGender())?"男":"女");
            Sex = entity.getGender();
            editidcard.setText(entity.getId_no());
            editphonenumb.setText(entity.getMobile());
            editemaile.setText(entity.getEmail());
            editworkyear.setText(entity.getExperience());
            textViewaddress.setText(entity.getArea());
        }

        textViewaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addeessdailog=new AddressDialog(EditMyresumeActivity.this, new AddressDialog.OnDialogListener() {
                    @Override
                    public void dismiss(String address) {
                        // Only a comma-separated result changes the label. Exactly three parts
                        // also fill provience, city and area, so "A,B,C" gives A, B and C. With
                        // any other count the label changes but the parts keep their earlier
                        // values.
                        if (address.contains(",")){
                            String[] str = address.split(",");
                            if(str.length == 3){
                                provience = str[0];
                                city = str[1];
                                area = str[2];
                            }
                            textViewaddress.setText(address);
                        }
                        // The dialog is cancelled in every case, whether or not the selection was
                        // accepted.
                        addeessdailog.cancel();
                    }
                });
                addeessdailog.show();
            }
        });
        editsex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pre-checked item is always index 0, whatever the current gender is. Index 0
                // maps to "1" and index 1 to "2".
                final String[] items={"男","女"};
                new AlertDialog.Builder(EditMyresumeActivity.this)
                        .setTitle("单选框")
                        .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Sex=which==0?"1":"2";
                                editsex.setText(which==0?"男":"女");
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("取消",null)
                        .show();
            }
        });
        editworkyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] item={"1年","2年","3年以上"};
                new AlertDialog.Builder(EditMyresumeActivity.this)
                        .setTitle("单选框")
                        .setSingleChoiceItems(item,0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 2 shows "3年以上"; indexes 0 and 1 show "1年" and "2年".
                                if(which==2)editworkyear.setText("3年以上");
                                else editworkyear.setText(which ==0?"1年":"2年");
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("取消",null)
                        .show();
            }
        });
    }




    private  void  update(){

        // All six values must be non-blank, otherwise the toast at the end is shown. The region
        // and its parts are not part of this check.
        if(!StringUtil.isBlank(editname.getText().toString())
                &&!StringUtil.isBlank(Sex)
                &&!StringUtil.isBlank(editidcard.getText().toString())
                &&!StringUtil.isBlank(editphonenumb.getText().toString())
                &&!StringUtil.isBlank(editemaile.getText().toString())
                &&!StringUtil.isBlank(editworkyear.getText().toString())){
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", dataSharedPreference.getUserId());
            map.put("token", dataSharedPreference.gettoken());
            map.put("id",getmyresumeentity.getId());
            map.put("name",editname.getText().toString());
            map.put("sex",Sex);
            map.put("id_no",editidcard.getText().toString());
            map.put("mobile",editphonenumb.getText().toString());
            map.put("email",editemaile.getText().toString());
            // Maps the label back to a code. "3年以上" contains "3年" and gives "3"; "1年" gives "1".
            // Any other text, including server values that match neither, gives "2".
            String year=editworkyear.getText().toString().trim();
            if(year.contains("3年")){
                map.put("experience","3");
            }else map.put("experience",year.contains("1年")?"1":"2");
            // provience is set only after a three-part pick on this screen. Otherwise the label
            // text, either the pre-filled area or a non-split pick, is sent as "pca".
            if (!StringUtil.isBlank(provience)){
                map.put("pca",provience+","+city+","+area);
            }else map.put("pca",textViewaddress.getText().toString());
            HttpSender sender = new HttpSender("http://app.example/app/usercenter/myPublish/editBasic", "编辑我的资料", map, new MyOnHttpResListener() {
                @Override
                public void doSuccess(String data, String name, String info, int status) {
                    toast(info);
                    finish();
                }
            });
            sender.send(URL.get);
            sender.setContext(this);
        }else toast("请填写完成整信息!");
    }

    /**
     * Written by the region dialog callback and read by update. addeessdailog is kept so the
     * callback can cancel its own dialog.
     */
    private  AddressDialog addeessdailog;
    private String area;
    private String city;
    private String provience;
}
