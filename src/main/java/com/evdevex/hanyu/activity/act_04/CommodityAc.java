/*
 * Browses the goods catalogue as a paged grid that a server query fills, narrowed by a keyword
 * search, a sort order and a filter popup. Each change to a filter or sort resets page to 1,
 * clears listgoods and calls getdata. A pull-up call instead increments page and appends the next
 * page. getdata sends all current filter fields, appends the returned goods, then rebuilds the
 * popup's option lists (aid, cid, gid, type) from the same response. The popup's adapters are
 * built in initPopu, which init runs before the first getdata, so the response handler always
 * finds them. Tapping a grid cell opens the goods detail screen with that item's id and did.
 */
package com.evdevex.hanyu.activity.act_04;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.View.HorizontalListView;
import com.evdevex.hanyu.activity.act_02.CommodityDetailsActivity;
import com.evdevex.hanyu.adapter.AidAdapter;
import com.evdevex.hanyu.adapter.BigTypeAdapter;
import com.evdevex.hanyu.adapter.CidAdapter;
import com.evdevex.hanyu.adapter.CommodityAdapter;
import com.evdevex.hanyu.adapter.GidAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Aidentity;
import com.evdevex.hanyu.enity.Cidentity;
import com.evdevex.hanyu.enity.CommodityObj;
import com.evdevex.hanyu.enity.Getgoodslistentity;
import com.evdevex.hanyu.enity.Gidentity;
import com.evdevex.hanyu.enity.Typeentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both pull listeners, so the pull view reports its refresh and load-more gestures to
 * onHeaderRefresh and onFooterLoad here.
 */
public class CommodityAc extends BaseActivity implements AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener{
    /** 全局弹框 **/
    private PopupWindow popupWindow;
    @AbIocView(id = R.id.et_commodity_serach)
    EditText et_search;
    @AbIocView(id = R.id.ll_commodity_content)
    LinearLayout ll_content;
    @AbIocView(id = R.id.ll_commodity_filtrate)
    LinearLayout ll_filtrate;
    @AbIocView(id = R.id.ll_commodity_function)
    LinearLayout ll_function;
    @AbIocView(id = R.id.tv_commotidy_type, click = "click")
    TextView tv_type;
    @AbIocView(id = R.id.ll_sales_volume, click = "click")
    LinearLayout ll_volume;
    @AbIocView(id = R.id.ll_sales_price, click = "click")
    LinearLayout ll_price;
    @AbIocView(id = R.id.ll_commodity_time, click = "click")
    LinearLayout ll_time;
    private CommodityAdapter adapter;
    /**
     * pisclick, gisclick and tisclick each toggle on every tap of their sort header, so repeated
     * taps alternate between two order codes.
     */
    private boolean pisclick;
    private boolean gisclick;
    BigTypeAdapter bigtypeadapter;
    private GridView gridgoods;
    private AbPullToRefreshView pulllview;
    /**
     * 1-based page sent with each query; it goes back to 1 whenever the result set is restarted.
     */
    private int page = 1;
    /**
     * Backs the grid's adapter; a new query clears it and each response appends to it. It must
     * stay an ArrayList because the response handler casts it to ArrayList.
     */
    private List<Getgoodslistentity> listgoods = new ArrayList<Getgoodslistentity>();
    /**
     * These four lists are handed to the popup adapters and filled in place by getdata, so the
     * adapters only need notifyDataSetChanged.
     */
    private List<Gidentity> gidentity = new ArrayList<Gidentity>();
    private List<Aidentity> aidentity = new ArrayList<Aidentity>();
    private List<Cidentity> cidentity = new ArrayList<Cidentity>();
    private List<Typeentity> typeentity = new ArrayList<Typeentity>();
    CidAdapter cid_adapter;
    GidAdapter gid_adapter;
    LinearLayout gid_ll;
    AidAdapter adi_adapter;
    ListView listview;
    /**
     * k1, k2 and k3 are the three levels of the type filter. Choosing a level clears the deeper
     * ones, so a deeper key is only ever set together with its parent's choice.
     */
    private String k3 = null;
    private String k1;
    private String k2;
    private String cid;
    private String gid;
    private String aid;
    /**
     * Sort code sent when no sort header has been tapped yet.
     */
    private String order = "s";
    private String keywords = "";

