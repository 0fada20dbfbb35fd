/*
 * Robolectric tests for wallpaper parsing and refresh, page four's texts and links, the contact
 * dialog, and download paging. WebView loads are played by hand, and HTTP goes to a MockWebServer
 * through the proxy properties.
 */
package com.ralverel.mffxk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.px.R;
import com.ralverel.mffxk.base.BaseAdapter;
import com.ralverel.mffxk.fragment.HcWallFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import web.HtmlWebView;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    /**
     * JUnit makes one instance per test, so each test starts from a freshly set-up FirstActivity,
     * which also loads the static config.
     */
    protected final FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
    private final MockWebServer api = new MockWebServer();

    /**
     * Runs the main-looper tasks that fall due within two seconds of simulated time, so committed
     * fragments and posted work take effect.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Idles first so the tab's fragment transaction has run, then reads the wallpaper fragment's
     * private webView field.
     */
    HtmlWebView webView() throws Exception {
        idle();
        Field field = HcWallFragment.class.getDeclaredField("webView");
        field.setAccessible(true);
        return (HtmlWebView) field.get(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /** Plays the WebView engine: the page has loaded, and its script answers with the HTML as JSON. */
    static void finishLoad(HtmlWebView web, String html) {
        // onPageFinished makes the view call evaluateJavascript, and the shadow records its
        // callback; answering with Gson JSON mirrors the engine's reply.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(html));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the success flag of every header finish, and the returned list fills as they
     * happen.
     */
    static List<Boolean> refreshEnds(SmartRefreshLayout srl) {
        List<Boolean> ends = new ArrayList<>();
        srl.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                ends.add(success);
            }
        });
        return ends;
    }

    @Test
    public void startShowsTheWallpapersOfTheConfiguredTagAndAnEmptyPageLeavesThem() throws Exception {
        // A separate activity is set up and recreated, which must not throw; the checks below use
        // the field's activity.
        Robolectric.buildActivity(FirstActivity.class).setup().recreate();
        HtmlWebView web = webView();
        assertEquals("https://www.hczm1.com/tag-fengjing/1.html", shadowOf(web).getLastLoadedUrl());
        String item = "<div class=\"mbig_pic_list_li\" name=\"mbig_pic_list_li\"><img src=\"%d.jpg\" a_width=\"%d\" a_height=\"9\">";
        // Three items, where the format pairs (1,4), (2,5) and (3,6) give the image number and
        // a_width, and a_height is always 9.
        finishLoad(web, "<html>" + String.format(item + item + item, 1, 4, 2, 5, 3, 6));
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals("[{img=1.jpg, width=4, height=9}, {img=2.jpg, width=5, height=9}, {img=3.jpg, width=6, height=9}]",
                ((BaseAdapter) rv.getAdapter()).list.toString());

        SmartRefreshLayout srl = activity.findViewById(R.id.srl);
        List<Boolean> ends = refreshEnds(srl);
        idle();
        // A refresh reloads the page, and an empty page must end the header with false and keep
        // the three items.
        srl.autoRefresh();
        idle();
        finishLoad(web, "");
        assertEquals(List.of(false), ends);
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    private Intent tap(int id) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pageFourShowsConfigTextsAndOpensItsLinks() {
        // Builds one string from the six button's link, the seven config texts, and then the links
        // of the icon card and buttons two, four and five.
        String shown = tap(R.id.six).getDataString();
        for (int id : new int[]{R.id.title, R.id.subtitle, R.id.name, R.id.content, R.id.size, R.id.four_text, R.id.five_text}) {
            shown += " " + ((TextView) activity.findViewById(id)).getText();
        }
        for (int id : new int[]{R.id.icon_card, R.id.two, R.id.four, R.id.five}) {
            shown += " " + tap(id).getDataString();
        }
        assertEquals("https://example.com/help 我的 每日壁纸 壁纸 高清壁纸 8.6MB 更多 教程 https://example.com/help "
                + "https://qm.qq.com/cgi-bin/qm/qr?k=group https://example.com/more https://example.com/guide", shown);
        assertEquals(DownActivity.class.getName(), tap(R.id.one).getComponent().getClassName());
    }

    @Test
    public void contactSheetChatsOnQqAndCopiesTheWeChatId() {
        tap(R.id.three);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The subtitle joins two contact ids taken from config.
        assertEquals("客服QQ：10001\n\n客服微信：wx_help", ((TextView) sheet.findViewById(R.id.sub_title)).getText().toString());
        // The first button closes the dialog and opens a chat link.
        sheet.findViewById(R.id.button1).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1", shadowOf(activity).getNextStartedActivity().getDataString());

        tap(R.id.three);
        // The second button copies the second id and shows a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
        assertEquals("wx_help", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制微信号，请前往微信添加客服", ShadowToast.getTextOfLatestToast());
    }

    private String nextSearch() throws InterruptedException {
        idle();
        // Waits up to five seconds for the server's next request and keeps its request line from
        // the last "&start" on, with the query decoded.
        return URLDecoder.decode(api.takeRequest(5, TimeUnit.SECONDS).getRequestLine().replaceAll(".*&start", "start"));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 250 rounds of 20 ms, about five seconds, idling the main looper each round so
        // posted callbacks run.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadsListTheFirstAppsAppendTheNextAndFailWithTheSearch() throws Exception {
        // Served in order: a first page of two apps, a next page of one app, then a 500 for the
        // refresh.
        api.enqueue(new MockResponse().setBody("{'gameapps':[{'apptitle':'a'},{'apptitle':'b'}]}"));
        api.enqueue(new MockResponse().setBody("{'gameapps':[{'apptitle':'c'}]}"));
        api.enqueue(new MockResponse().setResponseCode(500));
        // Routes plain-http requests to the mock server.
        System.setProperty("http.proxyHost", api.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(api.getPort()));
        // The download screen is built from the Intent that button one starts, then recreated.
        DownActivity down = Robolectric.buildActivity(DownActivity.class, tap(R.id.one)).setup().recreate().get();
        assertEquals("start=0&count=20&keyword=壁纸 HTTP/1.1", nextSearch());
        RecyclerView rv = down.findViewById(R.id.rv);
        await(() -> rv.getAdapter() != null);
        // Kept by reference, because later pages must append to this same list.
        List<?> items = ((BaseAdapter) rv.getAdapter()).list;
        List<Integer> inserted = new ArrayList<>();
        // Records where each insertion starts, so a page appended at position 2 can be told apart
        // from a full reload.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        });

        SmartRefreshLayout srl = down.findViewById(R.id.srl);
        List<Boolean> ends = refreshEnds(srl);
        idle();
        srl.autoLoadMore();
        // The offset moves by the page size, 20, and not by the two items received.
        assertEquals("start=20&count=20&keyword=壁纸 HTTP/1.1", nextSearch());
        await(() -> items.size() == 3);
        assertEquals("[{apptitle=a}, {apptitle=b}, {apptitle=c}]", items.toString());
        assertEquals(List.of(2), inserted);

        idle();
        // The 500 response must end the refresh header with false.
        srl.autoRefresh();
        nextSearch();
        await(() -> !ends.isEmpty());
        assertEquals(List.of(false), ends);
        System.clearProperty("http.proxyHost");
        api.shutdown();
    }
}
