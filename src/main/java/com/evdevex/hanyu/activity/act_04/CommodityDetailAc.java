/*
 * Fills the goods detail screen with fixed text and ten generated seller rows, then shows the rows
 * in a list through CommodityDetailAdapter; nothing is read from the intent or the network.
 */
package com.evdevex.hanyu.activity.act_04;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.CommodityDetailAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.CommodityDetailObj;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailAc extends BaseActivity{
    @AbIocView(id = R.id.tv_commodity_detail_name)
    TextView tv_name;
    @AbIocView(id = R.id.tv_commodity_detail_address)
    TextView tv_address;
    @AbIocView(id = R.id.tv_commodity_detail_attribute)
    TextView tv_attribute;
    @AbIocView(id = R.id.tv_commodity_detail_use)
    TextView tv_use;
    @AbIocView(id = R.id.iv_comm_detial)
    ImageView iv;
    @AbIocView(id = R.id.lv_commodity_detial)
    ListView lv;
    private CommodityDetailAdapter adapter;
    private List<CommodityDetailObj> list = new ArrayList<CommodityDetailObj>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_commodity_detail);
        initTitleIcon("商品", 1, 0);
        initTitleText("", "");
        tv_name.setText("法国砂岩");
        tv_address.setText("产地:法国");
        tv_attribute.setText("属性:各种大理石");
        tv_use.setText("用途:建筑等等");
        // Each row gets the same name, item count and distance, while grade and credit cycle with
        // i: i%4 gives 0 to 3 and i%3 gives 0 to 2, so row 5 has grade "1" and credit "2".
        for (int i = 0; i < 10; i++) {
            CommodityDetailObj obj = new CommodityDetailObj();
            obj.setName("上海五五来客商铺");
            obj.setAttemCount("125");
            obj.setBussGrad(""+i%4);
            obj.setCredit(""+i%3);
            obj.setDistance("1Km");
            list.add(obj);
        }
        // The adapter is built after the loop, so it starts with all ten rows.
        adapter = new CommodityDetailAdapter(this, list);
        lv.setAdapter(adapter);
    }
}
