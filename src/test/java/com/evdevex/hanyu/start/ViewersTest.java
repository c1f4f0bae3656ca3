/*
 * Robolectric tests check four screens. The quick search's type extra decides its category list
 * and the screen it opens; the image pager is fed by a list with a position or by a single image;
 * the web page loads a given url or else a goods introduction; and the wheel dialog picks a date.
 * The search helpers follow one path: search starts the screen with a type and keyword, pick taps
 * a row in the latest popup, and tapSearch presses search and returns the intent that follows.
 */
package com.evdevex.hanyu.start;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdevex.hanyu.HanyuTestBase;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_02.MerchantListActivity;
import com.evdevex.hanyu.activity.act_03.TimePickerDialog;
import com.evdevex.hanyu.activity.act_04.CommodityAc;
import com.evdevex.hanyu.activity.act_06.ImageActivity;
import com.evdevex.hanyu.activity.act_06.WebActityty;
import com.evdevex.hanyu.activity.act_06.ZoomImageviewActivity;
import com.evdevex.hanyu.activity.act_07.AddressBookActivity;
import com.evdevex.hanyu.activity.act_08.EditWorkexprenceAct;
import com.evdevex.hanyu.activity.act_index.ShortcutSearchAc;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 to 11: quick search, image viewer, web page, date picker. */
public class ViewersTest extends HanyuTestBase {

    private ShortcutSearchAc search(int type, String keyword) {
        ShortcutSearchAc s = start(ShortcutSearchAc.class, new Intent().putExtra("type", type).putExtra("title", "搜索"));
        ((EditText) s.findViewById(R.id.et_short_keywords)).setText(keyword);
        return s;
    }

    private void pick(ShortcutSearchAc s, int row) {
        // The application's shadow holds the most recent PopupWindow; it must still be showing for
        // the row tap to count.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ListView) popup.getContentView()).performItemClick(null, row, row);
    }

    private Intent tapSearch(ShortcutSearchAc s) {
        s.findViewById(R.id.btn_short_search).performClick();
        return nextStarted(s);
    }

    @Test
    public void goodsSearchPicksAServerCategory() {
        login(1);
        server.answer("app/business/goods/getChildTypes",
                "{\"status\":200,\"info\":\"\",\"data\":{\"list\":[{\"id\":\"201\",\"name\":\"大理石\"},{\"id\":\"202\",\"name\":\"花岗岩\"}]}}");
        ShortcutSearchAc s = search(1, "黑金沙");
        s.findViewById(R.id.ll_short_type).performClick();
        // Type 1 fetches its categories from the server, asking for parent 0.
        assertEquals("0", waitForRequest("app/business/goods/getChildTypes").fields.get("parent"));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Row 1 is the second server entry, so the label shows its name and the search carries its
        // id 202 as aid.
        pick(s, 1);
        assertEquals("花岗岩", ((TextView) s.findViewById(R.id.tv_short_classify)).getText().toString());
        Intent t = tapSearch(s);
        assertEquals(CommodityAc.class.getName(), t.getComponent().getClassName());
        assertEquals("黑金沙", t.getStringExtra("search"));
        assertEquals("202", t.getStringExtra("aid"));
    }

    @Test
    public void merchantSearchPicksAFixedCategory() {
        // Type 2 needs no login or request: its categories are a fixed list, and row 2 sends cid
        // 110.
        ShortcutSearchAc s = search(2, "石材");
        s.findViewById(R.id.ll_short_type).performClick();
        pick(s, 2);
        Intent t = tapSearch(s);
        assertEquals(MerchantListActivity.class.getName(), t.getComponent().getClassName());
        assertEquals("110", t.getStringExtra("cid"));
        assertEquals("石材", t.getStringExtra("search"));
    }

    @Test
    public void otherSearchTypesOpenTheirScreens() {
        ShortcutSearchAc s = search(0, "李四");
        // Type 0 hides the category row and searches the address book.
        assertEquals(View.GONE, s.findViewById(R.id.ll_short_type).getVisibility());
        Intent t = tapSearch(s);
        assertEquals(AddressBookActivity.class.getName(), t.getComponent().getClassName());
        assertEquals("李四", t.getStringExtra("search"));
        // Types 3 and 4 have no picker either; each pairs with a fixed aid sent to CommodityAc.
        for (String[] c : new String[][]{{"3", "156"}, {"4", "155"}}) {
            t = tapSearch(search(Integer.parseInt(c[0]), "板材"));
            assertEquals(CommodityAc.class.getName(), t.getComponent().getClassName());
            assertEquals(c[1], t.getStringExtra("aid"));
            assertEquals("板材", t.getStringExtra("search"));
        }
    }

