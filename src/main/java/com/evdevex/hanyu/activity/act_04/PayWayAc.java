/*
 * Lists two payment names as tappable rows inflated from item_pay_way. Tapping a row marks it,
 * returns its name under "name" with result code 22, and closes the screen. FillInOrderAc matches
 * that code and shows the name.
 */
package com.evdevex.hanyu.activity.act_04;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

public class PayWayAc extends BaseActivity {
    /**
     * Rows appear in this order. The chosen text is later sent unchanged as "pays" by
     * FillInOrderAc.
     */
    String[] ss={"支付宝","微信支付"};
    @AbIocView(id = R.id.ll_pay_way)
    LinearLayout ll_conten;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pay_way);
        initTitleIcon("支付方式",1,0);
        initTitleText("","");
        addView();
    }
    /*添加选择*/
    private void addView(){
        for (int i=0;i<ss.length;i++){
            View view=View.inflate(this,R.layout.item_pay_way,null);
            final TextView tv_name=(TextView)view.findViewById(R.id.tv_pay_name);
            tv_name.setText(ss[i]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView)v.findViewById(R.id.tv_pay_name)).setTextColor(getResources().getColor(R.color.shop_select_text_color));
                    ((TextView)v.findViewById(R.id.tv_pay_ok)).setVisibility(View.VISIBLE);
                    // Reuses the launching intent as the result carrier, adding only "name".
                    Intent intent=getIntent();
                    intent.putExtra("name",tv_name.getText().toString());
                    // 22 is the code FillInOrderAc.onActivityResult checks for a payment choice.
                    setResult(22,intent);
                    finish();
                }
            });
            ll_conten.addView(view);
        }

    }
}
