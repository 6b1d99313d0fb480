/*
 * Drives the circle tab end to end against the test backend: quick login, the feed in the main
 * screen's circle fragment, a post's detail with likes and comments, and the screen that publishes
 * a post. Screens are built from the intents their taps start through start, which records each
 * controller so closeScreens can pause, stop and destroy them after the test, newest first. Rows
 * are reached by their adapter position: row lays the RecyclerView out at a fixed size and scrolls
 * it, so a view holder exists even for rows off screen. Fragment fields such as adapter, rv and
 * sfl are read directly to check data and to trigger paging and refresh.
 */
package com.dorlalio.danwanqu;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalio.danwanqu.activity.LoginActivity;
import com.dorlalio.danwanqu.activity.MainActivity;
import com.dorlalio.danwanqu.bean.PictureInfo;
import com.dorlalio.danwanqu.module_circle.bean.CriticInfo;
import com.dorlalio.danwanqu.module_circle.bean.GetCircleListDetailRsp;
import com.dorlalio.danwanqu.module_circle.ui.CircleDetailActivity;
import com.dorlalio.danwanqu.module_circle.ui.CircleReleaseCreateActivity;
import com.dorlalio.danwanqu.widget.flowlayout.FlowLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.dialog.FeedbackDialog;
import app.ui.adapter.SelectedPictureAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Circle tab: feed, post detail, likes, comments and publishing (J30-J34). */
public class CircleJobsTest extends AppTest {
    /**
     * Contents of seeded feed posts; feedRow finds a post by exact content equality.
     */
    private static final String POST_10 = "园区日常分享第10条：今天天气不错，欢迎大家一起交流。";
    private static final String POST_12 = "园区日常分享第12条：今天天气不错，欢迎大家一起交流。";
    private static final String POST_11 = "园区日常分享第11条：今天天气不错，欢迎大家一起交流。";
    private static final String POST_9 = "园区日常分享第9条：今天天气不错，欢迎大家一起交流。";

    /**
     * Controllers in the order the screens were started.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Screens of one test stop listening on the app's event bus before the next test. */
    @After
    public void closeScreens() {
        // Walks backwards so the screen started last, the one in front, is closed first.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume before the controller is recorded for teardown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Quick login with the given test-account button, then the main screen on its circle tab with the feed loaded. */
    private MainActivity circleTab(int accountButton) {
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, accountButton);
        waitUntil("logged in", login::isFinishing);
        // The main screen is built from the intent the login screen started on finishing.
        MainActivity main = start(MainActivity.class, shadowOf(login).getNextStartedActivity());
        tap(main, R.id.rb_circle);
        // At least ten posts, a first page, must be in the adapter before the test goes on.
        waitUntil("the feed", () -> posts(main).size() >= 10);
        return main;
    }

    private static List<GetCircleListDetailRsp> posts(MainActivity main) {
        // Reads the fragment adapter's data list, not the laid-out rows, so posts off screen count
        // too.
        return main.circleFragment.adapter.getData();
    }

