/*
 * Drives the asset-management screens end to end against the test backend: a property-staff quick
 * login, then lists, pickers and create screens built one after another from the intents each
 * screen starts. Each screen a tap starts is built from that intent by next or started, so its
 * extras arrive as the app sends them; NFC tags reach a screen as an ACTION_NDEF_DISCOVERED intent
 * through scan. Rows are found by the exact text of a TextView inside them, and every wait goes
 * through waitUntil, since replies come back on other threads.
 */
package com.dorlalio.danwanqu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.dorlalio.danwanqu.module_assetsmanagement.ui.AssetsAllotCreateActivity;
import com.dorlalio.danwanqu.module_assetsmanagement.ui.AssetsBreakageCreateActivity;
import com.dorlalio.danwanqu.module_assetsmanagement.ui.AssetsBreakageDetailActivity;
import com.dorlalio.danwanqu.module_assetsmanagement.ui.AssetsBreakageLostActivity;
import com.dorlalio.danwanqu.module_assetsmanagement.ui.GetAssetsAllotDetailActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.danwanqu.activity.LoginActivity;
import com.dorlalio.danwanqu.activity.SelectRoomNumActivity;
import com.dorlalio.danwanqu.module_assetsmanagement.ui.AssetsBindCreateActivity;
import com.dorlalio.danwanqu.module_assetsmanagement.ui.AssetsBindDetailActivity;
import com.dorlalio.danwanqu.module_assetsmanagement.ui.AssetsManagementActivity;
import com.dorlalio.danwanqu.module_assetsmanagement.ui.AssetsSizeListActivity;
import com.dorlalio.danwanqu.module_assetsmanagement.ui.AssetsTypeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asset management (J57-J62): bindings, breakage/loss reports and transfer orders, NFC tags included. */
public class AssetsJobsTest extends AppTest {

