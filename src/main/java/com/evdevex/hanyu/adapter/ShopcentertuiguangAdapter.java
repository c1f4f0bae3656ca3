/*
 * Renders a feed of merchant promotion posts, each with header text, an avatar, an image grid, a
 * comment list and the names of users who praised it. Taps open the image viewer at the tapped
 * index, the merchant page, the poster's page or the goods page, each keyed by ids from the row's
 * entity. Praising calls dianzan, which sends the user id, token and post id and, on success,
 * marks the entity praised and redraws the list. Row views are held in fields that each bind
 * overwrites, so they point to the row bound most recently.
 */
package com.evdevex.hanyu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.ShoperDetailsAct;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.activity.act_02.MerchantDetailsActivity;
import com.evdevex.hanyu.activity.act_06.ImageActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.GridViewInScorllView;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.enity.Getpromoteindexentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopcentertuiguangAdapter extends Adapter<Getpromoteindexentity> {


    /**
     * These are reassigned on every getview call. The listeners read row data from the entity T
     * they capture, not from these fields.
     */
    private TextView
            texttitle,
            textdata, textshopname
            , textgoodsname, textpraise, textViewzan;


    private GridViewInScorllView gridView;

    private ImageView
            imagehead,
            imagezan;

    private RelativeLayout
            linear_praise;

    private DataSharedPreference dataSharedPreference;

    private ListViewInScrollView lvsv_comments;

    public ShopcentertuiguangAdapter(BaseActivity activity,
                                     List<Getpromoteindexentity> list) {
        super(activity, list, R.layout.adapter_shopcenter_tuiguang);
        dataSharedPreference = new DataSharedPreference(activity);
    }

    @Override
    public void getview(ViewHolder vh, int position, final Getpromoteindexentity T) {
        texttitle = (TextView) vh.getView(R.id.text_shopcentertg_title);
        textgoodsname = (TextView) vh.getView(R.id.text_shopcentertg_goodsname);
        textdata = (TextView) vh.getView(R.id.text_shopcentertg_content);
        textshopname = (TextView) vh.getView(R.id.text_shopcentertg_data);
        imagehead = (ImageView) vh.getView(R.id.image_product_head);
        imagezan = (ImageView) vh.getView(R.id.image_click_zan);
        lvsv_comments = (ListViewInScrollView) vh
                .getView(R.id.lvsv_comments);
        linear_praise = (RelativeLayout) vh
                .getView(R.id.linear_priase);
        textpraise = (TextView) vh.getView(R.id.text_praise_numb);
        textViewzan = (TextView) vh.getView(R.id.text_imageview_zan);

        texttitle.setText(T.getMerchant_name() + "推广了");
        textgoodsname.setText(T.getGoods_name());
        textshopname.setText(T.getMerchant_name()+ "|");
        textdata.setText(T.getCreatetime());

        ImageLoaderUtil.getInstance().setImageRound(T.getHead(), imagehead, 10);


        gridView = (GridViewInScorllView) vh
                .getView(R.id.grid_shopcentertg_photos);
        // A new child adapter is built on each bind, so the grid always shows this row's images.
        gridView.setAdapter(new GgiditemAdapter(mactivity, T.getImages()));

        // The inner position parameter shadows the row position. It is the index of the tapped
        // image and is sent along with the full image list.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mactivity, ImageActivity.class);
                // The cast requires getImages to return an ArrayList; any other List type throws
                // ClassCastException here.
                intent.putStringArrayListExtra("images", (ArrayList<String>) T.getImages());
                intent.putExtra("position", position);
                mactivity.startActivity(intent);
            }
        });


        textshopname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mactivity, MerchantDetailsActivity.class);
                intent.putExtra("mid", T.getCid());
                mactivity.startActivity(intent);
            }
        });

        // Any value other than "0" shows the praised label.
        if (T.getIs_praise().equals("0")) {
            textViewzan.setText("赞");
        } else {
            textViewzan.setText("已赞");
        }

        imagezan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A praise is sent only for "0"; "1" shows a no-repeat toast and any other value
                // does nothing.
                if (T.getIs_praise().equals("0")) {
                    dianzan(T, textViewzan);
                } else if (T.getIs_praise().equals("1")) {
                    mactivity.toast("不能重复点赞!");
                }
            }
        });
        imagehead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mactivity,ShoperDetailsAct.class);
                // sid carries the poster's puid and storid the merchant cid, the same cid that the
                // merchant page receives as mid.
                intent.putExtra("sid", T.getPuid());
                intent.putExtra("storid", T.getCid());
                intent.putExtra("head", T.getHead());
                mactivity.startActivity(intent);
            }
        });
        textgoodsname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mactivity, CommodityDetailsActivity.class);
                intent.putExtra("gid", T.getGid());
                intent.putExtra("did", T.getPuid());
                intent.putExtra("type", "goods");
                mactivity.startActivity(intent);
            }
        });

        lvsv_comments.setAdapter(new tuiguangCommentsAdapter(mactivity, T.getComments()));

        // For example, praises by users A and B show their names joined by
        // StringUtil.listToString, followed by the praise suffix. An empty praise list hides the
        // whole block.
        if (T.getPraises().size() > 0) {
            linear_praise.setVisibility(View.VISIBLE);
            List<String> listname = new ArrayList<>();
            for (int i = 0; i < T.getPraises().size(); i++) {
                listname.add(T.getPraises().get(i).getUsername());
            }
            textpraise.setText(StringUtil.listToString(listname) + "觉得很赞");
        } else {
            linear_praise.setVisibility(View.GONE);
        }

    }

    /**
     * setIs_praise must run before notifyDataSetChanged. The redraw reads is_praise again, and
     * without the update the label would go back to the unpraised text. The success callback does
     * not check its status argument.
     */
    private void dianzan(final Getpromoteindexentity T, final TextView textView) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("pid", T.getId());
        HttpSender sender = new HttpSender("http://api.example/app/business/goods/praise", "产品推广点赞", map,
                new MyOnHttpResListener() {

                    @Override
                    public void doSuccess(String arg0, String arg1, String arg2,
                                          int arg3) {
                        mactivity.toast("点赞成功!");
                        textView.setText("已赞");
                        T.setIs_praise("1");
                        notifyDataSetChanged();
                    }
                });
        sender.send(URL.get);
        sender.setContext(mactivity);
    }

}
