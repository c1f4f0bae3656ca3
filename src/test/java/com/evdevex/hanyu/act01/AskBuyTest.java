/*
 * Drives the buy-request screens against the test server. Each test logs in, starts a screen,
 * waits for the canned data to fill it, then taps or types. It then checks the form fields of the
 * request that the action sends. SendAskToBuAc reads the level-one category from ContentHelpAct's
 * static selector and selectorid. The level-two category comes from a result that pickLevelTwo
 * feeds back. The statics are shared across tests, so each test that depends on them sets them
 * itself.
 */
package com.evdevex.hanyu.act01;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.AskToBuyInfoActivity;
import com.evdevex.hanyu.activity.act_01.IhavegoodsActivity;
import com.evdevex.hanyu.activity.act_01.SendAskToBuAc;
import com.evdevex.hanyu.activity.act_05.SelectorTypeTwoAct;
import com.evdevex.hanyu.http.ContentHelpAct;
import com.evdevex.hanyu.server.ShopServer;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 buy requests and an offer, J4 publishing and editing a buy request. */
public class AskBuyTest extends Act01Test {

    @Test
    public void buyRequestsFilterBySearchAndByTheTappedCategory() {
        login(12);
        // The oppid extra goes out as the oppid field of the first list request, which is checked
        // just below.
        AskToBuyInfoActivity a = start(AskToBuyInfoActivity.class, new Intent().putExtra("oppid", "502"));
        ListView lv = a.findViewById(R.id.lv_ask_buy);
        // The first page holds two rows. After the load-more below, the count is four, so later
        // pages are appended to the list rather than replacing it.
        rows(lv, 2);
        assertEquals("502", server.last("app/askbuy/buy").fields.get("oppid"));
        assertEquals("鑫源石材求购白色大理石", text(row(lv, 0), R.id.tv_ask_buy_person_name));
        assertEquals("3人已报价", text(row(lv, 0), R.id.tv_ask_buy_evaluate_num));
        // A pull with false is a load-more, so the request it triggers asks for page 2.
        assertEquals("2", sent("app/askbuy/buy", () -> pull(a.findViewById(R.id.abrfv_list), false)).get("page"));
        rows(lv, 4);

        LinearLayout strip = a.findViewById(R.id.ll_task_buy_classify);
        // The category strip fills after its own response arrives, so the test waits for both
        // chips before tapping.
        waitFor(() -> strip.getChildCount() == 2);
        click(a, R.id.tv_ask_buy_type);
        // Tapping the second chip reloads the list with that category as cid. The two filtered
        // rows then replace the four loaded so far.
        Map<String, String> f = sent("app/askbuy/buy", () -> strip.getChildAt(1).performClick());
        assertEquals("12", f.get("cid"));
        rows(lv, 2);

        EditText search = a.findViewById(R.id.et_ask_buy_serach);
        search.setText("黑金沙");
        // A search starts again from page 1, even though page 2 was loaded earlier.
        f = sent("app/askbuy/buy", () -> search.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals("黑金沙", f.get("key"));
        assertEquals("1", f.get("page"));
    }

    @Test
    public void anOfferIsSentForTheRequestAndCloses() {
        login(12);
        AskToBuyInfoActivity list = start(AskToBuyInfoActivity.class, new Intent().putExtra("oppid", "502"));
        ListView lv = list.findViewById(R.id.lv_ask_buy);
        rows(lv, 2);
        // The offer button inside a row opens IhavegoodsActivity with that request's id, 301, as
        // bid.
        row(lv, 0).findViewById(R.id.ll_ihavehuo).performClick();
        Intent t = opened(list, IhavegoodsActivity.class);
        assertEquals("301", t.getStringExtra("bid"));

        // The captured intent is started by hand, because Robolectric does not launch the next
        // activity on its own.
        IhavegoodsActivity a = start(IhavegoodsActivity.class, t);
        type(a, R.id.et_baojia, "280");
        type(a, R.id.et_goodsnum, "200");
        type(a, R.id.et_beizhu, "含运费");
        // The offer request carries the typed price, quantity and remark, plus the bid taken from
        // the intent.
        Map<String, String> f = sent("app/askbuy/offer", () -> click(a, R.id.btn_submit));
        assertEquals("280", f.get("offer"));
        assertEquals("200", f.get("num"));
        assertEquals("含运费", f.get("remark"));
        assertEquals("301", f.get("bid"));
        waitFor(a::isFinishing);
    }

    @Test
    public void publishingABuyRequestSendsTextCategoriesAndPhoto() {
        login(12);
        // These statics must be set before start, because the screen reads them when it opens. The
        // name shows in et_ask_type1 and the id goes out as oid.
        ContentHelpAct.selector = "石材";
        ContentHelpAct.selectorid = "1";
        SendAskToBuAc a = start(SendAskToBuAc.class, new Intent().putExtra("type", "send").putExtra("bid", ""));
        assertEquals("石材", text(a, R.id.et_ask_type1));
        type(a, R.id.et_ask_buy_title, "求购黄锈石");
        type(a, R.id.et_ask_intro, "100平米");
        pickLevelTwo(a);
        click(a, R.id.btn_add_image);
        // One picked photo adds one child to ll_content and is uploaded as the multipart file pic.
        pickPhoto(a);
        assertEquals(1, ((LinearLayout) a.findViewById(R.id.ll_content)).getChildCount());

        ShopServer.Req r = sentReq("app/askbuy/submitBuy", () -> a.findViewById(R.id.app_add_click).performClick());
        assertEquals("求购黄锈石", r.fields.get("title"));
        assertEquals("100平米", r.fields.get("content"));
        assertEquals("1", r.fields.get("oid"));
        // tid is the level-two id 21 that pickLevelTwo returned.
        assertEquals("21", r.fields.get("tid"));
        assertTrue(r.files.containsKey("pic"));
        waitFor(a::isFinishing);
    }

    @Test
    public void editingABuyRequestNeedsTheCategoriesPickedAgain() {
        login(12);
        // Clearing the level-one statics leaves the edit form without a top category until
        // selectorid is set again below.
        ContentHelpAct.selector = null;
        ContentHelpAct.selectorid = "";
        SendAskToBuAc a = start(SendAskToBuAc.class, new Intent().putExtra("type", "my").putExtra("bid", "301"));
        // Edit mode first loads the record by bid and fills the form from the response.
        assertEquals("301", waitForRequest("app/usercenter/myPublish/editBuy").fields.get("bid"));
        waitFor(() -> "求购白色大理石".equals(text(a, R.id.et_ask_buy_title)));
        // The loaded level-two name is shown, yet submitting without a fresh pick is refused with
        // a toast. A displayed name alone therefore does not satisfy the check.
        assertEquals("大理石", text(a, R.id.et_ask_type2));

        click(a, R.id.app_add_click);
        assertEquals("一级和二级分类是必须项", toast());

        // With selectorid set and level two picked again, submit goes through. top and two are 1
        // and 21, while area and content still come from the loaded record.
        ContentHelpAct.selectorid = "1";
        pickLevelTwo(a);
        Map<String, String> f = sent("app/usercenter/myPublish/submitEditBuy", () -> click(a, R.id.app_add_click));
        assertEquals("301", f.get("bid"));
        assertEquals("1", f.get("top"));
        assertEquals("21", f.get("two"));
        assertEquals("350200", f.get("area"));
        assertEquals("需要白色大理石200平米", f.get("content"));
        waitFor(a::isFinishing);
    }

    /** The level-2 picker, answered as SelectorTypeTwoAct answers (result code 1, "id"/"name"). */
    private void pickLevelTwo(SendAskToBuAc a) {
        // Tapping the level-two field launches SelectorTypeTwoAct with type two.
        click(a, R.id.et_ask_type2);
        Intent pick = opened(a, SelectorTypeTwoAct.class);
        assertEquals("two", pick.getStringExtra("type"));
        // receiveResult sends the answer back through onActivityResult with code 1. The screen
        // shows the name from it and keeps id 21 for submit.
        shadowOf(a).receiveResult(pick, 1, new Intent().putExtra("id", "21").putExtra("name", "大理石"));
        assertEquals("大理石", text(a, R.id.et_ask_type2));
    }
}
