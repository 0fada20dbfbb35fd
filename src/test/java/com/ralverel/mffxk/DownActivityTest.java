package com.ralverel.mffxk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.px.R;
import com.ralverel.mffxk.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** DownActivity, with a MockWebServer for the search API as the http proxy. */
@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {

    private final MockWebServer api = new MockWebServer();
    private DownActivity activity;
    private List<Boolean> ends;

    private void start(MockResponse... answers) {
        for (MockResponse answer : answers) api.enqueue(answer);
        System.setProperty("http.proxyHost", api.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(api.getPort()));
        Robolectric.setupActivity(FirstActivity.class);
        activity = Robolectric.setupActivity(DownActivity.class);
        ends = RunApp.refreshEnds(activity.findViewById(R.id.srl));
        RunApp.idle();
    }

    /** The start, count and keyword that the search API was asked. */
    private String query() throws InterruptedException {
        HttpUrl url = HttpUrl.get(api.takeRequest(5, TimeUnit.SECONDS).getRequestLine().split(" ")[1]);
        return url.queryParameter("start") + " " + url.queryParameter("count") + " " + url.queryParameter("keyword");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("http.proxyHost");
        api.shutdown();
    }

    @Test
    public void refreshListsTheFirstAppsAndLoadMoreAppendsTheNext() throws Exception {
        start(new MockResponse().setBody("{'gameapps':[{'apptitle':'a'},{'apptitle':'b'}]}"), new MockResponse().setBody("{'gameapps':[{'apptitle':'c'}]}"));
        assertEquals("0 20 壁纸", query());
        RecyclerView rv = activity.findViewById(R.id.rv);
        await(() -> rv.getAdapter() != null);
        List<?> items = ((BaseAdapter) rv.getAdapter()).list;
        assertEquals(2, items.size());

        RunApp.idle();
        ((SmartRefreshLayout) activity.findViewById(R.id.srl)).autoLoadMore();
        RunApp.idle();
        assertEquals("20 20 壁纸", query());
        await(() -> items.size() == 3);
        assertEquals("[{apptitle=a}, {apptitle=b}, {apptitle=c}]", items.toString());
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void failedSearchEndsTheRefreshAsFailed() throws Exception {
        start(new MockResponse().setResponseCode(500));
        query();
        await(() -> !ends.isEmpty());
        assertEquals(List.of(false), ends);
    }
}
