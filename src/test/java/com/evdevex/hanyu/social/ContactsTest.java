/*
 * Exercises the contact hub, add-friend, address book, friend-request, profile card, nearby and
 * phone-contact screens under Robolectric as user 7, against canned server replies. Each test
 * starts a screen, waits for its first request and the rows it fills, then types, taps or
 * long-presses, and checks the request fields sent and the intents started. The QR test chains
 * screens through activity results: the add-friend screen starts the scanner, the scanner starts
 * the camera, and each result is fed back by hand with receiveResult. The nested Contacts provider
 * is registered under the contacts authority so the phone-contact import reads one fixed person.
 */
package com.evdevex.hanyu.social;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.PublishtoCircle;
import com.evdevex.hanyu.activity.act_07.AddFreidInfoAc;
import com.evdevex.hanyu.activity.act_07.AddFriendActivity;
import com.evdevex.hanyu.activity.act_07.AddressBookActivity;
import com.evdevex.hanyu.activity.act_07.ContactsActivity;
import com.evdevex.hanyu.activity.act_07.ErWeiMaActivity;
import com.evdevex.hanyu.activity.act_07.FJPeopleActivity;
import com.evdevex.hanyu.activity.act_07.FJPeopleXQActivity;
import com.evdevex.hanyu.activity.act_07.FriendInfoActivity;
import com.evdevex.hanyu.activity.act_07.NewFriendActivity;
import com.evdevex.hanyu.activity.act_07.PhoneContactActivity;
import com.evdevex.hanyu.activity.act_07.RmActivity;
import com.evdevex.hanyu.activity.act_07.RmInputCodeAct;
import com.evdevex.hanyu.activity.act_07.SayHelloActivity;
import com.evdevex.hanyu.activity.act_07.SelectPicPopupWindow;
import com.evdevex.hanyu.activity.act_07.TalkActivity;
import com.evdevex.hanyu.utils.QRCodeTools.EncodingHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-6 (contacts hub, add friend, address book, friend requests, profile card), 11 and 12. */
public class ContactsTest extends SocialTest {

    @Test
    public void contactsHubListsFiltersSearchesAndDeletes() {
        login(7);
        RmActivity a = start(RmActivity.class, null);
        ListView lv = a.findViewById(R.id.listView);
        // There are four rows. Row 0 is a header whose counts are checked below, so three friends
        // follow it.
        rows(lv, 4);
        assertTrue(screenText(a).contains("Anna"));
        View header = lv.getAdapter().getView(0, null, lv);
        // The header counts fill in after their own reply, so the test waits before reading them.
        waitFor(() -> text(header, R.id.tv_friend_cicle).equals("3"));
        assertEquals("2", text(header, R.id.tv_friend_new));

        // Typing in the box filters the list on screen, leaving the header and matching friends.
        // No request is checked for this.
        type(a, R.id.editText, "王");
        rows(lv, 2);
        longPress(lv, 1);
        // The positive button deletes the friendship both ways and sends type both. The negative
        // button, used below, sends type single. Either choice removes the row.
        Map<String, String> f = sent("app/opportunity/home/delFriend", () -> confirm());
        assertEquals("12", f.get("fuid"));
        assertEquals("both", f.get("type"));
        waitFor(() -> "操作成功".equals(toast()));
        // Clearing the filter shows what is left, which is three rows after one deletion.
        type(a, R.id.editText, "");
        rows(lv, 3);
        assertFalse(screenText(a).contains("王小明"));

        longPress(lv, 1);
        assertEquals("single", sent("app/opportunity/home/delFriend",
                () -> answerDialog(DialogInterface.BUTTON_NEGATIVE)).get("type"));
        rows(lv, 2);

        type(a, R.id.editText, "李");
        // Unlike typing alone, the search button sends the typed text as key to attentionFriend.
        assertEquals("李", sent("app/circle/attentionFriend", () -> click(a, R.id.btn_rm_search)).get("key"));
        tapRow(lv, 1);
        // Row 1 opens the profile card, passing the id as pid.
        assertEquals("13", opened(a, FJPeopleXQActivity.class).getStringExtra("pid"));
        click(a, R.id.app_title_iv_right);
        opened(a, AddFriendActivity.class);
    }