    /** The row at a position, scrolled into view and laid out. */
    private static View row(RecyclerView rv, int position) {
        // The first layout gives the list a size so the scroll can take effect; the second lays
        // out rows at the new position, so the view holder lookup below is not null.
        layout(rv);
        rv.scrollToPosition(position);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(RecyclerView rv) {
        // A fixed 480 by 800 pixel area stands for the screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    /** The feed row of the post with this content. */
    private static View feedRow(MainActivity main, String content) {
        int index = -1;
        for (int i = 0; i < posts(main).size(); i++) {
            // Keeps the last index whose content matches; a miss leaves -1 and fails the assertion
            // below.
            if (content.equals(posts(main).get(i).getContent())) index = i;
        }
        assertTrue("no post " + content, index >= 0);
        return row(main.circleFragment.rv, index);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the feed row of a post and opens the detail screen it starts. */
    private CircleDetailActivity openDetail(MainActivity main, String content) {
        feedRow(main, content).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tap must have started the detail screen, checked by class name.
        assertEquals(CircleDetailActivity.class.getName(), intent.getComponent().getClassName());
        CircleDetailActivity detail = start(CircleDetailActivity.class, intent);
        // The detail is ready when its content TextView shows the post text, which arrives in a
        // backend reply.
        waitUntil("the post", () -> content.equals(text(detail.getWindow().getDecorView(), R.id.tv_content)));
        return detail;
    }

    /** The comment row with this content on the detail screen, or null. */
    private static View commentRow(CircleDetailActivity detail, String content) {
        // Searches the adapter data, then lays the matching row out through row; null when no
        // comment has that exact content.
        List<CriticInfo> comments = detail.showCommentAdapter.getData();
        for (int i = 0; i < comments.size(); i++) {
            if (content.equals(comments.get(i).getContent())) return row(detail.rvComment, i);
        }
        return null;
    }

    /** Types into the open comment dialog and taps its send button. */
    private static FeedbackDialog typeComment(CircleDetailActivity detail, String content) {
        // Idles first so the dialog fragment tagged "input", added by the previous tap, is in the
        // fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackDialog dialog = (FeedbackDialog) detail.getSupportFragmentManager().findFragmentByTag("input");
        dialog.inputEditText.setText(content);
        dialog.submitView.performClick();
        // Idles after sending so the dialog's result and any toast are handled before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Taps the add tile, chooses 相册 and answers the system's gallery as it would, with count small pictures. */
    private static void pickFromGallery(CircleReleaseCreateActivity create, int count) throws Exception {
        RecyclerView pictures = create.findViewById(R.id.rv);
        // The last picture tile is the add tile; tapping its image opens the source choice popup.
        row(pictures, pictures.getAdapter().getItemCount() - 1).findViewById(R.id.iv_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(create.getApplication()).getLatestPopupWindow();
        ListView choices = popup.getContentView().findViewById(R.id.lv);
        // Entry 1 of the choice list must be the gallery option; it is clicked with no row view.
        assertEquals("相册", choices.getAdapter().getItem(1));
        choices.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The screen asks the gallery for a result; the request intent is kept to answer it.
        Intent gallery = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Intent answer = new Intent();
        for (int i = 0; i < count; i++) {
            // Each picture is a 4 by 4 PNG file in the cache folder named by its index, so a later
            // call with a smaller count rewrites the same files.
            File file = new File(create.getCacheDir(), "gallery-" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first picture creates the ClipData with its PNG type; the others are added to
            // it, as a multi-pick gallery answer holds several items.
            if (i == 0) answer.setClipData(new ClipData("pictures", new String[] {"image/png"}, item));
            else answer.getClipData().addItem(item);
        }
        // The result is delivered to the screen's result handler as RESULT_OK.
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, answer);
    }

    /** What a finished pull-down gesture does: the layout calls the listener the screen set on it. */
    private static void pull(SwipeRefreshLayout sfl) throws Exception {
        // The refresh listener is read from SwipeRefreshLayout's private field by reflection and
        // called directly, since no real gesture is played.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set to refreshing first, so the later wait on !isRefreshing proves the screen turned the
        // spinner off.
        sfl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(sfl)).onRefresh();
    }

    private CircleReleaseCreateActivity openCreate(MainActivity main) {
        main.circleFragment.tbRightTv.performClick();
        CircleReleaseCreateActivity create = start(CircleReleaseCreateActivity.class, shadowOf(main).getNextStartedActivity());
        FlowLayout topics = create.findViewById(R.id.flowlayout);
        // Four topic chips mark the topics as loaded from the backend.
        waitUntil("the topics", () -> topics.getChildCount() == 4);
        return create;
    }

    // ---- J30 ----

    @Test
    public void feedPagesFiltersByTopicAndRefreshes() throws Exception {
        MainActivity main = circleTab(R.id.btn_2);
        // The first page holds exactly ten posts.
        assertEquals(10, posts(main).size());
        View row = feedRow(main, POST_10);
        assertEquals("业主演示", text(row, R.id.tv_name));
        assertEquals("2024/06/10 12:09", text(row, R.id.tv_date));
        assertEquals("#创业交流#", text(row, R.id.tv_topic));
        assertEquals("1", text(row, R.id.tv_enjoy));
        assertEquals("0", text(row, R.id.tv_critic));
        // The post's picture list inside the row holds one item.
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rv)).getAdapter().getItemCount());

        RecyclerView rv = main.circleFragment.rv;
        // Laying out the last row is what the wait below expects to load page two.
        row(rv, rv.getAdapter().getItemCount() - 1);
        waitUntil("page 2", () -> posts(main).size() > 10);

        SwipeRefreshLayout sfl = main.circleFragment.sfl;
        pull(sfl);
        // Pulling is expected to reload from page one, back to ten posts.
        waitUntil("page 1 again after pulling", () -> posts(main).size() == 10 && !sfl.isRefreshing());

        feedRow(main, POST_12).findViewById(R.id.tv_topic).performClick();
        // Tapping a post's topic filters the feed; fewer than ten posts marks the filtered list,
        // each checked for the topic, at least three of them.
        waitUntil("only 美食推荐", () -> posts(main).size() < 10);
        for (GetCircleListDetailRsp post : posts(main)) assertEquals("美食推荐", post.getTopicName());
        assertTrue(posts(main).size() >= 3);

        main.circleFragment.tbLeftTv.performClick();
        // The toolbar's left text returns to the unfiltered feed of ten.
        waitUntil("全部 again", () -> posts(main).size() == 10);
    }

    // ---- J31 ----

    @Test
    public void detailShowsThePostItsPicturesAndRepliesAsAnswers() {
        MainActivity main = circleTab(R.id.btn_2);
        CircleDetailActivity detail = openDetail(main, POST_12);
        assertTrue(visibleTexts(detail).containsAll(List.of("动态详情", "赵六", "#美食推荐#")));
        View comment = commentRow(detail, "说得好！");
        assertEquals("李四", text(comment, R.id.tv_name));
        View reply = commentRow(detail, "谢谢支持。");
        // A reply's name line joins the replier and the replied-to with 回复 and two spaces on each
        // side.
        assertEquals("张三  回复  李四", text(reply, R.id.tv_name));

        row(detail.rvImage, 0).performClick();
        // Tapping the first picture is expected to show a preview dialog at once.
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview != null && preview.isShowing());
    }