    private String type;
    private LinearLayout linearaddview;

    /**
     * Starts true, unlike the other two toggles, so the first tap on the time header sends "ta"
     * rather than "t".
     */
    private boolean tisclick = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_commodity);
        initTitleIcon("商品" , 1 , R.drawable.icon_gwc);
        initTitleText("", "");
        try{
            // getStringExtra returns null for a missing extra, so aid, cid and keywords may be
            // null here; keywords then loses its "" default.
            aid = getIntent().getStringExtra("aid");
            cid= getIntent().getStringExtra("cid");
            keywords = getIntent().getStringExtra("search");
        }catch (Exception e){

        }
        // init must come first: it creates the popup adapters and the grid adapter that getdata's
        // response handler updates.
        init();
        getdata();
    }
    private void init() {
        initPopu();
        linearaddview=(LinearLayout) findViewById(R.id.ll_commodity_content);
        pulllview=(AbPullToRefreshView) findViewById(R.id.pull_gridview_commity);
        pulllview.setOnHeaderRefreshListener(this);
        pulllview.setOnFooterLoadListener(this);
        // add is inherited from BaseActivity; here it opens the shopping cart.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentAct(ShoppingCarAc.class);
            }
        });
        et_search.setText(keywords);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the IME search action. Only the keyboard's search key starts a new query;
                // the text typed so far replaces keywords.
                if (actionId == 0x3){
                    keywords = et_search.getText().toString();
                    page = 1 ;
                    listgoods.clear();
                    getdata();
                }
                // Returning false leaves the default handling of the action in place.
                return false;
            }
        });
        gridgoods=(GridView) findViewById(R.id.gv_commodity);
        adapter=new CommodityAdapter(CommodityAc.this, listgoods);
        gridgoods.setAdapter(adapter);
        gridgoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions past the end of listgoods, for example when a new query has
                // just cleared the list.
                if (position >= listgoods.size()) return;
                Intent t = new Intent(CommodityAc.this, CommodityDetailsActivity.class);
                t.putExtra("gid",listgoods.get(position).getId());
                t.putExtra("did",listgoods.get(position).getDid());
                t.putExtra("type", "goods");
                startActivity(t);
            }
        });
    }
    /**
     * Registered through the click attribute of the annotated views, so only those four ids reach
     * it.
     */
    public void click(View v){
        switch (v.getId()) {
            case R.id.tv_commotidy_type:
                // The popup opens as a drop-down under ll_popuwindow and closes again on the next
                // tap of the type label.
                if (popupWindow != null) {
                    if (popupWindow.isShowing())
                        popupWindow.dismiss();
                    else
                        popupWindow.showAsDropDown(findViewById(R.id.ll_popuwindow));
                }
                break;
            // Each sort header clears the list, flips its toggle and restarts from page 1. Example
            // with price: pisclick starts false, so the first tap sends "p" and sets it true, the
            // second sends "pa", the third "p" again.
            case R.id.ll_sales_price://价格
                listgoods.clear();
                if(pisclick){
                    order = "pa";
                    pisclick = false;
                }else{
                    order = "p";
                    pisclick = true;
                }
                page = 1 ;
                getdata();
                break;
            case R.id.ll_sales_volume://销量
                listgoods.clear();
                if(gisclick){
                    order = "ga";
                    gisclick = false;
                }else{
                    order = "g";
                    gisclick = true;
                }
                page = 1 ;
                getdata();
                break;
            case R.id.ll_commodity_time:
                listgoods.clear();
                if(tisclick){
                    order = "ta";
                    tisclick = false;
                }else{
                    order = "t";
                    tisclick = true;
                }
                page = 1 ;
                getdata();
                break;
            default:
                break;
        }
    }
    /**
     * Builds the query from the user id and token in preferences and every current filter field.
     * Null fields go into the request object unchanged. The request is sent with URL.get and this
     * activity as context.
     */
    private void getdata() {
        CommodityObj commodityObj = new CommodityObj();
        commodityObj.setUid(String.valueOf(dataSharedPreference.getUserId()));
        commodityObj.setToken(dataSharedPreference.gettoken());
        commodityObj.setAid(aid);
        commodityObj.setCid(cid);
        commodityObj.setGid(gid);
        commodityObj.setK1(k1);
        commodityObj.setK2(k2);
        commodityObj.setK3(k3);
        commodityObj.setPage(page);
        commodityObj.setOrder(order);
        commodityObj.setKeys(keywords);

        HttpSender sender = new HttpSender("http://shop.example/app/goods/goodslist","商品列表",commodityObj, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {

                // An empty or unparsed page ends the loading indicators, shows the server message
                // and redraws the grid (empty after a new query).
                HttpBaseList<Getgoodslistentity> list = gsonUtil.getInstance().json2List(data,new TypeToken<HttpBaseList<Getgoodslistentity>>() {
                }.getType());
                // The server's info message is toasted only on the empty path.
                if (list==null||list.getList().size()<=0) {
                    pulllview.onFooterLoadFinish();
                    pulllview.onHeaderRefreshFinish();
                    adapter.setDeviceList((ArrayList<Getgoodslistentity>) listgoods);
                    toast(info);
                } else {
                    // Appends rather than replaces; callers that start a new query clear listgoods
                    // first. A load-more call appends page n+1 after page n.
                    CommodityAc.this.listgoods.addAll(list.getList());
                    adapter.setDeviceList((ArrayList<Getgoodslistentity>) CommodityAc.this.listgoods);
                    // Both finish calls run on either path, so whichever gesture started the load
                    // stops its indicator.
                    pulllview.onFooterLoadFinish();
                    pulllview.onHeaderRefreshFinish();
                }
                try {
                    // The option lists come from the same response as the goods, so every load,
                    // load-more pages included, rebuilds the popup options.
                    JSONObject jsonObject = new JSONObject(data);
                    String jsonsgid = jsonObject.getString("gid");
                    String jsonaid = jsonObject.getString("aid");
                    String jsoncid = jsonObject.getString("cid");
                    // All four keys must be present: getString throws JSONException on a missing
                    // key before the clears below run, so the old options stay in place.
                    String jsontype = jsonObject.getString("type");
                    gidentity.clear();
                    aidentity.clear();
                    cidentity.clear();
                    typeentity.clear();
                    List<Gidentity> listGid = (List<Gidentity>) JSONHelper.parseCollection(jsonsgid, List.class, Gidentity.class);
                    gidentity.addAll(listGid);
                    List<Aidentity> listAid = (List<Aidentity>) JSONHelper.parseCollection(jsonaid, List.class, Aidentity.class);
                    aidentity.addAll(listAid);
                    List<Cidentity> listCid = (List<Cidentity>) JSONHelper.parseCollection(jsoncid, List.class, Cidentity.class);
                    cidentity.addAll(listCid);
                    List<Typeentity> listType = (List<Typeentity>) JSONHelper.parseCollection(jsontype, List.class, Typeentity.class);
                    typeentity.addAll(listType);
                    // Every option adapter refreshes after each load; the gid row is shown only
                    // when gid options exist.
                    adi_adapter.notifyDataSetChanged();
                    cid_adapter.notifyDataSetChanged();
                    gid_adapter.notifyDataSetChanged();
                    bigtypeadapter.notifyDataSetChanged();
                    if (listGid!=null&&listGid.size()!=0){
                        gid_ll.setVisibility(View.VISIBLE);
                    }else {
                        gid_ll.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        sender.setContext(this);
        sender.send(URL.get);
    }
    /**
     * Builds the filter popup once: a list of type levels, horizontal rows for aid, cid and gid,
     * and the gid row container that getdata shows or hides. Each option click stores its id,
     * resets the deeper filters and starts a new query from page 1.
     */
    private void initPopu() {
        View view = getLayoutInflater().inflate(R.layout.item_goods_type, null);
        listview = (ListView) view.findViewById(R.id.popu_list);
        view.findViewById(R.id.popu_height);
        HorizontalListView adi_listview = (HorizontalListView) view.findViewById(R.id.popu_aid);
        HorizontalListView cid_listview = (HorizontalListView) view.findViewById(R.id.popu_cid);
        HorizontalListView gid_listview = (HorizontalListView) view.findViewById(R.id.popu_gid);
        gid_ll = (LinearLayout) view.findViewById(R.id.popu_ll_gid);
        adi_adapter = new AidAdapter(this, aidentity, new AidAdapter.OnAidClickListener() {
            @Override
            public void onClick(String Aid, int position) {
                adi_adapter.setSelector(position);
                cid_adapter.setSelector(-1);
                gid_adapter.setSelector(-1);
                adi_adapter.notifyDataSetChanged();
                aid=Aid; cid=null; gid=null;
                listgoods.clear();
                page = 1;
                k1=null;
                k2=null;
                k3=null;
                getdata();
            }
        });
        adi_listview.setAdapter(adi_adapter);
        cid_adapter = new CidAdapter(this, cidentity, new CidAdapter.OnCidClickListener() {
            @Override
            public void onClick(String Cid, int position) {
                cid_adapter.setSelector(position);
                gid_adapter.setSelector(-1);
                cid=Cid; gid=null;
                listgoods.clear();
                page = 1;
                k1=null;
                k2=null;
                k3=null;
                getdata();
            }
        });
        cid_listview.setAdapter(cid_adapter);
        gid_adapter = new GidAdapter(this, gidentity, new GidAdapter.OnGidClickListener() {
            @Override
            public void OnClick(String Gid, int position) {
                gid_adapter.setSelector(position);
                gid=Gid;
                listgoods.clear();
                page = 1;
                k1=null;
                k2=null;
                k3=null;
                getdata();
            }
        });
        bigtypeadapter=new BigTypeAdapter(this, typeentity, new BigTypeAdapter.OnTypeClickListener() {
            @Override
            public void OnClick(String id, int position) {
                // The clicked position gives the type level. For example, position 1 with id "7"
                // sets k2 to "7" and clears k3 but keeps k1. Positions above 2 change no key and
                // just refetch.
                if (position==0){
                    k1=id;
                    k2=null;
                    k3=null;
                }else if (position==1){
                    k2=id;
                    k3=null;
                }else if (position==2){
                    k3=id;
                }
                listgoods.clear();
                page = 1;
                getdata();
            }
        });
        gid_adapter = new GidAdapter(this, gidentity, new GidAdapter.OnGidClickListener() {
            @Override
            public void OnClick(String Gid, int position) {
                gid_adapter.setSelector(position);
                gid=Gid;
                listgoods.clear();
                page = 1;
                getdata();
            }
        });
        bigtypeadapter=new BigTypeAdapter(this, typeentity, new BigTypeAdapter.OnTypeClickListener() {
            @Override
            public void OnClick(String id, int position) {
                if (position==0){
                    k1=id;
                    k2=null;
                    k3=null;
                }else if (position==1){
                    k2=id;
                    k3=null;
                }else if (position==2){
                    k3=id;
                }
                listgoods.clear();
                page = 1;
                getdata();
            }
        });
        listview.setAdapter(bigtypeadapter);
        gid_listview.setAdapter(gid_adapter);
        // Created focusable (last argument). With outside touch enabled and a background drawable
        // set, a tap outside the popup dismisses it.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Asks for the next page with the current filters; the response is appended to listgoods.
        page++;
        getdata();
    }
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Pull-down restarts the current query from page 1 and keeps every filter and sort
        // setting.
        listgoods.clear();
        page = 1;
        getdata();
    }
}
