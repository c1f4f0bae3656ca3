/*
 * Collects a product's name, stock, description, recommend flag and related goods into the
 * Upadategoodsentity handed over in the Intent, then passes it with the edit entity to
 * AddnewProductdetailsthreeAct. onCreate reads both entities, wires the views in init, and calls
 * binddata to fill the form when the edit entity has an id. Related goods chosen in
 * RelevanceGoodsAct return through onActivityResult, and their ids collect in listid for the
 * product field.
 */
package com.evdevex.hanyu.activity.act_05;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.RelevanGoodsAdt;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.enity.EditProductgoodsentity;
import com.evdevex.hanyu.enity.GettoSelectProductentity;
import com.evdevex.hanyu.enity.Upadategoodsentity;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加产品详情
 */

public class AddnewProductdetailsAct extends BaseActivity implements View.OnClickListener {

    private RadioGroup radiogroup;
    private RadioButton TjianY,TjianN;
    private EditText editkucun,editproductname,editdetails;
    private ListViewInScrollView listadd;
    private RelevanGoodsAdt relevanadapter;
    // 存放当前页面数据对象
    private Upadategoodsentity entity=new Upadategoodsentity();
    /**
     * Product being edited; a non-null id makes onCreate call binddata.
     */
    private EditProductgoodsentity editentity=new EditProductgoodsentity();
    /**
     * Ids of the related goods, rebuilt from listgoods by binddata and onActivityResult.
     */
    private List<String> listid=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addnewproduct_detais);
        initTitleIcon("添加产品", 1, 0);
        initTitleText("", "下一步");
        try {
            // A failed cast is only logged, and a missing extra gives null.
            entity = (Upadategoodsentity) getIntent().getSerializableExtra("entity");
            editentity = (EditProductgoodsentity) getIntent().getSerializableExtra("Editentity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init registers the radio group listener before binddata checks a button, so the edit
        // entity's is_rec is also written into entity.
        init();
        if (editentity.getId() != null) {
            binddata();
        }
    }
    // 找到对应控件初始化
    private void init() {
       TjianY=(RadioButton)findViewById(R.id.radiobutton_wuliu_tjy);
        TjianN=(RadioButton)findViewById(R.id.radiobutton_wuliu_tjn);
        editdetails=(EditText)findViewById(R.id.edit_wuliu_details);
        editkucun=(EditText)findViewById(R.id.edit_wuliu_kucun);
        editproductname=(EditText)findViewById(R.id.edit_wuliu_name);
        radiogroup=(RadioGroup)findViewById(R.id.radiogroup_wuliu_tuijian);
        // The yes button stores "1" and the no button "0" as is_rec.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radiobutton_wuliu_tjy:
                        entity.setIs_rec("1");
                        break;
                    case R.id.radiobutton_wuliu_tjn:
                        entity.setIs_rec("0");
                        break;
                    default:
                        break;
                }
            }
        });
        listadd=(ListViewInScrollView)findViewById(R.id.list_addnewpro_jiagong);
        findViewById(R.id.app_add_click).setOnClickListener(this);
        findViewById(R.id.text_add_jiagong).setOnClickListener(this);
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_add_jiagong:
                Intent intent = new Intent();
                intent.setClass(this, RelevanceGoodsAct.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.app_add_click:
                // Only the name is required; stock and description may be blank.
                if (StringUtil.isBlank(editproductname.getText().toString())){
                    toast("请您输入完整的信息!");
                }
                else{
                    entity.setInventory_points(editkucun.getText().toString());
                    entity.setName(editproductname.getText().toString());
                    entity.setDescr(editdetails.getText().toString());
                    // The ids are first joined by listToString and then serialized again by Gson,
                    // so product holds that text as a quoted JSON string rather than as a JSON
                    // array.
                    entity.setProduct(gsonUtil.getInstance().toJson(StringUtil.listToString(listid)));
                    Intent intent1=new Intent();
                    // Both entities move on as Serializable extras, so the next page keeps filling
                    // the same entity.
                    intent1.putExtra("entity",entity);
                    intent1.putExtra("Editentity",editentity);
                    intent1.setClass(this,AddnewProductdetailsthreeAct.class);
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Related goods on display; row positions in listadd index into this list.
     */
    List<GettoSelectProductentity> listgoods=new ArrayList<>();
    // 绑定数据
    private void binddata() {
        // Fills the fields from editentity; is_rec is compared directly, and related goods are
        // shown only when there are any.
        editproductname.setText(editentity.getName());
        editkucun.setText(editentity.getInventory_points());
        if (editentity.getIs_rec().equals("1")) {
            TjianY.setChecked(true);
        } else {
            TjianN.setChecked(true);
        }
        editdetails.setText(editentity.getDescr());
        if (editentity.getRelation().size() > 0) {
            listgoods = editentity.getRelation();
            relevanadapter = new RelevanGoodsAdt(this, listgoods);
            listadd.setAdapter(relevanadapter);
            relevanadapter.notifyDataSetChanged();

            // listid is appended to without clearing; it is still empty here because binddata runs
            // only from onCreate.
            for (int i = 0; i < listgoods.size(); i++) {
                listid.add(listgoods.get(i).getId());
            }
        }
    }
    // 返回界面处理逻辑
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5 is read; its extras carry the chosen goods under listdata.
        switch (resultCode) {
            case 5:
                // The returned list replaces the displayed goods, and its ids replace the ones
                // already in listid.
                listgoods=(List<GettoSelectProductentity>) data.getExtras().getSerializable("listdata");
                relevanadapter=new RelevanGoodsAdt(this,listgoods);
                listadd.setAdapter(relevanadapter);
                relevanadapter.notifyDataSetChanged();
                listid.clear();
                for (int i=0;i<listgoods.size();i++){
                    listid.add(listgoods.get(i).getId());
                }
                break;
            default:
                break;
        }
    }

}
