/*
 * Drives the sample-request screen through both of its tabs against the fake shop server. On the
 * regular tab each spec row is ticked and given a weight; on the irregular tab the sizes and a
 * count are typed in. Both paths open the address screen in select mode, pick a row there and hand
 * its result back to the form's fragment. Each test then taps confirm and checks the fields of the
 * request the screen sends. The address text on screen confirms that the hand-back took effect
 * before submit.
 */
package com.evdevex.hanyu.shop;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.GetDemoActivity;
import com.evdevex.hanyu.activity.act_04.TakeGoodsAddrAc;
import com.evdevex.hanyu.server.ShopServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 索样：常规（选规格与重量）和非常规，收货地址用选中的那条 */
public class SampleTest extends ShopTestBase {

    /** 在地址页选第 pos 条，把它回给索样页的碎片 */
    private void pickAddress(GetDemoActivity a, int pos) {
        // The address screen is not launched by the page itself. The intent the page asked to
        // start is taken here so its target and extras can be checked, and then it is started with
        // that same intent.
        Intent started = nextStarted(a);
        assertEquals(TakeGoodsAddrAc.class.getName(), started.getComponent().getClassName());
        assertEquals("select", started.getStringExtra("type"));
        TakeGoodsAddrAc addr = start(TakeGoodsAddrAc.class, started);
        // Row pos exists only once the address list has loaded, so the tap waits for the list to
        // fill.
        waitFor(() -> screenText(addr).contains("李四"));
        tapRow((ListView) addr.findViewById(R.id.lv_address), pos);
        // A row tap must end the address screen with result code 101. The same number is then used
        // as both the request code and the result code for the fragment.
        assertEquals(101, shadowOf(addr).getResultCode());
        // The result goes straight to the fragment inside rl_buss_sampling, which holds the form
        // and its address. idle() lets its update run before the caller reads the screen.
        Fragment f = a.getFragmentManager().findFragmentById(R.id.rl_buss_sampling);
        f.onActivityResult(101, 101, shadowOf(addr).getResultIntent());
        idle();
    }

    @Test
    public void regularSampleSendsPickedSpecsWeightsAndAddress() {
        Intent i = new Intent().putExtra("gid", "501").putExtra("did", "7501");
        GetDemoActivity a = start(GetDemoActivity.class, i);
        ListView specs = a.findViewById(R.id.lv_sampling);
        // Two spec rows are expected from the goods/demand answer, and the loop below relies on
        // exactly two.
        waitFor(() -> specs.getAdapter() != null && specs.getAdapter().getCount() == 2);
        assertTrue(screenText(a).contains("张三"));
        // The gid extra from the launch intent must be the one the page asked goods/demand for.
        assertEquals("501", server.last("app/goods/demand").fields.get("gid"));

        for (int p = 0; p < 2; p++) {
            // Each row is made fresh from the adapter, as tapRow does. The click and the weight
            // land on that row's bound item, so the JSON arrays below follow row order.
            View row = specs.getAdapter().getView(p, null, specs);
            row.findViewById(R.id.tv_yp).performClick();
            ((EditText) row.findViewById(R.id.et_num)).setText(p == 0 ? "5" : "8");
        }
        tap(a, R.id.relayout_address);
        // Picks the second address (pos 1). The aid of 102 sent below must belong to that row.
        pickAddress(a, 1);
        assertTrue(screenText(a).contains("李四"));

        tap(a, R.id.btn_sampling_ok);
        waitFor(() -> server.last("app/goods/asksample") != null);
        ShopServer.Req r = server.last("app/goods/asksample");
        assertEquals("POST", r.method);
        assertEquals("102", r.fields.get("aid"));
        // Specs and weights go out as JSON string arrays in row order: row 0 pairs 2cm with 5, and
        // row 1 pairs 3cm with 8.
        assertEquals("[\"2cm\",\"3cm\"]", r.fields.get("sample_y"));
        assertEquals("[\"5\",\"8\"]", r.fields.get("numbers"));
        // did is passed through unchanged from the launch intent.
        assertEquals("7501", r.fields.get("did"));
    }

    @Test
    public void irregularSampleSendsSizesAndPickedAddress() {
        Intent i = new Intent().putExtra("gid", "501").putExtra("did", "7501");
        GetDemoActivity a = start(GetDemoActivity.class, i);
        // The size fields exist only after switching to the irregular tab, hence the wait on
        // et_samping_long.
        tap(a, R.id.tv_buss_sampling_right);
        waitFor(() -> a.findViewById(R.id.et_samping_long) != null);

        // Confirming with every field empty must stop at this toast before any request is made.
        tap(a, R.id.btn_sampling_ok);
        assertEquals("请填写完整参数", lastToast());

        type(a, R.id.et_samping_nums, "2");
        type(a, R.id.et_samping_long, "60");
        type(a, R.id.et_samping_wide, "30");
        type(a, R.id.et_samping_thickness, "2");
        tap(a, R.id.rl_fcgsy);
        // Picks the first address this time, so aid becomes 101 rather than the 102 of the regular
        // path.
        pickAddress(a, 0);
        tap(a, R.id.btn_sampling_ok);
        waitFor(() -> server.last("app/goods/abnormalsample") != null);
        ShopServer.Req r = server.last("app/goods/abnormalsample");
        assertEquals("101", r.fields.get("aid"));
        assertEquals("60", r.fields.get("long"));
        assertEquals("30", r.fields.get("wide"));
        // The thickness field is sent under the name high.
        assertEquals("2", r.fields.get("high"));
        assertEquals("2", r.fields.get("numbers"));
    }
}
