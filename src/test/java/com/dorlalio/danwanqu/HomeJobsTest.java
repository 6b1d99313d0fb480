/*
 * Robolectric tests drive the home screen after a quick login or a registration. They tap service
 * tiles, list rows and toolbar buttons, then check which screen each tap starts and with which
 * extras. Each step builds the next activity from the intent that the previous screen recorded, so
 * every tap must have started exactly one screen before the next helper reads it. Web screens get
 * no real rendering, so the tests call their WebView clients and JavaScript interface directly and
 * fetch page titles over HTTP from the test server. Asynchronous loads are awaited with waitUntil
 * from AppTest.
 */
package com.dorlalio.danwanqu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlalio.danwanqu.activity.BaseX5WebViewActivity;
import com.dorlalio.danwanqu.activity.InvestmentDetailActivity;
import com.dorlalio.danwanqu.activity.InvestmentListActvity;
import com.dorlalio.danwanqu.activity.LoginActivity;
import com.dorlalio.danwanqu.activity.MainActivity;
import com.dorlalio.danwanqu.activity.MessageListActivity;
import com.dorlalio.danwanqu.activity.MoreServiceActivity;
import com.dorlalio.danwanqu.activity.RegisterActivity;
import com.dorlalio.danwanqu.activity.SelectBasePositionActivity;
import com.dorlalio.danwanqu.activity.ShowQrcodeActivity;
import com.dorlalio.danwanqu.activity.SystemInDevelopActivity;
import com.dorlalio.danwanqu.bean.UserServiceInfo;
import com.dorlalio.danwanqu.fragment.ActionFragment;
import com.dorlalio.danwanqu.module_spaceappointment.ui.SpaceAppointmentActivity;
import com.dorlalio.danwanqu.module_spacemanage.ui.SpaceManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.IntentHelper;
import app.util.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home and information jobs (J12-J20). The stand-in store lives as long as the test JVM, so each test reads what
 * it changes relative to what it saw, and the message test uses a demo account no other test marks read.
 */
public class HomeJobsTest extends AppTest {

    /**
     * Expected URLs are built by appending relative paths such as "h5/news.html" straight onto
     * this value.
     */
    private static String base() {
        return ParkTestApplication.server().baseUrl();
    }

    /** Quick login with one of the login screen's account buttons, then the home as LoginActivity opens it. */
    private static MainActivity quickLoginHome(int button) {
        // setup() runs create, start and resume, so the account buttons exist and can be tapped.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, button);
        // The login screen finishes once it has started MainActivity, so after this wait
        // getNextStartedActivity returns that intent instead of null.
        waitUntil("MainActivity started", login::isFinishing);
        return home(shadowOf(login).getNextStartedActivity());
    }

