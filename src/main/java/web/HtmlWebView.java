/*
 * Loads pages in a WebView and, after each page finishes, reads the whole document's HTML through
 * JavaScript.
 */
package web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

/** A WebView that hands each loaded page's HTML to its callback, on the main thread. */
public class HtmlWebView extends WebView {

    public interface HtmlCallback {
        boolean onHtml(String html);
    }

    private HtmlCallback htmlCallback;

    public HtmlWebView(Context context) {
        super(context);
        // evaluateJavascript needs JavaScript to be enabled.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The script result arrives as a JSON string literal, which Gson turns back into
                // the raw HTML; the callback must be set before any load finishes.
                evaluateJavascript("document.documentElement.outerHTML", json -> htmlCallback.onHtml(new Gson().fromJson(json, String.class)));
            }
        });
    }

    public void setHtmlCallback(HtmlCallback htmlCallback) {
        this.htmlCallback = htmlCallback;
    }
}
