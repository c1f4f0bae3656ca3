/*
 * Runs the member home screen: it shows the user's profile, badge counts and a menu, and routes
 * taps to other screens. Each time the screen resumes, it sends two requests. One fills the four
 * red-dot badges. The other loads a Membersentity that sets the name, rating, VIP label,
 * shop-status label and verification label. Those two labels are later read back in onClick to
 * decide where a tap goes, so the strings here and in getdata must match exactly. A tap on the
 * avatar starts a picture pick; onActivityResult then uploads the picked image and updates the
 * stored icon.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.util.AbDialogUtil;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.MerchantDetailsActivity;
import com.evdevex.hanyu.activity.act_04.ShoppingCarAc;
import com.evdevex.hanyu.activity.act_index.ReadyLoginActivity;
import com.evdevex.hanyu.adapter.Memberadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.enity.Membersentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.ActUtil;
import com.evdevex.hanyu.utils.BitmapUtil;
import com.evdevex.hanyu.utils.QRCodeTools.EncodingHandler;
import com.evdevex.hanyu.utils.gsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心
 */
public class MembersHome extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListViewInScrollView listmembers;
    private Memberadapter memberadapter;
    /**
     * Last picture returned by BitmapUtil.getpicture, uploaded under the "head" form field.
     */
    private File file;
    private ImageView imagehead, erweima;
    /**
     * Null until the first getdata response arrives; openMyQRCode and the shop row click both
     * check it before reading fields.
     */
    private Membersentity membersentity;
    private TextView tv_name, describe, tv_person, textnumborder, textnumbshopcenter, tv_vip, tv_memberscenter, tv_commentnumb, tv_publishnumb;
    private RatingBar personrat;
    private LinearLayout linearrenzheng, linearshopper, linearvip;
    private RelativeLayout relayoutcomment, relayoutpublish, relayoutmyorderpint, relayoutshopcenterpoint;
    /**
     * Kept in a field so the dialog's own cancel listener can dismiss it.
     */
    private AbSampleDialogFragment dialogFragment;

    /**
     * Only sets the layout, the title with "编辑资料" as its right-hand text, and the view wiring; all
     * server data loads in onResume instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_home);
        initTitleIcon("个人中心", 1, 0);
        initTitleText("", "编辑资料");
        init();
    }

    /**
     * Binds every view and click listener once; the list rows, title text, shop row, verification
     * row and centre rows all route through this activity's onItemClick or onClick.
     */
    private void init() {
        tv_publishnumb = (TextView) findViewById(R.id.text_redpoint_view_publish);
        tv_commentnumb = (TextView) findViewById(R.id.text_redpoint_view_comment);
        relayoutpublish = (RelativeLayout) findViewById(R.id.relayout_redpoint_view_publish);
        relayoutcomment = (RelativeLayout) findViewById(R.id.relayout_redpoint_view_comment);
        personrat = (RatingBar) findViewById(R.id.ratingbar_person);
        tv_person = (TextView) findViewById(R.id.text_membes_renzheng);
        tv_memberscenter = (TextView) findViewById(R.id.text_members_center);
        tv_name = (TextView) findViewById(R.id.members_home_name);
        describe = (TextView) findViewById(R.id.members_home_describe);
        tv_vip = (TextView) findViewById(R.id.text_vip);
        erweima = (ImageView) findViewById(R.id.image_shopcenter_erweima);
        erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyQRCode();
            }
        });
        listmembers = (ListViewInScrollView) findViewById(R.id.list_members_home);
        // The order of getData's labels is the index order used by onItemClick, so inserting a
        // label shifts every later case.
        memberadapter = new Memberadapter(this, getData());
        listmembers.setAdapter(memberadapter);
        listmembers.setOnItemClickListener(this);

        imagehead = (ImageView) findViewById(R.id.image_members_head);
        imagehead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the picker; the chosen image comes back through onActivityResult.
                BitmapUtil.chosepicture(MembersHome.this.self);
            }
        });
        findViewById(R.id.activity_members_change).setOnClickListener(this);
        linearrenzheng = (LinearLayout) findViewById(R.id.linear_memberhome_renzheng);
        linearvip = (LinearLayout) findViewById(R.id.linear_members_vip);
        linearshopper = (LinearLayout) findViewById(R.id.linear_members_shopping);
        linearrenzheng.setOnClickListener(this);
        linearvip.setOnClickListener(this);
        linearshopper.setOnClickListener(this);
        findViewById(R.id.relayout_centerhome).setOnClickListener(this);
        findViewById(R.id.relayout_centermyorder).setOnClickListener(this);
        findViewById(R.id.relayout_centermypublish).setOnClickListener(this);
        findViewById(R.id.relayout_centerattention).setOnClickListener(this);
        findViewById(R.id.relayout_centercomment).setOnClickListener(this);
        relayoutshopcenterpoint = (RelativeLayout) findViewById(R.id.relayout_redpoint_view);
        relayoutmyorderpint = (RelativeLayout) findViewById(R.id.relayout_redpoint_view_order);
        textnumbshopcenter = (TextView) findViewById(R.id.text_redpoint_view);
        textnumborder = (TextView) findViewById(R.id.text_redpoint_view_order);
        findViewById(R.id.app_add_click).setOnClickListener(this);

    }

    /**
     * Both requests run on every return to this screen, so changes made elsewhere (profile edits,
     * new orders, opening a shop) show up; the responses arrive later through their listeners.
     */
    @Override
    protected void onResume() {
        homegetpoint();
        getdata();
        super.onResume();
    }

    /**
     * Sends uid and token, then reads four counts from the response; each is cast to Double, so
     * getValue must hand back JSON numbers as Double.
     */
    private void homegetpoint() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("http://api.example//app/usercenter/home/getOrderNumbers", "商家中心小红点", map, new MyOnHttpResListener() {
            @SuppressWarnings("unused")
            @Override
            public void doSuccess(String json, String name, String msg, int flag) {
                Double myOrder = (Double) gsonUtil.getInstance().getValue(json, "myOrder");
                Double business = (Double) gsonUtil.getInstance().getValue(json, "business");
                Double myPublishNum = (Double) gsonUtil.getInstance().getValue(json, "myPublishNum");
                Double comments = (Double) gsonUtil.getInstance().getValue(json, "comments");
                // Each badge follows the same pattern: the number is written only when positive,
                // and the container is hidden otherwise. For example, myOrder 3.0 shows "3", while
                // 0.0 hides the order badge and leaves its old text unseen.
                if (myOrder.intValue() > 0) {
                    textnumborder.setText(myOrder.intValue() + "");
                }
                relayoutmyorderpint.setVisibility(myOrder.intValue() > 0 ? View.VISIBLE : View.GONE);
                if (business > 0) {
                    textnumbshopcenter.setText(business.intValue() + "");
                }
                // Same rule for the shop-centre badge, comparing the Double directly against zero.
                relayoutshopcenterpoint.setVisibility(business > 0 ? View.VISIBLE : View.GONE);
                if (myPublishNum > 0) {
                    tv_publishnumb.setText(myPublishNum.intValue() + "");
                }
                // Same rule for the publish badge.
                relayoutpublish.setVisibility(myPublishNum > 0 ? View.VISIBLE : View.GONE);
                if (comments > 0) {
                    tv_commentnumb.setText(comments.intValue() + "");
                }
                // Same rule for the comment badge.
                relayoutcomment.setVisibility(comments > 0 ? View.VISIBLE : View.GONE);
            }
        });
        sender.send();
    }

    /**
     * Seven fixed labels, from position 0 (value-added services) to position 6 (log out);
     * onItemClick depends on this exact order.
     */
    private List<String> getData() {
        List<String> list = new ArrayList<String>();
        list.add("增值服务");
        list.add("购物车");
        list.add("积分账户");
        list.add("联系客服");
        list.add("收货地址");
        list.add("密码修改");
        list.add("退出登录");
        return list;
    }

    // 添加好友二维码
    private void openMyQRCode() {
        if (getUserId() == -1) {
            toast("登陆了才可以生成二维码");
        } else {
            View mView = LayoutInflater.from(this).inflate(R.layout.dialog_addfriend_erweima, null);
            ImageView qrImageView = (ImageView) mView.findViewById(R.id.qrImageView);
            ImageView head = (ImageView) mView.findViewById(R.id.qrcodeheadimage);
            TextView textView = (TextView) mView.findViewById(R.id.tv_qrcode_name);
            // The name comes from stored preferences, not from the loaded profile; appending ""
            // turns a null name into the text "null" instead of passing null.
            textView.setText(dataSharedPreference.getUserName() + "");
            TextView textView1 = (TextView) mView.findViewById(R.id.tv_addrss);
            // The merchant name line stays blank if getdata has not yet returned.
            if (membersentity != null) {
                textView1.setText(membersentity.getMerchant_name());
            }
            ImageLoaderUtil.getInstance().setImagebyurl(dataSharedPreference.getUserIcon(), head);
            try {
                // The QR payload is the user id as decimal text, e.g. id 42 encodes "42", drawn at
                // the 350 size passed to EncodingHandler.
                String str = String.valueOf(dataSharedPreference.getUserId());
                if (!str.equals("")) {
                    Bitmap qrCodeBitmap = EncodingHandler.createQRCode(str, 350);
                    qrImageView.setImageBitmap(qrCodeBitmap);
                } else {
                    toast("信息异常!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shows the inflated view as a dialog; cancelling it dismisses the stored fragment.
            dialogFragment = AbDialogUtil.showDialog(mView, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialogFragment.dismiss();
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                intentAct(VasActivity.class);
                break;
            case 1:
                intentAct(ShoppingCarAc.class);
                break;
            case 2:
                intentAct(MembersPointActvity.class);
                break;
            case 3:
                intentAct(LinkmanActivity.class);
                break;
            case 4:
                // The address screen receives the label "收货地址" as the intent type through the
                // intentAct overload that takes an Intent.
                Intent intent = new Intent();
                intent.setType("收货地址");
                intentAct(RevampAddressActivity.class, intent);
                break;
            case 5:
                intentAct(RevisePwdActivity.class);
                break;
            case 6:
                exit();
                break;
        }
    }

    /**
     * Sends a logout POST with uid and token. Nothing changes locally unless it succeeds. On
     * success it shows the server message, opens ReadyLoginActivity, ends all activities tracked
     * by ActUtil, and clears the stored password.
     */
    private void exit() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("http://api.example/app/user/logout", "退出登录", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String json, String name, String msg, int flag) {
                toast(msg);
                intentAct(ReadyLoginActivity.class);
                ActUtil.getInstance().killAllActivity();
                dataSharedPreference.setPassword("");// 退出时清空密码
            }
        });
        sender.setContext(this);
        sender.send(URL.post);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_add_click:
                intentAct(MembersInformationActivity.class);
                break;
            case R.id.activity_members_change:
                intentAct(MembersInformationActivity.class);
                break;
            case R.id.linear_memberhome_renzheng:// 进行认证
                // Navigation happens only while the label reads "实名认证", which getdata sets when
                // authentication is "0"; other states make the row inert.
                if (tv_person.getText().toString().equals("实名认证")) {
                    intentAct(PersonalActivity.class);
                }
                break;
            case R.id.linear_members_vip:// vip认证
                Intent intent = new Intent();
                // Passes a fixed sid extra of "8" to VasTmcpsjActivity.
                intent.putExtra("sid", "8");
                intent.setClass(this, VasTmcpsjActivity.class);
                this.startActivity(intent);
                break;
            case R.id.linear_members_shopping:
                // The shop row does nothing before the profile loads, because every branch reads
                // pay_state or mid from membersentity.
                if (membersentity == null) {
                    break;
                }
                // The shop-status label set by getdata acts as the state here. "继续完成注册" and
                // "继续完善资料" open Goshop with type "1", "我要开店" opens it with type "2", "进入我的商铺"
                // opens the merchant page by mid, and "审核中" does nothing.
                if (tv_memberscenter.getText().toString().equals("继续完成注册")) {
                    Intent intent1 = new Intent(self, Goshop.class);
                    intent1.putExtra("type", "1");
                    intent1.putExtra("pay_state", membersentity.getPay_state());
                    this.startActivity(intent1);

                } else if (!tv_memberscenter.getText().toString().equals("审核中")) {
                    if (tv_memberscenter.getText().toString().equals("我要开店")) {
                        Intent intent1 = new Intent(self, Goshop.class);
                        intent1.putExtra("type", "2");
                        intent1.putExtra("pay_state", membersentity.getPay_state());
                        this.startActivity(intent1);

                    } else if (tv_memberscenter.getText().toString().equals("进入我的商铺")) {
                        Intent intent1 = new Intent(self, MerchantDetailsActivity.class);
                        intent1.putExtra("mid", membersentity.getMid());
                        this.startActivity(intent1);

                    } else if (tv_memberscenter.getText().toString().equals("继续完善资料")) {
                        Intent intent1 = new Intent(self, Goshop.class);
                        intent1.putExtra("type", "1");
                        intent1.putExtra("pay_state", membersentity.getPay_state());
                        this.startActivity(intent1);
                    }
                }
                break;
            case R.id.relayout_centerhome:
                intentAct(ShopCenterActivity.class);
                break;
            case R.id.relayout_centermyorder:
                intentAct(MyOrderActivity.class);
                break;
            case R.id.relayout_centermypublish:
                intentAct(MyPublishAcyivity.class);
                break;
            case R.id.relayout_centerattention:
                intentAct(MyAttentionActivity.class);
                break;
            case R.id.relayout_centercomment:
                intentAct(MyDiscussActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the profile with a GET and replaces membersentity. Credit goes through Float.valueOf,
     * which throws NumberFormatException on non-numeric text, and becomes the rating bar value. A
     * vip value of "1" shows "Vip"; anything else shows "成为Vip".
     */
    private void getdata() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("http://api.example/app/usercenter/home/index", "会员中心", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String json, String name, String msg, int flag) {
                membersentity = gsonUtil.getInstance().json2Bean(json, Membersentity.class);
                tv_name.setText(membersentity.getUsername());
                Float fl = Float.valueOf(membersentity.getCredit());
                personrat.setRating(fl);
                if (membersentity.getVip().equals("1")) {
                    tv_vip.setText("Vip");
                } else {
                    tv_vip.setText("成为Vip");
                }

                // Shop label rules: utype "1" with is_fill "1" gives "继续完成注册" when pay_state is
                // "0", otherwise "审核中". utype "1" with is_fill "0" gives "我要开店", and utype "2"
                // gives "进入我的商铺". Any other combination keeps the previous text.
                if (membersentity.getUtype().equals("1")) {
                    if (membersentity.getIs_fill().equals("1")) {
                        if (membersentity.getPay_state().equals("0")) {
                            tv_memberscenter.setText("继续完成注册");
                        } else {
                            tv_memberscenter.setText("审核中");
                        }
                    } else if (membersentity.getIs_fill().equals("0")) {
                        tv_memberscenter.setText("我要开店");
                    }
                } else if (membersentity.getUtype().equals("2")) {
                    tv_memberscenter.setText("进入我的商铺");
                }

                // Authentication codes "0" to "3" map to the four verification labels; an unknown
                // code leaves the label as it was.
                if (membersentity.getAuthentication().equals("0")) {
                    tv_person.setText("实名认证");
                } else if (membersentity.getAuthentication().equals("1")) {
                    tv_person.setText("认证成功");
                } else if (membersentity.getAuthentication().equals("2")) {
                    tv_person.setText("等待审核");
                } else if (membersentity.getAuthentication().equals("3")) {
                    tv_person.setText("继续完善资料");
                }
                // Loads the avatar from the profile's icon URL, rounded with radius 20.
                ImageLoaderUtil.getInstance().setImageRound(membersentity.getIcon(), imagehead, 20);
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Turns the picker result into a file; a null file skips the upload.
        file = BitmapUtil.getpicture(self, requestCode, data);
        /** 上传图片 **/
        if (file != null) {
            // Stores the local path before uploading, so it is kept even if the upload fails.
            dataSharedPreference.setFilePath(file.getAbsolutePath());
            Map<String, String> map = new HashMap<String, String>();
            // The parameter map holds only String values here, so the numeric user id is turned
            // into text with + "".
            map.put("uid", dataSharedPreference.getUserId() + "");
            map.put("token", dataSharedPreference.gettoken());
            HttpSender sender = new HttpSender("http://api.example/app/usercenter/home/modifyHead", "", map, new MyOnHttpResListener() {
                @Override
                public void doSuccess(String json, String name, String msg, int flag) {
                    toast(msg);
                    // On success the server's new icon URL is saved to preferences and loaded into
                    // the header image, without waiting for the next getdata.
                    String url = (String) gsonUtil.getInstance().getValue(json, "icon");
                    dataSharedPreference.setUserIcon(url);
                    ImageLoaderUtil.getInstance().setImagebyurl(url, imagehead);
                }
            });
            sender.addFile("head", file);
            sender.setContext(self);
            sender.send(URL.post);
        }
    }
}