    @Test
    public void addFriendSearchesShowsMyCodeScansAndOpensContacts() throws Exception {
        login(7);
        AddFriendActivity a = start(AddFriendActivity.class, null);
        assertEquals("我的石讯号:7", text(a, R.id.tv_add_friend_my));
        // The search button and the hardware search key must lead to the same place, passing the
        // typed text as search. Only an ACTION_DOWN event is dispatched.
        type(a, R.id.editText, "张");
        click(a, R.id.btn_add_friend_search);
        assertEquals("张", opened(a, AddressBookActivity.class).getStringExtra("search"));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        assertEquals("张", opened(a, AddressBookActivity.class).getStringExtra("search"));

        click(a, R.id.erweima);
        // idle lets the QR image be set before the dialog's ImageView is read.
        idle();
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.qrImageView);
        assertNotNull(qr.getDrawable());

        click(a, R.id.goErWeiMa);
        Intent scan = opened(a, ErWeiMaActivity.class);
        ErWeiMaActivity scanner = start(ErWeiMaActivity.class, scan);
        // The scanner starts a camera capture on its own as soon as it opens.
        Intent camera = nextStarted(scanner);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A QR bitmap that encodes 12 at size 350 is returned in the data extra, as a camera
        // thumbnail would be. The scanner must decode it, finish with RESULT_OK and return 12
        // under result.
        Bitmap code = EncodingHandler.createQRCode("12", 350);
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", code));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("12", result.getStringExtra("result"));
        // The scanner's result intent is handed back to the add-friend screen, which opens the
        // profile card for the scanned id.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, result);
        assertEquals("12", opened(a, FJPeopleXQActivity.class).getStringExtra("pid"));

