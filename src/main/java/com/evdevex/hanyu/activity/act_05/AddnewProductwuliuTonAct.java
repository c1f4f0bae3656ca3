/*
 * Second step of adding or editing a logistics product: the user builds a list of load rows
 * (amount plus unit) and a list of route rows (start and end), then goes on to the photo step.
 * onCreate takes the product entity from the intent, and also the edit entity when an existing
 * product is being edited. init wires the views and preloads both lists from the edit entity, and
 * getdata fetches the unit names for the unit drop-down. Tapping a row copies it into the input
 * fields and records its index. The update buttons overwrite the row at that index, the add
 * buttons append a row, and the next button stores both lists on the product entity as JSON.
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
import com.evdevex.hanyu.adapter.AddViewAdapter;
import com.evdevex.hanyu.adapter.LinesAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.custom_view.Popuntilsehelp;
import com.evdevex.hanyu.enity.EditProductgoodsentity;
import com.evdevex.hanyu.enity.Getnameidentiy;
import com.evdevex.hanyu.enity.Upadategoodsentity;
import com.evdevex.hanyu.enity.fromendentity;
import com.evdevex.hanyu.enity.loadentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddnewProductwuliuTonAct extends BaseActivity implements View.OnClickListener
{
    private EditText inputzhuang;
    private EditText inputstart;//起点
    private EditText inputend;//终点
    private RelativeLayout relayoutdanwei;
    private TextView textdanwei;
    private String str;
    /**
     * Product being built across the add-product screens; onCreate replaces it with the "entity"
     * extra, and it is forwarded to the photo step with the load and route JSON set on it.
     */
    private Upadategoodsentity entity = new Upadategoodsentity();
    /**
     * Unit records from the server; only their names are used, copied into liststr.
     */
    private List<Getnameidentiy> listdata = new ArrayList<>();
    /**
     * Unit names shown by the unit pop-up, in server order; empty until the unit request succeeds,
     * and appended to rather than replaced.
     */
    private List<String> liststr = new ArrayList<>();
    private List<loadentity> list = new ArrayList<>();//荷载
    private List<fromendentity> listfrom = new ArrayList<>();//从xx到xx
    /**
     * After onCreate this holds the "Editentity" extra; init and the next button treat a non-null
     * value as editing an existing product.
     */
    private EditProductgoodsentity editentity = new EditProductgoodsentity();
    /**
     * Load rows shown by addViewAdapter and serialized on submit; when editing, this becomes the
     * edit entity's own load list, so later changes go into that list.
     */
    private List<loadentity> updatalist = new ArrayList<>();
    private ListViewInScrollView listview;
    private ListViewInScrollView liststartend;
    private AddViewAdapter addViewAdapter;
    private LinesAdapter linesadapter;
    /**
     * Route rows shown by linesadapter, with the same lifecycle as updatalist.
     */
    private List<fromendentity> listendstart = new ArrayList<>();
    /**
     * The last tapped load row (mposition) and route row (rposition); each update button replaces
     * the row of its own list.
     */
    private int mposition = 0;
    private int rposition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addnewproduct_wuliu_ton);
        initTitleIcon("添加产品", 1, 0);
        initTitleText("", "下一步");
        try {
            // getSerializableExtra returns null for a missing key, so these assignments replace
            // the field initializers with null when the caller sent no such extra.
            entity = (Upadategoodsentity) getIntent().getSerializableExtra("entity");
            editentity = (EditProductgoodsentity) getIntent().getSerializableExtra("Editentity");
        } catch (Exception e) {
        }
        // init reads editentity, so the extras have to be read before it runs.
        init();
        getdata();
    }

    private void init() {
        inputzhuang = findViewById(R.id.input_addproduct_zhuang);//荷载
        inputstart = findViewById(R.id.edit_start);//起点
        inputend = findViewById(R.id.edit_end);//终点

        textdanwei = findViewById(R.id.tetx_wuliu_danwei);


        // add is a view inherited from BaseActivity; onClick handles its clicks in the
        // R.id.app_add_click case, which submits this step.
        add.setOnClickListener(this);//提交按钮

        relayoutdanwei = findViewById(R.id.relayout_addproduct_danwei);//单位布局
        relayoutdanwei.setOnClickListener(this);

        findViewById(R.id.text_addview_lines).setOnClickListener(this);//更新多条起点终点
        findViewById(R.id.text_addview_zhuang).setOnClickListener(this);//更新
        findViewById(R.id.text_addview_edit).setOnClickListener(this);//增加多条荷载
        findViewById(R.id.text_addview_linesedit).setOnClickListener(this);//增加多条起点和终点


        listview = findViewById(R.id.linear_addview_lines);
        liststartend = findViewById(R.id.linear_addview_startend);
        addViewAdapter = new AddViewAdapter(AddnewProductwuliuTonAct.this, updatalist);
        listview.setAdapter(addViewAdapter);
        // Tapping a load row loads its amount and unit into the inputs and makes that row the
        // target of the load update button.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textdanwei.setText(updatalist.get(position).getUnit());
                inputzhuang.setText(updatalist.get(position).getNumbers());
                mposition = position;
            }
        });
        linesadapter = new LinesAdapter(this, listendstart);
        liststartend.setAdapter(linesadapter);
        liststartend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                inputstart.setText(listendstart.get(position).getStart());
                inputend.setText(listendstart.get(position).getEnd());
                rposition = position;
            }
        });
        // Preloads only when editing a product that has an id and a non-empty load list; the
        // routes are then taken from the same entity even if they are empty. The fields are
        // reassigned to the entity's lists, so later add and update clicks change those lists, and
        // the casts require them to be ArrayList at run time.
        if (editentity != null && editentity.getId() != null && editentity.getLoad().size() > 0) {
            updatalist = editentity.getLoad();
            addViewAdapter.setDeviceList((ArrayList<loadentity>) updatalist);
            listendstart = editentity.getRoutes();
            linesadapter.setDeviceList((ArrayList<fromendentity>) listendstart);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relayout_addproduct_danwei:
                // The pop-up is as wide as the unit row and shows liststr as it is at the moment
                // of the click; before the unit request returns it has no entries.
                final Popuntilsehelp popuntilsehelp = new Popuntilsehelp(this, relayoutdanwei.getWidth());
                popuntilsehelp.changeData(liststr);
                popuntilsehelp.setOnPopupWindowClickListener(new Popuntilsehelp.OnPopupWindowClickListener() {
                    @Override
                    public void onPopupWindowItemClick(int position) {
                        textdanwei.setText(liststr.get(position));
                        popuntilsehelp.dismiss();
                    }
                });
                popuntilsehelp.showAsDropDown(relayoutdanwei);
                break;
            // Builds a new row from the inputs instead of editing the old row object in place.
            case R.id.text_addview_zhuang:
                //荷载布局更新
                loadentity load = new loadentity();
                load.setNumbers(inputzhuang.getText().toString());
                load.setUnit(textdanwei.getText().toString());
                // Replaces the row at mposition; with an empty list nothing is replaced.
                if (mposition < updatalist.size()) {
                    updatalist.set(mposition, load);
                }
                addViewAdapter.setDeviceList((ArrayList<loadentity>) updatalist);
                break;
            // Appends a row from the current inputs without checking them.
            case R.id.text_addview_edit:
                loadentity load1 = new loadentity();
                load1.setNumbers(inputzhuang.getText().toString());
                load1.setUnit(textdanwei.getText().toString());
                updatalist.add(load1);
                addViewAdapter.setDeviceList((ArrayList<loadentity>) updatalist);
                break;
            case R.id.text_addview_lines:
                //更新多条起点和终点
                fromendentity entityfrom = new fromendentity();
                entityfrom.setStart(inputstart.getText().toString());
                entityfrom.setEnd(inputend.getText().toString());
                // Same rule as the load update, with the route row rposition.
                if (rposition < listendstart.size()) {
                    listendstart.set(rposition, entityfrom);
                }
                linesadapter.setDeviceList((ArrayList<fromendentity>) listendstart);
                break;
            // Appends a route row, in the same way the load add button does.
            case R.id.text_addview_linesedit:
                fromendentity entityfrom1 = new fromendentity();
                entityfrom1.setStart(inputstart.getText().toString());
                entityfrom1.setEnd(inputend.getText().toString());
                listendstart.add(entityfrom1);
                linesadapter.setDeviceList((ArrayList<fromendentity>) listendstart);

                break;

            case R.id.app_add_click:
                // Both lists go onto the product entity as JSON strings, not as objects; an empty
                // list becomes an empty JSON array.
                entity.setLoad(gsonUtil.getInstance().toJson(updatalist));
                entity.setRoutes(gsonUtil.getInstance().toJson(listendstart));
                // Editing passes both extras to the photo step; adding passes only the product
                // entity.
                if (editentity != null) {//如果是修改
                    Intent intent = new Intent();
                    intent.putExtra("entity", entity);
                    intent.putExtra("Editentity", editentity);
                    intent.setClass(this, AddnewProductPhotoAct.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("entity", entity);
                    intent.setClass(this, AddnewProductPhotoAct.class);
                    startActivity(intent);
                }
                break;

        }
    }

    private void getdata() {
        // The request carries only the stored user id and token.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", dataSharedPreference.getUserId());
        params.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("https://shop.example/app/business/goods/getUnit", "商品分类单位", params, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                HttpBaseList<Getnameidentiy> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<Getnameidentiy>>() {
                }.getType());
                // Each success appends, so the names in liststr keep the order of the response.
                listdata.addAll(list.getList());
                for (int i = 0; i < listdata.size(); i++) {
                    liststr.add(listdata.get(i).getName());
                }

            }


        });
        sender.send(URL.get);
        sender.setContext(this);
    }


}
