/*
 * Shows another user's profile as a list header with their moments listed below it, and pages
 * through those moments from the server. getdata is the single fetch path. Its first successful
 * response fills the header once through setViewInfo. Every non-empty response appends to
 * listdata, which the adapter shares. Whether the pull-to-refresh listeners are wired at all
 * depends on the friendship flag in that first response. Header refresh resets paging, and footer
 * load just asks for the next page.
 */
package com.evdevex.hanyu.activity.act_07;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.MerchantDetailsActivity;
import com.evdevex.hanyu.adapter.FriendInfoAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetmyMomentsentity;
import com.evdevex.hanyu.enity.MyFriendCiclrObj;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendInfoActivity extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener,
        AbPullToRefreshView.OnHeaderRefreshListener {
    @AbIocView(id = R.id.listView)
    private ListView listView;
    private FriendInfoAdapter friendInfoAdapter;
    /**
     * The other user's id, taken from the "id" extra; sent as "touid" when fetching and as
     * "friendId" when opening a chat.
     */
    String id;
    @AbIocView(id = R.id.pulllist_cricle_pull)
    private AbPullToRefreshView pull;
    /**
     * The adapter holds this same list, so it is only mutated in place (addAll, clear) and never
     * reassigned.
     */
    private List<GetmyMomentsentity> listdata = new ArrayList<>();
    /**
     * False until the first successful response has filled the header; afterwards later page loads
     * and refreshes leave the header alone.
     */
    boolean isFist;
    /**
     * The next page to request; it rises only after a non-empty page arrives and goes back to 1 on
     * header refresh.
     */
    int page = 1;
    /**
     * The header inflated in init; setViewInfo finds its child views through it.
     */
    View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
        initTitleIcon("详细资料", 1, 0);
        initTitleText("", "");
        // init adds the header before setAdapter below, so the header always occupies list
        // position 0.
        init();
        id = getIntent().getStringExtra("id");
        getdata();
        friendInfoAdapter = new FriendInfoAdapter(FriendInfoActivity.this, listdata);
        listView.setAdapter(friendInfoAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the header, so list row 3 maps to listdata index 2.
                if (position != 0) {
                    Intent intent = new Intent(FriendInfoActivity.this, TopicDetialAc.class);
                    // position 0 is the header view
                    intent.putExtra("id", listdata.get(position - 1).getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void init() {
        view = LayoutInflater.from(this).inflate(R.layout.item_friend_detail, null);
        listView.addHeaderView(view);
    }

    private void setViewInfo(MyFriendCiclrObj entity) {
        if (entity != null) {
            ImageView myhead, ivVip, ivBg;
            myhead = (ImageView) view.findViewById(R.id.myhead);
            ivVip = (ImageView) view.findViewById(R.id.iv_detial_vip);
            ivBg = (ImageView) view.findViewById(R.id.iv_detial_bg);
            TextView name, realityName, tvJob, tvCompany, tvId, tvTel, tvEmail, tvShopName;
            name = (TextView) view.findViewById(R.id.name);
            realityName = (TextView) view.findViewById(R.id.realityName);
            tvJob = (TextView) view.findViewById(R.id.tv_job);
            tvCompany = (TextView) view.findViewById(R.id.tv_rm_company);
            tvId = (TextView) view.findViewById(R.id.tv_num);
            tvTel = (TextView) view.findViewById(R.id.tv_tel);
            tvEmail = (TextView) view.findViewById(R.id.tv_email);
            tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            LinearLayout llGoShop = (LinearLayout) view.findViewById(R.id.ll_go_shop);
            RatingBar rb = (RatingBar) view.findViewById(R.id.rb_detial);
            ImageLoaderUtil.getInstance().setImagebyurl(entity.getUicon(), myhead);
            if (!StringUtil.isBlank(entity.getUimage())) {
                ImageLoaderUtil.getInstance().setImagebyurl(entity.getUimage(), ivBg);
            }
            // The VIP badge shows only when vip is exactly "1"; otherwise it is removed from
            // layout.
            ivVip.setVisibility(entity.getVip().equals("1") ? View.VISIBLE : View.GONE);
            // Only when isatte is "1" are the refresh and load-more listeners registered; for
            // anyone else both gestures are disabled, so only the first page is ever shown.
            boolean isFriend = entity.getIsatte().equals("1");
            if (isFriend) {
                pull.setOnHeaderRefreshListener(this);
                pull.setOnFooterLoadListener(this);
            } else {
                pull.setLoadMoreEnable(false);
                pull.setPullRefreshEnable(false);
            }
            //0是否好友 1是好友
            name.setText(entity.getUname());
            // Non-friends see fixed asterisk masks for real name, job, company, number and phone;
            // email and shop name are shown either way.
            realityName.setText(isFriend ? entity.getUrealname() : "*****");
            tvJob.setText(isFriend ? entity.getDepartment() : "*****");
            tvCompany.setText(isFriend ? entity.getEnterprise() : "********");
            tvId.setText(isFriend ? entity.getUserNumber() : "****");
            tvTel.setText(isFriend ? entity.getMobile() : "******");
            tvEmail.setText(entity.getEmail());
            tvShopName.setText(entity.getMerchant_name());
            // The rating is set only when credit parses as a number; otherwise the bar keeps its
            // layout value.
            if (StringUtil.isNum(entity.getCredit()))
                rb.setRating(Float.parseFloat(entity.getCredit()));
            // INVISIBLE rather than GONE keeps the row's space when there is no store id.
            llGoShop.setVisibility(StringUtil.isBlank(entity.getStoreid()) ? View.INVISIBLE : View.VISIBLE);
            // The store id travels on the tag so the click handler below can read it back as
            // "mid".
            llGoShop.setTag(entity.getStoreid());
            llGoShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FriendInfoActivity.this, MerchantDetailsActivity.class);
                    intent.putExtra("mid", v.getTag().toString());
                    startActivity(intent);
                }
            });
            tvTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone number is read from the displayed text, so for a non-friend the
                    // asterisk mask fails isNum and nothing is dialed.
                    String tel = ((TextView) v).getText().toString().trim();
                    if (StringUtil.isNum(tel)) {
                        AndroidUtil.sendPhone(FriendInfoActivity.this, tel);
                    }
                }
            });
        }
    }

    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("touid", id);
        map.put("page", page);
        map.put("pagesize", 10);
        HttpSender sender = new HttpSender("http://backend.example/app/circle/myMoments", "好友详情", map, new MyOnHttpResListener() {

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                super.doSuccess(pull);
                // The same response body is parsed twice: once whole into the profile object, and
                // once for its "list" array of moments.
                MyFriendCiclrObj entity = gsonUtil.getInstance().json2Bean(data, MyFriendCiclrObj.class);
                if (!isFist) {
                    setViewInfo(entity);
                    isFist = true;
                }
                try {
                    String strdata = new JSONObject(data).getString("list");
                    List<GetmyMomentsentity> list = (List<GetmyMomentsentity>) JSONHelper.parseCollection(strdata, List.class,
                            GetmyMomentsentity.class);
                    // On an empty page the page number is not advanced, so the next footer load
                    // asks for the same page again.
                    if (list == null || list.size() == 0) {
                        toast(page == 1 ? "暂无数据" : "已无更多数据");
                        return;
                    } else {
                        page++;
                        listdata.addAll(list);
                        friendInfoAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        sender.send(URL.get);
        // The activity is passed as context only for the first-page request; later page loads pass
        // null.
        sender.setContext(page == 1 ? this : null);
    }

    /**
     * Opens the chat screen for this user with an empty name and image; only the id is filled.
     */
    public void goSendMsg(View view) {
        Intent intent = new Intent(this, TalkActivity.class);
        intent.putExtra("friendName", "");
        intent.putExtra("friendId", id);
        intent.putExtra("friendImage", "");
        startActivity(intent);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        getdata();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Order matters: reset the page, clear the list and notify so old rows disappear, then
        // fetch page 1 again. Because isFist is already true, the header keeps its first data.
        page = 1;
        listdata.clear();
        friendInfoAdapter.notifyDataSetChanged();
        getdata();
    }
}
