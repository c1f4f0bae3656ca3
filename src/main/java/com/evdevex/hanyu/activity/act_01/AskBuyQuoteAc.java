/*
 * Shows a quote form with a type name, a count, an editable price and a note. Tapping the title
 * bar's "提交" action shows a toast, then reads the four fields as trimmed strings through getInfo,
 * then closes the screen.
 */
package com.evdevex.hanyu.activity.act_01;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

/**
 * 求购报价单Ac
 */
public class AskBuyQuoteAc extends BaseActivity {
    /**求购类型名称*/
    @AbIocView(id = R.id.tv_quote_type_name) TextView tv_name;
    /**求购数量*/
    @AbIocView(id = R.id.tv_quote_type_count) TextView tv_count;
    /**求购报价*/
    @AbIocView(id = R.id.et_quote_price) EditText et_price;
    /**说明*/
    @AbIocView(id = R.id.tv_quote_explain)  TextView tv_explain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ask_buy_quote);
        this.initTitleIcon("报价单", 1, 0);
        // The second argument labels the right-hand title action that the listener below is
        // attached to.
        this.initTitleText("", "提交");
        this.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is shown before getInfo runs, so it appears whatever the fields hold.
                // finish then closes the screen without setting a result.
                AskBuyQuoteAc.this.toast("提交成功");
                AskBuyQuoteAc.this.getInfo();
                AskBuyQuoteAc.this.finish();
            }
        });
    }

    /**获取数据*/
    private void getInfo(){
        // Every value is read with trim(), so leading and trailing spaces are dropped, and a field
        // holding only spaces yields an empty string.
        String name = this.tv_name.getText().toString().trim();
        String count = this.tv_count.getText().toString().trim();
        String price = this.et_price.getText().toString().trim();
        String explain = this.tv_explain.getText().toString().trim();
    }
}
