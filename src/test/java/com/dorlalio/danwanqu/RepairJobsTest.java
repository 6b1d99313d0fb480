/*
 * Drives the repair-order screens end to end under Robolectric: each test logs in with a
 * quick-login button, taps views, follows each started intent into the next activity, and checks
 * what lists, detail screens and toasts show. The helpers at the bottom do the finger work. Each
 * one lays a RecyclerView out at a fixed size so rows exist, reads orders from the
 * BaseQuickAdapter's data and matches them by their content text. Orders are followed across
 * users: one files or rates an order, and then another logs in and sees it. So the steps inside a
 * test must keep their order.
 */
package com.dorlalio.danwanqu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlalio.danwanqu.activity.LoginActivity;
import com.dorlalio.danwanqu.activity.SelectRoomNumActivity;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetRepairOrderRes;
import com.dorlalio.danwanqu.module_repairprocess.ui.RepairProcessActivity;
import com.dorlalio.danwanqu.module_repairprocess.ui.RepairProcessCreateActivity;
import com.dorlalio.danwanqu.module_repairprocess.ui.RepairProcessDetailActivity;
import com.dorlalio.danwanqu.module_workorderdisptatch.ui.SelectHandlerActivity;
import com.dorlalio.danwanqu.module_workorderdisptatch.ui.WorkorderDispatchActivity;
import com.dorlalio.danwanqu.module_workorderdisptatch.ui.WorkorderDispatchCreateActivity;
import com.dorlalio.danwanqu.module_workorderdisptatch.ui.WorkorderDispatchDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepairJobsTest extends AppTest {

    @Test
    public void reportARepairWithAPictureFromTheGallery() throws Exception {
        login(R.id.btn_2); // 张三
        // Building the list after login lets its tabs load orders for the user who is now logged
        // in.
        RepairProcessActivity orders = Robolectric.buildActivity(RepairProcessActivity.class).setup().get();
        tap(orders, R.id.btn_commit);
        // next reads the intent the commit tap started and builds that screen from it, failing if
        // another class was started.
        RepairProcessCreateActivity create = next(orders, RepairProcessCreateActivity.class);
        // The create screen fills in the reporter's name and phone from the logged-in user, so
        // nothing is typed here.
        assertEquals("张三", text(create, R.id.tv_people));
        assertEquals("13800138001", text(create, R.id.tv_phone));

        tap(create, R.id.tv_room_num);
        // Expands building, then floor, then ticks the room; the filed order's position later
        // reads as these three joined by slashes.
        pickRoom(create, "A栋", "A栋1层", "A101");
        // The room comes back through the picker's activity result, so the label is checked by
        // waiting rather than at once.
        waitUntil("the room", () -> "A101".equals(text(create, R.id.tv_room_num)));
        tap(create, R.id.tv_repair_type);
        choose("投诉建议");
        assertEquals("投诉建议", text(create, R.id.tv_repair_type));
        ((EditText) create.findViewById(R.id.et_repair_content)).setText("窗户关不上");
        tap(create, R.id.tv_appointment_time);
        // Confirms the time dialog with whatever it shows first; that text is kept and later
        // compared on the detail and dispatch screens, so it must match on all three.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        String time = text(create, R.id.tv_appointment_time);
        assertFalse(time.isEmpty());

        RecyclerView pictures = create.findViewById(R.id.recyclerView);
        // Row 0 of the picture grid opens the source popup instead of showing a picture.
        row(pictures, 0).findViewById(R.id.iv_item).performClick();
        choose("相册");
        ShadowActivity.IntentForResult gallery = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Answers the gallery request with a file Uri of a generated PNG; the grid's item count
        // then reaches 2.
        shadowOf(create).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(smallImage())));
        waitUntil("the picture in the grid", () -> pictures.getAdapter().getItemCount() == 2);

        tap(create, R.id.btn_commit);
        // A successful submit shows as the create screen finishing, which is followed by the
        // success toast.
        waitUntil("the order is filed", () -> create.isFinishing());
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        // A fresh list activity reloads from the data, so this proves the order was stored, not
        // only shown.
        GetRepairOrderRes filed = find(list(Robolectric.buildActivity(RepairProcessActivity.class).setup().get(), 1), "窗户关不上");
        assertEquals("投诉建议", filed.getTypeName());
        assertEquals("A栋/A栋1层/A101", filed.getPosition());
        // The stored photo is a path under upload/, not the local file Uri that was picked.
        assertTrue(filed.getPhoto().startsWith("upload/"));
        assertEquals(time, text(openDetail(filed.getId(), 1), R.id.tv_appointment_time));

        login(R.id.btn_1); // the dispatcher sees the time asked for
        WorkorderDispatchActivity dispatch = Robolectric.buildActivity(WorkorderDispatchActivity.class).setup().get();
        RecyclerView toDispatch = list(dispatch, 1);
        // The row is found by content, because the order's position in the dispatcher's list is
        // not fixed.
        row(toDispatch, indexOf(toDispatch, "窗户关不上")).performClick();
        WorkorderDispatchCreateActivity order = next(dispatch, WorkorderDispatchCreateActivity.class);
        waitUntil("the order", () -> "窗户关不上".equals(text(order, R.id.tv_repair_content)));
        assertEquals(time, text(order, R.id.tv_appointment_time));
    }

    @Test
    public void myOrdersAreSplitByTabAndTheDetailShowsItsPhotos() {
        login(R.id.btn_2); // 张三
        RepairProcessActivity orders = Robolectric.buildActivity(RepairProcessActivity.class).setup().get();
        RecyclerView open = list(orders, 1);
        // find throws when the order is missing, so this asserts that it sits in tab 1.
        find(open, "办公室灯管闪烁");
        View first = row(open, 0); // the reporter's 处理中 rows: no status, no rating
        assertEquals(View.GONE, first.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.ll_ratingbar).getVisibility());
        // With needed set to false, find returns null instead of throwing, so this asserts that
        // the finished order is absent from tab 1.
        assertNull(find(open, "走廊噪音较大", false));
        RecyclerView done = list(orders, 2);
        int at = indexOf(done, "走廊噪音较大");

        row(done, at).performClick();
        RepairProcessDetailActivity detail = next(orders, RepairProcessDetailActivity.class);
        waitUntil("the order", () -> "走廊噪音较大".equals(text(detail, R.id.tv_repair_content)));
        assertEquals("投诉建议", text(detail, R.id.tv_repair_type));
        assertEquals("已完成", text(detail, R.id.tv_status));
        assertEquals("张三", text(detail, R.id.tv_reportMan));
        RecyclerView photos = detail.findViewById(R.id.recyclerView);
        // The detail loads the order's two photos into the grid's adapter data.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().size());
        row(photos, 1).performClick();
        // Tapping a photo opens a preview dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theReporterRatesAFinishedOrderOnce() {
        login(R.id.btn_2); // 张三, order 3 done by 王五
        // Opened as from the 已处理 tab (handleStatus 2), where the reporter of a finished order gets
        // the rating bar and its button.
        RepairProcessDetailActivity detail = openDetail(3, 2);
        assertTrue(detail.findViewById(R.id.rl_ratingbar).isShown());
        assertTrue(detail.findViewById(R.id.btn_other).isShown());
        ((RatingBar) detail.findViewById(R.id.ratingbar)).setRating(4);
        // btn_other submits the rating set just above; the screen then finishes.
        tap(detail, R.id.btn_other);
        waitUntil("rated", () -> detail.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // Reopening shows the saved 4 stars and no rating button, so the order cannot be rated a
        // second time.
        RepairProcessDetailActivity again = openDetail(3, 2);
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.ratingbar)).getRating(), 0f);
        assertFalse(again.findViewById(R.id.btn_other).isShown());
    }

    @Test
    public void theHandlerClosesADispatchedOrder() {
        login(R.id.btn_4); // 王五, handler of order 2
        RepairProcessActivity orders = Robolectric.buildActivity(RepairProcessActivity.class).setup().get();
        RecyclerView open = list(orders, 1);
        row(open, indexOf(open, "办公室空调不制冷")).performClick();
        RepairProcessDetailActivity detail = next(orders, RepairProcessDetailActivity.class);
        // The close button is shown only once the order has loaded for its handler, so the test
        // waits for it.
        waitUntil("the close button", () -> detail.findViewById(R.id.btn_commit).isShown());
        assertEquals("已完成", text(detail, R.id.btn_commit));
        tap(detail, R.id.btn_commit);
        waitUntil("closed", () -> detail.isFinishing());
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // After closing, the order must appear in tab 2 of a freshly built list.
        find(list(Robolectric.buildActivity(RepairProcessActivity.class).setup().get(), 2), "办公室空调不制冷");
    }

    @Test
    public void ratingAndClosingShowOnlyWhenTheirConditionsHold() {
        login(R.id.btn_2); // 张三 reported order 1, not yet dispatched
        // An order that is not yet dispatched, opened from tab 1, shows neither the rating nor the
        // close button.
        RepairProcessDetailActivity reporter = openDetail(1, 1);
        assertFalse(reporter.findViewById(R.id.rl_ratingbar).isShown());
        assertFalse(reporter.findViewById(R.id.btn_commit).isShown());

        login(R.id.btn_4); // 王五 handled order 3, opened from the 已处理 tab
        RepairProcessDetailActivity handler = openDetail(3, 2);
        assertFalse(handler.findViewById(R.id.btn_commit).isShown());
        assertFalse(handler.findViewById(R.id.btn_other).isShown()); // only the reporter rates
        assertFalse(handler.findViewById(R.id.rl_ratingbar).isShown());
    }

    @Test
    public void requiredFieldsAreAskedForBeforeSubmitting() {
        login(R.id.btn_2);
        RepairProcessCreateActivity create = Robolectric.buildActivity(RepairProcessCreateActivity.class).setup().get();
        // With an empty form, the room is checked first.
        tap(create, R.id.btn_commit);
        assertEquals("请选择房间号", ShadowToast.getTextOfLatestToast());
        tap(create, R.id.tv_room_num);
        pickRoom(create, "B栋", "B栋3层", "B301");
        waitUntil("the room", () -> "B301".equals(text(create, R.id.tv_room_num)));
        tap(create, R.id.btn_commit);
        // With the room set, the next check is the repair type, and the screen stays open.
        assertEquals("请选择报修类型", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        SelectRoomNumActivity picker = Robolectric.buildActivity(SelectRoomNumActivity.class).setup().get();
        // Confirming the room picker with nothing ticked is refused with a toast, and the picker
        // stays open.
        picker.findViewById(R.id.tb_right_ll).performClick();
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aDispatcherGivesANewOrderToAHandler() {
        login(R.id.btn_1); // 管理员 dispatches
        WorkorderDispatchActivity dispatch = Robolectric.buildActivity(WorkorderDispatchActivity.class).setup().get();
        RecyclerView open = list(dispatch, 1);
        row(open, indexOf(open, "希望增加访客停车位")).performClick();
        WorkorderDispatchCreateActivity create = next(dispatch, WorkorderDispatchCreateActivity.class);
        waitUntil("the order", () -> "希望增加访客停车位".equals(text(create, R.id.tv_repair_content)));
        assertTrue(create.findViewById(R.id.layout_commit).isShown());
        // Submitting before a handler is chosen is refused.
        tap(create, R.id.btn_commit);
        assertEquals("请输入负责人", ShadowToast.getTextOfLatestToast());

        tap(create, R.id.tv_handler);
        Intent pick = shadowOf(create).getNextStartedActivity();
        // The handler picker is started with the order's type id as the "id" extra, which it uses
        // to list the handlers.
        assertEquals(2, pick.getIntExtra("id", 0)); // the order's type
        SelectHandlerActivity handlers = Robolectric.buildActivity(SelectHandlerActivity.class, pick).setup().get();
        RecyclerView rv = handlers.findViewById(R.id.rv);
        waitUntil("the handlers", () -> rv.getAdapter().getItemCount() > 0);
        // The handler adapter holds plain names, so indexOf finds the row by the name itself.
        row(rv, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().indexOf("王五")).performClick();
        // Tapping a handler finishes the picker at once; the name reaches the dispatch screen
        // through its result.
        assertTrue(handlers.isFinishing());
        waitUntil("the handler", () -> "王五".equals(text(create, R.id.tv_handler)));
        tap(create, R.id.btn_commit);
        waitUntil("dispatched", () -> create.isFinishing());
        assertEquals("派发成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHandledOrderOpensReadOnlyWithItsHandlerAndRating() {
        login(R.id.btn_1);
        WorkorderDispatchActivity dispatch = Robolectric.buildActivity(WorkorderDispatchActivity.class).setup().get();
        RecyclerView done = list(dispatch, 2);
        row(done, indexOf(done, "会议室投影仪无法开机")).performClick();
        WorkorderDispatchDetailActivity detail = next(dispatch, WorkorderDispatchDetailActivity.class);
        // The handler text is the load signal here, because it is filled only once the finished
        // order has come in.
        waitUntil("the order", () -> "物业演示".equals(text(detail, R.id.tv_handler)));
        assertEquals("员工演示", text(detail, R.id.tv_reportMan));
        assertEquals(5f, ((RatingBar) detail.findViewById(R.id.ratingbar)).getRating(), 0f);
        assertTrue(detail.findViewById(R.id.ratingbar).isShown());
    }

    // ---- steps a user takes ----

    static void login(int quickButton) {
        // Building LoginActivity and tapping a quick button logs that user in; the screen finishes
        // on success.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, quickButton);
        waitUntil("logged in", login::isFinishing);
        // Takes the MainActivity intent off the started queue without building it, so a later next
        // call reads the screen the test itself starts.
        shadowOf(login).getNextStartedActivity(); // MainActivity
    }

    /**
     * Builds the screen that `from` started last, after checking that it is the expected class;
     * setup runs it up to resumed.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens an order's detail as RepairProcessFragment does. */
    private static RepairProcessDetailActivity openDetail(int id, int handleStatus) {
        // Carries the same extras that a tap in the order list sends: the order id and the tab's
        // handleStatus.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairProcessDetailActivity.class)
                .putExtra("id", id).putExtra("handleStatus", handleStatus);
        RepairProcessDetailActivity detail = Robolectric.buildActivity(RepairProcessDetailActivity.class, intent).setup().get();
        // tv_status is filled only after the order has loaded, so non-empty text means the detail
        // is ready.
        waitUntil("the order", () -> !text(detail, R.id.tv_status).isEmpty());
        return detail;
    }

    /** In the room picker the caller opened: expand the branches, tick the leaf, confirm. */
    static void pickRoom(Activity caller, String... path) {
        // The caller must have just started the room picker; next fails otherwise.
        SelectRoomNumActivity picker = next(caller, SelectRoomNumActivity.class);
        RecyclerView tree = picker.findViewById(R.id.recyclerView);
        for (String name : path) {
            // Children show up only after their parent row is expanded, so each level is waited
            // for before it is tapped.
            waitUntil(name, () -> rowWithText(tree, name) != null);
            rowWithText(tree, name).performClick();
        }
        picker.findViewById(R.id.tb_right_ll).performClick();
        assertTrue(picker.isFinishing());
        // Running the main looper delivers the picker's result to the caller.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks an entry of the text popup on screen. */
    private static void choose(String item) {
        // Waits until the latest popup exists and is showing, because it opens after the tap's
        // posted work runs.
        waitUntil("the popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = popup.getContentView().findViewById(R.id.lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (item.equals(lv.getAdapter().getItem(i))) {
                // The position is also passed as the id, and no row view is needed; idling then
                // lets the choice take effect.
                lv.performItemClick(null, i, i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reaching here means no popup entry equals the item.
        throw new AssertionError("no " + item + " in the popup");
    }

    /** The order list of one tab (1 处理中, 2 已处理) once it has loaded. */
    private static RecyclerView list(FragmentActivity activity, int handleStatus) {
        // Each tab's fragment is matched by its handleStatus argument; its view must already
        // exist.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("handleStatus") == handleStatus) {
                RecyclerView rv = f.getView().findViewById(R.id.rv);
                // Waits until the tab's adapter has data, so a tab with no orders never returns
                // and fails the wait.
                waitUntil("tab " + handleStatus, () -> !orders(rv).isEmpty());
                return rv;
            }
        }
        throw new AssertionError("no tab " + handleStatus);
    }

    @SuppressWarnings("unchecked")
    private static List<GetRepairOrderRes> orders(RecyclerView rv) {
        // The cast assumes every order tab uses a BaseQuickAdapter of GetRepairOrderRes.
        return ((BaseQuickAdapter<GetRepairOrderRes, ?>) rv.getAdapter()).getData();
    }

    private static GetRepairOrderRes find(RecyclerView rv, String content) {
        return find(rv, content, true);
    }

    /**
     * Returns the first order whose content equals the text; an order with null content never
     * matches and does not throw.
     */
    private static GetRepairOrderRes find(RecyclerView rv, String content, boolean needed) {
        for (GetRepairOrderRes o : orders(rv)) {
            if (content.equals(o.getContent())) return o;
        }
        if (needed) throw new AssertionError("no order " + content);
        return null;
    }

    private static int indexOf(RecyclerView rv, String content) {
        // find throws first when nothing matches, so this never returns -1.
        return orders(rv).indexOf(find(rv, content));
    }

    /** The row at a position, laid out. */
    static View row(RecyclerView rv, int position) {
        // Lays out, scrolls, then lays out again so that the holder at the scrolled-to position is
        // created and bound; if none exists, it fails.
        layout(rv);
        rv.scrollToPosition(position);
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    private static View rowWithText(RecyclerView rv, String text) {
        // Only rows that are laid out are searched, so a row that is off screen counts as missing.
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (hasText(rv.getChildAt(i), text)) return rv.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View v, String text) {
        // Searches the view tree depth first; contentEquals compares the text without converting a
        // styled CharSequence first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void layout(RecyclerView rv) {
        // Without an exact measure and layout, a RecyclerView in a test has no size and therefore
        // creates no rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A small picture in the gallery's place. */
    private static File smallImage() throws Exception {
        // Writes a 40 by 30 PNG of a single color into the app's cache directory, so the gallery
        // result points at a real file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
