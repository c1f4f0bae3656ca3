/*
 * Collects a product's name, grade, du, description, stock, location, three yes/no flags,
 * attribute choices and related goods into an Upadategoodsentity, then passes it with the edit
 * entity to AddnewProductdetailstwoAct. onCreate reads both entities from the Intent and wires the
 * views in init. It then either fills the form from the edit entity, when that has an id, or loads
 * the attribute groups from the server. Both paths build one option grid per attribute group and
 * append to listtypes and listadapter in the same order, which the next-step handler relies on
 * when it turns checked options into the props JSON. Related goods come back from
 * RelevanceGoodsAct, and their ids gather in listid for the product field.
 */
package com.evdevex.hanyu.activity.act_05;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.GridSelctorColorAdapter;
import com.evdevex.hanyu.adapter.RelevanGoodsAdt;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.GridViewInScorllView;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.dialog.AddressDialog;
import com.evdevex.hanyu.enity.Contententity;
import com.evdevex.hanyu.enity.EditProductgoodsentity;
import com.evdevex.hanyu.enity.GetAttributesentity;
import com.evdevex.hanyu.enity.Getlistshuxing;
import com.evdevex.hanyu.enity.GettoSelectProductentity;
import com.evdevex.hanyu.enity.Upadategoodsentity;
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
 * 添加新产品设备
 */

