/*
 * Drives the visitor-invitation screens under Robolectric as a user would: making an invitation,
 * finding it in the ongoing or ended tab, opening its detail with QR code and sharing, and the
 * create form's checks on times, phone and plate. Each test logs in first, builds an activity,
 * then advances by taps, waiting where the answer comes from the server or the main looper. The
 * private helpers at the end work widgets that have no plain setter: the year wheel of the date
 * picker dialog, and the plate KeyboardView, which is fed touch events at the centre of each key.
 */
package com.dorlalio.danwanqu;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlalio.danwanqu.module_visitorinvite.bean.GetVisitorInviteListRes;
import com.dorlalio.danwanqu.module_visitorinvite.ui.VisitorInviteActivity;
import com.dorlalio.danwanqu.module_visitorinvite.ui.VisitorInviteCreateActivity;
import com.dorlalio.danwanqu.module_visitorinvite.ui.VisitorInviteDetailActivity;

import app.util.SpUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.dorlalio.danwanqu.RepairJobsTest.login;
import static com.dorlalio.danwanqu.RepairJobsTest.next;
import static com.dorlalio.danwanqu.RepairJobsTest.pickRoom;
import static com.dorlalio.danwanqu.RepairJobsTest.row;
import static com.dorlalio.danwanqu.RepairJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VisitorJobsTest extends AppTest {
    /**
     * Read once when the class loads, so YEAR + 1 and YEAR + 2 always lie in the future; run in
     * 2025, begin falls in 2026 and end in 2027.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void inviteAVisitorAndSeeTheInvitation() {
        login(R.id.btn_2); // 张三
        VisitorInviteActivity invites = Robolectric.buildActivity(VisitorInviteActivity.class).setup().get();
        tap(invites, R.id.btn_commit);
        VisitorInviteCreateActivity create = next(invites, VisitorInviteCreateActivity.class);
        // Only the year wheel is turned, so month, day and time stay at the picker's defaults and
        // end stays one year after begin.
        pickYear(create, R.id.tv_beginTime, YEAR + 1);
        pickYear(create, R.id.tv_endTime, YEAR + 2);
        // The field starts with the picked year and a slash, e.g. "2026/"; the rest of the format
        // is not checked.
        assertTrue(text(create, R.id.tv_beginTime).startsWith((YEAR + 1) + "/"));
        ((EditText) create.findViewById(R.id.et_visitorName)).setText("钱十");
        ((EditText) create.findViewById(R.id.et_visitorPhone)).setText("13900000010");
        ((EditText) create.findViewById(R.id.et_visit_content)).setText("面试");
        // The first label must be a province key, since the keyboard opens on provinces; the
        // detail screen later shows this as 粤B12345.
        typePlate(create, "粤", "B", "1", "2", "3", "4", "5");
        tap(create, R.id.tv_room_num);
        pickRoom(create, "A栋", "A栋1层", "A102");
        // The field shows only the last level, A102, while the detail shows the whole path
        // A栋/A栋1层/A102.
        waitUntil("the room", () -> "A102".equals(text(create, R.id.tv_room_num)));

        tap(create, R.id.btn_commit);
        // The create screen finishes only once the submission is accepted, so isFinishing is the
        // sign that the success path ran.
        waitUntil("the invitation is made", create::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        VisitorInviteDetailActivity detail = next(create, VisitorInviteDetailActivity.class);
        waitUntil("the invitation", () -> "车牌号：粤B12345".equals(text(detail, R.id.tv_plate)));
        assertEquals("A栋/A栋1层/A102", text(detail, R.id.tv_room_num));
        assertEquals("手机号：13900000010", text(detail, R.id.tv_visitorPhone));
        assertEquals("钱十", text(detail, R.id.tv_visitorName));
        assertEquals("面试", text(detail, R.id.tv_visit_content));
        assertFalse("one label a row", visibleTexts(detail).contains("开始时间"));
    }

    @Test
    public void invitationsAreSplitIntoOngoingAndEnded() {
        login(R.id.btn_2);
        VisitorInviteActivity invites = Robolectric.buildActivity(VisitorInviteActivity.class).setup().get();
        // Tab 0 holds ongoing invitations and tab 1 ended ones; in the backend's data 孙七 is the
        // only ended one.
        RecyclerView ongoing = list(invites, 0);
        RecyclerView ended = list(invites, 1);
        assertTrue(names(ongoing).contains("刘一"));
        assertFalse(names(ongoing).contains("孙七"));
        assertEquals(List.of("孙七"), names(ended));

        // The row is found by name, so the order the backend returns does not matter.
        row(ongoing, names(ongoing).indexOf("陈二")).performClick();
        VisitorInviteDetailActivity detail = next(invites, VisitorInviteDetailActivity.class);
        waitUntil("the invitation", () -> "A栋/A栋2层/A栋第一会议室".equals(text(detail, R.id.tv_room_num)));
        row(ended, 0).performClick();
        // Tapping an ended invitation opens no detail screen.
        assertNull(shadowOf(invites).getNextStartedActivity());
    }

    @Test
    public void theInvitationShowsItsQrCodeAndIsSharedBySmsAndToWechat() {
        login(R.id.btn_2);
        // Opens the detail directly with id 1, which the QR payload below shows to be 刘一's
        // invitation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorInviteDetailActivity.class).putExtra("id", 1);
        VisitorInviteDetailActivity detail = Robolectric.buildActivity(VisitorInviteDetailActivity.class, intent).setup().get();
        waitUntil("the invitation", () -> "车牌号：粤B10000".equals(text(detail, R.id.tv_plate)));
        assertEquals("拜访企业：示例科技有限公司", text(detail, R.id.tv_company));
        // The QR image arrives later, so the test waits until a code can be read from it before
        // comparing the payload.
        waitUntil("its QR code", () -> qrText(detail.ivQrcode, "qrcode/visitor_1.png") != null);
        assertEquals("{\"type\":\"visitor\",\"id\":1,\"name\":\"刘一\",\"beginTime\":\"2024/06/25 09:00\",\"endTime\":\"2099/12/31 18:00\"}",
                qrText(detail.ivQrcode, "qrcode/visitor_1.png"));

        // Tapping the code opens a dialog; only that it is showing is checked.
        tap(detail, R.id.iv_qrcode);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(detail, R.id.itv_share_message);
        waitUntil("sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(detail, R.id.itv_share_wechat);
        // With no WeChat package installed, sharing stops at this toast and starts nothing.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // with WeChat on the device, the SDK hands it the mini-program message
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // A PackageInfo with only the package name is enough for the app to see WeChat as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Clears earlier started activities so the next read returns the intent of this tap only.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(detail, R.id.itv_share_wechat);
        Intent toWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        // The path carries the invitation id and the token stored under USER_TOKEN, joined by "&&"
        // exactly as the app builds it.
        assertEquals("/pages/index/index?id=1&&token=" + SpUtil.getString2("USER_TOKEN"),
                toWechat.getStringExtra("_wxminiprogram_path"));
    }

    @Test
    public void theEndMustComeAfterTheBeginning() {
        login(R.id.btn_2);
        VisitorInviteCreateActivity create = Robolectric.buildActivity(VisitorInviteCreateActivity.class).setup().get();
        tap(create, R.id.btn_commit);
        // With nothing filled in, the begin time is the first field checked.
        assertEquals("请选择拜访开始时间", ShadowToast.getTextOfLatestToast());
        pickYear(create, R.id.tv_beginTime, YEAR + 2);
        pickYear(create, R.id.tv_endTime, YEAR + 1);
        // An end before the begin is refused at once in the picker, and the end field is left
        // empty.
        assertEquals("结束时间不得早于或等于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(create, R.id.tv_endTime));
        tap(create, R.id.btn_commit);
        // The begin check now passes, so the commit stops at the missing end time.
        assertEquals("请选择拜访结束时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVisitorsPhoneIsChecked() {
        login(R.id.btn_2);
        VisitorInviteCreateActivity create = Robolectric.buildActivity(VisitorInviteCreateActivity.class).setup().get();
        pickYear(create, R.id.tv_beginTime, YEAR + 1);
        pickYear(create, R.id.tv_endTime, YEAR + 2);
        ((EditText) create.findViewById(R.id.et_visitorName)).setText("钱十");
        tap(create, R.id.btn_commit);
        // Name and times are set, so the empty phone is the first thing the form refuses.
        assertEquals("请输入访客手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.et_visitorPhone)).setText("1390000");
        tap(create, R.id.tv_room_num);
        pickRoom(create, "B栋", "B栋3层", "B301");
        waitUntil("the room", () -> "B301".equals(text(create, R.id.tv_room_num)));
        // The seven-digit number passes the form's own checks and goes to the server, whose
        // refusal keeps the screen open with nothing started.
        tap(create, R.id.btn_commit);
        waitUntil("the server's answer", () -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog
        assertFalse(create.isFinishing());
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void thePlateKeyboardStartsWithProvincesAndLimitsThePlate() {
        login(R.id.btn_2);
        VisitorInviteCreateActivity create = Robolectric.buildActivity(VisitorInviteCreateActivity.class).setup().get();
        KeyboardView keyboard = create.findViewById(R.id.keyboard_view);
        typePlate(create, "京");
        assertTrue(keyboard.isShown());
        // After the province key the keyboard switches to letters, shown by a Q key.
        assertTrue(hasKey(keyboard, "Q")); // letters after the province
        typePlate(create, "A", "1", "2", "3", "4", "5", "6", "7");
        // Nine keys have been pressed but the plate holds eight characters, so the final 7 is
        // dropped.
        assertEquals("京A123456", text(create, R.id.tv_plate)); // 8 at most
        typePlate(create, "删除");
        assertEquals("京A12345", text(create, R.id.tv_plate));
        typePlate(create, "完成");
        assertFalse(keyboard.isShown());
    }

    // ---- steps a user takes ----

    /** Opens the date picker of a field, turns the year wheel and confirms. */
    private static void pickYear(android.app.Activity activity, int field, int year) {
        tap(activity, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first NumberPicker found in the dialog's view tree is taken to be the year wheel.
        NumberPicker years = wheels(dialog.getWindow().getDecorView(), new ArrayList<>()).get(0);
        int old = years.getValue();
        years.setValue(year);
        // NumberPicker.setValue does not call the change listener, so the listener recorded by the
        // shadow is called by hand with the old and new value.
        shadowOf(years).getOnValueChangeListener().onValueChange(years, old, year);
        dialog.findViewById(R.id.tv_finish).performClick();
        // Runs the work posted by the confirm so the field shows the new date before the caller
        // reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        // Pre-order, children by index; a NumberPicker is collected and its own children are not
        // searched.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Touches the plate field unless its keyboard is up, then taps the keys of the app's plate keyboard. */
    private static void typePlate(VisitorInviteCreateActivity activity, String... labels) {
        View plate = activity.findViewById(R.id.tv_plate);
        KeyboardView keyboard = activity.findViewById(R.id.keyboard_view);
        // The touch is sent only while the keyboard is hidden, so later calls keep typing into the
        // open keyboard.
        if (!keyboard.isShown()) {
            // Down and up at (5, 5) inside the field go through dispatchTouchEvent, so the field's
            // touch handling runs.
            plate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            plate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        for (String label : labels) {
            Keyboard.Key key = key(keyboard, label);
            // Key bounds exclude the view's padding, so it is added; a key at x 0 and width 100
            // with left padding 10 is tapped at x 60.
            int x = key.x + key.width / 2 + keyboard.getPaddingLeft();
            int y = key.y + key.height / 2 + keyboard.getPaddingTop();
            long t = SystemClock.uptimeMillis();
            keyboard.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // Down and up at one point, 50 ms apart, count as a tap of that key.
            keyboard.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        // One idle after all keys runs whatever the presses posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean hasKey(KeyboardView keyboard, String label) {
        for (Keyboard.Key k : keyboard.getKeyboard().getKeys()) {
            // Labels are CharSequence, so contentEquals compares text; keys with no label are
            // skipped.
            if (k.label != null && label.contentEquals(k.label)) return true;
        }
        return false;
    }

    private static Keyboard.Key key(KeyboardView keyboard, String label) {
        for (Keyboard.Key k : keyboard.getKeyboard().getKeys()) {
            if (k.label != null && label.contentEquals(k.label)) return k;
        }
        // Fails the test with the label that was looked for.
        throw new AssertionError("no key " + label);
    }

    private static RecyclerView list(VisitorInviteActivity activity, int visitStatus) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The -1 default means a fragment without visitStatus never matches tab 0 or 1.
            if (f.getArguments() != null && f.getArguments().getInt("visitStatus", -1) == visitStatus) {
                RecyclerView rv = f.getView().findViewById(R.id.rv);
                // Returns only once the tab's list has rows, so a tab that stays empty never
                // returns.
                waitUntil("tab " + visitStatus, () -> !names(rv).isEmpty());
                return rv;
            }
        }
        throw new AssertionError("no tab " + visitStatus);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // The cast assumes the list's adapter is a BaseQuickAdapter of invitations; getData is in
        // adapter order, so an index here is the row's position.
        for (GetVisitorInviteListRes r : ((BaseQuickAdapter<GetVisitorInviteListRes, ?>) rv.getAdapter()).getData()) {
            names.add(r.getName());
        }
        return names;
    }
}