    private static MainActivity home(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView tiles = main.findViewById(R.id.rv_common_service);
        // The tiles load asynchronously, and callers tap them right away, so home returns only
        // once the common grid holds at least one item.
        waitUntil("service tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        return main;
    }

    private static <A extends Activity> A open(Class<A> cls, Intent intent) {
        // A tap that started nothing fails here with a clear message, before getComponent could
        // throw on null.
        assertNotNull("no screen was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the service tile of that name in the grid (the adapter binds the tile's click in convert). */
    private static Intent tapTile(Activity activity, int gridId, String name) {
        RecyclerView grid = activity.findViewById(gridId);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(((UserServiceInfo) adapter.getItem(i)).getName())) {
                @SuppressWarnings("unchecked")
                RecyclerView.Adapter<RecyclerView.ViewHolder> raw = (RecyclerView.Adapter) adapter;
                // The helper creates and binds a fresh holder instead of waiting for layout,
                // because the click listener is attached while binding. This works even for tiles
                // that are off screen.
                RecyclerView.ViewHolder holder = raw.createViewHolder(grid, raw.getItemViewType(i));
                raw.bindViewHolder(holder, i);
                holder.itemView.findViewById(R.id.ll_item).performClick();
                // Idling the main looper runs whatever the click posted, so the started intent is
                // recorded before it is read.
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private static String tileName(RecyclerView grid, int position) {
        // This assumes every adapter item is a UserServiceInfo. Any other item type throws
        // ClassCastException.
        return ((UserServiceInfo) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getItem(position)).getName();
    }

    /** Taps a laid-out row of a list, as a finger would. */
    private static void tapRow(RecyclerView list, int position) {
        // A RecyclerView keeps holders only for laid-out rows, so findViewHolderForAdapterPosition
        // returns null until the scroll has brought the row on screen.
        list.scrollToPosition(position);
        waitUntil("row " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the end of a list, where the adapter's load-more asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling lets the load-more callback fire and request the next page. The callers then wait
        // for the data size to grow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebView engine(com.tencent.smtt.sdk.WebView x5) {
        // The cast assumes the X5 view is backed by a framework WebView under Robolectric, so that
        // shadowOf yields a ShadowWebView.
        return (WebView) x5.getView();
    }

    /** The title of a page as this machine's stand-in serves it (Robolectric's WebView renders no HTML). */
    private static String servedTitle(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The lazy group stops at the first closing tag, and "." does not match line breaks,
            // so the title must sit on one line. For example, "<title>智能客服</title>" yields 智能客服.
            Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue("no title in " + url, m.find());
            return m.group(1);
        }
    }

    /** The page calls window.h5ToAppActionApi.h5ToAppAction(param); the engine runs it on its own bridge thread. */
    private static void callBridge(BaseX5WebViewActivity web, String param) throws InterruptedException {
        BaseX5WebViewActivity.JsBridge bridge =
                (BaseX5WebViewActivity.JsBridge) shadowOf(engine(web.webView)).getJavascriptInterface("h5ToAppActionApi");
        // A lambda cannot assign a local variable, so the one-slot array carries any exception out
        // of the thread.
        Throwable[] failure = new Throwable[1];
        Thread javaBridge = new Thread(() -> {
            try {
                bridge.h5ToAppAction(param);
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "JavaBridge");
        javaBridge.start();
        // If the call outlasts ten seconds, join returns without a failure. The caller's later
        // waitUntil then reports the missing effect.
        javaBridge.join(10_000);
        if (failure[0] != null) throw new AssertionError("the bridge failed", failure[0]);
    }

    private static BaseX5WebViewActivity activityPage() {
        // This uses the same URL and title extras that the 园区活动 tile sends (checked in
        // webTilesOpenTheirPageWithoutOrWithTheToken). The token is read from SpUtil, so a login
        // must come first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseX5WebViewActivity.class)
                .putExtra(IntentHelper.stringExtra, base() + "h5/activity_yq_list.html?token=" + SpUtil.getString2("USER_TOKEN"))
                .putExtra(IntentHelper.string2Extra, "园区活动");
        return Robolectric.buildActivity(BaseX5WebViewActivity.class, intent).setup().get();
    }

    // ---- J12 J13 J20: the service menu ----

    @Test
    public void serviceMenuShowsSevenTilesWithMoreAndOpensNativeScreens() {
        MainActivity main = quickLoginHome(R.id.btn_1);
        RecyclerView grid = main.findViewById(R.id.rv_common_service);
        // Eight items means seven service tiles plus the overflow tile, which sits last at index
        // 7.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("更多", tileName(grid, 7));
        // The second grid loads separately from the first, so the test waits for one of its names
        // to show.
        waitUntil("second list", () -> visibleTexts(main).contains("招商管理"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.itv_smart_service).getVisibility());

        open(ShowQrcodeActivity.class, tapTile(main, R.id.rv_common_service, "一码通"));
        Intent notices = tapTile(main, R.id.rv_second_service, "物业公告");
        assertEquals(InvestmentListActvity.class.getName(), notices.getComponent().getClassName());
        // The announcement tile reuses the investment list screen and tells it apart only by the
        // "type" extra "2".
        assertEquals("2", notices.getStringExtra("type"));
    }

    @Test
    public void moreTileListsTheOverflowTilesWhichRouteTheSameWay() {
        MainActivity main = quickLoginHome(R.id.btn_1);
        MoreServiceActivity more = open(MoreServiceActivity.class, tapTile(main, R.id.rv_common_service, "更多"));
        RecyclerView rv = more.findViewById(R.id.rv);
        // The overflow screen lists nine tiles, and the last one opens the in-development screen.
        assertEquals(9, rv.getAdapter().getItemCount());
        assertEquals("直播", tileName(rv, 8));

        SystemInDevelopActivity develop = open(SystemInDevelopActivity.class, tapTile(more, R.id.rv, "直播"));
        // The in-development screen shows the tile's name as its title, alongside the fixed notice
        // text.
        assertTrue(visibleTexts(develop).contains("直播"));
        assertTrue(visibleTexts(develop).contains("该功能正在开发中，敬请期待"));
    }

    @Test
    public void webTilesOpenTheirPageWithoutOrWithTheToken() {
        MainActivity main = quickLoginHome(R.id.btn_1);
        Intent news = tapTile(main, R.id.rv_second_service, "园区资讯");
        assertEquals(BaseX5WebViewActivity.class.getName(), news.getComponent().getClassName());
        // The news page is opened without a token, while the activities page at the end gets
        // ?token=… appended.
        assertEquals(base() + "h5/news.html", news.getStringExtra(IntentHelper.stringExtra));
        assertEquals("园区资讯", news.getStringExtra(IntentHelper.string2Extra));

        // The smart-service entry is a separate home button, not a grid tile, but it opens its
        // page the same way.
        tap(main, R.id.itv_smart_service);
        Intent smart = shadowOf(main).getNextStartedActivity();
        assertEquals(base() + "h5/smart_service.html", smart.getStringExtra(IntentHelper.stringExtra));

        MoreServiceActivity more = open(MoreServiceActivity.class, tapTile(main, R.id.rv_common_service, "更多"));
        Intent activities = tapTile(more, R.id.rv, "园区活动");
        assertEquals(base() + "h5/activity_yq_list.html?token=" + SpUtil.getString2("USER_TOKEN"),
                activities.getStringExtra(IntentHelper.stringExtra));
    }

    @Test
    public void tileOfAnotherJumpTypeIsInDevelopment() {
        MainActivity main = quickLoginHome(R.id.btn_1);
        // A tile whose jump type has no screen of its own falls back to the in-development screen,
        // titled with the tile's name.
        SystemInDevelopActivity develop = open(SystemInDevelopActivity.class, tapTile(main, R.id.rv_second_service, "云课堂"));
        assertTrue(visibleTexts(develop).contains("云课堂"));
    }

    @Test
    public void unnamedInDevelopmentScreenHasTheFixedTitle() {
        SystemInDevelopActivity develop = Robolectric.buildActivity(SystemInDevelopActivity.class).setup().get();
        // With no extras, the screen falls back to its fixed title.
        assertTrue(visibleTexts(develop).contains("温馨提示"));
    }

    // ---- J14 messages ----

    @Test
    public void messagesBannerListMarkOneAndAllRead() {
        // Registering a fresh account gives the test unread messages that no other test has marked
        // read. The agreement box is ticked before the register button is tapped.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(register, R.id.cb_agree_deal);
        ((EditText) register.findViewById(R.id.et_account)).setText("10000000004");
        ((EditText) register.findViewById(R.id.et_verifycode)).setText("0000");
        tap(register, R.id.btn_register);
        waitUntil("MainActivity started", register::isFinishing);
        Intent homeIntent = shadowOf(register).getNextStartedActivity();
        // The home intent is kept so that the home can be rebuilt later and its banner reread
        // after everything is read.
        MainActivity main = home(homeIntent);
        TextView banner = main.findViewById(R.id.tv_message);
        waitUntil("latest unread message", () -> banner.getText().toString().startsWith("园区将于本周六"));

        tap(main, R.id.ll_message);
        MessageListActivity list = open(MessageListActivity.class, shadowOf(main).getNextStartedActivity());
        // The right toolbar text must fill its whole container, as the next line asserts by
        // comparing widths.
        assertTrue(list.tb_right_tv.getWidth() > 0); // "全部已读" has the whole right area: no room kept for an empty icon
        assertEquals(list.tb_right_tv.getWidth(), list.tb_right_ll.getWidth());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page holds ten messages, and scrolling to the end asks for more.
        waitUntil("first page", () -> list.adapter.getData().size() == 10);
        scrollToEnd(rows);
        waitUntil("second page", () -> list.adapter.getData().size() > 10);

        assertEquals(0, (int) list.adapter.getItem(0).getReadStatus());
        // Tapping an unread row marks it read and reloads the list. The row after it must stay
        // unread.
        tapRow(rows, 0);
        waitUntil("marked read", () -> "已标记为已读".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("reloaded", () -> list.adapter.getItem(0).getReadStatus() == 1);
        assertEquals(0, (int) list.adapter.getItem(1).getReadStatus());

        // The toolbar's right area marks every message read. After the reload, the unread dot of
        // the first row is hidden.
        tap(list, R.id.tb_right_ll);
        waitUntil("all read", () -> "全部消息已读".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("reloaded all read", () -> list.adapter.getData().stream().allMatch(m -> m.getReadStatus() == 1));
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.unread).isShown());

        MainActivity again = home(homeIntent);
        TextView banner2 = again.findViewById(R.id.tv_message);
        // With nothing unread, a rebuilt home shows the no-new-message text in the banner instead
        // of a message.
        waitUntil("no new message", () -> "当前暂无新消息".equals(banner2.getText().toString()));
    }

    // ---- J15 base position ----

    @Test
    public void basePositionsAreGroupedByInitialAndOnlyTheKnownBaseCloses() {
        MainActivity main = quickLoginHome(R.id.btn_2);
        tap(main, R.id.tv_address);
        SelectBasePositionActivity select = open(SelectBasePositionActivity.class, shadowOf(main).getNextStartedActivity());
        // Letters such as B, G and S are group headers shown alongside the base names.
        waitUntil("groups", () -> visibleTexts(select).containsAll(java.util.Arrays.asList("B", "G", "S", "示例园区", "北京园区")));
        RecyclerView rv = select.findViewById(R.id.rv);

        tapRow(rv, rowOf(select, "北京园区"));
        // A base without data shows a toast and leaves the screen open. Only 示例园区 closes it.
        assertEquals("暂无相关基地数据", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        tapRow(rv, rowOf(select, "示例园区"));
        assertTrue(select.isFinishing());
    }

    private static int rowOf(SelectBasePositionActivity select, String name) {
        for (int i = 0; i < select.adapter.getData().size(); i++) {
            Object node = select.adapter.getData().get(i);
            // Group header nodes are skipped. The returned index is the adapter position that
            // tapRow scrolls to.
            if (node instanceof app.ui.adapter.node.PositionNode && name.equals(((app.ui.adapter.node.PositionNode) node).getName())) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    // ---- J16 J19 the web page screen ----

    @Test
    public void webPageShowsItsTitleFollowsLinksAndGoesBackThroughHistory() throws Exception {
        MainActivity main = quickLoginHome(R.id.btn_2);
        BaseX5WebViewActivity web = open(BaseX5WebViewActivity.class, tapTile(main, R.id.rv_second_service, "园区资讯"));
        ShadowWebView page = shadowOf(engine(web.webView));
        String news = base() + "h5/news.html";
        assertEquals(news, page.getLastLoadedUrl());
        // The shadow does not record history on load, so the test pushes each page itself. That
        // makes the back button have somewhere to go.
        page.pushEntryToHistory(news);
        // The real page title is passed to the chrome client, and the toolbar takes it over.
        page.getWebChromeClient().onReceivedTitle(engine(web.webView), servedTitle(news));
        assertTrue(visibleTexts(web).contains("园区资讯"));
        // a long-press on text (Robolectric's WebView skips the listener in performLongClick)
        assertFalse(shadowOf(engine(web.webView)).getOnLongClickListener().onLongClick(engine(web.webView)));

        String link = base() + "h5/smart_service.html";
        // Returning true means the app handles the link itself, and the last loaded URL shows that
        // it loaded the link.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(engine(web.webView), link));
        assertEquals(link, page.getLastLoadedUrl());
        page.pushEntryToHistory(link);
        page.getWebChromeClient().onReceivedTitle(engine(web.webView), servedTitle(link));
        assertTrue(visibleTexts(web).contains("智能客服"));

        // The first back tap returns to the news page and keeps the screen open. With no history
        // left, the second tap finishes it.
        tap(web, R.id.tb_left_ll);
        assertEquals(news, engine(web.webView).getUrl());
        assertFalse(web.isFinishing());
        tap(web, R.id.tb_left_ll);
        assertTrue(web.isFinishing());
    }

    @Test
    public void bridgeWithAPictureAddressSavesThePicture() throws Exception {
        quickLoginHome(R.id.btn_2);
        BaseX5WebViewActivity web = activityPage();
        // A URL ending in a picture is saved as a download, and the toast starts with the
        // saved-location text.
        callBridge(web, base() + "static/icon/web_1.png");
        waitUntil("saved", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件已下载至"));
    }

    @Test
    public void bridgeWithAnActivityIdOpensSpaceManagementForTheOperator() throws Exception {
        quickLoginHome(R.id.btn_1);
        BaseX5WebViewActivity web = activityPage();
        callBridge(web, "1");
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity can still
        // read it on the next line.
        waitUntil("space management", () -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals(SpaceManageActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // The activity id from the bridge is stored under ACTIVITY_ID before space management
        // opens.
        assertEquals(1, SpUtil.getInt2(web, "ACTIVITY_ID"));
    }

    @Test
    public void bridgeWithAnActivityIdOpensBookingForATenant() throws Exception {
        quickLoginHome(R.id.btn_2);
        BaseX5WebViewActivity web = activityPage();
        // The same bridge call from a tenant account (btn_2) opens booking instead.
        callBridge(web, "2");
        waitUntil("space booking", () -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals(SpaceAppointmentActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bridgeWithAnActivityIdTellsOtherRolesTheyMayNotView() throws Exception {
        quickLoginHome(R.id.btn_4);
        BaseX5WebViewActivity web = activityPage();
        callBridge(web, "1");
        // Any other role gets a toast, and no screen starts.
        waitUntil("no permission", () -> "当前角色暂无查看权限".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    // ---- J17 activities tab ----

    @Test
    public void activitiesTabLoadsTheActivityPageWithTheToken() {
        MainActivity main = quickLoginHome(R.id.btn_2);
        ActionFragment tab = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If several ActionFragments were attached, the last one found is used.
            if (f instanceof ActionFragment) tab = (ActionFragment) f;
        }
        assertNotNull(tab);
        WebView page = engine(tab.webView);
        // The toolbar shows its default title until the page reports its own title, which then
        // replaces it.
        assertEquals("活动", tab.tbTitleTv.getText().toString());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("?token=" + SpUtil.getString2("USER_TOKEN")));
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "园区活动");
        assertEquals("园区活动", tab.tbTitleTv.getText().toString());
        // Loading a resource hides the back icon.
        shadowOf(page).getWebViewClient().onLoadResource(page, "x.css");
        assertEquals(View.GONE, tab.tbLeftIv.getVisibility());
    }

    // ---- J18 investment and announcements ----

    @Test
    public void callMerchantsListAndDetail() {
        MainActivity main = quickLoginHome(R.id.btn_2);
        InvestmentListActvity list = open(InvestmentListActvity.class, tapTile(main, R.id.rv_second_service, "招商管理"));
        assertTrue(visibleTexts(list).contains("招商管理"));
        // The investment list holds three notices and shows the first one's title once its rows
        // are bound.
        waitUntil("notices", () -> list.adapter.getData().size() == 3);
        waitUntil("rows shown", () -> visibleTexts(list).contains("园区入驻优惠政策"));

        tapRow(list.recyclerView, 0);
        InvestmentDetailActivity detail = open(InvestmentDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(visibleTexts(detail).contains(list.adapter.getItem(0).getTitle()));
        // The detail screen fetches the contents and writes them with loadDataWithBaseURL, so the
        // test waits for that call and checks its data.
        waitUntil("contents", () -> shadowOf(detail.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("欢迎有意向的企业联系园区招商部"));
    }

    @Test
    public void announcementsArePagedByTenAndOpenTheirDetail() {
        MainActivity main = quickLoginHome(R.id.btn_2);
        InvestmentListActvity list = open(InvestmentListActvity.class, tapTile(main, R.id.rv_second_service, "物业公告"));
        assertTrue(visibleTexts(list).contains("物业公告"));
        waitUntil("first page", () -> list.adapter.getData().size() == 10);
        scrollToEnd(list.recyclerView);
        // Ten per page means the second page adds the eleventh notice, at position 10.
        waitUntil("second page", () -> list.adapter.getData().size() == 11);

        tapRow(list.recyclerView, 10);
        Intent next = shadowOf(list).getNextStartedActivity();
        // The row click passes the list's type "2" on to the detail screen.
        assertEquals("2", next.getStringExtra("type"));
        InvestmentDetailActivity detail = open(InvestmentDetailActivity.class, next);
        waitUntil("contents", () -> shadowOf(detail.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(visibleTexts(detail).contains("物业公告第1期"));
    }
}
