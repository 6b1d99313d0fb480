/*
 * Drives the meeting-room and operator screens end to end under Robolectric against the server the
 * test app runs, one scenario per test. Each test first logs in, through a quick-login button or
 * SMS registration, then builds activities and acts on them through helpers that wait after every
 * tap. Results are read from adapter data, laid-out row texts, toasts and the intents an activity
 * records as started. One screen leads to the next by taking the intent the first one started and
 * building the second activity from it. Bookings made or cancelled in a test change what later
 * checks in that test count.
 */
package com.dorlalio.danwanqu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dorlalio.danwanqu.activity.LoginActivity;
import com.dorlalio.danwanqu.activity.RegisterActivity;
import com.dorlalio.danwanqu.activity.SelectRoomNumActivity;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetMeetingRoomUsingRecordRsp;
import com.dorlalio.danwanqu.module_meetingroom.ui.MeetingRoomActivity;
import com.dorlalio.danwanqu.module_meetingroom.ui.MeetingRoomDetailActivity;
import com.dorlalio.danwanqu.module_meetingroom.ui.MeetingRoomFragment;
import com.dorlalio.danwanqu.module_meetingroom.ui.MeetingRoomReserveActivity;
import com.dorlalio.danwanqu.module_meetingroom.ui.MeetingRoomUsingRecordDetailActivity;
import com.dorlalio.danwanqu.module_meetingroom.ui.MeetingRoomUsingRecordFragment;
import com.dorlalio.danwanqu.module_operator.ui.AllotListActivity;
import com.dorlalio.danwanqu.module_operator.ui.AllotNfcActivity;
import com.dorlalio.danwanqu.module_operator.ui.OperatorActivity;
import com.dorlalio.danwanqu.module_operator.ui.OperatorMeetingRoomDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.IntentHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meeting rooms (J44-J48) and the operator's meeting review with NFC transfer (J49-J51). */
public class MeetingJobsTest extends AppTest {

