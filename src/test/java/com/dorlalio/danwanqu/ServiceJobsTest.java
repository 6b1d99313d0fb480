/*
 * Reaches the service screens as a user would, from the home grid, the 更多 list or the Mine tab,
 * and checks how they load, page, filter and respond. Login builds MainActivity. Then tapTile or
 * openFromMine starts a screen, nextStarted takes its intent off the application-level started
 * queue, and start builds it after checking the class. Paging is checked through the adapter's
 * data size and its load-more status. Filters are set through the room picker, or through
 * pickOnWheels, which turns the picker dialog's NumberPickers. Many checks read a screen's own
 * fields, such as its adapter, list and text views, and wait for the loaded data to change.
 */
package com.dorlalio.danwanqu;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.dorlalio.danwanqu.activity.AccessRecordActivity;
import com.dorlalio.danwanqu.activity.BillListActivity;
import com.dorlalio.danwanqu.activity.FaceEntryActivity;
import com.dorlalio.danwanqu.activity.LoginActivity;
import com.dorlalio.danwanqu.activity.LongLargeOpendoorActivity;
import com.dorlalio.danwanqu.activity.MainActivity;
import com.dorlalio.danwanqu.activity.MoreServiceActivity;
import com.dorlalio.danwanqu.activity.ParkingManageActivity;
import com.dorlalio.danwanqu.activity.ScanCodeActivity;
import com.dorlalio.danwanqu.activity.SelectRoomNumActivity;
import com.dorlalio.danwanqu.activity.ShowQrcodeActivity;
import com.dorlalio.danwanqu.bean.UserInfo;
import com.dorlalio.danwanqu.fragment.EntranceAccessRecordFragment;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.Constants;
import app.shared.core.UserInfoManager;
import app.util.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceJobsTest extends AppTest {

    // ---- how a user gets there: quick login, the home page, a service tile ----

    /** Logs in with a quick-login button (btn_1 管理员 .. btn_5 业主) and opens the main screen. */
    private static MainActivity login(int quickButton) {
        // Unlike the repair tests' login, this one builds the MainActivity the login started and
        // returns it, because tiles and the Mine tab live there.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, quickButton);
        waitUntil("login", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Taps the home tile with this name (through 更多 when it is not on the home grid); gives the screen that shows it. */
    private static FragmentActivity tapTile(MainActivity main, String name) {
        // The 更多 tile shows that the home grid has loaded.
        waitUntil("home tiles", () -> visibleTexts(main).contains("更多"));
        FragmentActivity host = main;
        // Only tiles already laid out on the home grid are searched; a miss goes through 更多, where
        // the tile must exist.
        if (!clickTile(main, R.id.rv_common_service, name)) {
            clickTile(main, R.id.rv_common_service, "更多");
            host = Robolectric.buildActivity(MoreServiceActivity.class, nextStarted()).setup().get();
            assertTrue("no tile " + name, clickTile(host, R.id.rv, name));
        }
        // Idles so that work posted by the tile's click runs before a caller reads the started
        // intent or a permission request.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Taps the home tile with this name and gives the started screen's intent. */
    private static Intent openTile(MainActivity main, String name) {
        tapTile(main, name);
        return nextStarted();
    }

    private static boolean clickTile(Activity host, int listId, String name) {
        RecyclerView list = host.findViewById(listId);
        // Matches the tile by its tv_name text and clicks its ll_item child, not the row itself.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView label = item.findViewById(R.id.tv_name);
            if (label != null && name.contentEquals(label.getText())) {
                item.findViewById(R.id.ll_item).performClick();
                return true;
            }
        }
        return false;
    }

    private static Intent nextStarted() {
        // Reads the application's queue, so it finds a start made from any activity or fragment.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        return next;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int count(RecyclerView list) {
        // Returns -1 while no adapter is attached, so waits on the count can run before the list
        // is set up.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Taps the list row that shows this text, as a finger would. */
    private static void tapRow(RecyclerView list, String text) {
        waitUntil("a row " + text, () -> rowShowing(list, text) != null);
        rowShowing(list, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View rowShowing(RecyclerView list, String text) {
        // Checks only rows that are attached; a text must equal one TextView's text exactly.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Collects the text of every TextView under the view, depth first.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Scrolls to the list's end, where the load-more row asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // Scrolling to the last position brings the load-more row into view; idling lets it
        // request the next page.
        list.scrollToPosition(count(list) - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the wheels of the picker dialog shown last (year, month, day, hour, minute as shown) and taps 完成. */
    private static void pickOnWheels(int... values) {
        // Wheels are turned in the order they are found, one value each from the first; with fewer
        // values the rest keep what they show, as pickOnWheels(2024) sets only the year.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            // the wheel's own change path, as a swipe ends in
            ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheels.get(i), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
        // Confirming with tv_finish hands the wheel values to the screen that opened the dialog.
        dialog.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        // Hidden wheels are skipped so the indexes match the columns shown; a NumberPicker's own
        // children are not searched.
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** In the room picker: expands the branches and ticks the leaf, then taps the title bar's button. */
    private static void pickRoom(SelectRoomNumActivity picker, int topNodes, String... path) {
        RecyclerView tree = picker.recyclerView;
        // The exact count of top nodes differs by caller: 3 from the door list and 2 from the
        // access records.
        waitUntil("the building tree", () -> count(tree) == topNodes);
        for (String name : path) {
            tapRow(tree, name);
        }
        // This tap confirms the choice; callers wait for the filtered data instead of idling here.
        tap(picker, R.id.tb_right_ll);
    }

    /** Opens the Mine tab's entry with this id and gives the started screen's intent. */
    private static Intent openFromMine(MainActivity main, int entry) {
        main.findViewById(R.id.rb_mine).performClick();
        // Idling lets the Mine fragment's view appear before its entry is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.mineFragment.getView().findViewById(entry).performClick();
        return nextStarted();
    }

    // ---- J21 ----

    @Test
    public void passCodeShowsTheQrImageOfTheUser() {
        MainActivity main = login(R.id.btn_2);
        ShowQrcodeActivity qr = start(ShowQrcodeActivity.class, openTile(main, "一码通"));
        // The pass screen shows the logged-in user's name.
        assertTrue(visibleTexts(qr).contains("张三"));
        waitUntil("the QR code from the stand-in", () -> qrText(qr.ivQrcode, "qrcode/pass_2.png") != null);
        // The QR image decodes to JSON that holds the pass type and the user's id, name and phone.
        assertEquals("{\"type\":\"pass\",\"id\":2,\"nickName\":\"张三\",\"phone\":\"13800138001\"}", qrText(qr.ivQrcode, "qrcode/pass_2.png"));
    }

    // ---- J22 ----

    @Test
    public void scanAsksForTheCameraThenAResultVibratesAndCloses() {
        MainActivity main = login(R.id.btn_2);
        FragmentActivity host = tapTile(main, "扫一扫");
        // The scan tile first asks the system for permissions; that request is recorded on the
        // host screen.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("the system is asked", PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        String[] permissions = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.CAMERA, permissions[0]);
        // Clears any queued starts and idles, so the null check below proves that no scanner
        // opened before the user answered.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no scanner yet", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the user allows it; the system answers the request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The system's answer is delivered by hand, together with the granted permission, which
        // then opens the scanner.
        host.onRequestPermissionsResult(asked.requestCode, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        ScanCodeActivity scan = start(ScanCodeActivity.class, nextStarted());
        QRCodeView.Delegate scanner = scan;

        // An empty result still vibrates for 200 ms, but scanning goes on.
        scanner.onScanQRCodeSuccess("");
        Vibrator vibrator = (Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200L, shadowOf(vibrator).getMilliseconds());
        assertFalse("an empty result keeps scanning", scan.isFinishing());
        // A non-empty result closes the scanner.
        scanner.onScanQRCodeSuccess("https://park.example/door/1");
        assertTrue(scan.isFinishing());
    }

    // ---- J23 / J24 ----

    @Test
    public void remoteDoorListsDevicesPagedFiltersByRoomAndOpensOne() {
        MainActivity main = login(R.id.btn_5);
        LongLargeOpendoorActivity doors = start(LongLargeOpendoorActivity.class, openTile(main, "远程开门"));
        // Ten rows with status Complete means that more pages may follow.
        waitUntil("first page", () -> doors.adapter.getData().size() == 10);
        assertEquals(LoadMoreStatus.Complete, doors.adapter.getLoadMoreModule().getLoadMoreStatus());
        scrollToEnd(doors.rv);
        // The second page adds 2 rows (10 + 2 = 12); because it is shorter than a page, the status
        // becomes End.
        waitUntil("second page", () -> doors.adapter.getData().size() == 12);
        assertEquals(LoadMoreStatus.End, doors.adapter.getLoadMoreModule().getLoadMoreStatus());

        tap(doors, R.id.tv_room_num);
        SelectRoomNumActivity picker = start(SelectRoomNumActivity.class, nextStarted());
        pickRoom(picker, 3, "A栋", "A栋1层", "A101");
        assertTrue(picker.isFinishing());
        // Picking room A101 narrows the list to its single device, and the room label shows the
        // leaf name.
        waitUntil("the room's device", () -> doors.adapter.getData().size() == 1);
        assertEquals("A101", doors.tvRoomNum.getText().toString());
        assertTrue(visibleTexts(doors).contains("A栋A101门禁"));

        tapRow(doors.rv, "A栋A101门禁");
        waitUntil("opened", () -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful open marks the row as selected (isSelect 1).
        assertEquals(1, (int) doors.adapter.getItem(0).getIsSelect());

        tap(doors, R.id.iv_clear);
        // Clearing the room reloads the unfiltered first page of 10.
        waitUntil("all devices again", () -> doors.adapter.getData().size() == 10);
    }

    @Test
    public void anOfflineDoorIsNotHighlightedAndTheRoomPickerNeedsALeaf() {
        MainActivity main = login(R.id.btn_5);
        LongLargeOpendoorActivity doors = start(LongLargeOpendoorActivity.class, openTile(main, "远程开门"));
        waitUntil("first page", () -> doors.adapter.getData().size() == 10);
        tap(doors, R.id.tv_room_num);
        SelectRoomNumActivity picker = start(SelectRoomNumActivity.class, nextStarted());
        waitUntil("the property tree", () -> count(picker.recyclerView) == 3);
        // 公共区域 is a branch: confirming it is refused and the picker stays open; 园区南门 below it is a
        // leaf and is accepted.
        tapRow(picker.recyclerView, "公共区域");
        tap(picker, R.id.tb_right_ll);
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        tapRow(picker.recyclerView, "园区南门");
        tap(picker, R.id.tb_right_ll);

        waitUntil("the gate's device", () -> doors.adapter.getData().size() == 1);
        tapRow(doors.rv, "园区南门门禁");
        // An offline device is refused with a toast, and its row stays unselected (isSelect 0).
        waitUntil("refused", () -> "设备离线，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, (int) doors.adapter.getItem(0).getIsSelect());
    }

    // ---- J25 ----

    @Test
    public void billsOfBothKindsListTheCompanysRowsPerPickedYear() {
        MainActivity main = login(R.id.btn_3);
        BillListActivity air = start(BillListActivity.class, openTile(main, "空调账单"));
        assertTrue(visibleTexts(air).contains("空调账单"));
        assertTrue(visibleTexts(air).contains("示例科技有限公司"));
        // With no year picked, every year's bills are listed (8); picking 2024 leaves 6.
        waitUntil("all years", () -> air.adapter.getData().size() == 8);
        tap(air, R.id.flDate);
        pickOnWheels(2024);
        assertEquals("2024", air.tvDate.getText().toString());
        waitUntil("2024's bills", () -> air.adapter.getData().size() == 6);

        BillListActivity power = start(BillListActivity.class, openTile(main, "电表账单"));
        assertTrue(visibleTexts(power).contains("电表账单"));
        waitUntil("all years", () -> power.adapter.getData().size() == 8);
        // On this screen tapping tvDate also opens the year wheels; 2023 leaves 2 rows, each
        // titled by month and kind.
        tap(power, R.id.tvDate);
        pickOnWheels(2023);
        waitUntil("2023's bills", () -> power.adapter.getData().size() == 2);
        waitUntil("a bill row", () -> texts(power.recyclerView).contains("2023/12电表账单"));
    }

    @Test
    public void aFullPageOfBillsLoadsTheNextPageOnScroll() {
        // The admin sees enough bills to fill a first page of 20.
        MainActivity main = login(R.id.btn_1); // 管理员 sees every company's bills
        BillListActivity air = start(BillListActivity.class, openTile(main, "空调账单"));
        waitUntil("the first page", () -> air.adapter.getData().size() == 20);
        scrollToEnd(air.recyclerView);
        // Exactly 21 rows means the second page held 1 new row; had the first page been fetched
        // again, there would be 40.
        waitUntil("the second page, not the first again", () -> air.adapter.getData().size() == 21);
        assertEquals(LoadMoreStatus.End, air.adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    // ---- J26 / J27 date-time picker ----

    @Test
    public void parkingRecordsArePagedAndFilteredByEntryAndExitTime() {
        MainActivity main = login(R.id.btn_2);
        ParkingManageActivity parking = start(ParkingManageActivity.class, openTile(main, "停车管理"));
        waitUntil("first page", () -> parking.adapter.getData().size() == 10);
        scrollToEnd(parking.rv);
        // Three more rows (10 + 3 = 13) form the last page, so the status becomes End.
        waitUntil("the last page", () -> parking.adapter.getData().size() == 13);
        assertEquals(LoadMoreStatus.End, parking.adapter.getLoadMoreModule().getLoadMoreStatus());

        tap(parking, R.id.tv_startTime);
        // The wheels are year, month, day, hour and minute; the text is shown as yyyy/MM/dd HH:mm.
        pickOnWheels(2024, 6, 10, 8, 0);
        assertEquals("2024/06/10 08:00", parking.tvStartTime.getText().toString());
        tap(parking, R.id.tv_endTime);
        pickOnWheels(2024, 6, 11, 20, 0);
        assertEquals("2024/06/11 20:00", parking.tvEndTime.getText().toString());
        // The reload starts only once both times are set, and leaves two stays in that range.
        waitUntil("the two stays in range", () -> parking.adapter.getData().size() == 2);
        waitUntil("a stay's row", () -> texts(parking.rv).contains("结束时间:2024/06/11 18:06"));
        tapRow(parking.rv, "结束时间:2024/06/11 18:06"); // no detail screen: the tap must not crash
    }

    @Test
    public void anExitBeforeTheEntryIsRefusedAndOneTimeAloneDoesNotReload() {
        MainActivity main = login(R.id.btn_2);
        ParkingManageActivity parking = start(ParkingManageActivity.class, openTile(main, "停车管理"));
        waitUntil("first page", () -> parking.adapter.getData().size() == 10);
        tap(parking, R.id.tv_startTime);
        pickOnWheels(2024, 6, 10, 8, 0);
        assertEquals("2024/06/10 08:00", parking.tvStartTime.getText().toString());
        // Setting only the entry time starts no refresh.
        assertFalse("no reload for one time alone", parking.sfl.isRefreshing());
        tap(parking, R.id.tv_endTime);
        pickOnWheels(2024, 6, 9, 8, 0);
        // An exit at or before the entry is refused with a toast, its text is cleared, and no
        // reload starts.
        assertEquals("结束时间不得早于或等于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", parking.tvEndTime.getText().toString());
        assertFalse(parking.sfl.isRefreshing());
        // The rows are still the 10 loaded before any time was set.
        assertEquals("still the unfiltered rows", 10, parking.adapter.getData().size());
        tap(parking, R.id.tv_startTime); // the refused exit was not kept
        // An entry of 06/09 12:00 is later than the refused exit of 06/09 08:00, so it would fail
        // if that exit had been kept.
        pickOnWheels(2024, 6, 9, 12, 0);
        assertEquals("2024/06/09 12:00", parking.tvStartTime.getText().toString());
    }

    // ---- J28 ----

    @Test
    public void accessRecordsFromTheMineTabFilterByDateAndRoom() {
        MainActivity main = login(R.id.btn_2);
        AccessRecordActivity records = start(AccessRecordActivity.class, openFromMine(main, R.id.ll_access_record));
        // The record screen's first fragment is the door-pass list.
        EntranceAccessRecordFragment doors = (EntranceAccessRecordFragment) records.fragments.get(0);
        waitUntil("first page", () -> doors.adapter.getData().size() == 10);
        scrollToEnd(doors.rv);
        waitUntil("the last page", () -> doors.adapter.getData().size() == 13);
        assertEquals(LoadMoreStatus.End, doors.adapter.getLoadMoreModule().getLoadMoreStatus());

        doors.tvCreateTime.performClick();
        // Picks a day at midnight; the filter leaves that day's 2 passes.
        pickOnWheels(2024, 6, 19, 0, 0);
        assertEquals("2024/06/19 00:00", doors.tvCreateTime.getText().toString());
        waitUntil("that day's passes", () -> doors.adapter.getData().size() == 2);

        doors.tvPosition.performClick();
        SelectRoomNumActivity picker = start(SelectRoomNumActivity.class, nextStarted());
        pickRoom(picker, 2, "A栋", "A栋1层", "A101");
        // Adding the room filter to the date filter leaves one pass.
        waitUntil("that room's pass", () -> doors.adapter.getData().size() == 1);
        waitUntil("the room's row", () -> texts(doors.rv).contains("地点:A栋A101门禁"));

        doors.ivClearPosition.performClick();
        // Clearing the room keeps the date filter (2 rows); clearing the date as well brings back
        // the unfiltered first page of 10.
        waitUntil("that day's passes again", () -> doors.adapter.getData().size() == 2);
        doors.ivClearTime.performClick();
        waitUntil("all again", () -> doors.adapter.getData().size() == 10);
    }

    // ---- J29 / J27 picking and uploading a picture ----

    @Test
    public void faceEntryPicksAPictureUploadsItAndRefreshesTheProfile() throws Exception {
        // The profile held before login is kept, so the test can wait until login has stored a new
        // one.
        UserInfo before = UserInfoManager.getUserInfo().getValue();
        MainActivity main = login(R.id.btn_3);
        // Comparing with != waits for a new profile object, not for a change of field values.
        waitUntil("profile", () -> UserInfoManager.getUserInfo().getValue() != before);
        FaceEntryActivity face = start(FaceEntryActivity.class, openFromMine(main, R.id.ll_face_entry));
        ShadowActivity.IntentForResult gallery = choosePictureSource(face, "相册");
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Answers the gallery request with a file Uri of a generated PNG; the screen then sets
        // imagePath.
        shadowOf(face).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(smallPicture())));
        waitUntil("the picked picture", () -> face.imagePath != null);

        tap(face, R.id.btn_commit);
        waitUntil("saved", face::isFinishing);
        // Saving uploads the picture and refreshes the stored user, whose face image path then
        // starts with upload/.
        waitUntil("profile refreshed", () -> SpUtil.getObject("USER_INFO", UserInfo.class).getUser().getFaceImg().startsWith("upload/"));
    }

    @Test
    public void aCancelledPickLeavesNothingToUploadAndACameraPhotoIsTaken() {
        MainActivity main = login(R.id.btn_4);
        FaceEntryActivity face = start(FaceEntryActivity.class, openFromMine(main, R.id.ll_face_entry));
        ShadowActivity.IntentForResult gallery = choosePictureSource(face, "相册");
        // A cancelled pick returns no data, and imagePath stays unset.
        shadowOf(face).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        tap(face, R.id.btn_commit);
        // Committing with nothing picked is refused, and the screen stays open.
        assertEquals("请先上传人脸照", ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult camera = choosePictureSource(face, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        // The camera result carries a bitmap under the "data" extra; the screen writes it to a
        // file and points imagePath at it.
        shadowOf(face).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitUntil("the photo", () -> face.imagePath != null && new File(face.imagePath).isFile());
    }

    /** Taps the face picture and picks 拍照 or 相册 in the popup; gives the system screen asked for. */
    private static ShadowActivity.IntentForResult choosePictureSource(FaceEntryActivity face, String source) {
        tap(face, R.id.iv_img);
        ListView choices = face.popupWindow.listView;
        // The popup's entries follow Constants.POPUP_TYPE, so the source's index there is its row.
        int at = Constants.POPUP_TYPE.indexOf(source);
        // A row view built by the adapter is passed along with the position, which is also used as
        // the id.
        choices.performItemClick(choices.getAdapter().getView(at, null, choices), at, at);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(face).getNextStartedActivityForResult();
    }

    private static File smallPicture() throws Exception {
        // Writes a 40 by 40 gray PNG into the app's files directory as the picked gallery image.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
