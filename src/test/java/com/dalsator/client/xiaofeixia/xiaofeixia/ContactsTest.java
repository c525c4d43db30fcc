/*
 * Drives the contact picker and the customers page in Robolectric against a test contacts provider
 * that is registered before each test. Book answers contact queries with every row of BOOK and
 * phone queries with the row whose id the selection names, so the picker sees five contacts with
 * one number each. picker opens ContactActivity in a select mode and waits for its load to settle.
 * click and returned let tests tap views and read back the serialized pick. The customers test
 * links the page, the picker and the result delivery by hand, because the started activity is
 * never run on its own.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.activity.BaseActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity.ContactActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.activity2.OtherActivity;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.ContactLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.BankEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.ContactFromAddresslistEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.CustomerFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.SpfKey;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** J18 contact picker, J19 customers page with contact import, and the rules they rest on. */
public class ContactsTest extends StandInTest {

    /** The device's address book: id, name, number. */
    static final String[][] BOOK = {{"1", "Alice", "13900000011"}, {"2", "张三", "13900000001"},
            {"3", "李四", "139-0000-0012"}, {"4", "安娜", "12345"}, {"5", "8号", "13900000013"}};

    /** Plays the contacts provider: contacts and their phone rows, as the system's does. */
    public static class Book extends ContentProvider {
        /**
         * Picks columns by URI: the phone-data URI yields contact_id and data1, and any other URI
         * yields _id and display_name. For phone queries the selection, with spaces removed, must
         * equal contact_id=<id>. For example "contact_id = 3" matches only row 3 and returns
         * 139-0000-0012. A selection written any other way gives an empty cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            MatrixCursor c = new MatrixCursor(phones ? new String[]{"contact_id", "data1"} : new String[]{"_id", "display_name"});
            for (String[] p : BOOK) {
                // Contact queries ignore the projection, selection and sort, and list all five
                // rows in BOOK order.
                if (!phones) c.addRow(new Object[]{p[0], p[1]});
                else if (selection.replace(" ", "").equals("contact_id=" + p[0])) c.addRow(new Object[]{p[0], p[2]});
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Runs before each test. It registers Book under the contacts authority so the app's queries
     * reach it, and grants READ_CONTACTS. A test that needs the denied path revokes the permission
     * after this and before opening the picker.
     */
    @Before
    public void addressBook() {
        Robolectric.setupContentProvider(Book.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    private static ContactActivity picker() {
        return picker("more");
    }

    /**
     * Builds and fully starts ContactActivity with the selectmode extra, then polls until the
     * contact load settles. The index bar shows once contacts loaded, and the no-permission panel
     * shows when they did not. Returning before either is visible would let the assertions run
     * against a half-loaded screen.
     */
    private static ContactActivity picker(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("selectmode", mode);
        ContactActivity a = buildActivity(ContactActivity.class, intent).setup().get();
        await(() -> a.findViewById(R.id.indexbar).getVisibility() == View.VISIBLE || a.findViewById(R.id.rl_nopermission).getVisibility() == View.VISIBLE);
        return a;
    }

    /** A tap, then the frame ends (ButterKnife lets one click through per frame). */
    static void click(View v) {
        v.performClick();
        // Idling the main looper runs everything posted by the click, so the next click counts as
        // a new frame and is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless the result code is RESULT_OK. It then turns the contact extra into Gson JSON,
     * so a list of picked contacts can be compared as one string.
     */
    private static String returned(Activity a) {
        ShadowActivity s = shadowOf(a);
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        return new Gson().toJson(s.getResultIntent().getSerializableExtra("contact"));
    }

    @Test
    public void j18PickerGroupsByPinyinJumpsSearchesAndReturnsThePick() {
        // The default mode is "more", which allows several picks.
        ContactActivity a = picker();
        ListView list = a.findViewById(R.id.lv_search);
        ContactLvAdapter adapter = (ContactLvAdapter) list.getAdapter();
        // 安娜 goes under A with Alice, 8号 under #
        assertEquals(Arrays.asList("#", "A", "L", "Z"), adapter.getLetters());
        assertEquals("安娜", ((ContactFromAddresslistEntity) adapter.getItem(4)).getName());

        // touching "L" on the index bar shows L's section
        View bar = a.findViewById(R.id.indexbar);
        // With four letters on the bar, 2.5/4 of its height lands in the middle of the third slot,
        // which is L.
        float y = bar.getHeight() * 2.5f / 4;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, list.getSelectedItemPosition());

        // search 李, check it there, back to the list, confirm
        EditText search = a.findViewById(R.id.tv_search);
        search.setText("李");
        // The search only runs on the editor's search action; setting the text alone does not
        // filter the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, list.getAdapter().getCount());
        // The checkbox is tapped on a freshly built row view. The check must survive cancelling
        // the search so that confirm still returns 李四.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.cb_select));
        click(a.findViewById(R.id.ll_cancelsearch));
        click(a.findViewById(R.id.confirm));
        // The returned mobile keeps its dashes exactly as the address book holds them.
        assertEquals("[{\"name\":\"李四\",\"mobile\":\"139-0000-0012\"}]", returned(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void j18WithoutPermissionOrContactsShowsTheNoPermissionPanel() {
        // This overrides the grant made in addressBook, so the picker shows the no-permission
        // panel instead of loading contacts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        assertEquals(View.VISIBLE, picker().findViewById(R.id.rl_nopermission).getVisibility());
    }

    @Test
    public void j18SinglePickerInflatesItsOwnRowsAndKeepsSelectAllHidden() {
        // A multi-select picker is opened and destroyed first. The assertSame below then checks
        // that the single-mode picker inflates its rows with its own context, not with the earlier
        // instance's context.
        ActivityController<ContactActivity> first = buildActivity(ContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("selectmode", "more")).setup();
        await(() -> first.get().findViewById(R.id.indexbar).getVisibility() == View.VISIBLE);
        first.pause().stop().destroy();
        ContactActivity a = picker("single");
        ListView list = a.findViewById(R.id.lv_search);
        assertSame(a, list.getAdapter().getView(1, null, list).getContext());

        // entering and leaving search leaves select all hidden
        View all = a.findViewById(R.id.tv_all);
        assertEquals(View.INVISIBLE, all.getVisibility());
        // Focusing the search field shows the cancel-search bar. Cancelling must not bring back
        // select all, which single mode keeps hidden.
        a.findViewById(R.id.tv_search).requestFocus();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_cancelsearch).getVisibility());
        click(a.findViewById(R.id.ll_cancelsearch));
        assertEquals(View.INVISIBLE, all.getVisibility());
    }

    @Test
    public void j19CustomerPageImportsPickedContactsAndOpensItsPages() {
        login("1001");
        // The flag is set before the page is built, so the customer-service dot starts hidden.
        Spf.put(SpfKey.hasCustomerService, "false");
        ActivityController<BaseActivity> c = buildActivity(BaseActivity.class).setup();
        BaseActivity host = c.get();
        CustomerFragment page = new CustomerFragment();
        // The fragment is added while marked not visible, and no URL loads until
        // setUserVisibleHint(true). The null check before and the URL check after show that
        // loading waits for visibility.
        page.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        WebView web = page.getView().findViewById(R.id.webView);
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        page.setUserVisibleHint(true);
        assertEquals(server.baseUrl() + "v4/#/customer-list", page.customerListUrl);
        assertTrue(web.getUrl() != null);
        TextView badge = page.getView().findViewById(R.id.tv_newmessage);
        // The badge fills in asynchronously from the server's data for account 1001, showing 3.
        await(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()));

        // 一键添加 → picker → select all → imported on the stand-in with the counts shown
        click(page.getView().findViewById(R.id.tv_liveinmiji));
        // The tap only starts the picker for a result. The test builds that picker from the same
        // intent and later passes its result back with receiveResult.
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("more", pick.getStringExtra("selectmode"));
        ContactActivity picker = buildActivity(ContactActivity.class, pick).setup().get();
        await(() -> picker.findViewById(R.id.indexbar).getVisibility() == View.VISIBLE);
        // Select all checks all five contacts before confirm returns them.
        click(picker.findViewById(R.id.tv_all));
        click(picker.findViewById(R.id.confirm));
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("成功"));
        // 13900000001 was a customer already; 12345 is no mobile number
        assertEquals("成功上传3条客户   有1条客户重复   1条上传失败,请检查客户信息是否正确", ShadowToast.getTextOfLatestToast());
        // The account stores 13900000012 without dashes, so 139-0000-0012 was normalized before
        // upload.
        assertTrue(server.account("1001").getAsJsonArray("customers").toString().contains("13900000012"));

        // the customer-service badge follows the push broadcast; 客服 and 消息中心 open their pages
        View service = page.getView().findViewById(R.id.tv_customerservice);
        assertEquals(View.GONE, service.getVisibility());
        // The customerServiceAction broadcast shows the dot. Tapping the entry hides it again and
        // stores "false".
        host.sendBroadcast(new Intent("customerServiceAction"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, service.getVisibility());
        click(page.getView().findViewById(R.id.ll_customerservice));
        assertEquals(View.GONE, service.getVisibility());
        assertEquals("false", Spf.getAsString(SpfKey.hasCustomerService, ""));
        assertEquals(server.baseUrl() + "v4/#/jump-kefu-transfer", help(host).getUrl());
        click(page.getView().findViewById(R.id.ll_right));
        assertEquals("消息中心", help(host).getTitle());
        c.pause().stop().destroy();
    }

    /**
     * Pops the next started activity, checks that it is OtherActivity, and returns the BankEntity
     * under "help", which carries the page URL and title. Each call uses up one started intent, so
     * calls must follow the order in which the screens were opened.
     */
    private static BankEntity help(Activity host) {
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), i.getComponent().getClassName());
        return (BankEntity) i.getSerializableExtra("help");
    }
}
