/*
 * Shows the user's followed goods in a paged grid that is split into six category tabs. A tab
 * click runs selector, which resets paging, clears the shared list and restyles the tabs, then
 * calls myattentiongoods with that tab's category id. myattentiongoods stores the id in cid and
 * requests one page of 20. The success callback appends the parsed items to commentlist, creating
 * the adapter on the first response and reusing it afterwards. Pull-down restarts at page 1 with
 * the current cid, pull-up advances page for the same cid, and tapping a grid cell opens that
 * item's detail screen.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.adapter.Shopcentermyattentionadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetTjSj;
import com.evdevex.hanyu.enity.attention;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyattentiongoodsActivity extends BaseActivity implements View.OnClickListener,AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener{
    private GridView gridviewgoods;
    private AbPullToRefreshView abprfv_shi;
    private int page = 1;
    /**
     * Holds the category of the latest request so the refresh and load-more handlers can reuse it;
     * it starts equal to the id that onCreate requests first.
     */
    private String cid = "108";
    private Shopcentermyattentionadapter myattentiongoods;
    /**
     * Shared backing list for the adapter: tab switches and header refreshes clear it, and each
     * successful page is appended to it.
     */
    private List<attention> commentlist = new ArrayList<>();
    private TextView texttm, textsc, textszp, textfl, textsb, textwl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_goods);
        initTitleIcon("我关注的商品", 1, 0);
        initTitleText("", "");
        init();
        // The first load uses the same category as the first tab with page still at 1, but
        // selector is not run here, so the tab colours stay as the layout sets them.
        myattentiongoods("108");
    }

    private void init() {
        gridviewgoods = ((GridView) findViewById(R.id.gridview_shopcenter_attentiongrid));
        abprfv_shi = ((AbPullToRefreshView) findViewById(R.id.abprfv_shi));
        abprfv_shi.setOnFooterLoadListener(this);
        abprfv_shi.setOnHeaderRefreshListener(this);
        gridviewgoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item through the adapter for the clicked position rather than indexing
                // commentlist directly.
                attention bean = (attention) parent.getAdapter().getItem(position);
                Intent t=new Intent(MyattentiongoodsActivity.this,CommodityDetailsActivity.class);
                t.putExtra("gid",bean.getId());
                t.putExtra("did","");
                t.putExtra("type","goods");
                startActivity(t);
            }
        });
        texttm = (TextView) findViewById(R.id.member_attention_tm);
        textsc = (TextView) findViewById(R.id.member_attention_sc);
        textszp = (TextView) findViewById(R.id.member_attention_szp);
        textfl = (TextView) findViewById(R.id.member_attention_fl);
        textsb = (TextView) findViewById(R.id.member_attention_sb);
        textwl = (TextView) findViewById(R.id.member_attention_wl);
        texttm.setOnClickListener(this);
        textsc.setOnClickListener(this);
        textszp.setOnClickListener(this);
        textfl.setOnClickListener(this);
        textsb.setOnClickListener(this);
        textwl.setOnClickListener(this);

    }
    /**
     * Resets page to 1 and empties the list before a new category loads, notifying the adapter if
     * it exists so the old items disappear at once. It then paints every tab white with grey text
     * and inverts the colours of the given tab only.
     */
    private void selector(TextView text) {
        page=1;
        commentlist.clear();
        if (myattentiongoods != null) myattentiongoods.notifyDataSetChanged();
        texttm.setBackgroundColor(getResources().getColor(R.color.white));
        textsc.setBackgroundColor(getResources().getColor(R.color.white));
        textszp.setBackgroundColor(getResources().getColor(R.color.white));
        textfl.setBackgroundColor(getResources().getColor(R.color.white));
        textsb.setBackgroundColor(getResources().getColor(R.color.white));
        textwl.setBackgroundColor(getResources().getColor(R.color.white));
        texttm.setTextColor(getResources().getColor(R.color.gra));
        textsc.setTextColor(getResources().getColor(R.color.gra));
        textszp.setTextColor(getResources().getColor(R.color.gra));
        textfl.setTextColor(getResources().getColor(R.color.gra));
        textsb.setTextColor(getResources().getColor(R.color.gra));
        textwl.setTextColor(getResources().getColor(R.color.gra));
        text.setTextColor(getResources().getColor(R.color.white));
        text.setBackgroundColor(getResources().getColor(R.color.index_pager));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_attention_tm:
                selector(texttm);
                commentlist.clear();
                myattentiongoods("108");

                break;
            case R.id.member_attention_sc:
                selector(textsc);
                commentlist.clear();
                myattentiongoods("109");

                break;
            case R.id.member_attention_szp:
                selector(textszp);
                commentlist.clear();
                myattentiongoods("110");

                break;
            case R.id.member_attention_fl:
                selector(textfl);
                commentlist.clear();
                myattentiongoods("111");

                break;
            case R.id.member_attention_sb:
                selector(textsb);
                commentlist.clear();
                myattentiongoods("155");

                break;
            case R.id.member_attention_wl:
                selector(textwl);
                commentlist.clear();
                myattentiongoods("156");
                break;
        }
    }

    /**
     * Builds one GET request for page `page` of 20 items in category cid, keyed by the stored user
     * id and token. Results are appended, never replaced, so callers must clear commentlist before
     * starting over. For example, after two footer loads the request carries page=3 and
     * pagesize=20.
     */
    private void myattentiongoods(String cid) {
        this.cid = cid;
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("page", page + "");
        map.put("pagesize", "20");
        map.put("cid", cid);
        HttpSender sender = new HttpSender("http://shop.example/app/usercenter/myAttention/products", "我关注的商品", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                super.doSuccess(abprfv_shi);
                GetTjSj attentiongoods = gsonUtil.getInstance().json2Bean(data, GetTjSj.class);
                // A null result, a missing list and an empty list all count as no data. On page 1
                // the toast reports that there is nothing yet, on later pages that there is no
                // more, and commentlist is left as it is.
                if (attentiongoods == null || attentiongoods.getList() == null ||
                        attentiongoods.getList().size() == 0) {
                    toast(page == 1 ? "暂无数据" : "已无更多数据");
                } else {
                    commentlist.addAll(attentiongoods.getList());
                }
                // The adapter is built lazily on the first successful response and bound to
                // commentlist itself, so later responses only need notifyDataSetChanged.
                if (myattentiongoods == null) {
                    myattentiongoods = new Shopcentermyattentionadapter(MyattentiongoodsActivity.this, commentlist);
                    gridviewgoods.setAdapter(myattentiongoods);
                }
                myattentiongoods.notifyDataSetChanged();
            }
        });
        // Only page 1 passes this activity as the sender's context; later pages pass null.
        sender.setContext(page != 1 ? null : this);
        sender.send(URL.get);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // page is advanced before the request so that it asks for the next page of the category
        // already stored in cid.
        page++;
        myattentiongoods(cid);
        abprfv_shi.onFooterLoadFinish();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Resets to page 1 and clears the list before refetching, so the current category reloads
        // from scratch instead of being appended to.
        page = 1;
        commentlist.clear();
        if (myattentiongoods != null) myattentiongoods.notifyDataSetChanged();
        myattentiongoods(cid);
        abprfv_shi.onHeaderRefreshFinish();
    }
}
