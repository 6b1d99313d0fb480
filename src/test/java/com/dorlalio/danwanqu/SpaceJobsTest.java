/*
 * Drives the space-booking and space-management screens end to end under Robolectric. Each test
 * logs in with a quick-login button, then reaches a screen either through a home tile or by
 * building it directly from a record intent, and checks texts, toasts and view visibility. The
 * helpers chain together: login returns the main screen, openTile clicks a tile and returns the
 * intent it started, and start checks that intent's target and builds the screen. After every
 * click that starts a screen, the next intent is taken from the application's started-activity
 * queue by nextStarted. All booking times fall on tomorrow, so they are later than now and on a
 * single day.
 */
package com.dorlalio.danwanqu;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.danwanqu.activity.LoginActivity;
import com.dorlalio.danwanqu.activity.MainActivity;
import com.dorlalio.danwanqu.activity.MoreServiceActivity;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_repairprocess.ui.RepairProcessCreateActivity;
import com.dorlalio.danwanqu.module_spaceappointment.adapter.SpaceAppointmentRecordAdapter;
import com.dorlalio.danwanqu.module_spaceappointment.ui.SelectPropertyActivity;
import com.dorlalio.danwanqu.module_spaceappointment.ui.SpaceAppointmentActivity;
import com.dorlalio.danwanqu.module_spaceappointment.ui.SpaceAppointmentCreateActivity;
import com.dorlalio.danwanqu.module_spaceappointment.ui.SpaceAppointmentErrorCommitActivity;
import com.dorlalio.danwanqu.module_spaceappointment.ui.SpaceAppointmentFragment;
import com.dorlalio.danwanqu.module_spaceappointment.ui.SpaceAppointmentRecordDetailActivity;
import com.dorlalio.danwanqu.module_spaceappointment.ui.SpaceAppointmentRecordFragment;
import com.dorlalio.danwanqu.module_spacemanage.ui.PropertyBreakageActivity;
import com.dorlalio.danwanqu.module_spacemanage.ui.SpaceManageActivity;
import com.dorlalio.danwanqu.module_spacemanage.ui.SpaceManageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import app.util.IntentHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpaceJobsTest extends AppTest {
    /**
     * Computed once when the class loads, so every test in a run picks times on the same calendar
     * day.
     */
    private static final LocalDate TOMORROW = LocalDate.now().plusDays(1);
    /**
     * Zero-padded year/month/day joined by slashes, the prefix the time fields show before a space
     * and the HH:mm part.
     */
    private static final String DAY = TOMORROW.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));

    // ---- getting there: quick login (btn_1 管理员, btn_2 张三 企业员工), then a home tile ----

    private static MainActivity login(int quickButton) {
        // setup() takes the screen through create, start and resume, so the quick-login buttons
        // are laid out before the tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, quickButton);
        // The login screen finishes itself once login succeeds, and that is the signal that the
        // next screen was requested.
        waitUntil("login", login::isFinishing);
        // Robolectric does not launch started screens itself, so the main screen is built from the
        // intent the login screen queued.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Taps the home tile with this name (through 更多 when it is not on the home grid). */
    private static Intent openTile(MainActivity main, String name) {
        // The 更多 tile's label serves as the sign that the tile grid has loaded.
        waitUntil("home tiles", () -> visibleTexts(main).contains("更多"));
        // The home grid is tried first. When the tile is not there, 更多 is opened, the
        // more-services screen is built from its intent, and that list is retried until the tile
        // appears.
        if (!clickTile(main, R.id.rv_common_service, name)) {
            clickTile(main, R.id.rv_common_service, "更多");
            Activity more = Robolectric.buildActivity(MoreServiceActivity.class, nextStarted()).setup().get();
            waitUntil("tile " + name, () -> clickTile(more, R.id.rv, name));
        }
        // This is the intent from whichever list held the tile; both lists queue it on the same
        // application shadow.
        return nextStarted();
    }

    /**
     * Scans only rows that are laid out, so an off-screen tile is not found. Clicks the row's
     * ll_item view for the first label that matches exactly, and returns whether one matched.
     */
    private static boolean clickTile(Activity host, int listId, String name) {
        RecyclerView list = host.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_name);
            if (label != null && name.contentEquals(label.getText())) {
                list.getChildAt(i).findViewById(R.id.ll_item).performClick();
                return true;
            }
        }
        return false;
    }

    private static Intent nextStarted() {
        // Each call removes one intent from the queue. Calling it twice for a single screen start
        // fails the assert below on the second call.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        return next;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Checks the target class first, so a wrong navigation fails here with both class names
        // instead of later on a missing view.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the first attached fragment of the type and fails the test if none is attached.
     */
    private static <T extends Fragment> T page(SpaceAppointmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static SpaceAppointmentFragment spacesOf(SpaceAppointmentActivity host) {
        SpaceAppointmentFragment spaces = page(host, SpaceAppointmentFragment.class);
        // The tests expect the space grid to hold exactly three items for this user.
        waitUntil("the space grid", () -> count(spaces.rv) == 3);
        return spaces;
    }

    private static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so waits on == 3 or >= 3 stay false until the list
        // has one.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void click(View view) {
        view.performClick();
        // Running the queued main-looper work lets click handlers that post work finish before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row whose text view shows this text. */
    private static void tapRow(RecyclerView list, int textId, String text) {
        // First pass waits until a row with the text is laid out. The second pass finds the row
        // again and clicks the row's root view, not an inner item view.
        waitUntil("row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(textId);
                if (t != null && text.contentEquals(t.getText())) return true;
            }
            return false;
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** Ticks the row at this position of a SelectPropertyAdapter list. */
    private static void tick(RecyclerView list, int position) {
        // The position counts laid-out children, not adapter positions. The two match only while
        // the list is scrolled to its top.
        waitUntil("row " + position, () -> list.getChildCount() > position);
        list.getChildAt(position).findViewById(R.id.iv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the date-time wheel of a field, turns the wheels to the time and taps 确定. */
    private static void pick(View field, LocalDateTime time) {
        // After the click, the wheel dialog is taken as the most recent dialog, and its
        // NumberPickers are collected depth-first in layout order.
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        findWheels(dialog.getWindow().getDecorView(), wheels);
        // Expects at least six wheels in the order year, month, day, hour, minute, with the sixth
        // set to 0. For example, tomorrowAt(14, 0) gives {year, month, day, 14, 0, 0}. Fewer
        // wheels makes wheels.get throw.
        int[] values = {time.getYear(), time.getMonthValue(), time.getDayOfMonth(), time.getHour(), time.getMinute(), 0};
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // NumberPicker.setValue does not notify the change listener, so the listener is called
            // by hand with the old and new values to reach the screen's own handling.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        // Confirming and then idling lets the screen validate the time, so the field text or a
        // refusal toast is in place when the caller asserts.
        dialog.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Recurses through every ViewGroup and appends each NumberPicker, without descending into the
     * pickers themselves.
     */
    private static void findWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findWheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static LocalDateTime tomorrowAt(int hour, int minute) {
        return TOMORROW.atTime(hour, minute);
    }

    private static void waitToast(String text) {
        // Compares only the latest toast. A matching toast followed by a later, different one
        // never satisfies the wait.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean shown(Activity activity, int id) {
        // True only when the view and all its ancestors are visible and attached. An id missing
        // from the layout throws a NullPointerException.
        return activity.findViewById(id).isShown();
    }

    /** A record row as the lists hand it on (only its id is read). */
    private static Intent record(Class<? extends Activity> screen, int id) {
        // Only the id is set. Every other field of the row keeps its default.
        GetMeetingRoomRsp row = new GetMeetingRoomRsp();
        row.setId(id);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(IntentHelper.objectExtra, row);
    }

    /** The confirmation badge of the booking row with this id, or null while that row is not laid out. */
    private static TextView badgeOf(RecyclerView list, int id) {
        // Walks the adapter's data by position and asks the layout manager for each row's view.
        // Rows that are not laid out are skipped, which is why callers wait for a non-null result.
        // An adapter of another type fails the cast.
        SpaceAppointmentRecordAdapter rows = (SpaceAppointmentRecordAdapter) list.getAdapter();
        for (int i = 0; i < rows.getData().size(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            if (rows.getItem(i).getId() == id && row != null) return row.findViewById(R.id.tv_addPropertyStatus);
        }
        return null;
    }

    // ---- J52 ----

    @Test
    public void spacesForAWindowOfOneDayAndTheCommonArea() {
        // btn_2 logs in as the employee user named in the section note above.
        SpaceAppointmentActivity host = start(SpaceAppointmentActivity.class, openTile(login(R.id.btn_2), "空间预约"));
        SpaceAppointmentFragment spaces = spacesOf(host);
        // The start is picked before the end because the end is checked against the start.
        pick(spaces.tvUseingTime, tomorrowAt(14, 0));
        pick(spaces.tvEndTime, tomorrowAt(15, 0));
        assertEquals(DAY + " 14:00", spaces.tvUseingTime.getText().toString());
        assertEquals(DAY + " 15:00", spaces.tvEndTime.getText().toString());
        // Both texts only need to be visible somewhere on the host, not necessarily in the same
        // row.
        waitUntil("free spaces", () -> visibleTexts(host).contains("B栋路演厅") && visibleTexts(host).contains("空闲"));

        // The fragment's private commonArea field is read by reflection. The wait ends once it
        // holds a value, before the area row is clicked below.
        waitUntil("the common area", () -> {
            try {
                java.lang.reflect.Field area = SpaceAppointmentFragment.class.getDeclaredField("commonArea");
                area.setAccessible(true);
                return area.get(spaces) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        click(spaces.rlCommonArea);
        Intent create = nextStarted();
        // A common-area booking is marked by booleanExtra set to true. A missing extra defaults to
        // false and fails here.
        assertTrue(create.getBooleanExtra(IntentHelper.booleanExtra, false));
        SpaceAppointmentCreateActivity screen = start(SpaceAppointmentCreateActivity.class, create);
        assertEquals("A栋大厅", screen.tvName.getText().toString());
        // The create screen joins the day and both times into one field, here DAY + "
        // 14:00-15:00".
        assertEquals(DAY + " 14:00-15:00", screen.tvDate.getText().toString());
        waitUntil("its fixed equipment", () -> screen.fixedPropertyAdapter.getData().size() == 1);
    }

    // ---- J53 ----

    @Test
    public void bookASpaceWithSharedEquipment() {
        // The controller is kept so the host can be paused and resumed after the booking is made.
        ActivityController<SpaceAppointmentActivity> hostController = Robolectric.buildActivity(SpaceAppointmentActivity.class,
                openTile(login(R.id.btn_2), "空间预约")).setup();
        SpaceAppointmentActivity host = hostController.get();
        SpaceAppointmentFragment spaces = spacesOf(host);
        pick(spaces.tvUseingTime, tomorrowAt(9, 0));
        pick(spaces.tvEndTime, tomorrowAt(10, 0));
        tapRow(spaces.rv, R.id.tv_num, "A栋第一会议室");
        SpaceAppointmentCreateActivity create = start(SpaceAppointmentCreateActivity.class, nextStarted());
        waitUntil("fixed equipment", () -> create.fixedPropertyAdapter.getData().size() == 3);

        tap(create, R.id.ll_add_pproperty);
        SelectPropertyActivity select = start(SelectPropertyActivity.class, nextStarted());
        // Shared equipment arrives in pages. The first page holds ten items; scrolling to the last
        // one loads a second page of two, twelve in all.
        waitUntil("first page of shared equipment", () -> select.adapter.getData().size() == 10);
        select.rv.scrollToPosition(select.adapter.getItemCount() - 1);
        // Waiting until loading ends keeps the search below from overlapping a page load.
        waitUntil("the second page", () -> select.adapter.getData().size() == 12 && !select.adapter.getLoadMoreModule().isLoading());
        ((EditText) select.findViewById(R.id.et_search)).setText("话筒");
        // The search replaces the list with four matches, and the first two are ticked.
        tap(select, R.id.iv_search);
        waitUntil("the search result", () -> select.adapter.getData().size() == 4);
        tick(select.rv, 0);
        tick(select.rv, 1);
        tap(select, R.id.btn_commit);
        // The two ticked items come back to the create screen's shared list after select commits.
        waitUntil("two shared items added", () -> create.sharedPropertyAdapter.getData().size() == 2);

        tap(create, R.id.btn_commit);
        waitToast("预定成功");
        // A successful booking shows the toast and closes the create screen.
        assertTrue(create.isFinishing());

        // After a pause and resume, the host is expected to show the room as booked.
        hostController.pause().resume();
        waitUntil("the space now booked", () -> visibleTexts(host).contains("已预订"));
        tapRow(spaces.rv, R.id.tv_num, "A栋第一会议室");
        // Tapping a booked room gives this toast. tapRow idles the looper, so the toast is read
        // right away without a wait.
        assertEquals("当前会议室已预订", ShadowToast.getTextOfLatestToast());
    }

    // ---- J54 ----

    @Test
    public void myBookingsAndOneBookingsDetail() {
        SpaceAppointmentActivity host = start(SpaceAppointmentActivity.class, openTile(login(R.id.btn_2), "空间预约"));
        // The record list is found through the fragment's view and must hold at least three
        // bookings before a row is tapped.
        SpaceAppointmentRecordFragment records = page(host, SpaceAppointmentRecordFragment.class);
        RecyclerView list = records.getView().findViewById(R.id.rv);
        waitUntil("my bookings", () -> count(list) >= 3);
        tapRow(list, R.id.tv_position, "B栋/B栋3层/B栋路演厅");
        SpaceAppointmentRecordDetailActivity detail = start(SpaceAppointmentRecordDetailActivity.class, nextStarted());
        waitUntil("the detail", () -> "B栋路演厅".contentEquals(detail.tvName.getText()));
        assertEquals("2024/04/10 14:00-16:00", detail.tvDate.getText().toString());
        assertEquals("B栋/B栋3层/B栋路演厅", detail.tvPosition.getText().toString());
        // This booking has two fixed items and no shared ones, so its shared-equipment section
        // stays hidden.
        assertEquals(2, detail.fixedPropertyAdapter.getData().size());
        assertFalse(shown(detail, R.id.ll_shared_property));
    }

    // ---- J55 ----

    @Test
    public void reportAbnormalEquipmentAfterUse() {
        // The login only sets up the user's session; the screen it returns is not used.
        login(R.id.btn_2);
        ActivityController<SpaceAppointmentRecordDetailActivity> controller = Robolectric.buildActivity(
                SpaceAppointmentRecordDetailActivity.class, record(SpaceAppointmentRecordDetailActivity.class, 6)).setup();
        SpaceAppointmentRecordDetailActivity detail = controller.get();
        waitUntil("the asset buttons", () -> shown(detail, R.id.layout_assetStatus_btn));
        assertEquals("A栋/A栋2层/A栋第一会议室", detail.tvPosition.getText().toString());
        tap(detail, R.id.btn_assets_unnormal);
        // The detail is paused and stopped so it sits in the background while the check screen is
        // in front. It is restarted further down.
        controller.pause().stop();
        SpaceAppointmentErrorCommitActivity check = start(SpaceAppointmentErrorCommitActivity.class, nextStarted());
        assertEquals("A栋/A栋2层/A栋第一会议室", check.tvPosition.getText().toString());

        // Ticking the first fixed item, then tapping the fixed-order button, opens a repair form
        // prefilled with a line for each ticked item, each line ending in a newline.
        tick(check.rvFixedProperty, 0);
        tap(check, R.id.tv_fixed_order);
        RepairProcessCreateActivity fixedOrder = start(RepairProcessCreateActivity.class, nextStarted());
        assertTrue(visibleTexts(fixedOrder).contains("固定资产异常"));
        assertTrue(visibleTexts(fixedOrder).contains("nfc编号:NFC-F001,投影仪:EPSON CB-X50\n"));
        tap(fixedOrder, R.id.btn_commit);
        waitUntil("the fixed-asset order is filed", fixedOrder::isFinishing);
        // The check screen stays open while each repair form is filed, so the shared item is
        // ticked on it next.
        tick(check.rvAddProperty, 0);
        tap(check, R.id.tv_shared_order);
        RepairProcessCreateActivity sharedOrder = start(RepairProcessCreateActivity.class, nextStarted());
        assertTrue(visibleTexts(sharedOrder).contains("共享资产异常"));
        assertTrue(visibleTexts(sharedOrder).contains("nfc编号:NFC-S104,无线话筒:舒尔 BLX\n"));
        tap(sharedOrder, R.id.btn_commit);
        waitUntil("the shared-asset order is filed", sharedOrder::isFinishing);

        // Committing the check asks for confirmation in an AlertDialog, and its positive button is
        // pressed.
        tap(check, R.id.btn_commit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the check is filed", check::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // The stopped detail is brought back through restart, start and resume. After the check is
        // filed, its asset buttons are no longer visible.
        controller.restart().start().resume();
        waitUntil("the asset buttons hidden on reload", () -> detail.layoutAssetStatusBtn.getVisibility() != View.VISIBLE);
        // A freshly built detail for the same id also hides the buttons, so the hidden state does
        // not depend on the first screen's state.
        SpaceAppointmentRecordDetailActivity again = start(SpaceAppointmentRecordDetailActivity.class,
                record(SpaceAppointmentRecordDetailActivity.class, 6));
        waitUntil("the detail", () -> "A栋第一会议室".contentEquals(again.tvName.getText()));
        assertFalse(shown(again, R.id.layout_assetStatus_btn));
    }

    // ---- J56 ----

    @Test
    public void managerHandsOutTheRequestedSharedEquipment() {
        // btn_1 logs in as the administrator named in the section note.
        SpaceManageActivity list = start(SpaceManageActivity.class, openTile(login(R.id.btn_1), "空间管理"));
        waitUntil("each booking's time", () -> visibleTexts(list).contains("2030/06/01 09:00-11:00"));
        tapRow(list.recyclerView, R.id.tv_num, "A201洽谈室");
        SpaceManageDetailActivity detail = start(SpaceManageDetailActivity.class, nextStarted());
        waitUntil("the requested equipment", () -> detail.sharedAdapter.getData().size() == 2);
        assertEquals("A栋/A栋2层/A201", detail.tvPosition.getText().toString());
        // While the requested shared equipment is still to be handed out, the commit button reads
        // 增加资产, the commit bar shows and the status buttons are hidden.
        assertEquals("增加资产", detail.btnCommit.getText().toString());
        assertTrue(shown(detail, R.id.layout_commit));
        assertFalse(shown(detail, R.id.layout_assetStatus_btn));

        tick(detail.rvAddProperty, 0);
        tap(detail, R.id.btn_commit);
        waitToast("提交成功！");
        // After the first item is ticked and committed, the requested list drops from two items to
        // one and the commit bar hides.
        waitUntil("only the handed-out item", () -> detail.sharedAdapter.getData().size() == 1);
        assertFalse(shown(detail, R.id.layout_commit));
    }

    @Test
    public void managerReportsBrokenEquipmentAfterUse() {
        login(R.id.btn_1);
        // Booking 5 is opened directly. For this record the status buttons show and the commit bar
        // starts hidden.
        ActivityController<SpaceManageDetailActivity> controller = Robolectric.buildActivity(SpaceManageDetailActivity.class,
                record(SpaceManageDetailActivity.class, 5)).setup();
        SpaceManageDetailActivity detail = controller.get();
        waitUntil("the status buttons", () -> shown(detail, R.id.layout_assetStatus_btn));
        assertFalse(shown(detail, R.id.layout_commit));

        tap(detail, R.id.btn_assets_unnormal);
        // Tapping the abnormal button relabels the commit button as 资产报损.
        assertEquals("资产报损", detail.btnCommit.getText().toString());
        tick(detail.rvFixedProperty, 0);
        tap(detail, R.id.btn_commit);
        PropertyBreakageActivity breakage = start(PropertyBreakageActivity.class, nextStarted());
        // The breakage screen lists only the one ticked fixed item.
        assertEquals(1, count(breakage.rv));
        click(breakage.rv.getChildAt(0));
        assertTrue(visibleTexts(breakage).contains("P2.5;报损"));
        tap(breakage, R.id.btn_commit);
        waitToast("提交成功！");
        assertTrue(breakage.isFinishing());

        // After the breakage is filed, a pause and resume of the detail leaves both bars hidden.
        controller.pause().resume();
        waitUntil("the review closed", () -> !shown(detail, R.id.layout_assetStatus_btn) && !shown(detail, R.id.layout_commit));
    }

    // ---- rules ----

    @Test
    public void bookingTimesAreOneDayBetweenSevenAndEighteenAndHalfAnHourLong() {
        SpaceAppointmentActivity host = start(SpaceAppointmentActivity.class, openTile(login(R.id.btn_2), "空间预约"));
        SpaceAppointmentFragment spaces = spacesOf(host);
        // The common area refuses the tap while neither time is set.
        click(spaces.rlCommonArea);
        assertEquals("请先设置开始和结束时间", ShadowToast.getTextOfLatestToast());

        // A start before 7:00 is refused with the range toast.
        pick(spaces.tvUseingTime, tomorrowAt(6, 30));
        assertEquals("开会时间段为7:00至18:00", ShadowToast.getTextOfLatestToast());
        // A start earlier than now is refused and the field is cleared.
        pick(spaces.tvUseingTime, LocalDate.now().minusDays(1).atTime(9, 0));
        assertEquals("所选时间不能早于系统当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", spaces.tvUseingTime.getText().toString());
        pick(spaces.tvUseingTime, tomorrowAt(9, 0));

        // An end after 18:00 is refused. At 19:00 the field stays empty.
        pick(spaces.tvEndTime, tomorrowAt(18, 30));
        assertEquals("开会时间段为7:00至18:00", ShadowToast.getTextOfLatestToast());
        pick(spaces.tvEndTime, tomorrowAt(19, 0));
        assertEquals("", spaces.tvEndTime.getText().toString());
        // An end on the day after the start is refused as crossing days.
        pick(spaces.tvEndTime, TOMORROW.plusDays(1).atTime(10, 0));
        assertEquals("开会日期不可跨天", ShadowToast.getTextOfLatestToast());
        // With the start at 09:00, 08:00 is refused as not later than the start. 09:20 is refused
        // because 20 minutes is under half an hour.
        pick(spaces.tvEndTime, tomorrowAt(8, 0));
        assertEquals("结束时间不得早于或等于开始时间", ShadowToast.getTextOfLatestToast());
        pick(spaces.tvEndTime, tomorrowAt(9, 20));
        assertEquals("开会时间不得少于0.5小时", ShadowToast.getTextOfLatestToast());
        assertEquals("", spaces.tvEndTime.getText().toString());
        pick(spaces.tvUseingTime, tomorrowAt(9, 10)); // the refused end does not hold back the start
        assertEquals(DAY + " 09:10", spaces.tvUseingTime.getText().toString());
        // 18:00 itself is accepted as an end, so the upper bound is inclusive.
        pick(spaces.tvEndTime, tomorrowAt(18, 0));
        assertEquals(DAY + " 18:00", spaces.tvEndTime.getText().toString());
    }

    @Test
    public void aSpaceTakenWithoutTimesIsRefusedByTheServer() {
        SpaceAppointmentActivity host = start(SpaceAppointmentActivity.class, openTile(login(R.id.btn_2), "空间预约"));
        // The room is tapped with no times picked.
        tapRow(spacesOf(host).rv, R.id.tv_num, "A201洽谈室");
        SpaceAppointmentCreateActivity create = start(SpaceAppointmentCreateActivity.class, nextStarted());
        // This room has no fixed equipment, so that section is hidden.
        waitUntil("no fixed equipment", () -> !shown(create, R.id.ll_fixed_property));
        tap(create, R.id.btn_commit);
        // Committing without times shows this toast, and the create screen stays open.
        waitToast("请选择预定时间");
        assertFalse(create.isFinishing());
    }

    @Test
    public void theBookerSeesAssetButtonsOnlyWhileTheEquipmentIsUnconfirmed() {
        ActivityController<SpaceAppointmentActivity> host = Robolectric.buildActivity(SpaceAppointmentActivity.class,
                openTile(login(R.id.btn_2), "空间预约")).setup();
        // The record list is reached through the fragment's rv field.
        RecyclerView list = page(host.get(), SpaceAppointmentRecordFragment.class).rv;
        waitUntil("booking 1 in my list", () -> badgeOf(list, 1) != null);
        // Booking 1's badge is laid out but not shown while its equipment is unconfirmed.
        assertFalse(badgeOf(list, 1).isShown());
        // The host is stopped so it can be restarted below and show the changed badge.
        host.pause().stop();
        SpaceAppointmentRecordDetailActivity over = start(SpaceAppointmentRecordDetailActivity.class,
                record(SpaceAppointmentRecordDetailActivity.class, 1));
        waitUntil("the asset buttons", () -> shown(over, R.id.layout_assetStatus_btn));
        // Opening the detail for booking 1 also shows a dialog asking for the asset confirmation.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("请进行资产确认", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Confirming the equipment as normal shows the success toast and closes the detail.
        tap(over, R.id.btn_assets_normal);
        waitToast("提交成功！");
        assertTrue(over.isFinishing());
        host.restart().start().resume();
        // After the host restarts, booking 1's badge reads 资产正常 and is shown.
        waitUntil("the list reloaded", () -> badgeOf(list, 1) != null && "资产正常".contentEquals(badgeOf(list, 1).getText()));
        assertTrue(badgeOf(list, 1).isShown());
        // A new detail for booking 1 no longer shows the asset buttons.
        SpaceAppointmentRecordDetailActivity normal = start(SpaceAppointmentRecordDetailActivity.class,
                record(SpaceAppointmentRecordDetailActivity.class, 1));
        waitUntil("the detail", () -> "A栋第一会议室".contentEquals(normal.tvName.getText()));
        assertFalse(shown(normal, R.id.layout_assetStatus_btn));

        // Booking 2 also shows no asset buttons.
        SpaceAppointmentRecordDetailActivity confirmed = start(SpaceAppointmentRecordDetailActivity.class,
                record(SpaceAppointmentRecordDetailActivity.class, 2));
        waitUntil("the detail", () -> "B栋路演厅".contentEquals(confirmed.tvName.getText()));
        assertFalse(shown(confirmed, R.id.layout_assetStatus_btn));
    }

    @Test
    public void theManagerConfirmsEquipmentInOrderAndTheReviewCloses() {
        login(R.id.btn_1);
        // Booking 4 opens with the status buttons shown and the commit bar hidden.
        SpaceManageDetailActivity reported = start(SpaceManageDetailActivity.class, record(SpaceManageDetailActivity.class, 4));
        waitUntil("the status buttons", () -> shown(reported, R.id.layout_assetStatus_btn));
        assertFalse(shown(reported, R.id.layout_commit));
        // Confirming as normal closes the review on this same screen, hiding both bars without the
        // screen being reopened.
        tap(reported, R.id.btn_assets_normal);
        waitToast("提交成功！");
        waitUntil("both bars hidden", () -> !shown(reported, R.id.layout_assetStatus_btn) && !shown(reported, R.id.layout_commit));
    }
}
