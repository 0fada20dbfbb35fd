package com.ralverel.mffxk;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.px.R;
import com.ralverel.mffxk.base.BaseAdapter;

import org.junit.Test;

import java.net.URL;

import web.HtmlWebView;

/**
 * The start (mvn test -Dtest=RunApp#run): launches FirstActivity, plays the WebView engine for the wallpaper
 * page, fetching it through the http proxy that -Dhttp.proxyHost/-Dhttp.proxyPort name, and prints the screen.
 */
public class RunApp extends FirstActivityTest {

    @Test
    public void run() throws Exception {
        HtmlWebView web = webView();
        finishLoad(web, new String(new URL(shadowOf(web).getLastLoadedUrl().replace("https:", "http:")).openStream().readAllBytes(), "UTF-8"));
        print(activity.getWindow().getDecorView());
        RecyclerView rv = activity.findViewById(R.id.rv);
        ((BaseAdapter) rv.getAdapter()).list.forEach(System.out::println);
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
