/*
 * Lets the user view and submit personal certification data. On creation the form is wired up,
 * then any saved data is fetched to pre-fill the text fields, the sex buttons and three images.
 * Each of the three picture buttons opens BitmapUtil.chosepicture and records which ImageView and
 * which tag ("zheng", "fan" or "logo") the result belongs to. onActivityResult then shows the
 * picked bitmap in that view and stores its File in the matching field. The commit button runs
 * Setdata, which checks every text field and the sex choice, then posts the text values together
 * with the three stored files and closes the activity on success.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Personreg;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.utils.BitmapUtil;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.io.File;
import java.util.HashMap;

public class PersonalActivity extends BaseActivity implements View.OnClickListener {
    private DataSharedPreference dataSharedPreference;
    private EditText inputname;
    private EditText inputphone;
    private EditText inputemaile;
    private EditText inputcompany;
    private EditText inputbumen;
    private EditText inputwork;
    private EditText inputplace;
    private EditText inputidcard;
    private ImageView imageViewzheng;
    private ImageView imageViewfan;
    private ImageView imaglogo;
    /**
     * Set only in onActivityResult, one per picture slot. Images shown from the server fetch never
     * fill these fields.
     */
    private File filezheng;
    private File filefan;
    private File filelogo;
    /**
     * Target view for the next picked image. It is set in the same onClick branches as tage, so it
     * is non-null exactly when tage is non-null.
     */
    private ImageView imageshow;
    /**
     * Compared in onActivityResult to route the picked file to filezheng, filefan or filelogo. It
     * is null until a picture button has been pressed.
     */
    private String tage;
    /**
     * Label of the checked sex button, and null until the group listener fires. Checking a button
     * from getPersonInfo also fires the listener, so pre-filled data sets it too. Setdata treats
     * null as incomplete input.
     */
    private String Sex;
    private RadioGroup SelectorradioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membershome_person);
        initTitleIcon("填写认证个人信息", 1, 0);
        initTitleText("", "");
        // init must run before getPersonInfo, because the response callback writes into the
        // EditTexts and ImageViews that init looks up.
        init();
        getPersonInfo();

    }

    private void init() {
        dataSharedPreference = new DataSharedPreference(this);
        inputname = (EditText) findViewById(R.id.person_attestation_name);
        inputphone = (EditText) findViewById(R.id.edit_person_phone);
        inputemaile = (EditText) findViewById(R.id.edit_person_emaile);
        inputcompany = (EditText) findViewById(R.id.edit_person_company);
        inputbumen = (EditText) findViewById(R.id.edit_person_bumen);
        inputwork = (EditText) findViewById(R.id.edit_person_work);
        inputplace = (EditText) findViewById(R.id.edit_person_from);
        inputidcard = (EditText) findViewById(R.id.edit_person_idcard);
        imageViewzheng = (ImageView) findViewById(R.id.image_person_zheng);
        imageViewfan = (ImageView) findViewById(R.id.image_person_fan);
        imaglogo = (ImageView) findViewById(R.id.image_memberperson_logo);
        findViewById(R.id.btn_memberperson_zhengmian).setOnClickListener(this);
        findViewById(R.id.btn_memberperson_fan).setOnClickListener(this);
        findViewById(R.id.btn_memberperson_logo).setOnClickListener(this);
        findViewById(R.id.btn_person_commit).setOnClickListener(this);
        SelectorradioGroup = (RadioGroup) findViewById(R.id.radiogroup_person_sex);
        SelectorradioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Reads the checked id back from the group instead of using checkedId. The
                        // label of the found RadioButton becomes Sex.
                        int radioButtonId = group.getCheckedRadioButtonId();
                        RadioButton rb = (RadioButton) findViewById(radioButtonId);
                        Sex = rb.getText().toString();
                    }
                });
    }
    /**
     * Requests saved certification data using the uid and token from BaseActivity. The uid is
     * concatenated into a String because the map holds only Strings.
     */
    private void getPersonInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "" + getUserId());
        map.put("token", getToken());
        HttpSender sender = new HttpSender("http://app-host.example/app/usercenter/home/getPersonalInfo", "获取个人认证消息", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                Personreg obj = gsonUtil.getInstance().json2Bean(data, Personreg.class);
                // The form is pre-filled only when a record came back with a non-blank name;
                // otherwise it stays empty for first entry.
                if (obj != null && !StringUtil.isBlank(obj.getS_name())) {
                    inputname.setText(obj.getS_name());
                    inputphone.setText(obj.getS_tel());
                    inputemaile.setText(obj.getS_email());
                    inputcompany.setText(obj.getS_enterprise());
                    inputbumen.setText(obj.getS_division());
                    inputwork.setText(obj.getS_duty());
                    inputplace.setText(obj.getS_local());
                    inputidcard.setText(obj.getS_pid());
                    ((RadioButton)findViewById(R.id.radio_person_nv)).setChecked("男".equals(obj.getS_sex())?false:true);
                    ((RadioButton)findViewById(R.id.radio_person_nan)).setChecked("男".equals(obj.getS_sex())?true:false);
                    // The three image URLs are read from the raw JSON by key rather than from the
                    // Personreg bean.
                    String ptop = gsonUtil.getInstance().getValue(data, "s_ptop").toString();
                    String pbot = gsonUtil.getInstance().getValue(data, "s_pbot").toString();
                    String img = gsonUtil.getInstance().getValue(data, "s_img").toString();
                    // These calls only display the server images; they do not change the File
                    // fields used by Setdata.
                    ImageLoaderUtil.getInstance().setImagebyurl(ptop, imageViewzheng);
                    ImageLoaderUtil.getInstance().setImagebyurl(pbot, imageViewfan);
                    ImageLoaderUtil.getInstance().setImagebyurl(img, imaglogo);
                }
            }
        });
        sender.setContext(this);
        sender.send();
    }

    @Override
    public void onClick(View v) {
        // Picture buttons launch the picker first and record the target afterwards. This works
        // because the result only arrives later, through onActivityResult, by which time both
        // fields are set.
        switch (v.getId()) {
            case R.id.btn_memberperson_zhengmian:
                BitmapUtil.chosepicture(this);
                imageshow = imageViewzheng;
                tage = "zheng";
                break;
            case R.id.btn_memberperson_fan:
                BitmapUtil.chosepicture(this);
                imageshow = imageViewfan;
                tage = "fan";
                break;
            case R.id.btn_memberperson_logo:
                BitmapUtil.chosepicture(this);
                imageshow = imaglogo;
                tage = "logo";
                break;
            case R.id.btn_person_commit:
                Setdata();
                break;
        }
    }

    /**
     * All eight text fields must be non-blank and a sex must be chosen. Any gap produces one
     * generic toast that does not name the field. Unlike getPersonInfo, uid and token here come
     * from DataSharedPreference.
     */
    private void Setdata() {
        if (!StringUtil.isBlank(inputname.getText().toString()) && !StringUtil.isBlank(inputphone.getText().toString()) && !StringUtil.isBlank(inputemaile.getText().toString()) && !StringUtil.isBlank(inputcompany.getText().toString()) && !StringUtil.isBlank(inputbumen.getText().toString()) && !StringUtil.isBlank(inputwork.getText().toString()) && !StringUtil.isBlank(inputplace.getText().toString()) && !StringUtil.isBlank(inputidcard.getText().toString()) && Sex != null) {
            Personreg personreg = new Personreg();
            personreg.setUid(dataSharedPreference.getUserId());
            personreg.setToken(dataSharedPreference.gettoken());
            personreg.setS_name(inputname.getText().toString());
            personreg.setS_tel(inputphone.getText().toString());
            personreg.setS_sex(Sex);
            personreg.setS_email(inputemaile.getText().toString());
            personreg.setS_enterprise(inputcompany.getText().toString());
            personreg.setS_division(inputbumen.getText().toString());
            personreg.setS_duty(inputwork.getText().toString());
            personreg.setS_local(inputplace.getText().toString());
            personreg.setS_pid(inputidcard.getText().toString());
            // The Personreg bean itself is the request payload. On success the server's info
            // message is shown and the activity finishes; on failure only the message is shown and
            // the form is kept.
            HttpSender sender = new HttpSender("http://app-host.example/app/user/personreg", "个人认证", personreg, new OnHttpResListener() {
                @Override
                public void doSuccess(String data, String name, String info, int status) {
                    toast(info);
                    finish();
                }

                @Override
                public void doFailure(String data, String name, String info, int status) {
                    toast(info);

                }

                @Override
                public void serveError(String info, String name) {

                }

                @Override
                public void localError(String info, String name) {

                }
            });
            // Files are attached under the same keys the fetch response uses for the image URLs. A
            // slot the user never picked passes its field as it stands, which is null.
            sender.addFile("s_ptop", filezheng);
            sender.addFile("s_pbot", filefan);
            sender.addFile("s_img", filelogo);
            sender.setContext(this);
            sender.send(HttpSender.HttpMode.Post);
        } else {
            toast("请填写完整信息");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            File file = BitmapUtil.getpicture(this, requestCode, data);
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            // When imageshow is set, tage is also set, so the equals calls below cannot run on
            // null.
            if (imageshow != null) {
                imageshow.setImageBitmap(bitmap);
                if (tage.equals("zheng")) {
                    filezheng = file;
                } else if (tage.equals("fan")) {
                    filefan = file;
                } else if (tage.equals("logo")) {
                    filelogo = file;
                }
            }
        }
    }
}