    @Test
    public void imageViewerOpensAtTheTappedImage() {
        // position 2 opens the pager on the last of three images.
        Intent i = new Intent().putStringArrayListExtra("images",
                new ArrayList<>(Arrays.asList("upload/a.png", "upload/b.png", "upload/c.png"))).putExtra("position", 2);
        ImageActivity a = start(ImageActivity.class, i);
        ViewPager pager = a.findViewById(R.id.viewpager_Zoomimage);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(screenText(a).contains("浏览大图"));

        // A oneImage extra alone makes a single page.
        ImageActivity one = start(ImageActivity.class, new Intent().putExtra("oneImage", "upload/d.png"));
        assertEquals(1, ((ViewPager) one.findViewById(R.id.viewpager_Zoomimage)).getAdapter().getCount());
        ImageActivity goods = start(ImageActivity.class, new Intent().putExtra("oneImage", "upload/g1.png"));
        click(goods, R.id.app_add_click);
        assertEquals("图片保存成功", toast());

        // ZoomImageviewActivity: nothing starts it, but it shows "picsarrys" plus "oneImage"
        ZoomImageviewActivity zoom = start(ZoomImageviewActivity.class, new Intent().putStringArrayListExtra("picsarrys",
                new ArrayList<>(Arrays.asList("upload/a.png"))).putExtra("oneImage", "upload/d.png"));
        // oneImage is counted alongside the one-entry picsarrys list, giving 1 + 1 = 2 pages.
        assertEquals(2, ((ViewPager) zoom.findViewById(R.id.viewpager_Zoomimage)).getAdapter().getCount());
    }

    @Test
    public void webPageLoadsUrlElseGoodsIntroduction() {
        WebActityty w = start(WebActityty.class, new Intent().putExtra("title", "广告推广")
                .putExtra("url", "upload/ad.html").putExtra("productid", ""));
        // With a url set and productid empty, that url is loaded exactly as given.
        assertEquals("upload/ad.html", shadowOf((WebView) w.findViewById(R.id.web_show_productdetails)).getLastLoadedUrl());
        assertTrue(screenText(w).contains("广告推广"));

        // With an empty url the page is built from productid instead, ending with id=7.
        w = start(WebActityty.class, new Intent().putExtra("title", "商品介绍").putExtra("url", "").putExtra("productid", "7"));
        assertEquals("http://app-site.example/wap/goods/appGoodsIntroduce?id=7",
                shadowOf((WebView) w.findViewById(R.id.web_show_productdetails)).getLastLoadedUrl());
    }

    /**
     * The wheels hold offsets, not dates: the year counts from 1950 and month and day from 1, so
     * 2024-02-15 sets 74, 1 and 14.
     */
    private void setDate(Dialog d, int year, int month, int day) {
        ((NumberPicker) d.findViewById(R.id.wheel_year)).setValue(year - 1950);
        ((NumberPicker) d.findViewById(R.id.wheel_month)).setValue(month - 1);
        ((NumberPicker) d.findViewById(R.id.wheel_day)).setValue(day - 1);
    }

    @Test
    public void pickedDateFillsTheField() {
        EditWorkexprenceAct e = start(EditWorkexprenceAct.class, null);
        e.findViewById(R.id.edit_workexprence_starttime).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("时间选择", ((TextView) d.findViewById(R.id.app_title)).getText().toString());
        // Opened from the start-time field, the picker hides the hour wheel and asks for a date
        // only.
        assertEquals(View.GONE, d.findViewById(R.id.wheel_hour).getVisibility());
        setDate(d, 2024, 2, 15);
        // Cancelling the dialog, not a button, is what writes the picked date; idle then lets that
        // write reach the field.
        d.cancel();
        idle();
        assertEquals("2024-02-15", ((EditText) e.findViewById(R.id.edit_workexprence_starttime)).getText().toString());
    }

    @Test
    public void cancelledPickerAnswersOnce() {
        EditWorkexprenceAct e = start(EditWorkexprenceAct.class, null);
        List<String> got = new ArrayList<>();
        // Built directly with true, the dialog also reports hour and minute; got collects every
        // answer the callback gives.
        TimePickerDialog d = new TimePickerDialog(e, true, got::add);
        d.show();
        setDate(d, 2025, 12, 31);
        ((NumberPicker) d.findViewById(R.id.wheel_hour)).setValue(8);
        ((NumberPicker) d.findViewById(R.id.wheel_minute)).setValue(5);
        d.cancel();
        idle();
        // A single element shows cancel answers once; hour 8 and minute 5 come out padded as
        // 08:05.
        assertEquals(Arrays.asList("2025-12-31 08:05"), got);
    }
}
