/*
 * Lets the user add a new delivery address or edit an existing one, chosen by the "type" extra:
 * "1" means edit, and the serialized GetAddressList passed as "data" then pre-fills the form.
 * Tapping the region label opens AddressDialog, whose returned text replaces the label. The
 * default-address checkbox keeps isdefault in step. On submit, commit checks the fields in order
 * and builds a parameter map, splitting the region into province, city and area. It posts the map
 * through HttpSender and, on success, returns result code 11 with the launching intent and closes.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.dialog.AddressDialog;
import com.evdevex.hanyu.enity.GetAddressList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建新收货地址
 */
public class CreateNewAddressAtivity extends BaseActivity implements View.OnClickListener{

    private  EditText mname,mphone,memail,mjedao,mzip;//收货人，电话号码，邮箱，详细地址，邮编
    /**
     * Sent as "def". It is seeded from the edited record and afterwards driven only by the
     * checkbox listener.
     */
    private int isdefault=0;//0否1是
    private  TextView maddress;//所在地区
    private CheckBox checkbox;
    private GetAddressList getAddress;
    /**
     * "1" selects edit mode; any other value is treated as adding. The value is also sent to the
     * server unchanged as "type".
     */
    private  String  type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createnewaddress);
        type=getIntent().getStringExtra("type");
        initTitleIcon(type.equals("1")?"修改收货地址":"添加收货地址",1,0);
        getAddress=(GetAddressList) getIntent().getSerializableExtra("data");
        init();
    }
    private  void init(){
        mname=(EditText) findViewById(R.id.edit_creataddress_name);//收货人
        mphone=(EditText) findViewById(R.id.edit_creataddressphone);//联系人电话
        memail=(EditText)findViewById(R.id.edit_email);//邮件地址
        mjedao=(EditText) findViewById(R.id.edit_jedao);//街道
        mzip=(EditText)findViewById(R.id.edit_zip);//邮编
        maddress=(TextView)findViewById(R.id.textview_selector_address);//所在地区
        checkbox=(CheckBox) findViewById(R.id.check_on);
        maddress.setOnClickListener(this);
        // 编辑收货地址时填入原有数据
        if(type.equals("1")){
            mphone.setText(getAddress.getMobile());
            mname.setText(getAddress.getName());//收货人姓名
            mjedao.setText(getAddress.getAddrs());//街道
            maddress.setText(getAddress.getAddr());//所在地区
            // Only a "def" of exactly "1" counts as default; any other value, such as "0", leaves
            // the box unchecked.
            isdefault=getAddress.getDef().equals("1")?1:0;//是否设为默认 0否1是
            checkbox.setChecked(getAddress.getDef().equals("1")?true:false);
        }
        Button btn_add= (Button) findViewById(R.id.button_commit);
        btn_add.setText(type.equals("1")?"更新收货地址":"添加收货地址");
        btn_add.setOnClickListener(this);
        // The listener is attached after setChecked, so the pre-fill does not fire it, which is
        // why isdefault is set directly above.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 if(isChecked){
                     isdefault=1;
                 }else  isdefault=0;
            }
        });
    }
    private  void  commit(){
        String phone=mphone.getText().toString();//手机号码
        // Validation stops at the first failing field and shows one toast. A request is built only
        // when all four checks pass.
        if(mname.getText().toString().equals("")){
                toast("请填写收货人姓名");
        }else
            if(StringUtil.isBlank(phone)||phone.length()!=11){
            toast("手机号码不能空或格式错误");
        }else
            if(maddress.getText().toString().equals("选择收货地址")){
            toast("请选择收货地址");
        }
            else if(mjedao.getText().toString().equals("")){
            toast("请填写详细地址");
        }
        else {
            Map<String, Object> map = new HashMap<>();
            String address=maddress.getText().toString();
            // A comma appears only after AddressDialog has returned a "province,city,area" string;
            // for example, "A,B,C" gives province A, city B and area C. Otherwise the label still
            // holds the stored address, so the edited record's own province, city and area are
            // reused.
            if(address.contains(",")){//是否选择新的地址
                String[] addresss=address.split(",");//所在地区
                map.put("province",addresss[0]);
                map.put("area",addresss[2]);
                map.put("city",addresss[1]);
            }else {
                map.put("province", getAddress.getProvince());
                map.put("area", getAddress.getArea());
                map.put("city", getAddress.getCity());
            }
            if(type.equals("1")){
                // Only edits send "aid", identifying which stored address to change.
                map.put("aid",getAddress.getAid());
            }
            // Concatenating with "" sends the user id as a String.
            map.put("uid", dataSharedPreference.getUserId() + "");
            map.put("token", dataSharedPreference.gettoken());
            map.put("type",type);
            map.put("name", mname.getText().toString());
            map.put("mobile", mphone.getText().toString());
            map.put("address", mjedao.getText().toString());
            map.put("def",isdefault+"");
            HttpSender sender = new HttpSender("http://app.example/app/carts/editaddrs", "添加收货地址", map, new MyOnHttpResListener() {
                @Override
                public void doSuccess(String data, String name, String info, int status) {
                    toast(info);
                    // Result code 11 with the original intent tells the caller that an address was
                    // saved.
                    setResult(11,getIntent());
                    finish();
                }
            });
            sender.setContext(CreateNewAddressAtivity.this);
            sender.send(URL.post);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.textview_selector_address://所在地区
                AddressDialog dialog = new AddressDialog(CreateNewAddressAtivity.this, new AddressDialog.OnDialogListener() {
                    @Override
                    public void dismiss(String address) {
                        maddress.setText(address);
                    }
                });
                dialog.show();

                break;
            case R.id.button_commit://提交数据
                 commit();
                 break;
        }
    }
}