    @Before
    public void nfcOn() {
        // The NFC feature is declared before the adapter is looked up, so that screens which ask
        // for NFC find it present and switched on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    @Test
    public void bindingsAreListedFilteredByNameAndPositionAndOpenTheirDetail() {
        ActivityController<AssetsManagementActivity> c = login(AssetsManagementActivity.class);
        AssetsManagementActivity assets = c.get();
        RecyclerView rv = assets.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Ten rows are taken as the first full page; the wait after the scroll expects more than
        // ten once the last row is reached.
        waitUntil("first page of bindings", () -> rows.getData().size() == 10);
        rv.scrollToPosition(rows.getItemCount() - 1);
        waitUntil("the next page on scrolling down", () -> rows.getData().size() > 10);

        tap(assets, R.id.tv_bindingAssets);
        AssetsTypeListActivity names = next(assets, AssetsTypeListActivity.class);
        // The list is paused and stopped while the name picker covers it, and restarted after the
        // pick, in the order the system would use, so its resume callbacks run after the choice is
        // made.
        c.pause().stop();
        clickRow(names, R.id.rv, "办公椅");
        // The picker is expected to finish as soon as a row is tapped, with no wait.
        assertTrue(names.isFinishing());
        c.restart().resume();
        // Both other names must be absent from the laid-out rows, and at least one row must be
        // shown, so an empty list does not pass.
        waitUntil("only 办公椅 rows", () -> rowTexts(rv).size() > 0 && !rowTexts(rv).contains("资产名称：空调")
                && !rowTexts(rv).contains("资产名称：笔记本电脑"));

        tap(assets, R.id.tv_bindingPosition);
        c.pause().stop();
        // The room picker is walked building, floor, room; each level is a row tap in the picker's
        // own list.
        pickRoom(assets, "A栋", "A栋1层", "A101");
        c.restart().resume();
        waitUntil("办公椅 in A101 only", () -> rowTexts(rv).contains("存放位置：A栋/A栋1层/A101")
                && !rowTexts(rv).contains("存放位置：A栋/A栋1层/A102"));
        // Waits a full second after the filtered rows appear, so a second reply to the same query
        // would already have arrived before the row count is checked.
        long shown = System.currentTimeMillis();
        waitUntil("any later reply", () -> System.currentTimeMillis() > shown + 1000);
        // Two rows for the two filters together; a repeated load appending the same rows would
        // make this larger.
        assertEquals("each row once", 2, rows.getData().size());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        AssetsBindDetailActivity detail = next(assets, AssetsBindDetailActivity.class);
        waitUntil("the binding's detail", () -> visibleTexts(detail).contains("人体工学椅 XY-01"));
        assertTrue(visibleTexts(detail).contains("王五"));
    }

    @Test
    public void anNfcTagIsBoundToAnAssetAndTheListShowsIt() {
        AssetsManagementActivity assets = openAssets();
        tap(assets, R.id.tb_right_iv);
        // The create screen is built from the intent the toolbar icon started, which started()
        // checks names this class.
        ActivityController<AssetsBindCreateActivity> c =
                Robolectric.buildActivity(AssetsBindCreateActivity.class, started(assets, AssetsBindCreateActivity.class)).setup();
        AssetsBindCreateActivity create = c.get();
        // The tag text reaches the screen as a new intent while it is in front; its NFC number
        // field is expected to show it with no wait.
        scan(c, "NFC2001");
        assertEquals("NFC2001", ((TextView) create.findViewById(R.id.tv_nfc_num)).getText().toString());

        tap(create, R.id.tv_assets_name);
        clickRow(next(create, AssetsTypeListActivity.class), R.id.rv, "投影仪");
        tap(create, R.id.tv_size);
        // The row is matched on the whole TextView text, spaces and separators included.
        clickRow(next(create, AssetsSizeListActivity.class), R.id.rv, "品牌：爱普生  /  规格：CB-X06");
        assertEquals("爱普生", ((TextView) create.findViewById(R.id.tv_brand)).getText().toString());
        tap(create, R.id.tv_position);
        pickRoom(create, "B栋", "B栋3层", "B301");
        tap(create, R.id.btn_commit);
        waitUntil("bound", create::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // A fresh list screen is built, so its first load comes after the new binding was
        // committed.
        AssetsManagementActivity again = Robolectric.buildActivity(AssetsManagementActivity.class).setup().get();
        RecyclerView rv = again.findViewById(R.id.rv);
        waitUntil("the new binding on top", () -> rowTexts(rv).contains("NFC编号：NFC2001"));
    }

    @Test
    public void breakageReportsAreListedAndAnItemOpensItsDetailPopup() {
        AssetsManagementActivity assets = openAssets();
        // Tab 1 holds the breakage reports; showTab idles the looper so the tab switch is handled.
        showTab(assets, 1);
        waitUntil("the seeded report", () -> rowIn(assets, "单号：BS202401100001") != null);
        // Looked up again rather than kept from the wait, since rowIn returns the row view laid
        // out at that moment.
        rowIn(assets, "单号：BS202401100001").performClick();
        AssetsBreakageDetailActivity detail = next(assets, AssetsBreakageDetailActivity.class);
        waitUntil("its item", () -> rowIn(detail, "单号：BS202401100001") != null);
        rowIn(detail, "单号：BS202401100001").performClick();
        // Reads the texts of the latest popup window, which the detail row opened.
        List<String> popup = popupTexts();
        assertTrue(popup.contains("丢失"));
        assertTrue(popup.contains("ZC0018"));
        assertTrue(popup.contains("B栋/B栋1层/B栋大门"));
    }

    @Test
    public void aScannedAndATypedLostAssetAreReportedTogether() {
        AssetsManagementActivity assets = openAssets();
        showTab(assets, 1);
        tap(assets, R.id.tb_right_iv);
        ActivityController<AssetsBreakageCreateActivity> c = Robolectric.buildActivity(AssetsBreakageCreateActivity.class,
                started(assets, AssetsBreakageCreateActivity.class)).setup();
        AssetsBreakageCreateActivity create = c.get();
        scan(c, "NFC1010");
        waitUntil("the scanned asset's card", () -> visibleTexts(create).contains("ZC0010"));
        ((LinearLayout) create.findViewById(R.id.ll_add)).getChildAt(0).findViewById(R.id.tv_breakageType).performClick();
        choosePopupItem("丢失");
        assertTrue(visibleTexts(create).contains("丢失"));

        create.findViewById(R.id.tb_right_tv).performClick();
        // The toolbar text starts the screen for an asset typed by number instead of scanned.
        AssetsBreakageLostActivity lost = next(create, AssetsBreakageLostActivity.class);
        ((EditText) lost.findViewById(R.id.et_nfc_num)).setText("NFC1011");
        tap(lost, R.id.tv_get_nfcdetail);
        waitUntil("the typed asset", () -> visibleTexts(lost).contains("ZC0011"));
        assertTrue(visibleTexts(lost).contains("公共区域/员工食堂"));
        tap(lost, R.id.btn_commit);
        // The lost screen finishes at once on commit, and its card then appears on the create
        // screen as child 1.
        assertTrue(lost.isFinishing());
        waitUntil("its card", () -> visibleTexts(create).contains("ZC0011"));
        assertEquals("丢失", ((TextView) ((LinearLayout) create.findViewById(R.id.ll_add)).getChildAt(1)
                .findViewById(R.id.tv_breakageType)).getText().toString());

        tap(create, R.id.btn_commit);
        waitUntil("report filed", create::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // A new list on tab 1; the report of two assets is found by its count line.
        AssetsManagementActivity again = openList(1);
        waitUntil("the new report of two", () -> rowIn(again, "报损数量：2") != null);
    }

    @Test
    public void transferOrdersAreListedAndAnItemOpensItsDetailPopup() {
        AssetsManagementActivity assets = openAssets();
        showTab(assets, 2);
        waitUntil("the seeded order", () -> rowIn(assets, "单号：DB202402200001") != null);
        assertNotNull(rowIn(assets, "调拨数量：1"));
        rowIn(assets, "单号：DB202402200001").performClick();
        GetAssetsAllotDetailActivity detail = next(assets, GetAssetsAllotDetailActivity.class);
        waitUntil("its item", () -> rowIn(detail, "单号：DB202402200001") != null);
        rowIn(detail, "单号：DB202402200001").performClick();
        List<String> popup = popupTexts();
        // collectTexts walks the popup depth-first, so each label is followed by its value:
        // indexOf(label) + 1 gives the value beside it.
        assertEquals("A栋/A栋1层/A102", popup.get(popup.indexOf("调出位置") + 1));
        assertEquals("A栋/A栋1层/A101", popup.get(popup.indexOf("调入位置") + 1));
        assertTrue(popup.contains("ZC0001"));
    }

    @Test
    public void aScannedAssetIsTransferredAndItsPositionChanges() {
        AssetsManagementActivity assets = openAssets();
        showTab(assets, 2);
        tap(assets, R.id.tb_right_iv);
        ActivityController<AssetsAllotCreateActivity> c = Robolectric.buildActivity(AssetsAllotCreateActivity.class,
                started(assets, AssetsAllotCreateActivity.class)).setup();
        AssetsAllotCreateActivity create = c.get();
        scan(c, "NFC1009");
        waitUntil("the scanned asset's card", () -> visibleTexts(create).contains("A栋/A栋2层/A201"));
        ((LinearLayout) create.findViewById(R.id.ll_add)).getChildAt(0).findViewById(R.id.tv_inRoom).performClick();
        pickRoom(create, "B栋", "B栋1层", "B102");
        assertTrue(visibleTexts(create).contains("B102"));
        tap(create, R.id.btn_commit);
        waitUntil("order filed", create::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        // A new create screen scans the same tag; its card showing B102 proves the committed order
        // moved the asset.
        ActivityController<AssetsAllotCreateActivity> c2 = Robolectric.buildActivity(AssetsAllotCreateActivity.class).setup();
        scan(c2, "NFC1009");
        waitUntil("the asset now in B102", () -> visibleTexts(c2.get()).contains("B栋/B栋1层/B102"));
    }

    @Test
    public void aTagAlreadyOnTheReportIsRefusedWhetherScannedOrTyped() {
        ActivityController<AssetsBreakageCreateActivity> c = login(AssetsBreakageCreateActivity.class);
        AssetsBreakageCreateActivity create = c.get();
        scan(c, "NFC1008");
        waitUntil("one card", () -> visibleTexts(create).contains("ZC0008"));
        scan(c, "NFC1008");
        // No wait follows the second scan, so the refusal is expected before any backend reply.
        assertEquals("不可重复添加相同报损设备", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.tb_right_tv).performClick();
        AssetsBreakageLostActivity lost = next(create, AssetsBreakageLostActivity.class);
        ((EditText) lost.findViewById(R.id.et_nfc_num)).setText("NFC1008");
        tap(lost, R.id.tv_get_nfcdetail);
        waitUntil("the typed asset", () -> visibleTexts(lost).contains("ZC0008"));
        tap(lost, R.id.btn_commit);
        // Idles once so the lost screen's commit is handled; its tag is already on the report, so
        // the card count stays at one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不可重复添加设备", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((LinearLayout) create.findViewById(R.id.ll_add)).getChildCount());
    }

    @Test
    public void anUnknownOrLostTagShowsTheServerMessageAndAddsNoCard() {
        ActivityController<AssetsAllotCreateActivity> c = login(AssetsAllotCreateActivity.class);
        scan(c, "NFC9999");
        // An unknown tag and a tag of a lost asset each show the server's message, and neither
        // adds a card.
        waitUntil("the message", () -> "未查询到该NFC编号的资产".equals(ShadowToast.getTextOfLatestToast()));
        scan(c, "NFC1018");
        waitUntil("the message", () -> "该资产已丢失".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((LinearLayout) c.get().findViewById(R.id.ll_add)).getChildCount());

        // Built directly, with no parent screen, to test the lookup by typed number on its own.
        AssetsBreakageLostActivity lost = Robolectric.buildActivity(AssetsBreakageLostActivity.class).setup().get();
        ((EditText) lost.findViewById(R.id.et_nfc_num)).setText("NFC9999");
        tap(lost, R.id.tv_get_nfcdetail);
        waitUntil("the message", () -> "未查询到该NFC编号的资产".equals(ShadowToast.getTextOfLatestToast()));
        tap(lost, R.id.btn_commit);
        // Committing after a failed lookup is refused and the screen stays open.
        assertEquals("当前信息有误，添加失败~", ShadowToast.getTextOfLatestToast());
        assertFalse(lost.isFinishing());
    }

    @Test
    public void everyCardOfATransferNeedsADestinationRoom() {
        ActivityController<AssetsAllotCreateActivity> c = login(AssetsAllotCreateActivity.class);
        AssetsAllotCreateActivity create = c.get();
        scan(c, "NFC1006");
        waitUntil("first card", () -> visibleTexts(create).contains("ZC0006"));
        scan(c, "NFC1007");
        waitUntil("second card", () -> visibleTexts(create).contains("ZC0007"));
        ((LinearLayout) create.findViewById(R.id.ll_add)).getChildAt(0).findViewById(R.id.tv_inRoom).performClick();
        pickRoom(create, "B栋", "B栋3层", "B301");
        tap(create, R.id.btn_commit);
        assertEquals("当前调拨单尚有存放位置未选择", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void aRemovedCardFreesItsTagAndTheOtherCardsKeepWorking() {
        ActivityController<AssetsAllotCreateActivity> c = login(AssetsAllotCreateActivity.class);
        AssetsAllotCreateActivity create = c.get();
        LinearLayout cards = create.findViewById(R.id.ll_add);
        scan(c, "NFC1002");
        waitUntil("first card", () -> cards.getChildCount() == 1);
        scan(c, "NFC1005");
        waitUntil("second card", () -> cards.getChildCount() == 2);
        // Removing card 0 (NFC1002) leaves the NFC1005 card as child 0.
        cards.getChildAt(0).findViewById(R.id.iv_reduce).performClick();
        assertEquals(1, cards.getChildCount());
        scan(c, "NFC1005");
        // NFC1005 is still on the order, so scanning it again is refused; the removed NFC1002 is
        // accepted again at the end.
        assertEquals("不可重复添加相同报损设备", ShadowToast.getTextOfLatestToast());
        // The remaining card must still take a room after the removal.
        cards.getChildAt(0).findViewById(R.id.tv_inRoom).performClick();
        pickRoom(create, "B栋", "B栋1层", "B101");
        assertTrue(visibleTexts(create).contains("B101"));
        scan(c, "NFC1002");
        waitUntil("the removed tag added again", () -> cards.getChildCount() == 2);
    }

    // ---- helpers: the app's own way in, and what a user does on the screens ----

    private AssetsManagementActivity openAssets() {
        // btn_4 is the quick-login button used for the property-staff account; the login screen
        // finishing marks a completed login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_4);
        waitUntil("物业 logged in", login::isFinishing);
        return Robolectric.buildActivity(AssetsManagementActivity.class).setup().get();
    }

    /** Logs the property staff in and opens a screen deep inside asset management as the app starts it. */
    private <T extends Activity> ActivityController<T> login(Class<T> screen) {
        // The list screen returned by openAssets is not used; only the logged-in session is
        // needed.
        openAssets();
        return Robolectric.buildActivity(screen).setup();
    }

    private AssetsManagementActivity openList(int tab) {
        // Builds a new list screen so its data loads after whatever the test just filed.
        AssetsManagementActivity assets = Robolectric.buildActivity(AssetsManagementActivity.class).setup().get();
        showTab(assets, tab);
        return assets;
    }

    private static void showTab(AssetsManagementActivity assets, int index) {
        ((TabLayout) assets.findViewById(R.id.tab)).getTabAt(index).view.performClick();
        // Idles so the tab switch and the reload it starts are handled before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row showing the text in any list of the screen, or null. */
    private static View rowIn(Activity screen, String text) {
        // Searches from the window's decor view, so rows in any RecyclerView of the screen are
        // found.
        return rowIn(screen.getWindow().getDecorView(), text);
    }

    private static View rowIn(View view, String text) {
        // A RecyclerView is searched row by row and not descended into further; its first matching
        // row, or null, is the answer for that branch.
        if (view instanceof RecyclerView) {
            return rowWith((RecyclerView) view, text);
        }
        if (view instanceof ViewGroup) {
            // Depth-first: the first child subtree holding a match wins, so with two lists the
            // earlier one in the view tree is searched first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowIn(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    private static List<String> popupTexts() {
        // Idles first so the popup a tap just asked for is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new java.util.ArrayList<>();
        collectTexts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), texts);
        return texts;
    }

    /** Taps an entry of the choice popup the screen just opened. */
    private static void choosePopupItem(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the latest popup is a choice list with a ListView of id lv whose adapter items
        // are the entry strings.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                // The row view passed is freshly made by the adapter rather than one on screen;
                // every entry equal to the text is clicked, since the loop does not stop at the
                // first.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity from, Class<?> cls) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call
        // returns the next started screen, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // setup runs create, start and resume, so the returned screen is in front and has begun
        // its first loads.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** What the system does when a tag with this text is held to the phone while the screen is in front. */
    private static void scan(ActivityController<?> screen, String code) {
        // One NDEF message holding one text record in language "en", the form a written text tag
        // arrives in.
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        tag.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("en", code))});
        // Delivered through the controller as onNewIntent to the screen already running, as the
        // system does for a screen in front.
        screen.newIntent(tag);
    }

    /** Waits for a row showing the text in the screen's list and taps it. */
    private static void clickRow(Activity screen, int listId, String text) {
        RecyclerView rv = screen.findViewById(listId);
        // Waits because picker rows arrive from the backend after the screen opens.
        waitUntil("a row " + text, () -> rowWith(rv, text) != null);
        rowWith(rv, text).performClick();
        // The condition holds at once, so this only idles the main looper a single time to run the
        // tap's posted work.
        waitUntil("the tap handled", () -> true);
    }

    private static View rowWith(RecyclerView rv, String text) {
        // Only rows currently attached to the RecyclerView are searched; a row scrolled out of
        // view is not found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> texts = new java.util.ArrayList<>();
            collectTexts(rv.getChildAt(i), texts);
            // Any TextView anywhere in the row may match, nested ones included.
            if (texts.contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> rowTexts(RecyclerView rv) {
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Unlike visibleTexts, hidden views and empty texts are included here.
            collectTexts(rv.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Opens the room picker the screen just started, walks down the tree and confirms the leaf. */
    private static void pickRoom(Activity from, String... path) {
        // Takes the picker the last tap started, checking its class.
        SelectRoomNumActivity picker = next(from, SelectRoomNumActivity.class);
        for (String name : path) {
            // One tap per level, in order; each level's rows load after the previous tap, which
            // clickRow waits for.
            clickRow(picker, R.id.recyclerView, name);
        }
        // The toolbar's right area confirms the last chosen room; the picker finishing shows the
        // pick was accepted.
        picker.findViewById(R.id.tb_right_ll).performClick();
        waitUntil("room picked", picker::isFinishing);
    }
}
