/*
 * Shows the current user's own shared posts under a profile header, ten per page. getdata requests
 * a page with the user as both uid and touid. From the response it fills the header and appends
 * the "list" array to listdata, and setInfoList then rebuilds every row inside a LinearLayout. A
 * footer pull fetches the next page. A header pull, or a return from the publish or detail screen
 * with result 101 or 102, resets page to 1, clears listdata and the rows, and fetches again. Rows
 * are tagged with listdata indexes, so the list and the rows must always be cleared and rebuilt
 * together.
 */
package com.evdevex.hanyu.activity.act_07;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.PublishtoCircle;
import com.evdevex.hanyu.activity.act_08.RoundImageView;
import com.evdevex.hanyu.adapter.ImageAdpate;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetmyMomentsentity;
import com.evdevex.hanyu.enity.MyShareInfoObj;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.tool.FaceImageDeal;
import com.evdevex.hanyu.utils.DateUtil;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FenXiangActivity extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener,
        AbPullToRefreshView.OnHeaderRefreshListener {
    private FenXiangActivity activity;
    private RoundImageView imagehead;
    private ImageView imageback;    //背景图
    private AbPullToRefreshView pullview;
    @AbIocView(id = R.id.tv_cell_name)
    private TextView tv_name;

    private List<MyShareInfoObj> list;
    @AbIocView(id = R.id.ll_fen_info_list)
    LinearLayout ll_info_list;

    /**
     * The click attribute binds this view to the public goPublishtoCircle method below.
     */
    @AbIocView(click = "goPublishtoCircle", id = R.id.goPublishtoCircle)
    private ImageView goPublishtoCircle;

    /**
     * Next page to request. It advances only when a page returns at least one post.
     */
    private int page = 1;
    private int pagesize = 10;

    /**
     * Holds every post loaded so far, in order. Row tags are indexes into it.
     */
    private List<GetmyMomentsentity> listdata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_xiang);
        initTitleIcon("分享", 1, R.drawable.icon_ell3x);
        initTitleText("", "");
        init();

        getdata();

    }

    private void init() {

        imageback = (ImageView) findViewById(R.id.image_backang_share);
        imagehead = (RoundImageView) findViewById(R.id.myheadfenxianghead);
        pullview = (AbPullToRefreshView) findViewById(R.id.pullview_share);
        pullview.setOnFooterLoadListener(this);
        pullview.setOnHeaderRefreshListener(this);

        // The add view opens SelectMsgListPopupWindow.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentAct(SelectMsgListPopupWindow.class);
            }
        });


    }

    private void setdata(MyShareInfoObj entity) {

        // The background image is replaced only when uimage is non-blank, so the layout's default
        // background stays otherwise. The head icon is always requested.
        if (!StringUtil.isBlank(entity.getUimage())) {
            ImageLoaderUtil.getInstance().setImagebyurl(entity.getUimage(), imageback);
        }
        ImageLoaderUtil.getInstance().setImagebyurl(entity.getUicon(), imagehead);
        tv_name.setText(entity.getUname());
    }


    public void goPublishtoCircle(View view) {
        Intent intent = new Intent(this, PublishtoCircle.class);
        // Request code 100 is shared with the post-detail screen, and onActivityResult refreshes
        // for either screen.
        startActivityForResult(intent, 100);
    }

    private void getdata() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        // touid equals uid, so the request always returns the current user's own posts.
        map.put("touid", dataSharedPreference.getUserId());
        map.put("page", page);
        map.put("pagesize", pagesize);

        HttpSender sender = new HttpSender("http://app.example/app/circle/myMoments", "我的分享消息列表", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                super.doSuccess(pullview);
                //----------个人基本信息----------------
                MyShareInfoObj entity = gsonUtil.getInstance().json2Bean(data, MyShareInfoObj.class);
                setdata(entity);
                //----------分享消息---------------
                try {
                    // If "list" is missing or not a string, getString throws. The catch only
                    // prints it, so page is unchanged and no rows are rebuilt.
                    String strdata = new JSONObject(data).getString("list");
                    List<GetmyMomentsentity> list = (List<GetmyMomentsentity>) JSONHelper.parseCollection(strdata, List.class, GetmyMomentsentity.class);
                    // A null or empty page keeps page as it is, so the next footer pull asks for
                    // the same page. The toast reads no data yet on page 1 and no more data after
                    // that.
                    if (null != list && list.size() != 0) {
                        page++;
                        listdata.addAll(list);
                    } else {
                        toast(page == 1 ? "暂无数据" : "已无更多数据");
                    }
                    // Rebuilt even when nothing new arrived, so after a refresh with no posts the
                    // container stays empty.
                    setInfoList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        sender.send(URL.get);
        sender.setContext(page == 1 ? this : null);
    }

    private void setInfoList() {
        // the whole list is rebuilt from listdata each time
        ll_info_list.removeAllViews();

        for (int i = 0; i < listdata.size(); i++) {
            // Each row is inflated from scratch on every rebuild, so the cost of rebuilding grows
            // with the number of posts loaded.
            View view = LayoutInflater.from(this).inflate(R.layout.cell_myshare_info, null);

            TextView context = (TextView) view.findViewById(R.id.context);
            TextView tvDay = (TextView) view.findViewById(R.id.tv_cell_day);
            TextView tvMonth = (TextView) view.findViewById(R.id.tv_cell_month);
            TextView tvImageCount = (TextView) view.findViewById(R.id.tv_cell_image_count);
            GridView gridview = (GridView) view.findViewById(R.id.grid_share_album);

            SpannableString ss = FaceImageDeal.changeString(this, listdata.get(i).getContent(), false);
            context.setText(ss);
            String time = DateUtil.dateToString(listdata.get(i).getCtime());
            // Only a date string that splits into exactly three parts is shown: the third part as
            // the day and the second part plus "月" as the month. Any other form leaves both views
            // at their layout text.
            if (time.contains("-")) {
                String[] date = time.split("-");
                if (date.length == 3) {
                    tvDay.setText(date[2]);
                    tvMonth.setText(date[1] + "月");
                }
            }
            // A null album counts as 0. An album of 3 images reads "共3张".
            tvImageCount.setText("共" + (listdata.get(i).getAlbum() == null ? 0 : listdata.get(i).getAlbum().size()) + "张");
            // With no images, both the grid and the count are hidden; otherwise the grid gets its
            // own adapter over that album.
            if (listdata.get(i).getAlbum() == null || listdata.get(i).getAlbum().size() == 0) {
                gridview.setVisibility(View.GONE);
                tvImageCount.setVisibility(View.GONE);
            } else {
                gridview.setAdapter(new ImageAdpate(this, listdata.get(i).getAlbum()));
            }
            // The index is stored on the row so the click handler reads it at click time. It stays
            // valid only while listdata is not changed without a rebuild.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    Intent intent = new Intent(FenXiangActivity.this, TopicDetialAc.class);
                    intent.putExtra("id", listdata.get(index).getId());
                    // The detail screen uses request code 100, so results 101 or 102 from it
                    // trigger a full refresh.
                    startActivityForResult(intent, 100);
                }
            });
            ll_info_list.addView(view);
        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        getdata();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // The rows are removed here as well as in setInfoList, so the screen empties at once
        // instead of when the response arrives.
        page = 1;
        listdata.clear();
        ll_info_list.removeAllViews();
        getdata();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results 101 and 102 are handled identically. Any other request or result code leaves the
        // list as it is.
        if (requestCode == 100 && resultCode == 101) {
            //刷新~
            page = 1;
            listdata.clear();
            ll_info_list.removeAllViews();
            getdata();
        } else if (requestCode == 100 && resultCode == 102) {
            page = 1;
            listdata.clear();
            ll_info_list.removeAllViews();
            getdata();
        }
    }
}
