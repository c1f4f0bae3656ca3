/*
 * Binds merchant activity posts to rows showing the merchant's avatar and name, the goods name,
 * the post time, a grid of picture thumbnails, a praise count and the names of users who praised.
 * Taps on the goods name, merchant name and avatar open the goods, merchant and shop screens,
 * using ids from the row's entity. A tap on the praise text sends a praise request through
 * dianzan. After a successful request the host activity reloads its list.
 */
package com.evdevex.hanyu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.BussessTrendsAc;
import com.evdevex.hanyu.activity.act_01.ShoperDetailsAct;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.activity.act_02.MerchantDetailsActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.GridViewInScorllView;
import com.evdevex.hanyu.enity.BusnessDtaientity;
import com.evdevex.hanyu.enity.TopPraises;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusnessDtaiAdapter extends Adapter<BusnessDtaientity>{

    /**
     * These view fields hold the views of whichever row was bound last. getview reassigns them on
     * each call, and the click handlers rely on the captured entity rather than on these fields.
     */
    private ImageView itemsIcon;
    private TextView tv_name, tv_time,tv_goodsname,tv_isprsise,tv_priase_count,tv_textpeoplenumb;
    private TextView tv_memcharname;
    private GridViewInScorllView gv;
    /**
     * Thumbnail side length: one quarter of what getScreenSize returns for argument 1, computed
     * once per adapter.
     */
    private int wh = AndroidUtil.getScreenSize(mactivity, 1) / 4;
    /**
     * Supplies the user id and token sent with each praise request.
     */
    private DataSharedPreference dataSharedPreference=new DataSharedPreference(mactivity);
    public BusnessDtaiAdapter(BaseActivity activity, List<BusnessDtaientity> list) {
        super(activity, list, R.layout.item_new_product);
    }

    @Override
    public void getview(ViewHolder vh, final int position, final BusnessDtaientity T) {
        itemsIcon = (ImageView) vh.getView(R.id.iv_new_product_head);
        tv_name = (TextView) vh.getView(R.id.tv_new_product_name);
        tv_time = (TextView) vh.getView(R.id.tv_new_product_time);
        tv_goodsname = (TextView) vh.getView(R.id.tv_new_goods_name);
        tv_priase_count = (TextView) vh.getView(R.id.tv_new_product_parisse_num);
        tv_isprsise= (TextView) vh.getView(R.id.text_praise_isprase);
        tv_memcharname= (TextView) vh.getView(R.id.tv_new_memchar_name);
        tv_textpeoplenumb= (TextView) vh.getView(R.id.text_praise_numb);
        gv = (GridViewInScorllView) vh.getView(R.id.gv_new_product);

        // Each bind builds a new ImageAdapter from the post's picture URLs, with every thumbnail
        // sized wh by wh.
        ImageAdapter adapter = new ImageAdapter(mactivity, listToBean(T.getP_arr()));
        adapter.setImageHeightOrWidth(wh, wh);
        gv.setAdapter(adapter);
        ImageLoaderUtil.getInstance().setImagebyurl(T.getHead(), itemsIcon);
        tv_name.setText(T.getMerchant_name() + "发布了");
        tv_goodsname.setText(T.getGoods_name());
        tv_memcharname.setText(T.getMerchant_name() + "|");
        tv_time.setText(T.getCreatetime());
        tv_priase_count.setText(T.getP_count());
        // Collects the usernames of all praises in order. For example, two praisers give the
        // joined names followed by "等2人".
        List<String> list = new ArrayList<>();
        for (int i = 0; i < T.getPraises().size(); i++) {
            list.add(T.getPraises().get(i).getUsername());
        }
        tv_textpeoplenumb.setText(StringUtil.listToString(list) + "等" + list.size() + "人");

//判断是否点过赞0=未点赞，1=已点赞
        if(T.getIs_praise().equals("0")){
            tv_isprsise.setText("赞");
        }else{
            tv_isprsise.setText("已赞");
        }


        tv_goodsname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // The detail screen gets the goods id as gid, the merchant id under the key did,
                // and the type "goods".
                intent.putExtra("gid", T.getGid());
                intent.putExtra("did",T.getMid());
                intent.putExtra("type","goods");
                intent.setClass(mactivity, CommodityDetailsActivity.class);
                mactivity.startActivity(intent);
            }
        });

        tv_memcharname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                        intent.setClass(mactivity, MerchantDetailsActivity.class);
                intent.putExtra("mid",T.getMid());
                                mactivity.startActivity(intent);
            }
        });


        itemsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mactivity,ShoperDetailsAct.class);
                // The shop screen receives the post's user id as sid, an empty storid and the
                // avatar URL.
                intent.putExtra("sid",T.getUid());
                intent.putExtra("storid","");
                intent.putExtra("head",T.getHead());
                mactivity.startActivity(intent);
            }
        });

        tv_isprsise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianzan(T.getGid());
            }
        });

    }

    /**
     * Wraps each picture URL in a TopPraises, with that URL as icon and an empty uid, so
     * ImageAdapter can show it. A null list gives an empty list.
     */
    public static List<TopPraises> listToBean(List<String> listString) {
        List<TopPraises> list = new ArrayList<>();
        if (listString != null) {
            for (String bean : listString) {
                TopPraises praises = new TopPraises();
                praises.setIcon(bean);
                praises.setUid("");
                list.add(praises);
            }
        }
        return list;
    }

    /***
     * 点赞 /app/business/goods/praise
     * @param gid
     */
    private void dianzan(String gid) {
        HashMap<String, Object> map=new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token",dataSharedPreference.gettoken());
        map.put("gid", gid);
        HttpSender sender=new HttpSender("http://api.example/app/business/goods/praise", "商家动态点赞", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                mactivity.toast(info);
                // On success the host activity must be a BussessTrendsAc or the cast throws
                // ClassCastException. The list is reloaded from page 1.
                BussessTrendsAc ac = (BussessTrendsAc) mactivity;
                ac.onHeaderRefresh(null);

            }
        });
        sender.send(URL.get);
        // The activity is attached to the sender after send has been called.
        sender.setContext(mactivity);

    }

}
