/*
 * Runs the second step of adding a product. The user builds two lists, each shown in a scrolling
 * list view: product rows (spec, price, stock, category and unit) and a list of standards. Tapping
 * a row copies its values back into the input fields so it can be replaced. Category and unit come
 * from two server requests shown as dropdown popups; the chosen category id is kept in typeid and
 * in listtypeid, which runs parallel to listproducts. Pressing next swaps category names for ids,
 * serialises both lists as JSON into the entity from the previous screen and forwards it to
 * AddnewProductPhotoAct.
 */
package com.evdevex.hanyu.activity.act_05;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.Editgoodsprocessadapter;
import com.evdevex.hanyu.adapter.EditsuoyangAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.custom_view.Popuntilsehelp;
import com.evdevex.hanyu.enity.EditProductgoodsentity;
import com.evdevex.hanyu.enity.Getidstandardentity;
import com.evdevex.hanyu.enity.Getnameidentiy;
import com.evdevex.hanyu.enity.Nameentity;
import com.evdevex.hanyu.enity.Upadategoodsentity;
import com.evdevex.hanyu.enity.Updategoodsproduct;
import com.evdevex.hanyu.http.ContentHelpAct;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加新产品二
 */
public class AddnewProductdetailstwoAct extends BaseActivity implements View.OnClickListener {
    private Editgoodsprocessadapter editadapter;//添加产品进行时
    private List<Getnameidentiy> listdatatype = new ArrayList<>();//产品类型实体类
    private EditText edithoudu, editprice, editkucun,editguige;//厚度,价格,库存,规格
    private List<Nameentity> listdanwei = new ArrayList<>();
    private TextView textfenlei, textdanwei;//分类，单位
    private List<String> lsitdata;
    private RelativeLayout relayoutfenlei, relayoutdanwei;//分类、单位的布局
    private Popuntilsehelp poputilshelp;
    /**
     * Position of the product row last tapped, which the edit button replaces; it starts at 0, so
     * editing before any tap targets the first row.
     */
    private int mnumb;
    /**
     * Replaced by the intent extra in onCreate; next writes the products and suoyang JSON strings
     * into it before forwarding it.
     */
    private Upadategoodsentity entity = new Upadategoodsentity();
    private List<Updategoodsproduct> listproducts = new ArrayList<>();
    /**
     * Rebuilt on every press of next from listproducts, with the category id in place of the
     * displayed category name.
     */
    private List<Updategoodsproduct> listproductsgo = new ArrayList<>();
    /**
     * Becomes null when the intent carries no "Editentity" extra, and init only enters edit mode
     * when it is non-null.
     */
    private EditProductgoodsentity editentity = new EditProductgoodsentity();//修改实体类
    private int suoyangnumb = 0;//所用规格选中的位置
    /**
     * Standards shown in the lower list; next flattens them into listsuoyang.
     */
    private List<Getidstandardentity> listsuyang = new ArrayList<>();
    private Getidstandardentity suoyang = new Getidstandardentity();//所用规格实体类
    private List<String> listsuoyang = new ArrayList<>();//上传字符串的数组
    private ListViewInScrollView listview, lisviewsuoyang;//规定商品的listview及所用规格的listview
    private EditsuoyangAdapter editsuoyangAdapter;
    /**
     * Must stay the same length as listproducts, because next reads listtypeid.get(i) for every
     * product index.
     */
    private List<String> listtypeid =new ArrayList<>();//与listproducts一一对应的分类id
    /**
     * Category id from the last category picked in the popup or the last product row tapped; it is
     * also sent as the tid of the unit request.
     */
    private String typeid,tid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addnewproduct_detaistwo);
        initTitleIcon("添加产品", 1, 0);
        initTitleText("", "下一步");
        try {
            // A failed cast is caught and leaves the field's initial empty instance, while a
            // missing extra sets the field to null.
            entity = (Upadategoodsentity) getIntent().getSerializableExtra("entity");
            editentity = (EditProductgoodsentity) getIntent().getSerializableExtra("Editentity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the extras are read so the edit-mode check in init sees editentity.
        init();
    }

    private void init() {
        listview = (ListViewInScrollView) findViewById(R.id.listview_changedata_ton);//规定商品规格
        // The adapter starts with the empty list; when listproducts is later replaced, the new
        // list is pushed in through setDeviceList.
        editadapter = new Editgoodsprocessadapter(this, listproducts);
        listview.setAdapter(editadapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Restores typeid from listtypeid as well as the fields, so editing the row keeps
                // its category id unless another category is picked.
                mnumb = position;
                typeid = listtypeid.get(mnumb);
                textdanwei.setText(listproducts.get(mnumb).getProduct_unit());
                textfenlei.setText(listproducts.get(mnumb).getProduct_type());
                edithoudu.setText(listproducts.get(mnumb).getProduct_spec());
                editkucun.setText(listproducts.get(mnumb).getProduct_store());
                editprice.setText(listproducts.get(mnumb).getProduct_price());

            }
        });
        lisviewsuoyang = (ListViewInScrollView) findViewById(R.id.listView_suoyang_guige);//所用规格
        editsuoyangAdapter = new EditsuoyangAdapter(this, listsuyang);
        lisviewsuoyang.setAdapter(editsuoyangAdapter);
        lisviewsuoyang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers the position so text_suoyang_edit replaces this standard.
                suoyangnumb=position;
                editguige.setText(listsuyang.get(suoyangnumb).getStandard());
            }
        });

        findViewById(R.id.app_add_click).setOnClickListener(this);
        findViewById(R.id.text_addproduct_price).setOnClickListener(this);
        findViewById(R.id.text_addproduct_edit).setOnClickListener(this);
        relayoutfenlei = (RelativeLayout) findViewById(R.id.relayout_addproduct_fenlei);
        relayoutdanwei = (RelativeLayout) findViewById(R.id.relayout_addproduct_danwei);
        relayoutdanwei.setOnClickListener(this);
        relayoutfenlei.setOnClickListener(this);
        edithoudu = (EditText) findViewById(R.id.edit_addproduct_houdu);//厚度
        editprice = (EditText) findViewById(R.id.edit_addproduct_price);//价格
        editkucun = (EditText) findViewById(R.id.edit_addproduct_kucun);//库存
        editguige=(EditText)findViewById(R.id.edit_addproduct_guige);
        textfenlei = (TextView) findViewById(R.id.text_addproduct_detailstwo_fenlei);
        textdanwei = (TextView) findViewById(R.id.text_addproduct_detailstwo_danwei);
        findViewById(R.id.text_suoyang_price).setOnClickListener(this);
        findViewById(R.id.text_suoyang_edit).setOnClickListener(this);
        // Edit mode loads the existing products and standards, but only when there is at least one
        // product.
        if (editentity != null) {//刚刚进来就是编辑
            if (editentity.getProducts() != null && editentity.getProducts().size() > 0) {
                listproducts = editentity.getProducts();
                editadapter.setDeviceList((ArrayList<Updategoodsproduct>) listproducts);
                    // Fills listtypeid from each product's tid so ids line up by index; for
                    // example, three products give three ids.
                    for (int i = 0; i < listproducts.size(); i++) {
                        listtypeid.add(listproducts.get(i).getTid());
                    }
                    listsuyang = editentity.getSuoyang();
                    editsuoyangAdapter.setDeviceList((ArrayList<Getidstandardentity>) listsuyang);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_addproduct_price:
                // Only unit, spec and price must be non-blank; category and stock may be empty.
                // The non-short-circuit | still evaluates all three checks.
                if(StringUtil.isBlank(textdanwei.getText().toString())|StringUtil.isBlank(edithoudu.getText().toString())|StringUtil.isBlank(editprice.getText().toString())){
                    toast("请填写完整参数!");
                }else {
                    Updategoodsproduct updategoods = new Updategoodsproduct();
                    updategoods.setProduct_price(editprice.getText().toString());
                    updategoods.setProduct_spec(edithoudu.getText().toString());
                    updategoods.setProduct_type(textfenlei.getText().toString());
                    updategoods.setProduct_unit(textdanwei.getText().toString());
                    updategoods.setProduct_store(editkucun.getText().toString());
                    // The row and its category id are appended together to keep listproducts and
                    // listtypeid aligned.
                    listproducts.add(updategoods);
                    editadapter.setDeviceList((ArrayList<Updategoodsproduct>) listproducts);
                    listtypeid.add(typeid);
                    }
                break;
            case R.id.text_addproduct_edit:
                // Nothing to replace, for example when the list is empty and mnumb is 0.
                if (mnumb >= listproducts.size()) break;
                Updategoodsproduct updategoods = new Updategoodsproduct();
                updategoods.setProduct_price(editprice.getText().toString());
                updategoods.setProduct_spec(edithoudu.getText().toString());
                updategoods.setProduct_type(textfenlei.getText().toString());
                updategoods.setProduct_unit(textdanwei.getText().toString());
                updategoods.setProduct_store(editkucun.getText().toString());
                // The whole row at mnumb is replaced with the current field values, and its id
                // slot is updated at the same index.
                listproducts.set(mnumb, updategoods);
                listtypeid.set(mnumb, typeid);
                editadapter.setDeviceList((ArrayList<Updategoodsproduct>) listproducts);
                break;
            case R.id.relayout_addproduct_fenlei://分类
                getdata();
                break;
            case R.id.relayout_addproduct_danwei:
                getdatadanwei();
                break;
            case R.id.text_suoyang_price:
                // A fresh instance each time, so list entries never share one object.
                suoyang = new Getidstandardentity();
                suoyang.setStandard(editguige.getText().toString());
                listsuyang.add(suoyang);
                editsuoyangAdapter.setDeviceList((ArrayList<Getidstandardentity>) listsuyang);
                break;
            case R.id.text_suoyang_edit:
                // Same guard as the product edit: an out-of-range position replaces nothing.
                if (suoyangnumb >= listsuyang.size()) break;
                suoyang = new Getidstandardentity();
                suoyang.setStandard(editguige.getText().toString());
                listsuyang.set(suoyangnumb, suoyang);
                editsuoyangAdapter.setDeviceList((ArrayList<Getidstandardentity>) listsuyang);
                break;
            case R.id.app_add_click://下一步
                // Cleared first so repeated presses of next do not duplicate rows.
                listproductsgo.clear();
                for (int i = 0; i < listproducts.size(); i++) {
                    Updategoodsproduct entity = new Updategoodsproduct();
                    entity.setProduct_price(listproducts.get(i).getProduct_price());
                    entity.setProduct_spec(listproducts.get(i).getProduct_spec());
                    // product_type carries the category id here, while the displayed rows carry
                    // the category name.
                    entity.setProduct_type(listtypeid.get(i));
                    entity.setProduct_unit(listproducts.get(i).getProduct_unit());
                    entity.setProduct_store(listproducts.get(i).getProduct_store());
                    listproductsgo.add(entity);
                }

                // "this." is needed because the loop's local variable named entity shadows the
                // field inside the loop.
                this.entity.setProducts(gsonUtil.getInstance().toJson(listproductsgo));
                // Flattens the standard objects into plain strings before serialising.
                listsuoyang.clear(); for (Getidstandardentity s : listsuyang) listsuoyang.add(s.getStandard());
                this.entity.setSuoyang(gsonUtil.getInstance().toJson(listsuoyang));
                Intent intent = new Intent();
                // The loop variable is out of scope here, so this sends the field holding both
                // JSON strings.
                intent.putExtra("entity", entity);
                intent.putExtra("Editentity", editentity);
                intent.setClass(this, AddnewProductPhotoAct.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the categories for the goods id in ContentHelpAct.selectorid, sending the stored user
     * id and token. On success it parses the list and collects the names into a new lsitdata. It
     * then opens a popup as wide as the category row; picking item pos sets typeid to that item's
     * id and shows its name.
     */
    private void getdata() {
        // Cleared so the popup's positions match only this response's items.
        listdatatype.clear();
        lsitdata = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("gid", ContentHelpAct.selectorid);
        HttpSender hs = new HttpSender("http://shop.example/app/business/goods/getTemplet", "产品报价分类", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String status, String values, String prompt, int positionInt) {
                HttpBaseList<Getnameidentiy> list = gsonUtil.getInstance().json2List(status, new TypeToken<HttpBaseList<Getnameidentiy>>() {
                }.getType());
                listdatatype.addAll(list.getList());
                for (int i = 0; i < listdatatype.size(); i++) {
                    lsitdata.add(listdatatype.get(i).getName());
                }
                poputilshelp = new Popuntilsehelp(AddnewProductdetailstwoAct.this, relayoutfenlei.getWidth());
                poputilshelp.changeData(lsitdata);
                poputilshelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int pos) {
                        // The popup position indexes listdatatype and lsitdata alike, because
                        // names were added in the same order.
                        typeid = listdatatype.get(pos).getId();
                        textfenlei.setText(lsitdata.get(pos));
                    }
                });
                poputilshelp.showAsDropDown(relayoutfenlei);
            }
        });
        hs.send(URL.get);
        hs.setContext(this);
    }

    /**
     * Loads the units for the category in typeid, so a category should be chosen or a row tapped
     * first. It shows the server's prompt as a toast and opens a popup under the unit row. Picking
     * an item only sets the unit text; no id is kept.
     */
    private void getdatadanwei() {
        listdanwei.clear();
        lsitdata = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("tid",typeid);
        HttpSender hs = new HttpSender("http://shop.example/app/business/goods/getTempletInfo", "分类单位", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String status, String values, String prompt, int positionInt) {
                HttpBaseList<Nameentity> list = gsonUtil.getInstance().json2List(status, new TypeToken<HttpBaseList<Nameentity>>() {
                }.getType());
                listdanwei.addAll(list.getList());

                // Reads the prompt field from the raw response text for the toast below.
                String informaton = gsonUtil.getInstance().getValue(status, "prompt");

                for (int i = 0; i < listdanwei.size(); i++) {
                    lsitdata.add(listdanwei.get(i).getName());
                }
                toast(informaton);
                poputilshelp = new Popuntilsehelp(AddnewProductdetailstwoAct.this, relayoutdanwei.getWidth());
                poputilshelp.changeData(lsitdata);
                poputilshelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int pos) {
                        // Reads lsitdata at click time; each request assigns a new list, so this
                        // is the list built for the popup just shown.
                        textdanwei.setText(lsitdata.get(pos));
                    }
                });
                poputilshelp.showAsDropDown(relayoutdanwei);
            }
        });
        hs.send(URL.get);
        hs.setContext(this);
    }
}
