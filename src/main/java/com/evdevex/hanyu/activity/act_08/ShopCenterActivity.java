/*
 * Shows the merchant's dashboard. On creation it binds its views, fetches the shop profile and
 * counters once, and fetches badge counts; the badge counts are fetched again on every resume, so
 * they reflect changes made on sub-screens. The profile response is parsed into a
 * Getbusinesshomeindex and handed to binddata, which fills the header, the level icons and the
 * counter texts. A single onClick routes each tile to its sub-screen, and three tiles open the
 * same order screen under different type extras. Both requests send the uid and token kept in
 * dataSharedPreference.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.ac_add_act.Shopcenter_caiwu_Act;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getbusinesshomeindex;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家中心
 *
 */
public class ShopCenterActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout  relayout_ziliao;
    /**
     * lineardengji and linearzanshi are the containers that binddata fills with level icons. The
     * other layouts are click targets wired up in init.
     */
    private LinearLayout lineardaili,lineartuiguang,linearguanli,linearpinglun,linear_orderguanli,linear_caiwuguanli,linear_fans,linear_ziliao,lineardengji,linearzanshi;
    private ImageView imagepic;
    private TextView shopname,numbgz,textchushou,texttemai,textzhaoshang,textdaifa,texttuiguang,text_never_num;
    private TextView textlogo;
    /**
     * Each relayout badge container wraps the matching red count text declared on the next line.
     * getpoint writes the count into that text, or hides the container when the count is not
     * positive.
     */
    private RelativeLayout relayoutzhaoshang,relayoutorder,relayoutcaiwu,relayoutfans,rl_dfh,rl_neverhave_order;
    private TextView redzhaoshang,redtorder,redcaiwu,redfans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_shopcenter);
        initTitleIcon("商家中心", 1, 0);
        initTitleText("","");
        init();
        // getdata runs only here, so the profile and the level icons are loaded once per screen
        // instance.
        getdata();
        // onResume also runs right after onCreate, so the badge request is sent twice when the
        // screen first opens.
        getpoint();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relayout_shopper_ziliao:
                intentAct(ShopcenterziliaoActivity.class);
                break;
            case R.id.linear_shopcenter_tuiguang:
                intentAct(ShopcentertuiGunagActivity.class);
                break;
            case R.id.linear_shopcenter_daili:
                intentAct(ShopcenterdailiActivity.class);
                break;
            // The linear_shopcenter_ziliao tile opens ShopcenterzhaoShangAct, while
            // relayout_shopper_ziliao above opens ShopcenterziliaoActivity. Go by these ids, not
            // by the field names.
            case R.id.linear_shopcenter_ziliao:
                intentAct(ShopcenterzhaoShangAct.class);
                break;
            case R.id.linear_shopcenter_guanli:
                intentAct(ShopcenterGuanliActivity.class);
                break;
            case R.id.linear_shopcenter_orderguanli:
                Intent intent  = new Intent(this,ShopcenterorderGuanliActivity.class);
                // ShopcenterorderGuanliActivity is opened from three tiles. The "type" extra
                // ("order", "dfh" or "wfh") is the only thing that differs between them.
                intent.putExtra("type","order");
                startActivity(intent);
                break;
            case R.id.linear_shopcenter_pinglun:
                intentAct(ShopcenterPinglunActivity.class);
                break;
            case R.id.linear_shopcenter_caiwuguanli:
                intentAct(Shopcenter_caiwu_Act.class);
                break;
            case R.id.linear_shopcenter_fans:
                intentAct(ShopcentershopperfansActivity.class);
                break;
            case R.id.text_shoper_center:

                intentAct(LogoCreateActivity.class);

                break;
            case R.id.rl_dfh:
                Intent intent1  = new Intent(this,ShopcenterorderGuanliActivity.class);
                intent1.putExtra("type","dfh");
                startActivity(intent1);
                break;
            case R.id.rl_neverhave_order:
                Intent intent2  = new Intent(this,ShopcenterorderGuanliActivity.class);
                intent2.putExtra("type","wfh");
                startActivity(intent2);
                break;




        }
    }

    @Override
    protected void onResume() {
        // Fetching again on each resume refreshes the badge counts after the user returns from a
        // sub-screen.
        getpoint();
        super.onResume();
    }

    /**
     * init must run before getdata and getpoint, because their callbacks write into the views
     * bound here.
     */
    private void  init(){
        relayoutzhaoshang = (RelativeLayout) findViewById(R.id.relayout_redpoint__zhaoshang);
        relayoutorder = (RelativeLayout) findViewById(R.id.relayout_redpoint__order);
        relayoutcaiwu = (RelativeLayout) findViewById(R.id.relayout_redpoint__caiwu);
        relayoutfans  = (RelativeLayout) findViewById(R.id.relayout_redpoint__fans);

        redzhaoshang = (TextView) findViewById(R.id.text_redpoint_zhaoshang);
        redtorder = (TextView) findViewById(R.id.text_redpoint_order);
        redcaiwu = (TextView) findViewById(R.id.text_redpoint_caiwu);
        redfans = (TextView) findViewById(R.id.text_redpoint_fans);

        relayout_ziliao = (RelativeLayout) findViewById(R.id.relayout_shopper_ziliao);
        relayout_ziliao.setOnClickListener(this);
        lineartuiguang = (LinearLayout)findViewById(R.id.linear_shopcenter_tuiguang);
        lineartuiguang.setOnClickListener(this);
        lineardaili = (LinearLayout)findViewById(R.id.linear_shopcenter_daili);
        lineardaili.setOnClickListener(this);
        linearguanli= (LinearLayout)findViewById(R.id.linear_shopcenter_guanli);
        linearguanli.setOnClickListener(this);
        linearpinglun= (LinearLayout)findViewById(R.id.linear_shopcenter_pinglun);
        linearpinglun.setOnClickListener(this);
        linear_orderguanli= (LinearLayout)findViewById(R.id.linear_shopcenter_orderguanli);
        linear_orderguanli.setOnClickListener(this);
        linear_caiwuguanli= (LinearLayout)findViewById(R.id.linear_shopcenter_caiwuguanli);
        linear_caiwuguanli.setOnClickListener(this);
        linear_fans= (LinearLayout)findViewById(R.id.linear_shopcenter_fans);
        linear_fans.setOnClickListener(this);
        linear_ziliao= (LinearLayout)findViewById(R.id.linear_shopcenter_ziliao);
        linear_ziliao.setOnClickListener(this);


        textlogo = (TextView) findViewById(R.id.text_shoper_center);
        textlogo.setOnClickListener(this);

        imagepic  = (ImageView) findViewById(R.id.image_shoppercenter_head);
        shopname  = (TextView) findViewById(R.id.text_shoppercenter_shopname);
        numbgz = (TextView) findViewById(R.id.text_shopcenter_numb);
        lineardengji = (LinearLayout) findViewById(R.id.ratingbar_shopper);
        linearzanshi = (LinearLayout) findViewById(R.id.ratingbar_shopperzanshi);

        textdaifa= (TextView) findViewById(R.id.text_daifa_numb);
        textchushou= (TextView) findViewById(R.id.text_chushou_numb);
        texttuiguang= (TextView) findViewById(R.id.text_tuiguang_numb);
        textzhaoshang= (TextView) findViewById(R.id.text_zhaoshang_numb);
        texttemai= (TextView) findViewById(R.id.text_temai_numb);
        text_never_num= (TextView) findViewById(R.id.text_never_num);
        rl_dfh = (RelativeLayout) findViewById(R.id.rl_dfh);
        rl_neverhave_order = (RelativeLayout) findViewById(R.id.rl_neverhave_order);
        rl_dfh.setOnClickListener(this);
        rl_neverhave_order.setOnClickListener(this);
    }

    private void  getdata(){

        HashMap<String,Object> map = new HashMap<String ,Object>() ;
        map.put("uid",dataSharedPreference.getUserId());
        map.put("token",dataSharedPreference.gettoken());

        // Sent as GET through URL.get. doSuccess receives the response data as a JSON object
        // string.
        HttpSender sener = new HttpSender("http://app-server.example/app/business/home/index", "商家中心",map, new OnHttpResListener() {
            @Override
            public void doSuccess(String  array, String type, String info, int status) {

                // A null payload closes the screen rather than showing empty fields.
                if (array ==null){
                    finish();
                }else{
                    try {
                        // Every numeric field is read with getString and then Integer.valueOf, so
                        // "12" becomes 12. A missing key throws JSONException, which is caught and
                        // printed; binddata is then skipped and the layout keeps its default
                        // texts.
                        JSONObject jsonobject = new JSONObject(array) ;
                        Getbusinesshomeindex entity = new Getbusinesshomeindex() ;
                        entity.setHead(jsonobject.getString("head"));
                        entity.setAttentions(Integer.valueOf(jsonobject.getString("attentions")));
                        entity.setName(jsonobject.getString("name"));
                        entity.setLevel(Integer.valueOf(jsonobject.getString("level")));
                        entity.setShips(Integer.valueOf(jsonobject.getString("ships")));
                        entity.setCredit(Integer.valueOf(jsonobject.getString("credit")));
                        entity.setShelves(Integer.valueOf(jsonobject.getString("shelves")));
                        entity.setPromotions(Integer.valueOf(jsonobject.getString("promotions")));
                        entity.setMerchants(Integer.valueOf(jsonobject.getString("merchants")));
                        entity.setSpecials(Integer.valueOf(jsonobject.getString("specials")));
                        entity.setNotrecipts(Integer.valueOf(jsonobject.getString("notrecipts")));

                        binddata(entity);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }




            }

            @Override
            public void doFailure(String  array, String type, String info, int status) {

                // Only status 501 is handled: the screen closes and the server message is toasted.
                // Any other failure status leaves the screen as it is.
                if (status==501){
                    finish();
                    toast(info);
                }


            }

            @Override
            public void localError(String path, String name) {

            }

            @Override
            public void serveError(String path, String name) {

            }
        });
        sener.send(URL.get);
        sener.setContext(this);
    }

    private void binddata(Getbusinesshomeindex entity){

        ImageLoaderUtil.getInstance().setImagebyurl(entity.getHead(),imagepic);
        shopname.setText(entity.getName());
        numbgz.setText(entity.getAttentions()+"");
        // The level is split into one crown per full 5 and one diamond per remainder. Level 12
        // gives 12 / 5 = 2 crown icons in lineardengji and 12 % 5 = 2 diamond icons in
        // linearzanshi; level 4 gives no crowns and 4 diamonds.
        int numbhuangguan = entity.getLevel() / 5;
        int numbzuanshi = entity.getLevel() % 5;
        // Icons are appended to whatever the containers already hold. Because getdata runs once
        // per instance, the containers are filled once.
        for (int i = 0; i < numbhuangguan; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.iconfont_huangguan);
            /*
             * 在LinearLayout创建好的情况下，不断有ImageView组件加到LinearLayout中去
             */
            lineardengji.addView(imageView);
        }
        for (int i = 0; i < numbzuanshi; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.jf_zhuanshi3x);
            /*
             * 在LinearLayout创建好的情况下，不断有ImageView组件加到LinearLayout中去
             */
            linearzanshi.addView(imageView);
        }


        // Each count is turned into text with + "" because setText(int) would treat an int as a
        // string resource id.
        textdaifa.setText(entity.getShips()+"");
        textchushou.setText(entity.getShelves()+"");
        texttuiguang.setText(entity.getPromotions()+"");
        textzhaoshang.setText(entity.getMerchants()+"");
        texttemai.setText(entity.getSpecials()+"");
        text_never_num.setText(entity.getNotrecipts()+"");
    }

    private void getpoint() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid",dataSharedPreference.getUserId());
        map.put("token",dataSharedPreference.gettoken());
        // Only doSuccess is overridden for this request. It is sent with the no-argument send(),
        // and no setContext call is made for it.
        HttpSender sender = new HttpSender("http://app-server.example/app/usercenter/home/businessMark", "商家中心首页", map,
                new MyOnHttpResListener() {

                    @Override
                    public void doSuccess(String data, String name, String info, int status) {

                        // The four counts are read as Double and truncated with intValue, so 3.0
                        // is shown as "3".
                        Double agent  = (Double) gsonUtil.getInstance().getValue(data,"agent");
                        Double  fans = (Double) gsonUtil.getInstance().getValue(data, "fans");
                        Double finance  = (Double) gsonUtil.getInstance().getValue(data, "finance");
                        Double  orders = (Double) gsonUtil.getInstance().getValue(data, "orders");

                        // A count of zero or less hides the whole badge container with GONE, so it
                        // takes no space. A positive count is written as the badge text.
                        if (agent.intValue() >0){
                            redzhaoshang.setText(agent.intValue()+"");

                        }else{
                            relayoutzhaoshang.setVisibility(View.GONE);
                        }

                        if (fans.intValue() >0){
                            redfans.setText(fans.intValue()+"");

                        }else{
                            relayoutfans.setVisibility(View.GONE);
                        }

                        if (finance.intValue() >0){
                            redcaiwu.setText(finance.intValue()+"");

                        }else{
                            relayoutcaiwu.setVisibility(View.GONE);
                        }

                        if (orders.intValue() >0){
                            redtorder.setText(orders.intValue()+"");

                        }else{
                            relayoutorder.setVisibility(View.GONE);
                        }


                    }
                });
        sender.send();
    }



}
