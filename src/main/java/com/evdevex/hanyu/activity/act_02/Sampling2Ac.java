/*
 * Collects an irregular sample request and sends it as a GET request. The request carries a piece
 * count plus length, width and thickness, a delivery address id, user id, token, goods id gid and
 * order id did. Unlike the regular form, nothing is fetched on creation: aid starts null and is
 * set only when the user picks an address through TakeGoodsAddrAc, whose result onActivityResult
 * copies into the address views. The confirm button runs asksample, which refuses to send until
 * every field and aid are filled.
 */
package com.evdevex.hanyu.activity.act_02;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_04.TakeGoodsAddrAc;
import com.evdevex.hanyu.application.BaseFragment;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.StringUtil;

import java.util.HashMap;

/**
 *非常规索样
 */
@SuppressLint("ValidFragment")
public class Sampling2Ac extends BaseFragment {

    EditText et_long;
    EditText et_wide;
    EditText et_thickness;
    TextView tv_name;
    Button btn_ok;
    DataSharedPreference dataSharedPreference;
    TextView tv_tel;
    TextView tv_address;
    EditText et_samping_nums;
    /**
     * gid and did are set only by the two-argument constructor and are sent unchanged with every
     * request.
     */
    private String gid;
    private String did;
    /**
     * Assigned only in onActivityResult, so a submit before picking an address fails the blank
     * check.
     */
    private String aid;
    private LinearLayout rl_fcgsy;

    public Sampling2Ac() {
    }

    @SuppressLint("ValidFragment")
    public Sampling2Ac(String gid,String did){
        this.gid = gid;
        this.did = did;

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_sampliing2,null);
        et_long = (EditText) view.findViewById(R.id.et_samping_long);
        et_wide = (EditText) view.findViewById(R.id.et_samping_wide);
        et_thickness = (EditText) view.findViewById(R.id.et_samping_thickness);
        tv_name = (TextView) view.findViewById(R.id.tv_samping_name);
        btn_ok = (Button) view.findViewById(R.id.btn_sampling_ok);
        tv_tel = (TextView) view.findViewById(R.id.tv_samping_tel);
        tv_address = (TextView) view.findViewById(R.id.tv_samping_address);
        et_samping_nums = (EditText) view.findViewById(R.id.et_samping_nums);
        rl_fcgsy = (LinearLayout) view.findViewById(R.id.rl_fcgsy);
        rl_fcgsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TakeGoodsAddrAc.class);
                intent.putExtra("type", "select");
                // Request code 101 is the value onActivityResult matches.
                startActivityForResult(intent, 101);
            }
        });
        dataSharedPreference = new DataSharedPreference(getActivity());
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                asksample();
            }
        });
        return view;
    }

    /**
     *uid 用户id
     token 用户token
     did 订单id
     gid 商品id
     aid 索样地址
     pid 采样点
     numbers 成交索样件数
     long
     wide
     high
     */
    private void asksample() {
        // All four inputs and aid must be non-blank per StringUtil.isBlank. The texts are never
        // parsed as numbers, so any non-blank text passes.
        if (StringUtil.isBlank(et_samping_nums.getText().toString())|| StringUtil.isBlank(et_long.getText().toString())||StringUtil.isBlank(et_wide.getText().toString())||StringUtil.isBlank(et_thickness.getText().toString())||StringUtil.isBlank(aid)){
            toast("请填写完整参数");
        }else {
            HashMap<String,Object> map = new HashMap<>();
            map.put("uid",String.valueOf(dataSharedPreference.getUserId()));
            map.put("token",dataSharedPreference.gettoken());
            map.put("gid",gid);
            map.put("did",did);
            map.put("aid",aid);
            // pid is always sent empty.
            map.put("pid","");
            // Values go as raw strings from the inputs; note that the thickness field is sent
            // under the key high.
            map.put("numbers",et_samping_nums.getText().toString());
            map.put("long",et_long.getText().toString());
            map.put("wide",et_wide.getText().toString());
            map.put("high",et_thickness.getText().toString());
            HttpSender sender = new HttpSender("http://api.example/app/goods/abnormalsample","非常规索样",map,new MyOnHttpResListener(){
                @Override
                public void doSuccess(String data, String name, String info, int status) {
                    // Only status 200 shows the server's message; any other status shows nothing
                    // here.
                    if (status == 200)
                        toast(info);
                }
            });
            sender.setContext(getActivity());
            sender.send(URL.get);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 101, the request code from the address row click and the result code
        // from the picker. Only then are the address views refreshed and aid replaced.
        if (requestCode == 101 && resultCode == 101) {
            String name= data.getStringExtra("name");  //姓名
            String mobile= data.getStringExtra("mobile");  //手机号
            String address= data.getStringExtra("address"); //收货地址
            tv_name.setText(name);
            tv_tel.setText(mobile);
            tv_address.setText(address);
            aid = data.getStringExtra("aid");
        }
    }
}