        click(a, R.id.goPhoenContact);
        opened(a, PhoneContactActivity.class);
    }

    @Test
    public void addressBookSearchesMembersAndAcceptsARequest() {
        login(7);
        AddressBookActivity a = start(AddressBookActivity.class, new Intent().putExtra("search", "张"));
        // The search extra becomes key, and this endpoint names its page parameter p.
        Map<String, String> f = waitForRequest("app/circle/searchMember").fields;
        assertEquals("张", f.get("key"));
        assertEquals("1", f.get("p"));
        ListView lv = a.findViewById(R.id.lv_address_book);
        rows(lv, 3);
        waitFor(() -> screenText(a).contains("张三"));
        // 已添加 marks a listed member who is already a friend.
        assertTrue(screenText(a).contains("已添加"));
        // findViewById returns the first add button in the list, and that button opens the request
        // form for member 21.
        a.findViewById(R.id.tv_addres_book_add).performClick();
        Intent add = opened(a, AddFreidInfoAc.class);
        assertEquals("21", add.getStringExtra("id"));
        // the 会员 tab reloads page 1 without doubling the rows
        sent("app/circle/searchMember", () -> click(a, R.id.ll_address_book_memeber));
        // idle lets the reload's reply land before rows are counted, so an append rather than a
        // replace would show as six rows.
        idle();
        rows(lv, 3);

        // Without a search extra, the same screen lists friend requests through auditFriend.
        AddressBookActivity requests = start(AddressBookActivity.class, null);
        assertEquals("1", waitForRequest("app/circle/auditFriend").fields.get("page"));
        ListView rl = requests.findViewById(R.id.lv_address_book);
        rows(rl, 3);
        waitFor(() -> screenText(requests).contains("赵六"));
        Map<String, String> agree = sent("app/circle/agree",
                () -> requests.findViewById(R.id.tv_addres_book_add).performClick());
        // Agreeing sends the request id as nid and removes that row.
        assertEquals("31", agree.get("nid"));
        rows(rl, 2);
        assertFalse(screenText(requests).contains("赵六"));
        longPress(rl, 1);
        // A long press followed by confirm deletes request 32, leaving one row.
        assertEquals("32", sent("app/usercenter/home/delFriendApply", () -> confirm()).get("nid"));
        rows(rl, 1);
    }

    @Test
    public void friendRequestsSendTheMessage() {
        login(7);
        AddFreidInfoAc info = start(AddFreidInfoAc.class, new Intent().putExtra("id", "21"));
        type(info, R.id.et_add_friend_info, "我是王五");
        // The form sends the target as touid and the typed message as content. It then finishes
        // with result code 101.
        Map<String, String> f = sent("app/circle/applyFriend", () -> click(info, R.id.app_add_click));
        assertEquals("21", f.get("touid"));
        assertEquals("我是王五", f.get("content"));
        waitFor(info::isFinishing);
        assertEquals(101, shadowOf(info).getResultCode());

        SayHelloActivity hello = start(SayHelloActivity.class, new Intent().putExtra("id", "12"));
        // Sending with an empty field shows the empty-content toast. The request is checked only
        // after text is typed.
        click(hello, R.id.app_add_click);
        assertEquals("发送内容不能为空", toast());
        type(hello, R.id.et_add_frend, "你好");
        assertEquals("你好", sent("app/circle/applyFriend", () -> click(hello, R.id.app_add_click)).get("content"));
        waitFor(hello::isFinishing);

        // This screen takes its target from the userid extra and sends the typed code as content
        // through the same applyFriend request.
        RmInputCodeAct code = start(RmInputCodeAct.class, new Intent().putExtra("userid", "22"));
        type(code, R.id.edit_rm_inputcode, "8848");
        f = sent("app/circle/applyFriend", () -> click(code, R.id.app_add_click));
        assertEquals("22", f.get("touid"));
        assertEquals("8848", f.get("content"));
    }

    @Test
    public void profileCardOpensChatForAFriendAndHelloForOthers() {
        login(7);
        FJPeopleXQActivity a = start(FJPeopleXQActivity.class, new Intent().putExtra("pid", "12"));
        assertEquals("12", waitForRequest("app/circle/peopleDetail").fields.get("touid"));
        // With the default reply the button turns into 发消息 once details load, and the area shows
        // province and city joined by a space.
        waitFor(() -> text(a, R.id.goHello).equals("发消息"));
        assertEquals("王小明", text(a, R.id.tv_fj_name));
        assertEquals("福建 厦门", text(a, R.id.tv_fj_area));
        click(a, R.id.goHello);
        Intent talk = opened(a, TalkActivity.class);
        assertEquals("12", talk.getStringExtra("friendId"));
        // The chat intent carries the friend's name as well as the id.
        assertEquals("王小明", talk.getStringExtra("friendName"));
        click(a, R.id.goFenXiang);
        assertEquals("12", opened(a, FriendInfoActivity.class).getStringExtra("id"));

        // With isatte 0 the button reads 加好友 and opens SayHelloActivity instead of a chat.
        server.answer("app/circle/peopleDetail", "{\"status\":200,\"info\":\"\",\"data\":{\"name\":\"陈石匠\","
                + "\"icon\":\"upload/u61.png\",\"isatte\":\"0\"}}");
        FJPeopleXQActivity other = start(FJPeopleXQActivity.class, new Intent().putExtra("pid", "61"));
        waitFor(() -> text(other, R.id.goHello).equals("加好友"));
        click(other, R.id.goHello);
        assertEquals("61", opened(other, SayHelloActivity.class).getStringExtra("id"));

        server.answer("app/circle/peopleDetail", "{\"status\":200,\"info\":\"\",\"data\":{\"name\":\"吴老板\","
                + "\"isatte\":\"1\"}}");
        // When the reply has no icon, the chat intent still carries friendImage as an empty string
        // rather than null.
        FJPeopleXQActivity noIcon = start(FJPeopleXQActivity.class, new Intent().putExtra("pid", "63"));
        waitFor(() -> text(noIcon, R.id.goHello).equals("发消息"));
        click(noIcon, R.id.goHello);
        assertEquals("", opened(noIcon, TalkActivity.class).getStringExtra("friendImage"));
    }

    @Test
    public void nearbyMembersListAndOpenAProfile() {
        login(7);
        FJPeopleActivity a = start(FJPeopleActivity.class, null);
        Map<String, String> f = waitForRequest("app/circle/nearPeople").fields;
        assertEquals("1", f.get("page"));
        // The nearby list asks for page 1 with a page size of 100.
        assertEquals("100", f.get("pagesize"));
        ListView lv = a.findViewById(R.id.listView);
        rows(lv, 2);
        waitFor(() -> screenText(a).contains("距离0.8公里"));
        tapRow(lv, 1);
        assertEquals("62", opened(a, FJPeopleXQActivity.class).getStringExtra("pid"));
    }

    @Test
    public void phoneContactsListImportAndInvite() {
        // The provider must be registered before the screen starts so that its contacts query
        // reaches it.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        login(7);
        PhoneContactActivity a = start(PhoneContactActivity.class, null);
        assertEquals("1", waitForRequest("app/circle/mineContacts").fields.get("p"));
        ListView lv = a.findViewById(R.id.listView);
        rows(lv, 2);
        waitFor(() -> screenText(a).contains("周一"));

        type(a, R.id.editText_input, "吴");
        // The search box text is sent as sname.
        assertEquals("吴", sent("app/circle/mineContacts", () -> click(a, R.id.btn_phone_search)).get("sname"));
        rows(lv, 2);

        // The import sends a list field holding the provider's single person, with name and mobile
        // as JSON pairs. The assertion message is the list itself.
        String list = sent("app/circle/localcontacts", () -> click(a, R.id.app_add_click)).get("list");
        assertTrue(list, list.contains("\"name\":\"郑三\"") && list.contains("\"mobile\":\"13500000003\""));
        // after the import, more rows are the next page, not page 1 again
        assertEquals("2", sent("app/circle/mineContacts", () -> a.onFooterLoad(null)).get("p"));

        // The invite action opens an SMS draft addressed to the row's number, with a body built
        // from the contact's name.
        a.findViewById(R.id.myAction).performClick();
        Intent sms = nextStarted(a);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000001", sms.getDataString());
        assertEquals("周一邀请你加入石讯会员", sms.getStringExtra("sms_body"));
    }

    @Test
    public void screensNothingOpensStillWorkWhenStarted() {
        login(7);
        // NewFriendActivity loads requests through auditFriend, and its action button agrees to
        // the first one, nid 31.
        NewFriendActivity fresh = start(NewFriendActivity.class, null);
        waitForRequest("app/circle/auditFriend");
        waitFor(() -> screenText(fresh).contains("好友验证"));
        assertEquals("31", sent("app/circle/agree",
                () -> fresh.findViewById(R.id.myAction_newfriends).performClick()).get("nid"));

        ContactsActivity contacts = start(ContactsActivity.class, null);
        // ContactsActivity loads members through searchMember from page 1. Its action button opens
        // the code form with the member id as userid.
        assertEquals("1", waitForRequest("app/circle/searchMember").fields.get("p"));
        waitFor(() -> screenText(contacts).contains("张三"));
        contacts.findViewById(R.id.myAction).performClick();
        assertEquals("21", opened(contacts, RmInputCodeAct.class).getStringExtra("userid"));

        SelectPicPopupWindow pick = start(SelectPicPopupWindow.class, null);
        // The take-photo button opens the publish screen and also finishes the picker.
        click(pick, R.id.btn_take_photo);
        opened(pick, PublishtoCircle.class);
        assertTrue(pick.isFinishing());
    }

    /** The phone's contacts: one person. */
    public static class Contacts extends ContentProvider {
        /**
         * Ignores the uri, selection and order, and always returns the same one row.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor rejects a row whose length differs from its column count, so the
            // caller's projection must have exactly four columns.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[] {"郑三", "13500000003", 0, 1});
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        /**
         * The remaining operations change nothing: they return null for type and insert, and 0
         * rows for delete and update.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
