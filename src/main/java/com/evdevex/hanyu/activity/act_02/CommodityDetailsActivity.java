/*
 * Shows one product's detail screen. onCreate binds the views, picks the bottom-button actions
 * from the "type" extra and starts getgoodsinfo. getgoodsinfo fetches the product from the server
 * and its callback stores the result in goods and fills every later-used field: prices, spec
 * buttons, gallery pager, share bitmap, follow state, parameter and the case and stock image
 * lists. Click handlers read those fields, so most of them return early or show a toast while
 * goods is still null. Follow, unfollow and add-to-cart each send their own request, built from
 * the stored user id and token plus gid.
 */
package com.evdevex.hanyu.activity.act_02;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.CaseImageAc;
import com.evdevex.hanyu.activity.act_01.ProductDiscussAc;
import com.evdevex.hanyu.activity.act_01.ProductParameterAc;
import com.evdevex.hanyu.activity.act_04.ShoppingCarAc;
import com.evdevex.hanyu.activity.act_06.ImageActivity;
import com.evdevex.hanyu.activity.act_06.WebActityty;
import com.evdevex.hanyu.activity.act_07.TalkActivity;
import com.evdevex.hanyu.activity.act_index.AskForDLActivity;
import com.evdevex.hanyu.adapter.AttractBussNormAdatper;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.FlowLayout;
import com.evdevex.hanyu.enity.goodsdetail;
import com.evdevex.hanyu.enity.parameter;
import com.evdevex.hanyu.enity.picpath;
import com.evdevex.hanyu.enity.setshopcar;
import com.evdevex.hanyu.enity.specs;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.FileUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommodityDetailsActivity extends BaseActivity {

    @AbIocView(id = R.id.vp_buss_detail)
    ViewPager vp_place;
    @AbIocView(id = R.id.ll_buss_detial_intro, click = "click")
    LinearLayout ll_intro;
    @AbIocView(id = R.id.ll_buss_detial_discuss, click = "click")
    LinearLayout ll_discuss;
    @AbIocView(id = R.id.ll_buss_detial_complain, click = "click")
    LinearLayout ll_complain;
    @AbIocView(id = R.id.btn_buss_down, click = "click")
    Button btn_down;
    @AbIocView(id = R.id.btn_buss_up, click = "click")
    Button btn_up;
    @AbIocView(click = "click", id = R.id.ll_buss_detial_case_image)
    LinearLayout ll_case;
    @AbIocView(click = "click", id = R.id.iv_comm_detial)
    ImageView iv_comm_detial;
    @AbIocView(click = "click", id = R.id.ll_buss_detial_parameter)
    LinearLayout ll_parameter;
    @AbIocView(click = "click", id = R.id.ll_buss_detial_product_count)
    LinearLayout ll_product_count;
    @AbIocView(click = "click", id = R.id.image_place_membersheadpic)
    ImageView image_place_membersheadpic;
    @AbIocView(id = R.id.tv_buss_detial_price)
    TextView tv_price;
    @AbIocView(id = R.id.tv_buss_detial_property)
    TextView tv_property;
    @AbIocView(id = R.id.tv_buss_detial_location)
    TextView tv_location;
    @AbIocView(id = R.id.tv_buss_detial_use)
    TextView tv_use;
    @AbIocView(id = R.id.tv_buss_product_count)
    TextView tv_product_count;
    @AbIocView(id = R.id.tv_buss_detail_name)
    TextView tv_name;
    /**
     * Quantity shown in the count field. It starts at 1 and only upOrDown changes it. upOrDown
     * never lets the minus button take it below 1.
     */
    private int count = 1;
    private ViewPager viewpager;

    /**
     * Path lists handed to CaseImageAc. They are filled by the detail callback, so a tap before
     * the response arrives passes empty lists.
     */
    private ArrayList<String> imgstr = new ArrayList<>();
    private ArrayList<String> morestr = new ArrayList<>();

    /**
     * True means the next tap on the follow icon sends a follow request, false means it sends an
     * unfollow request. The detail callback sets it from the server's attention flag.
     */
    private boolean state = true;
    /**
     * Every gallery path in order. The full-screen viewer gets it with the tapped page index, so
     * index i must match pager page i.
     */
    private ArrayList<String> piclist = new ArrayList<>();
    /**
     * Bitmap of the first gallery image, loaded by the detail callback. The share button saves it
     * to a file, or saves the app icon instead when it is null.
     */
    private Bitmap bitmap = null;
    private String type;
    private TextView tv_buss_detial_go_car;
    private String gid;
    private goodsdetail goods;
    private String did;
    /**
     * Spec id chosen by tapping a spec button. It stays null until the user taps one, even though
     * the first spec's price is shown by default, and addcart refuses to run while it is null.
     */
    private String pid;
    /**
     * Dot indicator row. addImage adds one dot per gallery image and changeDot highlights the one
     * for the current page.
     */
    private LinearLayout linearhor;
    private FlowLayout flowspec;
    private LinearLayout ll_price;
    private LinearLayout ll_t5;
    private LinearLayout ll_t6;
    private LinearLayout ll_t7;
    AttractBussNormAdatper adatper;
    private TextView tv_buss_product_count;
    private String attentions;
    private TextView tv_buss_detial_sampling;
    private TextView text_place_membersheadname;
    private ImageView app_title_iv_right_left;
    private ImageView app_title_iv_right;
    private ImageView iv_gocar;
    private TextView tv_t5;
    private TextView tv_t6;
    private TextView tv_t7;
    private String strdata;

    /**
     * Both fields receive the same goods.getParameter() value. click reads only parameter, which
     * is null until the detail arrives or when the product has none.
     */
    private parameter p;
    private List<picpath> caseimg;
    private parameter parameter;
    private List<picpath> moreimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);

        tv_buss_detial_go_car = (TextView) findViewById(R.id.tv_buss_detial_go_car);
        // This looks up the same view id that the annotated tv_product_count field names. The
        // quantity that upOrDown writes is therefore the text addcart reads as the cart amount.
        tv_buss_product_count = (EditText) findViewById(R.id.tv_buss_product_count);
        text_place_membersheadname = (TextView) findViewById(R.id.text_place_membersheadname);
        app_title_iv_right_left = (ImageView) findViewById(R.id.app_title_iv_right_left);
        app_title_iv_right = (ImageView) findViewById(R.id.app_title_iv_right);
        tv_buss_detial_sampling = (TextView) findViewById(R.id.tv_buss_detial_sampling);
        tv_buss_detial_go_car = (TextView) findViewById(R.id.tv_buss_detial_go_car);
        linearhor = (LinearLayout) findViewById(R.id.ll_goods_detial);
        flowspec = (FlowLayout) findViewById(R.id.linear_spec);
        ll_t5 = (LinearLayout) findViewById(R.id.ll_t5);
        ll_t6 = (LinearLayout) findViewById(R.id.ll_t6);
        ll_t7 = (LinearLayout) findViewById(R.id.ll_t7);
        iv_gocar = (ImageView) findViewById(R.id.iv_gocar);
        tv_t5 = (TextView) findViewById(R.id.tv_t5);
        tv_t6 = (TextView) findViewById(R.id.tv_t6);
        tv_t7 = (TextView) findViewById(R.id.tv_t7);
        viewpager = (ViewPager) findViewById(R.id.goods_store_img);
        Intent t = getIntent();
        gid = t.getStringExtra("gid");
        did = t.getStringExtra("did");
        type = t.getStringExtra("type");
        // For type "zsdl" the two bottom buttons open a chat with the product and an agency
        // request form. Any other type makes them a sample request and add-to-cart.
        if (type.equals("zsdl")) {
            iv_gocar.setImageResource(R.drawable.icon_fxxon3x);
            tv_buss_detial_go_car.setText("我要咨询");
            tv_buss_detial_sampling.setText("我要代理");
            tv_buss_detial_go_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goods is set only by the detail response, so a tap before it arrives does
                    // nothing.
                    if (goods == null) return;
                    Intent t = new Intent(CommodityDetailsActivity.this, TalkActivity.class);
                    t.putExtra("friendName", goods.getName());
                    t.putExtra("friendId", goods.getGid());
                    // The gallery may be empty. In that case the chat screen gets no "friendImage"
                    // extra.
                    if (goods.getGallerys().size() != 0) {
                        t.putExtra("friendImage", goods.getGallerys().get(0).getPath());
                    }
                    startActivity(t);
                }
            });
            tv_buss_detial_sampling.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (goods == null) return;
                    Intent t = new Intent(CommodityDetailsActivity.this, AskForDLActivity.class);
                    t.putExtra("gid", gid);
                    t.putExtra("goodsname", goods.getName());
                    startActivity(t);
                }
            });
        } else {
            tv_buss_detial_sampling.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goods == null) return;
                    // A sy value of "0" shows a toast instead of opening the sample request
                    // screen. Any other value opens it with gid and did.
                    if (goods.getSy().equals("0")) {
                        toast("无索样信息!");
                    } else {
                        Intent t = new Intent(CommodityDetailsActivity.this, GetDemoActivity.class);
                        t.putExtra("gid", gid);
                        t.putExtra("did", did);
                        startActivity(t);
                    }
                }
            });
            tv_buss_detial_go_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Add-to-cart goes through addcart, which first requires a spec to be chosen.
                    addcart();
                }
            });
        }
        // This is started after the listeners are attached. Each listener guards on goods or on
        // the lists, so taps during loading do not use a missing result.
        getgoodsinfo();
        app_title_iv_right_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // state is flipped as soon as the request is sent, not when the server replies. A
                // failed request still switches the next tap to the opposite action, while the
                // icon changes only on status 200.
                if (state) {
                    attentionpro();
                    state = false;
                } else {
                    unguanzhu();
                    state = true;
                }

            }
        });

        app_title_iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods == null) return;
                // The share image is written to a file first because Share takes a file path. A
                // cached gallery bitmap is used when there is one, otherwise the app icon is
                // decoded from resources.
                if (bitmap != null) {
                    strdata = FileUtil.saveBitmap(CommodityDetailsActivity.this, bitmap).getAbsolutePath();
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.appicon);
                    strdata = FileUtil.saveBitmap(CommodityDetailsActivity.this, bitmap).getAbsolutePath();
                }
                // The title names the merchant's shop. The text is the product name followed by
                // the first spec's price, or by nothing when there are no specs. The link carries
                // gid and guid.
                Share("示例平台的" + goods.getMerchant().getMerchant_name() + "商铺", goods.getName() + (goods.getSpecs().isEmpty() ? "" : goods.getSpecs().get(0).getPrice()), strdata, "http://www.shop.example/wap/goods/index?id=" + goods.getGid() + "&guid=" + goods.getGuid());
            }
        });
        findViewById(R.id.app_back_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Shared click target for every annotated view with click = "click". It dispatches on the view
     * id, and ids not listed fall to the default case and do nothing.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_buss_detial_parameter:
                // parameter is null before the detail arrives or when the product has no
                // parameters, and both cases show the same toast.
                if (parameter == null) {
                    toast("此产品无参数或参数未添加!");
                } else {
                    Intent ttt = new Intent(this, ProductParameterAc.class);
                    ttt.putExtra("gid", gid);
                    ttt.putExtra("name", parameter.getName());
                    ttt.putExtra("du", parameter.getDu());
                    ttt.putExtra("xian", parameter.getXian());
                    ttt.putExtra("point", parameter.getInventory_points());
                    ttt.putExtra("grade", parameter.getGrade());
                    ttt.putExtra("origin", parameter.getOrigin());
                    // This calls getP_1, getP_2 and getP_3 on parameter without a null check, so
                    // all three sub-objects must be present whenever parameter is.
                    ttt.putExtra("p1name", parameter.getP_1().getName());
                    ttt.putExtra("p1item", parameter.getP_1().getItem());
                    ttt.putExtra("p2name", parameter.getP_2().getName());
                    ttt.putExtra("p2item", parameter.getP_2().getItem());
                    ttt.putExtra("p3name", parameter.getP_3().getName());
                    ttt.putExtra("p3item", parameter.getP_3().getItem());
                    startActivity(ttt);
                }
                break;
            case R.id.ll_buss_detial_intro://商品介绍
                if (goods == null) break;
                Intent t1 = new Intent(this, WebActityty.class);
                t1.putExtra("productid", goods.getGid());
                t1.putExtra("title", "产品介绍");
                // The intro page is identified by productid. The url extra is passed as an empty
                // string.
                t1.putExtra("url", "");
                startActivity(t1);
                break;
            case R.id.ll_buss_detial_product_count://库存
                // Stock images come from morestr and case images from imgstr. Both lists are
                // filled by the detail callback, and the type extra tells CaseImageAc which set it
                // is showing.
                Intent t4 = new Intent(this, CaseImageAc.class);
                t4.putExtra("gid", gid);
                t4.putExtra("type", "kcpic");
                t4.putExtra("titel", "库存图片");
                t4.putStringArrayListExtra("morestr", morestr);
                startActivity(t4);
                break;
            case R.id.ll_buss_detial_case_image://案例图片
                Intent t2 = new Intent(this, CaseImageAc.class);
                t2.putExtra("type", "casepic");
                t2.putExtra("gid", gid);
                t2.putExtra("titel", "案例图片");
                t2.putStringArrayListExtra("imgstr", imgstr);
                startActivity(t2);
                break;
            case R.id.ll_buss_detial_discuss://产品讨论
                Intent t3 = new Intent(this, ProductDiscussAc.class);
                t3.putExtra("gid", gid);
                t3.putExtra("did", did);
                startActivity(t3);
                break;
            case R.id.ll_buss_detial_complain://投诉
                Intent tt = new Intent(this, ComplaintActivity.class);
                tt.putExtra("gid", gid);
                tt.putExtra("did", did);
                startActivity(tt);
                break;
            // Opens the merchant's page by its id. This needs goods, because the merchant comes
            // from the detail response.
            case R.id.image_place_membersheadpic:

                if (goods == null) break;
                Intent intent = new Intent();
                intent.setClass(this, MerchantDetailsActivity.class);
                intent.putExtra("mid", goods.getMerchant().getId());
                startActivity(intent);
                break;

            case R.id.btn_buss_down:
                upOrDown(false);
                break;
            case R.id.btn_buss_up:
                upOrDown(true);
                break;
            default:
                break;
        }

    }

    /**
     * Sends a follow request for gid with the stored user id and token. Only a status 200 reply
     * shows the toast and switches the icon to the followed image.
     */
    private void attentionpro() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("gid", gid);
        HttpSender sender = new HttpSender("http://shop.example/app/usercenter/myAttention/attention", "关注", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                if (status == 200) {
                    toast("已关注!");
                    app_title_iv_right_left.setBackgroundResource(R.drawable.guanzhu3x);
                }
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

    /**
     * Mirror of attentionpro against the unfollow endpoint. On status 200 it restores the
     * not-followed icon.
     */
    private void unguanzhu() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("gid", gid);
        HttpSender sender = new HttpSender("http://shop.example/app/usercenter/myAttention/no_attention", "取消关注", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                if (status == 200) {
                    toast("取消成功！");
                    app_title_iv_right_left.setBackgroundResource(R.drawable.unableguanzhu3x);
                }
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

    /**
     * is_up true increments and false decrements, with 1 as the floor for decrements. There is no
     * upper limit.
     */
    private void upOrDown(Boolean is_up) {
        if (count == 1 && !is_up) {
            toast("产品数量最少为一个");
        } else {
            // The pre-increment or pre-decrement runs before the text is built. For example, with
            // count 2 and the minus button, count becomes 1 and "1" is shown, and a second minus
            // press then hits the toast branch.
            tv_product_count.setText(is_up ? ++count + "" : --count + "");
        }
    }

    /**
     * Requests the product detail and builds the rest of the screen in the callback. The callback
     * parses the response without checking status, so it relies on data being a valid product. It
     * appends to piclist, imgstr, morestr and the flow layout, so it expects to run once per
     * screen.
     */
    private void getgoodsinfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", dataSharedPreference.gettoken());
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("gid", gid);
        // The did extra travels under the key "guid" here, while addcart sends it as did.
        map.put("guid", did);
        HttpSender sender = new HttpSender("http://shop.example/app/products/home/detail", "商品详情", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // Everything below reads from goods. Assigning it first also makes the null guards
                // in the click handlers pass from this point on.
                goods = gsonUtil.getInstance().json2Bean(data, goodsdetail.class);

                tv_name.setText(goods.getName());
                ImageLoaderUtil.getInstance().setImagebyurl(goods.getMerchant().getHead(), image_place_membersheadpic);
                text_place_membersheadname.setText(goods.getMerchant().getMerchant_name());
                if (goods.getGallerys().size() > 0) {
                    if (goods.getGallerys().get(0).getPath().startsWith("http")) {
                        bitmap = ImageLoaderUtil.getInstance().getBitMap(goods.getGallerys().get(0).getPath());
                    } else {
                        bitmap = ImageLoaderUtil.getInstance().getBitMap("http://shop.example/" + goods.getGallerys().get(0).getPath());
                    }

                }

                // The first spec's stock and price are shown by default. pid is not set here, so
                // the cart still asks for a spec.
                if (goods.getSpecs().size() != 0) {
                    tv_property.setText("库存：" + goods.getSpecs().get(0).getStore());
                    tv_price.setText(goods.getSpecs().get(0).getPrice());
                }

                attentions = goods.getAttention();
                // Only "0" and "1" change the icon. Any other value leaves the layout's default
                // background.
                if (attentions.equals("0")) {
                    app_title_iv_right_left.setBackgroundResource(R.drawable.unableguanzhu3x);
                } else if (attentions.equals("1")) {
                    app_title_iv_right_left.setBackgroundResource(R.drawable.guanzhu3x);
                }
                // state becomes false only when attention is exactly "1", so the next tap
                // unfollows. Any other value, including "0", makes the next tap follow.
                state = !"1".equals(attentions);

                // piclist is filled before addImage so that the pager's click listeners hand the
                // viewer a complete list.
                if (goods.getGallerys().size() > 0) {
                    List<picpath> pics = goods.getGallerys();
                    for (int x = 0; x < pics.size(); x++) {
                        piclist.add(pics.get(x).getPath());
                    }

                    addImage(goods.getGallerys());
                }
                if (goods.getSpecs().size() > 0) {
                    for (int i = 0; i < goods.getSpecs().size(); i++) {
                        final int numb = i;
                        // One RadioButton per spec, added to the FlowLayout rather than to a
                        // RadioGroup. Appearance comes from the selector background and the text
                        // color list.
                        RadioButton textView = new RadioButton(CommodityDetailsActivity.this);
                        textView.setText(goods.getSpecs().get(numb).getSpec());
                        // An empty BitmapDrawable replaces the radio circle, so only the
                        // background selector marks the button.
                        BitmapDrawable bitmap = new BitmapDrawable();
                        textView.setButtonDrawable(bitmap);
                        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(8, 6, 8, 6);
                        textView.setTextSize(16);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        textView.setLayoutParams(lp);
                        textView.setBackgroundResource(R.drawable.shape_bg_selcetor);
                        ColorStateList csl = getResources().getColorStateList(R.color.cate_color_radiobutton_selector);
                        textView.setTextColor(csl);
                        // numb is a final copy of the loop index, so each button reads its own
                        // spec. A tap updates stock and price and records the spec's pid for
                        // addcart.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_property.setText("库存:" + goods.getSpecs().get(numb).getStore());
                                tv_price.setText(goods.getSpecs().get(numb).getPrice());
                                pid = goods.getSpecs().get(numb).getPid();
                            }
                        });
                        flowspec.addView(textView);
                    }
                }
                // cid picks which fields fill the extra rows. "156" fills all six rows from
                // goods-level fields, while the other branches use the first spec and hide the
                // rows they do not fill.
                final String cid = goods.getCid();
                if (cid.equals("156")) {
                    tv_location.setText("车船数量:" + goods.getNumbers());
                    tv_property.setText("车船吨位:" + goods.getTonnage());
                    tv_use.setText("装载量:" + goods.getLoad());
                    tv_t5.setText("服务类型:" + goods.getServer_type());
                    tv_t6.setText("提供装货:" + goods.getProvide_loading());
                    tv_t7.setText("提供卸货:" + goods.getProvide_unloading());
                } else if (cid.equals("155")) {
                    // With no specs, the "155" and default branches leave the rows untouched,
                    // still showing the layout's contents.
                    if (goods.getSpecs().size() > 0) {
                        tv_location.setText("类型:" + goods.getSpecs().get(0).getType());
                        tv_use.setText("产量：" + goods.getSpecs().get(0).getStore());
                        tv_t5.setText("价格" + goods.getSpecs().get(0).getPrice());
                        tv_property.setVisibility(View.GONE);
                        tv_t5.setVisibility(View.GONE);
                        tv_t6.setVisibility(View.GONE);
                        ll_t7.setVisibility(View.GONE);
                        tv_t5.setVisibility(View.GONE);
                    }
                } else {
                    if (goods.getSpecs().size() > 0) {
                        tv_location.setText("类型:" + goods.getSpecs().get(0).getType());
                        tv_property.setText("库存:" + goods.getSpecs().get(0).getStore());
                        tv_use.setText("价格:" + goods.getSpecs().get(0).getPrice());
                        ll_t5.setVisibility(View.GONE);
                        tv_use.setVisibility(View.GONE);
                        ll_t6.setVisibility(View.GONE);
                        ll_t7.setVisibility(View.GONE);
                    }

                }

                // The parameter, case image and extra image data are taken from the same response.
                // The loops below flatten the picpath lists into path strings for the CaseImageAc
                // extras, and they assume both lists are non-null.
                p = goods.getParameter();
                caseimg = goods.getCaseimg();
                moreimage = goods.getMoreimg();
                parameter = goods.getParameter();
                for (int i = 0; i < caseimg.size(); i++) {
                    imgstr.add(caseimg.get(i).getPath());
                }
                for (int i = 0; i < moreimage.size(); i++) {
                    morestr.add(moreimage.get(i).getPath());
                }

            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }

    /**
     * pid is set only by tapping a spec button, so an untouched spec list always ends at the
     * toast.
     */
    private void addcart() {
        if (pid == null) {
            toast("请选择规格！");
        } else {
            setshopcar set = new setshopcar();
            set.setUid(String.valueOf(dataSharedPreference.getUserId()));
            set.setToken(dataSharedPreference.gettoken());
            set.setDid(did);
            set.setPid(pid);
            set.setGid(gid);
            // Quantity is read from the count field's trimmed text, which upOrDown keeps in step
            // with count.
            set.setNum(tv_buss_product_count.getText().toString().trim());
            HttpSender sender = new HttpSender("http://shop.example/app/carts/addcart", "加入购物车", set, new MyOnHttpResListener() {
                @Override
                public void doSuccess(String data, String name, String info, int status) {
                    if (status == 200) {
                        toast(info);

                        // The dialog appears only after a status 200 reply, following the server's
                        // info toast.
                        initdiaolog();
                    }
                }
            });
            sender.setContext(this);
            sender.send(URL.get);

        }
    }

    /**
     * Two-choice dialog after a successful add. "继续购物" only closes it, and "前往购物车" closes it and
     * opens ShoppingCarAc through the base class's intentAct.
     */
    private void initdiaolog() {

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star)
                .setTitle("提示")
                .setMessage("加入购物车")
                .setPositiveButton("继续购物", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("前往购物车", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        intentAct(ShoppingCarAc.class);
                    }
                })
                .show();
    }

    /**
     * Page views for the gallery pager. The entry at index i is shown for page i and matches dot i
     * in linearhor.
     */
    private List<View> list = new ArrayList<>();

    /**
     * Builds one full-size ImageView and one 10×10 dot per picture, then attaches the adapter and
     * a page listener. Because dots and pages are created in the same loop, their counts and order
     * always match.
     */
    private void addImage(List<picpath> pics) {
        for (int i = 0; i < pics.size(); i++) {
            //创建一个图片的控件
            ImageView iv = new ImageView(this);
            RelativeLayout.LayoutParams iv_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            iv.setLayoutParams(iv_params);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);

            ImageLoaderUtil.getInstance().setImagebyurl(pics.get(i).getPath(), iv);
            list.add(iv);

            //加小圆点
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(10, 10);
            tv_params.setMargins(10, 0, 0, 0);
            tv.setLayoutParams(tv_params);
            tv.setPadding(10, 0, 0, 0);
            // Page 0 is the pager's starting page, so its dot starts highlighted. Later pages get
            // highlighted through changeDot.
            if (i == 0) { //默认选中第一张
                tv.setBackgroundResource(R.drawable.shape_dot_yellow);
            } else {
                tv.setBackgroundResource(R.drawable.shape_dot_white);
            }
            linearhor.addView(tv);
        }
        //adapter写了四个方法
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count equals the number of views built above.
                return list == null ? 0 : list.size();
            }

            //一个View是否与一个object对象代表同一项
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            //从container里面删除一个item.
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(list.get(position));
            }

            // Views are prebuilt, so this only adds the stored view for position and returns it as
            // the page key. isViewFromObject can then compare by identity.
            @Override
            public Object instantiateItem(View container, final int position) {
                //将图片加入到viewPager里面.
                ((ViewPager) container).addView(list.get(position));
                ImageView imageView = (ImageView) list.get(position);
                // The final position is captured so the viewer opens on the tapped image within
                // piclist.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent t = new Intent(CommodityDetailsActivity.this, ImageActivity.class);
                        t.putExtra("images", piclist);
                        t.putExtra("position", position);
                        startActivity(t);
                    }
                });
                return list.get(position);
            }
        });

        //监听viewpager的滚动的时候,改变对应的小圆点
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Keeps the dot row in step with the page the user swipes to.
                changeDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * 设置当前圆点变化的方法
     */
    private void changeDot(final int index) {
        // Every dot is reset to white first, so only the dot at index ends up yellow. index must
        // be a valid dot position, which holds because there is one dot per page.
        for (int i = 0; i < linearhor.getChildCount(); i++) {
            linearhor.getChildAt(i).setBackgroundResource(R.drawable.shape_dot_white);
        }
        //根据下标获取当前的小圆点
        linearhor.getChildAt(index).setBackgroundResource((R.drawable.shape_dot_yellow));
    }
}
