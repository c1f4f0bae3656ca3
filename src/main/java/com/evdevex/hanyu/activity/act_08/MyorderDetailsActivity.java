/*
 * onCreate inflates the order-detail layout and sets up the title bar, while init looks up the
 * detail text views by id.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

public class MyorderDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder_details);
        initTitleIcon("订单详情", 1, 0);
        initTitleText("", "");
    }

    private TextView mOrder_id;

    /**
     * Each lookup is assigned to the same field, so after init runs, mOrder_id refers to the view
     * with id myorder_details_shippingname, the last one looked up.
     */
    private void init() {
        mOrder_id = ((TextView) findViewById(R.id.myorder_details_orderid));
        mOrder_id = ((TextView) findViewById(R.id.myorder_details_shipname));
        mOrder_id = ((TextView) findViewById(R.id.myorder_details_address));
        mOrder_id = ((TextView) findViewById(R.id.myorder_details_zip));
        mOrder_id = ((TextView) findViewById(R.id.myorder_details_mobile));
        mOrder_id = ((TextView) findViewById(R.id.myorder_details_email));
        mOrder_id = ((TextView) findViewById(R.id.myorder_details_shippingname));
    }
}
