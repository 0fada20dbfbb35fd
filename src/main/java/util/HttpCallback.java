/*
 * Turns OkHttp's two callbacks into onSuccess and onFailure, which subclasses implement.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Answers on the main thread; not 2xx is a failure. Result form 1: the body as a String. */
public abstract class HttpCallback implements Callback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public HttpCallback(int type) {
    }

    public abstract void onSuccess(Object result);

    public abstract void onFailure();

    @Override
    public void onFailure(Call call, IOException e) {
        // The exception is dropped, so the subclass only learns that the call failed.
        MAIN.post(this::onFailure);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Closes the response whichever branch runs.
        try (response) {
            if (response.isSuccessful()) {
                // The body is read here, on OkHttp's thread and before the close, and only the
                // String crosses to the main thread.
                String body = response.body().string();
                MAIN.post(() -> onSuccess(body));
            } else {
                MAIN.post(this::onFailure);
            }
        }
    }
}