    /**
     * Runs before every test so any NFC screen finds an enabled adapter.
     */
    @Before
    public void nfcOn() {
        // Must come before the adapter lookup, because the framework gives no default adapter on a
        // device without the NFC feature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    // ---- J44 ----

    @Test
    public void roomsAreShownWithTheirStatusForATimeWindowAndARoom() {
        // The second quick-login account, whose bookings the record tests count.
        login(R.id.btn_2);
        MeetingRoomActivity screen = Robolectric.buildActivity(MeetingRoomActivity.class).setup().get();
        View rooms = fragmentView(screen, MeetingRoomFragment.class);
        RecyclerView rv = rooms.findViewById(R.id.rv);
        // The adapter must hold its three rooms before the laid-out rows are checked.
        waitUntil("three rooms", () -> items(rv) == 3);
        waitUntil("rooms free", () -> rowTexts(rv).contains("A栋第一会议室") && rowTexts(rv).contains("不可预订"));
        // With no time window chosen, exactly one of the three rooms shows as not bookable.
        assertEquals("free before any window", 1, count(rowTexts(rv), "不可预订"));

        // A 09:30 to 10:30 window; the list is only requested again once both ends are set.
        pickTime(rooms, R.id.tv_useingTime, 2050, 1, 5, 9, 30);
        pickTime(rooms, R.id.tv_endTime, 2050, 1, 5, 10, 30);
        assertEquals("2050/01/05 09:30", text(rooms, R.id.tv_useingTime));
        // A second room becomes not bookable because it is booked inside that window.
        waitUntil("the booked room unavailable", () -> count(rowTexts(rv), "不可预订") == 2);
        assertTrue(rowTexts(rv).contains("容纳人数：100"));

        // Opens the room picker; pickRoom takes the intent this tap started.
        click(rooms.findViewById(R.id.tv_bindingPosition));
        pickRoom(screen, "B栋", "B栋3层", "B栋路演厅");
        // Choosing a leaf room narrows the list to that single room.
        waitUntil("only the hall", () -> items(rv) == 1 && rowTexts(rv).contains("B栋路演厅"));
        assertTrue(rowTexts(rv).contains("未开始"));
    }

    @Test
    public void theTimeWindowIsSevenToEighteenAtLeastHalfAnHourAndBothOrNeither() {
        login(R.id.btn_2);
        MeetingRoomActivity screen = Robolectric.buildActivity(MeetingRoomActivity.class).setup().get();
        View rooms = fragmentView(screen, MeetingRoomFragment.class);
        RecyclerView rv = rooms.findViewById(R.id.rv);
        waitUntil("rooms", () -> items(rv) == 3 && count(rowTexts(rv), "不可预订") == 1);

        // 06:30 falls before 7:00 and is refused with a toast.
        pickTime(rooms, R.id.tv_useingTime, 2050, 1, 5, 6, 30);
        assertEquals("开会时间段为7:00至18:00", ShadowToast.getTextOfLatestToast());
        // 18:01 is one minute past the end of the allowed day and is refused as well.
        pickTime(rooms, R.id.tv_useingTime, 2050, 1, 5, 18, 1);
        assertEquals("开会时间段为7:00至18:00", ShadowToast.getTextOfLatestToast());
        // Refused times leave the field empty.
        assertEquals("", text(rooms, R.id.tv_useingTime));

        pickTime(rooms, R.id.tv_useingTime, 2050, 1, 5, 10, 0);
        assertEquals("2050/01/05 10:00", text(rooms, R.id.tv_useingTime));
        // 10:00 to 10:20 is 20 minutes, under the 30-minute minimum, so the end is refused.
        pickTime(rooms, R.id.tv_endTime, 2050, 1, 5, 10, 20);
        assertEquals("开会时间不得少于0.5小时", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(rooms, R.id.tv_endTime));
        // The always-true condition only lets pending work run, so the next check sees any request
        // a half-filled window might have caused.
        waitUntil("a half-filled window asks nothing", () -> true);
        // The count is unchanged because only the start is set.
        assertEquals(1, count(rowTexts(rv), "不可预订"));

        // 18:00 is accepted, so the upper bound is inclusive.
        pickTime(rooms, R.id.tv_endTime, 2050, 1, 5, 18, 0);
        assertEquals("2050/01/05 18:00", text(rooms, R.id.tv_endTime));
        waitUntil("the window is asked", () -> count(rowTexts(rv), "不可预订") == 2);
    }


    // ---- J45, J46 ----

    @Test
    public void aRoomIsOpenedAndBookedWithBorrowedAssets() {
        login(R.id.btn_2);
        MeetingRoomActivity screen = Robolectric.buildActivity(MeetingRoomActivity.class).setup().get();
        View rooms = fragmentView(screen, MeetingRoomFragment.class);
        RecyclerView rv = rooms.findViewById(R.id.rv);
        waitUntil("rooms", () -> rowWith(rv, "A栋第一会议室") != null);
        // The tap records a start of the detail screen; started() takes that intent and keeps it
        // for reopening later.
        click(rowWith(rv, "A栋第一会议室"));
        Intent toDetail = started(screen, MeetingRoomDetailActivity.class);
        MeetingRoomDetailActivity detail = Robolectric.buildActivity(MeetingRoomDetailActivity.class, toDetail).setup().get();
        // A capacity of 20 shows the room's data has arrived.
        waitUntil("the room", () -> "20".equals(text(detail.getWindow().getDecorView(), R.id.tv_volume)));
        assertEquals("A栋第一会议室", text(detail.getWindow().getDecorView(), R.id.tv_name));

        // The toolbar icon on the detail screen opens the booking form.
        click(detail.findViewById(R.id.tb_right_iv));
        MeetingRoomReserveActivity reserve = next(detail, MeetingRoomReserveActivity.class);
        assertEquals("最大参会人数/容纳人数:20", text(reserve.getWindow().getDecorView(), R.id.tv_max_volume));
        ((EditText) reserve.findViewById(R.id.et_meetingPersonNum)).setText("6");
        ((EditText) reserve.findViewById(R.id.et_meetingTheme)).setText("部门周会");
        // Books 14:00 to 15:30, the span the calendar later shows as "14:00-15:30".
        pickTime(reserve.getWindow().getDecorView(), R.id.tv_reserveStartTime, 2050, 1, 5, 14, 0);
        pickTime(reserve.getWindow().getDecorView(), R.id.tv_reserveEndTime, 2050, 1, 5, 15, 30);
        // Adds an asset row through the choice popup, then fills its count.
        click(reserve.findViewById(R.id.iv_addAssets));
        choose("投影仪");
        EditText count = reserve.findViewById(R.id.etCount);
        count.setText("1");
        click(reserve.findViewById(R.id.btn_commit));
        // The form closes itself only when the booking succeeds.
        waitUntil("booked", reserve::isFinishing);
        assertEquals("预定成功", ShadowToast.getTextOfLatestToast());
        // Reopened as a user would; the calendar has its own request, answered apart from the room's header.
        MeetingRoomDetailActivity again = Robolectric.buildActivity(MeetingRoomDetailActivity.class, toDetail).setup().get();
        // The calendar rows belong to the reopened detail screen.
        RecyclerView calendar = again.findViewById(R.id.rv);
        waitUntil("the room's calendar shows the booking",
                () -> rowTexts(calendar).containsAll(List.of("2050/01/05", "14:00-15:30", "部门周会")));

        MeetingRoomActivity records = Robolectric.buildActivity(MeetingRoomActivity.class).setup().get();
        // The second tab holds the usage-record fragment.
        records.tab.getTabAt(1).select();
        RecyclerView mine = fragmentView(records, MeetingRoomUsingRecordFragment.class).findViewById(R.id.rv);
        // Four records: the three this account starts with, plus the new booking.
        waitUntil("the booking among my records", () -> items(mine) == 4);
    }

    @Test
    public void aBookingNeedsItsFieldsAndAFreeSlot() {
        login(R.id.btn_2);
        MeetingRoomReserveActivity reserve = reserveRoomOne();
        // With an empty form, the participant count is checked first.
        click(reserve.findViewById(R.id.btn_commit));
        assertEquals("请输入参会人数", ShadowToast.getTextOfLatestToast());
        ((EditText) reserve.findViewById(R.id.et_meetingPersonNum)).setText("6");
        // With the count filled, the start time is the next field checked.
        click(reserve.findViewById(R.id.btn_commit));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        // Start 10:00 and end 12:00, then a start of 12:30, which is later than the end.
        pickTime(reserve.getWindow().getDecorView(), R.id.tv_reserveStartTime, 2050, 1, 5, 10, 0);
        pickTime(reserve.getWindow().getDecorView(), R.id.tv_reserveEndTime, 2050, 1, 5, 12, 0);
        pickTime(reserve.getWindow().getDecorView(), R.id.tv_reserveStartTime, 2050, 1, 5, 12, 30);
        assertEquals("结束时间不得早于或等于开始时间", ShadowToast.getTextOfLatestToast());
        // The refused start leaves the earlier 10:00 in place.
        assertEquals("2050/01/05 10:00", text(reserve.getWindow().getDecorView(), R.id.tv_reserveStartTime));
        // judged against the shown 10:00, not the refused 12:30
        pickTime(reserve.getWindow().getDecorView(), R.id.tv_reserveEndTime, 2050, 1, 5, 12, 15);
        // 12:15 is accepted because it is after the shown 10:00.
        assertEquals("2050/01/05 12:15", text(reserve.getWindow().getDecorView(), R.id.tv_reserveEndTime));
        click(reserve.findViewById(R.id.btn_commit));
        // The server's answer arrives asynchronously, so the toast is waited for.
        waitUntil("the server's answer", () -> "该时间段已被预订".equals(ShadowToast.getTextOfLatestToast()));
        // A refused booking keeps the form open.
        assertFalse(reserve.isFinishing());
    }

    // ---- J47, J48 ----

    @Test
    public void myUsageRecordsAreFilteredByDateAndRoom() {
        login(R.id.btn_2);
        MeetingRoomActivity screen = Robolectric.buildActivity(MeetingRoomActivity.class).setup().get();
        // Selecting the second tab shows the records fragment.
        screen.tab.getTabAt(1).select();
        View records = fragmentView(screen, MeetingRoomUsingRecordFragment.class);
        RecyclerView rv = records.findViewById(R.id.rv);
        // This account has three bookings before any filter.
        waitUntil("my three bookings", () -> items(rv) == 3);
        assertTrue(rowTexts(rv).containsAll(List.of("未开始", "增加资产中", "地点A栋/A栋2层/A栋第一会议室")));

        // A date-only filter for 2050-01-06 leaves the one hall booking.
        pickDate(records, R.id.tv_useingTime, 2050, 1, 6);
        waitUntil("that day", () -> items(rv) == 1 && rowTexts(rv).contains("B栋路演厅"));

        // Clears the date filter so the count that follows reflects the room filter alone.
        click(records.findViewById(R.id.iv_clearTime));
        click(records.findViewById(R.id.tv_bindingPosition));
        pickRoom(screen, "A栋", "A栋2层", "A栋第一会议室");
        // Two of the three bookings are in that room.
        waitUntil("that room", () -> items(rv) == 2 && !rowTexts(rv).contains("B栋路演厅"));
        // Both rows carry the label, counted over all texts on screen.
        assertEquals("each row's label shown", 2, count(visibleTexts(screen), "增加资产中"));

        // Tapping a record row starts the record detail screen.
        click(rowWith(rv, "未开始"));
        assertEquals(MeetingRoomUsingRecordDetailActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aComingBookingChangesItsAssetsShowsItsCodeAndIsCancelled() {
        login(R.id.btn_2);
        // Record 2 is a coming booking with one borrowed projector.
        MeetingRoomUsingRecordDetailActivity record = record(2);
        View root = record.getWindow().getDecorView();
        // This list shows the assets the booking borrows.
        RecyclerView moved = record.findViewById(R.id.rv_addProperty);
        waitUntil("the record", () -> "产品评审会".equals(text(root, R.id.tv_theme)));
        assertEquals("09:00-11:00", text(root, R.id.tv_appointmentTime));
        waitUntil("what it borrows", () -> rowTexts(moved).contains("投影仪：领用数量/1,调入数量/0"));
        // In view mode the commit bar and the add icon stay hidden.
        assertFalse("no commit bar in view mode", record.findViewById(R.id.btn_commit).isShown());
        assertFalse("no add icon in view mode", record.findViewById(R.id.iv_addAssets).isShown());

        // The QR image is generated asynchronously; qrText yields null until the image exists.
        waitUntil("its QR code", () -> qrText(record.ivQrcode, "qrcode/meeting_2.png") != null);
        // The code holds the type, id and both ends of the booking as JSON.
        assertEquals("{\"type\":\"meeting\",\"id\":2,\"beginTime\":\"2050/01/05 09:00\",\"endTime\":\"2050/01/05 11:00\"}",
                qrText(record.ivQrcode, "qrcode/meeting_2.png"));
        // Tapping the code shows it in a dialog; it is dismissed so later dialog lookups find the
        // time picker instead.
        click(record.findViewById(R.id.iv_qrcode));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Change mode reveals the add icon and the editable counts.
        click(record.findViewById(R.id.btn_change));
        assertTrue(record.findViewById(R.id.iv_addAssets).isShown());
        ((EditText) record.findViewById(R.id.etCount)).setText("2");
        click(record.findViewById(R.id.iv_addAssets));
        choose("笔记本电脑");
        List<EditText> counts = new ArrayList<>();
        // Gathers the counts in layout order, so the last one belongs to the newly added laptop
        // row.
        collect(record.findViewById(R.id.ll_addAssets), EditText.class, counts);
        click(record.findViewById(R.id.btn_commit));
        // A commit is refused while any row has no count.
        assertEquals("a row with no count", "请输入数量", ShadowToast.getTextOfLatestToast());
        counts.get(counts.size() - 1).setText("1");
        click(record.findViewById(R.id.btn_commit));
        waitUntil("changed", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both assets are listed with the counts just committed.
        waitUntil("the new assets", () -> rowTexts(moved).containsAll(List.of("投影仪：领用数量/2,调入数量/0",
                "笔记本电脑：领用数量/1,调入数量/0")));
        // Both rows are laid out, not just held by the adapter.
        assertEquals("every borrowed row laid out", 2, moved.getChildCount());
        click(record.findViewById(R.id.btn_change));
        List<EditText> again = new ArrayList<>();
        collect(record.findViewById(R.id.ll_addAssets), EditText.class, again);
        // Entering change mode again gives one row per item, with none left over from the first
        // edit.
        assertEquals("each item offered once", 2, again.size());
        again.forEach(count -> count.setText("1"));
        click(record.findViewById(R.id.btn_commit));
        waitUntil("changed again", () -> rowTexts(moved).containsAll(List.of("投影仪：领用数量/1,调入数量/0",
                "笔记本电脑：领用数量/1,调入数量/0")));

        // Cancelling closes the detail and reports success in a toast.
        click(record.findViewById(R.id.btn_cancel));
        waitUntil("cancelled", record::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        MeetingRoomActivity screen = Robolectric.buildActivity(MeetingRoomActivity.class).setup().get();
        screen.tab.getTabAt(1).select();
        RecyclerView rv = fragmentView(screen, MeetingRoomUsingRecordFragment.class).findViewById(R.id.rv);
        // items > 0 keeps the check from passing on a list that has not loaded yet.
        waitUntil("the others left", () -> items(rv) > 0 && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().stream()
                .noneMatch(r -> ((GetMeetingRoomUsingRecordRsp) r).getId() == 2));
    }

    @Test
    public void afterUseTheAssetsAreReportedNormalOrAbnormalWithARemark() {
        login(R.id.btn_2);
        // Record 1 has finished, so its asset report buttons appear.
        MeetingRoomUsingRecordDetailActivity record = record(1);
        waitUntil("the report buttons", () -> record.findViewById(R.id.btn_assets_normal).isShown());
        // The abnormal report opens a popup that requires a remark.
        click(record.findViewById(R.id.btn_assets_unnormal));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Confirming with an empty remark is refused.
        click(popup.findViewById(R.id.confirm));
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.remark)).setText("投影仪遥控器丢失");
        click(popup.findViewById(R.id.confirm));
        waitUntil("reported", record::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // After reporting, the remark is shown and the report buttons stay hidden.
        MeetingRoomUsingRecordDetailActivity again = record(1);
        waitUntil("the remark", () -> "投影仪遥控器丢失".equals(text(again.getWindow().getDecorView(), R.id.et_assets_remark)));
        assertFalse(again.findViewById(R.id.btn_assets_normal).isShown());

        // Record 4 is still to come, so it offers changes but no report.
        MeetingRoomUsingRecordDetailActivity coming = record(4);
        waitUntil("a coming booking", () -> coming.findViewById(R.id.btn_change).isShown());
        assertFalse(coming.findViewById(R.id.btn_assets_normal).isShown());
    }

    // ---- J49, J50, J51 ----

    @Test
    public void anOperatorReviewsBookingsByDateAndConfirmsTheAssets() {
        // This phone number logs in as the operator, who sees every user's bookings.
        loginBySms("10000000003");
        OperatorActivity review = Robolectric.buildActivity(OperatorActivity.class).setup().get();
        RecyclerView rv = review.findViewById(R.id.rv);
        // All four bookings, across every user.
        waitUntil("every booking", () -> items(rv) == 4);
        assertTrue(rowTexts(rv).containsAll(List.of("B栋路演厅", "使用状态：未开始", "增加资产中")));

        click(review.findViewById(R.id.tv_bindingPosition));
        // The room picker is started from the review screen itself.
        pickRoom(review, "B栋", "B栋3层", "B栋路演厅");
        // Two bookings are in the hall.
        waitUntil("that room", () -> items(rv) == 2 && !rowTexts(rv).contains("A栋第一会议室"));
        // The day filter is added to the room filter and leaves one booking.
        pickTime(review.getWindow().getDecorView(), R.id.tv_useingTime, 2024, 6, 21, 8, 0);
        waitUntil("that day", () -> items(rv) == 1 && rowTexts(rv).contains("B栋路演厅"));
        // The finished booking shows abnormal assets, still awaiting review.
        assertTrue(visibleTexts(review).containsAll(List.of("资产情况：异常", "待复核", "使用状态：已结束")));
        click(rowWith(rv, "B栋路演厅"));
        OperatorMeetingRoomDetailActivity detail = next(review, OperatorMeetingRoomDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // The user's remark shows the record has loaded.
        waitUntil("the record", () -> "一支话筒没有声音".equals(text(root, R.id.et_assets_remark)));
        click(detail.findViewById(R.id.btn_assets_normal));
        waitUntil("confirmed", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        ImageView icon = detail.findViewById(R.id.iv_assetsStatus);
        // The icon switches to the normal-assets drawable once the confirmation lands.
        waitUntil("shown normal", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_assets_normal);

        // A fresh review screen begins with no filters, so all four bookings show again.
        OperatorActivity again = Robolectric.buildActivity(OperatorActivity.class).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.rv);
        waitUntil("every booking", () -> items(rv2) == 4);
        pickTime(again.getWindow().getDecorView(), R.id.tv_useingTime, 2024, 6, 21, 8, 0);
        // The filtered row now reads normal and reviewed.
        waitUntil("the confirmed state", () -> rowTexts(rv2).containsAll(List.of("资产情况：正常(已复核)", "已复核")));
    }

    @Test
    public void borrowedItemsAreMovedInByScanningTagsOfTheSameAsset() {
        // The first quick-login account is the one whose detail shows the move-in button.
        login(R.id.btn_1);
        // Builds the detail intent directly with booking 1.
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), OperatorMeetingRoomDetailActivity.class)
                .putExtra(IntentHelper.idExtra, 1);
        OperatorMeetingRoomDetailActivity detail = Robolectric.buildActivity(OperatorMeetingRoomDetailActivity.class, toDetail).setup().get();
        waitUntil("the move-in button", () -> detail.findViewById(R.id.btn_commit).isShown());
        click(detail.findViewById(R.id.btn_commit));
        // The controller is kept so the list can later be paused, restarted and resumed like a
        // real back stack.
        ActivityController<AllotListActivity> list = Robolectric.buildActivity(AllotListActivity.class,
                started(detail, AllotListActivity.class)).setup();
        RecyclerView rv = list.get().findViewById(R.id.rv);
        waitUntil("the item to move in", () -> rowTexts(rv).containsAll(List.of("投影仪", "未调入")));

        // Tapping an item starts the NFC scan screen for it.
        click(rowWith(rv, "投影仪"));
        ActivityController<AllotNfcActivity> nfc = Robolectric.buildActivity(AllotNfcActivity.class,
                started(list.get(), AllotNfcActivity.class)).setup();
        // The list stops while the scan screen covers it.
        list.pause().stop();
        View root = nfc.get().getWindow().getDecorView();
        // A tag for another asset is read and shown, but committing it is refused.
        scan(nfc, "NFC1001");
        waitUntil("the scanned asset", () -> "笔记本电脑".equals(text(root, R.id.tv_assets_name)));
        click(nfc.get().findViewById(R.id.btn_commit));
        assertEquals("当前资产与调拨资产不符合，请重新扫描", ShadowToast.getTextOfLatestToast());
        // The projector's tag matches the borrowed item, so the commit closes the scan screen.
        scan(nfc, "NFC1005");
        waitUntil("the projector", () -> "投影仪".equals(text(root, R.id.tv_assets_name)));
        click(nfc.get().findViewById(R.id.btn_commit));
        assertTrue(nfc.get().isFinishing());
        nfc.pause().stop().destroy();
        // Bringing the list back to the front is what lets it show the moved-in row.
        list.restart().resume();
        waitUntil("the row filled", () -> !rowTexts(rv).contains("未调入"));

        // The list commits the move-in and finishes on success.
        click(list.get().findViewById(R.id.btn_commit));
        waitUntil("moved in", () -> list.get().isFinishing());
        assertEquals("调入成功", ShadowToast.getTextOfLatestToast());
        // A new list for booking 1 shows the move-in was stored.
        AllotListActivity after = Robolectric.buildActivity(AllotListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllotListActivity.class).putExtra(IntentHelper.idExtra, 1)).setup().get();
        RecyclerView rv2 = after.findViewById(R.id.rv);
        waitUntil("kept by the server", () -> items(rv2) == 1 && !rowTexts(rv2).contains("未调入")
                && rowTexts(rv2).contains("投影仪"));
    }

    // ---- helpers ----

    /** Opens room 1's booking form the way its detail screen does. */
    private static MeetingRoomReserveActivity reserveRoomOne() {
        // Follows the same steps as the booking test: list, room row, detail and toolbar icon.
        MeetingRoomActivity screen = Robolectric.buildActivity(MeetingRoomActivity.class).setup().get();
        RecyclerView rv = fragmentView(screen, MeetingRoomFragment.class).findViewById(R.id.rv);
        waitUntil("rooms", () -> rowWith(rv, "A栋第一会议室") != null);
        click(rowWith(rv, "A栋第一会议室"));
        MeetingRoomDetailActivity detail = next(screen, MeetingRoomDetailActivity.class);
        waitUntil("the room", () -> "20".equals(text(detail.getWindow().getDecorView(), R.id.tv_volume)));
        click(detail.findViewById(R.id.tb_right_iv));
        // Builds the form from the intent the detail started.
        return next(detail, MeetingRoomReserveActivity.class);
    }

    /** A usage record's detail, started as the record list starts it. */
    private static MeetingRoomUsingRecordDetailActivity record(int id) {
        // Builds the intent directly with the record id, as the list puts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingRoomUsingRecordDetailActivity.class)
                .putExtra(IntentHelper.idExtra, id);
        return Robolectric.buildActivity(MeetingRoomUsingRecordDetailActivity.class, intent).setup().get();
    }

    /** Picks a name in the shown choice popup, once its names have loaded. */
    private static void choose(String name) {
        // Uses the popup most recently shown by the app; choose itself does not wait, so the tap
        // before it must have let the names load.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView lv = popup.findViewById(R.id.lv);
        // Items are matched by their String.valueOf text against the exact name.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                // Clicks with a freshly built row view; the position doubles as the id.
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                waitUntil("the choice handled", () -> true);
                return;
            }
        }
        // Fails the test when the name is not offered.
        throw new AssertionError("no " + name + " to choose");
    }

