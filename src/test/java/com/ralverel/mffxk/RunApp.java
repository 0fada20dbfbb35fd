package com.ralverel.mffxk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import web.HtmlWebView;

/**
 * The start: launches FirstActivity, plays the WebView engine for the wallpaper page, fetching it
 * through the http proxy that -Dhttp.proxyHost/-Dhttp.proxyPort name, and prints the screen. The
 * tests use its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        FirstActivity activity = Robolectric.setupActivity(FirstActivity.class);
        HtmlWebView web = webView(activity);
        finishLoad(web, new String(new URL(shadowOf(web).getLastLoadedUrl().replace("https:", "http:")).openStream().readAllBytes(), "UTF-8"));
        print(activity.getWindow().getDecorView());
        RecyclerView rv = activity.findViewById(R.id.rv);
        ((BaseAdapter) rv.getAdapter()).list.forEach(System.out::println);
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Lets the wallpaper page's first refresh start, then gives its HtmlWebView. */
    static HtmlWebView webView(FirstActivity activity) throws Exception {
        idle();
        Field field = HcWallFragment.class.getDeclaredField("webView");
        field.setAccessible(true);
        return (HtmlWebView) field.get(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /** The engine's part once a page has loaded: it answers the page's script with the HTML as JSON. */
    static void finishLoad(HtmlWebView web, String html) {
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(html));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How each refresh of srl ends: true where it succeeded. */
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
}
