/*
 * Robolectric tests for the points account screen, a ViewPager with three tabs: record, exchange
 * and explanation. points() starts the screen and waits for the total 1600 from the first index
 * response, so later reads see loaded data. The tests check the totals, history paging past the
 * last page, the request each exchange row sends, the full-credit label, and the page loaded in
 * the explanation WebView.
 */
package com.evdevex.hanyu.member;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_08.MembersPointActvity;
import com.evdevex.hanyu.impl.URL;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 积分账户：积分记录、积分兑换、积分说明 */
public class PointsTest extends MemberTest {

    /**
     * The total is filled from the same response as the rest of the record tab, so waiting on it
     * waits for the load.
     */
    private MembersPointActvity points() {
        MembersPointActvity a = start(MembersPointActvity.class, null);
        waitFor(() -> text(a, R.id.text_point_score).equals("1600"));
        return a;
    }

    @Test
    public void pointsScreenSurvivesRecreation() {
        // recreate() destroys and rebuilds the activity. The history list must still fill with
        // three rows afterwards.
        MembersPointActvity a = Robolectric.buildActivity(MembersPointActvity.class).setup().recreate().get();
        rows(a.findViewById(R.id.list_allshoppingaddress_membes_pointrecord), 3);
    }

    @Test
    public void recordShowsTotalsAndHistory() {
        MembersPointActvity a = points();
        // The record tab asks for type history, page 1.
        assertEquals("1", requestWith("app/usercenter/points/index", "type", "history").get("page"));
        // Unused 1100 plus used 500 matches the total of 1600.
        assertEquals("1100", text(a, R.id.activity_point_notused));
        assertEquals("500", text(a, R.id.activity_point_used));
        ListView history = a.findViewById(R.id.list_allshoppingaddress_membes_pointrecord);
        rows(history, 3);
        View second = row(history, 1);
        assertEquals("-500", text(second, R.id.textview_members_addpoint));
        assertEquals("兑换钻石", text(second, R.id.textview_members_content));
        assertEquals("+100", text(row(history, 0), R.id.textview_members_addpoint));
    }

    @Test
    public void recordPastLastPageAddsNothing() {
        MembersPointActvity a = points();
        ListView history = a.findViewById(R.id.list_allshoppingaddress_membes_pointrecord);
        rows(history, 3);
        // Moving to the last row and idling lets the list settle before the pull.
        history.setSelection(2);
        idle();
        // The server is reset right before the pull, so the page-2 request checked next comes from
        // this pull.
        server.reset();
        pull(a.findViewById(R.id.list_allshoppingaddress_membes_pointrecord_pull), false);
        requestWith("app/usercenter/points/index", "page", "2");
        // Past the last page only a toast appears. The count stays at 3, so nothing is appended.
        waitFor(() -> "最后一页了".equals(toast()));
        assertEquals(3, history.getAdapter().getCount());
    }

    @Test
    public void exchangeTabExchanges() {
        MembersPointActvity a = points();
        ViewPager pager = a.findViewById(R.id.viewpager_memberspoint);
        // Child 1 of the tab indicator selects the exchange page.
        tap(((android.view.ViewGroup) a.findViewById(R.id.indictor_pager)).getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        // listchange exists only once the exchange page's view has been created.
        waitFor(() -> a.findViewById(R.id.listchange) != null);
        ListView list = a.findViewById(R.id.listchange);
        rows(list, 3);
        assertEquals("100积分", text(row(list, 0), R.id.text_pointexchange_exchange));
        // Row 2 sends exchangeLevel with type hg, while row 0 sends exchangeCredit. Different rows
        // call different endpoints.
        Map<String, String> f = sent("app/usercenter/points/exchangeLevel",
                () -> tap(row(list, 2).findViewById(R.id.text_pointexchange_exchangeright)));
        assertEquals("hg", f.get("type"));
        waitFor(() -> "兑换成功".equals(toast()));
        sent("app/usercenter/points/exchangeCredit",
                () -> tap(row(list, 0).findViewById(R.id.text_pointexchange_exchangeright)));
    }

    @Test
    public void fullCreditCannotBeExchanged() {
        // Set before the screen starts, so the first load returns a single star row with numbers
        // "--". That row shows the full-credit text instead of a price.
        server.answer("app/usercenter/points/index", "{\"status\":200,\"info\":\"\",\"data\":{\"page\":\"1\","
                + "\"points\":{\"all_points\":\"1600\",\"not_used\":\"0\",\"used\":\"0\"},"
                + "\"list\":[{\"name\":\"star\",\"numbers\":\"--\",\"type\":\"1\"}]}}");
        MembersPointActvity a = points();
        ((ViewPager) a.findViewById(R.id.viewpager_memberspoint)).setCurrentItem(1);
        waitFor(() -> a.findViewById(R.id.listchange) != null
                && ((ListView) a.findViewById(R.id.listchange)).getAdapter().getCount() == 1);
        ListView list = a.findViewById(R.id.listchange);
        assertEquals("信用等级已满,不能兑换", text(row(list, 0), R.id.text_pointexchange_exchange));
    }

    @Test
    public void explanationShowsPointsPage() {
        MembersPointActvity a = points();
        ViewPager pager = a.findViewById(R.id.viewpager_memberspoint);
        tap(((android.view.ViewGroup) a.findViewById(R.id.indictor_pager)).getChildAt(2));
        // Waits until page 2 is current and its WebView is attached. Only then does it check the
        // URL it loaded.
        waitFor(() -> pager.getCurrentItem() == 2 && findWeb(pager) != null);
        assertEquals(URL.pointsDescription, shadowOf(findWeb(pager)).getLastLoadedUrl());
    }

    /** The WebView among the pages (each page's view sits in a frame the fragment manager adds). */
    private static WebView findWeb(ViewPager pager) {
        // Each pager child is a frame; only its first child is checked. Returns null while the
        // explanation page is not attached, which the waitFor above keeps retrying.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = ((android.view.ViewGroup) pager.getChildAt(i)).getChildAt(0);
            if (page instanceof WebView) {
                return (WebView) page;
            }
        }
        return null;
    }
}
