/*
 * Feeds the real wallpaper page's HTML to the WebView callback and prints each parsed item.
 */
package com.ralverel.mffxk;

import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.px.R;
import com.ralverel.mffxk.base.BaseAdapter;

import org.junit.Test;

import java.net.URL;

import web.HtmlWebView;

/** The start: FirstActivity, its wallpapers fetched through the http proxy set with -Dhttp.proxyHost, printed. */
public class RunApp extends FirstActivityTest {

    /**
     * Running this class also runs the inherited tests.
     */
    @Test
    public void run() throws Exception {
        HtmlWebView web = webView();
        // The scheme becomes http so that the request goes through the http proxy properties.
        finishLoad(web, new String(new URL(shadowOf(web).getLastLoadedUrl().replace("https:", "http:")).openStream().readAllBytes(), "UTF-8"));
        RecyclerView rv = activity.findViewById(R.id.rv);
        ((BaseAdapter) rv.getAdapter()).list.forEach(System.out::println);
    }
}
