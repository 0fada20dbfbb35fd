/*
 * Makes unstarted OkHttp calls for the url field, all sharing one client and its connection pool.
 */
package http;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public String url;

    public Call build() {
        return CLIENT.newCall(new Request.Builder().url(url).build());
    }
}