    // ---- J32 ----

    @Test
    public void likeFromTheRowThenTakeItBackInTheDetail() {
        MainActivity main = circleTab(R.id.btn_2);
        // The count is read before liking, so the checks hold whatever the seeded value is: 1
        // becomes 2, then back to 1.
        int likes = Integer.parseInt(text(feedRow(main, POST_12), R.id.tv_enjoy));
        feedRow(main, POST_12).findViewById(R.id.ll_enjoy).performClick();
        waitUntil("one like more", () -> text(feedRow(main, POST_12), R.id.tv_enjoy).equals(String.valueOf(likes + 1)));

        CircleDetailActivity detail = openDetail(main, POST_12);
        // The detail screen loads the count after the like, so it already shows likes + 1.
        assertEquals(String.valueOf(likes + 1), detail.tvEnjoy.getText().toString());
        tap(detail, R.id.ll_enjoy);
        waitUntil("the like taken back", () -> detail.tvEnjoy.getText().toString().equals(String.valueOf(likes)));
    }

    // ---- J33 ----

    @Test
    public void commentReplyAndDeleteOwnComment() {
        MainActivity main = circleTab(R.id.btn_2);
        CircleDetailActivity detail = openDetail(main, POST_11);
        // The comment count from the detail header is the baseline for the checks below.
        int count = Integer.parseInt(detail.tvCritic.getText().toString());

        tap(detail, R.id.ll_critic);
        typeComment(detail, "我也来说两句");
        waitUntil("the new comment", () -> commentRow(detail, "我也来说两句") != null);
        assertEquals(String.valueOf(count + 1), detail.tvCritic.getText().toString());

        // The comment button of another user's comment opens the dialog as a reply to that
        // comment.
        commentRow(detail, "同感。").findViewById(R.id.tv_comment).performClick();
        typeComment(detail, "回复一下");
        waitUntil("the reply", () -> commentRow(detail, "同感。") != null && commentRow(detail, "回复一下") != null);
        assertEquals("张三  回复  员工演示", text(commentRow(detail, "回复一下"), R.id.tv_name));

        commentRow(detail, "我也来说两句").findViewById(R.id.tv_delete).performClick();
        waitUntil("the comment gone", () -> commentRow(detail, "我也来说两句") == null);
        // After the reply and the deletion, the header is expected to show count + 1.
        assertEquals(String.valueOf(count + 1), detail.tvCritic.getText().toString());
    }

