/*
 * Shows a read-only list of cart entries handed over by the calling screen under the "list" extra,
 * one row per entry, through BuyCommodityAdapter, under a title with no right-hand icon.
 */
package com.evdevex.hanyu.activity.act_04;

import android.os.Bundle;
import android.widget.ListView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.BuyCommodityAdapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetShopCarList;

import java.util.List;

public class BuyCommodityListAc extends BaseActivity
{
    @AbIocView(id = R.id.listview)
    ListView lv;
    private List<GetShopCarList> list;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.listview);
        
        initTitleIcon("商品清单",1,0);
        
        // The caller must put a Serializable list of GetShopCarList; getSerializableExtra returns
        // null when there is no "list" extra, and the cast is unchecked.
        list=(List<GetShopCarList>) getIntent().getSerializableExtra("list");
        lv.setDividerHeight(1);
        lv.setDrawingCacheBackgroundColor(getResources().getColor(R.color.app_line));
        BuyCommodityAdapter adapter=new BuyCommodityAdapter(BuyCommodityListAc.this, list);
        lv.setAdapter(adapter);
    }

}
