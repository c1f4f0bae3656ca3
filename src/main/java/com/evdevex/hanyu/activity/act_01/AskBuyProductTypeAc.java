/*
 * Lists the product types the caller passes in and returns the one the user taps. The list arrives
 * as a serializable extra under "type" and is shown through SelectorTypeadapter. A tap puts the
 * chosen item's id and name into the result and closes the screen.
 */
package com.evdevex.hanyu.activity.act_01;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.SelectorTypeadapter;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Getnameidentiy;

import java.util.List;

/**
 * 求购产品的类型Ac;
 */
public class AskBuyProductTypeAc extends BaseActivity {
    /**产品类型*/
    @AbIocView(id = R.id.lv_ask_buy_type)ListView lv;

    private List<Getnameidentiy> lisdata;
    private SelectorTypeadapter adpater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ask_buy_type);
        this.initTitleIcon("类型", 1, 0);
        this.initTitleText("", "");
        // The caller must put a serializable List<Getnameidentiy> under "type". The unchecked cast
        // fails at runtime if the extra holds another type.
        this.lisdata = (List<Getnameidentiy>) this.getIntent().getSerializableExtra("type");
        this.update();
    }
    private void update(){
        this.adpater = new SelectorTypeadapter(this,this.lisdata);
        this.lv.setAdapter(this.adpater);
        this.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The incoming intent is reused as the result, so its original extras, "type" among
               // them, go back to the caller along with "id" and "name".
               Intent intent = AskBuyProductTypeAc.this.getIntent();
               Bundle bundle = new Bundle();
               // `position` is used directly as an index into `lisdata`, the same list given to
               // the adapter.
               bundle.putString("id",AskBuyProductTypeAc.this.lisdata.get(position).getId());
               bundle.putString("name",AskBuyProductTypeAc.this.lisdata.get(position).getName());
                intent.putExtras(bundle);
                // The result code is 8, so the caller's onActivityResult must test for 8 rather
                // than RESULT_OK.
                AskBuyProductTypeAc.this.setResult(8,intent);
                AskBuyProductTypeAc.this.finish();
            }
        });
    }
}