    // ---- J34 ----

    @Test
    public void publishAPostWithAPictureAndATopic() throws Exception {
        MainActivity main = circleTab(R.id.btn_2);
        CircleReleaseCreateActivity create = openCreate(main);
        assertTrue(visibleTexts(create).containsAll(List.of("#园区生活#", "#创业交流#", "#失物招领#", "#美食推荐#")));
        ((FlowLayout) create.findViewById(R.id.flowlayout)).getChildAt(2).performClick();
        assertEquals("#失物招领#", text(create.getWindow().getDecorView(), R.id.tv_topic));
        ((EditText) create.findViewById(R.id.et_content)).setText("捡到一把伞");
        pickFromGallery(create, 1);
        RecyclerView pictures = create.findViewById(R.id.rv);
        // One picked picture plus the add tile gives two items.
        waitUntil("the picked picture", () -> pictures.getAdapter().getItemCount() == 2);

        tap(create, R.id.btn_commit);
        waitUntil("posted", create::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // The feed, still open under the create screen, is expected to show the new post first.
        waitUntil("the new post on top", () -> "捡到一把伞".equals(posts(main).get(0).getContent()));
        View row = feedRow(main, "捡到一把伞");
        assertEquals("张三", text(row, R.id.tv_name));
        assertEquals("#失物招领#", text(row, R.id.tv_topic));
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    // ---- rules ----

    @Test
    public void nothingToPublishIsRefusedAndPicturesStopAtNine() throws Exception {
        MainActivity main = circleTab(R.id.btn_2);
        CircleReleaseCreateActivity create = openCreate(main);
        tap(create, R.id.btn_commit);
        // With no text and no picture the commit is refused and the screen stays open.
        assertEquals("当前无可发布内容，请添加~", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        RecyclerView pictures = create.findViewById(R.id.rv);
        pickFromGallery(create, 3);
        // Three pictures plus the add tile make four items.
        waitUntil("three pictures and the add tile", () -> pictures.getAdapter().getItemCount() == 4);
        pickFromGallery(create, 8);
        // Offering eight more, eleven in all, stops the list at nine items with no add tile.
        waitUntil("nine pictures", () -> pictures.getAdapter().getItemCount() == 9);
        for (PictureInfo picture : ((SelectedPictureAdapter) pictures.getAdapter()).getData()) {
            // The add tile is the item with an empty path, so no empty path remains once nine are
            // picked.
            assertFalse("no add tile once nine are picked", picture.getPath().isEmpty());
        }
        row(pictures, 0).findViewById(R.id.iv_delete).performClick();
        // Removing one picture brings the add tile back as the last of nine items.
        assertEquals("the add tile is back", "", ((SelectedPictureAdapter) pictures.getAdapter()).getData().get(8).getPath());
    }

    @Test
    public void commentsMustBeOneTo200Characters() {
        MainActivity main = circleTab(R.id.btn_2);
        CircleDetailActivity detail = openDetail(main, POST_9);
        tap(detail, R.id.ll_critic);
        // Three spaces are refused like an empty input.
        FeedbackDialog dialog = typeComment(detail, "   ");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        String longest = "好".repeat(200);
        // Cleared so the next assertion cannot pass on the toast just shown.
        ShadowToast.reset();
        typeComment(detail, longest + "好");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the dialog open.
        assertTrue(dialog.dialog.isShowing());
        typeComment(detail, longest);
        // The accepted 200-character comment closes the dialog, removing its fragment.
        assertEquals(null, detail.getSupportFragmentManager().findFragmentByTag("input"));
        waitUntil("the 200-character comment", () -> commentRow(detail, longest) != null);
    }

    @Test
    public void deleteIsOfferedOnlyOnOnesOwnFirstLevelComments() {
        // btn_3 logs in a different test account; on this post the comment 说得好！ is its own and
        // 谢谢支持。 is someone else's.
        MainActivity main = circleTab(R.id.btn_3);
        CircleDetailActivity detail = openDetail(main, POST_12);
        View own = commentRow(detail, "说得好！");
        // Its own comment shows delete and hides the reply button; the other comment shows the
        // reverse.
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.tv_comment).getVisibility());
        View other = commentRow(detail, "谢谢支持。");
        assertEquals(View.GONE, other.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_comment).getVisibility());
    }
}
