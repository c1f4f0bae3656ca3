/*
 * Shows the profile of one nearby member whose id arrives as the "pid" extra. onCreate reads pid,
 * binds the views, then requests the details. The success callback fills the views, stores the
 * icon URL as the head image's tag and sets isMyFriend from the response. The click handlers then
 * read that state: tapping the head opens the tagged image, and the hello button opens a chat for
 * a friend or a greeting screen otherwise.
 */
package com.evdevex.hanyu.activity.act_07;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_06.ImageActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetFjPeopleDetail;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;

/**
 * 附近人详细
 */
public class FJPeopleXQActivity extends BaseActivity {

    /**
     * The click attribute names the public method below that receives this view's clicks, so
     * renaming that method or changing its View parameter breaks the binding.
     */
    @AbIocView(click = "goFenXiang", id = R.id.goFenXiang)
    private RelativeLayout goFenXiang;

    @AbIocView(click = "goHello", id = R.id.goHello)
    private TextView goHello;

    @AbIocView(click = "goJuBao", id = R.id.goJuBao)
    private TextView goJuBao;


    @AbIocView(id = R.id.tv_fj_sign)
    private TextView tv_sign;

    /**
     * These four views are looked up in init rather than bound by annotation.
     */
    private ImageView iv_fj_head;
    private TextView tv_fj_name;
    private TextView tv_fj_distance;
    private TextView tv_fj_area;
    /**
     * Stays false until the detail response arrives, so a tap on the hello button before then
     * takes the greeting path.
     */
    private boolean isMyFriend;

    /**
     * Sent to the server as touid and passed on to every screen opened from here.
     */
    private String pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fjpeople_xq);
        initTitleIcon("详细资料", 1, 0);
        initTitleText("", "");

        pid = getIntent().getStringExtra("pid");

        init();
        peopleDetail();

        // Hidden after the binding in super.onCreate, so goJuBao cannot be reached while the view
        // stays GONE.
        goJuBao.setVisibility(View.GONE);
    }

    private void init() {
        iv_fj_head = (ImageView) findViewById(R.id.iv_fj_head);
        tv_fj_name = (TextView) findViewById(R.id.tv_fj_name);
        tv_fj_distance = (TextView) findViewById(R.id.tv_fj_distance);
        tv_fj_area = (TextView) findViewById(R.id.tv_fj_area);

        iv_fj_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = iv_fj_head.getTag();
                // The tag is set only when the response had a non-blank icon. With no icon the
                // placeholder is shown, no tag is set, and the tap does nothing.
                String path = tag == null ? "" : tag.toString();
                if (!StringUtil.isBlank(path)) {
                    Intent intent = new Intent(FJPeopleXQActivity.this, ImageActivity.class);
                    intent.putExtra("oneImage", path);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens FriendInfoActivity with pid under the key "id".
     */
    public void goFenXiang(View view) {
        Intent intent = new Intent();
        intent.putExtra("id", pid);
        intentAct(FriendInfoActivity.class, intent);
    }

    public void goHello(View view) {
        Intent intent = new Intent();
        // A friend goes straight to TalkActivity with the shown name and icon URL ("" when no icon
        // was tagged). Anyone else goes to SayHelloActivity with only the id.
        if (isMyFriend) {
            intent.setClass(this, TalkActivity.class);
            intent.putExtra("friendId", pid);
            intent.putExtra("friendName", tv_fj_name.getText().toString());
            intent.putExtra("friendImage", iv_fj_head.getTag() == null ? "" : iv_fj_head.getTag().toString());
        } else {
            intent.setClass(this, SayHelloActivity.class);
            intent.putExtra("id", pid);
        }
        startActivity(intent);
    }

    public void goJuBao(View view) {
        Intent intent = new Intent();
        intent.putExtra("id", pid);
        intentAct(JuBaoActivity.class, intent);
    }


    /**
     * 获取详情
     */
    private void peopleDetail() {

        HashMap<String, Object> map = new HashMap<>();

        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        // touid is the member being viewed; uid and token identify the current user.
        map.put("touid", pid);


        // This listener implements every callback itself. The failure and error handlers are
        // empty, so on any error the views keep their layout defaults and isMyFriend stays false.
        HttpSender sender = new HttpSender("http://app.example/app/circle/peopleDetail", "详情资料", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {

                GetFjPeopleDetail peopledetail = gsonUtil.getInstance().json2Bean(data, GetFjPeopleDetail.class);
                String path = peopledetail.getIcon();
                // A blank icon shows the placeholder drawable and leaves the tag unset, which is
                // what the head click handler checks.
                if (StringUtil.isBlank(path)) {
                    iv_fj_head.setImageResource(R.drawable.notifation);
                } else {
                    iv_fj_head.setTag(path);
                    ImageLoaderUtil.getInstance().setImagebyurl(peopledetail.getIcon(), iv_fj_head);
                }
                tv_fj_name.setText(peopledetail.getName());
                tv_fj_distance.setText("距离" + peopledetail.getDistance());
                tv_fj_area.setText(peopledetail.getArea());
                tv_sign.setText(peopledetail.getSign());
                // Only the exact value "1" counts as a friend; any other value gives the "加好友"
                // (add friend) label and the greeting path.
                isMyFriend = peopledetail.getIsatte().equals("1");
                goHello.setText(isMyFriend ? "发消息" : "加好友");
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
        // The context is set before sending here.
        sender.setContext(this);
        sender.send(URL.get);

    }

    /**
     * 申请添加好友
     */
    private void gefriends() {
        // Requests friendship with pid, sent as nid. On success the server's info text is toasted.
        HashMap<String, Object> map = new HashMap<>();

        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("nid", pid);


        HttpSender sender = new HttpSender("http://app.example/app/circle/agree", "申请", map, new MyOnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {

                toast(info);

            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }
}
