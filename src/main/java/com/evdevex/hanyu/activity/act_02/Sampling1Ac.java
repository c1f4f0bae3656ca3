/*
 * Shows a regular sample request form inside a fragment. On creation it fetches the default
 * delivery address and a list of sample specs for goods gid, then fills the address views and the
 * list adapter. On confirm it posts the address id, order id and goods id, along with the
 * adapter's selected specs and the weights typed into its fields. Tapping the address row opens
 * TakeGoodsAddrAc to pick an address, and onActivityResult swaps in the chosen one. The field aid
 * is the shared state here: the fetch sets it, a pick overwrites it, and submit reads it.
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
import com.evdevex.hanyu.adapter.simplingadapter;
import com.evdevex.hanyu.application.BaseFragment;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.enity.SetSimpleSy;
import com.evdevex.hanyu.enity.demand;
import com.evdevex.hanyu.enity.list;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *常规索样
 */
@SuppressLint("ValidFragment")
public class Sampling1Ac extends BaseFragment {
    TextView tv_name;
    TextView tv_tel;
    TextView tv_address;
    ListViewInScrollView lv_norms;
    Button btn_ok;
    /**
     * Holds the weight strings for one submit; it is cleared at the start of every setcgsy call.
     */
    List<String> nums = new ArrayList<String>();
    simplingadapter simplingadapter;
    DataSharedPreference dataSharedPreference;
    /**
     * Backing list handed to the adapter at creation; fetched items are appended into it, never
     * replaced, so the adapter keeps reading the same reference.
     */
    private List<list> listtypes = new ArrayList<list>();
    /**
     * Spec list from the last fetch response, used only to size the list view and fill listtypes.
     */
    private List<list> list;
    private String gid;
    private String did;
    /**
     * Address id sent as aid on submit; it first comes from the fetched default address and is
     * replaced when the user picks another one.
     */
    private String aid;
    private LinearLayout relayoutaddress;

    public Sampling1Ac() {
    }

    /**
     * Only this constructor sets gid and did, which both requests read; the no-argument
     * constructor leaves them null.
     */
    @SuppressLint("ValidFragment")
    public Sampling1Ac(String gid, String did) {
        this.gid = gid;
        this.did = did;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_sampliing1, null);
        tv_name = (TextView) view.findViewById(R.id.tv_samping_name);
        tv_tel = (TextView) view.findViewById(R.id.tv_samping_tel);
        tv_address = (TextView) view.findViewById(R.id.tv_samping_address);
        btn_ok = (Button) view.findViewById(R.id.btn_sampling_ok);
        lv_norms = (ListViewInScrollView) view.findViewById(R.id.lv_sampling);
        dataSharedPreference = new DataSharedPreference(getActivity());
        relayoutaddress = (LinearLayout) view.findViewById(R.id.relayout_address);
        // The adapter is bound to the empty listtypes before the fetch, so fetched items appear
        // once notifyDataSetChanged runs.
        simplingadapter = new simplingadapter(getActivity(), listtypes);
        lv_norms.setAdapter(simplingadapter);
        relayoutaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TakeGoodsAddrAc.class);
                intent.putExtra("type", "select");
                // Request code 101 is the value onActivityResult checks for.
                startActivityForResult(intent, 101);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setcgsy();
            }
        });
        // The fetch starts only after every view above is found, because its callback writes into
        // them.
        demand();
        return view;
    }


    /**获取常规索样
     *gid 商品id
     */
    private void demand() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid",String.valueOf(dataSharedPreference.getUserId()));
        map.put("token",dataSharedPreference.gettoken());
        map.put("gid",gid);
        HttpSender sender = new HttpSender("http://api.example/app/goods/demand","常规索样",map,new MyOnHttpResListener(){
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                demand ar = gsonUtil.getInstance().json2Bean(data,demand.class);
                tv_name.setText(ar.getAddr().getName());
                tv_address.setText(ar.getAddr().getAddress());
                tv_tel.setText(ar.getAddr().getMobile());
                aid = ar.getAddr().getId();
                list = ar.getList();
                if (list.size()!=0){
                    // Sets the list height to 100 per pair of items, rounding an odd count up: 4
                    // items give 200, and 5 give 5/2*100+100 = 300. An empty list keeps the
                    // inflated height.
                    lv_norms.getLayoutParams().height=list.size()%2==0?list.size()/2*100:list.size()/2*100+100;
                }
                // Appends to the adapter's own list, then notifies, so the new rows are drawn.
                listtypes.addAll(list);
                simplingadapter.notifyDataSetChanged();
            }
        });
        sender.setContext(getActivity());
        sender.send(URL.get);
    }


    /**
     *aid 索样地址
     pid 采样点
     did 订单id
     gid 商品id
     sample_y 规格
     numbers 重量数组 (json)
     * 常规索样
     */
    private void setcgsy() {
        // Cleared first so a second press does not send the previous press's weights as well.
        nums.clear();
        if (simplingadapter.getNums()!=null){
            List<EditText> numslist = simplingadapter.getNums();
            if (numslist.size()!=0){
                for (int i =0;i<numslist.size();i++){
                    // Each field adds its text even when blank, so the size check below passes
                    // whenever the adapter has at least one field.
                    nums.add(numslist.get(i).getText().toString());
                }
            }
        }
        if (nums.size()>0){
            SetSimpleSy set = new SetSimpleSy();
            set.setAid(aid);
            // pid is always sent as an empty string.
            set.setPid("");
            set.setDid(did);
            set.setGid(gid);
            // Specs and weights are sent as JSON strings: the adapter's getYps result, and the
            // weights in field order, e.g. fields holding 2 and 3 give ["2","3"].
            set.setSample_y(gsonUtil.getInstance().toJson(simplingadapter.getYps()));
            set.setNumbers(gsonUtil.getInstance().toJson(nums));
            set.setToken(dataSharedPreference.gettoken());
            set.setUid(String.valueOf(dataSharedPreference.getUserId()));
            HttpSender sender = new HttpSender("http://api.example/app/goods/asksample","索样",set,new MyOnHttpResListener(){
                @Override
                public void doSuccess(String data, String name, String info, int status) {
                    toast(info);
                }
            });
            sender.send(URL.post);
            sender.setContext(getActivity());
        }else {
            toast("请完善信息!");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 101: the request code from the address row click and the result code
        // the picker returns. Any other result leaves the shown address and aid unchanged.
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
