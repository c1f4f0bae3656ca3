/*
 * Drives the business-opportunity inbox and the industry news list against the test server. Each
 * test logs a user in, starts a screen, waits for the request it sends, then checks the rendered
 * rows and the Intent that the next tap starts. The inbox tests rely on the order of the inbox
 * rows, because that order decides which screen each row opens. The news test follows one item
 * from its card in the list through to the detail screen that loads its HTML.
 */
package com.evdevex.hanyu.act01;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.AppNewsAct;
import com.evdevex.hanyu.activity.act_01.AskToBuyInfoActivity;
import com.evdevex.hanyu.activity.act_01.BusinessActivity;
import com.evdevex.hanyu.activity.act_01.BussessTrendsAc;
import com.evdevex.hanyu.activity.act_01.FriendCircle;
import com.evdevex.hanyu.activity.act_01.PlaceListAc;
import com.evdevex.hanyu.activity.act_01.ProductListAc;
import com.evdevex.hanyu.activity.act_01.RecruitListAc;
import com.evdevex.hanyu.activity.act_01.WebNewsDetailsAct;
import com.evdevex.hanyu.activity.act_07.TalkActivity;
import com.evdevex.hanyu.activity.act_08.NotificationActivity;
import com.evdevex.hanyu.enity.BaseCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 the business-opportunity inbox, J2 industry news. */
public class InboxNewsTest extends Act01Test {

    /**
     * screens[i] is the screen that tapping row i must open. If the server's inbox order changes,
     * every later pairing shifts.
     */
    @Test
    public void inboxRoutesEachRowByItsType() {
        login(12);
        BusinessActivity a = start(BusinessActivity.class, null);
        ListView lv = a.findViewById(R.id.lv_business_list);
        rows(lv, 10);
        assertTrue(screenText(a).contains("求购大理石板材"));
        assertEquals("王明", text(row(lv, 7), R.id.tv_business_name));
        assertEquals("你好，在吗", text(row(lv, 7), R.id.tv_business_content));

        // Row 7 is the chat row. Rows 4 and 9 both open ProductListAc and differ only in their
        // stype extra.
        Class<?>[] screens = {FriendCircle.class, AskToBuyInfoActivity.class, PlaceListAc.class, RecruitListAc.class,
                ProductListAc.class, BussessTrendsAc.class, AppNewsAct.class, TalkActivity.class,
                NotificationActivity.class, ProductListAc.class};
        for (int i = 0; i < screens.length; i++) {
            tapRow(lv, i);
            Intent t = opened(a, (Class<? extends Activity>) screens[i]);
            // The chat row passes the sender's id and name instead of an opportunity id. Every
            // other row i carries the string "50" + (i + 1), so row 0 gives "501", row 6 gives
            // "507" and row 9 gives "5010".
            if (i == 7) {
                assertEquals("12", t.getStringExtra("friendId"));
                assertEquals("王明", t.getStringExtra("friendName"));
            } else {
                assertEquals("50" + (i + 1), t.getStringExtra("oppid"));
            }
            if (screens[i] == ProductListAc.class) {
                // Row 4 opens the product list with an empty stype, and row 9 opens it with the
                // product type text.
                assertEquals(i == 4 ? "" : "产品", t.getStringExtra("stype"));
            }
        }
    }

    @Test
    public void longPressOnAChatDeletesItWithoutOpeningTheChat() {
        login(12);
        // A controller is kept instead of calling start, so the test can destroy the activity and
        // then check that its broadcast receiver is gone.
        ActivityController<BusinessActivity> inbox = Robolectric.buildActivity(BusinessActivity.class).setup();
        BusinessActivity a = inbox.get();
        // receiverFlags finds the receiver by its action. RECEIVER_NOT_EXPORTED shows it was
        // registered as not exported.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiverFlags("com.hanyu.action.broadcast"));
        ListView lv = a.findViewById(R.id.lv_business_list);
        rows(lv, 10);
        // The long-click listener is called directly for row 7 and must return true, which
        // consumes the press. The null from nextStarted further down confirms that no chat screen
        // opened.
        assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 7), 7, 7));
        assertEquals("你确定要删除此条信息吗？", dialogText());
        // sent clears the request list before the dialog is confirmed. The fuid read here
        // therefore comes from this delete and not from the inbox load.
        Map<String, String> f = sent("app/opportunity/home/delChatMessage", () -> answerDialog(YES));
        assertEquals("12", f.get("fuid"));
        rows(lv, 9);
        assertNull(nextStarted(a));
        inbox.destroy();
        // After destroy, -1 means no receiver for that action is registered any more.
        assertEquals(-1, receiverFlags("com.hanyu.action.broadcast"));
    }

    @Test
    public void newsShowsCardsOfFourAndOpensAnItem() {
        login(12);
        AppNewsAct a = start(AppNewsAct.class, new Intent().putExtra("oppid", "507"));
        // The oppid extra is passed on to the news request, and the first load asks for page 1.
        Map<String, String> f = waitForRequest("app/news/mlist").fields;
        assertEquals("507", f.get("oppid"));
        assertEquals("1", f.get("page"));
        ListView lv = a.findViewById(R.id.listView_news);
        // One row is a card that groups several news items, so the first two titles both sit in
        // row 0 under separate views.
        rows(lv, 1);
        assertEquals("石材出口增长", text(row(lv, 0), R.id.News_Title));
        assertEquals("大理石价格回落", text(row(lv, 0), R.id.News_Title2));

        // Clicking the second item's own layout, not the row, passes that item as the newsurl
        // BaseCard extra.
        row(lv, 0).findViewById(R.id.linear_newstwo).performClick();
        Intent t = opened(a, WebNewsDetailsAct.class);
        assertEquals("大理石价格回落", ((BaseCard) t.getSerializableExtra("newsurl")).getName());

        // The detail screen is started with the captured Intent, so it reads the same serialized
        // card. Its body is checked through the WebView's last loadDataWithBaseURL call.
        WebNewsDetailsAct d = start(WebNewsDetailsAct.class, t);
        assertTrue(screenText(d).contains("大理石价格回落"));
        String html = shadowOf((android.webkit.WebView) d.findViewById(R.id.wv_news_details)).getLastLoadDataWithBaseURL().data;
        assertEquals("<p>大理石价格回落正文</p>", html);
    }
}
