/*
 * A form for posting a new purchase request or editing an existing one, chosen by the "type"
 * intent extra. "my" loads the entry named by "bid" and submits edits, while "send" submits a new
 * entry. Level one of the category comes from the static ContentHelpAct.selector and selectorid,
 * read in onResume; levels two and three come back through onActivityResult into threeid and
 * fourid. Picked images are shown in ll_content and collected in list1, up to six, and are sent as
 * files on submit. Both submit paths check login, required text and the first two category levels,
 * and close the screen on status 200.
 */
package com.evdevex.hanyu.activity.act_01;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_05.EditandNewProductAct;
import com.evdevex.hanyu.activity.act_05.SelectorTypeTwoAct;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.SetQgedit;
import com.evdevex.hanyu.enity.SetShopMove;
import com.evdevex.hanyu.enity.getEditAskTo;
import com.evdevex.hanyu.http.ContentHelpAct;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.BitmapUtil;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发表求购信息
 */
public class SendAskToBuAc extends BaseActivity implements View.OnClickListener {
    /**
     * textone, texttwo and textthree show the chosen level one, two and three categories and open
     * their pickers when tapped.
     */
    private TextView textone, textthree;
    private TextView texttwo;
    @AbIocView(id = R.id.shv_ask_buy)
    HorizontalScrollView shv_ask_buy;
    @AbIocView(id = R.id.ll_content)
    LinearLayout ll_content;
    @AbIocView(id = R.id.et_ask_buy_title)
    EditText et_title;
    @AbIocView(id = R.id.et_ask_intro)
    EditText et_intro;
    private LinearLayout ll_add;
    private View view_temporary;
    private ImageView iv_temporary;
    /**
     * type selects the mode; bid identifies the entry being edited, and areaid is copied from the
     * loaded entry and sent back unchanged.
     */
    private String type;
    private String bid;
    private String areaid;
    private List<String> list = new ArrayList<>();
    /**
     * Files of the picked images, in pick order; its size enforces the six-image limit.
     */
    private List<File> list1 = new ArrayList<>();
    /**
     * threeid holds the level-two id and is also the parent id given to the level-three picker;
     * fourid holds the level-three id, which neither submit path requires.
     */
    private String threeid;
    private String fourid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_send_ask_buy);
        initTitleIcon("发布求购", 1, 0);
        initTitleText("", "发布");
        init();
        Intent t = getIntent();
        type = t.getStringExtra("type");
        // Any value other than "my" or "send" leaves the publish button with no handler from this
        // class.
        if (type.equals("my")) {
            bid = t.getStringExtra("bid");
            editBuy();
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitEditBuy();
                }
            });
        } else if (type.equals("send")) {
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitBuy();
                }
            });
        }
    }

    private void init() {
        texttwo = (TextView) findViewById(R.id.et_ask_type2);
        textthree = (TextView) findViewById(R.id.et_ask_type3);
        textone = (TextView) findViewById(R.id.et_ask_type1);
        textone.setOnClickListener(this);
        texttwo.setOnClickListener(this);
        textthree.setOnClickListener(this);
        findViewById(R.id.btn_add_image).setOnClickListener(this);
    }

    private void addItemImage() {
        view_temporary = LayoutInflater.from(this).inflate(R.layout.imageview1, null);
        iv_temporary = (ImageView) view_temporary.findViewById(R.id.iv_six);
        // The thumbnail is built later in onActivityResult, once the picker returns a file.
        BitmapUtil.chosepicture(SendAskToBuAc.this);
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns, so a level-one choice made on EditandNewProductAct
        // appears here; with no choice the default label is shown again.
        if (ContentHelpAct.selector != null) {
            textone.setText(ContentHelpAct.selector);
        } else {
            textone.setText("一级分类");
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_ask_type1:
                intentAct(EditandNewProductAct.class);
                break;
            case R.id.et_ask_type2:
                // Opens the level-two picker under the chosen level-one id, with request code 1.
                Intent intent = new Intent();
                intent.putExtra("id", ContentHelpAct.selectorid);
                intent.putExtra("type", "two");
                intent.setClass(this, SelectorTypeTwoAct.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.et_ask_type3:
                // Opens the level-three picker under the chosen level-two id, with request code 2.
                Intent intent2 = new Intent();
                intent2.putExtra("id", threeid);
                intent2.putExtra("type", "three");
                intent2.setClass(this, SelectorTypeTwoAct.class);
                startActivityForResult(intent2, 2);
                break;
            case R.id.btn_add_image:
                // At six images the limit message is shown; otherwise the case falls through into
                // default, which only breaks.
                if (list1.size() == 6) {
                    toast("已经达到上限,不能再添加图片了!");
                    break;
                }
                addItemImage();
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String strname = bundle.getString("name");
                threeid = bundle.getString("id");
                texttwo.setText(strname);
            }
        } else if (requestCode == 2) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                fourid = bundle.getString("id");
                String strname = bundle.getString("name");
                textthree.setText(strname);
            }
        }
        // Every result, whatever its request code, is offered to BitmapUtil.getpicture; a non-null
        // file means an image was picked, so a thumbnail is added and the file joins list1.
        File file = BitmapUtil.getpicture(SendAskToBuAc.this, requestCode, data);
        if (file != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            view_temporary = LayoutInflater.from(this).inflate(R.layout.imageview1, null);
            iv_temporary = (ImageView) view_temporary.findViewById(R.id.iv_six);
            iv_temporary.setImageBitmap(bitmap);
            ll_content.addView(view_temporary);
            list1.add(file);
        }
    }

    /**
     * Fills the form from an existing entry: title, content, the three category names, and the
     * area, kept for the edit submit. It only sets labels, so threeid and fourid are set only
     * through the pickers, which the submit check needs.
     */
    private void editBuy() {
        HashMap map = new HashMap<>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("bid", bid);
        HttpSender sender = new HttpSender("http://appserver.example/app/usercenter/myPublish/editBuy", "编辑求购", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                getEditAskTo editAskTo = gsonUtil.getInstance().json2Bean(data, getEditAskTo.class);
                et_title.setText(editAskTo.getTitle());
                et_intro.setText(editAskTo.getContent());
                textone.setText(editAskTo.getTop_name());
                texttwo.setText(editAskTo.getTwo_name());
                textthree.setText(editAskTo.getThree_name());
                areaid = editAskTo.getArea();
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

    private void submitBuy() {
        // Checks run in order and the first failure shows its message: login, then intro and
        // title, then level-one and level-two ids.
        if (StringUtil.isBlank(dataSharedPreference.getUserId() + "")) {
            toast("您未登陆,请先登陆");
        } else if (StringUtil.isBlankView(new View[]{et_intro, et_title})) {
            toast("请填写完成的求购信息");
        } else if (StringUtil.isBlank(threeid) || StringUtil.isBlank(ContentHelpAct.selectorid)) {
            toast("一级和二级分类是必须项");
        } else {
            // Level one goes in as oid, level two as tid and level three as did; fourid may be
            // null because level three is optional.
            SetShopMove set = new SetShopMove();
            set.setUid(dataSharedPreference.getUserId() + "");
            set.setToken(dataSharedPreference.gettoken());
            set.setContent(et_intro.getText().toString());
            set.setDid(fourid);
            set.setOid(ContentHelpAct.selectorid);
            set.setTid(threeid);
            set.setTitle(et_title.getText().toString());
            HttpSender sender = new HttpSender("http://appserver.example/app/askbuy/submitBuy", "求购信息", set, new MyOnHttpResListener() {
                @Override
                public void doSuccess(String data, String name, String info, int status) {
                    // Only status 200 shows the server message and closes the screen; any other
                    // status leaves the form filled for another try.
                    if (status == 200) {
                        toast(info);
                        finish();
                    }
                }
            });
            if (list1 != null || list1.size() > 0) {
                sender.addFiles("pic", list1);
            }
            sender.send(URL.post);
            sender.setContext(this);
        }
    }

    /**
     * Unlike submitBuy, only the intro is required here, so an empty title may be sent; images go
     * under "images" instead of "pic".
     */
    private void submitEditBuy() {
        if (StringUtil.isBlank(dataSharedPreference.getUserId() + "")) {
            toast("您未登陆,请先登陆");
        } else if (StringUtil.isBlankView(new View[]{et_intro})) {
            toast("请填写完成的求购信息");
        } else if (StringUtil.isBlank(threeid) || StringUtil.isBlank(ContentHelpAct.selectorid)) {
            toast("一级和二级分类是必须项");
        } else {
            // Level one, two and three go in as top, two and three, and the area loaded by editBuy
            // is sent back with the entry's bid.
            SetQgedit set = new SetQgedit();
            set.setArea(areaid);
            set.setBid(bid);
            set.setContent(et_intro.getText().toString());
            set.setThree(fourid);
            set.setTitle(et_title.getText().toString());
            set.setToken(dataSharedPreference.gettoken());
            set.setTop(ContentHelpAct.selectorid);
            set.setTwo(threeid);
            set.setUid(dataSharedPreference.getUserId() + "");
            HttpSender sender = new HttpSender("http://appserver.example/app/usercenter/myPublish/submitEditBuy", "求购编辑提交", set, new MyOnHttpResListener() {
                @Override
                public void doSuccess(String data, String name, String info, int status) {
                    if (status == 200) {
                        toast(info);
                        finish();
                    }
                }
            });
            if (list1 != null || list1.size() > 0) {
                sender.addFiles("images", list1);
            }
            sender.send(URL.post);
            sender.setContext(this);
        }
    }
}
