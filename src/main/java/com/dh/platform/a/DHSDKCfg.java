package com.dh.platform.a;

import android.app.Activity;

import com.dh.framework.DHFramework;
import com.dh.platform.entities.DHPlatformLoginResult;
import com.dh.platform.entities.DHPlatformOrderResult;
import com.dh.platform.entities.DHPlatformPayInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Posts requests as JSON to the DH platform server named by the manifest's dh_serverUrl. Each
 * request runs on a background thread and its answer comes back on the UI thread: the server's
 * JSON, or the HTTP status (-1 when there is no answer) and a message.
 */
public class DHSDKCfg {

    private final Gson gson = new Gson();

    /**
     * Has the server verify a channel's login proof.
     */
    public void a(Activity activity, JsonObject loginProof, b callback) {
        // The proof goes out as its JSON text, unchanged.
        post(activity, "/login", loginProof.toString(), DHPlatformLoginResult.class, callback::onResult,
                callback::onFailed);
    }

    /**
     * Has the server create the order for a payment.
     */
    public void a(Activity activity, DHPlatformPayInfo payInfo, c callback) {
        // Gson sends fields by their Java names; a null field is left out.
        post(activity, "/order", gson.toJson(payInfo), DHPlatformOrderResult.class, callback::onResult,
                callback::onFailed);
    }

    private <T> void post(final Activity activity, String path, final String body, final Class<T> type,
            final Consumer<T> onResult, final BiConsumer<Integer, String> onFailed) {
        // Read on the caller's thread. A missing dh_serverUrl gives a URL starting "null", which
        // fails as -1. A trailing slash on the URL gives "//login".
        final String url = DHFramework.getInstance().getConf(activity).DATA.getString("dh_serverUrl") + path;
        // A new thread for each request, since Android forbids network calls on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Output on makes HttpURLConnection send a POST.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    final int status = conn.getResponseCode();
                    // Only 200 succeeds; any other status, another 2xx included, fails with that
                    // status.
                    if (status != HttpURLConnection.HTTP_OK) {
                        final String msg = "server refused: " + status + " " + conn.getResponseMessage();
                        activity.runOnUiThread(() -> onFailed.accept(status, msg));
                        return;
                    }
                    try (Reader in = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
                        // An empty body makes Gson return null, and that null is passed on as a
                        // result.
                        final T result = gson.fromJson(in, type);
                        activity.runOnUiThread(() -> onResult.accept(result));
                    }
                } catch (final Exception e) {
                    // Failed connections and unreadable bodies both land here with -1.
                    activity.runOnUiThread(() -> onFailed.accept(-1, "server unreachable: " + e));
                }
            }
        }).start();
    }
}
