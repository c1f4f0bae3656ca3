/*
 * Report screen for another user. Before submitting, the user must pick a reason from a radio
 * group. They may also add free text through MoreTextActivity and attach up to nine pictures.
 * Picture adding takes two steps: a tap inflates a pending image view and opens the picker, and
 * onActivityResult attaches that view only if a file comes back. submit sends the reason, text and
 * files in one request and closes the screen on success.
 */
package com.evdevex.hanyu.activity.act_07;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JuBaoActivity extends BaseActivity implements View.OnClickListener {
    @AbIocView(id = R.id.moreTextState)
    private TextView moreTextState;
    @AbIocView(id = R.id.moreText, click = "moreText")
    private LinearLayout moreText;
    /**
     * The pending image view for the current pick; set on each add-image tap and filled in
     * onActivityResult.
     */
    private ImageView iv_temporary;
    /**
     * Description returned by MoreTextActivity; null until that screen returns, and sent as
     * "descr".
     */
    private String tempStr;
    private RadioGroup radioGroup;
    private String jubaoid;//被举报人的id
    /**
     * Picked picture files in order of picking; capped at nine and uploaded under "album".
     */
    private List<File> photosfiles = new ArrayList<>();
    private LinearLayout linearjubao;//动态添加图片布局
    private View view_temporary;
    /**
     * Reason text for the checked radio button; it stays null until one is chosen, and submit is
     * refused while it is null.
     */
    private String jubaoperson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ju_bao);
        initTitleIcon("举报", 1, 0);
        initTitleText("", "提交");
        jubaoid = getIntent().getStringExtra("uid");
        // add is inherited from BaseActivity; a click submits only after a reason has been chosen.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jubaoperson != null) {
                    submit();
                } else {
                    toast("请至少选择一个原因!");
                }
            }
        });
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup_preason);//通过这个选择项返回的数据来区分原因
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to the reason string sent as "reason"; an unknown id keeps
                // the previous value.
                switch (checkedId) {
                    case R.id.ragroup_se:
                        jubaoperson = "色情低俗";
                        break;
                    case R.id.ragroup_gg:
                        jubaoperson = "广告骚扰";
                        break;
                    case R.id.ragroup_zz:
                        jubaoperson = "政治敏感";
                        break;
                    case R.id.ragroup_yy:
                        jubaoperson = "谣言";
                        break;
                    case R.id.ragroup_wf:
                        jubaoperson = "违法";
                        break;
                    default:
                        break;
                }
            }
        });
        findViewById(R.id.btn_add_image_jubao).setOnClickListener(this);//添加图片
        linearjubao = (LinearLayout) findViewById(R.id.ll_content_add_jubao);

    }


    /**
     * Bound through the click attribute on moreText; passes the current text so the editor can
     * show it, with request code 0.
     */
    public void moreText(View view) {
        Intent intent = new Intent(this, MoreTextActivity.class);
        intent.putExtra("tempStr", tempStr);
        startActivityForResult(intent, 0);
    }


    /**
     * Sent as a POST with the pictures attached; on success the server message is shown and the
     * screen finishes.
     */
    private void submit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("ruid", jubaoid);
        map.put("reason", jubaoperson);
        map.put("descr", tempStr);
        HttpSender sender = new HttpSender("http://backend.example/app/usercenter/home/report", "会员举报", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
                finish();
            }
        });
        sender.addFiles("album", photosfiles);
        sender.send(URL.post);
        sender.setContext(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 1 comes back from the text editor; an empty string shows "未填写" instead of
        // blank text.
        if (resultCode == 1) {
            tempStr = data.getStringExtra("result");
            if (tempStr.length() > 0) {
                moreTextState.setText(tempStr);
            } else {
                moreTextState.setText("未填写");
            }
        } else if (resultCode == RESULT_OK && iv_temporary != null) {
            File file = BitmapUtil.getpicture(this, requestCode, data);
            if (file == null) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            iv_temporary.setImageBitmap(bitmap);
            // The view is attached only after a file is found, so a cancelled pick leaves no empty
            // slot; the next tap inflates a fresh view.
            linearjubao.addView(view_temporary);
            photosfiles.add(file);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_image_jubao:
                // With nine files already picked, a tenth tap shows the limit toast and opens no
                // picker.
                if (photosfiles.size() == 9) {
                    toast("最多发9张图片");
                    return;
                }
                view_temporary = LayoutInflater.from(this).inflate(R.layout.imageview1, null);//动态添加
                iv_temporary = (ImageView) view_temporary.findViewById(R.id.iv_six);
                BitmapUtil.chosepicture(this);
                break;
        }
    }
}