    /** Date-only picker: year, month, day. */
    private static void pickDate(View root, int field, int year, int month, int day) {
        click(root.findViewById(field));
        // The latest dialog is the picker this tap opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered depth-first and taken in that order as year, month, day.
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        int[] values = {year, month, day};
        for (int i = 0; i < values.length; i++) {
            turn(wheels.get(i), values[i]);
        }
        // The finish button confirms the chosen date.
        click(picker.findViewById(R.id.tv_finish));
    }

    /** Quick login with one of the login screen's account buttons. */
    private static void login(int button) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, button);
        // The login screen finishes only once login succeeds.
        waitUntil("logged in", login::isFinishing);
    }

    /** SMS-code login (the demo accounts take "0000"). */
    private static void loginBySms(String phone) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The agreement box is ticked before submitting.
        tap(register, R.id.cb_agree_deal);
        ((EditText) register.findViewById(R.id.et_account)).setText(phone);
        ((EditText) register.findViewById(R.id.et_verifycode)).setText("0000");
        tap(register, R.id.btn_register);
        waitUntil("logged in", register::isFinishing);
    }

    /**
     * Returns the view of the first attached fragment of the class; fails if there is none.
     */
    private static View fragmentView(MeetingRoomActivity screen, Class<?> cls) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static void click(View view) {
        // Performs the click, then waits once so the work it posts can run.
        view.performClick();
        waitUntil("the tap handled", () -> true);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the time field, turns the picker's wheels to the date and time and confirms. */
    private static void pickTime(View root, int field, int year, int month, int day, int hour, int minute) {
        click(root.findViewById(field));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        int[] values = {year, month, day, hour, minute};
        for (int i = 0; i < values.length; i++) {
            turn(wheels.get(i), values[i]);
        }
        click(picker.findViewById(R.id.tv_finish));
    }

    /** Sets the wheel one step off the value, then scrolls it one step as a finger does. */
    private static void turn(NumberPicker wheel, int value) {
        // Starts one step off so a real scroll fires the wheel's listeners, which setValue alone
        // does not. For a year of 2050 below the maximum it sets 2051 and scrolls back one row;
        // for a minute of 59 at the maximum it sets 58 and scrolls the other way.
        boolean fromAbove = value < wheel.getMaxValue();
        wheel.setValue(fromAbove ? value + 1 : value - 1);
        // A third of the height is one row, since the wheel shows three.
        wheel.scrollBy(0, (fromAbove ? 1 : -1) * wheel.getHeight() / 3);
        waitUntil("the wheel turned", () -> true);
        // Fails if the scroll did not land on the wanted value.
        assertEquals(value, wheel.getValue());
    }

    private static <T> void collect(View view, Class<T> cls, List<T> out) {
        // Pre-order: the view itself is added before its children, so results follow layout order.
        if (cls.isInstance(view)) {
            out.add(cls.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cls, out);
            }
        }
    }

    private static List<String> rowTexts(RecyclerView rv) {
        List<TextView> views = new ArrayList<>();
        // Only laid-out rows are searched, and EditTexts count as TextViews.
        collect(rv, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView v : views) {
            texts.add(v.getText().toString());
        }
        return texts;
    }

    /** The rows the list holds (a paged list adds a load-more row of its own). */
    private static int items(RecyclerView rv) {
        // Counts the adapter's data, so rows that are not laid out count too and the load-more row
        // does not.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            // Matches only whole, exact texts.
            if (t.equals(text)) {
                n++;
            }
        }
        return n;
    }

    private static Intent started(Activity from, Class<?> cls) {
        // Takes the next recorded start off the queue, so each start is read once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Builds and sets up the started activity from its real intent.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** Waits for a row showing the text and taps it. */
    private static void clickRow(Activity screen, int listId, String text) {
        RecyclerView rv = screen.findViewById(listId);
        // Waits until a matching row is laid out before tapping it.
        waitUntil("a row " + text, () -> rowWith(rv, text) != null);
        click(rowWith(rv, text));
    }

    private static View rowWith(RecyclerView rv, String text) {
        // Looks only at laid-out children; returns the whole row, or null when no text matches
        // exactly.
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<TextView> views = new ArrayList<>();
            collect(rv.getChildAt(i), TextView.class, views);
            for (TextView v : views) {
                if (v.getText().toString().equals(text)) {
                    return rv.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Opens the room picker the screen just started, walks down the tree and confirms the leaf. */
    private static void pickRoom(Activity from, String... path) {
        // Each name in the path is tapped in turn, from building down to room.
        SelectRoomNumActivity picker = next(from, SelectRoomNumActivity.class);
        for (String name : path) {
            clickRow(picker, R.id.recyclerView, name);
        }
        // The toolbar confirm returns the leaf; the picker finishing shows the pick was taken.
        picker.findViewById(R.id.tb_right_ll).performClick();
        waitUntil("room picked", picker::isFinishing);
    }

    /** What the system does when a tag with this text is held to the phone while the screen is in front. */
    private static void scan(ActivityController<?> screen, String code) {
        // A single NDEF text record in language "en", sent in the tag intent's message extra.
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        tag.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("en", code))});
        // Delivered through newIntent, as happens to a screen already in front.
        screen.newIntent(tag);
        waitUntil("the tag read", () -> true);
    }
}
