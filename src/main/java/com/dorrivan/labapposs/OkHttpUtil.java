package com.dorrivan.labapposs;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One shared OkHttpClient for the GET requests of the upload steps.
 */
public class OkHttpUtil {

    /**
     * volatile, so the double-checked getInstance never hands out a half-built instance.
     */
    private static volatile OkHttpUtil instance;

    /**
     * One client for every call, so they all share its connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    private OkHttpUtil() {
    }

    public static OkHttpUtil getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtil.class) {
                if (instance == null) {
                    instance = new OkHttpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the GET on OkHttp's own threads; the callback runs there too.
     */
    public void sendGet(String url, Callback callback) {
        // UI work done in the callback has to be posted back to the main thread.
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(callback);
    }

    /**
     * Sends the GET on the calling thread and returns the body, or null when there is none.
     */
    public String synSendGet(String url) throws IOException {
        // Blocks the calling thread, so it cannot run on Android's main thread. The status code is
        // not checked, so an error reply's body is returned too.
        try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
            ResponseBody body = response.body();
            return body == null ? null : body.string();
        }
    }
}
