/*
 * Shows a merchant's profile screen. The launching intent supplies sid, storid and an optional
 * head image URL, init binds the views, and every onResume re-posts a details request whose JSON
 * fills the text fields, the two rating bars and the phone number. The parsed entity is kept in a
 * field and shared by the click handlers, which open the member page, a chat or a friend request.
 * The action button's label doubles as state: it is set from the is_friend flag in the response
 * and then read back on click to pick the target screen.
 */
package com.evdevex.hanyu.activity.act_01;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_07.AddFreidInfoAc;
import com.evdevex.hanyu.activity.act_07.FJPeopleXQActivity;
import com.evdevex.hanyu.activity.act_07.TalkActivity;
import com.evdevex.hanyu.activity.act_08.RoundImageView;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Memcharziliaoentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;
import java.util.Map;

public class ShoperDetailsAct extends BaseActivity implements View.OnClickListener {
    private TextView merchant_name, num, linkman, phone, department, duty, company, manage, telphone,textdesrc;
    private RatingBar ratingbar1, ratingbar2;
    private Button button;
    private String sid,storid,touid,head;
    private RoundImageView mhead;
    /**
     * Null until the first details response is parsed, then replaced on each onResume refresh, so
     * the click handlers always read the latest loaded profile.
     */
    private Memcharziliaoentity memcharziliaoentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shopcenter_details);
        initTitleIcon("商家详情", 1, 0);
        initTitleText("","");
        // Each extra is null if the caller did not set it; sid and storid go into the request map
        // unchanged.
        sid=getIntent().getStringExtra("sid");
        storid=getIntent().getStringExtra("storid");
        head=getIntent().getStringExtra("head");
        init();
    }

    private void init() {
        mhead = (RoundImageView) findViewById(R.id.shopcenter_details_head);
        // Without a head URL the view keeps its layout image; the 30 is passed straight to
        // setImageRound.
        if(head!=null){
            ImageLoaderUtil.getInstance().setImageRound(head,mhead, 30);
        }
        merchant_name = (TextView) findViewById(R.id.shopcenter_details_merchant_name);
        ratingbar1 = (RatingBar) findViewById(R.id.shopcenter_details_ratingbar1);
        ratingbar2 = (RatingBar) findViewById(R.id.shopcenter_details_ratingbar2);
        num = (TextView) findViewById(R.id.shopcenter_details_num);
        linkman = (TextView) findViewById(R.id.shopcenter_details_linkman);
        phone = (TextView) findViewById(R.id.shopcenter_details_phone);
        department = (TextView) findViewById(R.id.shopcenter_details_department);
        duty = (TextView) findViewById(R.id.shopcenter_details_duty);
        company = (TextView) findViewById(R.id.shopcenter_details_company);
        manage = (TextView) findViewById(R.id.shopcenter_details_manage);
        button = (Button) findViewById(R.id.shopcenter_details_button);
        telphone = (TextView) findViewById(R.id.shopcenter_details_telphone);
        textdesrc=(TextView)findViewById(R.id.shopcenter_details_desrc);
        // The activity handles both clicks itself and tells them apart by view id in onClick.
        button.setOnClickListener(this);
        mhead.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Fetching here instead of in onCreate reloads the profile every time the screen comes
        // back into view, so a friendship made on another screen shows up in the button label.
        getData();
        super.onResume();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<String, Object>();
        // uid and token come from stored login data; the map is sent as a POST through URL.post
        // below.
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("sid", sid);
        map.put("storid", storid);
        HttpSender sender = new HttpSender("http://server.example/app/storedyn/details",
                "详情", map,
                new MyOnHttpResListener() {
                    @Override
                    public void doSuccess(String result, String method, String info, int status) {
                        // The whole result string is parsed into a new entity that replaces any
                        // earlier one.
                        memcharziliaoentity = gsonUtil.getInstance().json2Bean(result, Memcharziliaoentity.class);
                        merchant_name.setText(memcharziliaoentity.getMerchant_name());
                        // Appending an empty string turns num into text whatever its numeric type,
                        // so the String overload of setText is used and not the one taking a
                        // resource id.
                        num.setText(memcharziliaoentity.getNum() + "");
                        linkman.setText(memcharziliaoentity.getName());
                        phone.setText(memcharziliaoentity.getTel());
                        department.setText(memcharziliaoentity.getDepartment());
                        duty.setText(memcharziliaoentity.getDuty());
                        company.setText(memcharziliaoentity.getCompany());
                        manage.setText(memcharziliaoentity.getManage());
                        // Credit and level arrive as strings and are parsed to floats for the
                        // stars; for example "3.5" sets a rating of 3.5.
                        ratingbar1.setRating(Float.parseFloat(memcharziliaoentity.getCredit()));
                        ratingbar2.setRating(Float.parseFloat(memcharziliaoentity.getLevel()));
                        telphone.setText(memcharziliaoentity.getMobile());
                        textdesrc.setText(memcharziliaoentity.getDescr());
                        // The listener is attached only after data arrives, so the number is known
                        // before it can be tapped; ACTION_CALL places the call directly instead of
                        // opening the dialer.
                        telphone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + memcharziliaoentity.getMobile()));
                                startActivity(intent);
                            }
                        });
                        // Only the exact string "1" counts as already friends; any other value
                        // labels the button for adding a friend.
                        if (memcharziliaoentity.getIs_friend().equals("1")) {
                            button.setText("发消息");
                        } else {
                            button.setText("加好友");
                        }
                    }
                }
        );
        sender.setContext(this);
        sender.send(URL.post);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //打开会员详情
            case R.id.shopcenter_details_head:
                // The profile loads asynchronously, so a tap on the head before the first response
                // does nothing.
                if (memcharziliaoentity == null) {
                    break;
                }
                Intent intent=new Intent();
                intent.putExtra("pid", memcharziliaoentity.getUid());
                intent.setClass(this, FJPeopleXQActivity.class);
                startActivity(intent);
                break;
            case R.id.shopcenter_details_button:
                // The label set in the response decides the action; if it matches neither string,
                // the tap does nothing.
                if (button.getText().equals("发消息")) {
                    Intent intent1=new Intent();
                    // Chat needs the merchant's name, user id and icon from the loaded entity.
                    intent1.putExtra("friendName",memcharziliaoentity.getName());
                    intent1.putExtra("friendId",memcharziliaoentity.getUid());
                    intent1.putExtra("friendImage",memcharziliaoentity.getIcon());
                    intent1.setClass(this, TalkActivity.class);
                    startActivity(intent1);
                } else if (button.getText().equals("加好友")) {
                    Intent intent2=new Intent();
                    intent2.putExtra("id",memcharziliaoentity.getUid());
                    intent2.setClass(this, AddFreidInfoAc.class);
                    startActivity(intent2);
                }

                break;
        }
    }

    /**
     * Posts a friend request to touid with empty content; on success the button switches to the
     * chat label and stops taking clicks.
     */
    private void addfriends() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", getUserId());
        map.put("token", getToken());
        map.put("touid", touid);
        map.put("content","");
        HttpSender sender = new HttpSender("http://server.example/app/circle/applyFriend", "添加好友",
                map, new MyOnHttpResListener() {

            @Override
            public void doSuccess(String result, String method, String info, int status) {
                toast(info);
                button.setText("发消息");
                button.setClickable(false);
            }

        });
        sender.send();
        sender.setContext(this);
    }
}
