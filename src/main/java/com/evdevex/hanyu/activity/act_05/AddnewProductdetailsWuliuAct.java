/*
 * Collects a product's details on one step of adding a product, fills an Upadategoodsentity from
 * the form and hands it on to AddnewProductwuliuTonAct. The entity and an optional
 * EditProductgoodsentity arrive as intent extras; when the latter carries an id, bindata first
 * copies its values into the form. Two check boxes keep listserver in step with the ticked service
 * types. The related goods picked in RelevanceGoodsAct come back through onActivityResult and fill
 * listids. Pressing 下一步 reads the radio groups, text fields and both lists into the entity and
 * passes it on, together with the edit entity when there is one.
 */
package com.evdevex.hanyu.activity.act_05;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.RelevanGoodsAdt;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.GridViewInScorllView;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.enity.EditProductgoodsentity;
import com.evdevex.hanyu.enity.GetAttributesentity;
import com.evdevex.hanyu.enity.GettoSelectProductentity;
import com.evdevex.hanyu.enity.Upadategoodsentity;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AddnewProductdetailsWuliuAct extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private ListViewInScrollView listadd;
    private GridViewInScorllView gridwuliu;
    private EditText editTextname, editcarnumb, edittonnumb, editchengnuo;
    private CheckBox cbzheng, cbling;
    private RadioButton zhuangY, zhuangN, xieY, xieN, TjianY, TjianN;
    private RelevanGoodsAdt relevanadapter;//相关产品
    private List<GetAttributesentity> listdata = new ArrayList<>();
    /**
     * Default instance, replaced in onCreate by the "entity" extra from the calling screen.
     */
    private Upadategoodsentity entity = new Upadategoodsentity();
    /**
     * Service type names in the order they were ticked; a name appears once per tick, and
     * unticking removes one occurrence.
     */
    private List<String> listserver = new ArrayList<>();
    /**
     * Ids of the related goods shown in listadd, joined by StringUtil.listToString into the
     * entity's product value.
     */
    private List<String> listids = new ArrayList<>();

    private RadioGroup raadiogroupzhuang, radiogroupxie, radiogrouptj;
    /**
     * Default instance; onCreate overwrites it with the "Editentity" extra, which is null when
     * that extra is absent.
     */
    private EditProductgoodsentity editentity = new EditProductgoodsentity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addnewproduct_details_wuliu);
        initTitleIcon("添加产品", 1, 0);
        initTitleText("", "下一步");
        init();
        try {
            // Each lookup replaces its field's default. If a cast throws, the exception is
            // swallowed and any field not yet assigned keeps its default.
            entity = (Upadategoodsentity) getIntent().getSerializableExtra("entity");
            editentity = (EditProductgoodsentity) getIntent().getSerializableExtra("Editentity");
        } catch (Exception e) {

        }

        // Only an entity with an id counts as an existing product to edit, so only then are its
        // values copied into the form.
        if (editentity != null && editentity.getId() != null) {
            bindata();
        }

    }

    private void init() {
        add.setOnClickListener(this);
        zhuangY = (RadioButton) findViewById(R.id.radiobutton_zhuang_y);
        zhuangN = (RadioButton) findViewById(R.id.radiobutton_zhuang_n);
        xieY = (RadioButton) findViewById(R.id.radiobutton_xie_y);
        xieN = (RadioButton) findViewById(R.id.radiobutton_xie_n);
        TjianY = (RadioButton) findViewById(R.id.radiobutton_tj_y);
        TjianN = (RadioButton) findViewById(R.id.radiobutton_tj_n);
        listadd = (ListViewInScrollView) findViewById(R.id.list_addnewpro_wuliu);
        editTextname = (EditText) findViewById(R.id.edit_addprocuct_name);
        editcarnumb = (EditText) findViewById(R.id.edit_addprocuct_carnumb);
        edittonnumb = (EditText) findViewById(R.id.edit_addprocuct_tonnumb);
        editchengnuo = (EditText) findViewById(R.id.edit_wuliu_chengnuo);
        cbzheng = (CheckBox) findViewById(R.id.check_car);
        cbling = (CheckBox) findViewById(R.id.check_lingdan);
        raadiogroupzhuang = (RadioGroup) findViewById(R.id.radiogroup_zhuang);
        radiogroupxie = (RadioGroup) findViewById(R.id.radiogroup_xie);
        radiogrouptj = (RadioGroup) findViewById(R.id.radioguopu_tuijian);
        raadiogroupzhuang.setOnCheckedChangeListener(this);
        radiogroupxie.setOnCheckedChangeListener(this);
        radiogrouptj.setOnCheckedChangeListener(this);
        // Ticking a box adds its server type name to listserver, unticking removes it; that list
        // is sent as server_type on 下一步.
        cbzheng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    listserver.add("整车");
                } else listserver.remove("整车");
            }
        });
        cbling.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    listserver.add("零担");
                else listserver.remove("零担");
            }
        });
        findViewById(R.id.text_add_wuliu).setOnClickListener(this);//相关产品
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.text_add_wuliu://相关产品
                Intent intent1 = new Intent();
                intent1.setClass(this, RelevanceGoodsAct.class);
                // Request code 3 is sent, but onActivityResult switches on the result code, so the
                // picker has to finish with result code 5 and a "listdata" extra.
                startActivityForResult(intent1, 3);
                break;
            case R.id.app_add_click: //下一步
                // Each Yes/No pair is stored as "1" when its Yes button is checked and "0"
                // otherwise, including when neither button is checked.
                if (zhuangY.isChecked()) {
                    entity.setProvide_loading("1");
                } else {
                    entity.setProvide_loading("0");
                }
                if (xieY.isChecked()) {
                    entity.setProvide_unloading("1");
                } else {
                    entity.setProvide_unloading("0");
                }
                if (TjianY.isChecked()) {
                    entity.setIs_rec("1");
                } else {
                    entity.setIs_rec("0");
                }
                entity.setServer_type(listserver);
                // Uses whatever ids listids holds now: either those preloaded by bindata or those
                // from the latest pick.
                entity.setProduct(StringUtil.listToString(listids));
                entity.setName(editTextname.getText().toString());
                entity.setNumbers(editcarnumb.getText().toString());
                entity.setTonnage(edittonnumb.getText().toString());
                entity.setDescr(editchengnuo.getText().toString());
                // The blank check runs only when editentity is non-null, and only in that branch
                // is the edit entity forwarded as well.
                if (editentity != null) {
                    // The toast shows only when name, car number and tonnage are all blank. For
                    // example, a car number of "3" with the other two fields empty still moves on.
                    if (StringUtil.isBlank(editTextname.getText().toString()) && StringUtil.isBlank(editcarnumb.getText().toString())
                            && StringUtil.isBlank(edittonnumb.getText().toString())) {
                        toast("请您完整数据!");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("entity", entity);
                        intent.putExtra("Editentity", editentity);
                        intent.setClass(this, AddnewProductwuliuTonAct.class);
                        startActivity(intent);

                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("entity", entity);
                    intent.setClass(this, AddnewProductwuliuTonAct.class);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancelled picker, leaves the list and listids
        // unchanged.
        switch (resultCode) {
            case 5://相关产品
                Bundle bundle = data.getExtras();
                List<GettoSelectProductentity> list = new ArrayList<>();
                // The "listdata" extra replaces the empty list, and a new adapter is built on each
                // return, so the view shows only the latest selection.
                list = (List<GettoSelectProductentity>) bundle.getSerializable("listdata");
                relevanadapter = new RelevanGoodsAdt(this, list);
                listadd.setAdapter(relevanadapter);
                relevanadapter.notifyDataSetChanged();
                // listids is reset, so it holds only the ids of the goods now shown.
                listids.clear();
                for (int i = 0; i < list.size(); i++) {
                    listids.add(list.get(i).getId());
                }
                break;

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        }


    }

    private void bindata() {
        editTextname.setText(editentity.getName());
        editcarnumb.setText(editentity.getNumbers());
        edittonnumb.setText(editentity.getTonnage());
        // Each stored type that contains 整车 ticks cbzheng, and every other entry ticks cbling.
        // setChecked fires the box listeners, which fill listserver. Because a box only notifies
        // when its state changes, repeated entries add a name once.
        if (editentity.getServer_type() != null) {
            for (int i = 0; i < editentity.getServer_type().size(); i++) {
                if (editentity.getServer_type().get(i).contains("整车")) {
                    cbzheng.setChecked(true);
                } else {
                    cbling.setChecked(true);
                }
            }
        }
        // Only "1" selects the Yes button; any other value selects No. The same mapping applies to
        // unloading and recommendation.
        if (editentity.getProvide_loading().equals("1")) {
            zhuangY.setChecked(true);
        } else {
            zhuangN.setChecked(true);
        }
        if (editentity.getProvide_unloading().equals("1")) {
            xieY.setChecked(true);
        } else {
            xieN.setChecked(true);
        }
        if (editentity.getIs_rec().equals("1")) {
            TjianY.setChecked(true);
        } else {
            TjianN.setChecked(true);
        }
        editchengnuo.setText(editentity.getDescr());
        // The relations are shown in the same adapter type that onActivityResult uses, so a later
        // pick replaces them in the view and in listids.
        if (editentity.getRelation().size() > 0) {
            // Preloads listids with the existing relations, so they are submitted even if no new
            // goods are chosen.
            relevanadapter = new RelevanGoodsAdt(this, editentity.getRelation());
            listadd.setAdapter(relevanadapter);
            relevanadapter.notifyDataSetChanged();
            for (GettoSelectProductentity g : editentity.getRelation()) listids.add(g.getId());
        }

    }
}