public class AddnewProductShebeiAct extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
    //listview 数据
    private List<GetAttributesentity> listdata=new ArrayList<>();
    //适配器
    private RelevanGoodsAdt relevanadapter;
    //存放添加模版提交数据
    private Upadategoodsentity  entity=new Upadategoodsentity();
    //根布局
    private LinearLayout linearaddview;
    /**
     * Related goods shown in listadd; row positions in listadd index into this list, and
     * onActivityResult or bingdata replace it as a whole.
     */
    List<GettoSelectProductentity> listprrducts=new ArrayList<>();
    private TextView textprovience,textcity;
    private ListViewInScrollView listadd;
    private RadioGroup radioGroupsuoyang,radioGroupxianhuo,radioGrouptuijian;
    private RadioButton SyY,SyN,xIANy,xIANn,TjianY,TjianN;
    private GridViewInScorllView gridview;
    /**
     * Ids of related goods, joined into the product field on next step; filled from listprrducts
     * by onActivityResult and bingdata, and appended to when a listadd row is tapped.
     */
    private List<String> listid=new ArrayList<>();
    /**
     * Type of each attribute group as read from the data, one entry per grid, in the same order as
     * listadapter, so index i in both lists describes the same group.
     */
    private List<String> listtypes=new ArrayList<>();
    /**
     * Product being edited; onCreate replaces it with the Intent extra, and a non-null id switches
     * the page into edit mode.
     */
    private EditProductgoodsentity editentity=new EditProductgoodsentity();
    private EditText inputname,inputlevel,inputguangdu,inputdetails,inputlines;
    private RadioButton radioButtonsyy,radioButtonxhy,radioButtontjy,radioButtonsyn,radioButtonxhn,radioButtontjn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addnewproduct_details_shebei);
        initTitleIcon("添加产品", 1, 0);
        initTitleText("","下一步");
        try {
            // Both extras are cast from Serializable; a failure is only logged, so the field
            // initializers stay in place, while a missing extra yields null.
            entity=(Upadategoodsentity)getIntent().getSerializableExtra("entity");
            editentity = (EditProductgoodsentity) getIntent().getSerializableExtra("Editentity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init must run first because it registers the radio group listeners, so the setChecked
        // calls in bingdata also write sy, xian and is_rec into entity.
        init();
        // An id on the edit entity means an existing product, so the form is filled from it;
        // otherwise the attribute groups are fetched.
        if (editentity.getId() != null) {
            bingdata();
        }else{
            getdata();
        }
    }

    //找到对应控件初始化 点击事件等
    private void init() {
        inputname= (EditText)findViewById(R.id.product_input_name);
        inputlines=(EditText)findViewById(R.id.edit_input_lines);
        inputlevel=(EditText)findViewById(R.id.edit_input_level);
        inputguangdu=(EditText)findViewById(R.id.edit_input_gungdu);
        inputdetails=(EditText)findViewById(R.id.edit_input_goodsdetails);
        radioGroupsuoyang=(RadioGroup)findViewById(R.id.radiogroup_suoyang);
        radioGroupxianhuo=(RadioGroup)findViewById(R.id.radiogroup_xianhuo);
        radioGrouptuijian=(RadioGroup)findViewById(R.id.radiogroup_tuijian);
        // One listener serves all three groups; onCheckedChanged tells them apart by the id of the
        // checked button.
        radioGroupsuoyang.setOnCheckedChangeListener(this);
        radioGroupxianhuo.setOnCheckedChangeListener(this);
        radioGrouptuijian.setOnCheckedChangeListener(this);
        SyY=(RadioButton)findViewById(R.id.radiobuttonsuoyang_yes);
        SyN=(RadioButton)findViewById(R.id.radiobuttonsuoyang_no);
        xIANy=(RadioButton)findViewById(R.id.radiobuttonxianhuo_yes);
        xIANn=(RadioButton)findViewById(R.id.radiobuttonxianhuo_no);
        TjianY=(RadioButton)findViewById(R.id.radiobuttontuijian_yes);
        TjianN=(RadioButton)findViewById(R.id.radiobuttontuijian_no);
        linearaddview=(LinearLayout)findViewById(R.id.linear_adview_listgrid);
        listadd=(ListViewInScrollView)findViewById(R.id.list_addnewpro_list);
        textprovience=(TextView)findViewById(R.id.textview_selector_provience);textcity=(TextView)findViewById(R.id.textview_selector_city);
        textprovience.setOnClickListener(this);textcity.setOnClickListener(this);
        add.setOnClickListener(this);
        findViewById(R.id.text_add_address).setOnClickListener(this);
        // A tap on a row appends that row's id to listid, looked up by position in listprrducts.
        listadd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listid.add(listprrducts.get(position).getId());
            }
        });
    }
    /**
     * A new dialog is built on every province tap; keeping it in a field lets the callback cancel
     * the dialog it came from.
     */
    private AddressDialog addressdialog;
    private String provience,city;

    // 点击事件：选择地区、关联商品、下一步
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_selector_provience:
                addressdialog = new AddressDialog(this, new AddressDialog.OnDialogListener() {
                    @Override
                    public void dismiss(String address) {
                        addressdialog.cancel();
                        // The dialog returns the pair as one comma-joined string, province first
                        // and city second, and entity gets the same pair joined again with a
                        // comma.
                        String[] temp = address.split(",");
                        provience = temp[0];
                        city = temp[1];
                        textprovience.setText(provience);
                        textcity.setText(city);
                        entity.setPc_address(provience+","+city);
                    }
                });
                addressdialog.show();
                break;
            case R.id.text_add_address:
                // Request code 0; the reply is handled in onActivityResult by its result code, not
                // by this request code.
                Intent intent = new Intent();
                intent.setClass(this, RelevanceGoodsAct.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.app_add_click:
                // The toast shows only when all four of name, grade, du and description are blank;
                // any one filled field lets the form go on.
                if (StringUtil.isBlank(inputname.getText().toString())
                        && StringUtil.isBlank(inputlevel.getText().toString())
                        && StringUtil.isBlank(inputguangdu.getText().toString())
                        && StringUtil.isBlank(inputdetails.getText().toString())){
                    toast("您输入的信息不完整!!");
                }else{
                    // Builds one map per attribute group for props. For each grid the 1-based
                    // positions of checked options are gathered, e.g. options at indices 1 and 3
                    // checked give ["2","4"].
                    List<HashMap<String, Object>> listmap = new ArrayList<>();
                    for (int i = 0; i < listadapter.size(); i++) {
                        List<Contententity> list = listadapter.get(i).getList();
                        List<String> listposition = new ArrayList<>();
                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                boolean is_true = list.get(j).getIscheck();
                                if (is_true) {
                                    listposition.add(j + 1 + "");
                                }
                            }
                            // listtypes.get(i) describes the same group as listadapter.get(i)
                            // because both were appended together for each group.
                            String type = listtypes.get(i);
                            if (type.equals("0")) {
                                HashMap<String, Object> map = new HashMap<>();
                                // Type "0" keeps a one-element array with only the first checked
                                // position, so ["2","4"] becomes ["2"], and nothing checked gives
                                // an empty array; the key is the suffix of the group's first
                                // option.
                                map.put(list.get(0).getSuffix(), listposition.isEmpty() ? new String[0] : listposition.get(0).split(","));
                                map.put("type", type);
                                listmap.add(map);
                            } else {
                                HashMap<String, Object> map = new HashMap<>();
                                // Any other type stores the whole list of positions, e.g.
                                // ["2","4"], under the same suffix key.
                                map.put(list.get(0).getSuffix(), listposition);
                                map.put("type", type);
                                listmap.add(map);
                            }
                        }
                    }
                    entity.setName(inputname.getText().toString());
                    entity.setGrade(inputlevel.getText().toString());
                    entity.setDu(inputguangdu.getText().toString());
                    entity.setDescr(inputdetails.getText().toString());
                    entity.setInventory_points(inputlines.getText().toString());
                    // props is the JSON of listmap: one object per group in grid order, skipping
                    // groups whose option list is null.
                    entity.setProps(gsonUtil.getInstance().toJson(listmap));
                    entity.setProduct(StringUtil.listToString(listid));
                    Intent intententity=new Intent();
                    // Both entities travel as Serializable extras, so the next page goes on
                    // filling the same entity and still knows the edit target.
                    intententity.putExtra("entity",entity);
                    intententity.putExtra("Editentity",editentity);
                    intententity.setClass(this,AddnewProductdetailstwoAct.class);
                    startActivity(intententity);
                }
                break;
            default:
                break;
        }
    }
    // 获取服务器数据
    private void getdata() {
        HashMap<String,Object> map=new HashMap<>();
        // The request sends user id, token and ContentHelpAct.selectorid as type; the reply's list
        // is appended to listdata and rendered by addview.
        map.put("uid",dataSharedPreference.getUserId());
        map.put("token",dataSharedPreference.gettoken());
        map.put("type", ContentHelpAct.selectorid);
        HttpSender sender=new HttpSender("http://api.example/app/business/goods/getAttributes", "商家属性列表", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data,String name,String info,int status) {
                HttpBaseList<GetAttributesentity> list= gsonUtil.getInstance().json2List(data,new TypeToken<HttpBaseList<GetAttributesentity>>(){}.getType());
                listdata.addAll(list.getList());
                addview(listdata);//加载多个布局显示列表数据
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }
    // 设置返回数据处理逻辑
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 5:
                // Only result code 5 is handled; its extras carry the chosen goods under listdata,
                // which replace the displayed list.
                listprrducts=(List<GettoSelectProductentity>) data.getExtras().getSerializable("listdata");
                relevanadapter=new RelevanGoodsAdt(this,listprrducts);
                listadd.setAdapter(relevanadapter);
                relevanadapter.notifyDataSetChanged();
                // listid is reset, so it holds only the ids of the goods now shown.
                listid.clear();
                for (int i=0;i<listprrducts.size();i++){
                    listid.add(listprrducts.get(i).getId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the options of the group being built; each grid adapter gets the list object current
     * at that moment, so reassigning this field later leaves earlier grids unchanged.
     */
    private List<Contententity> listshu=new ArrayList<>(); //网格列表
    /**
     * One adapter per attribute group, in display order; onClick reads their option lists back to
     * find which options are checked.
     */
    private List<GridSelctorColorAdapter> listadapter=new ArrayList<>();
    /**
     * Inflates one item view per attribute group, labels it as single or multiple choice by its
     * type, and appends it to linearaddview; null or empty input adds nothing.
     */
    private void addview(List<GetAttributesentity> list){
        if (list == null || list.size() == 0) {
            return;
        }
        for (int j=0; j<list.size(); j++){
            HashMap<String,Object> listmap=new HashMap<>();
            View view = LayoutInflater.from(this).inflate(R.layout.adapter_addview_item, null);
            TextView textview=(TextView)view.findViewById(R.id.text_addview_name);
            String type=list.get(j).getType();
            // A type other than "0" or "1" keeps the layout's default label, yet still gets a grid
            // and a listtypes entry.
            if (type.equals("0")){
                textview.setText(list.get(j).getName()+"(此项为单选项)");
            }else if(type.equals("1")){
                textview.setText(list.get(j).getName()+"(此项为多选项)");
            }
            String url=list.get(j).getHeader();
            // listtypes and listadapter are appended in the same iteration so their indices stay
            // aligned.
            listtypes.add(type);
            listshu=list.get(j).getOptions();
            gridview=(GridViewInScorllView)view.findViewById(R.id.grid_addview_grid);
            GridSelctorColorAdapter goodsadapter=new GridSelctorColorAdapter(this,listshu);
            listadapter.add(goodsadapter);
            gridview.setAdapter(goodsadapter);
            linearaddview.addView(view);
        }
    }
    //RadioButton 选择后设置索样、现货、推荐的值
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each yes button stores "1" and each no button "0" in the field of its group; these calls
        // also run when bingdata checks buttons.
        switch (checkedId){
            case R.id.radiobuttonsuoyang_yes:
                entity.setSy("1");
                break;
            case R.id.radiobuttonsuoyang_no:
                entity.setSy("0");
                break;
            case R.id.radiobuttonxianhuo_yes:
                entity.setXian("1");
                break;
            case R.id.radiobuttonxianhuo_no:
                entity.setXian("0");
                break;
            case R.id.radiobuttontuijian_yes:
                entity.setIs_rec("1");
                break;
            case R.id.radiobuttontuijian_no:
                entity.setIs_rec("0");
                break;
            default:
                break;
        }
    }

    /**
     * Fills the form from editentity: text fields, location, the three flags, one grid per saved
     * attribute group and the related goods. The grid loop mirrors addview, so listtypes and
     * listadapter stay aligned for onClick.
     */
    private void bingdata() {
        if (editentity != null) {
            inputname.setText(editentity.getName());
            textprovience.setText(editentity.getProvince_name());
            textcity.setText(editentity.getCity_name());
            inputlines.setText(editentity.getInventory_points());
            inputlevel.setText(editentity.getGrade());
            inputguangdu.setText(editentity.getDu());
            inputdetails.setText(editentity.getDescr());
            // Only sy is guarded here: with no value neither of its buttons is checked, and entity
            // keeps whatever sy it came with.
            if (editentity.getSy() != null) {
                if (editentity.getSy().equals("1")) {
                    SyY.setChecked(true);
                } else {
                    SyN.setChecked(true);
                }
            }
            if (editentity.getXian().equals("1")) {
                xIANy.setChecked(true);
            } else {
                xIANn.setChecked(true);
            }
            if (editentity.getIs_rec().equals("1")) {
                TjianY.setChecked(true);
            } else {
                TjianN.setChecked(true);
            }
            // Saved groups are cast to Getlistshuxing and drawn like the groups in addview, each
            // grid using that group's stored options.
            if (editentity.getList().size() > 0) {
                for (int i = 0; i < editentity.getList().size(); i++) {
                    listshu = ((Getlistshuxing) editentity.getList().get(i)).getOptions();
                    HashMap<String, Object> listmap = new HashMap<>();
                    View view = LayoutInflater.from(this).inflate(R.layout.adapter_addview_item, null);
                    TextView textview = (TextView) view.findViewById(R.id.text_addview_name);
                    String type = ((Getlistshuxing) editentity.getList().get(i)).getType();
                    if (type.equals("0")) {
                        textview.setText(((Getlistshuxing) editentity.getList().get(i)).getName() + "(此项为单选项)");
                    } else if (type.equals("1")) {
                        textview.setText(((Getlistshuxing) editentity.getList().get(i)).getName() + "(此项为多选项)");
                    }
                    String url = ((Getlistshuxing) editentity.getList().get(i)).getHeader();
                    listtypes.add(type);
                    gridview = (GridViewInScorllView) view.findViewById(R.id.grid_addview_grid);
                    GridSelctorColorAdapter goodsadapter = new GridSelctorColorAdapter(this, listshu);
                    gridview.setAdapter(goodsadapter);
                    listadapter.add(goodsadapter);
                    linearaddview.addView(view);
                }
            }
            if (editentity.getRelation().size() > 0) {
                listprrducts = editentity.getRelation();
                relevanadapter = new RelevanGoodsAdt(this, listprrducts);
                listadd.setAdapter(relevanadapter);
                relevanadapter.notifyDataSetChanged();
                // listid is appended to, not cleared; it is still empty here because bingdata runs
                // only once, from onCreate.
                for (GettoSelectProductentity g : editentity.getRelation()) listid.add(g.getId());
            }
        }
    }
}
